/*
 * Runs a photo-adjust screen that starts from the shared AdjustState.resultBitmap. The user tunes
 * hue, saturation, vibrance, brightness, contrast, glow, lightness, RGB and temperature with
 * sliders, and Next writes a snapshot of the result back. Each bitmap slider reruns a chain of
 * ColorMatrix passes: the first pass reads sourceBitmap, each later pass reads the bitmap field
 * the one before it stored and draws into new bitmaps, and the last pass shows its output in
 * originalImageView. Temperature is kept apart as a colour filter on that ImageView. onCreate has
 * to run bindViews, which looks up every view and gives each slider its default progress before
 * attaching its listener, before any filter can run.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.touch.retouch.remove.object.unwanted.content.R;

import branolor.remove.unwantedobject.popularappstudio.Service.AdConfig;
import branolor.remove.unwantedobject.popularappstudio.Subfile.AdjustState;
import branolor.remove.unwantedobject.popularappstudio.Subfile.RgbTriple;

/**
 * Serves as the click listener for Back, Next and all nine tab buttons, and onClick picks the
 * action by view id.
 */
public class Popular_AdjustActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout vibrancePanel;
    private LinearLayout lightnessPanel;
    private LinearLayout glowPanel;
    private LinearLayout temperaturePanel;
    private LinearLayout contrastPanel;
    private LinearLayout brightnessPanel;
    private LinearLayout saturationPanel;
    /**
     * Set once in onCreate to AdjustState.resultBitmap, with sourceBitmap pointing to the same
     * object. No method here reassigns either field, so every chain run starts again from the same
     * unedited pixels.
     */
    private Bitmap originalBitmap;
    /**
     * Last output of the primary chain, written by applyRgb and shown in originalImageView.
     */
    private Bitmap rgbBitmap;

    /**
     * Both hold the table index from the last applyTemperatureFilter call, which is 0..36 across
     * the slider's 0..100 range.
     */
    private int temperatureStep;
    private int temperatureIndex;
    /**
     * Raw RGB slider progress (0..512) copied in applyRgb. 255 leaves a channel at scale 1.
     */
    private int redValue;
    private int greenValue;
    private int blueValue;

    private ImageView vibranceIcon;
    private ImageView lightnessIcon;
    private TextView lightnessLabel;
    private TextView vibranceLabel;
    private TextView glowLabel;
    private ImageView glowIcon;
    private TextView temperatureLabel;
    private ImageView temperatureIcon;
    private ImageView contrastIcon;
    private TextView contrastLabel;
    private TextView brightnessLabel;
    private ImageView brightnessIcon;
    /**
     * Matrices and bitmaps here are rebuilt on every filter run. The fields keep only the latest
     * result, which the next stage reads.
     */
    private ColorMatrix temperatureMatrix;
    private ColorMatrix saturationMatrix;
    private ColorMatrix hueSatMatrix;
    /**
     * glowBitmap belongs to the primary chain and is read by applyRgb. finalGlowBitmap belongs to
     * the second chain and is read by applyLightness.
     */
    private Bitmap glowBitmap;
    private Bitmap finalGlowBitmap;
    private ColorMatrix brightnessMatrix;
    private Bitmap brightnessBitmap;
    private ColorMatrix contrastMatrix;
    private Bitmap contrastBitmap;
    private Bitmap saturationBitmap;
    private LinearLayout hueTab;
    private LinearLayout saturationTab;
    private LinearLayout brightnessTab;
    private LinearLayout contrastTab;
    private LinearLayout temperatureTab;
    private LinearLayout glowTab;
    private LinearLayout lightnessTab;
    private LinearLayout vibranceTab;
    private LinearLayout rgbTab;
    private TextView hueLabel;
    private TextView saturationLabel;
    private ImageView hueIcon;
    private ImageView saturationIcon;
    private LinearLayout huePanel;
    private Bitmap hueBitmap;
    private TextView rgbLabel;
    private ImageView rgbIcon;
    private LinearLayout rgbPanel;
    private SeekBar redBar;
    private SeekBar blueBar;
    private SeekBar greenBar;
    /**
     * Drawn into a new bitmap by captureView when Next is pressed.
     */
    private FrameLayout mainFrame;
    /**
     * Recoloured and slid into place by each tab case in onClick.
     */
    private FrameLayout listPanel;
    private Bitmap lightnessBitmap;
    private Bitmap sourceBitmap;
    private ImageView backButton;
    private ImageView nextButton;
    private HorizontalScrollView footerScroll;
    private ImageView originalImageView;
    private ImageView compareButton;
    /**
     * Holds the bitmap received on entry, and nothing here replaces it. CompareTouchListener makes
     * it visible only while the compare button is held.
     */
    private ImageView compareImageView;

    /**
     * Slider progress is the only filter state. Each chain reads every slider afresh on each run,
     * so moving one slider reapplies all the others to sourceBitmap instead of stacking on the
     * image already shown.
     */
    private SeekBar satbar;
    private SeekBar brightbar;
    private SeekBar contbar;
    private SeekBar huebar;
    private SeekBar glowbar;
    private SeekBar lightbar;
    private SeekBar Vibrancebar;
    private SeekBar tempbar;

    private AdView bannerAd;

    /**
     * A 4x5 colour matrix that starts as the identity. Before each use, applyRgb writes the
     * lightness offset into indices 4, 9 and 14, the translate entries of the red, green and blue
     * rows.
     */
    public float[] rgbLightnessValues = {1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f};
    /**
     * Same identity layout, used by applyLightness. The two chains write separate arrays, so
     * neither overwrites the other's offset.
     */
    public float[] lightnessValues = {1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f};

    /**
     * Reruns the whole primary chain on every progress change, including changes set from code
     * once the listener is attached. The touch start and stop callbacks do nothing.
     */
    private class PrimarySeekListener implements SeekBar.OnSeekBarChangeListener {
        final Popular_AdjustActivity activity;

        private PrimarySeekListener(Popular_AdjustActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            activity.applyPrimaryFilters();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Attached to the hue, saturation, brightness, contrast, glow and lightness sliders. Its
     * progress callback also runs applyPrimaryFilters, so these sliders and the RGB and vibrance
     * ones all refresh the same chain and the same visible bitmap.
     */
    private class AllFiltersSeekListener implements SeekBar.OnSeekBarChangeListener {
        final Popular_AdjustActivity activity;

        private AllFiltersSeekListener(Popular_AdjustActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            activity.applyPrimaryFilters();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }



    /**
     * Shows the unedited compare image while the button is held down and hides it on release.
     * Returning true on down is what lets this listener receive the matching up event.
     */
    class CompareTouchListener implements View.OnTouchListener {
        final Popular_AdjustActivity activity;
        CompareTouchListener( Popular_AdjustActivity activity) {
            this.activity = activity;
        }
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.activity.compareImageView.setVisibility(View.VISIBLE);
                    return true;
                case MotionEvent.ACTION_UP:
                    this.activity.compareImageView.setVisibility(View.GONE);
                    return true;
                default:
                    // Other actions, such as ACTION_MOVE, are not consumed and leave the compare
                    // view's visibility as it is.
                    return false;
            }
        }
    }

    /**
     * Changes only the view-level tint and reruns no bitmap chain. Moving the temperature slider
     * therefore leaves the other adjustments' bitmaps untouched.
     */
    class TemperatureSeekListener implements SeekBar.OnSeekBarChangeListener {
        final Popular_AdjustActivity activity;
        TemperatureSeekListener(Popular_AdjustActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            this.activity.applyTemperatureFilter();

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

   /**
    * Looks up views, sets listeners and initialises every slider panel. It must run after
    * setContentView, and before resetTabColors, which uses the icons and labels found here.
    */
   private void bindViews() {
        backButton = (ImageView) findViewById(R.id.adjust_Back);
        backButton.setOnClickListener(this);

        nextButton = (ImageView) findViewById(R.id.adjust_Next);
        nextButton.setOnClickListener(this);

        mainFrame = (FrameLayout) findViewById(R.id.adjust_fl_Main);

        // Original image view setup
        originalImageView = (ImageView) findViewById(R.id.adjust_iv_Original_Image);
        // The live view and the compare view start on the same bitmap. Only the live view is later
        // given filtered output, which is why holding Compare shows the unedited image.
        originalImageView.setImageBitmap(AdjustState.resultBitmap);

        // Compare image view setup
        compareImageView = (ImageView) findViewById(R.id.adjust_iv_CompareImage);
        compareImageView.setImageBitmap(AdjustState.resultBitmap);
        compareButton = (ImageView) findViewById(R.id.adjust_iv_Compare);
        compareButton.setOnTouchListener(new CompareTouchListener(this));

        listPanel = (FrameLayout) findViewById(R.id.fl_ListPanel);
        footerScroll = (HorizontalScrollView) findViewById(R.id.adjust_ll_Footer);

        // Tab buttons
        hueTab = (LinearLayout) findViewById(R.id.lll_Hue);
        hueTab.setOnClickListener(this);
        saturationTab = (LinearLayout) findViewById(R.id.lll_Sat);
        saturationTab.setOnClickListener(this);
        brightnessTab = (LinearLayout) findViewById(R.id.lll_Br);
        brightnessTab.setOnClickListener(this);
        contrastTab = (LinearLayout) findViewById(R.id.lll_Cont);
        contrastTab.setOnClickListener(this);
        temperatureTab = (LinearLayout) findViewById(R.id.lll_Temp);
        temperatureTab.setOnClickListener(this);
       glowTab = (LinearLayout) findViewById(R.id.lll_Glow);
        glowTab.setOnClickListener(this);
       lightnessTab = (LinearLayout) findViewById(R.id.lll_Lightness);
        lightnessTab.setOnClickListener(this);
       vibranceTab = (LinearLayout) findViewById(R.id.lll_Vibrance);
        vibranceTab.setOnClickListener(this);
        rgbTab = (LinearLayout) findViewById(R.id.lll_RGB);
        rgbTab.setOnClickListener(this);

        // Icons
        hueIcon = (ImageView) findViewById(R.id.ll_Hue);
        saturationIcon = (ImageView) findViewById(R.id.ll_Sat);
        brightnessIcon = (ImageView) findViewById(R.id.ll_Br);
        contrastIcon = (ImageView) findViewById(R.id.ll_Cont);
        temperatureIcon = (ImageView) findViewById(R.id.ll_Temp);
        glowIcon = (ImageView) findViewById(R.id.ll_Glow);
        lightnessIcon = (ImageView) findViewById(R.id.ll_Lightness);
        vibranceIcon = (ImageView) findViewById(R.id.ll_Vibrance);
        rgbIcon = (ImageView) findViewById(R.id.ll_RGB);

        // Labels
        rgbLabel = (TextView) findViewById(R.id.tv_RGB);
        hueLabel = (TextView) findViewById(R.id.tv_Hue);
        saturationLabel = (TextView) findViewById(R.id.tv_Sat);
        brightnessLabel = (TextView) findViewById(R.id.tv_Br);
        contrastLabel = (TextView) findViewById(R.id.tv_Cont);
        temperatureLabel = (TextView) findViewById(R.id.tv_Temp);
        glowLabel = (TextView) findViewById(R.id.tv_Glow);
        lightnessLabel = (TextView) findViewById(R.id.tv_Lightness);
        vibranceLabel = (TextView) findViewById(R.id.tv_Vibrance);

        // Init panels
        initVibranceControls();
        initRgbControls();
        initHueControls();
        initSaturationControls();
        initBrightnessControls();
        initContrastControls();
        initTemperatureControls();
        initGlowControls();
        initLightnessControls();
    }

    /**
     * Each channel slider runs 0..512 with 255 as its neutral point, because applyRgb divides
     * progress by 255. Progress 255 gives a scale of 1.0 and 512 gives about 2.01. Progress 0
     * scales the channel to zero and leaves only the +1 offset.
     */
    private void initRgbControls() {
        rgbPanel = (LinearLayout) findViewById(R.id.ll_RGB_Panel);

        redBar = (SeekBar) findViewById(R.id.redbar);
        blueBar = (SeekBar) findViewById(R.id.bluebar);
        greenBar = (SeekBar) findViewById(R.id.greenbar);


        redBar.setMax(512);

        redBar.setProgress(255);
        redBar.setOnSeekBarChangeListener(new PrimarySeekListener(this));


        blueBar.setMax(512);
        blueBar.setProgress(255);
        blueBar.setOnSeekBarChangeListener(new PrimarySeekListener(this));

        greenBar.setMax(512);
        greenBar.setProgress(255);
        greenBar.setOnSeekBarChangeListener(new PrimarySeekListener(this));

    }

    /**
     * Removes every icon tint and turns every label white, so that the tab onClick then highlights
     * is the only one coloured. Icon filters are cleared to none here, whereas resetTabColors sets
     * an explicit white tint.
     */
    private void clearTabHighlights() {
        hueIcon.setColorFilter(null);
        saturationIcon.setColorFilter(null);
        brightnessIcon.setColorFilter(null);
        contrastIcon.setColorFilter(null);
        temperatureIcon.setColorFilter(null);
        glowIcon.setColorFilter(null);
        lightnessIcon.setColorFilter(null);
        rgbIcon.setColorFilter(null);
        vibranceIcon.setColorFilter(null);

        hueLabel.setTextColor(getResources().getColor(R.color.white));
        saturationLabel.setTextColor(getResources().getColor(R.color.white));
        brightnessLabel.setTextColor(getResources().getColor(R.color.white));
        contrastLabel.setTextColor(getResources().getColor(R.color.white));
        temperatureLabel.setTextColor(getResources().getColor(R.color.white));
        glowLabel.setTextColor(getResources().getColor(R.color.white));
        lightnessLabel.setTextColor(getResources().getColor(R.color.white));
        rgbLabel.setTextColor(getResources().getColor(R.color.white));
        vibranceLabel.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Order matters: each step reads the bitmap the previous one stored. sourceBitmap leads to
     * hueBitmap, then brightnessBitmap, then glowBitmap, then rgbBitmap. applyRgb puts on the
     * lightness offset and shows the result, so every slider but temperature runs this chain.
     * Moving a step or calling one alone reads a stale or still-null field.
     */
    private void applyPrimaryFilters() {
        applyHueSaturation();
        applyBrightnessContrast();
        applyGlow();
        applyRgb();
    }

    /**
     * The second chain runs from sourceBitmap to saturationBitmap, then contrastBitmap, then
     * finalGlowBitmap, then lightnessBitmap, shown by applyLightness. It leaves out vibrance and
     * RGB, so the sliders run applyPrimaryFilters instead, which carries lightness as well.
     */
    private void applyAllFilters() {
        applyDesaturateAndSaturation();
        applyContrastBrightness();
        applyGlowFilter();
        applyLightness();
    }

    /**
     * Hides all nine panels so that onClick can show exactly one. A new panel must be added here,
     * or it stays visible when another tab is chosen.
     */
    private void hidePanels() {
        huePanel.setVisibility(View.GONE);
        saturationPanel.setVisibility(View.GONE);
        brightnessPanel.setVisibility(View.GONE);
        contrastPanel.setVisibility(View.GONE);
        temperaturePanel.setVisibility(View.GONE);
        glowPanel.setVisibility(View.GONE);
        lightnessPanel.setVisibility(View.GONE);
        vibrancePanel.setVisibility(View.GONE);
        rgbPanel.setVisibility(View.GONE);
    }

    /**
     * Range 0..450 with default 225. applyHueSaturation subtracts 225 to get -225..225 degrees,
     * and applyHueRotation clamps that to ±180, so the outer 45 steps at each end give the same
     * result.
     */
    private void initHueControls() {
        huePanel = (LinearLayout) findViewById(R.id.ll_Hue_Panel);
        huebar = (SeekBar) findViewById(R.id.huebar);
        huebar.setMax(450);
        huebar.setProgress(225);
        huebar.setOnSeekBarChangeListener(new AllFiltersSeekListener(this));
    }

    /**
     * Default 237 gives (237+18)/256 = 255/256, about 0.996, close to setSaturation(1). Progress 0
     * gives 18/256, about 0.07, and 475 gives 493/256, about 1.93.
     */
    private void initSaturationControls() {
        saturationPanel = (LinearLayout) findViewById(R.id.ll_Saturation_Panel);
        satbar = (SeekBar) findViewById(R.id.satbar);
        satbar.setMax(475);
        satbar.setProgress(237);
        satbar.setOnSeekBarChangeListener(new AllFiltersSeekListener(this));
    }

    /**
     * The default 65 is the zero point, because the matrix adds progress minus 65. Across the
     * range, that adds -65 to +65 to each colour channel.
     */
    private void initBrightnessControls() {
        brightnessPanel = (LinearLayout) findViewById(R.id.ll_Bright_Panel);
        brightbar = (SeekBar) findViewById(R.id.brightbar);
        brightbar.setMax(130);
        brightbar.setProgress(65);
        brightbar.setOnSeekBarChangeListener(new AllFiltersSeekListener(this));
    }


    /**
     * Contrast factor is 1 + progress/100, which is 1.0 at the default 0 and 2.0 at 100.
     */
    private void initContrastControls() {
        contrastPanel = (LinearLayout) findViewById(R.id.ll_Contrast_Panel);
        contbar = (SeekBar) findViewById(R.id.contbar);
        contbar.setMax(100);
        contbar.setProgress(0);
        contbar.setOnSeekBarChangeListener(new AllFiltersSeekListener(this));
    }

    /**
     * fillColorTable runs first, so the tint list is filled before the temperature listener exists
     * and can index it.
     */
    private void initTemperatureControls() {
        fillColorTable();
        temperaturePanel = (LinearLayout) findViewById(R.id.ll_Temp_Panel);
        tempbar = (SeekBar) findViewById(R.id.tempbar);
        tempbar.setMax(100);
        tempbar.setProgress(50);
        tempbar.setOnSeekBarChangeListener(new TemperatureSeekListener(this));
    }

    /**
     * The default 0 still feeds 250 into the glow scale, giving each channel a factor of 250/255,
     * about 0.98. Progress 50 gives 300/255, about 1.18.
     */
    private void initGlowControls() {
        glowPanel = (LinearLayout) findViewById(R.id.ll_Glow_Panel);
        glowbar = (SeekBar) findViewById(R.id.glowbar);
        glowbar.setMax(50);
        glowbar.setProgress(0);
        glowbar.setOnSeekBarChangeListener(new AllFiltersSeekListener(this));
    }

    /**
     * applyLightness and applyRgb both compute progress + 100 - 300. The default 200 therefore
     * adds 0, and the full range adds -200 to +200 to each channel.
     */
    private void initLightnessControls() {
        lightnessPanel = (LinearLayout) findViewById(R.id.ll_Lightness_Panel);
        lightbar = (SeekBar) findViewById(R.id.lightbar);
        lightbar.setMax(400);
        lightbar.setProgress(200);
        lightbar.setOnSeekBarChangeListener(new AllFiltersSeekListener(this));
    }

    /**
     * Range 0..10 with default 1, the value at which applyDesaturate produces the identity matrix.
     */
    private void initVibranceControls() {
        vibrancePanel = (LinearLayout) findViewById(R.id.ll_Vibrance_Panel);
        Vibrancebar = (SeekBar) findViewById(R.id.Vibrancebar);
        Vibrancebar.setMax(10);
        // Progress is set before the listener is attached. If the listener came first, setProgress
        // would fire onProgressChanged and run applyPrimaryFilters while huebar, satbar and the
        // other sliders bound later in bindViews are still null.
        Vibrancebar.setProgress(1);
        Vibrancebar.setOnSeekBarChangeListener(new PrimarySeekListener(this));
    }

    /**
     * Postconcatenates a hue rotation onto colorMatrix, so it acts after whatever the matrix
     * already does, here the saturation set just before. hue is in degrees, clamped to ±180 and
     * converted to radians. Example: progress 315 gives 90 degrees, which is pi/2, so cos is 0 and
     * sin is 1, and values[0] becomes -0.213 + 0.213 = 0.
     */
    public void applyHueRotation(ColorMatrix colorMatrix, float hue) {
        float radians = (clamp(hue, 180.0f) / 180.0f) * 3.1415927f;
        // At exactly 0 radians, which is hue progress 225, no matrix is concatenated at all.
        if (radians != 0.0f) {
            float cos = (float) Math.cos(radians);
            float sin = (float) Math.sin(radians);
            // Rotation about the grey axis with luminance weights 0.213, 0.715, 0.072, so greys
            // stay grey
            float[] values = new float[25];
            values[0] = ((-0.213f) * sin) + ((cos * 0.787f) + 0.213f);
            values[1] = ((-0.715f) * sin) + (((-0.715f) * cos) + 0.715f);
            values[2] = (sin * 0.928f) + (((-0.072f) * cos) + 0.072f);
            values[5] = (sin * 0.143f) + (((-0.213f) * cos) + 0.213f);
            values[6] = (sin * 0.140f) + ((cos * 0.285f) + 0.715f);
            values[7] = ((-0.283f) * sin) + (((-0.072f) * cos) + 0.072f);
            values[10] = ((-0.787f) * sin) + (((-0.213f) * cos) + 0.213f);
            values[11] = (sin * 0.715f) + (((-0.715f) * cos) + 0.715f);
            values[12] = (sin * 0.072f) + ((cos * 0.928f) + 0.072f);
            // Entries 3, 4, 8 and 9 stay 0 from array creation, so the R, G and B rows take no
            // alpha input and no offset. Entry 18 passes alpha through at 1x.
            values[13] = 0.0f;
            values[14] = 0.0f;
            values[15] = 0.0f;
            values[16] = 0.0f;
            values[17] = 0.0f;
            values[18] = 1.0f;
            values[19] = 0.0f;
            values[20] = 0.0f;
            values[21] = 0.0f;
            values[22] = 0.0f;
            values[23] = 0.0f;
            values[24] = 1.0f;
            colorMatrix.postConcat(new ColorMatrix(values));
        }
    }

    /**
     * Limits f to the range -f2..f2, which presumes f2 is not negative. With f2 = 180, an input of
     * 200 becomes 180 and -200 becomes -180.
     */
    private static float clamp(float f, float f2) {
        return Math.min(f2, Math.max(-f2, f));
    }

    /**
     * Builds a matrix from f via f2 and f3 = 1 - f and postconcatenates it after the hue step. At
     * f = 1, the default vibrance, f3 is 0, so f4, f5 and f6 vanish and the diagonal is 1, which
     * is the identity. At f = 2, f3 is -1 and f4 ≈ 0.2999 × 0.02 ≈ 0.006, so the red diagonal
     * becomes 2 - 0.006 ≈ 1.994.
     */
    public void applyDesaturate(ColorMatrix colorMatrix, float f) {
        // 1 - (f/100 + 1) simplifies to -f/100, so f = 2 gives -0.02.
        float f2 = 1.0f - ((f / 100.0f) + 1.0f);
        float f3 = 1.0f - f;
        float f4 = 0.2999f * f2 * f3;
        float f5 = 0.587f * f2 * f3;
        float f6 = f2 * 0.114f * f3;
        colorMatrix.postConcat(new ColorMatrix(new float[]{(f3 * f4) + f, f4, f4, 0.0f, 0.0f, f5, f + f5, f5, 0.0f, 0.0f, f6, f6, f + f6, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f}));
    }

    /**
     * Renders the view's current drawing, including colour filters set on child ImageViews, into a
     * new ARGB_8888 bitmap of the view's size. The view must already be laid out, because
     * Bitmap.createBitmap rejects a zero width or height.
     */
    private Bitmap captureView(View view) {
        Bitmap bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bigcanvas = new Canvas(bm);
        view.draw(bigcanvas);
        return bm;
    }

    @Override
    public void onClick(View v) {
        // Built on every click but started only by the tab cases. It slides listPanel up from 200
        // px below over 500 ms, and fillAfter holds it at its end position.
        Animation ani = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
        switch (v.getId()) {
            case R.id.adjust_Back:
                finish();
                break;
            case R.id.adjust_Next:
                // Overwrites the shared AdjustState.resultBitmap with a snapshot of the frame. That
                // includes the view-level temperature tint, and finish() then returns with it.
                // Back leaves the shared bitmap as it was.
                AdjustState.resultBitmap = captureView(mainFrame);
                finish();
                break;
            // Every tab case runs the same steps in order: clear all highlights, tint the chosen
            // icon and label, hide all panels, then show one panel and animate listPanel in.
            // Clearing before tinting is what leaves only one tab highlighted.
            case R.id.lll_Hue:
                clearTabHighlights();
                hueIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                hueLabel.setTextColor(getResources().getColor(R.color.custom_main));
               hidePanels();
                huePanel.setVisibility(View.VISIBLE);
                ani.setDuration(500L);
                ani.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                listPanel.startAnimation(ani);
                break;
            case R.id.lll_Sat:
                clearTabHighlights();
                saturationIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                saturationLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                saturationPanel.setVisibility(View.VISIBLE);
                ani.setDuration(500L);
                ani.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                listPanel.startAnimation(ani);
                break;
            case R.id.lll_Br:
                clearTabHighlights();
                brightnessIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                brightnessLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                brightnessPanel.setVisibility(View.VISIBLE);
                ani.setDuration(500L);
                ani.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                listPanel.startAnimation(ani);
                break;
            case R.id.lll_Cont:
                clearTabHighlights();
                contrastIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                contrastLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                contrastPanel.setVisibility(View.VISIBLE);
                ani.setDuration(500L);
                ani.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                listPanel.startAnimation(ani);
                break;
            case R.id.lll_Temp:
                clearTabHighlights();
                temperatureIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                temperatureLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                temperaturePanel.setVisibility(View.VISIBLE);
                ani.setDuration(500L);
                ani.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                listPanel.startAnimation(ani);
                break;
            case R.id.lll_Glow:
                clearTabHighlights();
                glowIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                glowLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                glowPanel.setVisibility(View.VISIBLE);
                ani.setDuration(500L);
                ani.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                listPanel.startAnimation(ani);
                break;
            case R.id.lll_Lightness:
                clearTabHighlights();
                lightnessIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                lightnessLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                lightnessPanel.setVisibility(View.VISIBLE);
                ani.setDuration(500L);
                ani.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                listPanel.startAnimation(ani);
                break;
            case R.id.lll_Vibrance:
                clearTabHighlights();
                vibranceIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                vibranceLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                vibrancePanel.setVisibility(View.VISIBLE);
                ani.setDuration(500L);
                ani.setFillAfter(true);
                // The vibrance and RGB tabs use the blacktrans colour resource, while the other
                // tabs use black_trans.
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(ani);
                break;
            case R.id.lll_RGB:
                clearTabHighlights();
                rgbIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                rgbLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                rgbPanel.setVisibility(View.VISIBLE);
                ani.setDuration(500L);
                ani.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(ani);
                break;
        }
    }

    /**
     * First stage of the primary chain. It builds one matrix from saturation, then hue rotation,
     * then the vibrance matrix, each postconcatenated so it runs after the previous one, and draws
     * sourceBitmap through it into hueBitmap. setSaturation replaces the whole matrix, so it has
     * to come before the two concatenations.
     */
    private void applyHueSaturation() {
        int hueValue = this.huebar.getProgress() - 225;
        int vibranceValue = this.Vibrancebar.getProgress();
        this.hueSatMatrix = new ColorMatrix();
        this.hueSatMatrix.setSaturation(((float) (this.satbar.getProgress() + 18)) / 256.0f);
        applyHueRotation(this.hueSatMatrix, (float) hueValue);
        applyDesaturate(this.hueSatMatrix, (float) vibranceValue);
        // A new bitmap for each run, sized and configured like sourceBitmap. sourceBitmap is only
        // read, never drawn into.
        Bitmap filteredBitmap = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), this.sourceBitmap.getConfig());
        Canvas canvas = new Canvas(filteredBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(this.hueSatMatrix));
        canvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, paint);
        // The second draw copies filteredBitmap into hueBitmap through an identity matrix, which
        // leaves the pixels unchanged.
        this.hueBitmap = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), this.sourceBitmap.getConfig());
        Canvas canvas2 = new Canvas(this.hueBitmap);
        ColorMatrix matrix = new ColorMatrix();
        Paint paint2 = new Paint();
        paint2.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas2.drawBitmap(filteredBitmap, 0.0f, 0.0f, paint2);

    }

    /**
     * Saturation and hue stage of the second chain. It works like applyHueSaturation but without
     * the vibrance matrix, and its output goes to saturationBitmap for applyContrastBrightness.
     */
    private  void applyDesaturateAndSaturation() {


        // Center the hue value around zero
        int hueValue = huebar.getProgress() - 225;

        // Map the slider to a saturation factor
        float saturationValue = (float)(satbar.getProgress() + 18) / 256f;

        // Apply saturation
        saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(saturationValue);

        applyHueRotation(saturationMatrix, (float)hueValue);

        // Create bitmap with saturation applied
        Bitmap saturatedBitmap = Bitmap.createBitmap(
                sourceBitmap.getWidth(),
                sourceBitmap.getHeight(),
                sourceBitmap.getConfig()
        );

        Canvas canvas = new Canvas(saturatedBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(saturationMatrix));
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);

        saturationBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas canvas2 = new Canvas(saturationBitmap);
        ColorMatrix matrix = new ColorMatrix();
        Paint paint2 = new Paint();
        paint2.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas2.drawBitmap(saturatedBitmap, 0, 0, paint2);
    }




    /**
     * Second stage of the primary chain. It scales each colour channel by the contrast factor and
     * adds the brightness offset, reading hueBitmap, so applyHueSaturation must run first.
     * Example: channel 100 with contrast 50 and brightness 75 gives 100 × 1.5 + 10 = 160.
     * ColorMatrix results are clamped to 0..255.
     */
    private void applyBrightnessContrast() {
        float brightnessOffset = ((float)brightbar.getProgress()) - 65f;
        float contrastFactor = 1f + ((float)contbar.getProgress() / 100f);
        // Publishes the raw slider values on AdjustState for use outside this screen.
        AdjustState.brightnessProgress = brightbar.getProgress();
        AdjustState.contrastProgress = contbar.getProgress();
        brightnessMatrix = new ColorMatrix(new float[]{
                contrastFactor, 0f, 0f, 0f, brightnessOffset,
                0f, contrastFactor, 0f, 0f, brightnessOffset,
                0f, 0f, contrastFactor, 0f, brightnessOffset,
                0f, 0f, 0f, 1f, 0f
        });
        Bitmap brightnessContrastBitmap = Bitmap.createBitmap(hueBitmap.getWidth(), hueBitmap.getHeight(), hueBitmap.getConfig());
        Canvas canvas = new Canvas(brightnessContrastBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(brightnessMatrix));
        canvas.drawBitmap(hueBitmap, 0.0f, 0.0f, paint);
        // Identity pass into brightnessBitmap, which applyGlow reads next.
        brightnessBitmap = Bitmap.createBitmap(hueBitmap.getWidth(), hueBitmap.getHeight(), hueBitmap.getConfig());
        Canvas canvas2 = new Canvas(brightnessBitmap);
        ColorMatrix matrix = new ColorMatrix();
        Paint paint2 = new Paint();
        paint2.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas2.drawBitmap(brightnessContrastBitmap, 0.0f, 0.0f, paint2);
    }

    /**
     * Third stage of the primary chain. It multiplies R, G and B by (progress + 250)/255 and
     * leaves alpha at 1x, storing the result in glowBitmap for applyRgb. It reads
     * brightnessBitmap, so applyBrightnessContrast must run first.
     */
    private void applyGlow() {
        int glowIntensity = glowbar.getProgress() + 250;
        ColorMatrix matrix = new ColorMatrix();
        matrix.set(new float[]{
                ((float) glowIntensity) / 255.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, ((float) glowIntensity) / 255.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, ((float) glowIntensity) / 255.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
        Bitmap glowBitmapTemp = Bitmap.createBitmap(brightnessBitmap.getWidth(), brightnessBitmap.getHeight(), brightnessBitmap.getConfig());
        Canvas canvas = new Canvas(glowBitmapTemp);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(brightnessBitmap, 0.0f, 0.0f, paint);
        glowBitmap = Bitmap.createBitmap(brightnessBitmap.getWidth(), brightnessBitmap.getHeight(), brightnessBitmap.getConfig());
        Canvas canvas2 = new Canvas(glowBitmap);
        ColorMatrix matrix2 = new ColorMatrix();
        Paint paint2 = new Paint();
        paint2.setColorFilter(new ColorMatrixColorFilter(matrix2));
        canvas2.drawBitmap(glowBitmapTemp, 0.0f, 0.0f, paint2);
    }


    /**
     * Last stage of the second chain. It writes the current offset into lightnessValues before
     * building the filter, adds it to R, G and B of finalGlowBitmap, and shows the result.
     * Example: progress 250 gives 250 + 100 - 300 = 50 added to each channel.
     */
    private void applyLightness() {
        int brightnessOffset = (lightbar.getProgress() + 100) - 300;
        lightnessValues[4] = (float) brightnessOffset;
        lightnessValues[9] = (float) brightnessOffset;
        lightnessValues[14] = (float) brightnessOffset;
        Bitmap lightnessBitmapTemp = Bitmap.createBitmap(finalGlowBitmap.getWidth(), finalGlowBitmap.getHeight(), finalGlowBitmap.getConfig());
        Canvas canvas = new Canvas(lightnessBitmapTemp);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(lightnessValues));
        canvas.drawBitmap(finalGlowBitmap, 0.0f, 0.0f, paint);
        lightnessBitmap = Bitmap.createBitmap(finalGlowBitmap.getWidth(), finalGlowBitmap.getHeight(), finalGlowBitmap.getConfig());
        Canvas canvas2 = new Canvas(lightnessBitmap);
        ColorMatrix matrix = new ColorMatrix();
        Paint paint2 = new Paint();
        paint2.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas2.drawBitmap(lightnessBitmapTemp, 0.0f, 0.0f, paint2);
        // Replacing the bitmap keeps any temperature colour filter already set on this view.
        originalImageView.setImageBitmap(lightnessBitmap);
    }
    /**
     * Final stage of the primary chain. It scales each channel by its slider, adds the lightness
     * offset in a second draw, and shows rgbBitmap. It reads glowBitmap, so applyGlow must run
     * first. Example: red at 510 with lightness at 250 gives red × 2 + 1 in the first draw, then +
     * 50 in the second.
     */
    private void applyRgb() {
        // rgbLightnessValues carries the lightness offset, put on in the second pass below.
        float colorAdjustment = lightbar.getProgress() + 100 - 300;
        rgbLightnessValues[4] = colorAdjustment;
        rgbLightnessValues[9] = colorAdjustment;
        rgbLightnessValues[14] = colorAdjustment;
        redValue = redBar.getProgress();
        greenValue = greenBar.getProgress();
        blueValue = blueBar.getProgress();
        // Each channel is scaled by its slider over 255 (255 keeps it, 512 about doubles it)
        ColorMatrix rgbMatrix = new ColorMatrix(new float[]{
                redValue / 255.0f, 0.0f, 0.0f, 0.0f, 1.0f,
                0.0f, greenValue / 255.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f, blueValue / 255.0f, 0.0f, 1.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
        Bitmap rgbBitmapTemp = Bitmap.createBitmap(glowBitmap.getWidth(), glowBitmap.getHeight(), glowBitmap.getConfig());
        Canvas canvas = new Canvas(rgbBitmapTemp);
        Paint paint = new Paint();
        // The translate column raises each channel by 1 after the scale.
        paint.setColorFilter(new ColorMatrixColorFilter(rgbMatrix));
        canvas.drawBitmap(glowBitmap, 0.0f, 0.0f, paint);
        rgbBitmap = Bitmap.createBitmap(glowBitmap.getWidth(), glowBitmap.getHeight(), glowBitmap.getConfig());
        Canvas canvas2 = new Canvas(rgbBitmap);
        Paint paint2 = new Paint();
        paint2.setColorFilter(new ColorMatrixColorFilter(rgbLightnessValues));
        canvas2.drawBitmap(rgbBitmapTemp, 0.0f, 0.0f, paint2);
        // Every slider except temperature updates the visible image through this call.
        originalImageView.setImageBitmap(rgbBitmap);
    }
    /**
     * Sets the layout, adds and loads a banner ad, then binds views and resets tab colours. No
     * filter runs here, so the screen first shows AdjustState.resultBitmap exactly as received
     * until a slider moves.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView( R.layout.activity_adjust);
        // The banner is created in code with AdConfig.bannerAdId at the 50 dp banner height, then
        // added to banner_container.
        bannerAd=new AdView(this,AdConfig.bannerAdId,AdSize.BANNER_HEIGHT_50);
        LinearLayout facebookView=(LinearLayout) findViewById(R.id.banner_container);
        facebookView.addView(bannerAd);
        bannerAd.loadAd();

        // AdjustState.resultBitmap must be set before this screen opens. Every filter chain draws
        // from sourceBitmap, which aliases that same bitmap object.
        this.originalBitmap = AdjustState.resultBitmap;
        this.sourceBitmap = this.originalBitmap;

        this.bindViews();

       // Runs after bindViews, because it uses the icons and labels bound there.
       resetTabColors();
    }


    /**
     * Appends 37 RGB triples in slider order to the shared AdjustState.temperatureTints list.
     * applyTemperatureFilter reads them by index and scales R, G and B by value/255. The list is
     * appended to, not cleared, each time this runs, so table order depends on these being the
     * first 37 entries.
     */
    private void fillColorTable() {
        AdjustState.temperatureTints.add(new RgbTriple(161, 183, 255));
        AdjustState.temperatureTints.add(new RgbTriple(166, 187, 255));
        AdjustState.temperatureTints.add(new RgbTriple(171, 191, 255));
        AdjustState.temperatureTints.add(new RgbTriple(176, 195, 255));
        AdjustState.temperatureTints.add(new RgbTriple(181, 199, 255));
        AdjustState.temperatureTints.add(new RgbTriple(186, 203, 255));
        AdjustState.temperatureTints.add(new RgbTriple(191, 207, 255));
        AdjustState.temperatureTints.add(new RgbTriple(196, 210, 255));
        AdjustState.temperatureTints.add(new RgbTriple(201, 214, 255));
        AdjustState.temperatureTints.add(new RgbTriple(206, 217, 255));
        AdjustState.temperatureTints.add(new RgbTriple(211, 221, 255));
        AdjustState.temperatureTints.add(new RgbTriple(216, 224, 255));
        AdjustState.temperatureTints.add(new RgbTriple(221, 228, 255));
        AdjustState.temperatureTints.add(new RgbTriple(227, 232, 255));
        AdjustState.temperatureTints.add(new RgbTriple(236, 238, 255));
        AdjustState.temperatureTints.add(new RgbTriple(241, 241, 255));
        AdjustState.temperatureTints.add(new RgbTriple(247, 245, 255));
        AdjustState.temperatureTints.add(new RgbTriple(254, 250, 255));
        AdjustState.temperatureTints.add(new RgbTriple(255, 255, 255));
        AdjustState.temperatureTints.add(new RgbTriple(255, 248, 248));
        AdjustState.temperatureTints.add(new RgbTriple(255, 244, 242));
        AdjustState.temperatureTints.add(new RgbTriple(255, 243, 234));
        AdjustState.temperatureTints.add(new RgbTriple(255, 240, 228));
        AdjustState.temperatureTints.add(new RgbTriple(255, 235, 220));
        AdjustState.temperatureTints.add(new RgbTriple(255, 232, 213));
        AdjustState.temperatureTints.add(new RgbTriple(255, 231, 204));
        AdjustState.temperatureTints.add(new RgbTriple(255, 223, 194));
        AdjustState.temperatureTints.add(new RgbTriple(255, 219, 186));
        AdjustState.temperatureTints.add(new RgbTriple(255, 215, 177));
        AdjustState.temperatureTints.add(new RgbTriple(255, 209, 163));
        AdjustState.temperatureTints.add(new RgbTriple(255, 204, 153));
        AdjustState.temperatureTints.add(new RgbTriple(255, 199, 143));
        AdjustState.temperatureTints.add(new RgbTriple(255, 193, 132));
        AdjustState.temperatureTints.add(new RgbTriple(255, 187, 120));
        AdjustState.temperatureTints.add(new RgbTriple(255, 177, 101));
        AdjustState.temperatureTints.add(new RgbTriple(255, 169, 87));
        AdjustState.temperatureTints.add(new RgbTriple(255, 161, 72));
    }

    /**
     * Gives every icon an explicit white colour filter and every label white text. This is the
     * state on entry, before any tab is chosen.
     */
    private void resetTabColors() {
        rgbIcon.setColorFilter(getResources().getColor(R.color.white));
        hueIcon.setColorFilter(getResources().getColor(R.color.white));
        saturationIcon.setColorFilter(getResources().getColor(R.color.white));
        brightnessIcon.setColorFilter(getResources().getColor(R.color.white));
        contrastIcon.setColorFilter(getResources().getColor(R.color.white));
        temperatureIcon.setColorFilter(getResources().getColor(R.color.white));
        glowIcon.setColorFilter(getResources().getColor(R.color.white));
        vibranceIcon.setColorFilter(getResources().getColor(R.color.white));
       lightnessIcon.setColorFilter(getResources().getColor(R.color.white));
        hueLabel.setTextColor(getResources().getColor(R.color.white));
        rgbLabel.setTextColor(getResources().getColor(R.color.white));
        saturationLabel.setTextColor(getResources().getColor(R.color.white));
        brightnessLabel.setTextColor(getResources().getColor(R.color.white));
        contrastLabel.setTextColor(getResources().getColor(R.color.white));
        temperatureLabel.setTextColor(getResources().getColor(R.color.white));
        glowLabel.setTextColor(getResources().getColor(R.color.white));
        lightnessLabel.setTextColor(getResources().getColor(R.color.white));
        vibranceLabel.setTextColor(getResources().getColor(R.color.white));
    }


    /**
     * Maps the 0..100 temperature slider onto an index into AdjustState.temperatureTints.
     * Progress/2.78 rounded gives 0..36 (100/2.78 = 35.97, which rounds to 36), so the list must
     * hold at least 37 entries. fillColorTable adds exactly 37. The default progress 50 gives
     * 17.99, which rounds to 18: the (255,255,255) entry, an identity tint. Only the first 37
     * entries are ever read, so entries appended by later fillColorTable calls on the same static
     * list are never reached.
     */
    public void applyTemperatureFilter() {
        // Dividing by 2.78 and rounding groups about three progress steps into each entry.
        // Progress 3 gives 1.08 and index 1, progress 4 gives 1.44 and still index 1, and progress
        // 5 gives 1.80 and index 2.
        temperatureStep = (int) Math.round((double) tempbar.getProgress() / 2.78);
        temperatureIndex = temperatureStep;
        int paletteRed = AdjustState.temperatureTints.get(temperatureIndex).red();
        int paletteGreen = AdjustState.temperatureTints.get(temperatureIndex).green();
        int paletteBlue = AdjustState.temperatureTints.get(temperatureIndex).blue();
        // Each channel is scaled by its tint value over 255, with no offset. At index 36,
        // (255,161,72), blue drops to 72/255, about 0.28, while red stays at 1.
        temperatureMatrix = new ColorMatrix();
        temperatureMatrix.set(new float[]{
                ((float) paletteRed) / 255.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, ((float) paletteGreen) / 255.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, ((float) paletteBlue) / 255.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
        // The tint is set on the ImageView, not baked into any bitmap. Other slider changes swap
        // the view's bitmap but keep this tint. Next captures mainFrame by drawing it, so the tint
        // is included in AdjustState.resultBitmap.
        originalImageView.setColorFilter(new ColorMatrixColorFilter(temperatureMatrix));
    }

    /**
     * Glow stage of the second chain. It applies the same scale as applyGlow but reads
     * contrastBitmap and writes finalGlowBitmap for applyLightness, so applyContrastBrightness
     * must run first.
     */
    public void applyGlowFilter() {
        int glowIntensity = glowbar.getProgress() + 250;
        ColorMatrix matrix = new ColorMatrix();
        matrix.set(new float[]{
                ((float) glowIntensity) / 255.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, ((float) glowIntensity) / 255.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, ((float) glowIntensity) / 255.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
        Bitmap glowBitmapTemp = Bitmap.createBitmap(contrastBitmap.getWidth(), contrastBitmap.getHeight(), contrastBitmap.getConfig());
        Canvas canvas = new Canvas(glowBitmapTemp);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(contrastBitmap, 0.0f, 0.0f, paint);
        finalGlowBitmap = Bitmap.createBitmap(contrastBitmap.getWidth(), contrastBitmap.getHeight(), contrastBitmap.getConfig());
        Canvas canvas2 = new Canvas(finalGlowBitmap);
        ColorMatrix matrix2 = new ColorMatrix();
        Paint paint2 = new Paint();
        paint2.setColorFilter(new ColorMatrixColorFilter(matrix2));
        canvas2.drawBitmap(glowBitmapTemp, 0.0f, 0.0f, paint2);
    }

    /**
     * Contrast and brightness stage of the second chain. It builds the same matrix as
     * applyBrightnessContrast, reads saturationBitmap and writes contrastBitmap, so
     * applyDesaturateAndSaturation must run first.
     */
    public void applyContrastBrightness() {
        float brightnessOffset = ((float) brightbar.getProgress()) - 65.0f;
        float contrastFactor = 1.0f + (((float) contbar.getProgress()) / 100.0f);
        // Publishes the same two AdjustState values that applyBrightnessContrast sets, so
        // whichever chain ran last decides what is stored.
        AdjustState.brightnessProgress = brightbar.getProgress();
        AdjustState.contrastProgress = contbar.getProgress();
        contrastMatrix = new ColorMatrix(new float[]{
                contrastFactor, 0.0f, 0.0f, 0.0f, brightnessOffset,
                0.0f, contrastFactor, 0.0f, 0.0f, brightnessOffset,
                0.0f, 0.0f, contrastFactor, 0.0f, brightnessOffset,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
        Bitmap contrastBitmapTemp = Bitmap.createBitmap(saturationBitmap.getWidth(), saturationBitmap.getHeight(), saturationBitmap.getConfig());
        Canvas canvas = new Canvas(contrastBitmapTemp);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(contrastMatrix));
        canvas.drawBitmap(saturationBitmap, 0.0f, 0.0f, paint);
        // Identity pass into contrastBitmap, which applyGlowFilter reads next.
        contrastBitmap = Bitmap.createBitmap(saturationBitmap.getWidth(), saturationBitmap.getHeight(), saturationBitmap.getConfig());
        Canvas canvas2 = new Canvas(contrastBitmap);
        ColorMatrix matrix = new ColorMatrix();
        Paint paint2 = new Paint();
        paint2.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas2.drawBitmap(contrastBitmapTemp, 0.0f, 0.0f, paint2);
    }
}
