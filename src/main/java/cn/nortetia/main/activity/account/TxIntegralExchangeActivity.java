/*
 * Shows the point exchange packages in a two-column grid, reloads them each time the screen
 * resumes, and turns a tap on a package into the matching TxAccountBiz request. The activity
 * registers itself as the biz's listener, so requesting, requestSuccess and requestFail drive the
 * progress indicator, the list refresh and the result handling, chosen by a tag string. A tap
 * branches on the package category. For "coin" it checks the balance and then confirms. For "rmb"
 * it first requires a bound phone and a real-name flag, then fetches withdraw info. Any other
 * category goes straight to a confirm for a generic exchange. Server error codes lead to the same
 * prompts through showErrorDialog.
 */
package cn.nortetia.main.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.activity.bindphone.TxBindPhoneActivity;
import cn.nortetia.main.activity.setting.TxImmortalFirstActivity;
import cn.nortetia.main.activity.setting.TxRealNameStateActivity;
import cn.nortetia.main.adapter.account.TxIntegralAdapter;
import cn.nortetia.main.biz.TxAccountBiz;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.dialog.TxCommChooseDialog;
import com.hn.library.dialog.TxTipDialog;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.system.TxServiceErrorUtil;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.account.TxIntegralExchangeListModel;
import com.seldarel.model.account.TxWithdrawInfoModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换点数
 */
public class TxIntegralExchangeActivity extends BaseActivity implements BaseRequestStateListener {
  @BindView(R.id.mRecycler)
  RecyclerView mRecycler;

  @BindView(R.id.mTvIntegral)
  TextView mTvIntegral;

  /**
   * Created in onCreateNew; onResume calls it without a null check, so onCreateNew has to run
   * before the first resume.
   */
  private TxAccountBiz mAccountBiz;

  private TxIntegralAdapter mAdapter;

  /**
   * Shared with the adapter and changed in place (clear then addAll), so the adapter keeps reading
   * the same list instance.
   */
  private List<TxIntegralExchangeListModel.DBean.ListBean> mData = new ArrayList<>();

  /**
   * The last loaded payload; its user_dot is copied into the user cache that mTvIntegral reads
   * from.
   */
  private TxIntegralExchangeListModel.DBean mBean;

  //空数据布局
  private TxLoadingLayout mLoadLayout;

  /**
   * Inflated once and handed to the adapter as its empty view; it holds mLoadLayout.
   */
  private View mEmptyLayout;

  @Override
  public void onCreateNew(Bundle savedInstanceState) {
    setShowTitleBar(true);
    setShowBack(true);
    setTitle(getString(R.string.point_exchange));
    mAccountBiz = new TxAccountBiz(this);
    mAccountBiz.setListener(this);
    initAdapter();
  }

