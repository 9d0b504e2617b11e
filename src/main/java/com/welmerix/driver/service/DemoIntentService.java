package com.welmerix.driver.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.welmerix.driver.app.ConfigType;
import com.welmerix.driver.bean.MuangOrder;
import com.welmerix.driver.ui.CommonDialogActivity;
import com.welmerix.driver.ui.CommonMuangDialogActivity;

import java.nio.charset.StandardCharsets;

/**
 * Receives the push client id and pushed messages from the Getui service.
 */
public class DemoIntentService extends GTIntentService {
    /**
     * Stored for MainActivity, which binds it to the driver on the server.
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        context.getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE).edit()
                .putString(ConfigType.CLIENTID.name(), clientid).apply();
    }

    /**
     * A pushed in-city order (JSON of a MuangOrder) opens the order-receiving dialog; any other
     * text is a shunt order notice and opens the shunt dialog.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        if (msg.getPayload() == null) return;
        String text = new String(msg.getPayload(), StandardCharsets.UTF_8);
        MuangOrder order = text.startsWith("{") ? JSONObject.parseObject(text, MuangOrder.class) : null;
        boolean muang = order != null && order.getText() != null;
        Intent intent = new Intent(context, muang ? CommonMuangDialogActivity.class : CommonDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("message", muang ? order : text);
        context.startActivity(intent);
    }
}
