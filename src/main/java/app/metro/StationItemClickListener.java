/*
 * Item-click handler for the station list. It moves the current station into the second slot,
 * takes the clicked station from stationAdapter, clears the line filter, redraws the map and hides
 * the list.
 */
package app.metro;

import android.view.View;
import android.widget.AdapterView;

import com.zendalor.metro.MetroActivity;

public final class StationItemClickListener implements AdapterView.OnItemClickListener {
    public final MetroActivity activity;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MetroActivity activity = this.activity;
        // The current station becomes the previous one.
        activity.secondStation = activity.selectedStation;
        activity.prevStationName = activity.stationName;
        MetroActivity.StationAdapter adapter = activity.stationAdapter;
        // position indexes adapter.stations, which must match the list's rows.
        Station station = adapter.stations.get(position);
        activity.selectedStation = station;
        activity.stationName = station.stationName;
        // This drops any line filter set through the line list before renderMap runs.
        activity.lineName = "";
        activity.renderMap();
        activity.stationsListView.setVisibility(View.GONE);
    }

    public StationItemClickListener(MetroActivity activity) {
        this.activity = activity;
    }
}
