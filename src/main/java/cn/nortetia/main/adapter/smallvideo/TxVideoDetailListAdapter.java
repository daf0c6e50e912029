package cn.nortetia.main.adapter.smallvideo;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * 竖滑视频详情：每页一个视频 Fragment
 */
public class TxVideoDetailListAdapter extends FragmentStateAdapter {

    private final List<Fragment> mFragments;

    public TxVideoDetailListAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
