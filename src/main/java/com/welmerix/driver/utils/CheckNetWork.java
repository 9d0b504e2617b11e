/*
 * Checks for an active connection. When there is none, it shows a dialog offering the wireless
 * settings and returns false at once.
 */
package com.welmerix.driver.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

public class CheckNetWork {
    /**
     * Without an active connection, offers the network settings in a dialog; never blocks.
     */
    public static boolean checkNetworkState(final Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        // The dialog is shown on the given context, so callers must pass one that can host a
        // dialog, such as an Activity. Returning false does not wait for the driver's choice.
        new AlertDialog.Builder(context)
                .setTitle("网络设置提示")
                .setMessage("网络连接不可用，是否进行设置？")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        return false;
    }
}
