/*
 * Hosts the message list screen in a shared layout with a back-arrow toolbar above a content
 * container. onCreate binds the toolbar views, sets the title, places a MessageFragment in
 * main_content, then builds a MessagePresenter from the user repository and that fragment. The
 * presenter is built anew on every onCreate, while the fragment may be one kept from before a
 * recreation.
 */
package com.ralnodor.driver.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.utils.ActivityUtils;
import com.ralnodor.driver.datasource.impl.UserDatasourceImpl;
import com.ralnodor.driver.datasource.respository.UserRespository;
import com.ralnodor.driver.fragment.MessageFragment;
import com.ralnodor.driver.presenter.MessagePresenter;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    private MessageFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commen);
        ButterKnife.bind(this);

        //初始化toolbar
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.mipmap.icon_back_24);
        ab.setDisplayHomeAsUpEnabled(true);
        mToolbarTitle.setText(getResources().getString(R.string.message_title));

        // After a recreation the fragment manager restores the earlier fragment under this tag.
        // Looking it up first avoids adding a second copy, and the same tag is passed when adding.
        fragment = (MessageFragment) getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = new MessageFragment();
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                fragment, R.id.main_content, MessageFragment.class.getSimpleName());
        // Wired before the fragment's view is created, which may already use it.
        UserRespository respository = UserRespository.getInstance(UserDatasourceImpl.getInstance(this));
        new MessagePresenter(respository, fragment);
    }
}
