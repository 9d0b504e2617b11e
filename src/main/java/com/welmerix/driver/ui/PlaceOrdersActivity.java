/*
 * Lets the driver book a shift seat for a passenger and then pay for it. Shift, seat, station ids,
 * cities and seat price arrive as intent extras and are shown in onCreate. Name, phone and ID come
 * from typing, the frequent-riders list or an ID-card scan, all returned through onActivityResult.
 * Choosing a boarding or alighting place stores its address and "lat_lng" position and fetches
 * that place's premium, which is added to the seat price for the total. payNow validates, posts
 * the order, saves the pay origin and shift id in shared preferences, opens PayActivity with the
 * returned price and order number, then finishes.
 */
package com.welmerix.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.app.ConfigType;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.welmerix.driver.utils.CustomDialog;
import com.welmerix.driver.utils.IdCardVerification;
import com.welmerix.driver.utils.baiduai.ui.camera.CameraActivity;
import com.welmerix.driver.utils.file.FileUtil;
import com.weavey.loading.lib.LoadingLayout;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

/**
 * The driver orders a seat of the shift for a passenger (代客下单), then pays it in PayActivity.
 */
public class PlaceOrdersActivity extends AppCompatActivity {
    TextView txtTitle;
    CheckBox cbxChildren;
    CheckBox cbxFrequentRiders;
    EditText edtName;
    EditText edtPhoneNumber;
    EditText edtIdNumber;
    TextView txtSeatNumber;
    TextView txtPrice;
    TextView txtStartPremium;
    TextView txtEndPremium;
    TextView txtTotalPrice;
    TextView txtIdentityChoice;
    TextView txtStartPlace;
    TextView txtEndPlace;
    LoadingLayout loadingLayout;

    /**
     * Start and end codes are 1 and 2, so requestCode minus START_PLACE_CODE gives index 0 or 1
     * into the place arrays.
     */
    private static final int START_PLACE_CODE = 1;
    private static final int END_PLACE_CODE = 2;
    private static final int FREQUENT_RIDERS_CODE = 3;
    private static final int CAMERA_BACK_CODE = 4;
    /**
     * Set by the identity dialog or a frequent rider's record; it is sent with the order and picks
     * which check valid applies.
     */
    private String idType = "idcard";
    /** Chosen boarding [0] and alighting [1] place ("lat_lng" positions); none chosen = the shift's station, premium 0. */
    private final String[] placeAddress = {"", ""};
    private final String[] placeLocation = {"", ""};
    /**
     * Stays 0 for a place until its premium request succeeds; the total is seat price plus both
     * entries.
     */
    private final double[] premium = {0, 0};

    void back() {
        finish();
    }

    void identityChoice() {
        // The dialog stores the chosen type through the listener and writes the label itself.
        identityDialog(this, idType, new TypeListener() {
            @Override
            public void on(String type) {
                idType = type;
            }
        }, txtIdentityChoice);
    }

    void choicsStartPlace() {
        // The shift's start city goes to the address screen as "site".
        choosePlace(START_PLACE_CODE, PassangerDetailActivity.START_PLACE, "startCity");
    }

    void choicsEndPlace() {
        choosePlace(END_PLACE_CODE, PassangerDetailActivity.END_PLACE, "endCity");
    }

    /** The address entry of UpdateAddressActivity, started for a result, picks the place in the city. */
    private void choosePlace(int requestCode, String clickTag, String city) {
        // The picked place comes back to onActivityResult under the given request code.
        startActivityForResult(new Intent(this, UpdateAddressActivity.class).putExtra("site", getIntent().getStringExtra(city))
                .putExtra(PassangerDetailActivity.CLICK_TAG, clickTag), requestCode);
    }

