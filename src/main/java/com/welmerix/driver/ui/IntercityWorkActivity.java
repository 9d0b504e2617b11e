/*
 * Shows the driver's current intercity shift as a two-column grid of seats, with a navigation
 * drawer of service switches and record screens. onCreate binds the views, sets up the drawer
 * header and grid, and fetches the driver profile. onResume loads either the current shift
 * (getSeatInfo) or a chosen shift by id (getClassesDetail), depending on isSwitchClasses and
 * wxPayBack. Both loaders refill seatInfoList and build a new adapter whose item click stores the
 * tapped seat's fields before clickSeatControl picks a dialog by seat status. Dialog actions then
 * post lock, unlock or boarding requests or open the order screen, and each success reloads the
 * shift through the same choice of loader.
 */
package com.welmerix.driver.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welmerix.driver.App;
import com.welmerix.driver.R;
import com.welmerix.driver.adapter.IntercitySeatRecycleAdapter;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.app.ConfigType;
import com.welmerix.driver.bean.BaseResult;
import com.welmerix.driver.bean.CommonResponseBean;
import com.welmerix.driver.bean.DriverInfoBean;
import com.welmerix.driver.bean.IntercityWorkInfoBean;
import com.welmerix.driver.bean.PassgenerConfirm;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.HttpBack;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.welmerix.driver.utils.CustomDialog;
import com.welmerix.driver.utils.ZxingUtils;
import com.welmerix.driver.utils.dimen.DimenUtil;
import com.welmerix.driver.utils.recycleview.GridSpacingItemDecoration;
import com.welmerix.driver.utils.voice.SyntheticVoice;
import com.weavey.loading.lib.LoadingLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntercityWorkActivity extends AppCompatActivity {
    /**
     * Every field marked BindView is filled by ButterKnife.bind in onCreate and is null before
     * that. The drawer header widgets further down are not bound this way: they live inside the
     * NavigationView header, so initView looks each one up by hand.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.loadingbg)
    RelativeLayout rlyoutLoading;
    @BindView(R.id.img_change_identities)
    ImageView img_change_identities;
    @BindView(R.id.img_news)
    ImageView img_news;
    @BindView(R.id.btnDetail)
    Button btnDetail;
    @BindView(R.id.recycle_seat)
    RecyclerView recycleSeat;
    @BindView(R.id.txt_classes)
    TextView txtClasses;
    @BindView(R.id.txt_start_place)
    TextView txtStartSite;
    @BindView(R.id.txt_end_place)
    TextView txtEndSite;

    @BindView(R.id.img_icon)
    ImageView imgIcon;

    @BindView(R.id.img_code_place_order)
    ImageView imgCodePlaceOrder;
    @BindView(R.id.txt_car_number)
    TextView txtCarNumber;
    @BindView(R.id.txt_start_time)
    TextView txtTime;
    @BindView(R.id.txt_start_date)
    TextView txtDate;
    @BindView(R.id.txt_start_week)
    TextView txtWeek;
    @BindView(R.id.txt_through_site)
    TextView txtThroughSite;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    /**
     * These two header labels are found in initView and written by initDriverInfo, which fills
     * them from the driver profile each time getDriverInfo succeeds.
     */
    private TextView txtDriverName;
    private TextView txtPhoneNumber;
    @BindView(R.id.llyout_home)
    LinearLayout llyoutHome;
    /**
     * Drawer header rows. Each one gets a click listener in initListener, and controlServiceShow
     * shows or hides them according to the business types the profile reports.
     */
    private LinearLayout llyoutIntercityService;
    private LinearLayout llyoutMuangService;
    private LinearLayout llyoutShuntService;
    private LinearLayout llyoutCharteredService;
    private LinearLayout llyoutFrequentRiders;
    private LinearLayout llyoutWaterBill;
    private LinearLayout llyoutMuangOrders;
    private LinearLayout llyoutShuntOrders;
    private LinearLayout llyoutIntercityClasses;
    private LinearLayout llyoutOrderRecord;
    private LinearLayout llyoutSetting;
    /**
     * Two columns of seats. The same span count is passed to the spacing decoration in initView.
     */
    private GridLayoutManager gridLayoutManager;
    private IntercitySeatRecycleAdapter seatAdapter;
    /**
     * The one list behind every seat adapter. Both loaders clear and refill it, and each new
     * adapter wraps this same list instance. clickSeatControl and the wait-trip dialog read a
     * seat's status from it by adapter position.
     */
    private List<IntercityWorkInfoBean.DataBean.SeatListBean> seatInfoList = new ArrayList<>();

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * Replaced by a new PopupWindow each time showPopupWindow runs. Every entry in it dismisses
     * whichever popup is stored here at the moment of the click.
     */
    private PopupWindow mPopWindow;
    /**
     * Null until a shift load succeeds. After that it feeds the passenger-list intent, the QR code
     * text, getPassgenerInfo and buySeat.
     */
    private String shiftId;
    /**
     * Set from the tapped seat in the adapter's click listener. The lock, unlock, passenger-detail
     * and boarding-info requests all read it afterwards.
     */
    private String seatId;
    private String startStationId;
    private String endStationId;
    private String startCity;
    private String endCity;
    private String lineId;
    private String classesId;
    /**
     * Starts empty. A seat click overwrites it only when the seat's phone is longer than 7
     * characters, taking the text from index 7 on, so an 11-character phone leaves its last 4
     * characters. A click on a seat with no such phone keeps the previous value.
     */
    private String tailNumber = "";
    /**
     * Starts empty and is overwritten only when the tapped seat carries a non-empty order id, so
     * it can still hold an earlier seat's id. confirmBoarding refuses to post while it is still
     * empty.
     */
    private String orderId = "";
    /**
     * Both tags are set by controlServiceShow. showPopupWindow reads them to decide which of its
     * other work-screen entries are visible.
     */
    private boolean muangTag;
    private boolean shuntTag;
    /**
     * Seat price, seat id and seat number are all captured at click time and forwarded to the
     * order screen by buySeat.
     */
    private String seatPrice;
    private RoundedImageView imgDriverIcon;

    /**
     * Set by controlServiceSwitch and forced to false in initDriverInfo when the profile lists no
     * business types. Each flag travels as the SERVICE_STATUS extra when its drawer row is tapped.
     */
    private boolean intercityServiceStatus;
    private boolean muangServiceStatus;
    private boolean shuntServiceStatus;
    private boolean CharteredServiceStatus;
    private TextView txtInterCitySwitch;
    private TextView txtMuangSwitch;
    private TextView txtShuntSwitch;
    private TextView txtCharteredSwitch;
    /**
     * False until onActivityResult receives RESULT_OK from the shift list. From then on every
     * reload calls getClassesDetail instead of getSeatInfo. Nothing in this class sets it back to
     * false.
     */
    private boolean isSwitchClasses = false;
    /**
     * Request code passed to startActivityForResult in toSwitchClasses and matched in
     * onActivityResult.
     */
    private static final int CLASSES_LIST_BACK_CODE = 4;
    /**
     * Recomputed on every seat click from the loaded shift's buyFlag: 0 means false, any other
     * value means true. The buy action in showLockDialog checks it first.
     */
    private boolean isAllowBuyTicket;
    /**
     * Both values are sent as the "type" parameter of the boarding request, and confirmBoarding
     * also uses them to choose which spoken message to play.
     */
    private static final int CONFIRM_GET_ON = 0;
    private static final int CONFIRM_GET_OFF = 1;
    /**
     * True when the shift's start time in milliseconds is already earlier than the device clock at
     * the moment of the click. It is only recomputed when buyFlag is non-zero.
     */
    private boolean classesIsTimeOut;
    /**
     * Read from the launching intent. When true, onResume loads the shift whose id is saved under
     * CLASSESID in shared preferences, rather than the current shift.
     */
    private boolean wxPayBack;
    /**
     * Copied from the shift's lockTag, but only by getSeatInfo; getClassesDetail leaves it as it
     * was. A value of 0 hides the lock option and makes showUnlockDialog return without showing
     * anything; a value of 1 shows the lock option.
     */
    private int isAllowLockTicket;
    private String seatNumber;
    /**
     * Time of the last back press that showed the exit toast. Because it starts at 0, the first
     * press always counts as more than 2000 ms ago.
     */
    private long firstTime = 0;
    private LinearLayout llyout_invoice_bill;
    private LinearLayout llyout_history;

    /**
     * Slides the navigation drawer in from the left edge.
     */
    @OnClick(R.id.img_icon)
    void toPersonalCenter() {
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    @OnClick(R.id.img_news)
    void toNewsCenter() {
        Intent intent = new Intent(this, NewsCenterActivity.class);
        startActivity(intent);
    }

    /**
     * Shows a QR code built from the currently loaded shift and its two station ids.
     */
    @OnClick(R.id.img_code_place_order)
    void codePlaceOrder() {
        showCodePlaceOrderDialog();
    }

    /**
     * This button is hidden in onCreate when MainActivity.driverTypeSize is 1 or less.
     */
    @OnClick(R.id.img_change_identities)
    void switchIdentities() {
        showPopupWindow();
    }

    /**
     * The id of the chosen shift comes back through onActivityResult. The load itself happens in
     * the onResume that follows.
     */
    @OnClick(R.id.txt_change_classes)
    void toSwitchClasses() {
        Intent intent = new Intent(this, ClassesListActivity.class);
        startActivityForResult(intent, CLASSES_LIST_BACK_CODE);
    }

    /**
     * shiftId is still null here if no shift has loaded yet.
     */
    @OnClick(R.id.btnDetail)
    void toPassangerList() {
        Intent intent = new Intent(this, PassangerListActivity.class);
        intent.putExtra("shiftId", shiftId);
        startActivity(intent);
    }

    /**
     * The order of calls matters. bind has to run before initView, because initView reads navView
     * and recycleSeat. initListener has to run after initView, because it attaches listeners to
     * the header views found there. Seat data is not loaded here; the onResume that follows
     * onCreate does that.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intercity_work);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
        // Hides the identity-switch button when MainActivity.driverTypeSize is 1 or less.
        if (MainActivity.driverTypeSize <= 1) {
            img_change_identities.setVisibility(View.GONE);
        }
    }

    /**
     * Only the driver profile is fetched here; the shift itself is loaded in onResume.
     */
    private void initData() {
        getDriverInfo();
    }

    /**
     * Reads the wxPayBack extra before anything else, so that onResume, which runs after onCreate,
     * already sees it. It also collects the header widgets, which ButterKnife does not bind.
     */
    private void initView() {
        wxPayBack = getIntent().getBooleanExtra("wxPayBack", false);
        View headerView = navView.getHeaderView(0);
        llyoutIntercityService = headerView.findViewById(R.id.llyout_intercity_service);
        llyoutMuangService = headerView.findViewById(R.id.llyout_muang_service);
        llyoutShuntService = headerView.findViewById(R.id.llyout_shunt_service);
        llyoutCharteredService = headerView.findViewById(R.id.llyout_chartered_service);
        llyoutFrequentRiders = headerView.findViewById(R.id.llyout_frequent_riders);
        llyoutIntercityClasses = headerView.findViewById(R.id.llyout_intercity_class);
        llyoutMuangOrders = headerView.findViewById(R.id.llyout_muang_order);
        llyoutShuntOrders = headerView.findViewById(R.id.llyout_shunt_order);
        llyoutWaterBill = headerView.findViewById(R.id.llyout_water_bill);
        llyout_invoice_bill = (LinearLayout) headerView.findViewById(R.id.llyout_invoice_bill);
        llyout_history = (LinearLayout) headerView.findViewById(R.id.llyout_history);
        llyoutSetting = headerView.findViewById(R.id.llyout_setting);
        llyoutOrderRecord = headerView.findViewById(R.id.llyout_order_record);
        imgDriverIcon = (RoundedImageView) headerView.findViewById(R.id.rimg_driver_icon);
        txtDriverName = (TextView) headerView.findViewById(R.id.txt_driver_name);
        txtPhoneNumber = (TextView) headerView.findViewById(R.id.txt_phone_number);
        txtInterCitySwitch = (TextView) headerView.findViewById(R.id.txt_intercity_switch);
        txtMuangSwitch = (TextView) headerView.findViewById(R.id.txt_muang_switch);
        txtShuntSwitch = (TextView) headerView.findViewById(R.id.txt_shunt_switch);
        txtCharteredSwitch = headerView.findViewById(R.id.txt_chartered_switch);
        // Two columns to match the decoration's span count of 2. Fixed size tells RecyclerView
        // that adapter changes do not resize it, and turning off nested scrolling lets the
        // enclosing ScrollView do all the scrolling.
        gridLayoutManager = new GridLayoutManager(this, 2);
        recycleSeat.setLayoutManager(gridLayoutManager);
        recycleSeat.setHasFixedSize(true);
        recycleSeat.addItemDecoration(new GridSpacingItemDecoration(2, 11, false));
        recycleSeat.setNestedScrollingEnabled(false);

    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initListener() {
        // The reload button of the loading layout always calls getSeatInfo, even while a shift
        // chosen from the list is the one on screen.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getSeatInfo();
            }
        });
        // Each service row opens CarInfoActivity with a label for its service and the status flag
        // that controlServiceSwitch last set for it.
        llyoutIntercityService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntercityWorkActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "城际服务");
                intent.putExtra("SERVICE_STATUS", intercityServiceStatus);
                startActivity(intent);
            }
        });

        llyoutMuangService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntercityWorkActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "城内服务");
                intent.putExtra("SERVICE_STATUS", muangServiceStatus);
                startActivity(intent);
            }
        });


        llyoutShuntService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntercityWorkActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "分流服务");
                intent.putExtra("SERVICE_STATUS", shuntServiceStatus);
                startActivity(intent);
            }
        });

        llyoutCharteredService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntercityWorkActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "包车服务");
                intent.putExtra("SERVICE_STATUS", CharteredServiceStatus);
                startActivity(intent);
            }
        });

        // Opens the frequent-riders screen with a skip_tag extra of "personal_center".
        llyoutFrequentRiders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntercityWorkActivity.this, FrequentRidersActivity.class);
                intent.putExtra("skip_tag", "personal_center");
                startActivity(intent);
            }
        });
        // This row and the record rows that follow each start one screen with no extras.
        llyout_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntercityWorkActivity.this, HistoryOrderActivity.class));
            }
        });
        llyoutIntercityClasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntercityWorkActivity.this, IntercityClassesRecordActivity.class));
            }
        });


        llyoutMuangOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntercityWorkActivity.this, MuangRecordActivity.class));
            }
        });

        llyoutShuntOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntercityWorkActivity.this, ShuntOrderRecordActivity.class));
            }
        });

        llyoutWaterBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntercityWorkActivity.this, WaterActivity.class));
            }
        });
        llyout_invoice_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntercityWorkActivity.this, InvoiceActivity.class));
            }
        });
        llyoutOrderRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntercityWorkActivity.this, PlaceOrdersRecordActivity.class));
            }
        });

        llyoutSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntercityWorkActivity.this, SettingActivity.class));
            }
        });

        // A vertical drag downward of more than 5 px refreshes the shift on screen, the same way
        // the other reload points choose between the current and a chosen shift, once per drag.
        // The listener returns true, so it consumes every touch on this layout.
        llyoutHome.setOnTouchListener(new View.OnTouchListener() {
            // Held per listener instance: where the current drag started, and whether this drag
            // has already triggered a reload.
            private float startX;
            private float startY;
            private float offSetX;
            private float offSetY;
            private boolean reloaded;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getAction is compared without masking, so pointer-down and pointer-up events of
                // extra fingers match none of the cases and are still consumed.
                switch (event.getAction()) {
                    // Clearing reloaded on every new press lets each separate drag reload once.
                    case MotionEvent.ACTION_DOWN:
                        reloaded = false;
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        offSetX = event.getX() - startX;
                        offSetY = event.getY() - startY;
                        // Offsets are measured from the press point. With dx = -20 and dy = 10 the
                        // horizontal branch is taken and nothing happens; with dx = 3 and dy = 30
                        // the vertical branch is taken and, since 30 > 5, a reload runs.
                        if (Math.abs(offSetX) > Math.abs(offSetY)) { //水平移动
                            if (offSetX < -5) {

                            } else if (offSetX > 5) {
                            }
                        } else { //垂直移动
                            if (offSetY < -1115) {

                            } else if (offSetY > 5 && !reloaded) {
                                reloaded = true;
                                if (!isSwitchClasses) {
                                    getSeatInfo();
                                } else {
                                    getClassesDetail(classesId);
                                }
                            }
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Posts the stored access token as a raw JSON body to fetch the driver profile. The token
     * defaults to an empty string when none is saved, and the body is built by string
     * concatenation.
     */
    private void getDriverInfo() {
        String token = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE)
                .getString(ConfigType.ACCESS_TOKEN.name(), "");
        String params = "{" + "\"token\":" + "\"" + token + "\"" + "}";
        RestClient.builder()
                .url("user/driver/current")
                .raw(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("xiaohua", "response是" + response);
                        // Code "0000" fills the drawer and header, "1401" hands off to
                        // CommonMethod.tokenTimeOut, and any other code toasts the server message.
                        // Failures and errors are only logged, so the profile already on screen
                        // stays as it was.
                        DriverInfoBean bean = JSONObject.parseObject(response, DriverInfoBean.class);
                        if (bean.getCode().equals("0000")) {
                            initDriverInfo(bean.getData());
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(IntercityWorkActivity.this);
                        } else {
                            Toast.makeText(IntercityWorkActivity.this.getApplication(), bean.getMsg(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Log.i("xiaohua", "onFailure: ");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.i("xiaohua", "onIError: " + msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * Maps the profile onto the drawer header, the main screen's name and icon, the service
     * switches and the visible drawer rows.
     */
    private void initDriverInfo(DriverInfoBean.DataBean dataBean) {
        // The avatar is loaded only when it is non-empty and the activity is not destroyed,
        // because Glide refuses to start a load for a destroyed activity. The same image goes to
        // both the drawer and the main-screen icon.
        if (dataBean.getAvatar() != null && !dataBean.getAvatar().equals("") && !isDestroyed()) {
            Glide.with(this).load(dataBean.getAvatar()).into(imgDriverIcon);
            Glide.with(this).load(dataBean.getAvatar()).into(imgIcon);
        }
        // A missing name shows a fixed fallback label in both places, and a missing phone clears
        // the phone label.
        if (dataBean.getUserName() != null) {
            txtDriverName.setText(dataBean.getUserName());
            txtName.setText(dataBean.getUserName());
        } else {
            txtDriverName.setText("T6司机");
            txtName.setText("T6司机");
        }
        if (dataBean.getPhone() != null) {
            txtPhoneNumber.setText(dataBean.getPhone());
        } else {
            txtPhoneNumber.setText("");
        }
        // controlServiceSwitch runs first. An empty business-type list then overrides it and turns
        // all four switches off, so a currentType of 1 with no business types ends up showing
        // every service as off.
        controlServiceSwitch(dataBean.getCurrentType());
        if (dataBean.getBusinessType().size() > 0) {
            controlServiceShow(dataBean.getBusinessType());
        } else {
            intercityServiceStatus = false;
            muangServiceStatus = false;
            shuntServiceStatus = false;
            CharteredServiceStatus = false;
            txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_off));
            txtInterCitySwitch.setTextColor(getResources().getColor(R.color.dark_grey));
            txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_off));
            txtCharteredSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
            txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
            txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
            txtShuntSwitch.setText(getResources().getString(R.string.has_turn_off));
            txtShuntSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
        }
    }

    /**
     * Cases 0 to 3 each write all four flags and labels. Case 0 turns everything off, 1 turns on
     * intercity and chartered together, 2 turns on shunt only, and 3 turns on muang only. Any
     * other value leaves the previous flags and labels untouched.
     */
    private void controlServiceSwitch(int currentType) {
        switch (currentType) {
            case 0:
                intercityServiceStatus = false;
                muangServiceStatus = false;
                shuntServiceStatus = false;
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_off));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                CharteredServiceStatus = false;
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.dark_grey));

                break;
            case 1:
                intercityServiceStatus = true;
                muangServiceStatus = false;
                shuntServiceStatus = false;
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_on));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.blue));
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                CharteredServiceStatus = true;
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_on));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.blue));
                break;
            case 2:
                intercityServiceStatus = false;
                muangServiceStatus = false;
                shuntServiceStatus = true;
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_on));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.blue));
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_off));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                CharteredServiceStatus = false;
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                break;
            case 3:
                intercityServiceStatus = false;
                muangServiceStatus = true;
                shuntServiceStatus = false;
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_off));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_on));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.blue));
                CharteredServiceStatus = false;
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                break;
            default:
                break;
        }
    }

    /**
     * Acts on the number of business types. Rows that a branch does not mention keep whatever
     * visibility they had before, and the popup tags are changed only where a branch assigns them.
     */
    private void controlServiceShow(List<String> businessType) {
        switch (businessType.size()) {
            // A single type of "1" shows intercity and chartered, "2" shows shunt only, and any
            // other value shows muang only. Both popup tags become false.
            case 1:
                muangTag = false;
                shuntTag = false;
                if ("1".equals(businessType.get(0))) {
                    llyoutIntercityService.setVisibility(View.VISIBLE);
                    llyoutMuangService.setVisibility(View.GONE);
                    llyoutShuntService.setVisibility(View.GONE);
                    llyoutMuangOrders.setVisibility(View.GONE);
                    llyoutShuntOrders.setVisibility(View.GONE);
                    llyoutCharteredService.setVisibility(View.VISIBLE);

                } else if ("2".equals(businessType.get(0))) {
                    llyoutIntercityService.setVisibility(View.GONE);
                    llyoutMuangService.setVisibility(View.GONE);
                    llyoutShuntService.setVisibility(View.VISIBLE);
                    llyoutMuangOrders.setVisibility(View.GONE);
                    llyoutIntercityClasses.setVisibility(View.GONE);
                    llyoutOrderRecord.setVisibility(View.GONE);
                    llyoutCharteredService.setVisibility(View.GONE);

                } else {
                    llyoutIntercityService.setVisibility(View.GONE);
                    llyoutMuangService.setVisibility(View.VISIBLE);
                    llyoutShuntService.setVisibility(View.GONE);
                    llyoutShuntOrders.setVisibility(View.GONE);
                    llyoutIntercityClasses.setVisibility(View.GONE);
                    llyoutOrderRecord.setVisibility(View.GONE);
                    llyoutCharteredService.setVisibility(View.GONE);
                }
                break;
            // Two types: when "1" is present, "2" decides between shunt and muang; for example
            // ["3","1"] takes the muang branch and sets muangTag. When "2" is present without "1",
            // both muang and shunt show and the tags keep their previous values. With neither,
            // nothing changes.
            case 2:
                if ("1".equals(businessType.get(0)) || "1".equals(businessType.get(1))) {
                    llyoutIntercityService.setVisibility(View.VISIBLE);
                    llyoutCharteredService.setVisibility(View.VISIBLE);

                    if ("2".equals(businessType.get(0)) || "2".equals(businessType.get(1))) {
                        llyoutMuangService.setVisibility(View.GONE);
                        llyoutShuntService.setVisibility(View.VISIBLE);
                        llyoutMuangOrders.setVisibility(View.GONE);
                        muangTag = false;
                        shuntTag = true;
                    } else {
                        llyoutMuangService.setVisibility(View.VISIBLE);
                        llyoutShuntService.setVisibility(View.GONE);
                        llyoutShuntOrders.setVisibility(View.GONE);
                        muangTag = true;
                        shuntTag = false;
                    }
                } else if ("2".equals(businessType.get(0)) || "2".equals(businessType.get(1))) {
                    llyoutIntercityService.setVisibility(View.GONE);
                    llyoutCharteredService.setVisibility(View.GONE);
                    llyoutMuangService.setVisibility(View.VISIBLE);
                    llyoutShuntService.setVisibility(View.VISIBLE);
                    llyoutIntercityClasses.setVisibility(View.GONE);
                    llyoutOrderRecord.setVisibility(View.GONE);
                }
                break;
            // Three or four types show all four service rows and set both tags. A size above 4
            // matches no case and changes nothing.
            case 3:
                muangTag = true;
                shuntTag = true;
                llyoutIntercityService.setVisibility(View.VISIBLE);
                llyoutMuangService.setVisibility(View.VISIBLE);
                llyoutShuntService.setVisibility(View.VISIBLE);
                llyoutCharteredService.setVisibility(View.VISIBLE);

                break;
            case 4:
                muangTag = true;
                shuntTag = true;
                llyoutIntercityService.setVisibility(View.VISIBLE);
                llyoutMuangService.setVisibility(View.VISIBLE);
                llyoutShuntService.setVisibility(View.VISIBLE);
                llyoutCharteredService.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the driver's current shift. The loading layout goes to Loading first. On code "0000"
     * with data, the seat list, shift ids and header labels are refilled and the layout is set to
     * Success. Null data or any other code gives Empty, and failure or error gives Error, whose
     * reload button comes back here.
     */
    private void getSeatInfo() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        String token = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE)
                .getString(ConfigType.ACCESS_TOKEN.name(), "");
        String params = "{" + "\"token\":" + "\"" + token + "\"" + "}";
        RestClient.builder()
                .url("line/shift/current")
                .raw(params)
                .success(new ISuccess() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String response) {
                        Log.i("xiaohua", "response是" + response);
                        IntercityWorkInfoBean bean = JSONObject.parseObject(response, IntercityWorkInfoBean.class);
                        if (bean.getCode().equals("0000")) {
                            if (bean.getData() != null) {
                                // The answer replaces the seats, as in getClassesDetail, so
                                // overlapping reloads show each seat once.
                                seatInfoList.clear();
                                seatInfoList.addAll(bean.getData().getSeatList());
                                shiftId = bean.getData().getId();
                                // Lock permission is refreshed only by this loader.
                                isAllowLockTicket = bean.getData().getLockTag();
                                startStationId = String.valueOf(bean.getData().getStartStationId());
                                endStationId = String.valueOf(bean.getData().getEndStationId());
                                startCity = bean.getData().getStartCity();
                                endCity = bean.getData().getEndCity();
                                lineId = bean.getData().getLineId();
                                // A new adapter is built on each load over the shared
                                // seatInfoList. Replacing it also drops the previous adapter's
                                // click listener, so taps only ever reach the listener of the
                                // latest load.
                                seatAdapter = new IntercitySeatRecycleAdapter(IntercityWorkActivity.this, seatInfoList);
                                recycleSeat.setAdapter(seatAdapter);
                                seatAdapter.notifyDataSetChanged();
                                txtClasses.setText(bean.getData().getShiftNum());
                                txtStartSite.setText(bean.getData().getStartCity());
                                txtEndSite.setText(bean.getData().getEndCity());
                                txtCarNumber.setText(bean.getData().getCarNum());
                                txtTime.setText(bean.getData().getStartTime());
                                txtDate.setText(bean.getData().getDate());
                                txtWeek.setText(bean.getData().getWeekend());
                                txtThroughSite.setText("途径站点：" + bean.getData().getPassStations());
                                // The listener reads seat fields from this response's list by
                                // position, while clickSeatControl reads status from seatInfoList.
                                // Both hold the same seats, because seatInfoList was filled from
                                // this list just above.
                                seatAdapter.setOnItemClickListener(new IntercitySeatRecycleAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // These values are stored in fields because the dialogs
                                        // opened next, and the requests those dialogs send, read
                                        // them from there rather than receiving them as arguments.
                                        seatPrice = bean.getData().getSeatList().get(position).getSeatPrice();
                                        seatId = bean.getData().getSeatList().get(position).getId();
                                        seatNumber = bean.getData().getSeatList().get(position).getSeatNum();
                                        if (bean.getData().getSeatList().get(position).getPhone() != null
                                                && bean.getData().getSeatList().get(position).getPhone().length() > 7) {
                                            tailNumber = bean.getData().getSeatList().get(position).getPhone().substring(7);
                                        }
                                        if (bean.getData().getSeatList().get(position).getOrderId() != null
                                                && !"".equals(bean.getData().getSeatList().get(position).getOrderId())) {
                                            orderId = bean.getData().getSeatList().get(position).getOrderId();
                                        }

                                        // A buyFlag of 0 blocks buying. Otherwise the start time
                                        // is compared with the device clock: a start 1000 ms in
                                        // the past gives -1000, which is below 0, so the shift
                                        // counts as timed out.
                                        if (bean.getData().getBuyFlag() == 0) {
                                            isAllowBuyTicket = false;
                                        } else {
                                            isAllowBuyTicket = true;
                                            // The formatter and the four log lines only record the
                                            // two times; they do not affect the result.
                                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                                            Date date = new Date(bean.getData().getStartCurrentTimeMillis());
                                            Date date1 = new Date(System.currentTimeMillis());
                                            Log.e("time", bean.getData().getStartCurrentTimeMillis() + "");
                                            Log.e("time1", System.currentTimeMillis() + "");
                                            Log.e("time", formatter.format(date));
                                            Log.e("time1", formatter.format(date1));
                                            if (bean.getData().getStartCurrentTimeMillis() - System.currentTimeMillis() < 0) {
                                                classesIsTimeOut = true;
                                            } else {
                                                classesIsTimeOut = false;
                                            }

                                        }
                                        // Runs last, so the dialog it opens sees the seat fields
                                        // that were just stored.
                                        clickSeatControl(position);
                                    }
                                });
                                loadingLayout.setStatus(LoadingLayout.Success);
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(IntercityWorkActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            Toast.makeText(IntercityWorkActivity.this.getApplication(), bean.getMsg(),
                                    Toast.LENGTH_SHORT).show();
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
     * Status 1 opens the lock/buy dialog, 2, 3 and 5 the unlock dialog, 4 the reserved notice, 11
     * passenger details, 12 to 15 the wait-trip dialog, and 16 and 17 the get-off dialog. Any
     * other status only shows an error toast.
     */
    private void clickSeatControl(int position) {
        switch (seatInfoList.get(position).getStatus()) {
            case 1:
                showLockDialog();
                break;
            case 2:
                showUnlockDialog();
                break;
            case 3:
                showUnlockDialog();
                break;
            case 4:
                showSeatReservedDialog();
                break;
            case 5:
                showUnlockDialog();
                break;
            case 11:
                showPassangerDetailDialog();
                break;
            case 12:
                showWaitTripDialog(seatInfoList.get(position).getOwner(),position);
                break;
            case 13:
                showWaitTripDialog(seatInfoList.get(position).getOwner(),position);
                break;
            case 14:
                showWaitTripDialog(seatInfoList.get(position).getOwner(),position);
                break;
            case 15:
                showWaitTripDialog(seatInfoList.get(position).getOwner(),position);
                break;
            case 16:
                showConfirmGetOffDialog();
                break;
            case 17:
                showConfirmGetOffDialog();
                break;
            default:
                Toast.makeText(IntercityWorkActivity.this, "座位状态异常，无法进行操作！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Posts the selected seat and shift ids. The parsed PassgenerConfirm is handed to httpBack
     * only when the code is "0000" and the data is present; anything else, failures and errors
     * included, goes to onFail.
     */
    private void getPassgenerInfo(final HttpBack httpBack) {
        // The seat and shift ids must already be set, which the seat click listener does before
        // any dialog that can call this method opens.
        Map<String, Object> params = new HashMap<>();
        params.put("seatId", seatId);
        params.put("shiftId", shiftId);
        RestClient.builder()
                .url("order/phonevirtual/config")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Parsing happens inside the try, so a malformed reply also ends in
                        // onFail. The reply is logged after the callback has run.
                        try {
                            BaseResult baseResult = BaseResult.fromJson(response, PassgenerConfirm.class);
                            if (baseResult.getCode().equals("0000")) {
                                if (baseResult.getData() != null) {
                                    httpBack.onSuccess(baseResult.getData());
                                } else {
                                    httpBack.onFail(null);
                                }

                            } else {
                                httpBack.onFail(null);
                            }
                        } catch (Exception e) {
                            httpBack.onFail(null);
                        }

                        Log.i("PhonevirtualUrl", "" + response);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Log.i("PhonevirtualUrl", "onFailure");
                        httpBack.onFail(null);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.i("PhonevirtualUrl", "onError:" + msg);
                        httpBack.onFail(null);
                    }
                })
                .build()
                .post();
    }


    /**
     * Posts the selected seat id with a fixed source value of "4". On "0000" the shift on screen
     * is reloaded through the same choice the other paths use. Other codes, failures and errors
     * only set the layout back to Success to clear the loading state, and "1401" goes to the token
     * timeout handler.
     */
    private void lockSeat() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("source", "4");
        params.put("id", seatId);
        RestClient.builder()
                .url("line/seat/lock")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (bean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Log.i("xiaohua", "" + isSwitchClasses);
                            if (isSwitchClasses) {
                                getClassesDetail(classesId);
                            } else {
                                getSeatInfo();
                            }
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(IntercityWorkActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(IntercityWorkActivity.this.getApplication(), bean.getMsg(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .build()
                .post();
    }

    /**
     * Same flow as lockSeat without the source parameter. Here the server message is also toasted
     * on success, before the reload.
     */
    private void unlockSeat() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("id", seatId);
        RestClient.builder()
                .url("line/seat/unlock")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (bean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(IntercityWorkActivity.this.getApplication(), bean.getMsg(),
                                    Toast.LENGTH_SHORT).show();
                            if (isSwitchClasses) {
                                getClassesDetail(classesId);
                            } else {
                                getSeatInfo();
                            }
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(IntercityWorkActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(IntercityWorkActivity.this.getApplication(), bean.getMsg(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .build()
                .post();
    }

    /**
     * Hands the order screen everything captured from the last load and the last seat click. No
     * result is awaited; the onResume that follows the return reloads the seats.
     */
    private void buySeat() {
        Intent intent = new Intent(IntercityWorkActivity.this, PlaceOrdersActivity.class);
        intent.putExtra("shiftId", shiftId);
        intent.putExtra("seatId", seatId);
        intent.putExtra("startStationId", startStationId);
        intent.putExtra("endStationId", endStationId);
        intent.putExtra("startCity", startCity);
        intent.putExtra("endCity", endCity);
        intent.putExtra("seatNumber", seatNumber);
        intent.putExtra("lineId", lineId);
        intent.putExtra("seatPrice", seatPrice);
        startActivity(intent);
    }


    /**
     * Builds a fresh full-screen, focusable popup on each call. The intercity entry only dismisses
     * it, because it leads to this same screen. The other entries start their work screen with
     * NEW_TASK and CLEAR_TASK, which clears the current task and so ends this activity.
     */
    private void showPopupWindow() {
        View contentview = LayoutInflater.from(this).inflate(R.layout.pop_change_identities, null);
        mPopWindow = new PopupWindow(contentview,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        TextView txtIntercity = (TextView) contentview.findViewById(R.id.txt_intercity);
        TextView txtShunt = (TextView) contentview.findViewById(R.id.txt_shunt);
        TextView txtMuang = (TextView) contentview.findViewById(R.id.txt_muang);
        TextView txtChartered = (TextView) contentview.findViewById(R.id.txt_chartered);
        RelativeLayout rlyoutChangeIndentities = (RelativeLayout) contentview.findViewById(R.id.rlyout_change_indentities);
        txtIntercity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        txtChartered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(IntercityWorkActivity.this, CharteredActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        txtShunt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(IntercityWorkActivity.this, ShuntWorkActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        txtMuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(IntercityWorkActivity.this, MuangWorkActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // Tapping anywhere on the background layout closes the popup.
        rlyoutChangeIndentities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        // The second check alone decides muang, so the first only matters for shunt, which is
        // hidden when shuntTag is false. For example, both tags false hides both entries, while
        // both true shows both. The chartered entry is never hidden here.
        if (shuntTag) {
            txtMuang.setVisibility(View.GONE);
        } else {
            txtShunt.setVisibility(View.GONE);
        }
        if (muangTag) {
            txtMuang.setVisibility(View.VISIBLE);
        } else {
            txtMuang.setVisibility(View.GONE);
        }


        // The anchor is a newly inflated copy of the activity layout. The popup is placed at the
        // top with an x offset of 14 % of the screen width, so a screen 1080 px wide gives (int)
        // 151.2 = 151, and a y offset of 140 px.
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_intercity_work, null);
        mPopWindow.showAtLocation(rootview, Gravity.TOP, (int) (DimenUtil.getScreenWidth() * 0.14), 140);
    }

    /**
     * A lockTag of 0 hides the lock option and 1 shows it; any other value keeps the layout's
     * default. The buy action checks permission first and the time-out second: a shift that allows
     * buying but has already started only gets a toast, and only a permitted, not-yet-started
     * shift reaches buySeat.
     */
    private void showLockDialog() {
        final CustomDialog mdialog = new CustomDialog(this, R.layout.dialog_lock_seat, R.style.dialog, Gravity.BOTTOM);
        ImageView imgDismiss = (ImageView) mdialog.findViewById(R.id.img_dialog_dismiss);
        TextView txtLockSeat = (TextView) mdialog.findViewById(R.id.txt_dialog_lock_seat);
        TextView txtBuyTickets = (TextView) mdialog.findViewById(R.id.txt_dialog_bug_tickets);
        if (isAllowLockTicket == 0) {
            txtLockSeat.setVisibility(View.GONE);
        }
        if (isAllowLockTicket == 1) {
            txtLockSeat.setVisibility(View.VISIBLE);
        }
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        txtLockSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
                lockSeat();
            }
        });
        txtBuyTickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
                if (isAllowBuyTicket) {
                    if (classesIsTimeOut) {
                        Toast.makeText(IntercityWorkActivity.this, "班次已超时！", Toast.LENGTH_SHORT).show();
                    } else {
                        buySeat();
                    }
                } else {

                    Toast.makeText(IntercityWorkActivity.this, "不允许代替客下单！", Toast.LENGTH_SHORT).show();
                }

            }
        });

        mdialog.show();
    }

    /**
     * With locking not allowed, tapping a seat of status 2, 3 or 5 shows nothing at all.
     */
    private void showUnlockDialog() {
        if (isAllowLockTicket == 0) {
            return;
        }
        final CustomDialog mdialog = new CustomDialog(this, R.layout.dialog_unlock_seat, R.style.dialog, Gravity.BOTTOM);
        ImageView imgDismiss = (ImageView) mdialog.findViewById(R.id.img_dialog_dismiss);
        TextView txtUnlockSeat = (TextView) mdialog.findViewById(R.id.txt_dialog_unlock_seat);
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        txtUnlockSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
                unlockSeat();
            }
        });
        mdialog.show();
    }

    /**
     * An owner of 0 hides the refund option. The refund action passes the orderId captured at
     * click time and leaves this dialog open. The passenger-detail action passes seatId and then
     * closes the dialog.
     */
    private void showWaitTripDialog(int owner,final int position) {
        final CustomDialog mdialog = new CustomDialog(this, R.layout.dialog_wait_trip, R.style.dialog, Gravity.BOTTOM);
        ImageView imgDismiss = (ImageView) mdialog.findViewById(R.id.img_dialog_dismiss);
        TextView txtPassangerDetail = (TextView) mdialog.findViewById(R.id.txt_dialog_passanger_detail);
        TextView txtRefund = (TextView) mdialog.findViewById(R.id.txt_dialog_refund);
        TextView txtConfirmGetOn = (TextView) mdialog.findViewById(R.id.txt_dialog_confirm_geton);
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        if (owner == 0) {
            txtRefund.setVisibility(View.GONE);
        }
        txtPassangerDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntercityWorkActivity.this, PassangerDetailActivity.class);
                intent.putExtra("seatId", seatId);
                startActivity(intent);
                mdialog.dismiss();
            }
        });
        txtRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntercityWorkActivity.this, RefundTicketsActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });
        txtConfirmGetOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The status is read from seatInfoList when the button is pressed. For 13 and 15,
               // the passenger's identity is fetched first: if the fetch succeeds, a confirmation
               // dialog shows it; if it fails, boarding is confirmed directly. Statuses 12 and 14
               // confirm boarding at once.
               int state=seatInfoList.get(position).getStatus();
                if(state==13||state==15){
                    getPassgenerInfo(new HttpBack() {
                        @Override
                        public void onSuccess(Object response) {
                            mdialog.dismiss();
                            PassgenerConfirm confirm = (PassgenerConfirm) response;
                            confirmPassangerDetailDialog(confirm);
                        }

                        @Override
                        public void onFail(Object response) {
                            confirmBoarding(CONFIRM_GET_ON,mdialog);
                        }
                    });
                    // The dialog is closed right after the request is started, before either
                    // callback has run.
                    mdialog.dismiss();
                }else{
                    confirmBoarding(CONFIRM_GET_ON,mdialog);
                }


            }
        });

        mdialog.show();
    }


    /**
     * Confirming sends the get-off type; confirmBoarding then closes this dialog once the request
     * has been started.
     */
    private void showConfirmGetOffDialog() {
        final CustomDialog mdialog = new CustomDialog(this, R.layout.dialog_confirm_get_off, R.style.dialog, Gravity.BOTTOM);
        ImageView imgDismiss = (ImageView) mdialog.findViewById(R.id.img_dialog_dismiss);
        TextView txtPassangerDetail = (TextView) mdialog.findViewById(R.id.txt_dialog_passanger_detail);
        TextView txtConfirmGetOff = (TextView) mdialog.findViewById(R.id.txt_dialog_confirm_get_off);
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        txtPassangerDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
                Intent intent = new Intent(IntercityWorkActivity.this, PassangerDetailActivity.class);
                intent.putExtra("seatId", seatId);
                startActivity(intent);
            }
        });
        txtConfirmGetOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmBoarding(CONFIRM_GET_OFF,mdialog);
            }
        });
        mdialog.show();
    }

    /**
     * The QR text joins shiftId and both station ids. Before a shift has loaded, shiftId is null
     * and Java string concatenation writes it as the text null.
     */
    private void showCodePlaceOrderDialog() {
        final CustomDialog mdialog = new CustomDialog(this, R.layout.dialog_code_place_order, R.style.dialog, Gravity.CENTER);
        ImageView imgDismiss = (ImageView) mdialog.findViewById(R.id.img_dialog_dismiss);
        ImageView imgCode = (ImageView) mdialog.findViewById(R.id.img_dialog_code);
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        String orderUrl = "https://wx.company.example/scanOrder?id=" + shiftId + "&startStationId=" + startStationId
                + "&endStationId=" + endStationId;
        Bitmap bitmap = ZxingUtils.createQRCode(orderUrl);
        imgCode.setImageBitmap(bitmap);
        mdialog.show();
    }

    /**
     * Shows the fetched name and id number through App.getData. The id type maps an empty value to
     * blank text, "idcard" and "passport" to string resources, and anything else to a fixed label.
     * Confirming sends the get-on type and closes the dialog.
     */
    private void confirmPassangerDetailDialog(PassgenerConfirm confirm) {
        final CustomDialog mdialog = new CustomDialog(this, R.layout.dialog_passager_comfirm, R.style.dialog, Gravity.CENTER);
        TextView tv_passgerName = mdialog.findViewById(R.id.tv_passgerName);
        TextView tv_idType = mdialog.findViewById(R.id.tv_idType);
        TextView tv_IDNum = mdialog.findViewById(R.id.tv_IDNum);
        TextView txt_cancle = mdialog.findViewById(R.id.txt_cancle);
        TextView txt_comfirm = mdialog.findViewById(R.id.txt_comfirm);
        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        txt_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmBoarding(CONFIRM_GET_ON,mdialog);
            }
        });
        tv_passgerName.setText(App.getData(confirm.getName()));
        tv_IDNum.setText(App.getData(confirm.getIdNum()));
        if(TextUtils.isEmpty(confirm.getIdType())) {
            tv_idType.setText("");
        }else if(confirm.getIdType().equals("idcard")){
            tv_idType.setText(getResources().getString(R.string.idcard));
        }else if(confirm.getIdType().equals("passport")){
            tv_idType.setText(getResources().getString(R.string.passport));
        }else{
            tv_idType.setText("边民证");
        }

        mdialog.show();


    }


    /**
     * Opened for seat status 11. Its only action is to show the passenger detail screen for the
     * selected seat.
     */
    private void showPassangerDetailDialog() {
        final CustomDialog mdialog = new CustomDialog(this, R.layout.dialog_passanger_detail, R.style.dialog, Gravity.BOTTOM);
        ImageView imgDismiss = (ImageView) mdialog.findViewById(R.id.img_dialog_dismiss);
        TextView txtPassangerDetail = (TextView) mdialog.findViewById(R.id.txt_dialog_passanger_detail);
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        txtPassangerDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
                Intent intent = new Intent(IntercityWorkActivity.this, PassangerDetailActivity.class);
                intent.putExtra("seatId", seatId);
                startActivity(intent);
            }
        });
        mdialog.show();
    }

    /**
     * Reuses the dialog_cannot_lock layout with its own two messages. Both the dismiss icon and
     * the confirm button only close it.
     */
    private void showCannotLockDialog() {
        final CustomDialog mdialog = new CustomDialog(this, R.layout.dialog_cannot_lock, R.style.dialog, Gravity.BOTTOM);
        ImageView imgDismiss = (ImageView) mdialog.findViewById(R.id.img_dialog_dismiss);
        TextView txtContent = (TextView) mdialog.findViewById(R.id.txt_dialog_content);
        TextView txtReson = (TextView) mdialog.findViewById(R.id.txt_dialog_reson);
        TextView txtConfirm = (TextView) mdialog.findViewById(R.id.txt_dialog_confirm);
        txtContent.setText("乘客正在支付中，暂时无法锁定！");
        txtReson.setText("此座位有乘客正在下单支付中");
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        mdialog.show();
    }

    /**
     * The same layout as showCannotLockDialog, with different message texts.
     */
    private void showCannotBuyDialog() {
        final CustomDialog mdialog = new CustomDialog(this, R.layout.dialog_cannot_lock, R.style.dialog, Gravity.BOTTOM);
        ImageView imgDismiss = (ImageView) mdialog.findViewById(R.id.img_dialog_dismiss);
        TextView txtContent = (TextView) mdialog.findViewById(R.id.txt_dialog_content);
        TextView txtReson = (TextView) mdialog.findViewById(R.id.txt_dialog_reson);
        TextView txtConfirm = (TextView) mdialog.findViewById(R.id.txt_dialog_confirm);
        txtContent.setText("已有乘客正在支付中！");
        txtReson.setText("请稍后再进行此操作");
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        mdialog.show();
    }

    /**
     * Relabels the confirm button and points it at the passenger detail screen for the selected
     * seat. That button does not close the dialog.
     */
    private void showNoShuntDialog() {
        final CustomDialog mdialog = new CustomDialog(this, R.layout.dialog_cannot_lock, R.style.dialog, Gravity.BOTTOM);
        ImageView imgDismiss = (ImageView) mdialog.findViewById(R.id.img_dialog_dismiss);
        TextView txtContent = (TextView) mdialog.findViewById(R.id.txt_dialog_content);
        TextView txtReson = (TextView) mdialog.findViewById(R.id.txt_dialog_reson);
        TextView txtConfirm = (TextView) mdialog.findViewById(R.id.txt_dialog_confirm);
        txtContent.setText("还没确认乘客是否分流！");
        txtReson.setText("请至乘客明细页面完成报单操作");
        txtConfirm.setText("去报单");
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntercityWorkActivity.this, PassangerDetailActivity.class).putExtra("seatId", seatId));
            }
        });
        mdialog.show();
    }

    /**
     * Opened for seat status 4. Both buttons only close it.
     */
    private void showSeatReservedDialog() {
        final CustomDialog mdialog = new CustomDialog(this, R.layout.dialog_seat_reserved, R.style.dialog, Gravity.BOTTOM);
        ImageView imgDismiss = (ImageView) mdialog.findViewById(R.id.img_dialog_dismiss);
        TextView txtConfirm = (TextView) mdialog.findViewById(R.id.txt_dialog_confirm);
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        mdialog.show();
    }

    /**
     * When orderId is still empty, a toast is shown and the method returns early, so the dialog
     * stays open and the loading state is not touched. Otherwise it posts the order id with the
     * get-on or get-off type and closes the dialog as soon as the request has been started.
     */
    private void confirmBoarding(final int type, @Nullable final Dialog dialog) {
        if("".equals(orderId)){
            Toast.makeText(this, "订单id为空", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("intercityOrderId", orderId);
        params.put("type", type);
        RestClient.builder()
                .url("order/intercity/aboardordebus")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String response) {
                        Log.i("xiaohua", "response是" + response);
                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (bean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            // A spoken message is played only after the server has accepted the
                            // change. The get-on message includes tailNumber, which may be empty
                            // or may still hold an earlier seat's value.
                            SyntheticVoice mSyntheticVoice = new SyntheticVoice();
                            if (type == CONFIRM_GET_ON) {
                                mSyntheticVoice.syntheticVoice("接到尾号" + tailNumber + "的用户，欢迎乘坐T6出行城际专车，请系好安全带，车内请不要吸烟，T6邀您共同创建无烟环境。", IntercityWorkActivity.this);
                            }
                            if (type == CONFIRM_GET_OFF) {
                                mSyntheticVoice.syntheticVoice("已到达目的地，欢迎您再次乘坐T6出行城际专车，下车时请带好随身物品，开门请注意后方来车，谢谢您的乘坐，再会！", IntercityWorkActivity.this);
                            }
                            if (isSwitchClasses) {
                                getClassesDetail(classesId);
                            } else {
                                getSeatInfo();
                            }
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(IntercityWorkActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            // One exact server message opens the identity-entry screen, passing
                            // the order id and tailNumber under the phoneNumber key. The message
                            // is toasted in every non-success case.
                            if(bean.getMsg().equals("不存在乘客信息，请添加乘客信息！")){
                                startActivity(new Intent(IntercityWorkActivity.this, AddIdentityInfoActivity.class)
                                        .putExtra("orderId",orderId)
                                        .putExtra("phoneNumber",tailNumber));
                            }
                            Toast.makeText(IntercityWorkActivity.this.getApplication(), bean.getMsg(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .build()
                .post();
        dialog.dismiss();
    }

    /**
     * Loads a shift chosen by id. It fills the same fields and views as getSeatInfo, except that
     * it leaves isAllowLockTicket as it was. An empty id, for example the preference default, is
     * still sent.
     */
    private void getClassesDetail(String id) {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RestClient.builder()
                .url("line/shift/detail/dispatcher")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("xiaohua", "response是" + response);
                        IntercityWorkInfoBean infoBean = JSONObject.parseObject(response, IntercityWorkInfoBean.class);
                        if (infoBean.getCode().equals("0000")) {
                            if (infoBean.getData() != null) {
                                // Clearing first means the chosen shift's seats replace the
                                // previous ones instead of being added after them.
                                seatInfoList.clear();
                                seatInfoList.addAll(infoBean.getData().getSeatList());
                                shiftId = infoBean.getData().getId();
                                startStationId = String.valueOf(infoBean.getData().getStartStationId());
                                endStationId = String.valueOf(infoBean.getData().getEndStationId());
                                startCity = infoBean.getData().getStartCity();
                                endCity = infoBean.getData().getEndCity();
                                lineId = infoBean.getData().getLineId();
                                seatAdapter = new IntercitySeatRecycleAdapter(IntercityWorkActivity.this, seatInfoList);
                                recycleSeat.setAdapter(seatAdapter);
                                seatAdapter.notifyDataSetChanged();
                                txtClasses.setText(infoBean.getData().getShiftNum());
                                txtStartSite.setText(infoBean.getData().getStartCity());
                                txtEndSite.setText(infoBean.getData().getEndCity());
                                txtCarNumber.setText(infoBean.getData().getCarNum());
                                txtTime.setText(infoBean.getData().getStartTime());
                                txtDate.setText(infoBean.getData().getDate());
                                txtWeek.setText(infoBean.getData().getWeekend());
                                txtThroughSite.setText("途径站点：" + infoBean.getData().getPassStations());
                                seatAdapter.setOnItemClickListener(new IntercitySeatRecycleAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        seatPrice = infoBean.getData().getSeatList().get(position).getSeatPrice();
                                        seatId = infoBean.getData().getSeatList().get(position).getId();
                                        seatNumber = infoBean.getData().getSeatList().get(position).getSeatNum();
                                        if (infoBean.getData().getSeatList().get(position).getPhone() != null
                                                && infoBean.getData().getSeatList().get(position).getPhone().length() > 7) {
                                            tailNumber = infoBean.getData().getSeatList().get(position).getPhone().substring(7);
                                        }
                                        if (infoBean.getData().getSeatList().get(position).getOrderId() != null
                                                && !"".equals(infoBean.getData().getSeatList().get(position).getOrderId())) {
                                            orderId = infoBean.getData().getSeatList().get(position).getOrderId();
                                        }
                                        // Same buy and time-out rule as in getSeatInfo, without
                                        // the logging.
                                        if (infoBean.getData().getBuyFlag() == 0) {
                                            isAllowBuyTicket = false;
                                        } else {
                                            isAllowBuyTicket = true;
                                            if (infoBean.getData().getStartCurrentTimeMillis() - System.currentTimeMillis() < 0) {
                                                classesIsTimeOut = true;
                                            } else {
                                                classesIsTimeOut = false;
                                            }
                                        }
                                        clickSeatControl(position);
                                    }
                                });
                                loadingLayout.setStatus(LoadingLayout.Success);
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        } else if (infoBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(IntercityWorkActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            Toast.makeText(IntercityWorkActivity.this.getApplication(), infoBean.getMsg(),
                                    Toast.LENGTH_SHORT).show();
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
     * Refreshes the profile and closes the drawer whenever the activity comes back from being
     * stopped, for example after one of the drawer's screens is closed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getDriverInfo();
        mDrawerLayout.closeDrawers();
    }

    /**
     * Runs after onCreate and after every return to this screen. When either flag is set, it loads
     * by the CLASSESID value saved in shared preferences, not by the classesId field that the
     * other reload paths use.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isSwitchClasses && !wxPayBack) {
            getSeatInfo();
        } else {
            getClassesDetail(getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE)
                    .getString(ConfigType.CLASSESID.name(), ""));
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Results that are not RESULT_OK change nothing. For the shift list, the seats are cleared and
     * the chosen id is stored, and the onResume that follows performs the load.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CLASSES_LIST_BACK_CODE:
                    seatInfoList.clear();
                    isSwitchClasses = true;
                    classesId = data.getStringExtra("classesId");
                    break;
            }
        }
    }

    /**
     * Two presses within 2000 ms close the activity. A second press 1500 ms after the first
     * finishes it; one 2500 ms after shows the toast again and restarts the window. super is never
     * called here, so nothing else reacts to back presses.
     */
    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            Toast.makeText(IntercityWorkActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            finish();
        }

    }

}
