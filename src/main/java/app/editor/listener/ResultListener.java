/*
 * Reports loaded data, or a picked color, sticker bitmap or frame URL.
 */
package app.editor.listener;

import android.graphics.Bitmap;

public interface ResultListener {
    void onDataLoaded();

    void onColorSelected(int color);

    void onStickerSelected(Bitmap sticker);

    void onFrameSelected(String url);
}
