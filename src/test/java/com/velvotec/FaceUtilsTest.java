/*
 * Pins the limits of FaceUtils.decodeFace. For each action index from 0 to 5, one value just past
 * the limit must pass with code 0 and that action's text, and one just short must fail with code
 * 9. A null face and index 6 fail too.
 */
package com.velvotec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FaceUtilsTest {

    /**
     * Only pitch, yaw and the mouth value vary; the other arguments stay fixed.
     */
    private static FaceInfo face(float pitch, float yaw, float mouth) {
        return new FaceInfo(60, 0, 50, 50, 1f, pitch, yaw, 0f, 0, mouth, 1);
    }

    private static void assertDecoded(int code, String text, FaceInfo face, int decodeType) {
        Response res = FaceUtils.decodeFace(face, decodeType);
        assertEquals(code, res.getRetCode());
        assertEquals(text, res.getRetData());
    }

    @Test
    public void eachActionPassesOnlyPastItsTruncatedThreshold() {
        // For action 0, a pitch of -12.9 passes while -11.9 fails. For action 2, a yaw of -11.9
        // passes while -10.9 fails.
        assertDecoded(0, "抬头测试通过!", face(-12.9f, 0, 0), 0);
        assertDecoded(9, "测试未通过!", face(-11.9f, 0, 0), 0);
        assertDecoded(0, "低头测试通过!", face(11f, 0, 0), 1);
        assertDecoded(9, "测试未通过!", face(10.9f, 0, 0), 1);
        assertDecoded(0, "左转测试通过!", face(0, -11.9f, 0), 2);
        assertDecoded(9, "测试未通过!", face(0, -10.9f, 0), 2);
        assertDecoded(0, "右转测试通过!", face(0, 8f, 0), 3);
        assertDecoded(9, "测试未通过!", face(0, 7.9f, 0), 3);
        assertDecoded(0, "张嘴测试通过!", face(0, 0, 0.2f), 4);
        assertDecoded(9, "测试未通过!", face(0, 0, 0.199f), 4);
        // Action 5 passes with both pitch and yaw at ±5.9 and fails once either reaches ±6.
        assertDecoded(0, "正面照!", face(-5.9f, 5.9f, 0), 5);
        assertDecoded(9, "测试未通过!", face(0, -6f, 0), 5);
        assertDecoded(9, "测试未通过!", face(6f, 0, 0), 5);
    }

    @Test
    public void noFaceOrUnknownActionFails() {
        assertDecoded(9, "测试未通过!", null, 0);
        // Index 6 fails even when a face is present.
        assertDecoded(9, "测试未通过!", face(0, 0, 0), 6);
    }
}
