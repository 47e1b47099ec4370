/*
 * Draws the image clipped to a rectangle with rounded corners of a fixed 12 px radius, using the
 * view size saved at layout time. The one- and two-argument constructors chain to the
 * three-argument one, and each level calls configureLayer, which switches to a software layer
 * below API 18.
 */
package com.ralnodor.driver.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class CustomRoundAngleImageView extends AppCompatImageView {

    float width, height;

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        configureLayer(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        configureLayer(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configureLayer(context, attrs);
    }

    private void configureLayer(Context context, AttributeSet attrs) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // API 18 以下使用软件绘制
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Saved here for onDraw. Before the first layout both are 0, and no clip is applied.
        width = this.getWidth();
        height = this.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int angle = 12;
        // A view under 12 px wide, or 12 px tall or less, is drawn without clipping.
        if (width >= angle && height > angle) {
            Path path = new Path();
            // Each corner is a quadratic curve whose control point is the square corner, so it
            // bends 12 px in along both edges. The clip must be set before super.onDraw draws the
            // image.
            path.moveTo(angle, 0);
            path.lineTo(width - angle, 0);
            path.quadTo(width, 0, width, angle);
            path.lineTo(width, height - angle);
            path.quadTo(width, height, width - angle, height);
            path.lineTo(angle, height);
            path.quadTo(0, height, 0, height - angle);
            path.lineTo(0, angle);
            path.quadTo(0, 0, angle, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
