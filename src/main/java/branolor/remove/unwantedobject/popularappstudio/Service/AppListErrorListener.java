package branolor.remove.unwantedobject.popularappstudio.Service;

import android.util.Log;

import b.a.a.s;
import b.a.a.x;

/**
 * Request failures are only logged; the grid stays as it was.
 */
class AppListErrorListener implements s.a_2 {

    final ExitFragment fragment;

    AppListErrorListener(ExitFragment exitFragment) {
        fragment = exitFragment;
    }

    @Override
    public void a(x error) {
        Log.i("e==>", " --error-- " + error.getMessage());
    }

}
