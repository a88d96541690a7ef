package com.evsarix.winnerclub.adapters;

import java.util.List;

/**
 * The scanned coupon list of the old mechanic screen: the same rows as MoviesAdapter.
 */
public class Couponcodemechadapter extends MoviesAdapter {

    public Couponcodemechadapter(List<Movie> moviesList) {
        super(moviesList);
    }
}
