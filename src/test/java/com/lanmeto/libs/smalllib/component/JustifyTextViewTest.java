package com.lanmeto.libs.smalllib.component;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JustifyTextViewTest {

    @Test
    public void indentedLineKeepsEveryCharacterAfterItsTwoSpaces() {
        JustifyTextView view = new JustifyTextView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        view.setText("  abcdef");
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 100);

        List<String> drawn = new ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertEquals("  abcdef", String.join("", drawn));
    }
}
