/*
 * Robolectric tests of the saved-creations list and the share screen, run against two JPEGs that
 * the setup writes into the app's folder under external storage. Each test opens the list through
 * creations(), reaches its rows through row() and reads the share chooser through sharedUri(). The
 * static AdjustState.sourcePath carries the chosen picture from the list to the share screen, so
 * tests either assert on it or set it before starting that screen. The tests expect the first file
 * at list position 0 and the second at position 1.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.touch.retouch.remove.object.unwanted.content.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import branolor.remove.unwantedobject.popularappstudio.Subfile.AdjustState;

import static branolor.remove.unwantedobject.popularappstudio.TestSupport.picture;
import static branolor.remove.unwantedobject.popularappstudio.TestSupport.settle;
import static branolor.remove.unwantedobject.popularappstudio.TestSupport.write;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationsAndShareTest {
    private File first;
    private File second;

    @Before
    public void twoSavedPictures() throws Exception {
        // This is the same folder that ImageEditeTest expects the saved JPEG to land in.
        File folder = new File(Environment.getExternalStorageDirectory(), AdjustState.removerTitle);
        // A side of 0 draws no square, so the first file is a plain 30-pixel red picture. The
        // second is 64 pixels wide, blue, with a white 16-pixel square at (8, 8).
        first = write(picture(30, Color.RED, Color.RED, 0, 0, 0), new File(folder, "20260101_100000.jpeg"), Bitmap.CompressFormat.JPEG);
        second = write(picture(64, Color.BLUE, Color.WHITE, 8, 8, 16), new File(folder, "20260101_110000.jpeg"), Bitmap.CompressFormat.JPEG);
    }

    private static Popular_MyCreationActivity creations() {
        Popular_MyCreationActivity activity = Robolectric.setupActivity(Popular_MyCreationActivity.class);
        // Runs 100 ms of main-looper time so the RecyclerView binds and lays out its rows before
        // row() looks them up.
        settle();
        return activity;
    }

    private static RecyclerView.ViewHolder row(Popular_MyCreationActivity activity, int position) {
        // Returns null for a position that is not laid out, and callers dereference the result
        // directly, so a missing row fails the test with an exception.
        return ((RecyclerView) activity.findViewById(R.id.creationList)).findViewHolderForAdapterPosition(position);
    }

    /** The file shared by the chooser that the activity started. */
    private static Uri sharedUri(Activity activity) {
        // Removes the intent from the shadow's queue, so each call consumes one started activity.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent inside EXTRA_INTENT, and the shared file is
        // that inner intent's stream extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void listShowsSizesAndTapOpensShareScreenOnThatPicture() {
        Popular_MyCreationActivity activity = creations();
        assertEquals(2, activity.adapter.getItemCount());
        // The size label is whole kilobytes by integer division, so a 5000-byte file shows "4 KB".
        assertEquals(first.length() / 1024 + " KB", ((TextView) row(activity, 0).itemView.findViewById(R.id.img_size)).getText().toString());
        assertEquals(second.length() / 1024 + " KB", ((TextView) row(activity, 1).itemView.findViewById(R.id.img_size)).getText().toString());

        row(activity, 1).itemView.findViewById(R.id.iv_creationimage).performClick();
        // Tapping a row stores a file: Uri string in sourcePath, not a plain path.
        assertEquals(Uri.fromFile(second).toString(), AdjustState.sourcePath);
        assertEquals(Popular_ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Robolectric does not launch the intent that was started, so the share screen is set up
        // by hand and relies on the sourcePath the tap left behind.
        Popular_ShareActivity share = Robolectric.setupActivity(Popular_ShareActivity.class);
        // A width of 64 shows the second picture, since the first is 30 pixels wide.
        assertEquals(64, ((ImageView) share.findViewById(R.id.shareImage)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void shareSendsContentUriFromShareScreenAndFromList() {
        // Here the share screen is given a plain absolute path instead of a file: Uri.
        AdjustState.sourcePath = second.getAbsolutePath();
        Popular_ShareActivity share = Robolectric.setupActivity(Popular_ShareActivity.class);
        share.findViewById(R.id.btnShare).performClick();
        Uri uri = sharedUri(share);
        assertEquals("content", uri.getScheme());
        // The stream is a content Uri whose authority is the package name plus ".provider", not a
        // file: Uri.
        assertEquals(share.getPackageName() + ".provider", uri.getAuthority());
        // Only the file-name ending is checked, because the rest of the path depends on the
        // provider's mapping.
        assertTrue(uri.getPath().endsWith(second.getName()));

        Popular_MyCreationActivity activity = creations();
        // The list's own share icon on row 0 shares the first file without going through the share
        // screen.
        row(activity, 0).itemView.findViewById(R.id.imgShare).performClick();
        assertTrue(sharedUri(activity).getPath().endsWith(first.getName()));
    }

    @Test
    public void deleteConfirmedRemovesFileAndRowUntilNoneLeft() {
        Popular_MyCreationActivity activity = creations();
        // Deleting first asks for confirmation, and the file goes only when the positive button is
        // pressed.
        row(activity, 0).itemView.findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Settling lets the removal and the adapter update run before the checks.
        settle();
        assertFalse(first.exists());
        assertEquals(1, activity.adapter.getItemCount());
        // No toast appears while a row is still left.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        row(activity, 0).itemView.findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(second.exists());
        assertEquals(0, activity.adapter.getItemCount());
        // This toast appears only after the last row has been removed.
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }
}
