/*
 * A reusable confirm dialog that, on OK, posts a single key/value pair to a server path and
 * reports success through an ItemClick listener. Subclasses fix the question text, path and key,
 * and pass only the id. The cancel button just closes the dialog. The confirm button builds a new
 * request on each tap, so repeated taps send repeated posts. The listener set with setClick is
 * read when the answer arrives, so it may be set after construction.
 */
package com.welmerix.driver.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.CommonResponseBean;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.welmerix.driver.utils.CustomDialog;
import com.welmerix.driver.utils.view.date.ItemClick;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the given question; on confirm posts {key: id} to url and reports back through ItemClick.
 */
public class ConfirmPostDialog extends CustomDialog {
    /**
     * Optional; while it is null, a successful post only closes the dialog.
     */
    private ItemClick click;

    /**
     * context is used for the toasts and, when it is an Activity, for the token timeout handling.
     * url is passed to RestClient as given.
     */
    public ConfirmPostDialog(final Context context, String text, final String url, final String key, final String id) {
        super(context, R.layout.dialog_common_confirm, R.style.dialog, Gravity.CENTER);
        ((TextView) findViewById(R.id.txt_dialog_content)).setText(text);
        findViewById(R.id.txt_dialog_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.txt_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                // The body holds only this one pair, for example the key addresschangeId with the
                // id from AddCancelDialog; CommonMethod.getParams turns it into the request body.
                params.put(key, id);
                RestClient.builder()
                        .url(url)
                        .raw(CommonMethod.getParams(params))
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                                // On code 0000 the dialog closes before the listener runs, and the
                                // listener receives null rather than the reply.
                                if (bean.getCode().equals("0000")) {
                                    dismiss();
                                    if (click != null) click.onClick(null);
                                } else if (bean.getCode().equals("1401") && context instanceof Activity) {
                                    CommonMethod.tokenTimeOut((Activity) context);
                                } else {
                                    // On every other code the dialog stays open and shows the
                                    // server's msg.
                                    Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .failure(new IFailure() {
                            @Override
                            public void onFailure() {
                                // Failure and error both leave the dialog open and show the same
                                // fixed text.
                                Toast.makeText(context, "系统错误", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .error(new IError() {
                            @Override
                            public void onError(int code, String msg) {
                                Toast.makeText(context, "系统错误", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .build()
                        .post();
            }
        });
    }

    public void setClick(ItemClick click) {
        this.click = click;
    }
}
