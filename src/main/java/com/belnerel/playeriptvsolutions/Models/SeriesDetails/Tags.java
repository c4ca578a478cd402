/*
 * Holds a stream's language and handler name, shared by Audio and Video.
 */
package com.belnerel.playeriptvsolutions.Models.SeriesDetails;

public class Tags {

    public String language;
    public String handler_name;
}
