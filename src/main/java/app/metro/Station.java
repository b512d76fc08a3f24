package app.metro;

/**
 * Coordinates are kept as strings; nothing here parses or checks them.
 */
public final class Station {
    public final String latitude;
    public final String longitude;
    public final String name;
    public final String line;

    public Station(String lat, String lon, String name, String line) {
        this.latitude = lat;
        this.longitude = lon;
        this.name = name;
        this.line = line;
    }
}
