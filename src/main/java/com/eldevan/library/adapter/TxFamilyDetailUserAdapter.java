/*
 * Binds the member grid on a family detail screen. Each cell shows an avatar, which is replaced by
 * the default head image for login-forbidden users, and the member's nickname. A role icon appears
 * only for the patriarch and deputy roles.
 */
package com.eldevan.library.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.library.R;
import com.eldevan.library.entity.model.TxFamilyDetailModel;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;

import java.util.List;

/**
 * <pre>
 * @Description: 家族详情成员列表
 *
 * </pre>
 */
public class TxFamilyDetailUserAdapter extends BaseQuickAdapter<TxFamilyDetailModel.DBean.FamilyUserBean, BaseViewHolder> {
    public TxFamilyDetailUserAdapter(List<TxFamilyDetailModel.DBean.FamilyUserBean> data) {
        super(R.layout.tx_adapter_family_detail_user, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, TxFamilyDetailModel.DBean.FamilyUserBean item) {
        // A login-forbidden member gets the default head drawable instead of their own avatar URL.
        if ("Y".equals(item.getUser_login_forbid_flg())){
            FrescoConfig.getController((FrescoImageView) helper.getView(R.id.mIvUserImg), R.drawable.default_head_max);
        }else{
            FrescoConfig.getHeadController((FrescoImageView) helper.getView(R.id.mIvUserImg), item.getFamily_user_user_avatar());
        }
        helper.setText(R.id.mTvUserName, item.getFamily_user_user_nickname());
        // The role icon is hidden first so that a recycled cell never keeps the previous member's
        // icon; only the two matched roles show it again.
        helper.setGone(R.id.mIvType,true);
        if ("patriarch".equals(item.getFamily_user_role())){
            helper.setGone(R.id.mIvType,false);
            helper.setImageResource(R.id.mIvType,R.drawable.tx_icon_family_shaikh);
        }else if ("deputy".equals(item.getFamily_user_role())){
            helper.setGone(R.id.mIvType,false);
            helper.setImageResource(R.id.mIvType,R.drawable.tx_icon_family_leader);
        }
    }
}
