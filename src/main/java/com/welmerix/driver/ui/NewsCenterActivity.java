/*
 * Shows the driver's message list. onCreate binds the views, sets up the title, pull-to-refresh
 * and list layout, requests the first page, and registers a reload handler on the loading layout.
 * Each request posts to the message-record endpoint. On the reply it fills the shared data list,
 * builds a fresh adapter over it and switches the loading layout between Loading, Success, Empty
 * and Error. Both the back image and the system back key start MainActivity in a cleared task
 * instead of finishing.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;
import com.welmerix.driver.adapter.NewsCenterAdapter;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.NewsCenterBean;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewsCenterActivity extends AppCompatActivity {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * The adapter is given this same list, so clearing it and notifying empties the screen before
     * the next reply arrives.
     */
    private ArrayList<NewsCenterBean.DataBean.ListBean> data = new ArrayList<>();
    /**
     * Stays null until the first non-empty reply, which is why onRefresh checks it before
     * notifying.
     */
    private NewsCenterAdapter adapter = null;

    @OnClick(R.id.img_back)
    void back() {
        Intent intent = new Intent(NewsCenterActivity.this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
        // MainActivity becomes the only screen and back from it does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_center);
        // Binding must come before initView and initData, which use the bound fields; until then
        // those fields are null.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        txtTitle.setText(getResources().getString(R.string.news));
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
                // The list is emptied and the adapter notified first; initData's answer refills it.
                data.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                initData();
                // Only the swipe spinner stops here. The request keeps running, and its progress
                // shows through the loading layout that initData set.
                refreshLayout.setRefreshing(false);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        // Set before the request, so the layout shows Loading until one of the three callbacks
        // replaces it.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> map = new HashMap<>();
        // The paging values are sent as strings and always ask for page 1 with up to 100 messages;
        // no later page is requested here.
        map.put("pageSize", "100");
        map.put("pageNum", "1");
        RestClient.builder()
                .url("order/shuntorder/messagerecord")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("driverlog", "response" + response);
                        NewsCenterBean newsCenterBean = JSONObject.parseObject(response, NewsCenterBean.class);
                        // Code 0000 with at least one message shows the list, and 0000 with an
                        // empty list shows Empty. 1401 is handed to CommonMethod.tokenTimeOut. Any
                        // other code shows Empty and toasts the server's msg.
                        if (newsCenterBean.getCode().equals("0000")) {
                            if (newsCenterBean.getData().getList().size() > 0) {
                                // The answer replaces the messages, so overlapping refreshes show
                                // each one once.
                                data.clear();
                                data.addAll(newsCenterBean.getData().getList());
                                // A new adapter is built for each reply and set on the
                                // RecyclerView, replacing the previous one.
                                adapter = new NewsCenterAdapter(NewsCenterActivity.this, R.layout.item_news_center, data);
                                mRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                loadingLayout.setStatus(LoadingLayout.Success);
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        } else if (newsCenterBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(NewsCenterActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            Toast.makeText(NewsCenterActivity.this, newsCenterBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    // Both failure and error end in Error, whose reload action reaches
                    // initListener's handler and runs initData again.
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

    private void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                initData();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Behaves the same as the back image. super is not called, so the key does not finish this
        // activity; it goes only because the task is cleared.
        Intent intent = new Intent(NewsCenterActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
