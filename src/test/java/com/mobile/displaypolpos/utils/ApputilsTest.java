/*
 * Checks, under Robolectric, that Apputils turns a raw HTTP request line into its target and
 * decoded query map, and that isJson accepts only complete JSON objects or arrays.
 */
package com.mobile.displaypolpos.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApputilsTest {

    @Test
    public void requestLineAndQueryAreParsed() {
        String target = Apputils.removeExtraParam("GET /Displayqrcode?upiurl=upi://pay?pa=a@b&am=5&shopname=&company%20name=A+%26+B HTTP/1.1");
        assertEquals("/Displayqrcode?upiurl=upi://pay?pa=a@b&am=5&shopname=&company%20name=A+%26+B", target);
        Map<String, String> params = Apputils.getQueryParams(target);
        // The query starts at the first "?", and each pair splits at its first "=", so the upiurl
        // value keeps its own "?" and "=".
        assertEquals("upi://pay?pa=a@b", params.get("upiurl"));
        assertEquals("5", params.get("am"));
        assertEquals("", params.get("shopname"));
        // Both "%20" and "+" decode to a space, and "%26" decodes to "&".
        assertEquals("A & B", params.get("company name"));
        assertEquals(4, params.size());
        assertTrue(Apputils.getQueryParams("/DisplayWelcomeMessage").isEmpty());
    }

    @Test
    public void onlyJsonObjectsAndArraysAreJson() {
        assertTrue(Apputils.isJson("{\"Action\":\"PONG\"}"));
        assertTrue(Apputils.isJson("[1,2]"));
        assertFalse(Apputils.isJson("PONG"));
        // A truncated object is rejected, not just plain text.
        assertFalse(Apputils.isJson("{\"Action\":"));
        assertFalse(Apputils.isJson(""));
    }
}
