/*
 * Shows the user's voice greetings in a list, plays one on tap with an animated icon, and opens a
 * dialog to edit an existing greeting or add a new one. The list is reloaded whenever the dialog
 * reports a change. `initView` creates `TxGreetingBiz` with this fragment as its listener, so
 * `fetchData` results come back through `requestSuccess` or `requestFail`, which fill the adapter
 * and show or hide the list and the add row. The only playback state shared between calls is
 * `mIvGreetingAnim`, the icon currently animating. `releaseSound` stops `MediaManager` and resets
 * that icon, and it runs before each new playback and before either dialog opens.
 */
package cn.nortetia.main.fragment.user;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.adapter.user.TxGreetingContentAdapter;
import cn.nortetia.main.biz.TxGreetingBiz;
import cn.nortetia.main.dialog.setting.TxGreetingVoiceDialog;
import cn.nortetia.main.model.TxGreetingContentModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.coorchice.library.SuperTextView;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxToastUtils;
import com.calnotix.chatui.util.MediaManager;
import com.xg.shuimi.R;

import java.util.ArrayList;

/**
 * 个性化招呼-语音
 */
public class TxGreetingVoiceFragment extends BaseLayFragment implements BaseRequestStateListener {

    @BindView(R.id.mTvGreetingContent)
    TextView mTvGreetingContent;
    @BindView(R.id.mTvGreetingAdd)
    SuperTextView mTvGreetingAdd;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRlGreetingAdd)
    RelativeLayout mRlGreetingAdd;
    /**
     * Starts with an empty list; `requestSuccess` replaces its contents with the fetched
     * greetings.
     */
    private TxGreetingContentAdapter mAdapter;

    private TxGreetingBiz mGreetingBiz;

    /**
     * Play icon of the greeting now playing; set when playback starts and nulled only when the
     * audio completes.
     */
    private ImageView mIvGreetingAnim;

    /**
     * Attaches an empty `Bundle`; the fragment reads no arguments.
     */
    public static TxGreetingVoiceFragment newInstance() {
        Bundle args = new Bundle();
        TxGreetingVoiceFragment fragment = new TxGreetingVoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_greeting_content;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTvGreetingContent.setText(R.string.create_voice_greeting);
        // `fetchData` dereferences `mGreetingBiz`, so it relies on this having run first;
        // registering this fragment routes results to `requestSuccess` and `requestFail`.
        mGreetingBiz = new TxGreetingBiz(mActivity);
        mGreetingBiz.setListener(this);
        initListener();
    }

    private void initListener() {
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mAdapter = new TxGreetingContentAdapter(new ArrayList<>());
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationEnable(true);
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Ignores a tap whose position is beyond the adapter's current item count, such as
                // one arriving after the list was replaced with fewer items.
                if (i >= mAdapter.getItemCount()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.mIvGreetingEdit:
                        // A status of "N" blocks editing and only shows a toast; any other status
                        // opens the edit dialog.
                        if (mAdapter.getItem(i).getUser_custom_say_status().equals("N")) {
                            TxToastUtils.showCenterToast(R.string.greeting_state_un_edit);
                        } else {
                            // Stops current audio and resets its icon so nothing keeps playing
                            // behind the dialog.
                            releaseSound();
                            TxGreetingVoiceDialog.newInstance(
                                            mAdapter.getItem(i).getUser_custom_say_voice_url(),
                                            mAdapter.getItem(i).getUser_custom_say_id(),
                                            "N".equals(mAdapter.getItem(i).getUser_custom_say_status()))
                                    .setGreetingListener(new TxGreetingVoiceDialog.GreetingVoiceChangeListener() {
                                        @Override
                                        public void updateGreetingVoice() {
                                            // After the dialog saves a change, the whole list is
                                            // fetched again rather than patched locally.
                                            fetchData();
                                        }
                                    }).show(getChildFragmentManager(), "greetingVoice");
                        }
                        break;
                    case R.id.mIvVoicePlay:
                        // Must run before `mIvGreetingAnim` is reassigned, so the previous row's
                        // icon is reset; done in the other order, the old icon would keep
                        // animating.
                        releaseSound();
                        mIvGreetingAnim = (ImageView) view;
                        //播放动画
                        mIvGreetingAnim.setImageResource(R.drawable.tx_anim_greeting_sound);
                        AnimationDrawable animation = (AnimationDrawable) mIvGreetingAnim.getDrawable();
                        animation.start();
                        //播放音频
                        MediaManager.playSound(mAdapter.getData().get(i).getUser_custom_say_voice_url(),
                                new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // Restores the static icon and drops the reference, so a
                                        // later `releaseSound` leaves this row alone.
                                        mIvGreetingAnim.setImageResource(R.drawable.tx_icon_greeting_sound_3);
                                        mIvGreetingAnim = null;
                                    }
                                });
                        break;
                }
            }
        });
    }


    @Override
    public void fetchData() {
        // "voice" selects which kind of greeting content the biz loads.
        mGreetingBiz.getGreetingContent("voice");
    }

    @OnClick(R.id.mTvGreetingAdd)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.mTvGreetingAdd:
                releaseSound();
                // Empty URL and id with false open the dialog for creating a new voice greeting.
                TxGreetingVoiceDialog.newInstance("", "", false)
                        .setGreetingListener(new TxGreetingVoiceDialog.GreetingVoiceChangeListener() {
                            @Override
                            public void updateGreetingVoice() {
                                fetchData();
                            }
                        }).show(getChildFragmentManager(), "greetingVoice");
                break;
        }
    }

    @Override
    public void requestSuccess(String api, String tag, Object obj) {
        // Skips the update once the bound views are cleared (`mRecycler` is null), or when both
        // activity and biz are gone.
        if ((mActivity == null && mGreetingBiz == null) || mRecycler == null) {
            return;
        }
        TxGreetingContentModel greetingContentModel = (TxGreetingContentModel) obj;

        if (greetingContentModel.getD() != null) {
            if (greetingContentModel.getD().getList().size() > 0) {
                if (mRecycler != null) mRecycler.setVisibility(View.VISIBLE);
                if (mAdapter != null) mAdapter.setList(greetingContentModel.getD().getList());
                // Exactly 10 greetings hides the add row; for example 9 shows it, 10 hides it. An
                // empty list only hides the recycler and leaves the add row as it was.
                if (greetingContentModel.getD().getList().size() == 10) {
                    if (mRlGreetingAdd != null) mRlGreetingAdd.setVisibility(View.GONE);
                } else {
                    if (mRlGreetingAdd != null) mRlGreetingAdd.setVisibility(View.VISIBLE);
                }
            } else {
                if (mRecycler != null) mRecycler.setVisibility(View.GONE);
            }
        } else {
            if (mRecycler != null) mRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestFail(String api, int errCode, String msg) {
        // A failed load hides the list but leaves the add row's visibility unchanged.
        if ((mActivity == null && mGreetingBiz == null) || mRecycler == null) {
            return;
        }
        if (mRecycler != null) {
            mRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases audio when the fragment leaves the foreground; the animated icon is
        // not reset here.
        MediaManager.pause();
        MediaManager.release();
    }

    public void releaseSound() {
        MediaManager.pause();
        MediaManager.release();

        // Resets only when an icon is recorded and holds a drawable; the reference itself stays
        // set.
        if (mIvGreetingAnim != null) {
            if (mIvGreetingAnim.getDrawable() != null) {
                mIvGreetingAnim.setImageResource(R.drawable.tx_icon_greeting_sound_3);
            }
        }
    }

    /**
     * No loading state is shown while the request runs.
     */
    @Override
    public void requesting() {
    }
}
