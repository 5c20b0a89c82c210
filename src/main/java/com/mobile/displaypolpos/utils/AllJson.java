/*
 * Builds fixed payloads: a JSON object holding only "isstatus", and a plain "ok" reply string.
 */
package com.mobile.displaypolpos.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AllJson {

    public static String createTestJson() {

        JSONObject object = new JSONObject();
        try {

            // String.valueOf stores the quoted string "true" rather than a JSON boolean.
            object.put("isstatus", String.valueOf(true));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }


    public static String responseJson() {
        return "ok";
    }
}
