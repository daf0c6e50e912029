/*
 * Binds community feed posts into list rows with two layouts, one for video posts and one for
 * image posts; the constructor registers both and each item's type picks one. convert first fills
 * the author header and counters, then branches on the row type to show images or set up a video
 * player. Private posts seen by a viewer whose member flag is "N" and who is not the author are
 * shown blurred, and taps on them go to OpenVipListener instead. Tap handlers open the detail,
 * user home, chat or image viewer screens. The accost and like requests change the bound item and
 * then refresh the same row's views when their callbacks arrive.
 */
package cn.nortetia.main.adapter.community;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.nortetia.main.TxEventBusOrErrorUtil;
import cn.nortetia.main.activity.TxLookMaxImageActivity;
import cn.nortetia.main.activity.community.TxCommunityDetailActivity;
import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.biz.TxCommunityBiz;
import cn.nortetia.main.dialog.TxUserAccostHintDialog;
import cn.nortetia.main.utils.OnAccostClickSuccessListener;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.TxMeaRecyclerView;
import com.hn.library.utils.RemarkManager;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.utils.time.DataTimeUtils;
import com.hn.library.utils.time.DateUtils;
import com.hn.library.video.jzvd.JZMediaQiniu;
import com.hn.library.video.jzvd.Jzvd;
import com.hn.library.video.jzvd.JzvdStd;
import com.hn.library.view.text.ExpandableTextView;
import com.hn.library.view.text.TxSkinTextView;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.model.TxLoginModel;
import com.seldarel.model.community.TxCommunityItemBean;
import com.seldarel.model.community.TxCommunityOperationModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from the two registered layouts, and the LoadMoreModule interface adds load-more
 * paging to the feed.
 */
