/*
 * Collects a passenger's name, ID number, ID type, child flag and phone, and checks them with
 * PlaceOrdersActivity.valid. It then posts them together with the orderId extra. The ID type
 * starts as "idcard" and changes only through the dialog opened by identityChoice. A scan started
 * with request code CAMERA_BACK_CODE fills the name and number through onActivityResult. After a
 * success or a token timeout the loading layout stays in Loading; every other outcome returns it
 * to Success so the form can be used again.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.CommonResponseBean;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.weavey.loading.lib.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Identity of a chartered order's passenger (as AddIdentityInfoActivity, plus a phone row); extra
 * orderId from CharteredActivity.
 */
public class CharteredAddIdentityInfoActivity extends AppCompatActivity {
    TextView txtTitle;
    EditText edtName;
    EditText edtIdNumber;
    TextView txtIdcardScan;
    TextView txtConfirmInfo;
    TextView txtIdentityChoice;
    CheckBox cbxChildren;
    LoadingLayout loadingLayout;
    LinearLayout layout_phone;
    EditText edt_add_idcard_info_phone;

    /**
     * The scan call and onActivityResult must use the same code, or scan results are ignored.
     */
    private static final int CAMERA_BACK_CODE = 4;
    /**
     * This value goes to valid, is sent as idType, and is passed to the dialog as the current
     * choice.
     */
    private String idType = "idcard";

    void back() {
        finish();
    }

    void identityChoice() {
        // The dialog gets the current type and txtIdentityChoice, and it reports the new choice
        // through the listener.
        PlaceOrdersActivity.identityDialog(this, idType, new PlaceOrdersActivity.TypeListener() {
            @Override
            public void on(String type) {
                idType = type;
                // scanning is offered for ID cards only
                txtIdcardScan.setVisibility("idcard".equals(type) ? View.VISIBLE : View.GONE);
            }
        }, txtIdentityChoice);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chartered_add_identity_info);
        ButterKnife.bind(this);
        txtTitle.setText(getResources().getString(R.string.complete_info));
        txtIdcardScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlaceOrdersActivity.scan(CharteredAddIdentityInfoActivity.this, CAMERA_BACK_CODE);
            }
        });
        txtConfirmInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPassangerInfo();
            }
        });
    }

    private void addPassangerInfo() {
        String name = edtName.getText().toString();
        // Spaces are removed from the ID number and the phone, so "11 22 33" is sent as "112233";
        // the name is kept as typed.
        String idNumber = edtIdNumber.getText().toString().replace(" ", "");
        String phone = edt_add_idcard_info_phone.getText().toString().replace(" ", "");
        // When valid rejects the input, no request is made and the loading layout is left
        // unchanged.
        if (!PlaceOrdersActivity.valid(this, name, idNumber, idType, phone, cbxChildren.isChecked())) {
            return;
        }
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> map = new HashMap<>();
        map.put("intercityoederId", getIntent().getStringExtra("orderId"));
        map.put("passagerName", name);
        map.put("idNum", idNumber);
        map.put("idType", idType);
        // The child checkbox is sent as 1 when checked and 0 otherwise.
        map.put("isChild", cbxChildren.isChecked() ? 1 : 0);
        map.put("phone", phone);
        RestClient.builder()
                .url("order/shuntorder/addmessageofpassager")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (bean.getCode().equals("0000")) {
                            // The toast shows the data's text when the server sends data, and msg
                            // otherwise; it uses the application context because the activity
                            // finishes right after.
                            Toast.makeText(getApplication(), bean.getData() != null ? bean.getData().toString() : bean.getMsg(),
                                    Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (bean.getCode().equals("1401")) {
                            // A token timeout is passed to CommonMethod, and the loading state is
                            // not reset here.
                            CommonMethod.tokenTimeOut(CharteredAddIdentityInfoActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(CharteredAddIdentityInfoActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Failure and error only clear the loading state, so the form reappears
                        // with no message.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a result for another request leaves the typed fields as they are.
        if (resultCode == RESULT_OK && requestCode == CAMERA_BACK_CODE && data != null) {
            edtName.setText(data.getStringExtra("name"));
            edtIdNumber.setText(data.getStringExtra("idCard"));
        }
    }
}
