/*
 * Stand-in for MagicIndicator's commonnavigator.indicators.LinePagerIndicator. The library is
 * served only from JitPack, which no registry here reaches. It draws a line along the bottom,
 * under the selected title's full width (MODE_MATCH_EDGE).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private int mode = MODE_MATCH_EDGE;
    private View selectedTitle;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
        invalidate();
    }

    @Override
    public void onPageSelected(View selectedTitle) {
        this.selectedTitle = selectedTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selectedTitle != null) {
            canvas.drawRect(selectedTitle.getLeft(), getHeight() - lineHeight, selectedTitle.getRight(), getHeight(), paint);
        }
    }
}
