/*
 * Records a passenger's identity for an order and then marks that passenger as aboard. The order
 * id and a phone tail number come from the launching intent, and the name and ID number can be
 * pre-filled from extras or from an ID-card scan returned by CameraActivity. When confirm is
 * pressed, addPassangerInfo validates the input and posts it; only a "0000" reply leads on to
 * setPassangerOnStatus. That second request plays a spoken greeting with the tail number and
 * closes the screen. idType is shared between the selection dialog, which sets it, and the
 * validation, which reads it.
 */
package com.welmerix.driver.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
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
import com.welmerix.driver.bean.CommonResponseBean;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.welmerix.driver.utils.CustomDialog;
import com.welmerix.driver.utils.IdCardVerification;
import com.welmerix.driver.utils.baiduai.ui.camera.CameraActivity;
import com.welmerix.driver.utils.file.FileUtil;
import com.welmerix.driver.utils.voice.SyntheticVoice;
import com.weavey.loading.lib.LoadingLayout;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("Registered")
public class AddIdentityInfoActivity extends AppCompatActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_identity_choice)
    TextView txtIdentityChoice;
    @BindView(R.id.edt_add_idcard_info_name)
    EditText edtName;
    @BindView(R.id.edt_add_idcard_info_number)
    EditText edtIdNumber;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.txt_add_idcard_info_scan)
    TextView txtIdcardScan;
    @BindView(R.id.cbx_children)
    CheckBox cbxChildren;
    @BindView(R.id.txt_comfirm_info)
    TextView txtConfirmInfo;

    /**
     * Request code for the scan; onActivityResult reads a result only when it carries this code.
     */
    private static final int CAMERA_BACK_CODE = 4;

    /**
     * Starts as "idcard", so ID-card validation and the scan button apply until another type is
     * chosen.
     */
    private String idType = "idcard";
    private String orderId;
    private String infoId;
    /**
     * Taken from the "phoneNumber" extra and only used inside the spoken greeting after boarding.
     */
    private String tailNumber;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @OnClick(R.id.txt_identity_choice)
    void identityChoice() {
        showIdentityChoiceDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_identity_info);
        ButterKnife.bind(this);
        txtTitle.setText(getResources().getString(R.string.complete_info));

        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        tailNumber = intent.getStringExtra("phoneNumber");
        initData();
        initListener();
    }

    private void initListener() {
        txtIdcardScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scan result comes back through onActivityResult and overwrites the name and
                // ID fields.
                Intent intent = new Intent(AddIdentityInfoActivity.this, CameraActivity.class);
                intent.putExtra("outputFilePath", FileUtil.getSaveFile(AddIdentityInfoActivity.this.getApplication
                        ()).getAbsolutePath());
                intent.putExtra("skip_tag", "place_orders");
                intent.putExtra("contentType", "IDCardFront");
                startActivityForResult(intent, CAMERA_BACK_CODE);
            }
        });

        txtConfirmInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPassangerInfo();
            }
        });
    }

    private void addPassangerInfo() {
        // 1 for a child, 0 otherwise; it is sent to the server and also decides which checks run.
        int isChild;
        if (cbxChildren.isChecked()) {
            isChild = 1;
            //判断乘客信息是否都填写
            if ((edtName.getText().toString()).equals("")) {
                Toast.makeText(this, "姓名不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            isChild = 0;
            //判断是否填写身份证
            String IDNumber = edtIdNumber.getText().toString();
            //判断乘客信息是否都填写
            if ((edtIdNumber.getText().toString()).equals("") || (edtName.getText().toString()).equals("")) {
                Toast.makeText(this, "姓名或者证件号不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Border cards need at least five characters, e.g. "1234" is rejected; passports have
            // no check beyond being non-empty.
            if (idType.equals("borderCard") && IDNumber.length() < 5) {
                Toast.makeText(this, "证件号码不能少于5位！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (idType.equals("idcard")) {
                String validateResult = "";
                // validateResult stays empty if IDCardValidate throws ParseException, which fails
                // the comparison below and stops the submit.
                try {
                    validateResult = IdCardVerification.IDCardValidate(IDNumber);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (!"该身份证有效".equals(validateResult)) {
                    Toast.makeText(this, validateResult,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }

        }

        // Loading stays on after a "0000" reply and is cleared only when the boarding request
        // finishes.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> map = new HashMap<>();

        // The spelling of this key differs from the "intercityOrderId" key used by the boarding
        // request; each request uses its own key.
        map.put("intercityoederId", orderId);
        map.put("passagerName", edtName.getText().toString());
        map.put("idNum", edtIdNumber.getText().toString());
        map.put("idType", idType);
        map.put("isChild", isChild);
        RestClient.builder()
                .url("order/shuntorder/addmessageofpassager")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        // The server's data field is shown as text, and then the boarding request
                        // runs, so the passenger is marked aboard only after the details have been
                        // saved.
                        if (bean.getCode().equals("0000")) {
                            Toast.makeText(AddIdentityInfoActivity.this, bean.getData().toString(), Toast.LENGTH_SHORT).show();
                            setPassangerOnStatus();
                        } else if (bean.getCode().equals("1401")) {
                            // The loading state is not reset on this path.
                            CommonMethod.tokenTimeOut(AddIdentityInfoActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(AddIdentityInfoActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Failures and errors only clear the loading state, with no message shown.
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

    private void initData() {
        String name = getIntent().getStringExtra("name");
        infoId = getIntent().getStringExtra("infoId");
        String idNumber = getIntent().getStringExtra("idNumber");

        // Pre-fills the form from the "name" and "idNumber" extras so that details already known
        // can be confirmed or edited.
        edtName.setText(name);
        edtIdNumber.setText(idNumber);
    }


    /* 选择身份类别 */
    private void showIdentityChoiceDialog() {
        final CustomDialog mdialog = new CustomDialog(this, R.layout.dialog_identity_choice,
                R.style.dialog, Gravity.CENTER);
        // The dialog is shown before its buttons are looked up, and no button is checked here from
        // the current idType.
        mdialog.show();
        final RadioButton rdbIdcard = (RadioButton) mdialog.findViewById(R.id.rdb_idcard);
        final RadioButton rdbPassport = (RadioButton) mdialog.findViewById(R.id.rdb_passport);
        final RadioButton rdbBorder = (RadioButton) mdialog.findViewById(R.id.rdb_border);
        rdbIdcard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    txtIdentityChoice.setText(getResources().getString(R.string.idcard));
                    idType = "idcard";
                    // The scan reads only ID-card fronts, so the scan button is shown for the ID
                    // card type and hidden for the passport and border card types.
                    txtIdcardScan.setVisibility(View.VISIBLE);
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
                    txtIdcardScan.setVisibility(View.GONE);
                }
                mdialog.dismiss();
            }
        });
        rdbBorder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    txtIdentityChoice.setText("边民证");
                    idType = "borderCard";
                    txtIdcardScan.setVisibility(View.GONE);
                }
                mdialog.dismiss();
            }
        });

    }

    /**
     * 接收乘客
     */
    private void setPassangerOnStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("intercityOrderId", orderId);
        // Sent together with the order id to mark the passenger as aboard.
        map.put("type", 0);

        RestClient.builder()
                .url("order/intercity/aboardordebus")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String response) {
                        Log.i("PassengerInfo", "response" + response);
                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        // On "0000" the greeting is spoken with the tail number and the screen
                        // closes; the voice is started before finish, so it does not depend on
                        // this screen staying open.
                        if (bean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            SyntheticVoice syntheticVoice = new SyntheticVoice();
                            syntheticVoice.syntheticVoice("接到尾号" + tailNumber
                                            + "的用户，欢迎乘坐T6出行城际专车，请系好安全带，车内请不要吸烟，T6邀您共同创建无烟环境。",
                                    AddIdentityInfoActivity.this);
                            finish();
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(AddIdentityInfoActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            // When the server reports this fixed message, a new copy of this
                            // screen is opened with only the orderId. The tail number and
                            // pre-filled fields are therefore absent there, and this screen stays
                            // open under it.
                            if (bean.getMsg().equals("不存在乘客信息，请添加乘客信息！")) {
                                AddIdentityInfoActivity.this.startActivity(new Intent
                                        (AddIdentityInfoActivity.this, AddIdentityInfoActivity.class)
                                        .putExtra("orderId", orderId));
                            }
                            // The toast uses the application context, so it is still shown if a
                            // new screen has just been started above this one.
                            Toast.makeText(AddIdentityInfoActivity.this.getApplication(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
                loadingLayout.setStatus(LoadingLayout.Success);
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                loadingLayout.setStatus(LoadingLayout.Success);
            }
        }).build()
                .post();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are ignored unless the user completed the scan and the request code matches, so
        // a cancelled scan leaves the fields unchanged.
        if (resultCode == RESULT_OK) {
            // 识别成功回调，身份证正面识别
            if (requestCode == CAMERA_BACK_CODE) {
                // The extras "name" and "idCard" come from the scan result and replace whatever
                // the user had typed.
                edtName.setText(data.getStringExtra("name"));
                edtIdNumber.setText(data.getStringExtra("idCard"));
            }
        }
    }
}
