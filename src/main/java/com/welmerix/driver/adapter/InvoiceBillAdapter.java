/*
 * Keeps its own selection list, separate from the displayed data, and derives each row's check
 * state from it on every bind. A tap toggles the bill's membership and recomputes the sum over the
 * whole selection. It writes that sum to the optional total view and rebinds the row so the check
 * box follows.
 */
package com.welmerix.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welmerix.driver.R;
import com.welmerix.driver.bean.BillBean;
import com.welmerix.driver.utils.timer.TimeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Invoiceable bills with a check box each; a tap selects or deselects the bill and rewrites the
 * total of the selected bills in the given TextView.
 */
public class InvoiceBillAdapter extends CommonAdapter<BillBean> {
    private TextView textView;
    /**
     * contains and remove rely on BillBean equality. BillBean declares no equals, so a bill counts
     * as selected only when it is the same instance.
     */
    private List<BillBean> selectBills = new ArrayList<>();

    public InvoiceBillAdapter(Context context, int layoutId, List<BillBean> datas) {
        super(context, layoutId, datas);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /**
     * Keeps a copy, so later changes to the caller's list leave the selection alone.
     */
    public void setSelectBills(List<BillBean> selectBills) {
        this.selectBills = new ArrayList<>(selectBills);
    }

    /**
     * Returns the live list rather than a copy, so changing it alters what rows show on their next
     * bind.
     */
    public List<BillBean> getSelectBills() {
        return selectBills;
    }

    @Override
    protected void convert(ViewHolder holder, final BillBean item, final int position) {
        holder.setText(R.id.txt_item_title, item.getNote() == null ? "订单" + item.getId() : item.getNote());
        holder.setText(R.id.txt_item_time, TimeUtils.StringToDate(item.getCreateTime()));
        holder.setText(R.id.txt_item_price, "￥" + item.getInvoiceAmountAvailable());
        ((CheckBox) holder.getView(R.id.cbx_item_select)).setChecked(selectBills.contains(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the bill was absent, so this one line deselects a
                // selected bill and selects any other.
                if (!selectBills.remove(item)) selectBills.add(item);
                // The total is rebuilt from zero on each tap, so bills of 12.5 and 30 give ￥42.5.
                double money = 0;
                for (BillBean bean : selectBills) {
                    money += bean.getInvoiceAmountAvailable();
                }
                if (textView != null) textView.setText("￥" + money);
                notifyItemChanged(position);
            }
        });
    }
}
