/*
 * Holds one detected face's size, centre, angle, confidence, pitch/yaw/roll pose, mouth-open flag
 * and confidence, and face id as public fields; FaceSDK.getFace returns it and
 * FaceUtils.decodeFace reads the pose and mouth values.
 */
package com.velvotec;

public class FaceInfo {
    public int mWidth;
    public int mAngle;
    public int mCenter_y;
    public int mCenter_x;

    public float mConf;

    public float fPitch;
    public float fYaw;
    public float fRoll;

    public int bMouthOpen;
    public float fConfMouthOpen;

    public int nFaceID;

    public FaceInfo(int width, int angle, int center_y, int center_x, float conf, float fpitch, float fyaw, float froll,int bMouthOpen, float fConfMouthOpen,int nFaceID) {
        this.mWidth = width;
        this.mAngle = angle;
        this.mCenter_y = center_y;
        this.mCenter_x = center_x;
        this.mConf = conf;

        this.fPitch = fpitch;
        this.fYaw = fyaw;
        this.fRoll = froll;

        this.bMouthOpen = bMouthOpen;
        this.fConfMouthOpen = fConfMouthOpen;

        this.nFaceID = nFaceID;

    }

    @Override
    public String toString() {
        // The string leaves out bMouthOpen, fConfMouthOpen and nFaceID.
        return "FaceInfo [mWidth=" + mWidth + ", mAngle=" + mAngle + ", mCenter_y=" + mCenter_y + ", mCenter_x="
                + mCenter_x + ", mConf=" + mConf + ", fPitch=" + fPitch + ", fYaw="
                + fYaw + ", fRoll=" + fRoll + "]";
    }
}
