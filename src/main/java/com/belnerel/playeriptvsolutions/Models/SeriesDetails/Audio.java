/*
 * Describes one audio stream: codec, sample format and rate, channels and layout, frame rates,
 * timing and bit rates, plus a Disposition of flags and Tags for language and handler. Rates,
 * durations and bit rates are Strings, while index, channels, bits_per_sample, start_pts and
 * duration_ts are ints.
 */
package com.belnerel.playeriptvsolutions.Models.SeriesDetails;

public class Audio {

    public int index;
    public String codec_name;
    public String codec_long_name;
    public String profile;
    public String codec_type;
    public String codec_tag_string;
    public String codec_tag;
    public String sample_fmt;
    public String sample_rate;
    public int channels;
    public String channel_layout;
    public int bits_per_sample;
    public String r_frame_rate;
    public String avg_frame_rate;
    public String time_base;
    public int start_pts;
    public String start_time;
    public int duration_ts;
    public String duration;
    public String bit_rate;
    public String max_bit_rate;
    public String nb_frames;
    public String codec_time_base;
    public Disposition disposition;
    public Tags tags;
}
