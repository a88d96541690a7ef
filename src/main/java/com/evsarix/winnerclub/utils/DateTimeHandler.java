package com.evsarix.winnerclub.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date conversions between the server's text forms and Date. Patterns are SimpleDateFormat
 * patterns; a value is parsed from its start, so "2019-05-01T10:00:00" reads with "yyyy-MM-dd".
 * The server writes hours on the 24-hour clock, so an "hh" in a pattern is read as "HH": with
 * "hh" an afternoon time would come back as the morning.
 */
public class DateTimeHandler {

    private static SimpleDateFormat getFormat(String pattern) {
        StringBuilder sb = new StringBuilder(pattern.length());
        boolean quoted = false;
        for (char c : pattern.toCharArray()) {
            if (c == '\'') quoted = !quoted;
            sb.append(!quoted && c == 'h' ? 'H' : c);
        }
        return new SimpleDateFormat(sb.toString());
    }

    public static String changeFormateInString(String date, String inFormat, String outFormat) throws ParseException {
        return new SimpleDateFormat(outFormat).format(getFormat(inFormat).parse(date));
    }

    /**
     * Reads date with inFormat and returns it cut to the fields of outFormat, or null when it does
     * not match.
     */
    public static Date changeFormateInDate(String date, String inFormat, String outFormat) {
        try {
            Date d = getFormat(inFormat).parse(date);
            SimpleDateFormat out = getFormat(outFormat);
            return out.parse(out.format(d));
        } catch (Exception e) {
            Slog.e("changeFormateInDate " + date + " : " + e.getMessage());
            return null;
        }
    }

    /**
     * The present time cut to the fields of the pattern.
     */
    public static Date getTodayDateTime(String format) {
        SimpleDateFormat sdf = getFormat(format);
        Date now = new Date();
        try {
            return sdf.parse(sdf.format(now));
        } catch (ParseException e) {
            return now;
        }
    }

    public static String changeDateToString(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }
}
