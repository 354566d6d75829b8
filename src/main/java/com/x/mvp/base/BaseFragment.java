/*
 * Base fragment that inflates its layout once, binds views with ButterKnife and keeps the inflated
 * root, so subclass setup runs only on the first onCreateView. Visibility reaches onVisibleChanged
 * from two sources: the user-visible hint, and the resume and pause cycle. The injector and the
 * loading dialog are each created on first use and then cached. On destroy the fragment unbinds
 * its views, tells a parent BaseFragment which child is going, and removes the kept root from its
 * container.
 */
package com.x.mvp.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.x.mvp.MVPApplication;
import com.x.mvp.inject.FragmentInjector;
import com.x.mvp.util.ToastUtils;
import com.lorrinor.read.ui.read.LoadingDialog;
import com.x.mvp.widget.StateLayout;

public abstract  class BaseFragment  extends Fragment {


    private FragmentInjector fragmentComponent;


    protected View rootView;



    private Unbinder unbinder;

    private boolean viewCreated = false;

    private boolean userVisible;

    private boolean resumed;


    @Override
    public void onResume() {

        super.onResume();
        resumed = true;
        // This fires only when the hint says the fragment is shown, so a resumed but off-screen
        // page reports nothing here; setUserVisibleHint reports it when the hint changes.
        if(getUserVisibleHint()){
            onVisibleChanged(true);
        }
    }

    @Override
    public void onPause() {
        // This reports hidden whatever the current hint is, and does so before the resumed flag is
        // cleared.
        onVisibleChanged(false);
        resumed = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unbinding happens here, not when the view is destroyed, because the bound root is reused
        // for the whole life of the fragment.
        if (unbinder != null) {
            unbinder.unbind();
        }
        Fragment parentFragment = getParentFragment();
        // A parent BaseFragment receives this child's id through onChildDetached.
        if (parentFragment != null && parentFragment instanceof BaseFragment) {
            ((BaseFragment) parentFragment).onChildDetached(getId());
        }
        // The reused root is taken out of its last container so that container no longer holds it.
        if(rootView !=null && rootView.getParent()!=null){
            ((ViewGroup)(rootView.getParent())).removeView(rootView);
        }
        super.onDestroy();
        // This needs getActivity() to still return the host at this point.
        MVPApplication.getRefWatcher(getActivity()).watch(this);

    }




    /**
     * Override this if you want to handle the child fragment detaching event
     *
     * @param childFragmentId The id of the detaching child fragment
     */
    protected void onChildDetached(int childFragmentId) {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding, initView and initData run only on the first call. Later calls, for
        // example after returning from the back stack, return the same root with its bound state.
        // The root is inflated with attachToRoot false because the framework attaches the returned
        // view.
        if (rootView == null) {
            int layoutId = getLayoutId();
            rootView = inflater.inflate(layoutId, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            viewCreated = true;
            // initData receives getArguments() here, not the saved state.
            initData(getArguments());
        }
        return rootView;
    }

    protected abstract int getLayoutId();




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 数据初始化
     */
    protected void initData(Bundle savedInstanceState) {

    }
    /**
     * 初始化fragment界面
     */
    protected abstract void initView();

    protected void onVisibleChanged(boolean isVisible) {
    }

    /**
     * If the lookup throws, the trace is printed and the field stays null, so callers can receive
     * null.
     */
    protected FragmentInjector getFragmentComponent() {
        try {
            if (fragmentComponent == null) {
                fragmentComponent = MVPApplication.getAppInstance().getFragmentInjector(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragmentComponent;
    }

    protected boolean isUserVisible() {
        return userVisible;
    }

    protected LoadingDialog createLoadingDialog() {
        return LoadingDialog.create(getContext(), true,null);
    }

    public void showLoading() {
        // One dialog is created and reused for every later show.
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog();
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    private  LoadingDialog loadingDialog;
    public StateLayout.StateCallback stateCallback = new StateLayout.StateCallback() {
    };

    /**
     * The hint is passed straight to onVisibleChanged, and a pager may set it before onCreateView.
     * Overrides must not assume the views exist yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        onVisibleChanged(isVisibleToUser);
    }

    public void showMessage(String message) {
        toast(message);
    }

    public void toast(String message) {
        ToastUtils.showToast(message);
    }


}
