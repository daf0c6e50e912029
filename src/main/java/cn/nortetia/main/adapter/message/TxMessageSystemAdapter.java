/*
 * Renders a user's system messages in a RecyclerView that supports load-more, with one of two row
 * layouts for each message. Cover rows parse the message content as a JSON array and show it
 * through the nested ItemAdapter as image and text entries. Normal rows show a title and text that
 * may carry highlighted or tappable ranges. Every tap, whether on a row, a span or a nested entry,
 * goes to setClick, which maps the message type to a screen, a copy action, an EventBus page
 * switch or a web page. Family invite rows also post accept or refuse requests and update both the
 * bound bean and the row's buttons in place.
 */
package cn.nortetia.main.adapter.message;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.activity.TxWebActivity;
import cn.nortetia.main.activity.account.TxCoinBillActivity;
import cn.nortetia.main.activity.account.TxDotBillActivity;
import cn.nortetia.main.activity.account.TxRechargeActivity;
import cn.nortetia.main.activity.community.TxCommunityDetailActivity;
import cn.nortetia.main.activity.edit.TxUserMessageActivity;
import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.message.TxMessageFriendActivity;
import cn.nortetia.main.activity.message.TxMessageSystemActivity;
import cn.nortetia.main.activity.setting.TxImmortalFirstActivity;
import cn.nortetia.main.activity.setting.TxRealNameStateActivity;
import cn.nortetia.main.activity.smallvideo.TxSmallVideoApplyActivity;
import cn.nortetia.main.activity.user.TxCustomGreetingActivity;
import cn.nortetia.main.activity.user.TxInviteFriendActivity;
import cn.nortetia.main.activity.user.TxUserLvAndGuardActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeAlbumActivity;
import cn.nortetia.main.biz.TxUserBiz;
import cn.nortetia.main.callUser.activity.TxMatchClickActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.eldevan.library.activity.TxFamilyApplyActivity;
import com.eldevan.library.activity.TxFamilyDetailActivity;
import com.eldevan.library.activity.TxFamilyPlazaActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hn.library.TxBaseApplication;
import com.hn.library.base.BaseLoadingDialog;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.manager.TxAppManager;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.TxMeaRecyclerView;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.system.TxServiceErrorUtil;
import com.hn.library.utils.time.TxDateUtils;
import com.hn.library.view.spantext.QMUISpanTouchFixTextView;
import com.hn.library.view.spantext.QMUITouchableSpan;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.TxUserHomeModel;
import com.seldarel.model.message.TxSystemMessageModel;
import com.xg.shuimi.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 系统消息
 */
