/*
 * Pager adapter over a fixed list of page views. instantiateItem adds the view at the given
 * position to the container and returns it as the page key. isViewFromObject compares by identity,
 * and destroyItem removes the same view again.
 */
package com.ralnodor.driver.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Viewpager适配器
 */
public class MyPageAdapter extends PagerAdapter {

    /**
     * This empty list is replaced by the constructor argument.
     */
    private List<View> views = new ArrayList<View>();

    public MyPageAdapter(List<View> data) {
        this.views = data;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        // Returning the view itself is what lets the identity check in isViewFromObject match it.
        return views.get(position);
    }


}
