/*
 * A compact card that summarises a QuotaBean supplied by its caller; it makes no request of its
 * own. setData stores the bean and writes either a coloured HTML line with the period amount or a
 * not-opened label. The tap handler opens BohaiCreditActivity only after setData has stored a
 * bean, so taps before data arrives do nothing.
 */
package com.brivivan.tr.main.page_min.bohai_credit;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.NoDoubleClickListener;

/**
 * 渤海授信
 */
public class BohaiCreditView extends BaseXViewGroup {

    private LinearLayout view_bcre_ok;
    private TextView view_bcre_state;
    private QuotaBean quotaBean;


    public BohaiCreditView(Context context) {
        super(context);
    }

    public BohaiCreditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BohaiCreditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BohaiCreditView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_bcre_ok = findViewById(R.id.view_bcre_ok);
        view_bcre_state = findViewById(R.id.view_bcre_state);

    }

    @Override
    protected void initListener() {
        super.initListener();
        view_bcre_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (null != quotaBean) {
                    BohaiCreditActivity.start(getContext());
                }
            }
        });
    }

    public void setData(QuotaBean data) {
        this.quotaBean = data;
        if (data.isOpen) {
            // Html.fromHtml turns the font tags into coloured spans, so the label appears in dark
            // grey and the formatted periodAmount in orange on one line, separated by two spaces.
            String txt = "<font color='#222222'>最近授信金额（免还）</font>" + "  <font color='#FF7200'>" + BankTools.showRmbMoney(data.periodAmount) + "</font>";
            view_bcre_state.setText(Html.fromHtml(txt));
        } else {
            // A plain string replaces any earlier spanned text, so switching from open to closed
            // also drops the colours.
            view_bcre_state.setText("暂未开通");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_bohai_credit;
    }
}
