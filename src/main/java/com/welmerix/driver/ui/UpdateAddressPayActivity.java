/*
 * Shows the extra fare a driver owes for an address change (old and new address, amount and an
 * image loaded from imgPath) and lets them pay through WeChat, open ScreenShotActivity or cancel.
 * onCreate reads the launching Intent, fills the views and works out how much of a ten-minute
 * window from addresschangeTime is left. While time remains, a main-thread Handler counts down
 * once a second and a java.util.Timer polls the server for the pay status every five seconds. The
 * screen closes when the poll reports code "0000", when the countdown runs out and the change is
 * cancelled, or when onResume finds UpdateAddressSuccessActivity.wxPayBack set. onDestroy stops
 * both the countdown and the polling.
 */
package com.welmerix.driver.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.welmerix.driver.R;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.app.ConfigType;
import com.welmerix.driver.bean.CommonResponseBean;
import com.welmerix.driver.bean.PayInfoBean;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.welmerix.driver.utils.dialog.AddCancelDialog;
import com.welmerix.driver.utils.timer.TimeUtils;
import com.welmerix.driver.utils.view.date.ItemClick;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Uses the static UpdateAddressSuccessActivity.wxPayBack to learn that payment succeeded while
 * this screen was in the background; it clears the flag on create and again when it acts on it.
 */
