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

/**
 * Payment Failed Image Overlay Utility
 * This class handles overlaying payment failed details (amount, error message, transaction info) 
 * on top of payment failed screen images/backgrounds
 */
public class T1PaymentFailedImageOverlay {

    private Context context;

    public T1PaymentFailedImageOverlay(Context context) {
        this.context = context;
    }

    /**
     * Overlay payment failed details on an image from drawable resources
     * @param baseImageResourceId The drawable resource ID of the base payment failed screen image
     * @param paymentData The payment data containing amount and transaction info
     * @return Bitmap with overlaid payment failed details
     */
    public Bitmap overlayAmountOnFailedImage(int baseImageResourceId, PaymentFailedData paymentData) {
        Drawable baseDrawable = ContextCompat.getDrawable(context, baseImageResourceId);
        // A missing resource gives a null drawable and then a null bitmap, which the overload
        // below turns into a null result.
        Bitmap baseBitmap = drawableToBitmap(baseDrawable);
        return overlayAmountOnFailedBitmap(baseBitmap, paymentData);
    }

    /**
     * Overlay payment failed details on a base bitmap (can be from drawable, asset, etc.)
     * @param baseImagePath Resource ID or Bitmap of the base payment failed screen image
     * @param paymentData The payment data containing amount and transaction info
     * @return Bitmap with overlaid payment failed details, or null if base image not found
     */
    public Bitmap overlayAmountOnFailedBitmap(Object baseImagePath, PaymentFailedData paymentData) {
        // Any type other than Bitmap or Integer leaves this null, so the call returns null instead
        // of throwing.
        Bitmap baseBitmap = null;
        
        // Handle different input types
        if (baseImagePath instanceof Bitmap) {
            baseBitmap = (Bitmap) baseImagePath;
        } else if (baseImagePath instanceof Integer) {
            // Load from drawable resource
            int resourceId = (Integer) baseImagePath;
            Drawable drawable = ContextCompat.getDrawable(context, resourceId);
            baseBitmap = drawableToBitmap(drawable);
        }
        
        // Both a failed decode and an unsupported source type end here with a null result.
        if (baseBitmap == null) {
            return null;
        }

        // Create a mutable copy of the base image
        Bitmap resultBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The copy is drawn on, so the caller's bitmap is never changed; copy also gives a mutable
        // bitmap when the source is immutable.
        Canvas canvas = new Canvas(resultBitmap);

        // Get image dimensions
        int width = resultBitmap.getWidth();
        int height = resultBitmap.getHeight();

        // Set up paints with improved positioning for payment failed display
        float centerX = width / 2f;
        // Sizes scale with width: on a 1080 px image the amount is 86.4 px, details 21.6 px and
        // the error 27 px.
        float amountTextSize = width * 0.08f; // 8% of image width for amount
        float detailsTextSize = width * 0.02f; // 2% for details
        
        // Create Paint for the amount
        Paint amountPaint = new Paint();
        amountPaint.setColor(Color.parseColor("#D32F2F")); // Red color for failed status
        amountPaint.setTextSize(amountTextSize);
        amountPaint.setTypeface(Typeface.DEFAULT_BOLD);
        amountPaint.setAntiAlias(true);
        amountPaint.setTextAlign(Paint.Align.CENTER);
        
        // Add subtle shadow/outline for better readability
        amountPaint.setShadowLayer(4f, 2f, 2f, Color.parseColor("#40000000"));

        // Create Paint for amount symbol
        Paint amountSymbolPaint = new Paint();
        amountSymbolPaint.setColor(Color.parseColor("#D32F2F")); // Red color for failed status
        amountSymbolPaint.setTextSize(amountTextSize); // Same size as amount
        amountSymbolPaint.setTypeface(Typeface.DEFAULT_BOLD);
        amountSymbolPaint.setAntiAlias(true);
        amountSymbolPaint.setTextAlign(Paint.Align.CENTER);

        // Create Paint for details text
        Paint detailsPaint = new Paint();
        detailsPaint.setColor(Color.parseColor("#424242")); // Dark gray
        detailsPaint.setTextSize(detailsTextSize);
        detailsPaint.setTypeface(Typeface.DEFAULT);
        detailsPaint.setAntiAlias(true);
        detailsPaint.setTextAlign(Paint.Align.CENTER);
        
        // Create Paint for error message (special styling)
        Paint errorPaint = new Paint();
        errorPaint.setColor(Color.parseColor("#D32F2F")); // Red color for error
        errorPaint.setTextSize(width * 0.025f); // Slightly larger than details
        errorPaint.setTypeface(Typeface.DEFAULT);
        errorPaint.setAntiAlias(true);
        errorPaint.setTextAlign(Paint.Align.CENTER);

        // Calculate positions with better spacing
        float amountYPosition = height * 0.6f; // 60% from top
        
        // Draw the amount with ₹ prefix
        String amountText = paymentData.amount;
        // The symbol and the amount use separate paints, so they are measured and drawn as two
        // pieces that stay centered together.
        String currencySymbol = "₹ ";
        
        // Calculate positioning for currency and amount
        float symbolWidth = amountSymbolPaint.measureText(currencySymbol);
        // A null amount throws here, because measureText needs a string; every constructor must
        // set it.
        float amountTextWidth = amountPaint.measureText(amountText);
        // The pair is centered as one block: with symbol 60 and amount 200 on a 1080 px image, it
        // starts at 540 - 130 = 410.
        float totalWidth = symbolWidth + amountTextWidth;
        
        // Calculate starting X position for amount (centered)
        float amountStartX = centerX - (totalWidth / 2);
        
        // Draw currency symbol
        canvas.drawText(currencySymbol, amountStartX + (symbolWidth / 2), amountYPosition, amountSymbolPaint);
        
        // Draw amount
        canvas.drawText(amountText, amountStartX + symbolWidth + (amountTextWidth / 2), amountYPosition, amountPaint);
        
        // Current Y position for additional lines
        float currentY = amountYPosition;
        // Line spacing is a fixed 40 px and does not scale with the image, so large images get
        // tight lines and small images get wide ones.
        float lineSpacing = 40f;
        
        // Draw error message if available
        if (paymentData.errorMessage != null && !paymentData.errorMessage.isEmpty()) {
            // Each optional line moves currentY only when drawn, so a missing field leaves no
            // blank gap.
            currentY += lineSpacing * 1.5f; // More space after amount
            canvas.drawText(paymentData.errorMessage, centerX, currentY, errorPaint);
        }
        
        // Draw transaction info if available
        if (paymentData.transactionId != null && !paymentData.transactionId.isEmpty()) {
            // This adds a double gap even when no error line was drawn.
            currentY += lineSpacing * 2f; // Space after error message
            canvas.drawText("Transaction ID: " + paymentData.transactionId, centerX, currentY, detailsPaint);
        }
        
        // Empty strings are treated like null, and neither shows a line.
        if (paymentData.dateTime != null && !paymentData.dateTime.isEmpty()) {
            currentY += lineSpacing;
            canvas.drawText("Date: " + paymentData.dateTime, centerX, currentY, detailsPaint);
        }
        
        if (paymentData.paymentId != null && !paymentData.paymentId.isEmpty()) {
            currentY += lineSpacing;
            canvas.drawText("Payment ID: " + paymentData.paymentId, centerX, currentY, detailsPaint);
        }
        
        if (paymentData.orderId != null && !paymentData.orderId.isEmpty()) {
            currentY += lineSpacing;
            canvas.drawText("Order ID: " + paymentData.orderId, centerX, currentY, detailsPaint);
        }

        return resultBitmap;
    }

