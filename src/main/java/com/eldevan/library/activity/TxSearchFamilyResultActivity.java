/*
 * Shows the results for a family search keyword in a TxSearchFamilyResultFragment and lets the
 * user search again in place. The keyword arrives in the "keyWord" extra, fills the search box and
 * is handed to the fragment as its "id" argument. New searches from the box are added to the
 * shared "SearchFamilyHistory" list and passed to the same fragment through refreshData instead of
 * opening another screen.
 */
package com.eldevan.library.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.eldevan.library.R;
import com.eldevan.library.fragment.TxSearchFamilyResultFragment;
import com.hn.library.base.BaseActivity;
import com.hn.library.control.TxHawkUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.system.TxSystemUtils;
import com.hn.library.view.text.TxEditText;

/**
 * 搜索结果
 */
public class TxSearchFamilyResultActivity extends BaseActivity {

    private TxEditText mEtSearch;
    private TxSearchFamilyResultFragment mResultFragment;
    private String mKeyWord;

    /**
     * The extra key must match the one read in onCreateNew.
     */
    public static void luncher(Activity activity, String keyWord) {
        activity.startActivity(new Intent(activity, TxSearchFamilyResultActivity.class)
                .putExtra("keyWord", keyWord));
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_search_family_result;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mEtSearch = (TxEditText) findViewById(R.id.mEtSearch);
        mKeyWord = getIntent().getStringExtra("keyWord");

        mEtSearch.setText(mKeyWord);

        findViewById(R.id.mTvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mResultFragment = new TxSearchFamilyResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", mKeyWord);
        mResultFragment.setArguments(bundle);
        // replace puts the fragment into mFrame; commitAllowingStateLoss lets the commit go
        // through even after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.mFrame, mResultFragment).commitAllowingStateLoss();

        mEtSearch.setHint(TxUiUtils.getString(R.string.search_family_hint));

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                TxSystemUtils.hideSoftInput(mEtSearch);
                String keyWord = mEtSearch.getText().toString().trim();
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

    /**
     * Records the keyword in the history that TxSearchFamilyActivity shows, then reloads the
     * existing fragment. If no fragment exists, only the field and the history change.
     */
    private void toSearch(String mKeyWord) {
        this.mKeyWord = mKeyWord;
        TxHawkUtil.insertStrList("SearchFamilyHistory", mKeyWord);
        if (mResultFragment != null) {
            mResultFragment.refreshData(this.mKeyWord);
        }
    }

    @Override
    public void getInitData() {

    }


}
