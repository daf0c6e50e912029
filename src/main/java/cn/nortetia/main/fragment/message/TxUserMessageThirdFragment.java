/*
 * Shows the third page of a profile-editing flow: a completion bar, a task reward label and ten
 * profile values taken from a bean passed in the arguments. A tap on a value either builds a
 * height or weight list locally or asks TxEditBiz for the server's option list. Replies come back
 * to requestSuccess, which opens the picker or writes the saved value into the bean and its label.
 * Both pickers share mHeightAndWeightData and report the chosen string back to TxEditBiz. The back
 * button asks the host activity to show the second page.
 */
package cn.nortetia.main.fragment.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.edit.TxUserMessageActivity;
import cn.nortetia.main.biz.TxEditBiz;
import cn.nortetia.main.dialog.edit.TxEditMessageDialog;

import com.coorchice.library.SuperTextView;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.progressbar.progress.MagicProgressBar;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.model.user.TxEditUserMessageNewModel;
import com.seldarel.model.user.TxUserMessageValueModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.Arrays;

public class TxUserMessageThirdFragment extends BaseFragment implements BaseRequestStateListener {


    @BindView(R.id.mTvHeight)
    TextView mTvHeight;
    @BindView(R.id.mTvWeight)
    TextView mTvWeight;
    @BindView(R.id.mProgressCircle)
    MagicProgressBar mProgressCircle;
    @BindView(R.id.mTvPercent)
    TextView mTvPercent;
    @BindView(R.id.mRlProgress)
    RelativeLayout mRlProgress;
    @BindView(R.id.mViewAnchor)
    RelativeLayout mViewAnchor;
    @BindView(R.id.mTvTaskMore)
    SuperTextView mTvTaskMore;
    @BindView(R.id.mTvJob)
    TextView mTvJob;
    @BindView(R.id.mTvIncome)
    TextView mTvIncome;
    @BindView(R.id.mTvAffective)
    TextView mTvAffective;
    @BindView(R.id.mTvAcceptDate)
    TextView mTvAcceptDate;
    @BindView(R.id.mTvDwelling)
    TextView mTvDwelling;
    @BindView(R.id.mTvPremarital)
    TextView mTvPremarital;
    @BindView(R.id.mTvHouse)
    TextView mTvHouse;
    @BindView(R.id.mTvCar)
    TextView mTvCar;
    @BindView(R.id.mTvHint)
    TextView mTvHint;
    @BindView(R.id.mTvPreButton)
    TextView mTvPreButton;
    /**
     * Reassigned on every newInstance call, so it always points to the most recently created
     * instance.
     */
    private static TxUserMessageThirdFragment fragment;
    private TxEditBiz mEditBiz;
    /**
     * Profile values taken from the arguments. requestSuccess changes it in place when a save
     * succeeds.
     */
    private TxEditUserMessageNewModel.DBean mBean;
    private int mPercent = 0;
    /**
     * Options for the currently open picker. Each showEditMessageDialog(boolean) call refills it,
     * and so does every option-list reply.
     */
    private ArrayList<String> mHeightAndWeightData = new ArrayList<>();

