package app.ui.model;

/**
 * A font entry with a tab title and index. The index defaults to 0 and the title to null.
 */
public class TabFontLabel extends FontEntry {
    private String title;
    private int index;

    public TabFontLabel() {

    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
