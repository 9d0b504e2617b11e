/*
 * Static screen that shows the user agreement layout, sets its title and closes when img_back is
 * tapped.
 */
package com.welmerix.driver.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welmerix.driver.R;

public class UserAgreementAcitvity extends AppCompatActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @OnClick(R.id.img_back) void back(){finish();}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_agreement);
        // Binding has to follow setContentView so that txt_title and img_back already exist.
        ButterKnife.bind(this);
        txtTitle.setText("用户协议与隐私政策");

    }
}
