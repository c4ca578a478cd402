package com.belnerel.playeriptvsolutions.Models;

/**
 * One option of a settings list: its shown name and whether it is the chosen one.
 */
public class LiveSorting {

    public String name;
    /**
     * Starts false for every option. Nothing here keeps a single option selected.
     */
    private boolean isSelected = false;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
