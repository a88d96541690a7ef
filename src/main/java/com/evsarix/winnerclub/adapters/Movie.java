/*
 * A row of three strings (title, genre and year) that MoviesAdapter shows as one list item. The
 * no-argument constructor leaves all three null.
 */
package com.evsarix.winnerclub.adapters;

public class Movie {

    private String title, genre, year;

    public Movie() {
    }

    public Movie(String title, String genre, String year) {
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
