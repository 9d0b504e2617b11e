/*
 * Shows one invoice fetched by the id passed in the launching intent, and offers a PDF download
 * and a withdraw dialog where they apply. onCreate binds the views, initView looks up the rest and
 * wires both buttons, and intData posts the id to order/invoice/details. On a successful answer
 * showData fills the fields and decides which sections and buttons are visible. The download
 * button reads the PDF URL that showData stores as its tag, so it only works after a successful
 * load.
 */
package com.welmerix.driver.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welmerix.driver.R;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.BaseResult;
import com.welmerix.driver.bean.InvoiceDetail;
import com.welmerix.driver.net.HttpManger;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.HttpBack;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.welmerix.driver.utils.dialog.InvoiceBackDialog;
import com.welmerix.driver.utils.view.date.ItemClick;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class InvoiceDetailActivity extends AppCompatActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    private Button btnDown,btnBack;
    /**
     * Stays empty until intData reads the "id" extra; that value is both the request parameter and
     * the id handed to InvoiceBackDialog.
     */
    private String id = "";
    /**
     * layout_paper is shown only for paper invoices, and layout_courier only when a paper invoice
     * also has a courier company; both are hidden whenever the load fails or returns nothing.
     */
    private LinearLayout layout_paper,layout_courier;
    //抬头及开票信息
    private TextView tv_billhead,tv_invoicetype,tv_invoicetm,tv_status,tv_headType,tv_tax,tv_phone,tv_bank,tv_content,tv_money,tv_remark;
    //收货信息
    private TextView tv_receive,tv_receivePhone,tv_add;
    //物流信息
    private TextView tv_courierCompany,tv_courierId;

    @OnClick(R.id.img_back)
    void back(){
        finish();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        // Must follow setContentView so txtTitle and loadingLayout can be found; it also wires
        // img_back to back().
        ButterKnife.bind(this);
        // initView runs before intData because the request callbacks write to the views looked up
        // there.
        initView();
        intData();
    }

    private void initView(){
        txtTitle.setText("发票详情");
        tv_billhead = findViewById(R.id.tv_billhead);
        tv_invoicetype = findViewById(R.id.tv_invoicetype);
        tv_invoicetm = findViewById(R.id.tv_invoicetm);
        tv_status = findViewById(R.id.tv_status);
        tv_headType = findViewById(R.id.tv_headType);
        tv_tax = findViewById(R.id.tv_tax);
        tv_phone = findViewById(R.id.tv_phone);
        tv_bank = findViewById(R.id.tv_bank);
        tv_content = findViewById(R.id.tv_content);
        tv_money = findViewById(R.id.tv_money);
        tv_remark = findViewById(R.id.tv_remark);
        layout_paper = findViewById(R.id.layout_paper);
        tv_receive = findViewById(R.id.tv_receive);
        tv_receivePhone = findViewById(R.id.tv_receivePhone);
        tv_add = findViewById(R.id.tv_add);
        tv_courierId = findViewById(R.id.tv_courierId);
        tv_courierCompany = findViewById(R.id.tv_courierCompany);
        layout_courier = findViewById(R.id.layout_courier);
        btnDown = findViewById(R.id.btnDown);
        btnBack = findViewById(R.id.btnBack);
        // Both buttons start hidden and only showData can reveal them, so a failed or empty load
        // leaves them hidden.
        btnDown.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);


        btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set only in showData for an issued electronic invoice; with no tag a
                // click does nothing.
                if(btnDown.getTag()!=null){
                    String url = btnDown.getTag().toString();
                    // Splitting on '?' drops any query string: "a/b/inv.pdf?x=1" gives temp[0]
                    // "a/b/inv.pdf", start is the index after the last '/', and name becomes
                    // "inv.pdf". With no '/' start is 0 and the whole path is the name; a path
                    // ending in '/' yields an empty name, and then nothing is downloaded.
                    String[] temp = url.split("[?]");
                    if(temp!=null && temp.length>0){
                        int start= temp[0].lastIndexOf("/")+1;
                        final String name = temp[0].substring(start,temp[0].length());
                        if(!TextUtils.isEmpty(name)){
                            // The file is saved under HttpManger.downFile plus the name taken from
                            // the URL, and the success toast tells the user to look for that name
                            // under phone storage /mt/file/.
                            HttpManger.downFileUrl(url,HttpManger.downFile + name, true, InvoiceDetailActivity.this, new HttpBack() {
                                @Override
                                public void onSuccess(Object object) {
                                    File file = (File)object;
                                    // A null file ends the callback without any message to the
                                    // user.
                                    if(file==null) return;
                                    Toast.makeText(InvoiceDetailActivity.this,"请在手机存储/mt/file/" + name + "下查看",Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onFail(Object result) {
                                    Toast.makeText(InvoiceDetailActivity.this,"下载失败",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                    }
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets this invoice's id, and its item click closes this screen.
                InvoiceBackDialog backDialog = new InvoiceBackDialog(InvoiceDetailActivity.this,id);
                backDialog.setClick(new ItemClick() {
                    @Override
                    public void onClick(Object object) {
                        finish();
                    }
                });
                backDialog.show();
            }
        });
    }
    private void intData(){
        loadingLayout.setStatus(LoadingLayout.Loading);
        Bundle bundle = getIntent().getExtras();
        // Assumes the intent carries extras; a missing "id" key leaves the id as "".
        id = bundle.getString("id", "");
        final Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RestClient.builder()
                .url("order/invoice/details")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("devlog", "response" + response);
                        BaseResult<InvoiceDetail> baseResult = BaseResult.fromJson(response, InvoiceDetail.class);
                        // Only code "0000" counts as success, and a success without data is shown
                        // as the Empty state.
                        if (baseResult.getCode().equals("0000")) {
                            if(baseResult.getData()!=null){
                                showData(baseResult.getData());
                                loadingLayout.setStatus(LoadingLayout.Success);
                            }else{
                                loadingLayout.setStatus(LoadingLayout.Empty);
                                layout_paper.setVisibility(View.GONE);
                                layout_courier.setVisibility(View.GONE);
                            }
                        } else {
                            // Any other code shows the server's message in a toast, using the
                            // application context.
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            layout_paper.setVisibility(View.GONE);
                            layout_courier.setVisibility(View.GONE);
                            Toast.makeText(InvoiceDetailActivity.this.getApplication(), baseResult.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Failure and error are handled alike: Error state with both optional
                        // sections hidden.
                        loadingLayout.setStatus(LoadingLayout.Error);
                        layout_paper.setVisibility(View.GONE);
                        layout_courier.setVisibility(View.GONE);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Error);
                        layout_paper.setVisibility(View.GONE);
                        layout_courier.setVisibility(View.GONE);
                    }
                })
                .build()
                .post();
    }

    private void showData(InvoiceDetail invoiceDetail){

        tv_billhead.setText(invoiceDetail.getInvoiceUp());
        // invoiceType 0 is shown as an electronic invoice; any other value is treated as paper.
        if(invoiceDetail.getInvoiceType()==0){
            tv_invoicetype.setText("电子发票");
            layout_paper.setVisibility(View.GONE);
            layout_courier.setVisibility(View.GONE);
        }else{
            tv_invoicetype.setText("纸质发票");
            layout_paper.setVisibility(View.VISIBLE);
            // Paper invoices never offer a download.
            btnDown.setVisibility(View.GONE);
            // When the courier company is empty, layout_courier keeps whatever visibility the
            // layout gave it, since it is not changed here.
            if(!TextUtils.isEmpty(invoiceDetail.getCourierCompany())){
                layout_courier.setVisibility(View.VISIBLE);
                tv_courierCompany.setText(invoiceDetail.getCourierCompany());
                tv_courierId.setText(invoiceDetail.getCourierId());
            }
        }
        tv_invoicetm.setText(invoiceDetail.getApplyTimeStr());
        //发票状态0.未开票1.已开票
        if(invoiceDetail.getStatus()==0){
            tv_status.setText("未开票");
            // Withdrawing is offered only while the status is 0.
            btnBack.setVisibility(View.VISIBLE);
        }else{
            tv_status.setText("已开票");
            btnBack.setVisibility(View.GONE);
        }
        // Download needs both an electronic invoice and status exactly 1; any other nonzero status
        // still reads as issued but gets no download button.
        if(invoiceDetail.getInvoiceType()==0 && invoiceDetail.getStatus()==1){
            btnDown.setVisibility(View.VISIBLE);
            btnDown.setTag(invoiceDetail.getPdfUrl());
        }

        // upType 1 shows the enterprise label; every other value shows personal.
        if(invoiceDetail.getUpType()==1){
            tv_headType.setText("企业");
        }else{
            tv_headType.setText("个人");
        }
        tv_tax.setText(getData(invoiceDetail.getInvoiceNumber()));
        tv_phone.setText(getData(invoiceDetail.getCompanyPhone()));
        tv_bank.setText(getData(invoiceDetail.getBankAccount()));
        tv_content.setText(getData(invoiceDetail.getInvoiceContent()));
        // The amount is turned into text by plain string concatenation, so its format is Java's
        // default for that value.
        tv_money.setText(invoiceDetail.getInvoiceAmount() + "");
        tv_remark.setText(getData(invoiceDetail.getNoteResult()));

        tv_receive.setText(getData(invoiceDetail.getRecipient()));
        tv_receivePhone.setText(getData(invoiceDetail.getContactPhone()));
        tv_add.setText(getData(invoiceDetail.getContactAddress()));
    }

    /**
     * Turns null into "" so setText never receives null; a non-empty value is returned unchanged.
     */
    private String getData(String data){
        if(TextUtils.isEmpty(data)){
            return "";
        }else{
            return data;
        }
    }
}
