/*
 * Connects the upload-data layout to a fragment: the constructor finds each required view by id
 * under source, casts it to the expected widget type and stores it in the target's field. The
 * close icon and the four document panels also get a debounced click listener that hands the
 * clicked view to the target's onViewClicked. Those views are kept in private fields so unbind can
 * detach the listeners later. unbind clears every target field and listener and then the target
 * itself, so it works once; a second call throws IllegalStateException.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class UploadDataFragment_ViewBinding<T extends UploadDataFragment> implements Unbinder {
    /**
     * Null after unbind; that null is the check unbind uses to reject a second call.
     */
    protected T target;

    /**
     * The target's fields are nulled too, so these private copies are what unbind uses to reach
     * the views whose listeners it removes.
     */
    private View viewIvClose;
    private View viewLlIdCardFront;
    private View viewLlIdCardReverse;
    private View viewLlDrivingLicenceFront;
    private View viewLlDrivingLicenceReverse;

    @UiThread
    public UploadDataFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvAuditReason = Utils.findRequiredViewAsType(source, R.id.tv_audit_reason, "field 'mTvAuditReason'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        viewIvClose = view;
        // The debouncing listener drops a second click that arrives before its re-enable step has
        // run on the main thread, so a double tap reaches onViewClicked once; the target tells the
        // five views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlAuditSituation = Utils.findRequiredViewAsType(source, R.id.rl_audit_situation, "field 'mRlAuditSituation'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_id_card_front, "field 'mLlIdCardFront' and method 'onViewClicked'");
        target.mLlIdCardFront = Utils.castView(view, R.id.ll_id_card_front, "field 'mLlIdCardFront'", LinearLayout.class);
        viewLlIdCardFront = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_id_card_reverse, "field 'mLlIdCardReverse' and method 'onViewClicked'");
        target.mLlIdCardReverse = Utils.castView(view, R.id.ll_id_card_reverse, "field 'mLlIdCardReverse'", LinearLayout.class);
        viewLlIdCardReverse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_driving_licence_front, "field 'mLlDrivingLicenceFront' and method 'onViewClicked'");
        target.mLlDrivingLicenceFront = Utils.castView(view, R.id.ll_driving_licence_front, "field 'mLlDrivingLicenceFront'", LinearLayout.class);
        viewLlDrivingLicenceFront = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_driving_licence_reverse, "field 'mLlDrivingLicenceReverse' and method 'onViewClicked'");
        target.mLlDrivingLicenceReverse = Utils.castView(view, R.id.ll_driving_licence_reverse, "field 'mLlDrivingLicenceReverse'", LinearLayout.class);
        viewLlDrivingLicenceReverse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvAuditReason = null;
        target.mIvClose = null;
        target.mRlAuditSituation = null;
        target.mLlIdCardFront = null;
        target.mLlIdCardReverse = null;
        target.mLlDrivingLicenceFront = null;
        target.mLlDrivingLicenceReverse = null;

        // Listeners are removed so the views no longer hold the anonymous listeners, which
        // reference the target fragment.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewLlIdCardFront.setOnClickListener(null);
        viewLlIdCardFront = null;
        viewLlIdCardReverse.setOnClickListener(null);
        viewLlIdCardReverse = null;
        viewLlDrivingLicenceFront.setOnClickListener(null);
        viewLlDrivingLicenceFront = null;
        viewLlDrivingLicenceReverse.setOnClickListener(null);
        viewLlDrivingLicenceReverse = null;

        this.target = null;
    }
}
