/*
 * Shows whether notifications, the overlay window and battery-optimization exemption are enabled,
 * each as a pair of TextViews: the "Open" button is visible while the feature is off and the
 * "Opened" label while it is on. All three states are re-read in onResume, so coming back from a
 * settings screen opened by onViewClicked updates the pairs. A horizontal list of guide images
 * opens a full-screen viewer. Permission results and activity results carrying the overlay request
 * codes pass through checkRequestResult, which shows or hides a reused dialog that points to the
 * overlay setting.
 */
package cn.nortetia.main.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.TxLookMaxImageActivity;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.config.TxConstants;
import com.hn.library.dialog.CommDialog;
import com.hn.library.dialog.TxCommTitleDialog;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.permission.OverlayPermissionCheck;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxWhiteListAndBatterySetting;
import com.hn.library.utils.notify.TxNotificationUtil;
import com.xg.shuimi.R;

import java.util.ArrayList;

/**
 * 消息页面的权限设置
 */
public class TxMessagePermissionSettingActivity extends BaseActivity {
    @BindView(R.id.mTvNotifyOpen)
    TextView mTvNotifyOpen;
    @BindView(R.id.mTvNotifyOpened)
    TextView mTvNotifyOpened;
    @BindView(R.id.mTvWindowOpen)
    TextView mTvWindowOpen;
    @BindView(R.id.mTvWindowOpened)
    TextView mTvWindowOpened;
    @BindView(R.id.mTvWhiteOpen)
    TextView mTvWhiteOpen;
    @BindView(R.id.mTvWhiteOpened)
    TextView mTvWhiteOpened;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    /**
     * Guide image addresses filled in getInitData and shared by the adapter and the viewer launch.
     */
    private ArrayList<String> mData=new ArrayList<>();
    private CommRecyclerAdapter mAdapter;
    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.message_permission_setting);
        setShowBack(true);
    }

    @Override
    public void getInitData() {
        // Cleared first so a repeated getInitData call does not add the images twice.
        mData.clear();
        mData.add("https://cdn.example/static/image/phone_setting/meizu1.png");
        mData.add("https://cdn.example/static/image/phone_setting/meizu2.png");
        mData.add("https://cdn.example/static/image/phone_setting/meizu3.png");
        mAdapter=new CommRecyclerAdapter() {
            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_message_permission_setting;
            }

            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                // Skips any position past the list so a stale bind cannot read out of range.
                if(position>=mData.size())return;
                FrescoConfig.getControllerMax((FrescoImageView) holder.getView(R.id.mIvImg),mData.get(position));
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Hands the whole image list to the viewer.
                TxLookMaxImageActivity.luncher(TxMessagePermissionSettingActivity.this,mData,0);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_message_permission_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing false only checks the notification state without asking the user.
        checkNotificationOpen(false);
        checkWhiteOpen();
        checkWindowOpen();
    }

    /**
     * showRequest is forwarded to checkNotificationPermissions; a rationale callback is shown the
     * same way as a denial.
     */
    private void checkNotificationOpen(boolean showRequest){
        TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
            @Override
            public void onGranted() {
                // Null checks keep the callbacks harmless once unbind has cleared the views.
                if(mTvNotifyOpen!=null)mTvNotifyOpen.setVisibility(View.GONE);
                if(mTvNotifyOpened!=null)mTvNotifyOpened.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDenied(String s) {
                if(mTvNotifyOpen!=null)mTvNotifyOpen.setVisibility(View.VISIBLE);
                if(mTvNotifyOpened!=null)mTvNotifyOpened.setVisibility(View.GONE);
            }

            @Override
            public void rationale(boolean b) {
                if(mTvNotifyOpen!=null)mTvNotifyOpen.setVisibility(View.VISIBLE);
                if(mTvNotifyOpened!=null)mTvNotifyOpened.setVisibility(View.GONE);
            }
        }).checkNotificationPermissions(this,showRequest);
    }

    private void checkWhiteOpen(){
        // Exemption from battery optimization counts as enabled.
        if(TxWhiteListAndBatterySetting.haveIgnoreBatteryOptimization(this)){
            if(mTvWhiteOpen!=null)mTvWhiteOpen.setVisibility(View.GONE);
            if(mTvWhiteOpened!=null)mTvWhiteOpened.setVisibility(View.VISIBLE);
        }else{
            if(mTvWhiteOpen!=null)mTvWhiteOpen.setVisibility(View.VISIBLE);
            if(mTvWhiteOpened!=null)mTvWhiteOpened.setVisibility(View.GONE);
        }
    }

    private void checkWindowOpen(){
        if(OverlayPermissionCheck.getInstance().checkRequestResult(this)){
            if(mTvWindowOpen!=null)mTvWindowOpen.setVisibility(View.GONE);
            if(mTvWindowOpened!=null)mTvWindowOpened.setVisibility(View.VISIBLE);
        }else{
            if(mTvWindowOpen!=null)mTvWindowOpen.setVisibility(View.VISIBLE);
            if(mTvWindowOpened!=null)mTvWindowOpened.setVisibility(View.GONE);
        }
    }

    /**
     * mTvBackOpen has no field and is used only as a click target.
     */
    @OnClick({R.id.mTvNotifyOpen, R.id.mTvWindowOpen, R.id.mTvWhiteOpen, R.id.mTvBackOpen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvNotifyOpen:
                TxNotificationUtil.toSetting(this);
                break;
            case R.id.mTvWindowOpen:
                OverlayPermissionCheck.getInstance().toOpenOverly(this);
                break;
            case R.id.mTvWhiteOpen:
                TxWhiteListAndBatterySetting.openIgnoreBatteryOptimization(this);
                break;
            case R.id.mTvBackOpen:
                // Shows a hint dialog with the app name filled into the text twice; only the
                // confirm button opens the whitelist setting, and cancel does nothing.
                TxCommTitleDialog.newInstance(TxUiUtils.getString(R.string.hint_user),
                        String.format(TxUiUtils.getString(R.string.please_open_start_hint),TxUiUtils.getString(R.string.app_name),TxUiUtils.getString(R.string.app_name)),false,true)
                 .setOnClickDialogListener(new TxCommTitleDialog.OnClickDialogListener() {
                     @Override
                     public void cancelClick() {}

                     @Override
                     public void sureClick() {
                         TxWhiteListAndBatterySetting.enterWhiteListSetting(TxMessagePermissionSettingActivity.this);
                     }
                 }).show(getSupportFragmentManager(),"");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The overlay setting may report back through either an activity result or a permission
        // result, so both paths run the same check.
        checkRequestResult(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        checkRequestResult(requestCode);
    }

    /**
     * Created on first need and reused, so at most one overlay prompt exists.
     */
    private CommDialog mPermissionDialog;
    private void checkRequestResult(int requestCode){
        // Request codes other than the two overlay ones are ignored.
        if(TxConstants.IntegerNum.Permission_Type_ALERT_WINDOW==requestCode||TxConstants.IntegerNum.Permission_Type_OVERLAY==requestCode){
            if(OverlayPermissionCheck.getInstance().checkRequestResult(this)){
                // Once the overlay permission is granted, any visible prompt is closed.
                if(mPermissionDialog!=null&&mPermissionDialog.isShowing()){
                    mPermissionDialog.dismiss();
                }
            }else {//如果不开启 展示引导文字弹窗
                // The right button reopens the overlay setting; the left button only closes the
                // dialog.
                if (mPermissionDialog == null) {
                    mPermissionDialog = CommDialog.newInstance(this).setClickListen(new CommDialog.TwoSelDialog() {
                        @Override
                        public void leftClick() {
                        }

                        @Override
                        public void rightClick() {
                            OverlayPermissionCheck.getInstance().toOpenOverly(TxMessagePermissionSettingActivity.this);
                        }
                    }).setCanceledOnOutside(false).setContent(R.string.open_overlay_can_min_window);
                }
                // A visible prompt is dismissed before showDialog, so each denied result shows it
                // afresh.
                if (mPermissionDialog.isShowing()) {
                    mPermissionDialog.dismiss();
                }
                mPermissionDialog.showDialog();
            }
        }
    }
}
