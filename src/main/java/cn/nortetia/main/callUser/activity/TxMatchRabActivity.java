/*
 * Shows a list of pending rab matches, loads it from TxCallBiz.getMatchRabList and keeps it
 * current with "Match_User" events from LiveEventBus. Pull-to-refresh, the reload button and
 * getInitData all go through getData, which makes no request while isInformationMarket is true.
 * Tapping an item's mIvRab removes the item, asks for camera, audio and storage permissions, then
 * calls TxCallBiz.matchRab. On success it opens the voice or video call screen; on failure it
 * shows a dialog chosen by error code and posts an exit event. The event observer is registered in
 * onCreateNew and removed in finish.
 */
package cn.nortetia.main.callUser.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.activity.edit.TxUserMessageActivity;
import cn.nortetia.main.activity.setting.TxImmortalFirstActivity;
import cn.nortetia.main.activity.setting.TxSettingActivity;
import cn.nortetia.main.callUser.TxCallBiz;
import cn.nortetia.main.callUser.adapter.TxMatchRabAdapter;
import cn.nortetia.main.callUser.control.TxCallZegoController;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hn.library.TxBaseApplication;
import com.hn.library.TxSmAntiTrackUtil;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanbefen.dialog.TxRechargeDialog;
import com.lanbefen.dialog.TxRechargeHintDialog;
import com.seldarel.event.TxMatchUserEvent;
import com.seldarel.model.call.TxCallUserModel;
import com.seldarel.model.call.TxMatchRobListModel;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.rxpermission.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class TxMatchRabActivity extends BaseActivity {
  @BindView(R.id.recyclerview)
  RecyclerView mRecycler;
  @BindView(R.id.ptr_refresh)
  PtrClassicFrameLayout mRefresh;
  @BindView(R.id.loading)
  TxLoadingLayout mLoadLayout;
  private TxMatchRabAdapter mAdapter;
  private View mEmptyLayout;
  /**
   * The observer is registered with observeForever, so it receives events even while this screen
   * is stopped. finish removes it and then sets this field to null.
   */
  private Observer mObserver = new Observer<TxMatchUserEvent.DataBean>() {
    @Override
    public void onChanged(TxMatchUserEvent.DataBean nameSum) {
      //更新匹配用户列表
      if (TxAppConfigUtil.getInstance().isInformationMarket()) return;
      upDataChange(nameSum);
    }
  };

  public static void launcher(Context context) {
    context.startActivity(new Intent(context, TxMatchRabActivity.class));
  }

  @Override
  public int getContentViewId() {
    return R.layout.tx_common_layout;
  }

  @Override
  public void onCreateNew(Bundle savedInstanceState) {
    setShowBack(true);
    setTitle(R.string.match_rab_list);
    // Only pull-down refresh is enabled, and each pull runs getData again.
    mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
    mRefresh.setPtrHandler(new PtrDefaultHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        getData();
      }
    });
    // The starting load state depends on isInformationMarket, the same flag that makes getData and
    // the observer return early.
    if (TxAppConfigUtil.getInstance().isInformationMarket()) {
      TxUiUtils.setLoadViewState(1, mLoadLayout);
    } else {
      TxUiUtils.setLoadViewState(4, mLoadLayout);
    }
    mLoadLayout.setOnReloadListener(v -> {
      getData();
    });
    mAdapter = new TxMatchRabAdapter(new ArrayList<>());
    mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false));
    mRecycler.setHasFixedSize(true);
    mRecycler.setAdapter(mAdapter);
    mAdapter.setAnimationFirstOnly(true);
    mAdapter.setAnimationEnable(true);
    // When rab match is not open, the error state's text and button point to opening it. getData
    // later sets load state 2 in that case, and the reload listener below sends the user to
    // TxSettingActivity.
    if (!TxUserControl.getInstance().haveOpenRabMatch()) {
      mLoadLayout.setErrorBtnText(R.string.to_open);
      mLoadLayout.setErrorText(R.string.you_not_open_rab);
    }
    mLoadLayout.setOnReloadListener(new TxLoadingLayout.OnReloadListener() {
      @Override
      public void onReload(View view) {
        // With no connection this opens the system settings. Otherwise it reloads the list when rab
        // match is open, or opens the app settings and closes this screen.
        if (!TxUtils.checkConnectionOk(TxBaseApplication.getContext())) {
          //跳转到网络设置
          Intent intent = new Intent();
          intent.setAction(Settings.ACTION_SETTINGS);
          startActivity(intent);
        } else if (TxUserControl.getInstance().haveOpenRabMatch()) {
          getData();
        } else {
          openActivity(TxSettingActivity.class);
          finish();
        }
      }
    });
    // The recycler's parent is passed only to supply layout params; the view is not attached here.
    // It is then handed to TxUiUtils.showEmptyView together with the current item count.
    mEmptyLayout =
        LayoutInflater.from(this).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
    TxLoadingLayout emptyLoad = mEmptyLayout.findViewById(R.id.mLoading);
    emptyLoad.setEmptyImage(R.drawable.empty_com).setEmptyText(R.string.now_no_rab_match);
    emptyLoad.setStatus(1);
    mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        //点击事件
        if (position >= mAdapter.getItemCount()) return;
        // When showCanClickTouch returns false, the tap is ignored.
        if (!showCanClickTouch()) return;
        if (view.getId() == R.id.mIvRab) {
          TxSmAntiTrackUtil.getInstance().setClickTrack("Rab_Match", String.valueOf(view.getId()));
          // If TxCallZegoController reports a call or a match already in progress, the tap is
          // refused and the item stays in the list.
          if (TxCallZegoController.getInstance().haveInCall()) {
            TxToastUtils.showCenterToast(R.string.now_in_call_user);
            return;
          }
          if (TxCallZegoController.getInstance().haveInMatch()) {
            CommDialog.newInstance(TxMatchRabActivity.this)
                .setClickListen(new CommDialog.OneSelDialog() {
                  @Override
                  public void sureClick() {

                  }
                })
                .setContent(R.string.please_exit_match_or_call_to_rab)
                .setRightText(R.string.i_know)
                .showDialog();
            return;
          }
          // The item is read before it is removed, so its category, enter id and user id are still
          // there for the request and the exit event. The removal happens before permissions are
          // asked, so the item leaves the list even if they are refused. Any exception from
          // removeAt is ignored.
          TxMatchRobListModel.DBean.ListBean bean = mAdapter.getItem(position);
          try {
            mAdapter.removeAt(position);
          } catch (Exception e) {

          }
          //判断权限
          RxPermissions rxPermissions = new RxPermissions(TxMatchRabActivity.this);
          rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
              , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
              .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                  // The permission result can arrive after the screen has closed, so this callback
                  // and the request callbacks below return early once isFinishing is true.
                  if (isFinishing()) return;
                  if (aBoolean) {
                    //发起通话匹配
                    TxCallBiz.matchRab(bean.getCategory(), bean.getEnter_id(),
                        new BaseRequestStateListener() {
                          @Override
                          public void requesting() {
                            if (isFinishing()) return;
                            showDoing("", true, null);
                          }

                          @Override
                          public void requestSuccess(String tag, String msg, Object object) {
                            if (isFinishing()) return;
                            TxCallUserModel model = (TxCallUserModel) object;
                            // Both flags are set on the returned call data before it is handed to
                            // the call screen.
                            model.getD().setFastMatchRab(true);
                            model.getD().setMatchUser(true);
                            // Any category other than "video", null included, opens the voice
                            // screen.
                            if (!"video".equals(bean.getCategory())) {
                              TxCallVoiceActivity.luncher(TxMatchRabActivity.this, model.getD(), true);
                            } else {
                              TxCallVideoActivity.luncher(TxMatchRabActivity.this, model.getD(), true);
                            }
                            done();
                          }

                          @Override
                          public void requestFail(String tag, int code, String msg) {
                            if (isFinishing()) return;
                            done();
                            //关闭匹配发起的人
                            showErrorDialog(code, msg, "video".equals(bean.getCategory()) ? 0 : 1);
                            // This exit event goes through the same "Match_User" channel, so it
                            // also reaches this screen's observer. If haveUser holds, the observer
                            // takes the non-join branch and removes any remaining entry with this
                            // enter id.
                            LiveEventBus.get("Match_User").post(new TxMatchUserEvent.DataBean(bean.getEnter_id(),
                                bean.getUser_id(),
                                "exit"));
                          }
                        });
                  } else {
                    // On refusal, the four permission names, one per line, are filled into
                    // message_permission_always_failed, and that text is shown in a dialog that
                    // leads to settings.
                    TxCheckPermissionUtil.getInstance()
                        .showToSettingDialog(TxMatchRabActivity.this, String.format(TxUiUtils.getString(R.string.message_permission_always_failed)
                            , TextUtils.join("\n", Permission.transformText(TxMatchRabActivity.this
                                , Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
                                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))));
                  }
                }
              });
        }
      }
    });
    // observeForever is not tied to this activity's lifecycle, so the removal in finish is what
    // stops the updates.
    LiveEventBus.get("Match_User", TxMatchUserEvent.DataBean.class).observeForever(mObserver);
  }

  //更新匹配用户列表
  private void upDataChange(TxMatchUserEvent.DataBean eventBean) {
    synchronized (this) {
      // Events without a user are dropped here, and the empty view is not refreshed for them.
      if (!eventBean.haveUser()) return;
      synchronized (this) {
        // A join first removes any entry with the same enter id and then inserts the new entry at
        // the top, so repeating a join moves the entry instead of adding a duplicate. Example:
        // with [A(e1), B(e2)], a join for e2 gives [B'(e2), A(e1)].
        if (eventBean.isJoinMatch()) {
          try {
            for (TxMatchRobListModel.DBean.ListBean bean : mAdapter.getData()) {
              // equals is called on the event's enter id, so a null enter id throws, and the catch
              // swallows it. break stops at the first match, so the loop never goes on over a list
              // it has just changed.
              if (eventBean.getEnter_id().equals(bean.getEnter_id())) {
                mAdapter.remove(bean);
                break;
              }
            }
          } catch (Exception e) {
          }
          mAdapter.addData(0,
              new TxMatchRobListModel.DBean.ListBean(eventBean.getUser_id(), eventBean.getEnter_id(),
                  eventBean.getUser_avatar(), eventBean.getCategory(), eventBean.getCoin()));
        } else {
          // Any event that is not a join, such as an exit, removes the first entry with that enter
          // id and adds nothing.
          try {
            for (TxMatchRobListModel.DBean.ListBean bean : mAdapter.getData()) {
              if (eventBean.getEnter_id().equals(bean.getEnter_id())) {
                mAdapter.remove(bean);
                break;
              }
            }
          } catch (Exception e) {

          }
        }
      }
      // The empty view is checked again with the new count after every handled event.
      TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getData().size(), mAdapter, mEmptyLayout);
    }
  }

  /**
   * Picks a dialog from the server code. 10013 leads to TxImmortalFirstActivity, 10014 to
   * TxUserMessageActivity, 10009 to the recharge hint, and any other code shows msg as it is. type
   * chooses the wording: 0 for video, 1 for voice, any other value for the message wording.
   */
  private void showErrorDialog(int code, String msg, int type) {
    if (10013 == code) {//未实名
      CommDialog.newInstance(this)
          .setClickListen(new CommDialog.TwoSelDialog() {
            @Override
            public void rightClick() {
              //前往实名认证
              openActivity(TxImmortalFirstActivity.class);
            }

            @Override
            public void leftClick() {

            }
          })
          .setContent(type == 0 ? R.string.video_call_need_immortal :
              (1 == type ? R.string.voice_call_need_immortal : R.string.initiative_send_msg_need_immortal))
          .setRightText(R.string.immortal_authentication)
          .showDialog();
    } else if (10014 == code) {
      CommDialog.newInstance(this)
          .setClickListen(new CommDialog.TwoSelDialog() {
            @Override
            public void rightClick() {
              //进行录制声音
              openActivity(TxUserMessageActivity.class);
            }

            @Override
            public void leftClick() {

            }
          })
          .setContent(type == 0 ? R.string.video_call_need_record_sound :
              (1 == type ? R.string.voice_call_need_record_sound : R.string.initiative_send_msg_need_record_sound))
          .setRightText(R.string.to_record_sound)
          .showDialog();
    } else if (10009 == code) {//余额不足
      // The recharge dialog opens only when the user chooses to recharge from the hint.
      TxRechargeHintDialog.newInstance(this)
          .setOnRechargeListener(() -> {
            TxRechargeDialog.newInstance().show(getSupportFragmentManager(), "");
          })
          .showDialog();
    } else {
      CommDialog.newInstance(TxMatchRabActivity.this)
          .setClickListen(new CommDialog.OneSelDialog() {
            @Override
            public void sureClick() {

            }
          })
          .setContent(msg)
          .setRightText(R.string.i_know)
          .showDialog();
    }
  }

  @Override
  public void getInitData() {
    getData();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Checks the empty view again whenever the screen comes back, because events may have changed
    // the list while it was stopped.
    TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getData().size(), mAdapter, mEmptyLayout);
  }

  @Override
  public void finish() {
    super.finish();
    // The field is nulled after the observer is removed, so a later finish call skips the removal.
    if (mObserver != null) {
      LiveEventBus.get("Match_User", TxMatchUserEvent.DataBean.class).removeObserver(mObserver);
    }
    mObserver = null;
  }

  private void getData() {
    if (TxAppConfigUtil.getInstance().isInformationMarket()) return;
    TxCallBiz.getMatchRabList(true, new BaseRequestStateListener() {
      @Override
      public void requestSuccess(String tag, String msg, Object object) {
        if (isFinishing()) return;
        TxUiUtils.closeRefresh(mRefresh);
        TxMatchRobListModel data = (TxMatchRobListModel) object;
        // A null list from the server clears the adapter instead of leaving the old entries on
        // screen.
        if (data.getD().getList() != null) {
          mAdapter.setList(data.getD().getList());
        } else {
          mAdapter.getData().clear();
          mAdapter.notifyDataSetChanged();
        }
        TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getData().size(), mAdapter, mEmptyLayout);
        // Load state 2 is set after showEmptyView, so it is the last state set when rab match is
        // not open.
        if (!TxUserControl.getInstance().haveOpenRabMatch()) {
          TxUiUtils.setLoadViewState(2, mLoadLayout);
        }
      }

      @Override
      public void requestFail(String tag, int code, String msg) {
        if (isFinishing()) return;
        // On failure the current items stay as they are; only the refresh indicator and the empty
        // view are updated.
        TxUiUtils.closeRefresh(mRefresh);
        TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getData().size(), mAdapter, mEmptyLayout);
      }

      @Override
      public void requesting() {
      }
    });
  }
}
