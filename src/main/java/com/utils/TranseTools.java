/*
 * Shows a short Android toast with the given text in the given context.
 */
package com.utils;

import android.content.Context;
import android.widget.Toast;

public class TranseTools {
    //通用弹框
    public static void infoHint(Context context, String content){
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }
}
