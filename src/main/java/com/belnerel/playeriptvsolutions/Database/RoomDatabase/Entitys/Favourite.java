/*
 * Holds one live favourite as public fields set once by the constructor and read back unchanged by
 * getters; nothing here checks or normalises the values. The fields use camelCase names, while
 * Recent stores the same thirteen values under snake_case names.
 */
package com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys;

/**
 * A live favourite (table Favourite), one row per stream_id; domain_name tells the playlists apart.
 * The icon is kept in the first_name column.
 */
public class Favourite {

    public int streamId;
    public int num;
    public String name;
    public String streamType;
    public String streamIcon;
    public String epgChannelId;
    /**
     * The only long field; the others are int or String.
     */
    public long added;
    public String isAdult;
    public String categoryId;
    public String customSid;
    /**
     * Kept as an int, while isAdult is a String, so the two flags are compared in different ways
     * by callers.
     */
    public int tvArchive;
    public String directSource;
    public String domainName;

    /**
     * Values are taken by position, so two swapped String arguments at a call site still compile
     * and land in the wrong fields. Note that added sits seventh, between epgChannelId and
     * isAdult, and domainName comes last.
     */
    public Favourite(int streamId, int num, String name, String streamType, String streamIcon, String epgChannelId, long added, String isAdult, String categoryId, String customSid, int tvArchive, String directSource, String domainName) {
        this.streamId = streamId;
        this.num = num;
        this.name = name;
        this.streamType = streamType;
        this.streamIcon = streamIcon;
        this.epgChannelId = epgChannelId;
        this.added = added;
        this.isAdult = isAdult;
        this.categoryId = categoryId;
        this.customSid = customSid;
        this.tvArchive = tvArchive;
        this.directSource = directSource;
        this.domainName = domainName;
    }

    public int getStreamId() {
        return streamId;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public String getEpgChannelId() {
        return epgChannelId;
    }

    public long getAdded() {
        return added;
    }

    public String getIsAdult() {
        return isAdult;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCustomSid() {
        return customSid;
    }

    public int getTvArchive() {
        return tvArchive;
    }

    public String getDirectSource() {
        return directSource;
    }

    public String getDomainName() {
        return domainName;
    }
}
