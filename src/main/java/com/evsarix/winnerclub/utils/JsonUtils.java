package com.evsarix.winnerclub.utils;

import org.json.JSONObject;

/**
 * Reads single values out of a JSON object.
 */
public class JsonUtils {

    /**
     * Returns -1 when the key is missing or not a number.
     */
    public static int getIntFromJSON(JSONObject jsonObject, String key) {
        return jsonObject.optInt(key, -1);
    }

    /**
     * Objects and arrays come back as their JSON text. Returns "" when the key is missing.
     */
    public static String getStringFromJSON(JSONObject jsonObject, String key) {
        return jsonObject.optString(key, "");
    }
}
