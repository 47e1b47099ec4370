/*
 * Sizes an image view from one measured side: with orientation 0 the width from the measure spec
 * is kept and the height is derived, otherwise the height is kept and the width is derived. The
 * factor is the aspect ratio attribute (height divided by width) when it is set, or else the
 * current drawable's intrinsic proportions.
 */
package com.ralnodor.driver.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ralnodor.driver.R;

public class AutoRatioImageview extends AppCompatImageView {

    /**
     * 高宽比，小于0表示未设置
     */
    private float aspectRatio = -1;
    private int orientation = 0;

    public AutoRatioImageview(Context context) {
        super(context);
    }

    public AutoRatioImageview(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoRatioImageView);
        if (a == null) {
            return;
        }

        // A missing ratio leaves -1, which onMeasure reads as unset; a missing orientation leaves
        // 0, which keeps the width.
        aspectRatio = a.getFloat(0, -1);
        orientation = a.getInt(1, 0);
        a.recycle();
    }

    public AutoRatioImageview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes are taken from the specs whatever their mode, so an AT_MOST or UNSPECIFIED spec is
        // used as if it were exact.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        /**
         * 如果没有设置宽高比
         */
        if (aspectRatio < 0) {
            /**
             * 如果没有设置图片
             */
            if (getDrawable() == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                int drawableWidth = getDrawable().getIntrinsicWidth();
                int drawableHeight = getDrawable().getIntrinsicHeight();

                if (orientation == 0) {
                    // Example: width 300 with a 200x100 drawable gives height 300 * 100 / 200 =
                    // 150; integer division drops any fraction.
                    setMeasuredDimension(width, width * drawableHeight / drawableWidth);
                } else {
                    setMeasuredDimension(height * drawableWidth / drawableHeight, height);
                }
            }
        } else {
            /**
             * 如果设置了宽高比
             */
            if (orientation == 0) {
                // Example: width 300 and ratio 0.5 give height 150; in the other branch, height
                // 150 and ratio 0.5 give width 300.
                setMeasuredDimension(width, (int) (width * aspectRatio));
            } else {
                setMeasuredDimension((int) (height / aspectRatio), height);
            }
        }
    }
}
