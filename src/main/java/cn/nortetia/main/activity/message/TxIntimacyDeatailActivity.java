/*
 * Shows the intimacy details with another user, identified by the id passed in the intent.
 * TxIntimacyBiz loads the data and reports back through the listener callbacks under the tag
 * "MessageIntimacyDetial". On success the level list is filled, each row is marked open, the
 * header text is set and the list scrolls to the current level. An empty list or a failure shows
 * either an empty view or a network-error view, chosen by connectivity. A panel switches between
 * 55% and full display height, and folding it a second time closes the screen.
 */
package cn.nortetia.main.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.nortetia.main.adapter.message.TxMessageIntimacyAdapter;
import cn.nortetia.main.biz.TxIntimacyBiz;
import cn.nortetia.main.dialog.message.TxIntimacyUpGradleDialog;
import cn.nortetia.main.model.TxIntimacyDetailModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.manager.TxAppManager;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.xg.shuimi.R;

import java.util.ArrayList;

public class TxIntimacyDeatailActivity extends AppCompatActivity implements BaseRequestStateListener {

    private RecyclerView mRecycler;

    //对方id
    private String toUserId;

    private TxIntimacyBiz mIntimacyBiz;

    private TxMessageIntimacyAdapter mAdapter;

    private TextView mTvIntimacyNum;
    private TextView mTvIntimacyLabel;

    private TextView mTvEmptyView;
    private TextView mTvNetWorkError;

    private LinearLayout mRlIntimacyDetial;
    private TextView mTvOpenDetail, mTvUpGradle;

    /**
     * mIsIntimacyDetail true means the panel is at 55%, so the next toggle expands it. isFinish is
     * set on the first fold, and every later fold finishes the activity.
     */
    private boolean mIsIntimacyDetail = false;
    private boolean isFinish = false;

    private View mEmptyCanClick;


