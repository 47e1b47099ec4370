/*
 * Shows a web page in a WebView under a toolbar with a back arrow. A URL passed in the intent is
 * loaded at once. Without one, fetchWeb asks WebClient for the page by its type, and the
 * datasource checks on the reply choose between an error toast, showPage, fecthToken, or the
 * server's own message. Each request is registered with Retrofit2CallHelper under className while
 * it is in flight and removed in whichever callback ends it.
 */
package com.ralnodor.driver.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralnodor.driver.R;
import com.ralnodor.driver.api.ServiceGenerator;
import com.ralnodor.driver.api.client.WebClient;
import com.ralnodor.driver.common.Constant;
import com.ralnodor.driver.common.utils.DeviceUtils;
import com.ralnodor.driver.common.utils.Retrofit2CallHelper;
import com.ralnodor.driver.common.utils.ToastUtil;
import com.ralnodor.driver.datasource.impl.BaseDatasource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Web page screen. Opened with "key_title" + "key_url" it shows that page; opened with
 * "webview_key" (page type) it asks getWebPage for the page, whose reply "data" carries "title"
 * and either "url" or the page's HTML as "content".
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        //初始化toolbar
        mToolbar.setTitle("");
        // The toolbar's own title is blanked just above, so only mToolbarTitle shows text.
        // getSupportActionBar returns this toolbar only after setSupportActionBar has run.
        setSupportActionBar(mToolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.mipmap.icon_back_24);
        ab.setDisplayHomeAsUpEnabled(true);
        // Links open inside this screen.
        mWebView.setWebViewClient(new WebViewClient());

        // The presence of key_url picks the branch. If it is present, even as an empty string, it
        // is loaded with key_title as the title. If it is absent, fetchWeb runs with the page
        // type, which is 0 when WEBVIEW_KEY is missing.
        String url = getIntent().getStringExtra("key_url");
        if (url != null) {
            mToolbarTitle.setText(getIntent().getStringExtra("key_title"));
            mWebView.loadUrl(url);
        } else {
            fetchWeb(getIntent().getIntExtra(Constant.WEBVIEW_KEY, 0));
        }
    }

    private void fetchWeb(int type) {
        final BaseDatasource datasource = new BaseDatasource();
        // createService attaches AddTokenInterceptor, so this request carries the driver token.
        Call<JsonObject> call = ServiceGenerator.createService(this, WebClient.class).fetchWeb(type);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The hash string is the same key that addCall uses below. Removing it in both
                // callbacks leaves the helper holding only calls that are still running.
                Retrofit2CallHelper.getInstance().remove(className, "" + call.hashCode());
                JsonObject jsonObject = response.body();
                // The checks run in order: no usable body, success, login needed, then any other
                // failure with the server's message.
                if (!datasource.isNotNull(jsonObject)) {
                    ToastUtil.showToast(DeviceUtils.getErrorMsg2());
                } else if (datasource.isSuccess(jsonObject)) {
                    showPage(datasource.getDataJsonObject(jsonObject));
                } else if (datasource.isNeedLogin(jsonObject)) {
                    // Only the token fetch runs here; the page is not requested again afterwards.
                    datasource.fecthToken(WebActivity.this);
                } else {
                    ToastUtil.showToast(datasource.getMessage(jsonObject));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, "" + call.hashCode());
                // A cancelled call ends without a toast.
                if (!call.isCanceled()) {
                        ToastUtil.showToast(DeviceUtils.getErrorMsg());
                }
            }
        });
        // onCreate runs on the main thread and callbacks are posted to the main looper, so neither
        // callback can run before this add, and remove always follows it.
        Retrofit2CallHelper.getInstance().addCall(className, "" + call.hashCode(), call);
    }

    private void showPage(JsonObject data) {
        mToolbarTitle.setText(getString(data, "title"));
        String url = getString(data, "url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            // This branch runs when url is missing or empty. A missing content gives a blank page.
            // With a null base URL, relative links in the HTML have nothing to resolve against.
            mWebView.loadDataWithBaseURL(null, getString(data, "content"), "text/html", "utf-8", null);
        }
    }

    private String getString(JsonObject data, String key) {
        JsonElement element = data.get(key);
        // Missing keys and JSON null both become "", so setText and TextUtils.isEmpty never
        // receive null.
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
