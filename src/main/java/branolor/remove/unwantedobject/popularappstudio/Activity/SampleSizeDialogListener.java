/*
 * Handles the choice made in the editing activity's resolution dialog. Item 0 only resets editing.
 * Items 1 to 3 also reload the source image at a lower resolution, and each handled case then
 * shows the activity's current bitmap. The static bitmapOptions and imageSource are shared with
 * the activity and changed here.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.DialogInterface;

class SampleSizeDialogListener implements DialogInterface.OnClickListener {
    private final Popular_BranoLorActivity activity;

    SampleSizeDialogListener(Popular_BranoLorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i != 0) {
            // Reload the bitmap at a lower resolution by raising the sample size
            switch (i) {
                case 1:
                    this.activity.resetEditing();
                    // inSampleSize is multiplied rather than set, so choices compound: starting
                    // from 1, item 1 gives 2 and choosing it again gives 4, halving width and
                    // height each time.
                    Popular_BranoLorActivity.bitmapOptions.inSampleSize *= 2;
                    // The old bitmap is recycled before the replacement is decoded, which frees
                    // its pixels first; it must not be drawn after this.
                    this.activity.bitmap.recycle();
                    this.activity.bitmap = this.activity.decodeSampled(Popular_BranoLorActivity.imageSource, Popular_BranoLorActivity.bitmapOptions);
                    break;
                case 2:
                    this.activity.resetEditing();
                    // Starting from a sample size of 1 this gives 4, so a 4000×3000 source decodes
                    // to about 1000×750.
                    Popular_BranoLorActivity.bitmapOptions.inSampleSize *= 4;
                    this.activity.bitmap.recycle();
                    this.activity.bitmap = this.activity.decodeSampled(Popular_BranoLorActivity.imageSource, Popular_BranoLorActivity.bitmapOptions);
                    break;
                case 3:
                    this.activity.resetEditing();
                    Popular_BranoLorActivity.bitmapOptions.inSampleSize *= 8;
                    this.activity.bitmap.recycle();
                    this.activity.bitmap = this.activity.decodeSampled(Popular_BranoLorActivity.imageSource, Popular_BranoLorActivity.bitmapOptions);
                    break;
                default:
                    // Any other index, such as a button constant, returns before showBitmap is
                    // called.
                    return;
            }
        } else {
            // Item 0 keeps the current bitmap and only clears the edits.
            this.activity.resetEditing();
        }
        this.activity.showBitmap(this.activity.bitmap);
    }
}