    /**
     * initData reads back the "bean" and "percent" arguments set here, so the fragment needs this
     * factory or the same two keys.
     */
    public static TxUserMessageThirdFragment newInstance(TxEditUserMessageNewModel.DBean bean, int percent) {
        Bundle bundle = new Bundle();
        fragment = new TxUserMessageThirdFragment();
        bundle.putParcelable("bean", bean);
        bundle.putInt("percent", percent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_message_third;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity is cast to BaseActivity, so any other host throws here. Registering
        // this fragment routes every request result to requestSuccess, requesting and requestFail.
        mEditBiz = new TxEditBiz((BaseActivity) getActivity());
        mEditBiz.setListener(this);
        // The hint names the opposite group. Only the exact value "male" selects the girls string;
        // any other value, null included, selects boys.
        if ("male".equals(TxUserControl.getInstance().getUserGender())) {
            mTvHint.setText(String.format(TxUiUtils.getString(R.string.edit_msg_get_love), getString(R.string.girls)));
        } else {
            mTvHint.setText(String.format(TxUiUtils.getString(R.string.edit_msg_get_love), getString(R.string.boys)));
        }
    }

    @Override
    protected void initData() {
        mBean = getArguments().getParcelable("bean");
        mPercent = getArguments().getInt("percent");
        // The int is cast before dividing; integer division would give 0 for every value below
        // 100. For example, 65 gives a fill of 0.65 and the label "65%".
        mProgressCircle.setPercent((float) mPercent / 100);
        mTvPercent.setText(mPercent + "%");
        // Widths are 0 until layout has run, so the anchor offset waits for the first global
        // layout pass.
        mRlProgress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewAnchor.getLayoutParams();
                // The left margin puts the anchor at the bar's filled fraction; a 600 px bar at
                // 0.65 gives 390 px. The cast requires mViewAnchor to sit inside a LinearLayout.
                layoutParams.setMargins((int) (mRlProgress.getWidth() * mProgressCircle.getPercent()), 0, 0, 0);
                mViewAnchor.setLayoutParams(layoutParams);
                // Removed after the first pass so later layouts do not recompute the margin.
                mRlProgress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Only status "Y" selects the "has" wording. The rmb string goes through Double.valueOf,
        // which throws NumberFormatException if it is not numeric.
        if ("Y".equals(mBean.getTask().getMore_data().getStatus())) {
            mTvTaskMore.setText(String.format(TxUiUtils.getString(R.string.task_avatar), Double.valueOf(mBean.getTask().getMore_data().getRmb()), getString(R.string.has)));
        } else {
            mTvTaskMore.setText(String.format(TxUiUtils.getString(R.string.task_avatar), Double.valueOf(mBean.getTask().getMore_data().getRmb()), getString(R.string.upon_completion)));
        }
        mTvHeight.setText(mBean.getUser_height());
        mTvWeight.setText(mBean.getUser_weight());
        mTvJob.setText(mBean.getUser_profession());
        mTvIncome.setText(mBean.getUser_income());
        mTvAffective.setText(mBean.getUser_emotional_state());
        mTvAcceptDate.setText(mBean.getUser_date_intention());
        mTvDwelling.setText(mBean.getUser_live());
        mTvPremarital.setText(mBean.getUser_live_together());
        mTvHouse.setText(mBean.getUser_house_exists());
        mTvCar.setText(mBean.getUser_car_exists());
        if (TxAppConfigUtil.getInstance().isInformationMarket()) {
            // INVISIBLE hides the label but keeps its space in the layout.
            mTvTaskMore.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.mTvJob, R.id.mTvIncome, R.id.mTvAffective, R.id.mTvAcceptDate, R.id.mTvDwelling, R.id.mTvPremarital,
            R.id.mTvHouse, R.id.mTvCar, R.id.mTvHeight, R.id.mTvWeight, R.id.mTvPreButton})
    public void onViewClicked(View view) {
        // Eight fields ask the server for their option list by field key. Height and weight open a
        // local list. The "UserOtherMessageValue" branch of requestSuccess later opens a picker
        // with the key that reply carries.
        switch (view.getId()) {
            case R.id.mTvJob://mTvJob
                mEditBiz.getUserMessageSelectValue("user_profession");
                break;
            case R.id.mTvIncome://mTvIncome
                mEditBiz.getUserMessageSelectValue("user_income");
                break;
            case R.id.mTvAffective://mTvAffective
                mEditBiz.getUserMessageSelectValue("user_emotional_state");
                break;
            case R.id.mTvAcceptDate://mTvAcceptDate
                mEditBiz.getUserMessageSelectValue("user_date_intention");
                break;
            case R.id.mTvDwelling://mTvDwelling
                mEditBiz.getUserMessageSelectValue("user_live");
                break;
            case R.id.mTvPremarital://mTvPremarital
                mEditBiz.getUserMessageSelectValue("user_live_together");
                break;
            case R.id.mTvHouse://mTvHouse
                mEditBiz.getUserMessageSelectValue("user_house_exists");
                break;
            case R.id.mTvCar://mTvCar
                mEditBiz.getUserMessageSelectValue("user_car_exists");
                break;
            case R.id.mTvHeight:
                showEditMessageDialog(true);
                break;
            case R.id.mTvWeight:
                showEditMessageDialog(false);
                break;
            case R.id.mTvPreButton:
                ((TxUserMessageActivity) getActivity()).changeFragment(TxUserMessageActivity.CHANGED_FRAGMENT_SECOND);
                break;
        }
    }

    /**
     * For weight, i runs from 40 to 90 and gives 51 entries: the under_40kg text, then "41KG" to
     * "89KG", then the under_90kg text. For height, i runs from 150 to 185 and gives 36 entries:
     * below_150cm, "151CM" to "184CM", then above_185cm.
     */
    private void showEditMessageDialog(boolean isheight) {
        // The list is shared with the server-option picker, so it is emptied first to drop the
        // previous picker's options.
        mHeightAndWeightData.clear();
        int i;
        if (!isheight) {
            for (i = 40; i < 91; i++) {
                if (40 >= i) {
                    mHeightAndWeightData.add(getString(R.string.under_40kg));
                } else if (90 <= i) {
                    mHeightAndWeightData.add(getString(R.string.under_90kg));
                } else {
                    mHeightAndWeightData.add(i + "KG");
                }
            }
        } else {
            for (i = 150; i < 186; i++) {
                if (150 >= i) {
                    mHeightAndWeightData.add(getString(R.string.below_150cm));
                } else if (185 <= i) {
                    mHeightAndWeightData.add(getString(R.string.above_185cm));
                } else {
                    mHeightAndWeightData.add(i + "CM");
                }
            }
        }
        TxEditMessageDialog.newInstance(mHeightAndWeightData, isheight ? "user_height" : "user_weight")
                .OnEditMessageItemClickListener(new TxEditMessageDialog.OnEditMessageItemClickListener() {
                    @Override
                    public void sureClick(String date) {
                        // The chosen display string is sent as the value of user_height or
                        // user_weight. The label updates only when requestSuccess confirms the
                        // save.
                        mEditBiz.editUserOtherMessage(isheight ? "user_height" : "user_weight", date);
                    }
                })
                .show(getChildFragmentManager(), "");
    }

    @Override
    public void requestSuccess(String apiName, String key, Object data) {
        // Replies that arrive after the host activity has gone or is finishing are ignored, so
        // views are not updated on a dead screen.
        if (mActivity == null || mActivity.isFinishing() || mEditBiz == null) {
            return;
        }
        if ("EditUserOtherMessage".equals(apiName)) {
            if (mBean == null) {
                return;
            }
            // The key selects which bean field stores data.toString() and which label shows it.
            // Keys not listed here are ignored.
            switch (key) {
                case "user_height":
                    mBean.setUser_height(data.toString());
                    mTvHeight.setText(mBean.getUser_height());
                    break;
                case "user_weight":
                    mBean.setUser_weight(data.toString());
                    mTvWeight.setText(mBean.getUser_weight());
                    break;
                case "user_date_intention":
                    mBean.setUser_date_intention(data.toString());
                    mTvAcceptDate.setText(mBean.getUser_date_intention());
                    break;
                case "user_emotional_state":
                    mBean.setUser_emotional_state(data.toString());
                    mTvAffective.setText(mBean.getUser_emotional_state());
                    break;
                case "user_car_exists":
                    mBean.setUser_car_exists(data.toString());
                    mTvCar.setText(mBean.getUser_car_exists());
                    break;
                case "user_live":
                    mBean.setUser_live(data.toString());
                    mTvDwelling.setText(mBean.getUser_live());
                    break;
                case "user_house_exists":
                    mBean.setUser_house_exists(data.toString());
                    mTvHouse.setText(mBean.getUser_house_exists());
                    break;
                case "user_live_together":
                    mBean.setUser_live_together(data.toString());
                    mTvPremarital.setText(mBean.getUser_live_together());
                    break;
                case "user_profession":
                    mBean.setUser_profession(data.toString());
                    mTvJob.setText(mBean.getUser_profession());
                    break;
                case "user_income":
                    mBean.setUser_income(data.toString());
                    mTvIncome.setText(mBean.getUser_income());
                    break;
            }
        } else if ("UserOtherMessageValue".equals(apiName)) {
            // The option list arrives as one comma-separated string, so "A,B,C" becomes three
            // entries. A missing body or empty string opens no picker.
            TxUserMessageValueModel messageValueModel = (TxUserMessageValueModel) data;
            if (messageValueModel.getD() != null && !TextUtils.isEmpty(messageValueModel.getD().getSelect())) {
                String[] nameArray = messageValueModel.getD().getSelect().split(",");
                mHeightAndWeightData.clear();
                mHeightAndWeightData.addAll(Arrays.asList(nameArray));
                // The reply's key is passed on, so the value chosen in the picker is saved under
                // that same field.
                showEditMessageDialog(key);
            }
        }
    }

    /**
     * Used for server-supplied options. The list must already hold them when this is called, and
     * the chosen string is saved under the given key.
     */
    private void showEditMessageDialog(String key) {
        TxEditMessageDialog.newInstance(mHeightAndWeightData, key)
                .OnEditMessageItemClickListener(s -> mEditBiz.editUserOtherMessage(key, s))
                .show(getChildFragmentManager(), "");
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String apiName, int code, String msg) {

    }
}
