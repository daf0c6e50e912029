/*
 * Previews a chat bubble decoration in a dialog as a two-row message list. Each row uses the
 * item's bubble image as a stretchable background, with GIF decorations on the surrounding corner
 * views. newInstance packs the bubble GIF JSON, the bubble image URL and the title into the
 * arguments. onCreateDialog parses the JSON into a TxMallBubbleGifBean, builds the list and sizes
 * the window. The row bind callback reads the mUrl and mBubbleBean fields, so both are set before
 * initAdapter runs.
 */
package com.mall.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eldevan.library.R;
import com.google.gson.Gson;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.glide.GlideNinePatchUtil;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.calnotix.chatui.util.ChatUiUtils;
import com.seldarel.bean.TxMallBubbleGifBean;

/**
 * 商城装扮：气泡预览
 */
public class TxMallBubblePreviewDialog extends AppCompatDialogFragment {
    private AppCompatActivity mActivity;
    //气泡数据
    private TxMallBubbleGifBean mBubbleBean;
    private TextView mTvMallName;
    /**
     * The bubble image URL; Glide loads it separately for each row's message background.
     */
    private String mUrl;
    private RecyclerView mRecycler;

    public static TxMallBubblePreviewDialog newInstance(String bubbleGif, String mallTitle, String url) {
        TxMallBubblePreviewDialog dialog = new TxMallBubblePreviewDialog();
        Bundle args = new Bundle();
        // The key is spelled "bubbleGift" both here and in onCreateDialog, so the two must change
        // together.
        args.putString("bubbleGift", bubbleGif);
        args.putString("url", url);
        args.putString("title", mallTitle);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        mActivity = (BaseActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String bubbleGift = getArguments().getString("bubbleGift");
        String title = getArguments().getString("title");
        mUrl = getArguments().getString("url");


        Gson gson = new Gson();
        // A null or empty string leaves mBubbleBean null, and that null value is passed on to
        // ChatUiUtils.setBubbleGif for each row.
        if (!TextUtils.isEmpty(bubbleGift)) {
            //气泡数据
            mBubbleBean = gson.fromJson(bubbleGift, TxMallBubbleGifBean.class);
        }
        View view = View.inflate(mActivity, R.layout.tx_dialog_mall_bubble_preview, null);
        //滚动视图
        mRecycler = view.findViewById(R.id.mRecycler);
        //商品名字
        mTvMallName = view.findViewById(R.id.mTvMallName);
        //取消按钮
        view.findViewById(R.id.mIvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        //商品名字
        mTvMallName.setText(title);
        // This has to run after mRecycler is looked up and after mUrl and mBubbleBean are set,
        // because the adapter reads them when rows bind.
        initAdapter();

        Dialog dialog = new Dialog(mActivity, R.style.PXRightDialog);
        dialog.setContentView(view);
        // Tapping outside the window dismisses the dialog.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        int widthAll = mActivity.getWindowManager().getDefaultDisplay().getWidth();  //获取屏幕宽度
        // 74% of the screen width, truncated: 720 px gives 532 px, since 720 × 0.74 = 532.8.
        params.width = (int) (widthAll * 0.74);  //设置当前窗口的宽为屏幕的0.74
        window.setAttributes(params);


        return dialog;
    }

    /**
     * 加载消息列表
     */
    private void initAdapter() {
        // A vertical, non-reversed layout for the preview rows.
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                //赋值
                FrescoConfig.getHeadController((FrescoImageView) holder.getView(R.id.mIvImg), TxUserControl.getInstance().getUserAvatar());

                // Row 0 shows the hello string and row 1 the nice_to_meet_you string, which gives
                // a two-message exchange.
                if (position == 0) {
                    holder.setTextViewText(R.id.tv_msg_content,getString(R.string.hello));
                } else {
                    holder.setTextViewText(R.id.tv_msg_content,getString(R.string.nice_to_meet_you));
                }
                //气泡获得图片
                Glide.with(getActivity()).asBitmap().load(mUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // A bitmap that already carries a nine-patch chunk is stretched using that
                        // chunk. Otherwise GlideNinePatchUtil.createNinePic builds a chunk from
                        // the bitmap's width and height. The empty Rect gives zero padding either
                        // way.
                        if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                            //本身是点九图，直接应用
                            NinePatchDrawable drawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                            holder.getView(R.id.tv_msg_content).setBackground(drawable);
                        } else {
                            NinePatchDrawable drawable = new NinePatchDrawable(resource,
                                    GlideNinePatchUtil.createNinePic(resource.getWidth(), resource.getHeight()), new Rect(), null);
                            holder.getView(R.id.tv_msg_content).setBackground(drawable);
                        }
                    }
                });
                //顶部气泡
                ChatUiUtils.setBubbleGif(mBubbleBean,
                        (FrescoImageView) holder.getView(R.id.mIvLeftTop),
                        (FrescoImageView) holder.getView(R.id.mIvLeftBottom),(FrescoImageView) holder.getView(R.id.mIvRightTop),
                        (FrescoImageView) holder.getView(R.id.mIvRightBottom),(FrescoImageView) holder.getView(R.id.mIvBigLeftBottom),
                        (FrescoImageView) holder.getView(R.id.mIvBigRightBottom));
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_mall_bubble_perview;
            }

            @Override
            public int getItemCount() {
                //预览两条就够了
                return 2;
            }
        });
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Removes this instance from the manager and then shows it. The caller's tag is
            // ignored in favour of "mallBubblePreview", and any failure is only printed.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "mallBubblePreview");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
