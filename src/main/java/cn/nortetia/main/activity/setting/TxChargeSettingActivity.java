/*
 * Shows and edits the user's charges for messages, voice, video and appointments. onCreateNew
 * builds a TxSettingBiz with this activity as its listener, getInitData asks it for the current
 * settings, and each answer comes back through requestSuccess or requestFail, dispatched by
 * request tag. The settings record from the first load is kept in mBean: the switch clicks read it
 * to decide which value to send, and the switch results write back into it. Tapping a price label
 * asks for the list of allowed prices and shows them in a dialog. Picking one sends the new price,
 * and the result rewrites that one label.
 */
package cn.nortetia.main.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.biz.TxSettingBiz;
import cn.nortetia.main.dialog.setting.TxChargeSelectDialog;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.model.setting.TxSettingChargeListModel;
import com.seldarel.model.setting.TxSettingChargeModel;
import com.xg.shuimi.R;

import java.util.ArrayList;

public class TxChargeSettingActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.mTvMessageCoin)
    TextView mTvMessageCoin;
    @BindView(R.id.mIvVoiceSet)
    ImageView mIvVoiceSet;
    @BindView(R.id.mTvVoiceCoin)
    TextView mTvVoiceCoin;
    @BindView(R.id.mIvVideoSet)
    ImageView mIvVideoSet;
    @BindView(R.id.mTvVideoCoin)
    TextView mTvVideoCoin;
    @BindView(R.id.mTvContent)
    TextView mTvContent;
    @BindView(R.id.mIvMeetingOpen)
    ImageView mIvMeetingOpen;
    @BindView(R.id.mLlOpen)
    LinearLayout mLlOpen;
    @BindView(R.id.mLlPrice)
    LinearLayout mLlPrice;
    @BindView(R.id.mTvMeetVideoCoin)
    TextView mTvMeetVideoCoin;
    /**
     * Created in onCreateNew and checked for null in both callbacks; every server request on this
     * screen goes through it.
     */
    private TxSettingBiz mSettingBiz;
    /**
     * The last loaded settings record. It is null until the SettingChargeData request succeeds, so
     * the switch clicks do nothing before then. Switch results update its open flags, so the next
     * tap sends the right opposite value.
     */
    private TxSettingChargeModel.DBean mBean;

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_charge_setting;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.charge_set);
        mSettingBiz = new TxSettingBiz(this);
        // Set right after construction so that answers to this object's requests are reported back
        // to this activity.
        mSettingBiz.setListener(this);
    }

    @Override
    public void getInitData() {
        mSettingBiz.getSettingChargeData();
    }

    /**
     * Price labels ask for the list of choices for their charge type, and the three switches send
     * the flipped value of the matching flag in mBean. The type string passed here comes back as
     * the id in requestSuccess and picks which label or switch to update.
     */
    @OnClick({R.id.mTvMessageCoin, R.id.mIvVoiceSet, R.id.mTvVoiceCoin, R.id.mIvVideoSet, R.id.mTvVideoCoin, R.id.mIvMeetingOpen, R.id.mTvMeetVideoCoin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvMessageCoin:
                mSettingBiz.getSettingChargeListData("news");
                break;
            case R.id.mIvVoiceSet:
                if (mBean == null) {
                    return;
                }
                // Only an exact "Y" counts as on; any other value, null included, sends "Y". The
                // icon does not change here but when the SettingChargeSetOpen result arrives.
                if ("Y".equals(mBean.getUser_open_voice())) {
                    mSettingBiz.getSettingChargeSet("voice", "N");
                } else {
                    mSettingBiz.getSettingChargeSet("voice", "Y");
                }

                break;
            case R.id.mTvVoiceCoin:
                mSettingBiz.getSettingChargeListData("voice");
                break;
            case R.id.mIvVideoSet:
                if (mBean == null) {
                    return;
                }
                if ("Y".equals(mBean.getUser_open_video())) {
                    mSettingBiz.getSettingChargeSet("video", "N");
                } else {
                    mSettingBiz.getSettingChargeSet("video", "Y");
                }
                break;
            case R.id.mTvVideoCoin:
                mSettingBiz.getSettingChargeListData("video");
                break;
            case R.id.mTvMeetVideoCoin:
                mSettingBiz.getSettingChargeListData("appointment");
                break;
            case R.id.mIvMeetingOpen:
                // Unlike the other two switches, this one also needs showCanClickTouch() to return
                // true before it sends anything.
                if (!showCanClickTouch() || mBean == null) {
                    return;
                }
                if ("Y".equals(mBean.getUser_appointment_open())) {
                    mSettingBiz.getSettingChargeSet("appointment", "N");
                } else {
                    mSettingBiz.getSettingChargeSet("appointment", "Y");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the price picker with the allowed entries and the user's charm level; the third
     * argument is true only for message pricing. A chosen item's id and coin value are sent under
     * the same type, and the SettingChargeSet answer then updates the label.
     */
    private void showEditMessageDialog(String type, ArrayList<TxSettingChargeListModel.DBean.ListBean> datas, int charm_level) {
        TxChargeSelectDialog.newInstance(datas, charm_level, "news".equals(type))
                .setOnEditMessageItemClickListener((id, coin) -> mSettingBiz.getSettingChargeSet(type, id, coin))
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public void requesting() {
        showDoing("", true, null);
    }

    @Override
    public void requestSuccess(String requestTag, String id, Object object) {
        if (isFinishing() || mSettingBiz == null) {
            return;
        }
        // Runs for every tag once the guard passes, before the tag is examined.
        done();
        if ("SettingChargeData".equals(requestTag)) {
            TxSettingChargeModel jBean = (TxSettingChargeModel) object;
            if (jBean.getD() != null) {
                mBean = jBean.getD();
                // Hint lines are joined with newlines and no trailing break, so ["a", "b"] becomes
                // "a\nb". An empty list hides the text view instead.
                if (mBean.getHint().isEmpty()) {
                    mTvContent.setVisibility(View.GONE);
                } else {
                    StringBuilder content = new StringBuilder();
                    for (int i = 0; i < mBean.getHint().size(); i++) {
                        content.append(mBean.getHint().get(i));
                        if (i < mBean.getHint().size() - 1) {
                            content.append("\n");
                        }
                    }
                    mTvContent.setVisibility(View.VISIBLE);
                    mTvContent.setText(content);
                }

                // A price that is empty or parses to 0 shows the free text. Otherwise the amount
                // followed by the coin name fills the format string, so a price of "30" inserts
                // "30" plus the coin name. The same rule applies to every price label here and in
                // the SettingChargeSet branch.
                if (TextUtils.isEmpty(mBean.getUser_message_price()) || Integer.parseInt(mBean.getUser_message_price()) == 0) {
                    mTvMessageCoin.setText(R.string.free);
                } else {
                    mTvMessageCoin.setText(String.format(TxUiUtils.getString(R.string.how_much_strip), mBean.getUser_message_price() + TxAppConfigUtil.getInstance().getCoinName()));
                }
                if (TextUtils.isEmpty(mBean.getUser_video_price()) || Integer.parseInt(mBean.getUser_video_price()) == 0) {
                    mTvVideoCoin.setText(R.string.free);
                } else {
                    mTvVideoCoin.setText(String.format(TxUiUtils.getString(R.string.how_much_min), mBean.getUser_video_price() + TxAppConfigUtil.getInstance().getCoinName()));
                }
                if (TextUtils.isEmpty(mBean.getUser_voice_price()) || Integer.parseInt(mBean.getUser_voice_price()) == 0) {
                    mTvVoiceCoin.setText(R.string.free);
                } else {
                    mTvVoiceCoin.setText(String.format(TxUiUtils.getString(R.string.how_much_min), mBean.getUser_voice_price() + TxAppConfigUtil.getInstance().getCoinName()));
                }
                // The appointment switch and price rows appear only when the user is settled
                // ("Y"). Otherwise both rows are hidden and their contents are left as they were.
                if ("Y".equals(mBean.getUser_settled())) {
                    mLlOpen.setVisibility(View.VISIBLE);
                    mLlPrice.setVisibility(View.VISIBLE);
                    mIvMeetingOpen.setSelected("Y".equals(mBean.getUser_appointment_open()));
                    if (TextUtils.isEmpty(mBean.getUser_appointment_price()) || Integer.parseInt(mBean.getUser_appointment_price()) == 0) {
                        mTvMeetVideoCoin.setText(R.string.free);
                    } else {
                        mTvMeetVideoCoin.setText(String.format(TxUiUtils.getString(R.string.how_much_min), mBean.getUser_appointment_price() + TxAppConfigUtil.getInstance().getCoinName()));
                    }
                } else {
                    mLlOpen.setVisibility(View.GONE);
                    mLlPrice.setVisibility(View.GONE);

                }
                mIvVideoSet.setSelected("Y".equals(mBean.getUser_open_video()));
                mIvVoiceSet.setSelected("Y".equals(mBean.getUser_open_voice()));
            }
        } else if ("SettingChargeListData".equals(requestTag)) {
            TxSettingChargeListModel jBean = (TxSettingChargeListModel) object;
            if (jBean.getD() != null) {
                if (jBean.getD().getList() != null) {
                    // This response's id is used as the charge type, so the dialog sends its
                    // choice back under the same type that was requested.
                    showEditMessageDialog(id, jBean.getD().getList(), jBean.getD().getUser_charm_level());
                }
            }
        } else if ("SettingChargeSet".equals(requestTag)) {
            // Here object is the new price for the type in id, and it goes through the same
            // empty-or-zero rule as the initial load. mBean's price fields are not updated.
            switch (id) {
                case "news":
                    if (TextUtils.isEmpty(object.toString()) || Integer.parseInt(object.toString()) == 0) {
                        mTvMessageCoin.setText(R.string.free);
                    } else {
                        mTvMessageCoin.setText(String.format(TxUiUtils.getString(R.string.how_much_strip), object.toString() + TxAppConfigUtil.getInstance().getCoinName()));
                    }
                    break;
                case "video":
                    if (TextUtils.isEmpty(object.toString()) || Integer.parseInt(object.toString()) == 0) {
                        mTvVideoCoin.setText(R.string.free);
                    } else {
                        mTvVideoCoin.setText(String.format(TxUiUtils.getString(R.string.how_much_min), object.toString() + TxAppConfigUtil.getInstance().getCoinName()));
                    }
                    break;
                case "voice":
                    if (TextUtils.isEmpty(object.toString()) || Integer.parseInt(object.toString()) == 0) {
                        mTvVoiceCoin.setText(R.string.free);
                    } else {
                        mTvVoiceCoin.setText(String.format(TxUiUtils.getString(R.string.how_much_min), object.toString() + TxAppConfigUtil.getInstance().getCoinName()));
                    }
                    break;
                case "appointment":
                    if (TextUtils.isEmpty(object.toString()) || Integer.parseInt(object.toString()) == 0) {
                        mTvMeetVideoCoin.setText(R.string.free);
                    } else {
                        mTvMeetVideoCoin.setText(String.format(TxUiUtils.getString(R.string.how_much_min), object.toString() + TxAppConfigUtil.getInstance().getCoinName()));
                    }
                    break;
                default:
                    break;
            }
        } else if ("SettingChargeSetOpen".equals(requestTag)) {
            switch (id) {
                case "video":
                    if (mBean != null) {
                        // Keeping mBean in step means the next tap on this switch sends the
                        // opposite of the value just confirmed.
                        mBean.setUser_open_video(object.toString());
                    }
                    // Any value other than "N" turns the icon on, while the appointment case below
                    // turns it on only for "Y".
                    if (("N").equals(object.toString())) {
                        mIvVideoSet.setSelected(false);
                    } else {
                        mIvVideoSet.setSelected(true);
                    }
                    break;
                case "voice":
                    if (mBean != null) {
                        mBean.setUser_open_voice(object.toString());
                    }
                    if (("N").equals(object.toString())) {
                        mIvVoiceSet.setSelected(false);
                    } else {
                        mIvVoiceSet.setSelected(true);
                    }
                    break;
                case "appointment":
                    if (mBean != null) {
                        mBean.setUser_appointment_open(object.toString());
                    }
                    if (mIvMeetingOpen != null) {
                        mIvMeetingOpen.setSelected("Y".equals(object.toString()));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void requestFail(String requestTag, int code, String msg) {
        if (isFinishing() || mSettingBiz == null) {
            return;
        }
        done();
        // Only a toast with the failure message is shown; the displayed settings stay as they
        // were.
        TxToastUtils.showCenterToast(msg);
    }
}
