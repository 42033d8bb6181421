/*
 * Fragment base: onCreateView inflates getLayoutId() and runs initCreate(root), initView,
 * initListener, initData once; initEvery runs each time the fragment is shown (every resume
 * while not hidden, and each time it is un-hidden). Views are looked up in the root with
 * findViewById; setOnClick makes this fragment the click listener of the given ids.
 */
package com.brivivan.tr.base.xxbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivivan.tr.base.loading.LoadingView;

public abstract class BaseXFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private LoadingView loadingView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initCreate(rootView);
        initView();
        initListener();
        initData();
        return rootView;
    }

    protected abstract int getLayoutId();

    protected void initCreate(View rootView) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * Runs on every showing of the fragment.
     */
    protected void initEvery() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) initEvery();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) initEvery();
    }

    @Override
    public void onClick(View v) {
    }

    protected <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    protected void setOnClick(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void showLoadingView() {
        if (loadingView == null) loadingView = new LoadingView(getActivity());
        if (!loadingView.isShowing()) loadingView.show();
    }

    public void hideLoadingView() {
        if (loadingView != null && loadingView.isShowing()) loadingView.dismiss();
    }

    @Override
    public void onDestroyView() {
        hideLoadingView();
        super.onDestroyView();
    }
}
