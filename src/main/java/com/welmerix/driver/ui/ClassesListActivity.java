/*
 * Lists shifts from the line/shift/list endpoint, filtered by route name and start date, in a
 * RecyclerView wrapped by a LoadingLayout. lineName and startDate are the shared state. The date
 * picker and the route dialog change them, while pull-to-refresh and the reload button reuse them,
 * and each path then calls initData, which posts both values and refills the list. onCreate sets
 * startDate to the current day before the first load. Code "0000" with items shows the list,
 * "1401" goes to the token-timeout handler, and other codes, empty lists or failed requests set
 * Empty or Error.
 */
package com.welmerix.driver.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;
import com.welmerix.driver.adapter.ClassesListAdapter;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.ClassesListBean;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.welmerix.driver.utils.dialog.RouteDilog;
import com.welmerix.driver.utils.timer.TimeUtils;
import com.welmerix.driver.utils.view.date.DateTimeWheelDialog;
import com.welmerix.driver.utils.view.date.ItemClick;
import com.weavey.loading.lib.LoadingLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ClassesListActivity extends AppCompatActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_route)
    TextView txt_route;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * The adapter's backing list, cleared and refilled in place on each successful load that
     * returns items.
     */
    private ArrayList<ClassesListBean.DataBean.ListBean> data = new ArrayList<>();
    private ClassesListAdapter adapter = null;
    /**
     * Filters sent with every request. The route dialog sets lineName to empty when the user picks
     * its all-routes entry.
     */
    private String lineName = "", startDate = "";

    @OnClick(R.id.img_back)
    void back() {
        this.finish();
    }

    //选择日期
    @OnClick(R.id.txt_date)
    void changeDate() {
        //当前时间初始化
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so January is 0 here and 11 below is December.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        //最小时间初始化
        calendar.set(Calendar.YEAR, year);
        // The lower bound is 1 January of the current year. The time of day stays at the current
        // time.
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date minDate = calendar.getTime();
        //最大时间初始化
        Calendar calendar2 = Calendar.getInstance();
        // The upper bound is 31 December of the following year, so the picker spans about two
        // years.
        calendar2.set(Calendar.YEAR, year + 1);
        calendar2.set(Calendar.MONTH, 11);
        calendar2.set(Calendar.DAY_OF_MONTH, 31);
        Date maxDate = calendar2.getTime();
        //默认显示时间初始化
        Calendar calendar3 = Calendar.getInstance();
        calendar3.set(Calendar.YEAR, year);
        // Tomorrow: Calendar is lenient, so day + 1 rolls over month and year ends, e.g. 31
        // December becomes 1 January of year + 1.
        calendar3.set(Calendar.MONTH, month);
        calendar3.set(Calendar.DAY_OF_MONTH, day + 1);
        Date tomdate = calendar3.getTime();
        // Logs the three computed dates; it has no effect on the dialog.
        Log.e("tome", TimeUtils.DateToString(minDate) + "--" + TimeUtils.DateToString(maxDate) + "--" + TimeUtils.DateToString(tomdate));
        DateTimeWheelDialog dateTimeWheelDialog = new DateTimeWheelDialog(this);
        // The dialog is shown first and its title, buttons, range and default date are then set on
        // the open dialog.
        dateTimeWheelDialog.show();
        dateTimeWheelDialog.setTitle("选择时间");
        dateTimeWheelDialog.configShowUI(2);
        dateTimeWheelDialog.setCancelButton("取消", null);
        dateTimeWheelDialog.setOKButton("完成", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View v, @NonNull Date selectedDate) {
                try {
                    // Formats the date as a four-digit year, two-digit month and two-digit day
                    // joined by hyphens. The same string is both displayed and sent as startDate.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    startDate = formatter.format(selectedDate);
                    txt_date.setText(startDate);
                    // Reloads with the new date and keeps the current route filter.
                    initData();
                } catch (Exception e) {

                }
                return false;
            }
        });
        // 配置 显示区间， 是否循环
        dateTimeWheelDialog.setDateArea(minDate, maxDate, true);
        // 配置 默认选择日期
        dateTimeWheelDialog.updateSelectedDate(tomdate);
    }

    //选择路线
    @OnClick(R.id.txt_route)
    void changeRoute() {
        RouteDilog dilog = new RouteDilog(ClassesListActivity.this);
        dilog.setClick(new ItemClick() {
            @Override
            public void onClick(Object object) {
                // The dialog passes back the chosen route as an Object, and this cast assumes it
                // is a String.
                String result = (String) object;
                // Choosing the all entry clears the filter instead of sending that label to the
                // server.
                if ("全部".equals(result)) {
                    lineName = "";
                    txt_route.setText("全部路线");
                } else {
                    lineName = result;
                    String label = result;
                    // Only the label is shortened; lineName keeps the full name. A 10-character
                    // route shows its first 8 characters plus "...".
                    if (lineName.length() > 8) {
                        label = lineName.substring(0, 8) + "...";
                    }
                    txt_route.setText(label);
                }
                // Runs in both branches, so every route choice triggers a new query.
                initData();
            }
        });
        dilog.show();
    }

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_list);
        ButterKnife.bind(this);
        initView();
        // Must be set before initData so the first request carries today's date. initView has
        // already shown the same value in txt_date.
        startDate = TimeUtils.getCurrent();
        initData();
        initListener();
    }

    private void initListener() {
        // The reload button shown in the Error or Empty state repeats the query with the current
        // filters.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
    }

    private void initData() {
        // Shows the loading state before the request starts; each callback below replaces it.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> param = new HashMap<>();
        param.put("source", "4");
        // With page 1 of size 100, only the first 100 shifts are fetched, and no further page is
        // ever requested.
        param.put("pageSize", "100");
        param.put("pageNum", "1");
        param.put("lineName", lineName);
        param.put("startDate", startDate);
        RestClient.builder()
                .url("line/shift/list")
                .raw(CommonMethod.getParams(param))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("devlog", "response" + response);
                        ClassesListBean bean = JSONObject.parseObject(response, ClassesListBean.class);
                        // "0000" is the success code. Only then is the list read from data.
                        if (bean.getCode().equals("0000")) {
                            if (bean.getData().getList().size() > 0) {
                                data.clear();
                                data.addAll(bean.getData().getList());
                                // A new adapter is built over the same data list on each non-empty
                                // result. The refresh handler depends on adapter being non-null
                                // only after this point.
                                adapter = new ClassesListAdapter(ClassesListActivity.this,
                                        R.layout.item_classes_list, data, ClassesListActivity.this);
                                mRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                loadingLayout.setStatus(LoadingLayout.Success);
                            } else {
                                // data is left as it was here. Only the loading layout switches to
                                // its Empty view.
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        } else if (bean.getCode().equals("1401")) {
                            // The expired-session code is handed to CommonMethod.tokenTimeOut, and
                            // the loading status is not changed on this path.
                            CommonMethod.tokenTimeOut(ClassesListActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            Toast.makeText(ClassesListActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Network failure and error callbacks both show Error, which offers the
                        // reload button wired in initListener.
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

    private void initView() {
        txtTitle.setText(getResources().getString(R.string.classes_list));
        txt_date.setText(TimeUtils.getCurrent());
        // true lets the spinner scale in; 50 and 100 are its start and end offsets in pixels.
        refreshLayout.setProgressViewOffset(true, 50, 100);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Old rows are cleared and the adapter, if any, is notified, so stale shifts
                // vanish before the new request.
                data.clear();
                // the adapter only exists after a non-empty list was loaded
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                initData();
                // The spinner stops here rather than in the response callbacks; the Loading status
                // set by initData is the progress shown instead.
                refreshLayout.setRefreshing(false);
            }
        });
        // A LinearLayoutManager with no orientation given lays out rows vertically.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ClassesListActivity.this));
    }
}
