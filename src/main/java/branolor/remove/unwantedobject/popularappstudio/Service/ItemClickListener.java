/*
 * Click handler for one grid row. It keeps the holder and the position the row was bound with, and
 * calls that adapter's openApp.
 */
package branolor.remove.unwantedobject.popularappstudio.Service;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ExitFragment.AppListAdapter.AppViewHolder holder;
    final int position;

    ItemClickListener(ExitFragment.AppListAdapter.AppViewHolder appViewHolder, int i) {
        holder = appViewHolder;
        position = i;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.openApp(position);
    }
}
