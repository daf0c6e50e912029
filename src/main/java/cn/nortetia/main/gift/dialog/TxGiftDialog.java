/*
 * Bottom-anchored gift panel that lets the user pick a gift from a coin-gift page or a backpack
 * page, set a quantity, and, for public-screen or family sends, choose one or more recipients,
 * then sends the gift through TxGiftBiz. Gift selections arrive as TxGiftEvent on the EventBus
 * main thread and are stored in mSelectGift, which sendGift and toSendGift read. Request results
 * return through the BaseRequestStateListener callbacks, which update the coin balance, re-enable
 * the send button and may dismiss the panel. A gift that allows double-hit, sent to one recipient,
 * switches the panel to a combo button backed by a 2000 ms TimeCount; each extra tap resends and
 * restarts the countdown, and when the countdown ends the panel closes. A static sDialog holds the
 * most recently created instance, which show() and dialogDismiss() act on.
 */
package cn.nortetia.main.gift.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.nortetia.main.activity.TxWebActivity;
import cn.nortetia.main.gift.TxGiftBiz;
import cn.nortetia.main.gift.TxOnSendGiftListener;
import cn.nortetia.main.gift.adapter.TxGiftUserAdapter;
import cn.nortetia.main.gift.bean.TxGiftSelectUserBean;
import cn.nortetia.main.gift.bean.TxSendBlindBoxModel;
import cn.nortetia.main.gift.bean.TxSendGiftModel;
import cn.nortetia.main.gift.fragment.TxGiftBackpackFragment;
import cn.nortetia.main.gift.fragment.TxGiftBaseFragment;
import cn.nortetia.main.gift.fragment.TxGiftCoinFragment;
import cn.nortetia.main.turnTable.dialog.TxTurnTableDialog;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseLoadingDialog;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.control.TxGiftDownControl;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.network.TxNetworkUtils;
import com.hn.library.progressbar.progress.MagicProgressCircle;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.MyCountDownTimer;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.view.group.TxRelativeLayout;
import com.fenronor.TxTurnBiz;
import com.fenronor.entity.TxTurnDateModel;
import com.lanbefen.dialog.TxRechargeDialog;
import com.lanbefen.dialog.TxRechargeHintDialog;
import com.seldarel.bean.TxTabCateBean;
import com.seldarel.event.TxGiftEvent;
import com.seldarel.model.TxGiftListModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment registers itself as TxGiftBiz's listener, so its own requesting, requestSuccess and
 * requestFail receive the send results; the tags it handles are "GiftSend", "GiftSendBox" and
 * "GiftSendBackpack".
 */
public class TxGiftDialog extends AppCompatDialogFragment implements BaseRequestStateListener {

    @BindView(R.id.mLlDoubleHit)
    RelativeLayout mLlDoubleHit;
    @BindView(R.id.mTvDoubleHit)
    TextView mTvDoubleHit;
    @BindView(R.id.mViewEmptyDismiss)
    View mViewEmptyDismiss;
    @BindView(R.id.mTvToRecharge)
    TextView mTvToRecharge;
    @BindView(R.id.mLlPer)
    LinearLayout mLlPer;
    @BindView(R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTvSend)
    TextView mTvSend;
    @BindView(R.id.mIvBlindBox)
    FrescoImageView mIvBlindBox;
    @BindView(R.id.mRlBoxHint)
    RelativeLayout mRlBoxHint;
    @BindView(R.id.mTvSendContent)
    TextView mTvSendContent;
    @BindView(R.id.mLlSendUser)
    LinearLayout mLlSendUser;                //礼物接收者
    @BindView(R.id.mTvSendUser)
    TextView mTvSendUser;
    @BindView(R.id.mTvSendNum)
    EditText mTvSendNum;          //发送数量
    @BindView(R.id.mProgressCircle)
    MagicProgressCircle mProgressCircle;
    @BindView(R.id.mTvCoinNum)
    TextView mTvCoinNum;
    @BindView(R.id.mRlGiftExplain)
    TxRelativeLayout mRlGiftExplain;

    /**
     * Length of the double-hit window in milliseconds. TimeCount.onTick also divides by it, so
     * with 10 ms ticks the progress circle advances by 10/2000 = 0.005 per tick.
     */
    private final int TIMER_LONG = 2000;
    private final int TIMER_INTERVAL = 10;
    private SpannableString mGiftIntimacySpan;
    @BindView(R.id.mTvGiftExplain)
    TextView mTvGiftExplain;

    private Unbinder mUnbinder;
    /**
     * Set by newInstance and cleared by onDismiss and dialogDismiss. show() and dialogDismiss()
     * test this reference rather than this, so they only track the latest created instance.
     */
    private static TxGiftDialog sDialog;
    private String mRoomOrPostId;
    private String mUserId;
    private String mUserAvatar;
    private String mSendType;
    private TxGiftListModel.DBean.BlindBox mBlindBox;

