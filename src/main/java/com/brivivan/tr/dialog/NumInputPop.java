/*
 * Asks for a quantity: the field starts at the current quantity, minus and plus change it by the
 * step, and OK hands the typed number to the callback (which sets it on the goods' rules).
 */
package com.brivivan.tr.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.brivivan.tr.R;
import com.brivivan.tr.tools.KeyBoardUtils;
import com.brivivan.tr.tools.ToastUtils;
import com.brivivan.tr.tools.Tools;

public class NumInputPop extends Dialog {

    public interface OnNumCallback {
        void onBack(double num);
    }

    private final EditText etNum;
    /**
     * The step used by minus and plus; a value of 0 or less becomes 1.
     */
    private final double changeNum;

    public static NumInputPop newInstance(Activity activity, double currentNum, double changeNum, OnNumCallback callback) {
        return new NumInputPop(activity, currentNum, changeNum, callback);
    }

    private NumInputPop(Activity activity, double currentNum, double changeNum, final OnNumCallback callback) {
        super(activity, R.style.dialog_common_down);
        this.changeNum = changeNum > 0 ? changeNum : 1;
        setContentView(R.layout.dialog_num_input);
        if (getWindow() != null) {
            // Asks for the soft keyboard to open with the dialog, so the number can be typed at
            // once.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        etNum = findViewById(R.id.ni_num);
        setNum(currentNum);
        findViewById(R.id.ni_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Floors at 0: a typed 3 with step 5 gives 0, not -2, and unreadable text counts
                // as 0.
                setNum(Math.max(0, typed() - NumInputPop.this.changeNum));
            }
        });
        findViewById(R.id.ni_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNum(typed() + NumInputPop.this.changeNum);
            }
        });
        findViewById(R.id.ni_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ni_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a blank field is refused, and the dialog stays open; text that does not
                // parse reaches the callback as 0 through typed().
                if (TextUtils.isEmpty(etNum.getText().toString().trim())) {
                    ToastUtils.show("请输入购买数量");
                    return;
                }
                // Dismissing first hides the keyboard; the field keeps its text, so typed() still
                // reads the number afterwards.
                dismiss();
                if (callback != null) callback.onBack(typed());
            }
        });
    }

    /**
     * Any parse failure gives 0 instead of throwing.
     */
    private double typed() {
        try {
            return Double.parseDouble(etNum.getText().toString().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private void setNum(double num) {
        etNum.setText(Tools.subZeroAndDot(num));
        // Moves the cursor to the end, so further typing continues after the number.
        etNum.setSelection(etNum.getText().length());
    }

    @Override
    public void dismiss() {
        // Cancel and OK both close through here, so the keyboard opened at the start is hidden
        // before the window goes.
        KeyBoardUtils.hideSoftKeyboard(getContext(), etNum);
        super.dismiss();
    }
}
