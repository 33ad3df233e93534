/*
 * Resolves image URIs to filesystem paths and EXIF-style orientation strings through MediaStore
 * queries, and builds app folders under external storage. getPathFromUri and getOrientation look
 * at the URI scheme and delegate to queries that read the first matching row. These queries use
 * managedQuery on pre-Honeycomb devices and a CursorLoader loaded synchronously on the calling
 * thread otherwise. File-scheme lookups match MediaStore's DATA column with a LIKE suffix pattern,
 * so '%' or '_' inside a name act as wildcards. Failures mostly collapse to null paths or an
 * orientation of "0".
 */
package branolor.remove.unwantedobject.popularappstudio.Subfile;

import android.app.Activity;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import branolor.remove.unwantedobject.popularappstudio.Activity.Popular_BranoLorActivity;

public class ImagePathUtils
{
    /**
     * Shared static cursor, reused by getDataPathFromUri, which closes it after reading.
     */
    private static Cursor cursor;

    /**
     * Builds the external-storage root plus the app name and creates any missing folders. The
     * mkdirs result is not checked, so the returned path may not exist.
     */
    public static String getAppDir()
    {
        String appDir = Environment.getExternalStorageDirectory().toString() + File.separator + Popular_BranoLorActivity.appName;

        File dirToCreate = new File(appDir);

        if (!dirToCreate.exists())
            dirToCreate.mkdirs();

        return appDir;
    }

    /**
     * Returns the dot-prefixed .temp/.share folder under the app directory, creating it on demand.
     * ImageResultHandler writes its decoded copy here.
     */
    public static String getShareDir()
    {
        String shareDir = Environment.getExternalStorageDirectory().toString() + File.separator + Popular_BranoLorActivity.appName + File.separator + ".temp" + File.separator + ".share";

        File dirToCreate = new File(shareDir);

        if (!dirToCreate.exists())
            dirToCreate.mkdirs();

        return shareDir;
    }

    /**
     * Follows the same pattern as getShareDir but returns the File object for .temp/.cache rather
     * than a string.
     */
    public static File getCacheDir()
    {
        String path = Environment.getExternalStorageDirectory().toString() + File.separator + Popular_BranoLorActivity.appName + File.separator + ".temp" + File.separator + ".cache";
        File dirToCreate = new File(path);

        if (!dirToCreate.exists())
            dirToCreate.mkdirs();

        return  dirToCreate;
    }

    /**
     * Reads the raw resource line by line and re-appends "\n" after each line, so the result
     * always ends with a newline. An empty resource gives "".
     */
    public static String readRawText(int myRaw, Context context)
    {
        InputStream resource = context.getResources().openRawResource(myRaw);

        BufferedReader in = new BufferedReader(new InputStreamReader(resource));

        String line;
        StringBuilder body = new StringBuilder();

        try
        {
            while ((line = in.readLine()) != null)
            {
                body.append(line);
                body.append("\n");
            }
            in.close();
        }

        catch (IOException e)
        {
            e.printStackTrace();
        }

        return body.substring(0);
    }

    public static void logWarning(String TAG, String message)
    {
        Log.w(TAG, message);

    }

