/*
 * Holds one recently watched live channel with the same thirteen values, in the same constructor
 * order, as Favourite. Here the fields are snake_case while the getters keep camelCase names, so
 * for example getStreamId returns stream_id.
 */
package com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys;

/**
 * A recently watched live channel (table Recent), one row per stream_id; added orders the list.
 */
public class Recent {

    /**
     * The id getStreamId returns; it is an int, like num and tv_archive.
     */
    public int stream_id;
    public int num;
    public String name;
    public String stream_type;
    public String stream_icon;
    public String epg_channel_id;
    /**
     * A long copied as given; nothing here sets it from a clock.
     */
    public long added;
    public String is_adult;
    public String category_id;
    public String custom_sid;
    public int tv_archive;
    public String direct_source;
    public String domain_name;

    /**
     * Parameters are camelCase and each is copied into its snake_case field. added is seventh, as
     * in Favourite, so a Favourite's getters can be passed across argument by argument.
     */
    public Recent(int streamId, int num, String name, String streamType, String streamIcon, String epgChannelId, long added, String isAdult, String categoryId, String customSid, int tvArchive, String directSource, String domainName) {
        this.stream_id = streamId;
        this.num = num;
        this.name = name;
        this.stream_type = streamType;
        this.stream_icon = streamIcon;
        this.epg_channel_id = epgChannelId;
        this.added = added;
        this.is_adult = isAdult;
        this.category_id = categoryId;
        this.custom_sid = customSid;
        this.tv_archive = tvArchive;
        this.direct_source = directSource;
        this.domain_name = domainName;
    }

    public int getStreamId() {
        return stream_id;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getStreamType() {
        return stream_type;
    }

    public String getStreamIcon() {
        return stream_icon;
    }

    public String getEpgChannelId() {
        return epg_channel_id;
    }

    public long getAdded() {
        return added;
    }

    public String getIsAdult() {
        return is_adult;
    }

    public String getCategoryId() {
        return category_id;
    }

    public String getCustomSid() {
        return custom_sid;
    }

    public int getTvArchive() {
        return tv_archive;
    }

    public String getDirectSource() {
        return direct_source;
    }

    public String getDomainName() {
        return domain_name;
    }
}
