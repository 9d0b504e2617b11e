/*
 * Each row shows the shift number, origin → destination, and the date followed by the start time.
 * Whether rows react to taps depends only on the activity passed in. One listener both stores the
 * choice and ends the picking screen, so the caller gets the id from the result and the id also
 * stays in preferences after the screen is gone.
 */
package com.welmerix.driver.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welmerix.driver.R;
import com.welmerix.driver.app.ConfigType;
import com.welmerix.driver.bean.ClassesListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Lists shifts. With an activity, a tap picks the shift: its id is stored under CLASSESID and
 * returned as "classesId" with RESULT_OK, and the activity finishes. Without one (records) rows
 * only show.
 */
public class ClassesListAdapter extends CommonAdapter<ClassesListBean.DataBean.ListBean> {
    private Activity activity;

    public ClassesListAdapter(Context context, int layoutId, List<ClassesListBean.DataBean.ListBean> datas, Activity activity) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, final ClassesListBean.DataBean.ListBean item, int position) {
        holder.setText(R.id.txt_item_title, "班次：" + item.getShiftNum());
        holder.setText(R.id.txt_item_place, item.getStartCity() + " → " + item.getEndCity());
        holder.setText(R.id.txt_item_time, item.getDate() + " " + item.getStartTime());
        // Returning before the listener is set means record lists get no tap handling at all.
        if (activity == null) return;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply() writes to disk asynchronously, but the in-memory preferences already
                // hold the id when finish() runs.
                activity.getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE).edit()
                        .putString(ConfigType.CLASSESID.name(), item.getId()).apply();
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("classesId", item.getId()));
                activity.finish();
            }
        });
    }
}
