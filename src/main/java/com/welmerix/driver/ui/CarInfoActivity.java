/*
 * Lists the cars for one service type and lets the driver bind a car or switch that service on or
 * off. The starting Intent supplies the service label and its current on/off state. initView turns
 * the label into a business code held in workStatus, which both the car-list request and the
 * service toggle send. getCarInfo fills the RecyclerView and hooks item taps to bindCar, which
 * closes the screen once the server accepts the binding. Every request reports through the
 * LoadingLayout overlay, and response code "1401" goes to CommonMethod.tokenTimeOut.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;
import com.welmerix.driver.adapter.CarInfoRecyclerAdapter;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.CarInfoBean;
import com.welmerix.driver.bean.CommonResponseBean;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarInfoActivity extends AppCompatActivity {

    private LinearLayoutManager linearLayoutManager;

    private List<CarInfoBean.DataBean> carInfoList = new ArrayList<>();
    /**
     * The screen's own copy of the service's on/off state. It changes only when the server accepts
     * a toggle, and it decides which background image the switch shows.
     */
    private boolean serviceStatus;
    /**
     * The business code, sent as businessType for the car list and as workStatus for the toggle.
     * It is set once, in initView.
     */
    private String workStatus;
    private CarInfoRecyclerAdapter mAdapter;
    /**
     * The label taken from the Intent, which is also handed to the adapter.
     */
    private String serviceType;
    /**
     * These two are Intent extra keys; the four labels below serve both as extra values and as the
     * text shown on screen.
     */
    public static final String SERVICE_TYPR = "SERVICE_TYPR";
    public static final String SERVICE_STATUS = "SERVICE_STATUS";
    public static final String INTERCITY_SERVICE = "城际服务";
    public static final String MUANG_SERVICE = "城内服务";
    public static final String SHUNT_SERVICE = "分流服务";
    public static final String Chartered_SERVICE = "包车服务";
    @BindView(R.id.cbx_switch)
    CheckBox cbxSwitck;
    @BindView(R.id.my_recycler)
    RecyclerView myRecycler;
    @BindView(R.id.txt_service_type)
    TextView txtServiceType;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @OnClick(R.id.img_back)
    void back(){
        finish();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        ButterKnife.bind(this);
        initView();
        initData();
        // initListener runs after the first load has started, and the reload listener it sets
        // calls initData again.
        initListener();
    }

    private void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A reload repeats the car-list request with the same workStatus.
                initData();
            }
        });
        cbxSwitck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches send the same request. The new checked value is not sent; instead
                // a successful call flips the stored serviceStatus.
                if (isChecked) {
                    changeServiceSwitch();
                } else {
                    changeServiceSwitch();
                }
            }
        });
    }

    private void initView() {
        Intent intent = getIntent();
        // The SERVICE_TYPR extra is required, because equals is called on it and a missing extra
        // throws here.
        serviceType = intent.getStringExtra(SERVICE_TYPR);
        // Maps the label to a code: intercity and chartered both give 1, in-city gives 3, and any
        // other label, shunt included, gives 2. For example, 城内服务 sets workStatus to "3".
        if (serviceType.equals(INTERCITY_SERVICE)) {
            txtServiceType.setText(INTERCITY_SERVICE);
            workStatus = "1";
        } else if (serviceType.equals(MUANG_SERVICE)) {
            txtServiceType.setText(MUANG_SERVICE);
            workStatus = "3";
        }else if(serviceType.equals(Chartered_SERVICE)){
            txtServiceType.setText(Chartered_SERVICE);
            workStatus = "1";
        }
        else {
            txtServiceType.setText(SHUNT_SERVICE);
            workStatus = "2";
        }
        txtTitle.setText(getResources().getString(R.string.car_info));
        // A one-column GridLayoutManager, which lays the cars out as a vertical list.
        linearLayoutManager = new GridLayoutManager(this, 1);
        myRecycler.setLayoutManager(linearLayoutManager);
        // Defaults to off when the extra is absent.
        serviceStatus = intent.getBooleanExtra(SERVICE_STATUS, false);
        if (serviceStatus) {
            cbxSwitck.setBackground(getResources().getDrawable(R.mipmap.turn_on));
        } else {
            cbxSwitck.setBackground(getResources().getDrawable(R.mipmap.turn_off));
        }
    }

    private void initData() {
        // Loading is shown until the list request answers.
        loadingLayout.setStatus(LoadingLayout.Loading);
        getCarInfo();
    }

    private void getCarInfo() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("businessType", workStatus);
        RestClient.builder()
                .url("user/driver/businesscar")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // bean is final so that the item-click listener below can read the same
                        // response's data list.
                        final CarInfoBean bean = JSONObject.parseObject(response, CarInfoBean.class);
                        // Only "0000" is success. "1401" is handed to CommonMethod.tokenTimeOut,
                        // and any other code shows Empty.
                        if (bean.getCode().equals("0000")) {
                            // An empty car list shows Empty, the same as a rejected request.
                            if (bean.getData().size() > 0) {
                                carInfoList.addAll(bean.getData());
                                // Each successful load builds a new adapter, passing it the
                                // service label, and sets it on the RecyclerView.
                                mAdapter = new CarInfoRecyclerAdapter(CarInfoActivity.this, carInfoList, serviceType);
                                myRecycler.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                                mAdapter.setOnItemClickListener(new CarInfoRecyclerAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // Loading is shown while the tapped car is being bound.
                                        loadingLayout.setStatus(LoadingLayout.Loading);
                                        // The position is looked up in this response's data list
                                        // to get the car id to bind.
                                        bindCar(bean.getData().get(position).getCarId());
                                    }
                                });
                                loadingLayout.setStatus(LoadingLayout.Success);
                            }else{
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(CarInfoActivity.this);
                        } else {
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

    /**
     * Binds the given car to the driver. On code "0000" it shows a toast and closes the screen. On
     * any other code except "1401", and on failure or error, it sets the overlay back to Success
     * so the list stays usable, and shows a message.
     */
    private void bindCar(String carId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("carId", carId);
        RestClient.builder()
                .url("user/driver/car")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (bean.getCode().equals("0000")) {
                            Toast.makeText(CarInfoActivity.this,"绑定车辆成功！",Toast.LENGTH_SHORT).show();
                            loadingLayout.setStatus(LoadingLayout.Success);
                            finish();
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(CarInfoActivity.this);
                        } else {
                            // Other codes show the server's own message and lift the overlay.
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(getApplication(),bean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Log.i("debugtag","onFailure: ");
                        loadingLayout.setStatus(LoadingLayout.Success);
                        Toast.makeText(CarInfoActivity.this,"系统错误",Toast.LENGTH_SHORT).show();
                    }

                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.i("debugtag","onIError: "+msg);
                        loadingLayout.setStatus(LoadingLayout.Success);
                        Toast.makeText(CarInfoActivity.this,"系统错误",Toast.LENGTH_SHORT).show();
                    }

                })
                .build()
                .post();
    }

    /**
     * Asks the server to flip the service for workStatus. Only on "0000" is serviceStatus inverted
     * and the image swapped; for example, true becomes false and the switch shows turn_off. Other
     * codes, failures and errors leave the state as it was.
     */
    private void changeServiceSwitch() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("workStatus", workStatus);
        RestClient.builder()
                .url("user/driver/business")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (bean.getCode().equals("0000")) {
                            if (serviceStatus) {
                                cbxSwitck.setBackground(getResources().getDrawable(R.mipmap.turn_off));
                                serviceStatus = false;
                            } else {
                                cbxSwitck.setBackground(getResources().getDrawable(R.mipmap.turn_on));
                                serviceStatus = true;
                            }

                            loadingLayout.setStatus(LoadingLayout.Success);

                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(CarInfoActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(getApplication(),bean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Log.i("debugtag","onFailure: ");
                        loadingLayout.setStatus(LoadingLayout.Success);
                        Toast.makeText(CarInfoActivity.this,"系统错误",Toast.LENGTH_SHORT).show();
                    }

                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.i("debugtag","onIError: "+msg);
                        loadingLayout.setStatus(LoadingLayout.Success);
                        Toast.makeText(CarInfoActivity.this,"系统错误",Toast.LENGTH_SHORT).show();
                    }

                })
                .build()
                .post();
    }

}
