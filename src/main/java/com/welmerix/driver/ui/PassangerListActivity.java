/*
 * Shows the passengers booked on one shift in a list, using the shiftId from the launching intent.
 * onCreate binds the views, then sets the title and list layout, then requests data, then
 * registers the reload listener. initData posts the stored access token and the shift id. It maps
 * the response code onto the loading layout's states. A reload from the error or empty view calls
 * initData again, which replaces the adapter on success.
 */
package com.welmerix.driver.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welmerix.driver.R;
import com.welmerix.driver.adapter.PassengerDetailAdapter;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.app.ConfigType;
import com.welmerix.driver.bean.BaseResultList;
import com.welmerix.driver.bean.PassangerDetail;
import com.welmerix.driver.bean.PassengerParam;
import com.welmerix.driver.bean.Shiftid;
import com.welmerix.driver.net.HttpManger;
import com.welmerix.driver.net.callback.HttpBack;
import com.weavey.loading.lib.LoadingLayout;

public class PassangerListActivity extends AppCompatActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;//标题
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;//加载动画
    @BindView(R.id.recycle_passanger_list)
    RecyclerView mRecyclerView;//乘车人列表

    /**
     * Stays as "" when the intent's extras lack shiftId, and is sent unchanged on every request.
     */
    private String shiftId;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passanger_list);
        // Must come before initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        // getString with a default returns "" when the extras have no shiftId key.
        shiftId = getIntent().getExtras().getString("shiftId", "");
        initView();
        initData();
        initListener();
    }

    private void initView() {
        txtTitle.setText("乘客明细");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
    }


    private void initData() {
        // Reset to Loading on every call, including reloads, until the callback sets a final
        // state.
        loadingLayout.setStatus(LoadingLayout.Loading);

        // Returns "" when no token is stored; the request is still sent and the server's code
        // decides the result.
        String token = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE).getString(ConfigType.ACCESS_TOKEN.name(), "");
        PassengerParam passengerParam = new PassengerParam();
        passengerParam.setToken(token);
        Shiftid shiftid = new Shiftid();
        shiftid.setShiftId(shiftId);
        passengerParam.setData(shiftid);

        HttpManger.HttpPost(passengerParam, "https://api.ride-service.example/order/intercity/passengers", new HttpBack() {
            @Override
            public void onSuccess(Object result) {
                // The raw result is converted to a string and parsed into a list of passenger
                // details.
                BaseResultList<PassangerDetail> baseResultList = BaseResultList.fromJson(result.toString(), PassangerDetail.class);
                String code = baseResultList.getCode();
                // "0000" means success and "1401" means an expired token. Any other code shows the
                // server message and leaves the list empty.
                if (code.equals("0000")) {
                    // A null or zero-length list shows the Empty state rather than an empty list.
                    if (baseResultList.getData() != null && baseResultList.getData().size() > 0) {
                        PassengerDetailAdapter detailAdapter = new PassengerDetailAdapter(PassangerListActivity.this, baseResultList.getData());
                        mRecyclerView.setAdapter(detailAdapter);
                        loadingLayout.setStatus(LoadingLayout.Success);
                    } else {
                        loadingLayout.setStatus(LoadingLayout.Empty);
                    }
                } else if (code.equals("1401")) {
                    // This branch does not change the loading status; CommonMethod handles the
                    // expired token.
                    CommonMethod.tokenTimeOut(PassangerListActivity.this);
                } else {
                    loadingLayout.setStatus(LoadingLayout.Empty);
                    Toast.makeText(PassangerListActivity.this, baseResultList.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(Object result) {
                // The Error state offers a reload, which calls initData through the listener set
                // in initListener.
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        });
    }
}
