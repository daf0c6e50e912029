/*
 * Binds family member rows into a list with load-more support. For each row, convert shows a role
 * section title only when the role differs from the previous row's role. It then fills in the role
 * icon, avatar, level badge, age, certification and VIP marks, and a contribution label chosen by
 * the list type. Remove mode and the viewer's role decide whether a row shows a selectable check
 * box, and taps on that box arrive through child-click registration. Both values are read at bind
 * time, so changing them only shows once rows are bound again.
 */
package com.eldevan.library.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.library.R;
import com.eldevan.library.entity.model.TxFamilyMemberModel;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.utils.TxLevelUtil;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.DateUtils;

import java.util.List;

public class TxFamilyUserAdapter extends BaseQuickAdapter<TxFamilyMemberModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * When false, the check box is hidden on every row.
     */
    private Boolean isRemoveMode = false;
    /**
     * Only the value "deputy" changes behaviour: it hides the check box on other deputy rows. Any
     * other value lets every row except the first be checked.
     */
    private String mRole = "patriarch";
    /**
     * Any value other than these two falls through to the daily contribution label.
     */
    private String mType;//general_list  weekly_list

    public void setType(String type) {
        mType = type;
    }

    public TxFamilyUserAdapter(List<TxFamilyMemberModel.DBean.ListBean> data, String type) {
        super(R.layout.tx_adapter_family_user, data);
        mType = type;
        // Registering the check box makes child-click listeners fire for it rather than the whole
        // row.
        addChildClickViewIds(R.id.mIvItemCheck);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxFamilyMemberModel.DBean.ListBean item) {
        // indexOf compares with equals, so each bind scans the list. The first row always shows
        // its title and hides the divider mView.
        if (getData().indexOf(item) == 0){
            helper.setGone(R.id.mTvTitle,false);
            helper.setGone(R.id.mView,true);
        }else {
            // A row whose role matches the previous row hides its title, so a list grouped by role
            // shows one header per group.
            if (getData().get(getData().indexOf(item) - 1).getFamily_user_role().equals(item.getFamily_user_role())){
                helper.setGone(R.id.mTvTitle,true);
                helper.setGone(R.id.mView,true);
            }else {
                // The role changed here, so both the title and the divider are shown to start a
                // new group.
                helper.setGone(R.id.mTvTitle,false);
                helper.setGone(R.id.mView,false);
            }
        }
        // Roles without a matching branch, including null, get the member title and no icon.
        if ("patriarch".equals(item.getFamily_user_role())){
            helper.setText(R.id.mTvTitle, R.string.shaikh);
            helper.setImageResource(R.id.mIvType,R.drawable.tx_icon_family_shaikh);
            helper.setGone(R.id.mIvType,false);
        }else if ("deputy".equals(item.getFamily_user_role())){
            helper.setText(R.id.mTvTitle, R.string.shaikh_lost);
            helper.setImageResource(R.id.mIvType,R.drawable.tx_icon_family_leader);
            helper.setGone(R.id.mIvType,false);

        }else if ("elder".equals(item.getFamily_user_role())){
            helper.setText(R.id.mTvTitle, R.string.elder);
            helper.setImageResource(R.id.mIvType,R.drawable.tx_icon_family_elder);
            helper.setGone(R.id.mIvType,false);
        }
        else if ("tourists".equals(item.getFamily_user_role())){
            helper.setText(R.id.mTvTitle, R.string.tourists);
            helper.setGone(R.id.mIvType,true);
        }
        else {
            helper.setText(R.id.mTvTitle, R.string.member);
            helper.setGone(R.id.mIvType,true);
        }

        // Users with the login-forbid flag set to "Y" get the default head image instead of their
        // own avatar.
        if ("Y".equals(item.getUser_login_forbid_flg())) FrescoConfig.
                getController(helper.getView(R.id.mIvShaikh), R.drawable.default_head_max);
        else FrescoConfig.getHeadController(helper.getView(R.id.mIvShaikh), item.getUser_avatar());
        // Male users show their rich level and everyone else their charm level. The flag passed is
        // true exactly when the charm value is used.
        TxLevelUtil.setCharmOrRichLevel(helper.getView(R.id.mIvRichLv),
                "male".equals(item.getUser_gender()) ? item.getUser_rich_level() : item.getUser_charm_level(), !"male".equals(item.getUser_gender()));
        helper.setText(R.id.mTvFamilyShaikhName, item.getUser_nickname());
        // The age is computed from the birth value and turned into a string by concatenation.
        helper.setText(R.id.mTvSex, "" + DateUtils.getAge(item.getUser_birth()));
        helper.getView(R.id.mTvSex).setSelected("male".equals(item.getUser_gender()));
        helper.setGone(R.id.mIvRealPeople, !"Y".equals(item.getUser_real_certification_flg()));
        helper.setGone(R.id.mTvMine, !TxUserControl.getInstance().isMe(item.getUser_id()));
        helper.getView(R.id.mTvFamilyShaikhName).setSelected
                (TxUserControl.getInstance().userIsVip(item.getUser_member_flg()));
        ImageView ivVip = helper.getView(R.id.mIvVip);
        // setVip only runs for a non-null flag, while the visibility below always follows
        // userIsVip.
        if (item.getUser_member_flg() != null)
            TxUserControl.getInstance().setVip(ivVip, item.getUser_member_flg());
        helper.setGone(R.id.mIvVip,!TxUserControl.getInstance().userIsVip(item.getUser_member_flg()));
        // All three labels format the same getFamily_day_contribute value. For example, mType
        // "weekly_list" picks the weekly text and null picks the daily text.
        if ("general_list".equals(mType)) {
            helper.setText(R.id.mTvSign, String.format(TxUiUtils.getString
                    (R.string.contribute_value_all_dian), item.getFamily_day_contribute()));
        } else if ("weekly_list".equals(mType)) {
            helper.setText(R.id.mTvSign, String.format(TxUiUtils.getString
                    (R.string.contribute_value_week_dian), item.getFamily_day_contribute()));
        } else {
            helper.setText(R.id.mTvSign, String.format(TxUiUtils.getString
                    (R.string.contribute_value_day_dian), item.getFamily_day_contribute()));
        }
        //游客则不展示贡献值
        helper.setGone(R.id.mTvSign, "tourists".equals(item.getFamily_user_role()));
        if (isRemoveMode) {
            //首位不可移除，移除者是副族长时副族长不能被移除
            if (getData().indexOf(item) == 0) {
                helper.setGone(R.id.mIvItemCheck, true);
            } else {
                if ("deputy".equals(mRole)) {
                    if ("deputy".equals(item.getFamily_user_role()))
                        helper.setGone(R.id.mIvItemCheck, true);
                    else helper.setVisible(R.id.mIvItemCheck, true);
                } else helper.setVisible(R.id.mIvItemCheck, true);
                // The selected state is set both ways so a recycled view does not keep a previous
                // row's check.
                if (item.isRemoveCheck()) {
                    helper.getView(R.id.mIvItemCheck).setSelected(true);
                } else {
                    helper.getView(R.id.mIvItemCheck).setSelected(false);
                }
            }
        } else {
            helper.setGone(R.id.mIvItemCheck, true);
        }
    }

    /**
     * Only the exact string "Y" turns remove mode on; null or any other value turns it off.
     */
    public void setRemoveMode(String flag) {
        if ("Y".equals(flag)) {
            isRemoveMode = true;
        } else {
            isRemoveMode = false;
        }
    }

    public void setMineRole(String role) {
        mRole = role;
    }
}
