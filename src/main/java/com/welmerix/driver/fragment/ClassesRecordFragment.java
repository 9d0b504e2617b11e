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

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;
import com.welmerix.driver.adapter.ClassesListAdapter;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.ClassesListBean;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The driver's intercity shifts of one status: "1" waiting to depart, "2" departed.
 */
public class ClassesRecordFragment extends Fragment {
    private LoadingLayout loadingLayout;
    private List<ClassesListBean.DataBean.ListBean> data = new ArrayList<>();
    private ClassesListAdapter adapter;

    public ClassesRecordFragment() {
    }

    public ClassesRecordFragment(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_body, container, false);
        loadingLayout = view.findViewById(R.id.loading_layout);
        final SwipeRefreshLayout refreshLayout = view.findViewById(R.id.slyout);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // No activity: a record row is not a pick.
        adapter = new ClassesListAdapter(getContext(), R.layout.item_classes_list, data, null);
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
     * Only the first page of at most 100 shifts is shown.
     */
    private void initData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("source", "4");
        params.put("status", getArguments().getString("status"));
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        RestClient.builder()
                .url("line/shift/list")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isAdded()) return;
                        ClassesListBean bean = JSONObject.parseObject(response, ClassesListBean.class);
                        if (bean.getCode().equals("0000")) {
                            data.clear();
                            data.addAll(bean.getData().getList());
                            adapter.notifyDataSetChanged();
                            loadingLayout.setStatus(data.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(getActivity());
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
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
