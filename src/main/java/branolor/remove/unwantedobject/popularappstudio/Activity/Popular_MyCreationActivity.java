/*
 * onCreate scans the folder once, keeps only regular files, sorts them and stores their absolute
 * paths in the static imagePaths, which the two-column grid adapter displays. The positions passed
 * to onShare and onDelete index that same list. Deletion is left to DeleteImageClickListener,
 * which receives this activity and the position.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.touch.retouch.remove.object.unwanted.content.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import branolor.remove.unwantedobject.popularappstudio.Service.AdConfig;
import branolor.remove.unwantedobject.popularappstudio.Subfile.AdjustState;
import branolor.remove.unwantedobject.popularappstudio.adapter.CreationsAdapter;

/**
 * Lists the saved pictures in external storage / AdjustState.removerTitle, to open, share or
 * delete.
 */
public class Popular_MyCreationActivity extends AppCompatActivity implements CreationsAdapter.CreationActionListener {
    /**
     * Static and rebuilt in each onCreate, so classes in this package see the list of the most
     * recently created screen.
     */
    static ArrayList<String> imagePaths = new ArrayList<>();

    CreationsAdapter adapter;
    NativeAd nativeAd;
    NativeAdLayout nativeAdLayout;
    LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        imagePaths = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty.
        File[] files = new File(Environment.getExternalStorageDirectory(), AdjustState.removerTitle).listFiles(File::isFile);
        if (files != null) {
            // File ordering compares path names as text, so names sort alphabetically rather than
            // by date.
            Arrays.sort(files);
            for (File file : files) {
                imagePaths.add(file.getAbsolutePath());
            }
        }
        // An empty folder still gets an empty grid; only the toast tells the user.
        if (imagePaths.isEmpty()) {
            Toast.makeText(this, "No Image Found..", Toast.LENGTH_SHORT).show();
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.creationList);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CreationsAdapter(this, this, imagePaths);
        list.setAdapter(adapter);
        nativeAd = new NativeAd(this, AdConfig.nativeAdId);
        nativeAd.setAdListener(new MyCreationNativeAdListener(this));
        nativeAd.loadAd();
    }

    @Override
    public void onShare(int position) {
        Popular_ShareActivity.shareImage(this, imagePaths.get(position));
    }

    @Override
    public void onDelete(int position) {
        // Cancel has no listener, so it only closes the dialog; Delete hands the position on.
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage("Delete this picture?")
                .setPositiveButton("Delete", new DeleteImageClickListener(this, position))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
