/*
 * Binds the views of a MainFragment's layout into its fields, sends clicks on five of them to its
 * onViewClicked, and undoes both in unbind. The constructor looks up each id in the source view
 * and fails at once if a required view is missing or has the wrong type. The five clickable views
 * are also kept here so unbind can detach their listeners. unbind clears the fragment's fields and
 * listeners and then nulls target, so a binding is unbound only once.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * The type parameter lets one binding fill any subclass of MainFragment, since every field write
 * goes through target.
 */
public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor; the fragment's
   * mTvSettingModel is cleared separately.
   */
  private View viewSettingModel;

  private View viewInOrOut;

  private View viewToday;

  private View viewTomorrow;

  private View viewAfterTomorrow;

  @UiThread
  public MainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup searches source's subtree by id. The quoted text names the field in the
    // exception thrown when the view is absent or not a TextView, so a layout without tv_name
    // fails here rather than with a later null.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'mIvStart'", ImageView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    // The untyped View is fetched first because it is needed both for the cast into the field and
    // for attaching the listener below.
    view = Utils.findRequiredView(source, R.id.tv_setting_model, "field 'mTvSettingModel' and method 'onViewClicked'");
    target.mTvSettingModel = Utils.castView(view, R.id.tv_setting_model, "field 'mTvSettingModel'", TextView.class);
    viewSettingModel = view;
    // DebouncingOnClickListener passes a click to doClick only when no earlier click is still
    // pending, so a fast double tap reaches onViewClicked once. All five views share that one
    // handler, which tells them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTodayOrder = Utils.findRequiredViewAsType(source, R.id.tv_today_order, "field 'mTvTodayOrder'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_in_or_out, "field 'mTvInOrOut' and method 'onViewClicked'");
    target.mTvInOrOut = Utils.castView(view, R.id.tv_in_or_out, "field 'mTvInOrOut'", TextView.class);
    viewInOrOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_today, "field 'mIvToday' and method 'onViewClicked'");
    target.mIvToday = Utils.castView(view, R.id.iv_today, "field 'mIvToday'", ImageView.class);
    viewToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tomorrow, "field 'mIvTomorrow' and method 'onViewClicked'");
    target.mIvTomorrow = Utils.castView(view, R.id.iv_tomorrow, "field 'mIvTomorrow'", ImageView.class);
    viewTomorrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_after_tomorrow, "field 'mIvAfterTomorrow' and method 'onViewClicked'");
    target.mIvAfterTomorrow = Utils.castView(view, R.id.iv_after_tomorrow, "field 'mIvAfterTomorrow'", ImageView.class);
    viewAfterTomorrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mLinearCarInfo = Utils.findRequiredViewAsType(source, R.id.linear_car_info, "field 'mLinearCarInfo'", LinearLayout.class);
    target.mTvCarBrank = Utils.findRequiredViewAsType(source, R.id.tv_car_brank, "field 'mTvCarBrank'", TextView.class);
    target.mTvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'mTvCarNo'", TextView.class);
    target.mTvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'mTvCarModel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvName = null;
    target.mIvStart = null;
    target.mTvScore = null;
    target.mTvSettingModel = null;
    target.mTvTodayOrder = null;
    target.mTvDuration = null;
    target.tv_state = null;
    target.mTvInOrOut = null;
    target.mIvToday = null;
    target.mIvTomorrow = null;
    target.mIvAfterTomorrow = null;
    target.mRecyclerView = null;
    target.mTvCompanyName = null;
    target.mLinearCarInfo = null;
    target.mTvCarBrank = null;
    target.mTvCarNo = null;
    target.mTvCarModel = null;

    // Each anonymous listener holds target, so a view that outlives the fragment would keep it
    // reachable unless the listener is removed as well as the field cleared.
    viewSettingModel.setOnClickListener(null);
    viewSettingModel = null;
    viewInOrOut.setOnClickListener(null);
    viewInOrOut = null;
    viewToday.setOnClickListener(null);
    viewToday = null;
    viewTomorrow.setOnClickListener(null);
    viewTomorrow = null;
    viewAfterTomorrow.setOnClickListener(null);
    viewAfterTomorrow = null;

    this.target = null;
  }
}
