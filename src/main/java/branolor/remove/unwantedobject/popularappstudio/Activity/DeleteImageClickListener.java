/*
 * Confirms deletion of one saved image. It removes the file from storage, drops its path from the
 * activity's shared static imagePaths list, refreshes the adapter, and shows a toast when no
 * images remain.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class DeleteImageClickListener implements DialogInterface.OnClickListener {
    private final Popular_MyCreationActivity activity;
    /**
     * Index into imagePaths, fixed when the dialog was built; it must still be in range when the
     * click arrives, or get throws IndexOutOfBoundsException.
     */
    private final int position;

    DeleteImageClickListener(Popular_MyCreationActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        File file = new File(Popular_MyCreationActivity.imagePaths.get(this.position));
        if (file.exists()) {
            file.delete();
        }
        // The path is removed even when the file was already gone, so the list and adapter stay in
        // step; e.g. paths [a,b,c] with position 1 leave [a,c].
        Popular_MyCreationActivity.imagePaths.remove(this.position);
        this.activity.adapter.notifyDataSetChanged();
        if (Popular_MyCreationActivity.imagePaths.size() == 0) {
            Toast.makeText(this.activity, "No Image Found..", Toast.LENGTH_SHORT).show();
        }
    }
}
