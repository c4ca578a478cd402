package com.belnerel.playeriptvsolutions.Models;

/**
 * One row of the settings menu: the id the screen switches on and its title.
 */
public class SettingsItem {

    /**
     * The screen switches on id, not title, so titles can change with the language.
     */
    private int id;
    private String title;

    public SettingsItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
