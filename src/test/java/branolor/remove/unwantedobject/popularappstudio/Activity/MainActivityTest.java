/*
 * Robolectric tests of the home screen: loading its ads, the offline retry dialog, going to the
 * creations and exit screens, and picking a photo. home() starts the screen, settles the looper,
 * checks the permission request and empties the started-activity queue, so later checks see only
 * intents the test itself causes. pick() presses Pick photo, answers the ACTION_PICK request with
 * the given Uri and returns whatever screen that opens. MediaRows answers queries for the "media"
 * authority, so a media-store Uri resolves to a real file, while an unknown content Uri is served
 * only as a stream.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import com.touch.retouch.remove.object.unwanted.content.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import branolor.remove.unwantedobject.popularappstudio.Service.Popular_Start;
import branolor.remove.unwantedobject.popularappstudio.Subfile.ImagePathUtils;

import static branolor.remove.unwantedobject.popularappstudio.TestSupport.picture;
import static branolor.remove.unwantedobject.popularappstudio.TestSupport.settle;
import static branolor.remove.unwantedobject.popularappstudio.TestSupport.write;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /** The media store's rows: every query names the one file that the test sets. */
    public static class MediaRows extends ContentProvider {
        /**
         * Static so a test can set the path before Robolectric creates the provider instance that
         * reads it.
         */
        static String data;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row is built with exactly the requested columns. "_data" gets the test's path
            // and every other column gets "0", so the projection {"_id", "_data"} yields {"0",
            // path}.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = projection[i].equals("_data") ? data : "0";
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as a JPEG.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static Popular_MainActivity home() {
        Popular_MainActivity activity = Robolectric.setupActivity(Popular_MainActivity.class);
        settle();
        // Index 1 of the last request must be WRITE_EXTERNAL_STORAGE, so the home screen asks for
        // at least two permissions in one request.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
        // Clears intents started during setup so they are not mistaken for ones the test causes.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** Picks the Uri through the Pick photo button and returns the screen that it opened. */
    private static Intent pick(Popular_MainActivity activity, Uri uri) {
        activity.findViewById(R.id.btnPickPhoto).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        // The picked image comes back as the result intent's data, as a picker would return it.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        // Null when the result led to no screen.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeScreenLoadsItsAdsAndOpensCreationsAndExit() {
        Popular_MainActivity activity = home();
        // One child in the container means the native ad view was added.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
        // The progress dialog must be closed once loading is done.
        assertFalse(activity.progressDialog.isShowing());
        assertTrue(Popular_MainActivity.adsEnabled);
        assertTrue(Popular_MainActivity.interstitialAd.isAdLoaded());

        activity.findViewById(R.id.btnMyCreations).performClick();
        assertEquals(Popular_MyCreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Back on the home screen goes to Popular_Start, not straight out of the app.
        activity.onBackPressed();
        assertEquals(Popular_Start.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkRetryDialogShowsAndRetryLoadsAgain() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline check.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Popular_MainActivity activity = home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Offline, the native ad is not added.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void contentImageWithoutPathIsCopiedToShareFolderAndOpensRemover() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture(40, Color.BLUE, Color.YELLOW, 10, 10, 20).compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        Uri uri = Uri.parse("content://com.example.photos/picked/7");
        // An unknown authority offers no file path, so the resolver can only hand over these JPEG
        // bytes as a stream.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));

        Intent opened = pick(home(), uri);

        // The home screen copies such a picture to share_t.jpg in the share folder and hands that
        // path to the remover.
        String copy = ImagePathUtils.getShareDir() + File.separator + "share_t.jpg";
        assertEquals(Popular_BranoLorActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(copy, Popular_BranoLorActivity.imageSource);
        // A non-empty copy shows the stream's bytes were written out.
        assertTrue(new File(copy).length() > 0);
    }

    @Test
    public void mediaImageOpensRemoverOnItsFile() throws Exception {
        File file = write(picture(40, Color.RED, Color.GREEN, 5, 5, 10), new File(RuntimeEnvironment.getApplication().getCacheDir(), "media.jpg"), Bitmap.CompressFormat.JPEG);
        MediaRows.data = file.getAbsolutePath();
        // Registers MediaRows under the "media" authority, so the Uri below is answered with the
        // test file's path.
        Robolectric.setupContentProvider(MediaRows.class, "media");

        Intent opened = pick(home(), Uri.parse("content://media/external/images/media/12"));

        assertEquals(Popular_BranoLorActivity.class.getName(), opened.getComponent().getClassName());
        // For a media Uri the remover gets the original file's path, with no copy made.
        assertEquals(file.getAbsolutePath(), Popular_BranoLorActivity.imageSource);
    }

    @Test
    public void cancelledPickDoesNothingAndEmptyPickShowsErrorToast() {
        Popular_MainActivity activity = home();
        activity.findViewById(R.id.btnPickPhoto).performClick();
        // A cancelled pick opens nothing and shows no toast.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // Uri.EMPTY as the picked data leads to the error toast and no screen.
        Intent opened = pick(activity, Uri.EMPTY);
        assertEquals(null, opened);
        assertEquals(activity.getString(R.string.text_error), ShadowToast.getTextOfLatestToast());
    }
}
