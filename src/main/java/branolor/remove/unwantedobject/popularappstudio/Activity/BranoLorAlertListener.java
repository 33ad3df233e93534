/*
 * Dialog click handler for the editing activity that resumes its processing through
 * continueProcessing on any button or item click, ignoring which one was pressed.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.DialogInterface;

class BranoLorAlertListener implements DialogInterface.OnClickListener {
    private final Popular_BranoLorActivity activity;

    BranoLorAlertListener(Popular_BranoLorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.continueProcessing();
    }
}
