/*
 * Groups one stream's disposition flags, each held as an int rather than a boolean.
 */
package com.belnerel.playeriptvsolutions.Models.SeriesDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Disposition {


    public int karaoke;
    public int dub;
    public int original;
    /**
     * default is a Java keyword, so this annotation maps that JSON key onto mydefault.
     */
    @SerializedName("default")
    @Expose
    public int mydefault;
    public int forced;
    public int comment;
    public int lyrics;
    public int hearing_impaired;
    public int visual_impaired;
    public int clean_effects;
    public int attached_pic;
    public int timed_thumbnails;
}
