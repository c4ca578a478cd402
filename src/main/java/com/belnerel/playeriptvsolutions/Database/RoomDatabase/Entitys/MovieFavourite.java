/*
 * Holds one favourite movie record as public, mutable fields filled by a single constructor, with
 * a getter for each field except domain_name. stream_id and num are ints and added is a long,
 * while the rating, the adult flag, the category id and every other value are kept as strings.
 */
package com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys;

public class MovieFavourite {

    public int stream_id, num;
    /**
     * domain_name has no getter, so code reads it through the public field.
     */
    public String name, stream_type, stream_icon, rating, rating_5based, is_adult, category_id, container_extension, custom_sid, direct_source, domain_name;
    public long added;

    /**
     * Arguments must follow this order, which differs from the field declarations: added sits
     * between rating_5based and is_adult, and domain_name comes last. Swapping two neighbouring
     * String arguments still compiles, so check the order at each call.
     */
    public MovieFavourite(int stream_id, int num, String name, String stream_type, String stream_icon, String rating, String rating_5based, long added, String is_adult, String category_id, String container_extension, String custom_sid, String direct_source, String domain_name) {
        this.stream_id = stream_id;
        this.num = num;
        this.name = name;
        this.stream_type = stream_type;
        this.stream_icon = stream_icon;
        this.rating = rating;
        this.rating_5based = rating_5based;
        this.added = added;
        this.is_adult = is_adult;
        this.category_id = category_id;
        this.container_extension = container_extension;
        this.custom_sid = custom_sid;
        this.direct_source = direct_source;
        this.domain_name = domain_name;
    }

    public int getStream_id() {
        return stream_id;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getStream_type() {
        return stream_type;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public String getRating() {
        return rating;
    }

    public String getRating_5based() {
        return rating_5based;
    }

    public long getAdded() {
        return added;
    }

    public String getIs_adult() {
        return is_adult;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public String getCustom_sid() {
        return custom_sid;
    }

    public String getDirect_source() {
        return direct_source;
    }
}
