/*
 * Dialog choice handler for the editing activity that calls saveAndEdit only when the first list
 * item, index 0, is chosen.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.DialogInterface;

class BranoLorOptionListener implements DialogInterface.OnClickListener {
    private final Popular_BranoLorActivity activity;

    BranoLorOptionListener(Popular_BranoLorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Button clicks arrive as negative constants and later items as 1 and up; all of them
        // return without any action.
        if (i != 0) {
            return;
        }
        this.activity.saveAndEdit();
    }
}
