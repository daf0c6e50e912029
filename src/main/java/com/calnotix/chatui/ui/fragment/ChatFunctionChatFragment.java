/*
 * Builds a four-column grid of chat function shortcuts and reports taps, by item type, to a
 * FunctionListener, while picked media goes to an OnSendFunctionMsgListener. newInstance stores
 * the family-notice flag and the group marker as arguments. onViewCreated reads them, rebuilds the
 * item list, binds the adapter and then asks the server whether the wheel item should appear; a
 * "Y" reply inserts it at the front. The item list, adapter and both listeners are fields shared
 * by binding, click handling and the network reply. Image and video picking go through a
 * picture-select helper and forward either a compressed image path or a sandbox video path with
 * its thumbnail.
 */
package com.calnotix.chatui.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.control.TxPictureSelectControl;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackSingleListener;
import com.lzy.okgo.OkGo;
import com.calnotix.chatui.R;
import com.calnotix.chatui.base.BaseChatFragment;
import com.calnotix.chatui.bean.enity.MessageFunctionEntity;
import com.calnotix.chatui.bean.enity.TurntableOpenBean;
import com.calnotix.chatui.ui.OnSendFunctionMsgListener;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 功能消息页
 */
public class ChatFunctionChatFragment extends BaseChatFragment
{
    /**
     * Album, TakePhoto and Video are only compared against the type given to checkPermission. The
     * public constants from fenroNorTable on are item types that are passed unchanged to
     * FunctionListener.clickType.
     */
    private final int     Album                        = 1;
    private final int     TakePhoto                    = 2;
    private final int     Video                        = 3;
    public final static int fenroNorTable             = 4;
    public final static int fingerGuess                = 5;
    public final static int familyNotice               = 6;
    public final static int rollDice                   = 7;
    public final static int airDrop                    = 8;
    public final static int familyInvite               = 9;
    public final static int privateTopic               = 10;
    /**
     * Kept across view creation, so a later onCreateView returns the same inflated view instead of
     * inflating again.
     */
    private              View                   rootView;
    private              RecyclerView           mRecycler;
    /**
     * Item list behind the grid; cleared and refilled in onViewCreated, and the server reply may
     * put the wheel item at index 0.
     */
    private              List<MessageFunctionEntity> mData                        = new ArrayList<>();
    private static final int                    CROP_PHOTO                   = 2;
    private static final int                    CHOOSE_PHOTO                 = 10;
    private              CommRecyclerAdapter              mAdapter;
    private              boolean                showFamilyNotice             = false;
    /**
     * Group marker from the arguments; "Y" adds the airdrop item, "N" allows the topic item, and
     * any other value adds neither.
     */
    private              String mIsGroup              ;
    private              FunctionListener  functionListener;
    private OnSendFunctionMsgListener mOnSendFunctionMsgListener;


