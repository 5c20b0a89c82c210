/*
 * Draws a payment receipt onto a base image: a rupee amount near the upper middle, then optional
 * transaction, date, payment and order lines below it. Several entry points take a resource id, a
 * file path, an asset name or an existing Bitmap. Each one turns its source into a Bitmap and
 * passes it to one of two drawing methods: a plain layout, or a layout with a rounded green box
 * around the amount. Both drawing methods work on a mutable ARGB_8888 copy, so the caller's source
 * bitmap is not drawn on. Text sizes scale with image width, but detail line spacing is in fixed
 * pixels.
 */
package com.mobile.displaypolpos.utils.theme1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.InputStream;

public class T1PaymentSuccessImageOverlay {

    /**
     * Used only to look up drawable resources and assets; it is never replaced after construction.
     */
    private Context context;

    public T1PaymentSuccessImageOverlay(Context context) {
        this.context = context;
    }

    /**
     * Plain holder for the drawing methods. A detail field left null or empty is skipped, with no
     * blank line in its place. The amount is used without a null check.
     */
    public static class PaymentSuccessData {
        public String amount;
        public String transactionId;
        public String dateTime;
        public String paymentId;
        public String orderId;

        /**
         * The other fields stay null, so only the amount is drawn.
         */
        public PaymentSuccessData(String amount) {
            this.amount = amount;
        }

        public PaymentSuccessData(String amount, String transactionId, String dateTime, String paymentId, String orderId) {
            this.amount = amount;
            this.transactionId = transactionId;
            this.dateTime = dateTime;
            this.paymentId = paymentId;
            this.orderId = orderId;
        }

        /**
         * Leaves paymentId null, so no payment line is drawn.
         */
        public PaymentSuccessData(String amount, String transactionId, String dateTime, String orderId) {
            this.amount = amount;
            this.transactionId = transactionId;
            this.dateTime = dateTime;
            this.orderId = orderId;
        }
    }

    public Bitmap overlayAmountOnSuccessImage(int baseImageResourceId, PaymentSuccessData data) {
        // Load the base success image from resources
        Drawable drawable = ContextCompat.getDrawable(context, baseImageResourceId);
        // If the resource yields no drawable, baseImage is null and the overlay returns null.
        Bitmap baseImage = drawableToBitmap(drawable);

        return overlayAmountOnSuccessBitmap(baseImage, data);
    }

    /**
     * Accepts either a Bitmap or an Integer resource id. Any other type, or null, returns null
     * rather than throwing.
     */
    public Bitmap overlayAmountOnSuccessBitmap(Object baseImageSource, PaymentSuccessData data) {
        Bitmap baseImage = null;

        // Convert to Bitmap based on source type
        if (baseImageSource instanceof Bitmap) {
            baseImage = (Bitmap) baseImageSource;
        } else if (baseImageSource instanceof Integer) {
            Drawable drawable = ContextCompat.getDrawable(context, (Integer) baseImageSource);
            baseImage = drawableToBitmap(drawable);
        }

        if (baseImage == null) {
            return null;
        }

        // Create mutable copy
        Bitmap mutableBitmap = baseImage.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);

        // Get image dimensions
        int width = mutableBitmap.getWidth();
        int height = mutableBitmap.getHeight();

        // Horizontal center of the image
        float centerX = width / 2f;

        // Amount text paint (larger and bold)
        Paint amountPaint = new Paint();
        amountPaint.setColor(Color.BLACK);
        amountPaint.setTextSize(width * 0.08f); // 8% of image width
        amountPaint.setTypeface(Typeface.DEFAULT_BOLD);
        amountPaint.setAntiAlias(true);
        amountPaint.setTextAlign(Paint.Align.CENTER);
        amountPaint.setShadowLayer(4f, 2f, 2f, Color.parseColor("#40000000"));

