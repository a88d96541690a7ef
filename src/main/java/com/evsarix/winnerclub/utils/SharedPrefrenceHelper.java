/*
 * Persists account and session values (login flag, identifiers, contact details, token strings,
 * language and location) in one private SharedPreferences file and reads them back. Every
 * stored-value accessor goes through getDefaultPref, which opens the file once and caches it in a
 * static field shared by all calls. Most setters write one key through an editor and commit
 * synchronously. Getters return a fixed fallback when the key is absent. Location is kept as raw
 * double bits in long entries, and getDeviceId derives a hashed identifier from the system
 * ANDROID_ID without using the preference file.
 */
package com.evsarix.winnerclub.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.provider.Settings;
import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;

/**
 *
 * Shared Prefrence to hold data
 *
 */

public class SharedPrefrenceHelper {
    /**
     * Keys for shared prefrences
     */

    public static final String PREF_KEY = "com.sarkari";
    /**
     * Cached handle filled lazily by getDefaultPref; being public and static, code that reads it
     * directly before any getDefaultPref call sees null.
     */
    public static SharedPreferences defaultPrefrences;

    private static final String COMPANY_ID = "company-id";
    private static final String ACCOUNT_LOGIN = "account-login";
    private static final String ACCOUNT_EMAIL = "account-email";
    private static final String ACCOUNT_FNAME = "account-uname";
    private static final String ACCOUNT_UUID = "account-uuid";
    private static final String ACCOUNT_PASS = "account-pass";
    private static final String ACCOUNT_FBID = "facebook-id";
    private static final String ACCOUNT_PHONE = "account-phone";
    private static final String ACCOUNT_REF_CODE = "referral-code";
    private static final String ACCOUNT_EDIT_DETAILS_MECH ="mech-check";
    private static final String ACCOUNT_KEY_CHECK_EDIT ="editorder";
    private static final String ACCOUNT_KEY_ALL ="token-all";
    private static final String ACCOUNT_KEY_COOLANT ="token-coolant";
    private static final String ACCOUNT_KEY_DIESEL ="token-diesel";
    private static final String ACCOUNT_KEY_BREAKFLUID ="token-breakfluid";
    private static final String ACCOUNT_KEY_TOKEN = "token-code";
    /**
     * The stored key name is the literal string "00"; only getDealerdiscountpoint and
     * setDealerdiscountpoint use it.
     */
    private static final String DEALERPOINTSDISXCOUNT = "00";
    private static final String ACCOUNT_LVO ="lvo";
    private static final String FUELS ="fuels";



    private static final String ACCOUNT_KEY_LANGUAGE_ID = "language_select";
    private static final String ACCOUNT_KEY_LANGUAGE = "language";
    public static final String LAT_KEY = "location-lat";
    public static final String LNG_KEY = "location-lng";
    /**
     * The key name is "no", and getDirectDealer also uses "no" as its fallback value.
     */
    private static final String DIRECT_DEALER = "no";

    /**
     * The first call opens the file named by PREF_KEY in private mode and caches it; later calls
     * ignore the passed context and return the cached instance, so every caller shares one file.
     */
    public static SharedPreferences getDefaultPref(Context context) {
        if (defaultPrefrences==null) {
            defaultPrefrences =   context.getSharedPreferences(PREF_KEY,  Context.MODE_PRIVATE);
        }
        return defaultPrefrences;
    }

    /**
     * Removes every key, including the login flag and location, so all getters afterwards return
     * their fallbacks; returns commit's result, true when the write reached storage.
     */
    public  static boolean   clearAll(Context context) {
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
        editor.clear();
        return editor.commit();
    }


