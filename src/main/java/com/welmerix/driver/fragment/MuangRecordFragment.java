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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmerix.driver.R;
import com.welmerix.driver.adapter.MuangOrderAdapter;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.BaseResult;
import com.welmerix.driver.bean.MuangListBean;
import com.welmerix.driver.bean.PageList;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The driver's in-city orders of one status: "0" all, "1" unfinished, "2" finished.
 */
public class MuangRecordFragment extends Fragment {
    private LoadingLayout loadingLayout;
    private MuangOrderAdapter adapter;

    public MuangRecordFragment() {
    }

    public MuangRecordFragment(String status) {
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
        adapter = new MuangOrderAdapter(getContext(), new ArrayList<MuangListBean>());
        adapter.setClassesStatus(getArguments().getString("status"));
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
        params.put("type", getArguments().getString("status"));
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        RestClient.builder()
                .url("order/cityorder/cityorderlistofdriver")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isAdded()) return;
                        try {
                            BaseResult<PageList<MuangListBean>> result = new Gson().fromJson(response,
                                    new TypeToken<BaseResult<PageList<MuangListBean>>>() {
                                    }.getType());
                            if (result.getCode().equals("0000")) {
                                adapter.setNewData(result.getData().getList());
                                loadingLayout.setStatus(result.getData().getList().isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
                            } else if (result.getCode().equals("1401")) {
                                CommonMethod.tokenTimeOut(getActivity());
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                                Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            loadingLayout.setStatus(LoadingLayout.Empty);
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
