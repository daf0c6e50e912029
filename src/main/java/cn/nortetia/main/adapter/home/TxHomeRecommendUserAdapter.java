/*
 * Binds a list of recommended users into two row layouts: a user card and a task row that only
 * shows a task name. A user card fills the avatar, a strip of up to four wall photos, a one-line
 * profile summary cached on the item, badges, and an action button that either opens a private
 * chat or sends an accost request through TxUserControl while a frame animation plays. The
 * button's view tag holds the item it currently shows, so delayed and network callbacks can tell
 * when the row was recycled for another user. mHasRecyclerView, set through updateBind, makes
 * those callbacks return early. A first accost click by a male user stores a Hawk flag that hides
 * the guide overlay on later binds.
 */
package cn.nortetia.main.adapter.home;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.nortetia.main.TxEventBusOrErrorUtil;
import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeLookAlbumActivity;
import cn.nortetia.main.dialog.TxUserAccostHintDialog;
import cn.nortetia.main.fragment.home.TxHomeRecommendFragment;
import cn.nortetia.main.utils.OnAccostClickSuccessListener;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.TxBaseApplication;
import com.hn.library.TxSmAntiTrackUtil;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.utils.time.DateUtils;
import com.hn.library.view.text.TxSkinCenterTextView;
import com.hn.library.view.text.TxSkinTextView;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.model.TxUserHomeModel;
import com.seldarel.model.home.TxHomeRecommendUserModel;
import com.xg.shuimi.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The library picks each row's layout from the item's type as registered in the constructor, and
 * LoadMoreModule adds the library's load-more support.
 */
