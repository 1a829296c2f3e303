/*
 * Renders text as QR code bitmaps for display, using ZXing to build a module matrix and copying it
 * pixel by pixel into an ARGB_8888 Bitmap. The simple overload asks for UTF-8 and leaves light
 * modules transparent. The other overload uses the highest error-correction level, paints light
 * modules white and can overlay a logo. That overlay goes through addLogo, which draws the logo
 * centred and shrunk to one fifth of the code's width. Errors lead to a thrown WriterException in
 * the first overload and a null result in the second.
 */
package io.dcloud.youxue.activity.zxing.encoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public final class EncodingHandler {
    /**
     * Opaque black in ARGB form, with alpha 0xff, used for every dark module.
     */
    private static final int BLACK = 0xff000000;

    /**
     * 生成二维码
     *
     * @param str 二维码里面包含的内容
     * @param widthAndHeight 二维码图片大小
     */
    public static Bitmap createQRCode(String str,int widthAndHeight) throws WriterException {
        // Sets UTF-8 as the character set so that non-ASCII content is encoded as UTF-8 bytes.
        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = new MultiFormatWriter().encode(str,
                BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // A new int array starts all zero, and only dark modules are written below, so light
        // modules stay 0, which is fully transparent in ARGB_8888 rather than white.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = BLACK;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // Stride equals width, matching the row-major index y * width + x used to fill the array.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }


    /**
     * 生成二维码
     * */
    public static Bitmap createQRCode(String str, int width, int height,
                                      Bitmap logo)
    {
        try
        {
            // Null or empty content returns null before any encoding is tried.
            if (str == null || "".equals(str))
                return null;

            Map<EncodeHintType, Object> hst = new HashMap<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 设置二维码的容错性
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            // 生成二维矩阵,编码时指定大小,不要生成图片后再进行缩放,这样会模糊导致识别失败
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(str, BarcodeFormat.QR_CODE,
                    width, height, hst);
            // 二维矩阵转为一维像素数组，也就是一直横着排了
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++)
            {
                for (int x = 0; x < width; x++)
                {
                    if (matrix.get(x, y))
                    {
                        // The pixel array is sized from the requested width and height, not from
                        // the matrix, so this loop reads the matrix at the requested coordinates.
                        pixels[y * width + x] = BLACK;
                    } else
                    {
                        // Light modules are painted opaque white here, so this code has a solid
                        // background, unlike the transparent one from the first overload.
                        pixels[y * width + x] = Color.WHITE;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);


            // The logo is only drawn when one is passed; otherwise the plain code is returned.
            if (logo != null && bitmap != null)
            {
                bitmap = addLogo(bitmap, logo);
            }

            return bitmap;
        } catch (WriterException e)
        {
            // An encoding failure is only printed, and control falls through to the null return.
            e.printStackTrace();
        }
        return null;
    }


    /***
     * 在二维码的基础上添加logo
     */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap)
    {
        // A null or zero-sized QR bitmap gives null, while a null or zero-sized logo returns the
        // QR bitmap unchanged.
        if (qrBitmap == null)
        {
            return null;
        }
        if (logoBitmap == null)
        {
            return qrBitmap;
        }
        // 获取图片的宽高
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoBitmapWidth = logoBitmap.getWidth();
        int logoBitmapHeight = logoBitmap.getHeight();
        if (qrBitmapWidth == 0 || qrBitmapHeight == 0)
        {
            return null;
        }
        if (logoBitmapWidth == 0 || logoBitmapHeight == 0)
        {
            return qrBitmap;
        }
        // 缩放比例：logo宽度为二维码宽度的1/5
        float scaleRate = qrBitmapWidth * 1.0f / 5 / logoBitmapWidth;
        // The scale factor is the logo scale: for a 500 px wide code and a 200 px logo, it is 500
        // / 5 / 200 = 0.5.
        Bitmap bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight,
                Bitmap.Config.ARGB_8888);
        try
        {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the centre shrinks everything drawn after this call toward the middle,
            // and leaves the QR image already drawn untouched.
            canvas.scale(scaleRate, scaleRate, qrBitmapWidth / 2,
                    qrBitmapHeight / 2);

            // The offsets are in unscaled coordinates. With a 500 px code and a 200 px logo, left
            // is 150, so the logo spans 150 to 350, and the 0.5 scale about 250 maps that to 200
            // to 300, a centred 100 px logo.
            int left = (qrBitmapWidth - logoBitmapWidth) / 2;
            int top = (qrBitmapHeight - logoBitmapHeight) / 2;
            canvas.drawBitmap(logoBitmap, left, top, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e)
        {
            // Any drawing failure discards the partly drawn bitmap and returns null.
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }
}
