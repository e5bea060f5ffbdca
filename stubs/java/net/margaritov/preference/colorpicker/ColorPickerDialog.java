package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Stand-in for margaritov's colour picker dialog (the library is not served here): a grid of
 * swatches, hue / saturation / brightness sliders and an alpha slider (shown on request), with a
 * preview of the old and new colour. OK hands the new colour to the listener. Only the members
 * the app calls.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private static final int[] SWATCHES = {
            0xFFFFFFFF, 0xFF9E9E9E, 0xFF000000, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0,
            0xFF3F51B5, 0xFF2196F3, 0xFF00BCD4, 0xFF4CAF50, 0xFFFFEB3B, 0xFFFF9800,
    };

    private OnColorChangedListener listener;
    private final float[] hsv = new float[3];
    private int alpha;
    private final View newColorView;
    private final SeekBar hueBar;
    private final SeekBar saturationBar;
    private final SeekBar valueBar;
    private final SeekBar alphaBar;
    private final View alphaRow;
    private boolean updatingBars;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        setTitle("Pick a colour");
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(12 * density);
        int swatch = Math.round(36 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout preview = new LinearLayout(context);
        View oldColorView = new View(context);
        oldColorView.setBackgroundColor(initialColor);
        newColorView = new View(context);
        preview.addView(oldColorView, new LinearLayout.LayoutParams(0, swatch, 1f));
        preview.addView(newColorView, new LinearLayout.LayoutParams(0, swatch, 1f));
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, swatch));

        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(6);
        for (final int color : SWATCHES) {
            View cell = new View(context);
            cell.setBackgroundColor(color);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setColor((alpha << 24) | (color & 0x00FFFFFF));
                }
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = swatch;
            lp.height = swatch;
            lp.setMargins(pad / 4, pad / 4, pad / 4, pad / 4);
            grid.addView(cell, lp);
        }
        root.addView(grid);

        hueBar = addSlider(context, root, "Hue", 360);
        saturationBar = addSlider(context, root, "Saturation", 100);
        valueBar = addSlider(context, root, "Brightness", 100);
        alphaBar = addSlider(context, root, "Opacity", 255);
        alphaRow = (View) alphaBar.getParent();
        alphaRow.setVisibility(View.GONE);

        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onColorChanged(getColor());
                }
                dismiss();
            }
        });
        root.addView(ok);
        setContentView(root);

        setColor(initialColor);
    }

    private SeekBar addSlider(Context context, LinearLayout root, String label, int max) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(label);
        row.addView(text);
        SeekBar bar = new SeekBar(context);
        bar.setMax(max);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!updatingBars) {
                    readBars();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        row.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(row);
        return bar;
    }

    /** Shows or hides the opacity slider; while hidden the colour keeps the alpha it had. */
    public void setAlphaSliderVisible(boolean visible) {
        alphaRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /** The colour now chosen, as an ARGB int. */
    private int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    private void setColor(int color) {
        alpha = Color.alpha(color);
        Color.colorToHSV(color, hsv);
        updatingBars = true;
        hueBar.setProgress(Math.round(hsv[0]));
        saturationBar.setProgress(Math.round(hsv[1] * 100));
        valueBar.setProgress(Math.round(hsv[2] * 100));
        alphaBar.setProgress(alpha);
        updatingBars = false;
        newColorView.setBackgroundColor(getColor());
    }

    /**
     * Any slider move rebuilds the colour from all four bars, so hue snaps to whole degrees and
     * saturation and brightness to hundredths (0.734 becomes 0.73). The library's picker instead
     * sets colour by touch on a saturation/brightness square and a hue strip, without this
     * rounding.
     */
    private void readBars() {
        hsv[0] = hueBar.getProgress();
        hsv[1] = saturationBar.getProgress() / 100f;
        hsv[2] = valueBar.getProgress() / 100f;
        alpha = alphaBar.getProgress();
        newColorView.setBackgroundColor(getColor());
    }
}
