/*
 * Base activity for the work screens. onCreate binds the views, falling back to findViewById where
 * ButterKnife set nothing. It wires the drawer header rows, hooks the list's refresh and reload to
 * the subclass's loadOrders, and starts getDriverInfo. That answer reaches initDriverInfo, which
 * fills the header and records per-service on flags that the header rows pass to CarInfoActivity.
 * It also sets the identity tags that switchIdentities reads to offer other work screens.
 * Lifecycle calls are forwarded to the map view, orders reload on every resume, and driver info
 * reloads on every restart.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.bumptech.glide.Glide;
import com.welmerix.driver.R;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.app.ConfigType;
import com.welmerix.driver.bean.DriverInfoBean;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.welmerix.driver.utils.dimen.DimenUtil;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

/**
 * Common part of the MuangWork, ShuntWork and Chartered work screens, copied compactly from
 * IntercityWorkActivity: drawer rows and driver info, identity popup, news, double back to exit.
 * The fields are set by the subclass's _ViewBinding (layout activity_work).
 */
public abstract class BaseWorkActivity extends AppCompatActivity {
    /**
     * Package-private so subclasses and generated bindings can set and use them; the fallback path
     * looks up only some of them, and the rest stay null.
     */
    RecyclerView mRecyclerView;
    SwipeRefreshLayout refreshLayout;
    LoadingLayout loadingLayout;
    DrawerLayout mDrawerLayout;
    NavigationView navView;
    ImageView imgIcon;
    TextView txtName;
    RecyclerView recyclePlace;
    MapView mMapView;
    TextView txtStartTime;
    LinearLayout llyoutStartTime;
    ImageView imgArrow;
    LinearLayout llyoutOrderPool;
    LinearLayout llyoutArrowControl;
    ImageView imgStartListenerOrder;
    ImageView imgStopListenerOrder;
    LinearLayout llyoutTopBack;
    LinearLayout llyoutTopIcon;
    TextView txtTitle;
    ImageView img_change_identities;

    private View header;
    /** Service on: intercity, muang, shunt, chartered (SERVICE_STATUS of CarInfoActivity). */
    private final boolean[] serviceOn = new boolean[4];
    /**
     * Identity options for the switch popup, set by initDriverInfo. They stay false until the
     * first successful driver answer, so a popup opened earlier offers none.
     */
    private boolean muangTag;
    private boolean shuntTag;
    private boolean intercityTag;
    /**
     * Time of the last back press that showed the hint; starting at 0 makes the first press always
     * show it.
     */
    private long firstTime = 0;

    abstract void toOrderPoll();

