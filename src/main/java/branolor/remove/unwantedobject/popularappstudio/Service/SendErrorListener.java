package branolor.remove.unwantedobject.popularappstudio.Service;

import android.util.Log;

import b.a.a.s;
import b.a.a.x;

/**
 * Failed click reports are only logged and not retried.
 */
class SendErrorListener implements s.a_2 {

    final ExitFragment.AppListAdapter adapter;

    SendErrorListener(ExitFragment.AppListAdapter appListAdapter) {
        adapter = appListAdapter;
    }

    @Override
    public void a(x error) {
        Log.i("e==>", " --error-- ");
    }

}
