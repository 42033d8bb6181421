/*
 * 我的资质: the user's licences (UserTool.getUser().licence, handed over by MinFragment as JSON),
 * one QualItemAdapter row each with the licence image in a read-only grid, where a tap opens the
 * enlarged image. 更新资质 opens QualAddActivity to upload new ones.
 */
package com.brivivan.tr.main.page_min.qual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.base.xxbase.http.call.JSONTools;
import com.brivivan.tr.bean.user.LicenceBean;
import com.brivivan.tr.main.page_min.qual.adapter.QualItemAdapter;
import com.brivivan.tr.main.page_min.qual.bean.PictureItem;
import com.brivivan.tr.main.page_min.qual.bean.QualItemBean;
import com.brivivan.tr.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class QualActivity extends BaseXActivity {
    /**
     * Filled once in initCreate and handed to the adapter in initView, so initCreate must run
     * first; it stays empty when the parsed licence list is null.
     */
    private List<QualItemBean> items = new ArrayList<>();

    /**
     * The licences travel as a JSON string extra under "licence", and initCreate parses it back
     * with a TypeToken so the generic element type LicenceBean is kept.
     */
    public static void start(Context context, List<LicenceBean> licence) {
        Intent intent = new Intent(context, QualActivity.class);
        intent.putExtra("licence", JSONTools.toJSON(licence));
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("我的资质");
        List<LicenceBean> licence = JSONTools.fromJson(getIntent().getStringExtra("licence"),
                new TypeToken<List<LicenceBean>>() {}.getType());
        // A null list leaves items empty, so the adapter gets no rows and only the upload button
        // does anything.
        if (licence == null) return;
        for (LicenceBean bean : licence) {
            QualItemBean item = new QualItemBean();
            item.qualifyTypeName = bean.name;
            // Each licence becomes one row with number 1 and a single picture holding its image
            // url, so two licences give two rows of one image each.
            item.number = 1;
            PictureItem picture = new PictureItem(false);
            picture.url = bean.img;
            item.qualifyPicture = new ArrayList<>();
            item.qualifyPicture.add(picture);
            items.add(item);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView qual_re = findViewById(R.id.qual_re);
        qual_re.setLayoutManager(new LinearLayoutManager(this));
        qual_re.setAdapter(new QualItemAdapter(items));
        findViewById(R.id.qual_up).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The upload screen opens on top; this list is not rebuilt when it returns,
                // because items are only filled in initCreate.
                QualAddActivity.start(QualActivity.this);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qual;
    }
}
