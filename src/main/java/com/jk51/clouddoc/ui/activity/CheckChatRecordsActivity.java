/*
 * Shows a read-only history of one consultation chat (text, emoji, images, voice, lab and exam
 * requisitions, electronic prescriptions) fetched from the chat history endpoint. On attach,
 * loadChatRecords posts the user, patient and schedule identifiers, converts each returned record
 * into a MessageInfo and appends it through addMessage, which keeps the messages list and the
 * adapter in the same order. The item listener then resolves adapter positions against that list
 * to open full-screen images, play voice clips or open prescription, exam and lab detail screens.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.api.ChatUrls;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.ChatCFBean;
import com.jk51.clouddoc.bean.ChatHisRecordBean;
import com.jk51.clouddoc.bean.ChatJcBean;
import com.jk51.clouddoc.bean.ChatJyBean;
import com.jk51.clouddoc.bean.FullImageInfo;
import com.jk51.clouddoc.bean.MessageInfo;
import com.jk51.clouddoc.ui.adapter.MessageAdapter;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.MediaPlayerManager;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 查看图文记录
 */
public class CheckChatRecordsActivity extends SuperBaseActivity {

    private Dialog loadingDialog;
    private EasyRecyclerView chatList;
    private LoadDataLayout loadStatusLayout;
    private MessageAdapter adapter;
    /**
     * Grows in step with the adapter, so an adapter position is a valid index here; the click
     * handlers depend on this.
     */
    private List<MessageInfo> messages = new ArrayList<>();

    /**
     * Filled in readArguments from the "schcode" and "patientFlow" extras and sent as scheduleFlow
     * and receiveUserFlow in the history request.
     */
    private String scheduleCode;
    private String patientFlow;
    /**
     * The "" defaults only last until readArguments runs, because Bundle.getString returns null
     * for an absent key.
     */
    private String patientIdnum = "";
    private String mobile = "";

    /**
     * Voice playback state shared across clicks: the view currently animating, plus the animation
     * and still-frame resources chosen for its side, so the next click can restore it.
     */
    private ImageView voiceImageView;
    int animationResId = 0;//动画资源文件,用于区分左右聊天
    int stillImageResId = 0;//静止时图片资源文件
    AnimationDrawable voiceAnimation = null;

    /**
     * Appends to both the backing list and the adapter, then scrolls to the new last row. It is
     * called once per record, so a history of N records causes N scrolls and N delayed refreshes.
     */
    private void addMessage(MessageInfo messageInfo) {
        messages.add(messageInfo);
        adapter.add(messageInfo);
        chatList.scrollToPosition(adapter.getCount() - 1);
        // One second later the message's send state is set to 5 and the whole adapter is redrawn.
        // This replaces any state set earlier, such as the 3 used for requisitions and
        // prescriptions.
        new Handler().postDelayed(() -> {
            messageInfo.setSendState(5);
            adapter.notifyDataSetChanged();
        }, 1000);
        if (messages.size() == 0) {
            loadStatusLayout.a("暂无数据");
            loadStatusLayout.a(LoadDataLayout.EMPTY, chatList);
        }
    }

