/*
 * Gathers static helpers for the screens. removeExtraParam and getQueryParams work as a pair: the
 * first cuts the target out of an HTTP request line, and the second splits that target's query
 * into decoded keys and values. processJsonData writes a catalog of base64 images into folders and
 * records them in MainActivity1.createdFolders, which areImagesAvailable then reads. loadFolders
 * and listImages read image files back from disk in name order.
 */
package com.mobile.displaypolpos.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.mobile.displaypolpos.activity.MainActivity1;
import com.mobile.displaypolpos.models.DeviceInfoModel;
import com.mobile.displaypolpos.models.ImageFolder;
import com.mobile.displaypolpos.prefrence.PrefManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers shared by the screens: device facts, the till's request parsing, base64 images and the
 * slideshow's image folders.
 */
public class Apputils {

    // Query keys of the till's GET commands, the same as the JSON models' keys.
    public static final String IMG = "img";
    public static final String TITLE = "title";
    public static final String TOTALAMOUNT = "totalamount";
    public static final String SAVINGDISCOUNT = "savingdiscount";
    public static final String TAXAMOUNT = "taxamount";
    public static final String GRANDTOTAL = "grandtotal";
    public static final String QRCODEBASE64 = "qrcodebase64";
    public static final String UPIURL = "upiurl";
    public static final String AMOUNT = "amount";
    public static final String COMPANYNAME = "companyname";
    public static final String SHOPNAME = "shopname";
    public static final String ORDERID = "orderid";
    public static final String BANKRRN = "bankrrn";
    public static final String DATE = "date";
    public static final String ITEMCODE = "itemcode";
    public static final String ITEMNAME = "itemname";
    public static final String PRICE = "price";
    public static final String UNIT = "unit";
    public static final String QTY = "qty";
    public static final String SUBTOTAL = "subtotal";

    private static final String TAG = "Apputils";

