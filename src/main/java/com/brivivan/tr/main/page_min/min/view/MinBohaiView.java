/*
 * Card showing the user's bank account state and sending taps to the matching screen. setData
 * stores a BannkState and sets the label text, its colour, and which of view_boh_kh, view_boh_del
 * and view_boh_tb are visible. The view_boh_ok handler reads that stored state to choose an
 * activity, so taps before the first setData only show a toast. view_boh_tb opens PopBohaiTbu, and
 * its callback starts the authorize request, which on success hands back to MinFragment.getBannk.
 * minFragment is optional, and every use of it is null-checked.
 */
package com.brivivan.tr.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.main.page_min.bohai.BohaiActivity;
import com.brivivan.tr.main.page_min.bohai.bean.BannkState;
import com.brivivan.tr.main.page_min.bohai.zboh_register.BohaiRegister1Activity;
import com.brivivan.tr.main.page_min.bohai.zboh_register.BohaiRegister2Activity;
import com.brivivan.tr.main.page_min.bohai.zboh_register.BohaiRegisterEndActivity;
import com.brivivan.tr.main.page_min.min.MinFragment;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.OnAppListener;
import com.brivivan.tr.tools.ToastUtils;

/**
 * *        Desc : 渤海银行
 **/
public class MinBohaiView extends BaseXViewGroup {
    private LinearLayout view_boh_tb;
    private LinearLayout view_boh_ok;
    private TextView view_boh_state;
    private LinearLayout view_boh_kh;
    private ImageView view_boh_del;//删除

    /**
     * Optional host, used only for the loading indicator and for the reload after authorization;
     * it is set through setMinFragment.
     */
    private MinFragment minFragment;

    /**
     * Last state passed to setData. It is null until then, and the view_boh_ok handler checks for
     * that before switching.
     */
    private BannkState state;

    public MinBohaiView(Context context) {
        super(context);
    }

    public MinBohaiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinBohaiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinBohaiView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();

        view_boh_tb = findViewById(R.id.view_boh_tb);
        view_boh_ok = findViewById(R.id.view_boh_ok);
        view_boh_state = findViewById(R.id.view_boh_state);
        view_boh_kh = findViewById(R.id.view_boh_kh);
        view_boh_del = findViewById(R.id.view_boh_del);

    }

    @Override
    protected void initListener() {
        super.initListener();
        view_boh_tb.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                PopBohaiTbu tbu = new PopBohaiTbu(getContext());
                // The popup's callback ignores its type and data arguments and always starts
                // authorization.
                tbu.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int type, Object... data) {

                        getAuthorize();

                    }
                });
                tbu.show();
            }
        });
        view_boh_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {


                if (state == null) {
                    ToastUtils.show("数据加载中,请稍后再试");
                    return;
                }
                // Statuses 1 and 5 both start registration at step 1, and status 2 resumes at step
                // 2. Statuses 3 and 4 open the end screen with argument 2, and status 6 opens
                // BohaiActivity with the balance turned into a string. Any other status does
                // nothing.
                switch (state.status) {
                    case 1:
                        BohaiRegister1Activity.start(getContext());
                        break;
                    case 2:
                        BohaiRegister2Activity.start(getContext());
                        break;
                    case 3:
                        BohaiRegisterEndActivity.start(getContext(), 2);
                        break;
                    case 4:
                        BohaiRegisterEndActivity.start(getContext(), 2);
                        break;
                    case 5:
                        BohaiRegister1Activity.start(getContext());
                        break;
                    case 6:
                        BohaiActivity.start(getContext(), "" + state.balance);
                        break;
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_bohai_min;
    }

    public void setMinFragment(MinFragment minFragment) {
        this.minFragment = minFragment;
    }

    /**
     * Status 1 shows 未开户 (not opened) with view_boh_kh and view_boh_tb visible. Every other status
     * hides view_boh_kh and shows view_boh_del; status 2 keeps 未开户 and view_boh_tb. Statuses 3 and
     * 4 show 审核中 (under review), and 5 shows 审核未通过 (not approved) in colour C8 with view_boh_tb
     * visible. Status 6 shows the balance formatted by BankTools.showRmbMoney. An unknown status
     * leaves the views as they were but still replaces the stored state.
     */
    public void setData(BannkState st) {//银行显示
        this.state = st;
        switch (st.status) {
            case 1:
                view_boh_kh.setVisibility(View.VISIBLE);
                view_boh_del.setVisibility(View.GONE);
                view_boh_state.setText("未开户");
                view_boh_state.setTextColor(getContext().getColor(R.color.C2));
                view_boh_tb.setVisibility(View.VISIBLE);
                break;
            case 2:
                view_boh_kh.setVisibility(View.GONE);
                view_boh_del.setVisibility(View.VISIBLE);
                view_boh_state.setText("未开户");
                view_boh_state.setTextColor(getContext().getColor(R.color.C2));
                view_boh_tb.setVisibility(View.VISIBLE);
                break;
            // There is no break here, so status 3 gets exactly the same display as status 4.
            case 3:

            case 4:
                view_boh_kh.setVisibility(View.GONE);
                view_boh_del.setVisibility(View.VISIBLE);
                view_boh_state.setText("审核中");
                view_boh_state.setTextColor(getContext().getColor(R.color.C2));
                view_boh_tb.setVisibility(View.GONE);
                break;
            case 5:
                view_boh_kh.setVisibility(View.GONE);
                view_boh_del.setVisibility(View.VISIBLE);
                view_boh_state.setText("审核未通过");
                view_boh_state.setTextColor(getContext().getColor(R.color.C8));
                view_boh_tb.setVisibility(View.VISIBLE);
                break;
            case 6:
                view_boh_kh.setVisibility(View.GONE);
                view_boh_del.setVisibility(View.VISIBLE);
                view_boh_state.setText(BankTools.showRmbMoney(st.balance));
                view_boh_state.setTextColor(getContext().getColor(R.color.C2));
                view_boh_tb.setVisibility(View.GONE);
                break;

        }
    }


    //授权
    private void getAuthorize() {
        // Shows the fragment's loading view for the length of the request; both success and
        // failure hide it again.
        if (minFragment != null) {
            minFragment.showLoadingView();
        }
        CommonApi.bannkAuthorize()
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        if (minFragment != null) {
                            minFragment.hideLoadingView();
                        }
                        // Only code 200 triggers minFragment.getBannk. Any other code shows the
                        // server message as a toast, and the card keeps its state until setData is
                        // called again.
                        if (data.getCode() == 200) {
                            if (minFragment != null) {
                                minFragment.getBannk();
                            }
                        } else {
                            ToastUtils.show(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A failure only hides the loading view and shows nothing to the user.
                        if (minFragment != null) {
                            minFragment.hideLoadingView();
                        }
                    }
                });
    }
}
