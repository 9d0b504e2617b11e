/*
 * A read-only list: rows have no click handling. The status text comes from
 * PlaceOrdersRecordAdapter.statusText, so this list and the order records label statuses the same
 * way.
 */
package com.welmerix.driver.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welmerix.driver.R;
import com.welmerix.driver.bean.PassangerDetail;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The passengers of a shift: seat, name, phone and order status.
 */
public class PassengerDetailAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context context;
    private List<PassangerDetail> passangers;

    public PassengerDetailAdapter(Context context, List<PassangerDetail> passangers) {
        this.context = context;
        this.passangers = passangers;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_passenger_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PassangerDetail item = passangers.get(position);
        // The title puts the seat first, then two spaces and the name, so seat 3 gives "3号座  "
        // followed by the name.
        holder.setText(R.id.txt_item_title, item.getSeatNum() + "号座  " + item.getPassengerName());
        holder.setText(R.id.txt_item_phone, item.getPhone());
        // Unknown statuses map to "", which leaves the status view blank.
        holder.setText(R.id.txt_item_status, PlaceOrdersRecordAdapter.statusText(item.getStatus()));
    }

    @Override
    public int getItemCount() {
        return passangers.size();
    }
}
