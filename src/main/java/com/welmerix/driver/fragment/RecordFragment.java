/*
 * Base of the record tabs: a subclass names the adapter, the endpoint with its own params, and how
 * rows are parsed, and this class drives the loading. onCreateView builds the list and calls
 * initData at once, and again on swipe or reload. initData posts the request, and answer refills
 * the shared data list in place, so the adapter that was given that list sees the new rows.
 * Throughout, the LoadingLayout shows loading, content, empty or error.
 */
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A record tab: the rows of one status, refreshed by swipe or reload.
 */
public abstract class RecordFragment<T> extends Fragment {
    protected LoadingLayout loadingLayout;
    /**
     * Owned here and only cleared and refilled, never replaced, so a subclass must build its
     * adapter over this same list.
     */
    protected List<T> data = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;

    /** The adapter over data. */
    protected abstract RecyclerView.Adapter<?> newAdapter();

    /** Puts the request's own params and returns its endpoint. */
    protected abstract String request(Map<String, Object> params);

    /** The rows of a "0000" answer. */
    protected abstract List<T> rows(String response);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_body, container, false);
        loadingLayout = view.findViewById(R.id.loading_layout);
        final SwipeRefreshLayout refreshLayout = view.findViewById(R.id.slyout);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = newAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // The swipe spinner is stopped right away; progress is shown by the loading layout
                // instead.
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
     * Only the first page of at most 100 rows is shown.
     */
    private void initData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        // The subclass's params go in first, so pageNum and pageSize below override any same keys
        // it set.
        String url = request(params);
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        RestClient.builder()
                .url(url)
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // An answer that arrives after the fragment has left its activity is
                        // dropped, since answer needs a context and the views.
                        if (!isAdded()) return;
                        answer(response);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // A network failure and a non-2xx status both show the error state, whose
                        // reload calls initData again.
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

    protected void answer(String response) {
        // Rows are read only for code "0000". Code "1401" hands over to the token-timeout handling
        // and leaves the status unchanged, and any other code shows empty with the server's msg. A
        // body that is not JSON makes JSON.parseObject throw here.
        JSONObject result = JSON.parseObject(response);
        if ("0000".equals(result.getString("code"))) {
            List<T> rows = rows(response);
            data.clear();
            data.addAll(rows);
            adapter.notifyDataSetChanged();
            // An answer with zero rows shows the empty state, not an empty list.
            loadingLayout.setStatus(data.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
        } else if ("1401".equals(result.getString("code"))) {
            CommonMethod.tokenTimeOut(getActivity());
        } else {
            loadingLayout.setStatus(LoadingLayout.Empty);
            Toast.makeText(getContext(), result.getString("msg"), Toast.LENGTH_SHORT).show();
        }
    }
}