public class UpdateAddressPayActivity extends AppCompatActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;


    private TextView tv_time;
    private ImageView img_code;
    private TextView tv_money;
    private TextView tv_old_place;
    private TextView tv_new_place;
    private Button btn_cancel;
    private Button btn_save;
    private Button btn_pay;

    /**
     * All of these are overwritten in onCreate from the Intent; getStringExtra gives null for an
     * absent key, so the "" defaults do not survive a missing extra.
     */
    private  String backPlace = "";
    private String backLatitude = "";    //纬度
    private String backLongitude = "";   //经度
    private String imgPath = ""; //二维码图片
    private String detailAddress = ""; //旧地址
    /**
     * Stays 0 when the priceSpread extra is missing, because getDoubleExtra falls back to that
     * default.
     */
    private double priceSpread;
    private String intercityOrderId = "";   //改地址订单ID
    private String addresschangeTime ="";


    @OnClick(R.id.img_back)
    void back() {
        // Reports RESULT_OK with empty strings for all three place keys, not RESULT_CANCELED, so
        // the caller must treat empty values as "no new address".
        Intent intent = new Intent();
        intent.putExtra("back_place", "");
        intent.putExtra("back_latitude", "");
        intent.putExtra("back_longitude", "");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Created in initView and used only by wxPay to hand the signed request to WeChat.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateadd_pay);
        ButterKnife.bind(this);
        // Clears a true value left over from an earlier payment; otherwise onResume would close
        // this screen as soon as it appears.
        UpdateAddressSuccessActivity.wxPayBack = false;
        //返回时候的地址信息
        backPlace = getIntent().getStringExtra("back_place");
        backLatitude = getIntent().getStringExtra("back_latitude");
        backLongitude = getIntent().getStringExtra("back_longitude");
        //二维码图片
        imgPath = getIntent().getStringExtra("imgPath");
        //旧地址信息
        detailAddress = getIntent().getStringExtra("detailAddress");
        //补差价
        priceSpread = getIntent().getDoubleExtra("priceSpread",0);
        intercityOrderId = getIntent().getStringExtra("intercityOrderId");
        Bundle bundle = getIntent().getExtras();
        addresschangeTime = bundle.getString("addresschangeTime","");

        // initData must run before initTimer because it sets recLen, which the countdown runnable
        // starts from. A change already past its limit is cancelled by initData, so neither the
        // countdown nor the polling starts.
        initView();
        initData();
        initListener();
        if (recLen > 0) initTimer();
    }

    private void initView() {
        txtTitle.setText("支付");
        tv_time = findViewById(R.id.tv_time);
        img_code = findViewById(R.id.img_code);
        tv_money = findViewById(R.id.tv_money);
        tv_old_place = findViewById(R.id.tv_old_place);
        tv_new_place = findViewById(R.id.tv_new_place);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_save = findViewById(R.id.btn_save);
        btn_pay = findViewById(R.id.btn_pay);
        api = WXAPIFactory.createWXAPI(UpdateAddressPayActivity.this, "YOUR_WECHAT_APP_ID");
    }

    private void initData() {
        // String concatenation of a double keeps one decimal at least, so 12 shows as "￥12.0" and
        // 12.5 as "￥12.5".
        tv_money.setText("￥" + priceSpread);
        tv_old_place.setText(detailAddress);
        tv_new_place.setText(backPlace);
        Glide.with(UpdateAddressPayActivity.this).load(imgPath).into(img_code);

        //判断订单有没有超时
        long dateToStamp1 = TimeUtils.dateToStamp(addresschangeTime);
        // Remaining milliseconds of the ten-minute window. For a change stamped 200000 ms ago,
        // recLen = 600000 − 200000 = 400000, which the countdown then shows as minutes and
        // seconds.
        recLen = dateToStamp1 + 10 * 60 * 1000 - System.currentTimeMillis();
        Log.i("driverlog",TimeUtils.longDoDate(dateToStamp1+ 10 * 60 * 1000));
        // Zero counts as expired too, so a change that reaches its limit exactly is cancelled and
        // not counted down.
        if(recLen <=0){
            canceladdresschange();
        }
    }

    private void initListener() {
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UpdateAddressPayActivity.this,ScreenShotActivity.class));
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the order id; when it reports back through ItemClick this
                // screen finishes without setting a result.
                AddCancelDialog addCancelDialog = new AddCancelDialog(UpdateAddressPayActivity.this,intercityOrderId);
                addCancelDialog.setClick(new ItemClick() {
                    @Override
                    public void onClick(Object data) {
                        finish();
                    }
                });
                addCancelDialog.show();
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxPay();
            }
        });
    }

    /**
     * Asks the server for signed pay parameters and passes them to WeChat. Only code "0000" goes
     * on; other codes show the server message, and failures and errors a system-error toast.
     */
    private void wxPay() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId",intercityOrderId);
        RestClient.builder()
                .url("order/wxpay/driver/native")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("driverlog","response是"+response);
                        PayInfoBean bean = JSONObject.parseObject(response, PayInfoBean.class);
                        if(bean.getCode().equals("0000")){
                            SharedPreferences sp = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE);
                            // Stores the value 10004 under the PAY_FORM key before WeChat is
                            // launched; apply() updates memory at once and writes to disk in the
                            // background.
                            sp.edit().putInt(ConfigType.PAY_FORM.name(), 10004).apply();

                            PayReq req = new PayReq();
                            req.appId		= bean.getData().getAppid();
                            req.partnerId	= bean.getData().getPartnerid();
                            req.prepayId	= bean.getData().getPrepayid() ;
                            req.nonceStr	= bean.getData().getNoncestr();
                            req.timeStamp	= bean.getData().getTimestamp();
                            req.packageValue = "Sign=WXPay";
                            req.sign        = bean.getData().getSign();
                            req.extData		= "app data";
                            // Only launches WeChat; the outcome reaches this screen later, through
                            // the status poll or the wxPayBack flag read in onResume.
                            api.sendReq(req);
                        }else{
                            Toast.makeText(UpdateAddressPayActivity.this,bean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
                Toast.makeText(UpdateAddressPayActivity.this,"系统错误",Toast.LENGTH_SHORT).show();
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(UpdateAddressPayActivity.this,"系统错误",Toast.LENGTH_SHORT).show();
            }
        }).build().post();
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Stops a pending countdown tick so the runnable cannot update tv_time or cancel the
        // change after the screen is gone.
        handler.removeCallbacks(runnable);
        if(timer != null){
            // Discards the polling task; calling cancel again on a Timer that checkPayStatus
            // already cancelled has no effect.
            timer.cancel();
        }
    }
    /**
     * Sends intercityOrderId under the key addressOfrecordId. Only code "0000" acts, stopping the
     * polls and closing the screen; any other code, failure or error is ignored, so the next
     * five-second poll tries again.
     */
    private void checkPayStatus() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("addressOfrecordId",intercityOrderId);
        RestClient.builder()
                .url("order/shuntorder/cheakpaystatus")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("driverlog","response是"+response);
                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if(bean.getCode().equals("0000")){
                            if(timer != null){
                                timer.cancel();
                            }

                            // The countdown runnable is not removed here; onDestroy, which follows
                            // finish, removes it.
                            finish();
                        }
                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
            }
        }).build().post();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set to true by UpdateAddressSuccessActivity when it is opened with wxPayBack; clearing
        // it first keeps a later instance of this screen from closing at once.
        if(UpdateAddressSuccessActivity.wxPayBack){
            UpdateAddressSuccessActivity.wxPayBack = false;
            finish();
        }
    }

    /*改地址取消*/
    private void canceladdresschange() {
        // Sends the same id under the key addresschangeId. Every outcome ends in finish(): a
        // non-"0000" code shows the server message, while failures and errors show a generic
        // toast.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("addresschangeId",intercityOrderId);
        RestClient.builder()
                .url("order/shuntorder/canceladdresschange")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("driverlog","response是"+response);
                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if(!bean.getCode().equals("0000")){
                            Toast.makeText(UpdateAddressPayActivity.this,bean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                        finish();

                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
                Toast.makeText(UpdateAddressPayActivity.this,"系统错误",Toast.LENGTH_SHORT).show();
                finish();
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(UpdateAddressPayActivity.this,"系统错误",Toast.LENGTH_SHORT).show();
                finish();
            }
        }).build().post();
    }


    //设置一个定时器去判断支付结果
    private Timer timer = new Timer();
    public static final int REQUEST_MEDIA_PROJECTION = 10387;

    /**
     * Read and decremented by the runnable; initData replaces this ten-minute default with the
     * time actually left.
     */
    private long recLen = 10 * 60 * 1000;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        @SuppressLint("SetTextI18n")
        public void run() {
            // handler自带方法实现定时器
            if(recLen > 0) {
                // Decrements before displaying, so the first tick shows one second less than the
                // value initData worked out. For 400000 ms the tick gives 399000, and the two
                // lines below turn that into 6 minutes and 39 seconds, shown as "6分39秒".
                recLen = recLen -1000;
                // recLen / 60000 is already long integer division, so Math.floor leaves the value
                // unchanged; a small negative value such as −500 still gives 0.
                int minute = (int) Math.floor(recLen / (1000*60));
                long second = (recLen % (1000*60)) / 1000;
                tv_time.setText(minute + "分" + second + "秒");
                // Reschedules itself only while time was left, so the chain of ticks ends after
                // the else branch runs.
                handler.postDelayed(this, 1000);
            }else{
                // Runs on the tick after the display reaches zero; cancelling the change on the
                // server then closes the screen whatever the response.
                tv_time.setText("0S");
                canceladdresschange();
            }
        }
    };

    private void initTimer() {
        // The first countdown tick runs one second after start; the first poll below runs straight
        // away.
        handler.postDelayed(runnable, 1000);
        // Runs checkPayStatus on the Timer's own thread, first at once and then every 5000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkPayStatus();
            }
        }, 0, 5000);
    }
}
