/*
 * Holds one category's id, name, parent id and hidden flag, together with list UI state:
 * selection, highlight, a rounded-selected string and a position index. The JSON-string
 * constructor reads the four data fields from an org.json object. The other constructors take them
 * as arguments or leave them unset.
 */
package com.belnerel.playeriptvsolutions.Models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A playlist category. Every constructor starts with category_index at -1, no
 * rounded-selected text and no highlight.
 */
public class Category {

    private String category_name;
    private int category_id;
    private int parent_id;
    /**
     * Only the JSON constructor and setHidden change this, so the other two constructors leave it
     * false.
     */
    private boolean isHidden = false;
    /**
     * No constructor sets this, so each category starts unselected until setSelected is called.
     */
    private boolean isSelected = false;

    private String roundedSelected;
    private boolean isHighlighted;
    private int category_index;

    public Category(int category_id, String category_name, int parent_id ) {

        this.roundedSelected ="";
        this.isHighlighted = false;
        this.category_id = category_id;
        this.category_name = category_name;
        this.parent_id = parent_id;
        // -1 is the starting index, as in the other constructors.
        this.category_index  = -1;
    }

    public Category(String jsonString) {

        this.roundedSelected ="";
        this.isHighlighted = false;
        this.category_index  = -1;
        JSONObject jsonObject = null;
        // Keys are read in order, so a missing or mistyped key stops reading at that point. With
        // no parent_id, for example, id and name are kept, but parent_id stays 0 and isHidden
        // stays false.
        try {
            // Text that is not a JSON object throws here, leaving id 0, name null and hidden
            // false.
            jsonObject = new JSONObject(jsonString);
            this.category_id = jsonObject.getInt("category_id");
            this.category_name = jsonObject.getString("category_name");
            this.parent_id = jsonObject.getInt("parent_id");
            this.isHidden = jsonObject.getBoolean("isHidden");
        } catch (JSONException e) {
            // The error is only printed, so the object is still built and callers get no signal
            // that parsing failed.
            e.printStackTrace();
        }

    }

    /**
     * Sets the highlight, rounded-selected text and the starting index -1 (Gson builds categories
     * with it). The id, name and parent id stay 0 or null.
     */
    public Category() {

        this.isHighlighted = false;
        this.roundedSelected = "";
        this.category_index = -1;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public String getRoundedSelected() {
        return roundedSelected;
    }

    public void setRoundedSelected(String roundedSelected) {
        this.roundedSelected = roundedSelected;
    }

    public boolean isHighlighted() {
        return isHighlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.isHighlighted = highlighted;
    }

    public int getCategory_index() {
        return category_index;
    }

    public void setCategory_index(int category_index) {
        this.category_index = category_index;
    }
}
