/*
 * Serializable holder for one text string, exposed through a getter.
 */
package app.model;

import java.io.Serializable;

public class TextHolder implements Serializable {
    private String text;

    public String getText() {
        return text;
    }
}