    /**
     * Method to setLangitude and Longitude
     */
    public static void setLatlng(Context context, Location mLastLocation) {
        // SharedPreferences has no double type, so each coordinate is stored as its 64-bit
        // pattern; doubleToLongBits and longBitsToDouble round-trip exactly, e.g. 12.5 comes back
        // as 12.5. A null location throws before anything is written.
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
        editor.putLong(LAT_KEY,   Double.doubleToLongBits(mLastLocation.getLatitude()));
        editor.putLong(LNG_KEY,   Double.doubleToLongBits(mLastLocation.getLongitude()));
        editor.commit();
        Log.d("SharedPref"," @dev:setLatlng : {"+mLastLocation.getLatitude()+","+mLastLocation.getLongitude()+"}");
    }
    /**
     * Method to getLangitude and Longitude
     */
    public static HashMap<String, Double> getLatLng(Context context) {
        // When a key is absent the fallback long 0 decodes to 0.0, so an unset location reads as
        // (0.0, 0.0), which can't be told apart from a stored point at that coordinate; the map is
        // keyed by the public LAT_KEY and LNG_KEY constants.
        HashMap<String, Double> latlngmap = new HashMap<String, Double>();
        //  Note: default double value of  lats and lngs  is set as 0
        double lat =   Double.longBitsToDouble(getDefaultPref(context).getLong(LAT_KEY, 0));
        double lng =  Double.longBitsToDouble(getDefaultPref(context).getLong(LNG_KEY, 0));
        latlngmap.put(LAT_KEY, lat);
        latlngmap.put(LNG_KEY, lng);
        Log.d("SharedPref"," @dev:getLatLng : {"+lat+","+lng+"}");
        return latlngmap;
    }



    public static String getDeviceId(Context context) {
        // ANDROID_ID comes from system settings; when it is null a fixed constant is returned
        // without hashing.
        String deviceID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if(deviceID == null){ deviceID = "12356789";
        }
        else {
            try {
                // getBytes uses the platform default charset, and MD5 yields 16 bytes that
                // BigInteger reads as signed two's complement; a first byte of 0x80 or above gives
                // a negative value, which abs turns positive before base-36 text of digits and
                // lowercase letters. The magnitude is at most 2^127, so the result has at most 25
                // characters, fewer when leading bytes are zero.
                byte[] bytes = deviceID.getBytes();
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(bytes);
                byte[] digest = messageDigest.digest();
                BigInteger bigInt = new BigInteger(digest);
                deviceID = bigInt.abs().toString(36);
            } catch (Exception e) {
                if (e != null)
                    e.printStackTrace();
            }
        }
        return deviceID;
    }

    public static void setCompanyId(Context context,String cid) {
        // commit writes synchronously and blocks the calling thread until the file is saved; here,
        // as in most setters, its boolean result is discarded.
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
        editor.putString(COMPANY_ID,cid);
        editor.commit();
        Log.d("SharedPref"," @dev:setCompanyId : CID : "+cid);
    }

    public static void setTOKEN(Context context,String TOKEN) {
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
        editor.putString(ACCOUNT_KEY_TOKEN,TOKEN);
        editor.commit();
        Log.d("SharedPref"," @dev:setTOKEN : TOKEN saved");
    }

    public static String getCompanyID(Context context) {
        // "0" is returned until setCompanyId runs, so callers must treat "0" as unset.
        String s= getDefaultPref(context).getString(COMPANY_ID,"0");

        return  s;
    }

    public static void setFbid(Context context,String cid) {
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
        editor.putString(ACCOUNT_FBID,cid);
        editor.commit();
        Log.d("SharedPref"," @dev:setFbid : FBID : "+cid);
    }

    public static String getUFbid(Context context) {
        // Same "0" fallback as the other account getters.
        return  getDefaultPref(context).getString(ACCOUNT_FBID,"0");
    }

    public static void setUUID(Context context,String cid) {
        // Stored as given; getUUID reads it back with "-1" as its fallback instead of "0".
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
        editor.putString(ACCOUNT_UUID,cid);
        editor.commit();
        Log.d("SharedPref"," @dev:setUUID : UUID : "+cid);
    }


