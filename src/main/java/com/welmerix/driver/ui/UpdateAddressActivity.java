/*
 * Edits a passenger's pick-up or drop-off address. The screen shows the current place from the
 * extras, the driver types a new detail, and confirmGetOnPlace locates it with the platform
 * Geocoder. A caller that started the screen for a result just gets the place back. Otherwise the
 * change is posted to the server, whose reply ends the edit, reports an error or expired login, or
 * passes a price difference on to the pay screen. The Baidu MapView follows the activity
 * lifecycle.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.welmerix.driver.R;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.BaseResult;
import com.welmerix.driver.bean.CommonResponseBean;
import com.welmerix.driver.bean.SpreadPrice;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.welmerix.driver.utils.timer.TimeUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Change of a passenger's start or end address (extras site, orderId, detailAddress, click_tag).
 * A change that costs extra goes on to UpdateAddressPayActivity. Started for a result, it only
 * picks a place and returns it as back_place, back_latitude and back_longitude.
 */
public class UpdateAddressActivity extends AppCompatActivity {
    TextView txtTitle;
    TextView txtsite;
    EditText edtDetailAddress;
    MapView mMapView;
    TextView txtPlace;
    TextView txtDetailPlace;
    LinearLayout llyoutMap;
    LinearLayout llyoutAddressList;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout refreshLayout;
    TextView txtConfirmUpdatePlace;
    LoadingLayout loadingLayout;

    void back() {
        finish();
    }

    void cleanAddress() {
        edtDetailAddress.setText("");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_address);
        ButterKnife.bind(this);
        // Only the exact START_PLACE tag selects the pick-up title; any other value, including a
        // missing extra, is treated as drop-off.
        boolean start = PassangerDetailActivity.START_PLACE.equals(getIntent().getStringExtra(PassangerDetailActivity.CLICK_TAG));
        txtTitle.setText(start ? "修改上车地点" : "修改下车地点");
        txtsite.setText(getIntent().getStringExtra("site"));
        // The site is shown twice: as the prefix the new detail is appended to, and as the current
        // place beside the old detail address.
        txtPlace.setText(getIntent().getStringExtra("site"));
        txtDetailPlace.setText(getIntent().getStringExtra("detailAddress"));
    }

    void confirmGetOnPlace() {
        // Trimmed, so input of spaces alone counts as empty.
        String address = edtDetailAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "请输入新的详细地址！", Toast.LENGTH_SHORT).show();
            return;
        }
        // position of the new address if the device's geocoder knows it, else none
        String latitude = "", longitude = "";
        try {
            // Site and detail are joined with no separator, and at most one match is requested.
            // The lookup blocks this thread and throws when no geocoding backend or network is
            // available, which the empty catch turns into "not found".
            List<Address> found = new Geocoder(this).getFromLocationName(txtsite.getText() + address, 1);
            if (found != null && !found.isEmpty()) {
                latitude = String.valueOf(found.get(0).getLatitude());
                longitude = String.valueOf(found.get(0).getLongitude());
            }
        } catch (Exception ignored) {
        }
        if (latitude.isEmpty()) { // an address that can't be located is not sent
            Toast.makeText(this, "未找到该地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (getCallingActivity() != null) { // started for a result (PlaceOrdersActivity): the picked place goes back
            setResult(RESULT_OK, new Intent().putExtra("back_place", address)
                    .putExtra("back_latitude", latitude).putExtra("back_longitude", longitude));
            finish();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("intercityOrderId", getIntent().getStringExtra("orderId"));
        params.put("clickTag", getIntent().getStringExtra(PassangerDetailActivity.CLICK_TAG));
        params.put("address", address);
        // The position goes as one string with latitude and longitude joined by an underscore,
        // e.g. 31.2 and 121.5 give 31.2_121.5.
        params.put("location", latitude + "_" + longitude);
        // Final copies for the anonymous callback, which forwards them to the pay screen.
        final String lat = latitude, lng = longitude;
        // Each of the three callbacks below sets the layout back to Success, so the loading state
        // ends however the request finishes.
        loadingLayout.setStatus(LoadingLayout.Loading);
        RestClient.builder()
                .url("order/shuntorder/changeaddress")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        // 1401 hands over to the shared token-expiry handling. Any other code but
                        // 0000 shows the server's message and leaves the form open for another
                        // try.
                        if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(UpdateAddressActivity.this);
                            return;
                        } else if (!bean.getCode().equals("0000")) {
                            Toast.makeText(UpdateAddressActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The body is parsed a second time, with a typed data object, only when
                        // data is present; a missing data object counts as no charge.
                        SpreadPrice spread = bean.getData() == null ? null : BaseResult.fromJson(response, SpreadPrice.class).getData();
                        if (spread == null || spread.getSpreadPrice() <= 0) { // changed at once, nothing to pay
                            Toast.makeText(getApplication(), "地址修改成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // A positive difference opens the pay screen with the server's before
                            // and after addresses, the change record id under intercityOrderId,
                            // and the locally geocoded position.
                            startActivity(new Intent(UpdateAddressActivity.this, UpdateAddressPayActivity.class)
                                    .putExtra("back_place", spread.getAddressChangeAfter())
                                    .putExtra("back_latitude", lat)
                                    .putExtra("back_longitude", lng)
                                    .putExtra("priceSpread", spread.getSpreadPrice())
                                    .putExtra("imgPath", spread.getImgPath())
                                    .putExtra("detailAddress", spread.getAddressChangeBefore())
                                    .putExtra("intercityOrderId", spread.getAddresschangeId())
                                    .putExtra("addresschangeTime", TimeUtils.DateToSecond(spread.getAddresschangeTime())));
                            // Closed in both branches, so Back from the pay screen skips this
                            // form.
                            finish();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .build()
                .post();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu MapView must receive the activity's resume, pause and destroy calls; these
        // three overrides forward them.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
