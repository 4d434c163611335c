/*
 * Runs the chat screen of one online consultation, exchanging text, image, voice and card messages
 * with a patient over a WebSocket and rebuilding the list from the chat-history endpoint. Outgoing
 * input is posted on EventBus as a MessageInfo and picked up by onSendMessage. Image and voice
 * files are uploaded first; sendUploadedMessage or sendCardMessages then serialises a JSON payload
 * on a worker thread and keeps the row in messages until an ACK with the same messageId arrives,
 * and messageHandler then shows it as succeeded or failed. Incoming frames arrive as
 * ReceivedMessageHolder events and are filtered by businessFlow before display. A 3-second poll
 * restarts the socket when it closes or is gone, and further HTTP calls end the consultation, load
 * the doctor's clinic type and save a video record.
 */
package com.jk51.clouddoc.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.api.ChatUrls;
import com.jk51.clouddoc.event.AssayTypesHolder;
import com.jk51.clouddoc.event.CheckTypesHolder;
import com.jk51.clouddoc.event.PushMessageHolder;
import com.jk51.clouddoc.event.RecipeResultHolder;
import com.jk51.clouddoc.event.ReceivedMessageHolder;
import com.jk51.clouddoc.event.RefreshFinishInquiryEvent;
import com.jk51.clouddoc.event.OrderChatEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.ChatBean;
import com.jk51.clouddoc.bean.ChatCFBean;
import com.jk51.clouddoc.bean.ChatHisRecordBean;
import com.jk51.clouddoc.bean.ChatJcBean;
import com.jk51.clouddoc.bean.ChatJyBean;
import com.jk51.clouddoc.bean.FullImageInfo;
import com.jk51.clouddoc.bean.MessageBean;
import com.jk51.clouddoc.bean.MessageInfo;
import com.jk51.clouddoc.bean.PushMsgBean;
import com.jk51.clouddoc.bean.QueryPatientCaseBean;
import com.jk51.clouddoc.bean.RecipesSuccessBean;
import com.jk51.clouddoc.bean.ResultBean;
import com.jk51.clouddoc.bean.SendBean;
import com.jk51.clouddoc.bean.UploadChatPhotoBean;
import com.jk51.clouddoc.bean.UserInfoBean;
import com.jk51.clouddoc.chat.ChatConstants;
import com.jk51.clouddoc.chat.EmoticonHelper;
import com.jk51.clouddoc.chat.widget.SimpleAppsGridView;
import com.jk51.clouddoc.ui.adapter.MessageAdapter;
import com.jk51.clouddoc.ui.dialog.LoginExitDialog;
import com.jk51.clouddoc.utils.AddMedicineList;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.MediaPlayerManager;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.jk51.clouddoc.utils.RecipeCacheList;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.jk51.clouddoc.websocket.JWebSocketClient;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sj.keyboard.XhsEmoticonsKeyBoard;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.AudioRecorderButton;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/*
 * 问诊聊天页面
 */

public class CommonChatActivity extends SuperBaseActivity implements FuncLayout.OnFuncKeyBoardListener {

    /**
     * Application instance, used here only for its cache, from which finishConsultation removes
     * the "recipesList" entry once the consultation has ended.
     */
    private BaseApplication app;
    /**
     * Stored by setupToolbar; initView calls setTitle on it, so setupToolbar has to run before
     * initView.
     */
    private ToolbarHelper toolbarHelper;
    // 聊天列表，
    private EasyRecyclerView chatList;
    // 表情键盘
    private XhsEmoticonsKeyBoard emoticonKeyboard;
    // 聊天列表适配器
    private MessageAdapter chatAdapter;
    // 待发送的聊天信息
    private MessageInfo pendingMessage;

    // 消息数组
    private List<MessageInfo> messages = new ArrayList<>();

    // 接收的消息bean
    private MessageBean receivedMessage;

    // WebSocket参数
    private URI socketUri;
    /**
     * Client for the current consultation. closeWebSocket sets it to null, and pollRunnable reads
     * a null client as a signal to build a fresh one through initWebSocket.
     */
    private JWebSocketClient webSocketClient;

    /**
     * Consultation identifiers, read from intent extras in initView or replaced from a push
     * message in onPushMsgEvent. They go into the socket URL, every outgoing JSON payload and the
     * HTTP parameters; userFlow and personalName come from preferences instead. avatarUrl,
     * visitTimes and clinicType start as "" rather than null.
     */
    private String reservCode, schCode, patientId, patientFlow, patientName, avatarUrl = "", mobile, patientIdnum, consultType,
            visitTimes = "", userFlow, personalName, clinicType = "";
    /**
     * socketUrl is assigned only inside initWebSocket when consultType is "wenzhen"; mediaPath
     * holds the path of the last image picked in onActivityResult.
     */
    private String socketUrl, mediaPath;
    /**
     * Set by onSendAssayEvent on the main thread and then read by the worker thread that
     * sendCardMessages("sendJy") starts.
     */
    private List<QueryPatientCaseBean.DataBean.AssayTypesBean> assayTypes;
    /**
     * Set by onSendCheckEvent and read by sendCardMessages("sendJc") in the same way as
     * assayTypes.
     */
    private List<QueryPatientCaseBean.DataBean.CheckTypesBean> checkTypes;
    /**
     * Diagnosis text from RecipeResultHolder; it is copied into both the prescription card payload
     * and the local row.
     */
    private String diagnosisName;
    /**
     * Recipe result whose recipe list drives one prescription card per recipe in
     * sendCardMessages("sendRecipes").
     */
    private RecipesSuccessBean.DataBean recipeData;
    /**
     * Confirmation dialog opened from the toolbar menu; its confirm callback, wired in initData,
     * calls finishConsultation.
     */
    private LoginExitDialog finishDialog;
    /**
     * Progress dialog shared by the non-upload HTTP calls; each callback dismisses it on both
     * success and error.
     */
    private Dialog loadingDialog;
    /**
     * Icon of the voice bubble currently animating, kept so that the next onVoiceClick can put it
     * back to its idle image.
     */
    private ImageView playingImage;

    /**
     * Drawable ids picked per message side in onVoiceClick. When a new bubble is clicked,
     * idleIconRes still holds the previous bubble's side, so resetting the old icon has to happen
     * before these are reassigned.
     */
    int playingIconRes = 0;
    int idleIconRes = 0;
    /**
     * Animation of the playing bubble, shared by the error and completion listeners that stop it.
     */
    AnimationDrawable voiceAnimation = null;

    // 定时检测websocket连接状态
    private Handler pollHandler = new Handler();
    /**
     * Heartbeat that runs every 3000 ms on pollHandler's thread. A closed client triggers
     * reconnectWebSocket and a null client triggers initWebSocket; in both cases the chat history
     * is reloaded as well.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("JWebSocketClientService", "心跳包检测websocket连接状态");
            // A client that exists but is still connecting reports not closed here, so only a
            // fully closed socket starts a reconnect.
            if (null != webSocketClient) {
                boolean isClosed = webSocketClient.isClosed();
                if (isClosed) {
                    // reconnectWebSocket removes pollRunnable from the handler, but this run then
                    // re-posts itself at its end, so polling carries on every 3 seconds after a
                    // reconnect.
                    reconnectWebSocket();
                }
            } else {
                //如果client已为空，重新初始化连接
                webSocketClient = null;
                // Builds a new client, which happens after closeWebSocket (for example from a push
                // message) has nulled the old one.
                initWebSocket();
            }
            // 每隔3秒循环执行run方法
            pollHandler.postDelayed(this, 3000);
        }
    };

    /**
     * Appends to messages and the adapter. The click listeners look rows up in the adapter, since
     * sent messages reach the adapter only on their ACK. The row switches to send state 5 after
     * 1000 ms.
     */
    private void showMessage(MessageInfo messageInfo) {
        messages.add(messageInfo);
        chatAdapter.add(messageInfo);
        chatList.scrollToPosition(chatAdapter.getCount() - 1);
        new Handler().postDelayed(() -> {
            messageInfo.setSendState(5);
            chatAdapter.notifyDataSetChanged();
        }, 1000);
    }