    // 通过newInstance来初始化fragment，就不会出现参数问题了
    public static ChatFunctionChatFragment newInstance(boolean showFamilyNotice , String isGroup) {
        ChatFunctionChatFragment fragment = new ChatFunctionChatFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showFamilyNotice", showFamilyNotice);
        bundle.putString("isGroup", isGroup);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Receives the picked image path, or the video path with its thumbnail; while it is null,
     * picks are dropped.
     */
    public void setOnSendImgMsgListener(OnSendFunctionMsgListener listener)
    {
        mOnSendFunctionMsgListener = listener;
    }
    interface FunctionListener
    {
        /**
         * 对应类型点击事件
         *
         * @param type 类型
         */
        void clickType(int type);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only once; later calls reuse the cached view and recycler.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chat_function, container, false);
            mRecycler =  rootView.findViewById(R.id.mRecycler);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared first because onViewCreated can run again for the cached view, which would
        // otherwise duplicate every item.
        mData.clear();
        showFamilyNotice = getArguments().getBoolean("showFamilyNotice");
        mIsGroup = getArguments().getString("isGroup");
        // Items are added in this order. With isGroup "Y", the notice flag on and the wheel
        // enabled, the grid shows wheel, finger guess, dice, airdrop and notice: five items,
        // wrapping to a second row of the four-column grid.
        mData.add(new MessageFunctionEntity(fingerGuess, getString(R.string.finger_guess), R.drawable.tx_icon_finger_guess));
        mData.add(new MessageFunctionEntity(rollDice, getString(R.string.roll_the_dice), R.drawable.tx_icon_dice_logo));
        if ("Y".equals(mIsGroup))
        {
            mData.add(new MessageFunctionEntity(airDrop, getString(R.string.call_for_airdrop), R.drawable.tx_icon_function_air_drop));
        }
        if (showFamilyNotice)
        {
            mData.add(new MessageFunctionEntity(familyNotice, getString(R.string.family_announcement), R.drawable.tx_icon_family_notice));
        }
        // The topic item needs both a non-group chat and the app config switch.
        if ("N".equals(mIsGroup) && TxAppConfigUtil.getInstance().getSHowWeChat())
        {
            mData.add(new MessageFunctionEntity(privateTopic, getString(R.string.topic), R.drawable.tx_icon_topic_big));
        }
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecycler.setHasFixedSize(true);

        mAdapter = new CommRecyclerAdapter()
        {
            @Override
            protected void onBindView(BaseViewHolder holder, int position)
            {
                // Guards against a bind for a position past the current list size.
                if (position >= mData.size()) return;
                TxSkinTextView tvItem = holder.getView(R.id.mTvItem);
                tvItem.setText(mData.get(position).getName());
                tvItem.setTopDrawable(mData.get(position).getImageId());
                // The listener keeps the bind position and reads the item type from the list at
                // click time.
                tvItem.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Each known type is passed unchanged to clickType; a type with no case,
                        // or a null listener, makes the tap do nothing.
                        switch (mData.get(position).getType())
                        {
                            case fenroNorTable:
                                if (functionListener != null)
                                    functionListener.clickType(fenroNorTable);
                                break;
                            case fingerGuess:
                                if (functionListener != null)
                                    functionListener.clickType(fingerGuess);
                                break;
                            case familyNotice:
                                if (functionListener != null)
                                    functionListener.clickType(familyNotice);
                                break;
                            case rollDice:
                                if (functionListener != null)
                                    functionListener.clickType(rollDice);
                                break;
                            case airDrop:
                                if (functionListener != null)
                                    functionListener.clickType(airDrop);
                                break;
                            case familyInvite:
                                if (functionListener != null)
                                    functionListener.clickType(familyInvite);
                                break;
                            case privateTopic:
                                if (functionListener != null)
                                    functionListener.clickType(privateTopic);
                                break;
                        }
                    }
                });
            }

            @Override
            protected int getLayoutID(int type)
            {
                return R.layout.item_chat_function;
            }

            @Override
            public int getItemCount()
            {
                return mData.size();
            }
        };
        mRecycler.setAdapter(mAdapter);
        // Requested after the adapter is set, so the reply can compare against this adapter and
        // refresh it.
        turntableOpen();
    }
    public void setFunctionListener(FunctionListener listener)
    {
        functionListener = listener;
    }

    private void checkPermission(int type)
    {
        // Registers the result listener on the shared permission helper, then asks for the camera
        // and storage groups together.
        TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener()
        {
            @Override
            public void onGranted()
            {
                // A grant that arrives after the fragment has left its activity opens no picker.
                if (getActivity() == null) return;
                // Type 2 and Album open the image picker, Video opens the video picker, and any
                // other type is ignored.
                if (CROP_PHOTO == type)
                {
                    //拍照
                    choosePhoto();

                }
                else if (Album == type)
                {
                    //相册
                    choosePhoto();
                }
                else if (Video == type)
                {
                    //视频
                    chooseVideo();
                }
            }

            @Override
            public void onDenied(String permission)
            {
                // On denial, the helper shows a dialog that leads to the app settings for that
                // permission.
                TxCheckPermissionUtil.getInstance().showToSettingDialog(getActivity(), permission);
            }

            @Override
            public void rationale(boolean permission)
            {

            }
        }).checkPermission(getActivity(), Permission.Group.CAMERA, Permission.Group.STORAGE);
    }

    /**
     * 选择图片
     */
    private void choosePhoto()
    {
        FragmentActivity activity = getActivity();
        // The helper's check on the activity decides whether a picker opens at all.
        if (!TxPictureSelectControl.getInstance().assertValidRequest(activity)) return;
        TxPictureSelectControl.getInstance().selectPictureImage(activity, false, true, false, true, new OnResultCallbackSingleListener()
        {
            @Override
            public void onResult(LocalMedia result)
            {
                // Only a compressed path is sent; a result without one sends nothing.
                if (!TextUtils.isEmpty(result.getCompressPath()))
                {
                    if (mOnSendFunctionMsgListener != null)
                    {
                        mOnSendFunctionMsgListener.onSendImgMsg(result.getCompressPath());
                    }
                }
            }

            @Override
            public void onCancel()
            {

            }
        });
    }

    /**
     * 选择视频
     */
    private void chooseVideo()
    {
        FragmentActivity activity = getActivity();
        if (!TxPictureSelectControl.getInstance().assertValidRequest(activity))
            return;
        TxPictureSelectControl.getInstance().selectPictureVideo(activity, false, new OnResultCallbackSingleListener()
        {
            @Override
            public void onResult(LocalMedia result)
            {
                long duration = result.getDuration();
                // Clips shorter than 5000 ms, or of 60000 ms and more, get a toast and are not
                // sent. For example, 4200 ms is rejected, 30000 ms is sent and 60000 ms is
                // rejected.
                if (duration < 5000)
                {
                    TxToastUtils.showCenterToast(getString(R.string.please_select_videos_longer_than_3_seconds));
                    return;
                }
                if (duration >= 60000)
                {
                    TxToastUtils.showCenterToast(getString(R.string.videos_under_60_seconds));
                    return;
                }

                if (mOnSendFunctionMsgListener != null)
                {
                    // Sends the sandbox copy's path together with the thumbnail path.
                    mOnSendFunctionMsgListener.onSendVideoMsg(result.getSandboxPath(), result.getVideoThumbnailPath());
                }
            }

            @Override
            public void onCancel()
            {

            }
        });
    }
    /**
     * 转盘开关
     */
    private void turntableOpen() {
        // Captures the current adapter so the reply can tell whether the view was rebuilt in the
        // meantime.
        final CommRecyclerAdapter adapter = mAdapter;
        OkGo.<TurntableOpenBean>post(TxNetConstant.setHttpUrl("/live/turntable/open")).execute(new JsonCallback<TurntableOpenBean>() {
            @Override
            public void onRequestSuccess(TurntableOpenBean res, String msg) {
                // A reply that comes after the fragment left, or after its view was built again
                // with a new list and request, is dropped.
                if (!isAdded() || adapter != mAdapter) return;
                if (res.getD().getShow_flg().equals("Y")) {
                    // Inserted at index 0, so the wheel comes first in the grid, ahead of finger
                    // guess.
                    mData.add(0, new MessageFunctionEntity(fenroNorTable, getString(R.string.wheel_of_fortune), R.drawable.tx_icon_turn_table));
                }
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRequestFailure(int code, String msg) {
            }
        });
    }
}
