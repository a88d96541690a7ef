/*
 * Describes one language by an int id and two name strings; values are stored unchanged, and since
 * a Java String holds any Unicode text, names in non-Latin scripts need no special handling here.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Language implements Serializable {

    private int LanguageID;
    private String LanguageName,LanguageNameUnicode;

    public int getLanguageID() {
        return LanguageID;
    }

    public void setLanguageID(int languageID) {
        LanguageID = languageID;
    }

    public String getLanguageName() {
        return LanguageName;
    }

    public void setLanguageName(String languageName) {
        LanguageName = languageName;
    }

    public String getLanguageNameUnicode() {
        return LanguageNameUnicode;
    }

    public void setLanguageNameUnicode(String languageNameUnicode) {
        LanguageNameUnicode = languageNameUnicode;
    }
}
