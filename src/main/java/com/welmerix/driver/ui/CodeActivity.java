/*
 * Shows the driver's QR code. onCreate sets the layout, binds the views and sets the title, then
 * initData posts to user/driver/qrcode with no request fields of its own. On code "0000" the
 * loading layout shows Success and Glide loads the returned image URL into img_code. Any other
 * code shows Empty with the server's message, and failure and error callbacks also show Empty. No
 * reload listener is set, so the request runs once per creation.
 */
package com.welmerix.driver.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.welmerix.driver.R;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.QrcodeBean;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 描述	      二维码展示
 */

public class CodeActivity extends AppCompatActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.img_code)
    ImageView img_code;

    @OnClick(R.id.img_back)
    void back() {
        this.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_activity);
        ButterKnife.bind(this);
        txtTitle.setText("二维码");
        initData();
    }

    private void initData() {
        RestClient.builder()
                .url("user/driver/qrcode")
                .raw(CommonMethod.getParams(null))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        QrcodeBean bean = JSONObject.parseObject(response, QrcodeBean.class);
                        if (bean.getCode().equals("0000")) {
                            // Success is set even when the URL is empty; the image view then keeps
                            // its current content.
                            loadingLayout.setStatus(LoadingLayout.Success);
                            // Glide refuses a load for a destroyed activity, so an answer that
                            // arrives after the screen is gone loads nothing.
                            if (!TextUtils.isEmpty(bean.getData().getQrCodeUrl()) && !isDestroyed()) {
                                Glide.with(CodeActivity.this).load(bean.getData().getQrCodeUrl()).into(img_code);
                            }
                        } else {
                            // The server message is shown as a toast, so the user sees why no code
                            // appears.
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            Toast.makeText(CodeActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Failures here show Empty rather than Error, and no retry path is wired.
                        loadingLayout.setStatus(LoadingLayout.Empty);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Empty);
                    }
                })
                .build()
                .post();
    }

}
