/*
 * Shows and edits a family's settings: chat do-not-disturb, whether tourists may join and their
 * speaking level, an automatic or custom join rule with a level, and who may invite. getInitData
 * loads the family detail and chat settings through TxFamilyBiz, and each result comes back to
 * requestSuccess under a tag string. It also fetches level labels for the speaking-level picker on
 * its own. Most row clicks send one change through TxFamilyBiz, and the matching tag branch
 * updates the cached model and view once the server answers. Rows guarded by checkLimit stay
 * blocked until the family detail reports a grade at or above the allowed limit, and the custom
 * join level is only sent from onPause.
 */
package com.eldevan.library.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.library.R;
import com.eldevan.library.TxFamilyBiz;
import com.eldevan.library.dialog.TxEditMessageDialog;
import com.eldevan.library.entity.model.TxFamilyChatMessageModel;
import com.eldevan.library.entity.model.TxFamilyDetailModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.lzy.okgo.OkGo;
import com.calnotix.chatui.RequestStateListener;
import com.calnotix.chatui.bean.enity.MessageInfo;
import com.seldarel.model.user.TxLevelExplainModel;

import java.util.ArrayList;

/**
 * Implements RequestStateListener so TxFamilyBiz can report the start, success and failure of each
 * request back to this screen.
 */
public class TxFamilySettingActivity extends BaseActivity implements RequestStateListener {
    private TxFamilyBiz mFamilyBiz;
    private TextView mTvNotifySet;
    private TextView mTvTouristSet;
    private TextView mTvMessageSet;
    private TextView mTvJoinSet;
    private TextView mTvInviteSet;
    private LinearLayout mLlCustomLevel;
    private LinearLayout mLlInviteLayout;
    private LinearLayout mLlTouristMsg;
    private EditText mEtLevel;
    /**
     * Custom join level as typed or loaded; it starts at "1" and is clamped to 1..49 before
     * onPause sends it.
     */
    private String mTouristMsgLevel = "1";
    private String mFamilyId;
    /**
     * Family detail from the "FamilyDetail" response; null until that response arrives.
     */
    private TxFamilyDetailModel.DBean mBean;
    /**
     * Chat settings from the "FamilyChatMessage" response, holding the tourist flag and the
     * tourist speaking level.
     */
    private TxFamilyChatMessageModel.DBean mChatBean;
    /**
     * True while the join rule is custom, which is when mTvJoinSet is shown unselected.
     */
    private boolean mJoinFamCustom = false;
    private String mRole;
    /**
     * True only for the patriarch, deputy and elder roles, and decides whether the management rows
     * are visible.
     */
    private boolean mShowFlag = false;
    /**
     * Starts true, so guarded actions are blocked until the family detail shows a grade at or
     * above mSetLimitLevel; nothing sets it back to true.
     */
    private boolean mSetLimit = true;
    private int mSetLimitLevel;
    /**
     * Items handed to TxEditMessageDialog, rebuilt on each showEditMessageDialog call; in level
     * mode an item's index is the value that gets sent.
     */
    private ArrayList<String> mData = new ArrayList<>();
    /**
     * Level labels from the ruleHref request, appended on each successful response.
     */
    private ArrayList<String> mLevelDta = new ArrayList<>();

    /**
     * The extra keys "mFamilyId" and "role" must match the ones onCreateNew reads.
     */
    public static void launch(Activity activity, String familyId, String role) {
        activity.startActivity(new Intent(activity, TxFamilySettingActivity.class)
                .putExtra("mFamilyId", familyId)
                .putExtra("role", role));
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_family_setting_add_rule;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.family_setting_add_rule);
        setShowBack(true);
        setShowSubTitle(true);

        mFamilyId = getIntent().getStringExtra("mFamilyId");
        mRole = getIntent().getStringExtra("role");
        // Comparing against the literals means a missing role cannot throw; a null or any other
        // role leaves mShowFlag false.
        if ("patriarch".equals(mRole) || "deputy".equals(mRole) || "elder".equals(mRole)) {
            mShowFlag = true;
        }

