/*
 * Handles a dialog button click on Popular_Start by opening Popular_MainActivity, then finishing
 * the start screen and closing the dialog.
 */
package branolor.remove.unwantedobject.popularappstudio.Service;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import branolor.remove.unwantedobject.popularappstudio.Activity.Popular_MainActivity;

class StartMainClickListener implements View.OnClickListener {

    final Popular_Start activity;
    final Dialog dialog;

    StartMainClickListener(Popular_Start activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Popular_MainActivity.class);
        activity.startActivity(intent);
        // Finishing here keeps the start screen off the back stack, so Back from the main screen
        // does not return to it.
        activity.finish();
        dialog.dismiss();  // Close the dialog
    }
}