        // Amount symbol paint (green)
        Paint currencyPaint = new Paint();
        currencyPaint.setColor(Color.parseColor("#2E7D32")); // Green for currency symbol
        currencyPaint.setTextSize(width * 0.08f);
        currencyPaint.setTypeface(Typeface.DEFAULT_BOLD);
        currencyPaint.setAntiAlias(true);
        currencyPaint.setTextAlign(Paint.Align.CENTER);

        // Transaction details paint (smaller text)
        Paint detailsPaint = new Paint();
        detailsPaint.setColor(Color.parseColor("#424242")); // Dark gray
        detailsPaint.setTextSize(width * 0.02f); // Smaller text
        detailsPaint.setTypeface(Typeface.DEFAULT);
        detailsPaint.setAntiAlias(true);
        detailsPaint.setTextAlign(Paint.Align.CENTER);

        // Vertical position of the amount line
        float amountY = height * 0.38f;

        // Currency symbol (₹) drawn in green
        String currencySymbol = "₹ ";
        // The symbol and the number are measured separately because they use different paints. The
        // pair is then centred as one unit.
        float currencyWidth = currencyPaint.measureText(currencySymbol);

        // Calculate total width for centering
        String amountNumber = data.amount;
        float amountWidth = amountPaint.measureText(amountNumber);
        float totalWidth = currencyWidth + amountWidth;

        // Draw currency symbol
        float currencyX = centerX - (totalWidth / 2) + (currencyWidth / 2);
        canvas.drawText(currencySymbol, currencyX, amountY, currencyPaint);

        // Draw amount number in black
        float numberX = centerX + (totalWidth / 2) - (amountWidth / 2);
        canvas.drawText(amountNumber, numberX, amountY, amountPaint);

        // Draw transaction details below amount with Y position adjustment
        float currentY = amountY;
        if (data.transactionId != null && !data.transactionId.isEmpty()) {
            currentY += 80f;
            canvas.drawText("Transaction ID: " + data.transactionId, centerX, currentY, detailsPaint);
        }

        if (data.dateTime != null && !data.dateTime.isEmpty()) {
            currentY += 40f;
            canvas.drawText("Date: " + data.dateTime, centerX, currentY, detailsPaint);
        }

        if (data.paymentId != null && !data.paymentId.isEmpty()) {
            currentY += 40f;
            canvas.drawText("Payment ID: " + data.paymentId, centerX, currentY, detailsPaint);
        }

        if (data.orderId != null && !data.orderId.isEmpty()) {
            currentY += 40f;
            canvas.drawText("Order ID: " + data.orderId, centerX, currentY, detailsPaint);
        }

