/*
 * Shows a centred dialog listing permission groups the user can tick on or off, all ticked at
 * start, and asks for the ticked ones when the open button is pressed. Each toggle flips a boolean
 * flag and mirrors it into the matching view's selected state. The open click turns the flags into
 * a list of Android permission names, requests them in one batch, then either dismisses or moves
 * on to a notification check. The notification row is hidden while that permission is granted. Its
 * visibility later decides whether a notification prompt comes before closing.
 */
package cn.nortetia.main.dialog.home;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.nortetia.main.dialog.TxOpenNotificationDialog;

import com.hn.library.base.BaseActivity;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.utils.notify.TxNotificationUtil;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.rxpermission.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TxPermissionOpenDialog extends AppCompatDialogFragment {
  /**
   * Cast in onCreate, so the hosting activity must be a BaseActivity or onCreate throws
   * ClassCastException.
   */
  private BaseActivity mActivity;
  private OnDismissDialogListener listener;
  @BindView(R.id.mTvLocation)
  TextView mTvLocation;
  @BindView(R.id.mTvNotify)
  TextView mTvNotify;
  @BindView(R.id.mTvStorage)
  TextView mTvStorage;
  @BindView(R.id.mTvMic)
  TextView mTvMic;
  @BindView(R.id.mTvCamera)
  TextView mTvCamera;
  @BindView(R.id.mTvPhoneState)
  TextView mTvPhoneState;
  @BindView(R.id.mTvOpen)
  TextView mTvOpen;
  private Unbinder mUnbinder;
  /**
   * Cleared and rebuilt on each open click, so repeated clicks never pile up duplicate names.
   */
  private List<String> mPermissionData = new ArrayList<>();
  /**
   * The selection flags start true, so every group is requested unless the user unticks it.
   */
  private boolean mSelectLocation = true;
  private boolean mSelectNotify = true;
  private boolean mSelectStorage = true;
  private boolean mSelectMic = true;
  private boolean mSelectCamera = true;
  private boolean mSelectState = true;

  public static TxPermissionOpenDialog newInstance() {
    return new TxPermissionOpenDialog();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mActivity = (BaseActivity) getActivity();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    View view = View.inflate(mActivity, R.layout.tx_dialog_permission_open, null);
    // Binding must come before the setSelected calls below, because the bound TextView fields are
    // null until then.
    mUnbinder = ButterKnife.bind(this, view);
    mTvLocation.setSelected(mSelectLocation);
    mTvCamera.setSelected(mSelectCamera);
    mTvMic.setSelected(mSelectMic);
    mTvNotify.setSelected(mSelectNotify);
    mTvPhoneState.setSelected(mSelectState);
    mTvStorage.setSelected(mSelectStorage);
    // A silent check on creation, with showDialog and dismiss both false. A granted result only
    // hides the notification row and a denial only shows it, so the row reflects the current state
    // before the user acts.
    checkNotifyPermission(false, false);
    Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
    dialog.setContentView(view);
    Window window = dialog.getWindow();
    window.setGravity(Gravity.CENTER);
    WindowManager.LayoutParams params = window.getAttributes();
    // Width is 80% of the display width, truncated to an int: a display 1080 pixels wide gives 864
    // pixels.
    params.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
    window.setAttributes(params);
    return dialog;
  }

  public TxPermissionOpenDialog setOnDismissDialogListener(OnDismissDialogListener listener) {
    this.listener = listener;
    return this;
  }

  private void checkNotifyPermission(boolean showDialog, boolean dismiss) {
    // The listener is set on the object returned by getInstance() just before each check, so these
    // callbacks belong to the most recent checkNotifyPermission call.
    TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
      @Override
      public void onGranted() {
        // The null checks cover callbacks that arrive after unbind has cleared the view fields.
        if (null != mTvNotify) {
          mTvNotify.setVisibility(View.GONE);
        }
        // dismiss is true only on the path from the open button. There, a granted notification
        // permission means nothing is left to ask, so the dialog closes.
        if (dismiss) {
          dismissAllowingStateLoss();
        }
      }

      @Override
      public void onDenied(String deniedPermission) {
        if (null != mTvNotify) {
          mTvNotify.setVisibility(View.VISIBLE);
        }
        // When asked to prompt, this opens a second dialog whose confirm button sends the user to
        // the notification settings. The permission dialog itself stays open on this path.
        if (showDialog && null != mActivity) {
          TxOpenNotificationDialog.getInstance().setOnDialogCLickListener(new TxOpenNotificationDialog.DialogClickListener() {
            @Override
            public void sureClick() {
              TxNotificationUtil.toSetting(mActivity);
            }

            @Override
            public void onDismiss() {

            }
          }).show(mActivity.getFragmentManager(), "notify");
        }
      }

      @Override
      public void rationale(boolean isAlwaysDenied) {
        if (null != mTvNotify) {
          mTvNotify.setVisibility(View.VISIBLE);
        }
        if (showDialog && null != mActivity) {
          TxOpenNotificationDialog.getInstance().setOnDialogCLickListener(new TxOpenNotificationDialog.DialogClickListener() {
            @Override
            public void sureClick() {
              TxNotificationUtil.toSetting(mActivity);
            }

            @Override
            public void onDismiss() {

            }
          }).show(mActivity.getFragmentManager(), "notify");
        }
      }
    }).checkNotificationPermissions(mActivity, showDialog);
  }

  @OnClick({R.id.mTvLocation, R.id.mTvPhoneState, R.id.mTvNotify, R.id.mTvStorage, R.id.mTvCamera, R.id.mTvOpen, R.id.mTvMic})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.mTvLocation:
        // XOR with true flips the flag: true ^ true is false and false ^ true is true.
        mSelectLocation ^= true;
        mTvLocation.setSelected(mSelectLocation);
        break;
      case R.id.mTvPhoneState:
        mSelectState ^= true;
        mTvPhoneState.setSelected(mSelectState);
        break;
      case R.id.mTvNotify:
        mSelectNotify ^= true;
        mTvNotify.setSelected(mSelectNotify);
        break;
      case R.id.mTvStorage:
        mSelectStorage ^= true;
        mTvStorage.setSelected(mSelectStorage);
        break;
      case R.id.mTvCamera:
        mSelectCamera ^= true;
        mTvCamera.setSelected(mSelectCamera);
        break;
      case R.id.mTvMic:
        mSelectMic ^= true;
        mTvMic.setSelected(mSelectMic);
        break;
      // Location and storage each add two names and the others one, so with every box ticked the
      // request holds seven names. Notification is not in this list and is handled separately
      // afterwards.
      case R.id.mTvOpen:
        mPermissionData.clear();
        if (mSelectLocation) {
          mPermissionData.add(Manifest.permission.ACCESS_FINE_LOCATION);
          mPermissionData.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (mSelectStorage) {
          mPermissionData.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
          mPermissionData.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (mSelectMic) {
          mPermissionData.add(Manifest.permission.RECORD_AUDIO);
        }
        if (mSelectCamera) {
          mPermissionData.add(Manifest.permission.CAMERA);
        }
        if (mSelectState) {
          mPermissionData.add(Manifest.permission.READ_PHONE_STATE);
        }
        // With nothing ticked, no request is made and the dialog just closes.
        if (mPermissionData.size() > 0) {
          RxPermissions rxPermissions = new RxPermissions(mActivity);
          // Whether or not every permission was granted, the follow-up is the same. If the
          // notification row is visible and ticked, the notification check runs with prompt and
          // dismiss enabled; otherwise the dialog closes.
          rxPermissions.request(mPermissionData.toArray(new String[mPermissionData.size()])).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
              if (aBoolean) {
                // The result can arrive after the user has left. A fragment with no activity or
                // one that is detached returns without touching its views or dismissing.
                if (getActivity() == null || isDetached()) {
                  return;
                }
                // Visibility here is the state left by the last notification check, where visible
                // means not granted.
                if (null != mTvNotify && mTvNotify.getVisibility() == View.VISIBLE&&mSelectNotify) {
                  checkNotifyPermission(true, true);
                } else {
                  dismissAllowingStateLoss();
                }
              } else {
                if (getActivity() == null || isDetached()) {
                  return;
                }
                if (null != mTvNotify && mTvNotify.getVisibility() == View.VISIBLE&&mSelectNotify) {
                  checkNotifyPermission(true, true);
                } else {
                  dismissAllowingStateLoss();
                }
              }
            }
          });
        } else {
          dismissAllowingStateLoss();
        }
        break;
    }
  }

  private void checkPermission(int viewId, String... permissions) {
    TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
      @Override
      public void onGranted() {
        switch (viewId) {
          case R.id.mTvLocation:
            mTvLocation.setVisibility(View.GONE);
            break;
          case R.id.mTvPhoneState:
            mTvPhoneState.setVisibility(View.GONE);
            break;
          case R.id.mTvStorage:
            mTvStorage.setVisibility(View.GONE);
            break;
          case R.id.mTvCamera:
            mTvCamera.setVisibility(View.GONE);
            break;
          case R.id.mTvMic:
            mTvMic.setVisibility(View.GONE);
            break;
        }
        if (mTvLocation.getVisibility() != View.VISIBLE &&
            mTvStorage.getVisibility() != View.VISIBLE &&
            mTvMic.getVisibility() != View.VISIBLE &&
            mTvCamera.getVisibility() != View.VISIBLE &&
            mTvPhoneState.getVisibility() != View.VISIBLE &&
            mTvNotify.getVisibility() != View.VISIBLE) {
          dismissAllowingStateLoss();
        }
      }

      @Override
      public void onDenied(String deniedPermission) {
        if (getActivity() == null || isDetached()) {
          return;
        }
        TxCheckPermissionUtil.getInstance().showToSettingDialog(getActivity(), deniedPermission);
      }

      @Override
      public void rationale(boolean isAlwaysDenied) {
      }
    }).checkPermission(getActivity(), permissions);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The null check skips unbind when the views were never bound in onCreateDialog.
    if (null != mUnbinder) {
      mUnbinder.unbind();
    }
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    if (listener != null) {
      listener.onDismiss();
    }
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    try {
      manager.beginTransaction().remove(this).commitAllowingStateLoss();
      super.show(manager, "permissionOpen");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Fired from onDismiss each time the dialog goes away, whether through dismissAllowingStateLoss
   * or by the user.
   */
  public interface OnDismissDialogListener {
    void onDismiss();
  }
}