    public static void actionStart(Activity activity, String toUserId) {
        Intent intent = new Intent(activity, TxIntimacyDeatailActivity.class);
        intent.putExtra("toUserId", toUserId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tx_activity_intimacy_detial);

        TxAppManager.getInstance().addActivity(this);

        toUserId = getIntent().getStringExtra("toUserId");

        mIntimacyBiz = new TxIntimacyBiz(this);
        mIntimacyBiz.setListener(this);

        // This call returns at once because the panel views are not looked up yet; the call after
        // binding is the one that takes effect.
        intimacyDetailShow();

        mTvEmptyView = findViewById(R.id.mTvEmptyView);
        mTvNetWorkError = findViewById(R.id.mTvNetWorkError);
        mEmptyCanClick = findViewById(R.id.mEmptyCanClick);
        // Tapping the area outside the content closes the screen.
        mEmptyCanClick.setOnClickListener(view -> finish());

        mRecycler = findViewById(R.id.mRecycler);
        mTvIntimacyNum = findViewById(R.id.mTvIntimacyNum);
        mTvIntimacyLabel = findViewById(R.id.mTvIntimacyLabel);

        // Needs mRecycler to be found already, since it installs the layout manager and adapter on
        // it.
        initListener();

        mRlIntimacyDetial = findViewById(R.id.mRlIntimacyDetial);
        mTvOpenDetail = findViewById(R.id.mTvOpenDetail);
        mTvUpGradle = findViewById(R.id.mTvUpGradle);
        mTvUpGradle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUpgradleDetail();
            }
        });
        mTvOpenDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intimacyDetailShow();
            }
        });
        // The first effective call folds the panel to 55% and arms isFinish. A tap then expands
        // it, and a second tap finishes the screen.
        intimacyDetailShow();

        fetchData();
    }


    /**
     * The result comes back through requestSuccess or requestFail with the detail tag.
     */
    private void fetchData() {
        mIntimacyBiz.getIntimacyDetail(toUserId);
    }

    private void initListener() {
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The adapter starts empty and is filled when the detail arrives.
        mAdapter = new TxMessageIntimacyAdapter(new ArrayList<>());
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationEnable(true);
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        // Item clicks are caught but do nothing.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
    }

    /**
     * 显示升级弹框
     */
    private void showUpgradleDetail() {
        // Opens the upgrade dialog for the other user.
        TxIntimacyUpGradleDialog.getIntimacyMessage(this, toUserId);
    }


    /**
     * 显示亲密度说明
     */
    private void intimacyDetailShow() {
        if (mTvOpenDetail == null || mRlIntimacyDetial == null) {
            return;
        }
        if (mIsIntimacyDetail) {
            mIsIntimacyDetail = false;
            mTvOpenDetail.setSelected(true);
            mTvOpenDetail.setText(R.string.intimacy_pull);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlIntimacyDetial.getLayoutParams();
            // Expanded uses the full display height, for example 2000 px, against 1100 px when
            // folded.
            layoutParams.height = getWindowManager().getDefaultDisplay().getHeight();
            mRlIntimacyDetial.setLayoutParams(layoutParams);
        } else {
            // Any fold after the first closes the screen, and the layout change below still runs
            // before the finish takes effect.
            if (isFinish) {
                finish();
            }
            isFinish = true;
            mIsIntimacyDetail = true;
            mTvOpenDetail.setSelected(false);
            mTvOpenDetail.setText(R.string.intimacy_push);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlIntimacyDetial.getLayoutParams();
            float height = getWindowManager().getDefaultDisplay().getHeight();
            // 55% of the display height, so a 2000 px display gives 1100 px.
            layoutParams.height = (int) (height * 0.55);
            mRlIntimacyDetial.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        TxAppManager.getInstance().finishActivity(this);
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String requestTag, String message, Object data) {
        // Returns at once if the biz object is null.
        if (null == mIntimacyBiz) {
            return;
        }
        // Only the detail tag is handled; other tags are ignored.
        if ("MessageIntimacyDetial".equals(requestTag)) {
            TxIntimacyDetailModel mModel = (TxIntimacyDetailModel) data;
            // A null or empty level list shows the empty state instead of the list.
            if (mModel.getD().getList() == null || mModel.getD().getList().size() <= 0) {
                setEmptyView();
            } else {
                mAdapter.setNewInstance(mModel.getD().getList());
                // Marks every level row as open.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setOpen(true);
                }
                mRecycler.setVisibility(View.VISIBLE);
                mTvEmptyView.setVisibility(View.GONE);
                mTvNetWorkError.setVisibility(View.GONE);

                mAdapter.setCurrentLevel(mModel.getD().getLevel());
                mAdapter.setmIntimacyNum(mModel.getD().getExp());
                updateUi(mModel.getD().getExp(), mModel.getD().getLabel(), mModel.getD().getLevel());

            }
        }
    }

    private void updateUi(String exp, String label, int level) {
        mTvIntimacyNum.setText(String.format(TxUiUtils.getString(R.string.intimacy_current_level), exp));
        mTvIntimacyLabel.setText(label);
        // Scrolls to the row at index level when it exists, otherwise to the row before it. With
        // 10 rows, level 3 goes to row 3 and level 10 goes to row 9.
        if (level < mAdapter.getData().size()) {
            if (mRecycler != null) {
                mRecycler.scrollToPosition(level);
            }
        } else {
            if (mRecycler != null) {
                mRecycler.scrollToPosition(level - 1);
            }
        }
    }

    @Override
    public void requestFail(String requestTag, int errorCode, String errorMsg) {
        if (null == mIntimacyBiz) {
            return;
        }
        if ("MessageIntimacyDetial".equals(requestTag)) {
            setEmptyView();
        }
    }

    /**
     * Hides the list and shows the empty text when online or the network error when offline. The
     * other state view is not hidden here.
     */
    private void setEmptyView() {
        if (mRecycler != null) {
            mRecycler.setVisibility(View.GONE);
        }
        if (TxUtils.checkConnectionOk(this)) {
            if (mTvEmptyView != null) {
                mTvEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mTvNetWorkError != null) {
                mTvNetWorkError.setVisibility(View.VISIBLE);
            }
        }
    }


}
