/*
 * Offers two navigation targets, pick-up and drop-off, on the shared two-button layout, and starts
 * navigation through BaiduMapUtils.startNav for the one chosen. The four setters supply the
 * targets. Each button reads its fields when tapped, so a setter call made after construction
 * still takes effect.
 */
package com.welmerix.driver.utils.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.welmerix.driver.R;
import com.welmerix.driver.utils.BaiduMapUtils;
import com.welmerix.driver.utils.CustomDialog;

/**
 * Lets the driver navigate to the order's pick-up or drop-off point. Locations are "lat_lng" text.
 */
public class MuangNavDialog extends CustomDialog {
    /**
     * Coordinates are held as text of the form lat_lng; for example 39.9_116.4 parses to latitude
     * 39.9 and longitude 116.4.
     */
    private String latlon_start, startAddressStr, latlon_end, endAddressStr;

    public MuangNavDialog(Context context) {
        super(context, R.layout.dialog_common_confirm, R.style.dialog, Gravity.CENTER);
        ((TextView) findViewById(R.id.txt_dialog_content)).setText("请选择导航目的地");
        // The cancel and confirm views are reused as the two destination buttons, so neither
        // button simply closes the dialog.
        TextView txtStart = findViewById(R.id.txt_dialog_cancle);
        txtStart.setText("导航到上车点");
        txtStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nav(latlon_start, startAddressStr);
            }
        });
        TextView txtEnd = findViewById(R.id.txt_dialog_confirm);
        txtEnd.setText("导航到目的地");
        txtEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nav(latlon_end, endAddressStr);
            }
        });
    }

    /**
     * A null latlon, a value with no underscore (split[1] out of range) or a non-numeric part all
     * land in the catch and show a toast.
     */
    private void nav(String latlon, String address) {
        try {
            String[] split = latlon.split("_");
            LatLng latLng = new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
            // dismiss runs only after both numbers parse, so a bad location keeps the dialog open
            // for the other choice.
            dismiss();
            BaiduMapUtils.startNav(getContext(), latLng, address);
        } catch (Exception e) {
            Toast.makeText(getContext(), "位置信息有误，无法导航", Toast.LENGTH_SHORT).show();
        }
    }

    public void setLatlon_start(String latlon_start) {
        this.latlon_start = latlon_start;
    }

    public void setStartAddressStr(String startAddressStr) {
        this.startAddressStr = startAddressStr;
    }

    public void setLatlon_end(String latlon_end) {
        this.latlon_end = latlon_end;
    }

    public void setEndAddressStr(String endAddressStr) {
        this.endAddressStr = endAddressStr;
    }
}
