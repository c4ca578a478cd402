/*
 * Holds one playlist's id, source url, name, connection parts and extension exactly as passed in.
 * Nothing is parsed or checked here, so the trailing slash on domain and the split into domain,
 * username and password depend on whoever builds the object.
 */
package com.belnerel.playeriptvsolutions.Models;

/**
 * One playlist of the activation answer's urls[], split into the provider's server domain
 * (ends with "/"), username, password and default stream extension.
 */
public class PlayListData {

    private String id;
    private String url;
    private String playlist_name;
    private String domain;
    private String username;
    private String password;
    private String extension;
    /**
     * Selection flag, false until setSelected changes it; every other field is fixed at
     * construction.
     */
    private boolean isSelected = false;

    public PlayListData(String id, String url, String playlist_name, String domain, String username, String password, String extension) {
        this.id = id;
        this.url = url;
        this.playlist_name = playlist_name;
        this.domain = domain;
        this.username = username;
        this.password = password;
        this.extension = extension;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getPlaylistName() {
        return playlist_name;
    }

    public String getDomain() {
        return domain;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getExtension() {
        return extension;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
