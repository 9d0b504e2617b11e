/*
 * Shows the driver's invoice history in a list with pull-to-refresh and a LoadingLayout for
 * loading, empty and error states. initData posts a request for page 1 with size 100 to
 * order/invoice/historylist and parses the reply with Gson. On a non-empty list it refills the
 * data list, builds a new adapter over it and attaches that adapter. Loads start from onResume
 * (which Android runs after onCreate and on each return to the screen), from a pull-to-refresh,
 * and from a message with what 1 on myHandler, which every adapter built here receives.
 */
package com.welmerix.driver.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmerix.driver.R;
import com.welmerix.driver.adapter.InvoiceRecordAdapter;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.BaseResult;
import com.welmerix.driver.bean.InvoiceRecordBean;
import com.welmerix.driver.bean.PageList;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.weavey.loading.lib.LoadingLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceRecordActivity extends AppCompatActivity{
    InvoiceRecordActivity activity;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Backing list of the adapter. onResume and onRefresh swap in a new list, and a reply refills
     * whichever list this field holds when the reply arrives.
     */
    private List<InvoiceRecordBean> data;
    private InvoiceRecordAdapter adapter;
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Reload hook for the adapter: a message with what 1 calls initData, and other values are
     * ignored. It is built without a Looper, so it uses the looper of the creating thread, here
     * the main thread.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    initData();
                    break;
            }
        }
    };
    @OnClick(R.id.img_back)
    void back(){
        finish();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitty_invoice_record);
        activity=this;
        // Binding needs setContentView done first, since views are looked up in the decor view. It
        // must also come before initView, which uses those views.
        ButterKnife.bind(this);
        data=new ArrayList<>();

        initView();
    }




    private void initView() {
        txtTitle.setText("开票历史");
        //布局管理
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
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
                // The list is replaced first; initData's answer then replaces its content.
                data = new ArrayList<>();
                data.clear();
                initData();
                // The spinner is hidden as soon as initData returns. The LoadingLayout, set to
                // Loading there, is what shows the request in progress.
                refreshLayout.setRefreshing(false);

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts from an empty list, which initData's answer fills.
        data=new ArrayList<>();

        initData();
    }

    /**
     * 获取数据
     */
    private void initData(){
        // Every reply path below moves this state to Success, Empty or Error, except code 1401,
        // which leaves it to CommonMethod.tokenTimeOut.
        loadingLayout.setStatus(LoadingLayout.Loading);

        Map<String,Object> map=new HashMap<>();
        // Only page 1 with size 100 is ever asked for.
        map.put("pageSize","100");
        map.put("pageNum","1");
        RestClient.builder()
                .url("order/invoice/historylist")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("driverlog","response"+response);
                        Gson gson = new Gson();
                        Type type = new TypeToken<BaseResult<PageList<InvoiceRecordBean>>>(){}.getType();
                        BaseResult<PageList<InvoiceRecordBean>> baseResult=gson.fromJson(response,type);
                        if (baseResult.getCode().equals("0000")){
                            // An empty list only switches the state to Empty; the recycler keeps
                            // whatever adapter it already had.
                            if (baseResult.getData().getList().size()>0){
                                // The answer replaces the list, so overlapping loads show each
                                // record once.
                                data.clear();
                                data.addAll(baseResult.getData().getList());
                                // A fresh adapter is made on each non-empty reply, over the same
                                // data list. It is handed myHandler so it can ask for a reload.
                                adapter = new InvoiceRecordAdapter(activity,R.layout.item_invoice_record, data);
                                //设置handler
                                adapter.setMyHandler(myHandler);

                                mRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                loadingLayout.setStatus(LoadingLayout.Success);
                            }else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }

                        }else if (baseResult.getCode().equals("1401")){
                            CommonMethod.tokenTimeOut(activity);
                        }else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            Toast.makeText(activity,baseResult.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
                // Failure and error both end in the Error state, and the error code and message
                // are dropped.
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        }).build().post();

    }




}
