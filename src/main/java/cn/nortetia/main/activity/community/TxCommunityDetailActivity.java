/*
 * Shows one community post and its comments in a single vertical list, with the post itself drawn
 * in a header view bound by ViewHolder. onCreateNew reads the post id and an optional preloaded
 * bean from the intent, then builds the list, the header and the click handlers. getInitData
 * either draws the preloaded bean at once or shows a loading state, and asks TxCommunityBiz for
 * the detail and the first comment page. Every TxCommunityBiz result returns through
 * requestSuccess or requestFail and is dispatched on its tag string; these results update
 * mDetailBean, the header views and the comment adapter. EventBus events keep comment counts,
 * reply summaries and follow state in step with other screens, and onDestroy posts the post's
 * final counts back.
 */
package cn.nortetia.main.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.nortetia.main.TxEventBusOrErrorUtil;
import cn.nortetia.main.activity.TxLookMaxImageActivity;
import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.user.TxReportUserActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.adapter.community.TxCommunityCommentAdapter;
import cn.nortetia.main.biz.TxCommunityBiz;
import cn.nortetia.main.biz.TxMemberBiz;
import cn.nortetia.main.dialog.TxUserAccostHintDialog;
import cn.nortetia.main.dialog.community.TxCommunityFunDialog;
import cn.nortetia.main.dialog.community.TxCommunityInputTextDialog;
import cn.nortetia.main.dialog.community.TxPublishHintDialog;
import cn.nortetia.main.dialog.vip.TxVipBuyDialog;
import cn.nortetia.main.utils.OnTextSendListener;
import cn.nortetia.main.widget.accostanim.TxAccostAnimLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.facebook.drawee.generic.RoundingParams;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.dialog.TxTipDialog;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxMeaRecyclerView;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.RemarkManager;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.utils.time.DataTimeUtils;
import com.hn.library.utils.time.DateUtils;
import com.hn.library.video.jzvd.JZMediaQiniu;
import com.hn.library.video.jzvd.Jzvd;
import com.hn.library.video.jzvd.JzvdStd;
import com.hn.library.view.CustomLoadMoreView;
import com.hn.library.view.text.TxSkinTextView;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.event.TxCommunityEvent;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.TxLoginModel;
import com.seldarel.model.community.TxCommunityCommentBean;
import com.seldarel.model.community.TxCommunityCommentModel;
import com.seldarel.model.community.TxCommunityDetailModel;
import com.seldarel.model.community.TxCommunityItemBean;
import com.seldarel.model.community.TxCommunityOperationModel;
import com.seldarel.model.member.TxMemberBuyListModel;
import com.seldarel.model.member.TxMemberDetailModel;
import com.seldarel.model.message.TxAddFollowModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 心情详情
 */
