/*
 * Binds a list of CarInfoBean.DataBean that the caller owns into item_car_info rows. The list is
 * held by reference, so the caller changes it and then notifies the adapter. Each row shows the
 * car number as its title, with the brand and the service type given at construction below it. The
 * click listener is read when the tap happens, so it may be set after the adapter is attached.
 */
package com.welmerix.driver.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welmerix.driver.R;
import com.welmerix.driver.bean.CarInfoBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * One row per car of the service; a tap reports the row's position.
 */
public class CarInfoRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private Context context;
    private List<CarInfoBean.DataBean> carInfoList;
    /**
     * The same suffix is used on every row and goes after the brand.
     */
    private String serviceType;
    private OnItemClickListener onItemClickListener;

    public CarInfoRecyclerAdapter(Context context, List<CarInfoBean.DataBean> carInfoList, String serviceType) {
        this.context = context;
        this.carInfoList = carInfoList;
        this.serviceType = serviceType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_car_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        CarInfoBean.DataBean item = carInfoList.get(position);
        holder.setText(R.id.txt_item_title, item.getCarNum());
        // Without a brand only the service type shows. With one, two spaces separate them, so
        // brand "X" and type "Y" give "X  Y".
        holder.setText(R.id.txt_item_type, (item.getCarBrand() == null ? "" : item.getCarBrand() + "  ") + serviceType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, so a row that moved since binding
                // reports its current index. While a layout is pending it can be
                // RecyclerView.NO_POSITION.
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return carInfoList.size();
    }
}
