/*
 * Maps each seat's numeric status to a label and a text colour, and adds a phone tail when the
 * seat has a phone. The listener is held in a field and looked up on each tap, so the screen can
 * install it after attaching the adapter. The seat list belongs to the caller and is only read
 * here.
 */
package com.welmerix.driver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmerix.driver.R;
import com.welmerix.driver.bean.IntercityWorkInfoBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * One cell per seat of the shift: its number and state (with the passenger's phone tail when
 * booked); a tap reports the cell's position.
 */
public class IntercitySeatRecycleAdapter extends RecyclerView.Adapter<ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private Context context;
    /**
     * This is the caller's list. Binding and getItemCount read it live, so any change to it needs
     * a notify call.
     */
    private List<IntercityWorkInfoBean.DataBean.SeatListBean> seatList;
    private OnItemClickListener onItemClickListener;

    public IntercitySeatRecycleAdapter(Context context, List<IntercityWorkInfoBean.DataBean.SeatListBean> seatList) {
        this.context = context;
        this.seatList = seatList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_intercity_seat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        IntercityWorkInfoBean.DataBean.SeatListBean seat = seatList.get(position);
        holder.setText(R.id.txt_item_title, seat.getSeatNum() + "号座");
        String state;
        String color;
        // The same status groups as IntercityWorkActivity.clickSeatControl.
        switch (seat.getStatus()) {
            // Status 1 is the only free state. 2, 3 and 5 share the locked label, 4 is booked, 11
            // is finished, 12 to 15 share waiting to board, and 16 and 17 share on board.
            case 1:
                state = "空闲";
                color = "#16BC84";
                break;
            case 2:
            case 3:
            case 5:
                state = "已锁定";
                color = "#616372";
                break;
            case 4:
                state = "已预订";
                color = "#FF8C1A";
                break;
            case 11:
                state = "已完成";
                color = "#616372";
                break;
            case 12:
            case 13:
            case 14:
            case 15:
                state = "待上车";
                color = "#3679FE";
                break;
            case 16:
            case 17:
                state = "已上车";
                color = "#FF8C1A";
                break;
            // Unknown statuses get an empty label, drawn in the same colour as locked and finished
            // seats.
            default:
                state = "";
                color = "#616372";
        }
        // Only a phone longer than 7 characters adds a tail. substring(7) keeps everything after
        // the seventh character, so an 11-character phone shows its last 4. A null or short phone
        // adds nothing.
        if (seat.getPhone() != null && seat.getPhone().length() > 7) {
            state += " 尾号" + seat.getPhone().substring(7);
        }
        TextView txtStatus = holder.getView(R.id.txt_item_status);
        txtStatus.setText(state);
        // parseColor only ever receives the fixed #RRGGBB strings set in the switch above.
        txtStatus.setTextColor(Color.parseColor(color));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return seatList.size();
    }
}