    /**
     * Switches the status layout to LOADING first, then posts the query. Every result is handled
     * in the callbacks, on the data code inside the response body rather than only on HTTP
     * success.
     */
    private void loadChatRecords() {
        loadStatusLayout.a(LoadDataLayout.LOADING, chatList);
        // Stored user flow, or "" when none has been saved; it is sent as the sender.
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        OkGo.<String>post(ChatUrls.chatHistoryUrl)
                .params("sendUserFlow", userFlow)
                .params("receiveUserFlow", patientFlow)
                .params("scheduleFlow", scheduleCode)
                .params("updateState", "1")
                .execute(new StringCallback() {

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport-level failure: the response body goes through
                        // ErrorsUtils.errors and the layout is set to LOADING's counterpart,
                        // ERROR.
                        loadStatusLayout.b(ErrorsUtils.errors(response.body()));
                        loadStatusLayout.a(LoadDataLayout.ERROR, chatList);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Code 100 means success; 501 and 502 log the user out; any other code
                        // shows the server's msg with the ERROR state.
                        ChatHisRecordBean chatHisRecordBean = GsonUtils.fromJson(response.body(), ChatHisRecordBean.class);
                        if (chatHisRecordBean.getCode() == 100) {
                            loadStatusLayout.a(LoadDataLayout.SUCCESS, chatList);
                            // A successful response with an empty data list leads to the "暂无数据"
                            // EMPTY state instead of an empty list.
                            if (chatHisRecordBean.getData().size() > 0) {
                                MessageInfo mi;
                                ChatCFBean chatCFBean;
                                ChatJyBean chatJyBean;
                                ChatJcBean chatJcBean;
                                for (ChatHisRecordBean.DataBean dataBean : chatHisRecordBean.getData()) {
                                    mi = new MessageInfo();
                                    // Sender type "1" maps to view type 2, which onVoiceClick
                                    // draws with the right-side voice resources; every other
                                    // sender maps to type 1, the left side.
                                    if (dataBean.getSendUserType().equals("1")) {
                                        mi.setType(2);
                                    } else {
                                        mi.setType(1);
                                    }
                                    mi.setHeader(dataBean.getAvatar());
                                    mi.setBusinessType(dataBean.getBusinessType());
                                    mi.setBusinessFlow(dataBean.getBusinessFlow());
                                    // Records with a null type are skipped entirely and never
                                    // reach the list.
                                    if (dataBean.getType() != null) {
                                        switch (dataBean.getType()) {
                                            case "TYPE_TEXT_MESSAGE":
                                            case "TYPE_BQMS_MESSAGE":
                                                mi.setContent(dataBean.getContent());
                                                addMessage(mi);
                                                break;
                                            case "TYPE_IMG_MESSAGE":
                                                // content is wrapped as img[url]
                                                String temImgStr = dataBean.getContent();
                                                // Strips the prefix and the final character, so
                                                // "img[a.png]" becomes "a.png"; content without the
                                                // prefix is used unchanged as the URL.
                                                if (temImgStr.startsWith("img[")) {
                                                    temImgStr = temImgStr.substring("img[".length(), temImgStr.length() - 1);
                                                }
                                                mi.setImageUrl(temImgStr);
                                                addMessage(mi);
                                                break;
                                            case "TYPE_JYSQD_MESSAGE":
                                                // The content field holds nested JSON; only the
                                                // first test item is shown, and missing place, state
                                                // or flow values become "" so the adapter never
                                                // receives null for them.
                                                chatJyBean = GsonUtils.fromJson(dataBean.getContent(), ChatJyBean.class);
                                                if (chatJyBean.getJyxm() != null && chatJyBean.getJyxm().size() > 0) {
                                                    mi.setProjectName(chatJyBean.getJyxm().get(0));
                                                }
                                                mi.setHosName(TextUtils.isEmpty(chatJyBean.getJydd()) ? "" : chatJyBean.getJydd());
                                                mi.setState(TextUtils.isEmpty(chatJyBean.getState()) ? "" : chatJyBean.getState());
                                                mi.setAssayInfoFlow(TextUtils.isEmpty(chatJyBean.getAssayInfoFlow()) ? "" : chatJyBean.getAssayInfoFlow());
                                                //送检单申请单
                                                mi.setSendState(3);
                                                mi.setType(6);
                                                addMessage(mi);
                                                break;

                                            case "TYPE_JCSQD_MESSAGE":
                                                chatJcBean = GsonUtils.fromJson(dataBean.getContent(), ChatJcBean.class);
                                                if (chatJcBean.getJcxm() != null && chatJcBean.getJcxm().size() > 0) {
                                                    mi.setProjectName(chatJcBean.getJcxm().get(0));
                                                }
                                                mi.setHosName(TextUtils.isEmpty(chatJcBean.getJcdd()) ? "" : chatJcBean.getJcdd());
                                                mi.setState(TextUtils.isEmpty(chatJcBean.getState()) ? "" : chatJcBean.getState());
                                                mi.setCheckInfoFlow(TextUtils.isEmpty(chatJcBean.getCheckInfoFlow()) ? "" : chatJcBean.getCheckInfoFlow());
                                                //送检单申请单
                                                mi.setSendState(3);
                                                mi.setType(7);
                                                addMessage(mi);
                                                break;
                                            case "TYPE_DZCF_MESSAGE":
                                                chatCFBean = GsonUtils.fromJson(dataBean.getContent(), ChatCFBean.class);
                                                if (chatCFBean.getYpmc() != null && chatCFBean.getYpmc().size() > 0) {
                                                    mi.setYpmc(chatCFBean.getYpmc().get(0));
                                                }
                                                mi.setJbzd(TextUtils.isEmpty(chatCFBean.getJbzd()) ? "" : chatCFBean.getJbzd());
                                                mi.setState(TextUtils.isEmpty(chatCFBean.getState()) ? "" : chatCFBean.getState());
                                                mi.setRecipeFlow(TextUtils.isEmpty(chatCFBean.getRecipeFlow()) ? "" : chatCFBean.getRecipeFlow());
                                                mi.setSendState(3);
                                                mi.setType(12);
                                                addMessage(mi);
                                                break;
                                            // Unknown non-null types are still added, with only
                                            // the header, business type and business flow filled
                                            // in.
                                            default:
                                                addMessage(mi);
                                                break;
                                        }
                                    }
                                }
                            } else {
                                loadStatusLayout.a("暂无数据");
                                loadStatusLayout.a(LoadDataLayout.EMPTY, chatList);
                            }
                        } else if (chatHisRecordBean.getCode() == 501 || chatHisRecordBean.getCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(chatHisRecordBean.getMsg());
                        } else {
                            loadStatusLayout.b(chatHisRecordBean.getMsg());
                            loadStatusLayout.a(LoadDataLayout.ERROR, chatList);
                        }
                    }
                });
    }


    /**
     * Avatar and resend clicks do nothing here, since this screen only views history.
     */
    private MessageAdapter.ChatActionListener itemListener = new MessageAdapter.ChatActionListener() {
        @Override
        public void onAvatarClick(int position) {
        }

        @Override
        public void onResendClick(int position) {

        }

        @Override
        public void onImageClick(View view, int position) {
            // The thumbnail's screen position and size are passed on, so the full-image screen can
            // start from where the image sits in the list.
            int[] viewPosition = new int[2];
            view.getLocationOnScreen(viewPosition);
            FullImageInfo fullImageInfo = new FullImageInfo();
            fullImageInfo.setLocationX(viewPosition[0]);
            fullImageInfo.setLocationY(viewPosition[1]);
            fullImageInfo.setWidth(view.getWidth());
            fullImageInfo.setHeight(view.getHeight());
            fullImageInfo.setImageUrl(messages.get(position).getImageUrl());
            // Posted as sticky so the event is still available when FullImageActivity starts and
            // subscribes; overridePendingTransition(0, 0) turns off the default window animation.
            EventBus.getDefault().postSticky(fullImageInfo);
            startActivity(new Intent(CheckChatRecordsActivity.this, FullImageActivity.class));
            overridePendingTransition(0, 0);
        }

        @Override
        public void onVoiceClick(ImageView imageView, int position) {
            // Restores the previously playing view with the still image chosen on the last click,
            // before this click replaces stillImageResId.
            if (voiceImageView != null) {
                voiceImageView.setImageResource(stillImageResId);
                voiceImageView = null;
            }

            // Only types 1 and 2 set resources; any other type keeps the previous click's values,
            // which stay at 0 until a voice message of type 1 or 2 has been clicked.
            switch (messages.get(position).getType()) {
                case 1:
                    animationResId = R.drawable.voice_left;
                    stillImageResId = R.mipmap.icon_voice_left3;
                    break;
                case 2:
                    animationResId = R.drawable.voice_right;
                    stillImageResId = R.mipmap.icon_voice_right3;
                    break;
            }
            voiceImageView = imageView;
            voiceImageView.setImageResource(animationResId);
            // The cast needs animationResId to be an animation-list drawable, which is true for
            // voice_left and voice_right.
            voiceAnimation = (AnimationDrawable) imageView.getDrawable();
            voiceAnimation.start();

            // The player is a shared instance, so each click replaces the error and completion
            // listeners. The lambdas read the fields when they run, so they stop whichever
            // animation and view are current at that moment.
            MediaPlayerManager.getInstance().playOnCreate(messages.get(position).getFilepath());
            MediaPlayerManager.getInstance().setOnErrorListener((mp, what, extra) -> {
                voiceAnimation.stop();
                voiceImageView.setImageResource(stillImageResId);
                return true;
            });
            MediaPlayerManager.getInstance().setCompleteListener(mp -> {
                voiceAnimation.stop();
                voiceImageView.setImageResource(stillImageResId);
            });

        }

        @Override
        public void onPrescriptionClick(int position) {
            Intent intent = new Intent(CheckChatRecordsActivity.this, PrescriptionDetailActivity.class);
            // The prescription flow was taken from the DZCF record's content when the history was
            // parsed.
            intent.putExtra("recipeFlow", messages.get(position).getRecipeFlow());
            startActivity(intent);
        }

        @Override
        public void onExamClick(int position) {
            Intent intent = new Intent(CheckChatRecordsActivity.this, QueryJCDetailActivity.class);
            // The exam detail screen receives the check info flow under the key "ledgerNo",
            // together with the patient's ID number and mobile from the launch extras.
            intent.putExtra("ledgerNo", messages.get(position).getCheckInfoFlow());
            intent.putExtra("patientIdnum", patientIdnum);
            intent.putExtra("mobile", mobile);
            startActivity(intent);
        }

        @Override
        public void onLabTestClick(int position) {
            Intent intent = new Intent(CheckChatRecordsActivity.this, QueryJYDetailActivity.class);
            // Same as the exam case, but the assay info flow from the JYSQD record is sent as
            // "ledgerNo".
            intent.putExtra("ledgerNo", messages.get(position).getAssayInfoFlow());
            intent.putExtra("patientIdnum", patientIdnum);
            intent.putExtra("mobile", mobile);
            startActivity(intent);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_chat_record_layout;
    }


    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {
        // Starts the history request. It relies on initView having created chatList,
        // loadStatusLayout and adapter, and readArguments having filled the identifiers.
        loadChatRecords();
    }

    @Override
    public void readArguments(Bundle bundle) {
        // Reads the launch extras; any missing key leaves its field null, which is then sent as-is
        // in the request or the detail intents.
        scheduleCode = bundle.getString("schcode");
        patientFlow = bundle.getString("patientFlow");
        patientIdnum = bundle.getString("idnum");
        mobile = bundle.getString("mobile");
    }


    @Override
    protected void setupToolbar(ToolbarHelper helper) {
        // The back icon simply finishes this screen.
        helper.setTitle("查看图文");
        helper.setPic(R.drawable.icon_back);
        helper.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void initData() {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void initView(View view) {
        // Builds the list with a vertical LinearLayoutManager and a MessageAdapter, and attaches
        // itemListener so row clicks reach the handlers above.
        loadingDialog = AppUtils.getDialog(this, "加载中...");
        chatList = (EasyRecyclerView) findView(R.id.chat_list);
        loadStatusLayout = (LoadDataLayout) findView(R.id.load_status);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(this);
        chatList.setAdapter(adapter);
        // The listener must be attached before loading, since clicks resolve positions against the
        // messages list.
        adapter.setListener(itemListener);

    }

    @Override
    public void widgetClick(View view) {
    }
}
