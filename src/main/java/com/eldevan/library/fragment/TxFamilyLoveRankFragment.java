/*
 * Shows a family's weekly ranking of user pairs, each pairing a "big" and a "small" user with a
 * shared score. The first three entries fill the places of a header view and the rest fill a
 * RecyclerView list. TxFamilyBiz sends the request, and because this fragment is its
 * RequestStateListener, results come back through requestSuccess and requestFail. Both the header
 * and the list are rebuilt from the shared lists mHeadData and mData. A post on the
 * "Message_ListRemoveUser" bus key, the loading layout's reload action or a refresh gesture each
 * call fetchData again.
 */
package com.eldevan.library.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eldevan.library.R;
import com.eldevan.library.TxFamilyBiz;
import com.eldevan.library.activity.TxFamilyRankActivity;
import com.eldevan.library.adapter.TxFamilyLoveRankAdapter;
import com.eldevan.library.entity.model.TxFamilyLoveRankModel;
import com.hn.library.TxARouterUtil;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.calnotix.chatui.RequestStateListener;
import com.calnotix.chatui.bean.enity.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 房族亲情榜
 */
public class TxFamilyLoveRankFragment extends BaseLayFragment implements RequestStateListener {

    private RecyclerView mRecycler;
    private PtrClassicFrameLayout mSpring;
    private TxLoadingLayout mLoadingLayout;
    private TxFamilyLoveRankAdapter mAdapter;
    /**
     * Holds the ranking entries from the fourth onward. The adapter is built on this same list
     * instance, so the list is cleared and refilled in place and then followed by
     * notifyDataSetChanged, rather than being replaced.
     */
    private List<TxFamilyLoveRankModel.DBean.ListBean> mData = new ArrayList<>();
    /**
     * Holds at most the first three entries of the last successful response. The header click
     * listeners read it by index 0 to 2, and each checks the size first so that a short list
     * cannot go out of bounds.
     */
    private List<TxFamilyLoveRankModel.DBean.ListBean> mHeadData = new ArrayList<>();
    private String mFamilyId;//房族id
    /**
     * Created in initView with this fragment as its listener. Results of its requests therefore
     * arrive in requestSuccess and requestFail.
     */
    private TxFamilyBiz mRankBiz;

    /**
     * Inflated once per view creation and added to the adapter as its header, so it scrolls
     * together with the list rows.
     */
    private View mHeadView;
    private ViewHolder mHeadHolder;

    /**
     * Returns a fragment with no arguments. initView reads the family id from the "id" argument,
     * so the caller must attach a Bundle before the fragment is shown.
     */
    public static TxFamilyLoveRankFragment newInstance() {
        return new TxFamilyLoveRankFragment();
    }

    @Override
    public int getContentViewId() {
        // This layout must provide the recyclerview, ptr_refresh and loading ids that
        // onViewCreated looks up.
        return R.layout.tx_common_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws if no arguments were set. A missing "id" key leaves mFamilyId null, and that null
        // is passed on with every request.
        mFamilyId = getArguments().getString("id");
        mRankBiz = new TxFamilyBiz(mActivity);
        mRankBiz.setListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecycler = view.findViewById(R.id.recyclerview);
        mSpring = view.findViewById(R.id.ptr_refresh);
        mLoadingLayout = view.findViewById(R.id.loading);
        mLoadingLayout.setStatus(0);
        mLoadingLayout.setEmptyImage(R.drawable.empty_rank);
        mLoadingLayout.setEmptyText(R.string.family_love_head_null);
        mLoadingLayout.setEmptyTextColor(ContextCompat.getColor(mActivity, R.color.comm_text_color_white));

        // The adapter shares mData by reference, so later changes to mData become visible after a
        // notify call.
        mAdapter = new TxFamilyLoveRankAdapter(mData);
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);

        // Inflated with a null root. The click listeners below use mHeadHolder without a null
        // check, so they rely on this inflate returning a view.
        mHeadView = getLayoutInflater().inflate(R.layout.tx_family_love_head_view,null);
        if (mHeadView != null) {
            mHeadHolder = new ViewHolder(mHeadView);
        }

