/*
 * Shows one page of the invite-poster pager and turns its content area into a shareable or savable
 * bitmap. The "pos" argument picks one of five poster images, and only page 0 shows the invitation
 * code and the QR code built from the "url" argument. The fragment subscribes to EventBus from
 * initView until onDestroy. Share and save events carry a page position, and only the fragment
 * whose mPos matches reacts. It draws mLlContent into a bitmap and either hands it to the parent
 * TxInviteShareImageDialog or writes it to the device gallery.
 */
package cn.nortetia.main.fragment.user;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.nortetia.main.dialog.invite.TxInviteShareImageDialog;

import com.hn.library.base.BaseFragment;
import com.hn.library.config.TxConstants;
import com.hn.library.qrcodecreate.QRCodeUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.view.image.TxImageView;
import com.seldarel.event.TxEventBusBean;
import com.xg.shuimi.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TxInviteShareImageFragment extends BaseFragment {

    @BindView(R.id.mIvImg)
    ImageView mIvImg;
    @BindView(R.id.mTvCodeInvite)
    TextView mTvCodeInvite;
    @BindView(R.id.mTvCode)
    TextView mTvCode;
    @BindView(R.id.mIvQRCode)
    TxImageView mIvQRCode;
    @BindView(R.id.mLlContent)
    LinearLayout mLlContent;

    /**
     * Page index read from the "pos" argument; it picks the poster image and filters incoming
     * share and save events.
     */
    private int mPos = 0;

    public TxInviteShareImageFragment() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_adapter_invite_share_image;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The isRegistered guard keeps a second initView call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // getArguments() must be non-null here; a missing "pos" key falls back to page 0.
        mPos = getArguments().getInt("pos", 0);
        // Positions 1 to 4 map to images 2 to 5; 0 and any other value get image 1. For example,
        // pos 7 shows image 1 but still hides the code views, because mPos is not 0.
        switch (mPos) {
            case 1:
                mIvImg.setImageResource(R.drawable.tx_icon_invite_share_image2);
                break;
            case 2:
                mIvImg.setImageResource(R.drawable.tx_icon_invite_share_image3);
                break;
            case 3:
                mIvImg.setImageResource(R.drawable.tx_icon_invite_share_image4);
                break;
            case 4:
                mIvImg.setImageResource(R.drawable.tx_icon_invite_share_image5);
                break;
            case 0:
            default:
                mIvImg.setImageResource(R.drawable.tx_icon_invite_share_image1);
                break;
        }
        if (0 == mPos) {
            if (null != mIvQRCode) mIvQRCode.setVisibility(View.VISIBLE);
            if (null != mTvCode) mTvCode.setVisibility(View.VISIBLE);
            if (null != mTvCodeInvite) mTvCodeInvite.setVisibility(View.VISIBLE);
        } else {
            if (null != mIvQRCode) mIvQRCode.setVisibility(View.GONE);
            if (null != mTvCode) mTvCode.setVisibility(View.GONE);
            if (null != mTvCodeInvite) mTvCodeInvite.setVisibility(View.GONE);
        }
        // The code text and QR bitmap are filled on every page, even hidden ones, so they are
        // ready whenever setUserVisibleHint makes them visible.
        mTvCodeInvite.setText(getString(R.string.invitation_code));
        mTvCode.setText(getArguments().getString("code"));
        // The QR bitmap encodes the "url" argument at 300 px and has the app logo drawable passed
        // in.
        mIvQRCode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(getArguments().getString("url"), 300, BitmapFactory
                .decodeResource(getResources(), R.drawable.logo), 0.2F));
    }

    @Override
    protected void initData() {

    }

    /**
     * Renders the current page and stores it as an image, using MediaStore on Android 10 and later
     * and a plain file plus a gallery insert on older versions.
     */
    private void saveQRCode() {
        Bitmap bmp = viewToBitmap();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            Uri uri = getContext().getContentResolver().
                    insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                OutputStream outputStream = getContext().getContentResolver().openOutputStream(uri, "rw");
                // The toast reflects compress's boolean result; any exception from inserting or
                // opening the stream shows save_failure1 instead.
                if (bmp.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                    TxToastUtils.showCenterToast(R.string.save_success);
                } else {
                    TxToastUtils.showCenterToast(getString(R.string.save_failure));
                }
            } catch (Exception e) {
                TxToastUtils.showCenterToast(getString(R.string.save_failure1));
            }
        } else {
            // Below Android 10 the bitmap is written under an "images" folder in external storage;
            // mkdir creates only this one level.
            File appDir = new File(Environment.getExternalStorageDirectory(), "images");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // The millisecond timestamp makes each saved file name distinct from earlier saves.
            String fileName = "sign_" + System.currentTimeMillis() + ".png";
            File file = new File(appDir, fileName);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                String path = file.getAbsolutePath();
                // insertImage copies the written file into the media store and returns its URI
                // string. The success toast and scanner broadcast happen only when that string is
                // non-empty, so a null result shows nothing.
                String url = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), path, fileName, "");
                if (url != null && !url.isEmpty()) {
                    TxToastUtils.showCenterToast(R.string.save_success);
                    // 最后通知图库更新
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    getContext().sendBroadcast(intent);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requires mLlContent to be laid out, because the bitmap takes its current width and height
     * and Bitmap.createBitmap throws when either is 0.
     */
    private Bitmap viewToBitmap() {
        //设置图片尺寸和颜色
        Bitmap bitmap = Bitmap.createBitmap(mLlContent.getWidth(), mLlContent.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //将内容画到canvas上
        canvas.translate(-mLlContent.getScrollX(), -mLlContent.getScrollY());
        mLlContent.draw(canvas);
        return bitmap;
    }

    /**
     * Every registered page receives each event. MAIN delivery keeps view drawing on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void share(TxEventBusBean event) {
        if (TxConstants.EventBus.Invite_Share_Image.equals(event.getType())) {
            // Only the page whose index matches the event's position builds the bitmap, so one
            // share action yields one image.
            if (mPos == event.getPos()) {
                Bitmap bmp = viewToBitmap();
                // The bitmap is passed on only when this fragment is hosted inside
                // TxInviteShareImageDialog.
                if (getParentFragment() instanceof TxInviteShareImageDialog) {
                    ((TxInviteShareImageDialog) getParentFragment()).shareThird(bmp);
                }
            }
        } else if (TxConstants.EventBus.Save_Share_Image.equals(event.getType())) {
            if (mPos == event.getPos()) {
                saveQRCode();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (null != mIvQRCode) mIvQRCode.setVisibility(View.VISIBLE);
            if (null != mTvCode) mTvCode.setVisibility(View.VISIBLE);
            if (null != mTvCodeInvite) mTvCodeInvite.setVisibility(View.VISIBLE);
        } else {
            if (null != mIvQRCode) mIvQRCode.setVisibility(View.GONE);
            if (null != mTvCode) mTvCode.setVisibility(View.GONE);
            if (null != mTvCodeInvite) mTvCodeInvite.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so a destroyed fragment no longer receives share
        // or save events.
        EventBus.getDefault().unregister(this);
    }
}
