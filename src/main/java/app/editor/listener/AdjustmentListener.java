package app.editor.listener;

/**
 * Listener for adjustment operations
 */
public interface AdjustmentListener {
    /**
     * Called when alpha/transparency changes
     */
    void onAlphaChanged(int alpha);

    /**
     * Called when scale changes
     */
    void onScaleChanged(int scale);

    /**
     * Called when rotation angle changes
     */
    void onRotationChanged(int angle);

    /**
     * Called when size changes
     */
    void onSizeChanged(int size);

    /**
     * Called when opacity changes
     */
    void onOpacityChanged(int opacity);

    /**
     * Called when user applies changes
     */
    void onApply();

    /**
     * Called when user cancels changes
     */
    void onCancel();

    /**
     * Called when user reverts to original
     */
    void onRevert();
}
