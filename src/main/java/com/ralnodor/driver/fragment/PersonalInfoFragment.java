/*
 * Shows the driver's profile from the DriverInfo held by MyApplication and lets the driver replace
 * the head image. Tapping the head row opens the system image picker with request code 0.
 * onActivityResult turns the returned URI into a file path, shows the image, keeps the file and
 * uploads it through the presenter. The presenter answers through setHeadSuccess or showMsg.
 * reRequest("set_head_img") uploads the kept file again.
 */
package com.ralnodor.driver.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralnodor.driver.MyApplication;
import com.ralnodor.driver.R;
import com.ralnodor.driver.common.Constant;
import com.ralnodor.driver.contract.SettingContract;
import com.ralnodor.driver.datasource.bean.DriverInfo;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

// 个人信息界面
public class PersonalInfoFragment extends BaseFragment implements SettingContract.SetUserInfoView {


    @BindView(R.id.iv_user_head)
    CircleImageView mIvUserHead;

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_user_sex)
    TextView mTvUserSex;
    @BindView(R.id.rl_user_head)
    RelativeLayout mRlUserHead;
    @BindView(R.id.rl_updata_info)
    RelativeLayout mRlUpdataInfo;
    Unbinder unbinder;

    private SettingContract.Presenter presenter;
    private DriverInfo userInfo;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_personal_info);
        unbinder = ButterKnife.bind(this, view);
        showUserInfo();
        return view;
    }

    private void showUserInfo() {
        userInfo = MyApplication.getInstance().getDriverInfo();

        mTvUserName.setText(userInfo.getDriver_name());
        mTvCompanyName.setText(userInfo.getCompany_name());
        mTvUserPhone.setText(userInfo.getPhone());
        // getSex() is used as an index into Constant.sex, so it must be within that array's
        // bounds.
        mTvUserSex.setText(Constant.sex[userInfo.getSex()]);
        // 显示头像
        Picasso.with(getActivity()).load(userInfo.getHead_img()).placeholder(R.drawable.icon_left_default_head).into(mIvUserHead);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both rows are bound to this handler, but only the head row has a case, so tapping the update
     * row does nothing here.
     */
    @OnClick({R.id.rl_user_head, R.id.rl_updata_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_head: // 上传头像
                // Request code 0 is the value onActivityResult checks for.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0);
                break;
        }
    }

    @Override
    public void setPresenter(SettingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reRequest(String tag) {
        switch (tag) {
            case "set_head_img":
                presenter.setHeadImg(headFile, getActivity());
                break;
        }
    }

    @Override
    public void setHeadSuccess() {
        showMessage("设置成功");
    }

    @Override
    public void showMsg(String msg, boolean isShow) {
        // Every failure shows the same upload-retry text, whatever msg holds.
        showMessage("设置失败，请尝试重新上传");
    }

    private String imagePath;
    /**
     * Kept so reRequest can resend the same file without picking it again.
     */
    private File headFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a pick with code 0 that returned OK and an Intent. A cancelled pick is
        // ignored.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // The query asks only for the DATA column, so the first row's value is taken as the
            // picked image's file path.
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            imagePath = cursor.getString(columnIndex);
            cursor.close();
            // fit() scales the image to the view's size before the upload starts on the next
            // lines.
            Picasso.with(getActivity()).load(new File(imagePath)).fit().into(mIvUserHead);
            headFile = new File(imagePath);
            presenter.setHeadImg(headFile, getActivity());
        }

    }
}
