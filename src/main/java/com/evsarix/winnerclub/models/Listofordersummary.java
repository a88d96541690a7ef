/*
 * Three strings (title, genre and year), fixed at construction and read through getters. It has
 * the same shape as Movie, but is Serializable and has no no-argument constructor.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Listofordersummary implements Serializable {

    private String title, genre, year;

    public Listofordersummary(String title, String genre, String year) {
        this.title = title;
        this.genre = genre;
        this.year = year;
    }

    public String getTitle() {
        return title;
    }

    public String getGenre() {
        return genre;
    }

    public String getYear() {
        return year;
    }
}
