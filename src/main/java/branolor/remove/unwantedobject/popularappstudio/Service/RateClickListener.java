/*
 * Starts an ACTION_VIEW intent for AdjustState.playStoreUrl from the exit activity it holds. If no
 * app can open the URL, startActivity throws ActivityNotFoundException.
 */
package branolor.remove.unwantedobject.popularappstudio.Service;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import branolor.remove.unwantedobject.popularappstudio.Subfile.AdjustState;

/**
 * Opens the app's store page from the exit dialog.
 */
class RateClickListener implements View.OnClickListener {
    final Popular_Start activity;

    RateClickListener(Popular_Start activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdjustState.playStoreUrl)));
    }
}
