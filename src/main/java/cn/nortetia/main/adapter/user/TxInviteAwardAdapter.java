/*
 * Binds each invited user's row in a paged list: the avatar, nickname and user number, plus a
 * nested vertical list of reward lines built from the user's result entries. Each bind builds a
 * fresh detail list. An inner adapter captures that list together with the item, so both the
 * nested list and the more icon follow the item's expand flag. A collapsed row shows at most two
 * detail lines. The more icon appears only when there are more than two, and taps on it go to the
 * child-click listener registered in the constructor.
 */
package cn.nortetia.main.adapter.user;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.seldarel.model.user.TxInviteAwardNewModel;
import com.seldarel.model.user.TxInviteDetailModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxInviteAwardAdapter extends BaseQuickAdapter<TxInviteAwardNewModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {


    public TxInviteAwardAdapter(List<TxInviteAwardNewModel.DBean.ListBean> items) {
        super(R.layout.tx_adapter_invite_award,items);
        // Registering mIvMore as a child-click view makes BaseQuickAdapter route its taps to the
        // adapter's child-click listener, where a caller can flip the item's expand flag and
        // rebind the row.
        addChildClickViewIds(R.id.mIvMore);
    }

    @Override
    protected void convert(BaseViewHolder holder, TxInviteAwardNewModel.DBean.ListBean item) {
        // The avatar is replaced by the default head drawable only when the flag is exactly "Y".
        // Any other value, including null, loads the avatar URL.
        if ("Y".equals(item.getUser_login_forbid_flg())) {
            FrescoConfig.getController((FrescoImageView) holder.getView(R.id.mIvImg), R.drawable.default_head_max);
        } else {
            FrescoConfig
                    .getHeadController((FrescoImageView) holder.getView(R.id.mIvImg), item.getUser_avatar());
        }
        holder.setText(R.id.mTvName, item.getUser_nickname());
        holder.setText(R.id.mTvUserNumber, item.getUser_number());
        // The list gets one row per nonzero amount. Type "0" marks the no-gain placeholder, "1" a
        // coin amount and "2" a dot amount, and the inner adapter uses this type to choose the
        // text suffix.
        List<TxInviteDetailModel> list = new ArrayList<>();
        list.clear();
        // An empty result array yields a single no-gain placeholder row.
        if (item.getResult().isEmpty()) {
            //全部为0
            list.add(new TxInviteDetailModel("0",getContext().getString(R.string.no_gain),""));
        } else {
            //充值，提现，注册
            for (TxInviteAwardNewModel.DBean.ListBean.ResultBean bean : item.getResult()) {
                // Each entry type adds up to two rows, coin first and then dot, and only for
                // amounts that parse above zero; an unknown type adds nothing. Example: recharge
                // coin "5" with dot "0", plus withdraw coin "3" with dot "2", gives three rows:
                // coin 5 with the recharge label, then coin 3 and dot 2 with the revenue label.
                switch (bean.getUser_invite_relate_details_type()) {
                    case "recharge":
                        if (Double.parseDouble(bean.getUser_invite_relate_details_coin()) >0)
                            list.add(new TxInviteDetailModel("1",getContext().getString(R.string.get_recharge_rewards),bean.getUser_invite_relate_details_coin()));
                        if (Double.parseDouble(bean.getUser_invite_relate_details_dot()) >0)
                            list.add(new TxInviteDetailModel("2",getContext().getString(R.string.get_recharge_rewards),bean.getUser_invite_relate_details_dot()));
                        break;
                    case "withdraw":
                        if (Double.parseDouble(bean.getUser_invite_relate_details_coin()) >0)
                            list.add(new TxInviteDetailModel("1",getContext().getString(R.string.earn_revenue_rewards),bean.getUser_invite_relate_details_coin()));
                        if (Double.parseDouble(bean.getUser_invite_relate_details_dot()) >0)
                            list.add(new TxInviteDetailModel("2",getContext().getString(R.string.earn_revenue_rewards),bean.getUser_invite_relate_details_dot()));
                        break;
                    case "register":
                        if (Double.parseDouble(bean.getUser_invite_relate_details_coin()) >0)
                            list.add(new TxInviteDetailModel("1",getContext().getString(R.string.invitations_and_rewards),bean.getUser_invite_relate_details_coin()));
                        if (Double.parseDouble(bean.getUser_invite_relate_details_dot()) >0)
                            list.add(new TxInviteDetailModel("2",getContext().getString(R.string.invitations_and_rewards),bean.getUser_invite_relate_details_dot()));
                        break;
                    default:
                        break;
                }
            }
            // If every amount was zero or every type was unknown, the list is still empty here, so
            // the same placeholder is added to keep one visible line.
            if (list.isEmpty()){
                //全部为0
                list.add(new TxInviteDetailModel("0",getContext().getString(R.string.no_gain),""));
            }
        }
        //list+ expand->recyclerview

        RecyclerView recyclerView = holder.getView(R.id.mRecycler);
        recyclerView.setHasFixedSize(true);
        // Vertical scrolling is turned off so the nested list never scrolls by itself and drags
        // are left to the outer list.
        recyclerView.setLayoutManager(new TxWrapLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new inner adapter is created on every bind and closes over this row's list and item,
        // so a recycled view never shows another row's details.
        recyclerView.setAdapter(new CommRecyclerAdapter() {
            @Override
            public int getItemCount() {
                // Expanded rows show every line, and collapsed rows cap at two. For example, three
                // lines collapsed give 2, while a single placeholder gives 1.
                if (item.isExpand())

                    return list.size();
                else {
                    if (list.size()>2)
                        return 2;
                    else return list.size();
                }
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_invite_detail;
            }

            @Override
            protected void onBindView(com.hn.library.base.adapter.BaseViewHolder holder, int position) {
                // Guards against a position beyond the captured list.
                if (position >= list.size()) {
                    return;
                }

                // The placeholder passes false to setGone for the reward view and sets only the
                // content text. Amount rows pass true and also write the value followed by the
                // gold-coin or points string.
                if ("0".equals(list.get(position).getType())) {
                    holder.setGone(R.id.mTv1_reward,false);
                    holder.setTextViewText(R.id.mTv1_content, list.get(position).getContent());
                }else {
                    holder.setGone(R.id.mTv1_reward,true);
                    if ("1".equals(list.get(position).getType())) {
                        holder.setTextViewText(R.id.mTv1_content, list.get(position).getContent());
                        // The qualified this makes the call use the outer adapter's context rather
                        // than any getContext the anonymous class inherits.
                        holder.setTextViewText(R.id.mTv1_reward, list.get(position).getValue() + TxInviteAwardAdapter.this.getContext().getString(R.string.gold_coin));

                    } else {
                        holder.setTextViewText(R.id.mTv1_content, list.get(position).getContent());
                        holder.setTextViewText(R.id.mTv1_reward, list.get(position).getValue() + TxInviteAwardAdapter.this.getContext().getString(R.string.points));

                    }
                }
            }
        });

        // The more icon is shown only when collapsing can hide lines. It points up while expanded
        // and down while collapsed, and it is hidden for two lines or fewer.
        if (list.size()>2) {
            //大于两条显示
            holder.setGone(R.id.mIvMore,false);
            if (item.isExpand()) {
            holder.setImageResource(R.id.mIvMore,R.drawable.tx_icon_up_go);
            }else {
                holder.setImageResource(R.id.mIvMore,R.drawable.tx_icon_dowm_go);
            }
        }else {
            holder.setGone(R.id.mIvMore,true);
        }
    }
}
