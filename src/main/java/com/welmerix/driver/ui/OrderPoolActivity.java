/*
 * Lists orders from the order pool. onCreate binds the views, sets up the title, pull-to-refresh
 * and list layout, requests the pool and registers a reload handler. Each reply is appended to the
 * shared data list and shown through a new adapter. That adapter also receives this activity and
 * the loading layout, plus a callback that clears the list and requests again. The back image
 * finishes the activity, returning to whatever started it.
 */
package com.welmerix.driver.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;
import com.welmerix.driver.adapter.OrderPoolListAdapter;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.OrderPoolListBean;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Suppresses the lint warning that this activity is not declared in the manifest.
 */
@SuppressLint("Registered")
public class OrderPoolActivity extends AppCompatActivity {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * Filled by initData replies and read by the adapter. A caller that wants a fresh list clears
     * it before calling initData.
     */
    private ArrayList<OrderPoolListBean.DataBean.ListBean> data = new ArrayList<>();
    private OrderPoolListAdapter adapter = null;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pool);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        txtTitle.setText(getResources().getString(R.string.order_pool));
        // 设置下拉刷新的按钮的大小
        refreshLayout.setProgressViewOffset(true, 50, 100);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and shown empty before the new request, because the reply
                // only appends.
                data.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                initData();
                refreshLayout.setRefreshing(false);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> map = new HashMap<>();
        // Sends page 1, up to 100 orders and dispacherType 2 as integer values, passed through
        // CommonMethod.getParams as the raw request body.
        map.put("pageNum", 1);
        map.put("pageSize", 100);
        map.put("dispacherType", 2);
        RestClient.builder()
                .url("order/shuntorder/orderpool")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        OrderPoolListBean orderPoolListBean = JSONObject.parseObject(response, OrderPoolListBean.class);
                        // Code 0000 with orders shows the list, and 0000 with none shows Empty.
                        // 1401 goes to CommonMethod.tokenTimeOut. Any other code shows Empty and
                        // toasts the server's msg.
                        if (orderPoolListBean.getCode().equals("0000")) {
                            if (orderPoolListBean.getData().getList().size() > 0) {
                                // The reply is appended rather than replacing the list. With 3
                                // orders already held and 2 in the reply, the adapter shows 5,
                                // which is why the refresh and update paths clear data first.
                                data.addAll(orderPoolListBean.getData().getList());
                                // Besides the list, the adapter receives this activity and the
                                // loading layout, so it can act on the screen directly.
                                adapter = new OrderPoolListAdapter(OrderPoolActivity.this, R.layout.item_order_pool, data, OrderPoolActivity.this, loadingLayout);
                                mRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                loadingLayout.setStatus(LoadingLayout.Success);
                                // Registered on each new adapter. When the adapter calls update,
                                // the list is cleared and the pool is requested again, which
                                // builds yet another adapter.
                                adapter.setUpdateList(new OrderPoolListAdapter.UpdateList() {
                                    @Override
                                    public void update() {
                                        data.clear();
                                        initData();
                                    }
                                });
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        } else if (orderPoolListBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(OrderPoolActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            // The toast is shown with the application context rather than the
                            // activity.
                            Toast.makeText(OrderPoolActivity.this.getApplication(), orderPoolListBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Both network failure and error end in Error, and reload then calls
                        // initData without clearing data first.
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

    private void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                initData();
            }
        });
    }
}
