package app.ui.model;

import java.io.Serializable;

/**
 * The "other" category: the background folder and count used for texts that belong to no
 * category.
 */
public class OtherCategory implements Serializable {
    private String name;
    private String folder;
    private int totalBackground;

    public String getName() {
        return name;
    }

    public String getFolder() {
        return folder;
    }

    public int getTotalBackground() {
        return totalBackground;
    }
}
