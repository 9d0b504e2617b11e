/*
 * Three tabs list this driver's shunt orders, each backed by a RecordFragment whose tab position
 * becomes the status it requests. shuntRows builds the two-line row format, which
 * ShuntWorkActivity shares, and each fragment loads one server page into it when its view is
 * created.
 */
package com.welmerix.driver.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;
import com.welmerix.driver.adapter.CommonFragmentAdapter;
import com.welmerix.driver.utils.TablayoutUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shunt order records in tabs 全部/未完成/已完成 (status "0"/"1"/"2" of shuntorderlistofdriver).
 */
public class ShuntOrderRecordActivity extends AppCompatActivity {
    TextView txtTitle;
    ViewPager mViewPager;
    TabLayout mTabLayout;

    private String[] titles = {"全部", "未完成", "已完成"};

    void back() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_record);
        ButterKnife.bind(this);
        txtTitle.setText("分流订单");
        List<Fragment> fragments = new ArrayList<>();
        // The tab index doubles as the status argument: 0, 1 and 2 line up with the titles array,
        // so reordering titles changes what each tab asks for.
        for (int i = 0; i < titles.length; i++) {
            Fragment fragment = new RecordFragment();
            Bundle args = new Bundle();
            args.putString("status", String.valueOf(i));
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        mViewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit of 3 covers both neighbours of any of the three pages, so no fragment view is
        // torn down and reloaded while swiping.
        mViewPager.setOffscreenPageLimit(3);
        // Runs after setupWithViewPager because it only adjusts tab views that already exist.
        TablayoutUtils.setIndicator(this, mTabLayout, 0, 0);
    }

    /** Rows of shunt orders (items shaped like the order pool's; type 1 = to the station, 2 = from it). */
    static JsonRows shuntRows(Activity activity, View root) {
        return new JsonRows(activity, root, new JsonRows.Rows() {
            @Override
            public String[] lines(JSONObject item) {
                // Line one is the order number and time. Line two names the passenger and orders
                // the route by type: type 1 gives address → station, and any other type gives
                // station → address. For example, type 2 with address A and station S shows S → A.
                String address = JsonRows.text(item, "address"), station = JsonRows.text(item, "stationName");
                return new String[]{JsonRows.text(item, "orderNum") + "  " + JsonRows.text(item, "shuntTime"),
                        JsonRows.text(item, "passengerName") + "  "
                                + (item.getIntValue("type") == 1 ? address + " → " + station : station + " → " + address)};
            }
        });
    }

    /**
     * Public and static so the framework can re-create it with its no-argument constructor; its
     * status comes from the arguments Bundle.
     */
    public static class RecordFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.list_body, container, false);
            Map<String, Object> params = new HashMap<>();
            params.put("status", getArguments().getString("status"));
            params.put("pageNum", "1");
            params.put("pageSize", "100");
            shuntRows(getActivity(), view).load("order/shuntorder/shuntorderlistofdriver", params);
            return view;
        }
    }
}
