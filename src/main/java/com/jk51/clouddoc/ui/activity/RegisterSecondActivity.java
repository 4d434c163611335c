/*
 * Collects a doctor's registration details and passes them, with the phone, code, user name and
 * password from the launching Intent, to RegisterThirdActivity. initView reads the extras and
 * binds the views, attachContext starts three OkGo requests that fill the hospital, department and
 * title lists, and initData wires the clicks. Each picker writes both a display name and a code
 * into fields, and the profile editors and image selector return through onActivityResult.
 * goToThirdStep checks every field before moving on, and an EventBus RegisterFinishEvent closes
 * this screen once registration ends elsewhere.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.RegisterFinishEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.DepBean;
import com.jk51.clouddoc.bean.HospitalBean;
import com.jk51.clouddoc.bean.ZhichengBean;
import com.jk51.clouddoc.ui.adapter.AvatarGridAdapter;
import com.jk51.clouddoc.ui.view.MyGridView;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.PictureSelectorUtils;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterSecondActivity extends SuperBaseActivity{
    private RelativeLayout hosLayout;//所在医院布局
    private TextView hosNameView;//所在医院控件
    private RelativeLayout depLayout;//所在科室布局
    private TextView depNameView;//所在科室控件
    private RelativeLayout zhichengLayout;//职称布局
    private TextView zhichengView;//职称控件
    private RelativeLayout docTypeLayout;//医生类型布局
    private TextView docTypeView;//医生类型控件
    private EditText realNameInput;//真实姓名输入
    private EditText docCodeInput;//医生编码输入
    private MyGridView avatarGrid;//医生头像
    private TextView nextStepView;//下一步
    private TextView ruleView;//注册协议
    private RelativeLayout jianjieLayout;//医生简介布局
    private TextView jianjieView;//医生简介
    private RelativeLayout shanchangLayout;//医生擅长布局
    private TextView shanchangView;//医生擅长
    private String mobile;//手机号码
    private String verifyCode;//验证码
    private String userName;//用户名
    private String pwd;//密码
    /**
     * Only the value "add" makes goToThirdStep forward mobile, verifyCode, userName and pwd; any
     * other value sends the profile fields alone.
     */
    private String type;//添加或者编辑
    private Dialog loadingDialog;//加载dialog
    private AvatarGridAdapter adapter;
    private String hosCode;//医院编码
    private String depCode;//科室编码
    private String principalShip;//职称
    private String docType;//医生类型
    private String intro;//简介
    private String specialty;//擅长
    /**
     * Kept index-aligned with hosNames, which is rebuilt from this list in the same order, so a
     * picker position selects the matching record; departments/depNames and
     * zhichengList/zhichengNames follow the same rule.
     */
    private List<HospitalBean.RecordBean> hospitals = new ArrayList<>();//医院列表
    private List<DepBean.RecordBean> departments = new ArrayList<>();//科室列表
    private List<ZhichengBean.RecordBean> zhichengList = new ArrayList<>();//职称列表
    private List<String> hosNames = new ArrayList<>();//医院名称列表
    private List<String> depNames = new ArrayList<>();//科室名称列表
    private List<String> zhichengNames = new ArrayList<>();//职称名称列表
    /**
     * Filled locally in attachContext rather than from the server, and the chosen text itself
     * becomes docType.
     */
    private List<String> docTypeNames = new ArrayList<>();//医生分类名称列表
    /**
     * Timestamp in milliseconds of the last next-step click that was let through; 0 lets the first
     * click pass.
     */
    private long lastClickTime = 0;//最近一次点击的时间
    /**
     * The same list object is handed to AvatarGridAdapter, so adding a path and calling
     * notifyDataSetChanged is enough to show it.
     */
    private ArrayList<String> avatarPaths = new ArrayList<>();//医生头像路径


    @Override
    public int getLayoutId() {
        return R.layout.activity_register_second_layout;
    }

    @Override
    protected void setupToolbar(ToolbarHelper helper) {
        helper.setTitle("注册医生账号");
        helper.setPic(R.drawable.icon_back);
        helper.setOnClick(view -> RegisterSecondActivity.this.finish());
    }

    @Override
    public View getCustomView() {
        return null;
    }

    /**
     * ruleView and loadingDialog are assigned in initView, so this must run after it or both are
     * null.
     */
    @Override
    public void attachContext(Context context) {
        ruleView.setText(Html.fromHtml("注册代表已同意<font color='#00C23F'>示例平台xxxx条款与说明</font>"));
        loadHospitals();
        loadDepartments();
        loadPrincipalshipList();//请求职称信息
        // Cleared first so repeated calls do not add the two types twice.
        docTypeNames.clear();
        docTypeNames.add("审方医师");
        docTypeNames.add("诊疗医师");
    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    public void initData() {
        hosLayout.setOnClickListener(this);
        depLayout.setOnClickListener(this);
        zhichengLayout.setOnClickListener(this);
        docTypeLayout.setOnClickListener(this);
        nextStepView.setOnClickListener(this);
        ruleView.setOnClickListener(this);
        jianjieLayout.setOnClickListener(this);
        shanchangLayout.setOnClickListener(this);
        //头像点击监听
        avatarGrid.setOnItemClickListener((adapterView, view, position1, l) -> {
            // The grid holds at most one avatar; once a path exists, further taps only show the
            // limit message.
            if (avatarPaths.size() == 1){
                showToast("最多添加1张图片");
                return;
            }
            // Asks for 1 - avatarPaths.size() images, which is 1 here because the size is 0 at
            // this point; the result comes back to onActivityResult under
            // PictureConfig.CHOOSE_REQUEST.
            PictureSelectorUtils.getPhoto(RegisterSecondActivity.this, PictureMimeType.ofImage(),1-avatarPaths.size(), 0, 3, 2, 188, false, true, false, false);
        });
    }

    /**
     * Adds only compressed images and uses their compressed path, so uncompressed picks are
     * dropped without a message.
     */
    private void handleSelectedMedia(List<LocalMedia> selectedMedia){
        for (LocalMedia media : selectedMedia){
            if (media.isCompressed()){
                String path = media.getCompressPath();
                Log.e("压缩后的图片地址----",path);
                avatarPaths.add(path);
                adapter.notifyDataSetChanged();
            }

        }


    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void initView(View contentView) {
        // Registered here and unregistered in onDestroy, so onRegFinish can be delivered for as
        // long as the screen exists.
        EventBus.getDefault().register(this);
        loadingDialog = AppUtils.getDialog(RegisterSecondActivity.this,"加载中...");
        // Extras may be absent, leaving these fields null; goToThirdStep calls type.equals, so
        // type must be supplied.
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        verifyCode = intent.getStringExtra("verifyCode");
        userName = intent.getStringExtra("userName");
        pwd = intent.getStringExtra("pwd");
        type = intent.getStringExtra("type");
        realNameInput = (EditText) findView(R.id.mRealName);
        hosNameView = (TextView) findView(R.id.mHosName);
        depNameView = (TextView) findView(R.id.mDepName);
        docCodeInput = (EditText) findView(R.id.mDocCode);
        hosLayout = (RelativeLayout) findView(R.id.mHosLayout);
        zhichengLayout = (RelativeLayout) findView(R.id.mZhichengLayout);
        depLayout = (RelativeLayout) findView(R.id.mDepLayout);
        docTypeLayout = (RelativeLayout) findView(R.id.mDocTypeLayout);
        zhichengView = (TextView) findView(R.id.mZhicheng);
        docTypeView = (TextView) findView(R.id.mDocType);
        avatarGrid = (MyGridView) findView(R.id.mAvatarGrid);
        ruleView = (TextView) findView(R.id.mRule);
        nextStepView = (TextView) findView(R.id.mNextStep);
        jianjieLayout = (RelativeLayout) findView(R.id.mJianjieLayout);
        jianjieView = (TextView) findView(R.id.mJianjieContent);
        shanchangLayout = (RelativeLayout) findView(R.id.mShanchangLayout);
        shanchangView = (TextView) findView(R.id.mShanchangContent);

        // Creates the adapter once over avatarPaths; on a later call only a refresh is needed
        // because the list object is shared.
        if (adapter == null){
            adapter = new AvatarGridAdapter(RegisterSecondActivity.this,avatarPaths);
            avatarGrid.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }



    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.mHosLayout:
                showPicker(1);
                break;
            case R.id.mZhichengLayout:
                showPicker(3);
                break;
            case R.id.mDepLayout:
                showPicker(2);
                break;
            case R.id.mDocTypeLayout:
                showPicker(4);
                break;
            case R.id.mNextStep:
                // Debounce: a click counts only if more than 2000 ms have passed since the last
                // accepted one. With lastClickTime 5000, a click at 6500 (gap 1500) is ignored and
                // one at 7100 (gap 2100) passes. The time is recorded before validation, so a
                // failed check still blocks a retry for two seconds.
                long time = System.currentTimeMillis();
                long timeD = time - lastClickTime;
                if (timeD > 2000){
                    Log.e("快速点击导致的跳转问题------>",lastClickTime+"");
                    lastClickTime = time;
                    goToThirdStep();
                }
                break;
            case R.id.mJianjieLayout:
                Intent jianjie = new Intent(RegisterSecondActivity.this, PersonalProfileActivity.class);
                jianjie.putExtra("page","jianjie");
                jianjie.putExtra("content",jianjieView.getText().toString());
                // The current text goes along so the editor can start from it; 0x01 and 0x02 are
                // the request codes onActivityResult uses to tell the intro from the specialty.
                startActivityForResult(jianjie,0x01);
                break;
            case R.id.mShanchangLayout:
                Intent shanchang = new Intent(RegisterSecondActivity.this, PersonalShanchangActivity.class);
                shanchang.putExtra("page","shanchang");
                shanchang.putExtra("content",shanchangView.getText().toString());
                startActivityForResult(shanchang,0x02);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so intro and specialty keep their earlier
        // values.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 0x01:
                    intro = data.getStringExtra("result");
                    jianjieView.setText(intro);
                    break;
                case 0x02:
                    specialty = data.getStringExtra("result");
                    shanchangView.setText(specialty);
                    break;
                // Request code used by the image selector started from the avatar grid.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    handleSelectedMedia(images);
                    break;
            }
        }



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegFinish(RegisterFinishEvent regFinish){
        // Closes this screen when a later step posts "finish", so the user does not go back into a
        // half-finished form.
        if (regFinish.getValue().equals("finish")){
            finish();
        }
    }

    /**
     * Held in a field because the confirm and cancel handlers built inside the builder need to
     * reach the picker, and a local could not be used before build returns.
     */
    private OptionsPickerView pickerView;

    /**
     * 展示选择器
     * @param pickType  1表示所在医院 2表示所在科室 3职称 4医生类型
     */
    private void showPicker(final int pickType){
        // The hospital, department and title cases also store the server id from the record at the
        // same index, so the text and code always change together.
        pickerView = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
                switch (pickType){
                    case 1:
                        // Guards against the lists still being empty, for example when a load
                        // failed or has not returned yet.
                        if (options1 >= hospitals.size()) break;
                        hosNameView.setText(hosNames.get(options1));
                        hosCode = hospitals.get(options1).getHoscode();
                        break;
                    case 2:
                        if (options1 >= departments.size()) break;
                        depNameView.setText(depNames.get(options1));
                        depCode = departments.get(options1).getDepid();
                        break;
                    case 3:
                        if (options1 >= zhichengList.size()) break;
                        zhichengView.setText(zhichengNames.get(options1));
                        principalShip = zhichengList.get(options1).getDdId();
                        break;
                    case 4:
                        // No bounds check here because docTypeNames always holds the two entries
                        // added in attachContext.
                        docTypeView.setText(docTypeNames.get(options1));
                        docType = docTypeNames.get(options1);
                        break;
                }
        }).setLayoutRes(R.layout.pickerview_register_layout, v -> {
                final TextView cancelView = (TextView) v.findViewById(R.id.btn_cancel);
                TextView confirmView = (TextView)v.findViewById(R.id.btn_confirm);
                TextView titleView = (TextView)v.findViewById(R.id.title);
                switch (pickType){
                    case 1:
                        titleView.setText("请选择您所在的医院名称");
                        break;
                    case 2:
                        titleView.setText("请选择您想要入驻的科室");
                        break;
                    case 3:
                        titleView.setText("请选择您的职称");
                        break;
                    case 4:
                        titleView.setText("请选择医师类型");
                        break;
                }
                cancelView.setOnClickListener(view -> pickerView.dismiss());
                confirmView.setOnClickListener(view -> {
                    // returnData hands the current wheel position to the selection callback above;
                    // dismissing first would close the picker without storing the choice.
                    pickerView.returnData();
                    pickerView.dismiss();
                });
        }).a(18).build();

        // The picker shows whatever the name list holds right now, so opening it before the
        // matching load returns shows an empty list.
        switch (pickType){
            case 1:
                pickerView.setPicker(hosNames);
                break;
            case 2:
                pickerView.setPicker(depNames);
                break;
            case 3:
                pickerView.setPicker(zhichengNames);

                break;
            case 4:
                pickerView.setPicker(docTypeNames);
                break;
        }
        pickerView.show();

    }

    /**
     * 跳转到第三步
     */
    private void goToThirdStep(){
        Log.e("快速点击导致的跳转问题------>",lastClickTime+"");
        // Checks run in form order and stop at the first gap, showing one message at a time.
        if (avatarPaths.size() == 0){
            showToast("请选择您的头像照片");
            return;
        }
        if (TextUtils.isEmpty(realNameInput.getText().toString().trim())){
            showToast("请输入您的真实姓名");
            return;
        }
        // The name views are only set together with hosCode, depCode and principalShip in the
        // picker callback, so non-empty text means the code is set too.
        if (TextUtils.isEmpty(hosNameView.getText().toString().trim())){
            showToast("请选择您所在的医院名称");
            return;
        }
        if (TextUtils.isEmpty(depNameView.getText().toString().trim())){
            showToast("请选择您想要入驻的科室");
            return;
        }
        if (TextUtils.isEmpty(zhichengView.getText().toString().trim())){
            showToast("请选择您的职称");
            return;
        }
        if (TextUtils.isEmpty(docTypeView.getText().toString().trim())){
            showToast("请选择医师类型");
            return;
        }
        if (TextUtils.isEmpty(docCodeInput.getText().toString().trim())){
            showToast("请填写医师编码");
            return;
        }
        // intro and specialty come only from onActivityResult, so they stay null until the user
        // has saved each editor once.
        if (TextUtils.isEmpty(intro)){
            showToast("请填写医师简介");
            return;
        }
        if (TextUtils.isEmpty(specialty)){
            showToast("请填写医师擅长");
            return;
        }

        Intent intent = new Intent(RegisterSecondActivity.this,RegisterThirdActivity.class);
        // In a non-"add" flow the credentials are not forwarded, and the third step gets only the
        // profile fields and type.
        if (type.equals("add")){
            intent.putExtra("mobile",mobile);
            intent.putExtra("verifyCode",verifyCode);
            intent.putExtra("userName",userName);
            intent.putExtra("pwd",pwd);
        }
        intent.putExtra("docName",realNameInput.getText().toString().trim());
        intent.putExtra("hosCode",hosCode);
        intent.putExtra("depCode",depCode);
        intent.putExtra("principalShip",principalShip);
        intent.putExtra("docType",docType);
        intent.putExtra("docCode",docCodeInput.getText().toString().trim());
        intent.putExtra("type",type);
        intent.putExtra("docintro",intro);
        intent.putExtra("professional",specialty);
        // Local file paths of the compressed avatar; the list holds exactly one entry here because
        // of the empty check above and the grid limit.
        intent.putStringArrayListExtra("mAvatarList",avatarPaths);
        startActivity(intent);
    }


    private void loadPrincipalshipList() {
        // All three loaders share this one dialog, and the first response to arrive, success or
        // error, dismisses it.
        loadingDialog.show();
        //获取职称列表
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/getPrincipalshipList")
                .upJson("{}")
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        String errors = ErrorsUtils.errors(response.body());
                        showToast(errors);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        ZhichengBean zhichengBean = GsonUtils.fromJson(response.body(),ZhichengBean.class);
                        int rspCode = zhichengBean.getRspCode();
                        // 100 is the code this screen treats as success; 501 and 502 log the user
                        // out through DataUtil, and any other code only shows the server message.
                        if (rspCode == 100){
                            // An empty or missing record keeps the previous list, and the names
                            // below are still rebuilt from it, so names and records stay aligned.
                            if (zhichengBean.getRecord() != null && zhichengBean.getRecord().size() >0){
                                zhichengList.clear();
                                zhichengList.addAll(zhichengBean.getRecord());
                            }
                            // Rebuilt even when the record list was unchanged, so picker positions
                            // keep matching zhichengList.
                            zhichengNames.clear();
                            for (ZhichengBean.RecordBean bean : zhichengList){
                                zhichengNames.add(bean.getDdName());
                            }
                        }else if (rspCode == 501 || rspCode == 502){
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(zhichengBean.getRspMsg());
                        }else {
                            showToast(zhichengBean.getRspMsg());
                        }
                    }
                });
    }

    /**
     * 加载科室信息
     */
    private void loadDepartments(){
        loadingDialog.show();
        // Same request and response handling as loadPrincipalshipList, with an empty JSON body and
        // department records.
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/getDepartmentList")
                .upJson("{}")
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        String errors = ErrorsUtils.errors(response.body());
                        showToast(errors);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        DepBean deps = GsonUtils.fromJson(response.body(), DepBean.class);
                        int rspCode = deps.getRspCode();
                        if (rspCode == 100){
                            // Same rule as the title list: only a non-empty record replaces
                            // departments, and depNames is rebuilt from whatever departments then
                            // holds.
                            if (deps.getRecord() != null && deps.getRecord().size() > 0){
                                departments.clear();
                                departments.addAll(deps.getRecord());
                            }
                            depNames.clear();
                            for (DepBean.RecordBean bean : departments){
                                depNames.add(bean.getDepname());
                            }
                        }else if (rspCode == 501 ||rspCode == 502){
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(deps.getRspMsg());
                        }else {
                            showToast(deps.getRspMsg());
                        }
                    }
                });
    }

    /**
     * 加载医院信息
     */
    private void loadHospitals(){
        loadingDialog.show();
        Map<String,String> map = new HashMap<>();
        // Unlike the other two loaders, which send an empty JSON object, this request sends
        // queryType "all".
        map.put("queryType","all");
        String obj = GsonUtils.toJson(map);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/searchHospitalList")
                .upJson(obj)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        String errors = ErrorsUtils.errors(response.body());
                        showToast(errors);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        HospitalBean hospitalBean = GsonUtils.fromJson(response.body(), HospitalBean.class);
                        int rspCode = hospitalBean.getRspCode();
                        if (rspCode == 100){
                            // Only a non-empty record list replaces hospitals; hosNames is then
                            // rebuilt from hospitals so both stay index-aligned for the picker.
                            if (hospitalBean.getRecord() != null && hospitalBean.getRecord().size() >0){
                                hospitals.clear();
                                hospitals.addAll(hospitalBean.getRecord());
                            }
                            hosNames.clear();
                            for (HospitalBean.RecordBean bean : hospitals){
                                hosNames.add(bean.getHosname());
                            }
                        }else if (rspCode == 501 || rspCode == 502){
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(hospitalBean.getRspMsg());
                        }else {
                            showToast(hospitalBean.getRspMsg());
                        }
                    }
                });
    }

}
