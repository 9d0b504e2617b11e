/*
 * Shows a screen listing place-order records fetched from the order/intercity/assitorder/list
 * endpoint. onCreate binds the views, sets up the pull-to-refresh and list layout, starts the
 * first request, and then wires the loading layout's reload button to the same request. Each load
 * shows its progress and result through loadingLayout's status. The data list is shared between
 * requests and the adapter. A pull-to-refresh or a return to the activity clears the list and
 * fetches it again.
 */
package com.welmerix.driver.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;
import com.welmerix.driver.adapter.PlaceOrdersRecordAdapter;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.PlaceOrdersRecordBean;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PlaceOrdersRecordActivity extends AppCompatActivity {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * The adapter is built on this same list, so clearing it here and notifying the adapter
     * empties the view on screen.
     */
    private ArrayList<PlaceOrdersRecordBean.DataBean.ListBean> data = new ArrayList<>();
    /**
     * Stays null until the first success with a non-empty list, and each such success replaces it.
     */
    private PlaceOrdersRecordAdapter adapter = null;

    @OnClick(R.id.img_back) void back(){
        this.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_orders_record);
        // Binding must come before initView, which reads bound fields such as txtTitle and
        // refreshLayout.
        ButterKnife.bind(this);
        this.initView();
        this.initData();
        this.initListener();
    }

    private void initListener() {
        // The loading layout's reload action runs the full request again, with the same Loading,
        // Success, Empty or Error outcome as the first load.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
    }

    /**
     * Fetches a single page of at most 100 records. Later pages are never requested. A non-empty
     * answer replaces the records in data.
     */
    private void initData(){
        loadingLayout.setStatus(LoadingLayout.Loading);
        // The parameter values are strings, and CommonMethod.getParams turns the map into the raw
        // request body.
        Map<String ,Object> map = new HashMap<>();
        map.put("pageSize","100");
        map.put("pageNum","1");
        RestClient.builder()
                .url("order/intercity/assitorder/list")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The whole answer is parsed before its code is checked, so any branch
                        // below can use bean.
                        PlaceOrdersRecordBean bean = JSONObject.parseObject(response,PlaceOrdersRecordBean.class);
                        // Only "0000" reads the payload. "1401" goes to CommonMethod.tokenTimeOut
                        // and leaves the status set at the start. Any other code shows Empty,
                        // the same as an empty list.
                        if(bean.getCode().equals("0000")) {
                            if (bean.getData().getList().size()>0) {
                                // The answer replaces the records, so overlapping loads show each
                                // one once.
                                data.clear();
                                data.addAll(bean.getData().getList());
                                // A new adapter is set on every such success instead of only
                                // notifying the old one.
                                adapter = new PlaceOrdersRecordAdapter(PlaceOrdersRecordActivity.this, R.layout.item_place_orders_record, data);
                                mRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                loadingLayout.setStatus(LoadingLayout.Success);
                            }else{
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        }else if (bean.getCode().equals("1401")){
                            CommonMethod.tokenTimeOut(PlaceOrdersRecordActivity.this);
                        }else{
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        }
                    }
                })
                .failure(new IFailure() {
                    // A transport failure and a server error both end in Error.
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

    private void initView(){
        txtTitle.setText(getResources().getString(R.string.place_orders_record));
        // With scale true, the refresh spinner starts 50 px from the top and stops at 100 px.
        refreshLayout.setProgressViewOffset(true, 50, 100);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before the fetch, so if the answer is empty or fails, the
                // old rows do not come back.
                data.clear();
                // The adapter only exists once a non-empty list has been loaded
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                initData();
                // The swipe spinner is hidden as soon as initData returns, and loadingLayout's
                // Loading status shows the request's progress in its place.
                refreshLayout.setRefreshing(false);
            }
        });

        // The layout manager is set once here, before any adapter exists, so each adapter set
        // later reuses it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        data.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        this.initData();
    }
}
