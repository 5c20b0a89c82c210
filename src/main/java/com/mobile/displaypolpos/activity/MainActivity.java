/*
 * Turns the device into a payment display that is driven in two ways: a bare socket server
 * answering HTTP-style requests on a local port, and a WebSocket client to a remote server. The
 * settings panel collects the listen address and port plus the WebSocket URL and credentials.
 * Start saves the port and launches a background thread. That thread reads the first line of each
 * request, picks handlers by substring, replies with AllJson.responseJson() and switches which
 * display panel is visible. The nested static server classes reach the screen through the static
 * view fields and the static activity field, which initComponent sets, so the server can only run
 * after onCreate. Connection state shown on screen comes from updateConnectionStatus, which the
 * onWebSocket* methods feed.
 */
package com.mobile.displaypolpos.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mobile.displaypolpos.R;
import com.mobile.displaypolpos.models.DeviceInfoModel;
import com.mobile.displaypolpos.prefrence.PrefManager;
import com.mobile.displaypolpos.utils.AllJson;
import com.mobile.displaypolpos.utils.Apputils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag for the activity itself; the nested Server1 logs under its own TAG.
     */
    static String TAG = "AppSettingActivity";
    /**
     * The views are static so that the static nested server classes and generateQr can reach them.
     * initComponent assigns them, so they point at the views of the most recently created
     * MainActivity.
     */
    static TextView tv_welcome_title;
    static ImageView iv_welcome_image;
    static LinearLayout line_setting, line_welcomeAction;
    static ImageView iv_displaytotal_image, iv_qr_image;
    static TextView tv_d_totalamount, tv_d_disocuntamount, tv_d_taxamount, tv_d_grandtotal, tv_amount, tv_shop_name, tv_company_name;
    static LinearLayout line_displaytotalAction, line_displayqr, line_displaysuccess, line_displayfail, line_displaycancel;
    static TextView tv_bankrrn, tv_orderid, tv_date, tv_f_bankrrn, tv_f_orderid, tv_f_date, tv_c_bankrrn, tv_c_orderid, tv_c_date;
    /**
     * These hold the last QR encoder and bitmap made by generateQr. welcomeAction also reads
     * bitmap to decide on its background drawable.
     */
    static QRGEncoder qrgEncoder;
    static Bitmap bitmap;
    /**
     * Server threads use this reference for runOnUiThread, resources and PrefManager, so it must
     * be set before the server thread starts.
     */
    static Activity activity;
    /**
     * This list is shared statically and exposed through Server1.getCreatedFolders.
     */
    public static List<String> createdFolders = new ArrayList<>();
    private EditText web_serverUrl, merchantName, apiKey, posName, setTimer, loginserver, loginport;
    private Button btn_start, btn_Connect, btn_DisConnect, btn_APIdoc;
    /**
     * Null until the first Connect. A new client replaces it whenever Connect finds it absent or
     * not open. onDestroy shuts it down and clears it.
     */
    private MyWebSocketClient myWebSocketClient;
    /**
     * Its queue is emptied in onDestroy, so the delayed auto-connect posted in initComponent
     * cannot run on a destroyed activity.
     */
    private Handler handler = new Handler(); // Main thread handler for delayed tasks
    private Thread socketServerThread;
    private CheckBox check_auto_connect;
    /**
     * checkStoragePermissions passes the same literal 1. Its result therefore also reaches the
     * phone-state branch of onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private TextView tv_connection_status;
    private ImageView iv_connection_indicator;
    private TextView tv_error_message;
    private LinearLayout layout_error_container;

    /**
     * These strings serve both as the switch cases in updateConnectionStatus and as the text shown
     * after "Status: ", so changing one changes both.
     */
    private static final String STATUS_CONNECTED = "Connected";
    private static final String STATUS_CONNECTING = "Connecting...";
    private static final String STATUS_ERROR = "Error";
    private static final String STATUS_DISCONNECTED = "Disconnected";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Full-screen setup runs before super.onCreate. initComponent must follow setContentView
        // because every findViewById depends on the inflated layout.
        Apputils.FullScreencall(MainActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appsetting);
        initComponent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen stays on only while the activity is in the foreground; onPause clears the
        // flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Binds all views, prefills the settings form, wires listeners, restores the auto-connect
     * choice, schedules the auto-connect attempt and asks for permissions. The order matters in
     * two places: the status views are found before the first updateConnectionStatus, and the
     * checkbox is restored before its listener is attached.
     */
    private void initComponent() {
        // Lifting every thread policy lets network and disk work run on the main thread. The
        // server's replies are written to sockets from inside runOnUiThread, and the default
        // policy would reject that with NetworkOnMainThreadException.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The server thread reads MainActivity.activity for PrefManager and runOnUiThread, so it
        // is assigned before any button can start that thread.
        activity = MainActivity.this;
        line_setting = findViewById(R.id.line_setting);
        line_welcomeAction = findViewById(R.id.line_welcomeAction);
        tv_welcome_title = findViewById(R.id.tv_welcome_title);
        iv_welcome_image = findViewById(R.id.iv_welcome_image);


        // Initialize status UI
        tv_connection_status = findViewById(R.id.tv_connection_status);
        iv_connection_indicator = findViewById(R.id.iv_connection_indicator);
        tv_error_message = findViewById(R.id.tv_error_message);
        layout_error_container = findViewById(R.id.layout_error_container);

        // Initial status setup
        updateConnectionStatus(STATUS_DISCONNECTED, null);

        line_displaytotalAction = findViewById(R.id.line_displaytotal);
        iv_displaytotal_image = findViewById(R.id.iv_displaytotal_image);
        tv_d_totalamount = findViewById(R.id.tv_d_totalamount);
        tv_d_disocuntamount = findViewById(R.id.tv_d_disocuntamount);
        tv_d_taxamount = findViewById(R.id.tv_d_taxamount);
        tv_d_grandtotal = findViewById(R.id.tv_d_grandtotal);

        line_displayqr = findViewById(R.id.line_displayqr);
        iv_qr_image = findViewById(R.id.iv_qr_image);
        tv_amount = findViewById(R.id.tv_amount);
        tv_shop_name = findViewById(R.id.tv_shop_name);
        tv_company_name = findViewById(R.id.tv_company_name);


        line_displaysuccess = findViewById(R.id.line_displaysuccess);
        tv_bankrrn = findViewById(R.id.tv_bankrrn);
        tv_orderid = findViewById(R.id.tv_orderid);
        tv_date = findViewById(R.id.tv_date);

        line_displayfail = findViewById(R.id.line_displayfail);
        tv_f_bankrrn = findViewById(R.id.tv_f_bankrrn);
        tv_f_orderid = findViewById(R.id.tv_f_orderid);
        tv_f_date = findViewById(R.id.tv_f_date);

        line_displaycancel = findViewById(R.id.line_displaycancel);
        tv_c_bankrrn = findViewById(R.id.tv_c_bankrrn);
        tv_c_orderid = findViewById(R.id.tv_c_orderid);
        tv_c_date = findViewById(R.id.tv_c_date);


        btn_start = findViewById(R.id.btn_start);
        btn_Connect = findViewById(R.id.btn_Connect);
        btn_DisConnect = findViewById(R.id.btn_DisConnect);
        btn_APIdoc = findViewById(R.id.btn_APIdoc);
        loginserver = findViewById(R.id.loginserver);
        loginport = findViewById(R.id.loginport);
        web_serverUrl = findViewById(R.id.web_serverUrl);
        merchantName = findViewById(R.id.merchantName);
        apiKey = findViewById(R.id.apiKey);
        posName = findViewById(R.id.posName);
        setTimer = findViewById(R.id.setTimer);
        check_auto_connect = findViewById(R.id.check_auto_connect);

        // The fields are refilled with these defaults on every launch. Only the port (on Start),
        // the auto-connect choice and the delay are saved, so an edited URL or credentials are not
        // restored later.
        loginserver.setText(Apputils.getIpAddress());
        loginport.setText("8080");
        web_serverUrl.setText("ws://socket.display-server.example:11063");
        merchantName.setText("DemoUser");
        apiKey.setText("DemoUser");
        posName.setText("DemoUser");
        setTimer.setText("20000");
        // Every launch starts on the settings panel. The server handlers hide it again with the
        // other panels once a request arrives.
        line_setting.setVisibility(View.VISIBLE);
        btn_start.setOnClickListener(this);
        btn_Connect.setOnClickListener(this);
        btn_DisConnect.setOnClickListener(this);
        btn_APIdoc.setOnClickListener(this);


        // Storage permission is only requested below Android 13
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            checkStoragePermissions();
        }
        // The checkbox is read when the 2000 ms delay ends, not now. By then the restore just
        // below has already set it from preferences. performClick goes through onClick, so the
        // usual field checks still apply.
        handler.postDelayed(() -> {
            if (check_auto_connect.isChecked()) {
                btn_Connect.performClick();
            }
        }, 2000);
        String pref = PrefManager.getPref(MainActivity.this, PrefManager.PREF_AUTO_CONNECT);
        // Any stored value other than "checked" leaves the box unchecked. Because the listener is
        // attached only afterwards, this restore does not write the preference back.
        if (pref.equals("checked")) {
            check_auto_connect.setChecked(true);
        } else {
            check_auto_connect.setChecked(false);
        }
        // Each toggle is saved at once, so the next launch's delayed auto-connect follows the last
        // choice.
        check_auto_connect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                PrefManager.savePref(MainActivity.this, PrefManager.PREF_AUTO_CONNECT, "checked");
            } else {
                PrefManager.savePref(MainActivity.this, PrefManager.PREF_AUTO_CONNECT, "unchecked");
            }
        });
        // Saves the inactivity delay as the user edits it, with a floor of 15000 ms. setTimer's
        // initial "20000" is set before this watcher is attached, so that value is never saved by
        // this code.
        setTimer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is detached while it may call setText, so its own edit does not fire
                // afterTextChanged again. It is attached again at the end of the method.
                setTimer.removeTextChangedListener(this);

                try {
                    // This runs on every keystroke. Typing "20000" one digit at a time saves 15000
                    // and shows the toast for "2", "20", "200" and "2000", then saves 20000. An
                    // empty field or more digits than a long can hold throws
                    // NumberFormatException, so nothing is saved.
                    long delay = Long.parseLong(s.toString());
                    if (delay < 15000) {
                        delay = 15000;
                        // While the user types, the field keeps the digits; only the saved delay is raised.
                        if (!setTimer.hasFocus()) {
                            // The field is rewritten only when it has no focus. The cursor is then
                            // moved to the end of the new text.
                            setTimer.setText(String.valueOf(delay));
                            setTimer.setSelection(setTimer.getText().length());
                        }
                        Toast.makeText(MainActivity.this, "Minimum delay is 15 seconds", Toast.LENGTH_SHORT).show();
                    }
                    PrefManager.savePref(MainActivity.this, PrefManager.PREF_INACTIVITY_DELAY, String.valueOf(delay));
                } catch (NumberFormatException e) {
                    Toast.makeText(MainActivity.this, "Invalid timer value", Toast.LENGTH_SHORT).show();
                }
                setTimer.addTextChangedListener(this);
            }
        });
        requestPhoneStatePermission();
    }

    /**
     * When the permission is already granted, the identifier is fetched at once and the returned
     * value is not used. Otherwise the fetch waits for onRequestPermissionsResult.
     */
    private void requestPhoneStatePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Request the permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
        } else {
            // Permission already granted, retrieve the device identifier
            Apputils.getDeviceIdentifier(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // grantResults is empty when the permission dialog is dismissed without an answer,
            // which this treats the same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, now retrieve the device identifier
                String deviceIdentifier = Apputils.getDeviceIdentifier(this);
                Toast.makeText(this, "Device Identifier: " + deviceIdentifier, Toast.LENGTH_SHORT).show();
            } else {
                // Permission denied, handle accordingly
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each button is matched by reference in its own if block, so only the block for the
        // clicked view does anything.
        if (view == btn_start) {
            if (isvalidate()) {
                // The port is saved before the thread starts because SocketServerThread reads it
                // from preferences, not from the field.
                PrefManager.savePref(MainActivity.this, PrefManager.PREF_PORT, loginport.getText().toString());

                // SocketServerThread is itself a Thread but is passed here as a Runnable, so its
                // run method executes on this outer thread. socketServerThread tracks the outer
                // one.
                socketServerThread = new Thread(new Server1.SocketServerThread());
                socketServerThread.start();
                line_setting.setVisibility(View.GONE);
            }
        }


        if (view == btn_Connect) {
            if (isWebValidate()) {
                try {
                    // An open client is reused instead of being replaced; the status is simply set
                    // to Connected again.
                    if (myWebSocketClient != null && myWebSocketClient.isOpen()) {
                        Toast.makeText(MainActivity.this, "Already connected!", Toast.LENGTH_SHORT).show();
                        updateConnectionStatus(STATUS_CONNECTED, null);

                    } else {
                        // Update status to connecting
                        updateConnectionStatus(STATUS_CONNECTING, null);

                        // Initialize WebSocket client with connection status callback
                        URI uri = new URI(web_serverUrl.getText().toString());
                        DeviceInfoModel deviceInfo = Apputils.getDeviceInfo(this);
                        myWebSocketClient = new MyWebSocketClient(
                                uri,
                                merchantName.getText().toString(),
                                apiKey.getText().toString(),
                                posName.getText().toString(),
                                MainActivity.this,
                                MyWebSocketClient.DEFAULT_PING_INTERVAL,
                                deviceInfo,
                                null
                        );

                        // The status stays Connecting here. In this file only the onWebSocket*
                        // callbacks or the Disconnect button move it on.
                        myWebSocketClient.connect();

                    }
                } catch (URISyntaxException e) {
                    updateConnectionStatus(STATUS_ERROR, "Connection failed: " + e.getMessage());
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "Invalid WebSocket URI", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // All three branches end in Disconnected; they differ only in the toast. The client is not
        // set to null, so a later Connect sees it is not open and builds a fresh one.
        if (view == btn_DisConnect) {
            if (myWebSocketClient != null) {
                if (myWebSocketClient.isOpen()) {
                    myWebSocketClient.close();
                    updateConnectionStatus(STATUS_DISCONNECTED, null);
                    Toast.makeText(MainActivity.this, "Disconnected", Toast.LENGTH_SHORT).show();
                } else {
                    updateConnectionStatus(STATUS_DISCONNECTED, null);
                    Toast.makeText(MainActivity.this, "WebSocket is already disconnected", Toast.LENGTH_SHORT).show();
                }
            } else {
                updateConnectionStatus(STATUS_DISCONNECTED, null);
                Toast.makeText(MainActivity.this, "No active WebSocket connection", Toast.LENGTH_SHORT).show();
            }
        }
        if (view == btn_APIdoc) {
            // Starts whatever app handles ACTION_VIEW for this address. ActivityNotFoundException
            // is thrown if no app can handle it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.display-server.example/api-documentation")));
        }
    }

    /**
     * Both fields are only checked for text. The IP field is never used when binding, since the
     * server socket is opened by port alone. A port that is not a whole number makes
     * Integer.parseInt throw in the server thread, and the IOException catch there does not handle
     * that.
     */
    private boolean isvalidate() {
        if (TextUtils.isEmpty(loginserver.getText())) {
            Toast.makeText(MainActivity.this, "Enter ip address", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(loginport.getText())) {
            Toast.makeText(MainActivity.this, "Enter port", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * The fields are checked in order and the first empty one produces the only toast.
     */
    private boolean isWebValidate() {
        if (TextUtils.isEmpty(web_serverUrl.getText())) {
            Toast.makeText(MainActivity.this, "Enter url address", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(merchantName.getText())) {
            Toast.makeText(MainActivity.this, "Enter merchant name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(apiKey.getText())) {
            Toast.makeText(MainActivity.this, "Enter api key", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(posName.getText())) {
            Toast.makeText(MainActivity.this, "Enter pos name", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Called only below Android 13, from initComponent. A denial here arrives in
     * onRequestPermissionsResult with request code 1.
     */
    private void checkStoragePermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1); // Request code for storage permission
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity closes every activity in this task, not only this one.
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in this order: shut down the WebSocket client, interrupt the server
        // thread, close the server socket, then clear pending handler work. Interrupting does not
        // unblock ServerSocket.accept; closing the socket does.
        super.onDestroy();

        // Cleanup WebSocket
        if (myWebSocketClient != null) {
            try {
                myWebSocketClient.shutdown();
            } catch (Exception e) {
                Log.e("WebSocket", "Error during WebSocket shutdown: " + e.getMessage(), e);
            }
            myWebSocketClient = null;
        }

        // Cleanup Socket Server Thread
        if (socketServerThread != null && socketServerThread.isAlive()) {
            socketServerThread.interrupt();
            socketServerThread = null;
        }
        // Closing the server socket ends the blocking accept and frees the port.
        new Server1().onDestroy();

        // Remove any pending messages from the handler
        handler.removeCallbacksAndMessages(null);

    }

    /**
     * The server state is static, so any Server1 instance reaches the same socket; the instance
     * exists only to call onDestroy.
     */
    public static class Server1 {
        /**
         * Assigned by SocketServerThread once it binds, and closed through onDestroy. It stays
         * null if the bind fails or the server never started.
         */
        static ServerSocket serverSocket;
        /**
         * Holds the last request line read by the server thread. A failed reply appends an error
         * text to it, and the next readLine overwrites it.
         */
        static String message = "";
        static String message1 = "";
        static String TAG = "Server1";

        /**
         * Closing the socket makes a blocked accept throw a SocketException. That ends
         * SocketServerThread through its outer catch.
         */
        public void onDestroy() {
            if (serverSocket != null) {
                try {
                    serverSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Serves one connection at a time. Handlers post their work to the UI thread and return at
         * once, so the next accept can begin before the previous request has been answered.
         */
        static class SocketServerThread extends Thread {
            @Override
            public void run() {
                try {
                    // If the port is already in use, the bind throws an IOException; the catch
                    // below logs it and the thread ends without serving anything.
                    serverSocket = new ServerSocket(Integer.parseInt(PrefManager.getPref(MainActivity.activity, PrefManager.PREF_PORT)));
                    while (true) {
                        final Socket hostThreadSocket = serverSocket.accept();

                        try {
                            // Only the request line is read. Headers and any body are never
                            // consumed, and the reader is not closed here; the reply closes the
                            // socket.
                            BufferedReader br = new BufferedReader(new InputStreamReader(hostThreadSocket.getInputStream()));

                            message = br.readLine(); // Read the request line
                        } catch (IOException e) {
                            // One client's failed request leaves the server answering the next.
                            Log.e(TAG, "Ex   " + e);
                            hostThreadSocket.close();
                            continue;
                        }

                        Log.e(TAG, "Message Received: " + message);

                        // readLine returns null when the client closes before sending a line. Such
                        // a connection gets no reply and leaves the panels unchanged.
                        if (message != null) {

                            // Browsers also request /favicon.ico when a page is opened. Closing
                            // that connection early keeps it from clearing the display.
                            if (message.contains("/favicon.ico")) {
                                hostThreadSocket.close();
                                continue;
                            }
                            // A /test request is answered but still falls through. The
                            // panel-hiding step below runs for it too, so it blanks the display.
                            if (Apputils.removeExtraParam(message).startsWith("/test")) {
                                testAction(hostThreadSocket); // Call the function directly
                            }

                            // All panels are hidden first. This runnable joins the UI queue ahead
                            // of the handler's own runnable, so the chosen panel is shown after
                            // the others are hidden.
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MainActivity.line_setting.setVisibility(View.GONE);
                                    MainActivity.line_welcomeAction.setVisibility(View.GONE);
                                    MainActivity.line_displaytotalAction.setVisibility(View.GONE);
                                    MainActivity.line_displayqr.setVisibility(View.GONE);
                                    MainActivity.line_displaysuccess.setVisibility(View.GONE);
                                    MainActivity.line_displayfail.setVisibility(View.GONE);
                                    MainActivity.line_displaycancel.setVisibility(View.GONE);
                                }
                            });

                            // The checks are independent, case-sensitive substring tests. A
                            // request line that matches none of them leaves every panel hidden and
                            // gets no reply.
                            if (message.contains("DisplayWelcomeMessage")) {
                                welcomeAction(hostThreadSocket, Apputils.removeExtraParam(message));
                            }
                            if (message.contains("DisplayTotal")) {
                                displaytotalAction(hostThreadSocket, Apputils.removeExtraParam(message));
                            }
                            if (message.contains("Displayqrcode")) {
                                displayqrcodeAction(hostThreadSocket, Apputils.removeExtraParam(message));
                            }
                            if (message.contains("DisplayQRCodeSucessStatus")) {
                                displaySuccessAction(hostThreadSocket, Apputils.removeExtraParam(message));
                            }
                            if (message.contains("DisplayQRCodeFailStatus")) {
                                displayFailAction(hostThreadSocket, Apputils.removeExtraParam(message));
                            }

                            if (message.contains("DisplayQRCodeCancelStatus")) {
                                displayCancelAction(hostThreadSocket, Apputils.removeExtraParam(message));
                            }

                        }

                    }
                } catch (IOException e) {
                    Log.e(TAG, "Ex   " + e);
                }
            }
        }

        /**
         * Callers invoke run() directly rather than start(), so the reply is written on the
         * calling thread, which is the UI thread in every handler here.
         */
        static class SocketServerReplyThread extends Thread {

            String smsg;
            private Socket hostThreadSocket;
            private static ServerSocket server;
            int cnt;

            SocketServerReplyThread(Socket socket, String msg) {
                hostThreadSocket = socket;
                smsg = msg;
            }

            @Override
            public void run() {

                try {
                    // Only a status line and a blank line come before the body; there are no
                    // headers. Without a Content-Length, the client knows the body has ended when
                    // the socket closes just below.
                    String httpResponse = "HTTP/1.1 200 OK\r\n\r\n" + smsg;

                    hostThreadSocket.getOutputStream().write(httpResponse.getBytes("UTF-8"));


                    hostThreadSocket.close();

                    MainActivity.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });


                } catch (IOException e) {
                    Log.e(TAG, "Exp   " + e);
                    e.printStackTrace();
                    // Failures go into the shared message string instead of reaching the client,
                    // since its socket may already be unusable.
                    message += "Something wrong! " + e.toString() + "\n";
                }


            }

        }

        /**
         * Replies with the same response body as the other handlers and shows a toast; the display
         * panels are left as the dispatcher set them.
         */
        private static void testAction(Socket hostThreadSocket) {

            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(hostThreadSocket, AllJson.responseJson());
                    socketServerReplyThread.run();
                    Toast.makeText(MainActivity.activity, "testAction", Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * The reply goes out before the parameters are parsed, so the client sees success even if
         * parsing fails afterwards. A parameter key that is missing from the map makes get return
         * null and trim throw on the UI thread.
         */
        private static void welcomeAction(Socket hostThreadSocket, String url) {

            Log.e(TAG, "--------welcomeAction---------");
            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(hostThreadSocket, AllJson.responseJson());
                    socketServerReplyThread.run();
                    Map<String, String> queryParams = Apputils.getQueryParams(url);
                    String image = queryParams.get(Apputils.IMG).trim();
                    String title = queryParams.get(Apputils.TITLE).trim();

                    Log.e(TAG, " image  " + image);
                    Log.e(TAG, " title  " + title.length());

                    line_welcomeAction.setVisibility(View.VISIBLE);
                    // An empty image parameter shows the bundled smile drawable as the image
                    // view's background.
                    if (TextUtils.isEmpty(image)) {
                        iv_welcome_image.setBackground(activity.getResources().getDrawable(R.drawable.ic_welcome_smile));
                    } else {
                        try {
                            String base64StringWithPrefix = image;
                            // Expects text in the form "prefix,payload" and decodes only what
                            // follows the first comma. Text with no comma makes index 1 throw,
                            // which the catch logs, and the image is left unchanged.
                            String base64String = base64StringWithPrefix.split(",")[1];
                            byte[] decodedString = Base64.decode(base64String, Base64.DEFAULT);
                            // decodeByteArray returns null for bytes that are not an image.
                            // setImageBitmap then clears the view.
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            iv_welcome_image.setImageBitmap(decodedByte);
                            // This tests the shared QR bitmap field, not decodedByte. Once
                            // generateQr has run even once, the smile drawable is also set behind
                            // the decoded image.
                            if (bitmap != null) {
                                iv_welcome_image.setBackground(activity.getResources().getDrawable(R.drawable.ic_welcome_smile));
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "Exception  " + e);
                        }
                    }
                    // An empty title falls back to the welcome string resource.
                    if (TextUtils.isEmpty(title)) {
                        Log.e(TAG, " 11111");
                        tv_welcome_title.setText(activity.getResources().getString(R.string.welcome));
                    } else {
                        Log.e(TAG, " 22222");
                        tv_welcome_title.setText(title);
                    }
                }
            });
        }

        public static List<String> getCreatedFolders() {
            return createdFolders;
        }

        /**
         * Shows the totals panel. It first asks AutoScrollImageActivity to close, by broadcast,
         * when that activity reports itself open, so the panel is not hidden behind it.
         */
        private static void displaytotalAction(Socket hostThreadSocket, String url) {

            Log.e(TAG, "--------displaytotalAction---------");
            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AutoScrollImageActivity.isActivityOpen) {
                        Intent closeIntent = new Intent("com.mobile.displaypolpos.CLOSE_ACTIVITY");
                        activity.sendBroadcast(closeIntent);
                    }

                    SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(hostThreadSocket, AllJson.responseJson());
                    socketServerReplyThread.run();
                    Map<String, String> queryParams = Apputils.getQueryParams(url);
                    line_displaytotalAction.setVisibility(View.VISIBLE);

                    // All five keys must be present, or trim throws. Values are shown exactly as
                    // received with a rupee prefix, so a total of "120.50" appears as "₹ 120.50",
                    // with no number formatting.
                    String image = queryParams.get(Apputils.IMG).trim();
                    String totalamount = queryParams.get(Apputils.TOTALAMOUNT).trim();
                    String savingdiscount = queryParams.get(Apputils.SAVINGDISCOUNT).trim();
                    String taxamount = queryParams.get(Apputils.TAXAMOUNT).trim();
                    String grandtotal = queryParams.get(Apputils.GRANDTOTAL).trim();

                    Log.e(TAG, " image  " + image);
                    Log.e(TAG, " totalamount  " + totalamount);
                    Log.e(TAG, " savingdiscount  " + savingdiscount);
                    Log.e(TAG, " taxamount  " + taxamount);
                    Log.e(TAG, " grandtotal  " + grandtotal);

                    tv_d_totalamount.setText("₹ " + totalamount);
                    tv_d_disocuntamount.setText("₹ " + savingdiscount);
                    tv_d_taxamount.setText("₹ " + taxamount);
                    tv_d_grandtotal.setText("₹ " + grandtotal);

                }
            });
        }

        /**
         * Shows the QR panel. The value under UPIURL is decoded and turned into the QR code.
         * AMOUNT goes to tv_amount, COMPANYNAME to tv_company_name and SHOPNAME to tv_shop_name.
         * The QRCODEBASE64 value must be present but is only logged.
         */
        private static void displayqrcodeAction(Socket hostThreadSocket, String url) {

            Log.e(TAG, "--------displayqrcodeAction---------");
            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AutoScrollImageActivity.isActivityOpen) {
                        Intent closeIntent = new Intent("com.mobile.displaypolpos.CLOSE_ACTIVITY");
                        activity.sendBroadcast(closeIntent);
                    }
                    SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(hostThreadSocket, AllJson.responseJson());
                    socketServerReplyThread.run();
                    Map<String, String> queryParams = Apputils.getQueryParams(url);
                    Log.e(TAG, "getQueryParams  " + Apputils.getQueryParams(url));
                    line_displayqr.setVisibility(View.VISIBLE);

                    String image = queryParams.get(Apputils.QRCODEBASE64).trim();
                    // The value is URL-decoded here, on top of whatever getQueryParams does. Each
                    // "+" becomes a space and each %XX sequence becomes a character, using the
                    // platform default charset.
                    String totalamount = URLDecoder.decode(queryParams.get(Apputils.UPIURL).trim());
                    String savingdiscount = queryParams.get(Apputils.AMOUNT).trim();
                    String taxamount = queryParams.get(Apputils.COMPANYNAME).trim();
                    String grandtotal = queryParams.get(Apputils.SHOPNAME).trim();


                    Log.e(TAG, " url  " + url);
                    Log.e(TAG, " image  " + image);
                    Log.e(TAG, " totalamount  " + totalamount);
                    Log.e(TAG, " savingdiscount  " + savingdiscount);
                    Log.e(TAG, " taxamount  " + taxamount);
                    Log.e(TAG, " grandtotal  " + grandtotal);
                    tv_amount.setText("₹ " + savingdiscount);
                    tv_company_name.setText(taxamount);
                    tv_shop_name.setText(grandtotal);
                    // An empty value skips generateQr, so the QR image from the previous request
                    // stays on screen.
                    generateQr(totalamount);

                }
            });
        }

        /**
         * Success, fail and cancel share one shape: reply, parse ORDERID, BANKRRN and DATE, show
         * their own panel and fill its three labels. Each needs all three keys present.
         */
        private static void displaySuccessAction(Socket hostThreadSocket, String url) {

            Log.e(TAG, "--------displaySuccessAction---------");
            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(hostThreadSocket, AllJson.responseJson());
                    socketServerReplyThread.run();
                    Map<String, String> queryParams = Apputils.getQueryParams(url);
                    Log.e(TAG, "getQueryParams  " + Apputils.getQueryParams(url));
                    line_displaysuccess.setVisibility(View.VISIBLE);

                    String orderid = queryParams.get(Apputils.ORDERID).trim();
                    String bankrrn = queryParams.get(Apputils.BANKRRN).trim();
                    String date = queryParams.get(Apputils.DATE).trim();


                    Log.e(TAG, " orderid  " + orderid);
                    Log.e(TAG, " bankrrn  " + bankrrn);
                    Log.e(TAG, " date  " + date);

                    // The order id is labelled "Ref No" and the bank RRN "Bank Ref No"; the fail
                    // and cancel panels use the same labels.
                    tv_orderid.setText("Ref No: " + orderid);
                    tv_bankrrn.setText("Bank Ref No: " + bankrrn);
                    tv_date.setText("Date: " + date);

                }
            });
        }

        /**
         * Same flow as displaySuccessAction but fills the tv_f_* labels on the fail panel.
         */
        private static void displayFailAction(Socket hostThreadSocket, String url) {

            Log.e(TAG, "--------displayFailAction---------");
            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(hostThreadSocket, AllJson.responseJson());
                    socketServerReplyThread.run();
                    Map<String, String> queryParams = Apputils.getQueryParams(url);
                    Log.e(TAG, "getQueryParams  " + Apputils.getQueryParams(url));
                    line_displayfail.setVisibility(View.VISIBLE);

                    String orderid = queryParams.get(Apputils.ORDERID).trim();
                    String bankrrn = queryParams.get(Apputils.BANKRRN).trim();
                    String date = queryParams.get(Apputils.DATE).trim();


                    Log.e(TAG, " orderid  " + orderid);
                    Log.e(TAG, " bankrrn  " + bankrrn);
                    Log.e(TAG, " date  " + date);

                    tv_f_orderid.setText("Ref No: " + orderid);
                    tv_f_bankrrn.setText("Bank Ref No: " + bankrrn);
                    tv_f_date.setText("Date: " + date);

                }
            });
        }

        /**
         * Same flow as displaySuccessAction but fills the tv_c_* labels on the cancel panel.
         */
        private static void displayCancelAction(Socket hostThreadSocket, String url) {

            Log.e(TAG, "--------displayCancelAction---------");
            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(hostThreadSocket, AllJson.responseJson());
                    socketServerReplyThread.run();
                    Map<String, String> queryParams = Apputils.getQueryParams(url);
                    Log.e(TAG, "getQueryParams  " + Apputils.getQueryParams(url));
                    line_displaycancel.setVisibility(View.VISIBLE);

                    String orderid = queryParams.get(Apputils.ORDERID).trim();
                    String bankrrn = queryParams.get(Apputils.BANKRRN).trim();
                    String date = queryParams.get(Apputils.DATE).trim();


                    Log.e(TAG, " orderid  " + orderid);
                    Log.e(TAG, " bankrrn  " + bankrrn);
                    Log.e(TAG, " date  " + date);

                    tv_c_orderid.setText("Ref No: " + orderid);
                    tv_c_bankrrn.setText("Bank Ref No: " + bankrrn);
                    tv_c_date.setText("Date: " + date);

                }
            });
        }


    }

    /**
     * Sizes the QR at three quarters of the screen's shorter side, multiplying before dividing to
     * keep integer precision. A 1080 by 1920 display gives min 1080, then 1080 * 3 / 4 = 810
     * pixels. It must run on the UI thread because it sets iv_qr_image directly.
     */
    static void generateQr(String value) {

        if (value.length() > 0) {
            WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int width = point.x;
            int height = point.y;
            int smallerDimension = Math.min(width, height);
            smallerDimension = smallerDimension * 3 / 4;
            qrgEncoder = new QRGEncoder(value, null, QRGContents.Type.TEXT, smallerDimension);
            bitmap = qrgEncoder.getBitmap();
            iv_qr_image.setImageBitmap(bitmap);
        }
    }

    /**
     * Loads a thumbnail in two passes. The first pass decodes only the bounds. The second decodes
     * pixels with a power-of-two sample size, chosen so both halved sides stay at or above 100
     * after dividing.
     */
    public static Bitmap getRawImageThumb(String absolutepath) {

        int MAX_WIDTH = 100;
        int MAX_HEIGHT = 100;
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(absolutepath, options);

        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        int inSampleSize = 1;

        // Example: a 1000 by 800 file gives halves of 500 and 400. The sample size doubles 1 to 2
        // to 4 to 8, stopping when 500/8 = 62 falls below 100. The result is about 125 by 100. An
        // unreadable file reports -1 for both sides, so no scaling happens and the final decode
        // returns null.
        if (imageHeight > MAX_HEIGHT || imageWidth > MAX_WIDTH) {
            final int halfHeight = imageHeight / 2;
            final int halfWidth = imageWidth / 2;
            while ((halfHeight / inSampleSize) >= MAX_HEIGHT
                    && (halfWidth / inSampleSize) >= MAX_WIDTH) {
                inSampleSize *= 2;

            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Log.d("TAG", "getRawImage: " + String.valueOf(imageHeight) + " " + String.valueOf(imageWidth) + " " + String.valueOf(inSampleSize));
        return BitmapFactory.decodeFile(absolutepath, options);
    }

    // Connection status callback methods for WebSocket
    public void onWebSocketConnected() {
        updateConnectionStatus(STATUS_CONNECTED, null);
    }

    /**
     * The reason is passed along but not shown, because the Disconnected case hides the error
     * panel.
     */
    public void onWebSocketDisconnected(String reason) {
        updateConnectionStatus(STATUS_DISCONNECTED, reason);
    }

    public void onWebSocketError(String error) {
        updateConnectionStatus(STATUS_ERROR, error);
    }

    /**
     * Shows as Connecting. The attempt text, such as "Reconnecting... Attempt 3", is dropped,
     * because Connecting also hides the error panel.
     */
    public void onWebSocketReconnecting(int attempt) {
        updateConnectionStatus(STATUS_CONNECTING, "Reconnecting... Attempt " + attempt);
    }

    /**
     * Can be called from any thread, since all view work is posted to the UI thread. A status that
     * is not one of the four constants only updates the text, leaving the indicator colour and
     * error panel unchanged.
     */
    public void updateConnectionStatus(String status, String errorMessage) {
        runOnUiThread(() -> {
            tv_connection_status.setText("Status: " + status);

            switch (status) {
                case STATUS_CONNECTED:
                    iv_connection_indicator.setColorFilter(getResources().getColor(android.R.color.holo_green_dark));
                    hideErrorMessage();
                    break;

                case STATUS_CONNECTING:
                    iv_connection_indicator.setColorFilter(getResources().getColor(android.R.color.holo_orange_dark));
                    hideErrorMessage();
                    break;

                case STATUS_DISCONNECTED:
                    iv_connection_indicator.setColorFilter(getResources().getColor(android.R.color.holo_red_dark));
                    hideErrorMessage();
                    break;

                case STATUS_ERROR:
                    iv_connection_indicator.setColorFilter(getResources().getColor(android.R.color.holo_red_dark));
                    // Error is the only status that shows the message. A null or empty message
                    // leaves the error panel as it was.
                    showErrorMessage(errorMessage);
                    break;
            }
        });
    }

    private void showErrorMessage(String message) {
        if (message != null && !message.isEmpty()) {
            tv_error_message.setText("Error: " + message);
            layout_error_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both the container and its text are reset, so a later showErrorMessage never shows a stale
     * message.
     */
    private void hideErrorMessage() {
        layout_error_container.setVisibility(View.GONE);
        tv_error_message.setText("");
    }

    /**
     * MainActivity does not implement this interface; its own onWebSocket* methods mirror these
     * four with the same parameters.
     */
    public interface WebSocketStatusCallback {
        void onConnected();

        void onDisconnected(String reason);

        void onError(String error);

        void onReconnecting(int attempt);
    }


}
