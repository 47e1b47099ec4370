/*
 * ButterKnife's generated binder for ModelFragment, created by ButterKnife.bind in onCreateView.
 * The constructor finds each required view by id in the inflated layout, stores it into the
 * fragment's package-private field and, for clickable views, installs a listener that forwards to
 * onViewClicked. Each clickable view is also kept in a field of its own so unbind can later remove
 * its listener. unbind nulls the fragment's fields, detaches the listeners, then drops target, and
 * it can run only once.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class ModelFragment_ViewBinding<T extends ModelFragment> implements Unbinder {
  /**
   * Becomes null once unbind finishes; a second unbind then throws.
   */
  protected T target;

  /**
   * These click-view fields exist only so unbind can detach their listeners; nothing else reads
   * them.
   */
  private View viewOrderTypeDaily;

  private View viewOrderTypeRent;

  private View viewCarTypeComfortable;

  private View viewCarTypePriority;

  private View viewCarTypeLuxury;

  private View viewTimeReal;

  private View viewTimeAppointment;

  private View viewAppointmentStart;

  private View viewAppointmentEnd;

  private View viewDestinationArea;

  private View viewDestinationPoint;

  @UiThread
  public ModelFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the text names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_order_type_daily, "field 'mTvOrderTypeDaily' and method 'onViewClicked'");
    // castView checks the found view against TextView and reports the field name if the type does
    // not match.
    target.mTvOrderTypeDaily = Utils.castView(view, R.id.tv_order_type_daily, "field 'mTvOrderTypeDaily'", TextView.class);
    viewOrderTypeDaily = view;
    // ButterKnife's debouncing listener drops a click that comes in right after another one, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_type_rent, "field 'mTvOrderTypeRent' and method 'onViewClicked'");
    target.mTvOrderTypeRent = Utils.castView(view, R.id.tv_order_type_rent, "field 'mTvOrderTypeRent'", TextView.class);
    viewOrderTypeRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_type_comfortable, "field 'mTvCarTypeComfortable' and method 'onViewClicked'");
    target.mTvCarTypeComfortable = Utils.castView(view, R.id.tv_car_type_comfortable, "field 'mTvCarTypeComfortable'", TextView.class);
    viewCarTypeComfortable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_type_priority, "field 'mTvCarTypePriority' and method 'onViewClicked'");
    target.mTvCarTypePriority = Utils.castView(view, R.id.tv_car_type_priority, "field 'mTvCarTypePriority'", TextView.class);
    viewCarTypePriority = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_type_luxury, "field 'mTvCarTypeLuxury' and method 'onViewClicked'");
    target.mTvCarTypeLuxury = Utils.castView(view, R.id.tv_car_type_luxury, "field 'mTvCarTypeLuxury'", TextView.class);
    viewCarTypeLuxury = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_real, "field 'mTvTimeReal' and method 'onViewClicked'");
    target.mTvTimeReal = Utils.castView(view, R.id.tv_time_real, "field 'mTvTimeReal'", TextView.class);
    viewTimeReal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_appointment, "field 'mTvTimeAppointment' and method 'onViewClicked'");
    target.mTvTimeAppointment = Utils.castView(view, R.id.tv_time_appointment, "field 'mTvTimeAppointment'", TextView.class);
    viewTimeAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title and the card are bound without listeners, because onViewClicked has no case for
    // them.
    target.mTvAppointmentTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time_title, "field 'mTvAppointmentTimeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appointment_start, "field 'mTvAppointmentStart' and method 'onViewClicked'");
    target.mTvAppointmentStart = Utils.castView(view, R.id.tv_appointment_start, "field 'mTvAppointmentStart'", TextView.class);
    viewAppointmentStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appointment_end, "field 'mTvAppointmentEnd' and method 'onViewClicked'");
    target.mTvAppointmentEnd = Utils.castView(view, R.id.tv_appointment_end, "field 'mTvAppointmentEnd'", TextView.class);
    viewAppointmentEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCvAppointment = Utils.findRequiredViewAsType(source, R.id.cv_appointment, "field 'mCvAppointment'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_destination_area, "field 'mTvDestinationArea' and method 'onViewClicked'");
    target.mTvDestinationArea = Utils.castView(view, R.id.tv_destination_area, "field 'mTvDestinationArea'", TextView.class);
    viewDestinationArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_destination_point, "field 'mTvDestinationPoint' and method 'onViewClicked'");
    target.mTvDestinationPoint = Utils.castView(view, R.id.tv_destination_point, "field 'mTvDestinationPoint'", TextView.class);
    viewDestinationPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // vMasker is bound as a plain View with no cast and no click listener.
    target.vMasker = Utils.findRequiredView(source, R.id.v_masker, "field 'vMasker'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields releases the views it holds; later code in the fragment that
    // touches them would get null.
    target.mTvOrderTypeDaily = null;
    target.mTvOrderTypeRent = null;
    target.mTvCarTypeComfortable = null;
    target.mTvCarTypePriority = null;
    target.mTvCarTypeLuxury = null;
    target.mTvTimeReal = null;
    target.mTvTimeAppointment = null;
    target.mTvAppointmentTimeTitle = null;
    target.mTvAppointmentStart = null;
    target.mTvAppointmentEnd = null;
    target.mCvAppointment = null;
    target.mTvDestinationArea = null;
    target.mTvDestinationPoint = null;
    target.vMasker = null;

    // Each listener is removed before its view reference is dropped, so the old view no longer
    // calls onViewClicked on this fragment.
    viewOrderTypeDaily.setOnClickListener(null);
    viewOrderTypeDaily = null;
    viewOrderTypeRent.setOnClickListener(null);
    viewOrderTypeRent = null;
    viewCarTypeComfortable.setOnClickListener(null);
    viewCarTypeComfortable = null;
    viewCarTypePriority.setOnClickListener(null);
    viewCarTypePriority = null;
    viewCarTypeLuxury.setOnClickListener(null);
    viewCarTypeLuxury = null;
    viewTimeReal.setOnClickListener(null);
    viewTimeReal = null;
    viewTimeAppointment.setOnClickListener(null);
    viewTimeAppointment = null;
    viewAppointmentStart.setOnClickListener(null);
    viewAppointmentStart = null;
    viewAppointmentEnd.setOnClickListener(null);
    viewAppointmentEnd = null;
    viewDestinationArea.setOnClickListener(null);
    viewDestinationArea = null;
    viewDestinationPoint.setOnClickListener(null);
    viewDestinationPoint = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
