/*
 * Keeps a display device connected to a WebSocket server. On open it sends a Login message and
 * then a device-info message, and starts a single-thread scheduler that sends PING messages while
 * the socket stays open. Incoming JSON is dispatched on its "Action" field: catalog data goes to
 * Apputils, while Login and PONG only show toasts. On close or error the pinging stops and a
 * reconnect is posted to the main looper with linear backoff, up to five attempts, keyed on
 * getConnection() so that the onError and onClose of one failure schedule it once. State changes
 * are reported to the optional MainActivity1, and shutdown cancels pending reconnects before
 * closing.
 */
package com.mobile.displaypolpos.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mobile.displaypolpos.models.DeviceInfoModel;
import com.mobile.displaypolpos.models.LoginData;
import com.mobile.displaypolpos.utils.Apputils;

import java.net.URI;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWebSocketClient extends WebSocketClient {

    private static final int NORMAL_CLOSURE_STATUS = 1000; // WebSocket normal closure code
    private static final int MAX_RECONNECT_ATTEMPTS = 5;  // Maximum reconnection attempts
    public static final long DEFAULT_PING_INTERVAL = 60000; // Default ping interval (60 seconds)

    private final String merchantName;
    private final String apiKey;
    private final String posName;
    private final Context context;
    private ScheduledExecutorService pingScheduler;
    private final long pingIntervalMillis; // Configurable ping interval
    /**
     * Set back to 0 by onOpen and by a local normal close, raised once per scheduled reconnect; at
     * 5 no further reconnect is scheduled.
     */
    private int reconnectAttempts = 0;
    private String serialNumber;
    private MainActivity1 mainActivity;
    private DeviceInfoModel deviceInfo;
    private final Handler reconnectHandler = new Handler(Looper.getMainLooper());
    private WebSocket reconnectScheduledFor; // the connection whose failure has its reconnect scheduled
    /**
     * Volatile because the posted reconnect task clears it on the main looper while the socket
     * callbacks read it.
     */
    private volatile boolean reconnectPending; // a scheduled reconnect has not run yet

    public MyWebSocketClient(URI serverUri, String merchantName, String apiKey, String posName, Context context, long pingIntervalMillis, DeviceInfoModel deviceInfo, MainActivity1 mainActivity) {
        super(serverUri);
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        this.merchantName = merchantName;
        this.apiKey = apiKey;
        this.posName = posName;
        this.context = context;
        // A zero or negative argument falls back to 60000 ms.
        this.pingIntervalMillis = pingIntervalMillis > 0 ? pingIntervalMillis : DEFAULT_PING_INTERVAL; // Use default ping interval if not provided
        this.mainActivity = mainActivity;
        // The timeout is in whole seconds, so integer division truncates: 60000 ms gives 60 s and
        // 1500 ms gives 1 s.
        setConnectionLostTimeout((int) (this.pingIntervalMillis / 1000)); // Set WebSocket timeout based on ping interval
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        // Resetting here makes the next failure start again at a 0 ms delay.
        reconnectAttempts = 0; // Reset reconnection attempts on successful connection

        // Send login data
        serialNumber = Apputils.getDeviceIdentifier(context);
        // The serial number is kept in the field because every PING reuses it; Login is sent
        // before the device-info message.
        String loginInfo = new Gson().toJson(new LoginData("Login", merchantName, apiKey, posName, "", serialNumber, deviceInfo));
        send(loginInfo);
        Log.d("WebSocket", "WebSocket opened and login data sent.");

        String deviceInfoJson = new Gson().toJson(new LoginData("deviceinfoinsertupdate", merchantName, apiKey, posName, "", serialNumber, deviceInfo));
        send(deviceInfoJson);

        // Does nothing if a scheduler is still running from an earlier open.
        startPingScheduler(); // Start the ping scheduler
        if (mainActivity != null) {
            // The activity is notified here and again when the server answers with a Login action,
            // so it may hear of one connection twice.
            mainActivity.onWebSocketConnected();
        }
    }

    @Override
    public void onMessage(String message) {
        Log.d("WebSocket", "Message from server: " + message);

        // Non-JSON text is only logged; the activity is not told.
        if (!Apputils.isJson(message)) {
            Log.w("WebSocket", "Non-JSON message received: " + message);
            return;
        }

        try {
            JSONObject jsonResponse = new JSONObject(message);
            // A message with no "Action" falls into the default branch as "Unknown".
            String action = jsonResponse.optString("Action", "Unknown");

            switch (action) {
                case "catalog":
                    if (jsonResponse.has("CatalogInfo")) {
                        JSONObject catalogInfo = jsonResponse.getJSONObject("CatalogInfo");
                        // The CatalogInfo object is turned back into a string for processJsonData.
                        Apputils.processJsonData(catalogInfo.toString(), context);
                    } else {
                        Log.w("WebSocket", "Catalog action received without CatalogInfo.");
                    }
                    break;

                case "Login":
                    showToast("Connected");

                    if (mainActivity != null) {
                        mainActivity.onWebSocketConnected();
                    }
                    break;


                case "PONG":
                    // Handle PONG response (if applicable)
                    showToast("PONG");
                    break;

                default:
                    Log.w("WebSocket", "Unhandled action: " + action);
                    break;
            }
        } catch (JSONException e) {
            // Also reached when CatalogInfo is present but is not a JSON object, since
            // getJSONObject then throws.
            if (mainActivity != null) {
                mainActivity.onWebSocketError("Failed to parse message: " + e.getMessage());
            }
            Log.e("WebSocket", "Failed to parse message: " + e.getMessage(), e);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.d("WebSocket", String.format("WebSocket closed. Code: %d, Reason: %s, Remote: %b", code, reason, remote));

        // Pinging restarts only with the next onOpen.
        stopPingScheduler(); // Stop the ping scheduler

        // Handle specific close codes
        if (code == 1006) { // 1006 usually indicates abnormal closure (e.g., timeout)
            Log.e("WebSocket", "Abnormal closure (1006). Likely due to timeout or network issues.");
            // The rewritten reason is what onWebSocketDisconnected receives.
            reason = "Connection lost - timeout or network issues";
            showToast("Connection lost. Attempting to reconnect...");
        }

        if (mainActivity != null) {
            mainActivity.onWebSocketDisconnected(reason);
        }

        // Only a close that this side starts with code 1000, as shutdown does, skips reconnecting;
        // a 1000 close sent by the server still reconnects.
        if (!remote && code == NORMAL_CLOSURE_STATUS) {
            reconnectAttempts = 0; // Reset attempts on normal closure
        } else {
            reconnectWebSocket();
        }
        // Shown on every close, after the 1006 toast if there was one.
        showToast("Disconnected");
    }

    @Override
    public void onError(Exception e) {
        String errorMessage = "Unknown error";

        if (e.getMessage() != null) {
            // These checks are case-sensitive substring matches and affect only the log and the
            // toast.
            if (e.getMessage().contains("timeout")) {
                Log.e("WebSocket", "Connection timeout detected. Reconnecting...");
                showToast("WebSocket timeout. Reconnecting...");
            } else if (e.getMessage().contains("connection refused")) {
                Log.e("WebSocket", "Connection refused by server.");
                showToast("WebSocket connection refused.");
            } else {
                Log.e("WebSocket", "Unexpected WebSocket error: " + e.getMessage());
                showToast("Unexpected WebSocket error occurred.");
            }
        } else {
            Log.e("WebSocket", "Error occurred with no message.");
        }

        stopPingScheduler(); // Stop the ping scheduler on error
        if (mainActivity != null) {
            mainActivity.onWebSocketError(errorMessage);
        }

        // onClose follows for the same failure; reconnectWebSocket schedules one reconnect for both.
        if (!isWebSocketOpen()) {
            // onClose for the same connection calls reconnectWebSocket too; the check there keeps
            // this to one scheduled reconnect.
            reconnectWebSocket();
        }
    }

    /**
     * Synchronized because the ping thread and the socket callbacks both call it.
     */
    private synchronized boolean isWebSocketOpen() {
        return isOpen();
    }

    private boolean isReconnectNeeded() {
        return !isWebSocketOpen() && reconnectAttempts < MAX_RECONNECT_ATTEMPTS;
    }

    private void reconnectWebSocket() {
        // For example, onError records the connection and schedules a retry, and the following
        // onClose sees the same connection and returns. After reconnect() the client has a new
        // connection, so its next failure passes this check.
        if (getConnection() == reconnectScheduledFor) {
            // onClose's Disconnected came after onError's Connecting; a retry still waiting shows again.
            if (reconnectPending && mainActivity != null) {
                mainActivity.onWebSocketReconnecting(reconnectAttempts);
            }
            return;
        }
        // Recorded before the limit check, so the second callback for a connection that hit the
        // limit returns above and the failure toast appears once.
        reconnectScheduledFor = getConnection();
        if (!isReconnectNeeded()) {
            Log.e("WebSocket", "Reconnect not needed or max attempts reached.");
            if (reconnectAttempts >= MAX_RECONNECT_ATTEMPTS) {
                showToast("Failed to reconnect after 5 attempts.");
            }
            return;
        }

        // Attempts 0, 1, 2, 3, 4 give delays of 0, 5000, 10000, 15000 and 20000 ms, so with five
        // attempts the 60000 cap is not reached.
        long reconnectDelay = Math.min(reconnectAttempts * 5000, 60000); // Linear backoff with a max delay of 60 seconds
        // Incremented first, so the activity sees attempt numbers that start at 1.
        reconnectAttempts++;
        if (mainActivity != null) { // Check if mainActivity is not null
            mainActivity.onWebSocketReconnecting(reconnectAttempts);
        }
        Log.d("WebSocket", String.format("Scheduling reconnection attempt #%d in %d ms.", reconnectAttempts, reconnectDelay));
        reconnectPending = true;

        // Posted on reconnectHandler so that shutdown can remove it.
        reconnectHandler.postDelayed(() -> {
            reconnectPending = false;
            try {
                Log.d("WebSocket", "Attempting reconnection.");
                reconnect();
            } catch (Exception e) {
                if (mainActivity != null) {
                    mainActivity.onWebSocketError("Reconnection failed: " + e.getMessage());
                }
                Log.e("WebSocket", "Reconnection failed: " + e.getMessage(), e);
            }
        }, reconnectDelay);
    }

    private synchronized void startPingScheduler() {
        // Check if the pingScheduler is already running
        if (pingScheduler != null && !pingScheduler.isShutdown()) {
            Log.d("WebSocket", "Ping scheduler already running.");
            return;
        }

        Log.d("WebSocket", "Starting ping scheduler.");
        pingScheduler = Executors.newScheduledThreadPool(1);
        // With a fixed delay, the first PING goes out one full interval after opening.
        pingScheduler.scheduleWithFixedDelay(() -> {
            if (!isWebSocketOpen()) {
                Log.d("WebSocket", "WebSocket is closed. Stopping ping scheduler.");
                // The task shuts down its own executor, so no further runs follow.
                stopPingScheduler();
                return;
            }

            try {
                // PING carries the same merchant, key, POS and device fields as Login.
                String pingInfo = new Gson().toJson(new LoginData("PING", merchantName, apiKey, posName, "", serialNumber, deviceInfo));
                send(pingInfo);
                Log.d("WebSocket", "Ping sent to server.");
            } catch (Exception e) {
                Log.e("WebSocket", "Ping failed: " + e.getMessage(), e);
            }
        }, pingIntervalMillis, pingIntervalMillis, TimeUnit.MILLISECONDS);
    }

    private synchronized void stopPingScheduler() {
        if (pingScheduler != null) {
            Log.d("WebSocket", "Stopping ping scheduler.");
            pingScheduler.shutdownNow();
            // Clearing the field lets the next startPingScheduler create a fresh executor.
            pingScheduler = null; // Set to null to prevent reuse
        }
    }

    private void showToast(String message) {
        if (context != null) {
            // Socket callbacks and the ping thread are not the UI thread, so the toast is always
            // posted to the main looper.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
        } else {
            Log.w("WebSocket", "Context is null. Cannot show toast: " + message);
        }
    }

    public void shutdown() {
        Log.d("WebSocket", "Shutting down WebSocket client.");
        // Passing null removes every pending reconnect task, so none runs after shutdown.
        reconnectHandler.removeCallbacksAndMessages(null);
        stopPingScheduler();
        try {
            if (isOpen()) {
                // This is a local close with code 1000, so onClose resets the attempts rather than
                // reconnecting.
                close(NORMAL_CLOSURE_STATUS, "Client shutdown");
            }
        } catch (Exception e) {
            Log.e("WebSocket", "Error during shutdown: " + e.getMessage(), e);
        }
    }
}
