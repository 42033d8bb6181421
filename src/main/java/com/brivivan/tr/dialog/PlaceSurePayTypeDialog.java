/*
 * Lets the user pick one payment method from rows filtered by the integer codes passed in.
 * iniCreateData stores data[0] as the code list. initView reads that list, so iniCreateData must
 * run first. Each row reports its code through getListener().onCallback and then hides the popup,
 * while tv_bnt hides it without reporting anything.
 */
package com.brivivan.tr.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXPopup;
import com.brivivan.tr.tools.NoDoubleClickListener;

import java.util.List;

/**
 * description: 确认订单-支付方式
 */
public class PlaceSurePayTypeDialog extends BaseXPopup {

    private TextView tv_type_zz;
    private TextView tv_type_zx;
    private TextView tv_type_hd;
    private TextView tv_type_zq;
    private TextView tv_bnt;

    /**
     * Codes 0, 1, 3 and 4 switch on the zz, zx, hd and zq rows respectively. Other values are
     * ignored, duplicates are harmless, and an empty list leaves only tv_bnt.
     */
    private List<Integer> integerList;
    public PlaceSurePayTypeDialog(Context context, Object... data) {
        super(context, 1, data);
    }

    @Override
    public void iniCreateData(Object... data) {
        super.iniCreateData(data);
        // data[0] must be a List; any other object fails this cast, and a null makes initView's
        // contains calls throw NullPointerException.
        this.integerList= (List<Integer>) data[0];
    }

    @Override
    protected void initView() {
        super.initView();
        tv_type_zq = findViewById(R.id.tv_type_zq);
        tv_type_zx = findViewById(R.id.tv_type_zx);
        tv_type_zz = findViewById(R.id.tv_type_zz);
        tv_type_hd = findViewById(R.id.tv_type_hd);
        tv_bnt = findViewById(R.id.tv_bnt);

        // Every row and its separator line start hidden, so only the listed codes appear. For
        // example, [0, 4] shows just the zz and zq rows, each with its line.
        tv_type_zz.setVisibility(View.GONE);
        tv_type_zx.setVisibility(View.GONE);
        tv_type_hd.setVisibility(View.GONE);
        tv_type_zq.setVisibility(View.GONE);
        findViewById(R.id.tv_type_zz_line).setVisibility(View.GONE);
        findViewById(R.id.tv_type_zx_line).setVisibility(View.GONE);
        findViewById(R.id.tv_type_hd_line).setVisibility(View.GONE);
        findViewById(R.id.tv_type_zq_line).setVisibility(View.GONE);

        if (integerList.contains(0)) {
            tv_type_zz.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_type_zz_line).setVisibility(View.VISIBLE);
        }
        if (integerList.contains(1)) {
            tv_type_zx.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_type_zx_line).setVisibility(View.VISIBLE);
        }
        if (integerList.contains(3)) {
            tv_type_hd.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_type_hd_line).setVisibility(View.VISIBLE);
        }
        if (integerList.contains(4)) {
            tv_type_zq.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_type_zq_line).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each click calls getListener().onCallback with no null check, so a listener must be
     * registered before a row is tapped. The code each row reports is the same code that made it
     * visible in initView.
     */
    @Override
    protected void initListener() {
        super.initListener();
        tv_type_zx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(1);
                hide();
            }
        });
        tv_type_zz.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(0);
                hide();
            }
        });
        tv_type_hd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(3);
                hide();
            }
        });
        tv_type_zq.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(4);
                hide();
            }
        });
        // Reports nothing to the listener; it only hides the popup.
        tv_bnt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_placesure_paytype;
    }

}
