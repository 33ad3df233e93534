package branolor.remove.unwantedobject.popularappstudio.Service;

import android.app.Dialog;
import android.view.View;

import branolor.remove.unwantedobject.popularappstudio.Activity.Popular_MainActivity;
import branolor.remove.unwantedobject.popularappstudio.Activity.Popular_BranoLorActivity;

class ExitClickListener implements View.OnClickListener {

    final Popular_Start activity;
    final Dialog dialog;

    ExitClickListener(Popular_Start activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Touching Popular_BranoLorActivity.instance only when the flag is set; the flag is
        // cleared before finishing so it is not reused.
        if (AdConfig.removerOpen) {
            AdConfig.removerOpen = false;
            Popular_BranoLorActivity.instance.finish();
        }
        // Finishes the main screen and this activity so the exit button closes the app's screens
        // together.
        Popular_MainActivity.instance.finish();
        activity.finish();
        dialog.dismiss();  // Close the dialog
    }
}
