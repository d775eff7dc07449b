/*
 * Image view that draws its drawable as a rounded rectangle. onDraw renders the drawable at its
 * intrinsic size into a bitmap, then stretches that bitmap through a BitmapShader onto a new
 * view-sized bitmap. The result is clipped to corners of radius 15, gets an optional white border
 * of width boarder, and is drawn to the canvas. When there is no drawable, no intrinsic size, or
 * any exception, it falls back to plain ImageView drawing. Each draw that takes the rounded path
 * allocates two new bitmaps.
 */
package com.teldato.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundRectImageView extends AppCompatImageView {

    /**
     * Used only by the resource-based getRoundBitmapByShader; they start at 100 until a measured
     * size is read.
     */
    private int outWidth = 100;
    private int outHeight = 100;

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Border width in pixels; 0 leaves out the border. corner is the fixed radius that onDraw
     * passes on.
     */
    private int boarder = 0;
    private int corner = 15;
    private Paint paint = new Paint();

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable drawable = getDrawable();
        try {
            if (drawable != null) {
                Bitmap b = getBitmapFromDrawable(drawable, getWidth(), getHeight());
                if (b != null) {
                    // If the view has zero width or height, createBitmap throws
                    // IllegalArgumentException, and the catch falls back to super.onDraw.
                    Bitmap roun = getRoundBitmapByShader(b, getWidth(), getHeight(), corner, boarder);
                    Rect src = new Rect(0, 0, roun.getWidth(), roun.getHeight());
                    Rect dis = new Rect(0, 0, getWidth(), getHeight());
                    paint.reset();
                    canvas.drawBitmap(roun, src, dis, paint);
                } else {
                    super.onDraw(canvas);
                }
            } else {
                super.onDraw(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.onDraw(canvas);
        }
    }

    /**
     * Takes effect at the next draw, because this setter does not call invalidate.
     */
    public void setBoarder(int boarder) {
        this.boarder = boarder;
    }

    /**
     * 按drawable的固有宽高绘制出一个bitmap，宽高无效时返回null
     *
     * @param drawable
     */
    public static Bitmap getBitmapFromDrawable(Drawable drawable, int width, int height) {
        int realWidth = drawable.getIntrinsicWidth();
        int realHeight = drawable.getIntrinsicHeight();
        // A drawable without an intrinsic size, such as a ColorDrawable, reports -1 here, so null
        // is returned and onDraw falls back.
        if (realWidth > 0 && realHeight > 0) {
            // Opaque drawables get RGB_565 at 2 bytes per pixel and others get ARGB_8888 at 4, so
            // a 200×100 opaque image takes 40,000 bytes instead of 80,000.
            Bitmap bitmap = Bitmap.createBitmap(realWidth, realHeight, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.draw(canvas);
            return bitmap;
        }
        return null;
    }


    /**
     * 通过BitmapShader获取一个圆角矩形图片
     *
     * @param corner 矩形圆角半径
     */
    public Bitmap getRoundBitmapByShader(Context context, final ImageView view,
                                         int resId, final int corner) {
        // A measured view gives its size at once; before its first measure, the posted read keeps
        // its size for the next call, and this one uses the previous outWidth and outHeight (100
        // by 100 on the first call).
        if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
            outWidth = view.getMeasuredWidth();
            outHeight = view.getMeasuredHeight();
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                outWidth = view.getMeasuredWidth();
                outHeight = view.getMeasuredHeight();
            }
        });
        return
                getRoundBitmapByShader(BitmapFactory.decodeResource(context.getResources(), resId), outWidth, outHeight, corner, 0);
    }

    /**
     * 通过BitmapShader获取一个圆角矩形图片
     *
     * @param outWidth  输出的矩形宽度
     * @param outHeight 输出的矩形高度
     * @param corner    矩形圆角半径
     */
    @SuppressWarnings("WeakerAccess")
    public Bitmap getRoundBitmapByShader(Bitmap bitmap, int outWidth,
                                         int outHeight, int corner, int stroke) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each axis is scaled on its own, so the aspect ratio is not kept. A 400×200 bitmap drawn
        // into a 200×200 output gets 0.5 across and 1.0 down.
        float widthScale = outWidth * 1f / width;
        float heightScale = outHeight * 1f / height;
        Matrix matrix = new Matrix();
        matrix.setScale(widthScale, heightScale);

        Bitmap target = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(target);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // CLAMP repeats the edge pixels for any area the scaled image does not reach.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);

        paint.setAntiAlias(true);
        // The shape is inset by stroke on every side. A 200×200 output with stroke 4 fills the
        // rect from 4,4 to 196,196.
        final RectF rect = new RectF(stroke, stroke, outWidth - stroke,
                outHeight - stroke);
        // drawRoundRect(矩形，圆角X轴，圆角Y轴，paint）
        canvas.drawRoundRect(rect, corner, corner, paint);
        if (stroke > 0) {
            //画边框
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            // The border line is centred on the rect's edge, so half of it (2 px for stroke 4)
            // covers the image and half falls in the inset margin.
            paint.setStrokeWidth(stroke);
            paint.setAntiAlias(true);
            canvas.drawRoundRect(rect, corner, corner, paint);
        }
        return target;
    }
}
