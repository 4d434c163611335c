/*
 * Shows the signed-in doctor's profile. It reads a stored user id from preferences, posts it as
 * JSON with OkGo, and fills the text views and a circle-cropped Glide avatar from the parsed
 * response. The base class hooks split the work: initView binds the views and builds the loading
 * dialog, initData registers this activity as click listener, and both attachContext and onResume
 * start a reload. The intro and specialty strings kept from the last response go, through one
 * shared Bundle, to the screens opened from widgetClick.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.UserInfoBean;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息
 */

public class PersonalInfoActivity extends SuperBaseActivity {

    /**
     * Avatar view; clickable, and always drawn with a circle crop and the same placeholder
     * drawable.
     */
    private ImageView headImage;
    private TextView realNameText;
    private TextView sexText;
    private TextView mobileText;
    private TextView hospitalZyText;
    private TextView hospitalSzText;
    private TextView departmentText;
    private TextView titleText;
    private TextView introText;
    private TextView specialtyText;
    private RelativeLayout introLayout;
    private RelativeLayout specialtyLayout;

    /**
     * One Bundle per activity, reused on every click, so keys put earlier stay in it and both
     * "jianjie" and "shanchang" can travel to either screen.
     */
    private Bundle extras;

    private String picturePath;

    /**
     * Created in initView; loadUserInfo shows it before the request and each callback dismisses it
     * first.
     */
    private Dialog loadingDialog;

    /**
     * Raw values from the last successful response, without display labels; null until a response
     * with a doctor record arrives.
     */
    private String introduction;
    private String specialty;

