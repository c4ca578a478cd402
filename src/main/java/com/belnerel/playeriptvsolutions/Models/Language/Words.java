/*
 * Holds one set of interface text, one public String per label, filled by matching each field name
 * to a JSON key. The Gson annotations on mycontinue show Gson as the reader. Every field defaults
 * to null, so a key missing from the source leaves that label null and callers must allow for it.
 * Since field names double as keys, renaming a field changes which key it reads unless a
 * SerializedName is added.
 */
package com.belnerel.playeriptvsolutions.Models.Language;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Words {

    public String playlist_name;
    public String app_name;
    public String select_playlist;
    public String your_playlists;
    public String add_to_favorite;
    public String remove_favorites;
    public String favorite;
    public String home;
    public String change_playlist;
    public String mac_address;
    public String your_mac_address;
    public String expire_date;
    public String add_manage_playlists;
    public String and_manage_playlists;
    public String change_theme;
    public String settings;
    public String ok;
    public String save_and_update;
    public String cancel;
    public String select_theme;
    public String go;
    public String back;
    public String no_information;
    public String select_menu;
    public String movies;
    public String series;
    public String search;
    public String account_info;
    public String here;
    public String click_one_more;
    public String your_tv_mac;
    /**
     * default is a Java keyword, so this field has a prefix. With no SerializedName, it reads the
     * key string_default rather than default.
     */
    public String string_default;
    public String active;
    public String unplug;
    public String vlc_player;
    public String mx_player;
    /**
     * Gson matches names case-sensitively unless a naming policy says otherwise, so this reads the
     * key default_Category exactly as written.
     */
    public String default_Category;
    public String season;
    public String unselect_categories;
    public String select_categories_you_want_to_hide;
    public String hide_series_category;
    public String vod_series_duration;
    public String release_date;
    public String watch_season;
    public String stream_format;
    public String watch_trailer;
    public String check_wifi;
    public String please_follow;
    public String enter_movie_name_to_search;
    public String vpn;
    public String age;
    public String publish_date;
    public String tv_guide;
    public String audio_track;
    public String subtitle;
    public String audio_delay;
    public String pls_paid;
    public  String change_m3u;
    public  String  request_download;
    public  String pay_with_apple;
    public  String step_2;
    public  String step_1;
    public  String step_3;
    public  String step_4;
    public  String plot;
    public  String cast;
    public  String director;
    public  String genre;
    public  String rating;
    public  String release_length;
    public  String added_movie;
    public  String removed_movie;
    public  String device_key;
    public  String your_device_key;
    public  String contact;
    public  String it;
    public  String es;
    public  String no;

    public String yes;
    public String nl;
    public String fr;
    public String de;
    public String gr;
    public String sk;
    public String zh;
    public String live_tv;
    public String account_status;
    public String select_live_sort;
    public String order_by_added;
    public String order_by_genre;
    public String order_by_number;
    public String order_by_rating;
    public String external_player;
    public String want_external_player;
    public String app_status;
    public String new_software_update_available;
    public String update_now;
    public String update_data;
    public String install_external_player;
    public String overview;
    public String more_help;
    public String not_upload_playlist;
    public String pin_incorrect;
    public String bg;
    public String pl;
    public String tr;
    public String in;
    public String sa;
    public String pt;
    public String enter_series_name_to_search;
    public String download;
    public String download_epg;
    public String epg;
    public String epg_downloaded;
    public String parent_control;
    public String hide_vod_category;
    public String parent_pass;
    public String confirm_password;
    public String cache_clear_desc;
    public String confirm_cache_clear;
    public String clear;
    public String clear_all;
    public String clear_cache;
    public String time_format;
    /**
     * A Java name can't start with a digit, so the underscore is part of the field name. Under
     * Gson's default naming, the key read is _12_hour_format, and likewise _24_hour_format below.
     */
    public String _12_hour_format;
    public String _24_hour_format;
    public String net_pass;
    public String account_valid_for;
    public String forever;
    public String acount_valid_until;
    public String lifetime;
    public String play;
    public String catch_up;
    public String hide_live_category;
    public String live_sort;
    public String featured_movies;
    public String sports_guide;
    public String featured_live_tv;
    public String featured_series;
    public String later;
    public String ignore;
    public String reload;
    public String skip;
    public String still;
    public String no_channels;
    public String sorry;
    public String sorry_but_there_is_a_problem_with_the_broadcast_source;
    public String no_series;
    public String no_episode;
    public String no_movies;
    /**
     * continue is a Java keyword, so this annotation maps the JSON key continue onto mycontinue.
     * Without it, Gson would look for the key mycontinue.
     */
    @SerializedName("continue")
    @Expose
    public String mycontinue;
    public String network_error;
    public String retry;
    public String disable;
    public String exit;
    public String trailer;
    public String edit_playlist;
    public String this_is_test_description;
    public String mac_not_registered;
    public String en;
    public String subtitle_font_size_dialog_title;
    public String screen_ratio;
    public String trial_using;
    public String trial;
    public String trial_ended;
    public String trial_be_ended;
    public String cheap;
    public String change_language;
    public String account_ended;
    public String account_expired;
    public String demo_days;

    /**
     * Gson matches keys by name, not by position, so the blank-line grouping and order of these
     * fields has no effect on parsing.
     */
    public String subtitle_font_large;
    public String subtitle_font_medium;
    public String player_option;
    public String subtitle_font_small;
    public String no_trailer;
    public String switch_server;
    public String no_audio;
    public String no_subtitle;
    public String exit_app;

    public String ua;
    public String no_internet;
    public String refresh_playlist;
    public String sorry_playlist_not_working;
    public String reload_portal;
    public String would_you_like_to_reload_portal;
    public String refresh;
    public String mac_not_found_dialog_title;
    public String mac_not_found_dialog_message;
    public String mac_not_found_dialog_btn_text;
    public String sl;

    /**
     * The login labels from here to add_correct_alert follow the same rule as the rest: each needs
     * its own key in the source or stays null.
     */
    public String welcome;
    public String login;
    public String user_account;
    public String user_name;
    public String password;
    public String user_incorrect;
    public String use_values_credentials;
    public String add_correct_alert;

    public String watch_movie;
    public String resume_video;

    public String select_all;

    /**
     * sort, sort_a_z and sort_z_a are independent labels. Nothing derives one from another, so
     * each must be present in the source.
     */
    public String sort;
    public String sort_a_z;
    public String sort_z_a;

}
