/*
 * Builds a GridIconHorizontalPager.FrameFragment with three frames and a 2 by 2 grid, hosts it in
 * an activity and inspects the RecyclerView it exposes. The tests check cell sizes, thumbnail
 * sizing and scale type, and how the SCROLLABLE and SCROLLABLE_LAYOUT flags reach
 * CustomGridLayoutManager.
 */
package com.lanmeto.mylibsutil.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanmeto.app.statushay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.model.TextHolder;

@RunWith(RobolectricTestRunner.class)
public class GridIconHorizontalPagerTest {

    /**
     * The two booleans go to separate argument keys, so a test can set them to different values.
     */
    private static RecyclerView showFrames(boolean scrollable, boolean scrollableLayout) {
        ArrayList<TextHolder> frames = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // Each TextHolder is built by parsing JSON with only a text field, giving the names
            // frame1.png to frame3.png.
            frames.add(new Gson().fromJson("{\"text\":\"frame" + i + ".png\"}", TextHolder.class));
        }
        Bundle args = new Bundle();
        args.putSerializable("SCALE_TYPE", ImageView.ScaleType.FIT_CENTER);
        args.putBoolean("SCROLLABLE", scrollable);
        args.putBoolean("SCROLLABLE_LAYOUT", scrollableLayout);
        // A 100 by 150 thumbnail has a 2:3 ratio, which the sizing test relies on.
        args.putInt("THUMB_WIDTH", 100);
        args.putInt("THUMB_HEIGHT", 150);
        // Two columns and two rows give four cells per page, so three frames fill three of them.
        args.putInt("COLUMN", 2);
        args.putInt("ROW", 2);
        args.putSerializable("FRAME_DATA", frames);
        GridIconHorizontalPager.FrameFragment fragment = new GridIconHorizontalPager.FrameFragment();
        fragment.setArguments(args);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getRecyclerView();
    }

    @Test
    public void framesFillTheGridInCellsOfAQuarter() {
        RecyclerView grid = showFrames(true, true);
        assertEquals(3, grid.getAdapter().getItemCount());
        // The child count equals the item count, so every frame has been laid out, not only bound.
        assertEquals(3, grid.getChildCount());
        View cell = grid.getChildAt(0);
        // Each cell is half the grid's width and half its height, using integer division. For
        // example, a 481 px grid width gives 240 px cells.
        assertEquals(grid.getWidth() / 2, cell.getLayoutParams().width);
        assertEquals(grid.getHeight() / 2, cell.getLayoutParams().height);
        ImageView frame = cell.findViewById(R.id.image_frame);
        // a 100x150 thumbnail scaled to fit the cell keeps its 2:3 ratio
        float scale = Math.min(grid.getWidth() / 2 / 100f, grid.getHeight() / 2 / 150f);
        // The thumbnail height is 150 times the smaller of the two cell-to-thumbnail ratios,
        // rounded. For example, a 480 by 800 grid gives 240 by 400 cells, so scale = min(2.4,
        // 2.667) = 2.4 and the height is 360.
        assertEquals(Math.round(150 * scale), frame.getLayoutParams().height);
        assertEquals(ImageView.ScaleType.FIT_CENTER, frame.getScaleType());
    }

    @Test
    public void scrollableAndScrollableLayoutAreReadApart() {
        // With SCROLLABLE false and SCROLLABLE_LAYOUT true, the manager still scrolls vertically
        // while the smooth scrollbar is off, so the two flags must reach different settings.
        CustomGridLayoutManager lm = (CustomGridLayoutManager) showFrames(false, true).getLayoutManager();
        assertTrue(lm.canScrollVertically());
        assertFalse(lm.isSmoothScrollbarEnabled());
    }
}
