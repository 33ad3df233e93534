/*
 * Robolectric tests with native graphics for Popular_BranoLorActivity, run on a 100-pixel picture
 * with a dark 20-pixel square at (40, 40). Marks are made with real touch events, and dialogs are
 * answered through their buttons or list items. Results are read from activity.bitmap and from the
 * mark view's bitmap.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;

import com.touch.retouch.remove.object.unwanted.content.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import branolor.remove.unwantedobject.popularappstudio.Subfile.AdjustState;
import branolor.remove.unwantedobject.popularappstudio.Subfile.ImagePathUtils;

import static branolor.remove.unwantedobject.popularappstudio.TestSupport.picture;
import static branolor.remove.unwantedobject.popularappstudio.TestSupport.settle;
import static branolor.remove.unwantedobject.popularappstudio.TestSupport.write;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BranoLorActivityTest {
    /**
     * Filled pixels must come out near the background's red value of 240, and the dark square
     * makes any leftover easy to see.
     */
    private static final int BACKGROUND = Color.rgb(240, 240, 240);
    private static final int SQUARE = Color.rgb(30, 30, 30);

    private Popular_BranoLorActivity activity;
    private ImageView mark;

    @Before
    public void openOnSquarePicture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "square.png");
        // imageSource is set before setupActivity because onCreate decodes it.
        Popular_BranoLorActivity.imageSource = write(picture(100, BACKGROUND, SQUARE, 40, 40, 20), file, Bitmap.CompressFormat.PNG).getAbsolutePath();
        activity = Robolectric.setupActivity(Popular_BranoLorActivity.class);
        settle();
        mark = activity.findViewById(R.id.mark);
    }

    /** Drags the finger along a row of the picture, from x0 to x1, given in the picture's pixels. */
    private void drag(float x0, float x1, float y) {
        // mapPoints turns picture pixels into view coordinates, the reverse of the activity's
        // inverted matrix, so the strokes land on the given pixels. DOWN paints a dot at x0, MOVE
        // paints a line to x1, and UP paints nothing.
        float[] points = {x0, y, x1, y};
        mark.getImageMatrix().mapPoints(points);
        long now = SystemClock.uptimeMillis();
        mark.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        mark.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, points[2], points[3], 0));
        mark.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, points[2], points[3], 0));
    }

    private Bitmap markBitmap() {
        return ((BitmapDrawable) mark.getDrawable()).getBitmap();
    }

    private static void chooseItem(int position) {
        // Clicks an item of the latest list dialog; the position follows the order of the dialog's
        // labels.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(null, position, position);
    }

    @Test
    public void markedSquareIsRemovedAndTheRestStays() {
        // A copy, since the fill edits activity.bitmap in place.
        Bitmap before = activity.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        // Eight strokes on rows 36 to 64, four pixels apart and wider than the square, so the band
        // covers the square with background around its edge.
        for (int y = 36; y <= 64; y += 4) {
            drag(34, 66, y);
        }
        // Recorded before Remove, because the passes clear the mark as they fill.
        boolean[][] marked = new boolean[100][100];
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 100; x++) {
                marked[y][x] = markBitmap().getPixel(x, y) != 0;
            }
        }

        // All four corner pixels of the square must be marked, so the whole dark square is
        // covered.
        assertTrue(marked[40][40] && marked[59][59] && marked[40][59] && marked[59][40]);

        activity.findViewById(R.id.btnRemove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The fill continues through posted runnables, so the results are checked after settle.
        settle();

        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 100; x++) {
                int pixel = activity.bitmap.getPixel(x, y);
                if (marked[y][x]) {
                    // The band's edge is background, so averages of averages stay near 240.
                    assertTrue("filled at " + x + "," + y, Math.abs(Color.red(pixel) - 240) < 10);
                } else {
                    // Unmarked pixels must be unchanged bit for bit.
                    assertEquals(before.getPixel(x, y), pixel);
                }
            }
        }
        // A cleared centre means every ring, down to the middle, was filled.
        assertEquals(0, markBitmap().getPixel(50, 50));
    }

    @Test
    public void removeWithNothingMarkedLeavesThePicture() {
        Bitmap before = activity.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        activity.findViewById(R.id.btnRemove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // With no mark, the first pass fills nothing, so the picture must be identical.
        assertTrue(before.sameAs(activity.bitmap));
    }

    @Test
    public void halfSizeHalvesThePictureAndClearsTheMark() {
        drag(10, 90, 50);
        activity.findViewById(R.id.btnSize).performClick();
        // Item 1 is the half-size choice: the picture and the mark must both drop to 50 pixels,
        // and the mark starts empty.
        chooseItem(1);
        assertEquals(50, activity.bitmap.getWidth());
        assertEquals(50, activity.bitmap.getHeight());
        assertEquals(50, markBitmap().getWidth());
        assertEquals(0, markBitmap().getPixel(25, 25));
    }

    @Test
    public void resetClearsTheMark() {
        drag(10, 90, 50);
        activity.findViewById(R.id.btnReset).performClick();
        assertEquals(0, markBitmap().getPixel(50, 50));
    }

    @Test
    public void nextSavesAndOpensEditorOnlyOnFirstItem() {
        AdjustState.outputPath = null;
        activity.findViewById(R.id.btnNext).performClick();
        // Item 1 is Cancel, so no path is written and no activity starts.
        chooseItem(1);
        assertNull(AdjustState.outputPath);
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.btnNext).performClick();
        // Item 0 saves into the cache folder and opens the editor.
        chooseItem(0);
        File saved = new File(AdjustState.outputPath);
        assertEquals(ImagePathUtils.getCacheDir(), saved.getParentFile());
        assertTrue(saved.length() > 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Popular_Image_Edite.class.getName(), opened.getComponent().getClassName());
    }
}
