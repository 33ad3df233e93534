/*
 * Tints an ImageView by installing an Android ColorMatrixColorFilter, a 4x5 row-major matrix where
 * each output channel is a·R + b·G + c·B + d·A + offset, clamped to 0–255. Every method replaces
 * whatever filter the view already had and returns the same view so calls can be chained. Only the
 * sepia variant builds its matrix by composing ColorMatrix operations. The other methods pass
 * literal float arrays. The bitmap itself is never modified; only how the view draws it changes.
 */
package branolor.remove.unwantedobject.popularappstudio.Subfile;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public class EffectFilters {

    public static ImageView applyGrayscale(ImageView imgPhoto) {
        // The three colour rows share luminance weights summing to 1.0, so white stays 255 and
        // pure red (255,0,0) becomes about 54 in every channel.
        float[] colorTransform = {
                0.213f, 0.715f, 0.072f, 0f, 0f,
                0.213f, 0.715f, 0.072f, 0f, 0f,
                0.213f, 0.715f, 0.072f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f};
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorTransform);
        imgPhoto.setColorFilter(colorFilter);

        return imgPhoto;
    }

    public static ImageView applyFade(ImageView imgPhoto) {
        // Subtracts 60, 60 and 90 from red, green and blue, so mid grey 128 becomes (68,68,38).
        // The alpha row adds 255 to luminance, which clamps to fully opaque.
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(new float[]{1, 0, 0, 0, -60, 0, 1, 0, 0, -60, 0, 0, 1, 0, -90, 0.213f, 0.715f, 0.072f, 0, 255}));

        return imgPhoto;
    }

    public static ImageView applyNegativeGrayscale(ImageView imgPhoto) {
        // Alpha becomes 255 minus luminance, so white turns fully transparent while black stays
        // opaque. The colour channels shift as in applyFade.
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(new float[]{1, 0, 0, 0, -60, 0, 1, 0, 0, -60, 0, 0, 1, 0, -90, -0.213f, -0.715f, -0.072f, 0, 255}));

        return imgPhoto;
    }

    public static ImageView applyLightFade(ImageView imgPhoto) {
        // Leaves red and green alone and adds 90 to blue. Alpha again clamps to opaque.
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(new float[]{1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 90, 0.213f, 0.715f, 0.072f, 0, 255}));

        return imgPhoto;
    }

    public static ImageView applyBlackout(ImageView imgPhoto) {
        // Every colour channel becomes 0 and alpha copies the input red, so pixels with no red
        // vanish and red areas show as black.
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0}));

        return imgPhoto;
    }

    public static ImageView applyVintage(ImageView imgPhoto) {
        // This method and the other diagonal-only presets below scale each channel independently.
        // For example, red 200 × 1.375 = 275 clips to 255. Alpha factors above 1 only affect
        // pixels that were already partly transparent.
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(new float[]{1.375f, 0, 0, 0, 0, 0, 1.390625f, 0, 0, 0, 0, 0, 1.1640625f, 0, 0, 0, 0, 0, 1.6796875f, 0}));

        return imgPhoto;
    }

    public static ImageView applyWarmGlow(ImageView imgPhoto) {
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(new float[]{1.5234375f, 0, 0, 0, 0, 0, 1.203125f, 0, 0, 0, 0, 0, 1.015625f, 0, 0, 0, 0, 0, 1.28125f, 0}));

        return imgPhoto;
    }

    public static ImageView applySunset(ImageView imgPhoto) {
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(new float[]{1.0390625f, 0, 0, 0, 0, 0, 1.3671875f, 0, 0, 0, 0, 0, 1.5f, 0, 0, 0, 0, 0, 1.4921875f, 0}));

        return imgPhoto;
    }

    public static ImageView applyBoostRed(ImageView imgPhoto) {
        // Blue keeps a factor of 1.0, so only red, green and alpha are boosted.
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(new float[]{1.5625f, 0, 0, 0, 0, 0, 1.565625f, 0, 0, 0, 0, 0, 1.0f, 0, 0, 0, 0, 0, 1.5234375f, 0}));

        return imgPhoto;
    }

    public static ImageView applyGreenTint(ImageView imgPhoto) {
        // An alpha factor below 1 makes opaque pixels partly transparent: 255 × 0.8046875 ≈ 205.
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(new float[]{0.9609375f, 0, 0, 0, 0, 0, 1.6171875f, 0, 0, 0, 0, 0, 1.40625f, 0, 0, 0, 0, 0, 0.8046875f, 0}));

        return imgPhoto;
    }

    public static ImageView applyCoolTone(ImageView imgPhoto) {
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(new float[]{0.7109375f, 0, 0, 0, 0, 0, 1.34375f, 0, 0, 0, 0, 0, 1.35625f, 0, 0, 0, 0, 0, 1.9921875f, 0}));

        return imgPhoto;
    }

    public static ImageView applySepia(ImageView imgPhoto) {
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(createSepiaMatrix()));
        return imgPhoto;
    }

    /**
     * setSaturation(0) first reduces the image to grey. postConcat then applies the blue scale
     * afterwards, so white ends up as (255,255,204).
     */
    private static ColorMatrix createSepiaMatrix() {
        ColorMatrix sepiaMatrix = new ColorMatrix();
        sepiaMatrix.setSaturation(0f);
        ColorMatrix tintMatrix = new ColorMatrix();
        tintMatrix.setScale(1f, 1f, 0.8f, 1f);
        sepiaMatrix.postConcat(tintMatrix);
        return sepiaMatrix;
    }

    public static ImageView applyWarmTone(ImageView imgPhoto) {
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(new float[]{1.0703125f, 0, 0, 0, 0, 0, 1.25f, 0, 0, 0, 0, 0, 1.140625f, 0, 0, 0, 0, 0, 1.4140625f, 0}));

        return imgPhoto;
    }

    public static ImageView applyCyanFilter(ImageView imgPhoto) {
        // Has the same colour factors as applyPurpleFilter and differs only in alpha: 0.7265625
        // turns opaque 255 into about 185, whereas purple's 1.87 keeps it opaque.
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(new float[]{1.1953125f, 0, 0, 0, 0, 0, 0.671875f, 0, 0, 0, 0, 0, 0.3984375f, 0, 0, 0, 0, 0, 0.7265625f, 0}));

        return imgPhoto;
    }

    public static ImageView applyPurpleFilter(ImageView imgPhoto) {
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(new float[]{1.1953125f, 0, 0, 0, 0, 0, 0.671875f, 0, 0, 0, 0, 0, 0.3984375f, 0, 0, 0, 0, 0, 1.8671875f, 0}));

        return imgPhoto;
    }

    public static ImageView applyHighContrast(ImageView imgPhoto) {
        // A negative blue factor sends any nonzero blue to 0. Alpha becomes A − R, so an opaque
        // pure-red pixel ends with alpha 0.
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(new float[]{0.5f, 0, 0, 0, 0, 0, 0.2f, 0, 0, 0, 0, 0, -1.8f, 0, 0, -1f, 0f, 0f, 1f, 0}));

        return imgPhoto;
    }

    public static ImageView applyOverexposure(ImageView imgPhoto) {
        // The pivot is where 3.2x − 280.5 = x, at 127.5. Values of 100 drop to 39.5 and values of
        // 170 clip to 255.
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(new float[]{3.2f, 0, 0, 0, -280.5f, 0, 3.2f, 0, 0, -280.5f, 0, 0, 3.2f, 0, -280.5f, 0, 0, 0, 1.0f, 0}));

        return imgPhoto;
    }

    public static ImageView applyBrightenDark(ImageView imgPhoto) {
        // Has the same 127.5 pivot as applyOverexposure but a gentler 1.5 slope: 100 becomes 86.25
        // and 200 becomes 236.25.
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(new float[]{1.5f, 0, 0, 0, -63.75f, 0, 1.5f, 0, 0, -63.75f, 0, 0, 1.5f, 0, -63.75f, 0, 0, 0, 1.0f, 0}));

        return imgPhoto;
    }

    public static ImageView applyDoubleBright(ImageView imgPhoto) {
        // Doubles the colour channels, so anything above 127 clips to 255, and halves alpha, so
        // opaque pixels draw at about 50%.
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(new float[]{2f, 0f, 0, 0, 0, 0, 2f, 0, 0, 0, 0, 0, 2f, 0, 0, 0, 0, 0, 0.5f, 0}));

        return imgPhoto;
    }

    public static ImageView applyDoubleBrightContrast(ImageView imgPhoto) {
        // The leading 20 values double red, green and blue and keep alpha unchanged.
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(new float[]{2f, 0f, 0f, 0f, 0f, 0f, 2f, 0f, 0f, 0f, 0f, 0f, 2f, 0f, 0f, 0, 0f, 0f, 1f, 0f, -0.1f, -0.1f, -0.1f, 0f, 1f}));

        return imgPhoto;
    }

    public static ImageView applyInvertNegative(ImageView imgPhoto) {
        // Colour output is the constant (60,60,90) whatever the input. Only alpha, 255 minus
        // luminance, carries the image, so bright areas fade out.
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(new float[]{0f, 0f, 0f, 0f, 60f, 0f, 0f, 0f, 0f, 60f, 0f, 0f, 0f, 0f, 90f, -0.213f, -0.715f, -0.072f, 0f, 255f}));
        return imgPhoto;
    }

    public static ImageView applyFadeOut(ImageView imgPhoto) {
        // Applies the same channel offsets as applyFade but keeps the original alpha.
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(new float[]{1f, 0f, 0f, 0f, -60f, 0f, 1f, 0f, 0f, -60f, 0f, 0f, 1f, 0f, -90f, 0f, 0f, 0f, 1f, 0f}));
        return imgPhoto;
    }

    public static ImageView applyIdentity(ImageView imgPhoto) {
        // An identity matrix, which draws the image unchanged while still replacing any earlier
        // filter.
        imgPhoto.setColorFilter(new ColorMatrixColorFilter(new float[]{1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f}));
        return imgPhoto;
    }
}
