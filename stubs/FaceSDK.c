/*
 * Stand-in for the maker's native libFaceSDK, which can't be had. It is no real face detector: it
 * finds the face as the box of pixels unlike the background (pixel 0,0), takes dark pixels inside
 * it as eyes and mouth, and computes head pose and mouth state from where those lie.
 */
#include <jni.h>
#include <stdlib.h>

static int hasFace, left, top, right, bottom, faceCount;
static float yaw, pitch, mouthConf, conf;

static int differs(jint a, jint b) {
    for (int shift = 0; shift <= 16; shift += 8) {
        if (abs(((a >> shift) & 0xff) - ((b >> shift) & 0xff)) > 32) return 1;
    }
    return 0;
}

static int dark(jint p) {
    return (p & 0xff) < 64 && ((p >> 8) & 0xff) < 64 && ((p >> 16) & 0xff) < 64;
}

JNIEXPORT jboolean JNICALL Java_com_velvotec_FaceSDK_InitAll(JNIEnv *env, jclass cls, jobject activity,
                                                             jobject mgr, jstring modelPath) {
    return mgr != NULL && modelPath != NULL;
}

JNIEXPORT jint JNICALL Java_com_velvotec_FaceSDK_ProcessFrameARGB8888(JNIEnv *env, jclass cls, jintArray img,
                                                                      jint width, jint height, jint minFaceSize) {
    jint *px = (*env)->GetIntArrayElements(env, img, NULL);
    int unlike = 0, features = 0, mouthRows = 0;
    long sumX = 0, sumY = 0;
    left = width, top = height, right = -1, bottom = -1;
    for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
            if (differs(px[y * width + x], px[0])) {
                unlike++;
                if (x < left) left = x;
                if (x > right) right = x;
                if (y < top) top = y;
                bottom = y;
            }
        }
    }
    hasFace = right >= 0 && right - left + 1 >= minFaceSize;
    if (hasFace) {
        int w = right - left + 1, h = bottom - top + 1, lowerHalf = top + h / 2;
        float cx = (left + right) / 2.0f, cy = (top + bottom) / 2.0f;
        for (int y = top; y <= bottom; y++) {
            int rowHasFeature = 0;
            for (int x = left; x <= right; x++) {
                jint p = px[y * width + x];
                if (dark(p)) {
                    features++, sumX += x, sumY += y;
                    rowHasFeature = 1;
                }
            }
            if (y >= lowerHalf) mouthRows += rowHasFeature;
        }
        yaw = features ? 90.0f * ((float) sumX / features - cx) / w : 0;
        pitch = features ? 90.0f * ((float) sumY / features - cy) / h : 0;
        mouthConf = (float) mouthRows / (bottom - lowerHalf + 1);
        conf = (float) unlike / (w * h);
        faceCount++;
    }
    (*env)->ReleaseIntArrayElements(env, img, px, JNI_ABORT);
    return hasFace;
}

JNIEXPORT jobject JNICALL Java_com_velvotec_FaceSDK_GetFace(JNIEnv *env, jclass cls) {
    if (!hasFace) return NULL;
    jclass info = (*env)->FindClass(env, "com/velvotec/FaceInfo");
    jmethodID init = (*env)->GetMethodID(env, info, "<init>", "(IIIIFFFFIFI)V");
    return (*env)->NewObject(env, info, init, right - left + 1, 0, (top + bottom) / 2, (left + right) / 2, conf,
                             pitch, yaw, 0.0f, mouthConf >= 0.2f, mouthConf, faceCount);
}

JNIEXPORT jbyteArray JNICALL Java_com_velvotec_FaceSDK_GetCropFaceBuf(JNIEnv *env, jclass cls, jintArray img,
                                                                      jint width, jint height, jfloat scale,
                                                                      jintArray roi) {
    if (!hasFace) return NULL;
    float cx = (left + right + 1) / 2.0f, cy = (top + bottom + 1) / 2.0f;
    float halfW = (right - left + 1) * scale / 2, halfH = (bottom - top + 1) * scale / 2;
    int l = cx - halfW < 0 ? 0 : (int) (cx - halfW), t = cy - halfH < 0 ? 0 : (int) (cy - halfH);
    int r = cx + halfW > width ? width : (int) (cx + halfW), b = cy + halfH > height ? height : (int) (cy + halfH);
    jint box[4] = {l, t, r - l, b - t};
    (*env)->SetIntArrayRegion(env, roi, 0, 4, box);
    jint *px = (*env)->GetIntArrayElements(env, img, NULL);
    jbyteArray crop = (*env)->NewByteArray(env, box[2] * box[3] * 4);
    jbyte *out = (*env)->GetByteArrayElements(env, crop, NULL);
    for (int y = t; y < b; y++) {
        for (int x = l; x < r; x++) {
            jint p = px[y * width + x];
            for (int i = 0; i < 4; i++) *out++ = (jbyte) (p >> (24 - 8 * i));
        }
    }
    (*env)->ReleaseByteArrayElements(env, crop, out - box[2] * box[3] * 4, 0);
    (*env)->ReleaseIntArrayElements(env, img, px, JNI_ABORT);
    return crop;
}