    public static String getDealerdiscountpoint(Context context) {
        // Returns the value under key "00", defaulting to "0".
        String s= getDefaultPref(context).getString(DEALERPOINTSDISXCOUNT,"0");

        return  s;
    }   public static String getLanguageID(Context context) {
        // "0" means no language has been chosen yet.
        String s= getDefaultPref(context).getString(ACCOUNT_KEY_LANGUAGE_ID,"0");

        return  s;
    }  public static void  setLanguageID (Context context,String cid) {
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
        editor.putString(ACCOUNT_KEY_LANGUAGE_ID,cid);
        editor.commit();
        Log.d("SharedPref"," @dev:setUUID : UUID : "+cid);
    }   public static String getDirectDealer(Context context) {
        // Both the key and the fallback are "no", so an unset value and a stored "no" read the
        // same.
        String s= getDefaultPref(context).getString(DIRECT_DEALER,"no");

        return  s;
    }   public static void  setDirectDealer(Context context,String cid) {
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
                            editor.putString(DIRECT_DEALER,cid);
                            editor.commit();
                Log.d("SharedPref"," @dev:setUUID : UUID : "+cid);
    }



    public static void setUNAME(Context context,String uname) {
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
        editor.putString(ACCOUNT_FNAME,uname);
        editor.commit();
        Log.d("SharedPref"," @dev:setUNAME : UNAME : "+uname);
    }
    public static void setUpass(Context context,String p) {
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
        // The value is written exactly as passed; the log line records only that a value was
        // saved, not the value itself.
        editor.putString(ACCOUNT_PASS,p);
        editor.commit();
        Log.d("SharedPref"," @dev:setUpass : password saved");
    }
    public static void setUEMAIL(Context context,String uemail) {
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
        editor.putString(ACCOUNT_EMAIL,uemail);
        editor.commit();
        Log.d("SharedPref"," @dev:setUEMAIL : UEMAIL : "+uemail);
    }
    public static void setEDIT(Context context,String uemail) {
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
        // Written under the key "editorder" and read back by gettEDIT.
        editor.putString(ACCOUNT_KEY_CHECK_EDIT,uemail);
        editor.commit();
        Log.d("SharedPref"," @dev:setUEMAIL : UEMAIL : "+uemail);
    }  public static void setDealerdiscountpoint(Context context,String uemail) {
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
        editor.putString(DEALERPOINTSDISXCOUNT,uemail);
        editor.commit();
        Log.d("SharedPref"," @dev:setUEMAIL : UEMAIL : "+uemail);
    }
    public static boolean  setLvo(Context context,String uemail) {
        // Unlike most setters this returns commit's result so callers can check the write; the log
        // line runs before the commit and appears even when the write fails.
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
        editor.putString(ACCOUNT_LVO,uemail);
        Log.d("SharedPref"," @dev:setUEMAIL : UEMAIL : "+uemail);
        return editor.commit();
    }
    public static boolean  setFuels(Context context,String uemail) {
        // Same pattern as setLvo, returning whether the commit succeeded.
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
        editor.putString(FUELS,uemail);
        Log.d("SharedPref"," @dev:setUEMAIL : fuels : "+uemail);
        return editor.commit();
    }
    public static void setReferralCode(Context context,String uemail) {
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
        // Read back by getURefCode with fallback "0".
        editor.putString(ACCOUNT_REF_CODE,uemail);
        editor.commit();
        Log.d("SharedPref"," @dev:setUEMAIL : referrall : "+uemail);
    }
    public static void setUPHONE(Context context,String uphone) {
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
        editor.putString(ACCOUNT_PHONE,uphone);
        editor.commit();
        Log.d("SharedPref"," @dev:setUPHONE : UPHONE : "+uphone);
    }
    public static void setAccountEditDetailsMech(Context context,String uphone) {
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
        editor.putString(ACCOUNT_EDIT_DETAILS_MECH,uphone);
        editor.commit();
        Log.d("SharedPref"," @dev:setUPHONE : UPHONE : "+uphone);
    }