        // The observer is bound to the fragment view's lifecycle. Any post on this key reloads the
        // whole ranking; the string payload is ignored.
        LiveEventBus.get("Message_ListRemoveUser", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Guards against a bus post arriving after the host activity reference has been
                // cleared.
                if (mActivity == null) {
                    return;
                }
                fetchData();
            }
        });

        // Each of the six header avatars opens the user home of one person at its place. Nothing
        // happens when that place has no entry, or when that person's hide-ranking flag is "N"
        // while their member flag is "Y". For example, with two entries in mHeadData, both
        // third-place avatars do nothing.
        mHeadHolder.mIvImgOne1.setOnClickListener(v -> {
            if (mHeadData.size() > 0) {
                if ("N".equals(mHeadData.get(0).getBig_user_open_hide_ranking()) && "Y".equals(mHeadData.get(0).getBig_user_member_flg())) {
                } else {
                    TxARouterUtil.getInstance().startActivityUserHome(mHeadData.get(0).getBig_user_id());
                }
            }
        });
        mHeadHolder.mIvImgOne2.setOnClickListener(v -> {
            if (mHeadData.size() > 0) {
                if ("N".equals(mHeadData.get(0).getSmall_user_open_hide_ranking()) && "Y".equals(mHeadData.get(0).getSmall_user_member_flg())) {
                } else {
                    TxARouterUtil.getInstance().startActivityUserHome(mHeadData.get(0).getSmall_user_id());
                }
            }
        });
        mHeadHolder.mIvImgTwo1.setOnClickListener(v -> {
            if (mHeadData.size() > 1) {
                if ("N".equals(mHeadData.get(1).getBig_user_open_hide_ranking()) && "Y".equals(mHeadData.get(1).getBig_user_member_flg())) {
                } else {
                    TxARouterUtil.getInstance().startActivityUserHome(mHeadData.get(1).getBig_user_id());
                }
            }
        });
        mHeadHolder.mIvImgTwo2.setOnClickListener(v -> {
            if (mHeadData.size() > 1) {
                if ("N".equals(mHeadData.get(1).getSmall_user_open_hide_ranking()) && "Y".equals(mHeadData.get(1).getSmall_user_member_flg())) {
                } else {
                    TxARouterUtil.getInstance().startActivityUserHome(mHeadData.get(1).getSmall_user_id());
                }
            }
        });
        mHeadHolder.mIvImgThree1.setOnClickListener(v -> {
            if (mHeadData.size() > 2) {
                if ("N".equals(mHeadData.get(2).getBig_user_open_hide_ranking()) && "Y".equals(mHeadData.get(2).getBig_user_member_flg())) {
                } else {
                    TxARouterUtil.getInstance().startActivityUserHome(mHeadData.get(2).getBig_user_id());
                }
            }
        });
        mHeadHolder.mIvImgThree2.setOnClickListener(v -> {
            if (mHeadData.size() > 2) {
                if ("N".equals(mHeadData.get(2).getSmall_user_open_hide_ranking()) && "Y".equals(mHeadData.get(2).getSmall_user_member_flg())) {
                } else {
                    TxARouterUtil.getInstance().startActivityUserHome(mHeadData.get(2).getSmall_user_id());
                }
            }
        });

        // The header is added after its holder and listeners are set up. It stays in the adapter
        // for the whole view lifetime, even when the header has no entries.
        mAdapter.addHeaderView(mHeadView);

        //子item的点击
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Ignores positions past the end of mData, so a click cannot index beyond the
                // current list.
                if (position >= mData.size()) {
                    return;
                }
                int id = view.getId();
                // mIvOther1 stands for the row's big user and mIvOther2 for its small user. The
                // same hide/member rule as in the header decides whether the user home opens.
                if (id == R.id.mIvOther1) {
                    if ("N".equals(mData.get(position).getBig_user_open_hide_ranking()) && "Y".equals(mData.get(position).getBig_user_member_flg())) {
                    } else {
                        TxARouterUtil.getInstance().startActivityUserHome(mData.get(position).getBig_user_id());
                    }
                } else if (id == R.id.mIvOther2) {
                    if ("N".equals(mData.get(position).getSmall_user_open_hide_ranking()) && "Y".equals(mData.get(position).getSmall_user_member_flg())) {
                    } else {
                        TxARouterUtil.getInstance().startActivityUserHome(mData.get(position).getSmall_user_id());
                    }
                }
            }
        });

        // The reload action changes the loading layout's status before requesting again. The
        // response then resets that state through setEmpty.
        mLoadingLayout.setOnReloadListener(v -> {
            mLoadingLayout.setStatus(4);
            fetchData();
        });

        // The refresh handler only starts a new request. Both result callbacks stop the refresh
        // through refreshFinish.
        mSpring.setMode(PtrFrameLayout.Mode.NONE);
        mSpring.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                fetchData();
            }
        });

        // Only a TxFamilyRankActivity host receives the header height, so this fragment can also
        // run in other hosts.
        if(getActivity() instanceof TxFamilyRankActivity) {
            mHeadHolder.mLlHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ((TxFamilyRankActivity) getActivity()).setHeight(mHeadHolder.mLlHead.getHeight());
                    // Removing the listener after the first layout pass means the height is
                    // reported once and not again on every later layout.
                    mHeadHolder.mLlHead.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }
    }

    @Override
    public void fetchData() {
        // Always asks for the "weekly_list" ranking of the stored family. requestSuccess handles
        // only responses tagged "FamilyLoveRank".
        mRankBiz.getFamilyLoveRankList("weekly_list", mFamilyId);
    }

    @Override
    public void requestSuccess(String tag, String desc, Object obj) {
        // Drops results that arrive after the activity reference is gone, so no views are touched
        // at that point.
        if (mActivity == null) {
            return;
        }
        if (mRankBiz == null) {
            return;
        }
        if ("FamilyLoveRank".equals(tag)) {
            // The refresh is stopped before branching, so it ends whether or not the response
            // carries data.
            refreshFinish();
            TxFamilyLoveRankModel model = (TxFamilyLoveRankModel) obj;
            // When either d or its list is missing, mData and mHeadData are not cleared. The
            // previous entries stay on screen, and only the empty and loading state is recomputed.
            if (model.getD() == null || model.getD().getList() == null) {
                setEmpty();
            } else {
                mData.clear();
                mHeadData.clear();

                // For example, 7 entries give header places from indexes 0 to 2 and list rows from
                // indexes 3 to 6, which is four rows. With 3 or fewer entries, all of them go to
                // the header and mData stays empty. subList is a view, but addAll copies its
                // elements into the fragment's own lists.
                if (model.getD().getList().size() > 3) {
                    mHeadData.addAll(model.getD().getList().subList(0, 3));
                    mData.addAll(model.getD().getList().subList(3, model.getD().getList().size()));
                } else {
                    mHeadData.addAll(model.getD().getList());
                }
                // The header is rebuilt from mHeadData before the list is notified, so both show
                // the same response.
                setHeadMessage();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();//刷新列表
                }
                // Runs after the lists are refilled because it decides the empty notice from the
                // new size of mData.
                setEmpty();

                //获取规则
                if (model.getD().getRule() != null) {
                    // The rule text is passed on only when the host is TxFamilyRankActivity. In
                    // any other host it is dropped.
                    if (getActivity() instanceof TxFamilyRankActivity) {
                        ((TxFamilyRankActivity) getActivity()).setFamilyLoveRuleData(model.getD().getRule());
                    }
                }
            }
        }
    }

    /**
     * Nothing happens when a request starts. The loading state is handled only by the reload
     * action and by setEmpty.
     */
    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String tag, int code, String desc, MessageInfo info) {
        if (mActivity == null) {
            return;
        }
        // Stops the refresh and shows the server's message. The lists keep their previous
        // contents, and setEmpty re-evaluates the notice from them.
        refreshFinish();
        TxToastUtils.showToastShort(desc);
        setEmpty();
    }

    /**
     * 隐藏刷新
     */
    protected void refreshFinish() {
        if (mSpring != null) {
            mSpring.refreshComplete();
        }
    }

    /**
     * 空界面设置
     */
    protected void setEmpty() {
        // Runs before the guards below, so the loading layout state is set even when a later check
        // returns early.
        TxUiUtils.setLoadViewState(0, mLoadingLayout);
        if (!isAdded()) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        if (mAdapter == null || mLoadingLayout == null) {
            return;
        }
        if (mHeadHolder == null) {
            return;
        }
        // The empty notice depends only on the entries past the top three. For example, a response
        // of 3 entries shows mRlEmpty even though the header is filled, while 4 entries hide it.
        if (mData.size() < 1) {
            mHeadHolder.mRlEmpty.setVisibility(View.VISIBLE);
        } else {
            mHeadHolder.mRlEmpty.setVisibility(View.GONE);
        }
        // Called last, so it follows the empty notice update on every path that reaches this
        // point.
        TxUiUtils.setNetwork(mLoadingLayout);
    }

    /**
     * Fills the three header places from mHeadData, indexed 0 to 2. A place with no entry is
     * cleared through clearHeadPlace, so a shorter response than the previous one removes the
     * stale people.
     */
    private void setHeadMessage() {
        if (mHeadView == null) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        // Rebuilds the holder from the header view if it was never created, so the view lookups
        // below have targets.
        if (mHeadHolder == null) {
            mHeadHolder = new ViewHolder(mHeadView);
        }
        //头像显示
        if (mHeadData == null) {
            return;
        }
        if (getActivity() == null || mActivity == null) {
            return;
        }
        // Each place is filled only when that index exists. For places beyond the list size, the
        // place is cleared and the small user's name is hidden.
        if (mHeadData.size() >= 1) {
            FrescoConfig.getGlideCircleHeadController(getActivity(), mHeadHolder.mIvImgOne1, mHeadData.get(0).getBig_user_avatar());
            FrescoConfig.getGlideCircleHeadController(getActivity(), mHeadHolder.mIvImgOne2, mHeadData.get(0).getSmall_user_avatar());

            mHeadHolder.mTvNameOne.setText(mHeadData.get(0).getBig_user_nickname());
            mHeadHolder.mTvName2One.setText(mHeadData.get(0).getSmall_user_nickname());
            mHeadHolder.mTvName2One.setVisibility(View.VISIBLE);

            // The score is inserted into the family_love_rank_value format string. The same
            // formatting is repeated for places two and three.
            mHeadHolder.mTvNumOne.setText(String.format(TxUiUtils.getString(R.string.family_love_rank_value), mHeadData.get(0).getScore()));

            // Each name's selected state follows userIsVip of that person's member flag, which
            // lets the layout style members differently.
            mHeadHolder.mTvNameOne.setSelected(TxUserControl.getInstance().userIsVip(mHeadData.get(0).getBig_user_member_flg()));
            mHeadHolder.mTvName2One.setSelected(TxUserControl.getInstance().userIsVip(mHeadData.get(0).getSmall_user_member_flg()));
        } else {
            // The small user's name is also hidden here. A later fill of this place sets it back
            // to VISIBLE.
            clearHeadPlace(mHeadHolder.mIvImgOne1, mHeadHolder.mIvImgOne2, mHeadHolder.mTvNameOne, mHeadHolder.mTvName2One, mHeadHolder.mTvNumOne);
            mHeadHolder.mTvName2One.setVisibility(View.GONE);
        }

        if (mHeadData.size() >= 2) {
            FrescoConfig.getGlideCircleHeadController(getActivity(), mHeadHolder.mIvImgTwo1, mHeadData.get(1).getBig_user_avatar());
            FrescoConfig.getGlideCircleHeadController(getActivity(), mHeadHolder.mIvImgTwo2, mHeadData.get(1).getSmall_user_avatar());

            mHeadHolder.mTvNameTwo.setText(mHeadData.get(1).getBig_user_nickname());
            mHeadHolder.mTvName2Two.setText(mHeadData.get(1).getSmall_user_nickname());
            mHeadHolder.mTvName2Two.setVisibility(View.VISIBLE);

            mHeadHolder.mTvNumTwo.setText(String.format(TxUiUtils.getString(R.string.family_love_rank_value), mHeadData.get(1).getScore()));

            mHeadHolder.mTvNameTwo.setSelected(TxUserControl.getInstance().userIsVip(mHeadData.get(1).getBig_user_member_flg()));
            mHeadHolder.mTvName2Two.setSelected(TxUserControl.getInstance().userIsVip(mHeadData.get(1).getSmall_user_member_flg()));
        } else {
            clearHeadPlace(mHeadHolder.mIvImgTwo1, mHeadHolder.mIvImgTwo2, mHeadHolder.mTvNameTwo, mHeadHolder.mTvName2Two, mHeadHolder.mTvNumTwo);
            mHeadHolder.mTvName2Two.setVisibility(View.GONE);
        }

        if (mHeadData.size() >= 3) {
            FrescoConfig.getGlideCircleHeadController(getActivity(), mHeadHolder.mIvImgThree1, mHeadData.get(2).getBig_user_avatar());
            FrescoConfig.getGlideCircleHeadController(getActivity(), mHeadHolder.mIvImgThree2, mHeadData.get(2).getSmall_user_avatar());

            mHeadHolder.mTvNameThree.setText(mHeadData.get(2).getBig_user_nickname());
            mHeadHolder.mTvName2Three.setText(mHeadData.get(2).getSmall_user_nickname());
            mHeadHolder.mTvName2Three.setVisibility(View.VISIBLE);

            mHeadHolder.mTvNumThree.setText(String.format(TxUiUtils.getString(R.string.family_love_rank_value), mHeadData.get(2).getScore()));
            mHeadHolder.mTvNameThree.setSelected(TxUserControl.getInstance().userIsVip(mHeadData.get(2).getBig_user_member_flg()));
            mHeadHolder.mTvName2Three.setSelected(TxUserControl.getInstance().userIsVip(mHeadData.get(2).getSmall_user_member_flg()));
        } else {
            clearHeadPlace(mHeadHolder.mIvImgThree1, mHeadHolder.mIvImgThree2, mHeadHolder.mTvNameThree, mHeadHolder.mTvName2Three, mHeadHolder.mTvNumThree);
            mHeadHolder.mTvName2Three.setVisibility(View.GONE);
        }
    }

    /**
     * Resets one header place by passing null as the image source for both avatars, blanking all
     * three texts and clearing the selected state of both names.
     */
    private void clearHeadPlace(ImageView big, ImageView small, TextView name, TextView name2, TextView num) {
        FrescoConfig.getGlideCircleHeadController(getActivity(), big, null);
        FrescoConfig.getGlideCircleHeadController(getActivity(), small, null);
        name.setText("");
        name2.setText("");
        num.setText("");
        name.setSelected(false);
        name2.setSelected(false);
    }

    /**
     * Looks up the header's child views once so that setHeadMessage, setEmpty and the click
     * listeners reuse the same references. The suffixes 1 and 2 on the image fields mark the big
     * and the small user of a place.
     */
    static class ViewHolder {
        private LinearLayout mLlRankOne;
        private ImageView mIvImgOne1;//大麦
        private ImageView mIvImgOne2;//小麦
        private TextView mTvNameOne;
        private TextView mTvName2One;
        private TextView mTvNumOne;

        private ImageView mIvImgTwo1;
        private ImageView mIvImgTwo2;
        private TextView mTvNameTwo;
        private TextView mTvName2Two;
        private TextView mTvNumTwo;

        private LinearLayout mLlRankTwo;

        private ImageView mIvImgThree1;
        private ImageView mIvImgThree2;
        private TextView mTvNameThree;
        private TextView mTvName2Three;
        private TextView mTvNumThree;

        private LinearLayout mLlRankThree;

        private RelativeLayout mRlEmpty;

        private LinearLayout mLlHead;

        ViewHolder(View view) {

            mLlRankOne = view.findViewById(R.id.mLlRankOne);
            mIvImgOne1 = view.findViewById(R.id.mIvImgOne1);
            mIvImgOne2 = view.findViewById(R.id.mIvImgOne2);
            mTvNameOne = view.findViewById(R.id.mTvNameOne);
            mTvName2One = view.findViewById(R.id.mTvName2One);
            mTvNumOne = view.findViewById(R.id.mTvNumOne);

            mIvImgTwo1 = view.findViewById(R.id.mIvImgTwo1);
            mIvImgTwo2 = view.findViewById(R.id.mIvImgTwo2);
            mTvNameTwo = view.findViewById(R.id.mTvNameTwo);
            mTvName2Two = view.findViewById(R.id.mTvName2Two);
            mTvNumTwo = view.findViewById(R.id.mTvNumTwo);

            mLlRankTwo = view.findViewById(R.id.mLlRankTwo);

            mIvImgThree1 = view.findViewById(R.id.mIvImgThree1);
            mIvImgThree2 = view.findViewById(R.id.mIvImgThree2);
            mTvNameThree = view.findViewById(R.id.mTvNameThree);
            mTvName2Three = view.findViewById(R.id.mTvName2Three);
            mTvNumThree = view.findViewById(R.id.mTvNumThree);

            mLlRankThree = view.findViewById(R.id.mLlRankThree);

            mRlEmpty = view.findViewById(R.id.mRlEmpty);
            mLlHead = view.findViewById(R.id.mLlHead);
        }
    }
}
