package com.welmerix.driver.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The driver's chartered orders of one status: -1 all, 2 unfinished, 4 finished.
 */
public class CharteredRecordFragment extends Fragment {
    private LoadingLayout loadingLayout;
    private List<JSONObject> data = new ArrayList<>();
    private CommonAdapter<JSONObject> adapter;

    public CharteredRecordFragment() {
    }

    public CharteredRecordFragment(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_body, container, false);
        loadingLayout = view.findViewById(R.id.loading_layout);
        final SwipeRefreshLayout refreshLayout = view.findViewById(R.id.slyout);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<JSONObject>(getContext(), R.layout.item_place_orders_record, data) {
            @Override
            protected void convert(ViewHolder holder, JSONObject item, int position) {
                holder.setText(R.id.txt_item_title, "订单号：" + item.getString("orderNum"));
                holder.setText(R.id.txt_item_place, item.getString("startAddress") + " → " + item.getString("endAddress"));
                holder.setText(R.id.txt_item_time, item.getString("startTime"));
                holder.setText(R.id.txt_item_price, "￥" + item.getString("price"));
                holder.setText(R.id.txt_item_status, item.getIntValue("status") == 4 ? "已完成" : "未完成");
            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                refreshLayout.setRefreshing(false);
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
        initData();
        return view;
    }

    /**
     * Only the first page of at most 100 orders is shown.
     */
    private void initData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("status", getArguments().getInt("status"));
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        RestClient.builder()
                .url("order/charteredorder/list")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isAdded()) return;
                        JSONObject result = JSON.parseObject(response);
                        if ("0000".equals(result.getString("code"))) {
                            data.clear();
                            data.addAll(result.getJSONObject("data").getJSONArray("list").toJavaList(JSONObject.class));
                            adapter.notifyDataSetChanged();
                            loadingLayout.setStatus(data.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
                        } else if ("1401".equals(result.getString("code"))) {
                            CommonMethod.tokenTimeOut(getActivity());
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            Toast.makeText(getContext(), result.getString("msg"), Toast.LENGTH_SHORT).show();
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
}
