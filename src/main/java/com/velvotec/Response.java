/*
 * Plain holder for decodeFace's verdict; MainActivity reads the code to decide whether to advance,
 * and shows and stores the text.
 */
package com.velvotec;

/**
 * Result of FaceUtils.decodeFace: retCode 0 on a pass, 9 otherwise, and the text to show.
 */
public class Response {
    private int retCode;
    private String retData;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetData() {
        return retData;
    }

    public void setRetData(String retData) {
        this.retData = retData;
    }
}
