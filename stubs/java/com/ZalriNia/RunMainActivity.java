/*
 * Not part of the app and not a test: the host's part for the start command. It runs MainActivity
 * under Robolectric and plays the phone and its user. Arguments: the user number, the user name,
 * then image files; for each image it presses the button, answers the camera request with that
 * image as the Bitmap extra "data", and prints the action that was asked and the toast shown.
 */
package com.ZalriNia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class RunMainActivity {
    public static void main(String[] args) {
        // The sandbox loads its own copy of every class, so the arguments cross in a system property.
        System.setProperty("launch.args", String.join("\n", args));
        Result result = new JUnitCore().run(Request.method(Phone.class, "run"));
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Phone {
        @Test
        public void run() {
            String[] args = System.getProperty("launch.args").split("\n");
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.id_no)).setText(args[0]);
            ((EditText) activity.findViewById(R.id.name)).setText(args[1]);
            TextView action = activity.findViewById(R.id.action);
            ShadowActivity phone = shadowOf(activity);
            for (int i = 2; i < args.length; i++) {
                String asked = action.getText().toString();
                activity.findViewById(R.id.take_photo).performClick();
                Intent request = phone.getNextStartedActivityForResult().intent;
                phone.receiveResult(request, Activity.RESULT_OK,
                        new Intent().putExtra("data", BitmapFactory.decodeFile(args[i])));
                System.out.println(args[i] + ": " + asked + " -> " + ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