public class TxHomeRecommendUserAdapter extends BaseMultiItemQuickAdapter<TxHomeRecommendUserModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * When false, the delayed button restore and every accost callback return before touching any
     * view.
     */
    private boolean      mHasRecyclerView = true;
    /**
     * Chooses the source tag sent with accost requests ("home_recommend" or "home_near"), and only
     * the recommend list can show the male guide.
     */
    private boolean      mIsRecommend     = true;
    /**
     * Set when an accost starts; cleared on a failed request, on a success that carries no result
     * for the listener, or from outside through setAccostAnimStatus.
     */
    private boolean                       mAccostAnimStart = false;
    /**
     * Points to the photo-strip adapter of the most recently bound card with photos only, since it
     * is reassigned on every such bind.
     */
    private CommRecyclerAdapter           mAdapter;
    private OnAccostClickSuccessListener  mOnAccostClickSuccessListener;
    /**
     * Told to remove its view the first time a male user taps the action button.
     */
    private AccostGuideListener listener;

    /**
     * Registering mTvFinish and mIvClose as child-click views makes the library forward their taps
     * to whatever child-click listener the host sets.
     */
    public TxHomeRecommendUserAdapter(List<TxHomeRecommendUserModel.DBean.ListBean> list, boolean isRecommend) {
        super(list);

        addItemType(TxHomeRecommendUserModel.USER_NORMAL, R.layout.tx_adapter_home_recommend_user);
        addItemType(TxHomeRecommendUserModel.USER_EDIT, R.layout.tx_adapter_home_recommend_user_edit);
        mIsRecommend = isRecommend;
        addChildClickViewIds(R.id.mTvFinish, R.id.mIvClose);
    }

    /**
     * The listener receives the non-empty string result of a successful accost request, from both
     * the first request and the retry.
     */
    public void setAccostClickSuccessListener(OnAccostClickSuccessListener listener){
        this.mOnAccostClickSuccessListener = listener;
    }

    /**
     * Rows are recycled, so every per-user view state is set again on each bind instead of relying
     * on what the view held before.
     */
    @Override
    protected void convert(BaseViewHolder helper, TxHomeRecommendUserModel.DBean.ListBean item) {
        switch (helper.getItemViewType()) {
            case TxHomeRecommendUserModel.USER_NORMAL:


                FrescoImageView img = helper.getView(R.id.mIvImg);
                RecyclerView mRecyclerPhoto = helper.getView(R.id.mRecyclerPhoto);

                List<String> photoWall = item.getPhoto_wall();
                // With at least one photo the strip is shown and the main image uses ratio 0.771;
                // without photos the strip is gone and the image uses 1.
                if(photoWall != null && item.getPhoto_wall().size()>0){
                    mRecyclerPhoto.setVisibility(View.VISIBLE);
                    img.setAspectRatio(0.771f);
                    // Vertical scrolling is switched off for the strip.
                    mRecyclerPhoto.setLayoutManager(new TxWrapLinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false){
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    mRecyclerPhoto.setHasFixedSize(true);
                    mRecyclerPhoto.setAdapter(mAdapter = new CommRecyclerAdapter() {
                        @Override
                        public int getItemCount() {
                            // Caps the strip at four cells: a wall of 6 photos shows 4 cells, a
                            // wall of 3 shows 3.
                            if (item.getPhoto_wall().size() > 4){
                                return 4;
                            }
                            return item.getPhoto_wall().size();
                        }

                        @Override
                        protected int getLayoutID(int viewType) {
                            return R.layout.tx_adapter_home_recommend_photo;
                        }
                        @Override
                        protected void onBindView(com.hn.library.base.adapter.BaseViewHolder holder, int index) {

                            // Guards against an index past the wall size.
                            if (index >= item.getPhoto_wall().size()){

                                return;
                            }
                            FrescoImageView imageView = (FrescoImageView) holder.getView(R.id.mIvImg);

                            FrescoConfig.getController(imageView,item.getPhoto_wall().get(index));



                        }
                    });
                    mAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The album viewer gets the whole wall, not only the four cells shown,
                            // and opens at the tapped index; tapping cell 2 of a 6-photo wall
                            // opens photo 2 with all 6 browsable.
                            if (position >= item.getPhoto_wall().size()){

                                return;
                            }
                            ArrayList<TxUserHomeModel.DBean.UserPhotoWallBean> mDatas = new ArrayList<>();
                            for (int i=0;i<item.getPhoto_wall().size();i++){
                                mDatas.add(new TxUserHomeModel.DBean.UserPhotoWallBean(item.getPhoto_wall().get(i)));
                            }
                            TxUserHomeLookAlbumActivity.luncher(getContext(), mDatas, position, item.getUser_id(),false);

                        }
                    });
                }else {
                    mRecyclerPhoto.setVisibility(View.GONE);
                    img.setAspectRatio(1f);
                }
                // The avatar goes into the same mIvImg whose aspect ratio was just chosen.
                FrescoConfig.getHeadController(helper.getView(R.id.mIvImg), item.getUser_avatar());
                // An empty intro falls back to the default no-intro string.
                helper.setText(R.id.mTvSign, TextUtils.isEmpty(item.getUser_intro()) ? TxUiUtils.getString(R.string.user_no_intro_def): item.getUser_intro());
                helper.setVisible(R.id.mIvOnline, "Y".equals(item.getOnline()));
                // The real-name badge is shown only when the flag is exactly "Y".
                helper.setGone(R.id.mIvGoodUser, !"Y".equals(item.getUser_real_certification_flg()));
                //用户信息:地区  |  年龄岁  |  职业  |  收入/身高
                if (TextUtils.isEmpty(item.getUserMessage())){
                    // Runs only while the item's message buffer is empty, so the summary is built
                    // once per item and reused on later binds. The city is skipped when empty or
                    // equal to the confidentiality string. For example city "A", age 25,
                    // profession "B" and a male with income "C" give "A  |  25岁  |  B  |  C".
                    if (!TextUtils.isEmpty(item.getUser_city()) && !TxUiUtils.getString(R.string.confidentiality).equals(item.getUser_city())) {
                        item.getUserMessage().append(item.getUser_city());
                        item.getUserMessage().append("  |  ");
                    }
                    // The age is always appended, so separators come before each later field and
                    // only before the age when a city was written.
                    item.getUserMessage().append(DateUtils.getAge(item.getUser_birth()));
                    item.getUserMessage().append("岁");

                    if (!TextUtils.isEmpty(item.getUser_profession())){

                        item.getUserMessage().append("  |  ");
                        item.getUserMessage().append(item.getUser_profession());
                    }

                    // Males show income; any other gender value shows height.
                    if ("male".equals(item.getUser_gender())) {

                        if (!TextUtils.isEmpty(item.getUser_income())){
                            item.getUserMessage().append("  |  ");
                            item.getUserMessage().append(item.getUser_income());
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.getUser_height())){
                            item.getUserMessage().append("  |  ");
                            item.getUserMessage().append(item.getUser_height());
                        }
                    }
                }
                helper.setText(R.id.mTvMessage, item.getUserMessage());


                TxSkinCenterTextView mTvRight = helper.getView(R.id.mTvRight);
                // If this row was last bound to a different user, any accost animation left from
                // that user is stopped and hidden; rebinding the same user keeps a running
                // animation.
                if (mTvRight.getTag(R.id.mTvRight) != item) {
                    ((AnimationDrawable) helper.getView(R.id.mIvGIF).getBackground()).stop();
                    helper.getView(R.id.mIvGIF).setVisibility(View.GONE);
                }
                mTvRight.setTag(R.id.mTvRight, item);
                // The action button is hidden on the signed-in user's own card.
                mTvRight.setVisibility(!TxUserControl.getInstance().isMe(item.getUser_id()) ? View.VISIBLE : View.GONE);
                TxSkinTextView textView = helper.getView(R.id.mTvName);
                textView.setText(item.getUser_nickname());
                // The name's selected state follows VIP status; setVip is only called with a
                // non-null flag, and the badge is gone for non-VIP users.
                textView.setSelected(TxUserControl.getInstance().userIsVip(item.getUser_member_flg()));
                ImageView vip = helper.getView(R.id.mIvVip);
                if (item.getUser_member_flg()!= null){
                    TxUserControl.getInstance().setVip(vip, item.getUser_member_flg());
                }
                helper.setGone(R.id.mIvVip, !TxUserControl.getInstance().userIsVip(item.getUser_member_flg()));


                // "Y" means the accost already happened, so the button offers a private chat
                // instead.
                if ("Y".equals(item.getUser_chat_up())) {
                    mTvRight.setTopDrawable(R.drawable.tx_icon_home_chat_new);
                    mTvRight.setText(R.string.private_chat);
                    mTvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8a28d2));
                } else {
                    mTvRight.setTopDrawable(R.drawable.tx_icon_home_like_new);
                    mTvRight.setText(R.string.accost);
                    mTvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.color_e646c2));
                }
                // throttleFirst drops taps within 1.2 s of an accepted one: taps at 0, 500 and
                // 1300 ms handle the first and third.
                RxView.clicks(mTvRight)
                        .throttleFirst(1200L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(unit -> {
                    // With no network connection the tap does nothing, not even the click
                    // tracking.
                    if (TxUtils.checkConnectionOk(TxBaseApplication.getContext())) {
                        TxSmAntiTrackUtil.getInstance().setClickTrack(
                                "Home_Recommend_Accost", String.valueOf(mTvRight.getId()));

                        // Only a male user's first tap stores the flag; after that the guide
                        // condition below is false on every bind.
                        if("male".equals(TxUserControl.getInstance().getUserGender())){
                            if(!Hawk.contains(TxHomeRecommendFragment.Have_Active_Accost_Flag)){
                                Hawk.put(TxHomeRecommendFragment.Have_Active_Accost_Flag,true);
                                if(listener != null) {
                                    listener.removeView();
                                }
                            }
                        }
                        if ("Y".equals(item.getUser_chat_up())){ //直接聊天
                            // The chat opens with the user's id, avatar and nickname; no request
                            // is sent.
                            TxMessageChatActivity.luncher(getContext(),new TxChatFriendMsgBean(item.getUser_id(), item.getUser_avatar(),item.getUser_nickname()));
                        }else {//搭讪
                            // INVISIBLE keeps the button's layout space while the animation plays
                            // in mIvGIF over the same row.
                            mAccostAnimStart = true;
                            mTvRight.setVisibility(View.INVISIBLE);

                            helper.getView(R.id.mIvGIF).setVisibility(View.VISIBLE);
                            AnimationDrawable animationDrawable = (AnimationDrawable) helper.getView(R.id.mIvGIF).getBackground();
                            if (!animationDrawable.isRunning())
                                animationDrawable.start();
                            // After 2700 ms the button comes back unless the list was unbound or
                            // the row now shows another user. If the request already succeeded,
                            // chat_up is "Y" and the button switches to chat style; otherwise it
                            // reappears in its current style.
                            mTvRight.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(!mHasRecyclerView || mTvRight.getTag(R.id.mTvRight) != item){
                                        return ;
                                    }
                                    if (mTvRight != null) {
                                        mTvRight.setVisibility(View.VISIBLE);
                                        if ("Y".equals(item.getUser_chat_up())) {
                                            mTvRight.setTopDrawable(R.drawable.tx_icon_home_chat_new);
                                            mTvRight.setText(R.string.private_chat);
                                            mTvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.home_recommend_chat));
                                        }
                                    }

                                    if (animationDrawable != null) {
                                        animationDrawable.stop();
                                        helper.getView(R.id.mIvGIF).setVisibility(View.GONE);
                                    }
                                }
                            }, 2700);


                            // The first request passes "N"; the dialog's retry below passes "Y".
                            TxUserControl.getInstance().toUserAccost(item.getUser_id(), mIsRecommend?"home_recommend":"home_near", "N", new TxUserControl.OnUserFollowListener() {
                                @Override
                                public void onSuccess(String code, String val, Object object) {
                                    if(!mHasRecyclerView){
                                        return ;
                                    }
                                    if (getContext() != null && mTvRight != null) {

                                        // A non-empty result is passed to the listener; otherwise
                                        // the animation flag is cleared.
                                        if(object != null && !TextUtils.isEmpty(object.toString()) && mOnAccostClickSuccessListener != null) {
                                            mOnAccostClickSuccessListener.onAccostSuccess(object.toString());
                                        }else {
                                            mAccostAnimStart = false;
                                        }

                                        // The item is marked before the tag check, so even a
                                        // recycled row shows chat style on its next bind.
                                        item.setUser_chat_up("Y");
                                        if (mTvRight.getTag(R.id.mTvRight) != item) {
                                            return;
                                        }
                                        mTvRight.setTopDrawable(R.drawable.tx_icon_home_chat_new);
                                        mTvRight.setText(R.string.private_chat);
                                        mTvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.home_recommend_chat));
                                    }
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    if(!mHasRecyclerView){
                                        return ;
                                    }
                                    if (getContext() != null && mTvRight != null) {
                                        // On failure the button goes back to accost style, but
                                        // only if the row still shows this user.
                                        mAccostAnimStart = false;

                                        if (mTvRight.getTag(R.id.mTvRight) == item) {
                                            mTvRight.setTopDrawable(R.drawable.tx_icon_home_like_new);
                                            mTvRight.setText(R.string.accost);
                                            mTvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_color_followed));
                                        }

                                        // Error code 10035 opens the hint dialog, whose confirm
                                        // resends the request; other codes go to the shared error
                                        // dialog. Showing the dialog needs the adapter's context
                                        // to be an AppCompatActivity, or the cast throws.
                                        if (10035 == code) {//弹框提示
                                            TxUserAccostHintDialog.newInstance()
                                            .setAccostListener(new TxUserAccostHintDialog.AccostListener() {
                                                @Override
                                                public void accost() {
                                                    // The retry handles success the same way as the
                                                    // first request.
                                                    TxUserControl.getInstance().toUserAccost(item.getUser_id(), mIsRecommend?"home_recommend":"home_near", "Y", new TxUserControl.OnUserFollowListener() {
                                                        @Override
                                                        public void onSuccess(String code, String val, Object object) {
                                                            if(!mHasRecyclerView){
                                                                return ;
                                                            }
                                                            if (getContext() != null && mTvRight != null) {

                                                                if(object != null && !TextUtils.isEmpty(object.toString()) && mOnAccostClickSuccessListener != null) {
                                                                    mOnAccostClickSuccessListener.onAccostSuccess(object.toString());
                                                                }else {
                                                                    mAccostAnimStart = false;
                                                                }

                                                                item.setUser_chat_up("Y");
                                                                if (mTvRight.getTag(R.id.mTvRight) != item) {
                                                                    return;
                                                                }
                                                                mTvRight.setTopDrawable(R.drawable.tx_icon_home_chat_new);
                                                                mTvRight.setText(R.string.private_chat);
                                                                mTvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.home_recommend_chat));
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(int code, String msg) {
                                                            // A failed retry only shows the error dialog and
                                                            // leaves the button style as the first error set it.
                                                            if(!mHasRecyclerView){
                                                                return ;
                                                            }
                                                            if (getContext() != null && mTvRight != null) {
                                                                TxEventBusOrErrorUtil.getInstance().showErrorDialog(getContext(), code, msg);
                                                            }
                                                        }
                                                    });
                                                }
                                            }).show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "");
                                        }else {
                                            TxEventBusOrErrorUtil.getInstance().showErrorDialog(getContext(), code, msg);
                                        }
                                    }
                                }
                            });
                        }
                    }
                });

                //处理引导
                helper.setGone(R.id.mIvGuide,true);
                //女性点击成功 都不显示引导
                //是否显示男性引导
                if(mIsRecommend && !Hawk.contains(TxHomeRecommendFragment.Have_Active_Accost_Flag) && helper.getAdapterPosition() == 0
                        && "male".equals(TxUserControl.getInstance().getUserGender())){
                    // The guide shows only when all hold: recommend list, flag absent, adapter
                    // position 0, male user, and the item's isMenGuide set; otherwise it stays
                    // gone from the line above.
                    if(item.isMenGuide()){
                        helper.setGone(R.id.mIvGuide,false);
                        ImageView guide = helper.getView(R.id.mIvGuide);
                        RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams) guide.getLayoutParams();
                        // The top margin is 65 dp when the card has a photo strip and 55 dp
                        // without.
                        if(item.getPhoto_wall() != null && item.getPhoto_wall().size()>0){
                            layoutParams.setMargins(0,TxDimenUtil.dp2px(getContext(),65),0,0);
                        }else {
                            layoutParams.setMargins(0,TxDimenUtil.dp2px(getContext(),55),0,0);
                        }
                        guide.setLayoutParams(layoutParams);
                    }
                }
                break;
            case TxHomeRecommendUserModel.USER_EDIT:
                // Task rows only fill the task name into the formatted string resource; the
                // remaining views keep their layout defaults.
                helper.setText(R.id.mTvTaskName, String.format(TxUiUtils.getString(R.string.item_task_name), item.getTaskName()));

                break;
        }
    }
    /**
     * Lets the host clear or set the accost animation flag from outside.
     */
    public void setAccostAnimStatus(boolean status){
        mAccostAnimStart = status;
    }
    public void setAccostGuideListener(AccostGuideListener accostGuideListener){
        this.listener = accostGuideListener;
    }
    /**
     * Implemented by the host that owns the guide view.
     */
    public interface AccostGuideListener{
        void removeView();
    }
    public void setPlayingStop() {

    }

    /**
     * The host passes false when the list is unbound; the delayed restore and accost callbacks
     * check it before touching views.
     */
    public void updateBind(Boolean isBind) {
        mHasRecyclerView = isBind;
    }
}
