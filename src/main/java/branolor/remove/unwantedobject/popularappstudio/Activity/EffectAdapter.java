/*
 * Feeds a row view with square thumbnails, one for each drawable resource id in the list passed to
 * the constructor. The adapter keeps that list's reference, so its count and items follow the
 * list's current contents.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Items of the editor's effect list: one image view for each drawable id.
 */
class EffectAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Integer> items;

    EffectAdapter(Context context, ArrayList<Integer> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        // This is 56 dp in pixels, truncated: a density of 2.0 gives 112 and a density of 1.5
        // gives 84.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new Gallery.LayoutParams(size, size));
        imageView.setImageResource(items.get(position));
        return imageView;
    }
}
