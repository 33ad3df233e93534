/*
 * Forwards a tap on a row's share button to the adapter's listener, passing the row position fixed
 * at bind time.
 */
package branolor.remove.unwantedobject.popularappstudio.adapter;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final CreationsAdapter adapter;
    final int position;

    ShareClickListener(CreationsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onShare(position);
    }
}
