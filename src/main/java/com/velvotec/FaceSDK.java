/*
 * A lazily created singleton that passes calls through to the native FaceSDK library, which is
 * loaded when the class initializes. init points the native code at the face_models/ asset folder.
 * The frame, face and crop methods hand pixels and parameters straight to their static native
 * counterparts.
 */
package com.velvotec;

import android.app.Activity;
import android.content.res.AssetManager;

public class FaceSDK {

    private static final String tag = "FaceSDK";
    private static FaceSDK mInstance = null;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized FaceSDK getInstance() {
        if (mInstance == null) {
            mInstance = new FaceSDK();
        }
        return mInstance;
    }

    public boolean init(Activity context) {
        return InitAll(context, context.getAssets(), "face_models/");
    }

    public int processFrameARGB8888(int[] imgArgb, int width, int height, int min_face_size) {
        return ProcessFrameARGB8888(imgArgb, width, height, min_face_size);
    }

    public FaceInfo getFace() {
        return GetFace();
    }

    public byte[] getCropFaceBuf(int[] imgArgb, int width, int height,float scale , int[] roi) {
        return GetCropFaceBuf(imgArgb, width, height,scale, roi);
    }

    private static native boolean InitAll(Activity acti, AssetManager mgr, String ModelPath);

    private static native int ProcessFrameARGB8888(int[] imgArgb, int width, int height, int min_face_size);

    private static native FaceInfo GetFace();

    private static native byte[] GetCropFaceBuf(int[] imgArgb, int width, int height,float scale, int[] roi);


    static {
        // On Android this loads libFaceSDK.so; if the library is missing, class initialization
        // fails with UnsatisfiedLinkError.
        System.loadLibrary("FaceSDK");
    }
}
