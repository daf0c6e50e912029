/*
 * Shows a post-call screen where the current user rates the other participant with one to five
 * stars and up to three word labels, then submits the rating. onCreate reads the call bean from
 * the intent and decides which side of the call the current user was on. Label sets are fetched
 * once at creation into mData. Star taps set the score and swap the label list between the
 * low-score set (1–2 stars) and the high-score set (3–5 stars). The submit button joins the
 * checked labels and posts them with the score. Every server reply closes the screen, either at
 * once or after a reward dialog.
 */
package cn.nortetia.main.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.nortetia.main.dialog.account.TxChatEvaluateRewardDialog;
import cn.nortetia.main.model.TxChatEvaluateModel;
import cn.nortetia.main.model.TxChatEvaluateResultModel;

import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.manager.TxAppManager;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.TxFlowLayoutManager;
import com.hn.library.recycler.TxWrapGridLayoutManager;
import com.hn.library.statusbar.StatusBarCompat;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.TxCallUserEnterBean;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天后评价用户质量
 */
public class TxChatEvaluateActivity extends AppCompatActivity {
    private TextView mTvHasCoin, mTvUsername, mTvEvaluate;
    private FrescoImageView mIvImg;
    /**
     * "Y" when the logged-in user is the call's sender, so the rated party is the recipient; "N"
     * when the user is the recipient, so the sender is rated.
     */
    private String mCallType;
    private TxCallUserEnterBean mBean;
    private RecyclerView mRecyclerStar, mRecyclerTitle;

    /**
     * mStarData holds five placeholder items whose check flag drives star highlighting. mTitleData
     * holds the label objects of whichever score band is shown; they are the same objects as in
     * mData, so their check flags survive switching bands.
     */
    private List<TxChatEvaluateModel.DBean.ScoreBean> mStarData = new ArrayList<>(), mTitleData = new ArrayList<>();
    private CommRecyclerAdapter mStarAdapter, mTitleAdapter;
    /**
     * Rebuilt on each submit from the labels checked at that moment.
     */
    private StringBuilder mEvaluateLabel;
    private TxChatEvaluateModel.DBean mData;
    /**
     * "N" while low-score labels are shown, "Y" while high-score labels are shown, null before the
     * first star tap; used to skip reloading the list when a tap stays in the same band.
     */
    private String mShowTitleHigh;
    /**
     * mChooseTitle counts checked labels in the current list and is capped at 3; mEvaluateScore is
     * 0 until a star is tapped, then 1–5.
     */
    private int mChooseTitle = 0, mEvaluateScore = 0;