    /**
     * Sticky immersive mode: a swipe shows the bars only for a moment, and they hide again by
     * themselves.
     */
    public static void FullScreencall(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * The first IPv4 address of this device that is not a loopback one, or "" when there is none.
     */
    public static String getIpAddress() {
        try {
            // Interfaces are walked in the order the platform lists them, so with several networks
            // up the first match wins; IPv6 and loopback addresses are passed over.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Log.e(TAG, "getIpAddress: " + e.getMessage());
        }
        return "";
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceIdentifier(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static DeviceInfoModel getDeviceInfo(Context context) {
        // The IP field comes from getIpAddress, so it is "" when the device has no non-loopback
        // IPv4 address.
        return new DeviceInfoModel(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.SDK_INT, getIpAddress());
    }

    /**
     * The target of an HTTP request line: "GET /Name?query HTTP/1.1" gives "/Name?query".
     */
    public static String removeExtraParam(String requestLine) {
        // A line with no space comes back unchanged. Two spaces in a row give an empty part, so
        // "GET  /x" yields "".
        String[] parts = requestLine.split(" ");
        return parts.length > 1 ? parts[1] : requestLine;
    }

    /**
     * The URL-decoded query keys and values of a target; a key with no value, or one the target
     * leaves out, maps to "", as the display actions trim what they get.
     */
    public static Map<String, String> getQueryParams(String url) {
        // Only get is overridden, so containsKey, getOrDefault and size still see just the parsed
        // keys: a missing key reads as "" through get but is absent elsewhere.
        Map<String, String> params = new HashMap<String, String>() {
            @Override
            public String get(Object key) {
                return containsKey(key) ? super.get(key) : "";
            }
        };
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        // "a=1&&b" gives "a" = "1", then an empty pair that is skipped, then "b" = "". Only the
        // first '=' splits a pair, so "x=a=b" gives "a=b". A repeated key keeps its last value.
        for (String pair : url.substring(start + 1).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                Log.e(TAG, "getQueryParams: " + e.getMessage());
            }
        }
        return params;
    }

    public static void setBase64ToImageView(ImageView imageView, String base64) {
        byte[] bytes = decodeBase64(base64);
        imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    /**
     * Decodes base64 with or without a "data:...;base64," prefix.
     */
    private static byte[] decodeBase64(String base64) {
        // The prefix is cut at its first comma, so "data:image/png;base64,AAAA" keeps "AAAA". Bad
        // base64 throws IllegalArgumentException to the caller.
        String data = base64.startsWith("data:") ? base64.substring(base64.indexOf(',') + 1) : base64;
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static boolean isJson(String text) {
        try {
            // nextValue reads only the first value. "{}" and "[1]" count, while "42", "true" or a
            // quoted string parse but give false. Text after a complete first object, as in "{}
            // x", is not checked.
            Object value = new JSONTokener(text).nextValue();
            return value instanceof JSONObject || value instanceof JSONArray;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Stores a catalog, {"folder": ["base64 image", ...], ...}, as one folder of image files per key
     * under the app's files folder, replacing that folder's earlier images, and records the folders
     * in MainActivity1.createdFolders and PREF_SAVE_FOLDER (";"-separated).
     */
    public static void processJsonData(String catalogJson, Context context) {
        try {
            // If the body is not a JSON object, or a key's value is not an array, the exception is
            // logged below. Folders written before the failure stay on disk, while createdFolders
            // and the preference keep their old values.
            JSONObject catalog = new JSONObject(catalogJson);
            List<String> folders = new ArrayList<>();
            Iterator<String> names = catalog.keys();
            while (names.hasNext()) {
                String name = names.next();
                File folder = new File(context.getFilesDir(), name);
                folder.mkdirs();
                // Old images go first, so a folder that shrinks from five images to two does not
                // keep image_002 to image_004. Files without an image extension are left alone.
                for (File old : listImages(folder)) {
                    old.delete();
                }
                JSONArray images = catalog.getJSONArray(name);
                for (int i = 0; i < images.length(); i++) {
                    // Zero padding keeps name order equal to array order up to 1000 images: index
                    // 7 becomes image_007.png and sorts before image_010.png. Every file is named
                    // .png whatever format the bytes hold.
                    File file = new File(folder, String.format(Locale.ROOT, "image_%03d.png", i));
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(decodeBase64(images.getString(i)));
                    }
                }
                folders.add(folder.getAbsolutePath());
            }
            // Both the list and the preference are replaced only after every folder is written,
            // and in the same order, so the ";"-joined string matches createdFolders entry for
            // entry.
            MainActivity1.createdFolders.clear();
            MainActivity1.createdFolders.addAll(folders);
            PrefManager.savePref(context, PrefManager.PREF_SAVE_FOLDER, TextUtils.join(";", folders));
        } catch (JSONException | IOException | IllegalArgumentException e) {
            Log.e(TAG, "processJsonData: " + e.getMessage(), e);
        }
    }

    public static boolean areImagesAvailable() {
        // True once any recorded folder holds at least one image file. An empty list, or folders
        // that are missing or hold no images, give false.
        for (String path : MainActivity1.createdFolders) {
            if (!listImages(new File(path)).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each sub-folder of root that holds images, in name order.
     */
    public static List<ImageFolder> loadFolders(String rootFolderPath) {
        List<ImageFolder> folders = new ArrayList<>();
        File[] dirs = new File(rootFolderPath).listFiles(File::isDirectory);
        if (dirs != null) {
            // File order is by path text, case-sensitive on Android, so "Zebra" comes before
            // "apple".
            Arrays.sort(dirs);
            for (File dir : dirs) {
                List<File> images = listImages(dir);
                if (!images.isEmpty()) {
                    folders.add(new ImageFolder(dir.getName(), images));
                }
            }
        }
        return folders;
    }

    private static List<File> listImages(File folder) {
        List<File> images = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                // The whole lower-cased name must match: "A.JPG" and "b.jpeg" count, while
                // "c.png.bak" and sub-folders do not.
                if (file.isFile() && file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(png|jpe?g|webp|gif|bmp)")) {
                    images.add(file);
                }
            }
        }
        return images;
    }
}
