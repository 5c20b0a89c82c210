/*
 * Shows bills, totals, single items and payment QR results on a display driven by plain HTTP
 * requests. A settings screen saves a port and WebSocket login fields, and Start launches a server
 * thread that reads a request line, hides the panels and hands the socket to a keyword handler.
 * Handlers write a JSON reply, then fill one panel from query parameters, a JSON body parsed with
 * Gson, or an overlay image picked by the saved theme. Static fields set in onCreate give the
 * nested static server the activity and binding, and onDestroy clears them and closes the shared
 * server socket. Connection events update a status line and indicator.
 */
package com.mobile.displaypolpos.activity;

import android.Manifest;
import android.app.Activity;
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
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.mobile.displaypolpos.R;
import com.mobile.displaypolpos.adapter.ItemAdapter;
import com.mobile.displaypolpos.databinding.ActivityAppsettingBinding;
import com.mobile.displaypolpos.models.BillDataModel;
import com.mobile.displaypolpos.models.DeviceInfoModel;
import com.mobile.displaypolpos.models.SingleItemModel;
import com.mobile.displaypolpos.models.TotalModel;
import com.mobile.displaypolpos.prefrence.PrefManager;
import com.mobile.displaypolpos.utils.AllJson;
import com.mobile.displaypolpos.utils.Apputils;
import com.mobile.displaypolpos.utils.theme1.T1PaymentFailedImageOverlay;
import com.mobile.displaypolpos.utils.theme1.T1PaymentImageOverlay;
import com.mobile.displaypolpos.utils.theme1.T1PaymentSuccessImageOverlay;
import com.mobile.displaypolpos.utils.theme2.T2AmazonPayImageOverlay;
import com.mobile.displaypolpos.utils.theme2.T2PaymentFailImageOverlay;
import com.mobile.displaypolpos.utils.theme2.T2PaymentPendingImageOverlay;
import com.mobile.displaypolpos.utils.theme2.T2PaymentSuccessImageOverlay;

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

/**
 * Keeps the instance views in binding for its own methods, and mirrors binding and itself into
 * static fields so the static nested Server1 can update the same screen from its socket thread.
 */
public class MainActivity1 extends BaseActivity implements View.OnClickListener {
            /**
             * Preference key written by the theme spinner and read by the Server1 handlers at
             * request time, so a theme change applies to the next request without restarting the
             * server.
             */
            private static final String PREF_SELECTED_THEME = "selected_theme";
            /**
             * Used for both the storage request and the phone-state request, so
             * onRequestPermissionsResult cannot tell them apart and reads grantResults[0] from
             * whichever answer arrives.
             */
            private static final int PERMISSION_REQUEST_CODE = 1;

            /**
             * These four strings are shown after "Status: " and are also the switch labels in
             * updateConnectionStatus; a status string outside these four changes the text but
             * leaves the indicator color and error box as they were.
             */
            private static final String STATUS_CONNECTED = "Connected";
            private static final String STATUS_CONNECTING = "Connecting...";
            private static final String STATUS_DISCONNECTED = "Disconnected";
            private static final String STATUS_ERROR = "Error";

            /**
             * Created while the activity is constructed on the main thread, so its runnables run
             * on the UI looper; it carries the delayed auto-connect click, and onDestroy empties
             * its queue.
             */
            private Handler handler = new Handler();

            private ActivityAppsettingBinding binding;

            /**
             * Kept in step with the spinner and the saved preference; the Server1 handlers read
             * the preference itself, not this field.
             */
            private String selectedTheme = "Theme 1"; // Default theme

            /**
             * Null until the first Connect press; replaced with a new client when Connect is
             * pressed while the current one is not open.
             */
            private MyWebSocketClient myWebSocketClient;
            /**
             * Outer thread that executes Server1.SocketServerThread's run; onDestroy interrupts it
             * and drops the reference.
             */
            private Thread socketServerThread;
            static String TAG = "AppSettingActivity";

            /**
             * Static copy of binding for the static Server1 handlers; set in onCreate and set to
             * null in onDestroy.
             */
            static ActivityAppsettingBinding staticBinding;
            /**
             * The activity as seen by static code: Server1 uses it for runOnUiThread, broadcasts,
             * preferences and drawables, and generateQr uses it to reach the window service.
             */
            static Activity activity;
            /**
             * Public and mutable; Server1.getCreatedFolders returns this same list object, so
             * every caller shares it.
             */
            public static List<String> createdFolders = new ArrayList<>();

            /**
             * The static copies of binding and this activity are written after setContentView and
             * before initComponent, so anything initComponent starts, and any later Server1
             * request, finds the inflated views.
             */
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                Apputils.FullScreencall(this);
                super.onCreate(savedInstanceState);
                binding = ActivityAppsettingBinding.inflate(getLayoutInflater());
                setContentView(binding.getRoot());
                staticBinding = binding;
                activity = this;

