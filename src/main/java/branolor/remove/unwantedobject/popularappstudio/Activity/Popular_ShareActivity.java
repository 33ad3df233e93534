/*
 * onCreate shows the picture whose path or URI is held in AdjustState.sourcePath and offers to
 * share it, so that field must be set before the screen starts. shareImage is static, so the
 * creations list reuses it for its own entries.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.touch.retouch.remove.object.unwanted.content.R;

import java.io.File;

import branolor.remove.unwantedobject.popularappstudio.Service.AdConfig;
import branolor.remove.unwantedobject.popularappstudio.Subfile.AdjustState;

/**
 * Shows the picture at AdjustState.sourcePath and shares it.
 */
public class Popular_ShareActivity extends AppCompatActivity {
    NativeAd nativeAd;
    NativeAdLayout nativeAdLayout;
    LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.shareImage)).setImageURI(Uri.parse(AdjustState.sourcePath));
        findViewById(R.id.btnShare).setOnClickListener(view -> shareImage(this, AdjustState.sourcePath));
        nativeAd = new NativeAd(this, AdConfig.nativeAdId);
        nativeAd.setAdListener(new ShareNativeAdListener(this));
        nativeAd.loadAd();
    }

    /**
     * Sends the picture, a plain path or a file URI, through the app's FileProvider, since file
     * URIs may not leave the app.
     */
    static void shareImage(Activity activity, String path) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(Uri.parse(path).getPath()));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without the read grant, the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}
