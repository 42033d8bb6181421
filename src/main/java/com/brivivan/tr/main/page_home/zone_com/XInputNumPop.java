/*
 * A popup for editing a purchase quantity in a text field. iniCreateData takes the starting number
 * and the step from the constructor arguments, and initView shows the starting number in the
 * field. The plus and minus buttons read the field as a double, change it by the step and move the
 * caret to the end. The confirm button checks the text and hands it to the registered listener
 * with code 100, then hides the popup. Dismissing the popup also closes the soft keyboard for the
 * field.
 */
package com.brivivan.tr.main.page_home.zone_com;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.enjoy.xbase.ui.other.CmToast;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXPopup;
import com.brivivan.tr.tools.KeyBoardUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.Tools;

public class XInputNumPop extends BaseXPopup {

    private EditText in_num;
    private ImageView iv_btn_mius;
    private ImageView iv_btn_add;
    private TextView c_hide;
    private TextView c_ok;

    private int num;
    private int stepValue;

    public XInputNumPop(Context context, Object... objects) {
        super(context,2,objects );
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // The casts need objects[0] and objects[1] to be Integer values. A missing argument, or
        // one that is not an Integer, throws here.
        num=(int)objects[0];
        stepValue=(int)objects[1];
    }

    @Override
    protected void initView() {
        super.initView();
        in_num=findViewById(R.id.in_num);
        iv_btn_mius=findViewById(R.id.iv_btn_mius);
        iv_btn_add=findViewById(R.id.iv_btn_add);
        c_hide=findViewById(R.id.c_hide);
        c_ok=findViewById(R.id.c_ok);

        in_num.setText(Tools.subZeroAndDot(num));
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String numStr=in_num.getText().toString();
                // An empty field jumps straight to the step. Text that fails to parse counts as 0,
                // so "abc" with step 1 becomes 1.
                if(TextUtils.isEmpty(numStr)){
                    in_num.setText(Tools.subZeroAndDot(stepValue));
                }else{
                    double numValue=0;
                    try {
                        numValue=Double.parseDouble(numStr);
                    }catch (Exception e){}

                    in_num.setText(Tools.subZeroAndDot(numValue+stepValue));
                }
                // Puts the caret after the new text so further typing appends to it.
                in_num.setSelection(in_num.getText().length());
            }
        });

        iv_btn_mius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String numStr=in_num.getText().toString();
                if(TextUtils.isEmpty(numStr)){
                    in_num.setText(""+stepValue);
                }else{
                    // Text that fails to parse counts as 1, which lands in the below-2 branch.
                    double numValue=1;
                    try {
                        numValue=Double.parseDouble(numStr);
                    }catch (Exception e){}
                    // Below 2 the field resets to the step instead of subtracting, so 1.5 with
                    // step 1 becomes 1, not 0.5, while 5 becomes 4.
                    if(numValue<2){
                        in_num.setText(Tools.subZeroAndDot(stepValue));
                    }else {
                        in_num.setText(Tools.subZeroAndDot(numValue - stepValue));
                    }
                }
                in_num.setSelection(in_num.getText().length());
            }
        });

        c_hide.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
            }
        });

        c_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
               String numStr= in_num.getText().toString();

               if(TextUtils.isEmpty(numStr)){
                   CmToast.showShort(context,"请输入购买数量");
                   return;
               }

               // Unlike the plus and minus buttons, text that fails to parse is rejected here with
               // the same prompt, and the popup stays open.
               double numValue=0;

                try {
                    numValue=Double.parseDouble(numStr);
                }catch (Exception e){
                    CmToast.showShort(context,"请输入购买数量");
                    return;
                }

                // The listener gets the normalized text, not the double. ZoneComFragment parses it
                // back into an int.
                getListener().onCallback(100,Tools.subZeroAndDot(numValue));
               hide();
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the base dismiss so the keyboard opened for in_num closes along with the
        // popup.
        KeyBoardUtils.hideSoftKeyboard(context,in_num);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_num_input;
    }


}
