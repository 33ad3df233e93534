/*
 * Turns the app-list service reply into AppItem objects and shows them in the exit screen's grid.
 * It replaces the shared Popular_Start.appItems list and keeps only the entries whose app_account
 * equals one fixed account name. It prefixes each logo and banner name with AdConfig.imageBaseUrl,
 * then sets a new adapter on the static ExitFragment.recyclerView.
 */
package branolor.remove.unwantedobject.popularappstudio.Service;

import android.util.Log;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppListResponseListener implements Response.Listener<JSONObject> {
    final ExitFragment fragment;

    AppListResponseListener(ExitFragment exitFragment) {
        fragment = exitFragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray result = response.getJSONArray("result");
            // The shared list is replaced before parsing starts. A JSONException partway through
            // leaves it with only the entries read so far and skips the adapter update.
            Popular_Start.appItems = new ArrayList<>();
            for (int i = 0; i < result.length(); i++) {
                JSONObject appObject = result.getJSONObject(i);
                AppItem appItem = new AppItem();
                // getString throws when a key is missing, and that ends the loop for every later
                // entry as well.
                if (appObject.getString("app_account").equals("Popular App Studio")) {
                    appItem.setName(appObject.getString("app_name"));
                    appItem.setLink(appObject.getString("app_link"));
                    appItem.setLogo(AdConfig.imageBaseUrl + appObject.getString("app_logo"));
                    appItem.setBanner(AdConfig.imageBaseUrl + appObject.getString("app_banner"));
                    appItem.setAccount(appObject.getString("app_account"));
                    Popular_Start.appItems.add(appItem);
                    Log.println(Log.ASSERT, "icon", AdConfig.imageBaseUrl + appObject.getString("app_logo"));
                    Log.println(Log.ASSERT, "banner", appObject.getString("app_banner"));
                    Log.println(Log.ASSERT, "app_name", appObject.getString("app_name"));
                    Log.println(Log.ASSERT, "app_link", appObject.getString("app_link"));
                    Log.println(Log.ASSERT, "app_account", appObject.getString("app_account"));
                    Log.println(Log.ASSERT, "aaaaaahome", "" + Popular_Start.appItems.size());
                }
            }
            // Runs even when no entry matched, which shows an empty grid.
            ExitFragment.recyclerView.setAdapter(new ExitFragment.AppListAdapter(Popular_Start.appItems, fragment.getActivity()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
