/*
 * Draws a payment amount and up to four optional detail lines onto a private copy of a base image
 * and returns that new bitmap, or null when no base image can be obtained. The base image can come
 * from a drawable resource id, an existing Bitmap, a file path or an asset. The id, file and asset
 * loaders all hand off to overlayAmountOnSuccessBitmap. The five layout methods share the same
 * load, null-check and copy steps and differ only in where and how they paint. Details always
 * appear in the order transaction id, date and time, payment id, order id, and each is skipped
 * when null or empty; getDetailsCount applies the same test to size the panels behind them. The
 * only shared state is the Context, which resolves drawables and opens assets.
 */
package com.mobile.displaypolpos.utils.theme2;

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

/**
 * Keeps no drawing state between calls, because every method builds its own Paint objects and
 * output bitmap, so one instance can be reused for many images.
 */
public class T2PaymentSuccessImageOverlay {

    /**
     * Used by ContextCompat.getDrawable and getAssets, so it must be non-null before any
     * resource-id or asset call is made.
     */
    private Context context;

    public T2PaymentSuccessImageOverlay(Context context) {
        this.context = context;
    }

    /**
     * Overlay amount and additional details on the payment success image
     * @param baseImageResourceId The resource ID of the base success image
     * @param data The payment success data with all details
     * @return Bitmap with amount and details overlaid
     */
    public Bitmap overlayAmountOnSuccessImage(int baseImageResourceId, PaymentSuccessData data) {
        // Load the base image
        Drawable drawable = ContextCompat.getDrawable(context, baseImageResourceId);
        // drawableToBitmap returns null for a null drawable, and that null then flows into the
        // layout method's null check, which makes this method return null.
        Bitmap baseImage = drawableToBitmap(drawable);

        // The Bitmap is passed in rather than the id, so the Bitmap branch of the layout method is
        // taken and the drawable is not resolved a second time.
        return overlayAmountOnSuccessBitmap(baseImage, data);
    }

    /**
     * Overlay amount with centered label/value pairs below it
     * @param baseImageSource Either a Drawable resource ID (Integer) or a Bitmap
     * @param data The payment success data to overlay
     * @return Bitmap with formatted amount and details
     */
    public Bitmap overlayAmountOnSuccessBitmapProperLayout(Object baseImageSource, PaymentSuccessData data) {
        // Stays null for any source that is neither a Bitmap nor an Integer, including null or a
        // Long, and the check below then returns null instead of throwing.
        Bitmap baseImage = null;

        // Handle both Drawable resource ID and Bitmap
        if (baseImageSource instanceof Bitmap) {
            baseImage = (Bitmap) baseImageSource;
        } else if (baseImageSource instanceof Integer) {
            // An int literal passed as Object is autoboxed to Integer, so it arrives here and is
            // unboxed back to a resource id.
            int resourceId = (int) baseImageSource;
            Drawable drawable = ContextCompat.getDrawable(context, resourceId);
            baseImage = drawableToBitmap(drawable);
        }

        // A null here means the drawable or the decode produced nothing, so the caller gets null
        // and no canvas work is done.
        if (baseImage == null) {
            return null;
        }

        // Create a mutable bitmap to draw on
        Bitmap mutableBitmap = baseImage.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);

        // Calculate positions based on image dimensions
        int imageWidth = mutableBitmap.getWidth();
        int imageHeight = mutableBitmap.getHeight();

        float amountCenterX = imageWidth / 2f;

        // Set up amount paint
        Paint amountPaint = new Paint();
        amountPaint.setColor(Color.parseColor("#1B5E20")); // Dark green
        // Text size grows with image width; for a 1080 px wide image the amount is drawn at 108
        // px.
        amountPaint.setTextSize(imageWidth * 0.10f); // Large text for amount
        amountPaint.setTypeface(Typeface.DEFAULT_BOLD);
        amountPaint.setAntiAlias(true);
        amountPaint.setTextAlign(Paint.Align.CENTER);
        amountPaint.setShadowLayer(2f, 1f, 1f, Color.parseColor("#30000000"));

