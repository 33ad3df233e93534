/*
 * Volley error callback for the click-event post. It writes a fixed log line without the error's
 * details, and the request gets no retries beyond its own retry policy.
 */
package branolor.remove.unwantedobject.popularappstudio.Service;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SendErrorListener implements Response.ErrorListener {

    final ExitFragment.AppListAdapter adapter;

    SendErrorListener(ExitFragment.AppListAdapter appListAdapter) {
        adapter = appListAdapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("e==>", " --error-- ");
    }

}