public class TxMessageSystemAdapter extends BaseMultiItemQuickAdapter<TxSystemMessageModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Registers one layout for each item type. The library picks the layout from the type each
     * ListBean reports, so type 1 binds the cover layout and type 2 the normal text layout; no
     * other type has a layout registered here.
     */
    public TxMessageSystemAdapter(List<TxSystemMessageModel.DBean.ListBean> data) {
        super(data);
        addItemType(2, R.layout.tx_adapter_system_message_nomal);
        addItemType(1, R.layout.tx_adapter_system_message_cover);
    }

    /**
     * Created the first time convert needs it and then kept for later rows, so parsing extra data
     * does not build a new Gson on every bind.
     */
    private Gson mGson;

    /**
     * Binds one message row. The view type registered in the constructor decides which branch
     * fills it; cover rows use only the time and the content, and normal rows also use the title,
     * extra data, special phrase and invite fields.
     */
    @Override
    protected void convert(@NonNull final BaseViewHolder helper, TxSystemMessageModel.DBean.ListBean listBean) {
        switch (helper.getItemViewType()) {
            case 1://封面视频
                // Cover rows hold a nested list instead of plain text, and its entries come from
                // parsing the message content below.
                TxMeaRecyclerView mRecycler = helper.getView(R.id.mRecycler);

                // The update time is formatted to minute precision as year-month-day hour:minute.
                helper.setText(R.id.mTvTime, TxDateUtils.dateFormat(listBean.getUpdate_time(), "yyyy-MM-dd HH:mm"));
                if (mGson == null) {
                    mGson = new Gson();
                }
                // The content field is expected to hold a JSON array of ItemBean objects. Gson
                // returns null for empty input, and in that case the nested list is left as it
                // was.
                List<TxSystemMessageModel.ItemBean> itemlist = new Gson().fromJson(listBean.getContent(), new TypeToken<List<TxSystemMessageModel.ItemBean>>() {
                }.getType());
                if (itemlist != null) {
                    // A new layout manager and a new ItemAdapter are attached on each bind where
                    // parsing yields a list, so the nested entries follow the message now bound to
                    // this recycled row.
                    mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    mRecycler.setHasFixedSize(true);
                    mRecycler.setAdapter(new ItemAdapter(itemlist));
                }
                break;
            // Normal rows render the content in one of four ways: tappable spans from extra data,
            // a photo-wall call to action, one highlighted special phrase, or plain text.
            case 2://常规：文字+点击跳转
                helper.setText(R.id.mTvTime, TxDateUtils.dateFormat(listBean.getUpdate_time(), "yyyy-MM-dd HH:mm"));
                helper.setText(R.id.mTvTitle, listBean.getTitle());
                QMUISpanTouchFixTextView mTvContent = helper.getView(R.id.mTvContent);
                // Messages with extra data get per-phrase tap targets from generateSp; this branch
                // sets no click listener on mLlContent.
                if (listBean.haveExtra()) {
                    // Sets up the text view for the touchable spans that generateSp attaches
                    // below.
                    mTvContent.setMovementMethodDefault();
                    mTvContent.setNeedForceEventToParent(false);
                    // The extra JSON string is parsed only while the cached list is empty. The
                    // result is stored back on the bean, so later binds of the same message reuse
                    // it and skip parsing.
                    if (listBean.getExtraData().size() == 0) {
                        if (mGson == null) {
                            mGson = new Gson();
                        }
                        // Parse errors are swallowed and the bean's extra list stays as it was, so
                        // a bad payload shows the content without tappable ranges instead of
                        // throwing out of convert.
                        try {
                            List<TxSystemMessageModel.ExtraBean> extraData = mGson.fromJson(listBean.getUser_system_message_extra(), new TypeToken<List<TxSystemMessageModel.ExtraBean>>() {
                            }.getType());
                            listBean.setExtraData(extraData);
                        } catch (Exception e) {
                        }

                    }

                    // Spans are added only for phrases that actually occur in the content; see
                    // generateSp.
                    mTvContent.setText(generateSp(listBean.getExtraData(), listBean.getContent()));
                } else if ("photo_wall".equals(listBean.getType())) {
                    // Photo-wall messages append a localized string to the content and give the
                    // last six characters of the combined text the theme color. A tap anywhere on
                    // the content area then goes to setClick, which loads the profile before
                    // opening the album.
                    SpannableString content = new SpannableString(listBean.getContent() + getContext().getString(R.string.go_and_see));
                    content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_color_theme)), content.length() - 6, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvContent.setText(content);
                    helper.getView(R.id.mLlContent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setClick(listBean.getType(), listBean.getTarget_url(), listBean.getTitle(), null);
                        }
                    });
                } else if (!TextUtils.isEmpty(listBean.getUser_system_message_special_content()) && listBean.getContent().contains(listBean.getUser_system_message_special_content())) {
                    // Only the first occurrence of the special phrase is colored. For content "You
                    // got 3 likes" and phrase "3 likes", startIndex is 8 and the span covers 8 to
                    // 15. The contains check above means indexOf never returns -1 here.
                    SpannableString content = new SpannableString(listBean.getContent());
                    int startIndex = listBean.getContent().indexOf(listBean.getUser_system_message_special_content());
                    content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_color_theme)), startIndex, startIndex + listBean.getUser_system_message_special_content().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvContent.setText(content);
                    helper.getView(R.id.mLlContent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setClick(listBean.getType(), listBean.getTarget_url(), listBean.getTitle(), null);
                        }
                    });
                } else {
                    // Plain messages show their text unchanged, and a tap still routes by type.
                    // For a type that setClick does not map, the tap opens target_url in the web
                    // screen when the URL is not empty.
                    mTvContent.setText(listBean.getContent());
                    helper.getView(R.id.mLlContent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setClick(listBean.getType(), listBean.getTarget_url(), listBean.getTitle(), null);
                        }
                    });
                }
                // Invite rows show action buttons driven by the invite status letter. Every other
                // message type hides both buttons, and this matters because a recycled row may
                // have shown them for an earlier invite.
                if ("organization_invite".equals(listBean.getType())) {
                    // The status must be non-null for invite messages, since a switch on a null
                    // String throws NullPointerException.
                    switch (listBean.getUser_system_message_organization_invite_status()) {
                        // Only the pending status C shows both buttons, with the right one
                        // labelled accept. N, Y and any other value hide the left button and turn
                        // the right one into a status label with the alternate background.
                        case "C"://未处理
                            helper.setGone(R.id.mTvLeft, false);
                            helper.setGone(R.id.mTvRight, false);
                            helper.setText(R.id.mTvRight, R.string.accept);
                            helper.setBackgroundResource(R.id.mTvRight, R.drawable.tx_shape_main_max);
                            break;
                        // Refused invites keep only the right button, used as a label and not as
                        // an action.
                        case "N"://拒绝
                            helper.setGone(R.id.mTvLeft, true);
                            helper.setGone(R.id.mTvRight, false);
                            helper.setText(R.id.mTvRight, R.string.refused);
                            helper.setBackgroundResource(R.id.mTvRight, R.drawable.tx_shape_main_t50_max);
                            break;
                        case "Y"://已加入
                            helper.setGone(R.id.mTvLeft, true);
                            helper.setGone(R.id.mTvRight, false);
                            helper.setText(R.id.mTvRight, R.string.accepted);
                            helper.setBackgroundResource(R.id.mTvRight, R.drawable.tx_shape_main_t50_max);
                            break;
                        // Any status other than C, N or Y is shown as expired.
                        default://过期
                            helper.setGone(R.id.mTvLeft, true);
                            helper.setGone(R.id.mTvRight, false);
                            helper.setText(R.id.mTvRight, R.string.expire);
                            helper.setBackgroundResource(R.id.mTvRight, R.drawable.tx_shape_main_t50_max);
                            break;
                    }

                    // The left button refuses. It acts only while the bound status is still C, so
                    // once a reply has succeeded and changed the bean, further taps do nothing.
                    helper.getView(R.id.mTvLeft).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("C".equals(listBean.getUser_system_message_organization_invite_status())) {
                                acceptAndRefuseOrganization(false, listBean.getSystem_message_id(), listBean.getUser_system_message_organization_id(), new BaseRequestStateListener() {
                                    @Override
                                    public void requestSuccess(String request, String message, Object data) {
                                        // The reply arrives asynchronously, so the row is changed
                                        // only if the adapter still has a context and the holder
                                        // still has the view. The bean is updated too, so a later
                                        // rebind draws the same refused state.
                                        if (getContext() == null || helper.getView(R.id.mTvLeft) == null) {
                                            return;
                                        }
                                        // Writing N to the bean makes the click guards above
                                        // ignore further taps and keeps a rebind consistent with
                                        // what is drawn next.
                                        listBean.setUser_system_message_organization_invite_status("N");
                                        helper.setGone(R.id.mTvLeft, true);
                                        helper.setGone(R.id.mTvRight, false);
                                        helper.setText(R.id.mTvRight, R.string.refused);
                                        helper.setBackgroundResource(R.id.mTvRight, R.drawable.tx_shape_main_t50_max);
                                    }

                                    @Override
                                    public void requestFail(String request, int code, String message) {

                                    }

                                    @Override
                                    public void requesting() {

                                    }
                                });
                            }
                        }
                    });
                    // The right button accepts, under the same rule as the left one: it acts only
                    // while the status is still pending.
                    helper.getView(R.id.mTvRight).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("C".equals(listBean.getUser_system_message_organization_invite_status())) {
                                acceptAndRefuseOrganization(true, listBean.getSystem_message_id(), listBean.getUser_system_message_organization_id(), new BaseRequestStateListener() {
                                    @Override
                                    public void requestSuccess(String request, String message, Object data) {
                                        if (getContext() == null || helper.getView(R.id.mTvLeft) == null) {
                                            return;
                                        }
                                        // On success the bean becomes Y and the row switches to
                                        // the accepted label. This matches what a fresh bind with
                                        // status Y would draw.
                                        listBean.setUser_system_message_organization_invite_status("Y");
                                        helper.setGone(R.id.mTvLeft, true);
                                        helper.setGone(R.id.mTvRight, false);
                                        helper.setText(R.id.mTvRight, R.string.accepted);
                                        helper.setBackgroundResource(R.id.mTvRight, R.drawable.tx_shape_main_t50_max);
                                    }

                                    // By the time this runs, acceptAndRefuseOrganization has
                                    // already shown the server message as a toast. Other failure
                                    // codes leave the row pending, so the user can try again.
                                    @Override
                                    public void requestFail(String request, int code, String message) {
                                        // 10019: the invite can no longer be accepted, show it as refused
                                        if (TxServiceErrorUtil.HAVE_JOIN_ORGANIZATION == code) {
                                            // The same asynchronous guard as the success path.
                                            // Afterwards the row matches a fresh bind with status
                                            // N.
                                            if (getContext() == null || helper.getView(R.id.mTvLeft) == null) {
                                                return;
                                            }
                                            listBean.setUser_system_message_organization_invite_status("N");
                                            helper.setGone(R.id.mTvLeft, true);
                                            helper.setGone(R.id.mTvRight, false);
                                            helper.setText(R.id.mTvRight, R.string.refused);
                                            helper.setBackgroundResource(R.id.mTvRight, R.drawable.tx_shape_main_t50_max);
                                        }
                                    }

                                    @Override
                                    public void requesting() {

                                    }
                                });
                            }
                        }
                    });
                } else {
                    // setGone with true hides each button in this holder.
                    helper.setGone(R.id.mTvLeft, true);
                    helper.setGone(R.id.mTvRight, true);
                }
                break;
        }
    }

    /**
     * Routes a tap by message type. Row and nested-entry clicks pass a null bean, so every case
     * that needs a user, family, post or contact value does nothing for them. Span clicks pass the
     * bean but an empty URL and title, so a span of an unmapped type also does nothing.
     */
    private void setClick(String type, String targetUrl, String title, TxSystemMessageModel.ExtraBean bean) {
        // The type must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (type) {
            case "cover_video"://上传封面视频
                TxSmallVideoApplyActivity.luncher(getContext(), "Y");
                break;
            case "head_portrait"://上传头像
            case "sound_card"://语音名片
            case "perfect_information"://完善资料
                openActivity(TxUserMessageActivity.class);
                break;
            case "custom_say"://自定义哈喽
                openActivity(TxCustomGreetingActivity.class);
                break;
            case "guardian"://成为守护者
            case "chat"://聊一聊
            case "user_chat"://和他聊一聊
                if (bean != null) {
                    TxMessageChatActivity.luncher(getContext(), new TxChatFriendMsgBean(bean.getUser_id(), bean.getUser_avatar(), bean.getUser_nickname()));
                    // After the chat is started, the system message screen is closed through the
                    // app manager.
                    TxAppManager.getInstance().finishActivity(TxMessageSystemActivity.class);
                }
                break;
            case "user"://指定用户主页
                if (bean != null) {
                    TxUserHomeActivity.luncher(getContext(), bean.getUser_id());
                }
                break;
            case "family_card"://指定家族名片
                if (bean != null) {
                    TxFamilyDetailActivity.Companion.luncher(getContext(), bean.getFamily_id());
                }
                break;
            case "family_examine"://家族申请信息
                if (bean != null) {
                    TxFamilyApplyActivity.Companion.luncher(getContext(), bean.getFamily_id());
                }
                break;
            case "family"://家族广场
                openActivity(TxFamilyPlazaActivity.class);
                break;
            case "family_group"://指定家族群聊
                if (bean != null) {
                    TxMessageChatActivity.luncher(getContext(), new TxChatFriendMsgBean(bean.getFamily_id(), bean.getFamily_avatar(), bean.getFamily_name(), true));
                }
                break;
            case "family_user_out"://用户被踢出家族
                if (bean != null) {
                    TxUserHomeActivity.luncher(getContext(), bean.getUser_id());
                }
                break;
            case "family_square"://家族广场
                openActivity(TxFamilyPlazaActivity.class);
                break;
            case "wealth_value"://财富值
                TxUserLvAndGuardActivity.luncher(getContext(), true, true);
                break;
            case "charm_value"://魅力值
                TxUserLvAndGuardActivity.luncher(getContext(), true, false);
                break;
            case "photo_wall"://照片墙
            case "photo_album"://相册管理
                // Fetches the current user's profile before opening the album. The loading dialog
                // casts the context to Activity, so the adapter must be bound with an Activity
                // context.
                TxUserBiz.getUserMessage(TxUserControl.getInstance().getUserId(), new BaseRequestStateListener() {
                    @Override
                    public void requesting() {
                        if (getContext() != null) {
                            BaseLoadingDialog.getInstance().showDoing((Activity) getContext(), "", null);
                        }
                    }

                    @Override
                    public void requestSuccess(String request, String message, Object data) {
                        if (getContext() != null) {
                            BaseLoadingDialog.getInstance().done();
                            TxUserHomeModel userHomeModel = (TxUserHomeModel) data;
                            // The album opens only when profile data is present and the account is
                            // not flagged Y as written off. Otherwise the dialog closes and
                            // nothing else happens.
                            if (userHomeModel.getD() == null) {
                                return;
                            }
                            if ("Y".equals(userHomeModel.getD().getUser_written_off_flg())) {
                                return;
                            }
                            TxUserHomeAlbumActivity.luncher(getContext(), userHomeModel.getD().getUser_photo_wall() == null ? null : userHomeModel.getD().getUser_photo_wall());
                        }
                    }

                    @Override
                    public void requestFail(String request, int code, String message) {
                        // On failure the dialog is closed and the server message is shown as a
                        // centered toast.
                        if (getContext() != null) {
                            BaseLoadingDialog.getInstance().done();
                            TxToastUtils.showCenterToast(message);
                        }
                    }
                });

                break;
            // Both contact types pass the bean's value to TxUiUtils.copy. Without a bean nothing
            // is copied.
            case "contact_wx"://wx号复制
            case "contact_qq"://QQ号复制
                if (bean != null) {
                    TxUiUtils.copy(getContext(), bean.getValue());
                }
                break;
            // This type only closes the system message screen through the app manager.
            case "reply_message":
                TxAppManager.getInstance().finishActivity(TxMessageSystemActivity.class);
                break;
            case "mutual_follow"://相互关注
                TxMessageFriendActivity.luncher(getContext(), 1);
                break;
            case "add_fans"://新增粉丝
                TxMessageFriendActivity.luncher(getContext(), 2);
                break;
            // Opens the main screen and then posts a page-switch event. The first argument is 0
            // here and 2 for the message type, and the string is empty except in the accost_near
            // case.
            case "accost"://有人招呼你
                openActivity(TxMainActivity.class);
                EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.MainActivity_SwitchPage, ""));
                break;
            case "video_speed"://视频速配
                // The context is cast to AppCompatActivity, so this type fails on any other kind
                // of context.
                TxMatchClickActivity.luncher((AppCompatActivity) getContext(), false);
                break;
            case "accost_near"://一键招呼
                openActivity(TxMainActivity.class);
                EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.MainActivity_SwitchPage, "HomeNearFragment"));
                break;
            case "real_certification"://认证
                openActivity(TxImmortalFirstActivity.class);
                break;
            case "real_name_certification"://实名认证
                openActivity(TxRealNameStateActivity.class);
                break;
            case "short_posts"://短贴
                if (bean != null) {
                    TxCommunityDetailActivity.luncher(getContext(), bean.getShort_posts_id());
                }
                break;
            case "message"://消息
                openActivity(TxMainActivity.class);
                EventBus.getDefault().post(new TxEventBusBean(2, TxConstants.EventBus.MainActivity_SwitchPage, ""));
                break;
            case "check_coin"://查看金币
                openActivity(TxCoinBillActivity.class);
                break;
            case "check_dot"://查看点点
                openActivity(TxDotBillActivity.class);
                break;
            // Withdrawal opens the same bill screen as check_dot.
            case "withdrawal"://取款
                openActivity(TxDotBillActivity.class);
                break;
            case "recharge"://充值
                TxRechargeActivity.luncher(getContext());
                break;
            case "invitation":
                openActivity(TxInviteFriendActivity.class);
                break;
            // Unmapped types open targetUrl in the web screen with the given title. An empty or
            // null URL makes the tap do nothing.
            default:
                if (!TextUtils.isEmpty(targetUrl)) {
                    TxWebActivity.luncher(getContext(), title, targetUrl, "Other");
                }
                break;
        }
    }


    /**
     * Starts cls with an explicit intent from the adapter's context and no extra flags. The
     * context must be non-null, and starting from a non-Activity context would need
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public void openActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(getContext(), cls);
        getContext().startActivity(intent);
    }


    /**
     * 家族邀请接受或拒绝
     *
     * @param isAccept    true=接受，false=拒绝
     */
    private void acceptAndRefuseOrganization(final boolean isAccept, String messageId, String familyId, final BaseRequestStateListener stateChange) {
        // Picks the accept or refuse endpoint. Both get the family id as organization_id and the
        // message id as user_system_message_id in a multipart POST.
        String url = "";
        if (isAccept) {
            url = TxNetConstant.setHttpUrl("/user/profile/organizationInviteAccept");
        } else {
            url = TxNetConstant.setHttpUrl("/user/profile/organizationInviteRefuse");
        }
        OkGo.<BaseResponseModel>post(url).params("organization_id", familyId).params("user_system_message_id", messageId).isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {

            @Override
            public void onRequestSuccess(BaseResponseModel model, String msg) {
                // The response body is ignored. The listener gets Y or N as its request string,
                // which the callers in convert do not read, and null as its data.
                if (stateChange != null) {
                    stateChange.requestSuccess(isAccept ? "Y" : "N", "", null);
                }
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                // Without a context there is no toast and the listener is not called, so the row
                // stays pending.
                if (getContext() == null) {
                    return;
                }
                TxToastUtils.showCenterToast(msg);
                if (stateChange != null) {
                    stateChange.requestFail("", code, msg);
                }
            }
        });
    }

    /**
     * Builds the content with one touchable span for each extra entry whose text appears in it.
     * Each span calls setClick with the entry's own type and bean, so values such as a user or
     * family id reach the navigation. For example, content "Say hi to Mia today" with an entry
     * "Mia" gets a span from 10 to 13.
     */
    private SpannableString generateSp(final List<TxSystemMessageModel.ExtraBean> extraData, String content) {
        SpannableString result = new SpannableString(content);
        // An empty list returns the text unchanged, with no spans.
        if (extraData.isEmpty()) {
            return result;
        }
        for (TxSystemMessageModel.ExtraBean b : extraData) {
            // Entries with empty text, or text not found in the content, are skipped. A repeated
            // phrase gets a span only at its first occurrence, and each entry adds its own span
            // even when phrases overlap.
            if (!TextUtils.isEmpty(b.getContent()) && content.contains(b.getContent())) {
                result.setSpan(new QMUITouchableSpan(ContextCompat.getColor(getContext(), R.color.comm_text_color_main), ContextCompat.getColor(getContext(), R.color.comm_text_color_main), 0, 0) {
                    @Override
                    public void onSpanClick(View widget) {
                        // The click does nothing if the adapter has no context at the time of the
                        // tap.
                        if (getContext() != null && b != null) {
                            setClick(b.getType(), "", "", b);
                        }
                    }
                }, content.indexOf(b.getContent()), content.indexOf(b.getContent()) + b.getContent().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        }
        return result;
    }

    /**
     * Binds the entries of a cover message: images as type 1 and text lines as type 2. Each entry
     * sends taps to the outer adapter's setClick with a null bean, so only types that need no
     * bean, and the web fallback, take effect.
     */
    class ItemAdapter extends BaseMultiItemQuickAdapter<TxSystemMessageModel.ItemBean, BaseViewHolder> {

        public ItemAdapter(List<TxSystemMessageModel.ItemBean> data) {
            super(data);
            addItemType(1, R.layout.tx_adapter_system_message_item_image);
            addItemType(2, R.layout.tx_adapter_system_message_item_text);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TxSystemMessageModel.ItemBean item) {
            switch (helper.getItemViewType()) {
                case 1:
                    FrescoImageView mIvImg = helper.getView(R.id.mIvImg);
                    // Corners follow the entry's position found by indexOf: the first entry rounds
                    // its top corners by 8dp, the last its bottom corners, and middle entries
                    // none. A list with one entry takes the first branch, so only its top corners
                    // are rounded.
                    if (getData().indexOf(item) == 0) {
                        RoundingParams roundAsCircle = RoundingParams.fromCornersRadii(TxDimenUtil.dp2px(TxUiUtils.getContext(), 8), TxDimenUtil.dp2px(TxUiUtils.getContext(), 8), 0, 0);
                        mIvImg.getHierarchy().setRoundingParams(roundAsCircle);
                    } else if (getData().indexOf(item) == getData().size() - 1) {
                        RoundingParams roundAsCircle = RoundingParams.fromCornersRadii(0, 0, TxDimenUtil.dp2px(TxUiUtils.getContext(), 8), TxDimenUtil.dp2px(TxUiUtils.getContext(), 8));
                        mIvImg.getHierarchy().setRoundingParams(roundAsCircle);
                    } else {
                        RoundingParams roundAsCircle = RoundingParams.fromCornersRadii(0, 0, 0, 0);
                        mIvImg.getHierarchy().setRoundingParams(roundAsCircle);
                    }
                    // The image URI comes from TxNetConstant.setImageUri applied to show_info.
                    // Decoding targets 480dp by 480dp, progressive rendering and animations are
                    // on, and the old controller is passed in so the recycled view can reuse it.
                    mIvImg.setController(Fresco.newDraweeControllerBuilder()
                            .setImageRequest(ImageRequestBuilder.newBuilderWithSource(TxNetConstant.setImageUri(item.getShow_info()))
                                    .setProgressiveRenderingEnabled(true).setResizeOptions(new ResizeOptions(TxDimenUtil.dp2px(TxBaseApplication.getContext(), 480), TxDimenUtil.dp2px(TxBaseApplication.getContext(), 480))).build())
                            .setAutoPlayAnimations(true)
                            .setOldController(mIvImg.getController())
                            .build());
                    mIvImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Image taps pass show_target_info as the fallback URL and the app
                            // name as the web page title.
                            setClick(item.getTarget_type(), item.getShow_target_info(), TxUiUtils.getString(R.string.app_name), null);
                        }
                    });
                    break;
                case 2:
                    // Text entries show show_info and use the same text as the web page title when
                    // tapped.
                    helper.setText(R.id.mTvContent, item.getShow_info());
                    helper.getView(R.id.mTvContent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setClick(item.getTarget_type(), item.getShow_target_info(), item.getShow_info(), null);
                        }
                    });
                    break;
            }
        }
    }
}
