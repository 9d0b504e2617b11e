/*
 * Shows one booked seat's passenger and order in a driver app and lets the driver act on it:
 * pick-up or drop-off shunting, address changes, calling the passenger, and confirming boarding or
 * arrival. onResume loads the seat by the seatId taken from the launching intent. That load fills
 * the fields orderId, orderStatus, the two locations and the two suggested times, which every
 * later button handler reads. Each action posts to the server through RestClient and then reloads
 * the same seat, so the screen is always rebuilt from the server's answer. The loading layout
 * switches between Loading, Success and Empty around these requests.
 */
package com.welmerix.driver.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.TimePickerView;
import com.welmerix.driver.R;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.BaseResult;
import com.welmerix.driver.bean.CommonResponseBean;
import com.welmerix.driver.bean.PassangerDetailBean;
import com.welmerix.driver.bean.SpreadPrice;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.welmerix.driver.utils.BaiduMapUtils;
import com.welmerix.driver.utils.Utils;
import com.welmerix.driver.utils.dialog.AddMsgDialog;
import com.welmerix.driver.utils.timer.TimeUtils;
import com.welmerix.driver.utils.voice.SyntheticVoice;
import com.weavey.loading.lib.LoadingLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All server calls run asynchronously through RestClient callbacks, and their results come back
 * through the callbacks registered on each builder. The view fields are bound by ButterKnife in
 * onCreate, so no handler may touch them before bind has run.
 */
