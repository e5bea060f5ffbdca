/*
 * Two ad heights in dp, read back through getHeight.
 */
package app.layout

enum class AdSizeAdvanced(val heightDp: Int) {
    HEIGHT_100DP(100),
    HEIGHT_300DP(300);

    fun getHeight(): Int = heightDp
}
