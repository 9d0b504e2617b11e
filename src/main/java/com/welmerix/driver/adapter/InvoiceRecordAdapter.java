/*
 * Each row shows the invoice header, the application time, the amount and a two-state status. A
 * tap passes only the record id, under the key "id", to the detail screen.
 */
package com.welmerix.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.welmerix.driver.R;
import com.welmerix.driver.bean.InvoiceRecordBean;
import com.welmerix.driver.ui.InvoiceDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Invoice applications; a tap opens the invoice's detail.
 */
public class InvoiceRecordAdapter extends CommonAdapter<InvoiceRecordBean> {
    /**
     * The list's screen; a message with what == 1 reloads it.
     */
    private Handler myHandler;

    public InvoiceRecordAdapter(Context context, int layoutId, List<InvoiceRecordBean> datas) {
        super(context, layoutId, datas);
    }

    public void setMyHandler(Handler myHandler) {
        this.myHandler = myHandler;
    }

    @Override
    protected void convert(ViewHolder holder, final InvoiceRecordBean item, int position) {
        holder.setText(R.id.txt_item_title, item.getInvoiceUp());
        holder.setText(R.id.txt_item_time, item.getApplyTimeStr());
        holder.setText(R.id.txt_item_price, "￥" + item.getInvoiceAmount());
        // Status 1 reads as issued. Every other value, including 0 and unknown codes, reads as
        // pending.
        holder.setText(R.id.txt_item_status, item.getStatus() == 1 ? "已开票" : "待开票");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's own context starts the activity, so the adapter needs no Activity
                // reference for this.
                Intent intent = new Intent(v.getContext(), InvoiceDetailActivity.class);
                intent.putExtra("id", item.getId());
                v.getContext().startActivity(intent);
            }
        });
    }
}
