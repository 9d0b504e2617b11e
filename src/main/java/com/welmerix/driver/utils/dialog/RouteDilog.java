/*
 * A plain list dialog for picking a route filter. The constructor puts a ListView over routes,
 * which starts with the fixed entry 全部. It then posts a shift query, and the answer appends each
 * new lineName and refreshes the adapter. A tap closes the dialog and passes the chosen text to
 * the listener. When the request fails, the list keeps only the first entry.
 */
package com.welmerix.driver.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.welmerix.driver.utils.view.date.ItemClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists "全部" and the route names of the shifts on the server; a pick is passed to ItemClick as
 * a String and closes the dialog.
 */
public class RouteDilog extends Dialog {
    private ItemClick click;
    /**
     * Backing list of the adapter, changed in place so that notifyDataSetChanged sees the
     * additions. Entries are only appended, so index 0 stays 全部.
     */
    private final List<String> routes = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    public RouteDilog(Context context) {
        super(context);
        setTitle("选择路线");
        routes.add("全部");
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, routes);
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // position indexes routes directly, because the adapter wraps that same list.
                if (click != null) click.onClick(routes.get(position));
            }
        });
        setContentView(listView);
        // The request is sent from the constructor, so each new instance queries the server again.
        initData();
    }

    /**
     * Collects the distinct lineName of the listed shifts (any date).
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        // Sends source 4, page 1 with page size 100, and an empty lineName filter. Only the first
        // 100 shifts are read, so a route that appears only beyond them is not listed.
        params.put("source", "4");
        params.put("pageSize", "100");
        params.put("pageNum", "1");
        params.put("lineName", "");
        RestClient.builder()
                .url("line/shift/list")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject result = JSON.parseObject(response);
                        // Any code other than 0000, or a missing data object, leaves the list as
                        // it is without refreshing.
                        if (!"0000".equals(result.getString("code")) || result.getJSONObject("data") == null) return;
                        JSONArray list = result.getJSONObject("data").getJSONArray("list");
                        for (int i = 0; list != null && i < list.size(); i++) {
                            String lineName = list.getJSONObject(i).getString("lineName");
                            // contains drops repeats, so three shifts on the same line add one
                            // entry. Null names are skipped.
                            if (lineName != null && !routes.contains(lineName)) routes.add(lineName);
                        }
                        adapter.notifyDataSetChanged();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                })
                .build()
                .post();
    }

    public void setClick(ItemClick click) {
        this.click = click;
    }
}