    /**
     * Overlay payment failed details in a better design with background box
     * @param baseImageSource Resource ID or Bitmap of the base payment failed screen image
     * @param paymentData The payment data
     * @return Enhanced Bitmap with styled payment failed display
     */
    public Bitmap overlayAmountOnFailedBitmapWithBox(Object baseImageSource, PaymentFailedData paymentData) {
        Bitmap baseBitmap = null;
        
        // Handle different input types
        if (baseImageSource instanceof Bitmap) {
            // Only Bitmap and Integer sources are accepted; anything else returns null.
            baseBitmap = (Bitmap) baseImageSource;
        } else if (baseImageSource instanceof Integer) {
            int resourceId = (Integer) baseImageSource;
            Drawable drawable = ContextCompat.getDrawable(context, resourceId);
            baseBitmap = drawableToBitmap(drawable);
        }
        
        if (baseBitmap == null) {
            return null;
        }

        // Create a mutable copy
        Bitmap resultBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(resultBitmap);

        int width = resultBitmap.getWidth();
        int height = resultBitmap.getHeight();
        float centerX = width / 2f;
        
        // Create background paint for a box with light red background for failed status
        Paint boxPaint = new Paint();
        boxPaint.setColor(Color.parseColor("#FFEBEE")); // Light red background for failed
        boxPaint.setStyle(Paint.Style.FILL);
        boxPaint.setAntiAlias(true);
        
        // Create border paint for the box
        Paint borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#F44336")); // Red border
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
        borderPaint.setAntiAlias(true);
        
        // Create text paint
        Paint textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#D32F2F")); // Dark red text
        // The amount text is 10% of the width, which is 108 px at 1080 px wide, while the box
        // height stays fixed at 120 px.
        textPaint.setTextSize(width * 0.1f); // 10% for failed display
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        
        // Calculate box dimensions
        float boxY = height * 0.5f; // Center vertically
        // The box height is fixed in pixels, but the text size scales, so wide images can overflow
        // the box.
        float boxHeight = 120f;
        float boxWidth = width * 0.7f; // 70% of image width
        
        // Create rounded rectangle for the box
        RectF boxRect = new RectF(
            centerX - boxWidth / 2,
            boxY - boxHeight / 2,
            centerX + boxWidth / 2,
            boxY + boxHeight / 2
        );
        
        // Draw the box background and border
        canvas.drawRoundRect(boxRect, 20f, 20f, boxPaint);
        canvas.drawRoundRect(boxRect, 20f, 20f, borderPaint);
        
        // Draw the amount text centered in the box
        String displayText = "₹ " + paymentData.amount;
        // Adding a third of the text size lowers the baseline so the glyphs look centered: 108 / 3
        // = 36 px below the box middle.
        float textY = boxY + (textPaint.getTextSize() / 3); // Adjust for text center
        canvas.drawText(displayText, centerX, textY, textPaint);
        
        // Add transaction details below the box
        Paint detailsPaint = new Paint();
        detailsPaint.setColor(Color.parseColor("#424242"));
        detailsPaint.setTextSize(width * 0.04f);
        detailsPaint.setTypeface(Typeface.DEFAULT);
        detailsPaint.setAntiAlias(true);
        detailsPaint.setTextAlign(Paint.Align.CENTER);
        
        Paint errorPaint = new Paint();
        errorPaint.setColor(Color.parseColor("#D32F2F"));
        errorPaint.setTextSize(width * 0.035f);
        errorPaint.setTypeface(Typeface.DEFAULT);
        errorPaint.setAntiAlias(true);
        errorPaint.setTextAlign(Paint.Align.CENTER);
        
        // The detail lines start 60 px below the box bottom edge.
        float detailsY = boxY + boxHeight / 2 + 60f; // Below the amount box
        float lineSpacing = 50f;
        
        // Draw error message first
        if (paymentData.errorMessage != null && !paymentData.errorMessage.isEmpty()) {
            canvas.drawText(paymentData.errorMessage, centerX, detailsY, errorPaint);
            detailsY += lineSpacing;
        }
        
        // Draw transaction info
        if (paymentData.transactionId != null && !paymentData.transactionId.isEmpty()) {
            canvas.drawText("Transaction ID: " + paymentData.transactionId, centerX, detailsY, detailsPaint);
            // After the error line, rows step 40 px (50 minus 10), so the rows below the error sit
            // closer together.
            detailsY += lineSpacing - 10f;
        }
        
        if (paymentData.dateTime != null && !paymentData.dateTime.isEmpty()) {
            // Unlike the other layout, the date is shown with no "Date:" label.
            canvas.drawText(paymentData.dateTime, centerX, detailsY, detailsPaint);
            detailsY += lineSpacing - 10f;
        }
        
        if (paymentData.paymentId != null && !paymentData.paymentId.isEmpty()) {
            canvas.drawText("Payment ID: " + paymentData.paymentId, centerX, detailsY, detailsPaint);
            detailsY += lineSpacing - 10f;
        }
        
        if (paymentData.orderId != null && !paymentData.orderId.isEmpty()) {
            canvas.drawText("Order ID: " + paymentData.orderId, centerX, detailsY, detailsPaint);
        }

        return resultBitmap;
    }