    private BaseActivity mActivity;
    private TxGiftBiz mGiftBiz;
    private TxGiftEvent mSelectGift;
    /**
     * Quantity per recipient, kept in step with the EditText by its TextWatcher. Empty or
     * non-numeric text gives 0, which sendGift and the combo tap turn back into 1 just before
     * sending.
     */
    private long mSendNum = 1;
    private int mSendUserNum = 1;  //多人送背包礼物，选中了几个人
    private TxOnSendGiftListener mSendListener;
    private TxGiftSendNumPopWindow mNumPopWindow;
    private ScaleAnimation mDoubleAnim;
    /**
     * Reset to 1 by clearCacheData and by each new gift selection, and decremented in the failure
     * paths of requestFail and the backpack branch of requestSuccess.
     */
    private int mDoubleHitNum = 1;  //双击模式赠送礼物，加上第一次送出的数量
    /**
     * The running double-hit countdown, or null. Each path here that starts a new one cancels the
     * old one first, so only the newest onFinish can dismiss the panel.
     */
    private TimeCount mTimeCount;

    private List<TxTabCateBean> mTitles = new ArrayList<>();
    private List<TxGiftBaseFragment> mFragments = new ArrayList<>();
    private TxGiftUserAdapter mUserAdapter;
    private ArrayList<TxGiftSelectUserBean> mUserData = new ArrayList<>();
    /**
     * Copy of the userId the panel was opened with. showSelectUserDialog opens the picker only
     * when it equals "-1", which is also the case where mUserData starts empty.
     */
    private String mSendMoreUserNoSelect;
    /**
     * sendType values compared throughout. SendPublicUser and SendFamilyUser enable the recipient
     * row and its checks. SendUser and SendFamilyUser make showBlindBoxByType return true.
     */
    public final static String SendMoreUserNoSelect = "-1";
    public final static String SendUser = "SendUser";
    public final static String SendPublicUser = "SendPublicUser"; //公屏送礼
    public final static String SendCallUser = "SendCallUser";
    public final static String SendFamilyUser = "SendFamilyUser";

    @BindView(R.id.mRecyclerUser)
    RecyclerView mRecyclerUser;

    public TxGiftDialog() {
        // Required empty public constructor
    }

