/*
 * A picked image's URI goes to ImageResultHandler, which answers through the ResultListener
 * callbacks. onImageReady stores the path in Popular_BranoLorActivity.imageSource before starting
 * the remover, and this order matters because the remover decodes that path in onCreate. onError
 * shows a toast. The static instance and interstitialAd let other screens reach this activity and
 * its interstitial, and interstitialAd is replaced on each loadAds call that finds a network.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.touch.retouch.remove.object.unwanted.content.R;

import branolor.remove.unwantedobject.popularappstudio.Service.AdConfig;
import branolor.remove.unwantedobject.popularappstudio.Service.Popular_Start;
import branolor.remove.unwantedobject.popularappstudio.Subfile.ImageResultHandler;
import branolor.remove.unwantedobject.popularappstudio.Subfile.ResultListener;

/**
 * Home screen: picks a photo for the remover, opens the saved creations, and loads the native ad
 * and the interstitial that the other screens show.
 */
public class Popular_MainActivity extends AppCompatActivity implements ResultListener, View.OnClickListener {
    /**
     * This request code is matched in onActivityResult to tell the picker's answer apart from
     * other results.
     */
    private static final int PICK_IMAGE = 1;

    public static Popular_MainActivity instance;
    public static boolean adsEnabled;
    public static InterstitialAd interstitialAd;

    String tag = "Popular_MainActivity";
    ProgressDialog progressDialog;
    NativeAd nativeAd;
    NativeAdLayout nativeAdLayout;
    LinearLayout adContainer;
    private final ImageResultHandler imageResultHandler = new ImageResultHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        // The listener is set in onCreate, before any picker result can arrive.
        imageResultHandler.setListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait");
        findViewById(R.id.btnPickPhoto).setOnClickListener(this);
        findViewById(R.id.btnMyCreations).setOnClickListener(this);
        // Storage permissions are requested on every creation, with request code 0.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        loadAds();
    }

    /**
     * With no active network it asks to retry; otherwise it loads the native ad into this screen
     * and the shared interstitial.
     */
    void loadAds() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // A null active network info means no default network is connected.
        if (cm.getActiveNetworkInfo() == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage("Please check your internet connection.");
            builder.setPositiveButton("Retry", new MainDialogClickListener(this));
            // Calling setCancelable(false) on the shown dialog stops Back and outside taps from
            // closing it, so Retry is the only way out.
            builder.show().setCancelable(false);
            return;
        }
        // Nothing in this class dismisses the progress dialog.
        progressDialog.show();
        // Each call creates new ad objects, so a retry replaces the earlier interstitial in the
        // static field.
        nativeAd = new NativeAd(this, AdConfig.nativeAdId);
        nativeAd.setAdListener(new MainNativeAdListener(this));
        nativeAd.loadAd();
        interstitialAd = new InterstitialAd(this, AdConfig.interstitialAdId);
        interstitialAd.setAdListener(new MainInterstitialAdListener(this));
        interstitialAd.loadAd();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnPickPhoto) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
        } else {
            startActivity(new Intent(this, Popular_MyCreationActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no OK result, and data is checked for null before getData is
        // read.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            imageResultHandler.handleResult(data.getData());
        }
    }

    @Override
    public void onImageReady(String path, String orientation, int requestCode) {
        // Only the path is used; the orientation and requestCode are ignored.
        Popular_BranoLorActivity.imageSource = path;
        startActivity(new Intent(this, Popular_BranoLorActivity.class));
    }

    @Override
    public void onError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Back opens the exit screen; this screen stays below it until the exit screen closes it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Popular_Start.class));
    }
}