    /** Premium of the chosen place [i] for the shift; the total follows. */
    private void loadPremium(final int i) {
        Map<String, Object> params = new HashMap<>();
        params.put("shiftId", getIntent().getStringExtra("shiftId"));
        // type is 1 for the boarding place and 2 for the alighting place.
        params.put("type", i + 1);
        params.put("location", placeLocation[i]);
        RestClient.builder()
                .url("order/intercity/assitorder/premium")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject result = JSON.parseObject(response);
                        // Comparing from the literal side sends a missing code to the message
                        // toast.
                        if ("0000".equals(result.getString("code"))) {
                            premium[i] = result.getJSONObject("data").getDoubleValue("premium");
                            (i == 0 ? txtStartPremium : txtEndPremium).setText(String.valueOf(premium[i]));
                            // Both stored premiums are summed, so changing one place keeps the
                            // other's premium; for example seat price "80" with premiums 5 and 3
                            // shows "88.00".
                            txtTotalPrice.setText(String.format("%.2f",
                                    Double.parseDouble(getIntent().getStringExtra("seatPrice")) + premium[0] + premium[1]));
                        } else if ("1401".equals(result.getString("code"))) {
                            CommonMethod.tokenTimeOut(PlaceOrdersActivity.this);
                        } else {
                            Toast.makeText(PlaceOrdersActivity.this, result.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .build()
                .post();
    }

    void openFrenquentRiders() {
        // The result comes back under FREQUENT_RIDERS_CODE with name, idNum, phone and idType
        // extras.
        startActivityForResult(new Intent(this, FrequentRidersActivity.class).putExtra("skip_tag", "place_orders"),
                FREQUENT_RIDERS_CODE);
    }

    void toIdCardScan() {
        scan(this, CAMERA_BACK_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_orders);
        ButterKnife.bind(this);
        txtTitle.setText("代客下单");
        Intent intent = getIntent();
        txtSeatNumber.setText(intent.getStringExtra("seatNumber"));
        txtStartPlace.setText(intent.getStringExtra("startCity"));
        txtEndPlace.setText(intent.getStringExtra("endCity"));
        txtPrice.setText(intent.getStringExtra("seatPrice"));
        // These starting values match the zeroed premium array, so the total begins equal to the
        // seat price.
        txtStartPremium.setText("0");
        txtEndPremium.setText("0");
        txtTotalPrice.setText(intent.getStringExtra("seatPrice"));
    }

    void payNow() {
        String name = edtName.getText().toString();
        // Spaces are stripped so input typed as "138 0000 0000" counts as 11 digits.
        String phone = edtPhoneNumber.getText().toString().replace(" ", "");
        String idNumber = edtIdNumber.getText().toString().replace(" ", "");
        // valid shows its own toast for the first fault; here the request is simply not sent.
        if (!valid(this, name, idNumber, idType, phone, cbxChildren.isChecked())) {
            return;
        }
        Intent intent = getIntent();
        String shiftId = intent.getStringExtra("shiftId");
        Map<String, Object> params = new HashMap<>();
        params.put("shiftId", shiftId);
        params.put("seatId", intent.getStringExtra("seatId"));
        params.put("startStationId", intent.getStringExtra("startStationId"));
        params.put("endStationId", intent.getStringExtra("endStationId"));
        params.put("passengerName", name);
        params.put("phone", phone);
        params.put("idNum", idNumber);
        params.put("idType", idType);
        // The child flag goes to the server as 1 or 0.
        params.put("isChild", cbxChildren.isChecked() ? 1 : 0);
        params.put("startAddress", placeAddress[0]);
        params.put("startLocation", placeLocation[0]);
        params.put("endAddress", placeAddress[1]);
        params.put("endLocation", placeLocation[1]);
        // Every outcome except token timeout returns the layout to Success, so the form stays
        // usable.
        loadingLayout.setStatus(LoadingLayout.Loading);
        RestClient.builder()
                .url("order/intercity/assitorder/add")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject result = JSON.parseObject(response);
                        if ("0000".equals(result.getString("code"))) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            // data supplies the price and order number handed to PayActivity.
                            JSONObject data = result.getJSONObject("data");
                            // WXPayEntryActivity returns to IntercityWorkActivity (10001), which reloads shift CLASSESID
                            getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE).edit()
                                    .putInt(ConfigType.PAY_FORM.name(), 10001)
                                    .putString(ConfigType.CLASSESID.name(), shiftId).apply();
                            startActivity(new Intent(PlaceOrdersActivity.this, PayActivity.class)
                                    .putExtra("price", data.getString("price"))
                                    .putExtra("seatNo", intent.getStringExtra("seatNumber"))
                                    .putExtra("orderNo", data.getString("orderNo")));
                            // Finishing means leaving payment does not land back on this filled
                            // form.
                            finish();
                        } else if ("1401".equals(result.getString("code"))) {
                            CommonMethod.tokenTimeOut(PlaceOrdersActivity.this);
                        } else {
                            // On a rejected order the form stays as entered so the driver can
                            // correct it.
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(PlaceOrdersActivity.this, result.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // A network failure clears the loading state without a message, so pay can
                        // be tapped again.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or empty result leaves all previous values in place.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == START_PLACE_CODE || requestCode == END_PLACE_CODE) {
            // For example END_PLACE_CODE 2 gives i = 1, the alighting place.
            int i = requestCode - START_PLACE_CODE;
            placeAddress[i] = data.getStringExtra("back_place");
            // For example latitude 22.5 and longitude 113.9 are stored as "22.5_113.9".
            placeLocation[i] = data.getStringExtra("back_latitude") + "_" + data.getStringExtra("back_longitude");
            (i == 0 ? txtStartPlace : txtEndPlace).setText(placeAddress[i]);
            loadPremium(i);
            return;
        }
        // Only the scan and frequent-rider codes reach here, and both set the name.
        edtName.setText(data.getStringExtra("name"));
        if (requestCode == CAMERA_BACK_CODE) {
            // A scan fills only name and ID number; idType keeps its current value.
            edtIdNumber.setText(data.getStringExtra("idCard"));
        } else if (requestCode == FREQUENT_RIDERS_CODE) {
            edtIdNumber.setText(data.getStringExtra("idNum"));
            edtPhoneNumber.setText(data.getStringExtra("phone"));
            // The rider's stored type replaces the current one and the label is refreshed to
            // match.
            idType = data.getStringExtra("idType");
            txtIdentityChoice.setText(idTypeLabel(this, idType));
        }
    }

    interface TypeListener {
        void on(String idType);
    }

    /**
     * Any value other than "idcard" or "passport", including "borderCard" or null, gets the fixed
     * border-card label.
     */
    static String idTypeLabel(Activity activity, String idType) {
        return "idcard".equals(idType) ? activity.getString(R.string.idcard)
                : "passport".equals(idType) ? activity.getString(R.string.passport) : "边民证";
    }

    /** Identity type dialog as in AddFrequentRidersActivity; also used by CharteredAddIdentityInfoActivity. */
    static void identityDialog(Activity activity, String idType, TypeListener listener, TextView label) {
        CustomDialog dialog = new CustomDialog(activity, R.layout.dialog_identity_choice, R.style.dialog, Gravity.CENTER);
        // ids and types line up by index: the first button means "idcard", the second "passport",
        // the third "borderCard".
        int[] ids = {R.id.rdb_idcard, R.id.rdb_passport, R.id.rdb_border};
        String[] types = {"idcard", "passport", "borderCard"};
        for (int i = 0; i < 3; i++) { // preselect before the listeners, so setChecked fires none
            ((RadioButton) dialog.findViewById(ids[i])).setChecked(types[i].equals(idType));
        }
        for (int i = 0; i < 3; i++) {
            final String type = types[i];
            ((RadioButton) dialog.findViewById(ids[i])).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    // The dialog closes on any state change, but only a button becoming checked
                    // reports its type.
                    if (checked) {
                        listener.on(type);
                        label.setText(idTypeLabel(activity, type));
                    }
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    /** ID-card scan as in AddIdentityInfoActivity; the result carries name and idCard. */
    static void scan(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        // The camera writes its picture to the app's save file before returning.
        intent.putExtra("outputFilePath", FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra("skip_tag", "place_orders");
        intent.putExtra("contentType", "IDCardFront");
        activity.startActivityForResult(intent, requestCode);
    }

    /** Checks as AddFrequentRidersActivity does (a child needs no identity document); toasts the first fault. */
    static boolean valid(Activity activity, String name, String idNumber, String idType, String phone, boolean child) {
        // An empty fault means valid; the checks form one else-if chain, so only the first fault
        // is kept.
        String fault = "";
        if (TextUtils.isEmpty(name.trim())) {
            fault = "姓名不能为空！";
        } else if (!child) {
            if (TextUtils.isEmpty(idNumber)) {
                fault = "证件号码不能为空！";
            } else if (idType.equals("borderCard") && idNumber.length() < 5) {
                fault = "证件号码不能少于5位！";
            } else if (idType.equals("idcard")) {
                try {
                    fault = IdCardVerification.IDCardValidate(idNumber);
                } catch (ParseException e) {
                    fault = "身份证号码无效！";
                }
                // IDCardValidate returns a message rather than a flag; its valid message is mapped
                // to empty here.
                fault = "该身份证有效".equals(fault) ? "" : fault;
            }
        }
        // The phone is checked only when nothing else failed, and must be exactly 11 characters,
        // so "1380000000" fails.
        if (fault.isEmpty() && phone.length() != 11) {
            fault = "请输入正确的手机号码！";
        }
        if (!fault.isEmpty()) {
            Toast.makeText(activity, fault, Toast.LENGTH_SHORT).show();
        }
        return fault.isEmpty();
    }
}
