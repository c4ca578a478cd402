/*
 * Describes one video stream with the same codec, timing, bit rate, Disposition and Tags fields as
 * Audio. It adds picture fields: width and height, coded size, aspect ratios, pixel format, level,
 * refs and B-frames.
 */
package com.belnerel.playeriptvsolutions.Models.SeriesDetails;

public class Video {

    public int index;
    public String codec_name;
    public String codec_long_name;
    public String profile;
    public String codec_type;
    public String codec_tag_string;
    public String codec_tag;
    public int width;
    public int height;
    public int coded_width;
    public int coded_height;
    public int has_b_frames;
    public String sample_aspect_ratio;
    public String display_aspect_ratio;
    public String pix_fmt;
    public int level;
    public String chroma_location;
    public int refs;
    /**
     * is_avc and nal_length_size are Strings, not boolean or int, so their source values are kept
     * as text and any conversion falls to the reader.
     */
    public String is_avc;
    public String nal_length_size;
    public String r_frame_rate;
    public String avg_frame_rate;
    public String time_base;
    public int start_pts;
    public String start_time;
    public int duration_ts;
    public String duration;
    public String bit_rate;
    public String bits_per_raw_sample;
    public String nb_frames;
    public String codec_time_base;
    public Disposition disposition;
    public Tags tags;
}
