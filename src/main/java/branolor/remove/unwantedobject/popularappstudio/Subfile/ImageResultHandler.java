/*
 * Turns a picked image URI into a file path the listener can open, reporting through a
 * ResultListener that must also be the host Activity. setListener has to run before handleResult,
 * since it sets both fields. A URI with a resolvable path is checked with a bounds-only decode and
 * passed on with its orientation and code 701. Otherwise the bitmap is decoded via the content
 * resolver, saved as a JPEG in the share folder and passed on with a null orientation and code
 * 703.
 */
package branolor.remove.unwantedobject.popularappstudio.Subfile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.touch.retouch.remove.object.unwanted.content.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import branolor.remove.unwantedobject.popularappstudio.Activity.Popular_BranoLorActivity;

public class ImageResultHandler
{
    Activity hostActivity;
    ResultListener listener;

    public void handleResult(Uri selectedImg)
    {

        Bitmap bmp;
        ImagePathUtils.logWarning(Popular_BranoLorActivity.appName, "Activity.RESULT_OK");
        ImagePathUtils.logWarning(Popular_BranoLorActivity.appName, "uri = " + selectedImg.toString());

        // Uri.EMPTY is rejected before any query runs.
        if(selectedImg.equals(Uri.EMPTY)) {
            listener.onError(hostActivity.getString(R.string.text_error));
            return;
        }

        String orientation = ImagePathUtils.getOrientation(selectedImg, hostActivity);
        ImagePathUtils.logWarning(Popular_BranoLorActivity.appName, "Got the orientation");
        String path = ImagePathUtils.getPathFromUri(selectedImg, hostActivity);
        ImagePathUtils.logWarning(Popular_BranoLorActivity.appName, "Got the path!!! = " + path);

        if(path == null)
        {
            // No file path available: decode through the content resolver and store a local copy
            try
            {
                bmp = MediaStore.Images.Media.getBitmap(hostActivity.getContentResolver(), selectedImg);
                if (bmp == null)
                {
                    ImagePathUtils.logWarning(Popular_BranoLorActivity.appName, "bmp = null");
                    listener.onError(hostActivity.getString(R.string.text_error));
                    return;
                }

                ImagePathUtils.logWarning(Popular_BranoLorActivity.appName, "bmp w = " + bmp.getWidth() + ", h = " + bmp.getHeight());

                String shareDir = ImagePathUtils.getShareDir();
                shareDir += File.separator + "share_t.jpg";

                // Always writes the same share_t.jpg file, so each call overwrites the previous
                // copy.
                FileOutputStream out = new FileOutputStream(shareDir);
                if(!bmp.compress(Bitmap.CompressFormat.JPEG, 100, out))
                    ImagePathUtils.logWarning(Popular_BranoLorActivity.appName, "haven't saved");
                out.close();


                listener.onImageReady(shareDir, null, 703);

            }
            catch (FileNotFoundException e1)
            {
                ImagePathUtils.logWarning(Popular_BranoLorActivity.appName, "FileNotFoundException");
                e1.printStackTrace();
                return;
            }
            catch (IOException e1)
            {
                ImagePathUtils.logWarning(Popular_BranoLorActivity.appName, "IOException");
                e1.printStackTrace();
                return;
            }

            return;

        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = 1;
        // Only the header is parsed and no pixels are allocated. outMimeType stays null when the
        // file cannot be decoded as an image.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);
        if(options.outMimeType == null)
            listener.onError(hostActivity.getString(R.string.text_error));
        else
            listener.onImageReady(path, orientation, 701);

    }

    public void setListener(ResultListener resultListener)
    {
        this.listener = resultListener;
        // The cast throws ClassCastException unless the listener is an Activity, which
        // handleResult needs for strings and the content resolver.
        this.hostActivity = (Activity) listener;
    }
}
