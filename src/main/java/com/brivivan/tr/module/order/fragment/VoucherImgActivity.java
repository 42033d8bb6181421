/*
 * Lets the user choose one image as a transfer voucher for an order, compress it, upload it, and
 * then submit the returned image address against the order. The list holds a single UpImgsBean
 * that is seeded from the "Url" extra and shared by the adapter, the picker callback and the
 * confirm button. Tapping an add area asks for storage read permission and then opens the gallery,
 * and the chosen path replaces slot 0. Confirm uploads that file and hands the first returned
 * address to submitVoucher, which posts it with orderid and closes the screen on code 200.
 */
package com.brivivan.tr.module.order.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.module.order.adapter.UpImgsAdapter;
import com.brivivan.tr.module.order.adapter.UpImgsBean;
import com.brivivan.tr.tools.GlideEngine;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class VoucherImgActivity extends BaseXActivity {

    private RecyclerView vou_imgs_re;
    private TextView vou_imgs_ok;
    /**
     * Holds exactly one element after initCreate, and index 0 is the only slot that is read or
     * written.
     */
    private List<UpImgsBean> beanList;
    private UpImgsAdapter adapter;
    /**
     * Replaced in initCreate by the "orderid" extra, which is null if the caller never put it.
     */
    private String orderid="";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_img;
    }

    /**
     * Both values travel as Intent extras, and a null or empty url is later treated as an empty
     * path.
     */
    public static void start(Context context,String orderid,String url) {
        Intent intent = new Intent(context, VoucherImgActivity.class);
        intent.putExtra("Url",url);
        intent.putExtra("orderid", orderid);
        context.startActivity(intent);
    }


    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("上传转账凭证");
        // The adapter is created here and only attached in initView, so initView relies on this
        // method having run first.
        String url = getIntent().getStringExtra("Url");
        orderid = getIntent().getStringExtra("orderid");
        beanList = new ArrayList<>();
        // A null or empty extra becomes "", so the single bean always starts with a non-null path.
        if (TextUtils.isEmpty(url)){
            url = "";
        }
        beanList.add(new UpImgsBean(url));
        adapter = new UpImgsAdapter(beanList);
    }

    @Override
    protected void initView() {
        super.initView();
        vou_imgs_ok = findViewById(R.id.vou_imgs_ok);
        vou_imgs_re = findViewById(R.id.vou_imgs_re);
        vou_imgs_re.setAdapter(adapter);
        vou_imgs_re.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Both the add button and the image area open the picker, so either tap starts the
                // same permission and gallery flow.
                switch (view.getId()){
                    case R.id.re_prop_add:
                    case R.id.re_prop_img_lyout://添加图片
                        requestChoiceImg();//本地选择
                        break;
                    // Resets slot 0 to a fresh bean and submits an empty address for the order
                    // right away, without pressing confirm; on code 200 submitVoucher then closes the
                    // screen.
                    case R.id.re_prop_clear://减掉
                        beanList.clear();
                        beanList.add(new UpImgsBean());
                        adapter.notifyDataSetChanged();
                        showLoadingView();
                        submitVoucher("",orderid);
                        break;
                }
            }
        });
        vou_imgs_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Uploads only when slot 0 has a non-empty path; an empty list or an empty path
                // shows a prompt instead.
                if (!ListUtils.isEmpty(beanList)&&!TextUtils.isEmpty(beanList.get(0).imgPath)){
                    upImg(beanList.get(0).imgPath);
                }else{
                    ToastUtils.show("请选择图片");
                }
            }
        });

    }


    //上传图片
    private void upImg(String filepath) {
        // The loader stays up across both requests, because on success the upload hands straight
        // over to submitVoucher, which hides it on success or failure; a refused upload hides it here.
        showLoadingView();
        CommonApi.buildUpImgApi(new File(filepath),5).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                if (data.getCode()==200){
                    // Only the first returned address is used, and an empty content list still
                    // submits, with an empty address.
                    if (!ListUtils.isEmpty(data.getContent())){
                        submitVoucher(data.getContent().get(0),orderid);
                    }else{
                        submitVoucher("",orderid);
                    }
                }else{
                    hideLoadingView();
                    ToastUtils.show(data.getMessage());
                }
            }
            @Override
            public void onFailed(ERR err) {
                ToastUtils.show(err);
                hideLoadingView();
            }
        });
    }

    //提交数据
    private void submitVoucher(String url,String orderid) {
        // The server call takes a list, so the single address is wrapped; an empty string is sent
        // as one empty entry, not as an empty list.
        List<String> urls = new ArrayList<>();
        urls.add(url);
        CommonApi.transferAccount(urls,orderid).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                hideLoadingView();
                // Any other code only hides the loader and leaves the screen open for another
                // attempt.
                if (data.getCode()==200){
                    ToastUtils.show("上传成功");
                    finish();
                }
            }
            @Override
            public void onFailed(ERR err) {
                ToastUtils.show(err);
                hideLoadingView();
            }
        });
    }

    public void requestChoiceImg() {
        // The gallery opens only after READ_EXTERNAL_STORAGE is granted; a denial shows a toast
        // and leaves the current selection unchanged.
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                choiceImg();
            }
            @Override
            public void permissionDenied(String[] permissions) {
                ToastUtils.show("缺少相册权限");
            }
        }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    public void  choiceImg() {
        // Picking is limited to one image with no camera tile, which matches the single slot that
        // onResult fills from result index 0.
        PictureSelector
                .create(this)
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT)
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressFileEngine() { //压缩图片
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // Luban leaves files under 100 KB uncompressed, and each outcome is
                        // reported back to the picker keyed by its source.
                        Luban.with(context).load(source)
                                .ignoreBy(100)
                                .setCompressListener(new OnNewCompressListener() {

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String source, File compressFile) {
                                        if (call != null) {
                                            // The compressed file's absolute path is returned
                                            // under the original source key so the picker can
                                            // match it to the chosen item.
                                            call.onCallback(source, compressFile.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void onError(String source, Throwable e) {
                                        if (call != null) {
                                            // On a compression error no compressed path is
                                            // reported for that source.
                                            call.onCallback(source, null);
                                        }
                                    }
                                }).launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The new path overwrites slot 0, and the full refresh redraws the single
                        // row so the preview shows the choice.
                        beanList.get(0).imgPath = result.get(0).getAvailablePath();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling keeps whatever path slot 0 already held.
                        ToastUtils.show("取消选择");
                    }
                });
    }

}
