/*
 * Shows an incoming intercity order as a full-screen dialog with a 30-second countdown and lets
 * the driver accept or turn it down. onCreate reads the MuangOrder from the message extra and
 * builds the dialog. The order type decides whether the countdown's end accepts the order
 * automatically (real-time orders) or just closes the screen (booked orders). Accepting,
 * auto-accepting and refusing each post a request and call finish right after posting, and
 * onDestroy stops the countdown and dismisses the dialog. The fields isSendOrders, refuseOrders
 * and recLen are shared between the dialog handlers and the timer.
 */
package com.welmerix.driver.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.CommonResponseBean;
import com.welmerix.driver.bean.MuangOrder;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.welmerix.driver.utils.CustomDialog;
import com.welmerix.driver.utils.voice.SyntheticVoice;
import com.weavey.loading.lib.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 城际接单入口
 */

public class CommonMuangDialogActivity extends Activity{

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * Held in a field so that onDestroy and the refuse confirmation can dismiss the order dialog.
     */
    private Dialog orderDialog;
    private Window window;
    /**
     * True for real-time orders, which makes the countdown's end accept the order. It keeps its
     * initial true when the order type is neither 0 nor 1.
     */
    private boolean isSendOrders = true;
    /**
     * Set only after a successful refuse reply; while it is true, the end of the countdown does
     * not auto-accept.
     */
    private boolean refuseOrders = false;
    private SyntheticVoice syntheticVoice = new SyntheticVoice();
    /**
     * Seconds left on the countdown. The runnable lowers it once per tick and puts it back to 30
     * when it reaches zero.
     */
    private int recLen = 30;
    private TextView txtCountDown;
    /**
     * The order id taken from the incoming order. It is sent as shuntOrderid when accepting and as
     * id when refusing.
     */
    private String orderId;

