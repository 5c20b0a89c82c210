/*
 * Draws a payment-pending receipt onto a base picture, which is given either as a Bitmap or as a
 * drawable resource id. Resource ids are first turned into a bitmap by drawableToBitmap. All text
 * sizes and vertical positions are fractions of the image's own width and height, so the layout
 * scales with the base image. PaymentPendingData carries the strings, and each detail field that
 * is null or empty is skipped so the rows below it move up.
 */
package com.mobile.displaypolpos.utils.theme2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class T2PaymentPendingImageOverlay {
    /**
     * Used only to resolve drawable resource ids when the base image arrives as an Integer.
     */
    private Context context;

    public T2PaymentPendingImageOverlay(Context context) {
        this.context = context;
    }

    /**
     * Overlay Amount + Transaction/Order Details on the Pending image
     */
    public Bitmap overlayAmountOnPendingBitmapProperLayout(
            Object baseImageSource,
            PaymentPendingData data
    ) {

        // A source that is neither a Bitmap nor an Integer leaves this null, and the method then
        // returns null without drawing.
        Bitmap baseImage = null;

        // Load base image
        if (baseImageSource instanceof Bitmap) {
            baseImage = (Bitmap) baseImageSource;
        } else if (baseImageSource instanceof Integer) {
            int resourceId = (Integer) baseImageSource;
            Drawable drawable = ContextCompat.getDrawable(context, resourceId);
            baseImage = drawableToBitmap(drawable);
        }

        if (baseImage == null) {
            return null;
        }

        // Drawing needs a mutable bitmap, and copying leaves the caller's bitmap or the rasterized
        // resource unchanged; the returned bitmap is always this new copy.
        Bitmap mutableBitmap = baseImage.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);

        int bitmapWidth = mutableBitmap.getWidth();
        int bitmapHeight = mutableBitmap.getHeight();
        float centerX = bitmapWidth / 2f;

        // Amount TEXT (Large, Orange + Shadow)
        Paint amountPaint = new Paint();
        amountPaint.setColor(Color.parseColor("#FF8F00")); // Orange
        // For a 1000-pixel-wide image this gives 70-pixel amount text, 28-pixel labels and
        // 26-pixel values.
        amountPaint.setTextSize(bitmapWidth * 0.07f); // 7% of width
        amountPaint.setTypeface(Typeface.DEFAULT_BOLD);
        amountPaint.setAntiAlias(true);
        // With CENTER alignment, the x passed to drawText is the text's horizontal midpoint, so
        // every line is centered on centerX.
        amountPaint.setTextAlign(Paint.Align.CENTER);
        amountPaint.setShadowLayer(2f, 1f, 1f, Color.parseColor("#30000000")); // Drop shadow

        // Label Text (Dark gray)
        Paint labelPaint = new Paint();
        labelPaint.setColor(Color.parseColor("#333333"));
        labelPaint.setTextSize(bitmapWidth * 0.028f);
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // Value Text (Gray)
        Paint valuePaint = new Paint();
        valuePaint.setColor(Color.parseColor("#555555"));
        valuePaint.setTextSize(bitmapWidth * 0.026f);
        valuePaint.setTypeface(Typeface.DEFAULT);
        valuePaint.setAntiAlias(true);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        // Draw text based on available data
        float currentY = bitmapHeight * 0.30f; // Start at 30%
        float lineSpacing = bitmapHeight * 0.035f; // 3.5% spacing between items

        // RUPEE AMOUNT (30% from top) - MAIN AMOUNT (Large & Prominent)
        String fullAmountText = "\u20b9 " + data.amount;
        canvas.drawText(fullAmountText, centerX, currentY, amountPaint);
        // The 1.2 factor leaves extra room below the larger amount text.
        currentY += lineSpacing * 1.2f;

        // TRANSACTION ID (if available)
        if (data.transactionId != null && !data.transactionId.isEmpty()) {
            canvas.drawText("Transaction ID", centerX, currentY, labelPaint);
            // The label-to-value gap is 0.7 spacing and the value-to-next-label gap is 1.1, which
            // groups each label with its value.
            currentY += lineSpacing * 0.7f;
            canvas.drawText(data.transactionId, centerX, currentY, valuePaint);
            currentY += lineSpacing * 1.1f;
        }

        // DATE & TIME (if available)
        if (data.dateTime != null && !data.dateTime.isEmpty()) {
            canvas.drawText("Date & Time", centerX, currentY, labelPaint);
            currentY += lineSpacing * 0.7f;
            canvas.drawText(data.dateTime, centerX, currentY, valuePaint);
            currentY += lineSpacing * 1.1f;
        }

        // PAYMENT ID (if available)
        if (data.paymentId != null && !data.paymentId.isEmpty()) {
            canvas.drawText("Payment ID", centerX, currentY, labelPaint);
            currentY += lineSpacing * 0.7f;
            canvas.drawText(data.paymentId, centerX, currentY, valuePaint);
            currentY += lineSpacing * 1.1f;
        }

        // ORDER ID (if available)
        if (data.orderId != null && !data.orderId.isEmpty()) {
            canvas.drawText("Order ID", centerX, currentY, labelPaint);
            currentY += lineSpacing * 0.7f;
            // Order ID is the last row, so currentY is not advanced afterwards.
            canvas.drawText(data.orderId, centerX, currentY, valuePaint);
        }

        return mutableBitmap;
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        // The bitmap takes the drawable's intrinsic size, and the bounds are set to fill it so the
        // whole drawable is painted at that size.
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Payment Pending Data Class with all fields
     */
    public static class PaymentPendingData {
        /**
         * amount is always drawn after a rupee sign; the other four fields are optional rows,
         * drawn in the order transaction ID, date and time, payment ID, order ID.
         */
        public String amount;              // MAIN AMOUNT - Large
        public String transactionId;       // Transaction ID (optional)
        public String dateTime;            // Date & Time (optional)
        public String paymentId;           // Payment ID (optional)
        public String orderId;             // Order ID (optional)

        // Constructor for amount only
        public PaymentPendingData(String amount) {
            this.amount = amount;
        }

        // Constructor with date & order ID
        public PaymentPendingData(String amount, String dateTime, String orderId) {
            this.amount = amount;
            this.dateTime = dateTime;
            this.orderId = orderId;
        }

        // Constructor with all fields
        public PaymentPendingData(String amount, String transactionId, String dateTime, String paymentId, String orderId) {
            this.amount = amount;
            this.transactionId = transactionId;
            this.dateTime = dateTime;
            this.paymentId = paymentId;
            this.orderId = orderId;
        }
    }
}
