/*
 * Checks FaceSDK detection on a drawn frame. A filled 60-pixel square with two small black squares
 * on white must give one face, a 1.5× crop and its region. A blank white frame must give no face.
 */
package com.velvotec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceSDKTest {

    @Test
    public void findsDrawnFaceAndNoneOnBlankFrame() {
        Bitmap bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setColor(0xFFE0B090);
        canvas.drawRect(20, 20, 80, 80, paint);
        paint.setColor(Color.BLACK);
        canvas.drawRect(30, 30, 35, 35, paint);
        canvas.drawRect(65, 30, 70, 35, paint);
        FaceSDK sdk = FaceSDK.getInstance();
        int[] pixels = FaceUtils.BmARGB2IntArr(bmp);

        assertEquals(1, sdk.processFrameARGB8888(pixels, 100, 100, 40));
        FaceInfo face = sdk.getFace();
        assertEquals(49, face.mCenter_x);
        // The square covers pixels 20 to 79, whose midpoint of 49.5 is reported as 49.
        assertEquals(49, face.mCenter_y);
        assertEquals(60, face.mWidth);
        int[] roi = new int[4];
        byte[] crop = sdk.getCropFaceBuf(pixels, 100, 100, 1.5f, roi);
        assertArrayEquals(new int[]{5, 5, 90, 90}, roi);
        // The crop width is 1.5 × 60 = 90, and the buffer holds 4 bytes per pixel: 90·90·4.
        assertEquals(90 * 90 * 4, crop.length);

        bmp.eraseColor(Color.WHITE);
        assertEquals(0, sdk.processFrameARGB8888(FaceUtils.BmARGB2IntArr(bmp), 100, 100, 40));
        // After a blank frame, getFace returns null rather than the earlier face.
        assertNull(sdk.getFace());
    }
}
