package com.lanmeto.libs.networklibs.core.model;

/**
 * A sticker folder on the sticker host and how many images it holds.
 */
public class ListSticker implements java.io.Serializable {
    private int totalImage;
    private String folder;

    public int getTotalImage() {
        return totalImage;
    }

    public String getFolder() {
        return folder;
    }
}