    /**
     * The bean travels as the Parcelable extra "bean", which onCreate reads back and dereferences
     * directly.
     */
    public static void launch(Activity context, TxCallUserEnterBean bean) {
        context.startActivity(new Intent(context, TxChatEvaluateActivity.class).putExtra("bean", bean));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tx_dialog_chat_evaluate);
        mBean = getIntent().getParcelableExtra("bean");
        // Compares the sender's user id with the logged-in user to decide which party is being
        // rated.
        if (TxUserControl.getInstance().isMe(mBean.getSender_match_user().getUser_id())) {
            mCallType = "Y";
        } else {
            mCallType = "N";
        }
        TxAppManager.getInstance().addActivity(this);
        StatusBarCompat.translucentStatusBar(this, true);
        // Five unchecked items, one per column of the five-column star grid built in initAdapter.
        Collections.addAll(mStarData, new TxChatEvaluateModel.DBean.ScoreBean(false), new TxChatEvaluateModel.DBean.ScoreBean(false),
                new TxChatEvaluateModel.DBean.ScoreBean(false), new TxChatEvaluateModel.DBean.ScoreBean(false),
                new TxChatEvaluateModel.DBean.ScoreBean(false));
        findViewById(R.id.mIvClose).setOnClickListener((v) -> {
            TxChatEvaluateActivity.this.finish();
        });
        mTvHasCoin = findViewById(R.id.mTvHasCoin);
        mRecyclerStar = findViewById(R.id.mRecyclerStar);
        mRecyclerTitle = findViewById(R.id.mRecyclerTitle);
        mIvImg = findViewById(R.id.mIvImg);
        mTvUsername = findViewById(R.id.mTvUsername);
        mTvEvaluate = findViewById(R.id.mTvEvaluate);
        // Submit starts disabled; the first star tap enables and highlights it.
        mTvEvaluate.setSelected(false);
        mTvEvaluate.setEnabled(false);
        if ("Y".equals(mCallType)) {
            FrescoConfig.getController(mIvImg, mBean.getRecipient_match_user().getUser_avatar());
            mTvUsername.setText(String.format(TxUiUtils.getString(R.string.evaluate_text_title), mBean.getRecipient_match_user().getUser_name()));
        } else {
            FrescoConfig.getController(mIvImg, mBean.getSender_match_user().getUser_avatar());
            mTvUsername.setText(String.format(TxUiUtils.getString(R.string.evaluate_text_title), mBean.getSender_match_user().getUser_name()));
        }
        // 提交评价
        mTvEvaluate.setOnClickListener(v -> {
            if (mBean != null) {
                // A score of 0 means no star was chosen, so nothing is sent and a toast asks for a
                // score.
                if (mEvaluateScore == 0) {
                    TxToastUtils.showCenterToast(TxUiUtils.getString(R.string.please_evaluate_score));
                    return;
                }
                if (mTitleData != null) {
                    // Checked names are joined with commas and the trailing comma removed, e.g.
                    // checked "A" and "B" give "A,B," then "A,B". With nothing checked the label
                    // sent is an empty string.
                    mEvaluateLabel = new StringBuilder();
                    for (TxChatEvaluateModel.DBean.ScoreBean bean : mTitleData) {
                        if (bean.isCheck()) {
                            mEvaluateLabel.append(bean.getUser_call_score_label_name() + ",");
                        }
                    }
                    if (mEvaluateLabel.length() > 0) {
                        mEvaluateLabel.deleteCharAt(mEvaluateLabel.length() - 1);
                    }
                }
                // The id sent is always the other participant's, matching the avatar and name
                // shown above.
                if ("Y".equals(mCallType)) {
                    evaluateChatScore(mBean.getRecipient_match_user().getUser_id(), String.valueOf(mEvaluateScore),
                            mEvaluateLabel.toString(), mBean.getCategory(), mBean.getMatch_call_id(), mBean.isMatchUser());
                } else {
                    evaluateChatScore(mBean.getSender_match_user().getUser_id(), String.valueOf(mEvaluateScore),
                            mEvaluateLabel.toString(), mBean.getCategory(), mBean.getMatch_call_id(), mBean.isMatchUser());
                }
            }
        });
        initAdapter();
        getChatEvaluateTitle();
    }

    private void initAdapter() {
        mRecyclerStar.setHasFixedSize(true);
        // Five columns hold the five stars in one row; vertical scrolling is turned off.
        mRecyclerStar.setLayoutManager(new TxWrapGridLayoutManager(this, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        });
        mStarAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                if (position >= mStarData.size()) return;
                holder.getView(R.id.mIvStar).setSelected(mStarData.get(position).isCheck());
            }

            @Override
            public int getItemCount() {
                return mStarData.size();
            }

            @Override
            protected int getLayoutID(int position) {
                return R.layout.tx_adapter_star_item;
            }
        };
        mStarAdapter.setOnItemClickListener(position -> {
            if (position >= mStarData.size()) return;
            // Positions are 0-based. Tapping the third star (position 2) sets score 3, checks
            // stars 0–2 and unchecks stars 3–4.
            mEvaluateScore = position + 1;
            mTvEvaluate.setSelected(true);
            mTvEvaluate.setEnabled(true);
            for (int i = 0; i < mStarData.size(); i++) {
                if (i <= position) {
                    mStarData.get(i).setCheck(true);
                } else {
                    mStarData.get(i).setCheck(false);
                }
            }
            if (mStarAdapter != null) mStarAdapter.notifyDataSetChanged();
            // Positions 0–1 (one or two stars) use the low-score labels and positions 2–4 use the
            // high-score ones. The list is reloaded only when the band changes, so re-tapping
            // within a band keeps the current label choices.
            if (position < 2) {
                if (!"N".equals(mShowTitleHigh)) {
                    mTitleData.clear();
                    // If labels have not arrived yet or the band's set is empty, this returns
                    // after clearing the list. mShowTitleHigh is then left unchanged and the label
                    // list's visibility is not touched.
                    if (mData == null || mData.getLow_score().isEmpty()) return;
                    mTitleData.addAll(mData.getLow_score());
                    // The count is rebuilt from the shared label objects, because labels checked
                    // during an earlier visit to this band are still checked.
                    mChooseTitle = 0;
                    for (TxChatEvaluateModel.DBean.ScoreBean bean : mTitleData) {
                        if (bean.isCheck()) {
                            mChooseTitle += 1;
                        }
                    }
                    if (mTitleAdapter != null) mTitleAdapter.notifyDataSetChanged();
                }
                mShowTitleHigh = "N";
            } else {
                if (!"Y".equals(mShowTitleHigh)) {
                    mTitleData.clear();
                    if (mData == null || mData.getHigh_score().isEmpty()) return;
                    mTitleData.addAll(mData.getHigh_score());
                    mChooseTitle = 0;
                    for (TxChatEvaluateModel.DBean.ScoreBean bean : mTitleData) {
                        if (bean.isCheck()) {
                            mChooseTitle += 1;
                        }
                    }
                    if (mTitleAdapter != null) mTitleAdapter.notifyDataSetChanged();
                }
                mShowTitleHigh = "Y";
            }
            // The label list is made visible the first time a band's labels load.
            if (mRecyclerTitle != null && mRecyclerTitle.getVisibility() != View.VISIBLE) {
                mRecyclerTitle.setVisibility(View.VISIBLE);
            }
        });
        mRecyclerStar.setAdapter(mStarAdapter);

        // 评价词汇列表
        mRecyclerTitle.setHasFixedSize(true);
        // The flow layout wraps label chips onto new lines as they fill the width.
        mRecyclerTitle.setLayoutManager(new TxFlowLayoutManager());
        mTitleAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                if (position > mTitleData.size()) return;
                holder.setTextViewText(R.id.mTvEvaluate, mTitleData.get(position).getUser_call_score_label_name());
                holder.getView(R.id.mTvEvaluate).setSelected(mTitleData.get(position).isCheck());
            }

            @Override
            public int getItemCount() {
                return mTitleData.size();
            }

            @Override
            protected int getLayoutID(int position) {
                return R.layout.tx_adapter_evaluate_item;
            }
        };
        mTitleAdapter.setOnItemClickListener(position -> {
            if (position >= mTitleData.size()) return;
            // Tapping a checked label unchecks it. An unchecked label is checked only while fewer
            // than three are checked; a fourth shows a toast and changes nothing.
            if (mTitleData.get(position).isCheck()) {
                mTitleData.get(position).setCheck(false);
                mChooseTitle--;
            } else {
                if (mChooseTitle < 3) {
                    mChooseTitle++;
                    mTitleData.get(position).setCheck(true);
                } else {
                    TxToastUtils.showCenterToast(TxUiUtils.getString(R.string.more_three_title));
                    return;
                }
            }
            if (mTitleAdapter != null) mTitleAdapter.notifyDataSetChanged();
        });
        mRecyclerTitle.setAdapter(mTitleAdapter);
    }

    /**
     * 提交评分
     */
    public void evaluateChatScore(String user_id, String score, String label, String category, String call_id, boolean matchUser) {
        // Sends the rating as a multipart POST. call_category is "matching" for match calls and
        // "private" otherwise. Each callback branch ends by closing the activity, directly or
        // through the reward dialog's listener.
        OkGo
                .<TxChatEvaluateResultModel>post(TxNetConstant.setHttpUrl("/user/call/callScore"))
                .params("to_user_id", user_id)
                .params("score", score)
                .params("label", label)
                .params("category", category)
                .params("call_id", call_id)
                .params("call_category", matchUser ? "matching" : "private")
                .isMultipart(true)
                .execute(new JsonCallback<TxChatEvaluateResultModel>() {

                    @Override
                    public void onRequestSuccess(TxChatEvaluateResultModel model, String msg) {
                        if (model.getD() != null && !TextUtils.isEmpty(model.getD().getReceive_coin())) {
                            // receive_coin is read as an integer. A positive amount opens the
                            // reward dialog, which closes this screen when its listener fires;
                            // zero or less shows the success toast and closes at once.
                            if (Integer.parseInt(model.getD().getReceive_coin()) > 0) {
                                TxChatEvaluateRewardDialog
                                        .newInstance(model.getD().getReceive_coin())
                                        .setListen(() -> {
                                            TxChatEvaluateActivity.this.finish();
                                        }).show(getSupportFragmentManager(), "");
                            } else {
                                TxToastUtils.showCenterToast(getString(R.string.measure_success));
                                TxChatEvaluateActivity.this.finish();
                            }
                        } else {
                            TxToastUtils.showCenterToast(getString(R.string.measure_success));
                            TxChatEvaluateActivity.this.finish();
                        }
                    }

                    @Override
                    public void onRequestFailure(int net_state, String msg) {
                        // A failed submit also closes the screen after showing the server message,
                        // so the rating is not sent again from here.
                        TxToastUtils.showCenterToast(msg);
                        TxChatEvaluateActivity.this.finish();
                    }
                });
    }

    /**
     * 获取评价标签
     */
    public void getChatEvaluateTitle() {
        // Loads the low- and high-score label sets into mData and shows mTvHasCoin only when
        // open_call_score_free_coin is "Y". On failure nothing happens, mData stays null, and star
        // taps show no labels.
        OkGo
                .<TxChatEvaluateModel>post(TxNetConstant.setHttpUrl("/user/call/getCallScoreLabel"))
                .isMultipart(true)
                .execute(new JsonCallback<TxChatEvaluateModel>() {
                    @Override
                    public void onRequestSuccess(TxChatEvaluateModel chatEvaluateModel, String errorReason) {
                        if (chatEvaluateModel != null && chatEvaluateModel.getD() != null)
                            mData = chatEvaluateModel.getD();
                        if (chatEvaluateModel != null && chatEvaluateModel.getD() != null
                                && "Y".equals(chatEvaluateModel.getD().getOpen_call_score_free_coin())) {
                            if (mTvHasCoin != null) mTvHasCoin.setVisibility(View.VISIBLE);
                        } else {
                            if (mTvHasCoin != null) mTvHasCoin.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onRequestFailure(int state, String message) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the app manager it joined in onCreate.
        TxAppManager.getInstance().finishActivity(this);
    }
}
