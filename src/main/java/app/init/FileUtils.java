package app.init;

import android.content.Context;

import java.io.File;
import java.io.FileFilter;
import java.util.Comparator;

public class FileUtils {

    static {
        // A comparator for files by name, and filters for visible directories and visible files.
        Comparator<File> byName =
                (file, file2) -> file.getName().toLowerCase().compareTo(file2.getName().toLowerCase());
        FileFilter allCategories = file -> file.isDirectory() && !file.getName().startsWith(".");
        FileFilter fileMedia = file -> file.isFile() && !file.getName().startsWith(".");
    }


    /**
     * Returns the sub-directory {@code name} of the {@link #getDataDir(Context) data directory}.
     * Note: This does <em>not</em> create the directory.
     */
    static public File getDataSubDir(final Context context, final String name) {
        return new File(getDataDir(context), name);
    }

    /**
     * Returns the sub-directory {@code name} of {@code parent}.
     * Note: This will create the directory if it doesn't exist, or fail silently otherwise.
     */
    static public File ensureSubDir(final File parent, final String name) {
        final File subDir = new File(parent, name);
        // This is also true when a plain file holds the name. mkdirs then fails, and that file's
        // path is still returned.
        if (!subDir.exists() || subDir.isFile()) {
            //noinspection ResultOfMethodCallIgnored
            subDir.mkdirs();
        }
        return subDir;
    }

    /**
     * @return the directory in which to store persisted data for the application.
     */
    static public File getDataDir(final Context context) {
        // getDir creates an app-private directory with an app_ prefix in internal storage.
        final File dataDir = context.getDir("data", Context.MODE_PRIVATE);
        //noinspection ResultOfMethodCallIgnored
        dataDir.mkdirs();
        return dataDir;
    }

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, and mkdirs then throws
     * NullPointerException.
     */
    public static File getExternalDir(final Context context, final String name) {
        final File externalDir = context.getExternalFilesDir(name);
        //noinspection ResultOfMethodCallIgnored
        externalDir.mkdirs();
        return externalDir;
    }

    /**
     * The folder {@code name} under the app's internal files directory, created if missing.
     */
    public static File getInternalFilePath(final Context context, final String name) {
        return ensureSubDir(context.getFilesDir(), name);
    }

    /**
     * The file {@code name} in the app's internal files directory.
     */
    public static File getInternalFile(final Context context, final String name) {
        return new File(context.getFilesDir(), name);
    }

    /**
     * The folder {@code name} under {@code parent}, created if missing.
     */
    public static File getDirPath(final File parent, final String name) {
        return ensureSubDir(parent, name);
    }

}
