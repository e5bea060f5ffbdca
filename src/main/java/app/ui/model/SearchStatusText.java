package app.ui.model;

/**
 * A status text as the search screen lists it: title holds its category's folder and index the
 * category's background count. The index defaults to 0 and the title to null.
 */
public class SearchStatusText extends StatusText {
    private String title;
    private int index;

    public SearchStatusText() {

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
