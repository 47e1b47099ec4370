/*
 * Shows a one-time swipeable intro of full-screen images, then hands over to the login screen.
 * onCreate reads the persisted first-open flag. When the flag is false, the guide is skipped and
 * LoginActivity starts at once. Otherwise the layout is bound and one ImageView per drawable is
 * fed to the pager. Page changes show the enter button only on the last page, and clicking it
 * clears the flag so every later launch takes the skip path.
 */
package com.ralnodor.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnodor.driver.R;
import com.ralnodor.driver.adapter.GuidePageAdapter;
import com.ralnodor.driver.common.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_ad)
    ViewPager mVpAd;
    @BindView(R.id.btn_entel)
    Button mBtnEntel;

    private int[] guideImages;

    private List<View> pageViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SharedPreferencesUtil.getInstance().getFristOpen()) {
            startActivity(new Intent(GuideActivity.this, LoginActivity.class));
            // Finishing removes the guide from the back stack, so Back on the login screen does
            // not return here.
            finish();
        } else {
            //去除标题栏
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            // The no-title feature must be requested before the content view is set, so the call
            // above cannot move below this one.
            setContentView(R.layout.activity_guide);
            ButterKnife.bind(this);

            initViews();
        }
    }

    private void initViews() {
        guideImages = new int[]{
                R.drawable.guide1,
                R.drawable.guide2
        };

        pageViews = new ArrayList<View>();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Builds one page per entry in guideImages, so page index i shows guideImages[i]. The
        // order must hold because onPageSelected compares positions against the array length.
        for (int i = 0, length = guideImages.length; i < length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(mParams);
            imageView.setBackgroundResource(guideImages[i]);
            pageViews.add(imageView);
        }

        mVpAd.setAdapter(new GuidePageAdapter(pageViews));
        mVpAd.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With two images, the button appears only at position 1 and is hidden again on swiping
        // back to position 0.
        if (position == guideImages.length - 1) {
            mBtnEntel.setVisibility(View.VISIBLE);
        } else {
            mBtnEntel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.btn_entel)
    public void onViewClicked() {
        // Writing false here is what makes onCreate skip the guide on every later launch.
        SharedPreferencesUtil.getInstance().persistentFristOpen(false);
        startActivity(new Intent(GuideActivity.this, LoginActivity.class));
        this.finish();
    }
}
