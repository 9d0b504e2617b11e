/*
 * Record tab that lists the driver's intercity shifts of one status. It supplies the shift
 * adapter, the shift-list endpoint with source "4" and the status, and a fastjson parse of the
 * answer, while RecordFragment does all the loading.
 */
package com.welmerix.driver.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;
import com.welmerix.driver.adapter.ClassesListAdapter;
import com.welmerix.driver.bean.ClassesListBean;

import java.util.List;
import java.util.Map;

/**
 * The driver's intercity shifts of one status: "1" waiting to depart, "2" departed.
 */
public class ClassesRecordFragment extends RecordFragment<ClassesListBean.DataBean.ListBean> {

    public ClassesRecordFragment() {
    }

    /**
     * The status goes into the arguments Bundle rather than a field, because Android keeps
     * arguments when it re-creates the fragment through the empty constructor.
     */
    public ClassesRecordFragment(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        setArguments(bundle);
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter() {
        // No activity: a record row is not a pick.
        return new ClassesListAdapter(getContext(), R.layout.item_classes_list, data, null);
    }

    @Override
    protected String request(Map<String, Object> params) {
        params.put("source", "4");
        params.put("status", getArguments().getString("status"));
        return "line/shift/list";
    }

    @Override
    protected List<ClassesListBean.DataBean.ListBean> rows(String response) {
        return JSONObject.parseObject(response, ClassesListBean.class).getData().getList();
    }
}
