package com.lanmeto.libs.libmoreutil.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmeto.app.statushay.R;
import com.lanmeto.app.statusphotoeditor.ui.activity.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreAppFragmentsTest {

    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static RecyclerView strip(View root) {
        return root.findViewById(R.id.recycler_more_app);
    }

    @Test
    public void exitAndAdsDialogPagesThroughTheServersApps() {
        FragmentActivity host = host();
        ExitAndAdsDialog dialog = new ExitAndAdsDialog();
        dialog.show(host.getSupportFragmentManager(), "exit_ads");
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
        Intent store = shadowOf(host).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
    }
}