public class TxCommunityAdapter extends BaseMultiItemQuickAdapter<TxCommunityItemBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * 是否播放首次搭讪动画
     */
    private boolean mAccostAnimStart = false;
    /**
     * The viewer whose member flag and id decide whether private posts are locked. It is read from
     * TxUserControl at construction and can be replaced with setUserBean. Its getters are called
     * directly while binding private posts, so it must be non-null by then.
     */
    private TxLoginModel.DBean mUserBean;
    /**
     * One expand and collapse map shared by every row's ExpandableTextView, keyed by the item's
     * index in getData().
     */
    private final SparseBooleanArray mCollapsedStatus;
    /**
     * Optional callback. Every VIP prompt checks it for null first, so without it taps on locked
     * content do nothing visible.
     */
    private OpenVipListener mOpenVipDialog;
    /**
     * Feed kind. "time" and "selected" each add their own suffix to the time label, and any other
     * value, including null, shows the bare time.
     */
    private String mType;
    /**
     * Read at bind time, so a change through setCanClickHead only affects rows bound after the
     * call.
     */
    private boolean mCanClickHead = true;

    /**
     * 搭讪点击成功后回调出去
     */
    private OnAccostClickSuccessListener mOnAccostClickSuccessListener;

    public void setAccostClickSuccessListener(OnAccostClickSuccessListener accostClickSuccessListener) {
        this.mOnAccostClickSuccessListener = accostClickSuccessListener;
    }

    public void setOpenVipListener(OpenVipListener listener) {
        mOpenVipDialog = listener;
    }

    /**
     * Rows that are already bound are not re-rendered; only later binds use the new viewer.
     */
    public void setUserBean(TxLoginModel.DBean userBean) {
        mUserBean = userBean;
    }

    /**
     * The type passed here selects the time label suffix. Items must report TypeVideo or
     * TypeImage, because those are the only layouts registered.
     */
    public TxCommunityAdapter(List<TxCommunityItemBean> data, String type) {
        super(data);
        mType = type;
        mUserBean = TxUserControl.getInstance().getUserInfo();
        mCollapsedStatus = new SparseBooleanArray();
        addItemType(TxCommunityItemBean.TypeVideo, R.layout.tx_adapter_community_item_video);
        addItemType(TxCommunityItemBean.TypeImage, R.layout.tx_adapter_community_item_image);
    }

    /**
     * Runs for every bind of a recycled row, so each branch sets visibility for both states rather
     * than relying on the layout defaults.
     */
    @Override
    protected void convert(BaseViewHolder helper, TxCommunityItemBean item) {
        ImageView vipIcon = helper.getView(R.id.mIvVip);

        // VIP authors show the avatar in mIvHead and hide mIvRoundHead, and other authors get the
        // reverse. When the member flag is null this whole block is skipped.
        if (item.getUser_member_flg() != null) {
            TxUserControl.getInstance().setVip(vipIcon, item.getUser_member_flg());

            if (TxUserControl.getInstance().userIsVip(item.getUser_member_flg())) {
                helper.setGone(R.id.mIvHead, false);
                helper.setGone(R.id.mIvRoundHead, true);
                FrescoConfig.getHeadController(helper.getView(R.id.mIvHead), item.getUser_avatar());
            } else {
                helper.setGone(R.id.mIvHead, true);
                helper.setGone(R.id.mIvRoundHead, false);
                FrescoConfig.getHeadController(helper.getView(R.id.mIvRoundHead), item.getUser_avatar());
            }
        }

        ImageView ivVip = helper.getView(R.id.iv_avatar_vip);
        if (item.getUser_member_flg() != null) {
            TxUserControl.getInstance().setVipAvatar(ivVip, item.getUser_member_flg());
        }

        LinearLayout llSex = helper.getView(R.id.llSex);
        ImageView ivSex = helper.getView(R.id.ivSex);
        TextView mTvSex = helper.getView(R.id.mTvSex);

        // Any gender other than exactly "male", including null, gets the female background, icon
        // and colour.
        if ("male".equals(item.getUser_gender())) {
            llSex.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_community_age_man));
            ivSex.setImageResource(R.drawable.ic_community_nan);
            mTvSex.setTextColor(ContextCompat.getColor(getContext(), R.color.color_00a8ff));
        } else {
            llSex.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_community_age_female));
            mTvSex.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff04a3));
            ivSex.setImageResource(R.drawable.ic_community_nv);
        }

        // Concatenating with "" turns the numeric age into the text the TextView needs.
        mTvSex.setText(DateUtils.getAge(item.getUser_birth()) + "");
        helper.setText(R.id.mTvLook, TxUtils.setTwoPoints(item.getShort_views()));

        //头像框
        if (TextUtils.isEmpty(item.getUser_avatar_frame())) {
            helper.setGone(R.id.mIvFrame, true);
        } else {
            helper.setGone(R.id.mIvFrame, false);
            FrescoConfig.getGlideGifRoundController(getContext(), helper.getView(R.id.mIvFrame), item.getUser_avatar_frame(), 50);
        }

        TxSkinTextView mTvName = helper.getView(R.id.mTvName);

        // A non-empty remark takes priority over the nickname. The remark is recorded with
        // RemarkManager on every bind, even when it is empty.
        String name = !TextUtils.isEmpty(item.getNickname_remark()) ? item.getNickname_remark() : item.getUser_nickname();
        RemarkManager.getInstance().addRemark(item.getUser_id(), item.getNickname_remark());
        mTvName.setText(name);
        // The selected state lets the skin text view style VIP names differently. The mIvVip badge
        // below is hidden for non-VIP authors.
        mTvName.setSelected(TxUserControl.getInstance().userIsVip(item.getUser_member_flg()));
        helper.setGone(R.id.mIvVip, !TxUserControl.getInstance().userIsVip(item.getUser_member_flg()));
        // Each certification icon shows only when its flag is exactly "Y"; null or any other value
        // hides it.
        helper.setGone(R.id.mIvRealPeople, !"Y".equals(item.getUser_real_certification_flg()));
        helper.setGone(R.id.mIvRealName, !"Y".equals(item.getUser_realname_certification_flg()));

        if (TextUtils.isEmpty(item.getShort_posts_word())) {
            helper.setGone(R.id.expand_text_view, true);
        } else {
            helper.setGone(R.id.expand_text_view, false);
            ExpandableTextView expandableTextView = helper.getView(R.id.expand_text_view);
            // The collapse key comes from indexOf, a linear search that returns the first equal
            // item's index, so it changes when items are inserted above.
            expandableTextView.setText(item.getShort_posts_word(), mCollapsedStatus, getData().indexOf(item));
        }

        if ("time".equals(mType)) {
            helper.setText(R.id.mTvTime, DataTimeUtils.timeCommunity(item.getShort_posts_update_time()) + TxUiUtils.getString(R.string.last_updata));
        } else if ("selected".equals(mType)) {
            helper.setText(R.id.mTvTime, DataTimeUtils.timeCommunity(item.getShort_posts_update_time()) + TxUiUtils.getString(R.string.last_recommend));
        } else {
            helper.setText(R.id.mTvTime, DataTimeUtils.timeCommunity(item.getShort_posts_update_time()));
        }

        helper.setText(R.id.mTvCommentNum, item.getShort_posts_comment_num());
        helper.setText(R.id.mTvZan, item.getShort_posts_like_num());
        helper.getView(R.id.mTvZan).setSelected("Y".equals(item.getIs_like()));
        // Hides the chat or accost button on the viewer's own posts.
        helper.setGone(R.id.mTvChat, TxUserControl.getInstance().isMe(item.getUser_id()));

        //打招呼状态
        setAccostState(helper.getView(R.id.mTvChat), item.getUser_chat_up());

        // Only the two registered types are handled, and any other view type gets just the header
        // and the shared listeners.
        switch (helper.getItemViewType()) {
            case TxCommunityItemBean.TypeImage:
                // Taps on the image area outside the images themselves open the post detail.
                helper.getView(R.id.mRlImage).setOnClickListener(v -> {
                    TxCommunityDetailActivity.luncher(getContext(), item.getShort_posts_id(), item);
                });

                // The number of original images picks the layout: 0 hides every image view, 1
                // shows the single large image, and more shows the three-column grid. The list
                // must be non-null.
                if (item.getShort_posts_images_list().size() == 0) {
                    helper.setGone(R.id.mRecyclerImage, true);
                    helper.setGone(R.id.mIvOnlyImg, true);
                    helper.setGone(R.id.mIvBlurImg, true);
                    helper.setGone(R.id.mTvOpenVip, true);
                } else if (item.getShort_posts_images_list().size() == 1) {
                    helper.setGone(R.id.mRecyclerImage, true);
                    helper.setGone(R.id.mIvOnlyImg, false);
                    helper.setGone(R.id.mIvBlurImg, true);
                    helper.setGone(R.id.mTvOpenVip, true);

                    // A private single image is locked when the viewer's flag is exactly "N" and
                    // the viewer is not the author. A locked image shows a blurred copy of
                    // getShort_posts_images, and tapping it or the open-VIP label calls the VIP
                    // listener. Members and the author see the real first image and open the
                    // viewer at index 0.
                    if (item.getIs_private().equals("1")) {
                        if ("N".equals(mUserBean.getUser_member_flg()) && !item.getUser_id().equals(mUserBean.getUser_id())) {
                            helper.setGone(R.id.mTvOnlyOpenVip, false);
                            FrescoConfig.getBlurImageStaticController(helper.getView(R.id.mIvOnlyImg), item.getShort_posts_images(), 8, 2);

                            helper.getView(R.id.mIvOnlyImg).setOnClickListener(v -> {
                                TxLogUtils.e(TxUiUtils.getString(R.string.open_a_vip));

                                //打开会员
                                if (mOpenVipDialog != null) {
                                    mOpenVipDialog.openVipDialog();
                                }
                            });

                            helper.getView(R.id.mTvOnlyOpenVip).setOnClickListener(v -> {
                                TxLogUtils.e(TxUiUtils.getString(R.string.open_a_vip));
                                if (mOpenVipDialog != null) {
                                    mOpenVipDialog.openVipDialog();
                                }
                            });
                        } else {
                            helper.setGone(R.id.mTvOnlyOpenVip, true);
                            helper.setGone(R.id.mTvOpenVip, true);
                            FrescoConfig.getController(helper.getView(R.id.mIvOnlyImg), item.getShort_posts_images_list().get(0));
                            helper.getView(R.id.mIvOnlyImg).setOnClickListener(v -> {
                                setOnItemImageClick(item.getShort_posts_images_list(), 0);
                            });
                        }
                    } else {
                        // Public posts always show the real image, whatever the viewer's
                        // membership.
                        helper.setGone(R.id.mTvOnlyOpenVip, true);
                        helper.setGone(R.id.mTvOpenVip, true);
                        FrescoConfig.getController(helper.getView(R.id.mIvOnlyImg), item.getShort_posts_images_list().get(0));
                        helper.getView(R.id.mIvOnlyImg).setOnClickListener(v -> {
                            setOnItemImageClick(item.getShort_posts_images_list(), 0);
                        });
                    }
                } else {
                    // Grid case. A new GridLayoutManager and a new anonymous adapter are created
                    // on every bind, and they capture this item's lists.
                    helper.setGone(R.id.mTvOnlyOpenVip, true);
                    helper.setGone(R.id.mRecyclerImage, false);
                    helper.setGone(R.id.mIvOnlyImg, true);
                    TxMeaRecyclerView mRecyclerView = helper.getView(R.id.mRecyclerImage);
                    mRecyclerView.setHasFixedSize(true);
                    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

                    // Raw list of display entries, which can include "empty" placeholders; each
                    // entry is cast to String before loading.
                    List mImageData = item.getShort_posts_images_list_show();

                    CommRecyclerAdapter mCommRecyclerAdapter = new CommRecyclerAdapter() {
                        @Override
                        protected void onBindView(com.hn.library.base.adapter.BaseViewHolder holder, int position) {
                            // A cell loads an image only when its index lies inside the display
                            // list and the entry is not "empty". Padding and placeholder cells
                            // become INVISIBLE, so they keep their grid space.
                            if (position < mImageData.size() && !"empty".equals(mImageData.get(position))) {
                                holder.getView(R.id.mIvImageItem).setVisibility(View.VISIBLE);
                                FrescoConfig.getHeadController((FrescoImageView) holder.getView(R.id.mIvImageItem), (String) mImageData.get(position));
                            } else {
                                holder.getView(R.id.mIvImageItem).setVisibility(View.INVISIBLE);
                            }

                            holder.getView(R.id.mIvImageItem).setOnClickListener(v -> {
                                // Tapping a real image opens the viewer; tapping a placeholder or
                                // padding cell opens the post detail.
                                if (position < mImageData.size() && !"empty".equals(mImageData.get(position))) {
                                    // For posts with exactly four original images, display
                                    // positions 3 and 4 map to original indices 2 and 3, and
                                    // positions 0 and 1 stay as they are. For example, tapping
                                    // cell 4 opens the viewer on the fourth image.
                                    if (item.getShort_posts_images_list().size() == 4) {
                                        int pos = position;

                                        if (position == 4) {
                                            pos = 3;
                                        }else if (position == 3) {
                                            pos = 2;
                                        }

                                        TxCommunityAdapter.this.setOnItemImageClick(item.getShort_posts_images_list(), pos);
                                    } else {
                                        TxCommunityAdapter.this.setOnItemImageClick(item.getShort_posts_images_list(), position);
                                    }
                                } else {
                                    TxCommunityDetailActivity.luncher(TxCommunityAdapter.this.getContext(), item.getShort_posts_id(), item);
                                }
                            });

                        }

                        @Override
                        public int getItemCount() {

                            // Pads the count up to full rows of three. For example, 1 or 2 entries
                            // give 3 cells, 5 entries give 6 cells with the sixth invisible, and 7
                            // or 8 give 9. Counts of 3, 6, 9 or any others are returned unchanged.
                            if (mImageData.size() == 1 || mImageData.size() == 2) {
                                return 3;
                            } else if (mImageData.size() == 4 || mImageData.size() == 5) {
                                return 6;
                            } else if (mImageData.size() == 7 || mImageData.size() == 8) {
                                return 9;
                            } else {
                                return mImageData.size();
                            }
                        }

                        @Override
                        protected int getLayoutID(int viewType) {
                            return R.layout.tx_adapter_community_image_item;
                        }
                    };

                    mRecyclerView.setAdapter(mCommRecyclerAdapter);

                    // A locked private grid is covered by a single blurred image made from the
                    // first display entry, plus the open-VIP label. Tapping that overlay calls the
                    // VIP listener instead of reaching the grid cells.
                    if (item.getIs_private().equals("1")) {
                        if ("N".equals(mUserBean.getUser_member_flg()) && !item.getUser_id().equals(mUserBean.getUser_id())) {
                            helper.setGone(R.id.mIvBlurImg, false);
                            helper.setGone(R.id.mTvOpenVip, false);
                            FrescoConfig.getBlurImageStaticController(helper.getView(R.id.mIvBlurImg), item.getShort_posts_images_list_show().get(0), 8, 2);

                            helper.getView(R.id.mIvBlurImg).setOnClickListener(v -> {
                                TxLogUtils.e(TxUiUtils.getString(R.string.open_a_vip));

                                //打开会员
                                if (mOpenVipDialog != null) {
                                    mOpenVipDialog.openVipDialog();
                                }
                            });
                        } else {
                            helper.setGone(R.id.mIvBlurImg, true);
                            helper.setGone(R.id.mTvOpenVip, true);
                        }
                    } else {
                        helper.setGone(R.id.mIvBlurImg, true);
                        helper.setGone(R.id.mTvOpenVip, true);
                    }
                }

                break;

            case TxCommunityItemBean.TypeVideo:
                // The player is set up with the Qiniu media engine and an empty title. The poster
                // image is loaded separately below.
                JzvdStd mJzvdStd = helper.getView(R.id.mJzvdStd);
                mJzvdStd.setUp(item.getShort_posts_video(), "", 0, JZMediaQiniu.class);

                // Uses the same lock rule as the image posts, combined into one condition. A
                // locked video gets a blurred poster and unclickable start and poster views, so
                // playback cannot start from the row.
                if (item.getIs_private().equals("1") && "N".equals(mUserBean.getUser_member_flg()) && !item.getUser_id().equals(mUserBean.getUser_id())) {
                    FrescoConfig.getBlurImageStaticController(mJzvdStd.posterImageView, item.getShort_posts_images(), 8, 2);
                    helper.setGone(R.id.mTvOpenVip, false);
                    mJzvdStd.startButton.setClickable(false);
                    mJzvdStd.posterImageView.setClickable(false);

                    helper.getView(R.id.mTvOpenVip).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //打开会员
                            if (mOpenVipDialog != null) {
                                mOpenVipDialog.openVipDialog();
                            }
                        }
                    });
                } else {
                    // Clickability is restored explicitly because a recycled row may have been
                    // locked by a previous post.
                    FrescoConfig.getController(mJzvdStd.posterImageView, item.getShort_posts_images());
                    helper.setGone(R.id.mTvOpenVip, true);
                    mJzvdStd.startButton.setClickable(true);
                    mJzvdStd.posterImageView.setClickable(true);
                }
                break;
        }

        helper.getView(R.id.mLlClick).setOnClickListener(v -> {
            TxCommunityDetailActivity.luncher(getContext(), item.getShort_posts_id(), item);
        });

        // When this is false no avatar listeners are attached on this bind.
        if (mCanClickHead) {
            helper.getView(R.id.mIvHead).setOnClickListener(v -> {
                TxUserHomeActivity.luncher(getContext(), item.getUser_id());
            });

            helper.getView(R.id.mIvRoundHead).setOnClickListener(v -> {
                TxUserHomeActivity.luncher(getContext(), item.getUser_id());
            });
        }

        //聊天或搭讪
        helper.getView(R.id.mTvChat).setOnClickListener(v -> {
            // A chat-up flag of "Y" means the user was already accosted, so the tap opens chat
            // directly. Any other value sends an accost request.
            if ("Y".equals(item.getUser_chat_up())) {
                TxMessageChatActivity.luncher(getContext(), new TxChatFriendMsgBean(item.getUser_id(), item.getUser_avatar(), item.getUser_nickname()));
            } else {
                // The button is disabled until a callback arrives, which stops duplicate requests.
                // The animation flag is set now and cleared again when no message is passed on or
                // when the request errors.
                mAccostAnimStart = true;
                helper.getView(R.id.mTvChat).setEnabled(false);
                // The first attempt passes "N" as the last flag, and the retry from the hint
                // dialog passes "Y".
                TxUserControl.getInstance().toUserAccost(item.getUser_id(), "short_posts", "N", new TxUserControl.OnUserFollowListener() {
                    @Override
                    public void onSuccess(String chatItemBean, String type, Object object) {
                        // Callbacks may arrive after the context is gone, and then they do
                        // nothing.
                        if (getContext() == null) {
                            return;
                        }

                        // The server's message is forwarded only when it is non-empty and a
                        // listener is set; otherwise the animation flag is reset here.
                        if (object != null && !TextUtils.isEmpty(object.toString()) && mOnAccostClickSuccessListener != null) {
                            mOnAccostClickSuccessListener.onAccostSuccess(object.toString());
                        } else {
                            mAccostAnimStart = false;
                        }

                        helper.getView(R.id.mTvChat).setEnabled(true);
                        // Updating the item as well as the icon means a later rebind shows the
                        // chat state.
                        item.setUser_chat_up("Y");
                        setAccostState(helper.getView(R.id.mTvChat), item.getUser_chat_up());
                    }

                    @Override
                    public void onError(int code, String info) {
                        if (getContext() == null) {
                            return;
                        }
                        mAccostAnimStart = false;
                        helper.getView(R.id.mTvChat).setEnabled(true);

                        // Error code 10035 shows the accost hint dialog, and confirming it retries
                        // the request. Any other code goes to the shared error dialog. Showing the
                        // dialog casts the context to AppCompatActivity, so the adapter must live
                        // inside one.
                        if (10035 == code) {
                            TxUserAccostHintDialog dialog = TxUserAccostHintDialog.newInstance();
                            dialog.setAccostListener(new TxUserAccostHintDialog.AccostListener() {
                                @Override
                                public void accost() {
                                    TxUserControl.getInstance().toUserAccost(item.getUser_id(), "short_posts", "Y", new TxUserControl.OnUserFollowListener() {
                                        @Override
                                        public void onSuccess(String chatItemBean, String type, Object object) {
                                            if (getContext() == null) {
                                                return;
                                            }

                                            if (object != null && !TextUtils.isEmpty(object.toString()) && mOnAccostClickSuccessListener != null) {
                                                mOnAccostClickSuccessListener.onAccostSuccess(object.toString());
                                            } else {
                                                mAccostAnimStart = false;
                                            }

                                            helper.getView(R.id.mTvChat).setEnabled(true);
                                            item.setUser_chat_up("Y");
                                            setAccostState(helper.getView(R.id.mTvChat), item.getUser_chat_up());
                                        }

                                        @Override
                                        public void onError(int code, String info) {
                                            // A failed retry only shows the error dialog. The
                                            // button was already re-enabled when the first request
                                            // failed.
                                            if (getContext() == null) {
                                                return;
                                            }
                                            TxEventBusOrErrorUtil.getInstance().showErrorDialog(getContext(), code, info);
                                        }
                                    });
                                }
                            });
                            dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "");
                        } else {
                            TxEventBusOrErrorUtil.getInstance().showErrorDialog(getContext(), code, info);
                        }
                    }
                });
            }
        });

        //点赞或取消 赞
        helper.getView(R.id.mTvZan).setOnClickListener(v -> {
            // The same request toggles the like. On success the local like flag is flipped and the
            // count is replaced with the one the server returns.
            TxCommunityBiz.zanCommunity(item.getShort_posts_id(), new BaseRequestStateListener() {
                @Override
                public void requesting() {
                }

                @Override
                public void requestSuccess(String msg, String requestType, Object object) {
                    if (getContext() == null) {
                        return;
                    }
                    // The success payload must be TxCommunityOperationModel.DBean, or this cast
                    // throws.
                    TxCommunityOperationModel.DBean model = (TxCommunityOperationModel.DBean) object;
                    if ("Y".equals(item.getIs_like())) {
                        item.setIs_like("N");
                    } else {
                        item.setIs_like("Y");
                    }

                    // The server count is stored back into the item as a string, so rebinding
                    // shows the same number.
                    item.setShort_posts_like_num(model.getLike_num() + "");
                    helper.setText(R.id.mTvZan, item.getShort_posts_like_num());
                    helper.getView(R.id.mTvZan).setSelected("Y".equals(item.getIs_like()));
                }

                @Override
                public void requestFail(String msg, int code, String info) {
                    if (getContext() == null) {
                        return;
                    }
                    // A failure leaves the item and the views unchanged and only shows the error
                    // info in a toast.
                    TxToastUtils.showCenterToast(info);
                }
            });
        });
    }

    /**
     * Does nothing when the view is null. "Y" shows the private-chat icon, and any other value,
     * including null, shows the accost icon.
     */
    private void setAccostState(TxSkinTextView mTvChat, String user_chat_up) {
        if (mTvChat == null) {
            return;
        }

        if ("Y".equals(user_chat_up)) {
            mTvChat.setBackgroundDrawable(getContext().getDrawable(R.drawable.ic_siliao));
        } else {
            mTvChat.setBackgroundDrawable(getContext().getDrawable(R.drawable.ic_dashang));
        }
    }

    /**
     * 图片点击后浏览大图
     */
    public void setOnItemImageClick(ArrayList<String> mDatas, int position) {
        // Releases every video player before the viewer opens, so inline playback stops even when
        // the list turns out to be empty.
        Jzvd.releaseAllVideos();

        // A null or empty list is a no-op. An index at or beyond the size falls back to 0; for
        // example, index 5 on a four-image list opens the first image.
        if (mDatas == null || mDatas.size() < 1)
            return;

        if (position >= mDatas.size()) {
            position = 0;
        }

        TxLookMaxImageActivity.luncher(getContext(), mDatas, position);
    }

    public void setCanClickHead(boolean canClickHead) {
        mCanClickHead = canClickHead;
    }

    /**
     * Lets the host reset the flag that accost taps set.
     */
    public void setAccostAnimStatus(boolean accostAnimStart) {
        mAccostAnimStart = accostAnimStart;
    }

    /**
     * Called by every tap on locked private content.
     */
    public interface OpenVipListener {
        void openVipDialog();
    }
}
