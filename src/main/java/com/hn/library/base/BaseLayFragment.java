/*
 * A lazy-loading base for fragments. Subclasses supply a layout id, view setup and a data fetch.
 * The base inflates and binds the layout, then calls fetchData once both the activity-created
 * callback and a visible hint have arrived, in either order, while isDataInitiated is false. It
 * also offers a one-second click throttle, activity launching and tab title styling for a
 * SlidingTabLayout.
 */
package com.hn.library.base;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hn.library.control.TxUserControl;
import com.hn.library.tab.SlidingTabLayout;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * [ fragment 基类 ]
 * 实现了懒加载
 */
public abstract class BaseLayFragment extends Fragment {

    /**
     * [获取页面]
     */
    public abstract int getContentViewId();

    /**
     * [请求数据]
     */
    public abstract void fetchData();

    /**
     * [ 初始化界面 ]
     */
    public abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Time in milliseconds of the last accepted click; the zero start lets the first click
     * through.
     */
    protected long mClickTime = 0;
    protected boolean isVisibleToUser;      //当前用户是否可见
    /**
     * These three flags gate prepareFetchData. This one is public, so setting it back to false
     * lets the next visible hint or activity-created call fetch again.
     */
    public boolean isDataInitiated;         //[是否请求过数据]
    protected boolean isViewInitiated;      //[是否初始化了界面]
    /**
     * Set in onCreate by casting the host, so a host that is not a BaseActivity throws
     * ClassCastException there; it is null again after onDestroy.
     */
    public BaseActivity mActivity;
    private Unbinder mUnbinder;

    /**
     * [viewpager滚动到顶部]
     */
    public void gotoTop() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    // 1 秒内只允许一次点击
    protected boolean showCanClickTouch() {
        // Example: last accepted click at 10000 ms, new tap at 10600 ms gives 600 < 1000, so it is
        // rejected and mClickTime stays 10000; the window counts from the last accepted click.
        if (System.currentTimeMillis() - mClickTime < 1000) {
            return false;
        }
        mClickTime = System.currentTimeMillis();
        return true;
    }

    /**
     * Inflates with mActivity as context and no parent, so inflater and container are only passed
     * on to initView. Binding happens before initView so subclasses can use bound fields there.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 将布局文件转换为View
        View view = View.inflate(mActivity, getContentViewId(), null);
        //[绑定ButterKnife]
        mUnbinder = ButterKnife.bind(this, view);
        //[初始化界面]
        initView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tags crash reports with the fragment class and the current user number, so a crash shows
        // which screen was open.
        CrashReport.putUserData(getActivity(),"BUG_Fragment",this.getClass().getName());
        CrashReport.putUserData(getActivity(),"BUG_UserNumber",TxUserControl.getInstance().getUserNumber());
    }

    /**
     * 记录可见状态，并尝试请求数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint may arrive before the view exists; keeping the flag lets onActivityCreated
        // fetch later.
        this.isVisibleToUser = isVisibleToUser;
        //[请求数据]
        prepareFetchData();
    }

    /**
     * Activity已经创建完成 * 请求数据
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so bound views exist when fetchData is called from here.
        super.onActivityCreated(savedInstanceState);
        //[标明已经初始化界面]
        isViewInitiated = true;
        //[请求数据]
        prepareFetchData();
    }

    /**
     * [请求数据]
     * 页面可见、界面已初始化且尚未请求过数据时才请求
     *
     * @return 是否发起了请求
     */
    private boolean prepareFetchData() {
        //[判断页面是否可见]
        if (isVisibleToUser && isViewInitiated && !isDataInitiated) {
            // The flag is set only after fetchData returns, so an exception thrown by fetchData
            // leaves it false and allows a retry.
            fetchData();
            isDataInitiated = true;
            return true;
        }
        return false;
    }

    /**
     * [打开Activity]
     */
    public void openActivity(Class<?> clazz) {
        Intent intent = new Intent();
        intent.setClass(mActivity, clazz);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Releases the bindings; onCreateView binds again if the view is recreated.
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity = null;
    }

    /**
     * A null layout is ignored. The selected tab gets text size 16 and the others 14, in
     * setTextSize's default scaled-pixel unit.
     */
    protected void setTabTextState(int tabIndex, boolean isSelected, SlidingTabLayout mSlidingTabLayout) {
        if (mSlidingTabLayout == null) {
            return;
        }
        TextView tabTitleView = mSlidingTabLayout.getTitleView(tabIndex);
        tabTitleView.setTextSize(isSelected ? 16 : 14);
    }

    protected void setTabTextStateBold(int tabIndex, boolean isSelected, SlidingTabLayout mSlidingTabLayout) {
        if (mSlidingTabLayout == null) {
            return;
        }
        TextView tabTitleView = mSlidingTabLayout.getTitleView(tabIndex);
        tabTitleView.setTextSize(isSelected ? 16 : 14);
        // Same sizes as setTextStateState's sibling above, plus bold for the selected tab and
        // normal weight otherwise.
        tabTitleView.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
    }
}
