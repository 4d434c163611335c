/*
 * Collects a doctor's credential numbers, certificate dates, a practice scope choice and five
 * groups of photos, then registers or certifies the doctor through two server calls. initView
 * reads the earlier steps' answers from the launching Intent, binds the views and grid adapters,
 * and fetches the scope options; initData then wires the clicks. A grid tap records its category
 * in photoType before opening the picker, and onActivityResult uses that shared field to route the
 * returned compressed paths into the matching path list. Submitting checks every field, posts the
 * doctor JSON, and uploads all photos against the returned id only after a success code. A
 * RegisterFinishEvent is then posted and the screen closes.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.RegisterFinishEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.Doctor;
import com.jk51.clouddoc.bean.ResultBean;
import com.jk51.clouddoc.bean.ZhiyeBean;
import com.jk51.clouddoc.ui.adapter.PicUploadAdapter;
import com.jk51.clouddoc.ui.adapter.PicUploadGridAdapter;
import com.jk51.clouddoc.ui.adapter.IdNumPicAdapter;
import com.jk51.clouddoc.ui.dialog.SelectDateDialog;
import com.jk51.clouddoc.ui.view.MyGridView;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.FileUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.PictureSelectorUtils;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册第三步 医生注册
 * 创建/认证医生账号
 */
public class RegisterThirdActivity extends SuperBaseActivity {
    /**
     * Decides in submitRegister whether the account fields or the stored docId go into the Doctor.
     * After the upload it also picks which success toast is shown.
     */
    private String type;//add 为注册，其他为认证
    
    //控件
    private TextView rzRang, rzZhiyeTime, rzZhichengTime, rzZigeTime;
    private EditText rzZhiyeType, rzIdNum, rzZhiyeIdNum, rzZhichengNum, rzZigeNum;
    private TextView rzFinishLogin;
    private MyGridView rzIdGrid, rzZhiyeGrid, rzZhichengGrid, rzYishiGrid, rzShuziGrid;
    private LinearLayout rzRangLayout, rzZhiyeTimeLayout, rzZhichengTimeLayout, rzZigeTimeLayout;
    
    //选择执业范围
    private String pracScope;
    /**
     * Rebuilt on every tap of the scope row. It is kept as a field so the custom layout's cancel
     * and confirm buttons can reach the instance being built.
     */
    private OptionsPickerView scopePicker;
    
    /**
     * Each holds the last date confirmed in its dialog, the same text written to the matching
     * TextView. submitRegister reads the TextViews, not these fields.
     */
    private String pracRecDate;
    private String certRecDate;
    private String degreeRecDate;
    
    /**
     * Time of the last accepted submit tap. Starting at 0 makes the first tap always pass the 2000
     * ms gap check in widgetClick.
     */
    private long lastClickTime = 0;
    
    //数据集
    private ArrayList<String> mIdCardList = new ArrayList<>();
    /**
     * These lists and mIdCardList hold the compressed image paths shown by the grids. They are
     * capped at 2 for the ID card, 5 for the next three and 1 for mShuziList. The adapters are
     * built over these same instances, so adding a path and calling notifyDataSetChanged updates
     * the grid.
     */
    private ArrayList<String> mZhiyeList = new ArrayList<>();
    private ArrayList<String> mZhichengList = new ArrayList<>();
    private ArrayList<String> mYishiList = new ArrayList<>();
    private ArrayList<String> mShuziList = new ArrayList<>();
    
    /**
     * Avatar paths from the previous step. initView replaces this list with the Intent extra, so
     * it becomes null when that extra is absent.
     */
    private ArrayList<String> mAvatarList = new ArrayList<>();
    
    /**
     * Scope records and their display names, kept index-aligned. scopeNames is rebuilt from
     * scopeList on each successful fetch, so picker index n names scopeList entry n.
     */
    private List<ZhiyeBean.RecordBean> scopeList = new ArrayList<>();
    private List<String> scopeNames = new ArrayList<>();
    
    //适配器
    private IdNumPicAdapter rzIdAdapter;
    private PicUploadAdapter rzZhiyeAdapter;
    private PicUploadAdapter rzZhichengAdapter;
    private PicUploadAdapter rzYishiAdapter;
    private PicUploadGridAdapter rzShuziAdapter;
    
