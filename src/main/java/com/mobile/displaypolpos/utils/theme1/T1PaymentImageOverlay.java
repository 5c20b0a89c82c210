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

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.InputStream;

/**
 * Payment Image Overlay Utility with QR Code and Company Info (Shop Name) at Bottom
 * This class handles overlaying payment details (amount, QR code, company info) 
 * on top of payment screen images/backgrounds with proper layout
 */
public class T1PaymentImageOverlay {

    private Context context;

    public T1PaymentImageOverlay(Context context) {
        this.context = context;
    }

    /**
     * Overlay payment data on an image from drawable resources
     * @param baseImageResourceId The drawable resource ID of the base image
     * @param paymentData The payment data containing amount, QR data, company info, and shop name
     * @return Bitmap with overlaid payment details
     */
    public Bitmap overlayPaymentDataOnImage(int baseImageResourceId, PaymentOverlayData paymentData) {
        Drawable baseDrawable = ContextCompat.getDrawable(context, baseImageResourceId);
        Bitmap baseBitmap = drawableToBitmap(baseDrawable);
        return overlayPaymentDataOnBitmap(baseBitmap, paymentData);
    }

    /**
     * Overlay payment data on a base bitmap (can be from drawable, asset, etc.)
     * @param baseBitmap The base bitmap
     * @param paymentData The payment data containing amount, QR data, company info, and shop name
     * @return Bitmap with overlaid payment details
     */
    public Bitmap overlayPaymentDataOnBitmap(Bitmap baseBitmap, PaymentOverlayData paymentData) {
        if (baseBitmap == null) {
            return null;
        }

        // Create a mutable copy of the base image
        Bitmap resultBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(resultBitmap);

        // Get image dimensions
        int width = resultBitmap.getWidth();
        int height = resultBitmap.getHeight();

        // Set up paints with better text sizes and positioning
        float centerX = width / 2f;
        // The amount is 8% of the width, the company name 5.5% and the shop name 4.5%: on a 1080
        // px image that is 86.4, 59.4 and 48.6 px.
        float amountTextSize = width * 0.08f; // 8% of image width for amount
        float companyTextSize = width * 0.055f; // 5.5% for company name
        float shopTextSize = width * 0.045f; // 4.5% for shop name
        
        // Create Paint for the amount
        Paint amountPaint = new Paint();
        amountPaint.setColor(Color.BLACK); // Black color for amount
        amountPaint.setTextSize(amountTextSize);
        amountPaint.setTypeface(Typeface.DEFAULT_BOLD);
        amountPaint.setAntiAlias(true);
        amountPaint.setTextAlign(Paint.Align.CENTER);

        // Create Paint for company name
        Paint companyPaint = new Paint();
        companyPaint.setColor(Color.BLACK); // Black color
        companyPaint.setTextSize(companyTextSize);
        companyPaint.setTypeface(Typeface.DEFAULT_BOLD);
        companyPaint.setAntiAlias(true);
        companyPaint.setTextAlign(Paint.Align.CENTER);

        // Create Paint for shop name
        Paint shopPaint = new Paint();
        shopPaint.setColor(Color.parseColor("#666666")); // Gray color
        shopPaint.setTextSize(shopTextSize);
        shopPaint.setTypeface(Typeface.DEFAULT);
        shopPaint.setAntiAlias(true);
        shopPaint.setTextAlign(Paint.Align.CENTER);

        // Calculate positions - Amount at top, QR in middle, company info at bottom
        float amountYPosition = height * 0.15f; // 15% from top for amount
        // The QR code starts 10% of the height below the amount baseline.
        float qrYPosition = height * 0.25f; // 25% from top for QR code
        
        // Draw the amount
        String amountText = "₹ " + paymentData.amount;
        canvas.drawText(amountText, centerX, amountYPosition, amountPaint);

        // Generate and draw QR Code
        int qrSize = (int) (width * 0.45f); // 45% of image width for QR size
        Bitmap qrBitmap = generateQRCode(paymentData.qrData, qrSize);
        
        // When encoding fails, only the amount is drawn; the company and shop names are drawn only
        // inside this branch.
        if (qrBitmap != null) {
            // Center the QR code horizontally
            float qrX = (width - qrBitmap.getWidth()) / 2f;
            float qrY = qrYPosition;
            
            // Draw QR code background (white rectangle for better readability)
            Paint bgPaint = new Paint();
            bgPaint.setColor(Color.WHITE);
            bgPaint.setStyle(Paint.Style.FILL);
            
            // The white padding adds margin around the code, which helps scanners read it against
            // a busy background.
            float padding = 25f;
            RectF qrBackgroundRect = new RectF(
                qrX - padding, 
                qrY - padding, 
                qrX + qrBitmap.getWidth() + padding, 
                qrY + qrBitmap.getHeight() + padding
            );
            canvas.drawRoundRect(qrBackgroundRect, 15f, 15f, bgPaint);
            
            // Draw the QR code
            canvas.drawBitmap(qrBitmap, qrX, qrY, null);
            
            // Calculate position for company and shop info (below QR code)
            float infoStartY = qrY + qrBitmap.getHeight() + 80f;
            float companyYPosition = infoStartY;
            float shopYPosition = infoStartY + 65f;
            
            // Draw company name
            canvas.drawText(paymentData.companyName, centerX, companyYPosition, companyPaint);
            
            // Draw shop name
            canvas.drawText(paymentData.shopName, centerX, shopYPosition, shopPaint);
            
            // Add a subtle line separator
            Paint linePaint = new Paint();
            linePaint.setColor(Color.parseColor("#E0E0E0"));
            linePaint.setStrokeWidth(2f);
            
            // The separator line is drawn 35 px below the company baseline, between the two text
            // lines.
            float lineY = companyYPosition + 35f;
            float lineWidth = width * 0.3f;
            canvas.drawLine(
                centerX - lineWidth/2, lineY, 
                centerX + lineWidth/2, lineY, 
                linePaint
            );
        }

        return resultBitmap;
    }

