/*
 * Binds home-screen user entries into one of three row layouts, chosen by each item's type: a
 * compact grid card, a larger card with a horizontal photo strip, and a task row. For both user
 * layouts, binding fills in the name, avatar and an info line, and wires a throttled greet button.
 * If the user was already greeted, the button opens chat. Otherwise it plays a roughly 2.7 s
 * animation and sends a greet request. When the server answers with code 10035, a hint dialog can
 * resend that request with a confirm flag. Adapter fields shared across rows track the voice intro
 * now playing and whether the adapter is still bound. A tag on the greet button records which item
 * a recycled view currently shows, so late callbacks leave rebound views alone.
 */
package cn.nortetia.main.adapter.home;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.nortetia.main.TxEventBusOrErrorUtil;
import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeLookAlbumActivity;
import cn.nortetia.main.dialog.TxUserAccostHintDialog;
import cn.nortetia.main.fragment.home.TxHomeRecommendFragment;
import cn.nortetia.main.utils.OnAccostClickSuccessListener;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.TxBaseApplication;
import com.hn.library.TxSmAntiTrackUtil;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.RemarkManager;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.utils.time.DateUtils;
import com.hn.library.view.text.TxSkinCenterTextView;
import com.hn.library.view.text.TxSkinTextView;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.util.MediaManager;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.model.TxUserHomeModel;
import com.seldarel.model.home.TxHomeRecommendUserModel;
import com.xg.shuimi.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Items come from the library's multi-item data list, and each item's type picks its layout.
 * Implementing LoadMoreModule lets the library's load-more support attach to this adapter.
 */
