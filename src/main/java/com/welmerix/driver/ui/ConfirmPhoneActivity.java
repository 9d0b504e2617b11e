/*
 * Collects an 11-character phone number and asks the server to send a verification code to it.
 * Tapping next checks only the length; getCode then posts the number to user/sms while the loading
 * layout shows progress. A 0000 reply opens GetConfirmCodeActivity with the number, and any other
 * outcome resets the loading layout so the driver can try again.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;
import com.welmerix.driver.bean.CommonResponseBean;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.weavey.loading.lib.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号
 */

public class ConfirmPhoneActivity extends AppCompatActivity{

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_next_step)
    TextView txtNextStep;
    @BindView(R.id.edt_phone_number)
    EditText edtPhoneNumber;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_phone);
        ButterKnife.bind(this);
        // Views must be bound before initListener runs, since it sets listeners on the bound
        // fields.
        initListener();
    }

    private void initListener() {
        // Reload does nothing: this class only switches the layout between Loading and Success,
        // never to a state that would offer reload.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the character count is checked, so any 11 characters pass. A 10-digit
                // entry, for example, gets the toast and no request is sent.
                if(edtPhoneNumber.getText().toString().length() != 11){
                    Toast.makeText(ConfirmPhoneActivity.this,"请输入正确的手机号码！",Toast.LENGTH_SHORT).show();
                }else {
                    getCode();
                }
            }
        });
    }

    private void getCode() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String ,Object> map = new HashMap<>();
        // Unlike the order requests in CommonMuangDialogActivity, this map is serialised with
        // fastjson directly rather than passed through CommonMethod.getParams.
        map.put("type","1");
        map.put("source","4");
        map.put("phone",edtPhoneNumber.getText().toString());
        RestClient.builder()
                .url("user/sms")
                .raw(JSON.toJSONString(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean bean = JSONObject.parseObject(response,CommonResponseBean.class);
                        if(bean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(ConfirmPhoneActivity.this,"获取验证码成功！",Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(ConfirmPhoneActivity.this,GetConfirmCodeActivity.class);
                            intent.putExtra("phoneNumber",edtPhoneNumber.getText().toString());
                            // This screen is not finished, so going back from the code screen
                            // returns here with the number still entered.
                            startActivity(intent);
                        }else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(ConfirmPhoneActivity.this,bean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Network failure and server error only restore the layout, without a
                        // toast, so the driver sees no message and can tap next again.
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .build()
                .post();
    }
}
