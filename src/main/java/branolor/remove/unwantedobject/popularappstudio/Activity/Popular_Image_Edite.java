/*
 * Shows the picture named by AdjustState.outputPath in a square frame and lets the user tint it
 * with colour filters, send it to an adjust screen and save it. Filters come from a row of preview
 * thumbnails or from a horizontal list, and both routes call the same EffectFilters methods on
 * mainImage. Static fields in AdjustState carry data between screens: outputPath comes in,
 * resultBitmap goes to and comes back from the adjust screen and is set before the share screen
 * opens, and sourcePath holds the saved file's path. Saving captures the frame, trims its
 * transparent edges, writes a JPEG, and then hands off to the share screen, possibly showing an
 * interstitial ad. onCreate must assign mainFrame, mainImage and effect_list before the bind and
 * setup methods run, because those methods use them.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.touch.retouch.remove.object.unwanted.content.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import branolor.remove.unwantedobject.popularappstudio.Service.AdConfig;
import branolor.remove.unwantedobject.popularappstudio.Subfile.AdjustState;
import branolor.remove.unwantedobject.popularappstudio.Subfile.EffectFilters;
import branolor.remove.unwantedobject.popularappstudio.Subfile.HorizontalListView;

/**
 * The activity is itself the click listener for most of its views, and onClick picks the action by
 * view id, so a new clickable view needs both a setOnClickListener(this) call and a case there.
 */
public class Popular_Image_Edite extends AppCompatActivity implements View.OnClickListener {

    /**
     * Container captured by the adjust button; mainFrame is captured by the save button.
     */
    FrameLayout imageFrame;
    LinearLayout llMainSticker, ll_Adjust, overlay_lin, effect_lin, effect;
    ImageView frame, Hl_BtnBack, save;
    HorizontalListView over_HL;
    private HorizontalListView effect_list;
    GridView HLSticker;
    SeekBar seek;
    Animation slide_down;
    ArrayList<Object> arrayList = new ArrayList<>();
    ArrayList<Integer> pendingList = new ArrayList<>();
    private AdView adView;
    private ImageView ef_original;
    private ImageView ef1;
    private ImageView ef2;
    private ImageView ef3;
    private ImageView ef4;
    private ImageView ef5;
    private ImageView ef6;
    private ImageView ef7;
    private ImageView ef8;
    private ImageView ef9;
    private ImageView ef10;
    private ImageView ef11;
    private ImageView ef12;
    private ImageView ef13;
    private ImageView ef14;
    private ImageView ef15;
    private ImageView ef16;
    private ImageView ef17;
    private ImageView ef18;
    private ImageView ef19;
    private ImageView ef20;
    private ImageView ef21;
    private ImageView ef22;
    int defaultProgress=30;

    /**
     * The views, lists and counters declared from here on are not read by any method shown in this
     * class.
     */
    ArrayList<Integer> listSticker = new ArrayList<>();
    String fonts[] = {
            "Akhenaton.ttf",
            "Albatross.ttf",
            "Always Forever.ttf",
            "Champignon.ttf",
            "JeboyFree.ttf",
            "Papercutting.ttf",
            "ShindlerFont.TTF",
            "Rondelle.ttf",
            "Sofia_Regular.ttf",
            "Impregnable_Personal_Use_Only.ttf",
            "RegimeChange.ttf",
            "SEASRN__.ttf"};
    /**
     * Toolbar row that is made visible again when the sticker panel is closed with HlBack.
     */
    private LinearLayout mc_tb;

