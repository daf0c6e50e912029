/*
 * Shows the red packets of one family, passed in as "roomId", that the current user can still
 * open, and lets them open or inspect each one. Loading goes through TxFamilyBiz, which reports
 * back to this activity's requestSuccess and requestFail. requestSuccess rewrites each packet's
 * receive-status code from its receive list, its restriction type and the current user's profile.
 * It then keeps only the "Y" packets in mData. Item clicks branch on that same code, and the open
 * dialog writes a new code back into the shown item, so the list and the click handling share one
 * mutable status per message.
 */
package com.eldevan.library.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldevan.library.R;
import com.eldevan.library.TxFamilyBiz;
import com.eldevan.library.adapter.TxHasRedPacketAdapter;
import com.eldevan.library.entity.model.TxFamilyRedPacketModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.control.TxUserControl;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.calnotix.chatui.RequestStateListener;
import com.calnotix.chatui.bean.enity.IMMessageImpl;
import com.calnotix.chatui.bean.enity.MessageInfo;
import com.ralvero.ChatRedpacketDetailDialog;
import com.ralvero.ChatRedpacketOpenDialog;

import java.util.ArrayList;
import java.util.List;

public class TxHasRedPacketActivity extends BaseActivity implements RequestStateListener {

    //数据
    private List<IMMessageImpl> mData = new ArrayList<>();
    private TxHasRedPacketAdapter    mAdapter;

    private TxFamilyBiz mFamilyBiz;
    /**
     * Family id from the "roomId" extra; while it is null, getInitData sends no request.
     */
    private String mFamilyId;
    private View     mEmptyLayout;

    //列表
    private RecyclerView   mRecycler;
    //刷新
    private PtrClassicFrameLayout mRefresh;
    private TxLoadingLayout       mLoadLayout;

    /**
     * Read from the "isTourist" extra; when true, packets restricted to "family" get code "B"
     * instead of "Y" in setEnvelopeStatue.
     */
    private Boolean isTouristHeartStart = false; //游客是否开启心心

    /**
     * 红包弹窗是否正在显示
     */
    private boolean mRedpacketDialogShow = false;

    /**
     * Both extras are read back in onCreateNew under the same keys; a missing "isTourist" reads as
     * false.
     */
    public static void launch(Activity activity, String familyId, boolean isTouristHeartStart) {
        activity.startActivity(new Intent(activity, TxHasRedPacketActivity.class)
                .putExtra("roomId", familyId)
                .putExtra("isTourist", isTouristHeartStart));
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        mRecycler = (RecyclerView) findViewById(R.id.recyclerview);
        mRefresh = (PtrClassicFrameLayout) findViewById(R.id.ptr_refresh);
        mLoadLayout = (TxLoadingLayout) findViewById(R.id.loading);
        setShowBack(true);
        setTitle("红包");

        mFamilyId = getIntent().getStringExtra("roomId");
        isTouristHeartStart = getIntent().getBooleanExtra("isTourist", false);
        // Registering this activity as the listener routes the list request's results to
        // requestSuccess and requestFail.
        mFamilyBiz = new TxFamilyBiz(this);
        mFamilyBiz.setListener(this);
        initListener();
    }

