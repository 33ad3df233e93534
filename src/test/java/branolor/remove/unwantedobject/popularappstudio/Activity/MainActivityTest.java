package branolor.remove.unwantedobject.popularappstudio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.ads.NativeAdLayout;
import com.touch.retouch.remove.object.unwanted.content.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void homeScreenLoadsItsNativeAd() {
        Popular_MainActivity activity = Robolectric.setupActivity(Popular_MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        NativeAdLayout container = activity.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        assertFalse(activity.progressDialog.isShowing());
        assertTrue(Popular_MainActivity.adsEnabled);
    }
}