                initComponent();
            }

            /**
             * The keep-screen-on flag is held only while this activity is resumed; onPause clears
             * it, so this window stops holding the screen on when another activity such as the
             * slideshow comes to the front.
             */
            @Override
            public void onResume() {
                super.onResume();
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            @Override
            public void onPause() {
                super.onPause();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            /**
             * The auto-connect checkbox state is restored from preferences before its change
             * listener is attached, so restoring does not write the preference straight back.
             */
            private void initComponent() {
                // Lifting the thread policy lets socket writes made on the UI thread, such as the
                // replies Server1 handlers send from inside runOnUiThread, go ahead without the
                // platform's network-on-main-thread check.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                setupThemeSpinner();

                // Starts with the red indicator and a hidden error box before any connection
                // attempt.
                updateConnectionStatus(STATUS_DISCONNECTED, null);

                // The IP field is shown and checked for being non-empty, but the server binds to
                // the saved port on every local address, not to this text.
                binding.loginserver.setText(Apputils.getIpAddress());
                // The default port is set as text only; it reaches PREF_PORT when Start is
                // pressed.
                binding.loginport.setText("8080");

                binding.webServerUrl.setText("ws://socket.display-server.example:11063");
                binding.merchantName.setText("demo_user");
                binding.apiKey.setText("demo_user");
                binding.posName.setText("demo_user");

                // 10000 is below the 15000 minimum the timer watcher enforces, but it is set
                // before setupTimerWatchers runs, so it is neither raised nor saved until the user
                // edits the field.
                binding.setTimer.setText("10000");
                // Likewise set before its watcher exists, so PREF_SLIDER_DELAY is not written by
                // this default.
                binding.sliderTimer.setText("5");

                // The settings panel starts visible; Start hides it, and any accepted non-favicon
                // request hides it again with the other panels.
                binding.lineSetting.setVisibility(View.VISIBLE);

                binding.btnStart.setOnClickListener(this);
                binding.btnConnect.setOnClickListener(this);
                binding.btnDisConnect.setOnClickListener(this);
                binding.btnAPIdoc.setOnClickListener(this);

                // Storage permission is asked for only below API 33; on 33 and above this request
                // is skipped.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    checkStoragePermissions();
                }

                // The 2-second delay ends after the synchronous checkbox restore below, so the
                // restored state decides; when checked, the simulated click runs the Connect
                // branch of onClick, including its field validation.
                handler.postDelayed(() -> {
                    if (binding.checkAutoConnect.isChecked()) {
                        binding.btnConnect.performClick();
                    }
                }, 2000);

                // Any stored value other than "checked" leaves auto-connect off.
                if (PrefManager.getPref(MainActivity1.this, PrefManager.PREF_AUTO_CONNECT).equals("checked")) {
                    binding.checkAutoConnect.setChecked(true);
                } else {
                    binding.checkAutoConnect.setChecked(false);
                }

                // Each toggle writes "checked" or "unchecked", the two values the restore above
                // compares against.
                binding.checkAutoConnect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        PrefManager.savePref(MainActivity1.this, PrefManager.PREF_AUTO_CONNECT, "checked");
                    } else {
                        PrefManager.savePref(MainActivity1.this, PrefManager.PREF_AUTO_CONNECT, "unchecked");
                    }
                });

                // Attached after the default texts were set, so those defaults do not trigger a
                // save.
                setupTimerWatchers();
                // Runs after checkStoragePermissions, and both may open a permission dialog under
                // the same request code.
                requestPhoneStatePermission();
            }

            /**
             * Spinner positions map one-to-one onto the themes array, so position 0 is "Theme 1"
             * and 1 is "Theme 2"; these same strings are what the Server1 handlers compare the
             * saved preference with.
             */
            private void setupThemeSpinner() {
                String[] themes = {"Theme 1", "Theme 2"};

                android.widget.ArrayAdapter<String> adapter = new android.widget.ArrayAdapter<>(
                        this,
                        android.R.layout.simple_spinner_item,
                        themes
                );
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                binding.spinnerTheme.setAdapter(adapter);

                // Get saved theme using PrefManager
                String savedTheme = PrefManager.getPref(this, PREF_SELECTED_THEME);

                // A saved name that matches neither entry still becomes selectedTheme, but the
                // loop finds no position and the spinner keeps its current selection.
                if (!TextUtils.isEmpty(savedTheme)) {
                    selectedTheme = savedTheme;

                    // Check which position to select based on saved theme
                    for (int i = 0; i < themes.length; i++) {
                        if (themes[i].equals(savedTheme)) {
                            binding.spinnerTheme.setSelection(i);
                            break;
                        }
                    }
                } else {
                    // Set default theme
                    selectedTheme = "Theme 1";
                    binding.spinnerTheme.setSelection(0);
                }

                // Attached after the initial setSelection; on a selection it stores the chosen
                // name under PREF_SELECTED_THEME and confirms it in a toast.
                binding.spinnerTheme.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                        selectedTheme = themes[position];
                        // Save using PrefManager
                        PrefManager.savePref(activity, PREF_SELECTED_THEME, selectedTheme);
                        Toast.makeText(activity, "Selected: " + selectedTheme, Toast.LENGTH_SHORT).show();
                        Log.d(TAG, "Theme selected: " + selectedTheme);
                    }

                    @Override
                    public void onNothingSelected(android.widget.AdapterView<?> parent) {
                    }
                });
            }

            /**
             * Both watchers detach themselves before touching their field and reattach afterwards,
             * so a setText made inside afterTextChanged does not call the same watcher again.
             */
            private void setupTimerWatchers() {
                binding.setTimer.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        binding.setTimer.removeTextChangedListener(this);

                        try {
                            // An empty or non-numeric field throws here, shows the invalid-value
                            // toast and saves nothing. Example: typing 2, 20, 200, 2000, 20000
                            // with focus saves 15000 four times and then 20000, while the field
                            // keeps the typed digits.
                            long delay = Long.parseLong(s.toString());
                            // The value is in milliseconds, matching the 15-second toast; anything
                            // under 15000, negative numbers included, is raised before saving.
                            if (delay < 15000) {
                                delay = 15000;
                                // While the user types, the field keeps the digits; only the saved delay is raised.
                                if (!binding.setTimer.hasFocus()) {
                                    // Without focus the field is rewritten to 15000 and the next
                                    // line puts the cursor at its end; this setText would re-enter
                                    // the watcher if it were still attached.
                                    binding.setTimer.setText(String.valueOf(delay));
                                    binding.setTimer.setSelection(binding.setTimer.getText().length());
                                }
                                Toast.makeText(activity, "Minimum delay is 15 seconds", Toast.LENGTH_SHORT).show();
                            }
                            // PREF_INACTIVITY_DELAY therefore holds a decimal string of at least
                            // 15000.
                            PrefManager.savePref(activity, PrefManager.PREF_INACTIVITY_DELAY, String.valueOf(delay));
                        } catch (NumberFormatException e) {
                            Toast.makeText(activity, "Invalid timer value", Toast.LENGTH_SHORT).show();
                        }

                        // Reattached on both the success and the parse-error path, because the
                        // catch does not return.
                        binding.setTimer.addTextChangedListener(this);
                    }
                });

                binding.sliderTimer.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        binding.sliderTimer.removeTextChangedListener(this);
                        // No parsing or minimum applies here, unlike the inactivity delay;
                        // whatever text is in the field is stored as the slider delay.
                        PrefManager.savePref(activity, PrefManager.PREF_SLIDER_DELAY, String.valueOf(s));
                        binding.sliderTimer.addTextChangedListener(this);
                    }
                });
            }

            /**
             * When READ_PHONE_STATE is already held the identifier is fetched at once and its
             * return value is not used; otherwise the fetch waits for onRequestPermissionsResult.
             */
            private void requestPhoneStatePermission() {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_PHONE_STATE},
                            PERMISSION_REQUEST_CODE);
                } else {
                    // Permission already granted
                    Apputils.getDeviceIdentifier(activity);
                }
            }

            /**
             * Looks at the first result only: a grant fetches the identifier and shows it in a
             * toast, while a denial or an empty result array from a cancelled dialog shows the
             * denial toast.
             */
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

                if (requestCode == PERMISSION_REQUEST_CODE) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        String deviceIdentifier = Apputils.getDeviceIdentifier(activity);
                        Toast.makeText(this, "Device Identifier: " + deviceIdentifier, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            /**
             * The four buttons are matched by view identity in separate ifs; a click is one view,
             * so at most one branch runs.
             */
            @Override
            public void onClick(View view) {
                if (view == binding.btnStart) {
                    // The port is saved before the thread starts because SocketServerThread reads
                    // PREF_PORT when it opens the server socket. Pressing Start again starts
                    // another thread and overwrites socketServerThread.
                    if (isvalidate()) {
                        PrefManager.savePref(this, PrefManager.PREF_PORT, binding.loginport.getText().toString());
                        // SocketServerThread is itself a Thread but is passed here as a Runnable,
                        // so its run executes on this outer thread, the one onDestroy interrupts.
                        socketServerThread = new Thread(new Server1.SocketServerThread());
                        socketServerThread.start();
                        binding.lineSetting.setVisibility(View.GONE);
                    }
                }

                if (view == binding.btnConnect) {

                    if (isWebValidate()) {
                        try {
                            // An already open client is left in place and only the status
                            // refreshed; otherwise a new client is built from the current field
                            // values and the stored device info.
                            if (myWebSocketClient != null && myWebSocketClient.isOpen()) {
                                Toast.makeText(activity, "Already connected!", Toast.LENGTH_SHORT).show();
                                updateConnectionStatus(STATUS_CONNECTED, null);
                            } else {
                                // Status moves to Connecting before the URI is parsed, so a
                                // malformed URI moves it on to Error in the catch below.
                                updateConnectionStatus(STATUS_CONNECTING, null);

                                URI uri = new URI(binding.webServerUrl.getText().toString());
                                DeviceInfoModel deviceInfo = Apputils.getDeviceInfo(activity);

                                // This activity is handed over as the last argument, and the ping
                                // interval is the client class's own default constant.
                                myWebSocketClient = new MyWebSocketClient(
                                        uri,
                                        binding.merchantName.getText().toString(),
                                        binding.apiKey.getText().toString(),
                                        binding.posName.getText().toString(),
                                        activity,
                                        MyWebSocketClient.DEFAULT_PING_INTERVAL,
                                        deviceInfo,
                                        this
                                );

                                myWebSocketClient.connect();
                            }
                        } catch (URISyntaxException e) {
                            // Only the URI constructor throws this exception here; its message is
                            // shown in the error box through updateConnectionStatus.
                            updateConnectionStatus(STATUS_ERROR, "Connection failed: " + e.getMessage());
                            e.printStackTrace();
                            Toast.makeText(activity, "Invalid WebSocket URI", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // Each branch ends with the Disconnected status; close is called only on an open
                // client, and the reference is kept, so a later Connect finds it not open and
                // replaces it.
                if (view == binding.btnDisConnect) {
                    if (myWebSocketClient != null) {
                        if (myWebSocketClient.isOpen()) {
                            myWebSocketClient.close();
                            updateConnectionStatus(STATUS_DISCONNECTED, null);
                            Toast.makeText(activity, "Disconnected", Toast.LENGTH_SHORT).show();
                        } else {
                            updateConnectionStatus(STATUS_DISCONNECTED, null);
                            Toast.makeText(activity, "WebSocket is already disconnected", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        updateConnectionStatus(STATUS_DISCONNECTED, null);
                        Toast.makeText(activity, "No active WebSocket connection", Toast.LENGTH_SHORT).show();
                    }
                }

                if (view == binding.btnAPIdoc) {
                    // Hands the fixed document address to whichever app handles ACTION_VIEW for
                    // it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/document/d/YOUR_DOCUMENT_ID/edit?usp=sharing")));
                }
            }

            /**
             * Checks presence only, IP first and then port, with a toast for the first empty
             * field; the port's format is not checked here.
             */
            private boolean isvalidate() {
                if (TextUtils.isEmpty(binding.loginserver.getText())) {
                    Toast.makeText(this, "Enter ip address", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (TextUtils.isEmpty(binding.loginport.getText())) {
                    Toast.makeText(this, "Enter port", Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }

            /**
             * Same pattern for the four WebSocket fields, stopping at the first empty one in the
             * order URL, merchant name, API key, POS name.
             */
            private boolean isWebValidate() {
                if (TextUtils.isEmpty(binding.webServerUrl.getText())) {
                    Toast.makeText(this, "Enter url address", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (TextUtils.isEmpty(binding.merchantName.getText())) {
                    Toast.makeText(this, "Enter merchant name", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (TextUtils.isEmpty(binding.apiKey.getText())) {
                    Toast.makeText(this, "Enter api key", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (TextUtils.isEmpty(binding.posName.getText())) {
                    Toast.makeText(this, "Enter pos name", Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }

            /**
             * Asks for write-storage only when it is not yet granted; the answer comes back to
             * onRequestPermissionsResult under the shared request code.
             */
            private void checkStoragePermissions() {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                }
            }

            /**
             * finishAffinity after the default back handling finishes this activity together with
             * those below it in the same task.
             */
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                finishAffinity();
            }

            /**
             * Tear-down order: the binding references are cleared, the WebSocket client shut down,
             * the server thread interrupted, the shared server socket closed, and finally the
             * pending handler work removed.
             */
            @Override
            protected void onDestroy() {
                super.onDestroy();

                binding = null;
                staticBinding = null;

                if (myWebSocketClient != null) {
                    // A shutdown failure is logged and does not stop the rest of the tear-down;
                    // the client reference is dropped either way.
                    try {
                        myWebSocketClient.shutdown();
                    } catch (Exception e) {
                        Log.e("WebSocket", "Error during WebSocket shutdown: " + e.getMessage(), e);
                    }
                    myWebSocketClient = null;
                }

                if (socketServerThread != null && socketServerThread.isAlive()) {
                    socketServerThread.interrupt();
                    socketServerThread = null;
                }
                // Closing the server socket ends the blocking accept and frees the port.
                new Server1().onDestroy();

                // Drops the pending auto-connect click, whose runnable reads binding, which is now
                // null.
                handler.removeCallbacksAndMessages(null);
            }

            /**
             * Draws qrString as a QR code sized to three quarters of the screen's shorter side and
             * shows it in ivQrImage; an empty string changes nothing. Needs activity and
             * staticBinding from onCreate. Example: a 1080 x 1920 display gives 1080, then 1080 *
             * 3 / 4 = 810 pixels.
             */
            static void generateQr(String qrString) {
                if (qrString.length() > 0) {

                    WindowManager manager = (WindowManager) activity.getSystemService(WINDOW_SERVICE);
                    Display display = manager.getDefaultDisplay();
                    Point point = new Point();
                    display.getSize(point);
                    int width = point.x;
                    int height = point.y;
                    int smallerDimension = width < height ? width : height;
                    // Multiplying before dividing keeps integer precision: 1003 gives 1003 * 3 / 4
                    // = 752, where 1003 / 4 * 3 would give 750.
                    smallerDimension = smallerDimension * 3 / 4;

                    // The null second argument passes no extra bundle; the content type is plain
                    // text and the size is the side length computed above.
                    qrgEncoder = new QRGEncoder(qrString, null, QRGContents.Type.TEXT, smallerDimension);

                    bitmap = qrgEncoder.getBitmap();
                    staticBinding.ivQrImage.setImageBitmap(bitmap);
                }
            }

            /**
             * Hold the most recent encoder and bitmap from generateQr, so the last QR stays
             * referenced after the call returns.
             */
            static QRGEncoder qrgEncoder;
            static Bitmap bitmap;

            /**
             * Decodes twice: the first pass fills only outWidth and outHeight, the second decodes
             * pixels with a power-of-two sample size that keeps both sides at least 100. Example:
             * 1000 x 800 gives halves 500 and 400; sizes 1, 2 and 4 pass, at 8 the halves drop to
             * 62 and 50, so the loop stops at 8 and the image decodes at 125 x 100.
             */
            public static Bitmap getRawImageThumb(String filename) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filename, options);

                final int REQUIRED_WIDTH = 100;
                final int REQUIRED_HEIGHT = 100;
                int inSampleSize = 1;
                final int imgHeight = options.outHeight;
                final int imgWidth = options.outWidth;
                // Images no larger than 100 on both sides keep sample size 1 and decode at full
                // size.
                if (imgHeight > REQUIRED_HEIGHT || imgWidth > REQUIRED_WIDTH) {
                    final int halfHeight = imgHeight / 2;
                    final int halfWidth = imgWidth / 2;
                    while (((halfHeight / inSampleSize) >= REQUIRED_HEIGHT) && ((halfWidth / inSampleSize) >= REQUIRED_WIDTH)) {
                        inSampleSize *= 2;
                    }
                }
                options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;
                Log.d("TAG", "getRawImage: " + imgHeight + " " + imgWidth + " " + inSampleSize);
                return BitmapFactory.decodeFile(filename, options);
            }

            /**
             * Holds the server's state in static fields: one server socket, the latest request
             * line, and handlers that post their UI work through the outer class's static activity
             * and binding; the activity creates an instance only to call onDestroy.
             */
            public static class Server1 {
                /**
                 * Written by the server thread and closed from the UI thread in onDestroy; the
                 * accept failure that follows the close is what ends the server loop.
                 */
                static ServerSocket serverSocket;
                /**
                 * The latest request line, overwritten for each accepted connection; a failed
                 * reply appends its error text to it.
                 */
                static String message = "";
                static String message1 = "";
                static String TAG = "Server1";
                /**
                 * Reassigned on each Theme 1 QR request; Theme 2 uses a local overlay instead.
                 */
                static T1PaymentImageOverlay overlay;
                static T1PaymentSuccessImageOverlay overlaySuccess;
                static Bitmap currentBitmap;

                /**
                 * Works on the static socket, so any Server1 instance can stop the server; a null
                 * socket, when the server never started, is skipped.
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
                 * Answers a /test request with the standard JSON reply and a toast and shows no
                 * panel; its runnable is queued before the hide-all runnable, so after it the
                 * screen shows none of the nine panels.
                 */
                private static void testAction(Socket socket) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // run is called directly, not start, so the write and socket close
                            // happen on the UI thread inside this runnable; the other handlers
                            // reply the same way.
                            SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(socket, AllJson.responseJson());
                            socketServerReplyThread.run();
                            Toast.makeText(activity, "testAction", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                /**
                 * Shows the saved theme's default image in the welcome panel and then schedules
                 * the slideshow check.
                 */
                private static void welcomeAction(Socket socket, String urlparam) {
                    Log.e(TAG, "--------welcomeAction---------");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Sends the close broadcast to the slideshow before the welcome panel
                            // is shown.
                            closeAutoScrollActivity();

                            SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(socket, AllJson.responseJson());
                            socketServerReplyThread.run();
                            Log.e(TAG, "PREF_SELECTED_THEME  " + PrefManager.getPref(activity, PREF_SELECTED_THEME));

                            staticBinding.lineWelcomeAction.setVisibility(View.VISIBLE);
                            // A saved theme that is neither string leaves the welcome image as it
                            // was.
                            if (PrefManager.getPref(activity, PREF_SELECTED_THEME).equals("Theme 1")) {
                                staticBinding.ivWelcomeImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.t1_pay_default));
                            } else if (PrefManager.getPref(activity, PREF_SELECTED_THEME).equals("Theme 2")) {
                                staticBinding.ivWelcomeImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.t2_pay_default));
                            }
                            // Called inside the UI runnable, so the Handler created there is bound
                            // to the UI looper.
                            startAutoScrollActivityWithDelay();

                        }
                    });
                }
                /**
                 * Returns the outer class's list itself, so callers read and change the same
                 * shared list.
                 */
                public static List<String> getCreatedFolders() {
                    return createdFolders;
                }

                /**
                 * Fills the totals panel from query parameters: each amount is trimmed and shown
                 * after "₹ ", so totalamount " 120.50 " appears as "₹ 120.50"; an empty img shows
                 * the bundled fruit-and-vegetable drawable, otherwise the value goes to
                 * Apputils.setBase64ToImageView.
                 */
                private static void displaytotalAction(Socket socket, String urlparam) {
                    Log.e(TAG, "--------displaytotalAction---------");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Sends the same close broadcast as closeAutoScrollActivity, inline
                            // and without its null check and logging.
                            if (AutoScrollImageActivity.isActivityOpen) {
                                Intent closeIntent = new Intent("com.mobile.displaypolpos.CLOSE_ACTIVITY");
                                activity.sendBroadcast(closeIntent);
                            }

                            // The reply is written before the query is parsed, so the client's
                            // answer does not depend on the display step that follows.
                            SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(socket, AllJson.responseJson());
                            socketServerReplyThread.run();
                            Map<String, String> map = Apputils.getQueryParams(urlparam);
                            staticBinding.lineDisplaytotal.setVisibility(View.VISIBLE);

                            // Keys are the Apputils constants, and values are trimmed before
                            // display.
                            String img = map.get(Apputils.IMG).trim();
                            String totalamount = map.get(Apputils.TOTALAMOUNT).trim();
                            String savingdiscount = map.get(Apputils.SAVINGDISCOUNT).trim();
                            String taxamount = map.get(Apputils.TAXAMOUNT).trim();
                            String grandtotal = map.get(Apputils.GRANDTOTAL).trim();

                            staticBinding.tvDTotalamount.setText("₹ " + totalamount);
                            staticBinding.tvDDisocuntamount.setText("₹ " + savingdiscount);
                            staticBinding.tvDTaxamount.setText("₹ " + taxamount);
                            staticBinding.tvDGrandtotal.setText("₹ " + grandtotal);
                            if (img.isEmpty()) {
                                staticBinding.ivDisplaytotalImage.setImageResource(R.drawable.ic_fruitveg);
                            } else {
                                Apputils.setBase64ToImageView(staticBinding.ivDisplaytotalImage, img);
                            }
                        }
                    });
                }

                /**
                 * Same flow as displaytotalAction for one line item: seven query values, trimmed,
                 * with price, subtotal and grand total shown after "₹ "; this path sets no item
                 * image.
                 */
                private static void displaySingleItemAction(Socket socket, String urlparam) {
                    Log.e(TAG, "--------displaySingleItemAction---------");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (AutoScrollImageActivity.isActivityOpen) {
                                Intent closeIntent = new Intent("com.mobile.displaypolpos.CLOSE_ACTIVITY");
                                activity.sendBroadcast(closeIntent);
                            }

                            SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(socket, AllJson.responseJson());
                            socketServerReplyThread.run();
                            Map<String, String> map = Apputils.getQueryParams(urlparam);
                            staticBinding.lineSingleItem.setVisibility(View.VISIBLE);

                            String itemcode = map.get(Apputils.ITEMCODE).trim();
                            String itemname = map.get(Apputils.ITEMNAME).trim();
                            String price = map.get(Apputils.PRICE).trim();
                            String unit = map.get(Apputils.UNIT).trim();
                            String qty = map.get(Apputils.QTY).trim();
                            String subtotal = map.get(Apputils.SUBTOTAL).trim();
                            String grandtotal = map.get(Apputils.GRANDTOTAL).trim();

                            staticBinding.tvItemCode.setText(itemcode);
                            staticBinding.tvItemName.setText(itemname);
                            staticBinding.tvItemPrice.setText("₹ " + price);
                            staticBinding.tvItemUnit.setText(unit);
                            staticBinding.tvItemQty.setText(qty);
                            staticBinding.tvItemTotal.setText("₹ " + subtotal);
                            staticBinding.tvItemGrandTotal.setText("₹ " + grandtotal);
                        }
                    });
                }

                /**
                 * Builds the payment QR panel by having the saved theme's overlay class draw
                 * amount, the decoded payment URL, company name and shop name onto that theme's QR
                 * background drawable.
                 */
                private static void displayqrcodeAction(Socket socket, String urlparam) {
                    Log.e(TAG, "--------displayqrcodeAction---------");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeAutoScrollActivity();

                            SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(socket, AllJson.responseJson());
                            socketServerReplyThread.run();

                            Map<String, String> map = Apputils.getQueryParams(urlparam);
                            staticBinding.lineDisplayqr.setVisibility(View.VISIBLE);

                            map.get(Apputils.QRCODEBASE64).trim();
                            // The URL parameter is percent-decoded before use, so a%3Db becomes
                            // a=b and a plus sign becomes a space.
                            String upiurl = URLDecoder.decode(map.get(Apputils.UPIURL).trim());
                            // amount is passed on as received, without trimming, unlike the other
                            // values here.
                            String amount = map.get(Apputils.AMOUNT);
                            String companyname = map.get(Apputils.COMPANYNAME).trim();
                            String shopnm = map.get(Apputils.SHOPNAME).trim();

                            // Read at request time, so a spinner change affects the next QR; a
                            // value matching neither case leaves ivQrImage with its previous
                            // bitmap.
                            String theme = PrefManager.getPref(activity, PREF_SELECTED_THEME);

                            switch (theme) {
                                case "Theme 1":
                                    // T1: T1PaymentImageOverlay
                                    overlay = new T1PaymentImageOverlay(activity);
                                    // Theme 1 keeps its overlay in the static overlay field, while
                                    // the Theme 2 branch below uses a local instance of its own
                                    // overlay class.
                                    staticBinding.ivQrImage.setImageBitmap(overlay.overlayPaymentDataOnImage(R.drawable.t1_pay_dqr, new T1PaymentImageOverlay.PaymentOverlayData(amount, upiurl, companyname, shopnm)));
                                    break;
                                case "Theme 2":
                                    // T2: T2AmazonPayImageOverlay
                                    T2AmazonPayImageOverlay t2Overlay = new T2AmazonPayImageOverlay(activity);
                                    staticBinding.ivQrImage.setImageBitmap(t2Overlay.overlayPaymentDataOnImage(R.drawable.t2_pay_dqr, new T2AmazonPayImageOverlay.PaymentOverlayData(amount, upiurl, companyname, shopnm)));
                                    break;
                            }
                        }
                    });
                }

                /**
                 * Draws amount, bankrrn, date and orderid onto the theme's success image; a theme
                 * other than the two names leaves result null and ivSuccess unchanged.
                 */
                private static void displaySuccessAction(Socket socket, String urlparam) {
                    Log.e(TAG, "--------displaySuccessAction---------");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeAutoScrollActivity();

                            SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(socket, AllJson.responseJson());
                            socketServerReplyThread.run();

                            Map<String, String> map = Apputils.getQueryParams(urlparam);
                            staticBinding.lineDisplaysuccess.setVisibility(View.VISIBLE);

                            // Extract values from query params
                            String orderid = map.get(Apputils.ORDERID).trim();
                            String bankrrn = map.get(Apputils.BANKRRN).trim();
                            String date = map.get(Apputils.DATE).trim();
                            String amount = map.get(Apputils.AMOUNT).trim();

                            // Overlay amount on image
                            Bitmap result = null;
                            String theme = PrefManager.getPref(activity, PREF_SELECTED_THEME);

                            if ("Theme 1".equals(theme)) {
                                result = new T1PaymentSuccessImageOverlay(activity).overlayAmountOnSuccessBitmap(
                                        R.drawable.t1_pay_succ,
                                        new T1PaymentSuccessImageOverlay.PaymentSuccessData(amount, bankrrn, date, orderid));
                            } else if ("Theme 2".equals(theme)) {
                                result = new T2PaymentSuccessImageOverlay(activity).overlayAmountOnSuccessBitmapProperLayout(
                                        R.drawable.t2_pay_succ,
                                        new T2PaymentSuccessImageOverlay.PaymentSuccessData(amount, bankrrn, date, orderid));
                            }

                            if (result != null) {
                                staticBinding.ivSuccess.setImageBitmap(result);
                            }
                        }
                    });
                }

                /**
                 * Like the success path, but the failure data passed to the overlay carries
                 * amount, date and orderid only.
                 */
                private static void displayFailAction(Socket socket, String urlparam) {
                    Log.e(TAG, "--------displayFailAction---------");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeAutoScrollActivity();

                            SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(socket, AllJson.responseJson());
                            socketServerReplyThread.run();

                            Map<String, String> map = Apputils.getQueryParams(urlparam);
                            staticBinding.lineDisplayfail.setVisibility(View.VISIBLE);

                            // Extract values from query params
                            String orderid = map.get(Apputils.ORDERID).trim();
                            map.get(Apputils.BANKRRN).trim();
                            String date = map.get(Apputils.DATE).trim();
                            String amount = map.get(Apputils.AMOUNT).trim();

                            // Overlay failed amount on image
                            Bitmap result = null;
                            String theme = PrefManager.getPref(activity, PREF_SELECTED_THEME);

                            if ("Theme 1".equals(theme)) {
                                result = new T1PaymentFailedImageOverlay(activity).overlayAmountOnFailedBitmap(
                                        R.drawable.t1_pay_fails,
                                        new T1PaymentFailedImageOverlay.PaymentFailedData(amount, date, orderid));
                            } else if ("Theme 2".equals(theme)) {
                                result = new T2PaymentFailImageOverlay(activity).overlayAmountOnFailBitmapProperLayout(
                                        R.drawable.t2_pay_fails,
                                        new T2PaymentFailImageOverlay.PaymentFailData(amount, date, orderid));
                            }

                            if (result != null) {
                                staticBinding.ivFail.setImageBitmap(result);
                            }
                        }
                    });
                }

                /**
                 * Shows the cancel panel with a pending-style image: Theme 1 reuses the
                 * failed-overlay class on t1_pay_pending, Theme 2 uses its pending overlay class
                 * on t2_pay_pending.
                 */
                private static void displayCancelAction(Socket socket, String urlparam) {
                    Log.e(TAG, "--------displayCancelAction---------");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeAutoScrollActivity();

                            SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(socket, AllJson.responseJson());
                            socketServerReplyThread.run();

                            Map<String, String> map = Apputils.getQueryParams(urlparam);
                            staticBinding.lineDisplaycancel.setVisibility(View.VISIBLE);

                            // Extract values from query params
                            String orderid = map.get(Apputils.ORDERID).trim();
                            map.get(Apputils.BANKRRN).trim();
                            String date = map.get(Apputils.DATE).trim();
                            String amount = map.get(Apputils.AMOUNT).trim();

                            // Overlay pending amount on image
                            Bitmap result = null;
                            String theme = PrefManager.getPref(activity, PREF_SELECTED_THEME);

                            if ("Theme 1".equals(theme)) {
                                result = new T1PaymentFailedImageOverlay(activity).overlayAmountOnFailedBitmap(
                                        R.drawable.t1_pay_pending,
                                        new T1PaymentFailedImageOverlay.PaymentFailedData(amount, date, orderid));
                            } else if ("Theme 2".equals(theme)) {
                                result = new T2PaymentPendingImageOverlay(activity).overlayAmountOnPendingBitmapProperLayout(
                                        R.drawable.t2_pay_pending,
                                        new T2PaymentPendingImageOverlay.PaymentPendingData(amount, date, orderid));
                            }

                            if (result != null) {
                                staticBinding.ivCancel.setImageBitmap(result);
                            }
                        }
                    });
                }

                /**
                 * Handles a POST whose request line is already read: it reads the remaining
                 * headers and body from the same BufferedReader, replies, then fills the bill
                 * panel on the UI thread. Reusing that reader matters because it may already hold
                 * buffered header and body text that a new reader over the socket stream would not
                 * see.
                 */
                private static void handleBillPostRequest(Socket socket, BufferedReader in) {
                    try {
                        // Runs on the server thread; sendBroadcast does not need the UI thread.
                        closeAutoScrollActivity();

                        // Read headers
                        String line;
                        int contentLength = 0;
                        String contentType = "";

                        Log.d(TAG, "=== Reading Headers ===");
                        // Stops at the blank line that ends the headers or at end of stream; a
                        // later duplicate header overwrites the earlier value.
                        while ((line = in.readLine()) != null && !line.isEmpty()) {
                            Log.d(TAG, "Header: " + line);

                            // Case-insensitive header parsing
                            if (line.toLowerCase().startsWith("content-length:")) {
                                try {
                                    // A limit of 2 keeps everything after the first colon
                                    // together; an unparsable length is logged and leaves
                                    // contentLength as it was.
                                    String lengthStr = line.split(":", 2)[1].trim();
                                    contentLength = Integer.parseInt(lengthStr);
                                    Log.d(TAG, "Parsed Content-Length: " + contentLength);
                                } catch (Exception e) {
                                    Log.e(TAG, "Error parsing Content-Length: " + e.getMessage());
                                }
                            }
                            if (line.toLowerCase().startsWith("content-type:")) {
                                contentType = line.split(":", 2)[1].trim();
                                Log.d(TAG, "Content-Type: " + contentType);
                            }
                        }

                        Log.d(TAG, "=== Headers Complete ===");
                        Log.d(TAG, "Final Content-Length: " + contentLength);
                        Log.d(TAG, "Final Content-Type: " + contentType);

                        // Check if Content-Length was found
                        if (contentLength <= 0) {
                            // A missing, zero, negative or unparsable length ends here with an
                            // error JSON, which the reply writer still sends under status 200.
                            Log.e(TAG, "No Content-Length found or Content-Length is not positive. Cannot read body.");
                            String errorResponse = "{\"error\":\"No Content-Length header found\",\"status\":\"error\"}";
                            SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(socket, errorResponse);
                            socketServerReplyThread.run();
                            return;
                        }

                        // Read the body based on Content-Length
                        String jsonBody;
                        StringBuilder bodyBuilder = new StringBuilder();

                        // The buffer holds at most 8192 chars: Content-Length 20000 gives 8192,
                        // while 300 gives 300.
                        char[] buffer = new char[Math.min(contentLength, 8192)];
                        int totalRead = 0;

                        // Read in chunks to handle large bodies properly
                        while (totalRead < contentLength) {
                            // Asks for no more chars than bytes remain; for an all-ASCII body
                            // chars and bytes match one to one. Example: {"a":"₹"} is 9 chars and
                            // 11 bytes, so one read of 9 chars brings totalRead to 11 and the loop
                            // ends.
                            int bytesRead = in.read(buffer, 0, Math.min(buffer.length, contentLength - totalRead));
                            // End of stream before the declared length stops the loop and keeps
                            // what was read; that shorter body still goes through the checks
                            // below.
                            if (bytesRead == -1) {
                                Log.w(TAG, "Reached end of stream before reading all content. Expected: " + contentLength + ", Got: " + totalRead);
                                break;
                            }
                            bodyBuilder.append(buffer, 0, bytesRead);
                            // totalRead counts UTF-8 bytes, not chars, so it is compared with
                            // Content-Length in the same unit.
                            totalRead += utf8Length(buffer, bytesRead);
                            Log.d(TAG, "Read " + bytesRead + " characters, total: " + totalRead + "/" + contentLength);
                        }

                        jsonBody = bodyBuilder.toString();

                        Log.d(TAG, "=== JSON Body Read Complete ===");
                        Log.d(TAG, "Expected length: " + contentLength);
                        Log.d(TAG, "Actual length: " + jsonBody.length());
                        // Logs no more than the first 500 chars of the body.
                        Log.d(TAG, "JSON Body (first 500 chars): " + (jsonBody.length() > 500 ? jsonBody.substring(0, 500) + "..." : jsonBody));

                        // A body of only whitespace gets an error JSON and goes no further.
                        if (jsonBody.trim().isEmpty()) {
                            Log.e(TAG, "JSON body is empty after reading");
                            String errorResponse = "{\"error\":\"Empty JSON body\",\"status\":\"error\"}";
                            SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(socket, errorResponse);
                            socketServerReplyThread.run();
                            return;
                        }

                        // Send success response immediately
                        SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(socket, AllJson.responseJson());
                        socketServerReplyThread.run();

                        // Copied to a final local so the anonymous Runnable can capture it;
                        // parsing happens later on the UI thread, after the socket is already
                        // closed.
                        final String finalJsonBody = jsonBody;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Show the bill line
                                    staticBinding.lineBill.setVisibility(View.VISIBLE);

                                    // Parse JSON body
                                    Gson gson = new Gson();
                                    // Gson maps the JSON onto BillDataModel; malformed JSON throws
                                    // here and is caught below with a toast, since the reply has
                                    // already gone out.
                                    BillDataModel billDataModel = gson.fromJson(finalJsonBody, BillDataModel.class);

                                    if (billDataModel == null) {
                                        Log.e(TAG, "Failed to parse JSON into BillDataModel");
                                        Toast.makeText(activity, "Error parsing bill data", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    // Store Info
                                    if (billDataModel.getStoreInfo() != null) {
                                        // Each missing section is skipped and each missing text
                                        // field shows as empty, so a partial bill still renders.
                                        staticBinding.tvStoreName.setText(billDataModel.getStoreInfo().getStoreName() != null ?
                                                billDataModel.getStoreInfo().getStoreName() : "");
                                        staticBinding.tvAddress.setText(billDataModel.getStoreInfo().getAddress() != null ?
                                                billDataModel.getStoreInfo().getAddress() : "");
                                        staticBinding.tvMobile.setText(billDataModel.getStoreInfo().getPhone() != null ?
                                                billDataModel.getStoreInfo().getPhone() : "");
                                        staticBinding.tvGst.setText(billDataModel.getStoreInfo().getGstin() != null ?
                                                billDataModel.getStoreInfo().getGstin() : "");
                                    }

                                    // Customer Info
                                    if (billDataModel.getCustomerInfo() != null) {
                                        staticBinding.tvCustomerName.setText(billDataModel.getCustomerInfo().getCustomerName() != null ?
                                                billDataModel.getCustomerInfo().getCustomerName() : "");
                                        staticBinding.tvCustomerMob.setText(billDataModel.getCustomerInfo().getCustomerPhone() != null ?
                                                billDataModel.getCustomerInfo().getCustomerPhone() : "");
                                    }

                                    // Bill Info
                                    if (billDataModel.getBillInfo() != null) {
                                        staticBinding.tvBillNo.setText("Bill No: " + (billDataModel.getBillInfo().getBillNo() != null ?
                                                billDataModel.getBillInfo().getBillNo() : ""));
                                        staticBinding.tvCashier.setText("Cashier: " + (billDataModel.getBillInfo().getCashier() != null ?
                                                billDataModel.getBillInfo().getCashier() : ""));
                                        String date = billDataModel.getBillInfo().getDate() != null ?
                                                billDataModel.getBillInfo().getDate() : "";
                                        String time = billDataModel.getBillInfo().getTime() != null ?
                                                billDataModel.getBillInfo().getTime() : "";
                                        staticBinding.tvDateTime.setText(date + " " + time);
                                    }

                                    // Totals
                                    if (billDataModel.getTotals() != null) {
                                        // Amounts follow the rs string resource and fall back to
                                        // "0" when absent; the model value's own toString is shown
                                        // unformatted.
                                        staticBinding.tvSubTotal.setText(activity.getString(R.string.rs) +
                                                (billDataModel.getTotals().getSubTotal() != null ?
                                                        billDataModel.getTotals().getSubTotal().toString() : "0"));
                                        staticBinding.tvTax.setText(activity.getString(R.string.rs) +
                                                (billDataModel.getTotals().getTax() != null ?
                                                        billDataModel.getTotals().getTax().toString() : "0"));
                                        staticBinding.tvDiscount.setText(activity.getString(R.string.rs) +
                                                (billDataModel.getTotals().getDiscount() != null ?
                                                        billDataModel.getTotals().getDiscount().toString() : "0"));
                                        staticBinding.tvTotal.setText(activity.getString(R.string.rs) +
                                                (billDataModel.getTotals().getTotalAmount() != null ?
                                                        billDataModel.getTotals().getTotalAmount().toString() : "0"));
                                        staticBinding.tvAmount.setText(activity.getString(R.string.rs) +
                                                (billDataModel.getTotals().getAmountPaid() != null ?
                                                        billDataModel.getTotals().getAmountPaid().toString() : "0"));
                                        staticBinding.tvPaymentMethod.setText(billDataModel.getTotals().getPaymentMethod() != null ?
                                                billDataModel.getTotals().getPaymentMethod() : "");
                                    }

                                    // Footer
                                    if (billDataModel.getFooter() != null) {
                                        staticBinding.tvFooterMessage.setText(billDataModel.getFooter().getMessage() != null ?
                                                billDataModel.getFooter().getMessage() : "");
                                        staticBinding.tvWebsite.setText(billDataModel.getFooter().getWebsite() != null ?
                                                billDataModel.getFooter().getWebsite() : "");
                                    }

                                    // Item List
                                    if (billDataModel.getItems() != null) {
                                        // A fresh layout manager and adapter replace any set by an
                                        // earlier bill.
                                        staticBinding.rvItem.setLayoutManager(new LinearLayoutManager(activity));
                                        staticBinding.rvItem.setAdapter(new ItemAdapter(activity, billDataModel.getItems()));
                                    }

                                    Toast.makeText(activity, "Bill data loaded successfully", Toast.LENGTH_SHORT).show();
                                    Log.d(TAG, "Bill display completed successfully");
                                } catch (Exception e2) {
                                    // Covers failures in this UI step only; the server thread has
                                    // already moved on to the next accept.
                                    Log.e(TAG, "Error processing bill data on UI thread: " + e2.getMessage(), e2);
                                    Toast.makeText(activity, "Error displaying bill: " + e2.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    } catch (Exception e) {
                        // Reached for read errors or other failures before the reply; the error
                        // JSON embeds the exception message as it is.
                        Log.e(TAG, "Error in handleBillPostRequest: " + e.getMessage(), e);
                        e.printStackTrace();
                        // The error reply has its own try, so a second failure while replying is
                        // logged and the server loop continues.
                        try {
                            String errorResponse = "{\"error\":\"" + e.getMessage() + "\",\"status\":\"error\"}";
                            SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(socket, errorResponse);
                            socketServerReplyThread.run();
                        } catch (Exception eResp) {
                            Log.e(TAG, "Error sending error response: " + eResp.getMessage());
                        }
                    }
                }


                /**
                 * Same header and body reading as handleBillPostRequest, but the JSON maps onto
                 * TotalModel and fills the totals panel that displaytotalAction fills from query
                 * parameters.
                 */
                private static void handleImageTotalDisplayPostRequest(Socket socket, BufferedReader in) {
                    try {
                        closeAutoScrollActivity();

                        // Read headers
                        String line;
                        int contentLength = 0;
                        String contentType = "";

                        Log.d(TAG, "=== Reading Headers ===");
                        while ((line = in.readLine()) != null && !line.isEmpty()) {
                            Log.d(TAG, "Header: " + line);

                            // Case-insensitive header parsing
                            if (line.toLowerCase().startsWith("content-length:")) {
                                try {
                                    String lengthStr = line.split(":", 2)[1].trim();
                                    contentLength = Integer.parseInt(lengthStr);
                                    Log.d(TAG, "Parsed Content-Length: " + contentLength);
                                } catch (Exception e) {
                                    Log.e(TAG, "Error parsing Content-Length: " + e.getMessage());
                                }
                            }
                            if (line.toLowerCase().startsWith("content-type:")) {
                                contentType = line.split(":", 2)[1].trim();
                                Log.d(TAG, "Content-Type: " + contentType);
                            }
                        }

                        Log.d(TAG, "=== Headers Complete ===");
                        Log.d(TAG, "Final Content-Length: " + contentLength);
                        Log.d(TAG, "Final Content-Type: " + contentType);

                        // Check if Content-Length was found
                        if (contentLength <= 0) {
                            Log.e(TAG, "No Content-Length found or Content-Length is not positive. Cannot read body.");
                            String errorResponse = "{\"error\":\"No Content-Length header found\",\"status\":\"error\"}";
                            SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(socket, errorResponse);
                            socketServerReplyThread.run();
                            return;
                        }

                        // Read the body based on Content-Length
                        String jsonBody;
                        StringBuilder bodyBuilder = new StringBuilder();

                        char[] buffer = new char[Math.min(contentLength, 8192)];
                        int totalRead = 0;

                        // Read in chunks to handle large bodies properly
                        while (totalRead < contentLength) {
                            int bytesRead = in.read(buffer, 0, Math.min(buffer.length, contentLength - totalRead));
                            if (bytesRead == -1) {
                                Log.w(TAG, "Reached end of stream before reading all content. Expected: " + contentLength + ", Got: " + totalRead);
                                break;
                            }
                            bodyBuilder.append(buffer, 0, bytesRead);
                            totalRead += utf8Length(buffer, bytesRead);
                            Log.d(TAG, "Read " + bytesRead + " characters, total: " + totalRead + "/" + contentLength);
                        }

                        jsonBody = bodyBuilder.toString();

                        Log.d(TAG, "=== JSON Body Read Complete ===");
                        Log.d(TAG, "Expected length: " + contentLength);
                        Log.d(TAG, "Actual length: " + jsonBody.length());
                        Log.d(TAG, "JSON Body (first 500 chars): " + (jsonBody.length() > 500 ? jsonBody.substring(0, 500) + "..." : jsonBody));

                        if (jsonBody.trim().isEmpty()) {
                            Log.e(TAG, "JSON body is empty after reading");
                            String errorResponse = "{\"error\":\"Empty JSON body\",\"status\":\"error\"}";
                            SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(socket, errorResponse);
                            socketServerReplyThread.run();
                            return;
                        }

                        // Send success response immediately
                        SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(socket, AllJson.responseJson());
                        socketServerReplyThread.run();

                        final String finalJsonBody = jsonBody;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The panel is shown before parsing; an empty img falls back to
                                // ic_fruitveg, as in displaytotalAction.
                                staticBinding.lineDisplaytotal.setVisibility(View.VISIBLE);
                                Log.e(TAG, "JSON body " + finalJsonBody);

                                Gson gson = new Gson();
                                TotalModel model = gson.fromJson(finalJsonBody, TotalModel.class);

                                staticBinding.tvDTotalamount.setText("₹ " + model.getTotalamount());
                                staticBinding.tvDDisocuntamount.setText("₹ " + model.getSavingdiscount());
                                staticBinding.tvDTaxamount.setText("₹ " + model.getTaxamount());
                                staticBinding.tvDGrandtotal.setText("₹ " + model.getGrandtotal());
                                if (model.getImg().isEmpty()) {
                                    staticBinding.ivDisplaytotalImage.setImageResource(R.drawable.ic_fruitveg);
                                } else {
                                    Apputils.setBase64ToImageView(staticBinding.ivDisplaytotalImage, model.getImg());
                                }
                            }
                        });

                    } catch (Exception e) {
                        Log.e(TAG, "Error in handleImageTotalDisplayPostRequest: " + e.getMessage(), e);
                        e.printStackTrace();
                        try {
                            String errorResponse = "{\"error\":\"" + e.getMessage() + "\",\"status\":\"error\"}";
                            SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(socket, errorResponse);
                            socketServerReplyThread.run();
                        } catch (Exception eResp) {
                            Log.e(TAG, "Error sending error response: " + eResp.getMessage());
                        }
                    }
                }

                /**
                 * Same reading steps again, mapping the body onto SingleItemModel for the
                 * single-item panel; unlike the query-parameter single-item path it also sets the
                 * item image, falling back to image_placeholder when img is empty.
                 */
                private static void handleSingleItemWithImageInfoPostRequest(Socket socket, BufferedReader in) {
                    try {
                        closeAutoScrollActivity();

                        // Read headers
                        String line;
                        int contentLength = 0;
                        String contentType = "";

                        Log.d(TAG, "=== Reading Headers ===");
                        while ((line = in.readLine()) != null && !line.isEmpty()) {
                            Log.d(TAG, "Header: " + line);

                            // Case-insensitive header parsing
                            if (line.toLowerCase().startsWith("content-length:")) {
                                try {
                                    String lengthStr = line.split(":", 2)[1].trim();
                                    contentLength = Integer.parseInt(lengthStr);
                                    Log.d(TAG, "Parsed Content-Length: " + contentLength);
                                } catch (Exception e) {
                                    Log.e(TAG, "Error parsing Content-Length: " + e.getMessage());
                                }
                            }
                            if (line.toLowerCase().startsWith("content-type:")) {
                                contentType = line.split(":", 2)[1].trim();
                                Log.d(TAG, "Content-Type: " + contentType);
                            }
                        }

                        Log.d(TAG, "=== Headers Complete ===");
                        Log.d(TAG, "Final Content-Length: " + contentLength);
                        Log.d(TAG, "Final Content-Type: " + contentType);

                        // Check if Content-Length was found
                        if (contentLength <= 0) {
                            Log.e(TAG, "No Content-Length found or Content-Length is not positive. Cannot read body.");
                            String errorResponse = "{\"error\":\"No Content-Length header found\",\"status\":\"error\"}";
                            SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(socket, errorResponse);
                            socketServerReplyThread.run();
                            return;
                        }

                        // Read the body based on Content-Length
                        String jsonBody;
                        StringBuilder bodyBuilder = new StringBuilder();

                        char[] buffer = new char[Math.min(contentLength, 8192)];
                        int totalRead = 0;

                        // Read in chunks to handle large bodies properly
                        while (totalRead < contentLength) {
                            int bytesRead = in.read(buffer, 0, Math.min(buffer.length, contentLength - totalRead));
                            if (bytesRead == -1) {
                                Log.w(TAG, "Reached end of stream before reading all content. Expected: " + contentLength + ", Got: " + totalRead);
                                break;
                            }
                            bodyBuilder.append(buffer, 0, bytesRead);
                            totalRead += utf8Length(buffer, bytesRead);
                            Log.d(TAG, "Read " + bytesRead + " characters, total: " + totalRead + "/" + contentLength);
                        }

                        jsonBody = bodyBuilder.toString();

                        Log.d(TAG, "=== JSON Body Read Complete ===");
                        Log.d(TAG, "Expected length: " + contentLength);
                        Log.d(TAG, "Actual length: " + jsonBody.length());
                        Log.d(TAG, "JSON Body (first 500 chars): " + (jsonBody.length() > 500 ? jsonBody.substring(0, 500) + "..." : jsonBody));

                        if (jsonBody.trim().isEmpty()) {
                            Log.e(TAG, "JSON body is empty after reading");
                            String errorResponse = "{\"error\":\"Empty JSON body\",\"status\":\"error\"}";
                            SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(socket, errorResponse);
                            socketServerReplyThread.run();
                            return;
                        }

                        // Send success response immediately
                        SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(socket, AllJson.responseJson());
                        socketServerReplyThread.run();

                        final String finalJsonBody = jsonBody;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Shows the single-item panel; the hide-all runnable queued
                                // earlier has already run.
                                staticBinding.lineSingleItem.setVisibility(View.VISIBLE);
                                Log.e(TAG, "JSON body " + finalJsonBody);

                                Gson gson = new Gson();
                                SingleItemModel model = gson.fromJson(finalJsonBody, SingleItemModel.class);

                                staticBinding.tvItemCode.setText(model.getItemcode());
                                staticBinding.tvItemName.setText(model.getItemname());
                                staticBinding.tvItemPrice.setText("₹ " + model.getPrice());
                                staticBinding.tvItemUnit.setText(model.getUnit());
                                staticBinding.tvItemQty.setText(model.getQty());
                                staticBinding.tvItemTotal.setText("₹ " + model.getSubtotal());
                                staticBinding.tvItemGrandTotal.setText("₹ " + model.getGrandtotal());
                                if (model.getImg().isEmpty()) {
                                    staticBinding.ivItemImage.setImageResource(R.drawable.image_placeholder);
                                } else {
                                    Apputils.setBase64ToImageView(staticBinding.ivItemImage, model.getImg());
                                }
                            }
                        });

                    } catch (Exception e) {
                        Log.e(TAG, "Error in handleSingleItemWithImageInfoPostRequest: " + e.getMessage(), e);
                        e.printStackTrace();
                        try {
                            String errorResponse = "{\"error\":\"" + e.getMessage() + "\",\"status\":\"error\"}";
                            SocketServerReplyThread socketServerReplyThread = new SocketServerReplyThread(socket, errorResponse);
                            socketServerReplyThread.run();
                        } catch (Exception eResp) {
                            Log.e(TAG, "Error sending error response: " + eResp.getMessage());
                        }
                    }
                }
                /** The bytes that the chars take in UTF-8, the request reader's charset, as Content-Length counts bytes. */
                private static int utf8Length(char[] chars, int count) {
                    int bytes = 0;
                    for (int i = 0; i < count; i++) {
                        char c = chars[i];
                        // Per char: below 0x80 one byte, below 0x800 two, a surrogate two (so a
                        // pair totals four, matching a four-byte code point), other chars three.
                        // Example: 'A' counts 1, 'é' (0xE9) 2, '₹' (0x20B9) 3.
                        bytes += c < 0x80 ? 1 : c < 0x800 || Character.isSurrogate(c) ? 2 : 3;
                    }
                    return bytes;
                }

                /**
                 * Reads the slideshow's static open flag and, when set, broadcasts the close
                 * action through the activity; any exception is logged so the calling handler
                 * carries on.
                 */
                private static void closeAutoScrollActivity() {
                    try {
                        if (AutoScrollImageActivity.isActivityOpen) {
                            Log.e(TAG, "Attempting to close AutoScrollImageActivity");

                            // Send broadcast to close activity
                            Intent closeIntent = new Intent("com.mobile.displaypolpos.CLOSE_ACTIVITY");
                            if (activity != null) {
                                activity.sendBroadcast(closeIntent);
                                Log.e(TAG, "Broadcast sent to close AutoScrollImageActivity");
                            } else {
                                Log.e(TAG, "Activity is null, cannot send broadcast");
                            }
                        } else {
                            Log.e(TAG, "AutoScrollImageActivity is not open");
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error closing AutoScrollImageActivity: " + e.getMessage());
                    }
                }

                /**
                 * After 10 seconds, starts AutoScrollImageActivity if the eight listed panels are
                 * all GONE; lineSingleItem is not among them. welcomeAction leaves its own panel
                 * visible, so the start happens only if a later request, such as /test, has hidden
                 * it within those 10 seconds.
                 */
                private static void startAutoScrollActivityWithDelay() {
                    // A new Handler per call on the calling thread's looper; earlier scheduled
                    // checks are not cancelled, so several welcomes queue several checks.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Check if all required views are GONE before starting the activity
                            if (staticBinding.lineSetting.getVisibility() == View.GONE &&
                                    staticBinding.lineWelcomeAction.getVisibility() == View.GONE &&
                                    staticBinding.lineDisplaytotal.getVisibility() == View.GONE &&
                                    staticBinding.lineDisplayqr.getVisibility() == View.GONE &&
                                    staticBinding.lineDisplaysuccess.getVisibility() == View.GONE &&
                                    staticBinding.lineDisplayfail.getVisibility() == View.GONE &&
                                    staticBinding.lineDisplaycancel.getVisibility() == View.GONE &&
                                    staticBinding.lineBill.getVisibility() == View.GONE) {

                                // All views are GONE, now start the activity
                                Intent intent = new Intent(activity, AutoScrollImageActivity.class);
                                activity.startActivity(intent);
                            }
                        }
                    }, 10000);
                }

                /**
                 * Serves one connection at a time: read the request line, hide panels, dispatch by
                 * keyword, then return to accept; POST handlers read the body on this thread, so
                 * the next accept waits until they finish.
                 */
                static class SocketServerThread extends Thread {

                    @Override
                    public void run() {
                        try {
                            // The port comes from PREF_PORT, saved by onClick just before this
                            // thread starts; this constructor listens on every local address.
                            serverSocket = new ServerSocket(Integer.parseInt(PrefManager.getPref(activity, PrefManager.PREF_PORT)));
                            while (true) {

                                Socket socket = serverSocket.accept();
                                BufferedReader in;
                                try {
                                    in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                                    // Only the first line is read here; the GET handlers use just
                                    // this line, and the POST handlers continue reading from this
                                    // same reader.
                                    message = in.readLine();
                                } catch (IOException e) {
                                    // One client's failed request leaves the server answering the next.
                                    Log.e(TAG, "Ex   " + e);
                                    // The broken connection is closed before waiting for the next
                                    // client.
                                    socket.close();
                                    continue;
                                }
                                Log.e(TAG, "Message Received: " + message);

                                // A null line, from a client that closed without sending, or a
                                // favicon request is closed without a reply.
                                if (message != null && !message.contains("/favicon.ico")) {
                                    // /test is checked on the cleaned line with startsWith, while
                                    // the keywords below are matched anywhere in the raw line with
                                    // contains.
                                    if (Apputils.removeExtraParam(message).startsWith("/test")) {
                                        testAction(socket);
                                    }

                                    // Queued before the handlers' runnables, and runOnUiThread
                                    // from this thread queues in order, so panels are hidden first
                                    // and a handler's panel is shown after.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            staticBinding.lineSetting.setVisibility(View.GONE);
                                            staticBinding.lineWelcomeAction.setVisibility(View.GONE);
                                            staticBinding.lineDisplaytotal.setVisibility(View.GONE);
                                            staticBinding.lineDisplayqr.setVisibility(View.GONE);
                                            staticBinding.lineDisplaysuccess.setVisibility(View.GONE);
                                            staticBinding.lineDisplayfail.setVisibility(View.GONE);
                                            staticBinding.lineDisplaycancel.setVisibility(View.GONE);
                                            staticBinding.lineSingleItem.setVisibility(View.GONE);
                                            staticBinding.lineBill.setVisibility(View.GONE);
                                        }
                                    });

                                    // Keywords are case-sensitive substrings checked by separate
                                    // ifs: "Displayqrcode" does not match
                                    // "DisplayQRCodeSucessStatus", and "SingleItemInfo" does not
                                    // match "SingleItemWithImageInfo".
                                    if (message.contains("DisplayWelcomeMessage")) {
                                        welcomeAction(socket, Apputils.removeExtraParam(message));
                                    }

                                    if (message.contains("DisplayTotal")) {
                                        displaytotalAction(socket, Apputils.removeExtraParam(message));
                                    }

                                    if (message.contains("Displayqrcode")) {
                                        displayqrcodeAction(socket, Apputils.removeExtraParam(message));
                                    }

                                    if (message.contains("DisplayQRCodeSucessStatus")) {
                                        displaySuccessAction(socket, Apputils.removeExtraParam(message));
                                    }

                                    if (message.contains("DisplayQRCodeFailStatus")) {
                                        displayFailAction(socket, Apputils.removeExtraParam(message));
                                    }

                                    if (message.contains("DisplayQRCodeCancelStatus")) {
                                        displayCancelAction(socket, Apputils.removeExtraParam(message));
                                    }

                                    if (message.contains("SingleItemInfo")) {
                                        displaySingleItemAction(socket, Apputils.removeExtraParam(message));
                                    }

                                    if (message.contains("SubmitBill")) {
                                        // The three POST keywords pass the reader instead of the
                                        // cleaned line, so the handler can consume the rest of the
                                        // request.
                                        handleBillPostRequest(socket, in);
                                    }
                                    if (message.contains("ImageTotalDisplay")) {
                                        handleImageTotalDisplayPostRequest(socket, in);
                                    }
                                    if (message.contains("SingleItemWithImageInfo")) {
                                        handleSingleItemWithImageInfoPostRequest(socket, in);
                                    }
                                } else {
                                    socket.close();
                                }
                            }
                        } catch (IOException e) {
                            // Also reached when onDestroy closes the server socket during accept;
                            // the loop ends and the thread exits.
                            Log.e(TAG, "Ex   " + e);
                        }
                    }
                }

                /**
                 * Writes one HTTP 200 response with JSON and CORS headers allowing any origin,
                 * then closes the socket, so a connection carries one request. Callers invoke run
                 * directly, so it runs on the caller's thread rather than a new one.
                 */
                static class SocketServerReplyThread extends Thread {
                    static private ServerSocket server;
                    private Socket hostThreadSocket;
                    int cnt;
                    String smsg;

                    /**
                     * Takes the accepted socket and the JSON text; run uses both once.
                     */
                    SocketServerReplyThread(Socket socket, String msg) {
                        hostThreadSocket = socket;
                        smsg = msg;
                    }

                    @Override
                    public void run() {

                        // Content-Length is the UTF-8 byte count of the JSON, not its char count:
                        // {"a":"₹"} gives 11, not 9. The status line reads 200 even when the JSON
                        // reports an error.
                        try {
                            // Create proper HTTP response
                            String httpResponse = "HTTP/1.1 200 OK\r\n" + "Content-Type: application/json\r\n" + "Content-Length: " + smsg.getBytes("UTF-8").length + "\r\n" + "Access-Control-Allow-Origin: *\r\n" + "Access-Control-Allow-Methods: GET, POST, OPTIONS\r\n" + "Access-Control-Allow-Headers: Content-Type\r\n" + "\r\n" + smsg;

                            // Headers and body are encoded together as UTF-8 and written in one
                            // call before the socket is closed.
                            hostThreadSocket.getOutputStream().write(httpResponse.getBytes("UTF-8"));
                            hostThreadSocket.close();

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });

                        } catch (IOException e) {
                            // A write failure is logged and its text appended to Server1's static
                            // message field.
                            Log.e(TAG, "Exp   " + e);
                            e.printStackTrace();
                            message += "Something wrong! " + e.toString() + "\n";
                        }
                    }
                }
            }

            // WebSocket callback methods
            public void onWebSocketConnected() {
                // These four methods map connection events onto updateConnectionStatus.
                // Disconnected and Connecting hide the error box, so the reason and the
                // "Reconnecting... Attempt 3" style text are not displayed; only an error string
                // reaches the screen.
                updateConnectionStatus(STATUS_CONNECTED, null);
            }

            public void onWebSocketDisconnected(String reason) {
                updateConnectionStatus(STATUS_DISCONNECTED, reason);
            }

            public void onWebSocketError(String error) {
                updateConnectionStatus(STATUS_ERROR, error);
            }

            public void onWebSocketReconnecting(int attempt) {
                updateConnectionStatus(STATUS_CONNECTING, "Reconnecting... Attempt " + attempt);
            }

            // Updates the connection status text and indicator
            public void updateConnectionStatus(String status, String errorMessage) {
                // Posts to the UI thread so any thread may call it; the status text is replaced
                // first, then the status picks the indicator color and whether the error box
                // shows.
                runOnUiThread(() -> {
                    binding.tvConnectionStatus.setText("Status: " + status);

                    switch (status) {
                        case STATUS_CONNECTED:
                            binding.ivConnectionIndicator.setColorFilter(
                                    getResources().getColor(android.R.color.holo_green_dark));
                            hideErrorMessage();
                            break;

                        case STATUS_CONNECTING:
                            binding.ivConnectionIndicator.setColorFilter(
                                    getResources().getColor(android.R.color.holo_orange_dark));
                            hideErrorMessage();
                            break;

                        case STATUS_DISCONNECTED:
                            binding.ivConnectionIndicator.setColorFilter(
                                    getResources().getColor(android.R.color.holo_red_dark));
                            hideErrorMessage();
                            break;

                        case STATUS_ERROR:
                            // Error uses the same red as Disconnected; only the error box tells
                            // them apart.
                            binding.ivConnectionIndicator.setColorFilter(
                                    getResources().getColor(android.R.color.holo_red_dark));
                            showErrorMessage(errorMessage);
                            break;
                    }
                });
            }

            // Helper methods
            private void showErrorMessage(String message) {
                // A null or empty message leaves the error box unchanged, so an earlier error text
                // can stay on screen.
                if (message != null && !message.isEmpty()) {
                    binding.tvErrorMessage.setText("Error: " + message);
                    binding.layoutErrorContainer.setVisibility(View.VISIBLE);
                }
            }

            private void hideErrorMessage() {
                // Hides the box and clears its text, so the next showErrorMessage starts from an
                // empty box.
                binding.layoutErrorContainer.setVisibility(View.GONE);
                binding.tvErrorMessage.setText("");
            }

            // WebSocket status callback interface
            public interface WebSocketStatusCallback {
                /**
                 * Declares four connection events with the same meanings as the onWebSocket
                 * methods above: connected, disconnected with a reason, error with a message,
                 * reconnecting with an attempt count.
                 */
                void onConnected();
                void onDisconnected(String reason);
                void onError(String error);
                void onReconnecting(int attempt);
            }
        }
