/*
 * Shows short videos as a vertically paged list, one TxVideoDetailListFragment per page, starting
 * from a list and position handed in by luncher and fetching further pages of ten through
 * TxVideoBiz. onCreateNew reads the start position and page and wires the adapter, pager and
 * pull-to-refresh handler; getInitData fills the pager from the passed list and may fetch the next
 * page at once. Replies arrive in requestSuccess or requestFail under the tag "HomeVideoList",
 * which end the refresh animation, adjust mPage and replace or append pages through addNewData.
 * mCanRefresh, cleared when exactly one video is passed in, blocks every fetch.
 */
package cn.nortetia.main.activity.smallvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.adapter.smallvideo.TxVideoDetailListAdapter;
import cn.nortetia.main.biz.TxVideoBiz;
import cn.nortetia.main.fragment.TxVideoDetailListFragment;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxToastUtils;
import com.seldarel.model.home.TxHomeVideoListModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TxVideoDetailListActivity extends BaseActivity implements BaseRequestStateListener {
    @BindView(R.id.mViewPager)
    ViewPager2 mViewPager;
    @BindView(R.id.mIvEmpty)
    ImageView mIvEmpty;
    @BindView(R.id.mRefresh)
    PtrClassicFrameLayout mRefresh;
    private TxVideoDetailListAdapter mAdapter;
    /**
     * The adapter is built on this same list, so it is changed in place and each change is
     * followed by a notify call.
     */
    private List<Fragment> mData = new ArrayList<>();
    /**
     * Page last requested, starting at 1; raised before a load-more request and lowered again on
     * failure or an empty reply.
     */
    private int mPage = 1;
    private TxVideoBiz mVideoBiz;
    /**
     * Index of the video to open on; the fragment at this index in a batch is created with true.
     */
    private int mCurrentPos = 0;
    private boolean mCanRefresh = true;

    /**
     * Extras: "data" is the list to show, "pos" the index to open at, "page" the page that list
     * came from.
     */
    public static void luncher(Activity activity, ArrayList<TxHomeVideoListModel.DBean.ListBean> list, int pos, int page) {
        activity.startActivity(new Intent(activity, TxVideoDetailListActivity.class)
                .putExtra("data", list)
                .putExtra("pos", pos).
                        putExtra("page", page));
    }

    @Override
    public void onCreateNew(Bundle bundle) {
        setShowTitleBar(false);
        setImmersionStatue();
        // Defaults: position 0 and page 1 when the extras are absent.
        mCurrentPos = getIntent().getIntExtra("pos", 0);
        mPage = getIntent().getIntExtra("page", 1);
        mVideoBiz = new TxVideoBiz(this);
        mVideoBiz.setListener(this);
        mAdapter = new TxVideoDetailListAdapter(this, mData);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mViewPager.setAdapter(mAdapter);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == mData.size() - 1) {
                    if (!mCanRefresh) {
                        return;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // Pulling up loads the next page; pulling down reloads page 1 and resets the start index
        // to 0.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (!mCanRefresh) {
                    return;
                }
                // Stepped forward before the request; the failure and empty-reply paths step it
                // back.
                mPage++;
                getVideoData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (!mCanRefresh) {
                    return;
                }
                mCurrentPos = 0;
                mPage = 1;
                getVideoData();
            }
        });
        mRefresh.setPinContent(true);
    }

    private void getVideoData() {
        // Page size is fixed at ten items per request.
        mVideoBiz.getHomeVideoList(mPage, 10);
    }

    @Override
    public void getInitData() {
        ArrayList<TxHomeVideoListModel.DBean.ListBean> list = getIntent().getParcelableArrayListExtra("data");
        if (list != null && list.size() > 0) {
            addNewData(list, true);
            // Jumps to the start index with no scroll animation.
            mViewPager.setCurrentItem(mCurrentPos, false);
            // A single passed video turns off both pull directions and, through mCanRefresh, all
            // fetching.
            if (list.size() == 1) {
                mCanRefresh = false;
                mRefresh.setMode(PtrFrameLayout.Mode.NONE);
            }
            if (!mCanRefresh) {
                return;
            }
            // Opening on the last item fetches the next page right away; with ten videos from page
            // 2 and pos 9, page 3 is requested so there is a page to swipe to.
            if (mCurrentPos == mData.size() - 1) {
                mPage++;
                getVideoData();
            }
        } else {
            if (!mCanRefresh) {
                return;
            }
            // Nothing was passed in, so the first page is loaded from scratch.
            mCurrentPos = 0;
            mPage = 1;
            getVideoData();
        }
    }

    /**
     * isRefresh true replaces all pages; false appends the batch after the existing ones.
     */
    private void addNewData(ArrayList<TxHomeVideoListModel.DBean.ListBean> list, boolean isRefresh) {
        if (isRefresh) {
            mData.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            // The flag compares mCurrentPos with the index inside this batch; with mCurrentPos 9,
            // an appended batch of ten marks its own tenth item.
            mData.add(TxVideoDetailListFragment.getNewInstance(list.get(i), list.size() == 0 ? false : (mCurrentPos == i)));
        }
        // Raising the offscreen limit to the page count keeps every page's fragment alive while
        // paging.
        mViewPager.setOffscreenPageLimit(mData.size());
        if (isRefresh) {
            Objects.requireNonNull(mViewPager.getAdapter()).notifyDataSetChanged();
        } else {
            // Reports only the new range; with 10 pages held and 10 added, it reports 10 items
            // inserted at index 10.
            Objects.requireNonNull(mViewPager.getAdapter()).notifyItemRangeInserted(mData.size() - list.size(), list.size());
            // When the list was empty before this batch, a full change notice is sent as well.
            if ((mData != null ? mData.size() : 0) == list.size()) {
                mViewPager.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * The close button just finishes the activity.
     */
    @OnClick({R.id.mIvFinish})
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_video_detail_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String requestTag, String msg, Object data) {
        // Replies landing while the activity is finishing are dropped.
        if (isFinishing()) {
            return;
        }
        if (mVideoBiz == null) {
            return;
        }
        if ("HomeVideoList".equals(requestTag)) {
            TxHomeVideoListModel model = (TxHomeVideoListModel) data;
            closeRefresh(mRefresh);

            // An empty reply shows a toast, steps mPage back and shows the empty image only if no
            // pages are loaded.
            if (model.getD().getList() == null || model.getD().getList().isEmpty()) {
                TxToastUtils.showCenterToast(R.string.cube_ptr_load_complete_no_video);
                mPage--;
                setEmpty();
                return;
            }

            // Page 1 replaces the current pages; any later page is appended.
            if (mPage == 1) {
                addNewData(model.getD().getList(), true);
            } else {
                addNewData(model.getD().getList(), false);
            }
        }
    }

    private void setEmpty() {
        // The image field may be null, so it is checked before use.
        if (mIvEmpty == null) {
            return;
        }
        if (mData.size() == 0) {
            mIvEmpty.setVisibility(View.VISIBLE);
        } else {
            mIvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestFail(String requestTag, int code, String msg) {
        if (isFinishing()) {
            return;
        }
        if (mVideoBiz == null) {
            return;
        }
        if ("HomeVideoList".equals(requestTag)) {
            closeRefresh(mRefresh);
            // Steps back only above page 1, so a failed first load leaves mPage at 1; the toast
            // below shows for any request tag.
            if (mPage > 1) {
                mPage--;
            }
        }
        TxToastUtils.showCenterToast(msg);
    }

    /**
     * The parameter shadows the field of the same name; a null layout is skipped.
     */
    private void closeRefresh(PtrClassicFrameLayout mRefresh) {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }
}
