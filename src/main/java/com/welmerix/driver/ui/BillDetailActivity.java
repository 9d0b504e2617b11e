/*
 * Shows the details of one bill entry, identified by the "id" extra, after a single POST to the
 * server. onCreate binds the title and overlay, and initView then looks up the remaining views by
 * id and sets up tap-to-dial on the phone field. initData picks a badge image from the "note"
 * extra and sends the request. The success callback parses the JSON into BaseResult<BillDetail>
 * and turns its numeric user, bill and business type codes into display labels.
 */
package com.welmerix.driver.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welmerix.driver.R;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.BaseResult;
import com.welmerix.driver.bean.BillDetail;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.welmerix.driver.utils.timer.TimeUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

public class BillDetailActivity extends AppCompatActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * These are found by findViewById in initView rather than by ButterKnife, so they are null
     * until initView has run.
     */
    private TextView txt_userType1,txt_amount,txt_id,txt_createTime,txt_userType,txt_businessType,txt_billType,
            txt_notes,txt_sourceId,txt_phone_number;
    private ImageView img_type;
    /**
     * Wired to the back arrow by the generated BillDetailActivity_ViewBinding.
     */
    @OnClick(R.id.img_back)
    void back(){
        finish();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        // Must follow setContentView, because binding searches the window's decor view for the
        // views.
        ButterKnife.bind(this);
        // initView must run before initData, because initData's callbacks write into the views
        // that initView looks up.
        initView();
        initData();
    }

    private void initView() {
        txtTitle.setText("交易详情");
        img_type = (ImageView)findViewById(R.id.img_type);
        txt_userType1 = (TextView) findViewById(R.id.txt_userType1);
        txt_amount = (TextView) findViewById(R.id.txt_amount);
        txt_id = (TextView) findViewById(R.id.txt_id);
        txt_createTime = (TextView) findViewById(R.id.txt_createTime);
        txt_userType = (TextView) findViewById(R.id.txt_userType);
        txt_businessType = (TextView) findViewById(R.id.txt_businessType);
        txt_billType = (TextView) findViewById(R.id.txt_billType);
        txt_notes = (TextView) findViewById(R.id.txt_notes);
        txt_sourceId = (TextView) findViewById(R.id.txt_sourceId);
        txt_phone_number = (TextView) findViewById(R.id.txt_phone_number);
        txt_phone_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int permission = ContextCompat.checkSelfPermission(BillDetailActivity.this, Manifest.permission.CALL_PHONE);
                // The dialer opens only when CALL_PHONE is already granted; if it is not, the tap
                // does nothing, because no permission request is made here.
                if (permission == PackageManager.PERMISSION_GRANTED) {

                    Uri uri = Uri.parse("tel:" + "4000000000");
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);

                }
            }
        });
    }
    private void initData(){
        // Both extras are read from getExtras(), so the starting Intent must carry a Bundle; a
        // missing "id" goes into the request as null.
        String billId = getIntent().getExtras().getString("id");
        String notes = getIntent().getExtras().getString("note");
        if(TextUtils.isEmpty(notes)){
            img_type.setVisibility(View.GONE);
        }else{
            img_type.setVisibility(View.VISIBLE);
            // The badge depends only on the note text. If the note contains both words, the order
            // image wins because it is checked first, and a note with neither word hides the
            // badge.
            if(notes.contains("订单")){
                img_type.setImageDrawable(getDrawable(R.mipmap.water_order));
            }else if (notes.contains("分流")){
                img_type.setImageDrawable(getDrawable(R.mipmap.water_shunt));
            }else{
                img_type.setVisibility(View.GONE);
            }
        }
        // Loading is set before the request. The callbacks replace it with Success on a good result,
        // Empty on a rejected or empty one, and Error on failure or error.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String,Object> params = new HashMap<String, Object>();
        // CommonMethod.getParams turns this map into the raw request body.
        params.put("id",billId);
        RestClient.builder()
                .url("order/shuntorder/getbillsdetaisbyone")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("debugtag","billType" +response);
                        BaseResult<BillDetail> result = BaseResult.fromJson(response, BillDetail.class);
                        // A null result or null data goes to Empty before the code is read.
                        // Only "0000" fills the screen.
                        if(result != null && result.getData() != null
                                && result.getCode().equals("0000")){
                            loadingLayout.setStatus(LoadingLayout.Success);
                            BillDetail detail = result.getData();
                            txt_userType1.setText(detail.getNotes());
                            String userType = "";
                            // Codes 0 to 5 map to six driver and dispatcher labels; any other code
                            // leaves userType empty, so the field is blank.
                            switch (detail.getUserType()){
                                case 0:
                                     userType = "主线司机";
                                    break;
                                case 1:
                                    userType = "分流司机";
                                    break;
                                case 2:
                                    userType = "城内司机";
                                    break;
                                case 3:
                                    userType = "主线调度";
                                    break;
                                case 4:
                                    userType = "分流调度";
                                    break;
                                case 5:
                                    userType = "城内调度";
                                    break;
                            }
                            txt_userType.setText(userType);
                            // The amount is shown through doubleValue, so an amount of 12.5
                            // displays as 12.5 and an amount of 10 displays as 10.0.
                            txt_amount.setText("" + detail.getAmount().doubleValue());
                            // Only 0 counts as income; every other bill type is shown as an
                            // expense.
                            if(detail.getBillType() == 0 ){
                                txt_billType.setText("收入");
                            }else{
                                txt_billType.setText("支出");
                            }
                            // Codes 1 and 2 have their own labels; any other value, 0 included,
                            // falls through to the in-city label.
                            if(detail.getBusinessType() == 1){
                                txt_businessType.setText("城际业务");
                            }else if (detail.getBusinessType() == 2){
                                txt_businessType.setText("分流业务");
                            }else{
                                txt_businessType.setText("城内业务");
                            }
                            // The raw createTime string is passed through TimeUtils.StringToDate
                            // before it is displayed.
                            txt_createTime.setText(TimeUtils.StringToDate(detail.getCreateTime()));
                            txt_notes.setText(detail.getNotes());
                            txt_sourceId.setText(detail.getSourceId());
                        }else{
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        }

                    }

                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // A transport failure and a server error are handled the same way, and
                        // both end in the Error state.
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .build()
                .post();
    }
}
