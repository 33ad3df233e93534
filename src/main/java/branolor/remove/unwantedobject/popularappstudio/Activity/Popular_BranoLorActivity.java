/*
 * Decodes the file named by the static imageSource into a mutable picture, lays a transparent mark
 * bitmap of the same size over it, and turns touches into brush strokes on that mark. The picture
 * and the mark must keep equal dimensions, because continueProcessing reads both with the
 * picture's width and height. showBitmap keeps them paired by building the mark from the bitmap it
 * is given. The buttons open dialogs whose listeners receive this activity. continueProcessing
 * edits the picture in place, pass by pass, and saveAndEdit hands the result's path on through
 * AdjustState.outputPath.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.touch.retouch.remove.object.unwanted.content.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import branolor.remove.unwantedobject.popularappstudio.Service.AdConfig;
import branolor.remove.unwantedobject.popularappstudio.Subfile.AdjustState;
import branolor.remove.unwantedobject.popularappstudio.Subfile.ImagePathUtils;

/**
 * The remover: the user paints a mark over an object, and Remove fills the marked pixels from
 * their surroundings, one ring at a time from the edge of the mark inward.
 */
public class Popular_BranoLorActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * This is read once when the class is initialised, so later changes to AdjustState.removeTitle
     * don't reach it.
     */
    public static String appName = AdjustState.removeTitle;
    /**
     * Points at the most recently created remover; it is assigned in onCreate and is not cleared
     * in this class.
     */
    public static Popular_BranoLorActivity instance;
    /**
     * Created anew in each onCreate. inMutable is needed because continueProcessing writes into
     * the decoded bitmap with setPixels, which an immutable bitmap refuses.
     */
    public static BitmapFactory.Options bitmapOptions;
    /**
     * Must be set before the activity starts, since onCreate decodes it at once. If decodeFile
     * can't read the file it returns null, and showBitmap dereferences that result.
     */
    public static String imageSource;

    /**
     * Package-visible so that dialog listeners and tests in this package can read the picture.
     * Pixel i of the mark belongs to pixel i of this bitmap.
     */
    Bitmap bitmap;
    /**
     * A pixel counts as marked when its whole ARGB value is nonzero; zero (transparent) means
     * unmarked.
     */
    private Bitmap markBitmap;
    private Canvas markCanvas;
    private final Paint brush = new Paint();
    /**
     * Holds the last touch in picture coordinates; a MOVE draws from here to the new point.
     */
    private final float[] lastPoint = new float[2];
    private ImageView photoView;
    private ImageView markView;
    /**
     * Created on the thread that builds the activity, so posted passes run on the UI thread one
     * message at a time, and the views can redraw between rings.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branolor);
        instance = this;
        AdConfig.removerOpen = true;
        photoView = (ImageView) findViewById(R.id.photo);
        markView = (ImageView) findViewById(R.id.mark);
        markView.setOnTouchListener(this);
        findViewById(R.id.btnRemove).setOnClickListener(this);
        findViewById(R.id.btnReset).setOnClickListener(this);
        findViewById(R.id.btnSize).setOnClickListener(this);
        findViewById(R.id.btnNext).setOnClickListener(this);
        // A translucent red shows the photo through the mark; any painted pixel counts as marked.
        brush.setColor(0x80FF0000);
        // With a round cap, the single drawPoint on ACTION_DOWN paints a filled dot as wide as the
        // stroke.
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeCap(Paint.Cap.ROUND);
        brush.setStrokeJoin(Paint.Join.ROUND);
        bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = 1;
        bitmapOptions.inMutable = true;
        bitmap = decodeSampled(imageSource, bitmapOptions);
        showBitmap(bitmap);
    }

    Bitmap decodeSampled(String path, BitmapFactory.Options options) {
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Shows the picture and starts an empty mark of its size.
     */
    void showBitmap(Bitmap bmp) {
        photoView.setImageBitmap(bmp);
        // A new bitmap starts fully transparent, and the new canvas replaces the old one, so
        // earlier strokes are dropped whenever a picture is shown again.
        markBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        markCanvas = new Canvas(markBitmap);
        markView.setImageBitmap(markBitmap);
    }

    void resetEditing() {
        // Zeroing every pixel makes each one unmarked for continueProcessing.
        markBitmap.eraseColor(Color.TRANSPARENT);
        markView.invalidate();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Inverting the image matrix turns view coordinates into picture pixels. With a scale of 3
        // and a vertical offset of 60, a touch at (150, 210) maps to (50, 50).
        Matrix inverse = new Matrix();
        markView.getImageMatrix().invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The brush is 30 dp wide on screen, whatever the picture's scale.
            float[] values = new float[9];
            markView.getImageMatrix().getValues(values);
            // Dividing by the horizontal scale converts screen pixels to picture pixels: a density
            // of 2 and a scale of 3 give 60 / 3 = 20 picture pixels.
            brush.setStrokeWidth(30 * getResources().getDisplayMetrics().density / values[Matrix.MSCALE_X]);
            markCanvas.drawPoint(point[0], point[1], brush);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Other actions, such as ACTION_UP, draw nothing but still update lastPoint below.
            markCanvas.drawLine(lastPoint[0], lastPoint[1], point[0], point[1], brush);
        }
        lastPoint[0] = point[0];
        lastPoint[1] = point[1];
        markView.invalidate();
        // Returning true claims the gesture, so the view keeps receiving its MOVE and UP events.
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnRemove) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage("Remove the marked area?")
                    .setPositiveButton(R.string.remove, new BranoLorAlertListener(this))
                    .show();
        } else if (id == R.id.btnReset) {
            resetEditing();
        } else if (id == R.id.btnSize) {
            // The listener gets the index of the chosen item, so the order of these labels fixes
            // which size each index means.
            new AlertDialog.Builder(this)
                    .setItems(new String[]{"Current", "1/2", "1/4", "1/8"}, new SampleSizeDialogListener(this))
                    .show();
        } else if (id == R.id.btnNext) {
            new AlertDialog.Builder(this)
                    .setItems(new String[]{"Save and edit", "Cancel"}, new BranoLorOptionListener(this))
                    .show();
        }
    }

    /**
     * Fills one ring of marked pixels: each marked pixel with at least one known neighbour takes
     * the average colour of its known 8 neighbours. Posts itself again while marked pixels remain.
     */
    void continueProcessing() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] mark = new int[width * height];
        // Both arrays use the picture's width as their stride, which relies on the mark having the
        // picture's size.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        markBitmap.getPixels(mark, 0, width, 0, 0, width, height);
        // Holds the indices of pixels filled in this pass. There is at most one entry per pixel,
        // so width * height always fits.
        int[] filled = new int[width * height];
        int ringSize = 0;
        int remaining = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Unmarked pixels are left as they are; only marked ones get new colours.
                if (mark[y * width + x] == 0) {
                    continue;
                }
                int red = 0, green = 0, blue = 0, known = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = x + dx, ny = y + dy;
                        // A neighbour counts only if it lies inside the picture and is unmarked.
                        // The centre itself is marked, so it never contributes.
                        if (nx >= 0 && ny >= 0 && nx < width && ny < height && mark[ny * width + nx] == 0) {
                            int color = pixels[ny * width + nx];
                            red += Color.red(color);
                            green += Color.green(color);
                            blue += Color.blue(color);
                            known++;
                        }
                    }
                }
                // A marked pixel with no known neighbour lies deeper inside the mark and waits for
                // a later pass.
                if (known == 0) {
                    remaining++;
                } else {
                    filled[ringSize++] = y * width + x;
                    // Integer averages truncate and alpha becomes 255: three known neighbours with
                    // red 240, 240 and 30 give 510 / 3 = 170.
                    pixels[y * width + x] = Color.rgb(red / known, green / known, blue / known);
                }
            }
        }
        // Cleared only after the whole ring is computed, so the ring reads known pixels alone.
        for (int i = 0; i < ringSize; i++) {
            mark[filled[i]] = 0;
        }
        // The picture and the shrunk mark are written back on every pass, so the views show
        // progress between passes.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        markBitmap.setPixels(mark, 0, width, 0, 0, width, height);
        photoView.invalidate();
        markView.invalidate();
        // Stopping when a pass fills nothing prevents an endless loop when the whole picture is
        // marked: then no pixel has a known neighbour, ringSize stays 0 and nothing is posted. A
        // square mark 20 pixels wide closes in about 10 passes, one pixel from each side per pass.
        if (remaining > 0 && ringSize > 0) {
            handler.post(new BranoLorRunnable(this));
        }
    }

    /**
     * Saves the picture as a JPEG in the cache folder and opens the editor on it.
     */
    void saveAndEdit() {
        // The timestamp in the name keeps each save in a separate file.
        File file = new File(ImagePathUtils.getCacheDir(), "removed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting. Try-with-resources closes the stream before
            // outputPath is set.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // On a write failure the screen stays open and AdjustState.outputPath keeps its
            // earlier value.
            Toast.makeText(this, R.string.text_error, Toast.LENGTH_SHORT).show();
            return;
        }
        AdjustState.outputPath = file.getAbsolutePath();
        startActivity(new Intent(this, Popular_Image_Edite.class));
    }
}
