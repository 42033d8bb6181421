/*
 * Activity base: a top bar (back, title, a slot on the right) above a container holding the
 * subclass' layout getLayoutId(). onCreate builds both, binds ButterKnife, registers the activity
 * with AppManager, applies the status bar (dark text unless isTextDark() says otherwise), then
 * runs initCreate, initView, initListener, initData in that order.
 */
package com.brivivan.tr.base.xxbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brivivan.tr.R;
import com.brivivan.tr.base.loading.LoadingView;
import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseXActivity extends AppCompatActivity {

    private View base_top_bar;
    private View base_title_bar;
    private TextView base_back;
    private TextView base_title;
    private FrameLayout base_right;
    private LoadingView loadingView;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.base_x_activity);
        base_top_bar = findViewById(R.id.base_top_bar);
        base_title_bar = findViewById(R.id.base_title_bar);
        base_back = findViewById(R.id.base_back);
        base_title = findViewById(R.id.base_title);
        base_right = findViewById(R.id.base_right);
        getLayoutInflater().inflate(getLayoutId(), findViewById(R.id.base_container), true);
        base_back.setOnClickListener(v -> onBackPressed());
        ImmersionBar.with(this).titleBar(base_top_bar).statusBarDarkFont(isTextDark()).init();
        unbinder = ButterKnife.bind(this);

        initCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initCreate(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * Dark status-bar text (for light top bars); false gives light text.
     */
    public boolean isTextDark() {
        return true;
    }

    protected void setTitleText(String title) {
        base_title.setText(title);
    }

    /**
     * Shows or hides the title row of the top bar.
     */
    protected void isTitleVisible(boolean visible) {
        base_title_bar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the whole top bar; hidden, the page reaches up under the status bar.
     */
    protected void isTopVisible(boolean visible) {
        base_top_bar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setToolbarRightView(View view) {
        base_right.removeAllViews();
        base_right.addView(view);
    }

    protected void setTopColor(int color) {
        base_top_bar.setBackgroundColor(color);
    }

    protected void setTopTxtColor(int color) {
        base_title.setTextColor(color);
        base_back.setTextColor(color);
    }

    public void showLoadingView() {
        if (loadingView == null) loadingView = new LoadingView(this);
        if (!isFinishing() && !loadingView.isShowing()) loadingView.show();
    }

    public void hideLoadingView() {
        if (loadingView != null && loadingView.isShowing()) loadingView.dismiss();
    }

    public void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        hideLoadingView();
        unbinder.unbind();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
