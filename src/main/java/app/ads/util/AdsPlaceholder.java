/*
 * Declares a class with no fields or methods.
 */
package app.ads.util;

public class AdsPlaceholder {
}
