/*
 * Displays collected content passed in through the intent, in a way chosen by its type. "word"
 * joins all items into one text; "voice" lists clips that play one at a time when tapped; "img"
 * shows a three-column image grid. mPlayVoiceUserId and mIvAnimAnim hold the playback state, which
 * the click handler, setPlayingStop and onPause share. No network call is made, so getInitData is
 * empty.
 */
package cn.nortetia.main.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.calnotix.chatui.util.MediaManager;
import com.xg.shuimi.R;

import java.util.ArrayList;

public class TxDataCollectShowActivity extends BaseActivity {

    /**
     * Overwritten in onCreateNew by the "type" extra.
     */
    private String mType = "word";
    private ArrayList<String> mData = new ArrayList<>();
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mLoading)
    TxLoadingLayout mLoading;
    @BindView(R.id.mTvContent)
    TextView mTvContent;

    /**
     * type picks the display mode, and data holds the items: plain words, "url,duration" strings
     * or image addresses.
     */
    public static void launch(Context context, String type, ArrayList<String> data) {
        context.startActivity(new Intent(context, TxDataCollectShowActivity.class)
                .putExtra("type", type)
                .putStringArrayListExtra("mData", data)
        );
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_data_collect_show;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.user_msg_use);

        mType = getIntent().getStringExtra("type");
        mData = getIntent().getStringArrayListExtra("mData");
        // An empty list shows the empty state and sets nothing else up.
        if (mData.isEmpty()) {
            mLoading.setLoadViewState(TxLoadingLayout.Empty, mLoading);
            return;
        }
        mLoading.setLoadViewState(TxLoadingLayout.Success, mLoading);
        if ("word".equals(mType)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mData.size(); i++) {
                stringBuilder.append(mData.get(i));
                if (i < mData.size() - 1) {
                    stringBuilder.append(""+"\u3001");
                }
            }
            mTvContent.setText(getString(R.string.collecting_content)+stringBuilder);
            mRecycler.setVisibility(View.GONE);
        }
        else {
            // The other types show only the heading text and put the items in the list. A type
            // that is neither "voice" nor "img" gets no adapter.
            mTvContent.setText(getString(R.string.collecting_content));
            mRecycler.setVisibility(View.VISIBLE);
            mRecycler.setHasFixedSize(true);
            if ("voice".equals(mType)) {
                mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false));
                mVoiceAdapter = new CommRecyclerAdapter() {
                    @Override
                    protected int getLayoutID(int viewType) {
                        return R.layout.tx_adapter_data_show_voice;
                    }

                    @Override
                    protected void onBindView(BaseViewHolder holder, int position) {

                        String itemContent = mData.get(position);
                        // Each item has the form url,duration. For example "x.mp3,12" gives url
                        // x.mp3 and the label 12''. An item with fewer than two parts leaves its
                        // row unbound.
                        String[] split = itemContent.split(",");//url+","+duration
                        if (split.length < 2) {
                            return;
                        }
                        String url = split[0];
                        String duration = split[1];
                        if (!TextUtils.isEmpty(duration)) {
                            holder.setTextViewText(R.id.mTvVoiceTime, duration + "''");
                        }

                        // Any current clip is stopped and its animation reset first. A tap on the
                        // row that is already playing only stops it; a tap on any other row starts
                        // that row's clip.
                        holder.getView(R.id.mRlHaveVoice).setOnClickListener(v -> {
                            if (mIvAnimAnim != null) {
                                mIvAnimAnim.setImageResource(R.drawable.sound_00000);
                            }
                            mIvAnimAnim = null;
                            MediaManager.pause();
                            MediaManager.release();
                            if (!TextUtils.isEmpty(mPlayVoiceUserId) && mPlayVoiceUserId.equals(String.valueOf(position))) {
                                mPlayVoiceUserId = null;
                            }
                            else {
                                // With an empty url nothing plays, and the state stays cleared.
                                if (TextUtils.isEmpty(url)) {
                                    return;
                                }
                                mIvAnimAnim = (ImageView)holder.getView(R.id.mIvVoiceAnim);
                                mPlayVoiceUserId = String.valueOf(position);
                                mIvAnimAnim.setImageResource(R.drawable.tx_anim_user_sound);
                                AnimationDrawable animationDrawable = (AnimationDrawable)mIvAnimAnim.getDrawable();
                                animationDrawable.start();
                                // When the clip completes, setPlayingStop resets the icon and the
                                // playback state.
                                MediaManager.playSound(url, mediaPlayer -> {
                                    setPlayingStop();
                                });
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        return mData.size();
                    }
                };
                mRecycler.setAdapter(mVoiceAdapter);
            }
            else if ("img".equals(mType)) {
                mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                mAlbumAdapter = new CommRecyclerAdapter() {
                    @Override
                    protected int getLayoutID(int viewType) {
                        return R.layout.tx_adapter_data_show_album;
                    }

                    @Override
                    protected void onBindView(BaseViewHolder holder, int position) {
                        FrescoConfig.getController((FrescoImageView)holder.getView(R.id.mIvImg), mData.get(position));
                    }

                    @Override
                    public int getItemCount() {
                        return mData.size();
                    }
                };
                mRecycler.setAdapter(mAlbumAdapter);
            }
        }

    }

    /**
     * Position of the playing row as a string, or null when nothing plays.
     */
    private String mPlayVoiceUserId;
    /**
     * Icon currently animating, so it can be reset to the still frame when playback stops.
     */
    private ImageView mIvAnimAnim;
    private CommRecyclerAdapter mVoiceAdapter;
    private CommRecyclerAdapter mAlbumAdapter;

    @Override
    public void getInitData() {

    }

    /**
     * Stops and releases the player and clears both playback fields. It is used on completion and
     * on pause.
     */
    public void setPlayingStop() {
        MediaManager.pause();
        MediaManager.release();
        mPlayVoiceUserId = null;
        if (mIvAnimAnim != null) {
            mIvAnimAnim.setImageResource(R.drawable.sound_00000);
        }
        mIvAnimAnim = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops playback, so audio does not go on in the background.
        setPlayingStop();
    }
}
