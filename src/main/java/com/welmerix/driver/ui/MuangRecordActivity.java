/*
 * Shows the driver's city orders in three tabs, each backed by a MuangRecordFragment that gets its
 * own code string, with the tab strip driven by the ViewPager.
 */
package com.welmerix.driver.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welmerix.driver.R;
import com.welmerix.driver.adapter.CommonFragmentAdapter;
import com.welmerix.driver.fragment.MuangRecordFragment;
import com.welmerix.driver.utils.TablayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class MuangRecordActivity extends AppCompatActivity {
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Tab titles in the same order as the fragments, so index 0 pairs with code "0", index 1 with
     * "1" and index 2 with "2".
     */
    private String[] titles = {"全部", "未完成", "已完成"};

    @OnClick(R.id.img_back)
    void back(){
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_record);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {

        txtTitle.setText("城内订单");

        List<Fragment> fragments = new ArrayList<>();

        // Each fragment receives its tab's code as a string, and the code matches the tab's index.
        fragments.add(new MuangRecordFragment("0"));
        fragments.add(new MuangRecordFragment("1"));
        fragments.add(new MuangRecordFragment("2"));

        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(3);

        TablayoutUtils.setIndicator(this, mTabLayout, 0, 0);
    }

    private void initData() {

    }

    private void initListener() {

    }
}
