/*
 * Collects and submits the first step of an account-opening application. The activity builds one
 * BannkRegisterPost, refills it and the form from the server on every resume, and lets the user
 * switch between two account types that show different field groups. Text fields are read only
 * when the next button is pressed. Picker choices and uploaded image URLs are written straight
 * into the shared post object as soon as they happen. Region, industry and depositor-type lists
 * are fetched on demand for option pickers, and a successful submission opens
 * BohaiRegister2Activity.
 */
package com.brivivan.tr.main.page_min.bohai.zboh_register;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.brivivan.tr.R;
import com.brivivan.tr.app.MyApp;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.base.xxbase.XXPopup;
import com.brivivan.tr.base.xxbase.http.OKHttp;
import com.brivivan.tr.base.xxbase.http.bean.HttpRoot;
import com.brivivan.tr.base.xxbase.http.call.StringCallBack;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.main.page_min.bohai.bean.BannkCity;
import com.brivivan.tr.main.page_min.bohai.bean.BannkGetInfo;
import com.brivivan.tr.main.page_min.bohai.bean.BannkRegisterPost;
import com.brivivan.tr.main.page_min.bohai.bean.BannkState;
import com.brivivan.tr.main.page_min.bohai.bean.BannkValue;
import com.brivivan.tr.tools.GlideEngine;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.ToastUtils;
import com.brivivan.tr.tools.Tools;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import razerdp.util.KeyboardUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * 渤海银行-注册1页面
 */
public class BohaiRegister1Activity extends BaseXActivity {


    /**
     * Starts the screen with no extras; all prefilled data comes from the server call in getData,
     * not from the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BohaiRegister1Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bohai_register;
    }

    @Override
    protected void initCreate(Bundle bundle) {
        super.initCreate(bundle);
        setTitleText("开户申请");
    }

    /**
     * Binds every view, then sets the defaults: first radio button checked, a fresh post with
     * acctType 2, the corporate-card group visible, and the long-term expiry box unticked with an
     * empty, clickable expiry field.
     */
    @Override
    protected void initView() {
        super.initView();
        bh_dg_lyout = findViewById(R.id.bh_dg_lyout);
        bh_ds_lyout = findViewById(R.id.bh_ds_lyout);
        bhgs_yxrq_cq = findViewById(R.id.bhgs_yxrq_cq);
        bhgs_yxrq = findViewById(R.id.bhgs_yxrq);
        bhgs_fzrq = findViewById(R.id.bhgs_fzrq);
        bhgs_clrq = findViewById(R.id.bhgs_clrq);
        bhgs_ssq = findViewById(R.id.bhgs_ssq);
        bhgs_hyfl = findViewById(R.id.bhgs_hyfl);
        bhgs_ckr = findViewById(R.id.bhgs_ckr);
        bhgs_jyfw = findViewById(R.id.bhgs_jyfw);
        bhgs_zcje = findViewById(R.id.bhgs_zcje);
        bhgs_frsfz = findViewById(R.id.bhgs_frsfz);

        bh_qymc = findViewById(R.id.bh_qymc);
        bh_qyfr = findViewById(R.id.bh_qyfr);
        bh_jydz = findViewById(R.id.bh_jydz);
        bh_sfz = findViewById(R.id.bh_sfz);
        bh_xym = findViewById(R.id.bh_xym);

        bh_img_yyzz = findViewById(R.id.bh_img_yyzz);
        bh_img_sfz1 = findViewById(R.id.bh_img_sfz1);
        bh_img_sfz2 = findViewById(R.id.bh_img_sfz2);

        bh_ok = findViewById(R.id.bh_ok);


        bh_redio = findViewById(R.id.bh_redio);
        // Checking the first button makes the default selection agree with the acctType 2 assigned
        // just below.
        bh_redio.check(findViewById(R.id.bh_redio_but1).getId());

        // post is the single object that every picker, upload and field read writes into;
        // replacing it anywhere would drop picked regions, codes and image URLs gathered so far.
        post = new BannkRegisterPost();
        post.acctType = 2;

        // Brings the field-group visibility and the long-term toggle in line with the defaults, so
        // the screen matches post before any server data arrives.
        stateAcct(post.acctType);
        isYxqCq = false;
        stateCqyx(isYxqCq);
    }

