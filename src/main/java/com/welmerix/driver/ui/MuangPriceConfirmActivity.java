/*
 * Shows the fare breakdown of a city order and makes the driver confirm it, with an optional extra
 * charge and note. The bean from the starting intent fills the fields once. Each edit of the extra
 * charge recomputes the shown total, and confirmPrice sends the bean's total plus that charge. A
 * 180-second countdown on a Handler calls confirmPrice by itself if the driver has not pressed the
 * button first. The back arrow and the back key only show a toast, so the screen closes only
 * through finish after a confirmation the server accepts.
 */
package com.welmerix.driver.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welmerix.driver.R;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.MuangPriceBean;
import com.welmerix.driver.net.HttpManger;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.weavey.loading.lib.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

public class MuangPriceConfirmActivity extends AppCompatActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @BindView(R.id.txt_order_no)
    TextView txt_order_no;
    @BindView(R.id.txt_initiatePrice)
    TextView txt_initiatePrice;
    @BindView(R.id.txt_actualDistance)
    TextView txt_actualDistance;
    @BindView(R.id.txt_waitingTime)
    TextView txt_waitingTime;
    @BindView(R.id.txt_deadheadKilometres)
    TextView txt_deadheadKilometres;
    @BindView(R.id.txt_otherPrice)
    EditText txt_otherPrice;
    @BindView(R.id.txt_note)
    EditText txt_note;
    @BindView(R.id.txt_totalPrice)
    TextView txt_totalPrice;
    @BindView(R.id.txt_tm)
    TextView txt_tm;
    @BindView(R.id.btnDown)
    Button btnDown;

    /**
     * Source of every shown figure and of the base total that the extra charge is added to.
     */
    private MuangPriceBean priceBean;

    private String orderNo = "";

    @OnClick(R.id.img_back)
    void back(){
        Toast.makeText(this, "请确认费用！", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muang_money);
        ButterKnife.bind(this);
        // The starting intent must carry extras holding a MuangPriceBean under
        // "bean". orderNo defaults to "".
        priceBean = (MuangPriceBean) getIntent().getExtras().getSerializable("bean");
        orderNo = getIntent().getExtras().getString("orderNo","");
        initView();
        initListener();
        initTimer();
    }

    @Override
    public void finish() {
        super.finish();
        try {
            // Stops the countdown as soon as the screen finishes, so a bill confirmed by the
            // button is not sent again when the timer runs out.
            handler.removeCallbacks(runnable);
        }catch (Throwable e){}
    }

    /**
     * A screen destroyed without finishing, as on recreation, stops its countdown too.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }

    private void initView() {
        txtTitle.setText("确认账单");
        txt_order_no.setText("订单号 "+orderNo);
        txt_initiatePrice.setText(""+priceBean.getInitiatePrice());
        txt_actualDistance.setText(""+priceBean.getActualDistance());
        txt_waitingTime.setText(""+priceBean.getWaitingTime());
        txt_deadheadKilometres.setText(""+priceBean.getDeadheadKilometres());
        txt_totalPrice.setText(""+priceBean.getTotalPrice());
    }

    private void initListener() {
        txt_otherPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Example: a bean total of 30.0 and an entry of " 12.5 " show 42.5; an empty
                    // or non-numeric entry makes parseDouble throw and puts the bean total back.
                    double other = Double.parseDouble(txt_otherPrice.getText().toString().trim());
                    double total = priceBean.getTotalPrice()+other;
                    txt_totalPrice.setText(""+total);
                }catch (Exception e){
                    txt_totalPrice.setText(""+priceBean.getTotalPrice());
                }
            }
        });

        btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPrice();
            }
        });
    }

    /**
     * The total sent is recomputed from the bean and the field, not read from the displayed total.
     * An empty or non-numeric field sends an otherPrice of 0.0.
     */
    private void confirmPrice() {
        Map<String,Object> params = new HashMap<>();
        params.put("id", priceBean.getId());
        double otherPrice;
        if (!TextUtils.isEmpty(txt_otherPrice.getText().toString())){
            // Text that is no number counts as 0, as in the live total.
            try {
                otherPrice = Double.parseDouble(txt_otherPrice.getText().toString().trim());
            }catch (NumberFormatException e){
                otherPrice = 0.0;
            }
        }else {
            otherPrice = 0.0;
        }
        // Example: a bean total of 35.5 with otherPrice 4.5 sends totalPrice 40.0; both prices go
        // as doubles and the note goes as typed.
        double total = priceBean.getTotalPrice()+otherPrice;
        params.put("otherPrice", otherPrice);
        params.put("note", txt_note.getText().toString());
        params.put("totalPrice", total);
        RestClient.builder()
                .url("order/cityorder/verifybillofdriver")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Only a response accepted by HttpManger.httpStatus closes the screen;
                        // otherwise the server's message is shown and the driver stays on the
                        // bill.
                        if (HttpManger.httpStatus(response)){
                            Log.e("response", response);
                            Toast.makeText(MuangPriceConfirmActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }else {
                            Toast.makeText(MuangPriceConfirmActivity.this, HttpManger.getMsg(response), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(MuangPriceConfirmActivity.this, "系统错误", Toast.LENGTH_SHORT).show();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(MuangPriceConfirmActivity.this, "系统错误", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }

    /**
     * Created on the thread that constructs the activity, the main thread, so the runnable can
     * update txt_tm directly.
     */
    Handler handler = new Handler();
    /**
     * Seconds left before the bill is confirmed automatically.
     */
    private int recLen = 180;
    // Counts down once a second; when it reaches zero the bill is confirmed automatically
    Runnable runnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            // Trace: the first tick, one second after initTimer, turns 180 into 179 and shows
            // 2：59. Seconds are not padded, so 125 shows 2：5. From 60 down the text is plain
            // seconds, such as 60s. The tick that brings recLen to 0 still shows 0s and reposts,
            // so confirmPrice runs on the following tick, about 181 seconds after the start.
            if (recLen>0){
                recLen--;
                if (recLen>60){
                    int minute = recLen/60;
                    int second = recLen%60;
                    txt_tm.setText(minute+"："+second);
                }else {
                    txt_tm.setText(recLen+"s");
                }
                handler.postDelayed(this, 1000);
            }else {
                txt_tm.setText("0S");
                // The counter is reset but nothing is reposted, so this branch runs once and the
                // timer stays stopped afterwards.
                recLen = 180;
                confirmPrice();
            }
        }
    };

    private void initTimer() {
        // The first tick comes one second after creation; each tick schedules the next one itself.
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the back key does not close the screen.
        Toast.makeText(this, "请确认费用！", Toast.LENGTH_SHORT).show();
    }
}
