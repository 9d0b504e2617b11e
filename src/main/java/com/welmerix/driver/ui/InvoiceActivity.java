/*
 * Presents an invoice menu with three rows. Two rows open InvoiceListActivity with different int
 * values in the "type" extra, and the third opens InvoiceRecordActivity. onCreate sets the layout,
 * binds the fields, then attaches the listeners. This order must hold because the fields are null
 * before binding.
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

/**
 * 发票管理
 */
public class InvoiceActivity extends AppCompatActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.invoice_apply)
    RelativeLayout invoice_apply;
    @BindView(R.id.invoice_record)
    RelativeLayout invoice_record;
    @BindView(R.id.invoice_apply_city)
    RelativeLayout invoice_apply_city;


    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        txtTitle.setText("发票管理");
        // Uses InvoiceActivity.this as the context, since this inside the anonymous listener is
        // the listener itself.
        invoice_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvoiceActivity.this,InvoiceListActivity.class);
                // The two list entries differ only by this extra: 1 here and 3 for the city row
                // below. The key and values must match whatever reads the extra on the receiving
                // side.
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
        invoice_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record screen is opened with no extras.
                Intent intent = new Intent(InvoiceActivity.this,InvoiceRecordActivity.class);
                startActivity(intent);
            }
        });
        invoice_apply_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvoiceActivity.this,InvoiceListActivity.class);
                intent.putExtra("type",3);
                startActivity(intent);
            }
        });
    }


}
