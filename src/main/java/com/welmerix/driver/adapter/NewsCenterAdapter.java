/*
 * Fills a list of message records, each row showing the message text split into lines at
 * full-width commas and its record time converted by TimeUtils.
 */
package com.welmerix.driver.adapter;

import android.content.Context;

import com.welmerix.driver.R;
import com.welmerix.driver.bean.NewsCenterBean;
import com.welmerix.driver.utils.timer.TimeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NewsCenterAdapter extends CommonAdapter<NewsCenterBean.DataBean.ListBean> {
    public NewsCenterAdapter(Context context, int layoutId, List<NewsCenterBean.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, NewsCenterBean.DataBean.ListBean item, int position) {
        // Each full-width comma becomes a line break, so "A，B" shows as two lines.
        holder.setText(R.id.txt_item_content, item.getMessageRecordTimeContent().replaceAll("，", "\n"));
        // The raw record time passes through StringToDate and is shown as the text it returns.
        holder.setText(R.id.txt_item_time, TimeUtils.StringToDate(item.getMessageRecordTime()));
    }
}