    Handler handler = new Handler();
    /**
     * Countdown tick, first posted by initTimer and then reposting itself every 1000 ms. Starting
     * from 30 it shows 29s, 28s … 0s over 30 ticks, and the 31st tick, about 31 seconds after the
     * dialog appears, takes the else branch.
     */
    Runnable runnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            if(recLen > 0){
                recLen--;
                txtCountDown.setText(""+recLen+"s");
                // Reposting only while time remains keeps a single pending tick, which onDestroy
                // and the action methods remove.
                handler.postDelayed(this,1000);
            }else {
                txtCountDown.setText("0S");
                recLen = 30;
                // At zero, a real-time order is accepted automatically unless a refuse has
                // succeeded; a booked order simply closes the screen, which amounts to ignoring
                // it.
                if(isSendOrders) {
                    if(!refuseOrders) {
                        receiveSendOrder();
                    }
                }else {
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the order dialog takes the whole screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_common_dialog);
        ButterKnife.bind(this);
        window = getWindow();

        // The caller must put the order under message as a Serializable extra;
        // showRecieveOrderDialog dereferences it straight away.
        MuangOrder order = (MuangOrder) getIntent().getSerializableExtra("message");
        showRecieveOrderDialog(order);
    }
    /**
     * Builds the order dialog from the nested order data, sets up its buttons by order type,
     * starts the countdown and shows the dialog. Type 0 (real-time) gets an orange title, a refuse
     * button with a confirmation step, and auto-accept at zero. Type 1 (booked) gets a blue title,
     * an ignore button that just finishes, and no auto-accept.
     */
    private void showRecieveOrderDialog(MuangOrder order) {
        MuangOrder.Text bean = order.getText();
        orderDialog = new CustomDialog(CommonMuangDialogActivity.this,R.layout.dialog_muang_order_receiving,R.style.dialog,Gravity.CENTER);

        LinearLayout llyoutDialogTitle = orderDialog.findViewById(R.id.llyout_dialog_title);
        TextView txtDialogTitle = orderDialog.findViewById(R.id.txt_dialog_title);
        // Kept in a field because the countdown runnable updates it every second.
        txtCountDown = orderDialog.findViewById(R.id.txt_dialog_count_down);
        TextView txtDialogTime = orderDialog.findViewById(R.id.txt_dialog_time);
        TextView txtDialogFirstLine = orderDialog.findViewById(R.id.txt_dialog_first_line);
        TextView txtItemFirstTime = orderDialog.findViewById(R.id.txt_item_first_time);
        TextView txtDialogFirstStation = orderDialog.findViewById(R.id.txt_dialog_first_station);
        TextView txtDialogFirstPlace = orderDialog.findViewById(R.id.txt_dialog_first_place);
        TextView txtDialogPrice = orderDialog.findViewById(R.id.txt_dialog_price);
        TextView txtDialogIgnore = orderDialog.findViewById(R.id.txt_dialog_ignore);
        TextView txtDialogReceiveOrder = orderDialog.findViewById(R.id.txt_dialog_receive_order);
        TextView txtDialogRemind = orderDialog.findViewById(R.id.txt_dialog_remind);

        txtDialogFirstStation.setText(bean.getInformation().getText().getData().getStartAdress());
        txtDialogFirstPlace.setText(bean.getInformation().getText().getData().getEndAddress());
        orderId = bean.getInformation().getText().getData().getId();
        if(bean.getInformation().getText().getData().getCityorderType() == 0){
            isSendOrders = true;
            txtDialogFirstLine.setText("实时定单");
            llyoutDialogTitle.setBackgroundColor(getResources().getColor(R.color.orange));
            txtDialogIgnore.setText("拒绝服务");
            txtDialogIgnore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The remaining monthly refusal count is passed on only for display in the
                    // confirmation dialog.
                    showRefuseOrdersDialog(bean.getInformation().getText().getData().getDenyCount(), orderDialog);
                }
            });
            // denyCount is compared as a string. Exactly "0" hides the refuse button and shows the
            // no-refusals-left notice, leaving the accept button or the automatic accept as the
            // only outcomes.
            if("0".equals(bean.getInformation().getText().getData().getDenyCount())) {
                txtDialogIgnore.setVisibility(View.GONE);
                txtDialogRemind.setText("本月拒单次数已用完，无法拒单");
            }
        }else if(bean.getInformation().getText().getData().getCityorderType() == 1){
            isSendOrders = false;
            txtDialogFirstLine.setText("预约定单");
            txtDialogIgnore.setText("忽略");
            llyoutDialogTitle.setBackgroundColor(getResources().getColor(R.color.blue));
            txtDialogIgnore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }else {
            // Any other type gets a blank line label and no ignore listener, and isSendOrders
            // stays at its initial true.
            txtDialogFirstLine.setText("");
        }
        txtDialogPrice.setText(""+bean.getInformation().getText().getData().getTheoryPrice());
        txtDialogReceiveOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveOrder();
            }
        });

        initTimer();
        // Tapping outside does not close the dialog, so the driver has to use its buttons or wait
        // out the countdown.
        orderDialog.setCanceledOnTouchOutside(false);
        orderDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the countdown from touching the dialog or posting an
        // accept after the screen is gone. Dismissing the dialog keeps it from outliving its
        // activity's window.
        handler.removeCallbacks(runnable);
        if(orderDialog != null){
            orderDialog.dismiss();
        }
    }

    /**
     * Accept path reached only from the countdown's end for real-time orders. It posts the same
     * request as receiveOrder and calls finish right after posting.
     */
    private void receiveSendOrder(){
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String ,Object> map = new HashMap<>();
        map.put("shuntOrderid",orderId);
        RestClient.builder()
                .url("order/cityorder/acceptcityorder")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean bean = JSONObject.parseObject(response,CommonResponseBean.class);
                        // 0000 means accepted. 1401 hands off to CommonMethod.tokenTimeOut and
                        // leaves the loading layout as it is, and any other code shows the
                        // server's message.
                        if(bean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(CommonMuangDialogActivity.this,"接单成功！",Toast.LENGTH_SHORT).show();
                        }else if(bean.getCode().equals("1401")){
                            CommonMethod.tokenTimeOut(CommonMuangDialogActivity.this);
                        }else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(CommonMuangDialogActivity.this,bean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        loadingLayout.setStatus(LoadingLayout.Success);
                        Toast.makeText(CommonMuangDialogActivity.this,"系统错误",Toast.LENGTH_SHORT).show();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                        Toast.makeText(CommonMuangDialogActivity.this,"系统错误",Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
        finish();
    }

    /**
     * Schedules the first countdown tick one second ahead; the runnable reposts itself from then
     * on.
     */
    private void initTimer() {
        handler.postDelayed(runnable,1000);
    }

    @SuppressLint("SetTextI18n")
    private void showRefuseOrdersDialog(String denyCount,Dialog orderDialog) {
        CustomDialog dialog = new CustomDialog(CommonMuangDialogActivity.this,R.layout.dialog_confirm_refuse_order,R.style.dialog,Gravity.CENTER);
        TextView txtDialogCancle = dialog.findViewById(R.id.txt_dialog_cancle);
        TextView txtDialogConfirm = dialog.findViewById(R.id.txt_dialog_confirm);
        TextView txtDialogRefuseCount = dialog.findViewById(R.id.txt_dialog_refuse_orders_count);

        txtDialogConfirm.setBackgroundColor(Color.parseColor("#616372"));
        txtDialogRefuseCount.setText("本月剩余拒单次数："+denyCount);

        txtDialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txtDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refuseOrder();
                orderDialog.dismiss();

                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 拒单
     */
    private void refuseOrder() {
        // Posts the refusal with the order id under id and then finishes. Only a 0000 reply sets
        // refuseOrders, and failure or error just restores the loading layout with no toast.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String ,Object> map = new HashMap<>();
        map.put("id",orderId);
        RestClient.builder()
                .url("order/cityorder/denycityorder")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean bean = JSONObject.parseObject(response,CommonResponseBean.class);
                        if(bean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            refuseOrders = true;
                            Toast.makeText(CommonMuangDialogActivity.this,"拒单成功！",Toast.LENGTH_SHORT).show();
                        }else if(bean.getCode().equals("1401")){
                            CommonMethod.tokenTimeOut(CommonMuangDialogActivity.this);
                        }else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(CommonMuangDialogActivity.this,bean.getMsg(),Toast.LENGTH_SHORT).show();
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
        // The countdown stops with the screen, so it cannot accept the refused order.
        handler.removeCallbacks(runnable);
        finish();
    }

    /**
     * Accept path for the accept button. It posts shuntOrderid to the accept endpoint and handles
     * replies the same way as receiveSendOrder.
     */
    private void receiveOrder(){
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String ,Object> map = new HashMap<>();
        map.put("shuntOrderid",orderId);
        RestClient.builder()
                .url("order/cityorder/acceptcityorder")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean bean = JSONObject.parseObject(response,CommonResponseBean.class);
                        if(bean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(CommonMuangDialogActivity.this,"接单成功！",Toast.LENGTH_SHORT).show();
                        }else if(bean.getCode().equals("1401")){
                            CommonMethod.tokenTimeOut(CommonMuangDialogActivity.this);
                        }else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(CommonMuangDialogActivity.this,bean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        loadingLayout.setStatus(LoadingLayout.Success);
                        Toast.makeText(CommonMuangDialogActivity.this,"系统错误",Toast.LENGTH_SHORT).show();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                        Toast.makeText(CommonMuangDialogActivity.this,"系统错误",Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
        // The activity closes without waiting for the accept result; its countdown stops with it.
        handler.removeCallbacks(runnable);
        finish();
    }
}
