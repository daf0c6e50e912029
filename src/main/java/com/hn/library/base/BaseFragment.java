/*
 * Base for fragments hosted by a BaseActivity. onCreate caches the host, and onCreateView inflates
 * getContentViewId, binds ButterKnife and then calls initView. onActivityCreated runs initData and
 * then initEvent, and onDestroyView unbinds. Crash-report user data is attached once the view
 * exists.
 */
package com.hn.library.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hn.library.control.TxUserControl;
import com.hn.library.tab.SlidingTabBottomLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.tencent.bugly.crashreport.CrashReport;

public abstract class BaseFragment extends Fragment {

    protected String TAG = this.getClass().getSimpleName();

    public BaseActivity mActivity;
    protected  long mClickTime=0;
    protected View mRootView;
    private Unbinder mUnbinder;
    protected boolean isVisibleToUser;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder!=null)
            mUnbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // The cast requires the host to be a BaseActivity; any other activity throws
            // ClassCastException.
            mActivity=(BaseActivity) getActivity();

    }


    //两次点击限制
    protected boolean showCanClickTouch() {
        // Same 1000 ms rule as BaseActivity, with a separate timestamp for each fragment.
        if (System.currentTimeMillis() - mClickTime < 1000)
            return false;
        mClickTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the XML root's layout_ attributes are not resolved against
        // container; container only reaches initView.
        mRootView = View.inflate(mActivity, getContentViewId(), null);
        mUnbinder = ButterKnife.bind(this, mRootView);
        initView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CrashReport.putUserData(this.getActivity(), "BUG_Fragment", this.getClass().getName());
        CrashReport.putUserData(this.getActivity(), "BUG_UserNumber", TxUserControl.getInstance().getUserNumber());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initEvent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Holds the last value passed to setUserVisibleHint; starts false.
        this.isVisibleToUser = isVisibleToUser;
    }

    public abstract int getContentViewId();

    public abstract void initView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);

    protected abstract void initData();

    protected void initEvent() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleared when the fragment is destroyed; openActivity uses it as the Intent context, so
        // it needs it non-null.
        mActivity = null;

    }

    public void openActivity(Class<?> pClass) {
        Intent intent = new Intent();
        intent.setClass(mActivity, pClass);

        startActivity(intent);
    }

    /**
     * Selected tab 16sp, others 14sp; unlike the BaseActivity versions, errors from getTitleView
     * are not caught.
     */
    protected void setTabTextState(int position, boolean isSelect, SlidingTabBottomLayout mTabLayout) {

        if (mTabLayout == null) return;

        TextView textView = mTabLayout.getTitleView(position);
        textView.setTextSize(isSelect ? 16 : 14);
    }
    protected void setTabTextState(int position, boolean isSelect, SlidingTabLayout mTabLayout) {

        if (mTabLayout == null) return;

        TextView textView = mTabLayout.getTitleView(position);
        textView.setTextSize(isSelect ? 16 : 14);
    }
}
