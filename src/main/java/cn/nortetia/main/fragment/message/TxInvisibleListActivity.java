/*
 * Screen for the invisible list: it shows a back button and title and places a
 * TxInvisibleListFragment in the flRoot container of tx_activity_unread.
 */
package cn.nortetia.main.fragment.message;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.xg.shuimi.R;

public class TxInvisibleListActivity extends BaseActivity {
    @BindView(R.id.flRoot)
    FrameLayout flRoot;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.invisible_list);
        // commitAllowingStateLoss lets the add go ahead even when the activity state was already
        // saved.
        getSupportFragmentManager().beginTransaction().add(R.id.flRoot, TxInvisibleListFragment.newInstance()).commitAllowingStateLoss();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_unread;
    }

    @Override
    public void getInitData() {

    }
}
