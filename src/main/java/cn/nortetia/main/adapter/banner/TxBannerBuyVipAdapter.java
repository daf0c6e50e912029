/*
 * Shows one page of a VIP purchase banner whose data is a plain string. initView looks up the
 * views once. updateUI then picks the background from that string and wires the privilege text to
 * a listener supplied through setViewPrivilegeClick. The listener field is read at click time, so
 * it can be set before or after updateUI.
 */
package cn.nortetia.main.adapter.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.banner.convenientbanner.holder.Holder;
import com.xg.shuimi.R;

public class TxBannerBuyVipAdapter extends Holder<String> {

    private ImageView ivVip;
    private ImageView ivSkipSVip;
    private ImageView ivSkipVip;
    private TextView mTvContent;
    private TextView tvViewPrivilege;
    /**
     * Optional callback; while it is null, taps on the privilege text do nothing.
     */
    private ViewPrivilegeClick mPrivilegeClick;

    public TxBannerBuyVipAdapter(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        ivVip = itemView.findViewById(R.id.iv_vip);
        ivSkipSVip = itemView.findViewById(R.id.iv_skip_s_vip);
        ivSkipVip = itemView.findViewById(R.id.iv_skip_vip);
        mTvContent = itemView.findViewById(R.id.tv_content);
        tvViewPrivilege = itemView.findViewById(R.id.tv_view_privilege);
    }

    @Override
    public void updateUI(String data) {
        try {
            // Only the exact string "vip" gets the VIP background; anything else, such as "svip",
            // gets the SVIP one. A null string throws here and is swallowed by the catch below.
            if (data.equals("vip")){
                ivVip.setImageResource(R.drawable.pic_bg_vip);
            }else{
                ivVip.setImageResource(R.drawable.pic_bg_svip);
            }

            tvViewPrivilege.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPrivilegeClick!=null){
                        // Passes the holder's current layout position so the receiver can tell
                        // which banner page was tapped.
                        mPrivilegeClick.onViewPrivilegeClick(getLayoutPosition());
                    }
                }
            });
        }catch (Error | Exception exception){

        }
    }

    public void setViewPrivilegeClick(ViewPrivilegeClick viewPrivilegeClick) {
        this.mPrivilegeClick = viewPrivilegeClick;
    }

    /**
     * Callback that receives the page position of a tap on the privilege text.
     */
    public interface ViewPrivilegeClick{
        void onViewPrivilegeClick(int position);
    }
}
