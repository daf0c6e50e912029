/*
 * Shows a popup listing fixed gift quantities, each with a text label, and reports the tapped
 * quantity to a listener. The constructor stores the preselected count, fills mData, builds the
 * adapter and applies the window settings. showUp measures the content and places it above a given
 * point, and resetType changes the highlighted count and refreshes the list. Picking a row calls
 * itemClick with that row's number and then dismisses the popup.
 */
package cn.nortetia.main.gift.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.bean.TxContentBean;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxGiftSendNumPopWindow extends PopupWindow {
	private View parentView;
	private Context mContext;
	private CommRecyclerAdapter mAdapter;
	private int popupWidth;
	private int popupHeight;
	/**
	 * Quantity whose row is drawn selected; each row's number is compared with it, so a value not
	 * in the list leaves no row highlighted.
	 */
	private long mSelectNum;
	private OnItemClickListener listener;
	//数据
	private List<TxContentBean> mData = new ArrayList<>();
	private RecyclerView mRecycler;

	public TxGiftSendNumPopWindow(Context mContext, long num) {
		super(mContext);
		this.mContext = mContext;
		this.mSelectNum = num;
		initView(mContext);
		setPopConfig();
	}

	/**
	 * 初始化View
	 */
	private void initView(Context mContext) {
		parentView = View.inflate(mContext, R.layout.tx_popwind_gift_num, null);
		mRecycler = parentView.findViewById(R.id.mRecycler);

		//初始化数据
		if (mData == null) mData = new ArrayList<>();
		mData.clear();
		initData();
		initAdapter();
		setContentView(parentView);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		mData.clear();
		// Rows run from the largest quantity to the smallest: 3344, 1314, 520, 188, 99, 66, 10, 1.
		mData.add(new TxContentBean(TxUiUtils.getString(R.string.from_generation_to_generation), 3344));
		mData.add(new TxContentBean(TxUiUtils.getString(R.string.for_life), 1314));
		mData.add(new TxContentBean(TxUiUtils.getString(R.string.i_love_you), 520));
		mData.add(new TxContentBean(TxUiUtils.getString(R.string.get_a_hug), 188));
		mData.add(new TxContentBean(TxUiUtils.getString(R.string.for_a_long_time), 99));
		mData.add(new TxContentBean(TxUiUtils.getString(R.string.everything_goes_well), 66));
		mData.add(new TxContentBean(TxUiUtils.getString(R.string.perfect), 10));
		mData.add(new TxContentBean(TxUiUtils.getString(R.string.be_single_minded), 1));
	}

	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		(mAdapter = new CommRecyclerAdapter() {
			@Override
			protected void onBindView(BaseViewHolder holder, final int position) {
				//设置数据
				if (mContext == null || position >= mData.size()) return;
				holder.setTextViewText(R.id.mTvNum, "" + mData.get(position).getNum());
				holder.setTextViewText(R.id.mTvName, "" + mData.get(position).getName());
				//设置选择
				if (mSelectNum == mData.get(position).getNum()) {
					holder.getView(R.id.mTvNum).setSelected(true);
					holder.getView(R.id.mTvName).setSelected(true);
				} else {
					holder.getView(R.id.mTvNum).setSelected(false);
					holder.getView(R.id.mTvName).setSelected(false);
				}
			}

			@Override
			protected int getLayoutID(int viewType) {
				return R.layout.tx_adapter_gift_send_num_pop;
			}

			@Override
			public int getItemCount() {
				return mData.size();
			}
		}).setOnItemClickListener(new com.hn.library.base.adapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				if (mContext == null || position >= mData.size()) return;
				if (listener != null) {
					listener.itemClick(mData.get(position).getNum());
				}
				// The popup dismisses even when no listener is set.
				TxGiftSendNumPopWindow.this.dismiss();
			}
		});
		mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		mRecycler.setAdapter(mAdapter);
	}

	/**
	 * 设置基础属性
	 */
	private void setPopConfig() {
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// An empty drawable still counts as a background, which together with focusable and
		// outside-touchable lets a touch outside the popup dismiss it.
		BitmapDrawable dw = new BitmapDrawable();
		this.setBackgroundDrawable(dw);
	}

	/**
	 * 重新初始化数据
	 */
	public void resetType(long num) {
		mSelectNum = num;
		initData();
		if (mAdapter != null) mAdapter.notifyDataSetChanged();
	}

	/**
	 * 设置展示
	 */
	public void showUp(View view, int y) {
		// The content is measured with UNSPECIFIED specs because it has not been laid out before
		// showing, and placement needs its size.
		parentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		popupHeight = parentView.getMeasuredHeight();
		popupWidth = parentView.getMeasuredWidth();
		try {
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			// x centres the popup on the anchor: an anchor left of 100, a width of 80 and a popup
			// width of 200 give 100 + 40 - 100 = 40. The popup's top sits its own height plus 50dp
			// above y. Any exception from showing is swallowed, and the popup does not appear.
			this.showAtLocation(view, Gravity.NO_GRAVITY,
					location[0] + view.getWidth() / 2 - popupWidth / 2,
					y - popupHeight - TxDimenUtil.dp2px(mContext, 50));
		} catch (Exception e) {
		}
	}

	/**
	 * 回调监听
	 */
	public interface OnItemClickListener {
		void itemClick(int num);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}
}
