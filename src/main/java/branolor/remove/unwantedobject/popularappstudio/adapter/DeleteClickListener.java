/*
 * Forwards a tap on a row's delete button to the adapter's listener, passing the row position
 * captured when the row was bound.
 */
package branolor.remove.unwantedobject.popularappstudio.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final CreationsAdapter adapter;
    final int position;

    DeleteClickListener(CreationsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onDelete(position);
    }
}