  private void initAdapter() {
    mAdapter = new TxIntegralAdapter(mData);
    // Two spans, so packages appear two per row.
    mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
    mRecycler.setHasFixedSize(true);
    mRecycler.setAdapter(mAdapter);

    //创建空数据布局
    mEmptyLayout = LayoutInflater.from(this)
        .inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
    // The layout was inflated against the recycler's parent with attachToRoot false, so its layout
    // params resolve without adding it to the tree yet.
    mLoadLayout = (TxLoadingLayout) mEmptyLayout.findViewById(R.id.mLoading);
    mLoadLayout.setEmptyImage(R.drawable.empty_com)
        .setEmptyText(R.string.now_no_data);
    // Starts in the loading state until the first list response arrives.
    setEmpty(false);

    mAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {

        // Ignores taps whose position no longer fits the current list.
        if (position >= mData.size() || position < 0) {
          return;
        }

        // The constant goes first so a null category falls through to the generic branch instead
        // of throwing.
        if ("coin".equals(mData.get(position).getExchange_combo_category())) {
          // The cost is passed as text built by concatenation, e.g. a combo dot of 100 becomes
          // "100".
          if (!TxUserControl.getInstance().userDotEnough("" + mData.get(position).getExchange_combo_dot())) {
            TxToastUtils.showCenterToast(
                String.format(TxUiUtils.getString(R.string.you_dot_not_enough),
                    TxAppConfigUtil.getInstance().getDotName()));
            return;
          }
          // exchange_coin_hint gets the amount received and the coin name; exchange_need_hint gets
          // the point cost and the point name.
          TxCommChooseDialog dialog = TxCommChooseDialog.newInstance(
              String.format(TxUiUtils.getString(R.string.exchange_coin_hint), mData.get(position).getExchange_combo_get_value(),TxAppConfigUtil.getInstance().getCoinName()),
              String.format(TxUiUtils.getString(R.string.exchange_need_hint), mData.get(position).getExchange_combo_dot(), TxAppConfigUtil.getInstance().getDotName()),
              TxUiUtils.getString(R.string.sure_exchange),
              true);
          dialog.setOnClickListener(new TxCommChooseDialog.OnClickListener() {
            @Override
            public void sure() {
              // Checked again because mData can change between showing the dialog and confirming
              // it.
              if (position >= mData.size() || position < 0) {
                return;
              }

              mAccountBiz.getIntegralExchangeCoin(mData.get(position).getExchange_combo_id());
            }

            @Override
            public void exit() {

            }
          }).show(getSupportFragmentManager(), "");
        } else if ("rmb".equals(mData.get(position).getExchange_combo_category())) {
          //人民币 提现
          if (!TxUserControl.getInstance().isHavePhone()) {
            //没有绑定手机
            CommDialog.newInstance(TxIntegralExchangeActivity.this).setClickListen(
                new CommDialog.TwoSelDialog() {
                  @Override
                  public void rightClick() {
                    TxBindPhoneActivity.luncher(TxIntegralExchangeActivity.this, true,null);
                  }

                  @Override
                  public void leftClick() {

                  }
                }).setContent(R.string.bind_phone_can_exchange).showDialog();
            return;
          }
          // Any value other than exactly "Y", null included, counts as not certified and shows
          // showErrorDialog's real-name prompt with an empty message.
          if (!"Y".equals(TxUserControl.getInstance().getUserRealNameCertificationFlg())) {
            //没有认证
            showErrorDialog(TxServiceErrorUtil.NEED_REAL_NAME, "");
            return;
          }
          // The rmb checks run in order (phone, real name, balance), and the first one that fails
          // shows its prompt and stops.
          if (!TxUserControl.getInstance().userDotEnough("" + mData.get(position).getExchange_combo_dot())) {
            TxToastUtils.showCenterToast(
                String.format(TxUiUtils.getString(R.string.you_dot_not_enough),
                    TxAppConfigUtil.getInstance().getDotName()));
            return;
          }
          // exchange_money_hint takes only the amount received, not a unit name.
          TxCommChooseDialog dialog = TxCommChooseDialog.newInstance(
              String.format(TxUiUtils.getString(R.string.exchange_money_hint), mData.get(position).getExchange_combo_get_value()),
              String.format(TxUiUtils.getString(R.string.exchange_need_hint), mData.get(position).getExchange_combo_dot(), TxAppConfigUtil.getInstance().getDotName()),
              TxUiUtils.getString(R.string.sure_exchange),
              true);
          dialog.setOnClickListener(new TxCommChooseDialog.OnClickListener() {
            @Override
            public void sure() {
              if (position >= mData.size() || position < 0) {
                return;
              }
              // Confirming fetches withdraw info instead of exchanging at once; the "WithdrawInfo"
              // success branch then opens TxWithdrawActivity with it.
              mAccountBiz.getWithdrawInfo(mData.get(position).getExchange_combo_id());
            }

            @Override
            public void exit() {

            }
          }).show(getSupportFragmentManager(), "");
        }else{
          // This branch does no balance check and reuses exchange_coin_hint with the package's
          // exchange_text and an empty unit name.
          TxCommChooseDialog dialog = TxCommChooseDialog.newInstance(
              String.format(TxUiUtils.getString(R.string.exchange_coin_hint), mData.get(position).getExchange_text(),""),
              String.format(TxUiUtils.getString(R.string.exchange_need_hint), mData.get(position).getExchange_combo_dot(), TxAppConfigUtil.getInstance().getDotName()),
              TxUiUtils.getString(R.string.sure_exchange),
              true);
          dialog.setOnClickListener(new TxCommChooseDialog.OnClickListener() {
            @Override
            public void sure() {
              if (position >= mData.size() || position < 0) {
                return;
              }
              if(mAccountBiz!=null) {
                mAccountBiz.exchange(mData.get(position).getExchange_combo_id(), getSupportFragmentManager());
              }
            }

            @Override
            public void exit() {

            }
          }).show(getSupportFragmentManager(), "");
        }
      }
    });
  }

  /**
   * Chooses a prompt by error code: the two certification codes offer their certification screens,
   * not-bound-phone offers phone binding, and any other code shows errorMsg as a toast.
   */
  private void showErrorDialog(int code, String errorMsg) {
    if (TxServiceErrorUtil.NEED_REAL_NAME == code) {
      //没有实名认证
      CommDialog.newInstance(TxIntegralExchangeActivity.this).setClickListen(
          new CommDialog.TwoSelDialog() {
            @Override
            public void rightClick() {
              openActivity(TxRealNameStateActivity.class);
            }

            @Override
            public void leftClick() {

            }
          }).setContent(R.string.real_name_can_dot_exchange)
          .setRightText(R.string.to_certifi)
          .showDialog();
    } else if (TxServiceErrorUtil.NEED_TO_REAL_USER_CERTIFI == code) {
      CommDialog.newInstance(TxIntegralExchangeActivity.this).setClickListen(
          new CommDialog.TwoSelDialog() {
            @Override
            public void rightClick() {
              openActivity(TxImmortalFirstActivity.class);
            }

            @Override
            public void leftClick() {

            }
          }).setContent(R.string.real_user_can_dot_exchange)
          .setRightText(R.string.to_certifi)
          .showDialog();
    } else if (TxServiceErrorUtil.NOT_BIND_PHONE == code) {
      //没有绑定手机
      CommDialog.newInstance(TxIntegralExchangeActivity.this).setClickListen(
          new CommDialog.TwoSelDialog() {
            @Override
            public void rightClick() {
              TxBindPhoneActivity.luncher(TxIntegralExchangeActivity.this,true,null);
            }

            @Override
            public void leftClick() {

            }
          }).setContent(R.string.bind_phone_can_exchange).showDialog();
    } else {
      // errorMsg comes straight from the failure callback, or is empty when called from the rmb
      // branch, though that call always passes NEED_REAL_NAME.
      TxToastUtils.showCenterToast(errorMsg);
    }
  }

  @Override
  public int getContentViewId() {
    return R.layout.tx_activity_integral_exchange;
  }

  /**
   * Left empty; onResume does the loading, so the list and balance refresh whenever the user comes
   * back from another screen.
   */
  @Override
  public void getInitData() {

  }

  @Override
  protected void onResume() {
    super.onResume();
    mAccountBiz.getIntegralExchangeList();
  }

  @Override
  public void requesting() {
    // Every request shows the blocking progress; done() in both result callbacks hides it.
    showDoing("", true, null);
  }

  @Override
  public void requestSuccess(String tag, String extra, Object obj) {
    // Drops results that arrive once the activity is finishing.
    if (isFinishing() || mAccountBiz == null) {
      return;
    }
    done();
    if ("IntegralExchangeList".equals(tag)) {
      TxIntegralExchangeListModel model = (TxIntegralExchangeListModel) obj;
      // Rows are replaced only when both d and its list are non-null, so a null list keeps the old
      // rows while the balance still updates.
      if (model.getD() != null) {
        if(model.getD().getList()!=null) {
          mData.clear();
          mData.addAll(model.getD().getList());
          mAdapter.notifyDataSetChanged();
        }
        mBean = model.getD();
        TxUserControl.getInstance().setUserDot(mBean.getUser_dot());
        mTvIntegral.setText(TxUserControl.getInstance().getUserDot());
      }
      // Called even when rows exist; it then only switches the status to Empty and leaves the
      // adapter's empty view alone.
      setEmpty(true);
    } else if("WithdrawInfo".equals(tag)){
      //获取提现信息
      TxWithdrawInfoModel infoModel = (TxWithdrawInfoModel) obj;
      if(infoModel.getD()!=null) {
        TxWithdrawActivity.luncher(this, infoModel.getD());
      }
    }else if("IntegralExchangeCoin".equals(tag)){
      //积分兑换币
      mTvIntegral.setText(TxUserControl.getInstance().getUserDot());
      // The label is refreshed from the cached balance before the success tip is shown.
      setTipDialog(TxUiUtils.getString(R.string.exchange_success), TxTipDialog.ICON_TYPE_SUCCESS);
    }else if("Exchange".equals(tag)){
      //其他兑换
      BaseResponseModel model = (BaseResponseModel) obj;
      // Shows the server message m when present, otherwise a fixed success text.
      TxToastUtils.showCenterToast(model!=null && !TextUtils.isEmpty(model.getM())?model.getM():"兑换成功");
    }
  }

  @Override
  public void requestFail(String tag, int errorCode, String msg) {
    if (isFinishing() || mAccountBiz == null) {
      return;
    }
    done();
    // A failed list load only shows the empty state; any other failure goes through
    // showErrorDialog so certification and phone codes get their prompts.
    if ("IntegralExchangeList".equals(tag)) {
      setEmpty(true);
    } else {
      showErrorDialog(errorCode, msg);
    }
  }

  //空布局
  private void setEmpty(boolean isEmpty) {
    // Null until initAdapter has inflated the empty layout.
    if (mLoadLayout == null) {
      return;
    }
    if (isEmpty) {
      mLoadLayout.setStatus(TxLoadingLayout.Empty);
      // When rows exist, or the adapter or layout is missing, only the status changes.
      if (mData.size() != 0 || mAdapter == null || mEmptyLayout == null) {
        return;
      }

      // A view can have only one parent, so it is detached before the adapter attaches it again.
      if (mEmptyLayout.getParent() != null) {
        ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
      }
      mAdapter.setEmptyView(mEmptyLayout);
    } else {
      mLoadLayout.setStatus(TxLoadingLayout.Loading);
      if (mAdapter == null || mEmptyLayout == null) {
        return;
      }
      if (mEmptyLayout.getParent() != null) {
        ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
      }
      mAdapter.setEmptyView(mEmptyLayout);
    }
  }

}
