/*
 * Shows the driver's current in-city orders and keeps the device position in the static Const
 * fields. onCreate builds the card adapter and starts location updates if fine location is already
 * granted; otherwise it asks, and onRequestPermissionsResult starts them when the first permission
 * is granted. Each fix, cached or live, overwrites latitude, longitude and a "lat,lng" string in
 * Const; updates stop in onDestroy. loadOrders fetches up to 100 unfinished orders and attaches
 * the adapter only when there is at least one; toOrderPoll opens the pool screen.
 */
package com.welmerix.driver.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmerix.driver.adapter.MuangSeriveOrderAdapter;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.BaseResult;
import com.welmerix.driver.bean.Const;
import com.welmerix.driver.bean.MuangOrderDetail;
import com.welmerix.driver.bean.PageList;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.welmerix.driver.utils.callback.OnItemClick;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-city work screen: the current in-city order card (MuangSeriveOrderAdapter), the order pool, and
 * the device's position written into Const for the pool and the order card.
 */
public class MuangWorkActivity extends BaseWorkActivity implements LocationListener {
    /**
     * The adapter holds this same list; loadOrders clears and refills it in place rather than
     * replacing it.
     */
    private final List<MuangOrderDetail> orders = new ArrayList<>();
    private MuangSeriveOrderAdapter adapter;
    private LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new MuangSeriveOrderAdapter(this, orders);
        // Any item click from the card reloads the list from the server; the id it passes is not
        // used.
        adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(Object id) {
                loadOrders();
            }
        });
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only fine location is checked here; the request asks for fine and coarse under request
        // code 1.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is cancelled; only the first entry, fine
        // location, decides, so coarse alone starts nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }

    @SuppressLint("MissingPermission")
    private void startLocation() {
        // Network is tried before GPS; both are registered when present, so whichever reports last
        // sets Const.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (locationManager.getAllProviders().contains(provider)) {
                Location last = locationManager.getLastKnownLocation(provider);
                // A cached fix is applied at once, so Const has a position before the first live
                // update arrives.
                if (last != null) {
                    onLocationChanged(last);
                }
                // Updates come no more often than every 5000 ms and only after at least 10 m of
                // movement.
                locationManager.requestLocationUpdates(provider, 5000, 10, this);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Const.LATITUDE = location.getLatitude();
        Const.LONGITUDE = location.getLongitude();
        // For example latitude 22.5 and longitude 113.9 give "22.5,113.9".
        Const.ADDRESS = location.getLatitude() + "," + location.getLongitude();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    void toOrderPoll() {
        // Opens the pool screen; nothing is returned to this activity.
        startActivity(new Intent(this, MuangOrderPoolActivity.class));
    }

    /** Current orders: type "1" = this driver's unfinished in-city orders. */
    @Override
    void loadOrders() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("type", "1");
        // Only page 1 of size 100 is asked for, so a driver with more orders sees the first 100.
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        RestClient.builder()
                .url("order/cityorder/cityorderlistofdriver")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        BaseResult<PageList<MuangOrderDetail>> result;
                        try {
                            // The TypeToken keeps the nested generic types, so getList yields
                            // MuangOrderDetail items.
                            result = new Gson().fromJson(response, new TypeToken<BaseResult<PageList<MuangOrderDetail>>>() {
                            }.getType());
                        } catch (Throwable e) {
                            // An unparseable response shows the empty state, not the error state,
                            // and leaves the list as it was.
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            return;
                        }
                        // Token timeout is handled before the list is cleared, so the old orders
                        // stay in memory.
                        if (result.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(MuangWorkActivity.this);
                            return;
                        }
                        // Any code other than "0000" and "1401" clears the list, toasts the server
                        // message and ends in Empty.
                        orders.clear();
                        if (result.getCode().equals("0000")) {
                            orders.addAll(result.getData().getList());
                        } else {
                            Toast.makeText(getApplication(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        // the adapter always shows one card, so it is attached only with an order; it asks for a
                        // status-6 order's charge once, however often the card is re-bound
                        mRecyclerView.setAdapter(orders.isEmpty() ? null : adapter);
                        loadingLayout.setStatus(orders.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Network failure keeps the previous list and shows the error state.
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // A server error is shown the same way as a network failure.
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .build()
                .post();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the location manager would keep calling this destroyed activity.
        locationManager.removeUpdates(this);
    }
}
