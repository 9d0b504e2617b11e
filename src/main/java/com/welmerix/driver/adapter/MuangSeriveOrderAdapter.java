/*
 * Binds driver-side city orders into rows that show the order number, order type, departure time
 * and both addresses, with buttons to call, navigate and advance the trip. The status button's
 * label, chosen from the order status, decides which endpoint control() posts to, sending the id
 * and the current position held in Const. control() sends the map through RestClient. On success,
 * the debus and driver-charge endpoints open MuangPriceConfirmActivity with the parsed price bean,
 * while the other endpoints show a toast and pass the order id to onItemClick. Binding an order at
 * status 6 starts the charge request by itself, guarded by chargeAskedId.
 */
package com.welmerix.driver.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welmerix.driver.R;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.BaseResult;
import com.welmerix.driver.bean.Const;
import com.welmerix.driver.bean.MuangOrderDetail;
import com.welmerix.driver.bean.MuangPriceBean;
import com.welmerix.driver.net.HttpManger;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.welmerix.driver.ui.MuangPriceConfirmActivity;
import com.welmerix.driver.utils.callback.OnItemClick;
import com.welmerix.driver.utils.dialog.MuangNavDialog;
import com.welmerix.driver.utils.timer.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MuangSeriveOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MuangOrderDetail> orderDetails;

    /**
     * One formatter is shared by every bind and gives minute precision with no seconds.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Called with the order id after a successful pickup, arrival or boarding call, so the host
     * can reload; it may stay null, which control() checks.
     */
    private OnItemClick onItemClick;
    /**
     * Id of the order whose driver's charge was last asked for, so that rebinding it at status 6
     * does not ask again.
     */
    private String chargeAskedId;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * The list reference is stored as given, so changes the caller makes to it show up on the next
     * bind.
     */
    public MuangSeriveOrderAdapter(Context context, List<MuangOrderDetail> orderDetails) {
        this.context = context;
        this.orderDetails = orderDetails;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The row is inflated without a parent view, so the root's layout attributes have no
        // parent to resolve against.
        return new MyHolder(View.inflate(context, R.layout.item_muang_order_map, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final MyHolder holder = (MyHolder) viewHolder;
        final MuangOrderDetail item = orderDetails.get(position);
        holder.txt_order_no.setText(item.getOrderNum());

        // Type 0 and type 1 each get their own label and colour. Any other value clears the text
        // but keeps whatever colour the recycled holder last had.
        if (item.getCityorderType() == 0) {
            holder.txt_order_status.setText("实时订单");
            holder.txt_order_status.setTextColor(Color.parseColor("#616372"));
        } else if (item.getCityorderType() == 1) {
            holder.txt_order_status.setText("预约订单");
            holder.txt_order_status.setTextColor(Color.parseColor("#16BC84"));
        } else {
            holder.txt_order_status.setText("");
        }

        // When StrToDate yields null, the time is cleared so a recycled holder does not show the
        // previous order's time.
        Date d = TimeUtils.StrToDate(item.getEstimatedTimeOfDeparture());
        if (d != null) {
            holder.txt_time.setText(formatter.format(d));
        } else {
            holder.txt_time.setText("");
        }
        holder.txt_item_start_place.setText(item.getStartAdress());
        holder.txt_item_end_place.setText(item.getEndAddress());

        holder.txt_item_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_CALL dials straight away, so it is only fired when CALL_PHONE is granted;
                // otherwise the tap does nothing.
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getPhone()));
                    context.startActivity(intent);
                }
            }
        });

        holder.txt_item_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap and given both coordinates and both address
                // strings of the bound order.
                MuangNavDialog dialog = new MuangNavDialog(context);
                dialog.setLatlon_start(item.getStartAdressLocal());
                dialog.setStartAddressStr(item.getStartAdress());
                dialog.setLatlon_end(item.getEndAddressLocal());
                dialog.setEndAddressStr(item.getEndAddress());
                dialog.show();
            }
        });

        // These labels are also what the click handler below matches on, so any wording change
        // must be made in both places. A holder hidden by an earlier order is shown again here.
        holder.txt_start_muang.setVisibility(View.VISIBLE);
        // Statuses 1 to 4 each get a label, and every other status, 6 included, hides the button.
        // INVISIBLE keeps its space in the layout.
        if (1 == item.getStatus()) {
            holder.txt_start_muang.setText("开始接人");
        } else if (2 == item.getStatus()) {
            holder.txt_start_muang.setText("到达出发地");
        } else if (3 == item.getStatus()) {
            holder.txt_start_muang.setText("确认上车");
        } else if (4 == item.getStatus()) {
            holder.txt_start_muang.setText("确认下车");
        } else {
            holder.txt_start_muang.setVisibility(View.INVISIBLE);
        }

        // Status 6 asks for the driver's charge once per order, which opens the price screen;
        // rebinding the same order does not ask again.
        if (6 == item.getStatus() && !item.getId().equals(chargeAskedId)) {
            // The id is recorded before the request goes out, so a rebind while it is pending or
            // after it fails does not ask again. Only one id is remembered: binding A, then B,
            // then A again at status 6 asks three times.
            chargeAskedId = item.getId();
            Map<String, Object> map = new HashMap<>();
            map.put("id", item.getId());
            control("order/cityorder/getchargeofdriver", map, item);
        }

        // The listener is replaced on every bind so it captures the current item. It matches on
        // the label shown at click time, not on the status.
        holder.txt_start_muang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("开始接人".equals(holder.txt_start_muang.getText().toString())) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", item.getId());
                    // The position is sent as latitude and longitude joined by an underscore and
                    // read when the button is tapped. For example, latitude 31.2 and longitude
                    // 121.5 give "31.2_121.5".
                    params.put("pickupLocation", Const.LATITUDE + "_" + Const.LONGITUDE);
                    control("order/cityorder/pickup", params, item);
                }
                if ("到达出发地".equals(holder.txt_start_muang.getText().toString())) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", item.getId());
                    params.put("arriveLocation", Const.LATITUDE + "_" + Const.LONGITUDE);
                    control("order/cityorder/arrived", params, item);
                }
                if ("确认上车".equals(holder.txt_start_muang.getText().toString())) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", item.getId());
                    // Boarding also sends the current address text from Const alongside the joined
                    // coordinates.
                    params.put("aboardAddressLocation", Const.LATITUDE + "_" + Const.LONGITUDE);
                    params.put("aboardAddress", Const.ADDRESS);
                    control("order/cityorder/aboard", params, item);
                }
                if ("确认下车".equals(holder.txt_start_muang.getText().toString())) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", item.getId());
                    // A successful debus call does not notify onItemClick; it opens the price
                    // confirmation screen instead.
                    params.put("debusAddressLocation", Const.LATITUDE + "_" + Const.LONGITUDE);
                    params.put("debusAddress", Const.ADDRESS);
                    control("order/cityorder/debus", params, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so only position 0 of orderDetails is ever bound, whatever the
        // list's size.
        return 1;
    }

    /**
     * Looks up the row's views once per inflation, so binds only set text and listeners.
     */
    private class MyHolder extends RecyclerView.ViewHolder {
        private TextView txt_order_no;
        private TextView txt_order_status;
        private TextView txt_time;
        private TextView txt_item_start_place;
        private TextView txt_item_end_place;
        private TextView txt_start_muang;
        private TextView txt_item_navigation;
        private TextView txt_item_call;

        public MyHolder(View view) {
            super(view);
            txt_order_no = view.findViewById(R.id.txt_order_no);
            txt_order_status = view.findViewById(R.id.txt_order_status);
            txt_time = view.findViewById(R.id.txt_time);

            txt_item_start_place = view.findViewById(R.id.txt_item_start_place);
            txt_item_end_place = view.findViewById(R.id.txt_item_end_place);

            txt_start_muang = view.findViewById(R.id.txt_start_muang);
            txt_item_navigation = view.findViewById(R.id.txt_item_navigation);
            txt_item_call = view.findViewById(R.id.txt_item_call);
        }
    }

    /**
     * Posts the map as a raw body built by CommonMethod.getParams. The url both selects the
     * endpoint and decides how a success is handled.
     */
    private void control(String url, Map<String, Object> map, final MuangOrderDetail item) {
        RestClient.builder()
                .url(url)
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // HttpManger.httpStatus judges success from the response body. When it
                        // fails, the server's message from getMsg is shown instead.
                        if (HttpManger.httpStatus(response)) {
                            Log.e("response", response);
                            // The two price endpoints share one path: both parse the response as a
                            // MuangPriceBean and open the confirmation screen.
                            if (url.equals("order/cityorder/debus") ||
                                    url.equals("order/cityorder/getchargeofdriver")) {
                                BaseResult<MuangPriceBean> result = BaseResult.fromJson(response, MuangPriceBean.class);
                                Intent intent = new Intent(context, MuangPriceConfirmActivity.class);
                                intent.putExtra("bean", result.getData());
                                // The order number goes with the bean so the price screen knows
                                // which order it prices.
                                intent.putExtra("orderNo", item.getOrderNum());
                                context.startActivity(intent);
                            } else {
                                Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
                                if (onItemClick != null) {
                                    onItemClick.onItemClick(item.getId());
                                }
                            }
                        } else {
                            // An app-level refusal keeps the button label unchanged, so the driver
                            // can tap again.
                            Toast.makeText(context, HttpManger.getMsg(response), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // A transport error and a failure both end in the same generic toast, with
                        // no retry. For a status-6 request, chargeAskedId stays set.
                        Toast.makeText(context, "系统错误", Toast.LENGTH_SHORT).show();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(context, "系统错误", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }
}
