package app.ui.model;

import java.io.Serializable;

/**
 * Serializable font record. The name stays null until setName is called.
 */
public class FontEntry implements Serializable {

    private String name;

    public FontEntry() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
