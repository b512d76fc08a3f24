package app.metro;

import com.zendalor.metro.MetroActivity;

/**
 * Keeps a reference to the activity and adds no behaviour of its own.
 */
public final class ActivityHolder implements d5.d_2 {
    public final MetroActivity activity;

    public ActivityHolder(MetroActivity activity) {
        this.activity = activity;
    }
}