    /**
     * Finds the first external image whose DATA column ends with fileName. A query with no rows
     * makes getString throw, which the catch turns into null.
     */
    private static String queryDataPath(String fileName, Activity activity)
    {
        String column = MediaStore.Images.Media.DATA;
        String[] proj = { column };
        String path = null;

        try
        {
            Cursor cursor;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            {
                // managedQuery ties the cursor to the activity lifecycle on old platforms.
                cursor = activity.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, column + " LIKE ?", new String[] { "%" + fileName }, null);

                int col_orient_index = cursor.getColumnIndexOrThrow(column);
                ImagePathUtils.logWarning(Popular_BranoLorActivity.appName, "col_orient_index = " + col_orient_index);
                cursor.moveToFirst();
                path = cursor.getString(col_orient_index);
                cursor.close();

                return path;
            }

            else
            {
                CursorLoader cl = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, column + " LIKE ?", new String[] { "%" + fileName }, null);
                cursor = cl.loadInBackground();
                cursor.moveToFirst();

                path = cursor.getString(cursor.getColumnIndexOrThrow(column));
                cursor.close();

                return path;
            }
        }
        catch (Exception e)
        {
            ImagePathUtils.logWarning(Popular_BranoLorActivity.appName, "Catched exception");
            return null;
        }

    }

    /**
     * Unlike queryDataPath, this has no try/catch, so a missing row or column throws to the
     * caller. getPathFromUri's catch absorbs it.
     */
    public static String getDataPathFromUri(Uri imgUri, Activity activity)
    {
        String path = null;

        String column = MediaStore.Images.Media.DATA;
        String[] proj = { column };

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
        {
            Cursor managedCursor = activity.managedQuery(imgUri, proj, null, null, null);
            int col_orient_index = managedCursor.getColumnIndexOrThrow(column);
            managedCursor.moveToFirst();
            path = managedCursor.getString(col_orient_index);
            managedCursor.close();
            return path;
        }

        else
        {
            CursorLoader cl = new CursorLoader(activity, imgUri, proj, null, null, null);
            // This branch assigns the shared static cursor rather than a local one.
            cursor = cl.loadInBackground();
            cursor.moveToFirst();
            path = cursor.getString(cursor.getColumnIndexOrThrow(column));
            cursor.close();
            return path;
        }

    }

    public static String getPathFromUri(Uri imgUri, Activity activity)
    {
        String path = null;

        try
        {
            if (imgUri.getScheme().equalsIgnoreCase("file"))
            {
                path = queryDataPath(imgUri.getPath(), activity);

                if(path == null)
                {
                    if (imgUri.getPath().contains("/sdcard"))
                    {
                        path = imgUri.getPath().substring(imgUri.getPath().indexOf("/sdcard"));
                    }
                }

                return path;
            }

            else
            {
                if (imgUri.getScheme().equalsIgnoreCase("content"))
                {
                    if (imgUri.toString().contains("content://media/external/images/media/"))
                    {
                        path = getDataPathFromUri(imgUri, activity);
                        logWarning(Popular_BranoLorActivity.appName, "path = " + path);
                        return path;
                    }

                    else
                    {
                        if(!imgUri.toString().contains("/sdcard"))
                            return null;

                        else
                        {
                            path = imgUri.toString().substring(imgUri.toString().indexOf("/sdcard"));
                            logWarning(Popular_BranoLorActivity.appName, "looking for a path = " + path);

                            // The trimmed "/sdcard..." string is used as a suffix pattern. The raw
                            // trimmed string is returned only when MediaStore has no match.
                            String tempPath = queryDataPath(path, activity);

                            if(tempPath == null)
                                return path;
                            else
                                return tempPath;
                        }

                    }

                }
            }

        }
        catch(Exception e)
        {
            return null;
        }


        // Reached only when the scheme is neither file nor content.
        return null;
    }

    /**
     * Reads the ORIENTATION column of the row the content URI points to. Any failure, including an
     * empty cursor, returns "0" instead of null.
     */
    public static String getOrientationFromUri(Uri selectedImage, Activity activity)
    {
        String orientation = null;

        try
        {
            String[] orientationColumn = { MediaStore.Images.Media.ORIENTATION };
            Cursor cur;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            {
                cur = activity.managedQuery(selectedImage, orientationColumn, null, null, null);
                int col_orient_index = cur.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
                cur.moveToFirst();
                orientation = cur.getString(col_orient_index);

                cur.close();

                return orientation;
            }

            else
            {
                CursorLoader cl = new CursorLoader(activity, selectedImage, orientationColumn, null, null, null);
                cur = cl.loadInBackground();
                cur.moveToFirst();
                orientation = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION));
                cur.close();

                return orientation;
            }

        }
        catch(Exception e)
        {
            orientation = "0";
        }

        return orientation;
    }

    /**
     * Locates the image by the same DATA suffix match as queryDataPath but reads ORIENTATION.
     * Failures also give "0".
     */
    public static String getOrientationFromPath(String fileName, Activity activity)
    {
        String orientation = null;

        try
        {
            String column = MediaStore.Images.Media.ORIENTATION;
            String[] proj = { column };
            Cursor cursor;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            {
                cursor = activity.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Images.Media.DATA + " LIKE ?", new String[] { "%" + fileName }, null);

                int col_orient_index = cursor.getColumnIndexOrThrow(column);
                logWarning(Popular_BranoLorActivity.appName, "col_orient_index = " + col_orient_index);
                cursor.moveToFirst();
                orientation = cursor.getString(col_orient_index);
                cursor.close();
            }

            else
            {
                CursorLoader cl = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Images.Media.DATA + " LIKE ?", new String[] { "%" + fileName }, null);
                cursor = cl.loadInBackground();
                cursor.moveToFirst();

                orientation = cursor.getString(cursor.getColumnIndexOrThrow(column));
                cursor.close();
            }
        }
        catch (Exception e)
        {
            logWarning(Popular_BranoLorActivity.appName, "Can't take image orientation");
            orientation = "0";
        }

        return orientation;
    }

    /**
     * Dispatches on scheme. It returns null for URIs containing "androzip" and for schemes other
     * than file or content. Only IllegalArgumentException is caught, so a null scheme throws
     * NullPointerException out of this method.
     */
    public static String getOrientation(Uri selectedImageUri, Activity activity)
    {
        if (selectedImageUri.toString().contains("androzip"))
            return null;

        String orientation = null;

        try
        {
            if (selectedImageUri.getScheme().equalsIgnoreCase("file")) {
                orientation = getOrientationFromPath(selectedImageUri.getPath(), activity);
            }
            else if (selectedImageUri.getScheme().equalsIgnoreCase("content")) {
                orientation = getOrientationFromUri(selectedImageUri, activity);
            }
        }
        catch (IllegalArgumentException e)
        {
            // orientation stays null for uris that cannot be queried
        }

        return orientation;
    }
}
