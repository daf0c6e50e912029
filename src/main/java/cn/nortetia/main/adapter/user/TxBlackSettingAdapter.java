/*
 * Binds the block list, with one row per blocked user showing the avatar, nickname, certification
 * badge, and an age badge whose selected state follows gender. The remove button and the avatar
 * are registered as child click views, so the host screen can react to them.
 */
package cn.nortetia.main.adapter.user;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.time.DateUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.seldarel.model.user.TxUserBlackModel;
import com.xg.shuimi.R;

import java.util.List;

public class TxBlackSettingAdapter extends BaseQuickAdapter<TxUserBlackModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public TxBlackSettingAdapter(List<TxUserBlackModel.DBean.ListBean> datas) {
        super(R.layout.tx_adapter_black_setting, datas);
        addChildClickViewIds(R.id.mTvRemove,R.id.mIvImg);
    }

    @Override
    protected void convert(BaseViewHolder holder, TxUserBlackModel.DBean.ListBean bean) {
        //头像
        FrescoConfig.getHeadController((FrescoImageView)holder.getView(R.id.mIvImg), bean.getUser_avatar());
        //姓名
        holder.setText(R.id.mTvName, bean.getUser_nickname());
        //认证
        holder.setGone(R.id.mIvCertify,"N".equals(bean.getUser_real_certification_flg()));
        //年龄
        TxSkinTextView mTvSex = holder.getView(R.id.mTvSex);
        // The empty-string prefix turns the age into a String; passing a bare int to
        // TextView.setText would be read as a string resource id.
        mTvSex.setText(""+DateUtils.getAge(bean.getUser_birth()));
        // Selected only for exactly "male"; any other value, null included, leaves the badge
        // unselected.
        if("male".equals(bean.getUser_gender())){//男
            mTvSex.setSelected(true);
        }else{
            mTvSex.setSelected(false);
        }
    }
}
