package branolor.remove.unwantedobject.popularappstudio.Service;

import android.content.Intent;
import android.view.View;

import branolor.remove.unwantedobject.popularappstudio.Activity.Popular_MainActivity;

/**
 * Back button handler: opens the main activity, then finishes the host activity so it is not left
 * behind.
 */
class MainActivityClickListener implements View.OnClickListener {
    final ExitFragment fragment;

    MainActivityClickListener(ExitFragment exitFragment) {
        fragment = exitFragment;
    }

    @Override
    public void onClick(View view) {
        fragment
                .a(new Intent(fragment
                        .j(), Popular_MainActivity.class));
        fragment
                .d()
                .finish();
    }

}
