package com.mobile.displaypolpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mobile.displaypolpos.R;
import com.mobile.displaypolpos.prefrence.PrefManager;
import com.mobile.displaypolpos.utils.theme2.T2AmazonPayImageOverlay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The till's commands, sent as HTTP over a socket to the server that Start opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TillCommandsTest {
    // Colours of the placeholder images: default, QR, success, failed, pending.
    private static final int[] THEME1 = {0xFFBBDEFB, 0xFFFFF9C4, 0xFFC8E6C9, 0xFFFFCDD2, 0xFFFFE0B2};
    /**
     * Same order as THEME1, so index 1 is the QR background, 2 success, 3 failed and 4 pending,
     * the one used for the cancel status below.
     */
    private static final int[] THEME2 = {0xFFD1C4E9, 0xFFF0F4C3, 0xFFB2DFDB, 0xFFF8BBD0, 0xFFFFECB3};
    /**
     * Colour of the 240 by 240 default image shown when a totals command sends no image.
     */
    private static final int FRUITVEG = 0xFFAED581;
    /**
     * Colour of the 240 by 240 placeholder shown when a single item is posted with no image.
     */
    private static final int PLACEHOLDER = 0xFFBDBDBD;

    /**
     * Totals views in the order assertTexts expects them: amount, discount, tax, grand total.
     */
    private static final int[] TOTAL_VIEWS = {R.id.tv_d_totalamount, R.id.tv_d_disocuntamount,
            R.id.tv_d_taxamount, R.id.tv_d_grandtotal};
    /**
     * Item views in the order of the keys itemcode, itemname, price, unit, qty, subtotal and
     * grandtotal.
     */
    private static final int[] ITEM_VIEWS = {R.id.tv_item_code, R.id.tv_item_name, R.id.tv_item_price,
            R.id.tv_item_unit, R.id.tv_item_qty, R.id.tv_item_total, R.id.tv_item_grand_total};

    /**
     * Kept so a test can run the lifecycle down to destroy.
     */
    private ActivityController<MainActivity1> controller;
    private MainActivity1 activity;
    /**
     * Port picked in launch and typed into the settings; connect uses the same number.
     */
    private int port;

    @After
    public void stopServer() throws IOException {
        // Null when a test never pressed Start.
        if (MainActivity1.Server1.serverSocket != null) {
            MainActivity1.Server1.serverSocket.close();
        }
    }

    private MainActivity1 launch() throws IOException {
        controller = Robolectric.buildActivity(MainActivity1.class).setup();
        activity = controller.get();
        // Binding port 0 lets the system choose an unused port; it is closed at once so the app's
        // server can bind that number.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Waits until the theme preference is non-empty, so the spinner's first selection has been
        // handled before any test changes the theme.
        MainLooper.until("the theme spinner's first selection",
                () -> !PrefManager.getPref(activity, "selected_theme").isEmpty());
        return activity;
    }

    private void start() throws IOException {
        launch();
        setText(R.id.loginport, String.valueOf(port));
        // Start reads the ip and port fields; the ip keeps its launch default here, and only the
        // port is set.
        activity.findViewById(R.id.btn_start).performClick();
    }

    private void setText(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Each view in turn shows the matching text. */
    private void assertTexts(int[] ids, String... expected) {
        // Walks ids, so expected needs at least ids.length values, and any extra values are
        // ignored.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(ids[i]));
        }
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private Bitmap image(int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    private void chooseTheme(int position) {
        ((Spinner) activity.findViewById(R.id.spinner_theme)).setSelection(position);
        // Positions count from 0 while theme names count from 1, so position 1 is Theme 2.
        String theme = "Theme " + (position + 1);
        MainLooper.until(theme, () -> theme.equals(PrefManager.getPref(activity, "selected_theme")));
    }

    private String get(String target) throws Exception {
        // A request line, a Host header and an empty line; the empty line ends the headers, and
        // there is no body.
        return send("GET " + target + " HTTP/1.1\r\nHost: localhost\r\n\r\n");
    }

    /**
     * Content-Length counts UTF-8 bytes, not chars. The rupee sign takes 3 bytes, and a character
     * written as two UTF-16 chars takes 4, so json.length() would come out short.
     */
    private String post(String target, String json) throws Exception {
        return send("POST " + target + " HTTP/1.1\r\nHost: localhost\r\nContent-Type: application/json\r\n"
                + "Content-Length: " + json.getBytes(StandardCharsets.UTF_8).length + "\r\n\r\n" + json);
    }

    /** Sends a raw request and gives the body of the HTTP 200 answer. */
    private String send(String request) throws Exception {
        // The socket exchange is handed to MainLooper.call as a callable whose result is the raw
        // response.
        String response = MainLooper.call(() -> {
            try (Socket socket = connect()) {
                socket.getOutputStream().write(request.getBytes(StandardCharsets.UTF_8));
                // readAllBytes returns only at end of stream, so the server has to close the
                // connection after answering.
                return new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            }
        });
        // Every answer, error bodies included, must carry status 200 to pass; otherwise the whole
        // response becomes the failure message.
        assertTrue(response, response.startsWith("HTTP/1.1 200 OK\r\n"));
        // The body starts after the first blank line: indexOf finds the \r\n\r\n, and 4 skips its
        // four characters.
        return response.substring(response.indexOf("\r\n\r\n") + 4);
    }

    private Socket connect() throws Exception {
        // Retries while nothing is listening yet. Attempts 0 to 200 each sleep 25 ms after a
        // refusal, and attempt 201 throws, so the wait is about 5 seconds over 202 attempts.
        for (int attempt = 0; ; attempt++) {
            try {
                return new Socket("127.0.0.1", port);
            } catch (ConnectException e) {
                if (attempt > 200) {
                    throw e;
                }
                Thread.sleep(25);
            }
        }
    }

    private static String encode(String value) throws Exception {
        // Form encoding turns a space into + and & into %26, so the payment link's own ? and & do
        // not split the query.
        return URLEncoder.encode(value, "UTF-8");
    }

    /** A small solid PNG in base64, as the till sends it. */
    static String base64Png(int width, int height, int colour, boolean dataPrefix) {
        // ARGB_8888, so the pixel read back compares exactly with the colour given.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument, so the decoded pixels keep the colour.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the output on one line, since line breaks would cut a query string or a
        // JSON value.
        String base64 = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        // The data URL header is optional, so tests can check that both forms decode.
        return dataPrefix ? "data:image/png;base64," + base64 : base64;
    }

    private static void assertImage(Bitmap bitmap, int width, int height, int colour) {
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
        // Compared as hex strings so a failure shows readable ARGB; reading pixel (2, 2) needs an
        // image at least 3 by 3.
        assertEquals(Integer.toHexString(colour), Integer.toHexString(bitmap.getPixel(2, 2)));
    }

    @Test
    public void startChecksItsFieldsThenServesTheTestCommand() throws Exception {
        launch();
        // Each empty field is refused with its own toast.
        setText(R.id.loginserver, "");
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals("Enter ip address", ShadowToast.getTextOfLatestToast());
        setText(R.id.loginserver, "127.0.0.1");
        setText(R.id.loginport, "");
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals("Enter port", ShadowToast.getTextOfLatestToast());
        // After a refused Start, the settings panel stays shown and no port is saved.
        assertTrue(shown(R.id.line_setting));
        assertEquals("", PrefManager.getPref(activity, PrefManager.PREF_PORT));

        setText(R.id.loginport, String.valueOf(port));
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals(String.valueOf(port), PrefManager.getPref(activity, PrefManager.PREF_PORT));
        // A good Start saves the port and hides the settings panel.
        assertEquals(View.GONE, activity.findViewById(R.id.line_setting).getVisibility());

        assertEquals("ok", get("/test"));
        // The test command answers ok and shows the toast testAction.
        assertEquals("testAction", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aResetConnectionLeavesTheServerAnswering() throws Exception {
        start();
        assertEquals("ok", get("/test"));
        try (Socket reset = connect()) {
            // Linger on with a timeout of 0 makes close reset the connection instead of closing it
            // normally, leaving the server a half-sent request line.
            reset.setSoLinger(true, 0);
            reset.getOutputStream().write("GET /te".getBytes(StandardCharsets.UTF_8));
        }
        // The server still accepts and answers after that reset.
        assertEquals("ok", get("/test"));
    }

    @Test
    public void closingTheScreenFreesThePort() throws Exception {
        start();
        assertEquals("ok", get("/test"));
        controller.pause().stop().destroy();
        // Binding the same port throws BindException while another socket holds it, so reaching
        // the end shows destroy released it.
        new ServerSocket(port).close();
    }

    @Test
    public void welcomeShowsTheChosenThemesImage() throws Exception {
        start();
        assertEquals("ok", get("/DisplayWelcomeMessage"));
        assertTrue(shown(R.id.line_welcomeAction));
        // A 540 by 960 placeholder in the first theme's default colour.
        assertImage(image(R.id.iv_welcome_image), 540, 960, THEME1[0]);

        chooseTheme(1);
        get("/DisplayWelcomeMessage");
        // Only the theme changed between the two commands, and the colour follows it.
        assertImage(image(R.id.iv_welcome_image), 540, 960, THEME2[0]);
    }

    @Test
    public void totalShowsTheAmountsAndTheSentOrDefaultImage() throws Exception {
        start();
        String img = base64Png(7, 5, Color.RED, true);
        // Values are shown as sent after the rupee prefix, so 10 stays 10 without decimals.
        assertEquals("ok", get("/DisplayTotal?img=" + encode(img) + "&totalamount=120.50"
                + "&savingdiscount=10&taxamount=5.25&grandtotal=115.75"));
        assertTrue(shown(R.id.line_displaytotal));
        assertTexts(TOTAL_VIEWS, "₹ 120.50", "₹ 10", "₹ 5.25", "₹ 115.75");
        assertImage(image(R.id.iv_displaytotal_image), 7, 5, Color.RED);

        get("/DisplayTotal?img=&totalamount=1&savingdiscount=0&taxamount=0&grandtotal=1");
        // An empty img value falls back to the default image.
        assertImage(image(R.id.iv_displaytotal_image), 240, 240, FRUITVEG);
    }

    @Test
    public void aLeftOutQueryKeyShowsAsEmpty() throws Exception {
        start();
        assertEquals("ok", get("/DisplayTotal?totalamount=120"));
        // Missing keys show as empty after the prefix, and a missing img gives the default image
        // just like an empty one.
        assertTexts(TOTAL_VIEWS, "₹ 120", "₹ ", "₹ ", "₹ ");
        assertImage(image(R.id.iv_displaytotal_image), 240, 240, FRUITVEG);

        // No bankrrn key is sent, and the fail status still shows.
        assertEquals("ok", get("/DisplayQRCodeFailStatus?orderid=ORD-17&date=today&amount=250.00"));
        assertTrue(shown(R.id.line_displayfail));
        assertImage(image(R.id.iv_fail), 540, 960, THEME1[3]);
    }

    @Test
    public void qrCodeIsDrawnOnTheChosenThemesImage() throws Exception {
        start();
        String upi = "upi://pay?pa=shop@bank&am=250.00&tn=Order 17";
        // qrcodebase64 is empty, so the code comes from the payment link; the names use %20 for
        // spaces here, while encode gives +.
        String query = "/Displayqrcode?qrcodebase64=&upiurl=" + encode(upi)
                + "&amount=250.00&companyname=Acme%20Foods&shopname=Main%20Street";
        for (int[] theme : new int[][]{THEME1, THEME2}) {
            chooseTheme(theme == THEME1 ? 0 : 1);
            assertEquals("ok", get(query));
            assertTrue(shown(R.id.line_displayqr));
            Bitmap qr = image(R.id.iv_qr_image);
            // The code is drawn onto the theme's image: the size stays 540 by 960, and pixel (2,
            // 2) keeps the background colour.
            assertImage(qr, 540, 960, theme[1]);
            int[] pixels = new int[qr.getWidth() * qr.getHeight()];
            qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
            // ZXing reads the drawn code back: the ARGB pixels become luminance, HybridBinarizer
            // turns them black and white, and QRCodeReader must return the link unchanged.
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
            assertEquals(upi, new QRCodeReader().decode(binary).getText());

            // An empty link still answers ok and shows an image in the same theme colour.
            assertEquals("ok", get(query.replace("upiurl=" + encode(upi), "upiurl=")));
            assertImage(image(R.id.iv_qr_image), 540, 960, theme[1]);
        }

        // The alternate layout puts the QR code's white background below the amount on a tall image.
        Bitmap base = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        base.eraseColor(Color.BLUE);
        Bitmap alternate = new T2AmazonPayImageOverlay(activity).overlayPaymentDataOnBitmapAlternate(base,
                new T2AmazonPayImageOverlay.PaymentOverlayData("250.00", upi, "Acme Foods", "Main Street"));
        // Scans down the middle column of the 1080 wide image for the first white pixel, taken as
        // the top of the code's background.
        int top = 0;
        while (alternate.getPixel(540, top) != Color.WHITE) {
            top++;
        }
        // It must start in the lower half, below row 960.
        assertTrue("QR background from " + top, top > 1920 / 2);
    }

    @Test
    public void paymentStatusesShowTheirThemesImages() throws Exception {
        start();
        // The date holds a space and a colon, so it is encoded; the other values are plain.
        String keys = "?orderid=ORD-17&bankrrn=RRN-99&date=" + encode("2026-12-12 10:30") + "&amount=250.00";
        for (int[] theme : new int[][]{THEME1, THEME2}) {
            chooseTheme(theme == THEME1 ? 0 : 1);
            get("/DisplayQRCodeSucessStatus" + keys);
            assertTrue(shown(R.id.line_displaysuccess));
            assertImage(image(R.id.iv_success), 540, 960, theme[2]);

            get("/DisplayQRCodeFailStatus" + keys);
            // Each status hides the one shown before it.
            assertEquals(View.GONE, activity.findViewById(R.id.line_displaysuccess).getVisibility());
            assertTrue(shown(R.id.line_displayfail));
            assertImage(image(R.id.iv_fail), 540, 960, theme[3]);

            get("/DisplayQRCodeCancelStatus" + keys);
            assertEquals(View.GONE, activity.findViewById(R.id.line_displayfail).getVisibility());
            assertTrue(shown(R.id.line_displaycancel));
            // Cancel uses index 4 of the theme's colours.
            assertImage(image(R.id.iv_cancel), 540, 960, theme[4]);
        }
    }

    @Test
    public void singleItemShowsItsSevenValues() throws Exception {
        start();
        get("/DisplayTotal?img=&totalamount=1&savingdiscount=0&taxamount=0&grandtotal=1");
        assertEquals("ok", get("/SingleItemInfo?itemcode=A-100&itemname=" + encode("Basmati Rice")
                + "&price=45&unit=kg&qty=2&subtotal=90&grandtotal=310"));
        // An item replaces the totals shown by the previous command.
        assertEquals(View.GONE, activity.findViewById(R.id.line_displaytotal).getVisibility());
        assertTrue(shown(R.id.line_single_item));
        // Price, subtotal and grand total get the rupee prefix; code, name, unit and quantity do
        // not.
        assertTexts(ITEM_VIEWS, "A-100", "Basmati Rice", "₹ 45", "kg", "2", "₹ 90", "₹ 310");
    }

    @Test
    public void billShowsEverySectionAndItsItems() throws Exception {
        start();
        String bill = "{\"storeInfo\":{\"storeName\":\"Fresh Mart\",\"address\":\"12 Park Road\","
                + "\"phone\":\"0123456789\",\"gstin\":\"GST-42\"},"
                + "\"customerInfo\":{\"customerName\":\"Ravi\",\"customerPhone\":\"9876543210\"},"
                + "\"billInfo\":{\"billNo\":\"B-17\",\"cashier\":\"Asha\",\"date\":\"2026-12-12\",\"time\":\"10:30\"},"
                + "\"items\":[{\"itemName\":\"Apples\",\"quantity\":\"2\",\"pricePerUnit\":\"60\",\"total\":\"120\"},"
                + "{\"itemName\":\"Milk\",\"quantity\":\"3\",\"pricePerUnit\":\"30\",\"total\":\"90\"}],"
                + "\"totals\":{\"subTotal\":\"210\",\"tax\":\"10\",\"discount\":\"5\",\"totalAmount\":\"215\","
                + "\"amountPaid\":\"220\",\"paymentMethod\":\"UPI\"},"
                + "\"footer\":{\"message\":\"Thank you\",\"website\":\"shop.example\"}}";
        // The bill goes as a JSON body, and the screen is checked only after the store name has
        // appeared.
        assertEquals("ok", post("/SubmitBill", bill));
        MainLooper.until("the bill", () -> "Fresh Mart".equals(text(R.id.tvStoreName)));
        assertTrue(shown(R.id.line_bill));
        assertEquals("12 Park Road", text(R.id.tvAddress));
        assertEquals("0123456789", text(R.id.tvMobile));
        assertEquals("GST-42", text(R.id.tvGst));
        assertEquals("Ravi", text(R.id.tvCustomerName));
        assertEquals("9876543210", text(R.id.tvCustomerMob));
        assertEquals("Bill No: B-17", text(R.id.tvBillNo));
        assertEquals("Cashier: Asha", text(R.id.tvCashier));
        // Date and time are joined with one space.
        assertEquals("2026-12-12 10:30", text(R.id.tvDateTime));
        assertEquals("₹ 210", text(R.id.tvSubTotal));
        assertEquals("₹ 10", text(R.id.tvTax));
        assertEquals("₹ 5", text(R.id.tvDiscount));
        // Read through the binding because item rows reuse the ids tvTotal and tvAmount, so a
        // lookup by id from the activity could land on a row.
        assertEquals("₹ 215", MainActivity1.staticBinding.tvTotal.getText().toString());
        assertEquals("₹ 220", MainActivity1.staticBinding.tvAmount.getText().toString());
        assertEquals("UPI", text(R.id.tvPaymentMethod));
        assertEquals("Thank you", text(R.id.tvFooterMessage));
        assertEquals("shop.example", text(R.id.tvWebsite));

        RecyclerView items = activity.findViewById(R.id.rvItem);
        // The two item rows are waited for before they are read.
        MainLooper.until("the item rows", () -> items.getChildCount() == 2);
        String[][] expected = {{"Apples", "2", "₹ 60", "₹ 120"}, {"Milk", "3", "₹ 30", "₹ 90"}};
        for (int i = 0; i < 2; i++) {
            View row = items.getChildAt(i);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.tvItemName)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.tvQty)).getText().toString());
            assertEquals(expected[i][2], ((TextView) row.findViewById(R.id.tvAmount)).getText().toString());
            assertEquals(expected[i][3], ((TextView) row.findViewById(R.id.tvTotal)).getText().toString());
        }

        get("/DisplayWelcomeMessage");
        // A later display command hides the bill.
        assertEquals(View.GONE, activity.findViewById(R.id.line_bill).getVisibility());
    }

    @Test
    public void postsWithoutContentLengthOrBodyAnswerTheirErrors() throws Exception {
        start();
        // Without Content-Length, the POST gets a JSON error body.
        assertEquals("{\"error\":\"No Content-Length header found\",\"status\":\"error\"}",
                send("POST /SubmitBill HTTP/1.1\r\nHost: localhost\r\n\r\n"));
        // A body of only spaces counts as empty JSON.
        assertEquals("{\"error\":\"Empty JSON body\",\"status\":\"error\"}", post("/ImageTotalDisplay", "  "));
        // A Content-Length of 0 is answered the same way as a missing header.
        assertEquals("{\"error\":\"No Content-Length header found\",\"status\":\"error\"}",
                send("POST /SingleItemWithImageInfo HTTP/1.1\r\nContent-Length: 0\r\n\r\n"));
    }

    @Test
    public void imagePostsShowThePostedOrDefaultImage() throws Exception {
        start();
        // No data prefix, so the posted image is plain base64.
        String img = base64Png(9, 4, Color.BLUE, false);
        post("/ImageTotalDisplay", "{\"img\":\"" + img + "\",\"totalamount\":\"80\",\"savingdiscount\":\"4\","
                + "\"taxamount\":\"2\",\"grandtotal\":\"78\"}");
        // Each POST is followed by a wait for a visible result before anything is asserted.
        MainLooper.until("the totals", () -> "₹ 78".equals(text(R.id.tv_d_grandtotal)));
        assertTrue(shown(R.id.line_displaytotal));
        assertTexts(TOTAL_VIEWS, "₹ 80", "₹ 4", "₹ 2", "₹ 78");
        assertImage(image(R.id.iv_displaytotal_image), 9, 4, Color.BLUE);
        post("/ImageTotalDisplay", "{\"img\":\"\",\"totalamount\":\"1\",\"savingdiscount\":\"0\","
                + "\"taxamount\":\"0\",\"grandtotal\":\"1\"}");
        // An empty img gives the 240 wide default, and its width is the sign that the update
        // landed.
        MainLooper.until("the default image", () -> image(R.id.iv_displaytotal_image).getWidth() == 240);
        assertImage(image(R.id.iv_displaytotal_image), 240, 240, FRUITVEG);

        String item = "{\"itemcode\":\"C-3\",\"itemname\":\"Tea\",\"price\":\"12\",\"unit\":\"pack\",\"qty\":\"5\","
                + "\"subtotal\":\"60\",\"grandtotal\":\"60\",\"img\":\"%s\"}";
        post("/SingleItemWithImageInfo", String.format(item, img));
        MainLooper.until("the item", () -> "Tea".equals(text(R.id.tv_item_name)));
        assertEquals(View.GONE, activity.findViewById(R.id.line_displaytotal).getVisibility());
        assertTrue(shown(R.id.line_single_item));
        assertTexts(ITEM_VIEWS, "C-3", "Tea", "₹ 12", "pack", "5", "₹ 60", "₹ 60");
        assertImage(image(R.id.iv_item_image), 9, 4, Color.BLUE);
        post("/SingleItemWithImageInfo", String.format(item, ""));
        MainLooper.until("the placeholder", () -> image(R.id.iv_item_image).getWidth() == 240);
        // An item with an empty img gets the item placeholder colour, not the totals default.
        assertImage(image(R.id.iv_item_image), 240, 240, PLACEHOLDER);

        // The name gets a rupee sign and a character made of two UTF-16 chars, so the body is
        // longer in bytes than in chars and must still arrive whole.
        post("/SingleItemWithImageInfo", String.format(item, "").replace("Tea", "Chai ₹ \uD83C\uDF75"));
        MainLooper.until("the multibyte name", () -> "Chai ₹ \uD83C\uDF75".equals(text(R.id.tv_item_name)));
    }

    @Test
    public void displayCommandClosesTheSlideshow() throws Exception {
        start();
        AutoScrollImageActivity slideshow = Robolectric.buildActivity(AutoScrollImageActivity.class).setup().get();
        // The static flag is set once the slideshow has been set up.
        assertTrue(AutoScrollImageActivity.isActivityOpen);
        get("/DisplayWelcomeMessage");
        // The welcome command finishes the open slideshow.
        MainLooper.until("the slideshow to close", slideshow::isFinishing);
    }
}
