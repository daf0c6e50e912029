/*
 * Second page of a multi-step profile editor hosted by TxUserMessageActivity: album photos and a
 * voice introduction. initData reads a profile bean and a completion percentage from the
 * arguments. It draws the progress circle and an anchor placed at that percentage, labels the
 * photo and voice reward tasks, builds the album list with a leading "add" placeholder, and shows
 * the voice state. Taps move to the previous or next page, open the recorder, play the recorded
 * voice, or open the album editor. Opening the album editor sets mUpdateAlbum, so onResume
 * refetches the profile through TxEditBiz and requestSuccess rebuilds the album from the response.
 */
package cn.nortetia.main.fragment.message;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.edit.TxRecordSoundActivity;
import cn.nortetia.main.activity.edit.TxUserMessageActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeAlbumActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeLookAlbumActivity;
import cn.nortetia.main.adapter.userhome.TxUserHomeAlbumAdapter;
import cn.nortetia.main.biz.TxEditBiz;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.coorchice.library.SuperTextView;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.progressbar.progress.MagicProgressBar;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.calnotix.chatui.util.MediaManager;
import com.seldarel.model.TxUserHomeModel;
import com.seldarel.model.user.TxEditUserMessageNewModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the request-state callbacks so that mEditBiz can report the profile refetch back to
 * this fragment.
 */
public class TxUserMessageSecondFragment extends BaseFragment implements BaseRequestStateListener {
    @BindView(R.id.mTvPreButton)
    TextView mTvPreButton;
    @BindView(R.id.mTvHint)
    TextView mTvHint;
    @BindView(R.id.mProgressCircle)
    MagicProgressBar mProgressCircle;
    @BindView(R.id.mTvPercent)
    TextView mTvPercent;
    @BindView(R.id.mRlProgress)
    RelativeLayout mRlProgress;
    @BindView(R.id.mTvTaskPhoto)
    SuperTextView mTvTaskPhoto;
    @BindView(R.id.mTvTaskVoice)
    SuperTextView mTvTaskVoice;
    @BindView(R.id.mRecyclerAlbum)
    RecyclerView mRecyclerAlbum;
    @BindView(R.id.mTvNoVoice)
    TextView mTvNoVoice;
    @BindView(R.id.mTvVoiceTime)
    TextView mTvVoiceTime;
    @BindView(R.id.mIvVoiceAnim)
    ImageView mIvVoiceAnim;
    @BindView(R.id.mTvVoiceState)
    TextView mTvVoiceState;
    @BindView(R.id.mRlHaveVoice)
    RelativeLayout mRlHaveVoice;
    @BindView(R.id.mRlVoice)
    RelativeLayout mRlVoice;
    @BindView(R.id.mTvNextButton)
    TextView mTvNextButton;
    @BindView(R.id.mRlNextButton)
    RelativeLayout mRlNextButton;
    @BindView(R.id.mViewAnchor)
    RelativeLayout mViewAnchor;

    private TxUserHomeAlbumAdapter mAlbumAdapter;
    private TxEditUserMessageNewModel.DBean mBean;
    /**
     * Holds the most recent instance created by newInstance; each call overwrites it.
     */
    private static TxUserMessageSecondFragment fragment;
    /**
     * Completion percentage as a whole number, converted to a 0–1 fraction for the progress
     * circle.
     */
    private int mPercent = 0;
    /**
     * Touch-down coordinates, compared on touch-up to tell a tap on the album strip from a drag.
     */
    private float scrollX = 0, scrollY = 0;
    /**
     * Set when the album editor is opened and consumed in onResume to trigger one profile refetch.
     */
    private boolean mUpdateAlbum = false;
    private TxEditBiz mEditBiz;
    /**
     * Index 0 is always the "add" placeholder and the user's photos follow it, so adapter position
     * n shows photo n-1.
     */
    private List<TxUserHomeModel.DBean.UserPhotoWallBean> mAlbumData = new ArrayList<>();

    /**
     * The bean travels as a Parcelable and the percentage as an int in the arguments. initData
     * reads them back under the same keys.
     */
    public static TxUserMessageSecondFragment newInstance(TxEditUserMessageNewModel.DBean bean, int percent){
        Bundle bundle = new Bundle();
        fragment = new TxUserMessageSecondFragment();
        bundle.putParcelable("bean", bean);
        bundle.putInt("percent", percent);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host activity to be a BaseActivity. Registering as listener routes
        // this biz object's request results to requestSuccess and requestFail below.
        mEditBiz = new TxEditBiz((BaseActivity)getActivity());
        mEditBiz.setListener(this);

        // The hint names the other group: male users see the "girls" string and every other value
        // gets "boys".
        if("male".equals(TxUserControl.getInstance().getUserGender())){
            mTvHint.setText(String.format(TxUiUtils.getString(R.string.edit_msg_get_love), getString(R.string.girls)));
        }else{
            mTvHint.setText(String.format(TxUiUtils.getString(R.string.edit_msg_get_love), getString(R.string.boys)));
        }
    }

