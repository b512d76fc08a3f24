package app.metro;

import java.util.Comparator;

/**
 * Sorts stations by name, ignoring case; both names must be non-null.
 */
public final class StationNameComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        Station lhs = (Station) first;
        Station rhs = (Station) second;
        String lhsName = lhs.stationName;
        String rhsName = rhs.stationName;
        return lhsName.compareToIgnoreCase(rhsName);
    }
}