    /**
     * Overlay payment data with custom positioning (alternative layout)
     * Amount at top, Company+Shop in middle, QR at bottom
     */
    public Bitmap overlayPaymentDataOnBitmapAlternate(Bitmap baseBitmap, PaymentOverlayData paymentData) {
        if (baseBitmap == null) {
            return null;
        }

        // Create a mutable copy of the base image
        Bitmap resultBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(resultBitmap);

        // Get image dimensions
        int width = resultBitmap.getWidth();
        int height = resultBitmap.getHeight();

        // Set up paints
        float centerX = width / 2f;
        float amountTextSize = width * 0.08f;
        float companyTextSize = width * 0.06f; // Slightly larger than in the default layout
        float shopTextSize = width * 0.045f;
        
        // Create Paints
        Paint amountPaint = new Paint();
        amountPaint.setColor(Color.BLACK);
        amountPaint.setTextSize(amountTextSize);
        amountPaint.setTypeface(Typeface.DEFAULT_BOLD);
        amountPaint.setAntiAlias(true);
        amountPaint.setTextAlign(Paint.Align.CENTER);

        Paint companyPaint = new Paint();
        companyPaint.setColor(Color.BLACK);
        companyPaint.setTextSize(companyTextSize);
        companyPaint.setTypeface(Typeface.DEFAULT_BOLD);
        companyPaint.setAntiAlias(true);
        companyPaint.setTextAlign(Paint.Align.CENTER);

        Paint shopPaint = new Paint();
        shopPaint.setColor(Color.parseColor("#666666"));
        shopPaint.setTextSize(shopTextSize);
        shopPaint.setTypeface(Typeface.DEFAULT);
        shopPaint.setAntiAlias(true);
        shopPaint.setTextAlign(Paint.Align.CENTER);

        // Calculate positions
        float amountYPosition = height * 0.15f; // 15% from top
        float companyYPosition = height * 0.28f; // 28% from top
        // These positions mix a relative start with fixed pixel steps: at a height of 1920 the
        // company line is at 537.6, the shop at 587.6 and the QR code at 647.6.
        float shopYPosition = height * 0.28f + 50f; // Just below company name
        // Nothing limits the QR code to the image height, so on short images it can be cut off at
        // the bottom.
        float qrYPosition = shopYPosition + 60f; // Below shop name
        
        // Draw amount
        String amountText = "₹ " + paymentData.amount;
        canvas.drawText(amountText, centerX, amountYPosition, amountPaint);
        
        // Draw company name
        canvas.drawText(paymentData.companyName, centerX, companyYPosition, companyPaint);
        
        // Draw shop name
        canvas.drawText(paymentData.shopName, centerX, shopYPosition, shopPaint);

        // Generate and draw QR Code
        int qrSize = (int) (width * 0.45f);
        Bitmap qrBitmap = generateQRCode(paymentData.qrData, qrSize);
        
        if (qrBitmap != null) {
            float qrX = (width - qrBitmap.getWidth()) / 2f;
            float qrY = qrYPosition;
            
            // Draw QR background
            Paint bgPaint = new Paint();
            bgPaint.setColor(Color.WHITE);
            bgPaint.setStyle(Paint.Style.FILL);
            
            float padding = 25f;
            RectF qrBackgroundRect = new RectF(
                qrX - padding, 
                qrY - padding, 
                qrX + qrBitmap.getWidth() + padding, 
                qrY + qrBitmap.getHeight() + padding
            );
            canvas.drawRoundRect(qrBackgroundRect, 15f, 15f, bgPaint);
            
            // Draw QR code
            canvas.drawBitmap(qrBitmap, qrX, qrY, null);
        }

        return resultBitmap;
    }

    /**
     * Overlay payment data on an image from file path
     */
    public Bitmap overlayPaymentDataOnImageFile(String imageFilePath, PaymentOverlayData paymentData) {
        Bitmap baseBitmap = BitmapFactory.decodeFile(imageFilePath);
        return overlayPaymentDataOnBitmap(baseBitmap, paymentData);
    }

    /**
     * Overlay payment data on an image from assets folder
     */
    public Bitmap overlayPaymentDataOnAssetImage(String assetFileName, PaymentOverlayData paymentData) {
        try (InputStream in = context.getAssets().open(assetFileName)) {
            Bitmap baseBitmap = BitmapFactory.decodeStream(in);
            return overlayPaymentDataOnBitmap(baseBitmap, paymentData);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Generate QR Code bitmap from string data
     */
    private Bitmap generateQRCode(String data, int size) {
        try {
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            // An empty data string or an invalid size makes encode throw, which leads to a null
            // result. A null data string throws an exception that this catch does not handle.
            BitMatrix bitMatrix = qrCodeWriter.encode(data, BarcodeFormat.QR_CODE, size, size);
            
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // RGB_565 uses half the memory of ARGB_8888 and is enough for a code that is only
            // black and white.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            
            // This sets one pixel per call, which costs width × height calls; at 486 × 486 that is
            // about 236,000 calls.
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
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
     * Payment Overlay Data class to hold all payment information
     */
    public static class PaymentOverlayData {
        public String amount;
        public String qrData;
        public String companyName;
        public String shopName;
        
        /**
         * No field is checked here; the overlay methods rely on all four being non-null.
         */
        public PaymentOverlayData(String amount, String qrData, String companyName, String shopName) {
            this.amount = amount;
            this.qrData = qrData;
            this.companyName = companyName;
            this.shopName = shopName;
        }
    }
}
