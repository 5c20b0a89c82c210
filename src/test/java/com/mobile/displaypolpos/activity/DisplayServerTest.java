/*
 * Drives MainActivity1 and MyWebSocketClient against a DisplayServer on a free loopback port,
 * backed by a temporary catalog of two folders, drinks and fruits, each holding two PNG files.
 * Before each test a fresh server and activity start, and the URL field is pointed at the server.
 * The checks read the status text, the latest toasts and the messages the server recorded.
 * Robolectric's main looper is paused while the socket threads run, so waits go through
 * MainLooper.until, which keeps running main-thread work until the condition holds.
 */
package com.mobile.displaypolpos.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mobile.displaypolpos.R;
import com.mobile.displaypolpos.prefrence.PrefManager;
import com.mobile.displaypolpos.utils.Apputils;

import org.java_websocket.WebSocket;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import displayserver.DisplayServer;

/**
 * The link to the display server, here its stand-in on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DisplayServerTest {
    /**
     * Written as the device's ANDROID_ID before the activity starts, so each message's SerialNo
     * can be compared to it.
     */
    private static final String SERIAL = "5f3c9a7e21b04d68";

    @Rule
    public TemporaryFolder catalog = new TemporaryFolder();

    private DisplayServer server;
    private ActivityController<MainActivity1> controller;
    private MainActivity1 activity;
    /**
     * Every text the status view takes, in order, so a short-lived state such as "Status:
     * Connecting..." is still seen after it is replaced.
     */
    private final List<String> statuses = new ArrayList<>();

    @Before
    public void startServerAndApp() throws Exception {
        for (String folder : new String[]{"drinks", "fruits"}) {
            File dir = catalog.newFolder(folder);
            for (int i = 0; i < 2; i++) {
                // Widths 4 and 5 make the two files in a folder differ, and the colours make the
                // folders differ, so the byte comparison can tell any two files apart.
                Bitmap bitmap = Bitmap.createBitmap(4 + i, 3, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(folder.equals("drinks") ? Color.CYAN : Color.MAGENTA);
                try (FileOutputStream out = new FileOutputStream(new File(dir, "photo" + i + ".png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
        // Binding port 0 lets the system choose a free port; the socket closes at once so the
        // server can take that port.
        int port = freePort();
        server = new DisplayServer(port, catalog.getRoot());
        server.start();
        // The server starts on its own thread, so the test waits until the port accepts
        // connections before the app tries it.
        waitForPort(port);

        // createdFolders is static and outlives each activity, so it is cleared to keep one test's
        // catalog out of the next.
        MainActivity1.createdFolders.clear();
        Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, SERIAL);
        controller = Robolectric.buildActivity(MainActivity1.class).setup();
        activity = controller.get();
        TextView status = activity.findViewById(R.id.tv_connection_status);
        status.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                statuses.add(s.toString());
            }
        });
        // Only the URL is set. The other fields keep the values the layout gives them, which the
        // login test expects to be "demo_user".
        setText(R.id.web_serverUrl, "ws://127.0.0.1:" + port);
    }

    private static int freePort() throws java.io.IOException {
        try (ServerSocket free = new ServerSocket(0)) {
            return free.getLocalPort();
        }
    }

    private static void waitForPort(int port) throws InterruptedException {
        // Up to 200 tries 25 ms apart, about five seconds. After that it returns without failing,
        // and the next wait times out instead.
        for (int attempt = 0; attempt < 200; attempt++) {
            try (Socket probe = new Socket("127.0.0.1", port)) {
                return;
            } catch (java.io.IOException e) {
                Thread.sleep(25);
            }
        }
    }

    @After
    public void stopServerAndApp() throws Exception {
        controller.pause().stop().destroy();
        server.stop(1000);
    }

    private void setText(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private String status() {
        return ((TextView) activity.findViewById(R.id.tv_connection_status)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void connect() {
        click(R.id.btn_Connect);
        // Two messages are awaited because a connect sends a login and then a device-info message,
        // as the login test checks.
        MainLooper.until("Connected", () -> "Status: Connected".equals(status()) && server.received().size() >= 2);
    }

    @Test
    public void connectChecksItsFieldsAndTheUri() {
        int[] fields = {R.id.web_serverUrl, R.id.merchantName, R.id.apiKey, R.id.posName};
        String[] toasts = {"Enter url address", "Enter merchant name", "Enter api key", "Enter pos name"};
        // Each field is emptied alone and then restored, so each toast comes from exactly one
        // missing field, in the order url, merchant, api key, pos name.
        for (int i = 0; i < fields.length; i++) {
            String kept = ((TextView) activity.findViewById(fields[i])).getText().toString();
            setText(fields[i], "");
            click(R.id.btn_Connect);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertEquals("Status: Disconnected", status());
            setText(fields[i], kept);
        }

        // The space in the host cannot be parsed as a URI, so the attempt ends in Error before any
        // socket opens.
        setText(R.id.web_serverUrl, "ws://display server:80");
        click(R.id.btn_Connect);
        MainLooper.until("Error", () -> "Status: Error".equals(status()));
        assertEquals("Invalid WebSocket URI", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_error_container).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.tv_error_message)).getText().toString()
                .startsWith("Error: Connection failed: Illegal character in authority"));

        click(R.id.btn_DisConnect);
        MainLooper.until("Disconnected", () -> "Status: Disconnected".equals(status()));
        assertEquals("No active WebSocket connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_error_container).getVisibility());
        // Nothing reached the server, since every attempt here stopped before a socket opened.
        assertTrue(server.received().isEmpty());
    }

    @Test
    public void connectLogsInAndStoresTheCatalog() throws Exception {
        connect();
        String[] actions = {"Login", "deviceinfoinsertupdate"};
        for (int i = 0; i < 2; i++) {
            JsonObject message = JsonParser.parseString(server.received().get(i)).getAsJsonObject();
            assertEquals(actions[i], message.get("Action").getAsString());
            assertEquals("demo_user", message.get("MerchantName").getAsString());
            assertEquals("demo_user", message.get("Key").getAsString());
            assertEquals("demo_user", message.get("PosName").getAsString());
            assertEquals(SERIAL, message.get("SerialNo").getAsString());
            JsonObject device = message.getAsJsonObject("deviceInfo");
            assertEquals(android.os.Build.MODEL, device.get("model").getAsString());
            assertEquals(35, device.get("sdkVersion").getAsInt());
        }
        MainLooper.until("the Login toast", () -> ShadowToast.showedToast("Connected"));

        MainLooper.until("the catalog", () -> !PrefManager.getPref(activity, PrefManager.PREF_SAVE_FOLDER).isEmpty());
        File drinks = new File(activity.getFilesDir(), "drinks");
        File fruits = new File(activity.getFilesDir(), "fruits");
        // The folders are joined with ";" in the catalog's key order, so the value reads as the
        // drinks path, then ";", then the fruits path.
        assertEquals(drinks + ";" + fruits, PrefManager.getPref(activity, PrefManager.PREF_SAVE_FOLDER));
        assertEquals(Arrays.asList(drinks.getPath(), fruits.getPath()), MainActivity1.createdFolders);
        for (File folder : new File[]{drinks, fruits}) {
            for (int i = 0; i < 2; i++) {
                // Each stored image_00i.png must equal the catalog's photoi.png byte for byte, so
                // the base64 round trip changed nothing.
                assertArrayEquals(Files.readAllBytes(new File(catalog.getRoot(), folder.getName() + "/photo" + i + ".png").toPath()),
                        Files.readAllBytes(new File(folder, "image_00" + i + ".png").toPath()));
            }
        }
        assertTrue(Apputils.areImagesAvailable());

        // A second Connect while connected only shows a toast; the count of two shows no second
        // login was sent.
        click(R.id.btn_Connect);
        assertEquals("Already connected!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.received().size());
    }

    @Test
    public void droppedConnectionReconnectsAndDisconnectCloses() throws Exception {
        connect();
        statuses.clear();
        // Closing from the server side makes the client see a dropped link, which must bring a
        // reconnect with a new Login as the third message.
        for (WebSocket connection : server.getConnections()) {
            connection.close();
        }
        MainLooper.until("a new login", () -> server.received().size() >= 4 && "Status: Connected".equals(status()));
        assertTrue(statuses.toString(), statuses.contains("Status: Connecting..."));
        assertEquals("Login", JsonParser.parseString(server.received().get(2)).getAsJsonObject().get("Action").getAsString());

        // With the server down for the first retry, the screen keeps waiting for the next one.
        int port = server.getPort();
        statuses.clear();
        server.stop(1000);
        MainLooper.until("the refused retry", () -> statuses.contains("Status: Error"));
        // Clearing the toasts first means the Disconnected toast found next comes from this close,
        // not an earlier one.
        ShadowToast.reset();
        MainLooper.until("its close", () -> ShadowToast.showedToast("Disconnected"));
        assertEquals("Status: Connecting...", status());
        // A new server on the same port starts with an empty message list, so its login is counted
        // from zero.
        server = new DisplayServer(port, catalog.getRoot());
        server.start();
        waitForPort(port);
        // Five seconds of looper time let the scheduled retry come due; the wait after it lets the
        // login finish on the socket thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        MainLooper.until("the next retry's login", () -> server.received().size() >= 2 && "Status: Connected".equals(status()));

        click(R.id.btn_DisConnect);
        // Disconnect sets the status and toast before it returns, so these are checked without
        // running the looper.
        assertEquals("Status: Disconnected", status());
        assertEquals("Disconnected", ShadowToast.getTextOfLatestToast());
        MainLooper.until("the server to see the close", () -> server.getConnections().isEmpty());
        click(R.id.btn_DisConnect);
        assertEquals("WebSocket is already disconnected", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.received().size());
    }

    @Test
    public void aFailedConnectRetriesOnceAndShutdownCancelsTheRetry() throws Exception {
        // The port was just freed and nothing listens on it, so both connects below are refused.
        int port = freePort();
        URI uri = new URI("ws://127.0.0.1:" + port);
        // 60000 is the ping interval in milliseconds, matching the app's one-minute ping.
        MyWebSocketClient cancelled = new MyWebSocketClient(uri, "shop", "key-1", "till-2", activity, 60000,
                Apputils.getDeviceInfo(activity), null);
        // connectBlocking returns false on the refused connect; shutdown then cancels the retry
        // that this failure scheduled.
        assertFalse(cancelled.connectBlocking());
        cancelled.shutdown();
        MyWebSocketClient retried = new MyWebSocketClient(uri, "shop", "key-1", "till-2", activity, 60000,
                Apputils.getDeviceInfo(activity), null);
        assertFalse(retried.connectBlocking());

        // The server comes up on that port only after both failures, so only a retry can reach it.
        DisplayServer later = new DisplayServer(port, catalog.getRoot());
        later.start();
        waitForPort(port);
        try {
            MainLooper.until("the retry's login", () -> later.received().size() >= 2);
            // A second retry for the same failure would now tear down the connection the first made.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertTrue(retried.isOpen());
            assertTrue(cancelled.isClosed());
            // Exactly two messages shows that only the retried client logged in and the cancelled
            // one never came back.
            assertEquals(2, later.received().size());
        } finally {
            // Both are cleaned up even when an assertion fails, so no retry or server thread runs
            // on into the next test.
            retried.shutdown();
            later.stop(1000);
        }
    }

    @Test
    public void serverMessagesAreAnsweredAndPingsGetPong() throws Exception {
        connect();
        // A body that is not JSON must be ignored without an error status, while the PONG action
        // must reach a toast.
        server.broadcast("this is not json");
        server.broadcast("{\"Action\":\"PONG\"}");
        MainLooper.until("the PONG toast", () -> ShadowToast.showedToast("PONG"));
        assertFalse(statuses.toString(), statuses.contains("Status: Error"));

        // The app pings every minute; the same client with a one-second interval.
        MyWebSocketClient client = new MyWebSocketClient(new URI("ws://127.0.0.1:" + server.getPort()),
                "shop", "key-1", "till-2", activity, 1000, Apputils.getDeviceInfo(activity), null);
        // This client uses different names from the screen's connection, so the ping checked below
        // can only be its own.
        client.connect();
        try {
            MainLooper.until("a ping", () -> server.received().stream().anyMatch(m -> m.contains("\"PING\"")));
            // The first message holding "PING" is parsed; its names and SerialNo show that the
            // ping carries this client's identity.
            JsonObject ping = server.received().stream().filter(m -> m.contains("\"PING\"")).findFirst()
                    .map(m -> JsonParser.parseString(m).getAsJsonObject()).get();
            assertEquals("shop", ping.get("MerchantName").getAsString());
            assertEquals("till-2", ping.get("PosName").getAsString());
            assertEquals(SERIAL, ping.get("SerialNo").getAsString());
            // The toast count is taken first, so the wait needs a new PONG toast rather than the
            // one already shown.
            int pongs = ShadowToast.shownToastCount();
            MainLooper.until("another PONG toast", () -> ShadowToast.shownToastCount() > pongs
                    && "PONG".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Runs even when a check fails, so the extra client does not outlive the test.
            client.shutdown();
        }
    }
}
