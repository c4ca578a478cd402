/*
 * Keeps app-wide state in public static fields that any code can read or overwrite, next to fixed
 * key, action and label strings. A field's value is whatever code last assigned to it, because
 * nothing here guards or resets it. getDeviceId reads the Android ID, cuts it into two-character
 * chunks joined by colons and passes the result to removeTrailingColon.
 */
package com.belnerel.playeriptvsolutions.Utils;

import android.content.Context;
import android.provider.Settings;

import com.google.common.base.Splitter;
import com.belnerel.playeriptvsolutions.Models.Language.Language;
import com.belnerel.playeriptvsolutions.Models.PlayListData;
import com.belnerel.playeriptvsolutions.Models.Themes;

import java.util.ArrayList;

/**
 * The class is abstract and has only static members, so it cannot be instantiated and its members
 * are used through the class name.
 */
public abstract class Params {

    public static String PLAYLIST_URL = "";
    public static String PLAYLIST_NAME = "";
    public static String USER_NAME = "";
    public static String PASSWORD = "";
    /**
     * selectedPlaylist, selectedLanguage and selectedThemes start as null and stay null until some
     * code assigns them.
     */
    public static PlayListData selectedPlaylist;
    public static Language selectedLanguage;
    public static String MAC_ADDRESS = "";
    public static String DEVICE_KEY = "";
    /**
     * IS_TRIAL and count_num are boxed Integers and isInvalidURL is a boxed Boolean, so a later
     * null assignment would throw when the value is unboxed.
     */
    public static Integer IS_TRIAL = 0;

    /**
     * notificationList is created here, but every raw ArrayList below starts as null. Elements of
     * those lists come out as Object and must be cast wherever they are read.
     */
    public static ArrayList<String> notificationList = new ArrayList<>();
    public static Boolean isInvalidURL = false;
    public static boolean HAS_OWN_PLAYLIST = false;
    public static String DOMAIN = "";
    public static String EXTENSION = "";
    public static String selectedStreamFormatName = "";
    public static String APP_STATUS = "";
    public static String EXPIRE_DATE = "";
    public static String PLAYLIST_ID = "";
    public static String homeOverLayImage = "";
    public static String overlayImageForMobile = "";
    public static ArrayList liveCategoryArrayList;
    public static ArrayList liveContentsArrayList;
    public static ArrayList vodCategoryArrayList;
    public static ArrayList vodContentsArrayList;
    public static ArrayList seriesCategoryArrayList;
    public static ArrayList seriesContentsArrayList;
    public static ArrayList playListData;
    public static ArrayList languageList;
    public static ArrayList streamFormatList;
    public static ArrayList themesList;
    public static ArrayList liveSortingList;

    public static Themes selectedThemes;
    public static ArrayList defaultLiveContentsArrayList;

    //Key String
    public static String TXT_APP_TYPE = "app_type";
    public static String TXT_NON_ENCRYPTED = "non_encrypted";
    public static String TXT_MAC_ADDRESS = "mac_address";
    public static String TXT_VERSION = "version";
    public static String TXT_PLAYLIST_DATA = "data";
    public static String TXT_PLAYLIST_ID = "playlist_id";
    public static String TXT_PLAYLIST_NAME = "playlist_name";

    public static String TXT_RECENTLY_VIEWED = "Recently Viewed";
    public static String TXT_FAVORITES= "Favorites";

    /**
     * Action values; the short EPG constant holds "get_simple_data_table", which does not match
     * its own name.
     */
    public static String TXT_GET_LIVE_CATEGORIES = "get_live_categories";
    public static String TXT_GET_VOD_CATEGORIES = "get_vod_categories";
    public static String TXT_GET_SERIES_CATEGORIES = "get_series_categories";
    public static String TXT_GET_LIVE_STREAM = "get_live_streams";
    public static String TXT_GET_VOD_STREAM = "get_vod_streams";
    public static String TXT_GET_SERIES = "get_series";
    public static String TXT_GET_SERIES_INFO = "get_series_info";
    public static String TXT_GET_VOD_INFO = "get_vod_info";
    public static String TXT_GET_SHORT_EPG = "get_simple_data_table";

    public static String TXT_CATEGORY_TYPE = "category_type";
    public static String CATEGORY_LIVE_TV = "live_tv";
    public static String CATEGORY_MOVIE = "movie";
    public static String CATEGORY_SERIES = "series";

    public static String TXT_PARENTAL_CONTROL = "parent_control";
    /**
     * Every entry is lowercase, including the "18+" and "19+" markers.
     */
    public static String[] adultTextArray = {"porn", "xxx", "adult", "18+", "19+"};

    public static String categoryName = "";

    public static Integer count_num = 50;

    /**
     * Labels for the two stream formats; each names its extension, which the constants below
     * repeat in short and long spellings.
     */
    public static String stream_format_mpeg_txt = "MPEGTS(.ts)";
    public static String stream_format_hls_txt = "HLS(.m3u8)";

    public static String STREAM_TYPE_LIVE = "live";
    public static String STREAM_TYPE_MOVIE = "movie";
    public static String STREAM_TYPE_SERIES = "series";
    /**
     * Each format has two spellings here: "ts" and "mpegts" for one, "hls" and "m3u8" for the
     * other.
     */
    public static String STREAM_EXTENSION_TS = "ts";
    public static String STREAM_EXTENSION_MPEGTS = "mpegts";
    public static String STREAM_EXTENSION_HLS = "hls";
    public static String STREAM_EXTENSION_M3U8 = "m3u8";

    public static String TAG_VIEW_LAND = "land";
    public static String TAG_VIEW_LARGE_LAND = "large-land";

    public static String VIDEO_FULL_MODE = "v-full";
    public static String VIDEO_DEFAULT_MODE = "v-default";

    public static String APP_STATUS_ACTIVE = "Active";
    public static String APP_STATUS_TRIAL = "Trial";
    public static String APP_STATUS_ACTIVATED = "Activated";
    public static String EXPIRE_DATE_FOREVER = "Forever";

    // Builds a MAC-style id (xx:xx:xx:xx:xx:xx) from the first 12 characters of the Android ID
    public static String getDeviceId(Context context) {
        // The null start value is overwritten on the next line.
        String ANDROID_ID = null;
        ANDROID_ID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // substring(0, 12) throws StringIndexOutOfBoundsException when the ID has fewer than 12
        // characters, and NullPointerException when the lookup returns null.
        String calD2C = ANDROID_ID.substring(0, 12);
        // Splitter.fixedLength(2) yields six two-character pieces from the 12 characters, for
        // example "0123456789ab" becomes "01", "23", "45", "67", "89", "ab".
        Iterable<String> splitstring = Splitter.fixedLength(2).split(calD2C);
        StringBuilder mac = new StringBuilder();
        for (String s : splitstring)
        {
            mac.append(s);
            // A colon follows every piece, so the builder ends as "01:23:45:67:89:ab:" and always
            // ends with a colon.
            mac.append(":");
        }
        String macaddr = mac.toString();
        // Because the string ends in a colon, this takes the stripping branch and gives
        // "01:23:45:67:89:ab".
        macaddr = removeTrailingColon(macaddr);
        return  macaddr;
    }

    /**
     * Returns the string without its last character when that character is a colon. Null, empty
     * input and any string not ending in ':' all give "", so "ab" returns "".
     */
    public static String removeTrailingColon(String str)
    {
        if (str != null && str.length() > 0 && str.charAt(str.length()-1)==':') {
            str = str.substring(0, str.length()-1);
        }

        else {
            str = "";
        }

        return str;
    }
}
