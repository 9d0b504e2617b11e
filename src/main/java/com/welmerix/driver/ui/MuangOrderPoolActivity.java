/*
 * Lists the city orders a driver can take, one server page at a time, and lets the driver accept
 * one by tapping it. initData posts the current pageNum. On success it either replaces the
 * adapter's rows or appends to them, depending on isSwich. Pull-to-refresh, a successful pickup
 * and a tap on the loading layout all go back to page 1 with isSwich set, while reaching the
 * bottom of the list moves pageNum forward. The fields pageNum, pages, isSwich and isLoading are
 * shared by these callbacks, and initData depends on ButterKnife.bind having filled the view
 * fields first.
 */
package com.welmerix.driver.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmerix.driver.R;
import com.welmerix.driver.adapter.MuangOrderAdapter;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.BaseResult;
import com.welmerix.driver.bean.Const;
import com.welmerix.driver.bean.MuangListBean;
import com.welmerix.driver.bean.PageList;
import com.welmerix.driver.net.HttpManger;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.welmerix.driver.utils.callback.OnItemClick;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能：城内订单池
 */
@SuppressLint("Registered")
public class MuangOrderPoolActivity extends AppCompatActivity {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    private MuangOrderAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Page that initData requests, counted from 1; reset to 1 by refresh, pickup and layout tap,
     * and raised only by the scroll listener.
     */
    private int pageNum = 1;
    /**
     * Page total from the last non-empty answer; while it keeps its start value of 1, no further
     * page is fetched until an answer raises it.
     */
    private int pages = 1;
    /**
     * When true, the next successful non-empty answer replaces the list instead of appending, and
     * the flag is then cleared, so one replacement follows each reset.
     */
    private boolean isSwich = true;
    /**
     * True while a page request is in flight, so scroll and layout callbacks do not advance the
     * page again before its answer arrives.
     */
    private boolean isLoading = false;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pool);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        txtTitle.setText(getResources().getString(R.string.order_pool));

        // The spinner scales in and travels from 50 to 100 pixels below the top of the layout.
        refreshLayout.setProgressViewOffset(true, 50, 100);

        refreshLayout.setSize(SwipeRefreshLayout.LARGE);

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 1 with a replacing load; the swipe spinner is hidden at once
                // and the loading layout shows progress instead.
                pageNum = 1;
                isSwich = true;
                initData();
                refreshLayout.setRefreshing(false);
            }
        });

        layoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(layoutManager);

        // Starts empty; rows arrive only through setNewData or addData in initData.
        adapter = new MuangOrderAdapter(this, new ArrayList<>());

        adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(Object data) {
                // A coordinate below 1.0 on either axis is treated as having no location, so no
                // pickup is sent.
                if (Const.LATITUDE < 1.0 || Const.LONGITUDE < 1.0){
                    Toast.makeText(MuangOrderPoolActivity.this, "无法获取当前位置", Toast.LENGTH_SHORT).show();
                    return;
                }
                MuangListBean listBean = (MuangListBean) data;
                Map<String, Object> params = new HashMap<>();
                params.put("id", listBean.getId());
                // The pickup point is sent as latitude and longitude joined by an underscore, e.g.
                // 22.5 and 113.9 give "22.5_113.9".
                params.put("pickupLocation", Const.LATITUDE + "_" + Const.LONGITUDE);
                RestClient.builder()
                        .url("order/cityorder/pickup")
                        .raw(CommonMethod.getParams(params))
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                // After an accepted pickup the list is rebuilt from the server's
                                // first page instead of being edited locally.
                                if (HttpManger.httpStatus(response)){
                                    Toast.makeText(MuangOrderPoolActivity.this, "接单成功", Toast.LENGTH_SHORT).show();
                                    isSwich = true;
                                    pageNum = 1;
                                    initData();
                                }else {
                                    Toast.makeText(MuangOrderPoolActivity.this, "接单失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .error(new IError() {
                            @Override
                            public void onError(int code, String msg) {
                                Toast.makeText(MuangOrderPoolActivity.this, "系统错误", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .failure(new IFailure() {
                            @Override
                            public void onFailure() {
                                Toast.makeText(MuangOrderPoolActivity.this, "系统错误", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .build()
                        .post();
            }
        });

        adapter.setClassesStatus("pool");

        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();// 获取最后一个可见view的位置
                int itemCount = layoutManager.getItemCount();// 获取item总数

                // getChildAt counts only attached child views, so this is the lowest row on
                // screen; with no children the callback returns early.
                View lastItemView = layoutManager.getChildAt(layoutManager.getChildCount() - 1);// 获取最后一个item的view
                if (lastItemView == null) {
                    return;
                }

                int itemViewBottom = lastItemView.getBottom();// 获取最后个view距离父布局顶部的距离
                int recyclerViewBottom = recyclerView.getBottom();// 获取recyclerView底部到父布局顶部的距离
                // A new page is requested only when the last adapter item is visible and its
                // bottom value equals the RecyclerView's bottom value.
                if (lastVisibleItemPosition == (itemCount - 1) && itemViewBottom == recyclerViewBottom) {//当滑动到底部时,继续滑动开始加载下一页


                    // isLoading stops repeated scroll events from skipping pages while a request
                    // is pending, and pageNum < pages stops at the last page: with pages 3 and
                    // pageNum 2 one more page loads, then 3 < 3 is false.
                    if (!isLoading && pageNum < pages) {
                        pageNum++;
                        initData();
                    }
                }
            }
        });
    }


    private void initData() {
        // Set before the request and cleared in each of the success, failure and error callbacks,
        // so the scroll guard reopens whatever the outcome.
        isLoading = true;
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("type", "3");
        params.put("pageNum", pageNum + "");
        // Orders are requested 100 to a page, so pages counts pages of that size.
        params.put("pageSize", "100");
        RestClient.builder()
                .url("order/cityorder/cityorderlistofdriver")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        isLoading = false;
                        try {
                            BaseResult<PageList<MuangListBean>> result = new Gson().fromJson(response,
                                    new TypeToken<BaseResult<PageList<MuangListBean>>>() {
                                    }.getType());
                            // Only code "0000" can fill the list; "1401" hands off to
                            // CommonMethod.tokenTimeOut, and any other code shows the empty state
                            // with the server's message.
                            if (result.getCode().equals("0000")) {
                                if (result.getData().getList().size() > 0) {
                                    loadingLayout.setStatus(LoadingLayout.Success);
                                    // pages changes only on a non-empty answer, so an empty page
                                    // leaves the earlier total in place.
                                    pages = result.getData().getPages();
                                    // After a reset the first answer replaces the rows; later
                                    // pages are appended to them.
                                    if (isSwich) {
                                        isSwich = false;
                                        adapter.setNewData(result.getData().getList());
                                    } else {
                                        adapter.addData(result.getData().getList());
                                    }
                                } else {
                                    loadingLayout.setStatus(LoadingLayout.Empty);
                                }
                            } else if (result.getCode().equals("1401")) {
                                CommonMethod.tokenTimeOut(MuangOrderPoolActivity.this);
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                                Toast.makeText(getApplication(), result.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Throwable e) {
                            // Reached on any exception or error from parsing or reading the
                            // answer, such as a null data or list; the empty state is shown
                            // instead of letting it propagate.
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Failure and error are handled alike: isLoading is cleared and the error
                        // state is shown, from which onReload can retry.
                        isLoading = false;
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        isLoading = false;
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .build()
                .post();
    }


    private void initListener() {

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retries with pageNum and isSwich unchanged, so the same page is requested again
                // in the same mode.
                initData();
            }
        });

        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the loading layout itself starts over from page 1 with a replacing
                // load.
                pageNum = 1;
                isSwich = true;
                initData();
            }
        });

    }

}
