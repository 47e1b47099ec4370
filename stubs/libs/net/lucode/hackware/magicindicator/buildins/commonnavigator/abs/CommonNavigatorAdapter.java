/*
 * Stand-in for MagicIndicator's commonnavigator.abs.CommonNavigatorAdapter. The library is
 * served only from JitPack, which no registry here reaches.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
