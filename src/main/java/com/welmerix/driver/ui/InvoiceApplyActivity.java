/*
 * Reads nine text fields into a parameter map by pairing KEYS with IDS index by index. It checks
 * the title, the tax number and the mailing details, depending on the two checkboxes. It then
 * posts the map together with the ids, type and money extras. The money extra is shown in onCreate
 * and sent again as invoiceAmount, with 0 when it is absent. On success the record screen opens
 * and this one closes, and a token timeout goes to CommonMethod. Any other outcome returns the
 * loading layout to Success.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
 * Invoice application for the bills picked in InvoiceListActivity (extras ids, money, type).
 */
public class InvoiceApplyActivity extends AppCompatActivity {
    /**
     * KEYS[i] is the parameter name for the field IDS[i], so both arrays must keep the same length
     * and order. apply reads KEYS.length entries from both, so if IDS is shorter it throws; if two
     * entries are swapped, a field is sent under the wrong name.
     */
    private static final String[] KEYS = {"invoiceUp", "invoiceNumber", "companyPhone", "bankAccount",
            "invoiceContent", "remark", "recipient", "contactPhone", "contactAddress"};
    private static final int[] IDS = {R.id.edt_invoice_up, R.id.edt_invoice_number, R.id.edt_company_phone,
            R.id.edt_bank_account, R.id.edt_invoice_content, R.id.edt_remark, R.id.edt_recipient,
            R.id.edt_contact_phone, R.id.edt_contact_address};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_apply);
        ((TextView) findViewById(R.id.txt_title)).setText("申请开票");
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.txt_money)).setText("￥" + getIntent().getDoubleExtra("money", 0));
        findViewById(R.id.txt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });
    }

    private void apply() {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < KEYS.length; i++) {
            // Every value is trimmed text and never null, so the "" checks below also catch fields
            // that hold only spaces.
            params.put(KEYS[i], ((EditText) findViewById(IDS[i])).getText().toString().trim());
        }
        boolean company = ((CheckBox) findViewById(R.id.cbx_company)).isChecked();
        boolean paper = ((CheckBox) findViewById(R.id.cbx_paper)).isChecked();
        // Only the first failing check is reported, in this order: the title; then the tax number,
        // only when company is checked; then the mailing details, only when paper is checked.
        String fault = null;
        if ("".equals(params.get("invoiceUp"))) {
            fault = "请填写发票抬头！";
        } else if (company && "".equals(params.get("invoiceNumber"))) {
            fault = "请填写税号！";
        } else if (paper && ("".equals(params.get("recipient")) || "".equals(params.get("contactAddress"))
                || params.get("contactPhone").toString().length() != 11)) {
            fault = "请填写收件人、正确的联系电话和邮寄地址！";
        }
        if (fault != null) {
            Toast.makeText(this, fault, Toast.LENGTH_SHORT).show();
            return;
        }
        params.put("ids", getIntent().getStringExtra("ids"));
        // type is 1 when the extra is absent, and the two checkboxes are sent as 1 or 0 in upType
        // and invoiceType.
        params.put("type", getIntent().getIntExtra("type", 1));
        params.put("upType", company ? 1 : 0);
        params.put("invoiceType", paper ? 1 : 0);
        params.put("invoiceAmount", getIntent().getDoubleExtra("money", 0));
        // The loading layout is looked up only after validation passes, so a rejected form never
        // shows the loading state.
        LoadingLayout loadingLayout = findViewById(R.id.loading_layout);
        loadingLayout.setStatus(LoadingLayout.Loading);
        RestClient.builder()
                .url("order/invoice/apply")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (bean.getCode().equals("0000")) {
                            // The application context keeps the toast valid while this activity
                            // finishes.
                            Toast.makeText(getApplication(), "申请成功！", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(InvoiceApplyActivity.this, InvoiceRecordActivity.class));
                            finish();
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(InvoiceApplyActivity.this);
                        } else {
                            // On any other code the form returns and the server's msg is shown;
                            // failure and error below only clear the loading state.
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(InvoiceApplyActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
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