        // Additional details paint
        Paint detailHeaderPaint = new Paint();
        detailHeaderPaint.setColor(Color.parseColor("#333333"));
        detailHeaderPaint.setTextSize(imageWidth * 0.038f);
        detailHeaderPaint.setTypeface(Typeface.DEFAULT_BOLD);
        detailHeaderPaint.setAntiAlias(true);
        detailHeaderPaint.setTextAlign(Paint.Align.CENTER);

        Paint detailValuePaint = new Paint();
        detailValuePaint.setColor(Color.parseColor("#555555")); // Slightly lighter for values
        detailValuePaint.setTextSize(imageWidth * 0.036f);
        detailValuePaint.setTypeface(Typeface.DEFAULT);
        detailValuePaint.setAntiAlias(true);
        detailValuePaint.setTextAlign(Paint.Align.CENTER);

        // For a 1920 px tall image the amount baseline is at 1113.6 and lineHeight is 115.2, so
        // every vertical step below scales with height.
        float detailsStartY = imageHeight * 0.58f; // Amount line, details follow below
        float lineHeight = imageHeight * 0.06f;    // 6% spacing between lines

        float currentY = detailsStartY;
        float currentCenterX = imageWidth / 2f;

        // Draw main amount first
        String amountText = "₹ " + data.amount;
        // Center alignment makes amountCenterX the middle of the text rather than its left edge,
        // and the y value is the text baseline.
        canvas.drawText(amountText, amountCenterX, currentY, amountPaint);
        // With the 1920 px example this moves down 138.24 px, putting the first header baseline at
        // 1251.84.
        currentY += lineHeight * 1.2f;

        // Draw details only if they exist
        if (data.transactionId != null && !data.transactionId.isEmpty()) {
            canvas.drawText("Transaction ID", currentCenterX, currentY, detailHeaderPaint);
            currentY += lineHeight * 0.7f;
            canvas.drawText(data.transactionId, currentCenterX, currentY, detailValuePaint);
            currentY += lineHeight * 1.3f;
        }

        if (data.dateTime != null && !data.dateTime.isEmpty()) {
            canvas.drawText("Date & Time", currentCenterX, currentY, detailHeaderPaint);
            currentY += lineHeight * 0.7f;
            canvas.drawText(data.dateTime, currentCenterX, currentY, detailValuePaint);
            currentY += lineHeight * 1.3f;
        }

        if (data.paymentId != null && !data.paymentId.isEmpty()) {
            canvas.drawText("Payment ID", currentCenterX, currentY, detailHeaderPaint);
            currentY += lineHeight * 0.7f;
            canvas.drawText(data.paymentId, currentCenterX, currentY, detailValuePaint);
            currentY += lineHeight * 1.3f;
        }

        // This is the last block, so there is no trailing increment of currentY.
        if (data.orderId != null && !data.orderId.isEmpty()) {
            canvas.drawText("Order ID", currentCenterX, currentY, detailHeaderPaint);
            currentY += lineHeight * 0.7f;
            canvas.drawText(data.orderId, currentCenterX, currentY, detailValuePaint);
        }