    /**
     * Does nothing when no "UserFlow" is stored, so the views keep their layout text; otherwise
     * sends one POST and updates the views in the callback.
     */
    private void loadUserInfo(){
        // The default "" makes a missing key count as empty and skips the request.
        String UserFlow = (String) PreferenceUtil.get("UserFlow", "");
        if (!TextUtils.isEmpty(UserFlow)) {
            loadingDialog.show();
            Map<String, Object> json = new HashMap<>();
            json.put("userFlow", UserFlow);
            json.put("visitDate", "");
            String jsonString = GsonUtils.toJson(json);
            PostRequest<String> postRequest = OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/getUserInfo");
            postRequest.upJson(jsonString)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // Dismissed before the toast so the dialog never outlives a failed
                            // call; the message comes from ErrorsUtils applied to the response
                            // body.
                            loadingDialog.dismiss();
                            showToast(ErrorsUtils.errors(response.body()));
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            loadingDialog.dismiss();
                            // Gson maps the body onto UserInfoBean; rspCode then picks among
                            // success (100), forced logout (501 or 502) and showing the server
                            // message.
                            UserInfoBean userInfoBean = GsonUtils.fromJson(response.body(), UserInfoBean.class);
                            if (userInfoBean.getRspCode() == 100){
                                // With code 100 but no data nothing on screen changes.
                                if (userInfoBean.getData() != null){
                                    UserInfoBean.DataBean data = userInfoBean.getData();
                                    UserInfoBean.DataBean.PatDoctorBean patDoctor = data.getPatDoctor();
                                    UserInfoBean.DataBean.SysUserBean sysUser = data.getSysUser();
                                    // Each empty field falls back to "暂无", e.g. a blank mobile
                                    // number shows "暂无".
                                    mobileText.setText(TextUtils.isEmpty(sysUser.getMobilephone()) ? "暂无" : sysUser.getMobilephone());
                                    sexText.setText(TextUtils.isEmpty(data.getGenderName()) ? "暂无" : data.getGenderName());
                                    if (patDoctor != null){
                                        realNameText.setText(TextUtils.isEmpty(patDoctor.getDocname()) ? "暂无" : patDoctor.getDocname());
                                        introduction = patDoctor.getDocintro();
                                        // A present intro shows as "个人简介：" plus the text; an empty
                                        // one shows the placeholder "个人简介......". Specialty below
                                        // follows the same pattern.
                                        introText.setText(TextUtils.isEmpty(introduction) ? "个人简介......" : "个人简介：" + introduction);
                                        specialty = patDoctor.getSpecialty();
                                        specialtyText.setText(TextUtils.isEmpty(specialty) ? "个人擅长......" : "个人擅长：" + specialty);
                                        // Both hospital views are filled from the same hosName
                                        // value.
                                        hospitalSzText.setText(TextUtils.isEmpty(data.getHosName()) ? "暂无"  : data.getHosName());
                                        hospitalZyText.setText(TextUtils.isEmpty(data.getHosName()) ? "暂无"  : data.getHosName());
                                        titleText.setText(TextUtils.isEmpty(patDoctor.getPrincipalship()) ? "暂无" : patDoctor.getPrincipalship());

                                        // Loads the photo URL when present, else the placeholder
                                        // drawable itself, so a stale avatar is replaced either
                                        // way.
                                        if (!TextUtils.isEmpty(patDoctor.getPhoto())){
                                            RequestOptions requestOptions = RequestOptions.circleCropTransform().placeholder(R.drawable.doctor_no_more);
                                            // The response can arrive after the screen is closed,
                                            // and Glide.with rejects a destroyed activity, so
                                            // loading is skipped then.
                                            if (!isDestroyed()) {
                                                Glide.with(PersonalInfoActivity.this)
                                                        .load(patDoctor.getPhoto())
                                                        .apply(requestOptions)
                                                        .into(headImage);
                                            }
                                        }else{
                                            RequestOptions requestOptions = RequestOptions.circleCropTransform().placeholder(R.drawable.doctor_no_more);
                                            if (!isDestroyed()) {
                                                Glide.with(PersonalInfoActivity.this)
                                                        .load(R.drawable.doctor_no_more)
                                                        .apply(requestOptions)
                                                        .into(headImage);
                                            }
                                        }
                                    }else{
                                        RequestOptions requestOptions = RequestOptions.circleCropTransform().placeholder(R.drawable.doctor_no_more);
                                        if (!isDestroyed()) {
                                            Glide.with(PersonalInfoActivity.this)
                                                    .load(R.drawable.doctor_no_more)
                                                    .apply(requestOptions)
                                                    .into(headImage);
                                        }
                                    }

                                    // Department is set whatever the doctor record holds, from
                                    // data rather than patDoctor.
                                    departmentText.setText(TextUtils.isEmpty(data.getDepName()) ? "暂无" : data.getDepName());
                                }
                            }else if (userInfoBean.getRspCode() == 501 || userInfoBean.getRspCode() == 502){
                                DataUtil.loginOut(BaseApplication.getInstance());
                                showToast(userInfoBean.getRspMsg());
                            }else{
                                showToast(userInfoBean.getRspMsg());
                            }
                        }
                    });
        }
    }

    @Override
    public View getCustomView() {
        return null;
    }

    /**
     * The first load is started from here; initView has to have run already because the callbacks
     * use the bound views and the dialog.
     */
    @Override
    public void attachContext(Context context) {
        // 加载用户信息
        loadUserInfo();
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper helper) {
        helper.setPic(R.drawable.icon_back);
        helper.setTitle("个人信息");
        // The toolbar back icon closes this screen.
        helper.setOnClick(view -> finish());
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initData() {
        // Registers this activity as listener for the avatar and the two editable rows; clicks are
        // dispatched in widgetClick by view id.
        headImage.setOnClickListener(this);
        introLayout.setOnClickListener(this);
        specialtyLayout.setOnClickListener(this);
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
    public void initView(View v) {
        extras = new Bundle();

        // Built before any load so loadUserInfo can show it.
        loadingDialog = AppUtils.getDialog(this,"加载中...");

        headImage = (ImageView) findView(R.id.iv_pic_head);
        realNameText = (TextView) findView(R.id.mRealName);
        sexText = (TextView) findView(R.id.mSex);
        mobileText = (TextView) findView(R.id.mMobile);
        hospitalZyText = (TextView) findView(R.id.mZYHosName);
        hospitalSzText = (TextView) findView(R.id.mSZHosName);
        departmentText = (TextView) findView(R.id.mDepName);
        titleText = (TextView) findView(R.id.mZhicheng);
        introText = (TextView) findView(R.id.mJianjie);
        introLayout = (RelativeLayout) findView(R.id.mJianjieLayout);
        specialtyLayout = (RelativeLayout) findView(R.id.mShanchangLayout);
        specialtyText = (TextView) findView(R.id.mShanchang);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (resultCode == RESULT_OK) {
            switch(requestCode) {
                // 图片选择结果回调
                case 23:
                    // Only the first selected item is used.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(result);
                    LocalMedia localMedia = selectList.get(0);

                    if (localMedia.isCut()) {
                        picturePath = localMedia.getCutPath();
                    } else {
                        picturePath = localMedia.getPath();
                    }
                    if (localMedia.isCompressed()) {
                        picturePath = localMedia.getCompressPath();
                    } else {
                        picturePath = localMedia.getPath();
                    }
                    File file = new File(picturePath);
                    loadingDialog.show();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 重新加载用户信息
        loadUserInfo();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pic_head:
                break;
            case R.id.mJianjieLayout:
                // Passes the intro held from the last load; if the row is tapped before any load
                // finished, the value put is null.
                extras.putString("jianjie", introduction);
                openActivityWithExtras(PersonalProfileActivity.class, extras);
                break;
            case R.id.mShanchangLayout:
                // Same for the specialty under "shanchang"; the Bundle may also still hold
                // "jianjie" from an earlier tap.
                extras.putString("shanchang", specialty);
                openActivityWithExtras(PersonalShanchangActivity.class, extras);
                break;
            default:
                break;
        }
    }
}
