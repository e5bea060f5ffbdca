package app.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * A status category of the catalogue: its name, the image folder with the number of online
 * images (count) and of editor backgrounds (totalBackground), and its status texts.
 */
public class Category implements Serializable {
    private String name;
    private int count;
    private String folder;
    private int totalBackground;
    private List<StatusText> contents;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getFolder() {
        return folder;
    }

    public int getTotalBackground() {
        return totalBackground;
    }

    public List<StatusText> getContents() {
        return contents;
    }
}
