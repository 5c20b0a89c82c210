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

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.InputStream;

/**
 * Draws the amount, a generated QR code and the company and shop names onto a copy of a base
 * image.
 */
public class T2AmazonPayImageOverlay {

    private Context context;

    public T2AmazonPayImageOverlay(Context context) {
        this.context = context;
    }

    public static class PaymentOverlayData {
        public String amount;
        public String qrData;
        public String companyName;
        public String shopName;

        public PaymentOverlayData(String amount, String qrData, String companyName, String shopName) {
            this.amount = amount;
            this.qrData = qrData;
            this.companyName = companyName;
            this.shopName = shopName;
        }
    }

    public Bitmap overlayPaymentDataOnImage(int baseImageResourceId, PaymentOverlayData data) {
        // Load the base PNG image from resources
        Drawable drawable = ContextCompat.getDrawable(context, baseImageResourceId);
        Bitmap baseImage = drawableToBitmap(drawable);

        return overlayPaymentDataOnBitmap(baseImage, data);
    }

    /**
     * Returns null for a null base image. The copy keeps the caller's bitmap unchanged and gives a
     * mutable canvas.
     */
    public Bitmap overlayPaymentDataOnBitmap(Bitmap baseImage, PaymentOverlayData data) {
        if (baseImage == null) {
            return null;
        }

        // Create mutable copy
        Bitmap mutableBitmap = baseImage.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);

        // Get image dimensions
        int width = mutableBitmap.getWidth();
        int height = mutableBitmap.getHeight();

        // Calculate positions for text elements
        float centerX = width / 2f;
        
        // Amount text paint (larger and bold)
        Paint amountPaint = new Paint();
        amountPaint.setColor(Color.BLACK);
        amountPaint.setTextSize(width * 0.12f); // 12% of image width
        amountPaint.setTypeface(Typeface.DEFAULT_BOLD);
        amountPaint.setAntiAlias(true);
        amountPaint.setTextAlign(Paint.Align.CENTER);

        // Company name paint (medium bold)
        Paint companyPaint = new Paint();
        companyPaint.setColor(Color.BLACK);
        companyPaint.setTextSize(width * 0.055f); // 5.5% of image width
        companyPaint.setTypeface(Typeface.DEFAULT_BOLD);
        companyPaint.setAntiAlias(true);
        companyPaint.setTextAlign(Paint.Align.CENTER);

        // Shop name paint (smaller, gray)
        Paint shopPaint = new Paint();
        shopPaint.setColor(Color.parseColor("#555555")); // Dark gray
        shopPaint.setTextSize(width * 0.045f); // 4.5% of image width
        shopPaint.setTypeface(Typeface.DEFAULT);
        shopPaint.setAntiAlias(true);
        shopPaint.setTextAlign(Paint.Align.CENTER);

        // Amount position
        float amountY = height * 0.35f; // Position in upper area

        // Draw amount with rupee symbol
        String amountText = "₹ " + data.amount;
        canvas.drawText(amountText, centerX, amountY, amountPaint);

        // Generate and draw QR code
        int qrSize = (int)(width * 0.4f); // 40% of image width
        Bitmap qrBitmap = generateQRCode(data.qrData, qrSize);

        // If QR generation fails, the company and shop names are skipped too, because they are
        // positioned relative to the QR code.
        if (qrBitmap != null) {
            // Calculate QR code position (center of image, below text)
            float qrX = (width - qrBitmap.getWidth()) / 2f;
            float qrY = height * 0.45f; // Below text elements

            // Draw QR code
            canvas.drawBitmap(qrBitmap, qrX, qrY, null);

            // Text positions below QR code
            float companyY = qrY + qrBitmap.getHeight() + 50f;
            float shopY = companyY + 80f;

            // Draw company name and shop name below QR code
            canvas.drawText(data.companyName, centerX, companyY, companyPaint);
            canvas.drawText(data.shopName, centerX, shopY, shopPaint);
        }

