/*
 * Binds each guard list entry to a row: avatar, optional frame, nickname, a formatted score line
 * and an angel tag, then a rank marker picked from the entry's position in the adapter's data. The
 * constructor flag fixes how positions map to markers for the adapter's lifetime. Load-more
 * support comes from the LoadMoreModule interface.
 */
package cn.nortetia.main.adapter.userhome;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.model.user.TxUserGuardModel;
import com.xg.shuimi.R;

import java.util.List;

public class TxUserGuardAdapter extends BaseQuickAdapter<TxUserGuardModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Set once in the constructor. When true, ranks shift by one, so the first entry gets the
     * second-place badge instead of the first.
     */
    private boolean mGuardMe;

    public TxUserGuardAdapter(List<TxUserGuardModel.DBean.ListBean> data, boolean guardMe) {
        super(R.layout.tx_adapter_user_guard, data);
        this.mGuardMe = guardMe;
    }

    /**
     * Runs for each bound row. Every branch below sets the visibility of both mIvNum and mTvNum,
     * so a recycled row never keeps the badge or number of its previous item.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, TxUserGuardModel.DBean.ListBean item) {
        FrescoConfig.getHeadController((FrescoImageView) helper.getView(R.id.mIvImg), item.getUser_avatar());
        helper.setText(R.id.mTvName, item.getUser_nickname());
        // The score is inserted into the guard_num format string, and that resource decides which
        // placeholder it needs.
        helper.setText(R.id.mTvContent, String.format(TxUiUtils.getString(R.string.guard_num), item.getRank_score()));
        //是否守护天使的标志
        helper.setGone(R.id.mTvGuardAngel, !"Y".equals(item.getGuard_angel()));

        //显示头像框
        if (TextUtils.isEmpty(item.getUser_avatar_frame())) {
            // An empty or null frame address hides the frame view instead of loading nothing into
            // it.
            helper.setGone(R.id.mIvFrame, true);
        } else {
            helper.setGone(R.id.mIvFrame, false);
            FrescoConfig.getControllerNoPlace((FrescoImageView) helper.getView(R.id.mIvFrame), item.getUser_avatar_frame());
        }
        // Rank is the item's index in getData(), not the holder position. With mGuardMe, index 0
        // shows the second-place badge and index 1 the third. From index 2 onward the text is
        // index plus two, so index 2 reads "4".
        if (mGuardMe) {
            switch (getData().indexOf(item)) {
                case 0:
                    helper.setGone(R.id.mIvNum, false);
                    helper.setGone(R.id.mTvNum, true);
                    helper.setImageResource(R.id.mIvNum, R.drawable.tx_icon_user_guard_no2);
                    break;
                case 1:
                    helper.setGone(R.id.mIvNum, false);
                    helper.setGone(R.id.mTvNum, true);
                    helper.setImageResource(R.id.mIvNum, R.drawable.tx_icon_user_guard_no3);
                    break;
                default:
                    helper.setGone(R.id.mIvNum, true);
                    helper.setGone(R.id.mTvNum, false);
                    helper.setText(R.id.mTvNum, (getData().indexOf(item) + 2) + "");
            }
        } else {
            // Without mGuardMe, indexes 0 to 2 get the first, second and third badges. Index 3
            // onward shows index plus one, so index 3 reads "4".
            switch (getData().indexOf(item)) {
                case 0:
                    helper.setGone(R.id.mIvNum, false);
                    helper.setGone(R.id.mTvNum, true);
                    helper.setImageResource(R.id.mIvNum, R.drawable.tx_icon_user_guard_no1);
                    break;
                case 1:
                    helper.setGone(R.id.mIvNum, false);
                    helper.setGone(R.id.mTvNum, true);
                    helper.setImageResource(R.id.mIvNum, R.drawable.tx_icon_user_guard_no2);
                    break;
                case 2:
                    helper.setGone(R.id.mIvNum, false);
                    helper.setGone(R.id.mTvNum, true);
                    helper.setImageResource(R.id.mIvNum, R.drawable.tx_icon_user_guard_no3);
                    break;
                default:
                    helper.setGone(R.id.mIvNum, true);
                    helper.setGone(R.id.mTvNum, false);
                    helper.setText(R.id.mTvNum, (getData().indexOf(item) + 1) + "");
            }
        }

    }
}
