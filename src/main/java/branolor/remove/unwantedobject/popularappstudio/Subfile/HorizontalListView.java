package branolor.remove.unwantedobject.popularappstudio.Subfile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * An adapter view that lays its items out in one row.
 */
public class HorizontalListView extends Gallery {
    /**
     * Only the layout-inflation constructor exists, so it is made from XML.
     */
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
