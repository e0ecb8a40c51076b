/*
 * Serializable note record that keeps text, photo, timing, color, password, lock, trash, favorite
 * and checklist state in public fields, filled by one constructor.
 */
package app.dao;

import java.io.Serializable;
import java.sql.Date;
import java.util.ArrayList;

public final class Note implements Serializable {

    /**
     * Not set by the constructor, so it stays 0 until assigned elsewhere.
     */
    public int id;

    public String title;

    public String content;

    public String photoUrl;

    public Date dateHour;

    public Date createdAt;

    public Date modifiedAt;

    public int color;

    public String password;

    public boolean isLocked;

    public boolean isTrash;

    public boolean isFavorite;

    public Date trashedAt;

    /**
     * The constructor stores the given list reference, so later changes to that list show through
     * this note.
     */
    public ArrayList<ChecklistItem> checklist;

    /**
     * Set from its own constructor argument; nothing here ties it to whether checklist is null or
     * empty.
     */
    public boolean isList;

    public Note(String title, String content, String photoUrl, Date dateHour, Date createdAt, Date modifiedAt, int color, String password, boolean isLocked, boolean isTrash, boolean isFavorite, Date trashedAt, ArrayList<ChecklistItem> checklist, boolean isList) {
        this.title = title;
        this.content = content;
        this.photoUrl = photoUrl;
        this.dateHour = dateHour;
        this.createdAt = createdAt;
        this.modifiedAt = modifiedAt;
        this.color = color;
        this.password = password;
        this.isLocked = isLocked;
        this.isTrash = isTrash;
        this.isFavorite = isFavorite;
        this.trashedAt = trashedAt;
        this.checklist = checklist;
        this.isList = isList;
    }
}