    /**
     * The arguments go into a Bundle so they survive fragment recreation. The static sDialog is
     * overwritten, so an earlier instance is no longer the one dialogDismiss closes.
     */
    public static TxGiftDialog newInstance(String roomOrPostId, String userId, String userAvatar, String sendType) {
        sDialog = new TxGiftDialog();
        Bundle args = new Bundle();
        args.putString("roomOrPostId", roomOrPostId);
        args.putString("userId", userId);
        args.putString("userAvatar", userAvatar);
        args.putString("sendType", sendType);
        sDialog.setArguments(args);
        return sDialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard keeps a repeated onCreate on the same object from registering
        // twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomDialogTranslucent);
        // The host must be a BaseActivity, because the cast throws otherwise; mActivity is later
        // used for the biz object, network checks, fonts and toasts.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Unbinding releases the ButterKnife-bound views, which is why later callbacks check views
        // for null before touching them.
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads the arguments, resets the send state, fills the coin label and quantity, then
        // configures either the recipient row or the intimacy line depending on sendType.
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.tx_dialog_gift, container);
        mUnbinder = ButterKnife.bind(this, view);
        mGiftBiz = new TxGiftBiz(mActivity);
        mGiftBiz.setListener(this);
        mRoomOrPostId = getArguments().getString("roomOrPostId");
        mUserId = getArguments().getString("userId");
        mUserAvatar = getArguments().getString("userAvatar");
        mSendType = getArguments().getString("sendType");
        // Clears the selected gift and resets all counters to 1 before the views are filled, so
        // the quantity box below shows "1".
        clearCacheData();
        mTvSend.setSelected(true);
        setUserCoin(TxUserControl.getInstance().getUserCoin());
        if (mTvSendNum != null) {
            mTvSendNum.setText(String.valueOf(mSendNum));
        }
        // Public-screen and family sends show a horizontal avatar list of recipients. It starts
        // with the passed user unless that id is "-1", in which case the hint prompts the user to
        // choose.
        if (SendPublicUser.equals(mSendType) || SendFamilyUser.equals(mSendType)) {
            mTvSendContent.setVisibility(View.VISIBLE);
            mTvSendContent.setText(R.string.send_to);
            mLlSendUser.setVisibility(View.VISIBLE);
            mUserData.clear();
            if (!SendMoreUserNoSelect.equals(mUserId)) {
                mUserData.add(new TxGiftSelectUserBean(mUserId, mUserAvatar));
            }
            mSendMoreUserNoSelect = mUserId;
            mUserAdapter = new TxGiftUserAdapter(mUserData, getActivity());
            mRecyclerUser.setHasFixedSize(true);
            mRecyclerUser.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
            mRecyclerUser.setAdapter(mUserAdapter);
            // Tapping any avatar opens the same picker as tapping the recipient row.
            mUserAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    showSelectUserDialog();
                }
            });
            setSendUserHint();
        } else {
            mTvSendContent.setVisibility(View.GONE);
            mLlSendUser.setVisibility(View.GONE);
            if (mSelectGift != null) {
                setSendIntimacyContent(mSelectGift.getIntimacy());
            }
        }

        // The combo counter uses a font loaded from the app assets.
        Typeface mTypeFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/impact.ttf");
        mTvDoubleHit.setTypeface(mTypeFace);
        return view;
    }

    /**
     * An empty list shows the choose-user prompt. More than nine recipients shows "等N人" with the
     * count, so 12 users gives "等12人". One to nine recipients clears the text.
     */
    private void setSendUserHint() {
        if (mTvSendUser == null) {
            return;
        }
        if (mUserData.size() == 0) {
            mTvSendUser.setText(R.string.choose_send_gift_user);
        } else if (mUserData.size() > 9) {
            mTvSendUser.setText(String.format("等%1s人", mUserData.size()));
        } else {
            mTvSendUser.setText("");
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every edit re-parses the whole text. Empty text, non-digits or a value beyond the long
        // range give 0 rather than throwing.
        mTvSendNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    mSendNum = 0;
                } else {
                    try {
                        mSendNum = Long.parseLong(s.toString());
                    } catch (NumberFormatException e) {
                        mSendNum = 0;
                    }
                }
            }
        });

        // Both lists must stay in the same order: position 0 is the coin-gift page and position 1
        // is the backpack page. Other code reaches the pages through mFragments.get(0) and get(1).
        mTitles.clear();
        mTitles.add(new TxTabCateBean("0", TxUiUtils.getString(R.string.gift)));
        mTitles.add(new TxTabCateBean("1", TxUiUtils.getString(R.string.backpack)));
        mFragments.clear();
        mFragments.add(TxGiftCoinFragment.getInstance());
        mFragments.add(TxGiftBackpackFragment.getInstance());
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (mTitles == null && mTitles.size() <= 0)
                    return super.getPageTitle(position);
                return mTitles.get(position).getName();
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // The offscreen limit equals the page count, so both pages stay alive. This lets them
        // receive highlight and stock updates while they are not visible.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mSlidTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        mSlidTab.setCurrentTab(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by onStart, so it can be sized to full width and wrap height and
        // pinned to the bottom of the screen.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
    }

    private void initAnimation(Context context) {
        // Loaded lazily on first use. The cast requires the animation resource's root to be a
        // scale animation.
        mDoubleAnim = (ScaleAnimation) AnimationUtils.loadAnimation(context, R.anim.tx_gift_anim_double);
    }

    /**
     * The checks run in this order: network, a selected gift, a non-empty recipient list for
     * public or family sends, not sending to oneself, then enough stock or coins. The gift then
     * goes either through combo mode or as a single final send. Any exception thrown inside ends
     * the method with no message.
     */
    private void sendGift() {
        try {
            if (getActivity() == null) {
                return;
            }
            // A quantity of 0, left by an empty or unparsable text box, is sent as 1.
            if (mSendNum == 0) {
                mSendNum = 1;
            }
            // A network state of -1 is handled as no connection, as the toast shown suggests.
            if (-1 == TxNetworkUtils.getNetWorkState(mActivity)) {
                TxToastUtils.showCenterToast(R.string.please_connect_network);
                return;
            }
            if (mSelectGift == null || TextUtils.isEmpty(mSelectGift.getGiftId())) {
                TxToastUtils.showCenterToast(R.string.please_select_gift);
                return;
            }
            if ((SendPublicUser.equals(mSendType) || SendFamilyUser.equals(mSendType)) && mUserData.size() == 0) {
                TxToastUtils.showCenterToast(R.string.please_select_send_user);
                return;
            }
            if (TxUserControl.getInstance().isMe(mUserId)) {
                TxToastUtils.showCenterToast(R.string.do_not_buy_gift_to_me);
                return;
            }
            if (mSelectGift.isBackpackGift()) {
                // Backpack stock must cover quantity times recipients. A stock of 5 with quantity
                // 2 and 3 recipients needs 6, so the send stops.
                if (mSelectGift.getGiftBackpackNumber() < (mSendNum * mSendUserNum)) {
                    TxToastUtils.showCenterToast(R.string.backpack_gift_not_enough);
                    return;
                }
            } else {
                // The total cost is passed as a string built from a double. A price of "10" with
                // quantity 3 and 2 recipients gives "60.0". An unparsable price throws into the
                // outer catch.
                if (!TxUserControl.getInstance().userCoinEnough(((Double.parseDouble(mSelectGift.getGiftCoin())) * mSendNum * mSendUserNum) + "")) {
                    toRecharge();
                    return;
                }
            }


            // Combo mode needs exactly one recipient and a gift that allows it. The first send is
            // marked not last, the send button is hidden, and the combo view shows the current
            // counter. If nobody taps within TIMER_LONG, TimeCount.onFinish closes the panel.
            if (mSendUserNum == 1 && mSelectGift.isCanDouble()) { //只能对某一个人使用双击
                if (mTimeCount != null) {
                    mTimeCount.cancel();
                }
                toSendGift(false);
                mTvSend.setVisibility(View.INVISIBLE);
                mLlDoubleHit.setVisibility(View.VISIBLE);
                if (mDoubleAnim == null) {
                    initAnimation(getActivity());
                }
                mLlDoubleHit.setBackgroundResource(R.drawable.icon_gift_double_click_first);
                mLlDoubleHit.startAnimation(mDoubleAnim);
                mTvDoubleHit.setText(String.valueOf(mDoubleHitNum));
                mTimeCount = new TimeCount(TIMER_LONG, TIMER_INTERVAL);
                mTimeCount.start();
            } else {
                // Multi-recipient or non-combo gifts go out once with isLast set to true.
                toSendGift(true);
            }
        } catch (Exception e) {

        }
    }

    private void toSendGift(boolean isLast) {
        // Stock is checked again here because onGiftEventHandle calls this directly without
        // sendGift's checks.
        if (mSelectGift == null) {
            return;
        }
        if (TxUserControl.getInstance().isMe(mUserId)) {
            TxToastUtils.showCenterToast(R.string.do_not_buy_gift_to_me);
            return;
        }
        // Backpack stock is deducted locally before the request, on both the backpack page and
        // mSelectGift. A stock of 5 with quantity 2 and 2 recipients leaves 1. A failed send
        // reported in requestSuccess adds the amount back.
        if (mSelectGift.isBackpackGift()) {
            if (mSelectGift.getGiftBackpackNumber() < (mSendNum * mSendUserNum)) {
                TxToastUtils.showCenterToast(R.string.backpack_gift_not_enough);
                return;
            }
            if (mFragments.size() > 1) {
                mFragments.get(1).updateSelectedSend(mSelectGift.getGiftBackpackId(), -(mSendNum * mSendUserNum));
            }
            mSelectGift.setGiftBackpackNumber(mSelectGift.getGiftBackpackNumber() - (mSendNum * mSendUserNum));
            mGiftBiz.sendBackpackGift(mRoomOrPostId, mSelectGift.getGiftBackpackId(), mUserId, mSendNum, mSendType, isLast);
        } else {
            // Coin gifts also pass their category. The coin balance is only updated when the
            // response arrives.
            mGiftBiz.sendGift(mRoomOrPostId, mSelectGift.getGiftId(), mUserId, mSendNum, mSendType, mSelectGift.getCategory(), isLast);
        }

    }


    private void toRecharge() {
        // The hint dialog cannot be closed by touching outside it. Its recharge action opens the
        // full recharge dialog.
        TxRechargeHintDialog.newInstance(mActivity)
                .setOnRechargeListener(new TxRechargeHintDialog.OnRechargeListener() {
                    @Override
                    public void onRecharge() {
                        showRechargeDialog();
                    }
                })
                .setCanceledOnOutside(false)
                .showDialog();
    }

    private void showRechargeDialog() {
        // Shown through the parent fragment manager, not as a child of this panel. Its click
        // callback re-reads the cached balance into the coin label.
        TxRechargeDialog.newInstance()
                .setOnRechargeListener(new TxRechargeDialog.OnRechargeListener() {
                    @Override
                    public void onClick(boolean isSelected) {
                        setUserCoin(TxUserControl.getInstance().getUserCoin());
                    }
                })
                .show(getFragmentManager(), "");
    }

    /**
     * Public so callers can push a new balance. The value is formatted by TxUtils.setTwoPoint and
     * is skipped while detached or unbound.
     */
    public void setUserCoin(String coin) {
        if (getActivity() == null) {
            return;
        }
        if (mTvCoinNum != null) {
            mTvCoinNum.setText(TxUtils.setTwoPoint(coin));
        }
    }

    private void showSelectUserDialog() {
        // The picker opens only when the panel was opened with "-1". It receives the current
        // selection. On confirm, the list is replaced, mSendUserNum becomes its size, and mUserId
        // takes the id string the picker returns.
        if (SendMoreUserNoSelect.equals(mSendMoreUserNoSelect)) {
            if (SendPublicUser.equals(mSendType)) {
                TxGiftSelectPublicUserDialog.getInstance(mSendType, mRoomOrPostId, mUserData).setOnSureListener(new TxGiftSelectPublicUserDialog.OnSureListener() {
                    @Override
                    public void OnSureListener(ArrayList<TxGiftSelectUserBean> data, String userId) {
                        mUserId = userId;
                        mUserData.clear();
                        mUserData.addAll(data);
                        mSendUserNum = mUserData.size();
                        if (mUserAdapter != null) {
                            mUserAdapter.notifyDataSetChanged();
                        }
                        setSendUserHint();

                    }

                }).show(getChildFragmentManager(), "");
            } else if (SendFamilyUser.equals(mSendType)) {
                // Same flow as the public picker, but it uses the family member picker.
                TxGiftSelectFamilyUserDialog.getInstance(mSendType, mRoomOrPostId, mUserData).setOnSureListener(new TxGiftSelectFamilyUserDialog.OnSureListener() {
                    @Override
                    public void OnSureListener(ArrayList<TxGiftSelectUserBean> data, String userId) {
                        mUserId = userId;
                        mUserData.clear();
                        mUserData.addAll(data);
                        mSendUserNum = mUserData.size();
                        if (mUserAdapter != null) {
                            mUserAdapter.notifyDataSetChanged();
                        }
                        setSendUserHint();
                    }

                }).show(getChildFragmentManager(), "");
            }
        }
    }


    @OnClick({R.id.mTvSend, R.id.mLlDoubleHit, R.id.mIvSelectNum, R.id.mTvToRecharge, R.id.mViewEmptyDismiss, R.id.mTvCoinNum, R.id.mRlBoxHint, R.id.mLlSendUser})
    public void onViewClicked(View view) {
        // Central click dispatch for the ButterKnife-bound views. The combo case repeats most of
        // sendGift's checks inline.
        switch (view.getId()) {
            case R.id.mRlBoxHint:  //盲盒规则
                // Opens the blind-box rules page only when a box has been set and its URL is
                // non-empty.
                if (mBlindBox == null) {
                    return;
                }
                if (!TextUtils.isEmpty(mBlindBox.getH5_url())) {
                    TxWebActivity.luncher(mActivity, TxUiUtils.getString(R.string.app_name), mBlindBox.getH5_url(), "carousel");
                }
                break;
            case R.id.mTvSend:
                sendGift();
                break;
            case R.id.mIvSelectNum:
                showPopWindow(view);
                break;
            case R.id.mLlDoubleHit:
                try {
                    if (mDoubleAnim == null) {
                        initAnimation(getActivity());
                    }
                    // The animation starts before the checks, so every tap gets visual feedback
                    // even when it is then rejected.
                    mLlDoubleHit.startAnimation(mDoubleAnim);  //先启动动画
                    if (mSendNum == 0) {
                        mSendNum = 1;
                    }
                    // Only public-screen sends need a non-empty recipient list here. The coin
                    // check below multiplies the price by the quantity alone.
                    if (SendPublicUser.equals(mSendType) && mUserData.size() == 0) {
                        TxToastUtils.showCenterToast(R.string.please_select_send_user);
                        return;
                    }
                    if (-1 == TxNetworkUtils.getNetWorkState(mActivity)) {
                        TxToastUtils.showCenterToast(R.string.please_connect_network);
                        return;
                    }
                    if (mSelectGift == null || TextUtils.isEmpty(mSelectGift.getGiftId())) {
                        TxToastUtils.showCenterToast(R.string.please_select_gift);
                        return;
                    }
                    if (mSelectGift.isBackpackGift()) {
                        if (mSelectGift.getGiftBackpackNumber() < (mSendNum * mSendUserNum)) {
                            TxToastUtils.showCenterToast(R.string.backpack_gift_not_enough);
                            return;
                        }
                    } else {
                        if (!TxUserControl.getInstance().userCoinEnough(((Double.parseDouble(mSelectGift.getGiftCoin())) * mSendNum) + "")) {
                            toRecharge();
                            return;
                        }
                    }


                    // A tap that passes the checks restarts the window: the old countdown is
                    // cancelled, the regular combo background is set, a non-final send is made,
                    // and the counter rises, so the third tap shows 3.
                    if (mTimeCount != null) {
                        mTimeCount.cancel();
                    }
                    mLlDoubleHit.setBackgroundResource(R.drawable.icon_gift_double_click);
                    toSendGift(false);
                    mTvDoubleHit.setVisibility(View.VISIBLE);
                    mDoubleHitNum++;
                    mTvDoubleHit.setText(String.valueOf(mDoubleHitNum));
                    mTimeCount = new TimeCount(TIMER_LONG, TIMER_INTERVAL);

                    mTimeCount.start();
                } catch (Exception e) {

                }
                break;
            case R.id.mTvCoinNum:
            case R.id.mTvToRecharge:
                showRechargeDialog();
                break;
            // The transparent area above the panel closes it.
            case R.id.mViewEmptyDismiss:
                dismissAllowingStateLoss();
                break;
            case R.id.mLlSendUser:
                showSelectUserDialog();
                break;
            default:
                break;
        }
    }

    private void showPopWindow(View view) {
        // The popup is created once and reused. resetType marks the current quantity each time the
        // popup opens. A pick sets mSendNum and the text box, and the TextWatcher then parses the
        // same value again.
        if (mNumPopWindow == null) {
            mNumPopWindow = new TxGiftSendNumPopWindow(getActivity(), mSendNum);
            mNumPopWindow.setOnItemClickListener(position -> {
                mSendNum = position;
                if (mTvSendNum != null) {
                    mTvSendNum.setText(String.valueOf(position));
                }
            });
        }
        mNumPopWindow.resetType(mSendNum);
        // Positioned using the measured height of mLlPer.
        mNumPopWindow.showUp(view, mLlPer.getMeasuredHeight());
    }

    @Override
    public void requesting() {
        // Any request started by TxGiftBiz disables the send button until a success or failure
        // callback re-enables it.
        setSendButtonState(false);
    }

    @Override
    public void requestSuccess(String tag, String code, Object data) {
        //成功后记录当前数据
        if ("GiftSend".equals(tag)) {
            // Re-enabling also re-reads the quantity from the text box. The returned total_coin,
            // when present, becomes the cached balance before the label refreshes. A code of "Y"
            // closes the panel after the listener is notified.
            setSendButtonState(true);
            TxSendGiftModel model = (TxSendGiftModel) data;
            if (model.getD().getList() != null && !TextUtils.isEmpty(model.getD().getList().getTotal_coin())) {
                TxUserControl.getInstance().setUserCoin(model.getD().getList().getTotal_coin());
            }
            setUserCoin(TxUserControl.getInstance().getUserCoin());
            if (mSendListener != null) {
                mSendListener.onSuccess(model.getD().getList());
            }
            if ("Y".equals(code)) {
                dialogDismiss();
                return;
            }
        } else if ("GiftSendBox".equals(tag)) {  //购买盲盒回调
            setSendButtonState(true);
            // Blind-box results update the balance from the coin block, and the listener receives
            // null instead of a gift list.
            TxSendBlindBoxModel model = (TxSendBlindBoxModel) data;
            if (model.getD().getCoin() != null && !TextUtils.isEmpty(String.valueOf(model.getD().getCoin().getTotal_coin()))) {
                TxUserControl.getInstance().setUserCoin(String.valueOf(model.getD().getCoin().getTotal_coin()));
            }
            setUserCoin(TxUserControl.getInstance().getUserCoin());
            if (mSendListener != null) {
                mSendListener.onSuccess(null);
            }
            if ("Y".equals(code)) {
                dialogDismiss();
                return;
            }
        } else if ("GiftSendBackpack".equals(tag)) {
            setSendButtonState(true);
            TxSendGiftModel model = (TxSendGiftModel) data;
            // Backpack sends report success through isKnapsackSendSuccess. When it is false, the
            // local deduction made in toSendGift is undone and the combo counter drops by one.
            if (model.getD().isKnapsackSendSuccess()) {
                if (model.getD().getList() != null && !TextUtils.isEmpty(model.getD().getList().getTotal_coin())) {
                    TxUserControl.getInstance().setUserCoin(model.getD().getList().getTotal_coin());
                }
                setUserCoin(TxUserControl.getInstance().getUserCoin());
                model.getD().getList();
                if (mSendListener != null) {
                    mSendListener.onSuccess(model.getD().getList());
                }
                if ("Y".equals(code)) {
                    dialogDismiss();
                    return;
                }
            } else {
                mDoubleHitNum--;
                TxToastUtils.showBottomToast(model.getM());
                if (model.getD().getList() != null && mSelectGift != null) {
                    if (mFragments.size() > 1) {
                        // The page count is restored whenever a list is returned. mSelectGift's
                        // stock is restored only when its backpack id matches the returned
                        // knapsack item id.
                        mFragments.get(1).updateSelectedSend(mSelectGift.getGiftBackpackId(), (mSendNum * mSendUserNum));
                    }
                    if (!TextUtils.isEmpty(mSelectGift.getGiftBackpackId()) && mSelectGift.getGiftBackpackId().equals(model.getD().getList().getKnapsack_item_id())) {
                        mSelectGift.setGiftBackpackNumber(mSelectGift.getGiftBackpackNumber() + (mSendNum * mSendUserNum));
                    }
                }
            }
        }
    }

    @Override
    public void requestFail(String tag, int code, String message) {
        if (getActivity() == null) {
            return;
        }
        // Only "GiftSend" failures are handled. Code 10009 opens the recharge hint, and any other
        // code shows the server message.
        if ("GiftSend".equals(tag)) {
            setSendButtonState(true);
            mDoubleHitNum--;
            if (10009 == code) {
                toRecharge();
            } else {
                TxToastUtils.showBottomToast(message);
            }
            setUserCoin(TxUserControl.getInstance().getUserCoin());
        }
    }

    private void setSendButtonState(boolean isEnabled) {
        // Enabled and selected always change together. On enabling, the quantity text is parsed
        // again so a value typed during a request takes effect. Unparsable text leaves mSendNum
        // unchanged instead of setting 0 as the TextWatcher does.
        if (getActivity() == null) {
            return;
        }
        if (mTvSend != null) {
            mTvSend.setEnabled(isEnabled);
            mTvSend.setSelected(isEnabled);
        }
        try {
            if (isEnabled && mTvSendNum != null) {
                mSendNum = Long.parseLong(mTvSendNum.getText().toString());
            }
        } catch (Exception e) {

        }
    }


    /**
     * Countdown for the combo window. onTick shows the elapsed fraction, so 500 ms left gives
     * (2000 - 500) / 2000 = 0.75.
     */
    class TimeCount extends MyCountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mProgressCircle != null) {
                mProgressCircle.setPercent((TIMER_LONG - millisUntilFinished) / (float) TIMER_LONG);
            }
        }

        @Override
        public void onFinish() {
            if (mProgressCircle != null) {
                mProgressCircle.setPercent(1.0f);
            }
            if (mTimeCount != null) {
                mTimeCount = null;
            }
            setDoubleViewGone();
            dialogDismiss();
        }
    }

    private void setDoubleViewGone() {
        // The work is posted to the ViewPager's queue so it runs on the UI thread. It clears the
        // animation, hides the combo views, shows the send button and re-enables it. Nothing
        // happens if the views are already unbound.
        if (mViewPager != null) {
            mViewPager.post(() -> {
                if (mLlDoubleHit != null) {
                    mLlDoubleHit.clearAnimation();
                    mLlDoubleHit.setVisibility(View.GONE);
                }
                if (mTvDoubleHit != null) {
                    mTvDoubleHit.setVisibility(View.GONE);
                }
                if (mTvSend != null) {
                    mTvSend.setVisibility(View.VISIBLE);
                }
                setSendButtonState(true);
            });
        }
    }

    //==== 盲盒相关的处理
    public boolean showBlindBoxByType() { //展示盲盒，才能赠送给用户
        // True for one-to-one and family sends. Public-screen and call sends return false.
        return SendUser.equals(mSendType) || SendFamilyUser.equals(mSendType);
    }

    public void setBlindBox(TxGiftListModel.DBean.BlindBox box) {
        // The box must not be null. It is kept for the rules click, and its image loads only when
        // the URL is non-empty and the view is bound.
        mBlindBox = box;
        if (!TextUtils.isEmpty(mBlindBox.getImg_url())) {
            if (mIvBlindBox != null) {
                FrescoConfig.getController(mIvBlindBox, mBlindBox.getImg_url());
            }
        }
    }

    public void updateBoxHint(Boolean isShow) {
        // Takes a boxed Boolean, so a null argument throws when unboxed. The views must already be
        // bound.
        if (isShow) {
            mRlBoxHint.setVisibility(View.VISIBLE);
        } else {
            mRlBoxHint.setVisibility(View.GONE);
        }
    }

    public void updateGiftExplain(Boolean isShow, String explain) {
        // The explanation shows only when the flag is set and the text is non-empty.
        if (isShow && !TextUtils.isEmpty(explain)) {
            mRlGiftExplain.setVisibility(View.VISIBLE);
            mTvGiftExplain.setText(explain);
        } else {
            mRlGiftExplain.setVisibility(View.GONE);
        }
    }


    /***
     * 礼物选中事件返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftEventHandle(TxGiftEvent eventGift) {
        // The steps are: update the hint and explanation, handle the "-100" id separately, move
        // the highlight on the pages, close any running combo, then store the new selection. Any
        // exception ends handling without a message.
        try {
            // The id "-999" shows the blind-box hint and hides the explanation. Other ids show the
            // explanation only when gift_show_explain is 1 and the text is present.
            if ("-999".equals(eventGift.getGiftId())) { //盲盒特殊处理
                updateBoxHint(true);
                updateGiftExplain(false, "");
            } else {
                updateBoxHint(false);
                if (eventGift.getGift_show_explain() == 1 && !TextUtils.isEmpty(eventGift.getGift_explain())) {
                    updateGiftExplain(true, eventGift.getGift_explain());
                } else {
                    updateGiftExplain(false, "");
                }
            }


            // The id "-100" never becomes mSelectGift. It asks TxTurnBiz for data with "lucky" and
            // "10" and returns early, leaving the timer and highlights as they were.
            if ("-100".equals(eventGift.getGiftId())) {
                //调用抽奖接口
                TxTurnBiz.getTurnListDataNew(new BaseRequestStateListener() {
                    @Override
                    public void requesting() {
                        if (getActivity() != null && isAdded()) {
                            BaseLoadingDialog.getInstance().showDoing(getActivity(), "", null);
                        }
                    }

                    @Override
                    public void requestSuccess(String tag, String code, Object data) {
                        if (getActivity() != null && isAdded()) {
                            BaseLoadingDialog.getInstance().done();
                        }
                        try {
                            // The turn-table dialog opens only while this panel is still showing.
                            // A second check 1000 ms later, posted on mLlPer, closes this panel.
                            if (getActivity() != null && !isDetached() && getDialog() != null && getDialog().isShowing()) {
                                TxTurnDateModel.DBean dBean = (TxTurnDateModel.DBean) data;
                                TxTurnTableDialog.newInstance(dBean).show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "");
                                mLlPer.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getActivity() != null && !isDetached() && getDialog() != null && getDialog().isShowing()) {
                                            dialogDismiss();
                                        }
                                    }
                                }, 1000);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void requestFail(String tag, int code, String message) {
                        if (getActivity() != null && isAdded()) {
                            BaseLoadingDialog.getInstance().done();
                            TxToastUtils.showCenterToast(message);
                        }
                    }
                }, "lucky", "10");
                return;
            }


            // For a backpack gift, the coin page clears the previous highlight, and the backpack
            // page resets the previous gift and highlights the new one.
            if (eventGift.isBackpackGift()) {
                if (mFragments.size() > 0 && mSelectGift != null) {
                    mFragments.get(0).resetGiftOrBox(mSelectGift.getGiftId(), mSelectGift.getCategory());
                }
                if (mFragments.size() > 1) {
                    if (mSelectGift != null) {
                        mFragments.get(1).resetAll(mSelectGift.getGiftId());
                    }
                    mFragments.get(1).updateSelected(eventGift.getGiftId());
                }
            } else {
                // For a coin gift, the backpack page resets the previous gift, and the coin page
                // moves its highlight by id and category.
                if (mFragments.size() > 1 && mSelectGift != null) {
                    mFragments.get(1).resetAll(mSelectGift.getGiftId());
                }
                if (mFragments.size() > 0) {
                    if (mSelectGift != null) {
                        mFragments.get(0).resetGiftOrBox(mSelectGift.getGiftId(), mSelectGift.getCategory());
                    }
                    mFragments.get(0).updateGiftOrBox(eventGift.getGiftId(), eventGift.getCategory());
                }
            }

            // The countdown is cancelled and nulled so its onFinish can no longer close the panel
            // after the switch.
            if (mTimeCount != null) { //暂停计时，移除view
                mTimeCount.cancel();
                mTimeCount = null;
            }
            // This runs before mSelectGift is replaced at the end, so the final isLast send goes
            // out for the gift being combo-sent, not the newly chosen one.
            if (mLlDoubleHit != null && mLlDoubleHit.getVisibility() == View.VISIBLE) {
                setDoubleViewGone();
                if (mSendNum != 0) { //换礼物的时候，要触发赠送事件
                    toSendGift(true);
                }
            }
            // The combo counter starts again at 1 for the new gift.
            mDoubleHitNum = 1;
            if (mTvSend != null && mTvSend.getVisibility() == View.GONE) { //可能已消失了
                mTvSend.setVisibility(View.VISIBLE);
            }
            mSelectGift = eventGift;
            setSendIntimacyContent(eventGift.getIntimacy());
            // The download control receives each selected gift to decide whether its large asset
            // must be fetched.
            TxGiftDownControl.getInstance().isNeedDownloadBigGift(eventGift);
        } catch (Exception e) {

        }
    }

    /***
     *======================== 赠送礼物亲密度相关的处理  =================================
     */
    public void setSendIntimacyContent(String intimacy) {
        // Applies only to sends that are neither public nor family. Empty intimacy uses the
        // fallback string. Otherwise the formatted text colours the first occurrence of the
        // intimacy value.
        if (mTvSendContent != null && getActivity() != null) {
            if (!SendPublicUser.equals(mSendType) &&
                    !SendFamilyUser.equals(mSendType)) {
                mTvSendContent.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(intimacy)) {
                    mGiftIntimacySpan = new SpannableString(TxUiUtils.getString(R.string.send_this_gift_add_intimacy_null));
                } else {
                    mGiftIntimacySpan = new SpannableString(String.format(TxUiUtils.getString(R.string.send_this_gift_add_intimacy), intimacy));
                    mGiftIntimacySpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.main_color_hint_room)),
                            mGiftIntimacySpan.toString().indexOf(intimacy),
                            mGiftIntimacySpan.toString().indexOf(intimacy) + intimacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mTvSendContent.setText(mGiftIntimacySpan);
            }
        }
    }

    /***
     * 针对性改变默认状态
     * @param gift 默认选中的礼物
     */
    public void setDefaultSelectGift(TxGiftEvent gift) {
        // Sets the selection and the hint and explanation views without touching the pages, timer
        // or intimacy line. It needs the views bound, because updateBoxHint dereferences
        // mRlBoxHint.
        mSelectGift = gift;
        if ("-999".equals(gift.getGiftId())) { //盲盒特殊处理
            updateBoxHint(true);
            updateGiftExplain(false, "");
        } else {
            updateBoxHint(false);
            if (gift.getGift_show_explain() == 1 && !TextUtils.isEmpty(gift.getGift_explain())) {
                updateGiftExplain(true, gift.getGift_explain());
            } else {
                updateGiftExplain(false, "");
            }
        }
    }

    @Override
    public void show(final FragmentManager fragmentManager, final String tag) {
        // Skips the show when the tracked instance is already on screen. The remove commit lets
        // this same instance be shown again. The tag is always "gift", whatever is passed, and
        // exceptions are printed.
        try {
            if (sDialog == null || sDialog.getDialog() == null ||
                    !sDialog.getDialog().isShowing()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(this).commitAllowingStateLoss();
                super.show(fragmentManager, "gift");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 送礼物成功后回调
     */
    public TxGiftDialog setOnSendGiftListener(TxOnSendGiftListener listener) {
        // Returns this for chaining. The listener gets the gift list on coin or backpack success
        // and null on blind-box success.
        mSendListener = listener;
        return this;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the static reference lets show() display a new instance later.
        sDialog = null;
    }

    private void clearCacheData() {
        // Resets the per-session state: no selected gift and all counters at 1.
        mSelectGift = null; //记录上一次选中的礼物数据
        mSendNum = 1;
        mSendUserNum = 1;
        mDoubleHitNum = 1;
    }

    private void dialogDismiss() {
        // Dismisses the tracked instance, which may differ from this one. It does nothing when
        // detached or when sDialog is already null.
        if (getActivity() == null) {
            return;
        }
        if (sDialog != null) {
            sDialog.dismissAllowingStateLoss();
            sDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is re-read each time the panel resumes, for example after returning from a
        // recharge screen.
        setUserCoin(TxUserControl.getInstance().getUserCoin());
    }

    /***
     * 礼物是否展示中
     */
    public boolean isShow() {
        // True only while attached, not detached, and with a dialog that is currently showing.
        if (getActivity() != null && !isDetached() && getDialog() != null && getDialog().isShowing()) {
            return true;
        }
        return false;
    }
}