        // The listener is registered before initView, so clicks that issue requests always report
        // back to this activity.
        mFamilyBiz = new TxFamilyBiz(this);
        mFamilyBiz.setListener(this);

        initView();
    }

    private void initView() {
        mLlCustomLevel = findViewById(R.id.mLlCustomLevel);
        mLlCustomLevel.setVisibility(mShowFlag ? View.VISIBLE : View.GONE);
        mLlInviteLayout = findViewById(R.id.mLlInviteLayout);
        mLlInviteLayout.setVisibility(mShowFlag ? View.VISIBLE : View.GONE);
        mLlTouristMsg = findViewById(R.id.mLlTouristMsg);
        mLlTouristMsg.setVisibility(mShowFlag ? View.VISIBLE : View.GONE);
        mEtLevel = findViewById(R.id.mEtLevel);
        mEtLevel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While settings are locked, setFocusable(false) drops the focus just gained, and
                // focusable-in-touch-mode is turned back on so a later tap runs this check again.
                if (hasFocus && checkLimit()) {
                    mEtLevel.setFocusable(false);
                    mEtLevel.setFocusableInTouchMode(true);
                }
            }
        });
        mEtLevel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text set while the custom row is hidden is ignored here; in custom mode
                // updateSetting copies the server value into mTouristMsgLevel itself.
                if (mLlCustomLevel.getVisibility() == View.GONE) {
                    return;
                }
                mTouristMsgLevel = s.toString().trim();
                if (TextUtils.isEmpty(mTouristMsgLevel)) {
                    return;
                }
                // Out-of-range text only triggers a toast and is kept in mTouristMsgLevel; onPause
                // clamps it later, so typing "60" shows the toast and "49" is sent.
                if (parseLevel(mTouristMsgLevel) > 49 || parseLevel(mTouristMsgLevel) < 1) {
                    TxToastUtils.showCenterToast(R.string.please_input_level_0_49);
                }
            }
        });
        mTvNotifySet = findViewById(R.id.mTvNotifySet);
        // Sends the current disturb flag; the FamilyMessageOpen branch stores the new value the
        // server returns.
        mTvNotifySet.setOnClickListener(v -> {
            if (mFamilyBiz != null && mBean != null) {
                mFamilyBiz.setFamilyMessageOpen(mFamilyId, mBean.getFamily_user_chat_disturb());
            }
        });
        mTvTouristSet = findViewById(R.id.mTvTouristSet);
        mTvTouristSet.setVisibility(mShowFlag ? View.VISIBLE : View.GONE);
        mTvTouristSet.setOnClickListener(v -> {
            if (checkLimit()) {
                return;
            }
            if (mFamilyBiz != null && mChatBean != null) {
                // Requests the opposite of the cached flag; on success the FamilyTouristJoin
                // branch flips the cached flag in the same way.
                if ("Y".equals(mChatBean.getFamily_tourists_flg())) {
                    mFamilyBiz.setFamilyTouristJoin(mFamilyId, "N");
                } else {
                    mFamilyBiz.setFamilyTouristJoin(mFamilyId, "Y");
                }
            }
        });
        mTvMessageSet = findViewById(R.id.mTvMessageSet);
        mTvMessageSet.setOnClickListener(v -> {
            if (checkLimit()) {
                return;
            }
            showEditMessageDialog("edit_level");
        });
        mTvJoinSet = findViewById(R.id.mTvJoinSet);
        mTvJoinSet.setVisibility(mShowFlag ? View.VISIBLE : View.GONE);
        mTvJoinSet.setOnClickListener(v -> {
            if (checkLimit()) {
                return;
            }
            // Switching to automatic is sent at once. Switching to custom only changes local
            // state, and onPause sends the level later, relying on the family_group_condition
            // written here.
            if (mJoinFamCustom) {
                mTvJoinSet.setSelected(true);
                mJoinFamCustom = false;
                mLlCustomLevel.setVisibility(View.GONE);
                mBean.setFamily_group_condition("automatic");
                if (mFamilyBiz != null) {
                    mFamilyBiz.setFamilyJoinAbout("automatic", "automatic");
                }
            } else {
                mJoinFamCustom = true;
                mTvJoinSet.setSelected(false);
                mLlCustomLevel.setVisibility(View.VISIBLE);
                mBean.setFamily_group_condition("custom");
            }
        });
        mTvInviteSet = findViewById(R.id.mTvInviteSet);
        // Not guarded by checkLimit; the row is only hidden, together with mLlInviteLayout, for
        // other roles.
        mTvInviteSet.setOnClickListener(v -> {
            showEditMessageDialog("edit_invite");
        });
    }

    private void showEditMessageDialog(String type) {
        mData.clear();
        switch (type) {
            case "edit_level":
                // The no-limit entry sits at index 0, so an item's list index doubles as the
                // speaking level sent in sureClick. If the ruleHref labels have not arrived yet,
                // this is the only entry.
                mData.add(getString(R.string.no_limit_level));
                mData.addAll(mLevelDta);
                break;
            case "edit_invite":
                mData.clear();
                mData.add(getString(R.string.family_allow_all_invite));
                mData.add(getString(R.string.allow_the_patriarch));
                break;
        }
        TxEditMessageDialog.newInstance(mData, type)
                .OnEditMessageItemClickListener(new TxEditMessageDialog.OnEditMessageItemClickListener() {
                    @Override
                    public void sureClick(String content) {
                        if (mFamilyId == null || mFamilyBiz == null) {
                            return;
                        }
                        if ("edit_level".equals(type)) {
                            if (mFamilyBiz != null) {
                                // indexOf returns the first match, so the picked label maps back
                                // to its position: the no-limit item sends "0" and the third item
                                // sends "2".
                                mFamilyBiz.setFamilyTouristMsg(mFamilyId, String.valueOf(mData.indexOf(content)));
                            }
                        } else {
                            if (mFamilyBiz != null) {
                                // The label is shown right away, before the server replies;
                                // getInviteValue turns it into the "special" or "all" code.
                                mFamilyBiz.setFamilyJoinAbout("invite", getInviteValue(content));
                                mTvInviteSet.setText(content);
                            }
                        }
                    }
                })
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public void getInitData() {
        if (mFamilyId != null) {
            mFamilyBiz.getFamilyDetail(mFamilyId);
        }
        if (mFamilyId != null) {
            mFamilyBiz.getFamilyChatMessage(mFamilyId);
        }
        // Fetches level labels for the speaking-level picker outside TxFamilyBiz, so this result
        // never passes through requestSuccess.
        OkGo.<TxLevelExplainModel>post(TxNetConstant.setHttpUrl("/user/profile/ruleHref"))
                .execute(new JsonCallback<TxLevelExplainModel>() {
                    @Override
                    public void onRequestSuccess(TxLevelExplainModel data, String str) {
                        // Skips any update once the activity is finishing.
                        if (isFinishing()) {
                            return;
                        }
                        if (data.getD() == null) {
                            return;
                        }
                        if (data.getD() == null) {
                            return;
                        }
                        if (data.getD().getList().isEmpty()) {
                            return;
                        }
                        for (TxLevelExplainModel.DBean.ListBean bean : data.getD().getList()) {
                            // Each label is the level value followed by the localized level
                            // suffix, the same format updateChatSetting and the FamilyTouristMsg
                            // branch use for a chosen level.
                            mLevelDta.add(bean.getLevel_value() + getString(R.string.level));
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (isFinishing()) {
                            return;
                        }
                    }
                });
    }

    /**
     * Copies mBean into the views; it runs after each FamilyDetail response, once the empty fields
     * have been given defaults.
     */
    private void updateSetting() {
        if (mBean == null) {
            return;
        }
        mTvNotifySet.setSelected("Y".equals(mBean.getFamily_user_chat_disturb()));
        if ("automatic".equals(mBean.getFamily_group_condition())) {
            mJoinFamCustom = false;
            mTvJoinSet.setSelected(true);
            mLlCustomLevel.setVisibility(View.GONE);
        } else {
            if ("custom".equals(mBean.getFamily_group_condition())) {
                // In custom mode the loaded level is kept for onPause, but the custom row is only
                // shown to privileged roles.
                mTouristMsgLevel = mBean.getFamily_group_value();
                if (mShowFlag) {
                    mJoinFamCustom = true;
                    mTvJoinSet.setSelected(false);
                    mLlCustomLevel.setVisibility(View.VISIBLE);
                }
            }
        }
        mEtLevel.setText(mBean.getFamily_group_value());
        // Any other invite code leaves the row text unchanged.
        if ("all".equals(mBean.getFamily_invite_condition())) {
            mTvInviteSet.setText(getString(R.string.family_allow_all_invite));
        } else if ("special".equals(mBean.getFamily_invite_condition())) {
            mTvInviteSet.setText(getString(R.string.allow_the_patriarch));
        }
    }

    /**
     * Copies mChatBean into the tourist rows after each FamilyChatMessage response.
     */
    private void updateChatSetting() {
        if (mChatBean == null) {
            return;
        }
        mTvTouristSet.setSelected("Y".equals(mChatBean.getFamily_tourists_flg()));
        if (mShowFlag) {
            // The speaking-level row is only shown while tourists are allowed.
            mLlTouristMsg.setVisibility(mTvTouristSet.isSelected() ? View.VISIBLE : View.GONE);
        }
        // "0" means no speaking limit, matching index 0 of the level picker; any other value is
        // shown as a level label.
        if ("0".equals(mChatBean.getFamily_tourists_speak_level())) {
            mTvMessageSet.setText(getString(R.string.no_limit_level));
        } else {
            mTvMessageSet.setText(mChatBean.getFamily_tourists_speak_level() + getString(R.string.level));
        }
    }

    @Override
    public void requesting() {
        // Shows a progress indicator, which done() clears in requestSuccess or requestFail.
        showDoing("", true, null);
    }

    @Override
    public void requestSuccess(String tag, String value, Object request) {
        // Ignores late results once the activity has started finishing.
        if (mFamilyBiz == null || isFinishing()) {
            return;
        }
        done();
        if ("FamilyDetail".equals(tag)) {
            TxFamilyDetailModel model = (TxFamilyDetailModel) request;
            if (model.getD() != null) {
                // Empty fields get defaults before caching: group value "1", invite "all", group
                // condition "automatic". This way updateSetting and onPause always see a known
                // rule.
                if (TextUtils.isEmpty(model.getD().getFamily_group_value())) {
                    model.getD().setFamily_group_value("1");
                }
                if (TextUtils.isEmpty(model.getD().getFamily_invite_condition())) {
                    model.getD().setFamily_invite_condition("all");
                }
                if (TextUtils.isEmpty(model.getD().getFamily_group_condition())) {
                    model.getD().setFamily_group_condition("automatic");
                }
                mBean = model.getD();
                updateSetting();
                // Any exception while reading the grade or the limit is swallowed and leaves
                // mSetLimit true, so the settings stay locked. For example, grade "5" with limit 3
                // unlocks them, but grade "2" does not.
                try {
                    mSetLimitLevel = model.getD().getAllow_set_limit_level();
                    if (Integer.parseInt(model.getD().getFamily_grade()) >= mSetLimitLevel) {
                        mSetLimit = false;
                    }
                } catch (Exception e) {
                }
            }
        } else if ("FamilyChatMessage".equals(tag)) {
            TxFamilyChatMessageModel model = (TxFamilyChatMessageModel) request;
            if (model.getD() != null) {
                // An empty tourist flag counts as "N" and an empty speaking level as "1".
                if (TextUtils.isEmpty(model.getD().getFamily_tourists_flg())) {
                    model.getD().setFamily_tourists_flg("N");
                }
                if (TextUtils.isEmpty(model.getD().getFamily_tourists_speak_level())) {
                    model.getD().setFamily_tourists_speak_level("1");
                }
                mChatBean = model.getD();
                updateChatSetting();
            }
        } else if ("FamilyMessageOpen".equals(tag)) {
            if (!TextUtils.isEmpty(value)) {
                mBean.setFamily_user_chat_disturb(value);
                if (mTvNotifySet != null) {
                    mTvNotifySet.setSelected("Y".equals(mBean.getFamily_user_chat_disturb()));
                }
            }
        } else if ("FamilyTouristJoin".equals(tag)) {
            // The reply value is not read; the cached flag is flipped instead, mirroring the
            // opposite value the tourist click sent.
            if ("Y".equals(mChatBean.getFamily_tourists_flg())) {
                mChatBean.setFamily_tourists_flg("N");
                mLlTouristMsg.setVisibility(View.GONE);
            } else {
                mChatBean.setFamily_tourists_flg("Y");
                mLlTouristMsg.setVisibility(View.VISIBLE);
            }
            mTvTouristSet.setSelected("Y".equals(mChatBean.getFamily_tourists_flg()));
        } else if ("FamilyTouristMsg".equals(tag)) {
            // value is the speaking level that was sent, with "0" meaning no limit.
            if (!TextUtils.isEmpty(value)) {
                mChatBean.setFamily_tourists_speak_level(value);
                if ("0".equals(value)) {
                    mTvMessageSet.setText(getString(R.string.no_limit_level));
                } else {
                    mTvMessageSet.setText(value + getString(R.string.level));
                }
            }
        }
    }

    @Override
    public void requestFail(String tag, int type, String msg, MessageInfo request) {
        if (mFamilyBiz == null || isFinishing()) {
            return;
        }
        done();
        // Shows the server message for any failed tag and leaves the cached state as it was.
        TxToastUtils.showCenterToast(msg);
    }

    /**
     * Returns true and shows a toast naming mSetLimitLevel while settings are locked; every caller
     * returns early on true.
     */
    private boolean checkLimit() {
        if (mSetLimit) {
            TxToastUtils.showCenterToast(String.format(TxUiUtils.getString(R.string.set_level_limit), mSetLimitLevel));
            return true;
        }
        return false;
    }

    /**
     * Maps the picked label back to its server code; text that matches neither label falls back to
     * "all", the same default used when the detail has none.
     */
    private String getInviteValue(String content) {

        /* 被邀请入族设置
        all 所有人可入族
        special 指定人可入族*/
        if (getString(R.string.allow_the_patriarch).equals(content)) {
            return "special";
        }
        if (getString(R.string.family_allow_all_invite).equals(content)) {
            return "all";
        }
        return "all";
    }

    /**
     * Typed text that is not a number, such as "-" or ".", counts as 0 so it fails the "at least 1"
     * checks.
     */
    private static long parseLevel(String level) {
        try {
            // Parsing as long lets digit strings beyond the int range still parse, so onPause
            // clamps them to 49 instead of failing.
            return Long.parseLong(level);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Sends the custom join level each time the screen pauses under a custom rule; an automatic
     * rule was already sent when it was selected.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mBean == null) {
            return;
        }
        if ("automatic".equals(mBean.getFamily_group_condition())) {
            return;
        }
        // Clamps the level to 1..49: empty text, "0" or non-numeric text becomes "1", and "120"
        // becomes "49".
        if (TextUtils.isEmpty(mTouristMsgLevel) || parseLevel(mTouristMsgLevel) < 1) {
            mTouristMsgLevel = "1";
        }
        if (parseLevel(mTouristMsgLevel) > 49) {
            mTouristMsgLevel = "49";
        }
        if (Integer.parseInt(mTouristMsgLevel) > 49 || Integer.parseInt(mTouristMsgLevel) < 1) {
            return;
        }
        if (mFamilyBiz != null) {
            mFamilyBiz.setFamilyJoinAbout("custom", mTouristMsgLevel);
        }
    }
}