        return mutableBitmap;
    }

    // Alternate layout: company and shop names above the amount, QR code below
    public Bitmap overlayPaymentDataOnBitmapAlternate(Bitmap baseImage, PaymentOverlayData data) {
        if (baseImage == null) {
            return null;
        }

        // Create mutable copy
        Bitmap mutableBitmap = baseImage.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);

        // Get image dimensions
        int width = mutableBitmap.getWidth();
        int height = mutableBitmap.getHeight();

        float centerX = width / 2f;

        // Amount paint
        Paint amountPaint = new Paint();
        amountPaint.setColor(Color.BLACK);
        amountPaint.setTextSize(width * 0.12f);
        amountPaint.setTypeface(Typeface.DEFAULT_BOLD);
        amountPaint.setAntiAlias(true);
        amountPaint.setTextAlign(Paint.Align.CENTER);

        // Company name paint
        Paint companyPaint = new Paint();
        companyPaint.setColor(Color.BLACK);
        companyPaint.setTextSize(width * 0.06f);
        companyPaint.setTypeface(Typeface.DEFAULT_BOLD);
        companyPaint.setAntiAlias(true);
        companyPaint.setTextAlign(Paint.Align.CENTER);

        // Shop name paint
        Paint shopPaint = new Paint();
        shopPaint.setColor(Color.parseColor("#555555"));
        shopPaint.setTextSize(width * 0.045f);
        shopPaint.setTypeface(Typeface.DEFAULT);
        shopPaint.setAntiAlias(true);
        shopPaint.setTextAlign(Paint.Align.CENTER);

        // Calculate positions - amount in middle, company name above it
        float amountY = height * 0.5f; // Amount positioned in middle
        float companyY = height * 0.35f; // Company name above amount
        float shopY = companyY + 80f; // Shop name below company name

        // Draw amount
        String amountText = "₹ " + data.amount;
        canvas.drawText(amountText, centerX, amountY, amountPaint);

        // Draw company and shop names above amount
        canvas.drawText(data.companyName, centerX, companyY, companyPaint);
        canvas.drawText(data.shopName, centerX, shopY, shopPaint);

        // Generate and draw QR code
        int qrSize = (int)(width * 0.45f);
        Bitmap qrBitmap = generateQRCode(data.qrData, qrSize);

        if (qrBitmap != null) {
            // QR code below the text
            float qrX = (width - qrBitmap.getWidth()) / 2f;
            float qrY = Math.max(shopY, amountY) + 60f;

            // Shadow paint
            Paint shadowPaint = new Paint();
            shadowPaint.setColor(Color.parseColor("#E0E0E0"));
            shadowPaint.setStyle(Paint.Style.FILL);

            // White background paint
            Paint bgFillPaint = new Paint();
            bgFillPaint.setColor(Color.WHITE);
            bgFillPaint.setStyle(Paint.Style.FILL);

            float padding = 25f;

            // Draw shadow (slightly offset)
            RectF shadowRect = new RectF(
                    qrX - padding + 3f,
                    qrY - padding + 3f,
                    qrX + qrBitmap.getWidth() + padding + 3f,
                    qrY + qrBitmap.getHeight() + padding + 3f
            );
            canvas.drawRoundRect(shadowRect, 15f, 15f, shadowPaint);

            // Draw white background
            RectF bgRect = new RectF(
                    qrX - padding,
                    qrY - padding,
                    qrX + qrBitmap.getWidth() + padding,
                    qrY + qrBitmap.getHeight() + padding
            );
            canvas.drawRoundRect(bgRect, 15f, 15f, bgFillPaint);

            // Draw QR code on top
            canvas.drawBitmap(qrBitmap, qrX, qrY, null);
        }

        return mutableBitmap;
    }

    public Bitmap overlayPaymentDataOnImageFile(String imagePath, PaymentOverlayData data) {
        // Load the base image from file path
        Bitmap baseImage = BitmapFactory.decodeFile(imagePath);
        return overlayPaymentDataOnBitmap(baseImage, data);
    }

    public Bitmap overlayPaymentDataOnAssetImage(String assetFileName, PaymentOverlayData data) {
        try (InputStream in = context.getAssets().open(assetFileName)) {
            // Load image from assets folder
            Bitmap baseImage = BitmapFactory.decodeStream(in);
            return overlayPaymentDataOnBitmap(baseImage, data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null when encoding fails, as for an empty input. A null input makes ZXing throw
     * NullPointerException, which is not caught here.
     */
    private Bitmap generateQRCode(String data, int size) {
        try {
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(data, BarcodeFormat.QR_CODE, size, size);
            
            // The bitmap uses the matrix size, not the requested size, because ZXing may return a
            // larger matrix when the request is smaller than the code needs.
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // RGB_565 is enough because the output is only black or white and needs no alpha.
            Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    // Calling setPixel for each pixel costs width × height calls. A 400 px code
                    // means 160,000 calls.
                    qrBitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            
            return qrBitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Drawables with no intrinsic size (-1) make createBitmap throw.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) return null;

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
}
