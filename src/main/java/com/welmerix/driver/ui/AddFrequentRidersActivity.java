/*
 * Shows a form for adding a frequent rider and sends it to the server. The rider's name, ID number
 * and phone are read from edit fields, and the ID type comes from the shared idType field, which
 * only the selection dialog changes. commitInfo checks the input in a fixed order: name, ID
 * number, the rules for the chosen type, then phone. Only then does it post to
 * "user/common/addcommon", with loadingLayout showing progress until the reply arrives. A "0000"
 * reply closes the screen; any other reply leaves it open.
 */
package com.welmerix.driver.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.ClassesListBean;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.welmerix.driver.utils.CustomDialog;
import com.welmerix.driver.utils.IdCardVerification;
import com.weavey.loading.lib.LoadingLayout;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

/**
 * The fields below are filled by ButterKnife.bind in onCreate, so they are null until then.
 */
@SuppressLint("Registered")
public class AddFrequentRidersActivity extends AppCompatActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_identity_choice)
    TextView txtIdentityChoice;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_id_number)
    EditText edtIdnumber;
    @BindView(R.id.edt_phone_number)
    EditText edtPhoneNumber;
    /**
     * Set to Loading when the request starts and back to Success on every outcome except a "1401"
     * code, which is handed to CommonMethod.tokenTimeOut instead.
     */
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * Starts as "idcard", so ID-card validation applies until the user picks another type; the
     * values used are "idcard", "passport" and "borderCard".
     */
    private String idType = "idcard";

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @OnClick(R.id.txt_commit_info)
    void commitInfo() {
        // Spaces are stripped before the checks, so a field holding only spaces counts as empty
        // and is rejected.
        String name = edtName.getText().toString().replace(" ", "");
        String phone = edtPhoneNumber.getText().toString().replace(" ", "");
        String idNumber = edtIdnumber.getText().toString().replace(" ", "");
        if(!TextUtils.isEmpty(name)){
            if(!TextUtils.isEmpty(idNumber)){
                // A border card needs only a length of five or more: "1234" is rejected and
                // "12345" passes, with no further format check; a passport gets no check beyond
                // being non-empty.
                if(idType.equals("borderCard") && idNumber.length() < 5){
                    Toast.makeText(AddFrequentRidersActivity.this, "证件号码不能少于5位！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (idType.equals("idcard")) {
                    // Starts empty, so if IDCardValidate throws ParseException the comparison
                    // below fails and an empty toast stops the submit.
                    String validateResult = "";
                    try {
                       validateResult = IdCardVerification.IDCardValidate(idNumber);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Any result other than this exact message is shown to the user as the reason
                    // for rejection.
                    if (!"该身份证有效".equals(validateResult)) {
                        Toast.makeText(AddFrequentRidersActivity.this, validateResult,
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                    // Only the length is checked: "138 0000 0000" becomes 11 characters after
                    // space stripping and passes, while 10 or 12 characters show the phone error.
                    if (!"".equals(phone) && phone.length() == 11) {
                        loadingLayout.setStatus(LoadingLayout.Loading);
                        Map<String, Object> map = new HashMap<>();
                        // The name sent here is the field's raw text with spaces kept, while the
                        // emptiness check used the stripped copy; the ID number and phone are sent
                        // stripped.
                        map.put("name", edtName.getText().toString());
                        map.put("idType", idType);
                        map.put("idNum", idNumber);
                        map.put("phone",phone);
                    // The post is asynchronous; the callbacks below are the only place the loading
                    // state is cleared or the screen closed.
                    RestClient.builder()
                            .url("user/common/addcommon")
                            .raw(CommonMethod.getParams(map))
                            .success(new ISuccess() {
                                @Override
                                public void onSuccess(String response) {
                                    ClassesListBean bean = JSONObject.parseObject(response, ClassesListBean.class);
                                    // "0000" ends the flow by closing the screen, so the new rider
                                    // only appears wherever the caller reloads its list.
                                    if (bean.getCode().equals("0000")) {
                                        loadingLayout.setStatus(LoadingLayout.Success);
                                        finish();
                                    } else if (bean.getCode().equals("1401")) {
                                        // The loading state is not reset on this path.
                                        CommonMethod.tokenTimeOut(AddFrequentRidersActivity.this);
                                    } else {
                                        loadingLayout.setStatus(LoadingLayout.Success);
                                        Toast.makeText(AddFrequentRidersActivity.this,bean.getMsg(),Toast.LENGTH_SHORT).show();
                                    }
                                }
                            })
                            .failure(new IFailure() {
                                @Override
                                public void onFailure() {
                                    // Network failures and server errors only clear the loading
                                    // state, with no message, so the user can press submit again.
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

                }else{
                    Toast.makeText(AddFrequentRidersActivity.this,"请输入正确的手机号码！",Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(AddFrequentRidersActivity.this,"证件号码不能为空！",Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(AddFrequentRidersActivity.this,"姓名不能为空！",Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.txt_identity_choice)
    void identityChoice() {
        showIdentityChoiceDialog();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_frequent_riders);
        // Binding must come before initView, which writes to txtTitle and would otherwise hit a
        // null field.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        txtTitle.setText(getResources().getString(R.string.add_frequent_riders));
    }

    /* 选择身份类别 */
    private void showIdentityChoiceDialog() {
        final CustomDialog mdialog = new CustomDialog(this, R.layout.dialog_identity_choice,
                R.style.dialog, Gravity.CENTER);
        RadioButton rdbIdcard = (RadioButton) mdialog.findViewById(R.id.rdb_idcard);
        RadioButton rdbPassport = (RadioButton) mdialog.findViewById(R.id.rdb_passport);
        RadioButton rdbBorder = (RadioButton) mdialog.findViewById(R.id.rdb_border);
        // The radio for the current idType is checked before the listeners are attached, so this
        // pre-selection does not change the label or dismiss the dialog; any value other than
        // "idcard" or "passport" selects the border card.
        if (idType.equals("idcard")) {
            rdbIdcard.setChecked(true);
        } else if (idType.equals("passport")) {
            rdbPassport.setChecked(true);
        } else {
            rdbBorder.setChecked(true);
        }
        // Each listener updates the label and idType only when its button becomes checked, but it
        // dismisses the dialog on every change callback.
        rdbIdcard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    txtIdentityChoice.setText(getResources().getString(R.string.idcard));
                    idType = "idcard";
                }
                mdialog.dismiss();
            }
        });
        rdbPassport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    txtIdentityChoice.setText(getResources().getString(R.string.passport));
                    idType = "passport";
                }
                mdialog.dismiss();
            }
        });
        rdbBorder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // The border card label is a literal string, while the other two types take
                    // their labels from resources.
                    txtIdentityChoice.setText("边民证");
                    idType = "borderCard";
                }
                mdialog.dismiss();
            }
        });
        mdialog.show();
    }

    private void initData() {
    }
}
