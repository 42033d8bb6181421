/*
 * Shows a three-column grid of qualification image slots, one PictureItem per cell, and lets the
 * user pick, upload, delete or enlarge them. Tapping an editable cell runs stateImg. stateImg may
 * first explain the storage permission in a popup, then iniPermission requests it, and choiceImg
 * opens a one-image picker that compresses the file with Luban. The picked path goes into bd_url
 * and the cell is rebound. Binding a cell whose bd_url is not empty shows the loading bar and
 * starts getImgUel. When that upload finishes it clears bd_url and rebinds again. Items are
 * changed in place, so whoever holds the list sees the new url.
 */
package com.brivivan.tr.main.page_min.qual.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.brivivan.tr.R;
import com.brivivan.tr.app.MyApp;
import com.brivivan.tr.base.xxbase.XXPopup;
import com.brivivan.tr.base.xxbase.http.OKHttp;
import com.brivivan.tr.base.xxbase.http.bean.HttpRoot;
import com.brivivan.tr.base.xxbase.http.call.StringCallBack;
import com.brivivan.tr.main.page_min.qual.bean.PictureItem;
import com.brivivan.tr.module.goods.fragment.ImageFdPop;
import com.brivivan.tr.tools.GlideEngine;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.ToastUtils;
import com.brivivan.tr.tools.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * 我的资质
 */
public class QualImgAdapter extends BaseQuickAdapter<PictureItem, BaseViewHolder> {

    /**
     * Each cell uses the item_qualification_grid layout, and the given list's items are the
     * objects later edited by picking, uploading and deleting.
     */
    public QualImgAdapter(@Nullable List<PictureItem> data) {
        super(R.layout.item_qualification_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureItem item) {

        // Registers the image and delete views with the adapter's child-click mechanism as well as
        // the direct listeners set further down.
        helper.addOnClickListener(R.id.qul_img_img, R.id.qul_img_del);
        // 显示图片
        ImgDown.loadQual(helper.getView(R.id.qul_img_img), item.url);

        // 显示上传加载条
        if (!TextUtils.isEmpty(item.bd_url)) {
            // A non-empty bd_url marks a local file still waiting to upload, so the bar is shown
            // and the upload starts during this bind.
            helper.setGone(R.id.qul_img_loading, true);
            // 上传本地图片
            getImgUel(helper, item);
        } else {
            helper.setGone(R.id.qul_img_loading, false);
        }


        // The delete button appears only in edit mode and only when the cell has an uploaded url
        // or a pending local file. An editable but empty slot shows none.
        if (item.isEdit && (!TextUtils.isEmpty(item.url) || !TextUtils.isEmpty(item.bd_url))) {
            helper.setGone(R.id.qul_img_del, true);
        } else {
            helper.setGone(R.id.qul_img_del, false);
        }

        // 图片点击
        helper.getView(R.id.qul_img_img).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // In edit mode any tap, even on a filled cell, opens the picker to replace the
                // image. Outside edit mode only a cell with a url opens the enlarged view, and
                // empty cells ignore the tap.
                if (item.isEdit) {
                    stateImg(helper, item);
                } else if (!TextUtils.isEmpty(item.url)) {
                    // 查看大图
                    ImageFdPop pop = new ImageFdPop(getContext(), item.url);
                    pop.show();
                }

            }
        });
        // 删除
        helper.getView(R.id.qul_img_del).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                if (item.isEdit) {
                    // Clearing url turns the cell back into an empty slot. The rebind then hides
                    // the delete button unless bd_url is still set.
                    item.url = "";
                    notifyItemChanged(helper.getLayoutPosition(), false);
                }

            }
        });

    }


    // 相册选择权限判断
    public void stateImg(BaseViewHolder helper, PictureItem item) {

        // Only READ_EXTERNAL_STORAGE is checked here and requested in iniPermission.
        String[] base = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

        // When the permission is missing, the system request starts only from the popup's click.
        // When it is already granted, iniPermission still goes through PermissionsUtil before
        // reaching choiceImg.
        if (!Tools.isPermissions(getContext(), base)) {

            XXPopup dia = new XXPopup(
                    getContext(),
                    "为了上传您的资质信息\n我们需要申请您设备存储权限",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 去获取权限
                            iniPermission(helper, item);
                        }
                    });
            dia.show();

        } else {
            // 有权限就直接获取
            iniPermission(helper, item);
        }
    }


    private void iniPermission(BaseViewHolder helper, PictureItem item) {
        // A grant opens the picker; a denial only shows a toast and leaves the item untouched.
        PermissionsUtil.requestPermission(getContext(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                // 选择
                choiceImg(helper, item);
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                ToastUtils.show("缺少相册权限");
            }

        }, Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    // 打开选择图片
    public void choiceImg(BaseViewHolder helper, PictureItem item) {

        // The picker is set to exactly one image (min and max both 1), with no camera entry,
        // portrait only and three thumbnails per row.
        PictureSelector.create(getContext())
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 竖屏
                .setMaxSelectNum(1)// 最大图片选择数量
                .setMinSelectNum(1)// 最小选择数量
                .setImageSpanCount(3)// 每行显示个数
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // Files below the ignoreBy threshold of 100 are passed through
                        // uncompressed. Each result is reported back to the picker keyed by its
                        // source.
                        Luban.with(context).load(source).ignoreBy(100)
                                .setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(String source, File compressFile) {
                                        if (call != null) {
                                            call.onCallback(source, compressFile.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void onError(String source, Throwable e) {
                                        if (call != null) {
                                            // A failed compression reports null for that source
                                            // instead of a compressed path.
                                            call.onCallback(source, null);
                                        }
                                    }
                                }).launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // 给压缩路径赋值
                        item.bd_url = result.get(0).getAvailablePath();
                        // 换成当前路径,进行模拟转圈
                        notifyItemChanged(helper.getLayoutPosition(), false);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Sends the file at bd_url as the multipart field "image[]" with a type of 4, and stores the
     * first returned address in url.
     */
    private void getImgUel(BaseViewHolder helper, PictureItem item) {
        HttpParams params = new HttpParams();
        params.put("type", String.valueOf(4));
        params.put("image[]", new File(item.bd_url));

        // 上传图片
        OKHttp.post(params, "https://www.shop.example/api/common/uploadPicture",
                new StringCallBack<HttpRoot<List<String>>>(MyApp.getInstance()) {
                    @Override
                    public void onSuccess(Response<HttpRoot<List<String>>> response) {
                        // A missing or empty content list leaves url unchanged, so the cell keeps
                        // whatever image it had.
                        if (!ListUtils.isEmpty(response.body().content)) {
                            item.url = response.body().content.get(0);
                        }

                    }

                    @Override
                    public void onError(Response<HttpRoot<List<String>>> response) {
                        // Only shows the exception message; url is not touched.
                        ToastUtils.show(response.getException().getMessage());

                    }

                    @Override
                    public void onFinish() {
                        // 停止动画
                        item.bd_url = "";
                        notifyItemChanged(getData().indexOf(item), false);
                    }
                });
    }

}
