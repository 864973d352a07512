/*
 * An ImageView that draws its image and then outlines a red, semi-transparent rectangle over it,
 * sized from a width and height pair the caller supplies. The rectangle's position comes only from
 * that pair, not from the view's own measured size.
 */
package com.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class DrawRectView extends ImageView {
    /**
     * Index 0 is the width and index 1 the height; onDraw reads both, so any array passed to
     * setRect needs at least two elements.
     */
    int[] rect = new int[2];

    //存储左右眼的坐标
    Point eyeLeft = new Point();
    Point eyeRight = new Point();
    Paint paint = new Paint();
    public DrawRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        // setColor also sets the alpha to that of the colour, so setAlpha must come after it to
        // keep the transparency.
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.5f);//边框宽度
        //透明度
        paint.setAlpha(100);
        //设置画笔笔触
        PathEffect effects = new CornerPathEffect(5f);
        paint.setPathEffect(effects);
    }

    public int[] getRect() {
        return rect;
    }

    /**
     * Only stores the reference; the rectangle changes on screen only when the view is next
     * redrawn.
     */
    public void setRect(int[] rect) {
        this.rect = rect;
    }

    public Paint getPaint() {
        return paint;
    }

    /**
     * A replacement paint takes the place of the red stroke style set up in the constructor.
     */
    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    /**
     * 重写绘制方法
     * @param canvas
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /*
         * rect 的参数为宽和高
         * 左右各留出宽的 1/10，顶部留出高的 1/10，底边位于顶边 y 坐标的 6 倍处
         */
        //矩形
        int[] rect = getRect();
        int width = rect[0];
        int height = rect[1];
        // For example, width 500 and height 800 give left 50, right 450, top 80 and bottom 480.
        int startX = width / 10;
        int endX = width - startX;
        int startY = height / 10;
        int endY = startY * 6;

        // Drawing after super.onDraw puts the rectangle on top of the image.
        canvas.drawRect(new Rect(startX, startY, endX, endY), paint);

    }

    public Point getEyeLeft() {
        return eyeLeft;
    }

    public void setEyeLeft(Point eyeLeft) {
        this.eyeLeft = eyeLeft;

    }

    public Point getEyeRight() {
        return eyeRight;
    }

    public void setEyeRight(Point eyeRight) {
        this.eyeRight = eyeRight;
    }



}
