/*
 * Popup offering two contact routes: one button calls Tools.startKfuWx, and the other dials the
 * user's manager, whose number is also shown in the popup. initView looks up the views and fills
 * in the number text; initListener then attaches the click handlers, so initView must run first or
 * the listeners would be set on null views. Both the shown number and the dialled one come from
 * UserTool.getUser().manager_user, with mobile preferred over telephone.
 */
package com.brivivan.tr.main.page_min.min.pop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXPopup;
import com.brivivan.tr.manage.UserTool;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.ToastUtils;
import com.brivivan.tr.tools.Tools;

/**
 * 终审客服     终审业务员
 **/
public class MinKefuPop extends BaseXPopup {
    private TextView pop_min_zskf_ok;//终审
    private TextView pop_min_zsywy;//业务员电话
    private TextView pop_min_zsywy_ok;//业务员
    private ImageView pop_min_zskf_chacha;//关闭


    public MinKefuPop(Context context) {
        super(context, 1);
    }

    @Override
    protected void initView() {
        super.initView();
        pop_min_zskf_ok = findViewById(R.id.pop_min_zskf_ok);//终审
        pop_min_zsywy = findViewById(R.id.pop_min_zsywy);//业务员电话
        pop_min_zsywy_ok = findViewById(R.id.pop_min_zsywy_ok);//业务员
        pop_min_zskf_chacha = findViewById(R.id.pop_min_zskf_chacha);//关闭

        // Picks mobile if it is non-empty, else telephone, else shows 暂无 (none yet). An exception
        // while reading the user is caught, which leaves the number text unchanged.
        try {
            String phone = "";
            if (!TextUtils.isEmpty(UserTool.getUser().manager_user.mobile)){
                phone = UserTool.getUser().manager_user.mobile;
            }else if (!TextUtils.isEmpty(UserTool.getUser().manager_user.telephone)){
                phone = UserTool.getUser().manager_user.telephone;
            }
            pop_min_zsywy.setText(TextUtils.isEmpty(phone)?"暂无":phone);
        }catch (Exception e){}

    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_min_zskf_chacha.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });

        pop_min_zskf_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Tools.startKfuWx(getContext());
            }
        });

        pop_min_zsywy_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Reads the user again at click time, in the same mobile-then-telephone order;
                // with neither number it only shows a toast.
                if (!TextUtils.isEmpty(UserTool.getUser().manager_user.mobile)){
                    bodaPhone(UserTool.getUser().manager_user.mobile);
                }else if (!TextUtils.isEmpty(UserTool.getUser().manager_user.telephone)){
                    bodaPhone(UserTool.getUser().manager_user.telephone);
                }else {
                    ToastUtils.show("暂无专属客服");
                }
            }
        });
    }



    //拨打电话
    private void bodaPhone(String phone){
        // ACTION_DIAL opens the dialer with the number filled in and leaves pressing call to the
        // user, so it needs no call permission.
        Uri uri = Uri.parse("tel:"+phone);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(uri);
        getContext().startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pop_min_kefu;
    }
}
