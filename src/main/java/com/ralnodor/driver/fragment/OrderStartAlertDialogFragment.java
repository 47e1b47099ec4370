/*
 * Dialog that takes a photo of a mileage reading for an order, reads the mileage from it, and
 * hands the result to the parent OrderDetailFragment. The fragment tag picks one of two modes,
 * start_pic or end_pic. In either mode the camera button checks permissions and launches the
 * camera. onActivityResult shows the photo and sends it to imageFuzzy, which rejects blurry shots
 * and otherwise passes the image to getTextFromImage, which offers the digit-bearing text it finds
 * in SelectTextDialog. The chosen value lands in editText, whose watcher stores the mileage and
 * enables the finish button. Each network call is registered with Retrofit2CallHelper under the
 * host activity's class name and removed in its callbacks.
 */
package com.ralnodor.driver.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.autonavi.amap.mapcore.FileUtil;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ralnodor.driver.R;
import com.ralnodor.driver.api.ApiConstants;
import com.ralnodor.driver.api.ServiceGenerator;
import com.ralnodor.driver.api.client.UserClient;
import com.ralnodor.driver.common.utils.Base64Utils;
import com.ralnodor.driver.common.utils.CameraUtils;
import com.ralnodor.driver.common.utils.DialogUtils;
import com.ralnodor.driver.common.utils.DigitUtils;
import com.ralnodor.driver.common.utils.ImageTools;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.MD5Utils;
import com.ralnodor.driver.common.utils.PermissionManger;
import com.ralnodor.driver.common.utils.Retrofit2CallHelper;
import com.ralnodor.driver.common.utils.SharedPreferencesUtil;
import com.ralnodor.driver.common.widgets.SelectTextDialog;
import com.ralnodor.driver.datasource.bean.TextFromImageInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be shown with a tag equal to TAG_START_PIC or TAG_END_PIC, since almost every action
 * branches on getTag().
 */
public class OrderStartAlertDialogFragment extends DialogFragment {

    /**
     * 所属Activity的类名，作为Retrofit2CallHelper中登记和移除请求的键
     */
    private String activityClassName = "";
    /**
     * Each tag value also serves as the photo's file name: CameraUtils.startActivityIntent gets
     * the tag, and the result is read from /SRCXPHOTOS/<tag>.jpg on external storage.
     */
    public static final String TAG_START_PIC = "start_pic";
    public static final String TAG_END_PIC = "end_pic";
    /**
     * Static, so every instance shares it, and each newInstance call replaces it for all of them.
     * It keys the persisted start mileage.
     */
    private static String orderId;
    /**
     * Filled by ButterKnife.bind through the generated
     * OrderStartAlertDialogFragment$ViewHolder_ViewBinding. Its fields stay null until
     * onCreateView has run.
     */
    static class ViewHolder {
        @BindView(R.id.tv_finish)
        TextView tv_finish;
        @BindView(R.id.editText)
        EditText editText;
        @BindView(R.id.im_takephoto)
        ImageView im_takephoto;
        @BindView(R.id.iv_close)
        ImageView iv_close;
        @BindView(R.id.linear_load_base)
        LinearLayout mLinearLoad;
        @BindView(R.id.tv_loading)
        TextView mLoadText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private ViewHolder viewHolder;
    /**
     * Stays empty until a start photo comes back from the camera. The finish button needs it to be
     * non-empty and to point to an existing file.
     */
    private String startPicPath = "";
    private String endPicPath = "";

    /**
     * Keeps orderId in the shared static field instead of in fragment arguments; the tag is
     * supplied separately when the dialog is shown.
     */
    public static OrderStartAlertDialogFragment newInstance(String orderId) {
        OrderStartAlertDialogFragment.orderId = orderId;
        return new OrderStartAlertDialogFragment();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_takephoto, container);
        // Back presses and outside touches do not close the dialog. Closing goes through
        // dismiss(), reached from iv_close or the finish button's fallback branch.
        this.setCancelable(false);
        viewHolder = new ViewHolder(view);
        bindListeners(viewHolder);
        // Both photo files are deleted whatever the mode, so the file-exists checks in the finish
        // button only pass for a photo taken after this view was created.
        deleteOldPhotos();
        return view;
    }