    /**
     * Overlay payment failed details on an image from file path
     */
    public Bitmap overlayAmountOnFailedImageFile(String imageFilePath, PaymentFailedData paymentData) {
        // decodeFile returns null for a missing or unreadable file, which makes the result null.
        Bitmap baseBitmap = BitmapFactory.decodeFile(imageFilePath);
        return overlayAmountOnFailedBitmap(baseBitmap, paymentData);
    }

    /**
     * Overlay payment failed details on an image from assets folder
     */
    public Bitmap overlayAmountOnFailedAssetImage(String assetFileName, PaymentFailedData paymentData) {
        try (InputStream in = context.getAssets().open(assetFileName)) {
            Bitmap baseBitmap = BitmapFactory.decodeStream(in);
            return overlayAmountOnFailedBitmap(baseBitmap, paymentData);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Convert drawable to bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        // createBitmap throws when a dimension is 0 or less, which happens with drawables that
        // have no intrinsic size, such as color drawables, which report -1.
        Bitmap bitmap = Bitmap.createBitmap(
            drawable.getIntrinsicWidth(),
            drawable.getIntrinsicHeight(),
            Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the bitmap or the drawable draws at its own size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Payment Failed Data class to hold all failed payment information
     */
    public static class PaymentFailedData {
        public String amount;
        public String transactionId;
        public String dateTime;
        public String paymentId;
        public String orderId;
        public String errorMessage;
        
        /**
         * Constructor for failed payment data (minimal)
         * @param amount Payment amount
         */
        public PaymentFailedData(String amount) {
            this.amount = amount;
        }
        
        /**
         * Constructor for failed payment data (basic)
         * @param amount Payment amount
         * @param transactionId Transaction ID
         * @param dateTime Date and time of payment attempt
         */
        public PaymentFailedData(String amount, String transactionId, String dateTime) {
            this.amount = amount;
            this.transactionId = transactionId;
            this.dateTime = dateTime;
        }
        
        /**
         * Constructor for failed payment data (complete)
         * @param amount Payment amount
         * @param transactionId Transaction ID
         * @param dateTime Date and time of payment attempt
         * @param paymentId Payment ID
         * @param orderId Order ID
         * @param errorMessage Error message explaining the failure
         */
        public PaymentFailedData(String amount, String transactionId, String dateTime, String paymentId, String orderId, String errorMessage) {
            this.amount = amount;
            this.transactionId = transactionId;
            this.dateTime = dateTime;
            this.paymentId = paymentId;
            this.orderId = orderId;
            this.errorMessage = errorMessage;
        }
    }
}
