package app.ui.model;

import java.io.Serializable;

/**
 * A status text of a category, one entry of its JSON "contents"; name holds the text.
 * The name stays null until setName is called.
 */
public class StatusText implements Serializable {

    private String name;

    public StatusText() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
