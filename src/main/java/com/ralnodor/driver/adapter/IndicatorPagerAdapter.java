/*
 * Pager adapter driven by a list of titles. The page count and page titles come from that list.
 * getItemPosition finds a page by matching a TextView's text against the titles and returns
 * POSITION_NONE when the title is gone, so the pager drops that page.
 */
package com.ralnodor.driver.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 以标题列表驱动的ViewPager适配器
 */
public class IndicatorPagerAdapter extends PagerAdapter {
    private List<String> titles;

    public IndicatorPagerAdapter(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null title list gives zero pages.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Assumes each page object is a TextView showing its title; with titles [A, B] and text
        // "B", the result is 1.
        TextView textView = (TextView) object;
        String title = textView.getText().toString();
        int position = titles.indexOf(title);
        return position >= 0 ? position : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
