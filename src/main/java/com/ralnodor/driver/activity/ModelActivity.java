/*
 * Hosts the model-setting screen. It fills the shared toolbar with a title and a visible
 * right-hand confirm text, places a ModelFragment in the main content area, and builds a
 * SetModelPresenter over the driver repository and that fragment. Both the confirm text and the
 * back key defer to the fragment, which decides what confirming does and whether back is consumed.
 * onCreate and onResume each record this class name on the driver datasource instance.
 */
package com.ralnodor.driver.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.utils.ActivityUtils;
import com.ralnodor.driver.datasource.impl.DriverDatasourceImpl;
import com.ralnodor.driver.datasource.respository.DriverRespository;
import com.ralnodor.driver.fragment.ModelFragment;
import com.ralnodor.driver.presenter.SetModelPresenter;

public class ModelActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;

    private ModelFragment modelFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commen);
        ButterKnife.bind(this);
        // Blanks the toolbar's own title before it becomes the action bar, so the only title shown
        // is the one set on mToolbarTitle.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbarTitle.setText(getResources().getString(R.string.model_title));
        mTvToolbarRight.setText(getResources().getString(R.string.model_confirm));
        mTvToolbarRight.setVisibility(View.VISIBLE);
        // The lookup uses the same tag the fragment is added with below, so a fragment the
        // FragmentManager restored after recreation is reused rather than replaced by a fresh
        // instance.
        modelFragment = (ModelFragment) getSupportFragmentManager().findFragmentByTag(ModelFragment.class.getSimpleName());
        if (modelFragment == null) {
            modelFragment = new ModelFragment();
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), modelFragment, R.id.main_content, ModelFragment.class
                .getSimpleName());
        DriverRespository driverRespository = DriverRespository.getInstance(DriverDatasourceImpl.getInstance(this));
        // The presenter is not kept in a field; its constructor receives the repository and the
        // fragment it drives.
        new SetModelPresenter(driverRespository, modelFragment);
        DriverDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is set again on each resume, so if another screen has called setClassName on the
        // same instance in the meantime, this activity's name is recorded once more.
        DriverDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first closes an open time picker; otherwise super.onKeyDown tracks it and the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && modelFragment.back()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked() {
        // Confirming is left entirely to the fragment; the activity keeps no state of its own
        // about the chosen model.
        modelFragment.confirm();
    }
}
