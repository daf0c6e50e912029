/*
 * Shows an app-upgrade prompt built from four arguments: download URL, version name, force flag
 * and message text. Tapping update checks for a non-empty URL and requests storage permission.
 * Once granted, it downloads the package, shows percent progress on the button through the
 * activity's UI thread, and passes the finished file to the install flow. mIsForce is shared
 * state: "Y" hides the cancel icon and makes onKey consume the back key. downApk sets it to "Y"
 * for the download, and a refused or failed install resets it to "N". Views are bound in
 * onCreateDialog and cleared in onDestroyView, so the download callbacks null-check them.
 */
package cn.nortetia.main.dialog.home;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.control.down.VideoMaterialDownloadManager;
import com.hn.library.control.down.VideoMaterialDownloadProgress;
import com.hn.library.permission.InstallRationale;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;

/**
 * 版本检测提示升级
 */

public class TxUploadAppDialog extends DialogFragment implements DialogInterface.OnKeyListener {

  /**
   * These fields are filled by ButterKnife in onCreateDialog and set back to null by unbind in
   * onDestroyView.
   */
  @BindView(R.id.mTvContent)
  TextView mTvContent;

  @BindView(R.id.mTvUpdate)
  TextView mTvUpdate;

  @BindView(R.id.mTvVersion)
  TextView mTvVersion;

  @BindView(R.id.mIvCancle)
  ImageView mIvCancle;

  private Activity mActivity;
  private String mDownUrl;
  /**
   * Only the exact string "Y" counts as forced; anything else, including null, behaves as
   * optional.
   */
  private String mIsForce = "N";//是否强制更新 Y/N
  private String content = null;
  private String versionName;

  private Unbinder mUnbinder;

  /**
   * Values travel in the arguments bundle under the same keys that onCreate reads back, so the
   * dialog should be created through this factory.
   */
  public static TxUploadAppDialog newInstance(String downUrl, String versionName,String isForce, String contentt) {
    Bundle bundle = new Bundle();
    bundle.putString("downurl", downUrl);
    bundle.putString("versionName", versionName);
    bundle.putString("mIsForce", isForce);
    bundle.putString("content", contentt);
    TxUploadAppDialog dialog = new TxUploadAppDialog();
    dialog.setArguments(bundle);
    return dialog;
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.mActivity = getActivity();
    Bundle bundle = getArguments();
    this.mDownUrl = bundle.getString("downurl");
    this.mIsForce = bundle.getString("mIsForce");
    this.content = bundle.getString("content");
    this.versionName=bundle.getString("versionName");
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // 实例化自定义的布局
    View view = View.inflate(mActivity, R.layout.tx_dialog_upgrade, null);
    // Binding must happen before the lines below, which use the bound fields.
    mUnbinder = ButterKnife.bind(this, view);
    mTvVersion.setText(versionName);
    // A null or empty message falls back to the default new-version text.
    mTvContent.setText((TextUtils.isEmpty(content)?  TxUiUtils.getString(R.string.str_version_new_upload):content));
    if ("Y".equals(mIsForce)) {
      // INVISIBLE hides the icon but keeps its layout space.
      mIvCancle.setVisibility(View.INVISIBLE);
    } else {
      mIvCancle.setVisibility(View.VISIBLE);
    }
    // 实例化Dialog 指定其风格
    Dialog dialog = new Dialog(mActivity, R.style.PXRightDialog);
    dialog.setContentView(view);// 将自定义的Layout设置到Dialog上
    // Together with onKey, this keeps a forced dialog from being dismissed by touch or back key.
    dialog.setCanceledOnTouchOutside(false);//设置点击外部不能取消
    Window window = dialog.getWindow();
    window.setGravity(Gravity.CENTER);
    WindowManager.LayoutParams params = window.getAttributes();
    // The width is fixed at 290 dp, converted to pixels by TxDimenUtil; the height stays as the
    // window already has it.
    params.width = TxDimenUtil.dp2px(getActivity(), 290);
    window.setAttributes(params);
    dialog.setOnKeyListener(this);
    return dialog;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Download callbacks test mTvUpdate for null, so clearing it here makes them skip UI updates
    // once the view is gone.
    mTvUpdate = null;
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }

