/*
 * Robolectric tests of the exit screen Popular_Start: its grid of apps, the click report, the back
 * arrow and the exit dialog. Before each test AdConfig is pointed at a fresh RecommendationServer
 * and the static app list is emptied, and after each test the server is closed. The grid shows the
 * rows of the local Tbl_App table when there are any, and otherwise apps fetched from the server,
 * reached through the static ExitFragment.recyclerView. started() turns the next started intent
 * into a class name or an "action data" string for comparison.
 */
package branolor.remove.unwantedobject.popularappstudio.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.touch.retouch.remove.object.unwanted.content.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import branolor.remove.unwantedobject.popularappstudio.Activity.Popular_MainActivity;
import branolor.remove.unwantedobject.popularappstudio.Subfile.AdjustState;
import recommendation.RecommendationServer;

import static branolor.remove.unwantedobject.popularappstudio.TestSupport.await;
import static branolor.remove.unwantedobject.popularappstudio.TestSupport.settle;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {
    private RecommendationServer server;

    @Before
    public void pointAppListAtStandIn() throws Exception {
        server = new RecommendationServer();
        // The server's URL is used both for the app list and as the logo base, and logos are
        // checked against that base later.
        AdConfig.apiUrl = server.url();
        AdConfig.imageBaseUrl = server.url() + "images/";
        AdConfig.removerOpen = false;
        // A new empty list, so apps from an earlier test cannot show up.
        Popular_Start.appItems = new ArrayList<>();
    }

    @After
    public void stopStandIn() {
        server.close();
    }

    private static List<String> shownNames() {
        // Settles first so the grid lays out its children; getChildCount counts only views that
        // are attached.
        settle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ExitFragment.recyclerView.getChildCount(); i++) {
            names.add(((TextView) ExitFragment.recyclerView.getChildAt(i).findViewById(R.id.title1)).getText().toString());
        }
        return names;
    }

    private static String started(Popular_Start activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }

    private static Popular_Start open() {
        Popular_Start activity = Robolectric.setupActivity(Popular_Start.class);
        settle();
        return activity;
    }

    @Test
    public void gridShowsAppsOfLocalTableAndTapOpensStoredLink() {
        // create() alone brings the activity far enough for Popular_Start.database to take rows
        // before start and resume show the grid.
        ActivityController<Popular_Start> controller = Robolectric.buildActivity(Popular_Start.class).create();
        for (String name : new String[]{"Local One", "Local Two"}) {
            ContentValues row = new ContentValues();
            row.put("app_name", name);
            // The stored link keeps its query and percent-encoded referrer, and the tap passes it
            // on unchanged as the view intent's data.
            row.put("package_name", "market://details?id=" + name.replace(' ', '.') + "&referrer=from%20exit");
            row.put("app_account", "Popular App Studio");
            row.put("app_logo", "logo.png");
            row.put("app_banner", "banner.png");
            Popular_Start.database.insert("Tbl_App", null, row);
        }
        controller.start().resume().visible();
        // Local rows appear in the order they were inserted.
        assertEquals(List.of("Local One", "Local Two"), shownNames());
        ExitFragment.recyclerView.getChildAt(1).performClick();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=Local.Two&referrer=from%20exit", started(controller.get()));
    }

    @Test
    public void emptyTableShowsServersAppsOfOwnAccountAndTapOpensAndReports() throws Exception {
        Popular_Start activity = open();
        // The server answers off the main thread, so await sleeps for real and idles the looper
        // until the adapter is set.
        await(() -> ExitFragment.recyclerView.getAdapter() != null);
        assertEquals(List.of("Photo Blur", "Collage Maker", "Sticker Pack"), shownNames());
        for (AppItem item : Popular_Start.appItems) {
            // Each logo from the server is prefixed with imageBaseUrl.
            assertTrue(item.getLogo().startsWith(AdConfig.imageBaseUrl));
        }

        ExitFragment.recyclerView.getChildAt(1).performClick();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=example.collage", started(activity));
        // The click report reaches the server asynchronously, so the test waits for it.
        await(() -> !server.clickReports().isEmpty());
        JSONObject report = server.clickReports().get(0);
        assertEquals("click", report.getString("Status"));
        assertEquals("market://details?id=example.collage", report.getString("PackageName"));
    }

    @Test
    public void backArrowOpensHomeAndCloses() {
        Popular_Start activity = open();
        activity.findViewById(R.id.back).performClick();
        assertEquals(Popular_MainActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogRatesReturnsHomeOrClosesBoth() {
        Popular_Start activity = open();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rate).performClick();
        // Rate opens AdjustState.playStoreUrl as a view intent.
        assertEquals(Intent.ACTION_VIEW + " " + Uri.parse(AdjustState.playStoreUrl), started(activity));
        dialog.findViewById(R.id.no).performClick();
        // No returns to the home screen and finishes the exit screen.
        assertEquals(Popular_MainActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());

        // A live home screen is needed to show that Yes also closes it.
        Popular_MainActivity home = Robolectric.setupActivity(Popular_MainActivity.class);
        Popular_Start exit = open();
        exit.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Yes finishes both the home screen and the exit screen.
        assertTrue(home.isFinishing());
        assertTrue(exit.isFinishing());
    }
}
