/*
 * Shows the profile details tab of a user's home page: a flow of profile tags, the intro text, a
 * guardian row, a gift wall and a photo album grid. initView reads the "id" argument and builds
 * the four lists; setUserInfo later fills them from a TxUserHomeModel.DBean, and each empty-state
 * helper then shows or hides its section. mUserBean and mUserId are shared by the click handlers,
 * which open guardian, album or edit screens. Album-like events arriving over EventBus update the
 * cached photo objects, and the registration taken in initView is dropped in onDestroy.
 */
package cn.nortetia.main.fragment.userhome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.edit.TxEditNameAndIntroActivity;
import cn.nortetia.main.activity.userhome.TxUserGuardActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeAlbumActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeLookAlbumActivity;
import cn.nortetia.main.adapter.userhome.TxUserHomeAlbumAdapter;
import cn.nortetia.main.adapter.userhome.TxUserHomeGiftAdapter;
import cn.nortetia.main.adapter.userhome.TxUserHomeGuardAdapter;
import cn.nortetia.main.adapter.userhome.TxUserHomeTipAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hn.library.base.BaseScollLayFragment;
import com.hn.library.config.TxConstants;
import com.hn.library.control.TxUserControl;
import com.hn.library.recycler.TxFlowLayoutManager;
import com.hn.library.recycler.TxMeaRecyclerView;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.DateUtils;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.TxUserHomeModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TxUserHomeMessageFragment extends BaseScollLayFragment {



    /**
     * Forwards the refresh-complete signal to the host only when it is a TxUserHomeActivity; with
     * no attached mActivity nothing happens.
     */
    @Override
    public void refreshComplete() {
        if (mActivity == null)
            return;
        if (getActivity() instanceof TxUserHomeActivity){
            ((TxUserHomeActivity) getActivity()).refreshComplete();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_userhome_message;
    }

    /**
     * Returns a fragment with no arguments, so the caller must set arguments holding an "id"
     * string before the view is built, because initView reads it.
     */
    public static TxUserHomeMessageFragment newInstance() {
        return new TxUserHomeMessageFragment();
    }


    @BindView(R.id.mRecyclerTip)
    TxMeaRecyclerView mRecyclerTip;

    @BindView(R.id.mIvIntroEdit)
    ImageView mIvIntroEdit;

    @BindView(R.id.mIvAlbumGo)
    ImageView mIvAlbumGo;

    @BindView(R.id.mTvIntro)
    TextView mTvIntro;

    @BindView(R.id.mTvGuardNum)
    TextView mTvGuardNum;

    @BindView(R.id.mIvGuardEdit)
    ImageView mIvGuardEdit;

    @BindView(R.id.mLlGuard)
    LinearLayout mLlGuard;

    @BindView(R.id.mRecyclerGuard)
    TxMeaRecyclerView mRecyclerGuard;

    @BindView(R.id.mRecyclerGift)
    TxMeaRecyclerView mRecyclerGift;

    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    @BindView(R.id.mTvEmptyGift)
    TextView mTvEmptyGift;

    @BindView(R.id.mRecyclerAlbum)
    TxMeaRecyclerView mRecyclerAlbum;

    @BindView(R.id.mLlAlbum)
    LinearLayout mLlAlbum;

    /**
     * Backed by mTipData, which setUserInfo clears and refills in place before notifying, so the
     * adapter and list must stay the same instance.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mTipAdapter;
    private List<String> mTipData = new ArrayList<>();

    private TxUserHomeGuardAdapter mGuardAdapter;
    /**
     * Shared with mGuardAdapter by reference; clicks index into this list, so both must change
     * together.
     */
    private List<TxUserHomeModel.DBean.UserGuardianBean> mGuardData = new ArrayList<>();

    private TxUserHomeGiftAdapter mGiftAdapter;

    private TxUserHomeAlbumAdapter mAlbumAdapter;
    /**
     * Shared with mAlbumAdapter; for the owner's own page index 0 holds the "add" placeholder
     * ahead of the real photos.
     */
    private List<TxUserHomeModel.DBean.UserPhotoWallBean> mAlbumData = new ArrayList<>();

    /**
     * Last profile passed to setUserInfo; null until then, and every handler that needs it checks
     * for null first.
     */
    private TxUserHomeModel.DBean mUserBean;
    private String mUserId;


    @Override
    public void pullToRefresh() {

    }

    /**
     * Runs before fetchData and setUserInfo can render, since those rely on the adapters created
     * here; edit and album buttons show only when the viewed id is the current user.
     */
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Checked first because registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mUserId = getArguments().getString("id");
        if (TxUserControl.getInstance().isMe(mUserId)) {
            mIvIntroEdit.setVisibility(View.VISIBLE);
            mIvAlbumGo.setVisibility(View.VISIBLE);
        } else {
            mIvIntroEdit.setVisibility(View.GONE);
            mIvAlbumGo.setVisibility(View.GONE);
        }
        initAdapter();
    }

    private void initAdapter() {
        //Tip Adapter
        mRecyclerTip.setHasFixedSize(true);
        // Vertical scrolling is turned off so the list lays out at full height and the outer
        // ScrollView does all scrolling; the guardian and gift lists do the same.
        mRecyclerTip.setLayoutManager(new TxFlowLayoutManager() {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mTipAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.tx_adapter_host_level_tip, mTipData) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.mTvContent, item);
            }
        };
        mRecyclerTip.setAdapter(mTipAdapter);

        //Guard Adapter
        mRecyclerGuard.setHasFixedSize(true);
        mRecyclerGuard.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mGuardAdapter = new TxUserHomeGuardAdapter(mGuardData);
        mRecyclerGuard.setAdapter(mGuardAdapter);

        mGuardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Guards against a stale position after mGuardData has been cleared between layout
                // and click.
                if (position >= mGuardData.size())
                    return;
                TxUserHomeActivity.luncher(mActivity, mGuardData.get(position).getUser_id());
            }
        });

        // A touch that ends close to where it started counts as a tap on the list
        mRecyclerGuard.setOnTouchListener((view, motionEvent) ->  {
            //这里还要打开守护详情
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                scrollX = motionEvent.getX();
                scrollY = motionEvent.getY();
            }
            // Example: a press at (100, 200) released at (103, 198) differs by 3 and 2, both
            // within 5, so it opens the guardian list; a 20-pixel drag does not.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (view.getId() != 0) {
                    // 说明此时就是用户松开时进行点击
                    if (Math.abs(scrollX - motionEvent.getX()) <= 5 && Math.abs(scrollY - motionEvent.getY()) <= 5) {
                        if (mUserBean != null) {
                            TxUserGuardActivity.luncher(mActivity, mUserId, mUserBean.getUser_nickname());
                        }
                    }
                }
            }
            // Returning false leaves the event to the RecyclerView, so item clicks and horizontal
            // scrolling still work alongside this tap detection.
            return false;
        });

        //Gift Adapter
        mRecyclerGift.setHasFixedSize(true);
        mRecyclerGift.setLayoutManager(new GridLayoutManager(mActivity, 4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Gets its own empty list; setUserInfo fills it through setList, and showGiftEmpty reads
        // its item count.
        mGiftAdapter = new TxUserHomeGiftAdapter(new ArrayList<>());
        mRecyclerGift.setAdapter(mGiftAdapter);


        //Album Adapter
        mAlbumAdapter = new TxUserHomeAlbumAdapter(R.layout.tx_adapter_user_home_album, mAlbumData);
        // Four photos per row; unlike the other lists this manager keeps vertical scrolling on.
        mRecyclerAlbum.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRecyclerAlbum.setAdapter(mAlbumAdapter);
        mRecyclerAlbum.setHasFixedSize(true);
        mAlbumAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The placeholder opens the album manager with the full photo wall, or null when
                // no profile has arrived yet.
                if ("add".equals(mAlbumData.get(position).getPhoto_wall_images())) {
                    TxUserHomeAlbumActivity.luncher(mActivity, mUserBean == null ? null : mUserBean.getUser_photo_wall());
                }else {
                    // Example: on the owner's page the list is add, p0, p1, p2, so tapping
                    // position 2 opens the viewer at index 1, which is p1 in the full photo wall;
                    // on another user's page position 2 opens index 2.
                    if (mUserBean != null) {
                        // The leading "add" item is not part of the photo wall, so skip it in the index
                        if ("add".equals(mAlbumData.get(0).getPhoto_wall_images())) {
                            TxUserHomeLookAlbumActivity.luncher(mActivity, mUserBean.getUser_photo_wall(), position - 1, mUserId);
                        }else {
                            TxUserHomeLookAlbumActivity.luncher(mActivity, mUserBean.getUser_photo_wall(), position, mUserId);
                        }
                    }
                }
            }
        });
        // A touch that ends close to where it started counts as a tap on the list
        mRecyclerAlbum.setOnTouchListener((view, motionEvent) ->  {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                scrollX = motionEvent.getX();
                scrollY = motionEvent.getY();
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (view.getId() != 0) {
                    // 说明此时就是用户松开时进行点击
                    if (Math.abs(scrollX - motionEvent.getX()) <= 5 && Math.abs(scrollY - motionEvent.getY()) <= 5) {
                        // Any tap in this grid, including on another user's page, opens the album
                        // manager with the cached photo wall.
                        TxUserHomeAlbumActivity.luncher(mActivity, mUserBean == null ? null : mUserBean.getUser_photo_wall());
                    }
                }
            }
            return false;
        });
    }

    /**
     * Press coordinates from the last ACTION_DOWN; the guardian and album touch listeners share
     * this pair, so each ACTION_UP compares against whichever list was pressed last.
     */
    private float scrollX = 0;
    private float scrollY = 0;

    /**
     * Only sets the gift section's empty state; the lists are filled by setUserInfo.
     */
    @Override
    public void fetchData() {
        showGiftEmpty();
    }

    @Override
    public View getScrollableView() {
        return mScrollView;
    }

    /**
     * Bound through the binding class, which routes clicks on the intro, album and guardian edit
     * icons here.
     */
    @OnClick({R.id.mIvIntroEdit, R.id.mIvAlbumGo, R.id.mIvGuardEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvIntroEdit:
                // The host is told first that editing started, then the name/intro editor opens
                // with the signature hint, an empty initial value and type 2.
                if (getActivity() instanceof TxUserHomeActivity){
                    ((TxUserHomeActivity) getActivity()).setToEdit();
                }
                TxEditNameAndIntroActivity.launcher(mActivity
                        , TxUiUtils.getString(R.string.sign_hint)
                        , "", 2);
                break;
            case R.id.mIvAlbumGo:
                TxUserHomeAlbumActivity.luncher(mActivity, mUserBean == null ? null : mUserBean.getUser_photo_wall());
                break;
            case R.id.mIvGuardEdit:
                // Without a loaded profile there is no nickname to pass, so the click is ignored.
                if (mUserBean == null)
                    return;
                TxUserGuardActivity.luncher(mActivity, mUserId, mUserBean.getUser_nickname());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (10002 == requestCode){
            mTvIntro.setText("lsadjaldj");
        }
    }

    /**
     * Stores the profile, then, only if views are bound and the fragment is attached, rebuilds
     * every section from it; otherwise only mUserBean changes. The gift wall is replaced only when
     * the profile carries a non-empty gift list, so an empty one leaves earlier gifts in place.
     */
    public void setUserInfo(TxUserHomeModel.DBean userBean) {
        mUserBean = userBean;
        // mTvIntro being null means the views are not bound yet, so rendering is skipped.
        if (userBean != null && mTvIntro != null && getActivity() != null) {
            if (TxUserControl.getInstance().isMe(userBean.getUser_id())) {
                mIvIntroEdit.setVisibility(View.VISIBLE);
                mIvAlbumGo.setVisibility(View.VISIBLE);
            } else {
                mIvIntroEdit.setVisibility(View.GONE);
                mIvAlbumGo.setVisibility(View.GONE);
            }
            //intro
            mTvIntro.setText(userBean.getUser_intro());

            // The first three tags are always present: gender (male maps to the boy string,
            // anything else to girl), age with a 岁 suffix, and star sign; each later field is
            // added only when non-empty, with income, date intention and premarital values
            // prefixed by a label.
            mTipData.clear();
            //将个人资料tip
            mTipData.add(TxUiUtils.getString("male".equals(userBean.getUser_gender()) ? R.string.boy : R.string.girl));
            mTipData.add(DateUtils.getAge(userBean.getUser_birth()) + "岁");
            mTipData.add(DateUtils.getUserStar(userBean.getUser_birth()));
            if (!TextUtils.isEmpty(userBean.getUser_city()))
                mTipData.add(userBean.getUser_city());
            if (!TextUtils.isEmpty(userBean.getUser_height()))
                mTipData.add(userBean.getUser_height());
            if (!TextUtils.isEmpty(userBean.getUser_weight()))
                mTipData.add(userBean.getUser_weight());
            if (!TextUtils.isEmpty(userBean.getUser_profession()))
                mTipData.add(userBean.getUser_profession());
            if (!TextUtils.isEmpty(userBean.getUser_income()))
                mTipData.add(getString(R.string.user_income_year) + userBean.getUser_income());
            if (!TextUtils.isEmpty(userBean.getUser_emotional_state()))
                mTipData.add(userBean.getUser_emotional_state());
            if (!TextUtils.isEmpty(userBean.getUser_date_intention()))
                mTipData.add(getString(R.string.user_accept_date) + userBean.getUser_date_intention());
            if (!TextUtils.isEmpty(userBean.getUser_live()))
                mTipData.add(userBean.getUser_live());
            if (!TextUtils.isEmpty(userBean.getUser_live_together()))
                mTipData.add(getString(R.string.user_premarital) + userBean.getUser_live_together());
            if (!TextUtils.isEmpty(userBean.getUser_house_exists()))
                mTipData.add(userBean.getUser_house_exists());
            if (!TextUtils.isEmpty(userBean.getUser_car_exists()))
                mTipData.add(userBean.getUser_car_exists());
            // mGuardData is cleared and left empty here, so showGuardEmpty below hides the
            // guardian section.
            mTipAdapter.notifyDataSetChanged();

            //守护麦
            mGuardData.clear();
            mGuardAdapter.notifyDataSetChanged();

            //礼物墙
            if (userBean.getUser_gift_get_data() != null && !userBean.getUser_gift_get_data().getData().isEmpty())
                mGiftAdapter.setList(userBean.getUser_gift_get_data().getData());

            //相册
            mAlbumData.clear();
            // Example: the owner with five photos gets add, p0, p1, p2, four items in all; another
            // user with five photos gets all five and no placeholder.
            if (TxUserControl.getInstance().isMe(userBean.getUser_id()))
                mAlbumData.add(new TxUserHomeModel.DBean.UserPhotoWallBean("add"));
            if (userBean.getUser_photo_wall() != null) {
                if (TxUserControl.getInstance().isMe(userBean.getUser_id())) {
                    if (userBean.getUser_photo_wall().size() > 3) {
                        mAlbumData.addAll(userBean.getUser_photo_wall().subList(0, 3));
                    }else {
                        mAlbumData.addAll(userBean.getUser_photo_wall());
                    }
                }else {
                    mAlbumData.addAll(userBean.getUser_photo_wall());
                }
            }
            mAlbumAdapter.notifyDataSetChanged();
            // Runs after every list is refilled, so each section's visibility matches its new
            // data.
            showAlbumEmpty();

            showGiftEmpty();
            showGuardEmpty();
        }
    }

    /**
     * Hides both the album header and its grid when nothing is listed; on the owner's page the
     * placeholder alone keeps them visible.
     */
    private void showAlbumEmpty() {
        if (mAlbumData.size() == 0) {
            mLlAlbum.setVisibility(View.GONE);
            mRecyclerAlbum.setVisibility(View.GONE);
        }else {
            mLlAlbum.setVisibility(View.VISIBLE);
            mRecyclerAlbum.setVisibility(View.VISIBLE);
        }
    }

    private void showGuardEmpty() {
        if (mGuardData.size() == 0) {
            mLlGuard.setVisibility(View.GONE);
            mRecyclerGuard.setVisibility(View.GONE);
        }else {
            mLlGuard.setVisibility(View.VISIBLE);
            mRecyclerGuard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null adapter counts as empty, so this is safe to call before initAdapter has run.
     */
    private void showGiftEmpty() {
        if (mGiftAdapter == null || mGiftAdapter.getItemCount() == 0) {
            mTvEmptyGift.setVisibility(View.VISIBLE);
            mRecyclerGift.setVisibility(View.GONE);
        }else {
            mTvEmptyGift.setVisibility(View.GONE);
            mRecyclerGift.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Runs on the main thread; for an album-like event whose object equals a photo id, marks that
     * photo liked and adds one to its like count, stopping at the first match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(TxEventBusBean bean) {
        if (TxConstants.EventBus.User_Album_Zan.equals(bean.getType())) {
            if (mUserBean != null && mUserBean.getUser_photo_wall() != null) {
                for (TxUserHomeModel.DBean.UserPhotoWallBean photo : mUserBean.getUser_photo_wall()) {
                    // The photo id goes first in equals, so a null event object simply fails to
                    // match any photo.
                    if (photo.getPhoto_wall_id().equals(bean.getObj())) {
                        photo.setPhoto_wall_like_status("Y");
                        photo.setPhoto_wall_like(photo.getPhoto_wall_like() + 1L);
                        break;
                    }
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }
}
