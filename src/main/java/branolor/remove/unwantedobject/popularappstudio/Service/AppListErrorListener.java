/*
 * Volley error callback for the app-list request. It only logs the message, so the shared list and
 * the grid keep their current contents.
 */
package branolor.remove.unwantedobject.popularappstudio.Service;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AppListErrorListener implements Response.ErrorListener {

    final ExitFragment fragment;

    AppListErrorListener(ExitFragment exitFragment) {
        fragment = exitFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("e==>", " --error-- " + error.getMessage());
    }

}