    /**
     * Draws the view into an ARGB_8888 bitmap of its current size, then trims fully transparent
     * borders. The view must already be laid out, because Bitmap.createBitmap throws on a width or
     * height of zero. The result can be null if no pixel has any alpha.
     */
    private Bitmap captureView(View v) {
        Bitmap createBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(createBitmap));
        return cropToContent(createBitmap);
    }

    /**
     * Writes the bitmap as a JPEG into the shared folder on external storage and records its path
     * in AdjustState.sourcePath. That path is set before the write, so it holds the name even
     * if writing fails. Returns whether the file was written.
     */
    private boolean saveImageInCache(Bitmap bitmap) {
        // Both the directory and the file name are built under the external storage root, so
        // sourcePath and outFile name the same file.
        Log.v("TAG", "saveImageInCache is called");
        File path = Environment.getExternalStorageDirectory();
        File dir = new File(path.getAbsolutePath() + "/" + AdjustState.removerTitle);
        // mkdirs returns false when the folder already exists, so its result is not checked. A
        // real failure only shows up later when the stream is opened.
        dir.mkdirs();
        // Names have one-second resolution, so two saves in the same second produce the same name,
        // and the second write replaces the first file.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File outFile = new File(dir, fileName);
        String cacheUri = "file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AdjustState.removerTitle + "/" + fileName;
        AdjustState.sourcePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AdjustState.removerTitle + "/" + fileName;
        Log.d("cache uri=", cacheUri);
        try {
            FileOutputStream outputStream = new FileOutputStream(outFile);
            // Quality 100 gives the least JPEG compression. If the capture came back null, this
            // call throws NullPointerException, which the catch below turns into a false result.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // Two scan requests are made for the same file, a legacy broadcast and a
            // MediaScannerConnection scan, so it shows up in gallery apps on different platform
            // levels. The completion callback is empty.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(AdjustState.sourcePath))));
            MediaScannerConnection.scanFile(this, new String[]{new File(AdjustState.sourcePath).getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String str, Uri uri) {
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Assumes onCreate has already assigned mainFrame, because this method registers the activity
     * as its click listener.
     */
    private void bindMainViews() {
        this.imageFrame = (FrameLayout) findViewById(R.id.uritobitmap);
        this.effect = (LinearLayout) findViewById(R.id.effect);
        this.effect.setOnClickListener(this);
        this.ll_Adjust = (LinearLayout) findViewById(R.id.ll_Adjust);
        this.ll_Adjust.setOnClickListener(this);
        this.mc_tb = (LinearLayout) findViewById(R.id.mc_tb);
        this.frame = (ImageView) findViewById(R.id.frame);
        this.overlay_lin = (LinearLayout) findViewById(R.id.overlay_lin);
        this.over_HL = (HorizontalListView) findViewById(R.id.over_hl);
        this.seek = (SeekBar) findViewById(R.id.seek);
        this.effect_lin = (LinearLayout) findViewById(R.id.effect_lin);
        this.mainFrame.setOnClickListener(this);
        this.HLSticker = (GridView) findViewById(R.id.HLSticker);
        this.llMainSticker = (LinearLayout) findViewById(R.id.llMainSticker);
        this.save = (ImageView) findViewById(R.id.save);
        this.save.setOnClickListener(this);
        this.Hl_BtnBack = (ImageView) findViewById(R.id.HlBack);
        this.Hl_BtnBack.setOnClickListener(this);
    }

    /**
     * Each thumbnail efN gets the filter that onClick applies to mainImage for the same id. Keep
     * the two mappings in step when adding or reordering filters.
     */
    private void bindEffectViews() {
        this.ef_original = (ImageView) findViewById(R.id.ef_original);
        this.ef_original.setOnClickListener(this);
        this.ef1 = (ImageView) findViewById(R.id.ef1);
        this.ef1.setOnClickListener(this);
        this.ef2 = (ImageView) findViewById(R.id.ef2);
        this.ef2.setOnClickListener(this);
        this.ef3 = (ImageView) findViewById(R.id.ef3);
        this.ef3.setOnClickListener(this);
        this.ef4 = (ImageView) findViewById(R.id.ef4);
        this.ef4.setOnClickListener(this);
        this.ef5 = (ImageView) findViewById(R.id.ef5);
        this.ef5.setOnClickListener(this);
        this.ef6 = (ImageView) findViewById(R.id.ef6);
        this.ef6.setOnClickListener(this);
        this.ef7 = (ImageView) findViewById(R.id.ef7);
        this.ef7.setOnClickListener(this);
        this.ef8 = (ImageView) findViewById(R.id.ef8);
        this.ef8.setOnClickListener(this);
        this.ef9 = (ImageView) findViewById(R.id.ef9);
        this.ef9.setOnClickListener(this);
        this.ef10 = (ImageView) findViewById(R.id.ef10);
        this.ef10.setOnClickListener(this);
        this.ef11 = (ImageView) findViewById(R.id.ef11);
        this.ef11.setOnClickListener(this);
        this.ef12 = (ImageView) findViewById(R.id.ef12);
        this.ef12.setOnClickListener(this);
        this.ef13 = (ImageView) findViewById(R.id.ef13);
        this.ef13.setOnClickListener(this);
        this.ef14 = (ImageView) findViewById(R.id.ef14);
        this.ef14.setOnClickListener(this);
        this.ef15 = (ImageView) findViewById(R.id.ef15);
        this.ef15.setOnClickListener(this);
        this.ef16 = (ImageView) findViewById(R.id.ef16);
        this.ef16.setOnClickListener(this);
        this.ef17 = (ImageView) findViewById(R.id.ef17);
        this.ef17.setOnClickListener(this);
        this.ef18 = (ImageView) findViewById(R.id.ef18);
        this.ef18.setOnClickListener(this);
        this.ef19 = (ImageView) findViewById(R.id.ef19);
        this.ef19.setOnClickListener(this);
        this.ef20 = (ImageView) findViewById(R.id.ef20);
        this.ef20.setOnClickListener(this);
        this.ef21 = (ImageView) findViewById(R.id.ef21);
        this.ef21.setOnClickListener(this);
        this.ef22 = (ImageView) findViewById(R.id.ef22);
        this.ef22.setOnClickListener(this);

        // Apply each filter to its preview thumbnail
        EffectFilters.applyIdentity(ef_original);
        EffectFilters.applyGrayscale(ef1);
        EffectFilters.applySepia(ef2);
        EffectFilters.applyHighContrast(ef3);
        EffectFilters.applyOverexposure(ef4);
        EffectFilters.applyBrightenDark(ef5);
        EffectFilters.applyDoubleBright(ef6);
        EffectFilters.applyDoubleBrightContrast(ef7);
        EffectFilters.applyInvertNegative(ef8);
        EffectFilters.applyFadeOut(ef9);
        EffectFilters.applyFade(ef10);
        EffectFilters.applyNegativeGrayscale(ef11);
        EffectFilters.applyLightFade(ef12);
        EffectFilters.applyBlackout(ef13);
        EffectFilters.applyVintage(ef14);
        EffectFilters.applyWarmGlow(ef15);
        EffectFilters.applySunset(ef16);
        EffectFilters.applyBoostRed(ef17);
        EffectFilters.applyGreenTint(ef18);
        EffectFilters.applyCoolTone(ef19);
        EffectFilters.applyWarmTone(ef20);
        EffectFilters.applyCyanFilter(ef21);
        EffectFilters.applyPurpleFilter(ef22);

        // Placeholder image for each preview
        ef_original.setImageResource(R.drawable.pic);
        ef1.setImageResource(R.drawable.pic);
        ef2.setImageResource(R.drawable.pic);
        ef3.setImageResource(R.drawable.pic);
        ef4.setImageResource(R.drawable.pic);
        ef5.setImageResource(R.drawable.pic);
        ef6.setImageResource(R.drawable.pic);
        ef7.setImageResource(R.drawable.pic);
        ef8.setImageResource(R.drawable.pic);
        ef9.setImageResource(R.drawable.pic);
        ef10.setImageResource(R.drawable.pic);
        ef11.setImageResource(R.drawable.pic);
        ef12.setImageResource(R.drawable.pic);
        ef13.setImageResource(R.drawable.pic);
        ef14.setImageResource(R.drawable.pic);
        ef15.setImageResource(R.drawable.pic);
        ef16.setImageResource(R.drawable.pic);
        ef17.setImageResource(R.drawable.pic);
        ef18.setImageResource(R.drawable.pic);
        ef19.setImageResource(R.drawable.pic);
        ef20.setImageResource(R.drawable.pic);
        ef21.setImageResource(R.drawable.pic);
        ef22.setImageResource(R.drawable.pic);



    }

    /**
     * Routes to the share screen. Without an active network it stops at a non-cancelable dialog
     * with a Retry button and leaves the progress dialog showing.
     */
    final void proceedToShare() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which is the only
        // offline case tested here. A connected-but-unusable network is not detected.
        if (activeNetwork == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage("Please check your internet connection.");
            builder.setPositiveButton("Retry", new EditorDialogClickListener(this));
            AlertDialog alertDialog = builder.show();
            alertDialog.setCancelable(false);
            return;
        }
        // With ads off, the progress dialog is closed before leaving so it is not left attached to
        // a finishing activity.
        if (!Popular_MainActivity.adsEnabled) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            startActivity(new Intent(this, Popular_ShareActivity.class));
            finish();
        } else if (Popular_MainActivity.interstitialAd.isAdLoaded()) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            startActivity(new Intent(this, Popular_ShareActivity.class));
            finish();
            Popular_MainActivity.interstitialAd.show();
        } else if (Popular_MainActivity.adsEnabled) {
            // Ads are on but not loaded yet, so this check is deferred by 500 ms to EditorRunnable
            // and the progress dialog stays up meanwhile.
            new Handler().postDelayed(new EditorRunnable(this), 500);
        } else {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            startActivity(new Intent(this, Popular_ShareActivity.class));
            finish();
        }
    }

    /**
     * Returns the smallest sub-bitmap holding every pixel whose alpha is non-zero, or null when
     * all pixels are transparent. Shifting the ARGB int right by 24 leaves the alpha byte,
     * sign-extended, so any alpha from 1 to 255 gives a non-zero value. Example: a 4x3 bitmap with
     * visible pixels only at (1,0) and (2,2) gives firstX 1, lastX 2, firstY 0, lastY 2, and so a
     * 2x3 crop starting at (1,0). Every pixel is read with getPixel, so the cost grows with width
     * times height.
     */
    Bitmap cropToContent(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The first bounds start past the far edge and the last bounds at -1, so the first visible
        // pixel sets all four.
        int firstX = width;
        int lastX = -1;
        int firstY = height;
        int lastY = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if ((bitmap.getPixel(x, y) >> 24) != 0) {
                    if (x < firstX) {
                        firstX = x;
                    }
                    if (x > lastX) {
                        lastX = x;
                    }
                    if (y < firstY) {
                        firstY = y;
                    }
                    if (y > lastY) {
                        lastY = y;
                    }
                }
            }
        }
        // Only an all-transparent bitmap leaves lastX at -1 below firstX, so this is the empty
        // case.
        if (lastX < firstX || lastY < firstY) {
            return null;
        }
        // The +1 turns inclusive end coordinates into a size, so one visible pixel yields a 1x1
        // bitmap.
        return Bitmap.createBitmap(bitmap, firstX, firstY, (lastX - firstX) + 1, (lastY - firstY) + 1);
    }

    private int selectedPosition = -1;
    private int selectedIndex = -1;

    private Random random = new Random();
    private ArrayList<View> effectViews = new ArrayList<>();
    private ArrayList<View> overlayViews = new ArrayList<>();
    private int counter=0;

    /**
     * Fills the horizontal effect list with identical icons. A tap applies a filter chosen by list
     * position, and the list has no thumbnails of its own.
     */
    public void setupEffectList() {
        ArrayList<Integer> effectItems = new ArrayList<>();
        effectItems.add(R.drawable.flower);
        effectItems.add(R.drawable.flower);
        effectItems.add(R.drawable.flower);
        effectItems.add(R.drawable.flower);
        effectItems.add(R.drawable.flower);
        effectItems.add(R.drawable.flower);
        effectItems.add(R.drawable.flower);
        effectItems.add(R.drawable.flower);
        effectItems.add(R.drawable.flower);
        effectItems.add(R.drawable.flower);
        effectItems.add(R.drawable.flower);
        effectItems.add(R.drawable.flower);
        effectItems.add(R.drawable.flower);
        effectItems.add(R.drawable.flower);
        effectItems.add(R.drawable.flower);
        effectItems.add(R.drawable.flower);
        effectItems.add(R.drawable.flower);

        EffectAdapter adapter = new EffectAdapter(Popular_Image_Edite.this, effectItems);
        effect_list.setAdapter(adapter);
        // Filters are applied straight to mainImage. Choosing one replaces the earlier one instead
        // of stacking, as long as EffectFilters sets the view's filter rather than changing its
        // pixels.
        effect_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position N applies the same filter as thumbnail efN, with position 0 as the
                // identity filter.
                if(position==0){
                    EffectFilters.applyIdentity(mainImage);
                }
                if(position==1){
                    EffectFilters.applyGrayscale(mainImage);
                }
                if(position==2){
                    EffectFilters.applySepia(mainImage);
                }
                if(position==3){
                    EffectFilters.applyHighContrast(mainImage);
                }
                if(position==4){
                    EffectFilters.applyOverexposure(mainImage);
                }
                if(position==5){
                    EffectFilters.applyBrightenDark(mainImage);
                }
                if(position==6){
                    EffectFilters.applyDoubleBright(mainImage);
                }
                if(position==7){
                    EffectFilters.applyDoubleBrightContrast(mainImage);
                }
                if(position==8){
                    EffectFilters.applyInvertNegative(mainImage);
                }
                if(position==9){
                    EffectFilters.applyFadeOut(mainImage);
                }
                if(position==10){
                    EffectFilters.applyFade(mainImage);
                }
                if(position==11){
                    EffectFilters.applyNegativeGrayscale(mainImage);
                }
                if(position==12){
                    EffectFilters.applyLightFade(mainImage);
                }
                if(position==13){
                    EffectFilters.applyBlackout(mainImage);
                }
                if(position==14){
                    EffectFilters.applyVintage(mainImage);
                }
                if(position==15){
                    EffectFilters.applyWarmGlow(mainImage);
                }
                if(position==16){
                    EffectFilters.applySunset(mainImage);
                }
                if(position==17){
                    EffectFilters.applyBoostRed(mainImage);
                }
                if(position==18){
                    EffectFilters.applyGreenTint(mainImage);
                }
                if(position==19){
                    EffectFilters.applyCoolTone(mainImage);
                }
                if(position==20){
                    EffectFilters.applyWarmTone(mainImage);
                }
            }
        });
    }


    /**
     * Only request code 1, from the adjust button, is handled. It shows AdjustState.resultBitmap on
     * the main image, and any other code is ignored. resultCode is not checked, so a cancelled
     * adjust screen still resets the image to that bitmap.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                mainImage.setImageBitmap(AdjustState.resultBitmap);
                break;
            default:
                return;
        }
    }




    FrameLayout mainFrame;
    ImageView mainImage, backImage;
    Uri imageUri;
    ProgressDialog progressDialog;

    /**
     * The fade transition is set after super.onBackPressed so it replaces the default exit
     * animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Taps on the main frame are caught here but do nothing.
            case R.id.FLmain:

                break;
            // Order matters here. The capture must happen before the file is saved, and
            // AdjustState.resultBitmap must be set before the share screen opens.
            case R.id.save:
                progressDialog.show();
                // The whole main frame, with any overlays in it, is captured and trimmed. That
                // trimmed bitmap is both the saved file and what the share screen gets.
                AdjustState.resultBitmap = captureView(mainFrame);
                if (saveImageInCache(AdjustState.resultBitmap)) {
                    proceedToShare();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(this, "Could not save the picture.", Toast.LENGTH_SHORT).show();
                }
                break;
            // Closes the sticker panel with a slide-down animation and brings the toolbar back.
            // The panel is hidden at once, and the animation still plays on it.
            case R.id.HlBack:
                this.slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_down);
                this.llMainSticker.setVisibility(View.GONE);
                this.llMainSticker.startAnimation(this.slide_down);
                this.mc_tb.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_Adjust:
                // The capture is handed over through AdjustState.resultBitmap. Request code 1 is
                // what onActivityResult matches to put the adjusted bitmap back.
                AdjustState.resultBitmap = captureView(imageFrame);
                startActivityForResult(new Intent(this, Popular_AdjustActivity.class), 1);
                // The other panels are hidden so that on return only the updated main image is in
                // view.
                this.overlay_lin.setVisibility(View.GONE);
                this.effect_lin.setVisibility(View.GONE);
                this.llMainSticker.setVisibility(View.GONE);

                break;

            // Opens the effect panel and closes the overlay panel, so only one of the two is
            // visible at a time.
            case R.id.effect:
                this.overlay_lin.setVisibility(View.GONE);
                this.effect_lin.setVisibility(View.VISIBLE);
                this.effect_list.setVisibility(View.VISIBLE);
                break;

            // Each thumbnail case applies its filter to the full-size main image, not to the
            // thumbnail.
            case R.id.ef_original:
                EffectFilters.applyIdentity(mainImage);
                break;
            case R.id.ef1:
                EffectFilters.applyGrayscale(mainImage);
                break;
            case R.id.ef2:
                EffectFilters.applySepia(mainImage);
                break;
            case R.id.ef3:
                EffectFilters.applyHighContrast(mainImage);
                break;
            case R.id.ef4:
                EffectFilters.applyOverexposure(mainImage);
                break;
            case R.id.ef5:
                EffectFilters.applyBrightenDark(mainImage);
                break;
            case R.id.ef6:
                EffectFilters.applyDoubleBright(mainImage);
                break;
            case R.id.ef7:
                EffectFilters.applyDoubleBrightContrast(mainImage);
                break;
            case R.id.ef8:
                EffectFilters.applyInvertNegative(mainImage);
                break;
            case R.id.ef9:
                EffectFilters.applyFadeOut(mainImage);
                break;
            case R.id.ef10:
                EffectFilters.applyFade(mainImage);
                break;
            case R.id.ef11:
                EffectFilters.applyNegativeGrayscale(mainImage);
                break;
            case R.id.ef12:
                EffectFilters.applyLightFade(mainImage);
                break;
            case R.id.ef13:
                EffectFilters.applyBlackout(mainImage);
                break;
            case R.id.ef14:
                EffectFilters.applyVintage(mainImage);
                break;
            case R.id.ef15:
                EffectFilters.applyWarmGlow(mainImage);
                break;
            case R.id.ef16:
                EffectFilters.applySunset(mainImage);
                break;
            case R.id.ef17:
                EffectFilters.applyBoostRed(mainImage);
                break;
            case R.id.ef18:
                EffectFilters.applyGreenTint(mainImage);
                break;
            case R.id.ef19:
                EffectFilters.applyCoolTone(mainImage);
                break;
            case R.id.ef20:
                EffectFilters.applyWarmTone(mainImage);
                break;
            case R.id.ef21:
                EffectFilters.applyCyanFilter(mainImage);
                break;
            case R.id.ef22:
                EffectFilters.applyPurpleFilter(mainImage);
                break;


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image__edite);

        // The banner is created with the configured placement id and added to its container before
        // loading, so it has a place on screen when the ad arrives.
        adView = new AdView(this, AdConfig.bannerAdId, AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(adView);
        adView.loadAd();


        // Created here because the save path and proceedToShare call show, isShowing and dismiss
        // on it and expect it to be non-null.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait");
        backImage = findViewById(R.id.back);
        backImage.setOnClickListener(new BackClickListener(this));

        Display display = getWindowManager().getDefaultDisplay();
        mainFrame = findViewById(R.id.FLmain);
        mainImage = findViewById(R.id.main_image);
        // Width is used for both sides, so the frame is a square as wide as the display. For
        // example, a 1080 px wide screen gives a 1080x1080 frame, centered.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(display.getWidth(), display.getWidth(), Gravity.CENTER);

        mainFrame.setLayoutParams(params);
        // AdjustState.outputPath must already be set by the screen that opens this one.
        // Uri.parse throws on null.
        imageUri = Uri.parse(AdjustState.outputPath);
        mainImage.setImageURI(imageUri);
        // Assigned before setupEffectList, which sets the adapter on it, and before any tap on the
        // effect button can make it visible.
        this.effect_list = findViewById(R.id.effectlist);
        bindMainViews();
        bindEffectViews();
        setupEffectList();
    }

    /**
     * Sends taps on the back image through onBackPressed, so they get the same fade transition and
     * finish as the system back key.
     */
    class BackClickListener implements View.OnClickListener {
        final Popular_Image_Edite activity;

        BackClickListener(Popular_Image_Edite activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.onBackPressed();
        }
    }


}
