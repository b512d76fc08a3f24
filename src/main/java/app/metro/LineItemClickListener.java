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
            ArrayList<String> lines = activity.lineNames;
            // Positions above 0 index activity.lineNames directly, so that list must line up with the
            // picker rows.
            line = lines.get(position);
        }
        activity.lineName = line;
        activity.selectedStation = null;
        activity.secondStation = null;
        activity.stationName = "";
        activity.prevStationName = "";
        activity.renderMap();
        activity.linesListView.setVisibility(View.GONE);
    }
}
