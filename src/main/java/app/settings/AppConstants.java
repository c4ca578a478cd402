/*
 * Holds app-wide state as public static fields: fixed key and value strings for preferences,
 * stream request actions, stream formats and image sizes, plus mutable session data such as the
 * current playlist, credentials, paging position and loaded content lists. The two static blocks
 * fill the remaining string constants and the adult keyword list when the class loads. It also
 * derives a MAC-style device ID from the Android ID, trimming the final separator with
 * stripTrailingColon.
 */
package app.settings;

import android.content.Context;
import android.provider.Settings;

import com.belnerel.playeriptvsolutions.Models.Content;
import com.belnerel.playeriptvsolutions.Models.Language.Language;
import com.belnerel.playeriptvsolutions.Models.PlayListData;
import com.belnerel.playeriptvsolutions.Models.Themes;

import com.google.common.base.Splitter;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class AppConstants {
    /**
     * Lists declared without an initializer stay null until something assigns them, so readers
     * must check for null before use.
     */
    public static ArrayList recentList;
    public static ArrayList vodCategoryList;
    public static PlayListData currentPlaylist;
    /**
     * This is the same literal key that MacAddressStore uses for its stored value.
     */
    public static String macAddressKey = "mac_address";
    public static String selectedCategory = "";
    public static ArrayList liveCategoryList;
    public static String typeLiveTv;
    public static String typeSeries;
    public static Boolean playlistInvalid = Boolean.FALSE;
    public static String selectedStreamFormat = "";
    public static String serverUrl = "";
    public static ArrayList streamFormatList;
    public static ArrayList<Content> liveStreamList;
    public static Integer pageSize = 50;
    public static String typeMovie;
    public static String statusActivated = "Activated";
    public static String statusActive = "Active";
    public static String statusTrial = "Trial";
    public static ArrayList seriesCategoryList;
    public static String username = "";
    public static ArrayList filteredList;
    public static Integer pageIndex = 0;
    public static ArrayList seriesList;
    public static Themes currentTheme;
    public static String password = "";
    public static String portalUrl = "";
    public static String categoryTypeKey = "category_type";
    public static String statusForever = "Forever";
    public static ArrayList movieList;
    public static String parentControlKey = "parent_control";
    public static String expiryDate = "";
    public static ArrayList episodeList;
    public static boolean loggedIn = false;
    public static String nonEncryptedKey = "non_encrypted";
    public static ArrayList vodStreamList;
    public static String[] adultKeywords;
    public static String userAgent = "";
    public static String providerPassword = "";
    public static String playlistId = "";
    public static String playlistName = "";
    public static String playlistUrl = "";
    public static String dataKey = "data";
    public static String appTypeKey = "app_type";
    public static String versionKey = "version";
    public static String favoritesName = "Favorites";
    public static Language currentLanguage;
    public static String providerUsername = "";
    public static String recentlyViewedName;
    public static String actionLiveCategories;
    public static String actionLiveStreams;
    public static String actionSeries;
    public static String actionSeriesCategories;
    public static String actionSeriesInfo;
    public static String actionSimpleDataTable;
    public static String actionVodCategories;
    public static String actionVodInfo;
    public static String actionVodStreams;
    public static String streamLive;
    public static String streamMovie;
    public static String streamSeries;
    public static String extTs;
    public static String formatMpegTs;
    public static String formatHls;
    public static String extM3u8;
    public static String formatMpegTsLabel;
    public static String formatHlsLabel;
    public static String imageLand;
    public static String imageLargeLand;
    public static String videoFull;
    public static String videoDefault;
    public static String playlistIdKey;
    public static ArrayList themeList;
    public static String playlistNameKey;
    public static String extension = "";
    public static String accountStatus = "";
    public static boolean hasOwnPlaylist = false;
    public static ArrayList playlistList;
    public static ArrayList<Content> defaultLiveStreamList;
    public static ArrayList seriesCategories;
    public static ArrayList languageList;
    public static ArrayList liveSortingList;

    static {
        // Static field initializers and static blocks run in textual order during class
        // initialization, so every constant set here exists before any outside code can read the
        // class.
        typeLiveTv = "live_tv";
        typeSeries = "series";
        typeMovie = "movie";
        actionVodCategories = "get_vod_categories";
        actionVodStreams = "get_vod_streams";
        actionLiveCategories = "get_live_categories";
        actionLiveStreams = "get_live_streams";
        actionSeries = "get_series";
        actionSeriesCategories = "get_series_categories";
        actionSimpleDataTable = "get_simple_data_table";
        actionVodInfo = "get_vod_info";
        actionSeriesInfo = "get_series_info";
        recentlyViewedName = "Recently Viewed";
        streamLive = "live";
        streamMovie = "movie";
        streamSeries = "series";
        extTs = "ts";
        formatMpegTs = "mpegts";
        formatHls = "hls";
        extM3u8 = "m3u8";
        imageLand = "land";
        imageLargeLand = "large-land";
        videoFull = "v-full";
        videoDefault = "v-default";
        playlistIdKey = "playlist_id";
        playlistNameKey = "playlist_name";
    }


    static {
        // Display labels whose extensions match extTs and extM3u8 from the first block.
        formatMpegTsLabel = "MPEGTS(.ts)";
        formatHlsLabel = "HLS(.m3u8)";
        // Keyword list matched against selectedCategory; entries are lowercase, so matching against it
        // relies on the text being compared in that case.
        adultKeywords = new String[]{"porn","xxx","adult","18+","19+"};
    }

    /**
     * Returns the input minus its last character only when that character is a colon, e.g.
     * "ab:cd:" gives "ab:cd"; null, empty, or a value not ending in a colon all yield an empty
     * string rather than the original.
     */
    public static String stripTrailingColon(String value) {
        if (value != null && value.length() > 0) {
            if (value.charAt(value.length() - 1) == ':') {
                return value.substring(0, value.length() - 1);
            }
        }
        return "";
    }

    // Formats the first 12 characters of the Android ID as colon-separated pairs, like a MAC address.
    public static String buildDeviceId(Context context) {
        // The Android ID must have at least 12 characters or substring throws; fixedLength(2) then
        // cuts that prefix into six pairs, e.g. "0123456789ab" into 01, 23, 45, 67, 89, ab.
        Iterable parts = Splitter.fixedLength(2).split(Settings.Secure.getString(context.getContentResolver(), "android_id").substring(0, 12));
        StringBuilder builder = new StringBuilder();
        Iterator iterator = parts.iterator();

        // Each pair is followed by a colon, so the builder ends with one extra separator, as in
        // "01:23:45:67:89:ab:".
        while(iterator.hasNext()) {
            builder.append((String)iterator.next());
            builder.append(":");
        }

        // Drops that trailing colon to give "01:23:45:67:89:ab"; because six pairs always leave a
        // final colon, the empty-string branch of stripTrailingColon is not reached here.
        return stripTrailingColon(builder.toString());
    }
}
