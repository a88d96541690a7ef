/*
 * Holds one language entry from the server reply and converts the saved language preference back
 * into a server language ID. Gson fills the four string fields from the JSON keys of the same
 * names. LanguageActivity then overwrites LanguageCode using LanguageID. getLanguageId does the
 * reverse lookup, from a stored code to its ID.
 */
package com.evsarix.winnerclub.ui.order;

import android.content.Context;

import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguageData {

    @SerializedName("LanguageCode")
    @Expose
    private String LanguageCode;
    @SerializedName("LanguageID")
    @Expose
    private String LanguageID;
    @SerializedName("LanguageName")
    @Expose
    private String LanguageName;
    @SerializedName("LanguageNameUnicode")
    @Expose
    private String LanguageNameUnicode;


    public String getLanguageCode() {
        return LanguageCode;
    }

    public void setLanguageCode(String LanguageCode) {
        this.LanguageCode = LanguageCode;
    }

    public String getLanguageID() {
        return LanguageID;
    }

    public void setLanguageID(String LanguageID) {
        this.LanguageID = LanguageID;
    }

    public String getLanguageName() {
        return LanguageName;
    }

    public void setLanguageName(String LanguageName) {
        this.LanguageName = LanguageName;
    }

    public String getLanguageNameUnicode() {
        return LanguageNameUnicode;
    }

    public void setLanguageNameUnicode(String LanguageNameUnicode) {
        this.LanguageNameUnicode = LanguageNameUnicode;
    }

    /**
     * Compares the saved preference case-insensitively with the Keys code constants and returns
     * the paired ID. These are the same pairs addLanguageCode applies in the other direction. A
     * stored value that matches none of the ten codes checked here returns "1".
     */
    public static String getLanguageId(Context mContext) {
        String language = SharedPrefrenceHelper.getLanguageID(mContext);
        if (language.equalsIgnoreCase(Keys.Bangali)) {
            return Keys.ID_BN;
        } else if (language.equalsIgnoreCase(Keys.ENGLISH)) {
            return Keys.ID_ENG;
        } else if (language.equalsIgnoreCase(Keys.Gujrati)) {
            return Keys.ID_GU;
        } else if (language.equalsIgnoreCase(Keys.HINDI)) {
            return Keys.ID_HN;
        } else if (language.equalsIgnoreCase(Keys.Kannada)) {
            return Keys.ID_KN;
        } else if (language.equalsIgnoreCase(Keys.Malyalam)) {
            return Keys.ID_ML;
        } else if (language.equalsIgnoreCase(Keys.Punjabi)) {
            return Keys.ID_PU;
        } else if (language.equalsIgnoreCase(Keys.Tamil)) {
            return Keys.ID_TA;
        } else if (language.equalsIgnoreCase(Keys.Telugu)) {
            return Keys.ID_TE;
        } else if (language.equalsIgnoreCase(Keys.URDU)) {
            return Keys.ID_UR;
        }
        return "1";
    }
}
