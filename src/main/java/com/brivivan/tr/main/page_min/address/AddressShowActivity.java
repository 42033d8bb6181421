/*
 * Read-only screen that shows the current user's delivery address, taken from UserTool.getUser()
 * while the views are set up; nothing is requested over the network here.
 */
package com.brivivan.tr.main.page_min.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.bean.user.XUserBean;
import com.brivivan.tr.manage.UserTool;

public class AddressShowActivity extends BaseXActivity {
    private TextView address_name;
    private TextView address_phone;
    private TextView address_diz;

    public static void start(Context context) {
        Intent intent = new Intent(context, AddressShowActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("收货地址");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_show;
    }

    @Override
    protected void initView() {
        address_name = findViewById(R.id.address_name);
        address_phone = findViewById(R.id.address_phone);
        address_diz = findViewById(R.id.address_diz);

        // Both user and its delivery_address must be non-null; if either is null, this throws
        // while the screen is being built.
        XUserBean user = UserTool.getUser();
        address_name.setText(user.delivery_address.consignee);
        address_phone.setText(user.delivery_address.mobile);
        // District and street address are joined with a middle dot, so district A with address B
        // displays as A·B.
        address_diz.setText(user.delivery_address.district+"·"+user.delivery_address.address);
    }
}
