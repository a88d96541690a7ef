package com.evsarix.winnerclub.utils;

import java.text.ParseException;

import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Small view and date helpers. Dates come from the server as "yyyy-MM-ddTHH:mm:ss"; a value that
 * does not read as a date is returned unchanged.
 */
public class AppUtils {

    private static final String SERVER_DATE = "yyyy-MM-dd";

    /**
     * True when the field holds nothing but blanks.
     */
    public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() == 0;
    }

    /** date in outFormat, or unchanged when it is not a server date */
    private static String format(String date, String outFormat) {
        try {
            return DateTimeHandler.changeFormateInString(date, SERVER_DATE, outFormat);
        } catch (ParseException e) {
            return date;
        }
    }

    /** e.g. 05-Mar-2019 */
    public static String getFormattedDate(String date) {
        return format(date, "dd-MMM-yyyy");
    }

    /** e.g. 05 Mar 2019 */
    public static String getFormattedDatenew(String date) {
        return format(date, "dd MMM yyyy");
    }

    /** e.g. 05-03-2019 */
    public static String getFormattedDatenewone(String date) {
        return format(date, "dd-MM-yyyy");
    }

    /** e.g. 2019-03-05, the form the server takes in a path */
    public static String getFormattedDatenewyear(String date) {
        return format(date, "yyyy-MM-dd");
    }

    /**
     * Loads the image at url into imageView, showing placeholder while loading and on failure.
     */
    public static void setImageUrl(ImageView imageView, String url, int placeholder) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .dontAnimate()
                .into(imageView);
    }
}
