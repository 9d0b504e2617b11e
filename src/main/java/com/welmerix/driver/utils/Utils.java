/*
 * Asks the server for a phone number for an intercity order and hands it to the system dialer.
 * virtualCall posts the order id to the url the caller supplies. The success callback parses the
 * reply into CommonResponseBean and branches on its code. The failure and error callbacks both
 * show the same fixed toast. The Activity is captured by the callbacks and is used only when the
 * answer arrives.
 */
package com.welmerix.driver.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.CommonResponseBean;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;

import java.util.HashMap;
import java.util.Map;

public class Utils {
    /**
     * Asks the server for the masked (virtual) number of the order's passenger and opens the dialer
     * with it.
     */
    public static void virtualCall(final Activity activity, String orderId, String url) {
        // The server reads the order under the key intercityOrderId, and CommonMethod.getParams
        // turns the map into the raw request body.
        Map<String, Object> params = new HashMap<>();
        params.put("intercityOrderId", orderId);
        RestClient.builder()
                .url(url)
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        // Only code 0000 with non-null data dials. ACTION_DIAL opens the dialer
                        // with the number filled in; it does not place the call itself.
                        if (bean.getCode().equals("0000") && bean.getData() != null) {
                            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getData())));
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(activity);
                        } else {
                            Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // A transport failure and an error code get the same fixed text, and
                        // neither is retried.
                        Toast.makeText(activity, "系统错误", Toast.LENGTH_SHORT).show();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(activity, "系统错误", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }
}