        return mutableBitmap;
    }

    /**
     * Follows the same source rules as overlayAmountOnSuccessBitmap. The layout differs: the
     * amount text is larger and sits inside a filled, bordered rounded box, and the detail text is
     * twice as large.
     */
    public Bitmap overlayAmountOnSuccessBitmapWithBox(Object baseImageSource, PaymentSuccessData data) {
        Bitmap baseImage = null;

        // Convert to Bitmap based on source type
        if (baseImageSource instanceof Bitmap) {
            baseImage = (Bitmap) baseImageSource;
        } else if (baseImageSource instanceof Integer) {
            Drawable drawable = ContextCompat.getDrawable(context, (Integer) baseImageSource);
            baseImage = drawableToBitmap(drawable);
        }

        if (baseImage == null) {
            return null;
        }

        // Create mutable copy
        Bitmap mutableBitmap = baseImage.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);

        // Get image dimensions
        int width = mutableBitmap.getWidth();
        int height = mutableBitmap.getHeight();

        // Horizontal center of the image
        float centerX = width / 2f;

        // Background box paint for the amount
        Paint boxPaint = new Paint();
        boxPaint.setColor(Color.parseColor("#E8F5E8")); // Light green background
        boxPaint.setStyle(Paint.Style.FILL);
        boxPaint.setAntiAlias(true);

        // Box border paint
        Paint borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#4CAF50")); // Green border
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
        borderPaint.setAntiAlias(true);

        // Amount text paint
        Paint amountPaint = new Paint();
        amountPaint.setColor(Color.parseColor("#2E7D32")); // Dark green
        amountPaint.setTextSize(width * 0.1f); // 10% of image width
        amountPaint.setTypeface(Typeface.DEFAULT_BOLD);
        amountPaint.setAntiAlias(true);
        amountPaint.setTextAlign(Paint.Align.CENTER);

        // Calculate amount position and draw box
        float amountY = height * 0.37f;
        float boxWidth = width * 0.7f; // 70% of image width
        // The box height is a fixed 120px, while the box width is 70% of the image width. On small
        // images the box can therefore be taller relative to the text.
        float boxHeight = 120f;

        RectF boxRect = new RectF(
                centerX - boxWidth / 2,
                amountY - boxHeight / 2,
                centerX + boxWidth / 2,
                amountY + boxHeight / 2
        );

        // The fill is drawn before the border so that the stroke stays visible on top.
        canvas.drawRoundRect(boxRect, 20f, 20f, boxPaint);
        canvas.drawRoundRect(boxRect, 20f, 20f, borderPaint);

        // Draw amount symbol and amount
        String fullAmountText = "₹ " + data.amount;
        // Adding a third of the text size lowers the baseline so the glyphs sit roughly centred in
        // the box. With width and height both 1000, the text size is 100 and the box runs from 310
        // to 430. The baseline lands at about 403.
        float textY = amountY + (amountPaint.getTextSize() / 3);
        canvas.drawText(fullAmountText, centerX, textY, amountPaint);

        // Transaction details paint
        Paint detailsPaint = new Paint();
        detailsPaint.setColor(Color.parseColor("#424242")); // Dark gray
        detailsPaint.setTextSize(width * 0.04f); // Smaller text
        detailsPaint.setTypeface(Typeface.DEFAULT);
        detailsPaint.setAntiAlias(true);
        detailsPaint.setTextAlign(Paint.Align.CENTER);

        // Draw transaction details below the box
        float detailsStartY = amountY + (boxHeight / 2) + 60f;

        if (data.transactionId != null && !data.transactionId.isEmpty()) {
            canvas.drawText("Transaction ID: " + data.transactionId, centerX, detailsStartY, detailsPaint);
            detailsStartY += 40f;
        }

        if (data.dateTime != null && !data.dateTime.isEmpty()) {
            // Unlike the plain layout, the date is drawn without a "Date: " label.
            canvas.drawText(data.dateTime, centerX, detailsStartY, detailsPaint);
            detailsStartY += 40f;
        }

        if (data.paymentId != null && !data.paymentId.isEmpty()) {
            canvas.drawText("Payment ID: " + data.paymentId, centerX, detailsStartY, detailsPaint);
            detailsStartY += 40f;
        }

        if (data.orderId != null && !data.orderId.isEmpty()) {
            canvas.drawText("Order ID: " + data.orderId, centerX, detailsStartY, detailsPaint);
        }

        return mutableBitmap;
    }

    public Bitmap overlayAmountOnSuccessImageFile(String imagePath, PaymentSuccessData data) {
        // Load the base image from file path
        Bitmap baseImage = BitmapFactory.decodeFile(imagePath);
        // decodeFile returns null for a missing or undecodable file, and the overlay then returns
        // null.
        return overlayAmountOnSuccessBitmap(baseImage, data);
    }

    /**
     * An asset that is missing or fails to open is logged, and null is returned.
     */
    public Bitmap overlayAmountOnSuccessAssetImage(String assetFileName, PaymentSuccessData data) {
        try (InputStream in = context.getAssets().open(assetFileName)) {
            // Load image from assets folder
            Bitmap baseImage = BitmapFactory.decodeStream(in);
            return overlayAmountOnSuccessBitmap(baseImage, data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) return null;

        // The bitmap takes the drawable's intrinsic size. Drawables without one report -1, and
        // createBitmap rejects non-positive sizes with IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        // Setting the bounds to the full canvas makes the drawable fill the new bitmap exactly.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
