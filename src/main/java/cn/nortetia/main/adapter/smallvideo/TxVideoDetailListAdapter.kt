/*
 * Backs a ViewPager2 with a fixed list of prebuilt fragments and uses each fragment's hashCode as
 * its item id. containsItem accepts only ids that createFragment has already handed out.
 */
package cn.nortetia.main.adapter.smallvideo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TxVideoDetailListAdapter(fragmentActivity: FragmentActivity, list: List<Fragment>) : FragmentStateAdapter(fragmentActivity) {
    //已创建过的 Fragment 的 itemId
    private val createdIds = HashSet<Long>()
    private val list: List<Fragment> = list

    override fun createFragment(position: Int): Fragment {
        // The id is recorded here so that containsItem recognises it later, and ids are never
        // removed.
        createdIds.add(list[position].hashCode().toLong())
        return list[position]
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun containsItem(itemId: Long): Boolean {
        return createdIds.contains(itemId)
    }

    override fun getItemId(position: Int): Long {
        return list[position].hashCode().toLong()
    }
}
