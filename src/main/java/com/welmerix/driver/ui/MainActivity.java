/*
 * Main driver screen. onCreate binds the layout, checks the network, asks for any permissions not
 * yet granted, registers the push intent service and finds the navigation-header views. It then
 * sends requests for a version check, client id binding, driver details and the bill total, and
 * starts the long-connection client. The driver-details answer decides which work-mode tiles and
 * drawer entries show (controlServiceShow) and which switches read on or off
 * (controlServiceSwitch), and it sets the four status flags that service entries pass to
 * CarInfoActivity. initView must run before initData and initListener, because the header fields
 * stay null until it does.
 */
package com.welmerix.driver.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welmerix.driver.App;
import com.welmerix.driver.R;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.app.ConfigType;
import com.welmerix.driver.bean.CommonResponseBean;
import com.welmerix.driver.bean.DriverInfoBean;
import com.welmerix.driver.bean.VersionInfoBean;
import com.welmerix.driver.bean.WaterBillBean;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.welmerix.driver.netty.NettyClient;
import com.welmerix.driver.service.DemoIntentService;
import com.welmerix.driver.service.DemoPushService;
import com.welmerix.driver.utils.AppInnerDownLoder;
import com.welmerix.driver.utils.CheckNetWork;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity {
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.img_icon)
    ImageView imgIcon;

    @BindView(R.id.txt_name)
    TextView txtName;

    /**
     * Work-mode tiles on the main screen. controlServiceShow sets their visibility, and tapping
     * one opens its work screen and finishes this activity.
     */
    @BindView(R.id.llyout_intercity)
    LinearLayout llyoutIntercity;

    @BindView(R.id.llyout_muang)
    LinearLayout llyoutMuang;

    @BindView(R.id.llyout_shunt)
    LinearLayout llyoutShunt;

    /**
     * Drawer-header views assigned in initView from header 0. They are null until then, so any
     * code that touches them must run after initView.
     */
    private LinearLayout llyoutIntercityService;
    private LinearLayout llyoutMuangService;
    private LinearLayout llyoutShuntService;
    private LinearLayout llyoutFrequentRiders;
    private LinearLayout llyoutIntercityClasses;
    private LinearLayout llyoutMuangOrders;
    private LinearLayout llyoutShuntOrders;
    private LinearLayout llyoutOrderRecord;
    private LinearLayout llyoutWaterBill;
    private LinearLayout llyoutSetting;
    private LinearLayout llyoutCharteredService;
    private LinearLayout llyout_invoice_bill;
    private LinearLayout llyout_history;

    /**
     * Switch labels. controlServiceSwitch writes their text and colour: has_turn_on in blue for
     * on, has_turn_off in dark_grey for off.
     */
    private TextView txtInterCitySwitch;
    private TextView txtMuangSwitch;
    private TextView txtShuntSwitch;
    private TextView txtCharteredSwitch;
    /**
     * Name and phone in the drawer header, written only by initDriverInfo.
     */
    private TextView txtDriverName;
    private TextView txtPhoneNumber;

    /**
     * Shows the bill total string exactly as returned by getWaterBillInfo.
     */
    @BindView(R.id.txt_money)
    TextView txtMoney;

    @BindView(R.id.nav_view)
    NavigationView navView;

    /**
     * Shared by getDriverInfo and getWaterBillInfo, which both set it to Loading first. Whichever
     * answer arrives last decides the status shown.
     */
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @BindView(R.id.llyout_chartered)
    LinearLayout llyout_chartered;

    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 makes
     * the first press always show the toast, since the current time minus 0 is far above 2000.
     */
    private long firstTime = 0;

    private static boolean mBackKeyPressed;

    // 城际、 城内、分流开关状态
    private boolean intercityServiceStatus;
    private boolean muangServiceStatus;
    private boolean shuntServiceStatus;
    /**
     * These four flags are set by controlServiceSwitch and cleared by the empty-list branch of
     * initDriverInfo. They are read only when a service entry is tapped, where the matching flag
     * goes to CarInfoActivity as SERVICE_STATUS.
     */
    private boolean CharteredServiceStatus;
    private RoundedImageView imgDriverIcon;
    private boolean isAlive;

    /**
     * Static, so other classes can read it and it outlives this activity instance. It is written
     * only when the business-type list is non-empty, and the empty-list branch leaves the earlier
     * count in place.
     */
    public static int driverTypeSize;

    private Class userPushService =DemoPushService.class;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The permission request is asynchronous: onCreate does not wait for the user's answer
        // before the network calls in initData start.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        CheckNetWork.checkNetworkState(this);
        initPermission();

        // 注册推送消息接收服务
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), DemoIntentService.class);

        // initView comes first because both initData's callbacks and initListener use the header
        // fields it assigns.
        initView();
        initData();
        initListener();
        //开启长链接客户端
        NettyClient.startClient();
    }

    /**
     * Also runs from the loading layout's reload and click listeners. Each retry therefore repeats
     * the version check, which can show another update dialog, rebinds the client id and fetches
     * both the driver and bill data again.
     */
    private void initData() {
        // 检查是否需要更新
        updateApp();

        // 绑定cid至服务器
        String clientId = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE)
                .getString(ConfigType.CLIENTID.name(), "");
        // The empty-string default means nothing is stored under CLIENTID, and in that case the
        // binding request is skipped.
        if(!clientId.equals("")) saveClientid(clientId);
        // 发送请求获得驾驶员详细信息
        getDriverInfo();
        getWaterBillInfo();
    }

    /**
     * 发送请求获得驾驶员详细信息
     */
    private void getDriverInfo() {
        // This request and getWaterBillInfo share the loading layout, so this Loading status may
        // be overwritten by the bill request's result.
        loadingLayout.setStatus(LoadingLayout.Loading);
        String accessToken = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE)
                .getString(ConfigType.ACCESS_TOKEN.name(),"");
        // The body is built by concatenation: token abc gives {"token":"abc"}. Unlike the other
        // requests, it does not go through CommonMethod.getParams.
        String json = "{\"token\":\"" + accessToken + "\"}";
        RestClient.builder()
                .url("user/driver/current")
                .raw(json)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("response", response);
                        DriverInfoBean infoBean = JSONObject.parseObject(response, DriverInfoBean.class);
                        // Code "0000" fills the views and marks success. Code "1401" is handed to
                        // CommonMethod.tokenTimeOut and leaves the loading status untouched. Any
                        // other code shows the server's msg and the error view.
                        if(infoBean.getCode().equals("0000")) {
                            // 填充司机信息
                            initDriverInfo(infoBean.getData());
                            loadingLayout.setStatus(LoadingLayout.Success);
                        } else if (infoBean.getCode().equals("1401")){

                            CommonMethod.tokenTimeOut(MainActivity.this);
                        }else {
                            loadingLayout.setStatus(LoadingLayout.Error);
                            Toast.makeText(getApplication(), infoBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Failure and error both switch to the error view, whose reload listener
                        // calls initData again.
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
     * The avatar is loaded only for a non-empty URL while the activity lives. Otherwise both image
     * views keep whatever they showed before. getBusinessType() is dereferenced directly here.
     */
    private void initDriverInfo(DriverInfoBean.DataBean driverInfo) {
        // 头像
        // Glide refuses a load for a destroyed activity, so an answer arriving after it loads none.
        if(driverInfo.getAvatar() != null && !driverInfo.getAvatar().equals("") && !isDestroyed()) {
            // The same avatar URL is loaded into both the drawer-header image and the toolbar icon
            // that opens the drawer.
            Glide.with(this)
                    .load(driverInfo.getAvatar())
                    .into(imgDriverIcon);

            Glide.with(this)
                    .load(driverInfo.getAvatar())
                    .into(imgIcon);
        }
        // 名字
        if (driverInfo.getUserName() != null) {
            // Only null falls back to the fixed label "轻松司机" in both views; an empty name is shown
            // as it is.
            txtDriverName.setText(driverInfo.getUserName());
            txtName.setText(driverInfo.getUserName());
        } else {
            txtDriverName.setText("轻松司机");
            txtName.setText("轻松司机");
        }
        // 电话号码
        if (driverInfo.getPhone() != null) {
            // When the phone is null, the text is cleared so a value from an earlier fetch, such
            // as the one made in onRestart, does not stay on screen.
            txtPhoneNumber.setText(driverInfo.getPhone());
        } else {
            txtPhoneNumber.setText("");
        }
        // 控制各服务开关状态
        controlServiceSwitch(driverInfo.getCurrentType());
        // 控制司机显示工作模式
        if(driverInfo.getBusinessType().size() > 0) {
            // The list is read three times here, and its size is stored in driverTypeSize only on
            // this branch.
            controlServiceShow(driverInfo.getBusinessType());
            driverTypeSize = driverInfo.getBusinessType().size();
        }else {
            // Empty list: all four flags are cleared and the four tiles and four drawer service
            // entries are hidden. The switch labels set just above by controlServiceSwitch are
            // left as they are.
            intercityServiceStatus = false;
            muangServiceStatus = false;
            shuntServiceStatus = false;
            CharteredServiceStatus = false;
            llyoutIntercity.setVisibility(View.GONE);
            llyoutMuang.setVisibility(View.GONE);
            llyoutShunt.setVisibility(View.GONE);
            llyout_chartered.setVisibility(View.GONE);
            llyoutIntercityService.setVisibility(View.GONE);
            llyoutMuangService.setVisibility(View.GONE);
            llyoutShuntService.setVisibility(View.GONE);
            llyoutCharteredService.setVisibility(View.GONE);
        }
    }

    /**
     * 控制各服务开关状态
     */
    private void controlServiceSwitch(int currentType) {
        // Value 0 turns everything off. Value 1 turns on intercity and chartered, 2 turns on
        // shunt, and 3 turns on muang. Any other value changes nothing, so the flags and labels
        // keep their earlier state.
        switch (currentType) {
            case 0:
                intercityServiceStatus = false;
                muangServiceStatus = false;
                shuntServiceStatus = false;
                CharteredServiceStatus = false;
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_off));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                break;
            case 1:
                // Value 1 is the only case that turns on two services, with intercity and
                // chartered together.
                intercityServiceStatus = true;
                muangServiceStatus = false;
                shuntServiceStatus = false;
                CharteredServiceStatus = true;
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_on));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.blue));
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_on));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.blue));
                break;
            case 2:
                CharteredServiceStatus = false;
                intercityServiceStatus = false;
                muangServiceStatus = false;
                shuntServiceStatus = true;
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_on));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.blue));
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_off));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                break;
            case 3:
                CharteredServiceStatus = false;
                intercityServiceStatus = false;
                muangServiceStatus = true;
                shuntServiceStatus = false;
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_off));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_on));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.blue));
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                break;
            default:
                break;
        }
    }

    private void initView() {
        // The views are searched in the NavigationView's first header rather than the activity
        // layout, because they belong to the drawer.
        View view = navView.getHeaderView(0);
        // 城际服务选择
        llyoutIntercityService = view.findViewById(R.id.llyout_intercity_service);
        // 城内服务选择
        llyoutMuangService = view.findViewById(R.id.llyout_muang_service);
        // 分流服务选择
        llyoutShuntService = view.findViewById(R.id.llyout_shunt_service);
        // 常用乘客
        llyoutFrequentRiders = view.findViewById(R.id.llyout_frequent_riders);
        // 城际班次录入
        llyoutIntercityClasses = view.findViewById(R.id.llyout_intercity_class);
        // 城内订单
        llyoutMuangOrders = view.findViewById(R.id.llyout_muang_order);
        // 分流订单
        llyoutShuntOrders = view.findViewById(R.id.llyout_shunt_order);
        // 流水账单
        llyoutWaterBill = view.findViewById(R.id.llyout_water_bill);
        // 发票管理
        llyout_invoice_bill = view.findViewById(R.id.llyout_invoice_bill);
        // 设置
        llyoutSetting = view.findViewById(R.id.llyout_setting);
        // 接单记录
        llyoutOrderRecord = view.findViewById(R.id.llyout_order_record);
        // 头像
        imgDriverIcon = view.findViewById(R.id.rimg_driver_icon);
        // 姓名
        txtDriverName = view.findViewById(R.id.txt_driver_name);
        // 电话号码
        txtPhoneNumber = view.findViewById(R.id.txt_phone_number);
        // 城际服务开关状态
        txtInterCitySwitch = view.findViewById(R.id.txt_intercity_switch);
        // 城内服务开关状态
        txtMuangSwitch = view.findViewById(R.id.txt_muang_switch);
        // 分流服务开关状态
        txtShuntSwitch = view.findViewById(R.id.txt_shunt_switch);
        //包车服务
        llyoutCharteredService = view.findViewById(R.id.llyout_chartered_service);
        //历史订单
        llyout_history = view.findViewById(R.id.llyout_history);
        //包车服务开关状态
        txtCharteredSwitch = view.findViewById(R.id.txt_chartered_switch);
    }

    private void initListener() {
        // The reload listener and a plain click on the layout both rerun the whole of initData.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });

        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        //城际专线工作界面跳转
        llyoutIntercity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() removes this activity after the work screen starts, so this main screen
                // is not left below it in the back stack.
                startActivity(new Intent(MainActivity.this, IntercityWorkActivity.class));

                finish();
            }
        });
        //城内专线工作界面跳转
        llyoutMuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MuangWorkActivity.class));
                finish();
            }
        });
        //分流服务工作界面跳转
        llyoutShunt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ShuntWorkActivity.class));
                finish();
            }
        });
        //包车服务工作界面跳转
        llyout_chartered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CharteredActivity.class));
                finish();
            }
        });
        // 导航栏展开按钮
        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the drawer from the left edge, where the header views found by initView
                // live.
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        // 城际专线服务选择按钮
        llyoutIntercityService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the four service entries opens CarInfoActivity with SERVICE_TYPR set to
                // the service label and SERVICE_STATUS set to that service's flag at the moment of
                // the tap.
                Intent intent = new Intent(MainActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "城际服务");
                intent.putExtra("SERVICE_STATUS",intercityServiceStatus);
                startActivity(intent);
            }
        });
        // 城内专线服务选择按钮
        llyoutMuangService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "城内服务");
                intent.putExtra("SERVICE_STATUS",muangServiceStatus);
                startActivity(intent);
            }
        });
        // 分流专线服务选择按钮
        llyoutShuntService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "分流服务");
                intent.putExtra("SERVICE_STATUS",shuntServiceStatus);
                startActivity(intent);
            }
        });
        //包车服务选择按钮
        llyoutCharteredService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "包车服务");
                intent.putExtra("SERVICE_STATUS",CharteredServiceStatus);
                startActivity(intent);
            }
        });
        // 常用乘客
        llyoutFrequentRiders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The skip_tag extra "personal_center" is sent only by this entry.
                Intent intent = new Intent(MainActivity.this, FrequentRidersActivity.class);
                intent.putExtra("skip_tag", "personal_center");
                startActivity(intent);
            }
        });
        //包车历史订单
        llyout_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drawer entries keep this activity underneath. When the user comes back,
                // onRestart fetches the driver details again and closes the drawer.
                startActivity(new Intent(MainActivity.this, HistoryOrderActivity.class));
            }
        });
        // 城际班次录入
        llyoutIntercityClasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, IntercityClassesRecordActivity.class));
            }
        });
        // 城内订单
        llyoutMuangOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MuangRecordActivity.class));
            }
        });
        // 分流订单
        llyoutShuntOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ShuntOrderRecordActivity.class));
            }
        });
        // 流水查看按钮
        llyoutWaterBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, WaterActivity.class));
            }
        });
        //发票管理按钮
        llyout_invoice_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, InvoiceActivity.class));
            }
        });
        // 接单记录查看按钮
        llyoutOrderRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, PlaceOrdersRecordActivity.class));
            }
        });
        // 设置按钮
        llyoutSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });
    }

    // 控制司机显示工作模式
    private void controlServiceShow(List<String> ids) {
        // Chooses visibility by the list size and by whether it holds "1" or "2". Only the views a
        // branch names are changed, and all others keep their earlier visibility. For example,
        // size 3 shows every tile but does not show order entries again after an earlier call hid
        // them. A size above 3 changes nothing.
        switch (ids.size()) {
            case 1:
                // Single id: "1" shows intercity and chartered, "2" shows shunt, and any other id
                // shows muang.
                if("1".equals(ids.get(0))) {
                    llyoutIntercity.setVisibility(View.VISIBLE);
                    llyoutMuang.setVisibility(View.GONE);
                    llyoutShunt.setVisibility(View.GONE);
                    llyoutIntercityService.setVisibility(View.VISIBLE);
                    llyoutMuangService.setVisibility(View.GONE);
                    llyoutShuntService.setVisibility(View.GONE);
                    llyoutMuangOrders.setVisibility(View.GONE);
                    llyoutShuntOrders.setVisibility(View.GONE);
                    llyoutShunt.setVisibility(View.GONE);
                    llyout_chartered.setVisibility(View.VISIBLE);
                    llyoutCharteredService.setVisibility(View.VISIBLE);
                } else if("2".equals(ids.get(0))) {
                    llyoutIntercity.setVisibility(View.GONE);
                    llyoutMuang.setVisibility(View.GONE);
                    llyoutShunt.setVisibility(View.VISIBLE);
                    llyoutIntercityService.setVisibility(View.GONE);
                    llyoutMuangService.setVisibility(View.GONE);
                    llyoutShuntService.setVisibility(View.VISIBLE);
                    llyoutMuangOrders.setVisibility(View.GONE);
                    llyoutIntercityClasses.setVisibility(View.GONE);
                    llyoutOrderRecord.setVisibility(View.GONE);
                    llyout_chartered.setVisibility(View.GONE);
                    llyoutCharteredService.setVisibility(View.GONE);

                } else {
                    llyoutIntercity.setVisibility(View.GONE);
                    llyoutMuang.setVisibility(View.VISIBLE);
                    llyoutShunt.setVisibility(View.GONE);
                    llyoutIntercityService.setVisibility(View.GONE);
                    llyoutMuangService.setVisibility(View.VISIBLE);
                    llyoutShuntService.setVisibility(View.GONE);
                    llyoutShuntOrders.setVisibility(View.GONE);
                    llyoutIntercityClasses.setVisibility(View.GONE);
                    llyoutOrderRecord.setVisibility(View.GONE);
                    llyout_chartered.setVisibility(View.GONE);
                    llyoutCharteredService.setVisibility(View.GONE);

                }
                break;
            case 2:
                // Neither id is "1". For example, ["2","3"] takes the else branch below and shows
                // both muang and shunt.
                if((!"1".equals(ids.get(0)) && !"1".equals(ids.get(1)))) {
                    // Two ids with neither "1" nor "2", such as ["3","4"], leave every view
                    // unchanged.
                    if ((!"2".equals(ids.get(0)) && !"2".equals(ids.get(1)))) {

                    } else {
                        llyoutIntercity.setVisibility(View.GONE);
                        llyoutMuang.setVisibility(View.VISIBLE);
                        llyoutShunt.setVisibility(View.VISIBLE);
                        llyoutIntercityService.setVisibility(View.GONE);
                        llyoutMuangService.setVisibility(View.VISIBLE);
                        llyoutShuntService.setVisibility(View.VISIBLE);
                        llyoutIntercityClasses.setVisibility(View.GONE);
                        llyoutOrderRecord.setVisibility(View.GONE);
                        llyout_chartered.setVisibility(View.GONE);
                        llyoutCharteredService.setVisibility(View.GONE);
                    }
                } else {
                    // At least one id is "1". For example, ["3","1"] shows intercity, chartered
                    // and, with no "2" present, muang, while shunt stays hidden.
                    llyoutIntercity.setVisibility(View.VISIBLE);
                    llyoutIntercityService.setVisibility(View.VISIBLE);
                    llyout_chartered.setVisibility(View.VISIBLE);
                    llyoutCharteredService.setVisibility(View.VISIBLE);
                    if((!"2".equals(ids.get(0)) && !"2".equals(ids.get(1)))) {
                        llyoutMuang.setVisibility(View.VISIBLE);
                        llyoutShunt.setVisibility(View.GONE);
                        llyoutMuangService.setVisibility(View.VISIBLE);
                        llyoutShuntService.setVisibility(View.GONE);
                        llyoutShuntOrders.setVisibility(View.GONE);
                    } else {
                        llyoutMuang.setVisibility(View.GONE);
                        llyoutShunt.setVisibility(View.VISIBLE);
                        llyoutMuangService.setVisibility(View.GONE);
                        llyoutShuntService.setVisibility(View.VISIBLE);
                        llyoutMuangOrders.setVisibility(View.GONE);
                    }
                }
                break;
            case 3:
                // Three ids show all four tiles and service entries, whatever the ids are.
                llyoutIntercity.setVisibility(View.VISIBLE);
                llyoutMuang.setVisibility(View.VISIBLE);
                llyoutShunt.setVisibility(View.VISIBLE);
                llyoutIntercityService.setVisibility(View.VISIBLE);
                llyoutMuangService.setVisibility(View.VISIBLE);
                llyoutShuntService.setVisibility(View.VISIBLE);
                llyout_chartered.setVisibility(View.VISIBLE);
                llyoutCharteredService.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void initPermission() {
        // Only the entries not yet granted are requested, all in one call with request code 123.
        String permissions[] = {
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES
        };
        ArrayList<String> mPermissionList=new ArrayList<>();
        for (String permission : permissions) {
            if ((ContextCompat.checkSelfPermission(MainActivity.this, permission) !=
                    PackageManager.PERMISSION_GRANTED)) {
                mPermissionList.add(permission);
            }
        }
        // The array is sized to the list so toArray fills it in place.
        String newPermissions[] = new String[mPermissionList.size()];
        // When everything is already granted, no dialog is requested. onRequestPermissionsResult
        // has an empty body, so nothing in this class reacts to the user's choice.
        if (!mPermissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(newPermissions),
                    123);
        }
    }

    /**
     * 上传clientid至服务器
     */
    private void  saveClientid(final String clientId) {
        // If the package lookup throws, the request still goes out with an empty appVersion.
        String version_name = "";
        try {
            version_name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // CommonMethod.getParams turns this map, holding cid and appVersion, into the raw request
        // body.
        final Map<String, Object> json = new HashMap<>();
        json.put("cid", clientId);
        json.put("appVersion", version_name);
        RestClient.builder()
                .url("user/driver/binddevice")
                .raw(CommonMethod.getParams(json))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("driverlog","绑定cid" + response);
                        CommonResponseBean commonResponseBean = JSONObject.parseObject(response, CommonResponseBean.class);
                        // Only code "1401" leads to an action, CommonMethod.tokenTimeOut. Success,
                        // other codes, failure and error all do nothing.
                        if(commonResponseBean.getCode().equals("0000")) {

                        } else if (commonResponseBean.getCode().equals("1401")){

                            CommonMethod.tokenTimeOut(MainActivity.this);
                        }else {

                        }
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

    /**
     * Empty body: granted or denied results have no effect here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }


    @Override
    protected void onRestart() {
        // Returning to this screen fetches only the driver details again, not the bill total or
        // version, and closes the drawer so the main content shows.
        super.onRestart();
        //发送请求获得驾驶员详细信息
        getDriverInfo();
        mDrawerLayout.closeDrawers();
    }

    // 是否需要更新version
    private void updateApp() {
        // Gson serialises this map to {"appType":"driver_android"} as the raw body.
        Map<String, String> json = new HashMap<>();
        json.put("appType", "driver_android");
        RestClient.builder()
                .url("user/app/version")
                .raw(new Gson().toJson(json))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("driverlog", "response是" + response);
                        VersionInfoBean versionInfoBean = JSONObject.parseObject(response, VersionInfoBean.class);
                        // On "0000", a server version that is not newer than the installed one
                        // leads to no dialog at all. Code "1401" calls CommonMethod.tokenTimeOut,
                        // and any other code toasts the server's msg.
                        if(versionInfoBean.getCode().equals("0000")) {
                            // "Newer" compares the dotted parts as numbers, so 1.10 is newer than 1.9.
                            if(compareVersion(versionInfoBean.getData().getVersion(), versionName()) > 0) {
                                // Only an isForced value of exactly 1 gives the mandatory dialog;
                                // any other value gives the optional one.
                                if(versionInfoBean.getData().getIsForced() == 1) {
                                    forceUpdate(versionInfoBean.getData().getDownload(), "新版本更新，想不想要试一下！");
                                } else {
                                    normalUpdate(versionInfoBean.getData().getDownload(), "新版本更新，想不想要试一下！");
                                }
                            }

                        } else if (versionInfoBean.getCode().equals("1401")){

                            CommonMethod.tokenTimeOut(MainActivity.this);
                        }else {
                            Toast.makeText(MainActivity.this, versionInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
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

    /**
     * Compares two dotted versions part by part as numbers; a missing part counts as 0.
     */
    private static int compareVersion(String a, String b) {
        // Returns the first non-zero difference, so only its sign matters. Trace "1.10" against
        // "1.9": the first parts are 1 and 1, giving 0, and the second parts are 10 and 9, giving
        // 1, so a is newer. For "2.0" against "2", the missing second part counts as 0 and the
        // result is 0. The dot is escaped because split takes a regex.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Non-digits are stripped before parsing, so "2-beta" becomes 2. The leading "0" makes
            // a part with no digits parse as 0 and turns "07" into 7.
            int d = (i < x.length ? Integer.parseInt("0" + x[i].replaceAll("\\D", "")) : 0)
                    - (i < y.length ? Integer.parseInt("0" + y[i].replaceAll("\\D", "")) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /**
     * 强制更新
     */
    private void forceUpdate(final String downUrl, String message) {
        // The dialog has only a positive button and cannot be cancelled, so the user can leave it
        // only by tapping update.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("T6出行又更新咯！");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // AlertDialog closes on any button tap, so a new dialog has to be built here, and
                // each tap while the manager is off shows one more.
                if (isDownloadManagerDisabled()) {
                    // The update stays mandatory: the dialog shows again until the download starts.
                    Toast.makeText(MainActivity.this, "下载管理器已被禁用，请启用后更新", Toast.LENGTH_SHORT).show();
                    forceUpdate(downUrl, message);
                    return;
                } else {
                    // Only this branch starts the download, and after it the mandatory dialog is
                    // not shown again.
                    AppInnerDownLoder.downLoadApk(MainActivity.this, downUrl, "T6出行");
                }
            }
        }).setCancelable(false).create().show();
    }

    /**
     * 判断下载管理器是否被禁用（被禁用或检查失败时返回true）
     */
    private boolean isDownloadManagerDisabled() {
        try {
            // This is the system download provider's package. If the package does not exist,
            // getApplicationEnabledSetting throws IllegalArgumentException, which the catch below
            // treats as disabled.
            int state = this.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            // The three disabled states count as disabled. Default and enabled fall through to
            // false.
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
            ) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * 普通更新
     */
    private void normalUpdate(final String downUrl, String message) {
        // Optional update: Cancel only closes the dialog, and no further prompt comes until the
        // next version check.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("是否更新？");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // With the download manager disabled, the confirm tap closes the dialog without
                // downloading or showing a message.
                if (isDownloadManagerDisabled()) {
                    return;
                } else {
                    AppInnerDownLoder.downLoadApk(MainActivity.this, downUrl, "出行");
                }
            }
        });
        builder.create().show();
    }

    /**
     * 计费流水账单信息
     */
    private void getWaterBillInfo() {
        // Sets Loading on the layout shared with getDriverInfo, so a later driver-details answer
        // can replace this request's final status.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> json = new HashMap<>();
        // Both filters are sent as the fixed string "0" on every call.
        json.put("billType", "0");
        json.put("operatorType", "0");

        RestClient.builder()
                .url("order/shuntorder/getbillofdriver")
                .raw(CommonMethod.getParams(json))
                .success(new ISuccess() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String response) {
                        Log.i("driverlog", "流水" + response);
                        WaterBillBean waterBillBean = JSONObject.parseObject(response, WaterBillBean.class);
                        if(waterBillBean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            // The total is displayed exactly as the server formats it.
                            txtMoney.setText(waterBillBean.getData().getTotalPrice());

                        } else if (waterBillBean.getCode().equals("1401")){

                            CommonMethod.tokenTimeOut(MainActivity.this);
                        }else {
                            // Unlike getDriverInfo, a non-success code, failure and error all show
                            // the Empty view rather than the Error view.
                            loadingLayout.setStatus(LoadingLayout.Empty);

                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        loadingLayout.setStatus(LoadingLayout.Empty);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Empty);
                    }
                })
                .build()
                .post();
    }

    /**
     * 获取APP版本号
     */
    public static String versionName() {
        // Static and based on App.me(), so it can be called without an activity instance. It
        // returns null when the package lookup fails.
        PackageManager manager = App.me().getPackageManager();
        String version = null;
        try {
            PackageInfo info = manager.getPackageInfo(App.me().getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 两秒内再按一次返回键才退出
     */
    @Override
    public void onBackPressed() {
        // The first press, or any press more than 2000 ms after the last toast, shows the toast
        // and records the time. For example, a toast at 10000 followed by a press at 11500 gives
        // 1500 and finishes. A press at 12500 instead gives 2500 and shows the toast again.
        // Exactly 2000 also finishes.
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this, "再按一次退出程序",Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            finish();
        }
    }


}
