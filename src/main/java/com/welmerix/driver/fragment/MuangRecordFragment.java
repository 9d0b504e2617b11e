/*
 * Record tab that lists the driver's in-city orders of one status. It hands RecordFragment an
 * order adapter told the status, the city-order endpoint with the status sent as "type", and a
 * Gson parse of the answer, and it turns any parse failure into the empty state.
 */
package com.welmerix.driver.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmerix.driver.adapter.MuangOrderAdapter;
import com.welmerix.driver.bean.BaseResult;
import com.welmerix.driver.bean.MuangListBean;
import com.welmerix.driver.bean.PageList;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;
import java.util.Map;

/**
 * The driver's in-city orders of one status: "0" all, "1" unfinished, "2" finished.
 */
public class MuangRecordFragment extends RecordFragment<MuangListBean> {

    public MuangRecordFragment() {
    }

    public MuangRecordFragment(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        setArguments(bundle);
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter() {
        MuangOrderAdapter adapter = new MuangOrderAdapter(getContext(), data);
        adapter.setClassesStatus(getArguments().getString("status"));
        return adapter;
    }

    @Override
    protected String request(Map<String, Object> params) {
        params.put("type", getArguments().getString("status"));
        return "order/cityorder/cityorderlistofdriver";
    }

    @Override
    protected void answer(String response) {
        // Any exception from the base answer, such as a body that is not JSON or that lacks data,
        // shows the empty state instead of escaping the network callback.
        try {
            super.answer(response);
        } catch (Exception e) {
            loadingLayout.setStatus(LoadingLayout.Empty);
        }
    }

    @Override
    protected List<MuangListBean> rows(String response) {
        // The anonymous TypeToken subclass keeps the full generic type at run time, which Gson
        // needs to build the nested PageList rows instead of plain maps.
        BaseResult<PageList<MuangListBean>> result = new Gson().fromJson(response,
                new TypeToken<BaseResult<PageList<MuangListBean>>>() {
                }.getType());
        return result.getData().getList();
    }
}
