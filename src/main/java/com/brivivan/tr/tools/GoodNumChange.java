/*
 * Watches the quantity field of a goods: a quantity typed above the highest allowed one is brought
 * down at once, and when the field loses focus the quantity is set on the goods' rules (NumTools).
 * setTJXG shows the promotion purchase limit (特价限购) and says when the quantity goes beyond it.
 */
package com.brivivan.tr.tools;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivan.tr.bean.goods.IGood;
import com.brivivan.tr.tools.num.NumTools;

public class GoodNumChange {

    private final Context context;
    private final EditText editText;
    private final IGood good;
    private int promotionMaximum;
    private TextView msgView;

    public GoodNumChange(Context context, EditText editText, IGood good) {
        this.context = context;
        this.editText = editText;
        this.good = good;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                double num = typed();
                if (num > NumTools.getTopNum(GoodNumChange.this.good)) {
                    set(NumTools.computerNum(GoodNumChange.this.context, GoodNumChange.this.good, num));
                    return;
                }
                showTJXG(num);
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus || TextUtils.isEmpty(GoodNumChange.this.editText.getText())) return;
                double num = typed();
                NumTools.ComNum comNum = NumTools.computerNum(GoodNumChange.this.context, GoodNumChange.this.good, num);
                if (comNum.num != num) set(comNum);
            }
        });
    }

    /** Sets the promotion limit (0 or less: none) and the view that shows it. */
    public void setTJXG(int promotionMaximum, TextView msgView) {
        this.promotionMaximum = promotionMaximum;
        this.msgView = msgView;
        showTJXG(typed());
    }

    private void showTJXG(double num) {
        if (msgView == null) return;
        if (promotionMaximum <= 0) {
            msgView.setVisibility(View.GONE);
            return;
        }
        String unit = good.getUnit() == null ? "" : good.getUnit();
        msgView.setText("特价限购" + promotionMaximum + unit + (num > promotionMaximum ? ",超出部分按原价购买" : ""));
        msgView.setVisibility(View.VISIBLE);
    }

    private double typed() {
        try {
            return Double.parseDouble(editText.getText().toString().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private void set(NumTools.ComNum comNum) {
        editText.setText(comNum.getStringNum());
        editText.setSelection(editText.getText().length());
    }
}
