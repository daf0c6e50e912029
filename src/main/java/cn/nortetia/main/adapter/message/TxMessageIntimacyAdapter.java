/*
 * Renders the intimacy level ladder as expandable rows. The host must pass in the viewer's current
 * level and intimacy value through the two setters before the rows are bound, because convert
 * compares each row's configured level against the current level. A row below the current level is
 * shown dimmed as reached, the current level is highlighted, the next level shows what is still
 * needed, and higher levels are shown locked. Each item's open flag decides whether its label and
 * privilege text are expanded.
 */
package cn.nortetia.main.adapter.message;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.nortetia.main.model.TxIntimacyDetailModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.utils.TxUiUtils;
import com.xg.shuimi.R;

import java.util.List;

/**
 * 亲密度说明
 */
public class TxMessageIntimacyAdapter extends BaseQuickAdapter<TxIntimacyDetailModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * The viewer's current intimacy level. It starts at 0 until setCurrentLevel runs, so with the
     * default level 0 is current and level 1 is next.
     */
    private int mLevel = 0;
    /**
     * The viewer's intimacy value as text. It is substituted into the lock-state format for the
     * next and locked rows and is empty until setmIntimacyNum runs.
     */
    private String mIntimacyNum = "";

    public TxMessageIntimacyAdapter(List<TxIntimacyDetailModel.DBean.ListBean> data) {
        super(R.layout.tx_adapter_message_intimacy_detial, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TxIntimacyDetailModel.DBean.ListBean item) {
        RelativeLayout mRlIntimacyContent = helper.getView(R.id.mRlIntimacyContent);
        TextView mTvIntimacyState = helper.getView(R.id.mTvIntimacyState);
        TextView mTvIntimacyLabel = helper.getView(R.id.mTvIntimacyLabel);
        SpannableString ss2 = new SpannableString(item.getUser_intimacy_config_label_msg());
        // The bold span runs from the opening “ up to and including the closing ”. In A“BC”D the
        // indexes are 1 and 4, so the end is 5 and “BC” is bold. The message must contain both
        // quote marks, because a -1 index makes setSpan throw.
        ss2.setSpan(new StyleSpan(Typeface.BOLD), item.getUser_intimacy_config_label_msg().indexOf("“"),
                item.getUser_intimacy_config_label_msg().indexOf("”") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvIntimacyLabel.setText(ss2);
        TextView mTvIntimacyPrivilege = helper.getView(R.id.mTvIntimacyPrivilege);
        // Alpha is reset to fully opaque first because only the reached branch dims the row to
        // 0.7. Without this reset a reused row would stay dimmed.
        mRlIntimacyContent.setAlpha(1.0f);
        // With a current level of 3: level 2 takes this reached branch, 3 is current, 4 is next,
        // and 5 or higher falls to the locked branch.
        if (item.getUser_intimacy_config_level() < mLevel) {
            //已达到
            helper.setImageResource(R.id.mIvIntimacyState, R.drawable.tx_icon_intimacy_grade_locked);
            helper.setBackgroundResource(R.id.mRlIntimacyContent, R.drawable.tx_shape_ededed_4);
            mTvIntimacyState.setText(String.format(TxUiUtils.getString(R.string.intimacy_level_unlock), item.getUser_intimacy_config_level()));
            helper.setGone(R.id.mSpTvIntimacyGrade, true);
            mTvIntimacyState.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_black_hs));
            mTvIntimacyLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_black_hs));
            mTvIntimacyPrivilege.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_black_hs));
            mRlIntimacyContent.setAlpha(0.7f);
        } else if (item.getUser_intimacy_config_level() == mLevel) {
            //当前
            helper.setImageResource(R.id.mIvIntimacyState, R.drawable.tx_icon_intimacy_grade_unlock);
            helper.setBackgroundResource(R.id.mRlIntimacyContent, R.drawable.tx_intimacy_detail_item_unlock);
            mTvIntimacyState.setText(String.format(TxUiUtils.getString(R.string.intimacy_level_unlock), item.getUser_intimacy_config_level()));
            helper.setGone(R.id.mSpTvIntimacyGrade, false);
            helper.setText(R.id.mSpTvIntimacyGrade, R.string.intimacy_level_current);
            mTvIntimacyState.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_white));
            mTvIntimacyLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_white));
            mTvIntimacyPrivilege.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_white));
        } else if (item.getUser_intimacy_config_level() == mLevel + 1) {
            mTvIntimacyLabel.setSelected(false);
            //下一级
            helper.setImageResource(R.id.mIvIntimacyState, R.drawable.tx_icon_intimacy_grade_next);
            helper.setBackgroundResource(R.id.mRlIntimacyContent, R.drawable.tx_intimacy_detail_item_next);
            // The lock format receives the row's level, the viewer's intimacy value and the
            // experience the level requires, in that order.
            mTvIntimacyState.setText(String.format(TxUiUtils.getString(R.string.intimacy_level_lock), item.getUser_intimacy_config_level(),
                    mIntimacyNum, item.getUser_intimacy_config_exp()));
            helper.setGone(R.id.mSpTvIntimacyGrade, false);
            helper.setText(R.id.mSpTvIntimacyGrade, R.string.intimacy_level_next);
            mTvIntimacyState.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_white));
            mTvIntimacyLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_white));
            mTvIntimacyPrivilege.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_white));
        } else {
            //未解锁
            helper.setImageResource(R.id.mIvIntimacyState, R.drawable.tx_icon_intimacy_grade_lock);
            helper.setBackgroundResource(R.id.mRlIntimacyContent, R.drawable.tx_intimacy_detail_item_lock);
            mTvIntimacyState.setText(String.format(TxUiUtils.getString(R.string.intimacy_level_lock), item.getUser_intimacy_config_level(),
                    mIntimacyNum, item.getUser_intimacy_config_exp()));
            helper.setGone(R.id.mSpTvIntimacyGrade, true);
            mTvIntimacyState.setTextColor(ContextCompat.getColor(getContext(), R.color.intimacy_text_color_black));
            mTvIntimacyLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.intimacy_text_color_black));
            mTvIntimacyPrivilege.setTextColor(ContextCompat.getColor(getContext(), R.color.intimacy_text_color_black));
        }

        //是否展开
        if(item.getOpen()){
            helper.setGone(R.id.mIvArrow, true);
            mTvIntimacyLabel.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getUser_intimacy_unlock_msg())) {
                helper.setGone(R.id.mIvOpenShort, true);
                helper.setGone(R.id.mIvOpenLong, false);
                mTvIntimacyPrivilege.setVisibility(View.VISIBLE);
                SpannableString ss = new SpannableString(item.getUser_intimacy_unlock_msg());
                // Same bolding rule as the label: the unlock message must contain both “ and ”.
                ss.setSpan(new StyleSpan(Typeface.BOLD), item.getUser_intimacy_unlock_msg().indexOf("“"), item.getUser_intimacy_unlock_msg().indexOf("”") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvIntimacyPrivilege.setText(ss);
            } else {
                mTvIntimacyPrivilege.setVisibility(View.GONE);
                helper.setGone(R.id.mIvOpenShort, false);
                helper.setGone(R.id.mIvOpenLong, true);
            }
        }else{
            // A collapsed row shows only the arrow and hides both markers and both text blocks.
            helper.setGone(R.id.mIvArrow, false);
            helper.setGone(R.id.mIvOpenShort, true);
            helper.setGone(R.id.mIvOpenLong, true);
            mTvIntimacyLabel.setVisibility(View.GONE);
            mTvIntimacyPrivilege.setVisibility(View.GONE);
        }

    }

    /**
     * Call this before the rows are bound, or before a notify that rebinds them, so convert
     * classifies each level against the right current level.
     */
    public void setCurrentLevel(int mLevel) {
        this.mLevel = mLevel;
    }

    /**
     * Holds text rather than a number because it is only formatted into the lock message.
     */
    public void setmIntimacyNum(String mIntimacyNum) {
        this.mIntimacyNum = mIntimacyNum;
    }
}
