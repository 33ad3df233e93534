package branolor.remove.unwantedobject.popularappstudio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import branolor.remove.unwantedobject.popularappstudio.Service.AdConfig;
import recommendation.RecommendationServer;

/**
 * Starts the app under Robolectric: the recommendation stand-in on loopback, then the activity
 * that the manifest names MAIN/LAUNCHER, and writes a PNG of its window to target/screens/.
 * Left out of the test run; see the README for its command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        try (RecommendationServer server = new RecommendationServer()) {
            AdConfig.apiUrl = server.url();
            AdConfig.imageBaseUrl = server.url() + "images/";
            Context context = RuntimeEnvironment.getApplication();
            // The launch intent comes from the manifest, so this works for whichever activity is
            // MAIN/LAUNCHER. It is null if there is none, which fails on the next line.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // asSubclass throws if the named class is not an Activity.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // A second of looper time lets the ads answer and the next frame lay the window out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View window = activity.getWindow().getDecorView();
            // The window's size comes from layout after the idle. A zero width or height makes
            // createBitmap throw.
            Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(screen));
            // This relative path resolves against the working directory of the test run.
            File png = new File("target/screens/" + launcher.getSimpleName() + ".png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote " + png.getAbsolutePath());
        }
    }
}