        return mutableBitmap;
    }

    /**
     * Loads and copies the base image the same way as the other layouts, then draws each detail as
     * a single centered "Label: value" line in one paint, so a row takes one line instead of two.
     */
    public Bitmap overlayAmountOnSuccessBitmapCompact(Object baseImageSource, PaymentSuccessData data) {
        Bitmap baseImage = null;

        // Handle both Drawable resource ID and Bitmap
        if (baseImageSource instanceof Bitmap) {
            baseImage = (Bitmap) baseImageSource;
        } else if (baseImageSource instanceof Integer) {
            int resourceId = (int) baseImageSource;
            Drawable drawable = ContextCompat.getDrawable(context, resourceId);
            baseImage = drawableToBitmap(drawable);
        }

        if (baseImage == null) {
            return null;
        }

        // Create a mutable bitmap to draw on
        Bitmap mutableBitmap = baseImage.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);

        // Calculate positions based on image dimensions
        int imageWidth = mutableBitmap.getWidth();
        int imageHeight = mutableBitmap.getHeight();

        float centerX = imageWidth / 2f;

        // Main amount paint (larger, bold)
        Paint amountPaint = new Paint();
        amountPaint.setColor(Color.parseColor("#2E7D32")); // Dark green
        amountPaint.setTextSize(imageWidth * 0.09f); // Large amount text
        amountPaint.setTypeface(Typeface.DEFAULT_BOLD);
        amountPaint.setAntiAlias(true);
        amountPaint.setTextAlign(Paint.Align.CENTER);

        // Details paint
        Paint detailPaint = new Paint();
        detailPaint.setColor(Color.parseColor("#424242")); // Dark gray
        detailPaint.setTextSize(imageWidth * 0.034f);
        detailPaint.setTypeface(Typeface.DEFAULT);
        detailPaint.setAntiAlias(true);
        detailPaint.setTextAlign(Paint.Align.CENTER);

        // Amount line, details follow below
        float currentY = imageHeight * 0.58f;
        float lineSpacing = imageHeight * 0.055f;

        // Draw main amount first
        String amountText = "₹ " + data.amount;
        canvas.drawText(amountText, centerX, currentY, amountPaint);
        currentY += lineSpacing * 1.4f; // More space after main amount

        // Draw details one per line
        if (data.transactionId != null && !data.transactionId.isEmpty()) {
            canvas.drawText("Transaction ID: " + data.transactionId, centerX, currentY, detailPaint);
            currentY += lineSpacing;
        }

        if (data.dateTime != null && !data.dateTime.isEmpty()) {
            canvas.drawText("Date & Time: " + data.dateTime, centerX, currentY, detailPaint);
            currentY += lineSpacing;
        }

        if (data.paymentId != null && !data.paymentId.isEmpty()) {
            canvas.drawText("Payment ID: " + data.paymentId, centerX, currentY, detailPaint);
            currentY += lineSpacing;
        }

        if (data.orderId != null && !data.orderId.isEmpty()) {
            canvas.drawText("Order ID: " + data.orderId, centerX, currentY, detailPaint);
        }

        return mutableBitmap;
    }

    /**
     * The layout used by the id, file and asset loaders: a centered amount at 36 percent of the
     * height, then a rounded light panel with labels on the left and values on the right.
     */
    public Bitmap overlayAmountOnSuccessBitmap(Object baseImageSource, PaymentSuccessData data) {
        Bitmap baseImage = null;

        // Handle both Drawable resource ID and Bitmap
        if (baseImageSource instanceof Bitmap) {
            baseImage = (Bitmap) baseImageSource;
        } else if (baseImageSource instanceof Integer) {
            int resourceId = (int) baseImageSource;
            Drawable drawable = ContextCompat.getDrawable(context, resourceId);
            baseImage = drawableToBitmap(drawable);
        }

        if (baseImage == null) {
            return null;
        }

        // Create a mutable bitmap to draw on
        Bitmap mutableBitmap = baseImage.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);

        // Calculate positions based on image dimensions
        int imageWidth = mutableBitmap.getWidth();
        int imageHeight = mutableBitmap.getHeight();

        // Main amount position
        float amountYPosition = imageHeight * 0.36f;
        float centerX = imageWidth / 2f;

        // Main amount paint
        Paint amountPaint = new Paint();
        amountPaint.setColor(Color.parseColor("#2E7D32")); // Dark green
        amountPaint.setTextSize(imageWidth * 0.08f); // Large amount text
        amountPaint.setTypeface(Typeface.DEFAULT_BOLD);
        amountPaint.setAntiAlias(true);
        amountPaint.setTextAlign(Paint.Align.CENTER);
        amountPaint.setShadowLayer(3f, 1f, 1f, Color.parseColor("#30000000"));

        // Details paint
        Paint headerPaint = new Paint();
        headerPaint.setColor(Color.parseColor("#333333"));
        headerPaint.setTextSize(imageWidth * 0.035f);
        headerPaint.setTypeface(Typeface.DEFAULT_BOLD);
        headerPaint.setAntiAlias(true);
        // With LEFT alignment, labels start at leftMargin; the value paint uses RIGHT alignment so
        // values end at rightMargin, which means long values extend leftward toward their labels.
        headerPaint.setTextAlign(Paint.Align.LEFT);

        Paint valuePaint = new Paint();
        valuePaint.setColor(Color.parseColor("#666666"));
        valuePaint.setTextSize(imageWidth * 0.032f);
        valuePaint.setTypeface(Typeface.DEFAULT);
        valuePaint.setAntiAlias(true);
        valuePaint.setTextAlign(Paint.Align.RIGHT);

        // Draw main amount
        String amountText = "₹ " + data.amount;
        canvas.drawText(amountText, centerX, amountYPosition, amountPaint);

        // Details area below the amount
        float detailsStartY = imageHeight * 0.55f;
        float leftMargin = imageWidth * 0.08f;
        float rightMargin = imageWidth * 0.92f;
        float lineSpacing = imageHeight * 0.045f;

        // Create a subtle background for details area
        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#F8F9FA"));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        // Calculate background bounds based on number of details
        float backgroundTop = detailsStartY - 30f;
        // Height follows the number of present details; with three of them in the 1080 by 1920
        // example the bottom is 1056 + 259.2 + 30 = 1345.2, and with none a 60 px empty panel is
        // still drawn.
        float backgroundBottom = detailsStartY + (getDetailsCount(data) * lineSpacing) + 30f;
        // The panel reaches 20 px beyond each text margin, which in the example gives 66.4 to
        // 1013.6 horizontally.
        RectF backgroundRect = new RectF(leftMargin - 20f, backgroundTop, rightMargin + 20f, backgroundBottom);

        // Draw rounded background
        canvas.drawRoundRect(backgroundRect, 15f, 15f, backgroundPaint);

        // Draw border
        Paint borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#E0E0E0"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setAntiAlias(true);
        canvas.drawRoundRect(backgroundRect, 15f, 15f, borderPaint);

        // Draw details with left-right alignment
        float currentY = detailsStartY + 20f;

        if (data.transactionId != null && !data.transactionId.isEmpty()) {
            canvas.drawText("Transaction ID:", leftMargin, currentY, headerPaint);
            canvas.drawText(data.transactionId, rightMargin, currentY, valuePaint);
            currentY += lineSpacing;
        }

        if (data.dateTime != null && !data.dateTime.isEmpty()) {
            canvas.drawText("Date & Time:", leftMargin, currentY, headerPaint);
            canvas.drawText(data.dateTime, rightMargin, currentY, valuePaint);
            currentY += lineSpacing;
        }

        if (data.paymentId != null && !data.paymentId.isEmpty()) {
            canvas.drawText("Payment ID:", leftMargin, currentY, headerPaint);
            canvas.drawText(data.paymentId, rightMargin, currentY, valuePaint);
            currentY += lineSpacing;
        }

        if (data.orderId != null && !data.orderId.isEmpty()) {
            canvas.drawText("Order ID:", leftMargin, currentY, headerPaint);
            canvas.drawText(data.orderId, rightMargin, currentY, valuePaint);
        }

        return mutableBitmap;
    }

    /**
     * A variant that paints the details on a white rounded card with an offset shadow, placed
     * below a centered amount at 36 percent of the height.
     */
    public Bitmap overlayAmountOnSuccessBitmapWithCard(Object baseImageSource, PaymentSuccessData data) {
        Bitmap baseImage = null;

        if (baseImageSource instanceof Bitmap) {
            baseImage = (Bitmap) baseImageSource;
        } else if (baseImageSource instanceof Integer) {
            int resourceId = (int) baseImageSource;
            Drawable drawable = ContextCompat.getDrawable(context, resourceId);
            baseImage = drawableToBitmap(drawable);
        }

        if (baseImage == null) {
            return null;
        }

        Bitmap mutableBitmap = baseImage.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);

        int imageWidth = mutableBitmap.getWidth();
        int imageHeight = mutableBitmap.getHeight();

        // Main amount
        float amountYPosition = imageHeight * 0.36f;
        float centerX = imageWidth / 2f;

        Paint amountPaint = new Paint();
        amountPaint.setColor(Color.parseColor("#1B5E20")); // Dark green
        amountPaint.setTextSize(imageWidth * 0.09f); // Large amount text
        amountPaint.setTypeface(Typeface.DEFAULT_BOLD);
        amountPaint.setAntiAlias(true);
        amountPaint.setTextAlign(Paint.Align.CENTER);

        // Draw main amount
        String amountText = "₹ " + data.amount;
        canvas.drawText(amountText, centerX, amountYPosition, amountPaint);

        // Card below the amount
        float cardTop = imageHeight * 0.50f;
        float cardLeft = imageWidth * 0.06f;
        float cardRight = imageWidth * 0.94f;
        // The card height is 5 percent of the image height per present detail plus 60 px; for a
        // 1920 px tall image with four details that is 4 × 96 + 60 = 444, so the card runs from
        // 960 to 1404.
        float cardHeight = (getDetailsCount(data) * (imageHeight * 0.05f)) + 60f; // Dynamic height

        // Card shadow
        Paint shadowPaint = new Paint();
        shadowPaint.setColor(Color.parseColor("#20000000"));
        shadowPaint.setAntiAlias(true);
        // The shadow is the card rectangle shifted 5 px right and down and painted first, so the
        // card covers it except for a thin strip on two sides.
        RectF shadowRect = new RectF(cardLeft + 5f, cardTop + 5f, cardRight + 5f, cardTop + cardHeight + 5f);
        canvas.drawRoundRect(shadowRect, 18f, 18f, shadowPaint);

        // Card background
        Paint cardPaint = new Paint();
        cardPaint.setColor(Color.WHITE);
        cardPaint.setAntiAlias(true);
        RectF cardRect = new RectF(cardLeft, cardTop, cardRight, cardTop + cardHeight);
        canvas.drawRoundRect(cardRect, 15f, 15f, cardPaint);

        // Card border
        Paint cardBorderPaint = new Paint();
        cardBorderPaint.setColor(Color.parseColor("#E8E8E8"));
        cardBorderPaint.setStyle(Paint.Style.STROKE);
        cardBorderPaint.setStrokeWidth(1f);
        cardBorderPaint.setAntiAlias(true);
        canvas.drawRoundRect(cardRect, 15f, 15f, cardBorderPaint);

        // Details paint
        Paint labelPaint = new Paint();
        labelPaint.setColor(Color.parseColor("#424242"));
        labelPaint.setTextSize(imageWidth * 0.035f);
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.LEFT);

        Paint dataPaint = new Paint();
        dataPaint.setColor(Color.parseColor("#757575"));
        dataPaint.setTextSize(imageWidth * 0.032f);
        dataPaint.setTypeface(Typeface.DEFAULT);
        dataPaint.setAntiAlias(true);
        dataPaint.setTextAlign(Paint.Align.RIGHT);

        // Draw details in card
        float leftX = cardLeft + 25f;
        float rightX = cardRight - 25f;
        // The row step is the same 5 percent of height used in cardHeight, so the card grows
        // exactly one row for each drawn detail.
        float detailSpacing = imageHeight * 0.05f;
        // The first baseline is 40 px below the card top, which leaves room for the cap height of
        // the bold label.
        float contentStartY = cardTop + 40f;

        float currentY = contentStartY;

        if (data.transactionId != null && !data.transactionId.isEmpty()) {
            canvas.drawText("Transaction ID", leftX, currentY, labelPaint);
            canvas.drawText(data.transactionId, rightX, currentY, dataPaint);
            currentY += detailSpacing;
        }

        if (data.dateTime != null && !data.dateTime.isEmpty()) {
            canvas.drawText("Date & Time", leftX, currentY, labelPaint);
            canvas.drawText(data.dateTime, rightX, currentY, dataPaint);
            currentY += detailSpacing;
        }

        if (data.paymentId != null && !data.paymentId.isEmpty()) {
            canvas.drawText("Payment ID", leftX, currentY, labelPaint);
            canvas.drawText(data.paymentId, rightX, currentY, dataPaint);
            currentY += detailSpacing;
        }

        if (data.orderId != null && !data.orderId.isEmpty()) {
            canvas.drawText("Order ID", leftX, currentY, labelPaint);
            canvas.drawText(data.orderId, rightX, currentY, dataPaint);
        }

        return mutableBitmap;
    }

    /**
     * A variant that frames the amount in a filled, bordered rounded box and lists the details as
     * centered lines below it.
     */
    public Bitmap overlayAmountOnSuccessBitmapWithBox(Object baseImageSource, PaymentSuccessData data) {
        Bitmap baseImage = null;

        if (baseImageSource instanceof Bitmap) {
            baseImage = (Bitmap) baseImageSource;
        } else if (baseImageSource instanceof Integer) {
            int resourceId = (int) baseImageSource;
            Drawable drawable = ContextCompat.getDrawable(context, resourceId);
            baseImage = drawableToBitmap(drawable);
        }

        if (baseImage == null) {
            return null;
        }

        Bitmap mutableBitmap = baseImage.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);

        int imageWidth = mutableBitmap.getWidth();
        int imageHeight = mutableBitmap.getHeight();

        // Draw amount in a contained box centered on this line
        float amountYPosition = imageHeight * 0.37f;
        float centerX = imageWidth / 2f;

        // Amount box background
        Paint boxPaint = new Paint();
        boxPaint.setColor(Color.parseColor("#E8F5E8"));
        boxPaint.setStyle(Paint.Style.FILL);
        boxPaint.setAntiAlias(true);

        Paint borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#4CAF50"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
        borderPaint.setAntiAlias(true);

        // Amount text paint
        Paint amountPaint = new Paint();
        amountPaint.setColor(Color.parseColor("#2E7D32"));
        amountPaint.setTextSize(imageWidth * 0.10f);
        amountPaint.setTypeface(Typeface.DEFAULT_BOLD);
        amountPaint.setAntiAlias(true);
        amountPaint.setTextAlign(Paint.Align.CENTER);

        // Calculate amount box dimensions
        String amountText = "₹ " + data.amount;
        float boxWidth = imageWidth * 0.7f;
        // The box height is a fixed 120 px while its width is 70 percent of the image; for a 1080
        // by 1920 image the box spans 162 to 918 horizontally and 650.4 to 770.4 vertically around
        // the 710.4 center line.
        float boxHeight = 120f;
        float boxLeft = centerX - (boxWidth / 2f);
        float boxRight = centerX + (boxWidth / 2f);
        float boxTop = amountYPosition - (boxHeight / 2f);
        float boxBottom = amountYPosition + (boxHeight / 2f);

        // Draw amount box
        RectF amountBox = new RectF(boxLeft, boxTop, boxRight, boxBottom);
        // Fill before stroke, so the 4 px green border is drawn over the fill edge.
        canvas.drawRoundRect(amountBox, 20f, 20f, boxPaint);
        canvas.drawRoundRect(amountBox, 20f, 20f, borderPaint);

        // Draw amount text
        float textYPosition = amountYPosition + (amountPaint.getTextSize() / 3f);
        canvas.drawText(amountText, centerX, textYPosition, amountPaint);

        // Details list below
        Paint detailPaint = new Paint();
        detailPaint.setColor(Color.parseColor("#424242"));
        detailPaint.setTextSize(imageWidth * 0.040f);
        detailPaint.setTypeface(Typeface.DEFAULT);
        detailPaint.setAntiAlias(true);
        detailPaint.setTextAlign(Paint.Align.CENTER);

        // Details start 60 px below the box and step a fixed 50 px, independent of image height,
        // while their text size still scales with width.
        float detailStartY = boxBottom + 60f;
        float detailSpacing = 50f;

        if (data.transactionId != null && !data.transactionId.isEmpty()) {
            canvas.drawText("Transaction ID: " + data.transactionId, centerX, detailStartY, detailPaint);
            detailStartY += detailSpacing;
        }

        if (data.dateTime != null && !data.dateTime.isEmpty()) {
            // This layout labels the dateTime value "Date:" rather than "Date & Time:".
            canvas.drawText("Date: " + data.dateTime, centerX, detailStartY, detailPaint);
            detailStartY += detailSpacing;
        }

        if (data.paymentId != null && !data.paymentId.isEmpty()) {
            canvas.drawText("Payment ID: " + data.paymentId, centerX, detailStartY, detailPaint);
            detailStartY += detailSpacing;
        }

        if (data.orderId != null && !data.orderId.isEmpty()) {
            canvas.drawText("Order ID: " + data.orderId, centerX, detailStartY, detailPaint);
        }

        return mutableBitmap;
    }

    // Helper method to count how many details will be drawn
    private int getDetailsCount(PaymentSuccessData data) {
        int count = 0;
        if (data.transactionId != null && !data.transactionId.isEmpty()) count++;
        if (data.dateTime != null && !data.dateTime.isEmpty()) count++;
        if (data.paymentId != null && !data.paymentId.isEmpty()) count++;
        if (data.orderId != null && !data.orderId.isEmpty()) count++;
        return count;
    }

    // Returns whether any optional detail is set
    private boolean hasAnyDetails(PaymentSuccessData data) {
        return (data.transactionId != null && !data.transactionId.isEmpty()) ||
                (data.dateTime != null && !data.dateTime.isEmpty()) ||
                (data.paymentId != null && !data.paymentId.isEmpty()) ||
                (data.orderId != null && !data.orderId.isEmpty());
    }

    /**
     * Overlay amount on success image from a file path
     * @param imagePath Path to the image file
     * @param data The payment success data
     * @return Bitmap with overlay
     */
    public Bitmap overlayAmountOnSuccessImageFile(String imagePath, PaymentSuccessData data) {
        // Load the base image from file
        Bitmap baseImage = BitmapFactory.decodeFile(imagePath);
        return overlayAmountOnSuccessBitmap(baseImage, data);
    }

    /**
     * Overlay amount on success image from assets
     * @param assetFileName Name of the asset file
     * @param data The payment success data
     * @return Bitmap with overlay
     */
    public Bitmap overlayAmountOnSuccessAssetImage(String assetFileName, PaymentSuccessData data) {
        // try-with-resources closes the asset stream even if decoding or drawing throws; any
        // exception, including a missing asset, is printed and turned into a null result.
        try (InputStream in = context.getAssets().open(assetFileName)) {
            // Load the base image from assets
            Bitmap baseImage = BitmapFactory.decodeStream(in);
            return overlayAmountOnSuccessBitmap(baseImage, data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Convert Drawable to Bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) return null;

        // The bitmap takes the drawable's intrinsic size; drawables that report no intrinsic size
        // return -1, and createBitmap throws IllegalArgumentException for sizes that are not
        // positive.
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, because a drawable renders only inside its bounds;
        // stretching it over the whole canvas fills the new bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Data class for payment success information
     */
    public static class PaymentSuccessData {
        public String amount;
        public String transactionId;
        public String dateTime;
        public String paymentId;
        public String orderId;

        /**
         * Simple constructor with only amount
         */
        public PaymentSuccessData(String amount) {
            this.amount = amount;
        }

        /**
         * Constructor for orderId, transactionId and dateTime
         * @param amount Payment amount
         * @param transactionId Transaction ID
         * @param dateTime Date and time of payment
         * @param orderId Order ID
         */
        public PaymentSuccessData(String amount, String transactionId, String dateTime, String orderId) {
            this.amount = amount;
            this.transactionId = transactionId;
            this.dateTime = dateTime;
            this.orderId = orderId;
        }

        /**
         * Full constructor with all details
         * @param amount Payment amount
         * @param transactionId Transaction ID
         * @param dateTime Date and time of payment
         * @param paymentId Payment ID
         * @param orderId Order ID
         */
        public PaymentSuccessData(String amount, String transactionId, String dateTime,
                                  String paymentId, String orderId) {
            this.amount = amount;
            this.transactionId = transactionId;
            this.dateTime = dateTime;
            this.paymentId = paymentId;
            this.orderId = orderId;
        }
    }
}
