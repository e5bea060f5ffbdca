/*
 * Mutable static flags and base address read across the app.
 */
package app.constants;

public class AppConfig {

    public static boolean debugEnabled = true;
    public static boolean adsDisabled = false;
    public static String baseUrl = "https://content.example/assets/raw/14/";
}
