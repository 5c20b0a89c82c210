/*
 * Draws a failed-payment receipt onto a copy of a base image: a rupee-prefixed amount plus up to
 * four optional detail rows (transaction ID, date/time, payment ID, order ID). Five public layout
 * methods each take either a Bitmap or an Integer drawable resource id as an Object. They turn it
 * into a bitmap, make a mutable ARGB_8888 copy, and size text and place rows as fractions of that
 * copy's width and height, so a layout scales with the image. The resource-id, file and asset
 * entry points decode a bitmap and hand it to the boxed layout, overlayAmountOnFailBitmap. A
 * detail field is drawn only when it is non-null and non-empty, by the same test in every layout
 * and in both counting helpers. The only shared state is the Context kept from construction, used
 * to load resources and assets.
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

public class T2PaymentFailImageOverlay {

    /**
     * Held for the object's lifetime and used only to resolve drawable resources and open asset
     * streams; each overlay call creates its own paints and canvas, so calls share nothing else.
     */
    private Context context;

    /**
     * The context must be non-null before any method that loads a resource id or an asset is
     * called, since those paths dereference it.
     */
    public T2PaymentFailImageOverlay(Context context) {
        this.context = context;
    }

    /**
     * Main method to overlay amount on fail image
     */
    public Bitmap overlayAmountOnFailImage(int baseImageResourceId, PaymentFailData data) {

        // Load base image
        Drawable drawable =
                ContextCompat.getDrawable(context, baseImageResourceId);
        // drawableToBitmap returns null when getDrawable yields null, and the delegate then
        // returns null because null fails the instanceof Bitmap test.
        Bitmap baseImage = drawableToBitmap(drawable);

        // The Bitmap is passed through the Object parameter and takes the Bitmap branch there, so
        // this entry point always renders the boxed layout.
        return overlayAmountOnFailBitmap(baseImage, data);
    }

    /**
     * Overlay payment failed data with proper text positioning and layout
     */
    public Bitmap overlayAmountOnFailBitmapProperLayout(Object baseImageSource, PaymentFailData data) {

        // Stays null for any source that is neither a Bitmap nor an Integer, for example a String
        // path or a Long, and the method then returns null rather than throwing.
        Bitmap baseImage = null;

        // Handle different input types
        if (baseImageSource instanceof Bitmap) {
            baseImage = (Bitmap) baseImageSource;
        } else if (baseImageSource instanceof Integer) {
            int resourceId = (Integer) baseImageSource;
            Drawable drawable =
                    ContextCompat.getDrawable(context, resourceId);
            baseImage = drawableToBitmap(drawable);
        }

        // data is read without a null check below, so callers must pass a non-null PaymentFailData
        // even though a null image source is tolerated.
        if (baseImage == null) return null;

        // Create a copy to draw on
        Bitmap resultBitmap = baseImage.copy(Bitmap.Config.ARGB_8888, true);
        // The copy is mutable ARGB_8888, so a Canvas can draw on it even when the source bitmap is
        // immutable, as decoded or resource bitmaps often are, and the caller's bitmap is left
        // unchanged.
        Canvas canvas = new Canvas(resultBitmap);

        // Get image dimensions
        int imageWidth = resultBitmap.getWidth();
        int imageHeight = resultBitmap.getHeight();

        // Calculate center X for alignment
        float centerX = imageWidth / 2f;

        // =======================
        // AMOUNT TEXT (LARGE RED)
        // =======================
        Paint amountPaint = new Paint();
        amountPaint.setColor(Color.parseColor("#B71C1C")); // Dark Red
        // Text size follows image width, so a 1080 px wide image gives a 108 px amount, and a 540
        // px wide one gives 54 px.
        amountPaint.setTextSize(imageWidth * 0.10f); // 10% of image width
        amountPaint.setTypeface(Typeface.DEFAULT_BOLD);
        amountPaint.setAntiAlias(true);
        amountPaint.setTextAlign(Paint.Align.CENTER); // Center aligned
        // Soft shadow one pixel down and right, with a small blur radius, drawn in a mostly
        // transparent black so the amount stands off the background.
        amountPaint.setShadowLayer(2f, 1f, 1f, Color.parseColor("#30000000"));

        // ===================================
        // LABEL TEXT (Centered)
        // ===================================
        Paint labelPaint = new Paint();
        labelPaint.setColor(Color.parseColor("#333333")); // Dark Gray
        labelPaint.setTextSize(imageWidth * 0.038f);
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // ===================================
        // VALUE TEXT (Centered)
        // ===================================
        Paint valuePaint = new Paint();
        valuePaint.setColor(Color.parseColor("#555555")); // Dark Gray
        valuePaint.setTextSize(imageWidth * 0.036f);
        valuePaint.setTypeface(Typeface.DEFAULT);
        valuePaint.setAntiAlias(true);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        // ===================================
        // ALIGNMENT AND POSITIONING LOGIC
        // ===================================

        // Define vertical positions with proper spacing
        float currentY = imageHeight * 0.58f; // Start position (adjust based on your image)
        // Every vertical step scales with height. For 1920 px the start baseline is 1113.6,
        // lineHeight 115.2, paymentDetailSpacing 138.24 and sectionSpacing 80.64.
        float lineHeight = imageHeight * 0.06f; // Standard line height
        float paymentDetailSpacing = lineHeight * 1.2f; // Extra space between payment details
        float sectionSpacing = lineHeight * 0.7f; // Space between labels and values

        // Labels and values are both drawn centered
        float labelX = centerX;
        float valueX = centerX ;

        // 1. AMOUNT (Large Red Text) - Centered
        String amountText = "₹ " + data.amount;
        // drawText treats y as the text baseline, and with CENTER alignment x is the horizontal
        // midpoint, so the amount is centred on the image. A null amount prints as the word null
        // through string concatenation.
        canvas.drawText(amountText, centerX, currentY, amountPaint);

        // Move down for next section
        currentY += paymentDetailSpacing;

        // 2. TRANSACTION DETAILS (only if data exists)
        boolean hasDetails = hasAnyDetails(data);
        // When all four details are missing, only the amount is drawn and the returned bitmap has
        // nothing below it.
        if (hasDetails) { // Only if we have details to show

            // Transaction ID - Only show if exists
            if (data.transactionId != null && !data.transactionId.isEmpty()) {
                canvas.drawText("Transaction ID", labelX, currentY, labelPaint);
                currentY += sectionSpacing;
                canvas.drawText(data.transactionId, valueX, currentY, valuePaint);
                // Each label/value pair takes sectionSpacing plus 1.3 lineHeight. At 1920 px the
                // first label sits at 1251.84, its value at 1332.48 and the next label at 1482.24.
                currentY += lineHeight * 1.3f;
            }

            // Date and Time - Only show if exists
            if (data.dateTime != null && !data.dateTime.isEmpty()) {
                canvas.drawText("Date & Time", labelX, currentY, labelPaint);
                currentY += sectionSpacing;
                canvas.drawText(data.dateTime, valueX, currentY, valuePaint);
                currentY += lineHeight * 1.3f;
            }

            // Payment ID - Only show if exists
            if (data.paymentId != null && !data.paymentId.isEmpty()) {
                canvas.drawText("Payment ID", labelX, currentY, labelPaint);
                currentY += sectionSpacing;
                canvas.drawText(data.paymentId, valueX, currentY, valuePaint);
                currentY += lineHeight * 1.3f;
            }

            // Order ID - Only show if exists
            if (data.orderId != null && !data.orderId.isEmpty()) {
                canvas.drawText("Order ID", labelX, currentY, labelPaint);
                currentY += sectionSpacing;
                // Order ID is always the last possible row, so nothing advances currentY after it.
                canvas.drawText(data.orderId, valueX, currentY, valuePaint);
            }
        }

        return resultBitmap;
    }

    /**
     * Compact version with smaller text
     */
    public Bitmap overlayAmountOnFailBitmapCompact(Object baseImageSource, PaymentFailData data) {

        // Accepts the same source types as the other layouts and likewise returns null for any
        // other type or for an unresolved resource.
        Bitmap baseImage = null;

        // Handle different input types
        if (baseImageSource instanceof Bitmap) {
            baseImage = (Bitmap) baseImageSource;
        } else if (baseImageSource instanceof Integer) {
            int resourceId = (Integer) baseImageSource;
            Drawable drawable =
                    ContextCompat.getDrawable(context, resourceId);
            baseImage = drawableToBitmap(drawable);
        }

        if (baseImage == null) return null;

        // Create a copy to draw on
        Bitmap resultBitmap = baseImage.copy(Bitmap.Config.ARGB_8888, true);
        // The canvas draws into the mutable copy, so the returned bitmap is new and the source
        // stays unchanged.
        Canvas canvas = new Canvas(resultBitmap);

        // Get image dimensions
        int imageWidth = resultBitmap.getWidth();
        int imageHeight = resultBitmap.getHeight();

        // Calculate center X for alignment
        float centerX = imageWidth / 2f;

        // Amount (Large)
        Paint amountPaint = new Paint();
        amountPaint.setColor(Color.parseColor("#C62828"));
        // Slightly smaller amount than the centred layout, for example 97.2 px on a 1080 px wide
        // image.
        amountPaint.setTextSize(imageWidth * 0.09f); // 9%
        amountPaint.setTypeface(Typeface.DEFAULT_BOLD);
        amountPaint.setAntiAlias(true);
        amountPaint.setTextAlign(Paint.Align.CENTER);

        // Details (Smaller)
        Paint detailPaint = new Paint();
        detailPaint.setColor(Color.parseColor("#424242"));
        detailPaint.setTextSize(imageWidth * 0.034f); // 3.4%
        detailPaint.setTypeface(Typeface.DEFAULT);
        detailPaint.setAntiAlias(true);
        detailPaint.setTextAlign(Paint.Align.CENTER);

        // Calculate positions
        float startY = imageHeight * 0.58f;
        // At 1920 px tall, lineSpacing is 105.6. The amount baseline is 1113.6 and the first
        // detail line is 1.4 spacings lower, at 1261.44.
        float lineSpacing = imageHeight * 0.055f;
        float currentY = startY;

        // Draw Amount
        String amount = "₹ " + data.amount;
        canvas.drawText(amount, centerX, currentY, amountPaint);
        currentY += lineSpacing * 1.4f;

        // Only draw details if they exist
        boolean hasDetails = hasAnyDetails(data);
        if (hasDetails) {
            // Draw Details - Only if exists
            if (data.transactionId != null && !data.transactionId.isEmpty()) {
                // Label and value share one centred line joined by a colon, so each present field
                // costs a single lineSpacing rather than two steps.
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
                // Last row, so the cursor is not advanced after it.
                canvas.drawText("Order ID: " + data.orderId, centerX, currentY, detailPaint);
            }
        }

        return resultBitmap;
    }

    /**
     * Overlay payment failed data with proper centered layout
     */
    public Bitmap overlayAmountOnFailBitmap(Object baseImageSource, PaymentFailData data) {

        // Also the target of overlayAmountOnFailImage, overlayAmountOnFailImageFile and
        // overlayAmountOnFailAssetImage, which pass in an already decoded Bitmap or null.
        Bitmap baseImage = null;

        // Handle different input types
        if (baseImageSource instanceof Bitmap) {
            baseImage = (Bitmap) baseImageSource;
        } else if (baseImageSource instanceof Integer) {
            int resourceId = (Integer) baseImageSource;
            Drawable drawable =
                    ContextCompat.getDrawable(context, resourceId);
            baseImage = drawableToBitmap(drawable);
        }

        if (baseImage == null) return null;

        // Create a copy to draw on
        Bitmap resultBitmap = baseImage.copy(Bitmap.Config.ARGB_8888, true);
        // The canvas draws into the mutable copy, so the returned bitmap is new and the source
        // stays unchanged.
        Canvas canvas = new Canvas(resultBitmap);

        // Get image dimensions
        int imageWidth = resultBitmap.getWidth();
        int imageHeight = resultBitmap.getHeight();

        // Calculate center X
        float centerX = imageWidth / 2f;

        // =======================
        // AMOUNT TEXT (LARGE RED)
        // =======================
        Paint amountPaint = new Paint();
        amountPaint.setColor(Color.parseColor("#C62828")); // Red
        amountPaint.setTextSize(imageWidth * 0.08f); // 8% of image width (larger)
        amountPaint.setTypeface(Typeface.DEFAULT_BOLD);
        amountPaint.setAntiAlias(true);
        amountPaint.setTextAlign(Paint.Align.CENTER);
        amountPaint.setShadowLayer(3f, 1f, 1f, Color.parseColor("#30000000"));

        // ===================================
        // LABEL TEXT (Left aligned)
        // ===================================
        Paint labelPaint = new Paint();
        labelPaint.setColor(Color.parseColor("#333333")); // Dark gray
        labelPaint.setTextSize(imageWidth * 0.035f); // 3.5% of image width
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
        labelPaint.setAntiAlias(true);
        // Labels start at detailsLeft and grow rightwards, while values use RIGHT alignment so
        // they end at detailsRight. This gives two columns that meet in the middle of the box.
        labelPaint.setTextAlign(Paint.Align.LEFT);

        // ===================================
        // VALUE TEXT (Right aligned)
        // ===================================
        Paint valuePaint = new Paint();
        valuePaint.setColor(Color.parseColor("#666666")); // Medium gray
        valuePaint.setTextSize(imageWidth * 0.032f); // 3.2% of image width
        valuePaint.setTypeface(Typeface.DEFAULT);
        valuePaint.setAntiAlias(true);
        valuePaint.setTextAlign(Paint.Align.RIGHT);

        // ===================================
        // POSITIONING CALCULATIONS
        // ===================================

        // Amount position (centered)
        float amountY = imageHeight * 0.36f; // 36% from top (adjust based on your background)

        // Details box position
        float detailsStartY = imageHeight * 0.55f; // 55% from top
        // For a 1080x1920 image, detailsStartY is 1056, detailsLeft 86.4, detailsRight 993.6 and
        // lineSpacing 86.4. The amount baseline sits higher, at 36% or 691.2.
        float detailsLeft = imageWidth * 0.08f;    // 8% from left
        float detailsRight = imageWidth * 0.92f;   // 92% from left
        float lineSpacing = imageHeight * 0.045f;  // 4.5% of image height between lines

        // Draw amount (centered)
        String amountText = "₹ " + data.amount;
        canvas.drawText(amountText, centerX, amountY, amountPaint);

        // ===================================
        // TRANSACTION DETAILS BOX
        // ===================================
        // Draw a subtle background for details
        Paint bgPaint = new Paint();
        bgPaint.setColor(Color.parseColor("#FFF8F8"));
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);

        // Calculate box height dynamically based on number of details
        float boxHeight = getDetailsCount(data) * lineSpacing + 30f; // details * lineSpacing + bottom padding

        // The box grows with the number of present rows plus 30 px of padding, and uses fixed
        // pixel margins of 20 px sideways and 30 px above. With four rows at 1080x1920 the box
        // spans 66.4 to 1013.6 horizontally and 1026 to 1431.6 vertically. With no rows it is
        // still drawn, 60 px tall.
        RectF boxRect = new RectF(
                detailsLeft - 20,
                detailsStartY - 30,
                detailsRight + 20,
                detailsStartY + boxHeight
        );
        // The fill is drawn before the border so the stroke stays visible. Both are drawn before
        // any detail text so the text lands on top.
        canvas.drawRoundRect(boxRect, 15f, 15f, bgPaint);

        // Add a subtle border
        Paint borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#FFCDD2"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setAntiAlias(true);
        canvas.drawRoundRect(boxRect, 15f, 15f, borderPaint);

        // ===================================
        // DRAW TRANSACTION DETAILS
        // ===================================
        float currentY = detailsStartY + 20f;

        // Transaction ID
        if (data.transactionId != null && !data.transactionId.isEmpty()) {
            // The label is drawn at the left edge and the value at the right edge on the same
            // baseline. The row order matches getDetailsCount, so the box height fits the rows
            // drawn.
            canvas.drawText("Transaction ID:", detailsLeft, currentY, labelPaint);
            canvas.drawText(data.transactionId, detailsRight, currentY, valuePaint);
            currentY += lineSpacing;
        }

        // Date & Time
        if (data.dateTime != null && !data.dateTime.isEmpty()) {
            canvas.drawText("Date & Time:", detailsLeft, currentY, labelPaint);
            canvas.drawText(data.dateTime, detailsRight, currentY, valuePaint);
            currentY += lineSpacing;
        }

        // Payment ID
        if (data.paymentId != null && !data.paymentId.isEmpty()) {
            canvas.drawText("Payment ID:", detailsLeft, currentY, labelPaint);
            canvas.drawText(data.paymentId, detailsRight, currentY, valuePaint);
            currentY += lineSpacing;
        }

        // Order ID
        if (data.orderId != null && !data.orderId.isEmpty()) {
            canvas.drawText("Order ID:", detailsLeft, currentY, labelPaint);
            // Last row, so no advance.
            canvas.drawText(data.orderId, detailsRight, currentY, valuePaint);
        }

        return resultBitmap;
    }

    /**
     * Version with card-style layout
     */
    public Bitmap overlayAmountOnFailBitmapWithCard(Object baseImageSource, PaymentFailData data) {

        // Source handling matches the other layouts: a Bitmap is used as is, an Integer is treated
        // as a drawable resource id, and anything else yields null.
        Bitmap baseImage = null;

        // Handle different input types
        if (baseImageSource instanceof Bitmap) {
            baseImage = (Bitmap) baseImageSource;
        } else if (baseImageSource instanceof Integer) {
            int resourceId = (Integer) baseImageSource;
            Drawable drawable =
                    ContextCompat.getDrawable(context, resourceId);
            baseImage = drawableToBitmap(drawable);
        }

        if (baseImage == null) return null;

        // Create a copy to draw on
        Bitmap resultBitmap = baseImage.copy(Bitmap.Config.ARGB_8888, true);
        // The canvas draws into the mutable copy, so the returned bitmap is new and the source
        // stays unchanged.
        Canvas canvas = new Canvas(resultBitmap);

        // Get image dimensions
        int imageWidth = resultBitmap.getWidth();
        int imageHeight = resultBitmap.getHeight();

        // Calculate center X
        float centerX = imageWidth / 2f;

        // =======================
        // AMOUNT TEXT (LARGE RED)
        // =======================
        Paint amountPaint = new Paint();
        amountPaint.setColor(Color.parseColor("#B71C1C")); // Darker red for better contrast
        amountPaint.setTextSize(imageWidth * 0.09f); // 9% of image width
        amountPaint.setTypeface(Typeface.DEFAULT_BOLD);
        amountPaint.setAntiAlias(true);
        amountPaint.setTextAlign(Paint.Align.CENTER);

        // Draw amount
        float amountY = imageHeight * 0.36f;
        String amountText = "₹ " + data.amount;
        canvas.drawText(amountText, centerX, amountY, amountPaint);

        // ===================================
        // DETAILS CARD (White background)
        // ===================================
        float cardLeft = imageWidth * 0.06f;
        float cardRight = imageWidth * 0.94f;
        float cardTop = imageHeight * 0.50f;
        // The height is one 5%-of-height step per present detail plus 60 px. For 1920 px with four
        // rows that is 4×96+60 = 444, so the card runs from 960 to 1404.
        float cardHeight = getDetailsCount(data) * (imageHeight * 0.05f) + 60f; // Dynamic height
        float cardBottom = cardTop + cardHeight;

        // Draw card shadow
        Paint shadowPaint = new Paint();
        shadowPaint.setColor(Color.parseColor("#20000000"));
        shadowPaint.setAntiAlias(true);

        // The shadow is the card rectangle shifted 5 px right and down and drawn first. The white
        // card then covers it except along the right and bottom edges.
        RectF shadowRect = new RectF(
                cardLeft + 5, cardTop + 5, cardRight + 5, cardBottom + 5);
        canvas.drawRoundRect(shadowRect, 18f, 18f, shadowPaint);

        // Draw white card
        Paint cardPaint = new Paint();
        cardPaint.setColor(Color.WHITE);
        cardPaint.setAntiAlias(true);

        RectF cardRect = new RectF(
                cardLeft, cardTop, cardRight, cardBottom);
        // Drawn after the shadow and before the border and text; that order is what leaves only
        // the shadow's offset strip visible.
        canvas.drawRoundRect(cardRect, 15f, 15f, cardPaint);

        // Add border
        Paint cardBorderPaint = new Paint();
        cardBorderPaint.setColor(Color.parseColor("#FFCDD2"));
        cardBorderPaint.setStyle(Paint.Style.STROKE);
        cardBorderPaint.setStrokeWidth(1f);
        cardBorderPaint.setAntiAlias(true);
        canvas.drawRoundRect(cardRect, 15f, 15f, cardBorderPaint);

        // ===================================
        // TEXT PAINTS FOR CARD CONTENT
        // ===================================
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

        // ===================================
        // CARD CONTENT POSITIONING
        // ===================================
        float leftPadding = cardLeft + 25f;
        float rightPadding = cardRight - 25f;
        // Rows start 40 px below the card top and step by the same 5% used to size the card. At
        // 1920 px the baselines are 1000, 1096, 1192 and 1288, leaving room before the 1404
        // bottom.
        float currentY = cardTop + 40f;
        float lineSpacing = imageHeight * 0.05f;

        // Draw details in card
        if (data.transactionId != null && !data.transactionId.isEmpty()) {
            canvas.drawText("Transaction ID", leftPadding, currentY, labelPaint);
            // The label is left-aligned 25 px inside the card and the value right-aligned 25 px
            // inside its right edge, on one baseline.
            canvas.drawText(data.transactionId, rightPadding, currentY, dataPaint);
            currentY += lineSpacing;
        }

        if (data.dateTime != null && !data.dateTime.isEmpty()) {
            canvas.drawText("Date & Time", leftPadding, currentY, labelPaint);
            canvas.drawText(data.dateTime, rightPadding, currentY, dataPaint);
            currentY += lineSpacing;
        }

        if (data.paymentId != null && !data.paymentId.isEmpty()) {
            canvas.drawText("Payment ID", leftPadding, currentY, labelPaint);
            canvas.drawText(data.paymentId, rightPadding, currentY, dataPaint);
            currentY += lineSpacing;
        }

        if (data.orderId != null && !data.orderId.isEmpty()) {
            canvas.drawText("Order ID", leftPadding, currentY, labelPaint);
            // Last row, so no advance.
            canvas.drawText(data.orderId, rightPadding, currentY, dataPaint);
        }

        return resultBitmap;
    }

    /**
     * Simple red box version
     */
    public Bitmap overlayAmountOnFailBitmapWithBox(Object baseImageSource, PaymentFailData data) {

        // Source handling matches the other layouts: a Bitmap is used as is, an Integer is treated
        // as a drawable resource id, and anything else yields null.
        Bitmap baseImage = null;

        // Handle different input types
        if (baseImageSource instanceof Bitmap) {
            baseImage = (Bitmap) baseImageSource;
        } else if (baseImageSource instanceof Integer) {
            int resourceId = (Integer) baseImageSource;
            Drawable drawable =
                    ContextCompat.getDrawable(context, resourceId);
            baseImage = drawableToBitmap(drawable);
        }

        if (baseImage == null) return null;

        // Create a copy to draw on
        Bitmap resultBitmap = baseImage.copy(Bitmap.Config.ARGB_8888, true);
        // The canvas draws into the mutable copy, so the returned bitmap is new and the source
        // stays unchanged.
        Canvas canvas = new Canvas(resultBitmap);

        // Get image dimensions
        int imageWidth = resultBitmap.getWidth();
        int imageHeight = resultBitmap.getHeight();

        // Calculate center X
        float centerX = imageWidth / 2f;

        // =======================
        // RED BOX BACKGROUND FOR AMOUNT
        // =======================
        Paint boxPaint = new Paint();
        boxPaint.setColor(Color.parseColor("#FFEBEE")); // Light red background
        boxPaint.setStyle(Paint.Style.FILL);
        boxPaint.setAntiAlias(true);

        Paint borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#F44336")); // Red border
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
        borderPaint.setAntiAlias(true);

        // Calculate box position (centered around boxY, fixed height)
        float boxY = imageHeight * 0.37f;     // Adjust based on your background design
        float boxWidth = imageWidth * 0.7f;   // Adjust based on your background design
        // The box width scales with the image but its height is a fixed 120 px. At 1080x1920 it is
        // centred on y 710.4, giving top 650.4, bottom 770.4, left 162 and right 918.
        float boxHeight = 120f;
        float boxTop = boxY - boxHeight / 2f;
        float boxBottom = boxY + boxHeight / 2f;
        float boxLeft = centerX - boxWidth / 2f;
        float boxRight = centerX + boxWidth / 2f;

        RectF boxRect = new RectF(boxLeft, boxTop, boxRight, boxBottom);
        canvas.drawRoundRect(boxRect, 20f, 20f, boxPaint);
        // The fill is drawn first and the 4 px border second, so the border is not covered by the
        // fill.
        canvas.drawRoundRect(boxRect, 20f, 20f, borderPaint);

        // =======================
        // AMOUNT TEXT
        // =======================
        Paint amountPaint = new Paint();
        amountPaint.setColor(Color.parseColor("#C62828"));
        amountPaint.setTextSize(imageWidth * 0.10f);
        amountPaint.setTypeface(Typeface.DEFAULT_BOLD);
        amountPaint.setAntiAlias(true);
        amountPaint.setTextAlign(Paint.Align.CENTER);

        String amountText = "₹ " + data.amount;
        // The baseline is lowered by a third of the text size so the glyphs sit roughly centred on
        // boxY instead of entirely above it. With a 108 px size the baseline is 710.4+36 = 746.4.
        float amountY = boxY + (amountPaint.getTextSize() / 3);
        canvas.drawText(amountText, centerX, amountY, amountPaint);

        // ===================================
        // TRANSACTION DETAILS (Below box)
        // ===================================
        Paint detailsPaint = new Paint();
        detailsPaint.setColor(Color.parseColor("#424242"));
        detailsPaint.setTextSize(imageWidth * 0.04f);
        detailsPaint.setTypeface(Typeface.DEFAULT);
        detailsPaint.setAntiAlias(true);
        detailsPaint.setTextAlign(Paint.Align.CENTER);

        // Calculate details position below box
        float detailsY = boxBottom + 60f;
        float lineSpacing = 50f;

        // Draw details
        if (data.transactionId != null && !data.transactionId.isEmpty()) {
            canvas.drawText("Transaction ID: " + data.transactionId, centerX, detailsY, detailsPaint);
            detailsY += lineSpacing;
        }

        if (data.dateTime != null && !data.dateTime.isEmpty()) {
            // This layout labels the dateTime field with the shorter text Date rather than Date &
            // Time.
            canvas.drawText("Date: " + data.dateTime, centerX, detailsY, detailsPaint);
            detailsY += lineSpacing;
        }

        if (data.paymentId != null && !data.paymentId.isEmpty()) {
            canvas.drawText("Payment ID: " + data.paymentId, centerX, detailsY, detailsPaint);
            detailsY += lineSpacing;
        }

        if (data.orderId != null && !data.orderId.isEmpty()) {
            canvas.drawText("Order ID: " + data.orderId, centerX, detailsY, detailsPaint);
        }

        return resultBitmap;
    }

    /**
     * Helper method to count number of details to display
     */
    private int getDetailsCount(PaymentFailData data) {
        // Uses the same non-null, non-empty test as the drawing code and counts in the same field
        // order. The two box-sizing layouts depend on this to size their background to the rows
        // actually drawn; the result ranges from 0 to 4.
        int count = 0;
        if (data.transactionId != null && !data.transactionId.isEmpty()) count++;
        if (data.dateTime != null && !data.dateTime.isEmpty()) count++;
        if (data.paymentId != null && !data.paymentId.isEmpty()) count++;
        if (data.orderId != null && !data.orderId.isEmpty()) count++;
        return count;
    }

    /**
     * Helper method to check if any details exist
     */
    private boolean hasAnyDetails(PaymentFailData data) {
        // Gives the same answer as getDetailsCount(data) > 0, but stops at the first present
        // field.
        return (data.transactionId != null && !data.transactionId.isEmpty()) ||
                (data.dateTime != null && !data.dateTime.isEmpty()) ||
                (data.paymentId != null && !data.paymentId.isEmpty()) ||
                (data.orderId != null && !data.orderId.isEmpty());
    }

    /**
     * Overlay on bitmap from file
     */
    public Bitmap overlayAmountOnFailImageFile(String imagePath, PaymentFailData data) {
        // BitmapFactory.decodeFile returns null when the path cannot be read or decoded. The
        // delegate then returns null as well.
        Bitmap baseImage = BitmapFactory.decodeFile(imagePath);
        return overlayAmountOnFailBitmap(baseImage, data);
    }

    /**
     * Overlay on bitmap from assets
     */
    public Bitmap overlayAmountOnFailAssetImage(String assetFileName, PaymentFailData data) {
        // Try-with-resources closes the asset stream even when decoding or drawing fails. Any
        // exception, including a missing asset, is printed and turned into a null result.
        try (InputStream is = context.getAssets().open(assetFileName)) {
            // decodeStream returns null for data it cannot decode, which the delegate passes back
            // as null.
            Bitmap baseImage = BitmapFactory.decodeStream(is);
            return overlayAmountOnFailBitmap(baseImage, data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Helper method to convert drawable to bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // A null drawable gives a null bitmap, which every caller treats as no image.
        if (drawable == null) return null;

        // The bitmap is sized to the drawable's intrinsic dimensions. A drawable with no intrinsic
        // size reports a non-positive width or height, which createBitmap rejects with an
        // exception.
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, otherwise the drawable renders into its default empty
        // bounds and the bitmap stays blank.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    // =======================
    // Data Model Class
    // =======================
    public static class PaymentFailData {
        /**
         * These fields are public and mutable and are read directly by every layout. Any detail
         * field left null or set to an empty string is skipped when drawing.
         */
        public String amount;
        public String transactionId;
        public String dateTime;
        public String paymentId;
        public String orderId;

        /**
         * Only the amount is set, so every layout draws the amount alone; the box and card layouts
         * still draw their empty background.
         */
        public PaymentFailData(String amount) {
            this.amount = amount;
        }

        /**
         * Leaves transactionId and paymentId null, so at most the date/time and order ID rows
         * appear.
         */
        public PaymentFailData(String amount, String dateTime, String orderId) {
            this.amount = amount;
            this.dateTime = dateTime;
            this.orderId = orderId;
        }

        /**
         * Sets all five fields; any of the four detail arguments may be null or empty to omit that
         * row.
         */
        public PaymentFailData(String amount, String transactionId, String dateTime,
                               String paymentId, String orderId) {
            this.amount = amount;
            this.transactionId = transactionId;
            this.dateTime = dateTime;
            this.paymentId = paymentId;
            this.orderId = orderId;
        }
    }
}
