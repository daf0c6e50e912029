/*
 * Binds the rows of a visitor list: each row shows a visitor's avatar, age, gender, visit count,
 * last visit time and badges, and can play a voice intro. The `isVip` flag, set through
 * `setVIPState`, picks between a clear row and one with a blurred avatar and nickname. `convert`
 * reads the flag at bind time, so a change only shows after the rows are bound again. Voice
 * playback state is shared across rows through `mPlayVoiceUserId` and the two remembered views. A
 * click on a voice row resets whichever row was playing before it starts audio, and the audio
 * completion callback calls `setPlayingStop` to reset the icons.
 */
package cn.nortetia.main.adapter.user;

import android.graphics.BlurMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.MaskFilterSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.time.DateUtils;
import com.calnotix.chatui.util.MediaManager;
import com.seldarel.model.member.TxLookMeModel;
import com.xg.shuimi.R;

import java.util.List;

public class TxMineLookMeAdapter extends BaseQuickAdapter<TxLookMeModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Read by `convert` to choose between the blurred and the clear layout; it is set only through
     * `setVIPState`.
     */
    private boolean isVip;
    /**
     * Animation view of the row that is playing now, or null; the click handler and
     * `setPlayingStop` reset it to the idle frame.
     */
    private ImageView mIvAnimAnim;
    private ImageView mIvPlay;
    /**
     * User id whose voice intro is playing; `convert` compares it so that a recycled row bound to
     * that user shows the playing state again.
     */
    private String mPlayVoiceUserId;

    public TxMineLookMeAdapter(List<TxLookMeModel.DBean.ListBean> data) {
        super(R.layout.tx_adapter_mine_look_me, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxLookMeModel.DBean.ListBean item) {
        // Age is computed from the birth value and turned into a string by appending an empty
        // string.
        helper.setText(R.id.mTvSex, DateUtils.getAge(item.getUser_birth()) + "");
        FrescoImageView frescoImageView =helper.getView(R.id.mIvImg);
        // The sex view is selected only for "male", so its drawable state can show a per-gender
        // style; any other value, including null, leaves it unselected.
        helper.getView(R.id.mTvSex).setSelected("male".equals(item.getUser_gender()));
        helper.setText(R.id.mTvNum, String.format(getContext().getString(R.string.how_time), item.getUser_member_look_number()));
        helper.setText(R.id.mTvTime, String.format(getContext().getString(R.string.last_access), item.getLast_visit_time()));
        TextView tvName = helper.getView(R.id.mTvName);
        // An empty or null frame URL hides the frame view, so a recycled row never keeps an old
        // frame.
        if (TextUtils.isEmpty(item.getUser_avatar_frame())) {
            helper.setGone(R.id.mIvFrame, true);
        } else {
            helper.setGone(R.id.mIvFrame, false);
            FrescoConfig.getControllerNoPlace((FrescoImageView) helper.getView(R.id.mIvFrame), item.getUser_avatar_frame());
        }
        // Viewers who are not VIP get a blurred avatar, a blurred gender icon in place of the age
        // text, and a blurred nickname.
        if (!isVip) {
            FrescoConfig.getBlurImageController(frescoImageView, item.getUser_avatar(), 8, 100);
            helper.setGone(R.id.mTvSex, true);
            helper.setGone(R.id.mIvSexBlur, false);
            helper.setImageResource(R.id.mIvSexBlur, "male".equals(item.getUser_gender()) ? R.drawable.tx_icon_man_blur : R.drawable.tx_icon_girl_blur);
            // `BlurMaskFilter` is not drawn under hardware acceleration, so the name view must use
            // a software layer for the blur to appear.
            tvName.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            SpannableString spannableString = new SpannableString(item.getUser_nickname());
            MaskFilter maskFilter = new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL);
            // The span covers the whole nickname, from index 0 to its length.
            spannableString.setSpan(new MaskFilterSpan(maskFilter), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvName.setText(spannableString);
            // For non-VIP viewers, only rows at positions 0, 1 and 2 keep their VIP and real-name
            // badges; from position 3 on, both are hidden.
            if (getItemPosition(item) > 2) {
                helper.setGone(R.id.mIvVip, true);
                helper.setGone(R.id.mIvRealName, true);
            } else {
                ImageView imageView = helper.getView(R.id.mIvVip);
                if (item.getUser_member_flg() != null) {
                    TxUserControl.getInstance().setVip(imageView, item.getUser_member_flg());
                }
                helper.setGone(R.id.mIvVip, !TxUserControl.getInstance().userIsVip(item.getUser_member_flg()));
                // The real-name badge shows only when the flag equals exactly "Y".
                helper.setGone(R.id.mIvRealName, !"Y".equals(item.getUser_real_certification_flg()));
            }
        } else {
            FrescoConfig.getHeadController(frescoImageView, item.getUser_avatar());
            helper.setGone(R.id.mTvSex, false);
            helper.setGone(R.id.mIvSexBlur, true);
            tvName.setText(item.getUser_nickname());
            ImageView imageView = helper.getView(R.id.mIvVip);
            if (item.getUser_member_flg() != null) {
                TxUserControl.getInstance().setVip(imageView, item.getUser_member_flg());
            }
            helper.setGone(R.id.mIvVip, !TxUserControl.getInstance().userIsVip(item.getUser_member_flg()));
            helper.setGone(R.id.mIvRealName, !"Y".equals(item.getUser_real_certification_flg()));
        }

        // The logged-in user's gender, not the visitor's, decides which extra info the row shows.
        String loginGender = TxUserControl.getInstance().getUserGender();
        if ("male".equals(loginGender)) {
            helper.setGone(R.id.mIvRichLv, true);
            helper.setGone(R.id.mLlVoice, true);
        } else {
            helper.setGone(R.id.mLlVoice, true);
            helper.setGone(R.id.mIvRichLv, true);
        }
        // `mTvOther` starts hidden and is shown only by the male-viewer branch below. That branch
        // shows the first non-empty value among distance, city, emotional state and profession;
        // with an empty distance and a city "A", the row shows "A".
        helper.setGone(R.id.mTvOther, true);
        if ("male".equals(loginGender)) {
            if (!TextUtils.isEmpty(item.getDistance())) {
                helper.setGone(R.id.mTvOther, false);
                helper.setText(R.id.mTvOther, item.getDistance());
            } else if (!TextUtils.isEmpty(item.getUser_city())) {
                helper.setGone(R.id.mTvOther, false);
                helper.setText(R.id.mTvOther, item.getUser_city());
            } else if (!TextUtils.isEmpty(item.getUser_emotional_state())) {
                helper.setGone(R.id.mTvOther, false);
                helper.setText(R.id.mTvOther, item.getUser_emotional_state());
            } else if (!TextUtils.isEmpty(item.getUser_profession())) {
                helper.setGone(R.id.mTvOther, false);
                helper.setText(R.id.mTvOther, item.getUser_profession());
            } else {
                // The voice block is reached only when all four text fields are empty and the
                // intro is a URL starting with "http".
                if (!TextUtils.isEmpty(item.getUser_voice_intro()) && item.getUser_voice_intro().startsWith("http")) {
                    helper.setVisible(R.id.mLlVoice, true);
                    helper.setGone(R.id.mTvOther, true);
                    // The duration gets two apostrophes appended, so 5 becomes 5''.
                    helper.setText(R.id.mTvLong, item.getUser_voice_intro_duration() + "''");
                    // Rows are recycled, so each bind first sets the idle icons, then restores the
                    // playing state only for the user that is playing.
                    helper.setImageResource(R.id.mIvPlay, R.drawable.tx_icon_look_me_play);
                    helper.setImageResource(R.id.mIvAnim, R.drawable.voice_00000);
                    // Takes over this row's views so that the stop icon and the running animation
                    // survive scrolling the playing row out of view and back.
                    if (!TextUtils.isEmpty(mPlayVoiceUserId) && mPlayVoiceUserId.equals(item.getUser_id())) {
                        mIvAnimAnim = helper.getView(R.id.mIvAnim);
                        mIvPlay = helper.getView(R.id.mIvPlay);
                        mIvPlay.setImageResource(R.drawable.tx_icon_look_me_stop);
                        mIvAnimAnim.setImageResource(R.drawable.tx_anim_look_me_sound);
                        ((AnimationDrawable) mIvAnimAnim.getDrawable()).start();
                    }
                    // Each click first resets the previously playing row and releases the player.
                    // It then toggles: a click on the playing user only clears the id, and a click
                    // on any other user starts that user's intro.
                    helper.getView(R.id.mLlVoice).setOnClickListener(v -> {
                        if (mIvAnimAnim != null) {
                            mIvAnimAnim.setImageResource(R.drawable.voice_00000);
                        }

                        if (mIvPlay != null) {
                            mIvPlay.setImageResource(R.drawable.tx_icon_look_me_play);
                        }

                        mIvAnimAnim = null;
                        mIvPlay = null;

                        MediaManager.pause();
                        MediaManager.release();

                        if (!TextUtils.isEmpty(mPlayVoiceUserId) && mPlayVoiceUserId.equals(item.getUser_id())) {
                            mPlayVoiceUserId = null;
                        } else if (!TextUtils.isEmpty(item.getUser_voice_intro()) && item.getUser_voice_intro().startsWith("http")) {
                            mIvAnimAnim = helper.getView(R.id.mIvAnim);
                            mIvPlay = helper.getView(R.id.mIvPlay);

                            mPlayVoiceUserId = item.getUser_id();
                            mIvPlay.setImageResource(R.drawable.tx_icon_look_me_stop);
                            mIvAnimAnim.setImageResource(R.drawable.tx_anim_look_me_sound);
                            AnimationDrawable frameAnim = (AnimationDrawable) mIvAnimAnim.getDrawable();
                            frameAnim.start();
                            // When playback completes, `setPlayingStop` clears the id and resets
                            // this row's icons.
                            MediaManager.playSound(item.getUser_voice_intro(), mediaPlayer -> {
                                setPlayingStop();
                            });
                        }
                    });
                }
            }
        } else {
            helper.setGone(R.id.mLlVoice, true);
            helper.setGone(R.id.mIvRichLv, true);
            helper.setGone(R.id.mTvOther, true);
        }
    }

    public void setVIPState(boolean vip) {
        String gender = TxUserControl.getInstance().getUserGender();
        // Female viewers are always treated as VIP; for others the passed value is used as given.
        isVip = "female".equals(gender) ? true : vip;
    }

    /**
     * Clears the playing id and returns the remembered views to idle icons; it touches only this
     * state and does not call `MediaManager`.
     */
    public void setPlayingStop() {
        mPlayVoiceUserId = null;
        if (mIvAnimAnim != null) {
            mIvAnimAnim.setImageResource(R.drawable.voice_00000);
        }
        if (mIvPlay != null) {
            mIvPlay.setImageResource(R.drawable.tx_icon_look_me_play);
        }
        mIvAnimAnim = null;
        mIvPlay = null;
    }
}
