/*
 * Dialog click handler for the main screen that starts ad loading through the activity's loadAds
 * on any button or item click.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.DialogInterface;

class MainDialogClickListener implements DialogInterface.OnClickListener {
    private final Popular_MainActivity activity;

    MainDialogClickListener(Popular_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.loadAds();
    }
}
