/*
 * Stand-in for MagicIndicator's commonnavigator.abs.IPagerTitleView. The library is served only
 * from JitPack, which no registry here reaches.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
