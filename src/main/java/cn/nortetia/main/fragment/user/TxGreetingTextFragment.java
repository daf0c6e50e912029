/*
 * Lists the user's text greetings vertically and opens `TxGreetingTextDialog` to add a new one or
 * edit an existing one. `fetchData` requests the list from `TxGreetingBiz` with the argument
 * "message`, and `requestSuccess` fills the adapter for the tag "GetGreetingContent" and shows or
 * hides the add bar. Both dialogs call back `updateGreetingText`, which runs `fetchData` again so
 * the list reflects the change. `requesting` is empty, so no progress dialog is shown and none is
 * dismissed.
 */
package cn.nortetia.main.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.adapter.user.TxGreetingContentAdapter;
import cn.nortetia.main.biz.TxGreetingBiz;
import cn.nortetia.main.dialog.setting.TxGreetingTextDialog;
import cn.nortetia.main.model.TxGreetingContentModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxToastUtils;
import com.xg.shuimi.R;

import java.util.ArrayList;

/**
 * 设置-我的打招呼状态
 *
 */
public class TxGreetingTextFragment extends BaseLayFragment implements BaseRequestStateListener {

    @BindView(R.id.mTvGreetingContent)
    TextView mTvGreetingContent;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRlGreetingAdd)
    RelativeLayout mRlGreetingAdd;

    private TxGreetingContentAdapter mAdapter;

    private TxGreetingBiz mGreetingBiz;

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_greeting_content;
    }


    public static TxGreetingTextFragment newInstance() {
        Bundle bundle = new Bundle();
        TxGreetingTextFragment fragment = new TxGreetingTextFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers this fragment as the receiver of the biz's request callbacks; `fetchData`
        // relies on this having run.
        mGreetingBiz = new TxGreetingBiz(mActivity);
        mGreetingBiz.setListener(this);
        initListener();
        mTvGreetingContent.setText(R.string.create_text_greeting);
    }

    private void initListener() {
        // A single vertical column.
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mAdapter = new TxGreetingContentAdapter(new ArrayList<>());

        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationEnable(true);
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);

        // Only clicks on child views the adapter registers as clickable reach this listener, not
        // clicks on the whole row.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (position >= mAdapter.getItemCount()) return;
                // Items whose status is "N" cannot be edited; a toast explains this and no dialog
                // opens.
                if (mAdapter.getItem(position).getUser_custom_say_status().equals("N")) {
                    TxToastUtils.showCenterToast(R.string.greeting_state_un_edit);
                    return;
                }

                // Opens the dialog in "edit" mode, prefilled with this item's content and id, plus
                // a flag derived from its status.
                TxGreetingTextDialog.newInstance("edit",
                        mAdapter.getItem(position).getUser_custom_say_content(),//内容
                        mAdapter.getItem(position).getUser_custom_say_id(),
                        "N".equals(mAdapter.getItem(position).getUser_custom_say_status())
                ).setGreetingListener(new TxGreetingTextDialog.GreetingTextChangeListener() {
                    @Override
                    public void updateGreetingText() {
                        // Reloads the list after the dialog reports a change.
                        fetchData();
                    }
                }).show(getFragmentManager(), "greetingText");
            }

        });
    }

    @Override
    public void fetchData() {
        // The result comes back under the tag "GetGreetingContent".
        mGreetingBiz.getGreetingContent("message");
    }

    @OnClick({R.id.mTvGreetingAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvGreetingAdd:
                // "save" mode with empty content and id creates a new greeting; the list reloads
                // once the dialog reports the change.
                TxGreetingTextDialog.newInstance("save", "", "", false).setGreetingListener(new TxGreetingTextDialog.GreetingTextChangeListener() {
                    @Override
                    public void updateGreetingText() {
                        fetchData();
                    }
                }).show(getFragmentManager(), "greetingText");
                break;
            default:
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String message, Object requestData) {
        if (mActivity == null && mGreetingBiz == null) return;
        if (mRecycler == null) return;

        if ("GetGreetingContent".equals(tag)) {
            TxGreetingContentModel mGreetingContentModel = (TxGreetingContentModel) requestData;

            if (mGreetingContentModel.getD() != null && mGreetingContentModel.getD().getList().size() > 0) {
                mRecycler.setVisibility(View.VISIBLE);
                mAdapter.setList(mGreetingContentModel.getD().getList());

                // Only a count of exactly ten hides the add bar. For example, 7 items leave it
                // visible, and 0 items take the else branch below, which hides the whole list.
                if (mGreetingContentModel.getD().getList().size() == 10) {
                    mRlGreetingAdd.setVisibility(View.GONE);
                } else {
                    mRlGreetingAdd.setVisibility(View.VISIBLE);
                }
            } else {
                mRecycler.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void requestFail(String tag, int requestCode, String info) {
        if (mActivity == null && mGreetingBiz == null) return;
        if (mRecycler == null) return;

        if ("GetGreetingContent".equals(tag)) {
            // A failed load hides the list and shows the server's message.
            mRecycler.setVisibility(View.GONE);
            TxToastUtils.showCenterToast(info);
        }
    }
}
