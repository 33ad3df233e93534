package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.DialogInterface;

/**
 * Retry button of the editor's no-network dialog: tries to move on to the share screen again.
 */
class EditorDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Kept strongly, so the listener keeps the activity reachable for as long as the dialog holds
     * it.
     */
    private final Popular_Image_Edite activity;

    EditorDialogClickListener(Popular_Image_Edite activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and button index are ignored, so every click this listener gets leads to the
        // same retry.
        this.activity.proceedToShare();
    }
}
