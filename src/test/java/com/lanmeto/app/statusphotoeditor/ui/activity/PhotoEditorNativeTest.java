/*
 * Exercises the status photo editor under Robolectric's native graphics mode, so bitmaps, pixels
 * and PNG files behave as on a device. build() launches PhotoEditorNative with the status text,
 * the background folder and a background count as intent extras, and open() also runs the pending
 * main-looper work. Tests tap through the screen with Ui.tap and Ui.waitUntil, or set a background
 * directly with setBackground. They check the pixels of saved files, the spans of the edited text,
 * and the intents and dialogs the editor opens. Some tests build an adapter or helper on its own,
 * outside the editor, to check recycled rows, gradient creation and the loading view's context.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.lanmeto.app.statusphotoeditor.ui.activity.Ui.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanmeto.app.statushay.R;
import com.lanmeto.app.statusphotoeditor.ui.components.ImageLoadingHelper;
import com.lanmeto.app.statusphotoeditor.ui.dialog.FontDialog;
import com.lanmeto.app.statusphotoeditor.ui.styles.StyleSettings;
import com.lanmeto.app.statusphotoeditor.ui.styles.RandomGradients;
import com.lanmeto.app.statusphotoeditor.ui.widget.StrokedTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.init.Prefs;
import app.status.adapter.BackgroundAdapter;
import app.status.adapter.StylesAdapter;

/**
 * The photo editor and its stickers, from a status as PickTextStatusActivity
 * sends it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorNativeTest {
    /**
     * Background folder name sent by build() to every editor it opens.
     */
    private static final String FOLDER = "love";

    /**
     * Runs before each test; the test of the tip turns the flag off again before it opens the
     * editor.
     */
    @Before
    public void setUp() {
        // The text-style tip is covered by its own test.
        Prefs.putBoolean("DIALOG_TUTORIAL_COMPLETE", true);
    }

    /**
     * STATUS_TOTAL_BG gives the number of backgrounds in the folder; tests that pass 0 supply
     * their own background through setBackground.
     */
    private static ActivityController<PhotoEditorNative> build(int totalBackgrounds) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorNative.class);
        intent.putExtra("STATUS_TEXT", "Hello status world");
        intent.putExtra("STATUS_FOLDER", FOLDER);
        intent.putExtra("STATUS_TOTAL_BG", totalBackgrounds);
        return Robolectric.buildActivity(PhotoEditorNative.class, intent).setup();
    }

    private PhotoEditorNative open(int totalBackgrounds) {
        PhotoEditorNative activity = build(totalBackgrounds).get();
        // Drains the looper so that work posted during setup has run before the test reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Bitmap photoOf(PhotoEditorNative activity) {
        // Assumes the main photo holds a BitmapDrawable, since the cast needs one.
        return ((BitmapDrawable) activity.photoMain.getDrawable()).getBitmap();
    }

    /**
     * The left half is red and the right half blue, so a flip or a rotation shows in pixel colour
     * and size; for a width of 40 the blue starts at x = 20.
     */
    private static Bitmap twoColours(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) bitmap.setPixel(x, y, Color.BLUE);
        }
        return bitmap;
    }

    @Test
    public void opensWithTheStatusTextOverTheFirstBackground() throws Exception {
        PhotoEditorNative activity = open(3);
        assertEquals("Hello status world", activity.txtStatusTemp.getText().toString());
        assertEquals(View.VISIBLE, activity.txtStatusTemp.getVisibility());
        // The first background loads asynchronously, so the test waits for it.
        waitUntil(() -> activity.getBackgroundBitmap() != null);
        assertTrue(activity.photoMain.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void tappingABackgroundUsesIt() throws Exception {
        PhotoEditorNative activity = open(3);
        waitUntil(() -> activity.getBackgroundBitmap() != null);
        Bitmap first = activity.getBackgroundBitmap();
        Ui.tap(activity.findViewById(R.id.btnBackground));
        RecyclerView list = activity.findViewById(R.id.layoutListBackground);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutParentListBackground).getVisibility());
        // Waits until all three backgrounds are rows and row 1's loading indicator is gone,
        // meaning its thumbnail has arrived.
        waitUntil(() -> list.getChildCount() == 3
                && list.getChildAt(1).findViewById(R.id.loadingItemBackground).getVisibility() == View.GONE);
        Ui.tap(list.getChildAt(1));
        // Compared by identity: any new bitmap means the tapped background was applied.
        waitUntil(() -> activity.getBackgroundBitmap() != first);
    }

    @Test
    public void aThumbnailArrivingAfterItsRowWasReusedStaysOutOfIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorNative.class);
        intent.putExtra("STATUS_TEXT", "Hello status world");
        intent.putExtra("STATUS_FOLDER", "friends");
        intent.putExtra("STATUS_TOTAL_BG", 5);
        PhotoEditorNative activity = Robolectric.buildActivity(PhotoEditorNative.class, intent).setup().get();
        List<String> picked = new ArrayList<>();
        BackgroundAdapter adapter = new BackgroundAdapter(activity);
        adapter.setListener(picked::add);
        // A list one row wide, scrolled before any thumbnail arrives: the row of item 0 is reused
        // for item 4, whose thumbnail the server does not have.
        RecyclerView list = new RecyclerView(activity);
        // With no view cache, a row scrolled off is recycled at once and reused.
        list.setItemViewCacheSize(0);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        // In a list one pixel wide only one row shows at a time, so stepping through 0, 3 and 4
        // makes the holder first bound to item 0 end up on item 4; it is recorded on the first
        // pass.
        int[] scrollTo = {0, 3, 4};
        RecyclerView.ViewHolder row = null;
        for (int position : scrollTo) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1, 400);
            if (row == null) row = list.findViewHolderForAdapterPosition(0);
        }
        // The very holder that showed item 0 must now show item 4.
        assertSame(row, list.findViewHolderForAdapterPosition(4));

        // Item 0's thumbnail arrives (a second request for it waits on the same load).
        AtomicBoolean arrived = new AtomicBoolean();
        Glide.with(activity).asBitmap().load(Uri.parse("https://assets.example/raw/14//gb/friends/thbnl/gb_0.jpg"))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Bitmap>() {
                    @Override public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) { arrived.set(true); }
                    @Override public void onLoadCleared(Drawable placeholder) { }
                });
        // After the load arrives, the looper is drained so the adapter's own callback for item 0
        // runs too.
        waitUntil(arrived::get);
        shadowOf(Looper.getMainLooper()).idle();
        Ui.tap(row.itemView);
        // Tapping the reused row must report nothing picked: item 4 has no thumbnail, and item 0's
        // bitmap must not count for that row.
        assertEquals(new ArrayList<String>(), picked);
    }

    @Test
    public void aStyleWithoutAShadowClearsTheShadowOfARecycledRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StyleSettings shadowed = new StyleSettings();
        shadowed.setShadowOffset(3);
        shadowed.setShadowColor(Color.BLACK);
        StylesAdapter adapter = new StylesAdapter(activity, new ArrayList<>(Arrays.asList(shadowed, new StyleSettings())));
        // One holder bound twice, first to the shadowed style and then to a plain one, stands for
        // a recycled row.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // The second bind must set the shadow radius back to zero.
        assertEquals(0f, ((TextView) row.itemView.findViewById(R.id.txtStyles)).getShadowRadius(), 0f);
    }

    @Test
    public void aPhotoFromTheDeviceComesBackThroughTheCrop() throws Exception {
        PhotoEditorNative activity = open(0);
        Ui.tap(activity.findViewById(R.id.btnBackground));
        Ui.tap(activity.findViewById(R.id.btnPicBackground));
        // Choosing a photo from the device starts a chooser for a result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());

        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            twoColours(30, 20).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns a 30 x 20 picked image, which the editor passes on to CropActivity.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.lanmeto.app.statusphotoeditor.ui.activity.CropActivity", crop.getComponent().getClassName());
        // The crop extra names a file with the picked image's width of 30.
        assertEquals(30, BitmapFactory.decodeFile(crop.getStringExtra("BUNDLE_KEY_URI_CROP")).getWidth());

        File cropped = new File(activity.getCacheDir(), "cropped.png");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            twoColours(12, 10).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("BUNDLE_KEY_PATH_FILE_CROP", cropped.getAbsolutePath()));
        // The photo shown is 12 wide, so the cropped file is used and not the picked one.
        assertEquals(12, photoOf(activity).getWidth());
    }

    @Test
    public void aSelectionOfTheTextIsMadeBold() {
        PhotoEditorNative activity = open(0);
        Ui.tap(activity.findViewById(R.id.btnText));
        StrokedTextView text = activity.findViewById(R.id.ed_txtStatus);
        assertEquals("Hello status world", text.getText().toString());

        // The arguments 6, 6 give a selection from offset 6 to 12, the word "status" in "Hello
        // status world".
        text.showSelection(Color.CYAN, 6, 6, -1);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.btnBoldSelection).performClick();

        // Exactly one bold StyleSpan, covering offsets 6 to 12, must exist.
        StyleSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        assertEquals(6, ((Spanned) text.getText()).getSpanStart(spans[0]));
        assertEquals(12, ((Spanned) text.getText()).getSpanEnd(spans[0]));

        // Every button has a share of the popup's row that can be tapped, the last ones too.
        View colour = menu.findViewById(R.id.btnChangeColorSelection), font = menu.findViewById(R.id.btnFontSelection);
        // Lays out the popup before the widths are read; a width of zero would leave a button that
        // cannot be tapped.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(colour.getWidth() > 0 && font.getWidth() > 0);
        Ui.tap(colour);
        // The colour button opens a ColorPickerDialog and the font button opens a FontDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ColorPickerDialog);
        Ui.tap(font);
        assertTrue(ShadowDialog.getLatestDialog() instanceof FontDialog);
    }

    @Test
    public void doneCentresTheTextOnThePhotoAsSaved() {
        PhotoEditorNative activity = open(0);
        // A 40 x 20 red and blue background has no white, so any white pixels in the saved picture
        // come from the text.
        activity.setBackground(twoColours(40, 20));
        Ui.tap(activity.findViewById(R.id.btnText));
        Ui.tap(activity.findViewById(R.id.ed_btnSave));
        // Done adds the text as one sticker and brings back the bottom tools.
        waitUntil(() -> activity.stickerView.getStickerCount() == 1
                && activity.findViewById(R.id.layoutBottomTools).getVisibility() == View.VISIBLE);
        Ui.tap(activity.findViewById(R.id.btnSave));
        Bitmap picture = BitmapFactory.decodeFile(shadowOf(activity).getNextStartedActivity().getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        // Finds the first and last rows holding near-white pixels (each channel above 200); top
        // starts at the height so that any hit lowers it. Their midpoint must lie within 4 px of
        // the middle, e.g. text on rows 180 to 220 of a 400 px picture has midpoint 200.
        int top = picture.getHeight(), bottom = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int c = picture.getPixel(x, y);
                if (Color.red(c) > 200 && Color.green(c) > 200 && Color.blue(c) > 200) {
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // The saved picture is the photo as shown: the white text's middle is the photo's.
        assertEquals(picture.getHeight() / 2f, (top + bottom) / 2f, 4);
    }

    @Test
    public void editPhotoRotatesAndFlipsThenSaves() {
        PhotoEditorNative activity = open(0);
        activity.setBackground(twoColours(40, 20));
        Ui.tap(activity.findViewById(R.id.btnEditPhoto));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutRootEditPhoto).getVisibility());

        Ui.tap(activity.findViewById(R.id.btnFlipH));
        // A horizontal flip moves the blue right half to the left, so pixel 0,0 turns blue.
        assertEquals(Color.BLUE, photoOf(activity).getPixel(0, 0));
        Ui.tap(activity.findViewById(R.id.btnRotateR));
        // Rotating right swaps the sides: 40 x 20 becomes 20 x 40.
        assertEquals(20, photoOf(activity).getWidth());
        assertEquals(40, photoOf(activity).getHeight());
        Ui.tap(activity.findViewById(R.id.btnSaveEditPhoto));

        // Saving closes the edit panel and makes the rotated bitmap, 40 high, the background.
        assertEquals(View.GONE, activity.findViewById(R.id.layoutRootEditPhoto).getVisibility());
        assertEquals(40, activity.getBackgroundBitmap().getHeight());
    }

    @Test
    public void saveWritesThePictureAndOpensTheSavedScreen() {
        PhotoEditorNative activity = open(0);
        activity.setBackground(twoColours(40, 20));
        Ui.tap(activity.findViewById(R.id.btnSave));

        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.lanmeto.app.statusphotoeditor.ui.activity.SavedPhotoActivity", saved.getComponent().getClassName());
        File file = new File(saved.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        // The picture is written into a StatusYNghia/StatusImages folder.
        assertTrue(file.getParentFile().getAbsolutePath().endsWith("StatusYNghia/StatusImages"));
        Bitmap picture = BitmapFactory.decodeFile(file.getAbsolutePath());
        View root = activity.findViewById(R.id.root_layout_sticker_view);
        // The saved picture has the size of the sticker root view, not that of the 40 x 20
        // background.
        assertEquals(root.getWidth(), picture.getWidth());
        assertEquals(root.getHeight(), picture.getHeight());
    }

    @Test
    public void backAsksToSaveDiscardOrStay() {
        PhotoEditorNative activity = open(0);
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Positive is Save and neutral is Stay; negative discards, and the editor finishes once
        // the looper has run.
        assertEquals("Save", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Stay", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTextStyleTipShowsTheFirstTimeOnly() throws Exception {
        // Turns the tip back on, overriding setUp.
        Prefs.putBoolean("DIALOG_TUTORIAL_COMPLETE", false);
        PhotoEditorNative activity = open(0);
        Ui.tap(activity.findViewById(R.id.btnText));
        // The tip can start later than the tap, so the test polls with peek, which leaves the
        // intent in place.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(IntroTextStyleActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Ui.tap(activity.findViewById(R.id.btnText));
        // Sleeps 400 ms and drains the looper, so a delayed start would already have happened;
        // none may occur the second time.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPickedStickerIsOnThePhotoAndInTheSavedImage() throws Exception {
        PhotoEditorNative activity = open(0);
        activity.setBackground(twoColours(40, 20));
        Ui.tap(activity.findViewById(R.id.btnSticker));
        // The sticker grid is added only after the tap, so the test waits for it and then for its
        // children.
        waitUntil(() -> activity.findViewById(R.id.grid_sticker_lib_sticker) != null);
        GridView grid = activity.findViewById(R.id.grid_sticker_lib_sticker);
        waitUntil(() -> grid.getChildCount() > 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        waitUntil(() -> activity.stickerView.getStickerCount() == 1);

        Ui.tap(activity.findViewById(R.id.btnSave));
        Intent saved = shadowOf(activity).getNextStartedActivity();
        Bitmap picture = BitmapFactory.decodeFile(saved.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        // Samples every second pixel and counts those with green above 200 and red and blue below
        // 60; the red and blue background has none, so more than 10 hits means the sticker was
        // drawn into the saved picture.
        int green = 0;
        for (int x = 0; x < picture.getWidth(); x += 2) {
            for (int y = 0; y < picture.getHeight(); y += 2) {
                int c = picture.getPixel(x, y);
                if (Color.green(c) > 200 && Color.red(c) < 60 && Color.blue(c) < 60) green++;
            }
        }
        assertTrue("sticker pixels in the saved image: " + green, green > 10);
    }

    @Test
    public void resettingTheSizeOfASelectionKeepsTheRestOfTheText() {
        PhotoEditorNative activity = open(0);
        Ui.tap(activity.findViewById(R.id.btnText));
        StrokedTextView text = activity.findViewById(R.id.ed_txtStatus);
        // Offsets 0 to 18 cover the whole 18-character text, so size up gives all of it a relative
        // size of 1.2.
        text.showSelection(Color.CYAN, 0, 18, -1);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btnSizeUpSelection).performClick();
        text.showSelection(Color.CYAN, 6, 6, -1);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Default size on "status" splits the span: 6 to 12 loses it, while both sides keep 1.2.
        menu.findViewById(R.id.btnSizeDefaultSelection).performClick();

        // "status" is back to its size; "Hello " and " world" stay larger.
        Spanned spanned = (Spanned) text.getText();
        assertEquals(0, spanned.getSpans(6, 12, RelativeSizeSpan.class).length);
        assertEquals(1.2f, spanned.getSpans(0, 6, RelativeSizeSpan.class)[0].getSizeChange(), 0);
        assertEquals(1.2f, spanned.getSpans(12, 18, RelativeSizeSpan.class)[0].getSizeChange(), 0);

        // Normal on "status" leaves the rest of a bold text bold.
        Ui.tap(activity.findViewById(R.id.ed_btnStyle));
        // Bold is set for the whole text before normal is applied to one word.
        Ui.tap(activity.findViewById(R.id.btnBoldStyle));
        text.showSelection(Color.CYAN, 6, 6, -1);
        // Uses the popup content found earlier, so this relies on the selection popup keeping the
        // same view.
        menu.findViewById(R.id.btnNormalSelection).performClick();
        spanned = (Spanned) text.getText();
        // Normal removes bold only from offsets 6 to 12.
        assertEquals(0, spanned.getSpans(6, 12, StyleSpan.class).length);
        assertEquals(Typeface.BOLD, spanned.getSpans(0, 6, StyleSpan.class)[0].getStyle());
        assertEquals(Typeface.BOLD, spanned.getSpans(12, 18, StyleSpan.class)[0].getStyle());
    }

    @Test
    public void aPresetShadowStaysWhenItsColourIsChanged() {
        PhotoEditorNative activity = open(0);
        Ui.tap(activity.findViewById(R.id.btnText));
        Ui.tap(activity.findViewById(R.id.ed_btnStyle));
        RecyclerView presets = activity.findViewById(R.id.layoutListStyles);
        waitUntil(() -> presets.getChildCount() > 0);
        // The first preset has a shadow.
        Ui.tap(presets.getChildAt(0).findViewById(R.id.txtStyles));
        StrokedTextView text = activity.findViewById(R.id.ed_txtStatus);
        assertTrue(text.getShadowRadius() > 0);

        Ui.tap(activity.findViewById(R.id.btnColorShadowStyle));
        ArrayList<View> ok = new ArrayList<>();
        // Opens the shadow colour picker and confirms it through the view whose text is OK.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "OK", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        // Confirming a colour must keep the preset's shadow radius above zero.
        assertTrue(text.getShadowRadius() > 0);
    }

    @Test
    public void aRandomRadialGradientOnTheSmallestTextHasARadius() {
        // A 1 x 1 text gives the radius a single random choice.
        assertNotNull(new RandomGradients(RuntimeEnvironment.getApplication(), new Point(1, 1)).createRadialGradient());
    }

    @Test
    public void theImageLoadingViewDoesNotKeepTheActivity() {
        PhotoEditorNative activity = open(0);
        android.widget.ImageView view = ImageLoadingHelper.INSTANCE.getImageView(activity, "file:///status.png");
        // The view that ImageLoadingHelper returns must not take an Activity as its context, so
        // holding the view does not hold the editor.
        assertFalse(view.getContext() instanceof Activity);
    }

    @Test
    public void theStickerListKeepsItsStickersWhenTheEditorIsRecreated() {
        ActivityController<PhotoEditorNative> editor = build(0);
        Ui.tap(editor.get().findViewById(R.id.btnSticker));
        waitUntil(() -> editor.get().findViewById(R.id.grid_sticker_lib_sticker) != null);
        // recreate destroys and rebuilds the activity, as a configuration change does; the grid in
        // the new instance must still have an adapter with items.
        editor.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = editor.get().findViewById(R.id.grid_sticker_lib_sticker);
        assertTrue(grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
    }
}
