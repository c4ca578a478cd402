/*
 * Holds one movie entry: stream id, name, added time, source and extension. Its category appears
 * both as a String and as an Integer list, and custom_sid is an untyped Object.
 */
package com.belnerel.playeriptvsolutions.Models.VideoDetails;

import java.util.ArrayList;

public class MovieData {

    public int stream_id;
    public String name;
    public String added;
    public Object custom_sid;
    public String direct_source;
    public String category_id;
    public ArrayList<Integer> category_ids;
    public String container_extension;
}
