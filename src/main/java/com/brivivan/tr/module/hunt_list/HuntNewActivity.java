/*
 * Search screen that reads a keyword and a type, then either returns them to the screen that asked
 * for them or opens the goods list itself. The choice is made on each tap from getCallingActivity,
 * which is non-null only when the screen was started with startActivityForResult, so the two start
 * methods lead to the two outcomes. After a valid search the screen finishes in both cases.
 */
package com.brivivan.tr.module.hunt_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.bean.common.GoodsWords;
import com.brivivan.tr.main.page_home.goods_list.GoodsListActivity;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.ToastUtils;

/**
 * 搜索: a keyword and a search type (0 商品, 1 厂家). Started for a result it answers 56 with
 * searchType and keyWords; otherwise it opens the goods list for the search.
 */
public class HuntNewActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, HuntNewActivity.class));
    }

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, HuntNewActivity.class), requestCode);
    }

    private EditText hunt_edt;
    private RadioGroup hunt_type;
    private TextView hunt_ok;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hunt_new;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("搜索");
    }

    @Override
    protected void initView() {
        super.initView();
        hunt_edt = findViewById(R.id.hunt_edt);
        hunt_type = findViewById(R.id.hunt_type);
        hunt_ok = findViewById(R.id.hunt_ok);
    }

    @Override
    protected void initListener() {
        super.initListener();
        hunt_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String keyWords = hunt_edt.getText().toString().trim();
                // A blank or whitespace-only keyword stops here with a toast, and the screen stays
                // open.
                if (keyWords.isEmpty()) {
                    ToastUtils.show("请输入搜索内容");
                    return;
                }
                // Any checked button other than hunt_type_1, including none at all, counts as type
                // 0.
                int searchType = hunt_type.getCheckedRadioButtonId() == R.id.hunt_type_1 ? 1 : 0;
                if (getCallingActivity() != null) {
                    Intent data = new Intent();
                    data.putExtra("searchType", searchType);
                    data.putExtra("keyWords", keyWords);
                    // The result code is 56, not RESULT_OK, so the caller has to check for 56 in
                    // onActivityResult.
                    setResult(56, data);
                } else {
                    GoodsWords words = new GoodsWords();
                    words.searchType = searchType;
                    words.keyWords = keyWords;
                    // The keyword is passed both as its own argument and inside words.
                    GoodsListActivity.start(HuntNewActivity.this, keyWords, words);
                }
                finish();
            }
        });
    }
}
