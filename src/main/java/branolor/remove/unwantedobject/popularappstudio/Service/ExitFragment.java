/*
 * The single page of the start screen's pager, showing a native ad, a three-column grid of
 * recommended apps and a back button to the main activity. The app list comes from
 * Popular_Start.appItems when that list is filled. Otherwise it comes from the local Tbl_App
 * table, and only when that table is empty does it come from a POST to the decrypted service
 * address. AppListResponseListener turns that reply into the grid through the static recyclerView.
 * Tapping an app opens its link and posts a click event to the same address.
 */
package branolor.remove.unwantedobject.popularappstudio.Service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.touch.retouch.remove.object.unwanted.content.R;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ExitFragment extends Fragment {

    /**
     * Static, so it refers to the view from the latest onCreateView, and a late network reply sets
     * its adapter on that view.
     */
    public static RecyclerView recyclerView;

    ImageView backButton;

    /**
     * Read by AdViewListener when the ad loads, so it has to be assigned before loadAd runs.
     */
    NativeAd nativeAd;
    LinearLayout adLayout;
    NativeAdLayout nativeAdLayout;

    private void loadNativeAd(final View rootView) {

        nativeAd = new NativeAd(getActivity(), AdConfig.nativeAdId);

        nativeAd.setAdListener(new AdViewListener(this, rootView));

        nativeAd.loadAd();
    }

    /**
     * Posts the category to the service address, decrypted only while apiUrl is still empty; on
     * decryption failure apiUrl keys its earlier value, empty at first.
     */
    private void fetchApps() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Category", getResources().getString(R.string.home));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Decryption is skipped once apiUrl holds a value, so after one success it does not run
        // again in this process.
        if (AdConfig.apiUrl.isEmpty()) {
            try {
                AdConfig.apiUrl = AdConfig.decryptString(AdConfig.encryptedApiUrl,
                        "*****");
                AdConfig.imageBaseUrl = AdConfig.decryptString(AdConfig.encryptedImageBaseUrl,
                        "*****");
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AdConfig.apiUrl, jsonObject, new AppListResponseListener(this), new AppListErrorListener(this));
        // The arguments are timeout in milliseconds, maximum retries and backoff multiplier. The
        // first attempt waits 500000 ms, and the single retry grows that by 1.0 times itself, to
        // 1000000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        // Each call builds a new request queue from the application context rather than from the
        // activity.
        Volley.newRequestQueue(getActivity().getApplicationContext()).add(jsonObjectRequest);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_recyclerview_exit, viewGroup, false);

        // AdViewListener later looks up native_ad_container inside this same rootView.
        loadNativeAd(rootView);

        backButton = (ImageView) rootView.findViewById(R.id.back);

        backButton.setOnClickListener(new MainActivityClickListener(this));

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // A list already filled earlier in this process is shown without any database query or
        // network request.
        if (Popular_Start.appItems.size() > 0) {

            recyclerView.setAdapter(new AppListAdapter(Popular_Start.appItems, getActivity()));

        } else {

            loadAppsFromDatabase();
        }
        return rootView;
    }

    public void loadAppsFromDatabase() {

        // The indexes below follow the CREATE TABLE order in Popular_Start: 1 app_name, 2
        // package_name (used as the link), 3 app_account, 4 app_logo and 5 app_banner.
        Cursor cursor = Popular_Start.database.rawQuery("SELECT * FROM Tbl_App", null);
        Log.println(Log.ASSERT, "curson", "" + cursor.getCount());

        if (cursor.getCount() > 0) {

            Popular_Start.appItems = new ArrayList<>();

            while (cursor.moveToNext()) {

                AppItem appItem = new AppItem();
                // replaceAll takes a regex, and "'+'" matches a run of two or more quotes. So
                // "it''s" becomes "it's" and "a'''b" becomes "a'b", while a single quote is left
                // as it is.
                appItem.setName(cursor.getString(1).replaceAll("'+'", "'"));
                appItem.setLink(cursor.getString(2).replaceAll("'+'", "'"));
                appItem.setLogo(cursor.getString(4).replaceAll("'+'", "'"));
                appItem.setBanner(cursor.getString(5).replaceAll("'+'", "'"));
                appItem.setAccount(cursor.getString(3).replaceAll("'+'", "'"));
                Popular_Start.appItems.add(appItem);

                Log.println(Log.ASSERT, "icon", cursor.getString(3));
                Log.println(Log.ASSERT, "banner", cursor.getString(4));
                Log.println(Log.ASSERT, "aaaaaaexithome", "" + Popular_Start.appItems.size());

            }

            recyclerView.setAdapter(new AppListAdapter(Popular_Start.appItems, getActivity()));
        } else {

            Log.println(Log.ASSERT, "aaaaaaexithome", "entry");

            // The cursor is still open while the request is queued, and it is closed just after.
            // The reply arrives later, asynchronously.
            fetchApps();
        }
        cursor.close();
    }


    /**
     * Holds the given list by reference. Loaders assign a new list to Popular_Start.appItems
     * instead of clearing the old one, so an adapter keeps showing the list it was built with
     * until a new adapter replaces it.
     */
    public static class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context context;
        ArrayList<AppItem> items;

        public AppListAdapter(ArrayList<AppItem> arrayList, Activity activity) {
            context = activity;
            items = arrayList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new AppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_list_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ((AppViewHolder) viewHolder).bind(i);
        }
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getItemViewType(int i) {
            // Each position is its own view type, so RecyclerView only reuses a holder for the
            // same position it was made for.
            return i;
        }

        public void openApp(int i) {
            // The stored link is used as the URI as it stands.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppListAdapter.this.items.get(i).getLink()));
            // startActivity throws ActivityNotFoundException when nothing handles the link, and
            // the click event below is then never sent.
            context.startActivity(intent);
            sendClickEvent(items.get(i).getLink(), context);
        }

        /**
         * Posts the tapped link as PackageName, this app's package name, and the status "click".
         * It goes to AdConfig.apiUrl, the same address the list request uses.
         */
        private void sendClickEvent(String packageName, Context context) {
            JSONObject object = new JSONObject();
            try {
                object.put("PackageName", packageName);
                object.put("AppPackageName", context.getPackageName());
                object.put("Status", "click");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AdConfig.apiUrl, object, new SendSuccessListener(this), new SendErrorListener(this));
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
            Volley.newRequestQueue(context).add(jsonObjectRequest);
        }

        public class AppViewHolder extends RecyclerView.ViewHolder {
            final AppListAdapter adapter;
            int position;
            RelativeLayout downLayout;
            ImageView iconView;
            TextView titleView;

            public AppViewHolder(View view) {
                super(view);
                adapter = AppListAdapter.this;
                downLayout = (RelativeLayout) view.findViewById(R.id.down_lay);
                iconView = (ImageView) view.findViewById(R.id.icon1);
                titleView = (TextView) view.findViewById(R.id.title1);
            }

            public void bind(int i) {
                position = i;
                int size = Popular_Start.splashBackgrounds.size();
                // Backgrounds cycle by position. With six drawables, position 7 gets index 7 % 6 =
                // 1.
                downLayout.setBackgroundResource(Popular_Start.splashBackgrounds.get(i % size));
                // Glide shows logo128 while the logo loads and again if the load fails.
                Glide.with(AppListAdapter.this.context).load(AppListAdapter.this.items.get(i).getLogo())
                        .placeholder(R.drawable.logo128)
                        .error(R.drawable.logo128).into(iconView);
                titleView.setSelected(true);
                titleView.setText("" + AppListAdapter.this.items.get(i).getName());
                // A new listener on each bind captures the position passed in, so a tap opens the
                // item this row was last bound to.
                downLayout.setOnClickListener(new ItemClickListener(this, i));

            }
        }

    }
}
