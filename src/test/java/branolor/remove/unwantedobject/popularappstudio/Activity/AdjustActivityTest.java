/*
 * Robolectric tests with native graphics for Popular_AdjustActivity. Each test starts the screen
 * on a fixed picture placed in AdjustState.resultBitmap, then moves a seek bar or clicks a tab or
 * button. It then checks the bitmap shown in the main image view, the panels' visibility, or what
 * ends up in AdjustState.resultBitmap. The pixel at (5, 5) samples the grey part and the pixel at
 * (30, 5) samples the red quarter.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.touch.retouch.remove.object.unwanted.content.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import branolor.remove.unwantedobject.popularappstudio.Subfile.AdjustState;

import static branolor.remove.unwantedobject.popularappstudio.TestSupport.isGrey;
import static branolor.remove.unwantedobject.popularappstudio.TestSupport.picture;
import static branolor.remove.unwantedobject.popularappstudio.TestSupport.settle;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdjustActivityTest {
    /**
     * Mid grey, so both raising and lowering a channel show up, and grey has no hue for the hue
     * bar to change.
     */
    private static final int GREY = Color.rgb(128, 128, 128);

    private Bitmap source;
    private Popular_AdjustActivity activity;

    @Before
    public void openOnGreyAndRedPicture() {
        // Grey, with pure red in the top right quarter.
        source = picture(40, GREY, Color.RED, 20, 0, 20);
        // Set before setupActivity, because the screen reads its picture when it is created.
        AdjustState.resultBitmap = source;
        activity = Robolectric.setupActivity(Popular_AdjustActivity.class);
        settle();
    }

    /**
     * Fetched again on each call, so it sees the image view's current bitmap after every slide.
     */
    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.adjust_iv_Original_Image)).getDrawable()).getBitmap();
    }

    /**
     * The assertions after each call rely on the new progress being applied by the time
     * setProgress returns.
     */
    private void slide(int bar, int progress) {
        ((SeekBar) activity.findViewById(bar)).setProgress(progress);
    }

    @Test
    public void brightnessRaisedMakesPixelsBrighter() {
        slide(R.id.brightbar, 120);
        // Grey starts at 128, so a red value above 160 shows a clear rise.
        assertTrue(Color.red(shown().getPixel(5, 5)) > 160);
    }

    @Test
    public void hueKeepsGreyGreyAndMovesRedWithoutBlack() {
        slide(R.id.huebar, 315);
        // Grey must stay grey and keep its brightness, while the red pixel at (30, 5) must lose
        // most of its red without turning black.
        assertTrue(isGrey(shown().getPixel(5, 5)));
        assertTrue(Color.red(shown().getPixel(5, 5)) > 100);
        int red = shown().getPixel(30, 5);
        assertTrue(Color.red(red) < 100);
        assertTrue(Math.max(Color.green(red), Color.blue(red)) > 50);
    }

    @Test
    public void rgbAboveMiddleRaisesOnlyItsChannel() {
        slide(R.id.redbar, 400);
        int grey = shown().getPixel(5, 5);
        assertTrue(Color.red(grey) > 160);
        // Green and blue may drift from 128 by at most 5.
        assertTrue(Math.abs(Color.green(grey) - 128) < 6 && Math.abs(Color.blue(grey) - 128) < 6);
    }

    @Test
    public void lightnessAndRgbKeepEachOther() {
        // Lightness is set first and red is lowered afterwards: the red change must not undo the
        // lightness, and the later, smaller lightness value must keep the lowered red.
        slide(R.id.lightbar, 300);
        slide(R.id.redbar, 100);
        int grey = shown().getPixel(5, 5);
        assertTrue(Color.green(grey) > 200);
        assertTrue(Color.red(grey) < Color.green(grey) - 50);

        slide(R.id.lightbar, 250);
        grey = shown().getPixel(5, 5);
        assertTrue(Color.green(grey) > 160 && Color.green(grey) < 200);
        assertTrue(Color.red(grey) < Color.green(grey) - 50);
    }

    @Test
    public void temperaturePutsColourFilterOnImage() {
        slide(R.id.tempbar, 90);
        // Only checks that a colour filter is set, not which colours it uses.
        assertNotNull(((ImageView) activity.findViewById(R.id.adjust_iv_Original_Image)).getColorFilter());
    }

    @Test
    public void tabShowsItsPanelAlone() {
        activity.findViewById(R.id.lll_Sat).performClick();
        int[] panels = {R.id.ll_Hue_Panel, R.id.ll_Saturation_Panel, R.id.ll_Bright_Panel, R.id.ll_Contrast_Panel, R.id.ll_Temp_Panel,
                R.id.ll_Glow_Panel, R.id.ll_Lightness_Panel, R.id.ll_Vibrance_Panel, R.id.ll_RGB_Panel};
        for (int panel : panels) {
            // Of the nine panels, exactly one is visible: the one that belongs to the clicked tab.
            assertEquals(panel == R.id.ll_Saturation_Panel ? View.VISIBLE : View.GONE, activity.findViewById(panel).getVisibility());
        }
    }

    @Test
    public void compareShowsOriginalWhileHeld() {
        View compare = activity.findViewById(R.id.adjust_iv_Compare);
        View original = activity.findViewById(R.id.adjust_iv_CompareImage);
        // Down and up share one timestamp, since only the action matters to the compare view.
        long now = SystemClock.uptimeMillis();
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, original.getVisibility());
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.GONE, original.getVisibility());
    }

    @Test
    public void nextReturnsCaptureOfFrame() {
        View frame = activity.findViewById(R.id.adjust_fl_Main);
        activity.findViewById(R.id.adjust_Next).performClick();
        // A new bitmap of the frame's size replaces the source.
        assertNotSame(source, AdjustState.resultBitmap);
        assertEquals(frame.getWidth(), AdjustState.resultBitmap.getWidth());
        assertEquals(frame.getHeight(), AdjustState.resultBitmap.getHeight());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backReturnsNothing() {
        activity.findViewById(R.id.adjust_Back).performClick();
        // Back must leave the very same bitmap object in place.
        assertSame(source, AdjustState.resultBitmap);
        assertTrue(activity.isFinishing());
    }
}
