/*
 * Holds one programme guide entry. Every field is a public String, even ids and timestamps, so any
 * parsing into numbers or dates is left to the code that reads it.
 */
package com.belnerel.playeriptvsolutions.Models.EpgDetails;

public class EpgListing {

    public String id;
    public String epg_id;
    public String title;
    public String lang;
    public String start;
    public String end;
    public String description;
    public String channel_id;
    public String start_timestamp;
    public String stop_timestamp;
    public String stream_id;
    public String decodeTitle;
    public String startTime;
    public String endTime;
    public String startTime12;
}
