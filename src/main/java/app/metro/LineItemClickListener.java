package app.metro;

import android.view.View;
import android.widget.AdapterView;

import com.zendalor.metro.MetroActivity;

import java.util.ArrayList;

/**
 * Applies a line filter from the picker, clears both station selections, then redraws the map.
 */
public final class LineItemClickListener implements AdapterView.OnItemClickListener {
    public final MetroActivity activity;

    public LineItemClickListener(MetroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MetroActivity activity = this.activity;
        String line;
        // The first entry stands for no line filter.
        if (position == 0) {
            line = "";
        } else {
            ArrayList<String> lines = activity.lines;
            // Positions above 0 index activity.lines directly, so that list must line up with the
            // picker rows.
            line = lines.get(position);
        }
        activity.selectedLine = line;
        activity.selectedStation = null;
        activity.previousStation = null;
        activity.stationName = "";
        activity.previousStationName = "";
        activity.updateMap();
        View linePicker = activity.linePicker;
        linePicker.setVisibility(View.GONE);
    }
}