  @OnClick({R.id.mTvUpdate, R.id.mIvCancle})
  public void onClick(View v) {
    switch (v.getId()) {
      //下载安装包
      case R.id.mTvUpdate:
        // A null or empty URL stops here with a toast, before any permission request.
        if (TextUtils.isEmpty(mDownUrl)) {
          TxToastUtils.showToastShort(TxUiUtils.getString(R.string.installation_package_address_error));
          return;
        }
        checkPermission();
        break;
      case R.id.mIvCancle: //取消
        // Dismissing while allowing state loss avoids an exception if the activity state has
        // already been saved.
        dismissAllowingStateLoss();
        break;
    }
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    // The back key is consumed only in the forced case; all other keys, and back when not forced,
    // return false and pass through.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if ("Y".equals(mIsForce)) {// 如果是返回键,直接禁止返回 强制更新
        return true;
      }
    }
    return false;
  }

  private void checkPermission() {
    // Requires both the activity captured in onCreate and a currently attached activity; otherwise
    // nothing happens.
    if (mActivity == null) {
      return;
    }
    if (getActivity() != null) {
      TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
        @Override
        public void onGranted() {
          // Only a grant starts the download; denial and rationale callbacks leave the dialog
          // unchanged.
          downApk();
        }

        @Override
        public void onDenied(String permission) {

        }

        @Override
        public void rationale(boolean isSet) {

        }
      }).checkPermission(getActivity(), Permission.Group.STORAGE);
    }
  }

  private void downApk() { //下载文件
    if (mTvUpdate != null) {
      mTvUpdate.setEnabled(false);
    }
    // Marking the dialog as forced and hiding cancel blocks closing it while the download runs.
    mIsForce = "Y";
    mIvCancle.setVisibility(View.INVISIBLE);
    // The task name joins a fixed prefix with the current millisecond time, giving each attempt a
    // distinct name.
    VideoMaterialDownloadManager.getInstance().get("YuYinShiPinJiaoYou" + System.currentTimeMillis(), mDownUrl).start(new VideoMaterialDownloadProgress.Downloadlistener() {
      @Override
      public void onDownloadFail(final String errorMsg) {
        // UI work is posted to the activity's UI thread and is skipped when the button has already
        // been cleared.
        if (mActivity != null && mTvUpdate != null) {
          mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              TxToastUtils.showToastShort(errorMsg);
              if (mIvCancle != null) {
                mIvCancle.setVisibility(View.VISIBLE);
              }
              if (mTvUpdate != null) {
                mTvUpdate.setEnabled(true);
              }
              if (mTvUpdate != null) {
                mTvUpdate.setText(TxUiUtils.getString(R.string.now_start_updata));
              }
            }
          });
        }
      }

      @Override
      public void onDownloadProgress(final int progress) {
        if (mActivity != null && mTvUpdate != null) {
          mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (mTvUpdate != null) {
                // For example, a progress value of 42 shows as "42%".
                mTvUpdate.setText(progress + "%");
              }
            }
          });
        }
      }

      @Override
      public void onDownloadSuccess(final String filePath) {
        if (mActivity != null && mTvUpdate != null) {
          mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (mIvCancle != null) {
                mIvCancle.setVisibility(View.VISIBLE);
              }
              if (mTvUpdate != null) {
                mTvUpdate.setEnabled(true);
              }
              if (mTvUpdate != null) {
                mTvUpdate.setText(TxUiUtils.getString(R.string.now_start_updata));
              }
              installNormal(filePath);
            }
          });
        } else if (mActivity != null) {
          mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              installNormal(filePath);
            }
          });
        }
      }
    });
  }

  private void installNormal(String filePath) {
    try {
      // Installing needs an attached activity and a non-empty path; otherwise a failure toast is
      // shown.
      if (getActivity() == null || TextUtils.isEmpty(filePath)) {
        TxToastUtils.showToastShort(TxUiUtils.getString(R.string.upload_fail_to_weixin_upload));
        return;
      }
      AndPermission.with(getActivity()).install().file(new File(filePath)).rationale(new InstallRationale()).onGranted(new Action<File>() {
        @Override
        public void onAction(File data) {
        }
      }).onDenied(new Action<File>() {
        @Override
        public void onAction(File data) {
          // A refused install clears the force flag so the back key closes the dialog again.
          mIsForce = "N";
          TxToastUtils.showToastShort(TxUiUtils.getString(R.string.install_apk_permission_to_set));
        }
      }).start();
    } catch (Exception e) {
      // Any exception while starting the install also clears the force flag and shows the failure
      // toast.
      mIsForce = "N";
      TxToastUtils.showToastShort(TxUiUtils.getString(R.string.upload_fail_to_weixin_upload));
    }
  }

  /**
   * 检测外部储存空间是否可用
   */
  public static boolean externalAvailable() {
    // True only when the external storage state equals MEDIA_MOUNTED; being static, it needs no
    // dialog instance.
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    try {
      // Shows only when there is no dialog yet or it is not showing. Any earlier add of this
      // fragment is removed first. The given tag is ignored in favour of a fixed one, and any
      // exception is printed and swallowed.
      if (getDialog() == null || !getDialog().isShowing()) {
        manager.beginTransaction().remove(TxUploadAppDialog.this).commitAllowingStateLoss();
        super.show(manager, "HnUploadAppDialog");
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