    /**
     * Like the other account getters, falls back to "0", so a value that really is "0" can't be
     * told from one never set.
     */
    public static String getUNAME(Context context) {
        return getDefaultPref(context).getString(ACCOUNT_FNAME,"0");
    }  public static String getUPass(Context context) {
        return getDefaultPref(context).getString(ACCOUNT_PASS,"0");
    }
    public static String getURefCode(Context context) {
        return getDefaultPref(context).getString(ACCOUNT_REF_CODE,"0");
    }
    public static String getUEMAIL(Context context) {
        return getDefaultPref(context).getString(ACCOUNT_EMAIL,"0");
    }   public static String gettEDIT(Context context) {
        return getDefaultPref(context).getString(ACCOUNT_KEY_CHECK_EDIT,"0");
    }
    public static String getTOKEN(Context context) {
        return getDefaultPref(context).getString(ACCOUNT_KEY_TOKEN,"0");
    }

    public static String getAccountEditDetailsMech(Context context) {
        return getDefaultPref(context).getString(ACCOUNT_EDIT_DETAILS_MECH,"0");
    }
    public static String getUPHONE(Context context) {
        return getDefaultPref(context).getString(ACCOUNT_PHONE,"0");
    }
    public static String getLvo(Context context) {
        // Falls back to the empty string rather than "0", as does getFuels.
        return getDefaultPref(context).getString(ACCOUNT_LVO,"");
    }
    public static String getFuels(Context context) {
        return getDefaultPref(context).getString(FUELS,"");
    }


    public static String getUUID(Context context) {
        // "-1" marks a missing UUID, unlike the "0" used elsewhere.
        return getDefaultPref(context).getString(ACCOUNT_UUID,"-1");
    }

    public static void setIsLogin(Context context, boolean b) {
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
        // Stored as a real boolean, not a string, unlike the other account values.
        editor.putBoolean(ACCOUNT_LOGIN, b);
        editor.commit();
        Log.d("SharedPref"," @dev:setIsLogin : ISLOGIN : "+b);
    }

    public static boolean getIsLogin(Context context) {
        // false until setIsLogin(true) has been committed; clearAll returns it to false.
        return getDefaultPref(context).getBoolean(ACCOUNT_LOGIN, false);
    }




    public static void setAll(Context context,String token) {
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
        // Stores the string under its own key; getAll returns it, or "0" if never set.
        editor.putString(ACCOUNT_KEY_ALL,token);
        editor.commit();
        Log.d("SharedPref"," @dev:setFbid : FBID : "+token);
    } public static String  getAll(Context context) {
        return  getDefaultPref(context).getString(ACCOUNT_KEY_ALL,"0");
    }



    public static void setcoolant(Context context,String token) {
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
        // The coolant, diesel and brake slots each use their own key and pair with a getter
        // defaulting to "0"; no setter here reads or changes another slot.
        editor.putString(ACCOUNT_KEY_COOLANT,token);
        editor.commit();
        Log.d("SharedPref"," @dev:setFbid : FBID : "+token);
    }
    public static String  getcoolant(Context context) {
        return  getDefaultPref(context).getString(ACCOUNT_KEY_COOLANT,"0");
    }  public static void setdieselfluid(Context context,String token) {
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
        editor.putString(ACCOUNT_KEY_DIESEL,token);
        editor.commit();
        Log.d("SharedPref"," @dev:setFbid : FBID : "+token);
    } public static String  getdieselfluid(Context context) {
        return  getDefaultPref(context).getString(ACCOUNT_KEY_DIESEL,"0");
    }  public static void setbrakefluid(Context context,String token) {
        SharedPreferences.Editor editor = getDefaultPref(context).edit();
        editor.putString(ACCOUNT_KEY_BREAKFLUID,token);
        editor.commit();
        Log.d("SharedPref"," @dev:setFbid : FBID : "+token);
    } public static String  getbrakefluid(Context context) {
        // Reads the slot written by setbrakefluid; "0" when nothing has been stored.
        return  getDefaultPref(context).getString(ACCOUNT_KEY_BREAKFLUID,"0");
    }
}
