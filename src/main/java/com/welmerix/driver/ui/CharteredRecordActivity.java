/*
 * Shows chartered-trip records in three tabs, each a CharteredRecordFragment built with a
 * different status number and paged by a ViewPager linked to a TabLayout. onCreate must set the
 * layout and bind the views before initView uses them. initData and initListener are currently
 * empty.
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
import com.welmerix.driver.fragment.CharteredRecordFragment;
import com.welmerix.driver.utils.TablayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述	      包车记录
 */

public class CharteredRecordActivity extends AppCompatActivity {

    /**
     * The nth title labels the nth fragment added in initView, because both lists are handed to
     * CommonFragmentAdapter in that order.
     */
    private String[] titles = {"全部", "未完成", "已完成"};
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    //返回
    @OnClick(R.id.img_back)
    void back() {
        this.finish();
    }

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_record);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        txtTitle.setText("包车订单");
        List<Fragment> fragments = new ArrayList<Fragment>();
        // Each fragment receives its own status number: -1 for the first tab, then 2 and 4. How
        // each value filters the records is decided inside CharteredRecordFragment.
        fragments.add(new CharteredRecordFragment(-1));
        fragments.add(new CharteredRecordFragment(2));
        fragments.add(new CharteredRecordFragment(4));
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must run after
        // setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        // With three pages, a limit of 3 keeps all three fragments alive, so switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(3);
        TablayoutUtils.setIndicator(this, mTabLayout, 0, 0);
    }

    private void initData() {

    }

    private void initListener() {

    }
}
