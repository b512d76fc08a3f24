/*
 * Click handler for an options dialog. It looks up the tapped label in items by index and acts on
 * three labels: it loads the privacy page into mapView once, opens a share chooser with the app
 * name and a link, or opens the app's store page. Any other label does nothing.
 */
package app.metro;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zendalor.metro.MetroActivity;
import com.zendalor.metro.R;

public final class OptionsDialogListener implements DialogInterface.OnClickListener {
    public final String[] items;
    public final MetroActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String[] items = this.items;
        MetroActivity activity = this.activity;
        // which indexes items, so items must hold the dialog's labels in the same order. Matching
        // is by exact text.
        if ("Privacy Policy".equals(items[which])) {
            // The policy page is loaded only once.
            if (!activity.mapPending) {
                activity.mapPending = true;
                activity.mapView.loadUrl("http://apps.example/privacy-policy.html");
            }
        } else if ("Share This App".equals(items[which])) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT,
                    "Download metro maps for android http://apps.example/metro.html");
            try {
                // The chooser lets the user pick which app receives the text.
                activity.startActivity(Intent.createChooser(intent, "Share via"));
            } catch (Exception e) {
                // Sharing is optional; failures are ignored.
            }
        } else if ("Rate This App".equals(items[which])) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                // Without an app store there is nothing to rate in; the tap is ignored.
            }
        }
    }

    public OptionsDialogListener(MetroActivity activity, String[] items) {
        this.items = items;
        this.activity = activity;
    }
}
