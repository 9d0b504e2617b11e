/*
 * Shows a menu of five history-order rows, and tapping a row opens that row's record activity.
 * onCreate inflates the layout, binds the annotated view fields, and then installs the click
 * listeners in initView. This order matters because the fields stay null until binding runs. The
 * back image is wired through the @OnClick method rather than in initView.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welmerix.driver.R;

public class HistoryOrderActivity extends AppCompatActivity {

    /**
     * Holds this activity so the anonymous listeners below can pass it as the Intent context;
     * inside those listeners plain this would be the listener object, not a Context.
     */
    private HistoryOrderActivity activity;

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.layout_classes)
    RelativeLayout layout_classes;
    @BindView(R.id.layout_classorder)
    RelativeLayout layout_classorder;
    @BindView(R.id.layout_shuntorder)
    RelativeLayout layout_shuntorder;
    @BindView(R.id.layout_carorder)
    RelativeLayout layout_carorder;
    @BindView(R.id.layout_muangorder)
    RelativeLayout layout_muangorder;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binder looks the views up in the
        // window's decor view.
        setContentView(R.layout.activity_order_history);
        activity = this;
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        txtTitle.setText("历史订单");
        // Each row starts its own activity with a bare Intent carrying no extras, so the target
        // screen gets no information from this menu.
        layout_classes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, IntercityClassesRecordActivity.class);
                startActivity(intent);
            }
        });

        layout_classorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PlaceOrdersRecordActivity.class);
                startActivity(intent);
            }
        });

        layout_shuntorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ShuntOrderRecordActivity.class);
                startActivity(intent);
            }
        });

        layout_carorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CharteredRecordActivity.class);
                startActivity(intent);
            }
        });

        layout_muangorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MuangRecordActivity.class);
                startActivity(intent);
            }
        });
    }
}
