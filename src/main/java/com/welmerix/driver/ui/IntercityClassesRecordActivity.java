/*
 * Shows two tabbed lists of intercity class records, each page a ClassesRecordFragment given its
 * own status code. onCreate sets the layout, binds the views, then builds the pager in initView.
 * The tab strip takes its labels from titles by page index, so titles and the fragment list must
 * keep the same order and length.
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
import com.welmerix.driver.fragment.ClassesRecordFragment;
import com.welmerix.driver.utils.TablayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class IntercityClassesRecordActivity extends AppCompatActivity {

    /**
     * Status codes passed to the fragments: page 0 gets "1" and page 1 gets "2", matching the tab
     * labels in titles at the same indexes.
     */
    private static final String WAIT_GET_ON = "1";
    private static final String ON_TRIP = "2";

    private String[] titles = {"待出行","已发班"};

    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @OnClick(R.id.img_back)
    void back() {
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
        txtTitle.setText(getResources().getString(R.string.classes_record));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ClassesRecordFragment(WAIT_GET_ON));
        fragments.add(new ClassesRecordFragment(ON_TRIP));

        CommonFragmentAdapter mCommonFragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(),fragments, titles);
        mViewPager.setAdapter(mCommonFragmentAdapter);
        // Must follow setAdapter, since the tabs are created from the adapter's pages and titles.
        mTabLayout.setupWithViewPager(mViewPager);
        // With only two pages, a limit of 3 keeps both fragments alive, so switching tabs does not
        // rebuild either list.
        mViewPager.setOffscreenPageLimit(3);
        TablayoutUtils.setIndicator(this, mTabLayout, 0, 0);
    }

    private void initData() {
    }

    private void initListener() {
    }
}
