/*
 * Binds in-city orders for two kinds of list that differ only in classesStatus. In "pool" mode a
 * row shows the order type and a visible accept button; in any other mode it shows the status text
 * and hides the button. setNewData replaces the data and addData extends it. Both edit the
 * constructor's list in place and redraw every row.
 */
package com.welmerix.driver.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welmerix.driver.R;
import com.welmerix.driver.bean.MuangListBean;
import com.welmerix.driver.utils.callback.OnItemClick;
import com.welmerix.driver.utils.timer.TimeUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * In-city order rows. In "pool" mode each row offers 接单, which hands the MuangListBean to
 * OnItemClick; otherwise (records) each row shows the order's status.
 */
public class MuangOrderAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context context;
    private List<MuangListBean> data;
    private OnItemClick onItemClick;
    /**
     * Starts as "", so rows bind in record mode until a caller sets "pool". Rows already bound do
     * not refresh when this changes.
     */
    private String classesStatus = "";

    public MuangOrderAdapter(Context context, List<MuangListBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setClassesStatus(String classesStatus) {
        this.classesStatus = classesStatus;
    }

    /**
     * Clears and refills the constructor's list itself, so the caller's reference sees the new
     * contents. Passing that same list here would leave it empty, because clear runs before
     * addAll.
     */
    public void setNewData(List<MuangListBean> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<MuangListBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_muang_order_map, parent, false));
        // The shared layout's navigation and call buttons are hidden once per holder, and no bind
        // shows them again.
        holder.getView(R.id.txt_item_navigation).setVisibility(View.GONE);
        holder.getView(R.id.txt_item_call).setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MuangListBean item = data.get(position);
        boolean pool = "pool".equals(classesStatus);
        holder.setText(R.id.txt_order_no, item.getOrderNum());
        // In pool mode cityorderType 1 reads as a booked order and any other value as real-time.
        // Outside pool mode the status number goes through statusText.
        holder.setText(R.id.txt_order_status, pool ? (item.getCityorderType() == 1 ? "预约订单" : "实时订单") : statusText(item.getStatus()));
        holder.setText(R.id.txt_time, TimeUtils.StringToDate(item.getEstimatedTimeOfDeparture()));
        holder.setText(R.id.txt_item_start_place, "起点：" + item.getStartAdress());
        holder.setText(R.id.txt_item_end_place, "终点：" + item.getEndAddress());
        // The listener is attached even when the button is GONE. A hidden view receives no taps,
        // so only pool rows can accept.
        View txtReceive = holder.setText(R.id.txt_start_muang, "接单").getView(R.id.txt_start_muang);
        txtReceive.setVisibility(pool ? View.VISIBLE : View.GONE);
        txtReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) onItemClick.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Text of an in-city order status (the stages of MuangSeriveOrderAdapter).
     */
    private static String statusText(int status) {
        // Status 5 has no case and, like unknown codes, shows an empty label.
        switch (status) {
            case 1:
                return "待接驾";
            case 2:
                return "接驾中";
            case 3:
                return "待上车";
            case 4:
                return "行程中";
            case 6:
                return "待确认费用";
            case 7:
                return "已完成";
            default:
                return "";
        }
    }
}