public class PassangerDetailActivity extends AppCompatActivity {
    /**
     * START_PLACE and END_PLACE are the values carried under CLICK_TAG when UpdateAddressActivity
     * is opened; changeEndPlace passes END_PLACE, while changeStartPlace writes the same text
     * "start_place" directly.
     */
    public static final String START_PLACE="start_place";
    public static final String END_PLACE="end_place";
    /**
     * Request codes compared in onActivityResult to decide whether a returned address replaces the
     * start or the end place.
     */
    private static final int START_PLACE_BACK_CODE=1;
    private static final int END_PLACE_BACK_CODE=2;
    /**
     * Intent extra key that tells UpdateAddressActivity which end of the trip is being edited.
     */
    public static final String CLICK_TAG="click_tag";
    /**
     * Sent to the server as the "type" parameter of confirmBoarding: 0 confirms the passenger got
     * on, 1 that they got off. It also selects which voice line is spoken.
     */
    private static final int CONFIRM_GET_ON=0;
    private static final int CONFIRM_GET_OFF=1;
    private static final int NOT_PAY=4;          //已预约,未支付
    private static final int HAS_PAY=6;          //已支付,未发车
    private static final int SHUNTING=7;         //待乘客分流
    private static final int ON_TRIP=8;          //行程中
    private static final int ORDER_CHANGEG=9;    //订单更换
    private static final int ORDER_CANCLE=10;    //订单取消
    private static final int ORDER_COMPLETE=11;  //订单完成
    private static final int HAS_REFUNDED=12;    //已经退票
    /**
     * Wraps the page content; getPassangerInfo moves it to Empty on failure, and tapping reload
     * there calls initData again through initListener.
     */
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.txt_change_start_place)
    TextView txtChangeStartPlace;          //起点地址修改
    @BindView(R.id.txt_title)
    TextView txtTitle;                    //标题
    @BindView(R.id.txt_start_place)
    TextView txtStartPlace;                 //起点地址
    @BindView(R.id.txt_start_suggest)
    TextView txtStartShuntSuggest;             //建议分流点起点
    @BindView(R.id.txt_start_shunt)
    TextView txtStartShunt;                //开始分流按钮
    @BindView(R.id.txt_start_not_shunt)
    TextView txtStartNotShunt;             //开始不分流按钮
    @BindView(R.id.txt_confirm_get_on)
    TextView txtComfirm;                 //乘客确认上下车按钮
    @BindView(R.id.txt_end_place)
    TextView txtEndPlace;                  //终点地址
    @BindView(R.id.txt_end_suggest)
    TextView txtEndShuntSuggest;              //建议分流点终点
    @BindView(R.id.txt_end_shunt)
    TextView txtEndShunt;                  //终点分流按钮
    @BindView(R.id.txt_end_not_shunt)
    TextView txtEndNotShunt;                //终点不分流按钮
    @BindView(R.id.txt_change_end_place)
    TextView txtChangeEndPlace;            //终点地址修改
    @BindView(R.id.txt_seat_number)
    TextView txtSeatNumber;                //座位号
    @BindView(R.id.txt_time)
    TextView txtTime;                   //乘客预约时间
    @BindView(R.id.txt_money)
    TextView txtMoney;                  //乘客预约金额
    @BindView(R.id.txt_name)
    TextView txtName;                   //乘客姓名
    @BindView(R.id.txt_phone_number)
    TextView txtPhoneNumber;            //乘客电话
    @BindView(R.id.txt_start_site)
    TextView txtStartSite;                 //起点站名
    @BindView(R.id.txt_end_site)
    TextView txtEndSite;                   //终点站名
    @BindView(R.id.txt_start_suggest_time)
    TextView txtStartShuntSuggestTime;         //起点分流点建议时间
    @BindView(R.id.txt_end_suggest_time)
    TextView txtEndShuntSuggestTime;           //终点分流点建议时间
    @BindView(R.id.txt_start_shunt_status)
    TextView txtStartShuntStatus;          //起点分流状态展示
    @BindView(R.id.txt_end_shunt_status)
    TextView txtEndShuntStatus;            //终点分流状态展示
    @BindView(R.id.tv_Endorse)
    TextView tv_Endorse;                    //是否退票
    @BindView(R.id.tv_isEndorse)
    TextView tv_isEndorse;                    //是否转签
    /**
     * Shows the start item's getStartPrice and the end item's getEndPrice, each followed by the
     * yuan sign text "元".
     */
    @BindView(R.id.txt_start_price)
    TextView txt_start_price;
    @BindView(R.id.txt_end_price)
    TextView txt_end_price;

    private String phoneNumber;                         //乘客手机号
    /**
     * Order id from the last successful seat load; it is null until that load finishes, and every
     * request built here sends it as intercityOrderId.
     */
    private String orderId;
    private String seatId;                              // 座位id
    /**
     * Kept as "latitude_longitude" text as the server returns it, because the place click handlers
     * split it on "_". For example "30.5_114.3" gives latitude 30.5 and longitude 114.3.
     */
    private String startLocation;
    private String endLocation;
    /**
     * Date-time text from the shunt list, parsed with the pattern "yyyy-M-d H:m:s" by
     * showSuggestTimeDialog and sent unchanged as shuntTime by startShunt and startNotShunt.
     */
    private String startSuggestTime;
    private String endSuggestTime;
    private String tailNumber="";                 //手机号后四位,用于语音播报
    /**
     * Status code of the order from the last load; before any load it is 0, so confirmGetOn then
     * sends a get-on request.
     */
    private int orderStatus;
    @OnClick(R.id.img_back)
    void back(){
        finish();
    }

    /**
     * Asks the server whether an address change is already pending before letting the driver edit
     * the start place. A success with no data opens the plain editor; a success with data is read
     * as a price difference to pay.
     */
    @OnClick(R.id.txt_change_start_place)
    void changeStartPlace(){
        Map<String, Object> params = new HashMap<>();
        params.put("intercityOrderId", orderId);
        // operatorType 0 is sent in the same way by both address-change handlers.
        params.put("operatorType", 0);
        RestClient.builder().url("order/shuntorder/changeaddressofshuntorderbefore")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("PassangerDetail", "response是" + response);
                         CommonResponseBean beans = JSONObject.parseObject(response, CommonResponseBean.class);
                         // A "0000" code with a null data object means nothing is pending, so the
                         // editor opens with the current site name and address prefilled.
                         if(beans.getCode().equals("0000")&&beans.getData()==null){
                             Intent intent=new Intent(PassangerDetailActivity.this, UpdateAddressActivity.class);
                             intent.putExtra("site",txtStartSite.getText().toString());
                             intent.putExtra("orderId",orderId);
                             intent.putExtra("detailAddress",txtStartPlace.getText().toString());
                             intent.putExtra(CLICK_TAG,"start_place");
                             startActivity(intent);
                         }else {
                             // Any other answer is parsed a second time, now with a typed
                             // SpreadPrice payload, so that the pending change's details can be
                             // read.
                             BaseResult<SpreadPrice> beanResults=BaseResult.fromJson(response, SpreadPrice.class);
                             if (beanResults.getCode().equals("0000")) {
                                 // The payment screen opens only for a positive price difference;
                                 // a difference of zero or less on a "0000" answer leaves the
                                 // screen as it is, without any message.
                                 if(beanResults.getData().getSpreadPrice()>0){
                                     Intent intent=new Intent(PassangerDetailActivity.this, UpdateAddressPayActivity.class);
                                     intent.putExtra("back_place",beanResults.getData().getAddressChangeAfter());
                                     // The coordinates are put as the int 0, so the payment screen
                                     // gets no real position for the new place, only its text in
                                     // back_place.
                                     intent.putExtra("back_latitude",0);
                                     intent.putExtra("back_longitude",0);
                                     intent.putExtra("priceSpread",beanResults.getData().getSpreadPrice());
                                     intent.putExtra("imgPath",beanResults.getData().getImgPath());
                                     intent.putExtra("detailAddress",beanResults.getData().getAddressChangeBefore());
                                     intent.putExtra("intercityOrderId",beanResults.getData().getAddresschangeId());
                                     // The change time is converted by TimeUtils.DateToSecond
                                     // before being handed on as addresschangeTime.
                                     intent.putExtra("addresschangeTime", TimeUtils.DateToSecond(beanResults.getData().getAddresschangeTime()));
                                     startActivity(intent);

                                 }
                             } else {
                                 // A non-"0000" code from the typed parse shows the server's
                                 // message in an AddMsgDialog instead of a toast.
                                 AddMsgDialog addMsgDialog=new AddMsgDialog(PassangerDetailActivity.this,beanResults.getMsg());
                                 addMsgDialog.show();
                             }
                         }

                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(PassangerDetailActivity.this, "系统错误", Toast.LENGTH_SHORT).show();
                    }
                })
                .error(new IError() {
                    // Network failure and server error both show the same generic toast; the code
                    // and message passed here are not shown to the user.
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(PassangerDetailActivity.this, "系统错误", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }

    /**
     * Does the same pending-change check as changeStartPlace for the end place, but tests the
     * response code first, so a non-"0000" answer shows the first parse's message in the dialog.
     */
    @OnClick(R.id.txt_change_end_place)
    void changeEndPlace(){
        Map<String, Object> params = new HashMap<>();
        params.put("intercityOrderId", orderId);
        params.put("operatorType", 0);
        RestClient.builder().url("order/shuntorder/changeaddressofshuntorderbefore")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("PassangerDetail", "response是" + response);
                        CommonResponseBean beans = JSONObject.parseObject(response, CommonResponseBean.class);
                        if(beans.getCode().equals("0000")){
                            if(beans.getData()==null){
                                Intent intent=new Intent(PassangerDetailActivity.this, UpdateAddressActivity.class);
                                // CLICK_TAG is put twice in this intent; both values are
                                // "end_place", so the later put leaves the extra unchanged.
                                intent.putExtra(CLICK_TAG,END_PLACE);
                                intent.putExtra("site",txtEndSite.getText().toString());
                                intent.putExtra("orderId",orderId);
                                intent.putExtra("detailAddress",txtEndPlace.getText().toString());
                                intent.putExtra(CLICK_TAG,"end_place");
                                startActivity(intent);
                            }else {
                                // Only a "0000" typed answer with a positive spread opens the
                                // payment screen; every other outcome here ends quietly.
                                BaseResult<SpreadPrice> beanResults=BaseResult.fromJson(response, SpreadPrice.class);
                                if (beanResults.getCode().equals("0000")) {
                                    if(beanResults.getData().getSpreadPrice()>0){
                                        Intent intent=new Intent(PassangerDetailActivity.this, UpdateAddressPayActivity.class);
                                        intent.putExtra("back_place",beanResults.getData().getAddressChangeAfter());
                                        intent.putExtra("back_latitude",0);
                                        intent.putExtra("back_longitude",0);
                                        intent.putExtra("priceSpread",beanResults.getData().getSpreadPrice());
                                        intent.putExtra("imgPath",beanResults.getData().getImgPath());
                                        intent.putExtra("detailAddress",beanResults.getData().getAddressChangeBefore());
                                        intent.putExtra("intercityOrderId",beanResults.getData().getAddresschangeId());
                                        intent.putExtra("addresschangeTime", TimeUtils.DateToSecond(beanResults.getData().getAddresschangeTime()));
                                        startActivity(intent);

                                    }
                                }

                            }
                        }else {
                           // The first parse's message goes into the dialog when the top-level
                           // code is not "0000".
                           AddMsgDialog addMsgDialog=new AddMsgDialog(PassangerDetailActivity.this,beans.getMsg());
                                   addMsgDialog.show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(PassangerDetailActivity.this, "系统错误", Toast.LENGTH_SHORT).show();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(PassangerDetailActivity.this, "系统错误", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }
    /**
     * Sends a start-side decision (order_type "0") not to shunt (shunt_type "1"), using the
     * server's suggested start time.
     */
    @OnClick(R.id.txt_start_not_shunt)
    void startNotShunt(){
        commitOrder(txtStartPlace.getText().toString(),startLocation,null,null,"0","1",startSuggestTime);
    }
    /**
     * A start-side shunt is committed at once with the suggested start time; unlike the end side,
     * no time picker is offered.
     */
    @OnClick(R.id.txt_start_shunt)
    void startShunt(){
        commitOrder(txtStartPlace.getText().toString(),startLocation,null,null,"0","0",startSuggestTime);
    }
    /**
     * An end-side decision (order_type "1") not to shunt, sent with the suggested end time.
     */
    @OnClick(R.id.txt_end_not_shunt)
    void endNotShunt(){
        commitOrder(null,null,txtEndPlace.getText().toString(),endLocation,"1","1",endSuggestTime);
    }
    /**
     * An end-side shunt needs a chosen time: the picker opens with tripTag false, and its
     * selection is what reaches commitOrder.
     */
    @OnClick(R.id.txt_end_shunt)
    void endShunt(){
        showSuggestTimeDialog(false);
    }
    /**
     * Chooses the request from the last loaded orderStatus. Only ON_TRIP (8) sends get-off; every
     * other status, including 0 before any load, sends get-on.
     */
    @OnClick(R.id.txt_confirm_get_on)
    void confirmGetOn(){
        if(orderStatus==ON_TRIP){
            confirmBoarding(CONFIRM_GET_OFF);
        }else {
            confirmBoarding(CONFIRM_GET_ON);
        }
    }

    /**
     * Reloads on each return to the foreground, for example after coming back from the address
     * editor or payment screen, so the page reflects changes made there.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Direct dialing of phoneNumber. Once a load finds a non-empty phone, the setOnClickListener
     * call in getPassangerInfo replaces the listener ButterKnife set on this view, and taps then
     * go to Utils.virtualCall instead.
     */
    @SuppressLint("MissingPermission")
    @OnClick(R.id.txt_phone_number)
    void callPassangerPhone(){
        Intent dial=new Intent(Intent.ACTION_CALL);
        dial.setData(Uri.parse("tel:"+phoneNumber));
        startActivity(dial);

    }

    /**
     * Only sets up views and reads the seat id here; the first data load happens in onResume,
     * which Android calls after onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passanger_detail);
        // Must run before initView and initListener, because both use the bound views.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
    }

    /**
     * Must run before onResume triggers the first load, since that load sends seatId.
     */
    private void initView() {
        txtTitle.setText("乘客详情");
        Intent intent = getIntent();
        // A missing extra leaves seatId null, which is then sent as the seat id in the request.
        seatId = intent.getStringExtra("seatId");
    }

    private void initData() {
        getPassangerInfo();
    }

    private void getPassangerInfo() {
        // Loading is set before each request; the handlers then set Success, or Empty on failure.
        // The reload listener in initListener calls this same loader again.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("seatId",seatId);
        RestClient.builder().url("order/intercity/seat")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String response) {
                        Log.i("PassangerDetail", "response是" + response);
                        // The whole body is read into PassangerDetailBean before the code is
                        // checked.
                        PassangerDetailBean passangerDetailBean = JSONObject.parseObject(response, PassangerDetailBean.class);
                        // "0000" is success, "1401" is handed to CommonMethod.tokenTimeOut, and
                        // any other code shows the Empty state with the server message.
                        if (passangerDetailBean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            // orderId and orderStatus are stored first, because the click handlers
                            // read them later.
                            orderId=passangerDetailBean.getData().getId();
                            orderStatus=passangerDetailBean.getData().getStatus();
                            txtStartSite.setText(passangerDetailBean.getData().getStartCity());
                            txtEndSite.setText(passangerDetailBean.getData().getEndCity());
                            // The seat number gets the text "号座" appended, so seat 3 shows as
                            // "3号座".
                            txtSeatNumber.setText(passangerDetailBean.getData().getSeatNum()+"号座");
                            // Date, weekday and time are joined with no separator, exactly as the
                            // server returns them.
                            txtTime.setText(passangerDetailBean.getData().getStartDate()+passangerDetailBean.getData().getWeekend()+passangerDetailBean.getData().getStartTime());
                            txtName.setText(passangerDetailBean.getData().getPassengerName());
                            String passangerPhone=passangerDetailBean.getData().getPhone();
                            // With no phone the label is cleared and no click listener is
                            // installed, so the ButterKnife dial handler stays in place.
                            if(TextUtils.isEmpty(passangerPhone)){
                                txtPhoneNumber.setText("");
                            }else {
                                txtPhoneNumber.setText(passangerPhone);
                                txtPhoneNumber.setTextColor(Color.parseColor("#ff3679fe"));
                                // Calls through Utils.virtualCall with the order id and a
                                // driver-call endpoint instead of dialing the stored number.
                                txtPhoneNumber.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Utils.virtualCall(PassangerDetailActivity.this,orderId, "order/phonevirtual/drivercall");
                                    }
                                });
                            }
                            txtMoney.setText("￥"+passangerDetailBean.getData().getAmount());
                            phoneNumber=passangerDetailBean.getData().getPhone();
                            // Keeps everything after the seventh character. For an 11-digit number
                            // such as "12345678901" this gives "8901", which the get-on voice line
                            // reads out; a number of seven characters or fewer leaves the previous
                            // tailNumber.
                            if(null!=passangerDetailBean.getData().getPhone()&&passangerDetailBean.getData().getPhone().length()>7){
                                tailNumber=passangerDetailBean.getData().getPhone().substring(7);
                            }

                            // Sets the confirm button from the order status first;
                            // controlIsShowEndShunt, called further down, can then override its
                            // text, visibility and background.
                            controlConfirmSwitch(passangerDetailBean.getData().getStatus());
                            // isEndorse 1 shows only tv_Endorse and 2 shows only tv_isEndorse; any
                            // other value hides both.
                            if(passangerDetailBean.getData().getIsEndorse()==1){ //1:是退票，2：是转签
                                tv_Endorse.setVisibility(View.VISIBLE);
                            }else {
                                tv_Endorse.setVisibility(View.GONE);
                            }
                            if(passangerDetailBean.getData().getIsEndorse()==2){
                                tv_isEndorse.setVisibility(View.VISIBLE);
                            }else {
                                tv_isEndorse.setVisibility(View.GONE);
                            }
                            // The shunt list holds two items, and the one whose type is 1 is
                            // treated as the start. If item 0 has type 1, start data comes from
                            // index 0 and end data from index 1.
                            if(passangerDetailBean.getData().getShunt().get(0).getType()==1){
                                startSuggestTime=passangerDetailBean.getData().getShunt().get(0).getTime();
                                endSuggestTime=passangerDetailBean.getData().getShunt().get(1).getTime();
                                startLocation=passangerDetailBean.getData().getShunt().get(0).getPosition();
                                endLocation=passangerDetailBean.getData().getShunt().get(1).getPosition();
                                txtStartPlace.setText(passangerDetailBean.getData().getShunt().get(0).getAddress());
                                txtEndPlace.setText(passangerDetailBean.getData().getShunt().get(1).getAddress());
                                txt_start_price.setText(passangerDetailBean.getData().getShunt().get(0).getStartPrice()+"元");
                                txt_end_price.setText(passangerDetailBean.getData().getShunt().get(1).getEndPrice()+"元");
                                txtStartShuntSuggest.setText(passangerDetailBean.getData().getShunt().get(0).getDistance());
                                txtEndShuntSuggest.setText(passangerDetailBean.getData().getShunt().get(1).getDistance());
                                txtStartShuntSuggestTime.setText(passangerDetailBean.getData().getShunt().get(0).getTime());
                                txtEndShuntSuggestTime.setText(passangerDetailBean.getData().getShunt().get(1).getTime());
                                controlIsShowStartShunt(passangerDetailBean.getData().getShunt());
                            }else  if(passangerDetailBean.getData().getShunt().get(1).getType()==1){
                                // Here item 1 is the start, so every index is swapped and
                                // controlIsShowEndShunt, which reads the list the same way, is
                                // used. If neither item has type 1, none of these fields or
                                // buttons are updated by this load.
                                startSuggestTime=passangerDetailBean.getData().getShunt().get(1).getTime();
                                endSuggestTime=passangerDetailBean.getData().getShunt().get(0).getTime();
                                startLocation=passangerDetailBean.getData().getShunt().get(1).getPosition();
                                endLocation=passangerDetailBean.getData().getShunt().get(0).getPosition();
                                txt_start_price.setText(passangerDetailBean.getData().getShunt().get(1).getStartPrice()+"元");
                                txt_end_price.setText(passangerDetailBean.getData().getShunt().get(0).getEndPrice()+"元");
                                txtStartPlace.setText(passangerDetailBean.getData().getShunt().get(1).getAddress());
                                txtEndPlace.setText(passangerDetailBean.getData().getShunt().get(0).getAddress());
                                txtStartShuntSuggest.setText(passangerDetailBean.getData().getShunt().get(1).getDistance());
                                txtEndShuntSuggest.setText(passangerDetailBean.getData().getShunt().get(0).getDistance());
                                txtStartShuntSuggestTime.setText(passangerDetailBean.getData().getShunt().get(1).getTime());
                                txtEndShuntSuggestTime.setText(passangerDetailBean.getData().getShunt().get(0).getTime());
                                controlIsShowEndShunt(passangerDetailBean.getData().getShunt());
                            }
                            //分流建议时间如果距离现实1个小时则不可分流
                            if(passangerDetailBean.getData().getStartTimestamp()-System.currentTimeMillis()<3600000){
                                // This overrides the VISIBLE that controlIsShowStartShunt or
                                // controlIsShowEndShunt may have just set, so the one-hour rule
                                // always wins for the start shunt button.
                                txtStartShunt.setVisibility(View.GONE);
                            }
                            // This is the same one-hour rule used for the start button. 3600000 ms
                            // is 60 × 60 × 1000, so a timestamp 59 minutes ahead, or one already
                            // past, hides the button. It runs after controlIsShowStartShunt or
                            // controlIsShowEndShunt, which set these same buttons, so the rule
                            // holds over what they set.
                            if(passangerDetailBean.getData().getEndTimestamp()-System.currentTimeMillis()<3600000){
                                txtEndShunt.setVisibility(View.GONE);
                            }
                            //起点地址点击,导航到起点位置
                            txtStartPlace.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // An empty location makes the tap do nothing; otherwise the
                                    // first part before "_" is used as latitude and the second as
                                    // longitude.
                                    if(!TextUtils.isEmpty(startLocation)){
                                        try {
                                            // Text without "_" or with non-numeric parts throws in
                                            // this block, and the empty catch turns that into a
                                            // tap that does nothing.
                                            String[] split=startLocation.split("_");
                                            double latitude=Double.parseDouble(split[0]);
                                            double lontitude=Double.parseDouble(split[1]);
                                            LatLng latLng=new LatLng(latitude,lontitude);
                                            BaiduMapUtils.startNav(PassangerDetailActivity.this,latLng,txtStartPlace.getText().toString());

                                        }catch (Exception e){
                                        }
                                    }
                                }
                            });
                            //终点地址点击,导航到终点位置
                            txtEndPlace.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(!TextUtils.isEmpty(endLocation)){
                                        try {
                                            // Same "latitude_longitude" parsing as for the start
                                            // place, applied to endLocation and the end address
                                            // text.
                                            String[] split=endLocation.split("_");
                                            double latitude=Double.parseDouble(split[0]);
                                            double lontitude=Double.parseDouble(split[1]);
                                            LatLng latLng=new LatLng(latitude,lontitude);
                                            BaiduMapUtils.startNav(PassangerDetailActivity.this,latLng,txtEndPlace.getText().toString());

                                        }catch (Exception e){
                                        }
                                    }
                                }
                            });

                        }else if (passangerDetailBean.getCode().equals("1401")) {
                            // On an expired token the layout's status is not changed here;
                            // CommonMethod.tokenTimeOut handles the rest.
                            CommonMethod.tokenTimeOut(PassangerDetailActivity.this);
                        }else {
                            // Empty lets the driver tap reload, which runs this loader again
                            // through initListener.
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            Toast.makeText(PassangerDetailActivity.this, passangerDetailBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Network failure and server error both end in Empty without a toast.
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
     * Sets only the confirm button from the order status. 9, 10, 11 and 12 hide it; 6 and 7 show
     * get-on; 8 shows get-off.
     */
    private void controlConfirmSwitch(int status){
        switch (status){
            case ORDER_CANCLE:
                txtComfirm.setVisibility(View.GONE);
                break;
            case ORDER_CHANGEG:
                txtComfirm.setVisibility(View.GONE);
                break;
            case ORDER_COMPLETE:
                txtComfirm.setVisibility(View.GONE);
                break;
            case HAS_PAY:
                txtComfirm.setVisibility(View.VISIBLE);
                txtComfirm.setText(getResources().getString(R.string.confirm_get_on));
                break;
            case SHUNTING:
                txtComfirm.setVisibility(View.VISIBLE);
                txtComfirm.setText(getResources().getString(R.string.confirm_get_on));
                break;
            case ON_TRIP:
                txtComfirm.setVisibility(View.VISIBLE);
                txtComfirm.setText(getResources().getString(R.string.confirm_get_off));
                break;
            case HAS_REFUNDED:
                txtComfirm.setVisibility(View.GONE);
                break;
            // Status 4 (booked, not paid) and any unknown status fall through here, leaving the
            // button as the layout or an earlier load left it.
            default:
        }
    }

    /**
     * Here the start data sits at index 1 and the end data at index 0. A shunt status of 0 means
     * not yet decided, 1 means shunt confirmed, and any other value means no shunt. While the start
     * is still undecided, the confirm button is shown as get-on on a dark grey background; once it
     * is decided and the end is still undecided, as get-off.
     */
    private void controlIsShowEndShunt(List<PassangerDetailBean.DataBean.ShuntBean> shuntBeanList) {
            //起点信息在列表第二项,终点信息在第一项
            if(shuntBeanList.get(1).getShuntStatus()==0){           //起点还未分流确认
                // The start buttons are shown only while the start decision is open; the status
                // label replaces them once it is decided.
                txtStartShunt.setVisibility(View.VISIBLE);
                txtStartNotShunt.setVisibility(View.VISIBLE);
                txtStartShuntStatus.setVisibility(View.GONE);
                txtComfirm.setText(getResources().getString(R.string.confirm_get_on));
                txtComfirm.setVisibility(View.VISIBLE);
                // The dark grey background is set only by this method, while commitOrder sets blue
                // after a start decision, so the colour depends on which ran last.
                txtComfirm.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            }else if(shuntBeanList.get(1).getShuntStatus()==1){    //起点分流且起点分流状态已确认
                txtStartShunt.setVisibility(View.GONE);
                txtStartNotShunt.setVisibility(View.GONE);
                txtStartShuntStatus.setVisibility(View.VISIBLE);
                txtStartShuntStatus.setText(getResources().getString(R.string.has_confirmed_shunt));
                // No shown code makes the change-place buttons visible again, so once hidden they
                // stay hidden for the life of this screen.
                txtChangeStartPlace.setVisibility(View.GONE);
                //终点还未分流确认时显示确认下车
                if (shuntBeanList.get(0).getShuntStatus() == 0) {
                    // With the start settled and the end still open, the button switches to
                    // get-off; if the end is also decided, the button is hidden entirely.
                    txtComfirm.setText(getResources().getString(R.string.confirm_get_off));
                    txtComfirm.setVisibility(View.VISIBLE);
                    txtComfirm.setBackgroundColor(getResources().getColor(R.color.dark_grey));
                } else {
                    txtComfirm.setVisibility(View.GONE);
                }
            }else{
                //起点不分流
                txtStartShunt.setVisibility(View.GONE);
                // Any start status other than 0 or 1 is shown as "confirmed not shunting" and is
                // handled the same way as status 1 for the confirm button.
                txtStartNotShunt.setVisibility(View.GONE);
                txtStartShuntStatus.setVisibility(View.VISIBLE);
                txtStartShuntStatus.setText(getResources().getString(R.string.has_confirmed_not_shunt));
                txtChangeStartPlace.setVisibility(View.GONE);
                if (shuntBeanList.get(0).getShuntStatus() == 0) {
                    txtComfirm.setText(getResources().getString(R.string.confirm_get_off));
                    txtComfirm.setVisibility(View.VISIBLE);
                    txtComfirm.setBackgroundColor(getResources().getColor(R.color.dark_grey));
                } else {
                    txtComfirm.setVisibility(View.GONE);
                }
            }
            // The end side is read from index 0 and uses the same 0 / 1 / other encoding, but here
            // it changes only the end buttons and the end label.
            if(shuntBeanList.get(0).getShuntStatus()==0){           //终点点还未分流确认
                txtEndShunt.setVisibility(View.VISIBLE);
                txtEndNotShunt.setVisibility(View.VISIBLE);
                txtEndShuntStatus.setVisibility(View.GONE);
            }else if(shuntBeanList.get(0).getShuntStatus()==1){    //终点分流且终点分流状态已确认
                txtEndShunt.setVisibility(View.GONE);
                txtEndNotShunt.setVisibility(View.GONE);
                txtEndShuntStatus.setVisibility(View.VISIBLE);
                txtEndShuntStatus.setText(getResources().getString(R.string.has_confirmed_shunt));
                // Hiding the end change-place button once the end is decided stops the driver from
                // editing an address that has already been committed.
                txtChangeEndPlace.setVisibility(View.GONE);
            }else{                                                  //终点不分流
                txtEndShunt.setVisibility(View.GONE);
                txtEndNotShunt.setVisibility(View.GONE);
                txtEndShuntStatus.setVisibility(View.VISIBLE);
                txtEndShuntStatus.setText(getResources().getString(R.string.has_confirmed_not_shunt));
                txtChangeEndPlace.setVisibility(View.GONE);
            }
    }

    /**
     * Used when item 0 is the start: index 0 drives the start buttons and index 1 the end buttons.
     * Unlike controlIsShowEndShunt, it leaves the confirm button to controlConfirmSwitch.
     */
    private void controlIsShowStartShunt(List<PassangerDetailBean.DataBean.ShuntBean> shuntBeanList) {
        // Status 0 shows both decision buttons and hides the label; 1 shows "confirmed shunt"; any
        // other value shows "confirmed not shunting".
        if(shuntBeanList.get(0).getShuntStatus()==0){           //起点还未分流确认
            txtStartShunt.setVisibility(View.VISIBLE);
            txtStartNotShunt.setVisibility(View.VISIBLE);
            txtStartShuntStatus.setVisibility(View.GONE);
        }else if(shuntBeanList.get(0).getShuntStatus()==1){    //起点分流且起点分流状态已确认
            txtStartShunt.setVisibility(View.GONE);
            txtStartNotShunt.setVisibility(View.GONE);
            txtStartShuntStatus.setVisibility(View.VISIBLE);
            txtStartShuntStatus.setText(getResources().getString(R.string.has_confirmed_shunt));
            // Hidden for both decided states, so the start address can no longer be changed.
            txtChangeStartPlace.setVisibility(View.GONE);
        }else{                                                  //起点不分流
            txtStartShunt.setVisibility(View.GONE);
            txtStartNotShunt.setVisibility(View.GONE);
            txtStartShuntStatus.setVisibility(View.VISIBLE);
            txtStartShuntStatus.setText(getResources().getString(R.string.has_confirmed_not_shunt));
            txtChangeStartPlace.setVisibility(View.GONE);
        }
        // Same three cases for the end item at index 1.
        if(shuntBeanList.get(1).getShuntStatus()==0){           //终点点还未分流确认
            txtEndShunt.setVisibility(View.VISIBLE);
            txtEndNotShunt.setVisibility(View.VISIBLE);
            txtEndShuntStatus.setVisibility(View.GONE);
        }else if(shuntBeanList.get(1).getShuntStatus()==1){    //终点分流且终点分流状态已确认
            txtEndShunt.setVisibility(View.GONE);
            txtEndNotShunt.setVisibility(View.GONE);
            txtEndShuntStatus.setVisibility(View.VISIBLE);
            txtEndShuntStatus.setText(getResources().getString(R.string.has_confirmed_shunt));
            txtChangeEndPlace.setVisibility(View.GONE);
        }else{                                                  //终点不分流
            txtEndShunt.setVisibility(View.GONE);
            txtEndNotShunt.setVisibility(View.GONE);
            txtEndShuntStatus.setVisibility(View.VISIBLE);
            txtEndShuntStatus.setText(getResources().getString(R.string.has_confirmed_not_shunt));
            txtChangeEndPlace.setVisibility(View.GONE);
        }

    }

    /**
     * Commits one side's shunt decision. The side not being committed is passed as null address
     * and location, and the startLocation and endLocation parameters here hide the fields with the
     * same names.
     */
    private void commitOrder(@Nullable String startAddress, @Nullable String startLocation,
                             @Nullable String endAddress, @Nullable String endLocation,
                             String orderType,String shuntType,String shuntTime) {
        // Loading covers the request; each callback sets Success again, so the page never stays
        // blank after a commit.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("intercityOrderId", orderId);
        // For an end commit both start values are null, and for a start commit both end values are
        // null; the server tells the sides apart by order_type.
        params.put("startAddress", startAddress);
        params.put("startLocation",startLocation);
        params.put("endAddress",endAddress);
        params.put("endLocation",endLocation);
        params.put("order_type",orderType);               //1终点,0起点
        params.put("shunt_type",shuntType);               //1不分流,0分流
        params.put("shuntTime",shuntTime);
        RestClient.builder().url("order/shuntorder/intercityordersearchpickupanddelivery")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("PassangerDetail", "报单" + response);
                        CommonResponseBean beans = JSONObject.parseObject(response, CommonResponseBean.class);
                        // On success the labels are updated at once and a reload is started. The
                        // reload is asynchronous, so these immediate changes show first and are
                        // then replaced by the server state when the new seat data arrives.
                        if (beans.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            // getPassangerInfo sets Loading again right after the Success set on
                            // the line above, so the layout shows Loading until the reload ends.
                            getPassangerInfo();
                            // A start decision also turns the confirm button blue with the get-on
                            // text, whether or not the start is shunted.
                            if("0".equals(orderType)){
                                txtChangeStartPlace.setVisibility(View.GONE);
                                // This blue background remains until a reload runs
                                // controlIsShowEndShunt, which sets dark grey.
                                txtComfirm.setBackgroundColor(getResources().getColor(R.color.blue));
                                txtComfirm.setText(getResources().getString(R.string.confirm_get_on));
                                if("0".equals(shuntType)){
                                    txtStartShuntStatus.setVisibility(View.VISIBLE);
                                    txtStartShunt.setVisibility(View.GONE);
                                    txtStartNotShunt.setVisibility(View.GONE);
                                    txtStartShuntStatus.setText("已确认分流");
                                }else{
                                    txtStartShuntStatus.setVisibility(View.VISIBLE);
                                    txtStartShunt.setVisibility(View.GONE);
                                    txtStartNotShunt.setVisibility(View.GONE);
                                    txtStartShuntStatus.setText("已确认不分流");
                                }
                            }else{
                                txtChangeEndPlace.setVisibility(View.GONE);
                                if("0".equals(shuntType)){
                                    txtEndShuntStatus.setVisibility(View.VISIBLE);
                                    txtEndShunt.setVisibility(View.GONE);
                                    txtEndNotShunt.setVisibility(View.GONE);
                                    txtEndShuntStatus.setText("已确认分流");
                                }else {
                                    txtEndShuntStatus.setVisibility(View.VISIBLE);
                                    txtEndShunt.setVisibility(View.GONE);
                                    txtEndNotShunt.setVisibility(View.GONE);
                                    txtEndShuntStatus.setText("已确认不分流");
                                }
                            }
                        } else if (beans.getCode().equals("1401")) {
                            // A "1401" code leaves the layout in Loading and hands the expired
                            // token to CommonMethod.tokenTimeOut.
                            CommonMethod.tokenTimeOut(PassangerDetailActivity.this);
                        }else {
                            // Other codes clear the loading state and show the server message in a
                            // dialog instead of a toast.
                            loadingLayout.setStatus(LoadingLayout.Success);
                            AlertDialog.Builder builder = new AlertDialog.Builder(PassangerDetailActivity.this);
                            builder.setMessage(beans.getMsg());
                            // The empty handler only closes the dialog, because an AlertDialog
                            // button dismisses the dialog by default.
                            builder.setPositiveButton("确定！", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            builder.show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Failure and error only clear the loading state; the driver sees no
                        // message and the buttons keep their old state.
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
     * Handles a picked address returned with RESULT_OK; any other result code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Android calls this before onResume, so the reload in onResume then refreshes the fields
        // from the server right after they are set here.
        if(resultCode==RESULT_OK){
            // All three values are read as Strings; a missing extra is null, and null is not equal
            // to "", so it passes the check on the next line.
            String back_place = data.getStringExtra("back_place");
            String back_latitude = data.getStringExtra("back_latitude");
            String back_longitude = data.getStringExtra("back_longitude");
            // Only the three texts all being non-empty lets the returned place replace the current
            // one.
            if(!"".equals(back_place)&&!"".equals(back_latitude)&&!"".equals(back_longitude)){
                if(requestCode==START_PLACE_BACK_CODE){
                    txtStartPlace.setText(back_place);
                    // Stored as "longitude,latitude", for example "114.3,30.5".
                    startLocation=back_longitude+","+back_latitude;
                }
                if(requestCode==END_PLACE_BACK_CODE){
                    txtEndPlace.setText(back_place);
                    // Uses the same "longitude,latitude" order, stored into endLocation for
                    // END_PLACE_BACK_CODE.
                    endLocation=back_longitude+","+back_latitude;
                }
            }
        }
    }
    /**
     * 乘客确认上车下车
     */
    private void confirmBoarding(int type) {
        // Only an empty string stops the request; the toast reports that the order id is missing.
        if ("".equals(orderId)) {
            Toast.makeText(PassangerDetailActivity.this, "订单id为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Loading stays until one of the callbacks sets Success.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("intercityOrderId", orderId);
        // 0 for get-on and 1 for get-off, chosen by confirmGetOn from orderStatus.
        params.put("type", type);
        RestClient.builder().url("order/intercity/aboardordebus")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String response) {
                        Log.i("PassangerDetail", "response是" + response);
                        CommonResponseBean beans = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (beans.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            // Each success creates a new SyntheticVoice, which speaks the line in
                            // this activity's context.
                            SyntheticVoice syntheticVoice = new SyntheticVoice();
                            if(type==CONFIRM_GET_ON){
                                // The get-on greeting includes tailNumber, so an empty tailNumber
                                // leaves that place in the sentence blank.
                                syntheticVoice.syntheticVoice("接到尾号"+tailNumber+"的用户，欢迎乘坐安途城际专车，请系好安全带，车内请不要吸烟，安途邀您共同创建无烟环境。",PassangerDetailActivity.this);
                            }
                            if(type==CONFIRM_GET_OFF){
                                syntheticVoice.syntheticVoice("已到达目的地，欢迎您再次乘坐安途城际专车，下车时请带好随身物品，开门请注意后方来车，谢谢您的乘坐，再会！",PassangerDetailActivity.this);
                            }
                            // The reload brings the new orderStatus, which switches the button
                            // text and changes what the next tap sends.
                            getPassangerInfo();
                        }else if (beans.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(PassangerDetailActivity.this);
                        }else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            // When the server reports missing passenger identity,
                            // AddIdentityInfoActivity is opened with the order id, and tailNumber
                            // is passed as "phoneNumber".
                            if(beans.getMsg().equals("不存在乘客信息，请添加乘客信息！")){
                                startActivity(new Intent(PassangerDetailActivity.this, AddIdentityInfoActivity.class).putExtra("orderId",orderId).putExtra("phoneNumber",tailNumber));
                            }
                            // The application context is used, so the toast is not bound to this
                            // activity's window.
                            Toast.makeText(PassangerDetailActivity.this.getApplication(), beans.getMsg(), Toast.LENGTH_SHORT).show();

                        }

                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Failure and error clear the loading state without telling the driver.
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
     * Opens a month/day/hour/minute picker preset to the suggested time for one side; tripTag true
     * means the start and false the end. A choice commits a shunt for that side at the picked
     * time.
     */
    private void showSuggestTimeDialog(final boolean tripTag) {
        // Today's year, month and day are read by formatting with a trailing space and parsing as
        // double, which ignores the space. For example "03 " gives 3.0 and then 3.
        Date nowDate=new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormatYear=new SimpleDateFormat("yyyy ");
        SimpleDateFormat dateFormatMonth=new SimpleDateFormat("MM ");
        SimpleDateFormat dateFormatDay=new SimpleDateFormat("dd ");
        double doubleStartYear=Double.parseDouble(dateFormatYear.format(nowDate));
        double doubleStartMonth=Double.parseDouble(dateFormatMonth.format(nowDate));
        double doubleStartDay=Double.parseDouble(dateFormatDay.format(nowDate));
        int startYear=(int)doubleStartYear;
        int startMonth=(int)doubleStartMonth;
        int startDay=(int)doubleStartDay;
        Calendar selectedDate = Calendar.getInstance();
        // If the suggested time does not parse, the exception is only printed and selectedDate
        // stays at the current time.
        if(tripTag){
            try {
                // Single-letter fields accept both padded and unpadded numbers, so "2-5 9:3:0" and
                // "02-05 09:03:00" both parse.
                SimpleDateFormat s = new SimpleDateFormat("yyyy-M-d H:m:s");
                Date d =s.parse(startSuggestTime);
                selectedDate.setTime(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else {
            try {
                SimpleDateFormat s = new SimpleDateFormat("yyyy-M-d H:m:s");
                Date d =s.parse(endSuggestTime);
                selectedDate.setTime(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The picker range runs from January 1 of this year to the same day next year. For
        // example, on the 15th of month 3 of year Y, it ends on the 15th of month 3 of year Y+1.
        Calendar startDate = Calendar.getInstance();
        // Month 0 here is January, because Calendar months are zero-based.
        startDate.set(startYear, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // startMonth is 1-based from the formatter, so 1 is subtracted to get Calendar's 0-based
        // month.
        endDate.set(startYear+1, startMonth-1, startDay);
        // The flags show month, day, hour and minute and hide year and seconds, matching the
        // labels passed to setLabel.
        boolean[] type = new boolean[]{false, true, true, true, true, false};
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Both branches send shunt_type "0", so a time picked here always commits a shunt,
                // never a not-shunt.
                Log.i("PassangerDetail","选择时间"+getTime(date));
                // tripTag true commits the start side with its address and location; false commits
                // the end side.
                if(tripTag){
                    commitOrder(txtStartPlace.getText().toString(),startLocation,null,null,"0","0",getTime(date));
                }else {
                    commitOrder(null,null,txtEndPlace.getText().toString(),endLocation,"1","0",getTime(date));
                }
            }
        }).setType(type)//显示月日时分
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setSubmitText("确认分流")
                .setTitleText("分流时间")
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleColor(Color.DKGRAY)//标题文字颜色
                .setCancelColor(Color.DKGRAY)//取消按钮文字颜色
                .setDividerColor(getResources().getColor(R.color.grey))//设置分割线的颜色
                .setTextColorCenter(Color.DKGRAY)//设置选中项的颜色
                .setTextColorOut(Color.LTGRAY)//设置没有被选中项的颜色
                .setBgColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.grey))//标题背景颜色
                .setContentSize(18)//滚轮文字大小
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .isCyclic(true)//是否循环滚动
                .setLineSpacingMultiplier(1.8f)
                .setTextXOffset(0, 0, 10, 0, 0, 0)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
        // Nothing is sent if the picker is dismissed without a confirmation.
        pvTime.show();
    }
    /**
     * Formats with zero padding, for example a single-digit hour as "09", for the shuntTime value
     * sent by commitOrder.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
