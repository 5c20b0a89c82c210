package com.mobile.displaypolpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobile.displaypolpos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.NetworkInterface;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    private static String text(MainActivity1 activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launchShowsTheDefaults() throws Exception {
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();

        String ip = text(activity, R.id.loginserver);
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
        assertEquals(2, themes.getCount());
        assertEquals("Theme 1", themes.getSelectedItem());
        assertEquals("Theme 2", themes.getItemAtPosition(1));
        assertFalse(((CheckBox) activity.findViewById(R.id.check_auto_connect)).isChecked());
        assertEquals("Status: Disconnected", text(activity, R.id.tv_connection_status));
    }
}
