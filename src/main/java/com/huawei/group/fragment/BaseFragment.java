/*
 * Fragment base for the group screens: onCreateView inflates bindLayout without attaching it, and
 * onViewCreated then binds the presenter, runs initView with the new view and calls
 * obtainWindowData, in that order. Loading dialogs are passed up to the host activity when it
 * implements WindowInteractive, and toasts are shown only while the fragment has a context.
 * Registered views send their clicks to viewClickAction.
 */
package com.huawei.group.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.huawei.group.interfaces.WindowInteractive;
import com.huawei.group.presenter.BaseDataPresenter;

/**
 * Base of the group fragments: inflates bindLayout(), binds the presenter, sets up the views and
 * then asks for the data; views registered with addViewsClick report to viewClickAction.
 */
public abstract class BaseFragment<P extends BaseDataPresenter> extends Fragment
        implements WindowInteractive, View.OnClickListener {

    private P presenter;

    public P getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(bindLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is bound before initView, so views set up there can already use
        // getPresenter.
        presenter = bindPresenter();
        initView(view);
        obtainWindowData();
    }

    /**
     * The fragment's view; only between onCreateView and onDestroyView.
     */
    public final View requireView() {
        // getView is null before onCreateView returns and after onDestroyView, and this throws in
        // exactly those windows.
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view.");
        }
        return view;
    }

    public abstract int bindLayout();

    public abstract P bindPresenter();

    public abstract void initView(View view);

    public abstract void obtainWindowData();

    public abstract void viewClickAction(View view);

    /**
     * Called when the fragment is shown again; parameter says what changed.
     */
    public <T> void refresh(T parameter) {
    }

    @Override
    public void onClick(View v) {
        viewClickAction(v);
    }

    /**
     * Sends the clicks of the views with these ids under root to listener.
     */
    public void addViewsClick(View.OnClickListener listener, View root, int... viewIds) {
        for (int viewId : viewIds) {
            // Ids are looked up under root, such as the view given to initView; an id missing from
            // root makes findViewById return null and the call throw.
            root.findViewById(viewId).setOnClickListener(listener);
        }
    }

    @Override
    public void showLoadingDialog(String msg) {
        // With no host activity, or one that is not WindowInteractive, no dialog is shown.
        if (getActivity() instanceof WindowInteractive) {
            ((WindowInteractive) getActivity()).showLoadingDialog(msg);
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (getActivity() instanceof WindowInteractive) {
            ((WindowInteractive) getActivity()).hideLoadingDialog();
        }
    }

    @Override
    public void showToast(String msg) {
        // getContext is null once the fragment is detached, and the toast is then skipped.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