    @Override
    protected void initData() {
        mBean = getArguments().getParcelable("bean");
        mPercent = getArguments().getInt("percent");
        // For example, a percent of 60 gives a fraction of 0.6 and the label "60%".
        mProgressCircle.setPercent(mPercent/100.0f);
        mTvPercent.setText(mPercent+"%");
        // The anchor margin depends on mRlProgress's measured width, which is only known after
        // layout. The listener removes itself after the first pass so later layouts do not
        // reposition it again.
        mRlProgress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewAnchor.getLayoutParams();
                // The left margin places the anchor at the progress point: with a width of 600 px
                // and a fraction of 0.6 it becomes 360 px.
                layoutParams.setMargins((int) (mRlProgress.getWidth()* mProgressCircle.getPercent()), 0, 0, 0);
                mViewAnchor.setLayoutParams(layoutParams);
                mRlProgress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Status "Y" marks the task as done and picks the "has" wording; any other status uses
        // "upon completion". The reward arrives as a string and is parsed with Float.valueOf,
        // which throws on non-numeric text.
        if("Y".equals(mBean.getTask().getPhoto_wall().getStatus())){
            mTvTaskPhoto.setText(String.format(TxUiUtils.getString(R.string.task_avatar), Float.valueOf(mBean.getTask().getPhoto_wall().getRmb()), getString(R.string.has)));
        }else{
            mTvTaskPhoto.setText(String.format(TxUiUtils.getString(R.string.task_avatar), Float.valueOf(mBean.getTask().getPhoto_wall().getRmb()), getString(R.string.upon_completion)));
        }

        if("Y".equals(mBean.getTask().getVoice().getStatus())){
            mTvTaskVoice.setText(String.format(TxUiUtils.getString(R.string.task_avatar), Float.valueOf(mBean.getTask().getVoice().getRmb()), getString(R.string.has)));
        }else{
            mTvTaskVoice.setText(String.format(TxUiUtils.getString(R.string.task_avatar), Float.valueOf(mBean.getTask().getVoice().getRmb()), getString(R.string.upon_completion)));
        }

        // The list is rebuilt from scratch so the placeholder stays first and appears once, even
        // when the user has no photos.
        mAlbumData.clear();
        mAlbumData.add(new TxUserHomeModel.DBean.UserPhotoWallBean("add"));
        if(mBean.getUser_photo_wall() != null) {
            mAlbumData.addAll(mBean.getUser_photo_wall());
        }
        initAlbumAdapter();
        setVoice();
        // When getMore is "Y" the red-packet icon is removed from the next button; otherwise it is
        // shown on the button's right side.
        if("Y".equals(mBean.getMore())){
            mTvNextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }else{
            mTvNextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tx_icon_red_packet_data, 0);
        }
        // In information-market mode both reward labels are hidden but keep their space in the
        // layout.
        if(TxAppConfigUtil.getInstance().isInformationMarket()){
            mTvTaskPhoto.setVisibility(View.INVISIBLE);
            mTvTaskVoice.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Handles the ids registered in the annotation and dispatches on the tapped view's id.
     */
    @OnClick({R.id.mTvPreButton, R.id.mRlVoice, R.id.mRlHaveVoice, R.id.mRlNextButton})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.mTvPreButton://点击了上一页
                ((TxUserMessageActivity)getActivity()).changeFragment(TxUserMessageActivity.CHANGED_FRAGMENT_BASIC);
                break;
            case R.id.mRlNextButton://点击了下一页
                ((TxUserMessageActivity)getActivity()).changeFragment(TxUserMessageActivity.CHANGED_FRAGMENT_THIRD);
                break;
            // Check flag "C" means a voice introduction is awaiting review, so recording is
            // blocked with a toast.
            case R.id.mRlVoice://点击了录制语音
                if(mBean != null && "C".equals(mBean.getUser_voice_check_flg())){
                    TxToastUtils.showCenterToast(R.string.now_user_voice_sign_in_audit);
                }else{
                    TxRecordSoundActivity.luncher(getActivity());
                }
                break;
            case R.id.mRlHaveVoice://点击了语音信息
                // With no recorded voice, tapping the voice area opens the recorder instead of
                // playing anything.
                if(mBean == null || TextUtils.isEmpty(mBean.getUser_voice_intro())){
                    TxRecordSoundActivity.luncher(getActivity());
                }else{
                    // The animation drawable is set before playback starts. The completion
                    // callback resets the icon to the first frame and null-checks it because the
                    // view may already be unbound when playback ends.
                    mIvVoiceAnim.setImageResource(R.drawable.tx_anim_user_sound);
                    AnimationDrawable animationDrawable = (AnimationDrawable) mIvVoiceAnim.getDrawable();
                    animationDrawable.start();
                    MediaManager.playSound(mBean.getUser_voice_intro(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            if(mIvVoiceAnim != null){
                                mIvVoiceAnim.setImageResource(R.drawable.sound_00000);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * 初始化相册Adapter
     */
    private void initAlbumAdapter(){
        mAlbumAdapter = new TxUserHomeAlbumAdapter(R.layout.tx_adapter_user_message_album, mAlbumData);
        // Horizontal strip with vertical scrolling turned off, so vertical drags are not taken by
        // the list.
        mRecyclerAlbum.setLayoutManager(new TxWrapLinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerAlbum.setAdapter(mAlbumAdapter);
        mRecyclerAlbum.setHasFixedSize(true);
        mAlbumAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the placeholder opens the album editor with the current photos and flags
                // a refetch for onResume.
                if("add".equals(mAlbumData.get(position).getPhoto_wall_images())){//添加
                    mUpdateAlbum = true;
                    TxUserHomeAlbumActivity.luncher(getActivity(), mBean == null ? null : mBean.getUser_photo_wall());
                }else if(mBean != null) {//跳转到查看多图
                    // When the placeholder occupies index 0, the viewer index is shifted back by
                    // one: adapter position 3 opens photo 2.
                    if("add".equals(mAlbumData.get(0).getPhoto_wall_images())) {
                        TxUserHomeLookAlbumActivity.luncher(getActivity(), mBean.getUser_photo_wall(), position - 1, TxUserControl.getInstance().getUserId());
                    }else{
                        TxUserHomeLookAlbumActivity.luncher(getActivity(), mBean.getUser_photo_wall(), position, TxUserControl.getInstance().getUserId());
                    }
                }
            }
        });
        // Detects taps on the strip itself: a touch-up within 5 px of the touch-down point on both
        // axes counts as a tap. Returning false lets the RecyclerView still handle scrolling and
        // item clicks.
        mRecyclerAlbum.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                scrollX = event.getX();
                scrollY = event.getY();
            }
            if(event.getAction() == MotionEvent.ACTION_UP) {
                if(v.getId() != 0) {
                    if (Math.abs(scrollX - event.getX()) <= 5 && Math.abs(scrollY - event.getY()) <= 5) {//点击
                        // The tap opens the album editor only when the user already has at least
                        // one photo.
                        if(mBean.getUser_photo_wall() != null && mBean.getUser_photo_wall().size() != 0) {
                            mUpdateAlbum = true;
                            TxUserHomeAlbumActivity.luncher(getActivity(), mBean == null ? null : mBean.getUser_photo_wall());
                        }
                    }
                }
            }
            return false;
        });
    }

