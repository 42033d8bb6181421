/*
 * 资质上传 (/nativeApp/qualificationToUpload): loads the user's qualification data (QualBean) and
 * shows the expired / soon-expiring notices, the identity pictures (QualUserAdapter: legal person,
 * plus the agent's when authType is 2) and the certificate rows of the user's business type
 * (QualItemAdapter). When submitButton is true every slot is editable: QualImgAdapter picks and
 * uploads the pictures in place, and the submit button (text expireStatusName) checks the required
 * types and posts a QualPost of all uploaded urls.
 */
package com.brivivan.tr.main.page_min.qual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.lzy.okgo.model.Response;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.base.xxbase.http.OKHttp;
import com.brivivan.tr.base.xxbase.http.XHttpUrl;
import com.brivivan.tr.base.xxbase.http.bean.HttpRoot;
import com.brivivan.tr.base.xxbase.http.call.JSONTools;
import com.brivivan.tr.base.xxbase.http.call.StringCallBack;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.main.page_min.qual.adapter.QualItemAdapter;
import com.brivivan.tr.main.page_min.qual.adapter.QualUserAdapter;
import com.brivivan.tr.main.page_min.qual.bean.AuthenticationBean;
import com.brivivan.tr.main.page_min.qual.bean.PictureItem;
import com.brivivan.tr.main.page_min.qual.bean.PostQualBean;
import com.brivivan.tr.main.page_min.qual.bean.QualBean;
import com.brivivan.tr.main.page_min.qual.bean.QualItemBean;
import com.brivivan.tr.main.page_min.qual.bean.QualMsg;
import com.brivivan.tr.main.page_min.qual.bean.QualPost;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class QualAddActivity extends BaseXActivity {
    private TextView qual_add_msg;
    private TextView qual_add_ok;
    private RecyclerView qual_add_user;
    private RecyclerView qual_add_re;
    /**
     * Set by setData after a successful load; submit returns early while it is null and reads its
     * authentication for the applicant part of the post.
     */
    private QualBean qualBean;
    /**
     * Identity rows in a fixed order: legal head, legal back, then, for authType 2 only, agent
     * head, agent back and the entrust letter. submit reads them back by these indexes, so the
     * order here and in submit must match.
     */
    private List<QualItemBean> userRows = new ArrayList<>();
    /**
     * The certificate rows of the chosen business type; these are the same QualItemBean objects
     * the adapter edits, so submit sees the pictures uploaded in place.
     */
    private List<QualItemBean> itemRows = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, QualAddActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("资质上传");
    }

    @Override
    protected void initView() {
        super.initView();
        qual_add_msg = findViewById(R.id.qual_add_msg);
        qual_add_ok = findViewById(R.id.qual_add_ok);
        qual_add_user = findViewById(R.id.qual_add_user);
        qual_add_re = findViewById(R.id.qual_add_re);
        qual_add_user.setLayoutManager(new LinearLayoutManager(this));
        qual_add_re.setLayoutManager(new LinearLayoutManager(this));
        qual_add_user.setNestedScrollingEnabled(false);
        qual_add_re.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        qual_add_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        CommonApi.buildUserQualifyApi().submit(new RequestBack<ResponseData<QualBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<QualBean> data) {
                hideLoadingView();
                // A 200 code with null content is treated like an error and shows the server
                // message; setData then never runs, qualBean stays null and submit does nothing.
                if (data.getCode() == 200 && data.getContent() != null) {
                    setData(data.getContent());
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                ToastUtils.show("获取资质信息失败,请检查网络");
            }
        });
    }

    private void setData(QualBean bean) {
        qualBean = bean;
        // submitButton controls both whether every row can be edited and whether the submit button
        // is shown.
        boolean edit = bean.submitButton;
        StringBuilder msg = new StringBuilder();
        addMsg(msg, bean.expire, "已过期");
        addMsg(msg, bean.expireWill, "即将过期");
        // Each notice line ends in "\n", so trim drops only the last one. For example, an expired
        // A without licenceTime and a soon-expiring B with time T give "A已过期\nB即将过期(T)".
        qual_add_msg.setText(msg.toString().trim());
        qual_add_msg.setVisibility(msg.length() > 0 ? View.VISIBLE : View.GONE);

        AuthenticationBean auth = bean.authentication;
        if (auth != null) {
            userRows.add(userRow("法人身份证头像面", auth.authLegalHeadFile, edit));
            userRows.add(userRow("法人身份证国徽面", auth.authLegalBackFile, edit));
            // Only authType 2 adds the three agent rows, giving five rows instead of two; submit
            // tells the two cases apart by that size.
            if (auth.authType == 2) {
                userRows.add(userRow("代理人身份证头像面", auth.authAgentHeadFile, edit));
                userRows.add(userRow("代理人身份证国徽面", auth.authAgentBackFile, edit));
                userRows.add(userRow("授权委托书", auth.authAgentEntrustFile, edit));
            }
        }
        // Picks the certificate list by type name; any other or null type falls back to the
        // pharmacy list, and a null list leaves the certificate section empty.
        List<QualItemBean> list = "连锁公司".equals(bean.type) ? bean.chain
                : "商业公司".equals(bean.type) ? bean.business
                : "诊所".equals(bean.type) ? bean.clinic : bean.pharmacy;
        if (list != null) {
            for (QualItemBean item : list) {
                item.setEdit(edit);
                itemRows.add(item);
            }
        }
        qual_add_user.setAdapter(new QualUserAdapter(userRows));
        qual_add_re.setAdapter(new QualItemAdapter(itemRows));
        // The button shows the server's text when given, else 提交; after loading it is visible only
        // in edit mode.
        qual_add_ok.setText(TextUtils.isEmpty(bean.expireStatusName) ? "提交" : bean.expireStatusName);
        qual_add_ok.setVisibility(edit ? View.VISIBLE : View.GONE);
    }

    /**
     * Appends one line per entry: the name, the state word, and the licence time in parentheses
     * when it is present.
     */
    private void addMsg(StringBuilder msg, List<QualMsg> list, String state) {
        if (ListUtils.isEmpty(list)) return;
        for (QualMsg m : list) {
            msg.append(m.name).append(state).append(TextUtils.isEmpty(m.licenceTime) ? "" : "(" + m.licenceTime + ")").append("\n");
        }
    }

    /**
     * Wraps one identity document as a single-picture row shaped like a certificate row; the
     * picture list is the AuthenticationBean's own list, assigned rather than copied, so uploads
     * into the row change it.
     */
    private QualItemBean userRow(String name, List<PictureItem> pictures, boolean edit) {
        QualItemBean row = new QualItemBean();
        row.qualifyTypeName = name;
        row.number = 1;
        row.qualifyPicture = pictures;
        row.setEdit(edit);
        return row;
    }

    // 第一张已上传图片的地址, 没有则为 ""
    private String url(QualItemBean row) {
        if (row.qualifyPicture != null) {
            for (PictureItem item : row.qualifyPicture) {
                // Null or empty urls are skipped, so a row whose first slot is empty but whose
                // second is filled yields the second url.
                if (!TextUtils.isEmpty(item.url)) return item.url;
            }
        }
        return "";
    }

    private void submit() {
        // Returns without doing anything before the qualification data has loaded.
        if (qualBean == null) return;
        QualPost post = new QualPost();
        post.certificates = new ArrayList<>();
        for (QualItemBean row : itemRows) {
            // The first required type (qualifyTypeMust 1) with no uploaded url stops the whole
            // submit and is named in the toast; optional rows left empty are simply skipped.
            if (row.qualifyTypeMust == 1 && TextUtils.isEmpty(url(row))) {
                ToastUtils.show("请上传" + row.qualifyTypeName);
                return;
            }
            if (row.qualifyPicture == null) continue;
            for (PictureItem item : row.qualifyPicture) {
                if (!TextUtils.isEmpty(item.url)) {
                    // Every non-empty picture becomes its own entry tagged with the row's
                    // qualifyTypeId, so a row with two uploads adds two certificates.
                    post.certificates.add(new PostQualBean.ImgInfo(row.qualifyTypeId, item.url));
                }
            }
        }
        AuthenticationBean auth = qualBean.authentication;
        if (auth != null) {
            post.userType = auth.userType;
            PostQualBean.ApplyInfo info = new PostQualBean.ApplyInfo();
            info.type = auth.authType;
            // Identity files are sent as single urls, the first uploaded one per row or "" when
            // none; unlike certificates, they are not checked for being required here.
            info.legalHeadFile = url(userRows.get(0));
            info.legalBackFile = url(userRows.get(1));
            // More than two rows means the authType 2 layout from setData, which always adds
            // exactly five, so indexes 2 to 4 exist.
            if (userRows.size() > 2) {
                info.agentHeadFile = url(userRows.get(2));
                info.agentBackFile = url(userRows.get(3));
                info.agentEntrustFile = url(userRows.get(4));
            }
            post.applicantInformation = info;
        }
        showLoadingView();
        // The body is the JSON of QualPost; onFinish hides the loading view that was shown just
        // before.
        OKHttp.post(JSONTools.toJSON(post), XHttpUrl.submitQualification, new StringCallBack<HttpRoot<Object>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<Object>> response) {
                ToastUtils.show("提交成功");
                finish();
            }

            @Override
            public void onError(Response<HttpRoot<Object>> response) {
                // On error the exception message is shown and the screen stays open with the
                // chosen pictures, so the user can submit again.
                ToastUtils.show(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qual_add;
    }
}
