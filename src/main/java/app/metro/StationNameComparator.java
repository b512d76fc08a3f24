/*
 * Orders stations by name, ignoring case, so "apple" sorts before "Banana".
 */
package app.metro;

import java.util.Comparator;

public final class StationNameComparator implements Comparator<Station> {

    @Override
    public final int compare(Station first, Station second) {
        // A null stationName throws NullPointerException.
        return first.stationName.compareToIgnoreCase(second.stationName);
    }
}
