package com.belnerel.playeriptvsolutions.Models;

/**
 * One theme of the activation answer's themes[]: a name and its background image URL.
 */
public class Themes {

    public String name;
    /**
     * Background image address, loaded as given.
     */
    public String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