    /**
     * Called on every resume, swipe and reload, so the first load happens in onResume right after
     * onCreate.
     */
    abstract void loadOrders();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);
        // Binding runs first; a null navView afterwards means no binding exists for this class, so
        // the views the base needs are looked up by id.
        ButterKnife.bind(this);
        if (navView == null) { // CharteredActivity has no _ViewBinding
            mRecyclerView = findViewById(R.id.recycler);
            refreshLayout = findViewById(R.id.slyout);
            loadingLayout = findViewById(R.id.loading_layout);
            mDrawerLayout = findViewById(R.id.drawer_layout);
            navView = findViewById(R.id.nav_view);
            imgIcon = findViewById(R.id.img_icon);
            txtName = findViewById(R.id.txt_name);
            mMapView = findViewById(R.id.bd_map);
            img_change_identities = findViewById(R.id.img_change_identities);
            imgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPersonalCenter();
                }
            });
            findViewById(R.id.img_news).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toNewsCenter();
                }
            });
            img_change_identities.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchIdentities();
                }
            });
        }
        // The drawer rows live in the navigation view's first header, not in the activity layout,
        // so they are found through header.
        header = navView.getHeaderView(0);
        String[] services = {"城际服务", "城内服务", "分流服务", "包车服务"};
        int[] serviceRows = {R.id.llyout_intercity_service, R.id.llyout_muang_service,
                R.id.llyout_shunt_service, R.id.llyout_chartered_service};
        for (int i = 0; i < 4; i++) {
            final int k = i;
            // serviceOn[k] is read at click time, so each row passes the on flag from the latest
            // driver answer; before any answer the flag is false.
            header.findViewById(serviceRows[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(BaseWorkActivity.this, CarInfoActivity.class)
                            .putExtra("SERVICE_TYPR", services[k]).putExtra("SERVICE_STATUS", serviceOn[k]));
                }
            });
        }
        header.findViewById(R.id.llyout_frequent_riders).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(
                        new Intent(BaseWorkActivity.this, FrequentRidersActivity.class).putExtra("skip_tag", "personal_center"));
            }
        });
        row(R.id.llyout_history, HistoryOrderActivity.class);
        row(R.id.llyout_intercity_class, IntercityClassesRecordActivity.class);
        row(R.id.llyout_muang_order, MuangRecordActivity.class);
        row(R.id.llyout_shunt_order, ShuntOrderRecordActivity.class);
        row(R.id.llyout_water_bill, WaterActivity.class);
        row(R.id.llyout_invoice_bill, InvoiceActivity.class);
        row(R.id.llyout_order_record, PlaceOrdersRecordActivity.class);
        row(R.id.llyout_setting, SettingActivity.class);
        // With at most one driver type there is nothing to switch to, so the switch icon is
        // hidden.
        if (MainActivity.driverTypeSize <= 1) {
            img_change_identities.setVisibility(View.GONE);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(false);
                loadOrders();
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadOrders();
            }
        });
        getDriverInfo();
    }

    private void row(int id, Class<?> screen) {
        header.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BaseWorkActivity.this, screen));
            }
        });
    }

    private void getDriverInfo() {
        String token = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE)
                .getString(ConfigType.ACCESS_TOKEN.name(), "");
        // The token is spliced into the JSON body as it stands; an absent token sends an empty
        // string.
        RestClient.builder()
                .url("user/driver/current")
                .raw("{\"token\":\"" + token + "\"}")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        DriverInfoBean bean = JSONObject.parseObject(response, DriverInfoBean.class);
                        // A toast for any other code uses the application context, so it does not
                        // depend on this activity staying alive.
                        if (bean.getCode().equals("0000")) {
                            initDriverInfo(bean.getData());
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(BaseWorkActivity.this);
                        } else {
                            Toast.makeText(getApplication(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    // Network failures and non-2xx statuses are ignored, which leaves the header
                    // as it was.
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

    private void initDriverInfo(DriverInfoBean.DataBean data) {
        // Glide refuses loads for a destroyed activity, so an answer that arrives after
        // destruction skips the avatar.
        if (data.getAvatar() != null && !data.getAvatar().equals("") && !isDestroyed()) {
            Glide.with(this).load(data.getAvatar()).into((ImageView) header.findViewById(R.id.rimg_driver_icon));
            Glide.with(this).load(data.getAvatar()).into(imgIcon);
        }
        // A null user name falls back to a fixed driver label, and a null phone falls back to
        // empty text.
        String name = data.getUserName() != null ? data.getUserName() : "T6司机";
        ((TextView) header.findViewById(R.id.txt_driver_name)).setText(name);
        txtName.setText(name);
        ((TextView) header.findViewById(R.id.txt_phone_number)).setText(data.getPhone() != null ? data.getPhone() : "");
        // currentType 1 = intercity + chartered on, 2 = shunt on, 3 = muang on; no business type = all off
        List<String> types = data.getBusinessType();
        // Example: types ["1","3"] with currentType 3 give on = {false, true, false, false}, so
        // only the in-city switch reads on; empty types give type 0 and all four off.
        int type = types.isEmpty() ? 0 : data.getCurrentType();
        boolean[] on = {type == 1, type == 3, type == 2, type == 1};
        int[] switches = {R.id.txt_intercity_switch, R.id.txt_muang_switch, R.id.txt_shunt_switch, R.id.txt_chartered_switch};
        for (int i = 0; i < 4; i++) {
            serviceOn[i] = on[i];
            TextView txtSwitch = header.findViewById(switches[i]);
            txtSwitch.setText(getResources().getString(on[i] ? R.string.has_turn_on : R.string.has_turn_off));
            txtSwitch.setTextColor(getResources().getColor(on[i] ? R.color.blue : R.color.dark_grey));
        }
        // With no business type, the tags and row visibility are left as they were.
        if (types.isEmpty()) {
            return;
        }
        // business type "1" = intercity + chartered, "2" = shunt, any other = muang
        boolean intercity = types.contains("1"), shunt = types.contains("2"), muang = false;
        for (String t : types) {
            // Any type other than "1" and "2" counts as muang: for ["1","3"], intercity and muang
            // are true and shunt is false.
            muang |= !"1".equals(t) && !"2".equals(t);
        }
        show(new int[]{R.id.llyout_intercity_service, R.id.llyout_chartered_service, R.id.llyout_intercity_class,
                R.id.llyout_order_record}, intercity);
        show(new int[]{R.id.llyout_shunt_service, R.id.llyout_shunt_order}, shunt);
        show(new int[]{R.id.llyout_muang_service, R.id.llyout_muang_order}, muang);
        // The muang and shunt options need at least two business types, but intercity does not.
        // For ["1","3"], muangTag and intercityTag are true and shuntTag is false; for ["3"]
        // alone, muangTag is false.
        muangTag = muang && types.size() > 1;
        shuntTag = shunt && types.size() > 1;
        intercityTag = intercity;
    }

    private void show(int[] ids, boolean visible) {
        for (int id : ids) {
            header.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    void toPersonalCenter() {
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    void toNewsCenter() {
        startActivity(new Intent(this, NewsCenterActivity.class));
    }

    void switchIdentities() {
        View content = LayoutInflater.from(this).inflate(R.layout.pop_change_identities, null);
        // The popup is full-screen and focusable, so it takes touches and back presses until it is
        // dismissed.
        PopupWindow pop = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        int[] ids = {R.id.txt_intercity, R.id.txt_shunt, R.id.txt_muang, R.id.txt_chartered};
        Class<?>[] screens = {IntercityWorkActivity.class, ShuntWorkActivity.class, MuangWorkActivity.class, CharteredActivity.class};
        for (int i = 0; i < 4; i++) {
            final Class<?> screen = screens[i];
            content.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                    if (screen != BaseWorkActivity.this.getClass()) { // the chosen work screen becomes the only one of the task
                        startActivity(new Intent(BaseWorkActivity.this, screen).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                }
            });
        }
        // The rlyout_change_indentities view only dismisses the popup, without switching.
        content.findViewById(R.id.rlyout_change_indentities).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        content.findViewById(R.id.txt_shunt).setVisibility(shuntTag ? View.VISIBLE : View.GONE);
        content.findViewById(R.id.txt_muang).setVisibility(muangTag ? View.VISIBLE : View.GONE);
        content.findViewById(R.id.txt_intercity).setVisibility(intercityTag ? View.VISIBLE : View.GONE);
        // Chartered shares intercityTag because business type "1" covers both services.
        content.findViewById(R.id.txt_chartered).setVisibility(intercityTag ? View.VISIBLE : View.GONE);
        // Placed at 14 percent of the screen width from the left and 140 px from the top; a
        // 1080-pixel-wide screen gives x = 151.
        pop.showAtLocation(mDrawerLayout, Gravity.TOP, (int) (DimenUtil.getScreenWidth() * 0.14), 140);
    }

    void openPlaceDetail() {
        // Toggles the place list; the arrow turns 180 degrees while the list is open.
        boolean open = recyclePlace.getVisibility() != View.VISIBLE;
        recyclePlace.setVisibility(open ? View.VISIBLE : View.GONE);
        imgArrow.setRotation(open ? 180 : 0);
    }

    /**
     * Only swaps the start and stop icons; no order listening is started here.
     */
    void listenOrder() {
        imgStartListenerOrder.setVisibility(View.GONE);
        imgStopListenerOrder.setVisibility(View.VISIBLE);
    }

    void stopListenOrder() {
        imgStopListenerOrder.setVisibility(View.GONE);
        imgStartListenerOrder.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the top bar from the back button back to the icon bar.
     */
    void backToList() {
        llyoutTopBack.setVisibility(View.GONE);
        llyoutTopIcon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Driver info is fetched again on return, so the header switches and identity options
        // follow the server.
        getDriverInfo();
        // Drawer rows open other screens, so the drawer is closed when coming back.
        mDrawerLayout.closeDrawers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view gets the activity's resume, pause and destroy calls forwarded to it.
        mMapView.onResume();
        loadOrders();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // A second press within 2000 ms finishes the activity. Presses at 10000 and 11500 ms exit,
        // while presses at 10000 and 12500 ms show the hint twice.
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            finish();
        }
    }
}
