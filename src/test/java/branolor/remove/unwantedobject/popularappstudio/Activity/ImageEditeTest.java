/*
 * Robolectric tests of the image edit screen, opened on a 60-pixel PNG of one solid colour that
 * the setup writes to the cache and names in AdjustState.outputPath. With ads switched off through
 * the static flag, each test drives one control: a filter thumbnail, the effect list, the adjust
 * round trip or save. centreOfFrame() checks filters by drawing the frame and reading its centre
 * pixel. AdjustState.resultBitmap passes pictures to and from the adjust screen, and
 * AdjustState.sourcePath gives the saved file's path.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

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

import static branolor.remove.unwantedobject.popularappstudio.TestSupport.isGrey;
import static branolor.remove.unwantedobject.popularappstudio.TestSupport.picture;
import static branolor.remove.unwantedobject.popularappstudio.TestSupport.settle;
import static branolor.remove.unwantedobject.popularappstudio.TestSupport.write;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditeTest {
    private Popular_Image_Edite activity;

    @Before
    public void openOnPicture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "removed.png");
        // A single solid colour makes the centre pixel depend only on the filter applied, not on
        // where it is sampled.
        AdjustState.outputPath = write(picture(60, Color.rgb(200, 60, 30), Color.rgb(200, 60, 30), 0, 0, 0), file, Bitmap.CompressFormat.PNG).getAbsolutePath();
        // Set before setup so the activity starts without ads.
        Popular_MainActivity.adsEnabled = false;
        activity = Robolectric.setupActivity(Popular_Image_Edite.class);
        settle();
    }

    /**
     * The check draws the frame into a bitmap, so it sees what is actually drawn, including any
     * filter applied at draw time, not just the source bitmap.
     */
    private int centreOfFrame() {
        View frame = activity.findViewById(R.id.FLmain);
        Bitmap capture = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(capture));
        return capture.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
    }

    @Test
    public void thumbnailAndEffectListPutTheirFilters() {
        activity.findViewById(R.id.ef1).performClick();
        // isGrey accepts a pixel whose red, green and blue differ pairwise by at most 2.
        assertTrue(isGrey(centreOfFrame()));

        AdapterView<?> effects = activity.findViewById(R.id.effectlist);
        // Clicks the item at position 2 of the effect list, with view null and id 2.
        effects.performItemClick(null, 2, 2);
        int sepia = centreOfFrame();
        // Red and green must match within 2, and blue must sit more than 10 below green.
        assertEquals(Color.red(sepia), Color.green(sepia), 2);
        assertTrue(Color.blue(sepia) < Color.green(sepia) - 10);
    }

    @Test
    public void adjustGetsTheCaptureAndShowsWhatComesBack() {
        // Pressing Adjust puts the current picture into AdjustState.resultBitmap, and its centre
        // still has the unfiltered colour.
        activity.findViewById(R.id.ll_Adjust).performClick();
        assertEquals(Color.rgb(200, 60, 30), AdjustState.resultBitmap.getPixel(AdjustState.resultBitmap.getWidth() / 2, AdjustState.resultBitmap.getHeight() / 2));
        Intent adjust = shadowOf(activity).getNextStartedActivity();
        assertEquals(Popular_AdjustActivity.class.getName(), adjust.getComponent().getClassName());

        Bitmap adjusted = picture(10, Color.BLUE, Color.BLUE, 0, 0, 0);
        // Stands in for the adjust screen's work by replacing the shared bitmap before the result
        // comes back.
        AdjustState.resultBitmap = adjusted;
        shadowOf(activity).receiveResult(adjust, Activity.RESULT_OK, null);
        // assertSame requires the edit screen to show the very bitmap instance returned, not a
        // redrawn copy.
        assertSame(adjusted, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.main_image)).getDrawable()).getBitmap());
    }

    @Test
    public void saveWritesJpegAndOpensShareScreen() {
        activity.findViewById(R.id.save).performClick();
        // Save records the new file's path in sourcePath, and the file lands in the folder the
        // creations list reads.
        File saved = new File(AdjustState.sourcePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), AdjustState.removerTitle), saved.getParentFile());
        // The source was a PNG, so an "image/jpeg" header proves save re-encodes the picture.
        assertEquals("image/jpeg", decodedType(saved));
        assertEquals(Popular_ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkSaveAsksToRetryAndRetryGoesOn() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored for the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.save).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing has been started while offline, only the retry dialog shown.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // The network must be back before Retry is pressed, or the retry would only find itself
        // offline again.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(Popular_ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * With inJustDecodeBounds, decodeFile reads only the header and fills outMimeType without
     * decoding pixels.
     */
    private static String decodedType(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return options.outMimeType;
    }
}
