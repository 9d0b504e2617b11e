/*
 * Lists the bills that can be invoiced for a given type, lets the user select all of them, shows
 * the selected total, and hands the chosen ids and sum to InvoiceApplyActivity. onCreate reads the
 * "type" extra, binds the views and sets up the listeners, and onResume resets the selection and
 * calls initData. initData builds a new adapter for each non-empty answer and gives it tv_money. A
 * swipe-to-refresh clears the list and calls initData again.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmerix.driver.R;
import com.welmerix.driver.adapter.InvoiceBillAdapter;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.BaseResult;
import com.welmerix.driver.bean.BillBean;
import com.welmerix.driver.bean.PageList;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceListActivity extends AppCompatActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rb_select)
    RadioButton rb_select;
    @BindView(R.id.tv_money)
    TextView tv_money;
    /**
     * 申请开票
     */
    @BindView(R.id.btnInvoice)
    Button btnInvoice;

    /**
     * True while select-all is on; flipped by rb_select clicks and reset to false on resume and on
     * refresh.
     */
    private boolean isSelect = false;
    /**
     * Replaced by a new empty list in every onResume before reloading.
     */
    private List<BillBean> data;
    private InvoiceBillAdapter adapter;
    private InvoiceListActivity activity;
    /**
     * Read once from the "type" extra; sent as a string request parameter and mapped to the apply
     * screen's type.
     */
    private int type;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_list);
        // Kept so the anonymous callbacks can use this screen as their Context.
        activity = this;
        ButterKnife.bind(this);

        data = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // Assumes the intent carries extras; getInt gives 0 when "type" is missing.
        type = bundle.getInt("type");

        initView();
        initListener();
    }

    /**
     * Fetches only the first page of up to 100 bills; a non-empty answer replaces the bills in data.
     */
    private void initData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        // Every parameter goes out as a string.
        params.put("type", type + "");
        params.put("pageSize", "100");
        params.put("pageNum", "1");
        RestClient.builder()
                .url("order/invoice/listorder")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("devlog", "response" + response);
                        try {
                            BaseResult<PageList<BillBean>> baseResult = new Gson().fromJson(response,
                                    new TypeToken<BaseResult<PageList<BillBean>>>() {
                                    }.getType());
                            // Only "0000" counts as success; an empty list on success shows the
                            // Empty state.
                            if (baseResult.getCode().equals("0000")) {
                                if (baseResult.getData().getList().size() > 0) {
                                    // The answer replaces the bills, so overlapping loads show
                                    // each bill once.
                                    data.clear();
                                    data.addAll(baseResult.getData().getList());
                                    // A fresh adapter replaces any earlier one, along with the
                                    // bills selected in it.
                                    adapter = new InvoiceBillAdapter(activity, R.layout.item_invoice, data);
                                    adapter.setTextView(tv_money);
                                    mRecyclerView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    loadingLayout.setStatus(LoadingLayout.Success);
                                } else {
                                    loadingLayout.setStatus(LoadingLayout.Empty);
                                }
                            } else if (baseResult.getCode().equals("1401")) {
                                // Code "1401" goes to CommonMethod.tokenTimeOut, and the loading
                                // status is left unchanged.
                                CommonMethod.tokenTimeOut(activity);
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                                Toast.makeText(activity, baseResult.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Parse failures, and a success answer whose data or list is null,
                            // both land here as the Error state.
                            loadingLayout.setStatus(LoadingLayout.Error);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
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

    private void initView() {
        txtTitle.setText("发票");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The refresh spinner scales in while moving from 50 to 100 pixels down.
        refreshLayout.setProgressViewOffset(true, 50, 100);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reloaded list starts with nothing selected.
                isSelect = false;
                rb_select.setChecked(false);
                tv_money.setText("￥0");
                data.clear();
                // the adapter only exists once a non-empty list has been loaded
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                initData();
                // The spinner is stopped at once, while the request is still pending; the
                // LoadingLayout shows progress instead.
                refreshLayout.setRefreshing(false);
            }
        });

    }

    private void initListener() {
        rb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no bills there is nothing to select, so the button is forced back off.
                if (data == null || data.isEmpty()) {
                    rb_select.setChecked(false);
                    return;
                }

                double money = 0;
                // A RadioButton does not uncheck itself when clicked again, so both states are set
                // here explicitly.
                if (isSelect) {
                    rb_select.setChecked(false);
                    adapter.setSelectBills(new ArrayList<BillBean>());
                    adapter.notifyDataSetChanged();
                } else {
                    rb_select.setChecked(true);
                    // The data list itself becomes the selection, so select-all covers exactly the
                    // bills shown.
                    adapter.setSelectBills(data);
                    adapter.notifyDataSetChanged();

                    // The total adds up getInvoiceAmountAvailable: bills of 12.5 and 7.5 give
                    // "￥20.0", since a double is appended as text.
                    for (BillBean bean : data) {
                        money += bean.getInvoiceAmountAvailable();
                    }
                }
                tv_money.setText("￥" + money);
                isSelect = !isSelect;
            }
        });

        btnInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applying needs at least one selected bill in an existing adapter; otherwise a
                // toast asks the user to choose.
                if (data == null || data.isEmpty() || adapter == null || adapter.getSelectBills() == null || adapter.getSelectBills().isEmpty()) {
                    Toast.makeText(activity, "请选择需要申请发票的项", Toast.LENGTH_SHORT).show();
                    return;
                }

                double money = 0;
                String ids = "";
                // Selected ids are joined with commas, so bills "a", "b", "c" give "a,b,c", and
                // the same loop sums their available amounts.
                for (BillBean bean : adapter.getSelectBills()) {
                    if (TextUtils.isEmpty(ids)) {
                        ids = bean.getId();
                    } else {
                        ids += "," + bean.getId();
                    }
                    money += bean.getInvoiceAmountAvailable();
                }
                Intent intent = new Intent(activity, InvoiceApplyActivity.class);
                intent.putExtra("ids", ids);
                intent.putExtra("money", money);
                // List type 3 maps to apply type 0; every other list type maps to 1.
                if (type == 3) {
                    intent.putExtra("type", 0);
                } else {
                    intent.putExtra("type", 1);
                }
                startActivity(intent);
                // Closing this list means returning from the apply screen does not land on stale
                // selections.
                finish();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is the first load as well as the reload
        // after returning; selection and total restart at zero each time.
        data = new ArrayList<BillBean>();
        data.clear();
        isSelect = false;
        rb_select.setChecked(false);
        tv_money.setText("￥0");
        initData();
    }

}
