/*
 * Clips all child drawing to a rounded rectangle the size of the view. The radius is read once
 * from layout attributes at construction, the clip path is rebuilt on each size change, and every
 * draw of the children runs inside that clip.
 */
package branolor.remove.unwantedobject.popularappstudio.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.touch.retouch.remove.object.unwanted.content.R;

public class RoundCornerFrameLayout extends FrameLayout {

    private final Path clipPath = new Path();
    private float cornerRadius = 0f;

    public RoundCornerFrameLayout(Context context) {
        this(context, null);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerFrameLayout, 0, 0);
        try {
            // Attribute index 0; if it is unset the radius stays 0, which gives a plain
            // rectangular clip.
            cornerRadius = a.getDimension(0, 0);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Restoring to the saved count stops the clip from affecting anything drawn after the
        // children.
        final int state = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(state);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // addRoundRect appends to the path, so without reset the shapes from earlier sizes would
        // pile up.
        clipPath.reset();
        clipPath.addRoundRect(0, 0, w, h, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
    }

}
