/*
 * Drives MainActivity under Robolectric, building and setting up a fresh activity for each test
 * instance. answerCamera plays a user pressing the button and a camera returning a decoded image
 * file. The tests then check the bound views, the prompt, the latest toast, the stored row and the
 * drawn guide.
 */
package com.ZalriNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;

import com.db.dbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * The Bitmap is sent even with a cancelled result, which the activity must ignore.
     * receiveResult runs onActivityResult before returning, so the asserts that follow see its
     * effects.
     */
    private void answerCamera(int resultCode, String photo) {
        activity.takePhoto.performClick();
        ShadowActivity phone = shadowOf(activity);
        Intent request = phone.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        phone.receiveResult(request, resultCode, new Intent().putExtra("data", BitmapFactory.decodeFile(photo)));
    }

    @Test
    public void startsWithBoundViewsAskingTheFirstAction() {
        assertSame(activity.findViewById(R.id.draw_rect), activity.drawRect);
        assertSame(activity.findViewById(R.id.id_no), activity.idNo);
        assertSame(activity.findViewById(R.id.name), activity.name);
        assertSame(activity.findViewById(R.id.take_photo), activity.takePhoto);
        // The first prompt is actions[0], because decodeType starts at 0.
        assertEquals("抬头", activity.action.getText().toString());
    }

    @Test
    public void photoIsJudgedRecordedAndAPassAsksTheNextAction() {
        activity.idNo.setText("1001");
        activity.name.setText("张三");
        answerCamera(Activity.RESULT_CANCELED, "stubs/photos/look-up.png");
        // A cancelled answer must leave no toast, which shows that no judging took place.
        assertNull(ShadowToast.getTextOfLatestToast());

        answerCamera(Activity.RESULT_OK, "stubs/photos/look-up.png");
        assertEquals("抬头测试通过!", ShadowToast.getTextOfLatestToast());
        // A new dbHelper on the same context reads the row the activity wrote, found by the name
        // typed earlier.
        try (Cursor cursor = new dbHelper(activity).selename("张三")) {
            cursor.moveToFirst();
            assertEquals("1001", cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.IDNO)));
            assertEquals("人脸识别", cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.SOURCE)));
            assertEquals("抬头", cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.TYPE)));
            assertEquals("抬头测试通过!", cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.RESULT)));
            // 19 is the length of a "yyyy-MM-dd HH:mm:ss" timestamp.
            assertEquals(19, cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.TIME)).length());
        }
        // The pass moved the prompt from index 0 to index 1.
        assertEquals("低头", activity.action.getText().toString());

        answerCamera(Activity.RESULT_OK, "stubs/photos/no-face.png");
        assertEquals("测试未通过!", ShadowToast.getTextOfLatestToast());
        // A failed photo still gets a toast, but the prompt stays on the same action.
        assertEquals("低头", activity.action.getText().toString());
    }

    @Test
    public void guideRectangleIsDrawnAtTheLaidOutSize() {
        int width = activity.drawRect.getWidth(), height = activity.drawRect.getHeight();
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        activity.drawRect.draw(new Canvas(bmp));
        // The guide's left edge is a tenth of the width in, its top a tenth of the height down and
        // its bottom six tenths down. For example, a 1000×2000 view gives left 100, top 200 and
        // bottom 1200. Points on all four edges must be drawn, while the centre and the area below
        // must stay transparent, so only an outline is drawn.
        int left = width / 10, top = height / 10, bottom = top * 6;
        assertNotEquals(0, Color.alpha(bmp.getPixel(width / 2, top)));
        assertNotEquals(0, Color.alpha(bmp.getPixel(width / 2, bottom)));
        assertNotEquals(0, Color.alpha(bmp.getPixel(left, (top + bottom) / 2)));
        assertNotEquals(0, Color.alpha(bmp.getPixel(width - left, (top + bottom) / 2)));
        assertEquals(0, Color.alpha(bmp.getPixel(width / 2, (top + bottom) / 2)));
        assertEquals(0, Color.alpha(bmp.getPixel(width / 2, (bottom + height) / 2)));
    }
}
