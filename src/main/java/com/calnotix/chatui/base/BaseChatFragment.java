/*
 * Base fragment for chat screens. It holds a ChatController, offers progress-dialog helpers and
 * drives an optional banner carousel. Subclasses assign mMZMoveBanner and call initBanner.
 * setBannerData then copies the list, shows or hides the banner and hands the pages over through
 * setBanner. Page clicks look up the page in that copied list and pass its category and content to
 * the controller. onResume and onPause start and pause scrolling, and every banner method skips
 * the view while mMZMoveBanner is null.
 */
package com.calnotix.chatui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.hn.library.banner.mzbanner.MZBannerMoveView;
import com.hn.library.banner.mzbanner.holder.MZHolderCreator;
import com.hn.library.banner.mzbanner.holder.MZViewHolder;
import com.calnotix.chatui.ChatController;
import com.calnotix.chatui.R;
import com.calnotix.chatui.adapter.ChatBannerAdapter;
import com.seldarel.model.TxActivityOpenModel;

import java.util.ArrayList;
import java.util.List;

public class BaseChatFragment extends Fragment {
    /**
     * Stays null until setChatController is called, and banner clicks are ignored while it is
     * null.
     */
    protected ChatController mChatController;
    public ProgressDialog progressDialog;

    // 轮播图
    protected MZBannerMoveView mMZMoveBanner;
    /**
     * Own copy of the pages, so click positions can be matched to entries. It keeps the previous
     * pages when setBannerData hides the banner.
     */
    private ArrayList<TxActivityOpenModel.DBean.ListBean> mBannerData = new ArrayList<>();

    public void setChatController(ChatController chatController) {
        mChatController = chatController;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Each call builds a new dialog and replaces the field, so dismissProgressDialog only reaches
     * the dialog shown last. The fragment must be attached, because the dialog is built on
     * getActivity.
     */
    public ProgressDialog showProgressDialog(){
        progressDialog=new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        return progressDialog;
    }

    public ProgressDialog showProgressDialog(CharSequence msg){
        progressDialog=new ProgressDialog(getActivity());
        progressDialog.setMessage(msg);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Does nothing when no dialog was ever shown or the latest one is already closed.
     */
    public void dismissProgressDialog(){
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    //*************************************************************Banner Start*************************************
    /**
     * 初始化Banner
     */
    protected void initBanner() {
        if (mMZMoveBanner == null) {
            return;
        }
        mMZMoveBanner.setIndicatorVisible(false);//隐藏指示器
        mMZMoveBanner.setIndicatorRes(R.drawable.tx_icon_vip_banner_unselect, R.drawable.tx_icon_vip_banner_select);
        mMZMoveBanner.setBannerPageClickListener(new MZBannerMoveView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // With three pages, only positions 0 to 2 pass. A click is also dropped when the
                // fragment is detached, the entry is null or no controller is set.
                if (position >= 0 && position <= (mBannerData.size() - 1)
                        && getActivity() != null
                        && mBannerData.get(position) != null
                        && mChatController != null
                ) {
                    mChatController.onBannerClick(mBannerData.get(position).getActivity_category(), mBannerData.get(position).getActivity_content());
                }
            }
        });
    }

    /**
     * 设置Banner
     *
     * @param data          数据
     * @param isBannerOpern 是否显示
     */
    public void setBannerData(List<TxActivityOpenModel.DBean.ListBean> data, boolean isBannerOpern) {
        // Null, empty or switched-off data hides the banner, while one page or more shows it.
        if (isBannerOpern && data != null && data.size() >= 1) {
            if (mMZMoveBanner != null) {
                mMZMoveBanner.setVisibility(View.VISIBLE);
            }
            // Copying into the field means later changes to the caller's list do not change the
            // pages or the click lookup.
            mBannerData.clear();
            mBannerData.addAll(data);
            setBanner();
        } else {
            if (mMZMoveBanner != null) {
                mMZMoveBanner.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 设置轮播广告
     */
    private void setBanner() {
        if (mMZMoveBanner != null) {
            // The creator returns a fresh ChatBannerAdapter each time the banner asks for a page
            // holder.
            mMZMoveBanner.setPages(mBannerData, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new ChatBannerAdapter();
                }
            });
            // A single page is paused so it never loops on itself, while two or more pages
            // auto-scroll.
            if (mBannerData.size() < 2) {
                //停止轮播
                mMZMoveBanner.pause();
            } else {
                //开始轮播
                mMZMoveBanner.start();
            }
        }
    }

    /**
     * 停止轮播
     */
    private void stopBanner() {
        if (mMZMoveBanner != null) {
            //暂停轮播
            mMZMoveBanner.pause();
        }
    }

    /**
     * 开始轮播
     */
    private void startBanner() {
        // Uses the same threshold as setBanner, so resuming restarts scrolling only when there are
        // at least two pages.
        if (null != mMZMoveBanner&&mBannerData.size()>1) {
            mMZMoveBanner.start();
        }
    }
    //*************************************************************Banner END*************************************

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        startBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止轮播
        stopBanner();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
