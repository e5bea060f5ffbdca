package com.lanmeto.libs.smalllib.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

// Native graphics, so that text wraps at the view's width.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class JustifyTextViewTest {

    /** Lays out text at the width that "widthOf" takes and returns each piece drawn; xs gets their x. */
    private static List<String> draw(String text, String widthOf, List<Float> xs) {
        JustifyTextView view = new JustifyTextView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        view.setText(text);
        int width = (int) Math.ceil(view.getPaint().measureText(widthOf));
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, 100);

        List<String> drawn = new ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(width, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
                xs.add(x);
            }
        });
        return drawn;
    }

    @Test
    public void indentedLineKeepsEveryCharacterAfterItsTwoSpaces() {
        // "ghijkl" does not fit, so the first line "  abcdef " is justified
        assertEquals("  abcdef ghijkl", String.join("", draw("  abcdef ghijkl", "  abcdef gh", new ArrayList<>())));
    }

    @Test
    public void shortLastLineIsNotSpreadOverTheWidth() {
        List<Float> xs = new ArrayList<>();
        draw("ab", "abcdefghijklmnopqrstuvwxyz", xs);
        // "ab" is about 16 px wide; spread over the line its b would sit near 190 px
        for (float x : xs) {
            assertTrue("drawn at " + x, x < 40);
        }
    }
}
