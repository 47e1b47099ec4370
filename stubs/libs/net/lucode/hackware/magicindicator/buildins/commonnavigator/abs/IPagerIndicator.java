/*
 * Stand-in for MagicIndicator's commonnavigator.abs.IPagerIndicator. The library is served only
 * from JitPack, which no registry here reaches. It is told which title view is selected.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {

    void onPageSelected(View selectedTitle);
}
