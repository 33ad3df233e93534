package branolor.remove.unwantedobject.popularappstudio;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Pictures and looper steps that the screen tests share. */
public final class TestSupport {
    /**
     * The class holds only static helpers.
     */
    private TestSupport() {
    }

    /** A plain picture of one colour with a square of another at (left, top). */
    public static Bitmap picture(int size, int background, int square, int left, int top, int side) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(background);
        // The square must fit inside size, or setPixel throws. A side of 0 draws no square.
        for (int y = top; y < top + side; y++) {
            for (int x = left; x < left + side; x++) {
                bitmap.setPixel(x, y, square);
            }
        }
        return bitmap;
    }

    public static File write(Bitmap bitmap, File file, Bitmap.CompressFormat format) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 100, which PNG ignores.
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    /** Runs the main looper far enough for posted work and the next frames. */
    public static void settle() {
        // A fixed 100 ms of looper time runs what was posted and the next frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Settles the looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms make the ten seconds. The sleep lets background threads progress,
        // and idle() then runs what they posted.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more, so the result of the last round still counts.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }

    /**
     * For example, (120, 121, 122) counts as grey, while (120, 123, 120) does not.
     */
    public static boolean isGrey(int color) {
        return Math.abs(Color.red(color) - Color.green(color)) <= 2 && Math.abs(Color.green(color) - Color.blue(color)) <= 2;
    }
}
