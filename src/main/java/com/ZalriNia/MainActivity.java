/*
 * Runs a guided face-action check: the activity shows the action it currently asks for, opens the
 * camera when the button is pressed, runs the returned photo through FaceSDK and
 * FaceUtils.decodeFace, shows the verdict as a hint and stores a record through dbHelper.
 * decodeType is the state these steps share, since it indexes the actions array and is also the
 * action code given to decodeFace. Only a pass moves it on. Views are bound by reflection in
 * initControls, which must run after setContentView and before any bound field is used.
 */
package com.ZalriNia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.db.dbHelper;
import com.utils.TranseTools;
import com.velvotec.FaceInfo;
import com.velvotec.FaceSDK;
import com.velvotec.FaceUtils;
import com.velvotec.Response;
import com.view.DrawRectView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends Activity {
    private static final int REQUEST_PHOTO = 1;
    private static final int MIN_FACE_SIZE = 40;

    @InitControls(id = R.id.draw_rect)
    DrawRectView drawRect;
    @InitControls(id = R.id.action)
    TextView action;
    @InitControls(id = R.id.id_no)
    EditText idNo;
    @InitControls(id = R.id.name)
    EditText name;
    @InitControls(id = R.id.take_photo)
    Button takePhoto;

    private dbHelper db;
    private String[] actions;
    /**
     * Starts at 0, so the first prompt is actions[0].
     */
    private int decodeType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initControls();
        // A failed init only shows a hint, and the activity keeps running.
        if (!FaceSDK.getInstance().init(this)) {
            TranseTools.infoHint(this, getString(R.string.init_failed));
        }
        db = new dbHelper(this);
        actions = getResources().getStringArray(R.array.actions);
        action.setText(actions[decodeType]);
        // The guide size is taken from the laid-out width and height on every layout change,
        // because the view has no size yet in onCreate.
        drawRect.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            drawRect.setRect(new int[]{right - left, bottom - top});
            drawRect.invalidate();
        });
        takePhoto.setOnClickListener(v -> startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO));
    }

    /**
     * Binds each field marked with @InitControls to the view with its id.
     */
    private void initControls() {
        // getDeclaredFields sees only fields declared in this class, not inherited ones.
        // Unannotated fields are skipped.
        for (Field field : getClass().getDeclaredFields()) {
            InitControls controls = field.getAnnotation(InitControls.class);
            if (controls != null) {
                try {
                    field.set(this, findViewById(controls.id()));
                } catch (IllegalAccessException e) {
                    // Rethrown unchecked so that onCreate fails outright rather than leaving a
                    // field null.
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unrelated result ends here with no hint and no stored record.
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK) {
            return;
        }
        // "data" is the small Bitmap the camera returns for ACTION_IMAGE_CAPTURE when no output
        // file was given.
        Bitmap photo = data.getParcelableExtra("data");
        drawRect.setImageBitmap(photo);
        int[] pixels = FaceUtils.BmARGB2IntArr(photo);
        FaceSDK sdk = FaceSDK.getInstance();
        // A count above 0 means a face was found. Otherwise face is null, and decodeFace then
        // reports a failure.
        FaceInfo face = sdk.processFrameARGB8888(pixels, photo.getWidth(), photo.getHeight(), MIN_FACE_SIZE) > 0
                ? sdk.getFace() : null;
        Response res = FaceUtils.decodeFace(face, decodeType);
        TranseTools.infoHint(this, res.getRetData());
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // Every accepted photo is recorded, pass or fail, with the action asked and the verdict
        // text.
        db.addUser(idNo.getText().toString(), getString(R.string.source_face), time, actions[decodeType],
                res.getRetData(), name.getText().toString());
        if (res.getRetCode() == 0) {
            // A pass at index 0 moves to 1, and a pass at the last index wraps back to 0. A
            // failure keeps the same action.
            decodeType = (decodeType + 1) % actions.length;
            action.setText(actions[decodeType]);
        }
    }
}
