/*
 * Lists five device permissions the app uses, each with an icon, a title and a short explanation,
 * and opens the system app details page when any row is tapped. getInitData builds the adapter,
 * wires the click listener and fills mData, which the adapter reads directly for both its count
 * and its binding. The list is fixed in code; no permission state is queried.
 */
package cn.nortetia.main.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.seldarel.bean.TxTabCateBean;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限设置
 */
public class TxPermissionSetActivity extends BaseActivity {


    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    /**
     * Backing list shared with the anonymous adapter; changes show only after
     * notifyDataSetChanged.
     */
    private List<TxTabCateBean> mData = new ArrayList<>();

    private CommRecyclerAdapter mAdapter;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.system_permission_set);
        setShowBack(true);
    }


    private void initAdapter() {
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder baseViewHolder, int i) {
                // Skips binding for positions past the end of the list instead of throwing.
                if (i >= mData.size()) return;

               // Row fields map as follows: getPos supplies the drawable id, getType the title
               // text and getName the description.
               baseViewHolder.setImageResource(R.id.mIvImg,mData.get(i).getPos());
               baseViewHolder.setTextViewText(R.id.mTvName,mData.get(i).getType());
               baseViewHolder.setTextViewText(R.id.mTvContent,mData.get(i).getName());
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            protected int getLayoutID(int i) {
                return R.layout.tx_adapter_permission_set;
            }
        };

        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        // Every row opens the same settings page; the clicked position is ignored.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                getAppDetailSettingIntent(TxPermissionSetActivity.this);
            }
        });

        // Cleared first so that running this again does not duplicate the five rows.
        mData.clear();
        mData.add(new TxTabCateBean(getString(R.string.location),getString(R.string.getting_the_current_location),R.drawable.icon_permission_weizhi));
        mData.add(new TxTabCateBean(getString(R.string.camera),getString(R.string.accessing_the_camera),R.drawable.icon_permission_xiangji));
        mData.add(new TxTabCateBean(getString(R.string.microphone),getString(R.string.use_a_microphone),R.drawable.icon_permission_maikefeng));
        mData.add(new TxTabCateBean(getString(R.string.suspension_window),getString(R.string.minimize_the_room),R.drawable.icon_permission_xuanfuchuan));
        mData.add(new TxTabCateBean(getString(R.string.storage),getString(R.string.send_photos_from_the_device),R.drawable.icon_permission_cunchu));

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getInitData() {
        initAdapter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_permission_set;
    }



    /**
     * 跳到权限设置界面
     */
    public void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets the start succeed when the given Context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI names this app, so the settings page opens on this app's own details
            // rather than on a list.
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            // On API levels up to 8, the details screen is reached by naming the Settings app's
            // component directly and passing the package name as an extra.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }

        context.startActivity(intent);
    }
}
