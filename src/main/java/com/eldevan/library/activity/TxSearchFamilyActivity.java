/*
 * Lets the user type a family search keyword or tap a past one, keeping past keywords in
 * TxHawkUtil under "SearchFamilyHistory". Each search stores the keyword and opens
 * TxSearchFamilyResultActivity. The history list is reloaded from storage in onResume, so keywords
 * added here or on the result screen appear on return. mHistoryData backs the flow-laid-out
 * adapter, and the history block is hidden whenever that list is empty.
 */
package com.eldevan.library.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.eldevan.library.R;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.control.TxHawkUtil;
import com.hn.library.recycler.TxFlowLayoutManager;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.system.TxSystemUtils;
import com.hn.library.view.text.TxEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索家庭
 */
public class TxSearchFamilyActivity extends BaseActivity {

    private TxEditText         mEtSearch;
    private RecyclerView       mFlowTag;
    private RelativeLayout     mRlHistory;

    /**
     * Filled only by getHistoryData and emptied by the delete button; the adapter reads it
     * directly for both the count and the text.
     */
    private List<String> mHistoryData = new ArrayList<>();
    private CommRecyclerAdapter mHistoryAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_search_family;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mEtSearch = (TxEditText) findViewById(R.id.mEtSearch);
        mFlowTag = (RecyclerView) findViewById(R.id.mFlowTag);
        mRlHistory = (RelativeLayout) findViewById(R.id.mRlHistory);

        findViewById(R.id.mTvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.mIvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the stored key keeps the next onResume from reloading the cleared
                // history.
                TxHawkUtil.remove("SearchFamilyHistory");
                mHistoryData.clear();
                mHistoryAdapter.notifyDataSetChanged();
                mRlHistory.setVisibility(View.GONE);
            }
        });

        initAdapter();

        // Returning true consumes the search action; other actions return false and keep their
        // default handling.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                TxSystemUtils.hideSoftInput(mEtSearch);
                String keyWord = mEtSearch.getText().toString().trim();
                // Trimmed input that is empty shows a hint toast and is neither recorded nor
                // searched.
                if (TextUtils.isEmpty(keyWord)) {
                    TxToastUtils.showCenterToast(R.string.search_family_hint_toast);
                } else {
                    toSearch(keyWord);
                }
                return true;
            }
            return false;
        });
    }

    private void initAdapter() {

        mHistoryAdapter = new CommRecyclerAdapter() {

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_search_family_history;
            }

            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                if (position >= mHistoryData.size()) {
                    return;
                }
                holder.setTextViewText(R.id.mTvHistory, mHistoryData.get(position));
            }

            @Override
            public int getItemCount() {
                return mHistoryData.size();
            }
        };

        mFlowTag.setAdapter(mHistoryAdapter);
        mFlowTag.setLayoutManager(new TxFlowLayoutManager());

        mHistoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores a tap on a position the list no longer holds.
                if (position >= mHistoryData.size()) {
                    return;
                }
                toSearch(mHistoryData.get(position));
            }
        });
    }

    private void toSearch(String keyWord) {
        // The keyword is stored before launching, so the getHistoryData call on return includes
        // it.
        TxHawkUtil.insertStrList("SearchFamilyHistory", keyWord);
        TxSearchFamilyResultActivity.luncher(this, keyWord);
    }

    @Override
    public void getInitData() {

    }

    /**
     * 获取历史数据
     */
    private void getHistoryData() {
        mHistoryData.clear();
        if (TxHawkUtil.contains("SearchFamilyHistory")) {
            mHistoryData.addAll(TxHawkUtil.get("SearchFamilyHistory"));
        }
        mHistoryAdapter.notifyDataSetChanged();
        // mRlHistory holds the history section and is hidden while no keyword is stored.
        mRlHistory.setVisibility(mHistoryData.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getHistoryData();
    }


}
