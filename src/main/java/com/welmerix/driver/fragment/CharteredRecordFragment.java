/*
 * The status given at construction is kept in the fragment arguments. request adds that status to
 * the query parameters and returns the endpoint path. rows turns the response's data.list into
 * JSONObject items, and the adapter binds each item in data to one item_place_orders_record row.
 */
package com.welmerix.driver.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

/**
 * The driver's chartered orders of one status: -1 all, 2 unfinished, 4 finished.
 */
public class CharteredRecordFragment extends RecordFragment<JSONObject> {

    /**
     * Public no-argument constructor, which Android needs to recreate the fragment; it sets no
     * arguments.
     */
    public CharteredRecordFragment() {
    }

    public CharteredRecordFragment(int status) {
        // Stored in the arguments rather than a field, so the status survives when the system
        // recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        setArguments(bundle);
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter() {
        return new CommonAdapter<JSONObject>(getContext(), R.layout.item_place_orders_record, data) {
            @Override
            protected void convert(ViewHolder holder, JSONObject item, int position) {
                // A missing key makes getString return null, which string concatenation shows as
                // the text "null".
                holder.setText(R.id.txt_item_title, "订单号：" + item.getString("orderNum"));
                holder.setText(R.id.txt_item_place, item.getString("startAddress") + " → " + item.getString("endAddress"));
                holder.setText(R.id.txt_item_time, item.getString("startTime"));
                holder.setText(R.id.txt_item_price, "￥" + item.getString("price"));
                // Only 4 counts as finished. A 2, a missing status read as 0, or any other value
                // shows as unfinished.
                holder.setText(R.id.txt_item_status, item.getIntValue("status") == 4 ? "已完成" : "未完成");
            }
        };
    }

    @Override
    protected String request(Map<String, Object> params) {
        // Reads the status set by the one-argument constructor, so the fragment must be built with
        // it.
        params.put("status", getArguments().getInt("status"));
        return "order/charteredorder/list";
    }

    @Override
    protected List<JSONObject> rows(String response) {
        // Expects a response such as {"data":{"list":[...]}}; each array element becomes one
        // JSONObject row.
        return JSON.parseObject(response).getJSONObject("data").getJSONArray("list").toJavaList(JSONObject.class);
    }
}
