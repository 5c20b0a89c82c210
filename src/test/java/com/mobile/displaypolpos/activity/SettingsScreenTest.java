/*
 * Drives the settings activity under Robolectric and checks what it shows on launch and which
 * choices it stores through PrefManager and reads back on a fresh start. It also checks how the
 * inactivity timer input is bounded and how the permission answer, the document button and back
 * are handled. Each test builds its own activity. The two persistence tests run the first instance
 * down to destroy before building a second one.
 */
package com.mobile.displaypolpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobile.displaypolpos.R;
import com.mobile.displaypolpos.prefrence.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

import java.net.InetAddress;
import java.net.NetworkInterface;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * Reads a view's text as a String; the cast assumes the id belongs to a TextView or a
     * subclass, as every field and the status label here do.
     */
    private static String text(MainActivity1 activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launchShowsTheDefaults() throws Exception {
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();

        String ip = text(activity, R.id.loginserver);
        // The address default is not fixed text, so it is checked by resolving it and asking for
        // the local interface that owns it; null would mean no interface of this machine has that
        // address.
        assertNotNull("the IP field names an address of this machine",
                NetworkInterface.getByInetAddress(InetAddress.getByName(ip)));
        assertEquals("8080", text(activity, R.id.loginport));
        assertEquals("ws://socket.display-server.example:11063", text(activity, R.id.web_serverUrl));
        assertEquals("demo_user", text(activity, R.id.merchantName));
        assertEquals("demo_user", text(activity, R.id.apiKey));
        assertEquals("demo_user", text(activity, R.id.posName));
        assertEquals("10000", text(activity, R.id.setTimer));
        assertEquals("5", text(activity, R.id.sliderTimer));
        Spinner themes = activity.findViewById(R.id.spinner_theme);
        // Exactly two entries, with the first one selected by default.
        assertEquals(2, themes.getCount());
        assertEquals("Theme 1", themes.getSelectedItem());
        assertEquals("Theme 2", themes.getItemAtPosition(1));
        assertFalse(((CheckBox) activity.findViewById(R.id.check_auto_connect)).isChecked());
        assertEquals("Status: Disconnected", text(activity, R.id.tv_connection_status));
    }

    @Test
    public void themeChoiceIsKeptForTheNextStart() {
        ActivityController<MainActivity1> first = Robolectric.buildActivity(MainActivity1.class).setup();
        Spinner themes = first.get().findViewById(R.id.spinner_theme);
        // Position 1 is the second entry, which is stored under the key selected_theme as the text
        // Theme 2.
        themes.setSelection(1);
        // The condition reads the stored preference, so the toast below is checked only once the
        // selection has been saved.
        MainLooper.until("the theme to be saved",
                () -> "Theme 2".equals(PrefManager.getPref(first.get(), "selected_theme")));
        assertEquals("Selected: Theme 2", ShadowToast.getTextOfLatestToast());
        // The lifecycle is run all the way to destroy before the next build.
        first.pause().stop().destroy();

        MainActivity1 next = Robolectric.buildActivity(MainActivity1.class).setup().get();
        assertEquals("Theme 2", ((Spinner) next.findViewById(R.id.spinner_theme)).getSelectedItem());
    }

    @Test
    public void autoConnectBoxIsKeptAndPressesConnectAfterTheNextStart() throws Exception {
        ActivityController<MainActivity1> first = Robolectric.buildActivity(MainActivity1.class).setup();
        ((CheckBox) first.get().findViewById(R.id.check_auto_connect)).setChecked(true);
        // The box state is stored as the word checked or unchecked and can be read right after
        // setChecked, with no waiting.
        assertEquals("checked", PrefManager.getPref(first.get(), PrefManager.PREF_AUTO_CONNECT));
        first.pause().stop().destroy();

        MainActivity1 next = Robolectric.buildActivity(MainActivity1.class).setup().get();
        CheckBox box = next.findViewById(R.id.check_auto_connect);
        assertTrue(box.isChecked());
        // A server on this machine that takes the connection and never answers keeps it connecting.
        try (ServerSocket silent = new ServerSocket(0)) {
            ((TextView) next.findViewById(R.id.web_serverUrl)).setText("ws://127.0.0.1:" + silent.getLocalPort());
            // Time moves only on the main looper's clock: 1500 ms after the start connect has not
            // been pressed yet, and by 2100 ms it has, so the press falls between the two.
            shadowOf(next.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertEquals("Status: Disconnected", text(next, R.id.tv_connection_status));
            shadowOf(next.getMainLooper()).idleFor(Duration.ofMillis(600));
            // Checked while the try block still holds the silent server open; it is closed only
            // after this line.
            assertEquals("Status: Connecting...", text(next, R.id.tv_connection_status));
        }

        // Unchecking is written at once as well.
        box.setChecked(false);
        assertEquals("unchecked", PrefManager.getPref(next, PrefManager.PREF_AUTO_CONNECT));
        next.finish();
    }

    @Test
    public void timersAreCheckedAndSaved() {
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        TextView timer = activity.findViewById(R.id.setTimer);
        timer.setText("9000");
        // A value under the minimum is replaced in the field itself: 9000 becomes 15000, and the
        // raised value is the one stored.
        assertEquals("15000", timer.getText().toString());
        assertEquals("Minimum delay is 15 seconds", ShadowToast.getTextOfLatestToast());
        assertEquals("15000", PrefManager.getPref(activity, PrefManager.PREF_INACTIVITY_DELAY));
        timer.setText("45000");
        assertEquals("45000", PrefManager.getPref(activity, PrefManager.PREF_INACTIVITY_DELAY));
        // Text that is not a number is refused with a toast, and the last good value, 45000, stays
        // stored.
        timer.setText("soon");
        assertEquals("Invalid timer value", ShadowToast.getTextOfLatestToast());
        assertEquals("45000", PrefManager.getPref(activity, PrefManager.PREF_INACTIVITY_DELAY));
        // With focus held, the partial value 2 is not raised to 15000 on the way; had it been, the
        // append would leave 150000000 instead of 20000.
        timer.requestFocus();
        timer.setText("2");
        timer.append("0000");
        assertEquals("20000", timer.getText().toString());
        assertEquals("20000", PrefManager.getPref(activity, PrefManager.PREF_INACTIVITY_DELAY));

        ((TextView) activity.findViewById(R.id.sliderTimer)).setText("8");
        // The slider delay is stored as typed, 8, with no raising.
        assertEquals("8", PrefManager.getPref(activity, PrefManager.PREF_SLIDER_DELAY));
    }

    @Test
    public void apiDocButtonOpensTheDocumentInABrowser() {
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        activity.findViewById(R.id.btn_APIdoc).performClick();
        // The click starts an activity; the shadow records the intent, and getNextStartedActivity
        // takes it off that record.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the start of the address is compared; the whole address is given as the failure
        // message.
        assertTrue(intent.getDataString(), intent.getDataString().startsWith("https://docs.google.com/document/d/"));
    }

    @Test
    public void phoneStatePermissionIsAskedAndItsAnswerShown() {
        // A device has an id; Robolectric's stand-in device is given one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3c9a7e21b04d68");
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        // The request is made during setup, so the shadow already holds it; its code and
        // permission list are reused below for both answers.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Device Identifier: 5f3c9a7e21b04d68", ShadowToast.getTextOfLatestToast());
        // The same request answered again with a denial replaces the earlier toast.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesTheApp() {
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        // Back finishes this activity; isFinishing is already true right after the call.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
