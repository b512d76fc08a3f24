/*
 * Item-click handler for the city list. It takes the clicked row's string array from cityRows and
 * uses its first element as the city name. It then clears the station and line selections, hides
 * the list, and hands a new StationLoader to h5.a_2 and calls start.
 */
package app.metro;

import android.view.View;
import android.widget.AdapterView;

import com.zendalor.metro.MetroActivity;

public final class CityItemClickListener implements AdapterView.OnItemClickListener {
    public final MetroActivity activity;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MetroActivity activity = this.activity;
        // position indexes cityRows directly, so that list must match the adapter's rows.
        activity.labels = activity.cityRows.get(position);
        activity.cityName = activity.labels[0];
        // A new city clears every earlier selection.
        activity.selectedStation = null;
        activity.secondStation = null;
        activity.stationName = "";
        activity.prevStationName = "";
        activity.lineName = "";
        activity.citiesListView.setVisibility(View.GONE);
        StationLoader loader = new StationLoader(activity);
        // Loading starts only after the reset, so the loader sees the cleared selections.
        new h5.a_2(loader).start();
    }

    public CityItemClickListener(MetroActivity activity) {
        this.activity = activity;
    }
}
