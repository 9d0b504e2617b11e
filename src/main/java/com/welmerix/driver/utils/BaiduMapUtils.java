package com.welmerix.driver.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapUtils {
    /**
     * Opens driving navigation to dest (bd09 coordinates) in the Baidu Map app.
     */
    public static void startNav(Context context, LatLng dest, String destName) {
        // destName is URI-encoded so characters such as & or | in it cannot break the query;
        // coord_type tells the map app the coordinates are bd09ll.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination=latlng:"
                + dest.latitude + "," + dest.longitude + "|name:" + Uri.encode(destName)
                + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName()));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Toast.makeText(context, "请先安装百度地图", Toast.LENGTH_SHORT).show();
            return;
        }
        // Starting an activity from a non-Activity context requires NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
