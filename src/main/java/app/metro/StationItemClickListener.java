package app.metro;

import android.view.View;
import android.widget.AdapterView;

import com.zendalor.metro.MetroActivity;

/**
 * Picks a station from the list and keeps the one before it as the previous selection.
 */
public final class StationItemClickListener implements AdapterView.OnItemClickListener {
    public final MetroActivity activity;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MetroActivity activity = this.activity;
        // The current station becomes the previous one.
        activity.previousStation = activity.selectedStation;
        activity.previousStationName = activity.stationName;
        MetroActivity.StationAdapter adapter = activity.stationAdapter;
        Station station = adapter.stations.get(position);
        activity.selectedStation = station;
        activity.stationName = station.name;
        // Choosing a station drops any line filter before the map is redrawn.
        activity.selectedLine = "";
        activity.updateMap();
        View stationPicker = activity.stationPicker;
        stationPicker.setVisibility(View.GONE);
    }

    public StationItemClickListener(MetroActivity activity) {
        this.activity = activity;
    }
}
