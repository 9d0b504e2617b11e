/*
 * Each row shows the order number, the passenger and seat, the phone, the amount and the status,
 * with no tap handling. statusText is package-private and is also used by PassengerDetailAdapter,
 * so changing a label here changes both lists.
 */
package com.welmerix.driver.adapter;

import android.content.Context;

import com.welmerix.driver.R;
import com.welmerix.driver.bean.PlaceOrdersRecordBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Intercity orders the driver placed for passengers.
 */
public class PlaceOrdersRecordAdapter extends CommonAdapter<PlaceOrdersRecordBean.DataBean.ListBean> {
    public PlaceOrdersRecordAdapter(Context context, int layoutId, List<PlaceOrdersRecordBean.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PlaceOrdersRecordBean.DataBean.ListBean item, int position) {
        holder.setText(R.id.txt_item_title, "订单号：" + item.getOrderNo());
        holder.setText(R.id.txt_item_place, item.getPassengerName() + "  " + item.getSeatNum() + "号座");
        // The view named txt_item_time receives the phone number in this row.
        holder.setText(R.id.txt_item_time, item.getPhone());
        // The amount is concatenated as it is, so its own string form decides the decimals shown.
        holder.setText(R.id.txt_item_price, "￥" + item.getAmount());
        holder.setText(R.id.txt_item_status, statusText(item.getStatus()));
    }

    /**
     * Text of an intercity order status (the numbers of PassangerDetailActivity).
     */
    static String statusText(int status) {
        // Codes below 4, and 5, have no case and show blank. 4 is unpaid and 6 is paid; 7 to 12
        // cover awaiting shunt, in trip, rebooked, cancelled, finished and refunded.
        switch (status) {
            case 4:
                return "待支付";
            case 6:
                return "已支付";
            case 7:
                return "待分流";
            case 8:
                return "行程中";
            case 9:
                return "已改签";
            case 10:
                return "已取消";
            case 11:
                return "已完成";
            case 12:
                return "已退票";
            default:
                return "";
        }
    }
}
