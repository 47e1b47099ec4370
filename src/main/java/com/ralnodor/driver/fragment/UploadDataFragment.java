/*
 * Shows the upload-documents screen: onCreateView inflates the layout and binds seven views, and
 * onDestroyView releases them. Clicks on the close icon and the four document rows are routed to
 * onViewClicked, which switches on the clicked id.
 */
package com.ralnodor.driver.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralnodor.driver.R;

public class UploadDataFragment extends BaseFragment {


    @BindView(R.id.ll_id_card_front)
    LinearLayout mLlIdCardFront;
    @BindView(R.id.ll_id_card_reverse)
    LinearLayout mLlIdCardReverse;
    @BindView(R.id.ll_driving_licence_front)
    LinearLayout mLlDrivingLicenceFront;
    @BindView(R.id.ll_driving_licence_reverse)
    LinearLayout mLlDrivingLicenceReverse;
    /**
     * The audit reason text and its container are bound as fields only, with no click handling.
     */
    @BindView(R.id.tv_audit_reason)
    TextView mTvAuditReason;
    @BindView(R.id.rl_audit_situation)
    RelativeLayout mRlAuditSituation;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = setContentView(inflater, R.layout.fragment_upload_data);
        // unbinder must be set here for onDestroyView to release the views; without it, unbind
        // would be called on a null unbinder.
        unbinder = ButterKnife.bind(this, contentView);

        return contentView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
       unbinder.unbind();
    }

    /**
     * Each id listed here must exist in the layout, because the binding looks it up as required.
     */
    @OnClick({R.id.iv_close, R.id.ll_id_card_front, R.id.ll_id_card_reverse, R.id.ll_driving_licence_front, R.id.ll_driving_licence_reverse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                break;
            case R.id.ll_id_card_front:
                break;
            case R.id.ll_id_card_reverse:
                break;
            case R.id.ll_driving_licence_front:
                break;
            case R.id.ll_driving_licence_reverse:
                break;
            default:
                break;
        }
    }
}