public class TxCommunityDetailActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.mLoadLayout)
    TxLoadingLayout  mLoadLayout;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRlAccostAnim)
    TxAccostAnimLayout mRlAccostAnim;
    @BindView(R.id.mTvFollow)
    TextView mTvFollow;
    @BindView(R.id.mTvSendContent)
    TextView mTvSendContent;

    /**
     * The logged-in user's info, read once in onCreateNew. Its member flag and user id decide
     * whether private media is blurred. The Member_Data response updates it after a purchase.
     */
    private TxLoginModel.DBean mUserBean;
    private ViewHolder mHolder;
    /**
     * The comment adapter. The post header is added as its header view, so the header scrolls
     * together with the comments.
     */
    private TxCommunityCommentAdapter mAdapter;
    /**
     * Image URLs for the multi-image grid, copied from getShort_posts_images_list_show. Entries
     * equal to "empty" are drawn as invisible cells.
     */
    private List<String> mItemImageData = new ArrayList<>();//详情图片用
    private CommRecyclerAdapter mItemImageAdapter;//详情图片用

    /**
     * The comment page number, which starts at 1. It is incremented before each load-more request
     * and rolled back when that request fails.
     */
    private int mPage = 1;//页面码
    private String mPostId;
    /**
     * The post being shown. It may first come from the intent, and setMessage replaces it with
     * server data; every header helper reads it.
     */
    private TxCommunityItemBean mDetailBean;
    private TxCommunityBiz mCommunityBiz;
    private TxCommunityInputTextDialog mInputDialog;
    /**
     * Starts at screen width plus 100 pixels. It is replaced by the header item's measured height
     * once that layout completes.
     */
    private int mMaxScrollHeight = 0;
    /**
     * 评论的话题id和ｐｏｓ
     */
    private String mAtUserCommId;
    /**
     * The adapter data index of the comment being replied to, or -1 for none. The reply branch of
     * the CommunitySendComment result parses its extra back into this index to update that row.
     */
    private int mAtUserCommIdPos = -1;

    /**
     * Started with only an id, the page shows the loading state until the detail request returns.
     */
    public static void luncher(Context context, String postId) {
        context.startActivity(new Intent(context, TxCommunityDetailActivity.class)
                .putExtra("id", postId)
        );
    }

    /**
     * With a preloaded bean, getInitData can draw the header immediately. The bean travels as a
     * Parcelable extra and is read back with getParcelableExtra.
     */
    public static void luncher(Context context, String postId, TxCommunityItemBean itemBean) {
        context.startActivity(new Intent(context, TxCommunityDetailActivity.class)
                .putExtra("id", postId)
                .putExtra("bean", itemBean)
        );
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_community_detail;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setShowTitleBar(false);
        // Both result routes are wired to this activity. Every request made through mCommunityBiz
        // reports back to requesting, requestSuccess and requestFail below.
        mUserBean = TxUserControl.getInstance().getUserInfo();
        mCommunityBiz = new TxCommunityBiz(this);
        mCommunityBiz.setListener(this);

        mPostId = getIntent().getStringExtra("id");
        mDetailBean = getIntent().getParcelableExtra("bean");
        mMaxScrollHeight = TxDimenUtil.getScreenWidth(this) + 100;
        initAdapter();
        // Records a view of the post. All three callbacks are empty, so this request has no
        // visible effect whether it succeeds or fails.
        mCommunityBiz.uploadLookData(mPostId, new BaseRequestStateListener() {
            @Override
            public void requesting() {

            }

            @Override
            public void requestSuccess(String tag, String extra, Object data) {

            }

            @Override
            public void requestFail(String tag, int err, String msg) {

            }
        });
    }

    /**
     * 初始化
     */
    private void initAdapter() {
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecycler.setHasFixedSize(true);
        mAdapter = new TxCommunityCommentAdapter(new ArrayList());
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores click positions outside the adapter's current item count.
                if (position >= mAdapter.getItemCount()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.mIvHead:
                        TxUserHomeActivity.luncher(TxCommunityDetailActivity.this, mAdapter.getItem(position).getUser_id());
                        break;
                    case R.id.mRlItem:
                        // Tapping a comment opens the reply input only when the comment has no
                        // reply summary or a reply count of 0. Comments that already have replies
                        // are opened through mRlReply instead.
                        if (mAdapter.getItem(position).getComment() == null || mAdapter.getItem(position).getComment().getCommentCont() == 0) {
                            //评论
                            mAtUserCommId = mAdapter.getItem(position).getComment_id();//从头部点击总评论，id传空，是直接都是回复话题的
                            // The index is remembered so the send result can update this row's
                            // reply summary in place.
                            mAtUserCommIdPos = position;
                            showInputMsgDialog();
                            // These calls must follow showInputMsgDialog, which restores the
                            // bottom-bar draft. Setting the content to an empty string here
                            // discards that draft for a targeted reply, and the hint names the
                            // comment's author.
                            mInputDialog.setContent("");
                            mInputDialog.setHintText("@" + mAdapter.getItem(position).getUser_nickname(), true);
                        }
                        break;
                    case R.id.mTvDelete:
                        CommDialog.newInstance(TxCommunityDetailActivity.this)
                                .setClickListen(new CommDialog.TwoSelDialog() {
                                    @Override
                                    public void leftClick() {

                                    }

                                    @Override
                                    public void rightClick() {
                                        if (mCommunityBiz != null) {
                                            // The position is passed along, and the
                                            // CommunityDeleteComment result removes that index
                                            // from the list.
                                            mCommunityBiz.deleteCommunityComment(mPostId, mAdapter.getItem(position).getComment_id(), position);
                                        }
                                    }
                                })
                                .setContent(TxUiUtils.getString(R.string.community_delete_comment))
                                .show();
                        break;
                    case R.id.mRlReply:
                        TxCommunityCommentActivity.luncher(TxCommunityDetailActivity.this, mPostId, mAdapter.getItem(position).getComment_id());
                        break;
                }
            }
        });

        // The header is inflated without a parent and bound by ViewHolder before being set as the
        // adapter header. mHolder must exist before initItemImageAdapter and the listeners below
        // use it.
        View view = LayoutInflater.from(this).inflate(R.layout.tx_head_community_detail, null);
        mHolder = new ViewHolder(view);
        mAdapter.setHeaderView(view);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires when six items remain before the end of the list.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the fetch. requestFail steps it back, so a retry
                // asks for the same page again.
                mPage++;
                getCommentData();
            }
        });
        initItemImageAdapter();
        // setMessage shows only one of the two avatar views, depending on VIP status. Both views
        // therefore open the author's home page.
        mHolder.mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailBean == null) return;
                TxUserHomeActivity.luncher(TxCommunityDetailActivity.this, mDetailBean.getUser_id());
            }
        });
        mHolder.mIvRoundHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailBean == null) return;
                TxUserHomeActivity.luncher(TxCommunityDetailActivity.this, mDetailBean.getUser_id());
            }
        });

        mHolder.mTvChat.setOnClickListener(view1 -> {
            if (mDetailBean == null) return;
            // "Y" in user_chat_up opens the chat directly. Any other value sends an accost request
            // first.
            if ("Y".equals(mDetailBean.getUser_chat_up())) {
                TxMessageChatActivity.luncher(TxCommunityDetailActivity.this, new TxChatFriendMsgBean(mDetailBean.getUser_id(), mDetailBean.getUser_avatar(), mDetailBean.getUser_nickname()));//打开聊天
            } else {
                // The button is disabled while the request is in flight, so repeated taps cannot
                // send duplicates. Both outer callbacks re-enable it.
                mAccostAnimStart = true;
                //开始搭讪
                mHolder.mTvChat.setEnabled(false);
                // The first attempt passes "N". On error 10035 a hint dialog is shown, and
                // confirming it repeats the call with "Y".
                TxUserControl.getInstance().toUserAccost(mDetailBean.getUser_id(), "short_posts", "N", new TxUserControl.OnUserFollowListener() {
                    @Override
                    public void onSuccess(String type, String msg, Object obj) {
                        if (isFinishing()) return;
                        // An empty result only clears the animation flag, while non-empty text is
                        // handed to showAccostAnim. In both cases the author is then marked as
                        // chatted, and the button switches to the chat icon.
                        if (obj == null || TextUtils.isEmpty(obj.toString())) {
                            mAccostAnimStart = false;
                        } else {
                            showAccostAnim(obj.toString());
                        }
                        mHolder.mTvChat.setEnabled(true);
                        mDetailBean.setUser_chat_up("Y");
                        setAccostState();
                    }

                    @Override
                    public void onError(int err, String msg) {
                        if (isFinishing()) return;
                        mAccostAnimStart = false;
                        mHolder.mTvChat.setEnabled(true);
                        if (10035 == err) {//是否搭讪
                            TxUserAccostHintDialog.newInstance()
                                    .setAccostListener(new TxUserAccostHintDialog.AccostListener() {
                                        @Override
                                        public void accost() {
                                            // The outer onError has already re-enabled the button.
                                            // Errors from this repeated call only show the shared
                                            // error dialog.
                                            TxUserControl.getInstance().toUserAccost(mDetailBean.getUser_id(), "short_posts", "Y", new TxUserControl.OnUserFollowListener() {
                                                @Override
                                                public void onSuccess(String type, String msg, Object obj) {
                                                    if (isFinishing()) return;
                                                    if (obj == null || TextUtils.isEmpty(obj.toString())) {
                                                        mAccostAnimStart = false;
                                                    } else {
                                                        showAccostAnim(obj.toString());
                                                    }
                                                    mHolder.mTvChat.setEnabled(true);
                                                    mDetailBean.setUser_chat_up("Y");
                                                    setAccostState();
                                                }

                                                @Override
                                                public void onError(int err, String msg) {
                                                    TxEventBusOrErrorUtil.getInstance().showErrorDialog(TxCommunityDetailActivity.this, err, msg);
                                                }
                                            });
                                        }
                                    })
                                    .show(getSupportFragmentManager(), "");
                        } else {
                            TxEventBusOrErrorUtil.getInstance().showErrorDialog(TxCommunityDetailActivity.this, err, msg);
                        }
                    }
                });
            }
        });

        mHolder.mTvZan.setOnClickListener((view1 -> {
            if (mDetailBean == null) return;
            // zanCommunity toggles the like on the server. On success, the local flag is flipped
            // rather than read back, and the count is taken from the response's like_num.
            TxCommunityBiz.zanCommunity(mPostId, new BaseRequestStateListener() {
                @Override
                public void requesting() {
                }

                @Override
                public void requestSuccess(String tag, String extra, Object data) {
                    if (isFinishing()) return;
                    TxCommunityOperationModel.DBean model = (TxCommunityOperationModel.DBean) data;
                    if ("Y".equals(mDetailBean.getIs_like())) {
                        //取消点赞
                        mDetailBean.setIs_like("N");
                    } else {
                        //点赞
                        mDetailBean.setIs_like("Y");
                    }
                    mDetailBean.setShort_posts_like_num("" + model.getLike_num());
                    // The text and selected state are updated directly here rather than through
                    // setZanState, which would give the same result.
                    mHolder.mTvZan.setText(mDetailBean.getShort_posts_like_num());
                    mHolder.mTvZan.setSelected("Y".equals(mDetailBean.getIs_like()));
                }

                @Override
                public void requestFail(String tag, int err, String msg) {
                    if (isFinishing()) return;
                    TxToastUtils.showCenterToast(msg);
                }
            });
        }));

    }

    /**
     * 详情图片列表
     */
    private void initItemImageAdapter() {
        // The grid adapter reads mItemImageData, which is filled only in the multi-image branch of
        // setImageOrVideo.
        mItemImageAdapter = new CommRecyclerAdapter() {
            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_community_image_item;
            }

            @Override
            public int getItemCount() {
                // Pads the cell count up to full rows of three: 1 or 2 entries give 3 cells, 4 or
                // 5 give 6, and 7 or 8 give 9. Any other size, including 0, 3, 6 and 9, is used as
                // is. For example, 5 entries produce 6 cells, and cell 5 stays invisible.
                if (mItemImageData.size() == 1 || mItemImageData.size() == 2) {
                    return 3;
                }
                if (mItemImageData.size() == 7 || mItemImageData.size() == 8) {
                    return 9;
                }
                if (mItemImageData.size() == 4 || mItemImageData.size() == 5) {
                    return 6;
                }
                return mItemImageData.size();
            }

            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                // Padding cells past the data and "empty" placeholders are made INVISIBLE rather
                // than GONE. They keep their space, so the grid keeps its row shape.
                if (position < mItemImageData.size() && !"empty".equals(mItemImageData.get(position))) {
                    holder.getView(R.id.mIvImageItem).setVisibility(View.VISIBLE);
                    FrescoConfig.getHeadController((FrescoImageView) holder.getView(R.id.mIvImageItem), mItemImageData.get(position));
                } else {
                    holder.getView(R.id.mIvImageItem).setVisibility(View.INVISIBLE);
                }
                // A click handler is set on every cell, but padding cells and placeholders ignore
                // taps.
                holder.getView(R.id.mIvImageItem).setOnClickListener(v -> {
                            if (position < mItemImageData.size() && !"empty".equals(mItemImageData.get(position))) {
                                int pos = position;
                                    // 四张图时展示列表中插入了空位，需换算回原图位置
                                    if (mDetailBean.getShort_posts_images_list().size() == 4) {
                                        // For example, with 4 images, cells 0 and 1 map unchanged,
                                        // cell 3 maps to image 2 and cell 4 maps to image 3. This
                                        // opens the viewer on the real image list.
                                        if (position == 4) {
                                            pos = 3;
                                        } else if (position == 3) {
                                            pos = 2;
                                        }
                                    }
                                    setOnItemImageClick(mDetailBean.getShort_posts_images_list(), pos);
                            }
                        });
            }
        };
        mHolder.mRecyclerImage.setHasFixedSize(true);
        // Three columns match the row padding in getItemCount.
        mHolder.mRecyclerImage.setLayoutManager(new GridLayoutManager(this, 3));
        mHolder.mRecyclerImage.setAdapter(mItemImageAdapter);
    }

    /**
     * 查看大图
     *
     * @param list 图片链接
     * @param pos  当前图片位置
     */
    public void setOnItemImageClick(ArrayList<String> list, int pos) {
        // Any playing video is released before the full-image viewer opens, and before the
        // empty-list check.
        Jzvd.releaseAllVideos();
        if (list == null || list.size() < 1) return;
        // A position past the list end falls back to the first image rather than failing.
        if (pos >= list.size()) {
            pos = 0;
        }
        TxLookMaxImageActivity.luncher(this, list, pos);
    }

    /**
     * 初始化输入框
     */
    private void initInputDialog() {
        // The dialog is built lazily once and then reused. Its text listener keeps the bottom-bar
        // text in step with the typed draft.
        mInputDialog = TxCommunityInputTextDialog.newInstance()
                .setmOnTextSendListener(new OnTextSendListener() {//发送输入框消息
                    @Override
                    public void onTextSend(String content, boolean is_show_input_dialog) {
                        if (isFinishing()) return;
                        // Blank content is dropped without a request.
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        if (mTvSendContent != null) {
                            mTvSendContent.setText("");
                        }
                        // The current reply target fields are used. A null id with -1 comments on
                        // the post itself; otherwise the comment replies to the remembered
                        // comment.
                        mCommunityBiz.sendCommunityComment(mPostId, content, mAtUserCommId, mAtUserCommIdPos);
                    }

                    @Override
                    public void onTextMsg(String text) {
                        if (mTvSendContent != null) {
                            mTvSendContent.setText(text);
                        }
                    }
                });
        mInputDialog.setHintText(TxUiUtils.getString(R.string.please_input_chat_room), false);
    }

    /**
     * 打开输入框
     */
    private void showInputMsgDialog() {
        if (mInputDialog == null) {
            initInputDialog();
        }
        // Each opening restores the draft from the bottom bar, so text typed earlier is not lost.
        mInputDialog.setContent(mTvSendContent.getText().toString());
        mInputDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void getInitData() {
        // With no usable preloaded bean, the page shows the loading state and fetches the full
        // detail with false. Otherwise it draws the bean now and fetches with true, so the
        // response refreshes the text fields but not the media.
        if (mDetailBean == null || mDetailBean.getShort_posts_id() == null) {
            TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
            mCommunityBiz.getCommunityDetail(mPostId, false);
        } else {
            TxUiUtils.setLoadViewState(TxLoadingLayout.Success, mLoadLayout);
            setMessage(mDetailBean);
            setImageOrVideo();
            //已展示图片和视频，传true，返回后不再重新设置
            mCommunityBiz.getCommunityDetail(mPostId, true);
        }
        // The page is reset to 1 so the first comment response replaces the list instead of
        // appending to it.
        mPage = 1;
        getCommentData();

        // The animation layout reports its start and end so mAccostAnimStart follows the running
        // animation.
        mRlAccostAnim.setOnAnimationListener(new TxAccostAnimLayout.OnAnimationListener() {
            @Override
            public void onAnimationStart() {
                mAccostAnimStart = true;
            }

            @Override
            public void onAnimationEnd() {
                mAccostAnimStart = false;
            }
        });
    }

    private void getCommentData() {
        mCommunityBiz.getCommunityCommentList(mPostId, mPage);
    }

    @OnClick({R.id.mTvSendContent, R.id.mIvFinish, R.id.mIvMore, R.id.mIvEmjo, R.id.mTvFollow, R.id.mTvSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvSendContent:
            case R.id.mIvEmjo:
            case R.id.mTvSend://输入框
                // Clearing the reply target makes the input comment on the post itself instead of
                // replying to a comment.
                mAtUserCommId = null;
                mAtUserCommIdPos = -1;
                showInputMsgDialog();
                break;
            case R.id.mIvFinish://关闭页面
                finish();
                break;
            case R.id.mIvMore:
                if (mDetailBean == null) return;
                // The dialog is told whether the post belongs to someone else. Its callback's flag
                // then chooses between report and delete, and a CommDialog confirmation is
                // required first.
                TxCommunityFunDialog.newInstance(!TxUserControl.getInstance().isMe(mDetailBean.getUser_id())).setOnItemClickListener(report -> {
                    CommDialog.newInstance(TxCommunityDetailActivity.this)
                            .setClickListen(new CommDialog.TwoSelDialog() {
                                @Override
                                public void leftClick() {

                                }

                                @Override
                                public void rightClick() {
                                    if (report) {
                                        TxReportUserActivity.luncher(TxCommunityDetailActivity.this, mDetailBean.getShort_posts_id(), mDetailBean.getUser_nickname(), false);
                                    } else {
                                        mCommunityBiz.deleteCommunity(mPostId);
                                    }
                                }
                            })
                            .setContent(report ? R.string.sure_report_this_community : R.string.sure_delete_this_community)
                            .showDialog();
                }).show(getSupportFragmentManager(), "");
                break;
            case R.id.mTvFollow:
                if (mDetailBean == null) return;
                // The button stays disabled until the follow request returns. On success it is
                // hidden, and on error it is re-enabled.
                mTvFollow.setEnabled(false);
                TxUserControl.getInstance().followAddOrCancelUser(mDetailBean.getUser_id(), new TxUserControl.OnUserFollowListener() {
                    @Override
                    public void onSuccess(String type, String msg, Object obj) {
                        if (isFinishing()) return;
                        if (mTvFollow != null) {
                            mTvFollow.setVisibility(View.GONE);
                            mTvFollow.setEnabled(true);
                        }
                        TxToastUtils.showCenterToast(R.string.followed);
                    }

                    @Override
                    public void onError(int err, String msg) {
                        if (isFinishing()) return;
                        if (mTvFollow != null) {
                            mTvFollow.setEnabled(true);
                        }

                        TxToastUtils.showCenterToast(msg);
                    }
                });
                break;
        }
    }

    private void setEmpty() {
        // A null adapter or an empty data list both count as having no comments.
        if (mAdapter == null || (mAdapter.getData().size() == 0)) {
            mHolder.mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mHolder.mTvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Header views from tx_head_community_detail. The constructor binds them immediately, so every
     * field is set as soon as the holder is created.
     */
    static class ViewHolder {
        @BindView(R.id.mTvContent)
        TextView mTvContent;
        @BindView(R.id.mRecyclerImage)
        TxMeaRecyclerView mRecyclerImage;
        @BindView(R.id.mIvOnlyImg)
        FrescoImageView mIvOnlyImg;
        @BindView(R.id.mRlImage)
        ConstraintLayout mRlImage;
        @BindView(R.id.mRlVideo)
        RelativeLayout mRlVideo;
        @BindView(R.id.mTvTime)
        TextView mTvTime;
        @BindView(R.id.mTvZan)
        TextView mTvZan;
        @BindView(R.id.mTvCommentNum)
        TextView mTvCommentNum;
        @BindView(R.id.mTvChat)
        TxSkinTextView mTvChat;
        @BindView(R.id.mTvAllCommentNum)
        TextView mTvAllCommentNum;
        @BindView(R.id.mTvEmpty)
        TextView mTvEmpty;
        @BindView(R.id.mJzvdStd)
        JzvdStd mJzvdStd;//视频
        @BindView(R.id.mLlItem)
        LinearLayout mLlItem;
        @BindView(R.id.mIvHead)
        FrescoImageView mIvHead;
        @BindView(R.id.mIvRoundHead)
        FrescoImageView mIvRoundHead;
        @BindView(R.id.iv_avatar_vip)
        ImageView iv_avatar_vip;
        @BindView(R.id.mIvRealPeople)
        ImageView mIvRealPeople;
        @BindView(R.id.mTvName)
        TxSkinTextView mTvName;
        @BindView(R.id.mTvSex)
        TextView mTvSex;
        @BindView(R.id.mIvRealName)
        ImageView mIvRealName;
        @BindView(R.id.mIvVip)
        ImageView mIvVip;
        @BindView(R.id.ivSex)
        ImageView ivSex;
        @BindView(R.id.llSex)
        LinearLayout llSex;
        @BindView(R.id.mTvLook)
        TextView mTvLook;
        @BindView(R.id.mTvOnlyOpenVip)
        TextView mTvOnlyOpenVip;
        @BindView(R.id.mTvOpenVip)
        TextView mTvOpenVip;
        @BindView(R.id.mIvBlurImg)
        FrescoImageView mIvBlurImg;
        @BindView(R.id.mJzTvOpenVip)
        TextView mJzTvOpenVip;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void requesting() {
        // Every request routed to this listener shows a blocking progress indicator. Both result
        // callbacks dismiss it with done().
        showDoing("", true, null);
    }

    @Override
    public void requestSuccess(String tag, String extra, Object data) {
        // Results that arrive after the activity starts finishing are dropped without touching
        // views.
        if (isFinishing() || mCommunityBiz == null) {
            return;
        }
        done();
        if ("CommunityDetail".equals(tag)) {
            TxCommunityDetailModel model = (TxCommunityDetailModel) data;
            TxUiUtils.setLoadViewState(TxLoadingLayout.Success, mLoadLayout);
            // A response without a post id leaves the previously drawn header as it was, but it
            // still shows the success state.
            if (model.getD() == null || TextUtils.isEmpty(model.getD().getShort_posts_id())) {
                return;
            }
            setMessage(model.getD());
            if (!"Y".equals(extra)) {//传"Y"时不重新设置下面的图片和视频
                setImageOrVideo();
            }
        } else if ("CommunityComment".equals(tag)) {//评论列表
            TxCommunityCommentModel model = (TxCommunityCommentModel) data;
            if (model.getD().getList() != null) {
                // Page 1 replaces the list and later pages append to it. A null list leaves the
                // data unchanged, but the empty state and load-more state are still refreshed.
                if (mPage == 1) {
                    mAdapter.setList(model.getD().getList());
                } else {
                    mAdapter.addData(model.getD().getList());
                }
            }

            setEmpty();

            // 20 is the page size passed along with the page number and the loaded count.
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getData().size());
        } else if ("CommunitySendComment".equals(tag)) {//发送评论
            TxCommunityOperationModel model = (TxCommunityOperationModel) data;

            // A reply updates an existing row's summary, while a top-level comment inserts a new
            // row.
            if (model.getD().isReply()) {
                // The extra carries the index the reply was aimed at. A -1 or an index the list no
                // longer has is ignored.
                int pos = Integer.parseInt(extra);
                if (pos >= mAdapter.getData().size() || pos < 0) {
                    return;
                }
                // The reply summary is created on first use for comments that had none.
                if (mAdapter.getData().get(pos).getComment() == null) {
                    mAdapter.getData().get(pos).setComment(new TxCommunityCommentBean.CommentBean());
                }
                mAdapter.getData().get(pos).getComment().setCommentCont(model.getD().getComment_num());
                mAdapter.getData().get(pos).getComment().setComment_content(model.getD().getComment_content());
                mAdapter.getData().get(pos).getComment().setUser_nickname(TxUserControl.getInstance().getUserName());
                mAdapter.notifyDataSetChanged();
            } else {
                // The new comment is built locally from the response and the current user's
                // profile, so the list need not be reloaded. It starts with a reply count of 0.
                TxCommunityCommentBean bean = new TxCommunityCommentBean();
                bean.setComment_id(model.getD().getComment_id());
                bean.setComment_content(model.getD().getComment_content());
                bean.setComment_update_time(model.getD().getCreate_time());
                bean.setComment(new TxCommunityCommentBean.CommentBean(0));
                bean.setUser_avatar(TxUserControl.getInstance().getUserAvatar());
                bean.setUser_id(TxUserControl.getInstance().getUserId());
                bean.setUser_nickname(TxUserControl.getInstance().getUserName());
                bean.setUser_number(TxUserControl.getInstance().getUserNumber());
                mAdapter.addData(0, bean);
            }
            if (mDetailBean != null) {
                // The post's total comment count comes from the response, not from local
                // arithmetic.
                mDetailBean.setShort_posts_comment_num("" + model.getD().getPosts_comment_num());
                setCommentNum();
            }
            // The list scrolls back to its start, where the header and any newly inserted comment
            // appear.
            mRecycler.scrollToPosition(0);
        } else if ("CommunityDeleteComment".equals(tag)) {//删除评论
            int pos = Integer.parseInt(extra);
            TxCommunityOperationModel model = (TxCommunityOperationModel) data;
            // The total is refreshed before the range check, so the count updates even when the
            // row is no longer in the list.
            if (mDetailBean != null) {
                mDetailBean.setShort_posts_comment_num("" + model.getD().getPosts_comment_num());
                setCommentNum();
            }
            if (pos >= mAdapter.getData().size() || pos < 0) {
                return;
            }
            // The row is removed from the adapter's backing list directly, so a full refresh is
            // needed to redraw it.
            mAdapter.getData().remove(pos);
            mAdapter.notifyDataSetChanged();
            setEmpty();
        } else if ("CommunityDelete".equals(tag)) {
            //关闭自己的详情页面
            EventBus.getDefault().post(new TxCommunityEvent("deleteCommunity", mPostId));
            // The page finishes only after the success tip is dismissed.
            setTipDialog(TxUiUtils.getString(R.string.delete_success), TxTipDialog.ICON_TYPE_SUCCESS, new OnTipDismissListener() {
                @Override
                public void onTipDisMiss() {
                    if (isFinishing()) return;
                    finish();
                }
            });
        } else if ("Member_Data".equals(tag)) {
            TxMemberDetailModel model = (TxMemberDetailModel) data;
            // A purchase has changed the viewer's member flag, so the stored user info is updated.
            // Passing false to the detail fetch lets the media redraw under the new flag.
            if (model.getD().getUser_member() != null) {
                mUserBean.setUser_member_flg(model.getD().getUser_member().getUser_member_flg());
                TxUserControl.getInstance().setUserInfo(mUserBean);
                //会员等级有变化，刷新页面
                mCommunityBiz.getCommunityDetail(mPostId, false);
            }
        }
    }

    @Override
    public void requestFail(String tag, int err, String msg) {
        if (isFinishing() || mCommunityBiz == null) {
            return;
        }
        done();
        if ("CommunityDetail".equals(tag)) {
            // A failed detail load switches the whole page to its empty state.
            TxUiUtils.setLoadViewState(TxLoadingLayout.Empty, mLoadLayout);
        } else if ("CommunityComment".equals(tag)) {
            setEmpty();
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getData().size());
            // A failed load-more rolls the page back. For example, a failed page 3 returns to 2,
            // and the next load-more asks for 3 again.
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            // Failures of all other tags only show the server message.
            TxToastUtils.showCenterToast(msg);
        }
    }


    /*已经获取到数据部分*/

    private void setMessage(TxCommunityItemBean bean) {
        // The bean is stored first because each helper called at the end reads mDetailBean rather
        // than the parameter.
        mDetailBean = bean;
        // The avatar is set only when a member flag is present. VIP authors use mIvHead and others
        // use mIvRoundHead, and the unused view is hidden.
        if (mDetailBean.getUser_member_flg() != null) {
            TxUserControl.getInstance().setVipAvatar(mHolder.iv_avatar_vip, mDetailBean.getUser_member_flg());
            //用户等级
            if (TxUserControl.getInstance().userIsVip(mDetailBean.getUser_member_flg())) {
                mHolder.mIvHead.setVisibility(View.VISIBLE);
                mHolder.mIvRoundHead.setVisibility(View.GONE);
                FrescoConfig.getHeadController(mHolder.mIvHead, mDetailBean.getUser_avatar());
            } else {
                mHolder.mIvHead.setVisibility(View.GONE);
                mHolder.mIvRoundHead.setVisibility(View.VISIBLE);
                FrescoConfig.getHeadController(mHolder.mIvRoundHead, mDetailBean.getUser_avatar());
            }
        }
        // Name priority: a remark from the server, which is also cached in RemarkManager; then a
        // locally cached remark; then the nickname.
        if (TextUtils.isEmpty(mDetailBean.getNickname_remark())) {
            final String remarkName = RemarkManager.getInstance().getRemark(mDetailBean.getUser_id());
            mHolder.mTvName.setText(!TextUtils.isEmpty(remarkName) ? remarkName : mDetailBean.getUser_nickname());
        } else {
            RemarkManager.getInstance().addRemark(mDetailBean.getUser_id(), mDetailBean.getNickname_remark());
            mHolder.mTvName.setText(mDetailBean.getNickname_remark());
        }
        mHolder.mTvName.setSelected(TxUserControl.getInstance().userIsVip(mDetailBean.getUser_member_flg()));
        mHolder.mIvVip.setVisibility(TxUserControl.getInstance().userIsVip(mDetailBean.getUser_member_flg()) ? View.VISIBLE : View.GONE);
        if (mDetailBean.getUser_member_flg() != null) {
            TxUserControl.getInstance().setVip(mHolder.mIvVip, mDetailBean.getUser_member_flg());
        }
        mHolder.mIvRealName.setVisibility("Y".equals(mDetailBean.getUser_realname_certification_flg()) ? View.VISIBLE : View.GONE);
        if ("Y".equals(mDetailBean.getUser_real_certification_flg())) {
            mHolder.mIvRealPeople.setVisibility(View.VISIBLE);
        } else {
            mHolder.mIvRealPeople.setVisibility(View.GONE);
        }
        mHolder.mTvLook.setText(TxUtils.setTwoPoints(mDetailBean.getShort_views()));
        // Any gender value other than "male", including null, gets the female styling.
        if ("male".equals(mDetailBean.getUser_gender())) {
            mHolder.llSex.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_community_age_man));
            mHolder.ivSex.setImageResource(R.drawable.ic_community_nan);
            mHolder.mTvSex.setTextColor(ContextCompat.getColor(this, R.color.color_00a8ff));
        } else {
            mHolder.llSex.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_community_age_female));
            mHolder.mTvSex.setTextColor(ContextCompat.getColor(this, R.color.color_ff04a3));
            mHolder.ivSex.setImageResource(R.drawable.ic_community_nv);
        }
        // Age is derived from the author's birth date and shown as text.
        mHolder.mTvSex.setText("" + DateUtils.getAge(mDetailBean.getUser_birth()));
        if (TextUtils.isEmpty(mDetailBean.getShort_posts_word())) {
            mHolder.mTvContent.setVisibility(View.GONE);
        } else {
            mHolder.mTvContent.setVisibility(View.VISIBLE);
            mHolder.mTvContent.setText(mDetailBean.getShort_posts_word());
        }
        mHolder.mTvTime.setText(DataTimeUtils.timeCommunity(mDetailBean.getShort_posts_create_time()));
        setZanState();
        setCommentNum();
        setAccostState();
        setFollowState();
    }

    private void setFollowState() {
        if (isFinishing() || mTvFollow == null) return;
        if ("Y".equals(mDetailBean.getIs_follow())) {
            mTvFollow.setVisibility(View.GONE);
        } else {
            mTvFollow.setVisibility(View.GONE);
        }
    }

    private void setZanState() {
        if (isFinishing() || mHolder == null) return;
        // The selected state reflects whether the viewer already likes the post.
        if ("Y".equals(mDetailBean.getIs_like())) {
            mHolder.mTvZan.setSelected(true);
        } else {
            mHolder.mTvZan.setSelected(false);
        }
        mHolder.mTvZan.setText(mDetailBean.getShort_posts_like_num());
    }

    private void setCommentNum() {
        if (isFinishing() || mHolder == null) return;
        mHolder.mTvCommentNum.setText(mDetailBean.getShort_posts_comment_num());
        // A count of 0 selects the no-comments string; any other count is formatted into the count
        // template.
        if (Integer.parseInt(mDetailBean.getShort_posts_comment_num()) == 0) {
            mHolder.mTvAllCommentNum.setText(R.string.all_comment_num_no);
        } else {
            mHolder.mTvAllCommentNum.setText(String.format(TxUiUtils.getString(R.string.all_comment_num), mDetailBean.getShort_posts_comment_num()));
        }
    }

    private void setAccostState() {
        if (isFinishing() || mHolder == null) return;
        // "Y" shows the private-chat icon, and any other value shows the accost icon.
        if ("Y".equals(mDetailBean.getUser_chat_up())) {
            //搭讪状态
            mHolder.mTvChat.setBackgroundDrawable(getDrawable(R.drawable.ic_siliao));
        } else {
            mHolder.mTvChat.setBackgroundDrawable(getDrawable(R.drawable.ic_dashang));
        }

    }

    private void setImageOrVideo() {
        if (isFinishing() || mHolder == null) return;
        // Type 3 is a video and type 2 is images. Any other type leaves both media sections as
        // they were, but still records the header height.
        int type = mDetailBean.getItemType();
        if (type == 3) {//视频
            mHolder.mRlVideo.setVisibility(View.VISIBLE);
            mHolder.mRlImage.setVisibility(View.GONE);
            // The private-content rule applies when the post is marked "1", the viewer's member
            // flag is "N", and the viewer is not the author. The same rule gates the single-image
            // and multi-image branches.
            if (mDetailBean.getIs_private().equals("1") && "N".equals(mUserBean.getUser_member_flg()) && !mDetailBean.getUser_id().equals(mUserBean.getUser_id())) {
                // The video is still set up so the blurred poster can show. Play and poster clicks
                // are disabled, and only the open-VIP prompt responds.
                mHolder.mJzvdStd.setUp(mDetailBean.getShort_posts_video(), "", 0, JZMediaQiniu.class);
                FrescoConfig.getBlurImageStaticController(mHolder.mJzvdStd.posterImageView, mDetailBean.getShort_posts_images(), 8, 4);
                mHolder.mJzTvOpenVip.setVisibility(View.VISIBLE);
                //不可以点击
                mHolder.mJzvdStd.startButton.setClickable(false);
                mHolder.mJzvdStd.posterImageView.setClickable(false);
                mHolder.mJzTvOpenVip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openVipDialog();
                    }
                });
            } else {
                mHolder.mJzTvOpenVip.setVisibility(View.GONE);
                mHolder.mJzvdStd.startButton.setClickable(true);
                mHolder.mJzvdStd.posterImageView.setClickable(true);
                mHolder.mJzvdStd.setUp(mDetailBean.getShort_posts_video(), "", 0, JZMediaQiniu.class);
                // Zero corner radii draw the poster with square corners.
                RoundingParams params = RoundingParams.fromCornersRadii(0, 0, 0, 0);
                mHolder.mJzvdStd.posterImageView.getHierarchy().setRoundingParams(params);
                FrescoConfig.getController(mHolder.mJzvdStd.posterImageView, mDetailBean.getShort_posts_images());
                //设置全屏按钮可见
                mHolder.mJzvdStd.setFullscreenButtonShow();
                mHolder.mJzvdStd.clickStart();
            }

        } else if (type == 2) {//图片
            mHolder.mRlVideo.setVisibility(View.GONE);
            mHolder.mRlImage.setVisibility(View.VISIBLE);

            // An empty image list hides both the grid and the single-image view.
            if (mDetailBean.getShort_posts_images_list().size() == 0) {
                mHolder.mRecyclerImage.setVisibility(View.GONE);
                mHolder.mIvOnlyImg.setVisibility(View.GONE);
            } else
                //显示一张图片
                if (mDetailBean.getShort_posts_images_list().size() == 1) {
                    mHolder.mRecyclerImage.setVisibility(View.GONE);
                    mHolder.mIvOnlyImg.setVisibility(View.VISIBLE);
                    if (mDetailBean.getIs_private().equals("1") && "N".equals(mUserBean.getUser_member_flg()) && !mDetailBean.getUser_id().equals(mUserBean.getUser_id())) {
                        //显示模糊置灰
                        mHolder.mTvOnlyOpenVip.setVisibility(View.VISIBLE);
                        // The single image is blurred, and both the image and the prompt open the
                        // VIP purchase flow instead of the viewer.
                        FrescoConfig.getBlurImageStaticController(mHolder.mIvOnlyImg, mDetailBean.getShort_posts_images_list().get(0), 8, 4);
                        mHolder.mIvOnlyImg.setOnClickListener(view -> openVipDialog());
                        mHolder.mTvOnlyOpenVip.setOnClickListener(view -> openVipDialog());
                    } else {
                        //不需要模糊显示
                        mHolder.mTvOnlyOpenVip.setVisibility(View.GONE);
                        FrescoConfig.getController(mHolder.mIvOnlyImg, mDetailBean.getShort_posts_images_list().get(0));
                        mHolder.mIvOnlyImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mDetailBean == null) return;
                                setOnItemImageClick(mDetailBean.getShort_posts_images_list(), 0);
                            }
                        });
                    }

                } else {
                    //多张图片
                    mHolder.mRecyclerImage.setVisibility(View.VISIBLE);
                    mHolder.mIvOnlyImg.setVisibility(View.GONE);
                    // The display list may contain "empty" placeholders that the grid draws as
                    // gaps.
                    mItemImageData.clear();
                    mItemImageData.addAll(mDetailBean.getShort_posts_images_list_show());
                    mItemImageAdapter.notifyDataSetChanged();
                    if (mDetailBean.getIs_private().equals("1") && "N".equals(mUserBean.getUser_member_flg()) && !mDetailBean.getUser_id().equals(mUserBean.getUser_id())) {
                        mHolder.mIvBlurImg.setVisibility(View.VISIBLE);
                        mHolder.mTvOpenVip.setVisibility(View.VISIBLE);
                        //显示模糊置灰
                        FrescoConfig.getBlurImageStaticController(mHolder.mIvBlurImg, mDetailBean.getShort_posts_images_list_show().get(0), 8, 4);
                        mHolder.mIvBlurImg.setOnClickListener(view -> openVipDialog());
                    } else {
                        mHolder.mIvBlurImg.setVisibility(View.GONE);
                        mHolder.mTvOpenVip.setVisibility(View.GONE);
                    }
                }
        }
        //布局完成后记录头部内容高度
        mHolder.mLlItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                                            @Override
                                                                            public void onGlobalLayout() {
                                                                                // The listener removes itself after its first call,
                                                                                // so the height is recorded once per setImageOrVideo
                                                                                // call rather than on every layout pass.
                                                                                mMaxScrollHeight = mHolder.mLlItem.getHeight();
                                                                                mHolder.mLlItem.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                                                            }
                                                                        }
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDetail(TxCommunityEvent event) {
        if (isFinishing()) return;
        // Another screen changed a reply, so the post's comment count is updated. The matching
        // comment's reply summary is then rewritten, stopping at the first id match; with no
        // match, only the count changes.
        if ("commentReplyAddOrDelete".equals(event.getType())) {
            //当前页面话题评论数量变了，走到这里
            mDetailBean.setShort_posts_comment_num("" + event.getCommentNum());
            setCommentNum();
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getComment_id().equals(event.getCommunityCommentId())) {
                    if (mAdapter.getData().get(i).getComment() == null) {
                        mAdapter.getData().get(i).setComment(new TxCommunityCommentBean.CommentBean());
                    }
                    mAdapter.getData().get(i).getComment().setComment_content(event.getCommentReplyBean().getComment_content());
                    mAdapter.getData().get(i).getComment().setUser_nickname(event.getCommentReplyBean().getUser_nickname());
                    mAdapter.getData().get(i).getComment().setCommentCont(event.getCommentReplyNum());
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followChange(TxAddFollowModel.DBean obj) {
        // Follow events can come from any screen. They are applied only when they concern this
        // post's author.
        if (mDetailBean == null) {
            return;
        }
        if (obj.getTo_user_info() == null) {
            return;
        }
        if (mDetailBean.getUser_id().equals(obj.getTo_user_info().getUser_id())) {
            mDetailBean.setIs_follow(obj.getFollow());
            setFollowState();
        }
    }


    /**
     * True while an accost request or its animation is running. It is set by the chat button and
     * cleared by the callbacks and the animation listener.
     */
    private boolean mAccostAnimStart = false;


    public void showAccostAnim(String content) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    synchronized public void onEventBusCallBack(TxEventBusBean bean) {
        if (isFinishing() || bean == null) {
            return;
        }
        // A PublishHint event shows the publish hint dialog over this page.
        if ("PublishHint".equals(bean.getType())) {
            TxPublishHintDialog.newInstance().show(getSupportFragmentManager(), "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only for a post with a video, and only after a pause this activity
        // recorded.
        if (mDetailBean != null && !TextUtils.isEmpty(mDetailBean.getShort_posts_video())) {
            if (mIsPlayPause) {
                mIsPlayPause = false;
                Jzvd.goOnPlayOnResume();
            }
        }
    }

    private boolean mIsPlayPause = false;

    @Override
    protected void onPause() {
        super.onPause();
        // The flag lets onResume know that playback was paused here.
        mIsPlayPause = true;
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
        if (mDetailBean != null) {
            // Posts the final comment count, like count and like flag under "commentAddZan", so
            // screens listing this post can update their copy.
            EventBus.getDefault().post(new TxCommunityEvent("commentAddZan", mPostId, mDetailBean.getShort_posts_comment_num(), mDetailBean.getShort_posts_like_num(), "Y".equals(mDetailBean.getIs_like())));
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress returns true, the back press is consumed and the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 开会员弹窗
     */
    private void openVipDialog() {
        // Member plans are fetched first. A purchase that reports is_vip triggers getMemberData,
        // whose Member_Data result refreshes the page with the new member flag.
        TxMemberBiz.getMemberListData(new BaseRequestStateListener() {
            @Override
            public void requesting() {
                if (isFinishing()) return;
                showDoing("", true, null);
            }

            @Override
            public void requestSuccess(String tag, String extra, Object data) {
                if (isFinishing()) return;
                done();
                TxVipBuyDialog.newInstance((TxMemberBuyListModel.DBean) data, false).setOnRechargeListener(is_vip -> {
                            //只有开vip之后才会执行
                            if (is_vip) {
                                mCommunityBiz.getMemberData();
                            }
                        }
                ).show(getSupportFragmentManager(), "");
            }

            @Override
            public void requestFail(String tag, int err, String msg) {
                if (isFinishing()) return;
                done();
                TxToastUtils.showCenterToast(msg);
            }
        });
    }


}