    /**
     * Builds a row for a plain incoming message. It reads content and avatar from the
     * receivedMessage field rather than from a parameter, so onReceivedMessage has to assign that
     * field before calling this. kind is "text", "image" or "voice"; any other value leaves
     * content, imageUrl and filepath unset.
     */
    private void addIncomingMessage(String kind, long timStamp) {
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setTime(DataUtil.longToData(timStamp));
        switch (kind) {
            case "text":
                messageInfo.setContent(receivedMessage.getMsg().getContent());
                break;
            case "image":
                String imageUrl = receivedMessage.getMsg().getContent();
                // Strips the "img[...]" wrapper: for "img[a.png]", substring(4, 10 - 1) leaves
                // "a.png". Content without that prefix is used as it is.
                if (imageUrl.startsWith("img[")) {
                    imageUrl = imageUrl.substring(4, imageUrl.length() - 1);
                }
                messageInfo.setImageUrl(imageUrl);
                break;
            case "voice":
                String audioPath = receivedMessage.getMsg().getContent();
                // Strips the "audio[...]" wrapper that sendUploadedMessage adds: for
                // "audio[v.amr]", substring(6, 12 - 1) leaves "v.amr".
                if (audioPath.startsWith("audio[")) {
                    audioPath = audioPath.substring(6, audioPath.length() - 1);
                }
                messageInfo.setFilepath(audioPath);
                break;
            default:
                break;
        }
        // Type 1 marks a received row. It starts in state 3 and is moved to 5 after one second,
        // the same timing showMessage uses.
        messageInfo.setSendState(3);
        messageInfo.setType(1);
        messageInfo.setHeader(receivedMessage.getMsg().getAvatar());

        messages.add(messageInfo);
        chatAdapter.add(messageInfo);
        chatList.scrollToPosition(chatAdapter.getCount() - 1);
        new Handler().postDelayed(() -> {
            messageInfo.setSendState(5);
            chatAdapter.notifyDataSetChanged();
        }, 1000);
    }

