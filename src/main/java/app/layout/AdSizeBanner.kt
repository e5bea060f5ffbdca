/*
 * Three banner sizes, each built with its height as a constructor argument.
 */
package app.layout

enum class AdSizeBanner(height: Int) {
    HEIGHT_50DP(50),
    HEIGHT_100DP(100),
    HEIGHT_250DP(250);
}