    @Override
    protected void initListener() {
        super.initListener();
        bh_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                reg_next();
            }
        });

        // Maps the checked button's label to an account type: a label containing 企业对公卡 gives 2,
        // one containing 企业对私卡 gives 4, and a label matching neither leaves post.acctType
        // unchanged. The two checks are separate ifs, so a label containing both texts would end
        // as 4.
        bh_redio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton radioButton = findViewById(radioGroup.getCheckedRadioButtonId());
                if (radioButton.getText().toString().contains("企业对公卡")) {
                    post.acctType = 2;
                    stateAcct(post.acctType);
                }
                if (radioButton.getText().toString().contains("企业对私卡")) {
                    post.acctType = 4;
                    stateAcct(post.acctType);
                }
            }
        });

        bhgs_yxrq_cq.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Flips the long-term flag. stateCqyx then either fills the expiry field with the
                // sentinel date and locks it, or clears and unlocks it, so unticking always erases
                // whatever date was there.
                isYxqCq = !isYxqCq;
                stateCqyx(isYxqCq);
            }
        });
        // The three date fields share stateTime, which writes the chosen day straight into the
        // tapped TextView. Nothing is stored in post until reg_next reads these texts.
        bhgs_yxrq.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                stateTime(bhgs_yxrq);
            }
        });
        bhgs_fzrq.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                stateTime(bhgs_fzrq);
            }
        });
        bhgs_clrq.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                stateTime(bhgs_clrq);
            }
        });
        // The region, industry and depositor-type fields fetch their list from the server on every
        // tap, with no caching. Each list then opens a picker that writes codes and names into
        // post.
        bhgs_ssq.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                getSHQHttp(bhgs_ssq);
            }
        });
        bhgs_hyfl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                getGmHttp(bhgs_hyfl);
            }
        });
        bhgs_ckr.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                getCkrHttp(bhgs_ckr);
            }
        });


        // The integers 1, 2 and 3 choose which slot getImgUel fills with the uploaded URL: the
        // licence, the ID front or the ID back.
        bh_img_yyzz.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                stateImg(1);
            }
        });
        bh_img_sfz1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                stateImg(2);
            }
        });
        bh_img_sfz2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                stateImg(3);
            }
        });
    }

    /**
     * Reloading on every resume refills the form from saved server data, for example after coming
     * back from the second step. Non-empty server values overwrite whatever is currently typed in
     * those fields.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * 下一步
     */
    private void reg_next() {
        // Validates in a fixed order and stops at the first problem with a toast: first the five
        // common text fields, then the three image URLs already in post, then the type-specific
        // fields. Common values are copied into post only once the image checks pass, and
        // type-specific values only after their own checks. A failure in the type-specific part
        // can therefore leave post with the common values updated. getHttp runs only when every
        // check passes.
        String qymc = bh_qymc.getText().toString().trim();
        String qyfr = bh_qyfr.getText().toString().trim();
        String jydz = bh_jydz.getText().toString().trim();
        String sfz = bh_sfz.getText().toString().trim();
        String xym = bh_xym.getText().toString().trim();
        if (TextUtils.isEmpty(qymc)) {
            ToastUtils.show("请输入企业名称");
            return;
        }
        if (TextUtils.isEmpty(qyfr)) {
            ToastUtils.show("请输入企业法人/负责人姓名");
            return;
        }
        if (TextUtils.isEmpty(jydz)) {
            ToastUtils.show("请输入企业实际经营地址");
            return;
        }
        if (TextUtils.isEmpty(sfz)) {
            ToastUtils.show("请输入企业法人/负责人身份证号");
            return;
        }
        if (TextUtils.isEmpty(xym)) {
            ToastUtils.show("请输入企业统一社会信用代码");
            return;
        }

        if (TextUtils.isEmpty(post.license)) {
            ToastUtils.show("请上传营业执照");
            return;
        }
        if (TextUtils.isEmpty(post.front)) {
            ToastUtils.show("请上传身份证");
            return;
        }
        if (TextUtils.isEmpty(post.back)) {
            ToastUtils.show("请上传身份证");
            return;
        }

        post.enterpriseName = qymc;
        post.acctName = qyfr;
        post.address = jydz;
        post.certNo = sfz;
        post.licenseCode = xym;

        // Type 4 needs only the legal representative's ID address. The corporate-only fields are
        // neither checked nor copied, so values already in post from getData stay there and are
        // sent along.
        if (post.acctType == 4) {
            String frsfzdz = bhgs_frsfz.getText().toString().trim();
            if (TextUtils.isEmpty(frsfzdz)) {
                ToastUtils.show("请输入法人身份证地址");
                return;
            }
            post.idCardAddress = frsfzdz;
        }

        // For type 2 the expiry text may be the sentinel date set by the long-term toggle, and it
        // is sent as is in expiryDt. The region, industry and depositor checks look at post rather
        // than the TextViews, because the pickers store codes there while the views show only
        // names.
        if (post.acctType == 2) {
            String jyfw = bhgs_jyfw.getText().toString().trim();
            String zcje = bhgs_zcje.getText().toString().trim();
            String yxrq = bhgs_yxrq.getText().toString().trim();
            String fzrq = bhgs_fzrq.getText().toString().trim();
            String clrq = bhgs_clrq.getText().toString().trim();

            if (TextUtils.isEmpty(jyfw)) {
                ToastUtils.show("请输入经营范围");
                return;
            }
            if (TextUtils.isEmpty(zcje)) {
                ToastUtils.show("请输入注册资金");
                return;
            }
            if (TextUtils.isEmpty(yxrq)) {
                ToastUtils.show("请选择有效期");
                return;
            }
            if (TextUtils.isEmpty(fzrq)) {
                ToastUtils.show("请选择发证日期");
                return;
            }
            if (TextUtils.isEmpty(clrq)) {
                ToastUtils.show("请选择成立日期");
                return;
            }

            if (TextUtils.isEmpty(post.province)) {
                ToastUtils.show("请选择省市区");
                return;
            }
            if (TextUtils.isEmpty(post.industryTpCd)) {
                ToastUtils.show("请选择国民经济行业分类");
                return;
            }
            if (TextUtils.isEmpty(post.depositPeoCla)) {
                ToastUtils.show("请选择存款人类型");
                return;
            }

            post.businessScope = jyfw;
            post.establishedDt = clrq;
            post.certificationDt = fzrq;
            post.expiryDt = yxrq;
            post.regMoney = zcje;

        }
        getHttp();
    }

    /**
     * Any value other than 2 shows the private-card group, so type 4 and any unexpected type look
     * the same.
     */
    private void stateAcct(int zhlx) {
        if (zhlx == 2) {
            //企业对公卡
            bh_dg_lyout.setVisibility(View.VISIBLE);
            bh_ds_lyout.setVisibility(View.GONE);
        } else {
            bh_dg_lyout.setVisibility(View.GONE);
            bh_ds_lyout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The ImageView acts as a checkbox through its drawable. When ticked, the expiry field is made
     * non-clickable so the date picker cannot replace the sentinel date. When unticked, the text
     * is cleared, so reg_next will ask for a fresh date.
     */
    private void stateCqyx(boolean iscq) {
        if (iscq) {
            bhgs_yxrq_cq.setImageResource(R.drawable.radio_check);
            bhgs_yxrq.setClickable(false);
            bhgs_yxrq.setText("9999-12-31");
        } else {
            bhgs_yxrq_cq.setImageResource(R.drawable.radio_check_no);
            bhgs_yxrq.setClickable(true);
            bhgs_yxrq.setText("");
        }
    }

    /**
     * Closes the keyboard so it does not cover the picker, then shows the loader. On a 200 code
     * the nested region list goes to ssqPicker; any other code shows the server message. On a
     * transport failure the loader is hidden with no message.
     */
    private void getSHQHttp(TextView tv) {
        KeyboardUtils.close(this);
        showLoadingView();
        CommonApi.bannkBrcAddress().submit(new RequestBack<ResponseData<List<BannkCity>>>() {
            @Override
            public void onSuccess(ResponseData<List<BannkCity>> responseData) {
                hideLoadingView();
                if (responseData.getCode() == 200) {
                    List<BannkCity> bannkBrcs = responseData.getContent();
                    ssqPicker(bannkBrcs, tv);
                } else {
                    ToastUtils.show(responseData.getMessage());
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }


    /**
     * Same request pattern as getSHQHttp, but for the industry list. The list goes to gmPicker,
     * which stores the value and name in industryTpCd and industryTpCdName.
     */
    private void getGmHttp(TextView tv) {
        KeyboardUtils.close(this);
        showLoadingView();
        CommonApi.bannkIndustryTpCd().submit(new RequestBack<ResponseData<List<BannkValue>>>() {
            @Override
            public void onSuccess(ResponseData<List<BannkValue>> responseData) {
                hideLoadingView();
                if (responseData.getCode() == 200) {
                    List<BannkValue> bannkValues = responseData.getContent();
                    gmPicker(bannkValues, tv);
                } else {
                    ToastUtils.show(responseData.getMessage());
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }


    /**
     * Same request pattern for the depositor-type list. The list goes to ckrPicker, which stores
     * the value and name in depositPeoCla and depositPeoClaName.
     */
    private void getCkrHttp(TextView tv) {
        KeyboardUtils.close(this);
        showLoadingView();
        CommonApi.bannkDepositPeoCla().submit(new RequestBack<ResponseData<List<BannkValue>>>() {
            @Override
            public void onSuccess(ResponseData<List<BannkValue>> responseData) {
                hideLoadingView();
                if (responseData.getCode() == 200) {
                    List<BannkValue> bannkValues = responseData.getContent();
                    ckrPicker(bannkValues, tv);
                } else {
                    ToastUtils.show(responseData.getMessage());
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }


    /**
     * Sends the whole post as built by reg_next, and only a 200 code moves on to the second step.
     * This screen is not finished, so going back returns here and onResume runs getData again.
     */
    private void getHttp() {
        showLoadingView();
        CommonApi.bannkBasis(post).submit(new RequestBack<ResponseData<BannkState>>() {
            @Override
            public void onSuccess(ResponseData<BannkState> responseData) {
                hideLoadingView();
                if (responseData.getCode() == 200) {
                    BohaiRegister2Activity.start(BohaiRegister1Activity.this);
                } else {
                    ToastUtils.show(responseData.getMessage());
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }


    /**
     * The two field groups that stateAcct toggles: corporate-card fields and private-card fields.
     */
    private LinearLayout bh_dg_lyout;
    private LinearLayout bh_ds_lyout;

    /**
     * The ImageView is the long-term expiry toggle. The three date TextViews are filled by
     * stateTime and the next three by option pickers.
     */
    private ImageView bhgs_yxrq_cq;
    private TextView bhgs_yxrq;
    private TextView bhgs_fzrq;
    private TextView bhgs_clrq;
    private TextView bhgs_ssq;
    private TextView bhgs_hyfl;
    private TextView bhgs_ckr;
    private EditText bhgs_jyfw;
    private EditText bhgs_zcje;
    private EditText bhgs_frsfz;

    private RadioGroup bh_redio;
    private EditText bh_qymc;
    private EditText bh_qyfr;
    private EditText bh_jydz;
    private EditText bh_sfz;
    private EditText bh_xym;

    private TextView bh_ok;

    private ImageView bh_img_yyzz;
    private ImageView bh_img_sfz1;
    private ImageView bh_img_sfz2;


    /**
     * Mirrors the long-term toggle; true means the expiry text holds 9999-12-31 and the field is
     * locked.
     */
    private boolean isYxqCq;

    /**
     * Request body shared by every handler; created in initView, filled by pickers, uploads and
     * reg_next, and sent by getHttp.
     */
    private BannkRegisterPost post;


    /**
     * Prefills the form and post from previously saved data. Each value is applied only when
     * non-empty, so blanks from the server do not wipe what is already shown. A non-200 response
     * changes nothing.
     */
    private void getData() {
        showLoadingView();
        CommonApi.basisInfo().submit(new RequestBack<ResponseData<BannkGetInfo>>() {
            @Override
            public void onSuccess(ResponseData<BannkGetInfo> responseData) {
                hideLoadingView();
                if (responseData.getCode() == 200) {
                    BannkGetInfo info = responseData.getContent();
                    if (!TextUtils.isEmpty(info.enterpriseName)) {
                        bh_qymc.setText(info.enterpriseName);
                    }
                    if (!TextUtils.isEmpty(info.acctName)) {
                        bh_qyfr.setText(info.acctName);
                    }
                    if (!TextUtils.isEmpty(info.address)) {
                        bh_jydz.setText(info.address);
                    }
                    if (!TextUtils.isEmpty(info.certNo)) {
                        bh_sfz.setText(info.certNo);
                    }
                    if (!TextUtils.isEmpty(info.licenseCode)) {
                        bh_xym.setText(info.licenseCode);
                    }
                    // Checking the radio button fires the change listener, which sets the same
                    // acctType and calls stateAcct, so the visible group follows the saved type.
                    // post.acctType is also assigned directly here.
                    if (info.acctType == 2) {
                        bh_redio.check(findViewById(R.id.bh_redio_but1).getId());
                        post.acctType = info.acctType;
                        if (!TextUtils.isEmpty(info.businessScope)) {
                            bhgs_jyfw.setText(info.businessScope);
                        }
                        if (!TextUtils.isEmpty(info.certificationDt)) {
                            bhgs_fzrq.setText(info.certificationDt);
                        }
                        if (!TextUtils.isEmpty(info.expiryDt)) {
                            bhgs_yxrq.setText(info.expiryDt);
                            // Recognising the sentinel restores the ticked toggle, and stateCqyx
                            // rewrites the same text and locks the field. Any other date leaves
                            // isYxqCq as it was.
                            if (info.expiryDt.equals("9999-12-31")) {
                                isYxqCq = true;
                                stateCqyx(isYxqCq);
                            }
                        }
                        if (!TextUtils.isEmpty(info.establishedDt)) {
                            bhgs_clrq.setText(info.establishedDt);
                        }
                        if (!TextUtils.isEmpty(info.regMoney)) {
                            bhgs_zcje.setText(info.regMoney);
                        }
                        if (!TextUtils.isEmpty(info.industryTpCd) && !TextUtils.isEmpty(info.industryTpCdName)) {
                            bhgs_hyfl.setText(info.industryTpCdName);
                            post.industryTpCd = info.industryTpCd;
                            post.industryTpCdName = info.industryTpCdName;
                        }
                        if (!TextUtils.isEmpty(info.depositPeoCla) && !TextUtils.isEmpty(info.depositPeoClaName)) {
                            bhgs_ckr.setText(info.depositPeoClaName);
                            post.depositPeoCla = info.depositPeoCla;
                            post.depositPeoClaName = info.depositPeoClaName;
                        }
                        // The region goes into post as well as into the view, because reg_next
                        // checks post.province. The label joins province, city and district names
                        // with single spaces, the same format ssqPicker builds.
                        if (!TextUtils.isEmpty(info.province) && !TextUtils.isEmpty(info.provinceName)) {
                            post.province = info.province;
                            post.provinceName = info.provinceName;
                            post.city = info.city;
                            post.cityName = info.cityName;
                            post.area = info.area;
                            post.areaName = info.areaName;
                            bhgs_ssq.setText(post.provinceName + " " + post.cityName + " " + post.areaName);
                        }
                    }

                    // For type 4 only the ID address is restored; info.IdCard fills bhgs_frsfz.
                    if (info.acctType == 4) {
                        bh_redio.check(findViewById(R.id.bh_redio_but2).getId());
                        post.acctType = info.acctType;

                        if (!TextUtils.isEmpty(info.IdCard)) {
                            bhgs_frsfz.setText(info.IdCard);
                        }
                    }

                    // Each image is shown from its server URL and the same URL is stored in post,
                    // so reg_next's image checks pass without uploading again.
                    if (!TextUtils.isEmpty(info.license)) {
                        ImgDown.load(bh_img_yyzz, info.license);
                        post.license = info.license;
                    }
                    if (!TextUtils.isEmpty(info.front)) {
                        ImgDown.load(bh_img_sfz1, info.front);
                        post.front = info.front;
                    }
                    if (!TextUtils.isEmpty(info.back)) {
                        ImgDown.load(bh_img_sfz2, info.back);
                        post.back = info.back;
                    }

                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }

    /**
     * Opens the picker at the current day, with only the year, month and day columns enabled and
     * no wrap-around scrolling. The listener formats the chosen date as a zero-padded yyyy-MM-dd
     * string and writes it into whichever TextView was passed in.
     */
    private void stateTime(final TextView timeTv) {
        KeyboardUtils.close(this);
        Calendar selectedDate = Calendar.getInstance();
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String time = sdf.format(date);
                timeTv.setText(time);
            }
        })
                .setDate(selectedDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isCyclic(false)
                .build();
        pvTime.show();
    }


    /**
     * When storage read permission is missing, a popup first explains why it is needed and
     * iniPermission runs only after the user confirms. Otherwise iniPermission runs at once; it
     * still calls requestPermission, which reports granted.
     */
    public void stateImg(int type) {
        if (!Tools.isPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            new XXPopup(this, "即将使用相册\n需要使用存储权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iniPermission(type);
                }
            }).show();
        } else {
            iniPermission(type);
        }
    }

    /**
     * On grant, the gallery opens for the same slot. On denial, a toast ends the flow and the slot
     * in post keeps its previous URL.
     */
    private void iniPermission(int type) {
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {
                choiceImg(type);
            }

            @Override
            public void permissionDenied(String[] permission) {
                ToastUtils.show("缺少相册权限");
            }

        }, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Opens the gallery for exactly one image, with no camera tile. Each picked file passes
     * through the compress engine before onResult receives it and uploads its available path.
     */
    public void choiceImg(int type) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // Luban compresses the selected URIs and reports each result through call.
                        // On error it reports a null path for that source.
                        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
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
                                    call.onCallback(source, null);
                                }
                            }
                        }).launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Index 0 is the only entry because both the minimum and maximum selection
                        // counts are 1.
                        LocalMedia media = result.get(0);
                        String imgUrl = media.getAvailablePath();
                        getImgUel(type, imgUrl);
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.show("取消选择");
                    }
                });
    }

    /**
     * Uploads the image as a multipart form with a type field and the file under image[]. On a 200
     * code with a non-empty list, the first URL goes into the slot chosen by type and is shown in
     * its ImageView; any other type value changes nothing. A failure or empty list keeps the
     * previous URL in post, so an earlier upload still counts for reg_next.
     */
    private void getImgUel(int type, String imgUrl) {
        showLoadingView();
        HttpParams params = new HttpParams();
        params.put("type", String.valueOf(4));//上传文件类型
        params.put("image[]", new File(imgUrl)); //附件
        OKHttp.post(params, "https://www.shop.example/api/common/uploadPicture", new StringCallBack<HttpRoot<List<String>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<String>>> response) {
                if (response.body().code == 200 && !ListUtils.isEmpty(response.body().content)) {
                    switch (type) {
                        case 1:
                            post.license = response.body().content.get(0);
                            ImgDown.load(bh_img_yyzz, post.license);
                            break;
                        case 2:
                            post.front = response.body().content.get(0);
                            ImgDown.load(bh_img_sfz1, post.front);
                            break;
                        case 3:
                            post.back = response.body().content.get(0);
                            ImgDown.load(bh_img_sfz2, post.back);
                            break;
                    }
                } else {
                    ToastUtils.show(response.body().message);
                }
            }

            @Override
            public void onError(Response<HttpRoot<List<String>>> response) {
                // onError shows the exception message. onFinish hides the loader after either
                // outcome, so neither branch needs to.
                ToastUtils.show(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });
    }


    /**
     * Turns the nested province, city and district tree into the three parallel lists the picker
     * needs, plus matching lists of BannkCity objects. Names and objects are filled in the same
     * loops, so indices line up. For example, selection (i, j, k) means options1Items.get(i),
     * options2Items.get(i).get(j) and options3Items.get(i).get(j).get(k).
     */
    private void ssqPicker(List<BannkCity> bannkBrcs, final TextView mOptionsTv) {
        final List<BannkCity> options1Items = new ArrayList<>();
        final List<List<BannkCity>> options2Items = new ArrayList<>();
        final List<List<List<BannkCity>>> options3Items = new ArrayList<>();//该集合存放的为省市区BannkCity的实体类

        final List<String> options1 = new ArrayList<>();//存放省份
        final List<List<String>> options2 = new ArrayList<>();
        final List<List<List<String>>> options3 = new ArrayList<>();


        for (BannkCity province : bannkBrcs) {//添加省

            options1Items.add(province);
            options1.add(province.name);
            final List<BannkCity> options2Items_m = new ArrayList<>();
            final List<List<BannkCity>> options3Items_m = new ArrayList<>();

            final List<String> options2_m = new ArrayList<>();
            final List<List<String>> options3_m = new ArrayList<>();
            // A city with no districts still adds an empty inner list. This keeps that city's
            // index aligned with the third column.
            for (BannkCity city : province.children) {//添加市
                options2Items_m.add(city);
                options2_m.add(city.name);
                final List<BannkCity> options3Items_m1 = new ArrayList<>();

                final List<String> options3_m1 = new ArrayList<>();
                for (BannkCity area : city.children) {//添加区
                    options3Items_m1.add(area);
                    options3_m1.add(area.name);
                }
                options3Items_m.add(options3Items_m1);
                options3_m.add(options3_m1);
            }
            options2Items.add(options2Items_m);
            options2.add(options2_m);
            options3Items.add(options3Items_m);
            options3.add(options3_m);

        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                // A city without districts has an empty third column; its district is left blank.
                List<BannkCity> areas = options3Items.get(options1).get(options2);
                String tx = options1Items.get(options1).name
                        + " "
                        + options2Items.get(options1).get(options2).name
                        + " "
                        + (areas.isEmpty() ? "" : areas.get(options3).name);
                // Codes and names for all three levels go into post. reg_next checks only
                // post.province, and getHttp sends all six values.
                post.province = options1Items.get(options1).code;
                post.provinceName = options1Items.get(options1).name;
                post.city = options2Items.get(options1).get(options2).code;
                post.cityName = options2Items.get(options1).get(options2).name;
                post.area = areas.isEmpty() ? "" : areas.get(options3).code;
                post.areaName = areas.isEmpty() ? "" : areas.get(options3).name;
                mOptionsTv.setText(tx);
            }
        })
                .setTitleText("地区选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(16)
                .setOutSideCancelable(false)
                .build();

        // Passing three lists makes the picker cascade: the second column shows
        // options2.get(first) and the third shows options3.get(first).get(second).
        pvOptions.setPicker(options1, options2, options3);//三级选择器
        pvOptions.show();
    }


    /**
     * Builds one column of names from the server list, and the selected index maps back into the
     * same list. The entry's value goes into depositPeoCla and its name into depositPeoClaName,
     * which reg_next checks.
     */
    private void ckrPicker(List<BannkValue> bannkValues, final TextView mOptionsTv) {
        final List<String> options1 = new ArrayList<>();
        for (BannkValue value : bannkValues) {
            options1.add(value.name);
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = bannkValues.get(options1).name;
                post.depositPeoCla = bannkValues.get(options1).value;
                post.depositPeoClaName = bannkValues.get(options1).name;
                mOptionsTv.setText(tx);
            }
        })
                .setTitleText("存款人类型")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(16)
                .setOutSideCancelable(false)
                .build();

        pvOptions.setPicker(options1);
        pvOptions.show();
    }

    /**
     * Same single-column pattern as ckrPicker, storing the chosen entry's value and name into
     * industryTpCd and industryTpCdName.
     */
    private void gmPicker(List<BannkValue> bannkValues, final TextView mOptionsTv) {
        final List<String> options1 = new ArrayList<>();
        for (BannkValue value : bannkValues) {
            options1.add(value.name);
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = bannkValues.get(options1).name;
                post.industryTpCd = bannkValues.get(options1).value;
                post.industryTpCdName = bannkValues.get(options1).name;
                mOptionsTv.setText(tx);
            }
        })
                .setTitleText("国民经济行业分类")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(16)
                .setOutSideCancelable(false)
                .build();

        pvOptions.setPicker(options1);
        pvOptions.show();
    }


}