    /**
     * Sends one chat message whose content is already final: text as typed, or an image or voice
     * file already uploaded, whose server source URL and messageId come from uploadChatPhoto.
     * uploadChatPhoto is null for "sendText". The row goes only into messages, where the ACK
     * handling in onReceivedMessage later finds it by messageId.
     */
    private void sendUploadedMessage(String type, MessageInfo messageInfo, UploadChatPhotoBean uploadChatPhoto) {
        // When the socket is not open, the message is dropped with a toast and stored nowhere, so
        // there is nothing to resend later.
        if (webSocketClient.isOpen()) {
            // JSON building and the blocking send run on a new thread; messages is therefore
            // appended from this worker thread while onReceivedMessage iterates it on the main
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ChatBean.ToBean toBean = new ChatBean.ToBean();
                    toBean.setAvatar(ChatUrls.avatarPatientUrl);
                    toBean.setId(patientFlow);
                    toBean.setName(patientName);
                    toBean.setType("1");
                    ChatBean.MineBean mineBean = new ChatBean.MineBean();
                    // Falls back to the default doctor avatar when the PHOTO preference is empty;
                    // the same fallback is repeated in every outgoing payload.
                    mineBean.setAvatar(TextUtils.isEmpty(avatarUrl) ? ChatUrls.avatarDoctorUrl : avatarUrl);
                    String messageId = "";
                    switch (type) {
                        case "sendText":
                            messageInfo.setContent(messageInfo.getContent());
                            mineBean.setContent(messageInfo.getContent());
                            mineBean.setType("TYPE_TEXT_MESSAGE");
                            // Text messages get a locally generated UUID as their id. The server's
                            // ACK echoes this id, and that is how the row is found again.
                            messageId = DataUtil.getUUID();
                            mineBean.setMessageId(messageId);
                            messageInfo.setMessageId(messageId);
                            break;
                        case "sendImage":
                            messageInfo.setImageUrl(uploadChatPhoto.getData().getSrc());
                            mineBean.setContent(uploadChatPhoto.getData().getSrc());
                            mineBean.setType("TYPE_IMG_MESSAGE");
                            // Image and voice messages reuse the messageId the upload response
                            // returned, not a local UUID.
                            messageId = uploadChatPhoto.getData().getMessageId();
                            mineBean.setMessageId(messageId);
                            messageInfo.setMessageId(messageId);
                            break;
                        case "voice":
                            messageInfo.setFilepath(uploadChatPhoto.getData().getSrc());
                            messageInfo.setVoiceTime(messageInfo.getVoiceTime());
                            // The payload wraps the voice URL, for example "audio[" + "u/v.amr" +
                            // "]", while the local row keeps the bare URL for playback.
                            mineBean.setContent("audio[" + uploadChatPhoto.getData().getSrc() + "]");
                            mineBean.setType("TYPE_AUDIO_MESSAGE");
                            messageId = uploadChatPhoto.getData().getMessageId();
                            mineBean.setMessageId(messageId);
                            messageInfo.setMessageId(messageId);
                            break;
                    }
                    mineBean.setId(userFlow);
                    mineBean.setMine(true);
                    mineBean.setName(personalName);
                    mineBean.setScheduleFlow(schCode);
                    mineBean.setTimestamp(System.currentTimeMillis());
                    mineBean.setBusinessType("1");
                    mineBean.setBusinessFlow(reservCode);
                    mineBean.setTimes(visitTimes);

                    ChatBean chatBean = new ChatBean();
                    chatBean.setTo(toBean);
                    chatBean.setMine(mineBean);
                    messageInfo.setTime(DataUtil.longToData(System.currentTimeMillis()));
                    messageInfo.setHeader(TextUtils.isEmpty(avatarUrl) ? ChatUrls.avatarDoctorUrl : avatarUrl);
                    // Type 2 marks a sent row. State 3 stays until the ACK moves the row to 5 or
                    // 4.
                    messageInfo.setType(2);
                    messageInfo.setSendState(3);
                    String chatData = GsonUtils.toJson(chatBean);
                    webSocketClient.send(chatData);
                    // The exact JSON sent is stored so that onResendClick can push the same
                    // payload, with the same messageId, again.
                    messageInfo.setSendJson(chatData);
                    messages.add(messageInfo);
                }
            }).start();

        } else showToast("连接已断开，请等待重连");
    }

    // 录制问诊视频
    private void saveVideo(String reservCode, String confrId) {
        // Asks the server to record the consultation video for this reservation and conference id;
        // the result is shown only as a toast or a log line.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("reservcode", reservCode);
        params.put("confrId", confrId);
        String json = GsonUtils.toJson(params);
        // Body is the JSON object {reservcode, confrId}.
        PostRequest postRequest = OkGo.post("http://203.0.113.10:9090/cloudDoctor/api/saveVideo");
        postRequest.upJson(json).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                showToast(ErrorsUtils.errors(response.body()));
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                ResultBean saveVideoBean = GsonUtils.fromJson(response.body(), ResultBean.class);
                // Response codes 501 and 502 log the user out here and in every other callback in
                // this class; code 100 only writes a log line.
                if (saveVideoBean.getRspCode() == 100) {
                    Log.e("", "录制成功");
                } else if (saveVideoBean.getRspCode() == 501 || saveVideoBean.getRspCode() == 502) {
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(saveVideoBean.getRspMsg());
                } else {
                    showToast("录制失败");
                }
            }
        });
    }

    // 将输入框中的文本作为消息发出
    private void sendTextMessage(String message) {
        // Blank input is ignored. The post reaches onSendMessage on the main thread, which routes
        // it as text because content is set. The input box is not cleared here; messageHandler
        // clears it when any ACK arrives.
        if (!TextUtils.isEmpty(message)) {
            pendingMessage = new MessageInfo();
            pendingMessage.setContent(message);
            EventBus.getDefault().post(pendingMessage);
        }
    }

    /**
     * Stickers travel as text with the "[img]" prefix; a url "s.png" becomes the text
     * "[img]s.png". An empty url sends nothing.
     */
    private void sendImageMessage(String url) {
        if (!TextUtils.isEmpty(url)) {
            String textMessage = "[img]" + url;
            sendTextMessage(textMessage);
        }
    }

    // 发送药品、检验、检查数据
    private void sendCardMessages(String type) {
        // Sends prescription, assay or check cards built from data that an EventBus handler stored
        // just before. Each card item becomes one WebSocket frame and one row added to messages,
        // all on a single worker thread. pendingMessage is overwritten for every item, so after
        // the loop it refers only to the last card.
        if (webSocketClient.isOpen()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    switch (type) {
                        case "sendRecipes":
                            // 处方卡片
                            List<RecipesSuccessBean.DataBean.RecipeListBean> recipeList = recipeData.getRecipeList();
                            // One card per recipe in recipeData; an empty recipe list sends
                            // nothing.
                            for (int i = 0; i < recipeList.size(); i++) {
                                pendingMessage = new MessageInfo();
                                pendingMessage.setTime(DataUtil.longToData(System.currentTimeMillis()));

                                SendBean.ToBean toBean = new SendBean.ToBean();
                                toBean.setAvatar(ChatUrls.avatarPatientUrl);
                                toBean.setId(patientFlow);
                                toBean.setName(patientName);
                                toBean.setType("1");
                                SendBean.MineBean mineBean = new SendBean.MineBean();
                                mineBean.setAvatar(TextUtils.isEmpty(avatarUrl) ? ChatUrls.avatarDoctorUrl : avatarUrl);
                                String messageId = DataUtil.getUUID();
                                pendingMessage.setMessageId(messageId);
                                mineBean.setMessageId(messageId);
                                // The mine times comes from recipeData.getTimes(), while content
                                // times uses the visitTimes extra; the two can differ.
                                mineBean.setTimes(String.valueOf(recipeData.getTimes()));
                                SendBean.MineBean.Content content = new SendBean.MineBean.Content();
                                content.setType("TYPE_DZCF_MESSAGE");
                                content.setJbzd(diagnosisName);
                                content.setTimes(visitTimes);
                                content.setOrderNumber(recipeData.getOrderNumber());

                                List<String> shareCode = new ArrayList<>();
                                List<String> drugFlow = new ArrayList<>();
                                shareCode.clear();
                                drugFlow.clear();
                                content.setRecipeFlow(recipeList.get(i).getRecipeFlow());
                                // ypid and ypmc are filled in the same loop, so index k in both
                                // lists refers to the same recipe detail.
                                if (recipeList.get(i).getRecipeDetails().size() > 0) {
                                    for (int j = 0; j < recipeList.get(i).getRecipeDetails().size(); j++) {
                                        RecipesSuccessBean.DataBean.RecipeListBean.RecipeDetailsBean detailsBean = recipeList.get(i).getRecipeDetails().get(j);
                                        shareCode.add(detailsBean.getDrugName());
                                        drugFlow.add(detailsBean.getDrugItemFlow());
                                    }
                                }
                                content.setYpid(drugFlow);
                                content.setYpmc(shareCode);
                                mineBean.setContent(content);
                                pendingMessage.setBusinessType("1");
                                pendingMessage.setBusinessFlow(reservCode);
                                pendingMessage.setType(12);
                                pendingMessage.setJbzd(diagnosisName);
                                String s = "";
                                // Joins the drug names for the row: ["A", "B"] gives "A,B,",
                                // trimmed to "A,B"; a recipe with no details gives "".
                                for (int j = 0; j < shareCode.size(); j++) {
                                    String shareName = shareCode.get(j);
                                    s += shareName + ",";
                                }
                                pendingMessage.setYpmc(s.isEmpty() ? "" : s.substring(0, s.length() - 1));
                                mineBean.setId(userFlow);
                                mineBean.setMine(true);
                                mineBean.setName(personalName);
                                mineBean.setScheduleFlow(schCode);
                                mineBean.setTimestamp(System.currentTimeMillis());
                                mineBean.setBusinessType("1");
                                mineBean.setBusinessFlow(reservCode);
                                mineBean.setType("TYPE_DZCF_MESSAGE");

                                SendBean sendBean = new SendBean();
                                sendBean.setTo(toBean);
                                sendBean.setMine(mineBean);
                                pendingMessage.setHeader(TextUtils.isEmpty(avatarUrl) ? ChatUrls.avatarDoctorUrl : avatarUrl);
                                pendingMessage.setSendState(3);
                                pendingMessage.setRecipeFlow(recipeList.get(i).getRecipeFlow());
                                String chatData = GsonUtils.toJson(sendBean);
                                webSocketClient.send(chatData);
                                pendingMessage.setSendJson(chatData);
                                // Added only to messages; the ACK handler finds the row there by
                                // its UUID and displays it.
                                messages.add(pendingMessage);
                                Log.e("开药数据---", chatData);
                            }
                            break;
                        case "sendJy":
                            // 检验卡片
                            List<String> jyxm = new ArrayList<>();
                            // One card per assay item across all assay types. Types whose item
                            // list is empty produce no card.
                            for (int i = 0; i < assayTypes.size(); i++) {
                                QueryPatientCaseBean.DataBean.AssayTypesBean assayTypesBean = assayTypes.get(i);
                                if (assayTypesBean.getAssayInfos().size() > 0) {
                                    for (int j = 0; j < assayTypesBean.getAssayInfos().size(); j++) {
                                        QueryPatientCaseBean.DataBean.AssayTypesBean.AssayInfosBean assayInfos = assayTypesBean.getAssayInfos().get(j);
                                        // The same jyxm list is reused for every item. It is
                                        // cleared so each card holds exactly one project name, and
                                        // it is serialised into chatData before the next iteration
                                        // clears it, so each frame carries its own name.
                                        jyxm.clear();
                                        jyxm.add(assayInfos.getAssayProName());
                                        pendingMessage = new MessageInfo();

                                        SendBean.ToBean jyToBean = new SendBean.ToBean();
                                        jyToBean.setAvatar(ChatUrls.avatarPatientUrl);
                                        jyToBean.setId(patientFlow);
                                        jyToBean.setName(patientName);
                                        jyToBean.setType("1");
                                        SendBean.MineBean mineBean = new SendBean.MineBean();
                                        SendBean.MineBean.Content content = new SendBean.MineBean.Content();
                                        content.setType("TYPE_JYSQD_MESSAGE");
                                        // Location is hospital + " " + department, with a missing
                                        // part replaced by "": "H" and "D" give "H D", and an
                                        // empty hospital gives " D".
                                        content.setJydd((TextUtils.isEmpty(assayInfos.getHosName()) ? "" : assayInfos.getHosName())
                                                + " " + (TextUtils.isEmpty(assayInfos.getDepName()) ? "" : assayInfos.getDepName()));
                                        content.setAssayInfoFlow(assayInfos.getAssayInfoFlow());
                                        content.setJyxm(jyxm);
                                        mineBean.setContent(content);
                                        mineBean.setTimes(visitTimes);
                                        mineBean.setAvatar(TextUtils.isEmpty(avatarUrl) ? ChatUrls.avatarDoctorUrl : avatarUrl);
                                        String messageId = DataUtil.getUUID();
                                        pendingMessage.setMessageId(messageId);
                                        mineBean.setMessageId(messageId);
                                        mineBean.setId(userFlow);
                                        mineBean.setMine(true);
                                        mineBean.setName(personalName);
                                        mineBean.setScheduleFlow(schCode);
                                        mineBean.setTimestamp(System.currentTimeMillis());
                                        mineBean.setBusinessType("1");
                                        mineBean.setBusinessFlow(reservCode);
                                        mineBean.setType("TYPE_JYSQD_MESSAGE");

                                        SendBean sendBean = new SendBean();
                                        sendBean.setTo(jyToBean);
                                        sendBean.setMine(mineBean);
                                        String s = "";
                                        for (int n = 0; n < jyxm.size(); n++) {
                                            String item = jyxm.get(n);
                                            s += item + ",";
                                        }
                                        pendingMessage.setBusinessType("1");
                                        pendingMessage.setBusinessFlow(reservCode);
                                        // jyxm holds one name, so for "X" the joined "X," is
                                        // trimmed back to "X".
                                        pendingMessage.setProjectName(s.substring(0, s.length()-1));
                                        pendingMessage.setHosName(TextUtils.isEmpty(assayInfos.getHosName()) ? "" : assayInfos.getHosName());
                                        pendingMessage.setHeader(TextUtils.isEmpty(avatarUrl) ? ChatUrls.avatarDoctorUrl : avatarUrl);
                                        pendingMessage.setSendState(3);
                                        // Type 6 marks an assay card row, matching what
                                        // loadChatHistory and onReceivedMessage use for
                                        // TYPE_JYSQD_MESSAGE.
                                        pendingMessage.setType(6);
                                        pendingMessage.setAssayInfoFlow(assayInfos.getAssayInfoFlow());
                                        pendingMessage.setTime(DataUtil.longToData(System.currentTimeMillis()));
                                        String chatData = GsonUtils.toJson(sendBean);
                                        webSocketClient.send(chatData);
                                        pendingMessage.setSendJson(chatData);
                                        messages.add(pendingMessage);
                                    }
                                }
                            }
                            break;
                        case "sendJc":
                            // 检查卡片
                            List<String> projectName = new ArrayList<>();
                            // Same as the assay branch but per check item, with check location,
                            // checkInfoFlow and type 7.
                            for (int i = 0; i < checkTypes.size(); i++) {
                                QueryPatientCaseBean.DataBean.CheckTypesBean checkTypesBean = checkTypes.get(i);
                                if (checkTypesBean.getCheckInfos().size() > 0) {
                                    for (int j = 0; j < checkTypesBean.getCheckInfos().size(); j++) {
                                        QueryPatientCaseBean.DataBean.CheckTypesBean.CheckInfosBean checkInfosBean = checkTypesBean.getCheckInfos().get(j);
                                        // Cleared for each item so every check card carries a
                                        // single project name, with the same
                                        // serialise-before-clear order as jyxm.
                                        projectName.clear();
                                        projectName.add(checkInfosBean.getCheckProName());
                                        pendingMessage = new MessageInfo();
                                        SendBean.ToBean jcToBean = new SendBean.ToBean();
                                        jcToBean.setAvatar(ChatUrls.avatarPatientUrl);
                                        jcToBean.setId(patientFlow);
                                        jcToBean.setName(patientName);
                                        jcToBean.setType("1");
                                        SendBean.MineBean mineBean = new SendBean.MineBean();
                                        SendBean.MineBean.Content content = new SendBean.MineBean.Content();
                                        content.setType("TYPE_JCSQD_MESSAGE");
                                        content.setJcdd((TextUtils.isEmpty(checkInfosBean.getHosName()) ? "" : checkInfosBean.getHosName())
                                                + " " + (TextUtils.isEmpty(checkInfosBean.getDepName()) ? "" : checkInfosBean.getDepName()));
                                        content.setCheckInfoFlow(checkInfosBean.getCheckInfoFlow());
                                        content.setJcxm(projectName);
                                        mineBean.setContent(content);
                                        mineBean.setTimes(visitTimes);
                                        mineBean.setAvatar(TextUtils.isEmpty(avatarUrl) ? ChatUrls.avatarDoctorUrl : avatarUrl);
                                        String messageId = DataUtil.getUUID();
                                        mineBean.setMessageId(messageId);
                                        pendingMessage.setMessageId(messageId);
                                        mineBean.setId(userFlow);
                                        mineBean.setMine(true);
                                        mineBean.setName(personalName);
                                        mineBean.setScheduleFlow(schCode);
                                        mineBean.setTimestamp(System.currentTimeMillis());
                                        mineBean.setBusinessType("1");
                                        mineBean.setBusinessFlow(reservCode);
                                        mineBean.setType("TYPE_JCSQD_MESSAGE");

                                        SendBean sendBean = new SendBean();
                                        sendBean.setTo(jcToBean);
                                        sendBean.setMine(mineBean);
                                        String s = "";
                                        for (int n = 0; n < projectName.size(); n++) {
                                            String item = projectName.get(n);
                                            s += item + ",";
                                        }
                                        pendingMessage.setTime(DataUtil.longToData(System.currentTimeMillis()));
                                        pendingMessage.setBusinessType("1");
                                        pendingMessage.setBusinessFlow(reservCode);
                                        pendingMessage.setProjectName(s.substring(0, s.length() - 1));
                                        pendingMessage.setHosName(TextUtils.isEmpty(checkInfosBean.getHosName()) ? "" : checkInfosBean.getHosName());
                                        pendingMessage.setHeader(TextUtils.isEmpty(avatarUrl) ? ChatUrls.avatarDoctorUrl : avatarUrl);
                                        pendingMessage.setSendState(3);
                                        // Type 7 marks a check card row, as in loadChatHistory and
                                        // onReceivedMessage.
                                        pendingMessage.setType(7);
                                        pendingMessage.setCheckInfoFlow(checkInfosBean.getCheckInfoFlow());
                                        String chatData = GsonUtils.toJson(sendBean);
                                        webSocketClient.send(chatData);
                                        pendingMessage.setSendJson(chatData);
                                        messages.add(pendingMessage);
                                    }
                                }
                            }
                            break;
                    }
                }
            }).start();
        } else showToast("连接已断开，请等待重连");
    }

    /**
     * Main-thread handler fed by onReceivedMessage with an ACK result. what is 1 for success and 2
     * for failure, and obj is the matching row from messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Clears the input box on every ACK, success or failure, and for any message kind.
            emoticonKeyboard.getEtChat().setText("");
            switch (msg.what) {
                case 1:
                    MessageInfo messageInfo = (MessageInfo) msg.obj;
                    // A retried row is already in the adapter, so it is removed first and then
                    // appended again at the bottom instead of appearing twice.
                    if (!TextUtils.isEmpty(messageInfo.getRetryFlag()) && messageInfo.getRetryFlag().equals("1")) {
                        messages.remove(messageInfo);
                        chatAdapter.remove(messageInfo);
                        chatAdapter.notifyDataSetChanged();
                    }
                    chatAdapter.add(messageInfo);
                    chatList.scrollToPosition(chatAdapter.getCount() - 1);
                    new Handler().postDelayed(() -> {
                        // Success: the row goes from state 3 to 5 one second after it is shown.
                        messageInfo.setSendState(5);
                        chatAdapter.notifyDataSetChanged();
                    }, 1000);
                    break;
                case 2:
                    MessageInfo messageInfos = (MessageInfo) msg.obj;
                    if (!TextUtils.isEmpty(messageInfos.getRetryFlag()) && messageInfos.getRetryFlag().equals("1")) {
                        messages.remove(messageInfos);
                        chatAdapter.remove(messageInfos);
                        chatAdapter.notifyDataSetChanged();
                    }
                    chatAdapter.add(messageInfos);
                    chatList.scrollToPosition(chatAdapter.getCount() - 1);
                    new Handler().postDelayed(() -> {
                        // Failure: the row goes to state 4, the state from which the adapter
                        // offers resend through onResendClick.
                        messageInfos.setSendState(4);
                        chatAdapter.notifyDataSetChanged();
                    }, 1000);
                    break;
            }
        }
    };

    /**
     * Empties the list and reloads history, then reconnects the existing client on a worker
     * thread. It is called only from pollRunnable, after the socket has been found closed.
     */
    private void reconnectWebSocket() {
        messages.clear();
        chatAdapter.clear();
        loadChatHistory();   // 加载聊天记录
        pollHandler.removeCallbacks(pollRunnable);
        new Thread() {
            public void run() {
                try {
                    Log.e("JWebSocketClientService", "开启重连");
                    // reconnectBlocking waits for the connection, so it runs off the main thread;
                    // an interruption is only printed.
                    webSocketClient.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Ends the consultation on the server. On success it clears the local medicine and recipe
     * caches, removes "recipesList" from the app cache, announces the refresh and closes the
     * screen.
     */
    private void finishConsultation() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        // Missing identifiers are sent as "" instead of null, so each key is always present in the
        // JSON body.
        params.put("reservcode", TextUtils.isEmpty(reservCode) ? "" : reservCode);
        params.put("userFlow", TextUtils.isEmpty(userFlow) ? "" : userFlow);
        params.put("patientFlow", TextUtils.isEmpty(patientFlow) ? "" : patientFlow);
        String json = GsonUtils.toJson(params);
        PostRequest postRequest = OkGo.post("http://203.0.113.10:9090/cloudDoctor/api/finishTreatment");
        postRequest.upJson(json).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                showToast(ErrorsUtils.errors(response.body()));
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                ResultBean loginBean = GsonUtils.fromJson(response.body(), ResultBean.class);
                if (loginBean.getRspCode() == 100) {
                    // Both singleton lists are emptied so that a later consultation does not start
                    // with this one's drugs.
                    AddMedicineList.getInstance().getMedicineList().clear();
                    RecipeCacheList.getInstance().getMedicineList().clear();
                    List recipesList = (List) app.cache.getAsObject("recipesList");
                    if (recipesList != null)
                        app.cache.remove("recipesList");
                    showToast("已结束问诊");
                    // The event is posted before finish(), so subscribers get it while this
                    // activity is still registered.
                    EventBus.getDefault().post(new RefreshFinishInquiryEvent("refresh"));
                    finish();
                } else if (loginBean.getRspCode() == 501 || loginBean.getRspCode() == 502) {
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(loginBean.getRspMsg());
                } else {
                    showToast(loginBean.getRspMsg());
                }
            }
        });
    }

    /**
     * Loads the doctor's clinic type and then adds the function panel built with it. When the
     * UserFlow preference is empty, no request is made and no panel is added.
     */
    private void loadUserInfo() {
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        if (!TextUtils.isEmpty(userFlow)) {
            loadingDialog.show();
            Map<String, Object> params = new HashMap<>();
            params.put("userFlow", userFlow);
            params.put("visitDate", DataUtil.getCurrentDate("yyyy-MM-dd"));
            String json = GsonUtils.toJson(params);
            PostRequest postRequest = OkGo.post("http://203.0.113.10:9090/cloudDoctor/api/getUserInfo");
            postRequest.upJson(json).execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    loadingDialog.dismiss();
                    clinicType = "";
                    // On a network error the panel is still added, with clinicType forced to "".
                    emoticonKeyboard.addFuncView(new SimpleAppsGridView(CommonChatActivity.this, reservCode, patientFlow, patientId, mobile, clinicType));
                    showToast(ErrorsUtils.errors(response.body()));
                }

                @Override
                public void onSuccess(Response<String> response) {
                    loadingDialog.dismiss();
                    UserInfoBean userInfoBean = GsonUtils.fromJson(response.body(), UserInfoBean.class);
                    // Only code 100 with data present can set a non-empty clinicType, taken from
                    // patDoctor; the other paths set "" or leave the field unchanged.
                    if (userInfoBean.getRspCode() == 100 && userInfoBean.getData() != null) {
                        UserInfoBean.DataBean data = userInfoBean.getData();
                        if (data != null && data.getPatDoctor() != null) {
                            UserInfoBean.DataBean.PatDoctorBean patDoctor = data.getPatDoctor();
                            clinicType = patDoctor.getClinicType();
                        } else clinicType = "";
                    } else if (userInfoBean.getRspCode() == 501 || userInfoBean.getRspCode() == 502) {
                        DataUtil.loginOut(BaseApplication.getInstance());
                        showToast(userInfoBean.getRspMsg());
                    } else {
                        clinicType = "";
                        showToast(userInfoBean.getRspMsg());
                    }
                    // Runs after every success-path branch, including 501/502, so one panel is
                    // added per response.
                    emoticonKeyboard.addFuncView(new SimpleAppsGridView(CommonChatActivity.this, reservCode, patientFlow, patientId, mobile, clinicType));
                }
            });
        }
    }

    /**
     * Binds emoticon filters, pages and listeners to the input box. Voice and send actions only
     * post or pass a MessageInfo; the actual sending happens in onSendMessage.
     */
    private void initEmoticonKeyboard() {
        // 绑定表情
        EmoticonHelper.addEmoticonFilters(emoticonKeyboard.getEtChat());
        emoticonKeyboard.setAdapter(EmoticonHelper.getPageSetAdapter(CommonChatActivity.this, emoticonListener));
        emoticonKeyboard.addOnFuncKeyBoardListener(this);
        emoticonKeyboard.getBtnVoice().setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                pendingMessage = new MessageInfo();
                pendingMessage.setFilepath(filePath);
                // Recorder seconds become milliseconds: 2.5 s is stored as 2500.
                pendingMessage.setVoiceTime((long) (seconds * 1000));
                EventBus.getDefault().post(pendingMessage);
            }
        });

        // The input box grows with multi-line text; scrolling after each resize keeps the last
        // message visible.
        emoticonKeyboard.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                scrollToBottom();
            }
        });

        emoticonKeyboard.getBtnSend().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The raw text is passed on, and sendTextMessage drops it when it is empty.
                sendTextMessage(emoticonKeyboard.getEtChat().getText().toString());
            }
        });

    }

    /**
     * requestLayout and then post, so the scroll runs after the new layout and lands on the last
     * row of the adapter.
     */
    private void scrollToBottom() {
        chatList.requestLayout();
        chatList.post(new Runnable() {
            @Override
            public void run() {
                chatList.scrollToPosition(chatAdapter.getCount() - 1);
            }
        });
    }

    /**
     * Handles taps on emoticon pages: delete, sticker, or emoji text.
     */
    EmoticonClickListener emoticonListener = new EmoticonClickListener() {

        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

            if (isDelBtn) {
                // The delete key removes one character or emoticon span from the input box, as a
                // backspace would.
                EmoticonHelper.simulateBackspace((EditText) emoticonKeyboard.getEtChat());

            } else {
                if (o == null) {
                    return;
                }
                // Stickers are sent at once as "[img]" text; the box's existing text is left as it
                // is.
                if (actionType == ChatConstants.TYPE_STICKER) {
                    if (o instanceof EmoticonEntity) {
                        sendImageMessage(((EmoticonEntity) o).getIconUri());
                    }
                } else {
                    String content = null;
                    // Text emoji come from either of the two accepted object types; a null or
                    // empty result inserts nothing.
                    if (o instanceof com.sj.emoji.b_2) {
                        content = ((com.sj.emoji.b_2) o).b;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserts at the cursor start rather than appending, so emoji can be placed in
                    // the middle of typed text.
                    int index = emoticonKeyboard.getEtChat().getSelectionStart();
                    Editable editable = emoticonKeyboard.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    /**
     * Fetches this reservation's full history and rebuilds messages and the adapter from it. Each
     * row goes through showMessage, so history rows also move to state 5 after one second.
     */
    private void loadChatHistory() {
        loadingDialog.show();
        PostRequest postRequest = OkGo.post(ChatUrls.chatHistoryUrl);
        // Form parameters, not JSON: businessFlow is the reservation code and updateState is sent
        // as "1".
        postRequest.params("businessFlow", reservCode, new boolean[0]);
        postRequest.params("updateState", "1", new boolean[0]);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                showToast(ErrorsUtils.errors(response.body()));
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                // Clearing here as well stops repeated loads, such as initWebSocket plus a
                // reconnect, from duplicating rows.
                messages.clear();
                chatAdapter.clear();
                ChatHisRecordBean recordBean = GsonUtils.fromJson(response.body(), ChatHisRecordBean.class);
                if (recordBean.getCode() == 100) {
                    List<ChatHisRecordBean.DataBean> chatHistory = recordBean.getData();
                    for (ChatHisRecordBean.DataBean history : chatHistory) {
                        MessageInfo messageInfo = new MessageInfo();
                        // sendUserType "1" maps to type 2 (sent by this side); any other value
                        // maps to type 1 (received).
                        if (history.getSendUserType().equals("1")) {
                            messageInfo.setType(2);
                        } else messageInfo.setType(1);
                        messageInfo.setTime(DataUtil.longToData(history.getTimestamp()));
                        messageInfo.setHeader(history.getAvatar());
                        messageInfo.setBusinessType(history.getBusinessType());
                        messageInfo.setBusinessFlow(history.getBusinessFlow());
                        // Entries with a null type are skipped completely and never shown.
                        if (history.getType() != null) {
                            switch (history.getType()) {
                                case "TYPE_IMG_MESSAGE":
                                    String imageUrl = history.getContent();
                                    // Same unwrapping as live messages: "img[a.png]" becomes
                                    // "a.png".
                                    if (imageUrl.startsWith("img[")) {
                                        imageUrl = imageUrl.substring(4, imageUrl.length() - 1);
                                    }
                                    messageInfo.setImageUrl(imageUrl);
                                    break;
                                case "TYPE_AUDIO_MESSAGE":
                                    String audioPath = history.getContent();
                                    if (audioPath.startsWith("audio[")) {
                                        audioPath = audioPath.substring(6, audioPath.length() - 1);
                                    }
                                    messageInfo.setFilepath(audioPath);
                                    break;
                                case "TYPE_TEXT_MESSAGE":
                                case "TYPE_BQMS_MESSAGE":
                                case "TYPE_PATIENT_SPLT_MSG":
                                case "TYPE_PATIENT_QXSPLT_MSG":
                                case "TYPE_PATIENT_TYSPLT_MSG":
                                case "TYPE_PATIENT_JJSPLT_MSG":
                                case "TYPE_EXPERT_SPLT_MSG":
                                case "TYPE_EXPERT_QXSPLT_MSG":
                                case "TYPE_EXPERT_TYSPLT_MSG":
                                case "TYPE_EXPERT_JJSPLT_MSG":
                                    messageInfo.setContent(history.getContent());
                                    break;
                                case "TYPE_DZCF_MESSAGE":
                                    // Card content is itself a JSON string, parsed into
                                    // ChatCFBean.
                                    ChatCFBean chatCF = GsonUtils.fromJson(history.getContent(), ChatCFBean.class);
                                    // 电子处方卡片
                                    if (chatCF.getYpmc() != null && chatCF.getYpmc().size() > 0) {
                                        String shareCode = "";
                                        // Joins drug names: ["A", "B", "C"] gives "A,B,C" and a
                                        // single ["A"] gives "A"; a null or empty list leaves ypmc
                                        // unset.
                                        if (chatCF.getYpmc().size() > 1) {
                                            StringBuilder recipes = new StringBuilder();
                                            for (int i = 0; i < chatCF.getYpmc().size(); i++) {
                                                recipes.append(chatCF.getYpmc().get(i)).append(",");
                                            }
                                            String str = recipes.toString();
                                            shareCode = str.substring(0, str.length() - 1);
                                        } else {
                                            shareCode = chatCF.getYpmc().get(0);
                                        }
                                        messageInfo.setYpmc(shareCode);
                                    }
                                    // Missing diagnosis, state and recipeFlow become "" so the
                                    // card and the detail intent never receive null.
                                    messageInfo.setJbzd(TextUtils.isEmpty(chatCF.getJbzd()) ? "" : chatCF.getJbzd());
                                    messageInfo.setState(TextUtils.isEmpty(chatCF.getState()) ? "" : chatCF.getState());
                                    messageInfo.setRecipeFlow(TextUtils.isEmpty(chatCF.getRecipeFlow()) ? "" : chatCF.getRecipeFlow());
                                    messageInfo.setSendState(3);
                                    // Card types override the sender-based type set above, so card
                                    // rows show as type 12, 6 or 7 whoever sent them.
                                    messageInfo.setType(12);
                                    break;
                                case "TYPE_JYSQD_MESSAGE":
                                    ChatJyBean chatJy = GsonUtils.fromJson(history.getContent(), ChatJyBean.class);
                                    // 检验卡片
                                    if (chatJy.getJyxm() != null && chatJy.getJyxm().size() > 0) {
                                        // Only the first project name is shown; each card sent by
                                        // this class carries exactly one.
                                        messageInfo.setProjectName(chatJy.getJyxm().get(0));
                                    }
                                    messageInfo.setHosName(TextUtils.isEmpty(chatJy.getJydd())?"":chatJy.getJydd());
                                    messageInfo.setState(TextUtils.isEmpty(chatJy.getState()) ? "" : chatJy.getState());
                                    messageInfo.setAssayInfoFlow(TextUtils.isEmpty(chatJy.getAssayInfoFlow()) ? "" : chatJy.getAssayInfoFlow());
                                    messageInfo.setSendState(3);
                                    messageInfo.setType(6);
                                    break;
                                case "TYPE_JCSQD_MESSAGE":
                                    ChatJcBean chatJc = GsonUtils.fromJson(history.getContent(), ChatJcBean.class);
                                    // 检查卡片
                                    if (chatJc.getJcxm() != null && chatJc.getJcxm().size() > 0) {
                                        messageInfo.setProjectName(chatJc.getJcxm().get(0));
                                    }
                                    messageInfo.setHosName(TextUtils.isEmpty(chatJc.getJcdd()) ? "" : chatJc.getJcdd());
                                    messageInfo.setState(TextUtils.isEmpty(chatJc.getState()) ? "" : chatJc.getState());
                                    messageInfo.setCheckInfoFlow(TextUtils.isEmpty(chatJc.getCheckInfoFlow()) ? "" : chatJc.getCheckInfoFlow());
                                    messageInfo.setSendState(3);
                                    messageInfo.setType(7);
                                    break;
                            }
                            // Also reached for an unrecognised non-null type, which gives a row
                            // holding only time, header and sender type.
                            showMessage(messageInfo);
                        }
                    }
                } else if (recordBean.getCode() == 501 || recordBean.getCode() == 502) {
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(recordBean.getMsg());
                } else showToast(recordBean.getMsg());
            }
        });
    }

    /**
     * Builds the socket URL, creates a fresh client, starts connecting and reloads history. For a
     * consultType other than "wenzhen" the URL is not rebuilt, and socketUrl keeps whatever value
     * it last held.
     */
    private void initWebSocket() {
        if (consultType.equals("wenzhen")) {
            // Path segments in order: with userFlow "u", patientFlow "p", schCode "s" and
            // reservCode "r" the URL is wsExpertChatUrl + "u/p/s/r".
            socketUrl = ChatUrls.wsExpertChatUrl + userFlow + "/" + patientFlow + "/" + schCode + "/" + reservCode;
        }
        Log.e("初始化websocket地址：------->", socketUrl);
        socketUri = URI.create(socketUrl);
        webSocketClient = new JWebSocketClient(socketUri);
        // The timeout is set to 0 before connecting; a lost socket is found by the 3-second
        // pollRunnable check.
        webSocketClient.setConnectionLostTimeout(0);
        connectWebSocket();
        // History is requested while the socket is still connecting on another thread; neither
        // waits for the other.
        loadChatHistory();
    }

    /**
     * connectBlocking waits until the handshake finishes, so it runs on its own thread; an
     * interruption is only printed.
     */
    private void connectWebSocket() {
        new Thread() {
            @Override
            public void run() {
                try {
                    webSocketClient.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Closes the socket on the calling thread, which is the main thread from onDestroy and
     * onPushMsgEvent.
     */
    private void closeWebSocket() {
        try {
            if (null != webSocketClient) {
                webSocketClient.closeBlocking();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Socket", "断开连接异常");
        } finally {
            // Nulls the client even when closing fails, so the next poll builds a new one through
            // initWebSocket.
            webSocketClient = null;
        }
    }

    @Override
    public void OnFuncClose() {

    }

    /**
     * Opening an emoticon or function panel shrinks the list, so it is scrolled to the last row.
     */
    @Override
    public void OnFuncPop(int height) {
        scrollToBottom();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chatting_layout;
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {

    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    /**
     * Back icon finishes the activity; the "结束问诊" menu item only opens the confirmation, and
     * ending happens in its confirm callback.
     */
    @Override
    protected void setupToolbar(ToolbarHelper toolbar) {
        this.toolbarHelper = toolbar;
        toolbar.setPic(R.drawable.icon_back);
        toolbar.setOnClick(v -> finish());
        toolbar.setMenuTitle("1", "结束问诊", v -> finishDialog.show(), R.color.black_3, 16F);
    }

    @Override
    public void showError(String msg) {
    }

    /**
     * Uses finishDialog, created in initView, so initView has to run before this. Confirm starts
     * finishConsultation and closes the dialog right away; the request carries on in the
     * background.
     */
    @Override
    public void initData() {
        finishDialog.setListener(new LoginExitDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                finishDialog.dismiss();
            }

            @Override
            public void onSure() {
                finishConsultation();
                finishDialog.dismiss();
            }
        });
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

    /**
     * In full-screen mode the emoticon keyboard gets the key event first, and only an unconsumed
     * event goes to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (EmoticonsKeyboardUtils.isFullScreen(this)) {
            boolean isConsume = emoticonKeyboard.dispatchKeyEventInFullScreen(event);
            return isConsume ? isConsume : super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Wires views, reads the consultation identifiers, then builds the adapter, keyboard, function
     * panel and socket. The adapter must exist before initWebSocket, since loadChatHistory clears
     * and fills it, and polling starts 3 seconds after the socket is created.
     */
    @Override
    public void initView(View rootView) {
        app = (BaseApplication) getApplication();
        EventBus.getDefault().register(this);
        chatList = (EasyRecyclerView) findView(R.id.chat_list);
        emoticonKeyboard = (XhsEmoticonsKeyBoard) findView(R.id.ek_bar);
        loadingDialog = AppUtils.getDialog(this, "加载中...");

        finishDialog = new LoginExitDialog(this, "是否与患者结束交流？");
        // 获取医生头像
        avatarUrl = (String) PreferenceUtil.get("PHOTO", "");
        // The "type" extra decides the mode. Only "wenzhen" is handled, and the equals call
        // expects the extra to be present.
        consultType = getIntent().getStringExtra("type");
        // The other identifiers are read only for "wenzhen"; in any other mode they stay null.
        if (consultType.equals("wenzhen")) {
            toolbarHelper.setTitle("在线问诊");
            reservCode = getIntent().getStringExtra("reservcode");
            patientId = getIntent().getStringExtra("patientId");
            patientFlow = getIntent().getStringExtra("patientFlow");
            schCode = getIntent().getStringExtra("schcode");
            patientName = getIntent().getStringExtra("patientName");
            mobile = getIntent().getStringExtra("mobile");
            visitTimes = getIntent().getStringExtra("visitTimes");
            patientIdnum = getIntent().getStringExtra("patientIdnum");
            userFlow = (String) PreferenceUtil.get("UserFlow", "");
            personalName = (String) PreferenceUtil.get("PersonalName", "");
        }

        // Created before initEmoticonKeyboard and initWebSocket, which both use chatAdapter.
        chatAdapter = new MessageAdapter(this);
        initEmoticonKeyboard();
        loadUserInfo();  // 获取医生信息并添加功能面板
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(linearLayoutManager);
        chatList.setAdapter(chatAdapter);
        // Stopping and dragging cancel pending work on the adapter's handler; dragging also
        // collapses the keyboard.
        chatList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: // recyclerview 停止滚动
                        // After the scroll stops, a full refresh redraws the rows whose queued
                        // updates were cancelled.
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        chatAdapter.notifyDataSetChanged();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:// 拖动
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        emoticonKeyboard.reset();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING: // 惯性滚动
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        chatAdapter.setListener(adapterListener);
        // Opens the socket and loads history; any later restart comes from pollRunnable or
        // onPushMsgEvent.
        initWebSocket();  // 进入聊天初始化websocket
        // First heartbeat after 3000 ms; pollRunnable then re-posts itself.
        pollHandler.postDelayed(pollRunnable, 3000);
    }

    /**
     * Row callbacks from MessageAdapter. Each looks its row up in chatAdapter.getAllData() by
     * position, because a row in messages and in the adapter can sit at different positions.
     */
    private MessageAdapter.ChatActionListener adapterListener = new MessageAdapter.ChatActionListener() {
        @Override
        public void onImageClick(View v, int position) {
            // Screen position and size of the tapped thumbnail go to FullImageActivity so that it
            // can open from that spot.
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            FullImageInfo fullImageInfo = new FullImageInfo();
            fullImageInfo.setLocationX(location[0]);
            fullImageInfo.setLocationY(location[1]);
            fullImageInfo.setWidth(v.getWidth());
            fullImageInfo.setHeight(v.getHeight());
            fullImageInfo.setImageUrl(chatAdapter.getAllData().get(position).getImageUrl());
            // Posted sticky before the activity starts, so FullImageActivity can read it after it
            // registers.
            EventBus.getDefault().postSticky(fullImageInfo);
            startActivity(new Intent(CommonChatActivity.this, FullImageActivity.class));
            overridePendingTransition(0, 0);
        }

        @Override
        public void onVoiceClick(ImageView imageView, int position) {
            // Puts the previously playing bubble back to its idle icon, using idleIconRes as set
            // for that earlier bubble.
            if (playingImage != null) {
                playingImage.setImageResource(idleIconRes);
                playingImage = null;
            }

            // 1：接收的消息，2：发送的消息
            switch (chatAdapter.getAllData().get(position).getType()) {
                // A received bubble uses the left-side drawables and a sent one uses the
                // right-side ones; any other type keeps the previous choice.
                case 1:
                    playingIconRes = R.drawable.voice_left;
                    idleIconRes = R.mipmap.icon_voice_left3;
                    break;
                case 2:
                    playingIconRes = R.drawable.voice_right;
                    idleIconRes = R.mipmap.icon_voice_right3;
                    break;
            }
            playingImage = imageView;
            playingImage.setImageResource(playingIconRes);
            // The playing drawable is cast to AnimationDrawable, so voice_left and voice_right
            // have to be animation drawables.
            voiceAnimation = (AnimationDrawable) imageView.getDrawable();
            voiceAnimation.start();
            MediaPlayerManager.getInstance().playOnCreate(chatAdapter.getAllData().get(position).getFilepath());
            // An error stops the animation and restores the idle icon; returning true marks the
            // error as handled.
            MediaPlayerManager.getInstance().setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    voiceAnimation.stop();
                    playingImage.setImageResource(idleIconRes);
                    return true;
                }
            });
            // Both listeners act on the shared playingImage and voiceAnimation fields, so they
            // affect whichever bubble was clicked last.
            MediaPlayerManager.getInstance().setCompleteListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    voiceAnimation.stop();
                    playingImage.setImageResource(idleIconRes);
                }
            });
        }

        @Override
        public void onAvatarClick(int position) {
        }

        // Resends the stored JSON for a failed row. Without stored JSON, or while the socket is
        // closed, nothing happens and no toast is shown.
        @Override
        public void onResendClick(int position) {
            MessageInfo resendMessage = chatAdapter.getAllData().get(position);
            if (!TextUtils.isEmpty(resendMessage.getSendJson())) {
                if (webSocketClient.isOpen()) {
                    // The flag tells messageHandler to remove the old row before re-adding it, and
                    // state 3 shows it as pending until the new ACK arrives.
                    resendMessage.setRetryFlag("1");
                    resendMessage.setSendState(3);
                    webSocketClient.send(resendMessage.getSendJson());
                }
            }
        }

        // Opens the check detail with the row's checkInfoFlow as ledgerNo, along with the
        // patient's id number and mobile.
        @Override
        public void onExamClick(int position) {
            // 查看检查信息
            Intent intent1 = new Intent(CommonChatActivity.this, QueryJCDetailActivity.class);
            intent1.putExtra("ledgerNo", chatAdapter.getAllData().get(position).getCheckInfoFlow());
            intent1.putExtra("patientIdnum", patientIdnum);
            intent1.putExtra("mobile", mobile);
            startActivity(intent1);
        }

        // Opens the assay detail with the row's assayInfoFlow as ledgerNo, along with the
        // patient's id number and mobile.
        @Override
        public void onLabTestClick(int position) {
            // 查看检验信息
            Intent intent1 = new Intent(CommonChatActivity.this, QueryJYDetailActivity.class);
            intent1.putExtra("ledgerNo", chatAdapter.getAllData().get(position).getAssayInfoFlow());
            intent1.putExtra("patientIdnum", patientIdnum);
            intent1.putExtra("mobile", mobile);
            startActivity(intent1);
        }

        // Opens the prescription detail with the row's recipeFlow and its state as cfState.
        @Override
        public void onPrescriptionClick(int position) {
            // 查看处方信息
            Intent intent1 = new Intent(CommonChatActivity.this, PrescriptionDetailActivity.class);
            intent1.putExtra("recipeFlow", chatAdapter.getAllData().get(position).getRecipeFlow());
            intent1.putExtra("cfState", chatAdapter.getAllData().get(position).getState());
            startActivity(intent1);
        }
    };

    /**
     * Handles the picture picker result with request code 23; a cancelled or failed pick only logs
     * "失败".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 选择图片
                case 23:
                    // Only the first selected item is used, even when several are returned.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = selectList.get(0);
                    // Path priority is compressed, then cropped, then original: cropped and
                    // compressed uses the compress path, cropped only uses the cut path, and
                    // neither uses the plain path.
                    if (media.isCut()) {
                        mediaPath = media.getCutPath(); // 裁剪后路径
                    } else mediaPath = media.getPath();
                    if (media.isCompressed()) {
                        // 压缩过,此时为压缩后的图片路径
                        mediaPath = media.getCompressPath();
                    } else if (!media.isCut()) mediaPath = media.getPath();
                    pendingMessage = new MessageInfo();
                    pendingMessage.setImageUrl(mediaPath);
                    // Goes through onSendMessage, which uploads the file because imageUrl is set
                    // and content is null.
                    EventBus.getDefault().post(pendingMessage);  // 发送图片消息
                    break;
            }
        } else Log.e("ChatFunction------", "失败");
    }

    /**
     * Unregisters from EventBus, stops audio, closes the socket and cancels the heartbeat and
     * pending ACK messages, so nothing touches this activity afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().removeStickyEvent(this);
        EventBus.getDefault().unregister(this);
        MediaPlayerManager.getInstance().release();
        closeWebSocket();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (pollHandler != null) {
            // Removing pollRunnable stops the 3-second loop; otherwise its next run would recreate
            // the client after closeWebSocket nulled it.
            pollHandler.removeCallbacks(pollRunnable);
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Leaving the screen pauses voice playback and collapses the keyboard panels.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MediaPlayerManager.getInstance().pause();
        emoticonKeyboard.reset();
    }

    /**
     * A "push" event while this screen is on top switches the chat to the consultation described
     * in the push payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMsgEvent(PushMessageHolder messageHolder) {
        if (messageHolder.getKey().equals("push")) {
            // Ignored when another activity is above this one.
            if (DataUtil.isActivityTop(CommonChatActivity.class, this)) {
                PushMsgBean pushMsgBean = messageHolder.getMessage();
                // The old socket is closed before the identifiers change, so nothing further is
                // sent under the previous reservation.
                closeWebSocket();
                consultType = pushMsgBean.getType();
                reservCode = pushMsgBean.getReservcode();
                patientId = pushMsgBean.getPatientId();
                patientFlow = pushMsgBean.getPatientFlow();
                schCode = pushMsgBean.getSchcode();
                patientName = pushMsgBean.getPatientName();
                mobile = pushMsgBean.getMobile();
                visitTimes = pushMsgBean.getVisitTimes();
                patientIdnum = pushMsgBean.getPatientIdnum();
                // For "wenzhen" the list is emptied and a new socket and history load are started
                // for the new reservation; other types leave the client null.
                if (consultType.equals("wenzhen")) {
                    messages.clear();
                    chatAdapter.clear();
                    initWebSocket();
                    pollHandler.postDelayed(pollRunnable, 3000);
                }
            }
        }
    }

    /**
     * Handles every frame the socket delivers through EventBus on the main thread. ACK frames
     * update the status of a row this screen sent; other frames become new rows if they belong to
     * this reservation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedMessage(ReceivedMessageHolder receivedMessages) {
        if (receivedMessages.getValue() != null) {
            receivedMessage = GsonUtils.fromJson(receivedMessages.getValue(), MessageBean.class);
            // An ACK with an empty messageId, or one matching no row in messages, is ignored.
            if (receivedMessage.getType().equals("TYPE_ACK_MESSAGE")) {
                if (!TextUtils.isEmpty(receivedMessage.getMsg().getMessageId())) {
                    for (MessageInfo messageInfo : messages) {
                        if (receivedMessage.getMsg().getMessageId().equals(messageInfo.getMessageId())) {
                            // 回复接收到的消息id改变状态
                            Message msg = messageHandler.obtainMessage();
                            // State "1" gives what 1 (success); an empty or any other state, for
                            // example "0", gives what 2 (failure).
                            msg.what = TextUtils.isEmpty(receivedMessage.getMsg().getState()) || !receivedMessage.getMsg().getState().equals("1") ? 2 : 1; // 1成功2失败
                            msg.obj = messageInfo;
                            messageHandler.sendMessage(msg);
                            // Stops at the first row with that id; a later duplicate id would
                            // never be reached.
                            return;
                        }
                    }
                }
            } else {
                String kind = "";
                // These two notice types are shown as text without the businessFlow check, so they
                // appear whichever reservation they refer to.
                if (receivedMessage.getType().equals("TYPE_EXPERT_OFFLINE_MSG") || receivedMessage.getType().equals("TYPE_EXPERT_JZZ_MSG")) {
                    kind = "text";
                    addIncomingMessage(kind, receivedMessage.getMsg().getTimestamp());
                } else {
                    // Frames from another reservation are dropped, so a chat open for "r1" never
                    // shows messages for "r2".
                    if (!receivedMessage.getMsg().getBusinessFlow().equals(reservCode)) return;
                    if (receivedMessage.getType().equals("TYPE_BQMS_MESSAGE")) {
                        // An empty quick-reply message is not shown.
                        if (TextUtils.isEmpty(receivedMessage.getMsg().getContent())) return;
                        kind = "text";
                        addIncomingMessage(kind, receivedMessage.getMsg().getTimestamp());
                    } else if (receivedMessage.getType().equals("TYPE_IMG_MESSAGE")) {
                        kind = "image";
                        addIncomingMessage(kind, receivedMessage.getMsg().getTimestamp());
                    } else if (receivedMessage.getType().equals("TYPE_AUDIO_MESSAGE")) {
                        kind = "voice";
                        addIncomingMessage(kind, receivedMessage.getMsg().getTimestamp());
                    } else if (receivedMessage.getType().equals("TYPE_JYSQD_MESSAGE")) {
                        // 检验数据
                        ChatJyBean chatJyBean = GsonUtils.fromJson(receivedMessage.getMsg().getContent(), ChatJyBean.class);
                        MessageInfo messageInfo = new MessageInfo();
                        messageInfo.setTime(DataUtil.longToData(receivedMessage.getMsg().getTimestamp()));
                        // Only the first project name is shown, as in loadChatHistory.
                        messageInfo.setProjectName(chatJyBean.getJyxm().get(0));
                        messageInfo.setHosName(chatJyBean.getJydd());
                        messageInfo.setAssayInfoFlow(chatJyBean.getAssayInfoFlow());
                        messageInfo.setSendState(3);
                        messageInfo.setType(6);
                        messageInfo.setHeader(receivedMessage.getMsg().getAvatar());
                        showMessage(messageInfo);
                    } else if (receivedMessage.getType().equals("TYPE_JCSQD_MESSAGE")) {
                        // 检查数据
                        ChatJcBean chatJcBean = GsonUtils.fromJson(receivedMessage.getMsg().getContent(), ChatJcBean.class);
                        MessageInfo messageInfo = new MessageInfo();
                        messageInfo.setTime(DataUtil.longToData(receivedMessage.getMsg().getTimestamp()));
                        messageInfo.setProjectName(chatJcBean.getJcxm().get(0));
                        messageInfo.setHosName(chatJcBean.getJcdd());
                        messageInfo.setCheckInfoFlow(chatJcBean.getCheckInfoFlow());
                        messageInfo.setSendState(3);
                        messageInfo.setType(7);
                        messageInfo.setHeader(receivedMessage.getMsg().getAvatar());
                        showMessage(messageInfo);
                    } else if (receivedMessage.getType().equals("TYPE_DZCF_MESSAGE")) {
                        // 处方数据
                        ChatCFBean chatCFBean = GsonUtils.fromJson(receivedMessage.getMsg().getContent(), ChatCFBean.class);
                        MessageInfo messageInfo = new MessageInfo();
                        messageInfo.setTime(DataUtil.longToData(receivedMessage.getMsg().getTimestamp()));
                        String strCF = "";
                        // Joins the drug names: ["A", "B"] gives "A,B", and an empty list gives
                        // "".
                        for (int i = 0; i < chatCFBean.getYpmc().size(); i++) {
                            strCF += chatCFBean.getYpmc().get(i) + ",";
                        }
                        messageInfo.setYpmc(strCF.isEmpty() ? "" : strCF.substring(0, strCF.length() - 1));
                        messageInfo.setJbzd(chatCFBean.getJbzd());
                        messageInfo.setRecipeFlow(chatCFBean.getRecipeFlow());
                        messageInfo.setSendState(3);
                        messageInfo.setType(12);
                        messageInfo.setHeader(receivedMessage.getMsg().getAvatar());
                        showMessage(messageInfo);
                    } else if (receivedMessage.getType().equals("TYPE_TEXT_MESSAGE")) {
                        kind = "text";
                        addIncomingMessage(kind, receivedMessage.getMsg().getTimestamp());
                    }
                }
            }
        }
    }

    /**
     * Passes the current reservCode field and the conference id taken from the event's second
     * value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveVideoEvent(OrderChatEvent reservcode) {
        // 保存问诊视频
        if (reservcode != null) {
            saveVideo(reservCode, reservcode.getSecond());
        }
    }

    /**
     * Stores the assay list and sends one card per assay item; a null or empty list only shows an
     * error toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAssayEvent(AssayTypesHolder assayTypesHolder) {
        assayTypes = assayTypesHolder.getAssayTypes();
        if (assayTypes != null && assayTypes.size() > 0) {
            sendCardMessages("sendJy");
        } else showToast("发送检验数据错误");
    }

    /**
     * Same as onSendAssayEvent for check items, sent as "sendJc" cards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendCheckEvent(CheckTypesHolder checkTypesHolder) {
        checkTypes = checkTypesHolder.getCheckTypes();
        if (checkTypes != null && checkTypes.size() > 0) {
            sendCardMessages("sendJc");
        } else showToast("发送检查数据错误");
    }

    /**
     * Receives every MessageInfo posted on EventBus while this activity is registered. Content is
     * checked first, then imageUrl, then filepath; a message with none of them set does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMessage(MessageInfo messageInfo1) {
        if (messageInfo1.getContent() != null) {
            sendUploadedMessage("sendText", messageInfo1, null);
        } else if (messageInfo1.getImageUrl() != null) {
            String imageUrl = messageInfo1.getImageUrl();
            String[] strings = imageUrl.split("/");
            // The upload name is the last path segment: "/sdcard/pic/a.jpg" gives "a.jpg".
            String fileName = strings[strings.length-1];
            String fileType = "img";
            File file = new File(imageUrl);
            PostRequest postRequest = OkGo.post(ChatUrls.uploadChatFileUrl);
            postRequest.params("fileName", fileName, new boolean[0]);
            postRequest.params("file", file);
            postRequest.params("fileType", fileType, new boolean[0]);
            postRequest.params("userFlow", userFlow, new boolean[0]);
            // Multipart upload with fileType "img"; the file itself goes as the "file" part.
            postRequest.params("chatType", "1", new boolean[0]);
            postRequest.execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            showToast(ErrorsUtils.errors(response.body()));
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            UploadChatPhotoBean uploadChatPhoto = GsonUtils.fromJson(response.body(), UploadChatPhotoBean.class);
                            if (uploadChatPhoto.getCode() == 100 && uploadChatPhoto.getData() != null) {
                                // Only a 100 response with data sends the message, using the
                                // server URL and messageId; any failure shows a toast and sends
                                // nothing.
                                sendUploadedMessage("sendImage", messageInfo1, uploadChatPhoto);
                            } else if (uploadChatPhoto.getCode() == 501 || uploadChatPhoto.getCode() == 502) {
                                showToast(uploadChatPhoto.getMsg());
                                DataUtil.loginOut(BaseApplication.getInstance());
                            } else showToast("上传失败");
                        }
                    });
        } else if (messageInfo1.getFilepath() != null) {
            String filePath = messageInfo1.getFilepath();
            String[] strings = filePath.split("/");
            String fileName = strings[strings.length-1];
            String fileType = "audio";
            File file = new File(filePath);
            PostRequest postRequest = OkGo.post(ChatUrls.uploadChatFileUrl);
            postRequest.params("fileName", fileName, new boolean[0]);
            postRequest.params("file", file);
            postRequest.params("fileType", fileType, new boolean[0]);
            postRequest.params("userFlow", userFlow, new boolean[0]);
            postRequest.params("chatType", "1", new boolean[0]);
            postRequest.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    showToast(ErrorsUtils.errors(response.body()));
                }

                @Override
                public void onSuccess(Response<String> response) {
                    UploadChatPhotoBean uploadChatPhoto = GsonUtils.fromJson(response.body(), UploadChatPhotoBean.class);
                    if (uploadChatPhoto.getCode() == 100 && uploadChatPhoto.getData() != null) {
                        // Same flow as images but with fileType "audio", then sent as a "voice"
                        // message with the wrapped audio URL.
                        sendUploadedMessage("voice", messageInfo1, uploadChatPhoto);
                    } else if (uploadChatPhoto.getCode() == 501 || uploadChatPhoto.getCode() == 502) {
                        showToast(uploadChatPhoto.getMsg());
                        DataUtil.loginOut(BaseApplication.getInstance());
                    } else showToast("上传失败");
                }
            });
        }
    }

    /**
     * Needs both a diagnosis name and recipe data; if either is missing, only an error toast is
     * shown and no card is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendRecipesEvent(RecipeResultHolder recipeResultHolder) {
        diagnosisName = recipeResultHolder.getName();
        recipeData = recipeResultHolder.getData();
        if (TextUtils.isEmpty(diagnosisName)
                || recipeData == null) {
            showToast("发送药品数据错误");
        } else sendCardMessages("sendRecipes");
    }
}
