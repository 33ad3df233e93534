/*
 * Volley success callback for the click-event post. The reply body is ignored, and it only writes
 * a fixed log line confirming the send.
 */
package branolor.remove.unwantedobject.popularappstudio.Service;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class SendSuccessListener implements Response.Listener<JSONObject> {

    final ExitFragment.AppListAdapter adapter;

    SendSuccessListener(ExitFragment.AppListAdapter appListAdapter) {
        adapter = appListAdapter;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.i("res==>", "send successfully...");
    }

}
