/*
 * Pairs an Info with the MovieData of one movie.
 */
package com.belnerel.playeriptvsolutions.Models.VideoDetails;

public class MoviesResponse {

    public Info info;
    public MovieData movie_data;
}
