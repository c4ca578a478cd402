package com.belnerel.playeriptvsolutions.Models;

/**
 * One subtitle font size: the shown name, its type ("Small", "Medium", "Large") and whether it
 * is the chosen one.
 */
public class FontSize {

    private String name;
    private String type;
    /**
     * Set by the caller. Nothing here keeps only one size selected.
     */
    private boolean isSelected;

    public FontSize(String name, String type, boolean isSelected) {
        this.name = name;
        this.type = type;
        this.isSelected = isSelected;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
