/*
 * Holds process-wide editing state in public static fields: the source and output paths, the
 * original and result bitmaps with their dimensions, brightness and contrast slider progress, a
 * mode flag, a history list of strings and display strings. Any class can read or overwrite them,
 * and values persist until reassigned.
 */
package branolor.remove.unwantedobject.popularappstudio.Subfile;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class AdjustState {
    public static String sourcePath;
    public static String outputPath;
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=branolor.remove.unwantedobject.popularappstudio&hl=en";
    public static String appDisplayName = "Touch Retouch - Remove Object";
    public static Bitmap originalBitmap;
    public static Bitmap resultBitmap;
    public static int imageWidth;
    public static int imageHeight;
    public static int brightnessProgress;
    public static int contrastProgress;

    /**
     * Starts at 0 until another class assigns it.
     */
    public static int mode = 0;

    public static ArrayList<String> history = new ArrayList<>();

    public static String removeTitle = "Remove Objects";
    public static String removerTitle = "Remover Objects";

  /**
   * The temperature slider's tints, filled by the adjust screen.
   */
  public static ArrayList<RgbTriple> temperatureTints=new ArrayList<>();


}
