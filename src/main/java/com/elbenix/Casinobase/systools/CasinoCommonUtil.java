package com.elbenix.Casinobase.systools;

import org.json.JSONObject;

import java.util.Map;

public class CasinoCommonUtil {
    /**
     * Returns the map as the text of a JSON object.
     */
    public static String packJson(Map<String, String> map) {
        // A null value is written as JSON null, and a null key throws.
        return new JSONObject(map).toString();
    }
}
