/*
 * Back-button handler for the exit fragment. It starts Popular_MainActivity and then finishes the
 * hosting activity, so the start screen is removed from the back stack.
 */
package branolor.remove.unwantedobject.popularappstudio.Service;

import android.content.Intent;
import android.view.View;

import branolor.remove.unwantedobject.popularappstudio.Activity.Popular_MainActivity;

class MainActivityClickListener implements View.OnClickListener {
    final ExitFragment fragment;

    MainActivityClickListener(ExitFragment exitFragment) {
        fragment = exitFragment;
    }

    @Override
    public void onClick(View view) {
        fragment
                .startActivity(new Intent(fragment
                        .getContext(), Popular_MainActivity.class));
        fragment
                .getActivity()
                .finish();
    }

}
