/*
 * Serializable checklist entry holding its text; the constructor always starts it unchecked.
 */
package app.dao;

import java.io.Serializable;

public final class ChecklistItem implements Serializable {

    public String text;
    public boolean checked;

    public ChecklistItem(String text) {
        this.text = text;
        this.checked = false;
    }
}