    /**
     * File copies made from the path lists just before upload. uploadAttachments clears and
     * refills them on every call.
     */
    private List<File> idCardList = new ArrayList<>();
    private List<File> zhiyeList = new ArrayList<>();
    private List<File> zhichengList = new ArrayList<>();
    private List<File> yishiList = new ArrayList<>();
    private List<File> shuziList = new ArrayList<>();
    
    private List<File> avatarList = new ArrayList<>();
    
    /**
     * These values are passed in from the earlier registration steps. docCode, docIntro and
     * profession have no inline label but are filled the same way in initView.
     */
    private String mobile;//手机号
    private String verifyCode;//验证码
    private String userName;//账号
    private String pwd;//密码
    private String docName;//姓名
    private String hosCode;//医院ID
    private String depCode;//科室ID
    private String principalShip;//职务ID
    private String docType;//医生类型ID
    private String docCode;
    private String docIntro;
    private String profession;
    
    /**
     * One progress dialog shared by the scope fetch, the register call and the upload. Each
     * request shows it, and both of its callbacks dismiss it.
     */
    private Dialog mDialog;
    /**
     * Category of the picker currently open: 1 ID card, 2 mZhiyeList, 3 mZhichengList, 4
     * mYishiList, 5 mShuziList. It is set by the grid tap before launching and read when the
     * result arrives. Value 0 matches no case, so those results would be dropped.
     */
    private int photoType = 0;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_register_third_layout;
    }
    
    @Override
    public void readArguments(Bundle arguments) {
    
    }
    
    @Override
    public void attachContext(Context context) {
    
    }
    
    @Override
    public View getCustomView() {
        return null;
    }
    
    @Override
    public void initData() {
        // Uses views assigned in initView, so initView must have run first. Clicks on these five
        // views are handled by the id switch in widgetClick.
        rzFinishLogin.setOnClickListener(this);
        rzRangLayout.setOnClickListener(this);
        rzZhiyeTimeLayout.setOnClickListener(this);
        rzZhichengTimeLayout.setOnClickListener(this);
        rzZigeTimeLayout.setOnClickListener(this);
        
        rzIdGrid.setOnItemClickListener((parent, view, position, id) -> {
            photoType = 1;
            // Any tap on the grid opens the picker for the remaining room. With one ID photo
            // chosen it asks for 2 - 1 = 1 more; at the cap it only shows a toast.
            if (mIdCardList.size() == 2) {
                showToast("最多添加2张图片");
                return;
            }
            
            // Request code 188 is the one onActivityResult checks. The other numeric and boolean
            // arguments are the same for all five grids.
            PictureSelectorUtils.getPhoto(RegisterThirdActivity.this, PictureMimeType.ofImage(), 2 - mIdCardList.size(),
                    0, 3, 2, 188, false, true, false, false);
        });
        rzZhiyeGrid.setOnItemClickListener((parent, view, position, id) -> {
            photoType = 2;
            if (mZhiyeList.size() == 5) {
                showToast("最多添加5张图片");
                return;
            }
            
            PictureSelectorUtils.getPhoto(RegisterThirdActivity.this, PictureMimeType.ofImage(), 5 - mZhiyeList.size(),
                    0, 3, 2, 188, false, true, false, false);
        });
        
        rzZhichengGrid.setOnItemClickListener((parent, view, position, id) -> {
            photoType = 3;
            if (mZhichengList.size() == 5) {
                showToast("最多添加5张图片");
                return;
            }
            
            PictureSelectorUtils.getPhoto(RegisterThirdActivity.this, PictureMimeType.ofImage(), 5 - mZhichengList.size(),
                    0, 3, 2, 188, false, true, false, false);
        });
        
        rzYishiGrid.setOnItemClickListener((parent, view, position, id) -> {
            photoType = 4;
            if (mYishiList.size() == 5) {
                showToast("最多添加5张图片");
                return;
            }
            
            PictureSelectorUtils.getPhoto(RegisterThirdActivity.this, PictureMimeType.ofImage(), 5 - mYishiList.size(),
                    0, 3, 2, 188, false, true, false, false);
        });
        
        rzShuziGrid.setOnItemClickListener((parent, view, position, id) -> {
            photoType = 5;
            if (mShuziList.size() == 1) {
                showToast("最多添加1张图片");
                return;
            }
            
            // The signature allows a single image, so the picker opens only while mShuziList is
            // empty, asking for exactly 1.
            PictureSelectorUtils.getPhoto(RegisterThirdActivity.this, PictureMimeType.ofImage(), 1 - mShuziList.size(),
                    0, 3, 2, 188, false, true, false, false);
        });
    }
    
    @Override
    public void initView(View view) {
        // Must be created before loadScopeOptions at the end of this method, which shows it
        // immediately.
        mDialog = AppUtils.getDialog(RegisterThirdActivity.this, "正在提交...");
        
        //获取注册信息
        Intent intent = getIntent();
        // Reads the answers of the earlier steps, and any missing extra leaves its field null.
        // Among these, submitRegister later checks only docIntro and profession.
        mobile = intent.getStringExtra("mobile");
        verifyCode = intent.getStringExtra("verifyCode");
        userName = intent.getStringExtra("userName");
        pwd = intent.getStringExtra("pwd");
        docName = intent.getStringExtra("docName");
        hosCode = intent.getStringExtra("hosCode");
        depCode = intent.getStringExtra("depCode");
        principalShip = intent.getStringExtra("principalShip");
        docType = intent.getStringExtra("docType");
        docCode = intent.getStringExtra("docCode");
        type = intent.getStringExtra("type");
        
        // These two extras use the lower-case keys "docintro" and "professional", which differ
        // from the field names.
        docIntro = intent.getStringExtra("docintro");
        profession = intent.getStringExtra("professional");
        
        //头像照片
        mAvatarList = intent.getStringArrayListExtra("mAvatarList");
        
        rzIdNum = (EditText) findView(R.id.mIdNum);
        rzZhiyeIdNum = (EditText) findView(R.id.mZhiyeIdNum);
        rzZhichengNum = (EditText) findView(R.id.mZhichengNum);
        rzZigeNum = (EditText) findView(R.id.mZigeNum);
        rzFinishLogin = (TextView) findView(R.id.mFinishLogin);
        rzIdGrid = (MyGridView) findView(R.id.mIdGrid);
        rzZhiyeGrid = (MyGridView) findView(R.id.mZhiyeGrid);
        rzZhichengGrid = (MyGridView) findView(R.id.mZhichengGrid);
        rzYishiGrid = (MyGridView) findView(R.id.mYishiGrid);
        rzShuziGrid = (MyGridView) findView(R.id.mShuziGrid);
        
        rzZhiyeType = (EditText) findView(R.id.mZhiyeType);
        rzRang = (TextView) findView(R.id.mZhiyeRang);
        rzZhiyeTime = (TextView) findView(R.id.mZhiyeTime);
        rzZhichengTime = (TextView) findView(R.id.mZhichengTime);
        rzZigeTime = (TextView) findView(R.id.mZigeTime);
        
        rzRangLayout = (LinearLayout) findView(R.id.mZhiyeRangLayout);
        rzZhiyeTimeLayout = (LinearLayout) findView(R.id.mZhiyeTimeLayout);
        rzZhichengTimeLayout = (LinearLayout) findView(R.id.mZhichengTimeLayout);
        rzZigeTimeLayout = (LinearLayout) findView(R.id.mZigeTimeLayout);
        
        // Each adapter is created once over its path list. If initView runs again, the existing
        // adapter is only refreshed.
        if (rzIdAdapter == null) {
            rzIdAdapter = new IdNumPicAdapter(RegisterThirdActivity.this, mIdCardList);
            rzIdGrid.setAdapter(rzIdAdapter);
        } else {
            rzIdAdapter.notifyDataSetChanged();
        }
        
        if (rzZhiyeAdapter == null) {
            rzZhiyeAdapter = new PicUploadAdapter(RegisterThirdActivity.this, mZhiyeList);
            rzZhiyeGrid.setAdapter(rzZhiyeAdapter);
        } else {
            rzZhiyeAdapter.notifyDataSetChanged();
        }
        
        if (rzZhichengAdapter == null) {
            rzZhichengAdapter = new PicUploadAdapter(RegisterThirdActivity.this, mZhichengList);
            rzZhichengGrid.setAdapter(rzZhichengAdapter);
        } else {
            rzZhichengAdapter.notifyDataSetChanged();
        }
        
        if (rzYishiAdapter == null) {
            rzYishiAdapter = new PicUploadAdapter(RegisterThirdActivity.this, mYishiList);
            rzYishiGrid.setAdapter(rzYishiAdapter);
        } else {
            rzYishiAdapter.notifyDataSetChanged();
        }
        
        if (rzShuziAdapter == null) {
            rzShuziAdapter = new PicUploadGridAdapter(RegisterThirdActivity.this, mShuziList);
            rzShuziGrid.setAdapter(rzShuziAdapter);
        } else {
            rzShuziAdapter.notifyDataSetChanged();
        }
        
        // Fetches scope options as soon as the screen is built so the picker has names when the
        // scope row is tapped. Until the reply arrives, the picker opens empty.
        loadScopeOptions();
    }
    
    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("注册医生账号");
        toolbarHelper.setPic(R.drawable.icon_back);
        // The back arrow closes this step without submitting anything.
        toolbarHelper.setOnClick(v -> finish());
    }
    
    @Override
    public void showLoading() {
    
    }
    
    @Override
    public void showError(String error) {
    
    }
    
    @Override
    public void showEmpty() {
    
    }
    
    @Override
    public void hideLoading() {
    
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only a successful pick with request code 188 is handled. Cancelling the picker leaves
        // all lists untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188://PictureConfig.CHOOSE_REQUEST 压缩
                    handleSelectedMedia(PictureSelector.obtainMultipleResult(data));
                    break;
            }
        }
    }
    
    /**
     * 添加照片选中的数据
     *
     * @param mediaList 图片数组
     */
    private void handleSelectedMedia(List<LocalMedia> mediaList) {
        
        //清空数据避免重复
        switch (photoType) {
            // Empties only the File list of the current category. The path list shown in the grid
            // keeps earlier picks, which is why the grid taps ask only for the remaining count.
            case 1:
                idCardList.clear();
                break;
            case 2:
                zhiyeList.clear();
                break;
            case 3:
                zhichengList.clear();
                break;
            case 4:
                yishiList.clear();
                break;
            case 5:
                shuziList.clear();
                break;
        }
        
        // New images are appended. For example, with photoType 2 and three paths already present,
        // picking two more leaves mZhiyeList with five.
        for (LocalMedia localMedia : mediaList) {
            //只显示压缩过的图片
            if (localMedia.isCompressed()) {
                String picPath = localMedia.getCompressPath();
                Log.e("压缩后的图片地址----", picPath);
                switch (photoType) {
                    case 1:
                        mIdCardList.add(picPath);
                        rzIdAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        mZhiyeList.add(picPath);
                        rzZhiyeAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        mZhichengList.add(picPath);
                        rzZhichengAdapter.notifyDataSetChanged();
                        break;
                    case 4:
                        mYishiList.add(picPath);
                        rzYishiAdapter.notifyDataSetChanged();
                        break;
                    case 5:
                        mShuziList.add(picPath);
                        rzShuziAdapter.notifyDataSetChanged();
                        break;
                }
                
            }
        }
        
    }
    
    /**
     * All File lists joined together and sent as the multipart "files" parameter. It is cleared at
     * the start of each upload so a second upload does not resend old entries.
     */
    private List<File> uploadFiles = new ArrayList<>();
    
    /**
     * 上传附件
     */
    private void uploadAttachments(String docId) {
        // Called from the register success callback with the id the server returned. The dialog
        // dismissed there is shown again for the upload.
        mDialog.show();
        
        // Every copy list is rebuilt from the current path lists each time, so the upload mirrors
        // what the grids show.
        avatarList.clear();
        idCardList.clear();
        zhiyeList.clear();
        zhichengList.clear();
        yishiList.clear();
        shuziList.clear();
        uploadFiles.clear();
        // Missing avatar paths only raise a toast; the upload still proceeds with the other
        // categories.
        if (mAvatarList != null && mAvatarList.size() > 0) {
            for (String path : mAvatarList) {
                // The second argument differs per category: 1 to 5 match photoType, and 6 is used
                // for the avatar.
                File file = FileUtils.copyFileToLocal(path, 6);
                avatarList.add(file);
            }
        } else {
            showToast("头像照片丢失");
        }
        
        for (String path : mIdCardList) {
            File file = FileUtils.copyFileToLocal(path, 1);
            idCardList.add(file);
        }
        for (String path : mZhiyeList) {
            File file = FileUtils.copyFileToLocal(path, 2);
            zhiyeList.add(file);
        }
        
        for (String path : mZhichengList) {
            File file = FileUtils.copyFileToLocal(path, 3);
            zhichengList.add(file);
        }
        
        for (String path : mYishiList) {
            File file = FileUtils.copyFileToLocal(path, 4);
            yishiList.add(file);
        }
        
        for (String path : mShuziList) {
            File file = FileUtils.copyFileToLocal(path, 5);
            shuziList.add(file);
        }
        
        // The request keeps a fixed order: avatar, ID card, mZhiyeList, mZhichengList, mYishiList,
        // then signature. The server receives one flat list under a single field name.
        uploadFiles.addAll(avatarList);
        uploadFiles.addAll(idCardList);
        uploadFiles.addAll(zhiyeList);
        uploadFiles.addAll(zhichengList);
        uploadFiles.addAll(yishiList);
        uploadFiles.addAll(shuziList);
        
        //上传
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/uploadAttachment")
                .params("userFlow", docId)
                .addFileParams("files", uploadFiles)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                                mDialog.dismiss();
                                showToast(ErrorsUtils.errors(response.body()));
                    }
                    
                    @Override
                    public void onSuccess(Response<String> response) {
                        mDialog.dismiss();
                                ResultBean resultBean = GsonUtils.fromJson(response.body(), ResultBean.class);
                        // Code 100 ends the flow. The toast depends on type, the event tells
                        // listeners that registration finished, and this screen closes.
                        if (resultBean.getRspCode() == 100) {
                            if (type.equals("add")) {
                                showToast("注册成功");
                            } else {
                                showToast("认证成功");
                            }
                            
                            RegisterFinishEvent event = new RegisterFinishEvent("finish");
                            EventBus.getDefault().post(event);
                            finish();
                        } else if (resultBean.getRspCode() == 501 ||
                                resultBean.getRspCode() == 502) {
                            // Codes 501 and 502 log the user out through DataUtil before showing
                            // the server message. Any other code only shows the message.
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(resultBean.getRspMsg());
                        } else {
                            showToast(resultBean.getRspMsg());
                        }
                    }
                });
    }
    
    private void loadScopeOptions() {
        // Asks the data dictionary for entries of type CLINIC_SCOPE, sent as the JSON body
        // {"ddType":"CLINIC_SCOPE"}.
        mDialog.show();
        
        Map<String, String> map = new HashMap<>();
        map.put("ddType", "CLINIC_SCOPE");
        String json = GsonUtils.toJson(map);
        
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/searchDataDictionaryList")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                                mDialog.dismiss();
                                showToast(ErrorsUtils.errors(response.body()));
                    }
                    
                    @Override
                    public void onSuccess(Response<String> response) {
                        mDialog.dismiss();
                                ZhiyeBean zhiyeBean = GsonUtils.fromJson(response.body(), ZhiyeBean.class);
                        if (zhiyeBean.getRspCode() == 100) {
                            // An empty or missing record list leaves scopeList as it was.
                            // scopeNames is still rebuilt from it, so both lists keep the same
                            // length.
                            if (zhiyeBean.getRecord() != null && zhiyeBean.getRecord().size() > 0) {
                                scopeList.clear();
                                scopeList.addAll(zhiyeBean.getRecord());
                            }
                            
                            scopeNames.clear();
                            for (ZhiyeBean.RecordBean recordBean : scopeList) {
                                scopeNames.add(recordBean.getDdName());
                            }
                            
                        } else if (zhiyeBean.getRspCode() == 501 ||
                                zhiyeBean.getRspCode() == 502) {
                                    DataUtil.loginOut(BaseApplication.getInstance());
                                    showToast(zhiyeBean.getRspMsg());
                        } else {
                            showToast(zhiyeBean.getRspMsg());
                        }
                    }
                });
    }
    
    private void showScopePicker() {
        // Builds a new one-column picker on each tap. The selection callback maps the chosen index
        // to both the display name and the ddId kept in pracScope.
        scopePicker = new OptionsPickerView.Builder(RegisterThirdActivity.this, (options1, option2, options3, v) -> {
            // With no options loaded there is nothing to index, so a confirm on the empty picker
            // is ignored and pracScope keeps its previous value.
            if (scopeList.isEmpty()) {
                return;
            }
            rzRang.setText(scopeNames.get(options1));
            pracScope = scopeList.get(options1).getDdId();
        })
                .setLayoutRes(R.layout.pickerview_register_layout, v -> {
                    TextView cancel = (TextView) v.findViewById(R.id.btn_cancel);
                    TextView confirm = (TextView) v.findViewById(R.id.btn_confirm);
                    TextView title = (TextView) v.findViewById(R.id.title);
                    
                    title.setText("请选择执业范围");
                    cancel.setOnClickListener(view -> scopePicker.dismiss());
                    confirm.setOnClickListener(view -> {
                        scopePicker.returnData();
                        scopePicker.dismiss();
                    });
                })
                .a(18)
                .build();
        
        // scopeNames is passed directly, so the picker lists exactly the names fetched so far.
        scopePicker.setPicker(scopeNames);
        scopePicker.show();
    }
    
    /**
     * 提交注册
     */
    private void submitRegister() {
        // Checks run in a fixed order and stop at the first gap with one toast. First come the
        // intro and specialty from earlier steps, then the typed numbers and chosen dates, then at
        // least one image per category.
        if (TextUtils.isEmpty(docIntro)) {
            showToast("请先填写医师简介");
            return;
        }
        
        if (TextUtils.isEmpty(profession)) {
            showToast("请先填写医师擅长");
            return;
        }
        
        if (TextUtils.isEmpty(rzIdNum.getText().toString().trim())) {
            showToast("请输入居民身份证号");
            return;
        }
        
        if (TextUtils.isEmpty(rzZhiyeIdNum.getText().toString().trim())) {
            showToast("请输入医师执业证号");
            return;
        }
        
        if (TextUtils.isEmpty(rzZhiyeType.getText().toString().trim())) {
            showToast("请输入执业类别");
            return;
        }
        
        if (TextUtils.isEmpty(rzRang.getText().toString().trim())) {
            showToast("请选择执业范围");
            return;
        }
        
        if (TextUtils.isEmpty(rzZhiyeTime.getText().toString().trim())) {
            showToast("请选择执业证取得时间");
            return;
        }
        
        if (TextUtils.isEmpty(rzZhichengNum.getText().toString().trim())) {
            showToast("请输入医师职称证号");
            return;
        }
        
        if (TextUtils.isEmpty(rzZhichengTime.getText().toString().trim())) {
            showToast("请选择职称证取得时间");
            return;
        }
        
        if (TextUtils.isEmpty(rzZigeNum.getText().toString().trim())) {
            showToast("请输入医师资格证号");
            return;
        }
        
        if (TextUtils.isEmpty(rzZigeTime.getText().toString().trim())) {
            showToast("请选择资格证取得时间");
            return;
        }
        
        // Only emptiness is checked for images, so a single ID photo is accepted even though the
        // grid allows two.
        if (mIdCardList.size() == 0) {
            showToast("请上传身份证正反面照片");
            return;
        }
        
        if (mZhiyeList.size() == 0) {
            showToast("请上传医师执业证照片");
            return;
        }
        
        if (mZhichengList.size() == 0) {
            showToast("请上传医师职称证照片");
            return;
        }
        
        if (mYishiList.size() == 0) {
            showToast("请上传医师资格证照片");
            return;
        }

        if (mShuziList.size() == 0) {
            showToast("请上传数字签名");
            return;
        }

        // The dialog shown here is dismissed by either callback of the register request.
        mDialog.show();
        
        // Id saved by an earlier successful register. It defaults to an empty string and is used
        // only when type is not "add".
        String docId = (String) PreferenceUtil.get("docId", "");

        Doctor doctor = new Doctor();

        // Registration sends phone, account and password to create the login. Certification
        // instead identifies the existing doctor by docId and leaves those fields unset.
        if (type.equals("add")) {//注册
            doctor.setDocTel(mobile);
            doctor.setDocAccount(userName);
            doctor.setDocPassword(pwd);
        } else {
            doctor.setDocid(docId);
        }

        doctor.setDocname(docName);
        doctor.setHoscode(hosCode);
        doctor.setDepid(depCode);
        doctor.setPrincipalship(principalShip);
        doctor.setDocType(docType);
        doctor.setDoccode(docCode);

        doctor.setDocintro(docIntro);
        doctor.setProfessional(profession);
        doctor.setIdCard(rzIdNum.getText().toString().trim());

        doctor.setPracNo(rzZhiyeIdNum.getText().toString().trim());
        doctor.setTitleNo(rzZhichengNum.getText().toString().trim());
        doctor.setCertNo(rzZigeNum.getText().toString().trim());
        doctor.setPracType(rzZhiyeType.getText().toString().trim());
        // pracScope holds the ddId of the picked scope, not the visible name shown in rzRang.
        doctor.setPracRange(pracScope);

        // Dates are taken from the TextViews, which hold the tag strings from the date dialogs.
        // Those dialogs are opened with the current date in yyyy-MM-dd form.
        doctor.setPracRecDate(rzZhiyeTime.getText().toString().trim());
        doctor.setTitleRecDate(rzZhichengTime.getText().toString().trim());
        doctor.setCertRecDate(rzZigeTime.getText().toString().trim());

        // The body is the Doctor wrapped under the key "doctor", for example {"doctor":{...}}.
        Map<String, Doctor> map = new HashMap<>();
        map.put("doctor", doctor);
        String json = GsonUtils.toJson(map);
        
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/register")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                                mDialog.dismiss();
                                showToast(ErrorsUtils.errors(response.body()));
                    }
                    
                    @Override
                    public void onSuccess(Response<String> response) {
                        mDialog.dismiss();
                                ResultBean resultBean = GsonUtils.fromJson(response.body(), ResultBean.class);
                        if (resultBean.getRspCode() == 100) {
                            
                            //保存医生注册的docId
                            if (!TextUtils.isEmpty(resultBean.getData())) {
                                // Saving the returned id lets a later non-"add" submit read it
                                // back through PreferenceUtil. An empty result does not overwrite
                                // an id that is already stored.
                                PreferenceUtil.put("docId", resultBean.getData());
                            }
                            // Photos go up only after the doctor record exists, since the upload
                            // needs the returned id. The upload is called even when that id is
                            // empty.
                            uploadAttachments(resultBean.getData());
                        } else if (resultBean.getRspCode() == 501 ||
                                resultBean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(resultBean.getRspMsg());
                        } else {
                            showToast(resultBean.getRspMsg());
                        }
                    }
                });
    }
    
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.mFinishLogin:
                // A tap counts only if more than 2000 ms have passed since the last accepted one.
                // For example, taps at 10000 and 11500 submit once, and a third tap at 12100
                // submits again.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 2000) {
                    Log.e("快速点击导致的问题------>", "" + lastClickTime);
                    lastClickTime = currentTime;
                    submitRegister();
                }
                break;
            
            case R.id.mZhiyeRangLayout:
                showScopePicker();
                break;
            
            case R.id.mZhiyeTimeLayout:
                // Each date row opens its own dialog preset to today's date. The confirm view's
                // tag carries the chosen date string, which is written to that row's TextView.
                SelectDateDialog dayDialog = SelectDateDialog.newInstance("取得时间",
                        DataUtil.getCurrentDate("yyyy-MM-dd"), 2);
                dayDialog.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pracRecDate = (String) view.getTag();
                        rzZhiyeTime.setText(pracRecDate);
                        dayDialog.dismiss();
                    }
                }).show(RegisterThirdActivity.this);
                break;
            
            case R.id.mZhichengTimeLayout:
                SelectDateDialog dayDialog2 = SelectDateDialog.newInstance("取得时间",
                        DataUtil.getCurrentDate("yyyy-MM-dd"), 2);
                dayDialog2.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The rzZhichengTime date is stored in degreeRecDate, while rzZigeTime
                        // below goes to certRecDate.
                        degreeRecDate = (String) view.getTag();
                        rzZhichengTime.setText(degreeRecDate);
                        dayDialog2.dismiss();
                    }
                }).show(RegisterThirdActivity.this);
                break;
            
            case R.id.mZigeTimeLayout:
                SelectDateDialog dayDialog3 = SelectDateDialog.newInstance("取得时间",
                        DataUtil.getCurrentDate("yyyy-MM-dd"), 2);
                dayDialog3.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        certRecDate = (String) view.getTag();
                        rzZigeTime.setText(certRecDate);
                        dayDialog3.dismiss();
                    }
                }).show(RegisterThirdActivity.this);
                break;
        }
    }
    
}
