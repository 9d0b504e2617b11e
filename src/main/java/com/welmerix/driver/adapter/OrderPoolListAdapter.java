/*
 * Each row's grab button posts the order id to the accept endpoint while the LoadingLayout shows
 * its loading state. The response code decides what follows. 0000 shows a success toast and asks
 * the owner to reload through UpdateList. 1401 hands the activity to CommonMethod.tokenTimeOut.
 * Any other code, and any failure or error, shows a toast and puts the layout back to Success.
 */
package com.welmerix.driver.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.CommonResponseBean;
import com.welmerix.driver.bean.OrderPoolListBean;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unassigned shunt orders, each with a grab button. A grabbed order leaves the pool, so the list
 * is reloaded through UpdateList.
 */
public class OrderPoolListAdapter extends CommonAdapter<OrderPoolListBean.DataBean.ListBean> {
    public interface UpdateList {
        void update();
    }

    /**
     * Used for the toasts and for the token timeout, which finishes this activity.
     */
    private Activity activity;
    /**
     * Set to Loading before each request, and back to Success on every outcome except 0000 and
     * 1401.
     */
    private LoadingLayout loadingLayout;
    /**
     * Optional. When it is null, a successful grab still shows the toast but nothing reloads.
     */
    private UpdateList updateList;

    public OrderPoolListAdapter(Context context, int layoutId, List<OrderPoolListBean.DataBean.ListBean> datas,
                                Activity activity, LoadingLayout loadingLayout) {
        super(context, layoutId, datas);
        this.activity = activity;
        this.loadingLayout = loadingLayout;
    }

    public void setUpdateList(UpdateList updateList) {
        this.updateList = updateList;
    }

    @Override
    protected void convert(ViewHolder holder, final OrderPoolListBean.DataBean.ListBean item, int position) {
        holder.setText(R.id.txt_item_title, "订单号：" + item.getOrderNum());
        holder.setText(R.id.txt_item_time, item.getShuntTime());
        holder.setText(R.id.txt_item_start_place, "地址：" + item.getAddress());
        holder.setText(R.id.txt_item_end_place, "站点：" + item.getStationName());
        // The listener sits on the button rather than the row, so only the button grabs the order.
        holder.getView(R.id.txt_item_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveOrder(item.getId());
            }
        });
    }

    /**
     * The body comes from CommonMethod.getParams: the stored token, with {"id": id} under data.
     */
    private void receiveOrder(String id) {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RestClient.builder()
                .url("order/shuntorder/acceptshuntorder")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        // Codes are compared as strings, so a match needs the exact text "0000",
                        // leading zeros included.
                        if (bean.getCode().equals("0000")) {
                            Toast.makeText(activity, "抢单成功", Toast.LENGTH_SHORT).show();
                            if (updateList != null) updateList.update();
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(activity);
                        } else {
                            Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            loadingLayout.setStatus(LoadingLayout.Success);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Failure and error show the same generic toast, and the error's own code
                        // and message are not displayed.
                        Toast.makeText(activity, "系统错误", Toast.LENGTH_SHORT).show();
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(activity, "系统错误", Toast.LENGTH_SHORT).show();
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .build()
                .post();
    }
}
