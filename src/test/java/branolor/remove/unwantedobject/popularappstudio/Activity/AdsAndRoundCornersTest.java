/*
 * Robolectric tests with native graphics. One test opens each screen that carries an ad and checks
 * its ad slot. The other draws a thumbnail frame from the creations grid and checks that its
 * corner is transparent.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.touch.retouch.remove.object.unwanted.content.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import branolor.remove.unwantedobject.popularappstudio.Service.AdConfig;
import branolor.remove.unwantedobject.popularappstudio.Service.Popular_Start;
import branolor.remove.unwantedobject.popularappstudio.Subfile.AdjustState;
import recommendation.RecommendationServer;

import static branolor.remove.unwantedobject.popularappstudio.TestSupport.picture;
import static branolor.remove.unwantedobject.popularappstudio.TestSupport.settle;
import static branolor.remove.unwantedobject.popularappstudio.TestSupport.write;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsAndRoundCornersTest {
    /**
     * Calls settle before finding the view, so the checks see the slot after the start-up work.
     */
    private static View slot(Activity activity, int id) {
        settle();
        return activity.findViewById(id);
    }

    @Test
    public void everyScreenShowsItsAd() throws Exception {
        // One green PNG serves as the source, the output and the result, so each screen finds a
        // picture whichever field it reads.
        File photo = write(picture(20, Color.GREEN, Color.GREEN, 0, 0, 0), new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad.png"), Bitmap.CompressFormat.PNG);
        AdjustState.sourcePath = photo.getAbsolutePath();
        AdjustState.outputPath = photo.getAbsolutePath();
        AdjustState.resultBitmap = picture(20, Color.GREEN, Color.GREEN, 0, 0, 0);

        for (Class<? extends Activity> screen : List.of(Popular_ShareActivity.class, Popular_MyCreationActivity.class)) {
            // Each native ad slot must hold exactly one child.
            assertEquals(1, ((ViewGroup) slot(Robolectric.setupActivity(screen), R.id.native_ad_container)).getChildCount());
        }
        for (Class<? extends Activity> screen : List.of(Popular_Image_Edite.class, Popular_AdjustActivity.class)) {
            // Each banner slot must start with an AdView.
            assertTrue(((ViewGroup) slot(Robolectric.setupActivity(screen), R.id.banner_container)).getChildAt(0) instanceof AdView);
        }
        // Try-with-resources closes the server, and its URL goes into AdConfig.apiUrl before the
        // exit screen is created.
        try (RecommendationServer server = new RecommendationServer()) {
            AdConfig.apiUrl = server.url();
            Popular_Start exit = Robolectric.setupActivity(Popular_Start.class);
            assertEquals(1, ((ViewGroup) slot(exit, R.id.native_ad_container)).getChildCount());
            // Pressing Back on the exit screen must open a dialog with its own filled native ad
            // slot.
            exit.onBackPressed();
            settle();
            assertEquals(1, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.native_ad_container)).getChildCount());
        }
    }

    @Test
    public void creationThumbnailHasRoundCorners() throws Exception {
        // A single black JPEG is written into the creations folder before the screen scans it.
        write(picture(40, Color.BLACK, Color.BLACK, 0, 0, 0), new File(new File(Environment.getExternalStorageDirectory(), AdjustState.removerTitle), "a.jpeg"), Bitmap.CompressFormat.JPEG);
        Popular_MyCreationActivity activity = Robolectric.setupActivity(Popular_MyCreationActivity.class);
        settle();
        // The checked frame is the parent of the thumbnail image view.
        View frame = (View) ((RecyclerView) activity.findViewById(R.id.creationList)).getChildAt(0).findViewById(R.id.iv_creationimage).getParent();
        Bitmap drawn = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(drawn));
        // A transparent corner pixel shows that the corner is cut away, and a black centre shows
        // that the image is drawn.
        assertEquals(Color.TRANSPARENT, drawn.getPixel(0, 0));
        assertEquals(Color.BLACK, drawn.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
    }
}