public class TxHomeUserGridAdapter extends BaseMultiItemQuickAdapter<TxHomeRecommendUserModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * 是否是推荐
     */
    private boolean mIsRecommend = true;
    /**
     * Told when a greet request succeeds and returns a non-empty extra payload. When this listener
     * is absent, or the payload is empty, mAccostAnimStart is reset to false instead.
     */
    private OnAccostClickSuccessListener mOnAccostClickSuccessListener;

    /**
     * 当前正在播放录音的id
     */
    private String mPlayVoiceUserId;
    /**
     * 当前正在播放语音的View
     */
    private ImageView mIvAnimAnim;


    /**
     * Set through updateBind. While it is false, the delayed animation-end runnable and every
     * greet success or error callback return before touching any view.
     */
    private boolean mHasRecyclerView = true;

    /**
     * The owner passes false once the list is gone, so pending greet callbacks and delayed
     * runnables do nothing.
     */
    public void updateBind(Boolean isBind) {
        mHasRecyclerView = isBind;
    }

    public void setAccostClickSuccessListener(OnAccostClickSuccessListener mOnAccostClickSuccessListener) {
        this.mOnAccostClickSuccessListener = mOnAccostClickSuccessListener;
    }

    public interface AccostGuideListener {
        void removeView();
    }

    /**
     * The listener's removeView runs from a greet click only when the current user is male and the
     * first-greet flag is not yet stored in Hawk. The flag is stored first, so later clicks skip
     * this branch.
     */
    public void setAccostGuideListener(TxHomeRecommendUserAdapter.AccostGuideListener listener) {
        this.listener = listener;
    }

    private TxHomeRecommendUserAdapter.AccostGuideListener listener;

    /**
     * Set true when a greet animation starts. Set back to false when a greet request fails, or
     * when it succeeds without a payload for the success listener. setAccostAnimStatus lets the
     * owner set it directly.
     */
    private boolean mAccostAnimStart = false;
    /**
     * Holds the photo-strip adapter of the list row bound most recently. Each bind of a list row
     * with photos replaces it with a new adapter.
     */
    private CommRecyclerAdapter mAdapter;

    /**
     * isRecommend picks the source tag sent with greet requests ("home_recommend" or "home_near")
     * and allows the tutorial overlay in list rows. Clicks on mTvFinish and mIvClose are
     * registered so the library's item-child-click listener receives them.
     */
    public TxHomeUserGridAdapter(List<TxHomeRecommendUserModel.DBean.ListBean> data, boolean isRecommend) {
        super(data);
        addItemType(TxHomeRecommendUserModel.USER_NORMAL_LIST, R.layout.tx_adapter_home_recommend_user);
        addItemType(TxHomeRecommendUserModel.USER_NORMAL, R.layout.tx_adapter_home_grid_user);
        addItemType(TxHomeRecommendUserModel.USER_EDIT, R.layout.tx_adapter_home_recommend_user_edit);
        mIsRecommend = isRecommend;
        addChildClickViewIds(R.id.mTvFinish, R.id.mIvClose);
    }

    /**
     * Views are recycled between items, so each branch sets both outcomes of its visibility and
     * selection checks rather than relying on a fresh view.
     */
    @Override
    protected void convert(BaseViewHolder helper, TxHomeRecommendUserModel.DBean.ListBean item) {
        switch (item.getItemType()) {
            // 网格用户
            case TxHomeRecommendUserModel.USER_NORMAL:
                // A non-empty remark wins over the nickname for display. The chat launcher below
                // still receives the plain nickname.
                String name;
                if (!TextUtils.isEmpty(item.getNickname_remark())) {
                    name = item.getNickname_remark();
                } else {
                    name = item.getUser_nickname();
                }
                // Registers the item's remark under its user id on every bind, whether or not the
                // remark is empty.
                RemarkManager.getInstance().addRemark(item.getUser_id(), item.getNickname_remark());
                FrescoConfig.getController((FrescoImageView) helper.getView(R.id.mIvImg), item.getUser_avatar());
                // When a distance is shown, a long name is cut to make room. A name of more than 4
                // characters keeps its first 3 plus "…", so a 6-character name shows as 3
                // characters and an ellipsis. A 4-character name stays whole.
                if (item.getDistanceNew() != null && !item.getDistanceNew().isEmpty()) {
                    helper.setText(R.id.mTvDistanceNew, item.getDistanceNew());
                    if (name.length() > 4) {
                        helper.setText(R.id.mTvName, name.substring(0, 3) + "…");
                    } else {
                        helper.setText(R.id.mTvName, name);
                    }
                } else {
                    helper.setText(R.id.mTvName, name);
                }
                // The online badge is removed from layout unless the online flag is exactly "Y".
                helper.setGone(R.id.mTvOnline, !"Y".equals(item.getOnline()));
                // The info line is built only while the item's builder is empty and then stays
                // cached in the item, so rebinding the same item reuses it without appending
                // again. Male users get age, the age suffix, "·", then city. Everyone else gets
                // profession in that last slot. Either field falls back to the confidentiality
                // string when empty.
                if (TextUtils.isEmpty(item.getUserMessage())) {
                    item.getUserMessage().append(DateUtils.getAge(item.getUser_birth()));
                    item.getUserMessage().append(getContext().getString(R.string.age));
                    item.getUserMessage().append("·");
                    if ("male".equals(item.getUser_gender())) {
                        if (!TextUtils.isEmpty(item.getUser_city())) {
                            item.getUserMessage().append(item.getUser_city());
                        } else {
                            item.getUserMessage().append(getContext().getString(R.string.confidentiality));
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.getUser_profession())) {
                            item.getUserMessage().append(item.getUser_profession());
                        } else {
                            item.getUserMessage().append(getContext().getString(R.string.confidentiality));
                        }
                    }
                }
                helper.setText(R.id.mTvMessage, item.getUserMessage());

                // If this recycled view last showed a different item, the greet animation left
                // over from that item is stopped and hidden. The tag is then pointed at this item,
                // and delayed callbacks compare against it to see whether their view still belongs
                // to them. The mIvGIF background must be an AnimationDrawable for the cast to
                // work.
                ImageView mTvRight = helper.getView(R.id.mTvRight);
                if (mTvRight.getTag(R.id.mTvRight) != item) {
                    ((AnimationDrawable) helper.getView(R.id.mIvGIF).getBackground()).stop();
                    helper.getView(R.id.mIvGIF).setVisibility(View.GONE);
                }
                mTvRight.setTag(R.id.mTvRight, item);

                // Users cannot greet themselves, so the button is removed from layout on the
                // viewer's own card.
                mTvRight.setVisibility(TxUserControl.getInstance().isMe(item.getUser_id()) ? View.GONE : View.VISIBLE);
                // The selected state is how this button shows that a greet was already sent.
                if ("Y".equals(item.getUser_chat_up())) {
                    mTvRight.setSelected(true);
                } else {
                    mTvRight.setSelected(false);
                }
                // throttleFirst passes the first click and drops any further click within the next
                // 1200 ms, so a double tap cannot send two greet requests.
                RxView.clicks(mTvRight)
                        .throttleFirst(1200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                    // With no connection, the click does nothing at all: no tracking, no animation
                    // and no request.
                    if (!TxUtils.checkConnectionOk(TxBaseApplication.getContext())) {
                        return;
                    }
                    TxSmAntiTrackUtil.getInstance().setClickTrack("Home_Recommend_Accost", String.valueOf(mTvRight.getId()));
                    //触发男用户打过招呼之后 不再显示教学图标
                    if ("male".equals(TxUserControl.getInstance().getUserGender()) && !Hawk.contains(TxHomeRecommendFragment.Have_Active_Accost_Flag)) {
                        Hawk.put(TxHomeRecommendFragment.Have_Active_Accost_Flag, true);
                        if (listener != null) listener.removeView();
                    }
                    // An already-greeted user opens chat straight away, using the id, avatar and
                    // plain nickname.
                    if ("Y".equals(item.getUser_chat_up())) {
                        TxMessageChatActivity.luncher(getContext(), new TxChatFriendMsgBean(item.getUser_id(), item.getUser_avatar(), item.getUser_nickname()));
                    } else {
                        // INVISIBLE rather than GONE keeps the button's layout space while the
                        // animation plays over it.
                        mAccostAnimStart = true;
                        mTvRight.setVisibility(View.INVISIBLE);
                        helper.getView(R.id.mIvGIF).setVisibility(View.VISIBLE);
                        AnimationDrawable animationDrawable = (AnimationDrawable) helper.getView(R.id.mIvGIF).getBackground();
                        if (!animationDrawable.isRunning()) {
                            animationDrawable.start();
                        }
                        //动画大约两秒多
                        mTvRight.postDelayed(new Runnable() {
                            // Runs 2700 ms after the click, whether or not the request has
                            // returned. It restores the button only if the adapter is still bound
                            // and the view still shows this item. It marks the button selected
                            // only if the request has already succeeded by then; a later success
                            // sets the selection itself.
                            @Override
                            public void run() {
                                //解绑则不能再有操作
                                if (!mHasRecyclerView) return;
                                if (mTvRight.getTag(R.id.mTvRight) != item) return;
                                if (mTvRight != null) {
                                    mTvRight.setVisibility(View.VISIBLE);
                                    //打招呼成功
                                    if ("Y".equals(item.getUser_chat_up())) {
                                        mTvRight.setSelected(true);
                                    }
                                }
                                if (animationDrawable != null) {
                                    animationDrawable.stop();
                                    helper.getView(R.id.mIvGIF).setVisibility(View.GONE);
                                }
                            }
                        }, 2700);
                        // The first attempt sends "N" as the last argument. Only the retry from
                        // the 10035 hint dialog sends "Y".
                        TxUserControl.getInstance().toUserAccost(item.getUser_id(), mIsRecommend ? "home_recommend" : "home_near", "N", new TxUserControl.OnUserFollowListener() {
                            // The item is marked as greeted in the model even if its view has been
                            // recycled, so the next bind shows the greeted state. The view itself
                            // changes only while its tag still points to this item.
                            @Override
                            public void onSuccess(String actionType, String followType, Object extra) {
                                //解绑则不能再有操作
                                if (!mHasRecyclerView) return;
                                if (getContext() == null || mTvRight == null) {
                                    return;
                                }
                                item.setUser_chat_up("Y");
                                if (mTvRight.getTag(R.id.mTvRight) == item) mTvRight.setSelected(true);
                                // A non-empty extra goes to the success listener. Without one, the
                                // animation flag is cleared here.
                                if (extra != null && !TextUtils.isEmpty(extra.toString()) && mOnAccostClickSuccessListener != null) {
                                    mOnAccostClickSuccessListener.onAccostSuccess(extra.toString());
                                } else {
                                    mAccostAnimStart = false;
                                }
                            }

                            // A failure clears the animation flag and unselects the button if it
                            // still shows this item. The delayed runnable then restores
                            // visibility.
                            @Override
                            public void onError(int code, String msg) {
                                //解绑则不能再有操作
                                if (!mHasRecyclerView) return;
                                if (getContext() == null || mTvRight == null) {
                                    return;
                                }
                                mAccostAnimStart = false;
                                if (mTvRight.getTag(R.id.mTvRight) == item) mTvRight.setSelected(false);
                                // Code 10035 shows a hint dialog instead of the generic error.
                                // Showing it casts the context to AppCompatActivity, so the
                                // adapter must run inside one.
                                if (10035 == code) {
                                    TxUserAccostHintDialog.newInstance().setAccostListener(new TxUserAccostHintDialog.AccostListener() {
                                        @Override
                                        public void accost() {
                                            // Repeats the greet with "Y" after the user confirms
                                            // in the dialog. Success follows the same path as the
                                            // first attempt; failure goes straight to the error
                                            // dialog.
                                            TxUserControl.getInstance().toUserAccost(item.getUser_id(), mIsRecommend ? "home_recommend" : "home_near", "Y", new TxUserControl.OnUserFollowListener() {
                                                @Override
                                                public void onSuccess(String actionType, String followType, Object extra) {
                                                    //解绑则不能再有操作
                                                    if (!mHasRecyclerView) return;
                                                    if (getContext() == null || mTvRight == null) {
                                                        return;
                                                    }
                                                    item.setUser_chat_up("Y");
                                                    if (mTvRight.getTag(R.id.mTvRight) == item) mTvRight.setSelected(true);
                                                    if (extra != null && !TextUtils.isEmpty(extra.toString()) && mOnAccostClickSuccessListener != null) {
                                                        mOnAccostClickSuccessListener.onAccostSuccess(extra.toString());
                                                    } else {
                                                        mAccostAnimStart = false;
                                                    }
                                                }

                                                @Override
                                                public void onError(int code, String msg) {
                                                    //解绑则不能再有操作
                                                    if (!mHasRecyclerView) return;
                                                    if (getContext() == null || mTvRight == null) {
                                                        return;
                                                    }
                                                    TxEventBusOrErrorUtil.getInstance().showErrorDialog(getContext(), code, msg);
                                                }
                                            });
                                        }
                                    }).show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "");
                                } else {
                                    // Any other error code is handed to the shared error dialog
                                    // together with its message.
                                    TxEventBusOrErrorUtil.getInstance().showErrorDialog(getContext(), code, msg);
                                }
                            }
                        });
                    }

                });

                // The voice button shows only when the viewer is male and the intro is a non-empty
                // value starting with "http". setVisible keeps its layout space when hidden.
                if ("male".equals(TxUserControl.getInstance().getUserGender()) && !TextUtils.isEmpty(item.getUser_voice_intro()) && item.getUser_voice_intro().startsWith("http")) {
                    helper.setVisible(R.id.rlVoice, true);
                } else {
                    helper.setVisible(R.id.rlVoice, false);
                }

                // Every tap first stops any playback and resets the previously animated icon.
                // Tapping the user who is already playing therefore acts as stop: play A, then tap
                // A, and it stops. Tapping B while A plays stops A and starts B.
                helper.getView(R.id.rlVoice).setOnClickListener(view -> {
                    if (mIvAnimAnim != null) {
                        mIvAnimAnim.setImageResource(R.drawable.img_00000);
                    }
                    mIvAnimAnim = null;
                    MediaManager.pause();
                    MediaManager.release();

                    if (!TextUtils.isEmpty(mPlayVoiceUserId) && mPlayVoiceUserId.equals(item.getUser_id())) {
                        mPlayVoiceUserId = null;
                    } else {
                        // Rechecks the URL, since the listener is set on every bind regardless of
                        // the button's visibility.
                        if (TextUtils.isEmpty(item.getUser_voice_intro()) || !item.getUser_voice_intro().startsWith("http")) {
                            return;
                        }
                        mIvAnimAnim = helper.getView(R.id.mIvAnim);
                        mPlayVoiceUserId = item.getUser_id();
                        mIvAnimAnim.setImageResource(R.drawable.tx_anim_home_voice_grid);
                        AnimationDrawable animtionDrawable = (AnimationDrawable) mIvAnimAnim.getDrawable();
                        animtionDrawable.start();
                        // When playback completes, setPlayingStop clears the playing id and resets
                        // the icon.
                        MediaManager.playSound(item.getUser_voice_intro(), mediaPlayer -> {
                            setPlayingStop();
                        });
                    }
                });
                break;
            // 推荐用户
            case TxHomeRecommendUserModel.USER_NORMAL_LIST:
                String listName;
                if (!TextUtils.isEmpty(item.getNickname_remark())) {
                    listName = item.getNickname_remark();
                } else {
                    listName = item.getUser_nickname();
                }
                RemarkManager.getInstance().addRemark(item.getUser_id(), item.getNickname_remark());


                FrescoImageView ivHead = helper.getView(R.id.mIvImg);

                RecyclerView rvPhoto = helper.getView(R.id.mRecyclerPhoto);
                // With photos, the avatar uses a 0.771 width-to-height ratio beside the strip.
                // Without photos, it is square.
                if (item.getPhoto_wall() != null && item.getPhoto_wall().size() > 0) {
                    rvPhoto.setVisibility(View.VISIBLE);
                    ivHead.setAspectRatio(0.771f);
                    // A horizontal manager that refuses vertical scrolling, so vertical drags are
                    // left to the outer list.
                    rvPhoto.setLayoutManager(new TxWrapLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });

                    rvPhoto.setHasFixedSize(true);
                    // A new adapter is built on every bind and shows at most 4 photos. A wall of 6
                    // photos gives 4 cells, and a wall of 2 gives 2.
                    rvPhoto.setAdapter(mAdapter = new CommRecyclerAdapter() {
                        @Override
                        public int getItemCount() {
                            if (item.getPhoto_wall().size() > 4) {
                                return 4;
                            } else {
                                return item.getPhoto_wall().size();
                            }
                        }

                        @Override
                        protected void onBindView(com.hn.library.base.adapter.BaseViewHolder holder, int position) {
                            // Guards against a cell position past the end of the wall.
                            if (position >= item.getPhoto_wall().size()) return;
                            FrescoConfig.getController(holder.getView(R.id.mIvImg), item.getPhoto_wall().get(position));
                        }

                        @Override
                        protected int getLayoutID(int viewType) {
                            return R.layout.tx_adapter_home_recommend_photo;
                        }
                    });

                    // Opens the album with every photo on the wall, not just the 4 shown, starting
                    // at the tapped position.
                    mAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (position >= item.getPhoto_wall().size()) {
                                return;
                            }
                            ArrayList<TxUserHomeModel.DBean.UserPhotoWallBean> files = new ArrayList<>();
                            for (int i = 0; i < item.getPhoto_wall().size(); i++) {
                                files.add(new TxUserHomeModel.DBean.UserPhotoWallBean(item.getPhoto_wall().get(i)));
                            }
                            TxUserHomeLookAlbumActivity.luncher(getContext(), files, position, item.getUser_id(), false);
                        }
                    });
                } else {
                    rvPhoto.setVisibility(View.GONE);
                    ivHead.setAspectRatio(1f);
                }
                // Loads the avatar through the head controller into the same mIvImg view whose
                // aspect ratio was set above.
                FrescoConfig.getHeadController(helper.getView(R.id.mIvImg), item.getUser_avatar());
                // An empty intro falls back to the default intro string.
                helper.setText(R.id.mTvSign, TextUtils.isEmpty(item.getUser_intro()) ? TxUiUtils.getString(R.string.user_no_intro_def) : item.getUser_intro());
                helper.setVisible(R.id.mIvOnline, "Y".equals(item.getOnline()));
                // The certification badge is removed unless the certification flag is "Y".
                helper.setGone(R.id.mIvGoodUser, !"Y".equals(item.getUser_real_certification_flg()));

                // Built once into the item's cached builder, with segments joined by "  |  ". For
                // example, city, then "25岁", then profession, then income for males or height for
                // others. The city is skipped when it is empty or equals the confidentiality
                // string. Each other optional part is skipped when empty.
                if (TextUtils.isEmpty(item.getUserMessage())) {
                    if (!TextUtils.isEmpty(item.getUser_city()) && !TxUiUtils.getString(R.string.confidentiality).equals(item.getUser_city())) {
                        item.getUserMessage().append(item.getUser_city());
                        item.getUserMessage().append("  |  ");
                    }
                    item.getUserMessage().append(DateUtils.getAge(item.getUser_birth()));
                    item.getUserMessage().append("岁");
                    if (!TextUtils.isEmpty(item.getUser_profession())) {
                        item.getUserMessage().append("  |  ");
                        item.getUserMessage().append(item.getUser_profession());
                    }
                    if ("male".equals(item.getUser_gender())) {
                        if (!TextUtils.isEmpty(item.getUser_income())) {
                            item.getUserMessage().append("  |  ");
                            item.getUserMessage().append(item.getUser_income());
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.getUser_height())) {
                            item.getUserMessage().append("  |  ");
                            item.getUserMessage().append(item.getUser_height());
                        }
                    }
                }
                helper.setText(R.id.mTvMessage, item.getUserMessage());


                // Uses the same item tag on the button as the grid branch, and hides leftover
                // animation when the view last showed another item.
                TxSkinCenterTextView mTvRightList = helper.getView(R.id.mTvRight);
                if (mTvRightList.getTag(R.id.mTvRight) != item) {
                    ((AnimationDrawable) helper.getView(R.id.mIvGIF).getBackground()).stop();
                    helper.getView(R.id.mIvGIF).setVisibility(View.GONE);
                }
                mTvRightList.setTag(R.id.mTvRight, item);

                mTvRightList.setVisibility(TxUserControl.getInstance().isMe(item.getUser_id()) ? View.GONE : View.VISIBLE);
                TxSkinTextView tvName = helper.getView(R.id.mTvName);
                tvName.setText(listName);
                // VIP status selects the name's skin and shows the VIP icon. setVip is only called
                // with a non-null flag.
                tvName.setSelected(TxUserControl.getInstance().userIsVip(item.getUser_member_flg()));
                ImageView ivVip = helper.getView(R.id.mIvVip);
                if (item.getUser_member_flg() != null) {
                    TxUserControl.getInstance().setVip(ivVip, item.getUser_member_flg());
                }

                helper.setGone(R.id.mIvVip, !TxUserControl.getInstance().userIsVip(item.getUser_member_flg()));

                // This button shows greeted state through icon, text and colour rather than the
                // selected state: chat look once greeted, greet look otherwise.
                if ("Y".equals(item.getUser_chat_up())) {
                    mTvRightList.setTopDrawable(R.drawable.tx_icon_home_chat_new);
                    mTvRightList.setText(R.string.private_chat);
                    mTvRightList.setTextColor(ContextCompat.getColor(getContext(), R.color.home_recommend_chat));
                } else {
                    mTvRightList.setTopDrawable(R.drawable.tx_icon_home_like_new);
                    mTvRightList.setText(R.string.accost);
                    mTvRightList.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_color_followed));
                }

                // Same click flow as the grid button: a 1200 ms throttle, a network check,
                // tracking, the first-greet flag, then either chat or the animation plus request.
                RxView.clicks(mTvRightList)
                        .throttleFirst(1200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                    if (!TxUtils.checkConnectionOk(TxBaseApplication.getContext())) {
                        return;
                    }
                    TxSmAntiTrackUtil.getInstance().setClickTrack("Home_Recommend_Accost", String.valueOf(mTvRightList.getId()));
                    //触发男用户打过招呼之后 不再显示教学图标
                    if ("male".equals(TxUserControl.getInstance().getUserGender()) && !Hawk.contains(TxHomeRecommendFragment.Have_Active_Accost_Flag)) {
                        Hawk.put(TxHomeRecommendFragment.Have_Active_Accost_Flag, true);
                        if (listener != null) listener.removeView();
                    }
                    if ("Y".equals(item.getUser_chat_up())) {
                        TxMessageChatActivity.luncher(getContext(), new TxChatFriendMsgBean(item.getUser_id(), item.getUser_avatar(), item.getUser_nickname()));
                    } else {
                        mAccostAnimStart = true;
                        mTvRightList.setVisibility(View.INVISIBLE);
                        helper.getView(R.id.mIvGIF).setVisibility(View.VISIBLE);
                        AnimationDrawable animationDrawable = (AnimationDrawable) helper.getView(R.id.mIvGIF).getBackground();
                        if (!animationDrawable.isRunning()) {
                            animationDrawable.start();
                        }
                        //动画大约两秒多
                        mTvRightList.postDelayed(new Runnable() {
                            // Fires 2700 ms after the click. It applies the chat look only if the
                            // request succeeded before then and the view still shows this item.
                            @Override
                            public void run() {
                                //解绑后则不能再有UI操作
                                if (!mHasRecyclerView) return;
                                if (mTvRightList.getTag(R.id.mTvRight) != item) return;
                                if (mTvRightList != null) {
                                    mTvRightList.setVisibility(View.VISIBLE);
                                    //打招呼成功
                                    if ("Y".equals(item.getUser_chat_up())) {
                                        mTvRightList.setTopDrawable(R.drawable.tx_icon_home_chat_new);
                                        mTvRightList.setText(R.string.private_chat);
                                        mTvRightList.setTextColor(ContextCompat.getColor(getContext(), R.color.home_recommend_chat));
                                    }
                                }
                                if (animationDrawable != null) {
                                    animationDrawable.stop();
                                    helper.getView(R.id.mIvGIF).setVisibility(View.GONE);
                                }
                            }
                        }, 2700);
                        // Here the success path marks the item greeted before checking the tag, so
                        // the model is updated even when the view now shows another item.
                        TxUserControl.getInstance().toUserAccost(item.getUser_id(), mIsRecommend ? "home_recommend" : "home_near", "N", new TxUserControl.OnUserFollowListener() {
                            @Override
                            public void onSuccess(String actionType, String followType, Object extra) {
                                //解绑后则不能再有UI操作
                                if (!mHasRecyclerView) return;
                                if (getContext() == null || mTvRightList == null) {
                                    return;
                                }
                                if (extra != null && !TextUtils.isEmpty(extra.toString()) && mOnAccostClickSuccessListener != null) {
                                    mOnAccostClickSuccessListener.onAccostSuccess(extra.toString());
                                } else {
                                    mAccostAnimStart = false;
                                }

                                item.setUser_chat_up("Y");
                                if (mTvRightList.getTag(R.id.mTvRight) != item) return;
                                mTvRightList.setTopDrawable(R.drawable.tx_icon_home_chat_new);
                                mTvRightList.setText(R.string.private_chat);
                                mTvRightList.setTextColor(ContextCompat.getColor(getContext(), R.color.home_recommend_chat));
                            }

                            @Override
                            public void onError(int code, String msg) {
                                //解绑后则不能再有UI操作
                                if (!mHasRecyclerView) return;
                                if (getContext() == null || mTvRightList == null) {
                                    return;
                                }
                                // On failure the button goes back to the greet look, but only
                                // while it still shows this item.
                                mAccostAnimStart = false;
                                if (mTvRightList.getTag(R.id.mTvRight) == item) {
                                    mTvRightList.setTopDrawable(R.drawable.tx_icon_home_like_new);
                                    mTvRightList.setText(R.string.accost);
                                    mTvRightList.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_color_followed));
                                }
                                // Code 10035 leads to the same confirm dialog and retry with "Y"
                                // as in the grid branch.
                                if (10035 == code) {
                                    TxUserAccostHintDialog.newInstance().setAccostListener(new TxUserAccostHintDialog.AccostListener() {
                                        @Override
                                        public void accost() {
                                            TxUserControl.getInstance().toUserAccost(item.getUser_id(), mIsRecommend ? "home_recommend" : "home_near", "Y", new TxUserControl.OnUserFollowListener() {
                                                @Override
                                                public void onSuccess(String actionType, String followType, Object extra) {
                                                    //解绑后则不能再有UI操作
                                                    if (!mHasRecyclerView) return;
                                                    if (getContext() == null || mTvRightList == null) {
                                                        return;
                                                    }
                                                    if (extra != null && !TextUtils.isEmpty(extra.toString()) && mOnAccostClickSuccessListener != null) {
                                                        mOnAccostClickSuccessListener.onAccostSuccess(extra.toString());
                                                    } else {
                                                        mAccostAnimStart = false;
                                                    }
                                                    item.setUser_chat_up("Y");
                                                    if (mTvRightList.getTag(R.id.mTvRight) != item) return;
                                                    mTvRightList.setTopDrawable(R.drawable.tx_icon_home_chat_new);
                                                    mTvRightList.setText(R.string.private_chat);
                                                    mTvRightList.setTextColor(ContextCompat.getColor(getContext(), R.color.home_recommend_chat));
                                                }

                                                @Override
                                                public void onError(int code, String msg) {
                                                    //解绑后则不能再有UI操作
                                                    if (!mHasRecyclerView) return;
                                                    if (getContext() == null || mTvRightList == null) {
                                                        return;
                                                    }
                                                    TxEventBusOrErrorUtil.getInstance().showErrorDialog(getContext(), code, msg);
                                                }
                                            });
                                        }
                                    }).show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "");
                                } else {
                                    TxEventBusOrErrorUtil.getInstance().showErrorDialog(getContext(), code, msg);
                                }
                            }
                        });
                    }

                });


                // The guide image is hidden by default. It appears only in recommend mode, at
                // adapter position 0, before any greet flag is stored, for a male viewer and an
                // item marked for the guide.
                helper.setGone(R.id.mIvGuide, true);
                if (mIsRecommend) {
                    //没有打过招呼，才显示教程图片
                    if (!Hawk.contains(TxHomeRecommendFragment.Have_Active_Accost_Flag) && helper.getAdapterPosition() == 0) {
                        if ("male".equals(TxUserControl.getInstance().getUserGender()) && item.isMenGuide()) {
                            helper.setGone(R.id.mIvGuide, false);
                            ImageView ivGuide = helper.getView(R.id.mIvGuide);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivGuide.getLayoutParams();
                            // The guide sits 65 dp from the top when the row has a photo strip and
                            // 55 dp otherwise.
                            if (item.getPhoto_wall() != null && item.getPhoto_wall().size() > 0) {
                                params.setMargins(0, TxDimenUtil.dp2px(getContext(), 65), 0, 0);
                            } else {
                                params.setMargins(0, TxDimenUtil.dp2px(getContext(), 55), 0, 0);
                            }
                            ivGuide.setLayoutParams(params);
                        }
                    }
                }

                break;
            // 任务条目
            case TxHomeRecommendUserModel.USER_EDIT:
                // Inserts the task name into the formatted task label string.
                helper.setText(R.id.mTvTaskName, String.format(TxUiUtils.getString(R.string.item_task_name), item.getTaskName()));
                break;
            default:
                break;
        }

    }

    /**
     * Resets only the playing id and the animated icon. Stopping the audio itself is left to
     * MediaManager, which the voice click handler calls.
     */
    public void setPlayingStop() {
        mPlayVoiceUserId = null;
        if (mIvAnimAnim != null) {
            mIvAnimAnim.setImageResource(R.drawable.img_00000);
        }
        mIvAnimAnim = null;
    }

    /**
     * Lets the owner set the greet-animation flag directly, for example once it has handled a
     * successful greet payload.
     */
    public void setAccostAnimStatus(boolean accostAnimStart) {
        mAccostAnimStart = accostAnimStart;
    }
}
