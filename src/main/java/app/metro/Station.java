/*
 * Immutable station record: coordinates kept as strings, plus the station and line names.
 */
package app.metro;

public final class Station {
    public final String latitude;
    public final String longitude;
    public final String stationName;
    public final String lineName;

    /**
     * Arguments are stored as passed, with no parsing or null checks.
     */
    public Station(String lat, String lon, String name, String line) {
        this.latitude = lat;
        this.longitude = lon;
        this.stationName = name;
        this.lineName = line;
    }
}
