/*
 * Turns a list endpoint's answer into a RecyclerView of two-line rows, and also drives the loading
 * layout and pull-to-refresh around it. A screen creates it with a Rows formatter, can set onClick
 * and onData, and then calls load(url, params) once. The url and params are kept, so swipe
 * refresh, the reload action and later plain load calls all repeat the same request. Each answer
 * replaces mDatas as a whole and attaches the adapter to the recycler again.
 */
package com.welmerix.driver.ui;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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
import java.util.Map;

/**
 * Two-line rows of a list endpoint's data.list in the list_body views (loading_layout, slyout,
 * recycler) under a root view; shared by the new list screens (shunt and chartered orders, bills,
 * frequent riders).
 */
class JsonRows extends CommonAdapter<JSONObject> {
    /**
     * Only the first two strings are used, so a formatter that returns fewer than two makes
     * convert throw.
     */
    interface Rows {
        String[] lines(JSONObject item);
    }

    interface Listener {
        void on(JSONObject item);
    }

    private final Activity activity;
    private final Rows rows;
    private final LoadingLayout loadingLayout;
    private final RecyclerView recyclerView;
    /**
     * url and params are set by load(url, params); the plain load reuses them, so it must come
     * after that call.
     */
    private String url;
    private Map<String, Object> params;
    /**
     * onClick is read each time a row is bound, so a listener set after a load applies to rows
     * bound from then on; when it is null, rows get no click handler.
     */
    Listener onClick;
    /** Gets the data object of each answer (e.g. the bills' total). */
    Listener onData;

    JsonRows(Activity activity, View root, Rows rows) {
        // simple_list_item_2 provides text1 and text2, which convert fills; the list starts empty.
        super(activity, android.R.layout.simple_list_item_2, new ArrayList<>());
        this.activity = activity;
        this.rows = rows;
        loadingLayout = root.findViewById(R.id.loading_layout);
        recyclerView = root.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        SwipeRefreshLayout refreshLayout = root.findViewById(R.id.slyout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once, and progress is shown by the loading layout
                // instead.
                refreshLayout.setRefreshing(false);
                load();
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                load();
            }
        });
    }

    @Override
    protected void convert(ViewHolder holder, JSONObject item, int position) {
        String[] lines = rows.lines(item);
        holder.setText(android.R.id.text1, lines[0]).setText(android.R.id.text2, lines[1]);
        // Setting null when there is no onClick clears any listener left on a reused holder; each
        // listener keeps the item of its own bind.
        holder.itemView.setOnClickListener(onClick == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.on(item);
            }
        });
    }

    void load(String url, Map<String, Object> params) {
        this.url = url;
        this.params = params;
        load();
    }

    /** POSTs params to url and lists data.list: Empty when none, "1401" → tokenTimeOut, else toast msg. */
    void load() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        RestClient.builder()
                .url(url)
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject result = JSON.parseObject(response);
                        String code = result.getString("code");
                        // A token timeout returns before the list is cleared, so the old rows stay
                        // and the layout stays in Loading.
                        if ("1401".equals(code)) {
                            CommonMethod.tokenTimeOut(activity);
                            return;
                        }
                        // The list is cleared for every other code. "0000" with data
                        // {"list":[a,b]} gives 2 rows and Success; "0000" with no list gives
                        // Empty; any other code shows its msg and then Empty.
                        mDatas.clear();
                        JSONObject data = "0000".equals(code) ? result.getJSONObject("data") : null;
                        if (!"0000".equals(code)) {
                            Toast.makeText(activity, result.getString("msg"), Toast.LENGTH_SHORT).show();
                        } else if (data != null) {
                            // onData gets the whole data object before the rows are added.
                            if (onData != null) {
                                onData.on(data);
                            }
                            JSONArray list = data.getJSONArray("list");
                            if (list != null) {
                                mDatas.addAll(list.toJavaList(JSONObject.class));
                            }
                        }
                        // Attaching the adapter again on each answer binds all rows anew with the
                        // current mDatas.
                        recyclerView.setAdapter(JsonRows.this);
                        loadingLayout.setStatus(mDatas.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Failure and error keep the old rows and show Error; its reload action
                        // calls load again with the same request.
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

    /** Text of a value, "" when absent. */
    static String text(JSONObject item, String key) {
        // fastjson's getString gives the text of any value type, for example 25 becomes "25", and
        // null when the key is absent, which is then replaced by "".
        String value = item.getString(key);
        return value == null ? "" : value;
    }
}
