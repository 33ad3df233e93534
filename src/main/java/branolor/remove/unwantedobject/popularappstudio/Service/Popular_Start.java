/*
 * Start screen that hosts ExitFragment in a one-page ViewPager and shows an exit dialog with a
 * native ad when back is pressed. onCreate opens the private "Recommandation" database into the
 * static field that ExitFragment queries, and creates Tbl_App if needed. It also appends six
 * drawables to splashBackgrounds, which the grid cycles through, and swaps the pager's scroller
 * for SlowScroller through reflection. appItems is the shared app list that ExitFragment and its
 * response listener read and replace.
 */
package branolor.remove.unwantedobject.popularappstudio.Service;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.touch.retouch.remove.object.unwanted.content.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Popular_Start extends AppCompatActivity {

    public static ViewPager viewPager;

    NativeAd nativeAd;
    NativeAdLayout nativeAdLayout;
    LinearLayout nativeAdContainer;

    Context context;

    public static SQLiteDatabase database;

    // Scroller that always uses a fixed duration, regardless of the requested one
    public class SlowScroller extends Scroller {
        /**
         * In milliseconds. Every scroll uses this, so a page switch asked to take 600 ms takes 100
         * ms.
         */
        private int duration = 100;

        public SlowScroller(Context context, AccelerateInterpolator accelerateInterpolator) {
            super(context, accelerateInterpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // The four-argument form would otherwise use Scroller's default duration, so it is
            // sent through the fixed duration too.
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int requestedDuration) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }

    RelativeLayout rateLayout;
    RelativeLayout yesLayout;
    RelativeLayout noLayout;

    /**
     * Each back press makes a new NativeAd, and NativeAdLoadListener gets the dialog that the ad
     * will go in.
     */
    private void loadNativeAd(final Dialog dialog) {

        nativeAd = new NativeAd(this, AdConfig.nativeAdId);

        nativeAd.setAdListener(new NativeAdLoadListener(this, dialog));

        nativeAd.loadAd();
    }

    public static ArrayList<AppItem> appItems = new ArrayList<>();

    /**
     * Appended to on every onCreate without being cleared, so it holds 6 entries after the first
     * creation and 12 after the second. The grid reads it modulo its size.
     */
    public static ArrayList<Integer> splashBackgrounds = new ArrayList<>();

    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ExitFragment(), getString(R.string.home));
        viewPager.setAdapter(adapter);
    }

    public boolean tableExists(SQLiteDatabase db, String tableName) {
        boolean exists = false;
        // The table name is passed as a bound argument. DISTINCT returns at most one row per name,
        // so a count above zero means the table exists.
        Cursor rawQuery = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
        if (rawQuery != null) {
            if (rawQuery.getCount() > 0) {
                exists = true;
            }
            rawQuery.close();
            return exists;
        }
        return false;
    }

    private static boolean databaseExists(Context context, String name) {
        // Checks only that a file exists at the app's database path for this name, not what it
        // contains.
        return context.getDatabasePath(name).exists();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back only opens this dialog, and leaving is up
        // to the dialog's listeners. A new dialog and ad are built on every press.
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        dialog.setContentView(R.layout.exit_dialog);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        loadNativeAd(dialog);

        rateLayout = dialog.findViewById(R.id.rate);
        yesLayout = dialog.findViewById(R.id.yes);
        noLayout = dialog.findViewById(R.id.no);

        rateLayout.setOnClickListener(new RateClickListener(this));

        yesLayout.setOnClickListener(new ExitClickListener(this, dialog));

        noLayout.setOnClickListener(new StartMainClickListener(this, dialog));

        dialog.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start);

        context = this;

        // Opened privately and created if missing; a recreated screen closes the handle that the
        // last one opened.
        if (database != null) database.close();
        // Kept in a static field so that ExitFragment.loadAppsFromDatabase can query the same
        // handle.
        database = openOrCreateDatabase("Recommandation", MODE_PRIVATE, null);

        splashBackgrounds.add(R.drawable.splashbg1);
        splashBackgrounds.add(R.drawable.splashbg2);
        splashBackgrounds.add(R.drawable.splashbg3);
        splashBackgrounds.add(R.drawable.splashbg4);
        splashBackgrounds.add(R.drawable.splashbg5);
        splashBackgrounds.add(R.drawable.splashbg6);

        Log.println(Log.ASSERT, "Recommandation", "" + databaseExists(this, "Recommandation"));

        // ExitFragment reads columns by index, so it depends on this column order. IF NOT EXISTS
        // keeps the existing rows across launches.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS Tbl_App(s_id INTEGER PRIMARY KEY AUTOINCREMENT, app_name varchar NOT NULL, package_name varchar NOT NULL, app_account varchar NOT NULL , app_logo varchar NOT NULL , app_banner varchar NOT NULL)");

        Log.println(Log.ASSERT, "tbll", "" + tableExists(database, "Tbl_App"));

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        if (viewPager != null) {
            setupViewPager(viewPager);
            // Keeps up to seven pages alive on each side of the current one; with a single page it
            // adds nothing.
            viewPager.setOffscreenPageLimit(7);

        }

        // Replace the ViewPager's internal scroller to control the page switch duration
        try {
            // Looks up the pager's private mScroller field. If the lookup or the assignment fails,
            // the catch blocks below swallow the exception and the default scroller stays.
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();

            SlowScroller slowScroller = new SlowScroller(viewPager.getContext(), accelerateInterpolator);

            declaredField.set(viewPager, slowScroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e2) {
        } catch (IllegalAccessException e3) {
        }
    }

    /**
     * Pager adapter over parallel fragment and title lists. getCount reads the list size and
     * nothing here calls notifyDataSetChanged, so fragments must be added before setAdapter.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