    private void initListener() {

        // Mode.NONE turns off the pull gesture; the handler below still reloads through
        // getInitData if a refresh is started.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getInitData();
            }
        });

        //加载失败点击重新加载
        TxUiUtils.setLoadViewState(4, mLoadLayout);
        // The reload action of the load layout repeats the same request as getInitData.
        mLoadLayout.setOnReloadListener((v) -> getInitData());

        //列表
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new TxHasRedPacketAdapter(mData);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);

        //空布局
        mEmptyLayout = LayoutInflater.from(this).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout mLoading = (TxLoadingLayout) mEmptyLayout.findViewById(R.id.mLoading);
        mLoading.setEmptyImage(R.drawable.empty_com).setEmptyText(R.string.now_no_data);
        mLoading.setStatus(1);

        mRecycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                //位置越界
                if (position >= mData.size()) {
                    return;
                }

                IMMessageImpl redPacketModel = mData.get(position);
                // Branches on the code set by setEnvelopeStatue or openNext: "A" and "D" open the
                // detail dialog, "C" shows the expired toast, "Y" opens the packet, and "B" shows
                // details only to the sender. After a load every listed item is "Y", so the other
                // branches are reached only once openNext has rewritten an item's code.
                switch (redPacketModel.getRedPacket().getRed_envelope_receive_status()) {
                    case "A":
                    case "D":
                        ChatRedpacketDetailDialog.Companion
                                .newInstance(
                                        mData.get(position).getRedPacket().getRed_envelopes_id(),
                                        mData.get(position).getToUser().getUser_avatar(),
                                        mData.get(position).getToUser().getUser_nickname(),
                                        "group")
                                .show(getSupportFragmentManager(), "");
                        break;
                    case "C":
                        TxToastUtils.showCenterToast(TxUiUtils.getString(R.string.red_envelope_over_time));
                        break;
                    case "Y":
                        //可领取红包
                        showRedpacketOpenDialog(mData.get(position), position);
                        break;
                    case "B":
                        // Compares the logged-in user's id with the sender's id; the sender sees
                        // the detail dialog, and anyone else gets the same toast as an unknown
                        // code.
                        if (TxUserControl.getInstance().getUserId().equals(mData.get(position).getFromUser().getUser_id())) { //自己所发送的红包
                            ChatRedpacketDetailDialog.Companion
                                    .newInstance(
                                            mData.get(position).getRedPacket().getRed_envelopes_id(),
                                            mData.get(position).getToUser().getUser_avatar(),
                                            mData.get(position).getToUser().getUser_nickname(),
                                            "group")
                                    .show(getSupportFragmentManager(), "");
                        } else {
                            TxToastUtils.showCenterToast(TxUiUtils.getString(R.string.red_envelope_can_get));
                        }
                        break;
                    default:
                        TxToastUtils.showCenterToast(TxUiUtils.getString(R.string.red_envelope_can_get));
                }
            }
        });
    }

    /**
     * 打开红包
     */
    private synchronized void showRedpacketOpenDialog(final IMMessageImpl redpacket, int position) {
        // The flag stops a second tap from opening another dialog while one is up. It is cleared
        // when the dialog dismisses, when openNext fires, or when showing throws.
        if (mRedpacketDialogShow) {
            return;
        }
        mRedpacketDialogShow = true;
        try {
            ChatRedpacketOpenDialog.Companion.newInstance(redpacket, "group")
                    .setOnNewRedpacketListener(new ChatRedpacketOpenDialog.OnNewRedpacketListener() {
                        @Override
                        public void dismiss() {
                            mRedpacketDialogShow = false;
                        }

                        @Override
                        public void openNext(String response) {
                            mRedpacketDialogShow = false;
                            if ("C".equals(response)) {
                                redpacket.getRedPacket().setRed_envelope_receive_status("C");
                                redpacket.getRedPacket().setRed_envelope_status(getString(R.string.receive_time_out));
                            } else if ("D".equals(response)) {
                                redpacket.getRedPacket().setRed_envelope_receive_status("D");
                                redpacket.getRedPacket().setRed_envelope_status(getString(R.string.receive_all));
                            } else {
                                redpacket.getRedPacket().setRed_envelope_receive_status("A");
                                redpacket.getRedPacket().setRed_envelope_status(getString(R.string.receive_has));
                            }
                            if (mAdapter != null) {
                                // Looks up the message's current index with indexOf rather than
                                // reusing the clicked position.
                                mAdapter.notifyItemChanged(mData.indexOf(redpacket));
                            }
                        }

                        @Override
                        public void openDetail() {
                        }
                    }).show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            // Resetting here lets later taps still open packets after creating or showing the
            // dialog threw.
            mRedpacketDialogShow = false;
        }
    }

    /**
     * 加载数据
     */
    @Override
    public void getInitData() {
        if (mFamilyId != null) {
            mFamilyBiz.getRedPacketList(mFamilyId);
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String message, Object data) {
        // Ignores a result that arrives once the activity has begun finishing.
        if (mFamilyBiz == null || isFinishing()) {
            return;
        }
        TxUiUtils.closeRefresh(mRefresh);

        // The payload is cast to TxFamilyRedPacketModel; any other type throws ClassCastException
        // here.
        TxFamilyRedPacketModel familyRedPacketModel = (TxFamilyRedPacketModel) data;
        if (familyRedPacketModel.getD().getList() != null && !familyRedPacketModel.getD().getList().isEmpty()) {

            for (IMMessageImpl msg : familyRedPacketModel.getD().getList()) {
                // red_receive_list holds comma-separated user ids. For "12,34" and a current user
                // id of "34", the loop sets isReceived, and the packet becomes "A".
                String[] users = msg.getRed_receive_list().split(",");

                boolean isReceived = false;

                for (int i = 0; i < users.length; i++) {
                    if (TxUserControl.getInstance().getUserId().equals(users[i])) {
                        isReceived = true;
                        break;
                    }
                }

                // Rewrites both the receive-status code and the status text on the message's red
                // packet.
                setEnvelopeStatue(msg, isReceived, msg.getRed_receive_status());
            }

            if (!familyRedPacketModel.getD().getList().isEmpty()) {
                // This runs only when the response has items; with a null or empty list, mData
                // keeps its earlier contents.
                mData.clear();
                for (IMMessageImpl msg : familyRedPacketModel.getD().getList()) {
                    // Keeps only packets the user can open now; a packet marked "A" above, for
                    // example, is dropped here.
                    if ("Y".equals(msg.getRedPacket().getRed_envelope_receive_status())) {
                        mData.add(msg);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }

        // Runs for every success, including an empty response, so the empty layout reflects
        // mData's current size.
        TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
    }

    @Override
    public void requestFail(String tag, int code, String message, MessageInfo extra) {
        if (mFamilyBiz == null || isFinishing()) {
            return;
        }
        // On failure, mData and the list stay as they were; only the refresh indicator is closed
        // and the server message shown.
        TxUiUtils.closeRefresh(mRefresh);
        TxToastUtils.showCenterToast(message);
    }

    /**
     * The order of checks decides the code. A match in the receive list wins first, then a missing
     * restriction type gives "B". Only after that does isHaveReceived choose between open ("N"),
     * all taken ("Y", code "D") and, for any other value including null, expired ("C").
     */
    private void setEnvelopeStatue(IMMessageImpl msg, Boolean isReceived, String isHaveReceived) {
        if (isReceived) {
            msg.getRedPacket().setRed_envelope_status(TxUiUtils.getString(R.string.receive_has));
            msg.getRedPacket().setRed_envelope_receive_status("A");
            return;
        }

        if (TextUtils.isEmpty(msg.getRead_receive_Type())) {
            msg.getRedPacket().setRed_envelope_receive_status("B");
            msg.getRedPacket().setRed_envelope_status(TxUiUtils.getString(R.string.can_receive_all));
            return;
        }

        if ("N".equals(isHaveReceived)) {
            // Within "N", the restriction type decides. Type "female", for example, gives "Y" only
            // if the user's gender is "female" and "B" otherwise; the text names the restriction
            // either way.
            switch (msg.getRead_receive_Type()) {
                case "real_certification":
                    if ("Y".equals(TxUserControl.getInstance().getUserRealPeopleCertificationFlg())) {
                        msg.getRedPacket().setRed_envelope_receive_status("Y");
                    } else {
                        msg.getRedPacket().setRed_envelope_receive_status("B");
                    }
                    msg.getRedPacket().setRed_envelope_status(TxUiUtils.getString(R.string.can_receive_real_people));
                    break;
                case "male": // 男
                    if ("male".equals(TxUserControl.getInstance().getUserGender())) {
                        msg.getRedPacket().setRed_envelope_receive_status("Y");
                    } else {
                        msg.getRedPacket().setRed_envelope_receive_status("B");
                    }

                    msg.getRedPacket().setRed_envelope_status(TxUiUtils.getString(R.string.can_receive_men));
                    break;
                case "female": //女
                    if ("female".equals(TxUserControl.getInstance().getUserGender())) {
                        msg.getRedPacket().setRed_envelope_receive_status("Y");
                    } else {
                        msg.getRedPacket().setRed_envelope_receive_status("B");
                    }

                    msg.getRedPacket().setRed_envelope_status(TxUiUtils.getString(R.string.can_receive_women));
                    break;
                case "family":
                    // Family packets are closed when isTouristHeartStart is true, giving "B".
                    if (isTouristHeartStart) {
                        msg.getRedPacket().setRed_envelope_receive_status("B");
                    } else {
                        msg.getRedPacket().setRed_envelope_receive_status("Y");
                    }
                    msg.getRedPacket().setRed_envelope_status(TxUiUtils.getString(R.string.can_receive_family));
                    break;
                case "all":
                    msg.getRedPacket().setRed_envelope_status(TxUiUtils.getString(R.string.can_receive_all));
                    msg.getRedPacket().setRed_envelope_receive_status("Y");
                    break;
                default:
                    // An unrecognised type gives "B", so such a packet is never listed.
                    msg.getRedPacket().setRed_envelope_receive_status("B");
                    msg.getRedPacket().setRed_envelope_status(TxUiUtils.getString(R.string.can_receive_all));
                    break;
            }
        } else if ("Y".equals(isHaveReceived)) {
            msg.getRedPacket().setRed_envelope_status(TxUiUtils.getString(R.string.receive_all));
            msg.getRedPacket().setRed_envelope_receive_status("D");
        } else {
            msg.getRedPacket().setRed_envelope_status(TxUiUtils.getString(R.string.receive_time_out));
            msg.getRedPacket().setRed_envelope_receive_status("C");
        }
    }
}
