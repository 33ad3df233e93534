package branolor.remove.unwantedobject.popularappstudio.Service;

import android.util.Log;

import b.a.a.s;

import org.json.JSONObject;

/**
 * Reply to a click report; the content is not read.
 */
class SendSuccessListener implements s.b_2<JSONObject> {

    final ExitFragment.AppListAdapter adapter;

    SendSuccessListener(ExitFragment.AppListAdapter appListAdapter) {
        adapter = appListAdapter;
    }

    @Override
    public void a(JSONObject response) {
        Log.i("res==>", "send successfully...");
    }

}