    /**
     * Does nothing until the views are bound and the bean is loaded. Without a voice it shows only
     * the empty prompt; otherwise it shows the duration and review state.
     */
    public void setVoice(){
        if(mRlHaveVoice != null && mBean != null) {
            if (TextUtils.isEmpty(mBean.getUser_voice_intro())) {
                mTvNoVoice.setVisibility(View.VISIBLE);
                mRlHaveVoice.setVisibility(View.GONE);
                mTvVoiceState.setVisibility(View.GONE);
            } else {
                mTvNoVoice.setVisibility(View.GONE);
                mRlHaveVoice.setVisibility(View.VISIBLE);
                mTvVoiceState.setVisibility(View.VISIBLE);
                // The duration gets a trailing double quote as a seconds mark, so 12 is shown as
                // 12".
                mTvVoiceTime.setText(mBean.getUser_voice_intro_duration() + "\"");
                // "C" shows under review and "N" shows not passed. Any other flag clears the state
                // text.
                if ("C".equals(mBean.getUser_voice_check_flg())) {
                    mTvVoiceState.setText(R.string.under_review);
                } else if ("N".equals(mBean.getUser_voice_check_flg())) {
                    mTvVoiceState.setText(R.string.no_pass);
                } else {
                    mTvVoiceState.setText("");
                }
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_message_second;
    }

    @Override
    public void onPause(){
        super.onPause();
        super.onPause();
        // Resets the voice icon and stops and releases the player, so playback does not continue
        // after the page is paused.
        if(mIvVoiceAnim !=null)
            mIvVoiceAnim.setImageResource(R.drawable.sound_00000);
        MediaManager.pause();
        MediaManager.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request, so a failed refetch is not retried until the
        // album editor is opened again.
        if(mUpdateAlbum){//更新了相册，需要重新请求个人信息
            mUpdateAlbum = false;
            mEditBiz.getEditUserMessage();
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String requestKey, String reason, Object data) {
        // Results that arrive after the activity has gone away or is finishing are dropped before
        // any view is touched.
        if(mActivity == null || mActivity.isFinishing() || mEditBiz == null)
            return;
        if(mEditBiz.EditUserMessage.equals(requestKey)){
            TxEditUserMessageNewModel messageNewModel = (TxEditUserMessageNewModel)data;
            // The album is replaced only when the response carries a photo list, with the
            // placeholder put back in front. mBean is updated as well, so later click handlers
            // pass the new list.
            if(messageNewModel.getD().getUser_photo_wall() != null){
                mAlbumData.clear();
                mAlbumData.add(new TxUserHomeModel.DBean.UserPhotoWallBean("add"));
                mAlbumData.addAll(messageNewModel.getD().getUser_photo_wall());
                mBean.setUser_photo_wall(messageNewModel.getD().getUser_photo_wall());
                if(mAlbumAdapter != null)
                    mAlbumAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A failed refetch leaves the current album on screen unchanged.
     */
    @Override
    public void requestFail(String requestKey, int code, String msg) {

    }
}
