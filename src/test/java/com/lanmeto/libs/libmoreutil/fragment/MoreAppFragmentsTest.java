/*
 * Robolectric tests that host the more-app dialogs and the horizontal app strip in a plain
 * FragmentActivity, then check their theme, views, adapters and the store intent. One test points
 * AppConfig.baseUrl at a local HTTP server that counts its replies and clears RestClient's mSelf
 * field. The @After hook stops that server and restores both values. Tests that never start the
 * server leave it null, so the hook does nothing and those tests use whatever baseUrl already
 * holds. Replies arrive on other threads, so every check that needs server data first polls with
 * Ui.waitFor.
 */
package com.lanmeto.libs.libmoreutil.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmeto.app.statushay.R;
import com.lanmeto.app.statusphotoeditor.ui.activity.Ui;
import com.lanmeto.libs.networklibs.core.network.RestClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import app.constants.AppConfig;
import app.init.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreAppFragmentsTest {

    /**
     * setup() runs the activity through create, start and resume, so fragments can be committed
     * and dialogs shown straight away.
     */
    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Both the exit dialog's view and the horizontal fragment's view are searched with this same
     * id.
     */
    private static RecyclerView strip(View root) {
        return root.findViewById(R.id.recycler_more_app);
    }

    /**
     * Read when the class loads, before any test rewrites the static field, so restoreServer can
     * put the first value back.
     */
    private static final String BASE_URL = AppConfig.baseUrl;
    private HttpServer server;
    /**
     * Incremented only after the exchange is closed, so a count of 1 means the first reply has
     * been sent in full.
     */
    private final AtomicInteger served = new AtomicInteger();

    /** Points the clients at a local server whose every reply succeeds with no data. */
    private void serveRepliesWithoutData() throws Exception {
        // A success meta block with no data field at all; the same bytes answer every request.
        byte[] body = "{\"meta\":{\"is_success\":1,\"message\":\"OK\"}}".getBytes(StandardCharsets.UTF_8);
        // Port 0 makes the system pick a free port, which is read back on the baseUrl line; a
        // backlog of 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A context at "/" matches every request path, so the strip's request and the banner's
        // request get the same reply.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            served.incrementAndGet();
        });
        server.start();
        // Retrofit needs a base URL that ends in a slash.
        AppConfig.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Cleared only after baseUrl has changed, so the singleton field is empty when the
        // fragments first ask for a client.
        ReflectionHelpers.setStaticField(RestClient.class, "mSelf", null);
    }

    @After
    public void restoreServer() {
        // Only a test that started the server has anything to undo.
        if (server == null) return;
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
        AppConfig.baseUrl = BASE_URL;
        ReflectionHelpers.setStaticField(RestClient.class, "mSelf", null);
    }

    /**
     * resolveAttribute returns false when the dialog's theme does not set windowFullscreen, and a
     * boolean attribute set to true resolves to nonzero data.
     */
    private static boolean fullscreenStyle(DialogFragment dialog) {
        TypedValue value = new TypedValue();
        return dialog.requireDialog().getContext().getTheme().resolveAttribute(android.R.attr.windowFullscreen, value, true)
                && value.data != 0;
    }

    @Test
    public void exitAndSuggestDialogsAreBuiltWithTheirFullscreenStyle() {
        FragmentActivity host = host();
        ExitDialogFragment exit = new ExitDialogFragment();
        exit.setArguments(new Bundle());
        exit.show(host.getSupportFragmentManager(), "exit");
        ExitAndAdsDialog exitAds = new ExitAndAdsDialog();
        exitAds.show(host.getSupportFragmentManager(), "exit_ads");
        MoreGameSuggestDialog suggest = MoreGameSuggestDialog.Factory.newInstance(new Bundle());
        suggest.show(host.getSupportFragmentManager(), "suggest");
        // Only the suggest dialog is waited on before all three dialogs are checked, and the
        // boolean returned by waitFor is ignored here.
        Ui.waitFor(() -> suggest.getView() != null);
        assertTrue(fullscreenStyle(exit));
        assertTrue(fullscreenStyle(exitAds));
        assertTrue(fullscreenStyle(suggest));
    }

    @Test
    public void aReplyWithoutDataKeepsTheCachedAppsAndClosesTheBanner() throws Exception {
        // A cached list holding one app, which must still be there after a reply that carries no
        // data.
        String cached = "{\"list_more_app\":[{\"package_name\":\"com.example.more.one\"}]}";
        Prefs.putString("MORE_FRAME", cached);
        Prefs.putString("FULL_BANNER_APP", "");
        serveRepliesWithoutData();
        FragmentActivity host = host();
        MoreAppHorizontalFragment strip = new MoreAppHorizontalFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, strip).commitNow();
        // Waits until the strip's request has been answered, so the banner's request is the second
        // one served.
        Ui.waitFor(() -> served.get() == 1);
        Bundle args = new Bundle();
        // The banner is given KEY_RELOAD set to "RELOAD".
        args.putString("KEY_RELOAD", "RELOAD");
        MoreAppFullBannerDialog banner = MoreAppFullBannerDialog.BannerDialogFactory.newInstance(args);
        banner.show(host.getSupportFragmentManager(), "banner");
        // The banner's reply comes after the strip's, which has then been handled as well.
        assertTrue(Ui.waitFor(() -> banner.isLoaded()));
        // After loading, the banner is no longer attached to the fragment manager, meaning it has
        // dismissed itself.
        assertFalse(banner.isAdded());
        assertEquals("", Prefs.getString("FULL_BANNER_APP", ""));
        assertEquals(cached, Prefs.getString("MORE_FRAME", ""));
    }

    @Test
    public void exitAndAdsDialogPagesThroughTheServersApps() {
        FragmentActivity host = host();
        ExitAndAdsDialog dialog = new ExitAndAdsDialog();
        dialog.show(host.getSupportFragmentManager(), "exit_ads");
        // No local server is started here, so the adapter is filled from whatever baseUrl the
        // class started with.
        assertTrue(Ui.waitFor(() -> dialog.getAdapter() != null));
        assertTrue(dialog.getAdapter().getCount() > 1);
        assertEquals(View.VISIBLE, dialog.getTopPagerLayout().getVisibility());
    }

    @Test
    public void exitDialogFragmentColoursAndFillsItsMoreAppStrip() {
        FragmentActivity host = host();
        ExitDialogFragment dialog = new ExitDialogFragment();
        dialog.setArguments(new Bundle());
        dialog.show(host.getSupportFragmentManager(), "exit");
        Ui.waitFor(() -> dialog.getView() != null);
        // The top area of the exit dialog is expected to be hidden when the dialog gets an empty
        // argument Bundle.
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.linear_top_exit).getVisibility());
        TextView title = dialog.getView().findViewById(R.id.text_more_frame);
        assertEquals(host.getResources().getColor(R.color.color_text_exit_dialog), title.getCurrentTextColor());
        assertTrue(Ui.waitFor(() -> strip(dialog.getView()).getAdapter() != null));
        assertTrue(strip(dialog.getView()).getAdapter().getItemCount() > 0);
    }

    @Test
    public void moreAppHorizontalFragmentShowsAppsAndOpensTheStore() {
        FragmentActivity host = host();
        MoreAppHorizontalFragment fragment = new MoreAppHorizontalFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = strip(fragment.requireView());
        assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0));
        list.getChildAt(0).performClick();
        // getNextStartedActivity returns null when nothing was started, hence the assertNotNull
        // before the action is read.
        Intent store = shadowOf(host).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
    }
}