    private void deleteOldPhotos() {
        // Captured before any click is possible, so every addCall and remove on
        // Retrofit2CallHelper uses this same key.
        activityClassName = getActivity().getClass().getName();
        ImageTools.deleteAllPhoto(Environment.getExternalStorageDirectory() + "/SRCXPHOTOS/start_pic.jpg");
        ImageTools.deleteAllPhoto(Environment.getExternalStorageDirectory() + "/SRCXPHOTOS/end_pic.jpg");
    }

    private void bindListeners(final ViewHolder holder) {
        // Runs changeButton after every edit, including text set by SelectTextDialog. This keeps
        // the stored mileage and the finish button in step with the field.
        holder.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeButton(holder);
            }
        });
        holder.im_takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paizhao();
            }
        });
        holder.iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The only close control; the dialog is not cancelable.
                    dismiss();
            }
        });
    }


    /**
     * Also hides the loading overlay that the finish button or a pending recognition call may have
     * left showing.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        setLoadingNoTextVisible(false);
    }

    public interface DialogFragmentInterface {
         void sendStartPhotoData();
         void sendEndPhotoData();
    }

    /**
     * In start mode the text goes to OrderDetailFragment.start_mile and is persisted under
     * orderId; end mode reads it back from there to compare. In end mode only
     * OrderDetailFragment.end_mile is updated. Either way the button state follows the text.
     */
    public void changeButton(ViewHolder holder) {
        if (getTag().equals(TAG_START_PIC)) {
            OrderDetailFragment.start_mile = holder.editText.getText().toString();
            SharedPreferencesUtil.getInstance().persistentStartPic(OrderDetailFragment.start_mile, orderId);
            setupFinishButton(OrderDetailFragment.start_mile);
        } else if (getTag().equals(TAG_END_PIC)) {
            OrderDetailFragment.end_mile = holder.editText.getText().toString();
            setupFinishButton(OrderDetailFragment.end_mile);
        }
    }

    /**
     * Asks for CAMERA and WRITE_EXTERNAL_STORAGE, then launches the camera for the current tag
     * with request code 1, the code onActivityResult matches. The retry choice in the blur dialog
     * also calls this.
     */
    public void paizhao() {
        PermissionManger.checkPermission(getActivity(), "", new String[]{
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionManger.HasPermissionListener() {
            @Override
            public void onHasPermission(String permission) {
                // With no tag, nothing is launched.
                if (getTag() != null) {
                    if (getTag().equals(TAG_START_PIC)) {
                        Intent intent = CameraUtils.startActivityIntent(TAG_START_PIC, getActivity());
                        startActivityForResult(intent, 1);
                    } else if (getTag().equals(TAG_END_PIC)) {
                        Intent intent = CameraUtils.startActivityIntent(TAG_END_PIC, getActivity());
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });
    }

    /**
     * An empty or null reading greys out and disables tv_finish. Otherwise the button is enabled
     * and a fresh click listener replaces the previous one, so it is reinstalled on every
     * keystroke with text.
     */
    private void setupFinishButton(String mileage) {
        if (mileage == null || "".equals(mileage)) {
            viewHolder.tv_finish.setClickable(false);
            viewHolder.tv_finish.setBackgroundResource(R.drawable.shape_tv_radius_normal);
        } else {
            viewHolder.tv_finish.setClickable(true);
            viewHolder.tv_finish.setBackgroundResource(R.drawable.shape_tv_radius_selected);
            viewHolder.tv_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Start mode needs the photo file to exist before asking the parent to send.
                    // It then shows loading and disables the button so a second tap does not send
                    // again.
                    if (getTag().equals(TAG_START_PIC)) {
                        if (!TextUtils.isEmpty(startPicPath) && new File(startPicPath).exists()) {
                            ((OrderDetailFragment) getParentFragment()).sendStartPhotoData();
                            setLoadingNoTextVisible(true);
                            viewHolder.tv_finish.setClickable(false);
                        } else {
                            setLoadingNoTextVisible(false);
                            Toast.makeText(getActivity(), "请拍下开始里程表！", Toast.LENGTH_LONG).show();
                        }
                    } else if (getTag().equals(TAG_END_PIC)) {
                        // The start reading persisted by start mode for this orderId is the lower
                        // bound. An empty end field counts as "0". For example, start "12000" and
                        // end "11950" gives 11950 < 12000, so a toast is shown and nothing is
                        // sent.
                        String startMile = SharedPreferencesUtil.getInstance().getStartPic(orderId);
                        String endMile = viewHolder.editText.getText().toString().equals("")?"0":viewHolder.editText.getText().toString();
                        if (Integer.parseInt(endMile) < Integer.parseInt(startMile)) {
                            Toast.makeText(getActivity(), "结束里程必须大于开始里程，请重新输入!", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Only reached once the mileage check passes; the end photo file must also
                        // exist before sendEndPhotoData is called.
                        if (!TextUtils.isEmpty(endPicPath) && new File(endPicPath).exists()) {
                            ((OrderDetailFragment) getParentFragment()).sendEndPhotoData();
                            setLoadingNoTextVisible(true);
                            viewHolder.tv_finish.setClickable(false);
                        } else {
                            setLoadingNoTextVisible(false);
                            Toast.makeText(getActivity(), "请拍下结束里程表！", Toast.LENGTH_LONG).show();
                        }
                    }else {
                        // A tag matching neither mode just closes the dialog.
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Reads the photo file, Base64-encodes it and signs the request with a timestamp in whole
     * seconds. For example, 1234567 ms becomes "1234". The values go as multipart parts to the
     * SERVER_IP_AI service for a blur check.
     */
    public void imageFuzzy(final String imgpath) {
        final String appid = "YOUR_APP_ID";
        final String nonce_str = "";
        final String timeStamp = (System.currentTimeMillis() / 1000) + "";
        final String img64 = Base64Utils.encode(FileUtil.readFileContents(imgpath));
        // The signature covers exactly the values sent in the parts below. It is rebuilt per
        // request because the timestamp changes.
        final String mySign = getSign(appid, timeStamp, nonce_str, img64);
        LogUtil.i("imageFuzzy: nonce_str===================" +
                "\nonActivityResult: time_stamp===================" + timeStamp +
                "\nonActivityResult: sign===================" + mySign +
                "\nonActivityResult: img64===================" + img64 );

        Map<String, RequestBody> paParamsMap = new HashMap<>();
        paParamsMap.put("app_id", RequestBody.create(MediaType.parse("multipart/form-data"), appid));
        paParamsMap.put("time_stamp", RequestBody.create(MediaType.parse("multipart/form-data"), timeStamp));
        paParamsMap.put("nonce_str", RequestBody.create(MediaType.parse("multipart/form-data"), nonce_str));
        paParamsMap.put("sign", RequestBody.create(MediaType.parse("multipart/form-data"), mySign));
        paParamsMap.put("image", RequestBody.create(MediaType.parse("multipart/form-data"), img64));

        UserClient userClient = ServiceGenerator.baseUrlCreateService(getContext(), UserClient.class, ApiConstants.SERVER_IP_AI);
        Call<JsonObject> call = userClient.imageFuzzy(paParamsMap);
        // The overlay shown here stays up through getTextFromImage, which hides it. The blur
        // branch below and the dismiss path are the other places that hide it.
        setLoadingNoTextVisible(true);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Unregisters using the same hashCode string key that addCall used after enqueue.
                Retrofit2CallHelper.getInstance().remove(activityClassName,""+call.hashCode());
                float fuzzy = 0;
                JsonObject body = response.body();
                // Only a body whose ret is 0 is inspected. A null body or any other ret skips the
                // blur test and goes straight to text extraction.
                if (body != null && body.get("ret").getAsInt() == 0) {
                    JsonObject dataBean = body.get("data").getAsJsonObject();
                    if (dataBean != null) {
                        fuzzy = dataBean.get("confidence").getAsFloat();
                        // A confidence of 0.55, for example, exceeds 0.4, so the photo is treated
                        // as blurry and recognition stops. A confidence of 0.3 continues to
                        // getTextFromImage.
                        if (fuzzy > 0.4F) {//模糊图片
                            // The right button retakes the photo through paizhao. The left button
                            // only closes the prompt, leaving the current photo and manual entry.
                            DialogUtils.showTipDialog(getContext(), "提示", "当前照片不够清晰，可能无法识别，是否重新拍摄？", "取消", "重新拍摄",true, new DialogUtils.TipDialogListener() {
                                @Override
                                public void onLeftOnclick(Dialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onRightOnclick(Dialog dialog) {
                                    dialog.dismiss();
                                    paizhao();
                                }
                            });
                            setLoadingNoTextVisible(false);
                            return;
                        }
                    }
                }
                //不是模糊图片就提取图片中的文字
                getTextFromImage(img64);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                LogUtil.e("onFailure:  t========="+t.toString());
                // A failed blur check that was not cancelled still moves on to text extraction, so
                // the check never blocks reading. A cancelled call does nothing further.
                if(!call.isCanceled()) {
                    getTextFromImage(img64);
                    if (getActivity() != null){
                        Retrofit2CallHelper.getInstance().remove(activityClassName, "" + call.hashCode());
                    }
                }
            }
        });
        // Registered right after enqueue, under the activity class name and the call's hashCode.
        // Both callbacks remove it with that same key.
        Retrofit2CallHelper.getInstance().addCall(activityClassName,""+call.hashCode(),call);
    }

    /**
     * Signs and sends the image the same way as imageFuzzy, but does not show loading itself; it
     * relies on the overlay imageFuzzy left visible and hides it on any response.
     */
    public void getTextFromImage(String img64) {
        final String appid = "YOUR_APP_ID";
        final String nonce_str = "";
        final String timeStamp = (System.currentTimeMillis() / 1000) + "";
        final String mySign = getSign(appid, timeStamp, nonce_str, img64);
        LogUtil.i("getTextFromImage: nonce_str===================" +
                "\nonActivityResult: time_stamp===================" + timeStamp +
                "\nonActivityResult: sign===================" + mySign +
                "\nonActivityResult: img64===================" + img64 );
        Map<String, RequestBody> paParamsMap = new HashMap<>();
        paParamsMap.put("app_id", RequestBody.create(MediaType.parse("multipart/form-data"), appid));
        paParamsMap.put("time_stamp", RequestBody.create(MediaType.parse("multipart/form-data"), timeStamp));
        paParamsMap.put("nonce_str", RequestBody.create(MediaType.parse("multipart/form-data"), nonce_str));
        paParamsMap.put("sign", RequestBody.create(MediaType.parse("multipart/form-data"), mySign));
        paParamsMap.put("image", RequestBody.create(MediaType.parse("multipart/form-data"), img64));

        final UserClient userClient = ServiceGenerator.baseUrlCreateService(getContext(), UserClient.class, ApiConstants.SERVER_IP_AI);
        Call<JsonObject> call = userClient.getTextFromImage(paParamsMap);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(activityClassName,""+call.hashCode());
                setLoadingNoTextVisible(false);
                JsonObject body = response.body();
                if (body != null && body.get("ret").getAsInt() == 0) {
                    JsonObject dataBean = body.get("data").getAsJsonObject();
                    if (dataBean != null) {
                        JsonArray item_list = dataBean.get("item_list").getAsJsonArray();
                        // The item_list array is converted by Gson into TextFromImageInfo objects
                        // through a TypeToken for the generic List type.
                        List<TextFromImageInfo> textFromImageInfos = new GsonBuilder().create().fromJson(item_list, new TypeToken<List<TextFromImageInfo>>() {
                        }.getType());
                        if (textFromImageInfos != null && textFromImageInfos.size() > 0) {
                            LogUtil.e("onResponse: textFromImageInfos.size()==============================" + textFromImageInfos.size());
                            List<String> imgText = new ArrayList<>();
                            for (TextFromImageInfo textFromImageInfo : textFromImageInfos) {
                                // Only items containing a digit are offered, reduced by
                                // DigitUtils.getNumbers. An item whose text contains "km" in any
                                // case, such as "KM", gets "km" appended to that result.
                                if (DigitUtils.HasDigit(textFromImageInfo.getItemstring())) {//识别出的结果中有数字
                                    String numbers = DigitUtils.getNumbers(textFromImageInfo.getItemstring());
                                    if (textFromImageInfo.getItemstring().toLowerCase().contains("km")) {
                                        numbers = numbers +"km";
                                    }
                                    imgText.add(numbers);
                                }
                            }
                            // This manual-entry row is always added last, even when no item had
                            // digits, so the dialog lists at least one row whenever the service
                            // returned items.
                            imgText.add("未找到里程，手动输入");
                            SelectTextDialog selectTextDialog = new SelectTextDialog(getActivity(), R.style.custom_dialog);
                            selectTextDialog.setTextClickListener(new SelectTextDialog.ISelectTextListener() {
                                @Override
                                public void getSelectText(String selectText, int position) {
                                    LogUtil.d("getSelectText: text==============================" + selectText);
                                    // Empty selections are ignored. Anything else goes through
                                    // getNumbers again, so the appended "km" is run through the
                                    // same extraction. setText then fires the watcher and
                                    // changeButton.
                                    if (!TextUtils.isEmpty(selectText)) {
                                        //将选择的文字过滤成数字为主
                                        viewHolder.editText.setText(DigitUtils.getNumbers(selectText));
                                    }
                                }
                            });
                            // The dialog is shown first and then given its title and rows.
                            selectTextDialog.show();
                            selectTextDialog.setTitle("请选择正确的里程");
                            selectTextDialog.setData(imgText);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                LogUtil.e("onFailure:  t========="+t.toString());
                // A cancelled call leaves the overlay alone. Otherwise loading is hidden, and the
                // call is unregistered only while the fragment is still attached.
                if(!call.isCanceled()) {
                    setLoadingNoTextVisible(false);
                    if (getActivity() != null) {
                        Retrofit2CallHelper.getInstance().remove(activityClassName, "" + call.hashCode());
                    }
                }
            }
        });
        Retrofit2CallHelper.getInstance().addCall(activityClassName,""+call.hashCode(),call);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("onActivityResult: =================0000000000000000000=============================");
        // 拍照成功返回时
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (getTag().equals(TAG_START_PIC)) {
                LogUtil.d("onActivityResult: ================11111111111111111=======================================");
                CameraUtils.getDrawable(TAG_START_PIC, getContext());
                // The start path is recorded without an existence check here; the finish button's
                // exists check covers a missing file.
                startPicPath = Environment.getExternalStorageDirectory() + "/SRCXPHOTOS/" + TAG_START_PIC + ".jpg";
                viewHolder.im_takephoto.setBackground(Drawable.createFromPath(startPicPath));
                imageFuzzy(startPicPath);
            } else if (getTag().equals(TAG_END_PIC)) {
                // Unlike start mode, the end photo is only recorded, shown and checked when the
                // file is actually present; otherwise the driver is told to take it.
                if (new File(Environment.getExternalStorageDirectory() + "/SRCXPHOTOS/" + TAG_END_PIC + ".jpg").exists()) {
                    CameraUtils.getDrawable(TAG_END_PIC, getContext());
                    endPicPath = Environment.getExternalStorageDirectory() + "/SRCXPHOTOS/" + TAG_END_PIC + ".jpg";
                    viewHolder.im_takephoto.setBackground(Drawable.createFromPath(endPicPath));
                    imageFuzzy(endPicPath);
                } else {
                    Toast.makeText(getActivity(), "请拍下结束里程表！", Toast.LENGTH_LONG).show();
                }
            }
        }
    }



    /**
     * Shows the overlay together with its loading text. Hiding only hides the container, so the
     * text's own visibility carries over to the next show.
     */
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            viewHolder.mLinearLoad.setVisibility(View.VISIBLE);
            viewHolder.mLoadText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mLinearLoad.setVisibility(View.GONE);
        }
    }

    //隐藏加载中那三个字

    public void setLoadingNoTextVisible(boolean visible) {
        // Same overlay as setLoadingVisible but with the text hidden; every loading state set in
        // this class uses this variant.
        if (visible) {
            viewHolder.mLinearLoad.setVisibility(View.VISIBLE);
            viewHolder.mLoadText.setVisibility(View.GONE);
        } else {
            viewHolder.mLinearLoad.setVisibility(View.GONE);
        }

    }

    public void setLoadingText(String text) {
        // Changes only the text; it appears once setLoadingVisible(true) makes it visible.
        viewHolder.mLoadText.setText(text);
    }

    /**
     * 获取签名
     */
    public static String getSign(String appid, String timestamp, String noncestr, String image64) {
        // Builds the string with keys in alphabetical order, app_id, image, nonce_str, time_stamp,
        // and then app_key last. Each value is UTF-8 URL-encoded, and the result is hashed with
        // MD5Utils.MD5. For example, an image "x+y" becomes "image=x%2By", and an empty nonce
        // gives "nonce_str=".
        String text = null;
        try {
            text = String.format("app_id=%s&image=%s&nonce_str=%s&time_stamp=%s&app_key=%s",
                    URLEncoder.encode(appid, "utf-8"),
                    URLEncoder.encode(image64, "utf-8"),
                    URLEncoder.encode(noncestr, "utf-8"),
                    URLEncoder.encode(timestamp, "utf-8"), "YOUR_APP_KEY");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform supports, so URLEncoder does not take this
            // branch in practice.
            e.printStackTrace();
        }
        return MD5Utils.MD5(text);
    }
}
