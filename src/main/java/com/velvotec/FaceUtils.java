/*
 * Converts a Bitmap into the ARGB int array FaceSDK expects and grades a FaceInfo against one
 * check chosen by decodeType (0 up, 1 down, 2 left, 3 right, 4 mouth open, 5 frontal). The result
 * is a Response with code 0 for pass.
 */
package com.velvotec;

import android.graphics.Bitmap;

public class FaceUtils {

    public static int[] BmARGB2IntArr(Bitmap bmp) {
        // Pixels are copied row by row with stride equal to the width, so pixel (x, y) sits at
        // index y * width + x.
        int[] intArr = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(intArr, 0, bmp.getWidth(), 0, 0,
                bmp.getWidth(), bmp.getHeight());
        return intArr;
    }

    public static Response decodeFace(FaceInfo face, int decodeType) {
        Response res = new Response();
        // Code 9 is the default result, returned for a null face, an unknown decodeType or an
        // unmet threshold.
        res.setRetCode(9); //未通过
        res.setRetData("测试未通过!");
        if (face != null) {
            switch (decodeType) {
                case 0://抬头
                    // intValue truncates toward zero, e.g. pitch -12.9 becomes -12 and passes,
                    // while -11.9 becomes -11 and fails.
                    if (Double.valueOf(face.fPitch).intValue() <= -12) {
                        res.setRetCode(0);
                        res.setRetData("抬头测试通过!");
                    }
                    break;
                case 1://低头
                    if (Double.valueOf(face.fPitch).intValue() > 10) {
                        res.setRetCode(0);
                        res.setRetData("低头测试通过!");
                    }
                    break;
                case 2://左转
                    if (Double.valueOf(face.fYaw).intValue() <= -11) {
                        res.setRetCode(0);
                        res.setRetData("左转测试通过!");
                    }
                    break;
                case 3://右转
                    if (Double.valueOf(face.fYaw).intValue() >= 8) {
                        res.setRetCode(0);
                        res.setRetData("右转测试通过!");
                    }
                    break;
                case 4://张嘴
                    // Confidence is scaled to a percentage, e.g. 0.25 gives 25 and passes, while
                    // 0.19 gives 19 and fails.
                    if (Double.valueOf(face.fConfMouthOpen * 100).intValue() >= 20) {
                        res.setRetCode(0);
                        res.setRetData("张嘴测试通过!");
                    }
                    break;
                case 5://正脸
                    // After truncation, both yaw and pitch must lie in [-5, 5], so raw values from
                    // -5.99 to 5.99 count as frontal.
                    if ((Double.valueOf(face.fYaw).intValue() >= -5 && Double.valueOf(face.fYaw).intValue() <= 5)
                            && (Double.valueOf(face.fPitch).intValue() <= 5 && Double.valueOf(face.fPitch).intValue() >= -5)) {
                        res.setRetCode(0);
                        res.setRetData("正面照!");
                    }
                    break;
            }
        }
        return res;
    }
}
