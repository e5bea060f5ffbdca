/*
 * Item click listener that is also told a new width and height.
 */
package app.tasks;

public interface SizeChangeListener extends ItemClickListener {
    void onSizeChanged(int width, int height);
}
