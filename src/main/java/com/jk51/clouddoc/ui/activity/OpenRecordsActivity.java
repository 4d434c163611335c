/*
 * Drives a screen that loads one reservation's patient details and case record, then hosts four
 * tabbed pages for the case record ("bl"), prescription ("cf"), assay ("jy") and check ("jc"). The
 * flow starts in attachContext, which calls loadPatientInfo; only when that request succeeds does
 * it call loadPatientCase. That second request fills patientCaseData, the three type lists and
 * argsBundle, then selects the tab and toolbar action for recordType. The toolbar send action
 * calls submitByType, which either hands lists to EventBus subscribers or uploads cached
 * prescriptions through savePrescription or updatePrescription. A RecipeQueryEvent reloads the
 * case at any time. initView must run before the requests, because it creates loadingDialog,
 * argsBundle and the view references they use.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.GetPatientInfoBean;
import com.jk51.clouddoc.bean.PatientRecipesBean;
import com.jk51.clouddoc.bean.QueryPatientCaseBean;
import com.jk51.clouddoc.bean.RecipesSuccessBean;
import com.jk51.clouddoc.bean.RecipesUploadBean;
import com.jk51.clouddoc.event.AssayTypesHolder;
import com.jk51.clouddoc.event.CheckTypesHolder;
import com.jk51.clouddoc.event.PatientCaseHolder;
import com.jk51.clouddoc.event.RecipeResultHolder;
import com.jk51.clouddoc.event.FinishPrescriptionDetailEvent;
import com.jk51.clouddoc.event.RefreshAuditResultEvent;
import com.jk51.clouddoc.event.RecipeQueryEvent;
import com.jk51.clouddoc.ui.casehistory.OpenCaseFragment;
import com.jk51.clouddoc.ui.casehistory.OpenCheckFragment;
import com.jk51.clouddoc.ui.casehistory.OpenInspectFragment;
import com.jk51.clouddoc.ui.casehistory.OpenPrescriptionFragment;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.jk51.clouddoc.utils.ToolbarHelper;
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

/**
 * 开病历、处方
 */

public class OpenRecordsActivity extends SuperBaseActivity{
    /**
     * Stored in setupToolbar; the tab clicks and loadPatientCase later change its title and its
     * send menu through it.
     */
    private ToolbarHelper toolbarHelper;
    /**
     * Filled from intent extras in initView; recordType also changes when a tab is clicked and
     * when a RecipeQueryEvent arrives, and always holds the type of the tab currently shown.
     */
    private String clinicType, recordType, reservationCode, scheduleCode, patientFlow, userFlow;
    private BaseApplication app;
    /**
     * Each request shows this dialog and its callbacks dismiss it; onDestroy sets it to null,
     * which is why the callbacks check it for null first.
     */
    private Dialog loadingDialog;
    /**
     * Stays null until loadPatientCase succeeds; the "cf" branch of submitByType copes with it
     * still being null by sending empty flows.
     */
    private QueryPatientCaseBean.DataBean patientCaseData;
    private GetPatientInfoBean.DataBean patientInfoData;
    private TextView nameText, sexText, ageText, insuranceText, addressText, depNameText, lastVisitText;
    private RelativeLayout caseLayout, prescriptionLayout, inspectLayout, checkLayout;
    private TextView caseTab, prescriptionTab, inspectTab, checkTab, caseLine, prescriptionLine, inspectLine, checkLine;
    private LinearLayout contentLayout;
    /**
     * Each fragment is created the first time its tab is shown and is only hidden or shown after
     * that, so every page keeps its state while the tabs change.
     */
    private Fragment caseFragment, prescriptionFragment, assayFragment, checkFragment;
    /**
     * These three final lists are cleared and refilled on every successful case load; when
     * assayTypes or checkTypes is empty, sending that type is refused with a toast.
     */
    private final List<QueryPatientCaseBean.DataBean.RecipeDetailExtListBean> recipeDetails = new ArrayList<>();
    private final List<QueryPatientCaseBean.DataBean.CheckTypesBean> checkTypes = new ArrayList<>();
    private final List<QueryPatientCaseBean.DataBean.AssayTypesBean> assayTypes = new ArrayList<>();
    /**
     * Rebuilt from the "recipesList" cache entry on every prescription submit.
     */
    private final List<PatientRecipesBean> recipeList = new ArrayList<>();
    private Bundle argsBundle;
    /**
     * A non-empty recipeFlow (from the intent) makes submitByType update an existing prescription
     * instead of saving a new one; an empty diagnosisName blocks prescription submits.
     */
    private String personalName, photoUrl,refreshFlag = "", recipeFlow, diagnosisName = "", patientName, visitTimes;


    /**
     * 隐藏所有的Fragment
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        // Null checks are needed because fragments that have never been shown have not been
        // created yet.
        if (caseFragment != null) transaction.hide(caseFragment);
        if (assayFragment != null) transaction.hide(assayFragment);
        if (checkFragment != null) transaction.hide(checkFragment);
        if (prescriptionFragment != null) transaction.hide(prescriptionFragment);
    }


    /**
     * 提交对应情况
     *
     * @param orderType 单据类型
     */
    private void submitByType(String orderType) {
        // "bl" sends nothing, and any code not listed falls through without effect.
        switch (orderType) {
            case "bl":
                break;
            case "jy":
                if (assayTypes.size() > 0) {
                    // Hands the current assayTypes list to EventBus subscribers and closes this
                    // screen; the "jc" branch below does the same with checkTypes.
                    EventBus.getDefault().post(new AssayTypesHolder(assayTypes));
                    finish();
                } else showToast("当前暂无检验单");
                break;
            case "jc":
                if (checkTypes.size() > 0) {
                    EventBus.getDefault().post(new CheckTypesHolder(checkTypes));
                    finish();
                } else showToast("当前暂无检查单");

                break;
            case "cf":
                // Cleared first, so that repeated taps of send do not add the cached prescriptions
                // a second time.
                recipeList.clear();
                if (TextUtils.isEmpty(diagnosisName)) showToast("您尚未填写诊断");
                else {
                    // The cached value is cast to a list of PatientRecipesBean without a type
                    // check; with no cache entry the upload carries an empty recipe list.
                    if (app.cache.getAsObject("recipesList") != null)
                        recipeList.addAll((List<PatientRecipesBean>) app.cache.getAsObject("recipesList"));
                    for (int listNum = 0; listNum < recipeList.size(); listNum++) {
                        // Each recipe code gets its 1-based position as a suffix, so codes "A" and
                        // "B" in that order become "A_1" and "B_2". Every detail row then takes
                        // its parent's new code, and its weight, pack size and drug item are set
                        // to null before serialization.
                        recipeList.get(listNum).setRecipeCode(recipeList.get(listNum).getRecipeCode() + "_" + (listNum + 1));
                        for (int detailNum = 0; detailNum < recipeList.get(listNum).getList().size(); detailNum++) {
                            recipeList.get(listNum).getList().get(detailNum).setRecipeCode(recipeList.get(listNum).getRecipeCode());
                            recipeList.get(listNum).getList().get(detailNum).setWeight(null);
                            recipeList.get(listNum).getList().get(detailNum).setPackSize(null);
                            if (recipeList.get(listNum).getList().get(detailNum).getDrugItem() != null)
                                recipeList.get(listNum).getList().get(detailNum).setDrugItem(null);
                        }
                    }

                    // This local userFlow is read again from preferences when the user submits and
                    // is the one put into the upload.
                    String userFlow = (String) PreferenceUtil.get("UserFlow", "");
                    String caseFlow = "";
                    // This local recipeFlow is the flow of the first recipe detail returned by the
                    // case query and goes into recipeFlow; the field this.recipeFlow from the
                    // intent goes into recipeMainFlow instead.
                    String recipeFlow = "";
                    if (patientCaseData != null) {
                        QueryPatientCaseBean.DataBean.PatientCaseBean patientCaseBean = patientCaseData.getPatientCase();
                        if (patientCaseBean != null) {
                            caseFlow = patientCaseBean.getCaseFlow();
                        }
                        List<QueryPatientCaseBean.DataBean.RecipeDetailExtListBean> recipeDetails = patientCaseData.getRecipeDetailExtList();
                        if (recipeDetails != null && recipeDetails.size() > 0) {
                            recipeFlow = recipeDetails.get(0).getRecipeFlow();
                        }

                    }
                    RecipesUploadBean uploadBean = new RecipesUploadBean();
                    // The outer branch already requires a non-empty diagnosis, so this replaces
                    // diagnosisName with the loaded case's diagnosis whenever patientCaseData is
                    // present.
                    if (patientCaseData != null && !TextUtils.isEmpty(diagnosisName)) {
                        diagnosisName = patientCaseData.getDiagnosisName();
                        uploadBean.setDiagnosisName(diagnosisName);
                    }
                    if (!TextUtils.isEmpty(this.recipeFlow)) {
                        uploadBean.setRecipeMainFlow(this.recipeFlow);
                    }
                    // Null or empty flows and codes are sent as empty strings rather than being
                    // left out.
                    uploadBean.setCaseFlow(TextUtils.isEmpty(caseFlow) ? "" : caseFlow);
                    uploadBean.setDataSource("android");
                    uploadBean.setPatientFlow(TextUtils.isEmpty(patientFlow) ? "" : patientFlow);
                    uploadBean.setRecipeFlow(TextUtils.isEmpty(recipeFlow) ? "" : recipeFlow);
                    uploadBean.setReservcode(TextUtils.isEmpty(reservationCode) ? "" : reservationCode);
                    uploadBean.setUserFlow(userFlow);
                    uploadBean.setRecipeList(recipeList);
                    String recipesJson = GsonUtils.toJson(uploadBean);
                    Log.e("json", recipesJson);
                    // Whether the intent supplied a recipeFlow picks the endpoint: none means a
                    // new prescription is saved, otherwise the existing one is updated.
                    if (TextUtils.isEmpty(this.recipeFlow)) savePrescription(recipesJson);
                    else updatePrescription(recipesJson);
                }
                break;
        }
    }

    /**
     * 更新处方
     *
     * @param recipesJson json格式的处方
     */
    private void updatePrescription(String recipesJson) {
        // The dialog is dismissed in both callbacks, so it closes on success and on failure alike.
        loadingDialog.show();
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/updatePatientRecipe")
                .upJson(recipesJson)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (loadingDialog != null) loadingDialog.dismiss();
                        showToast(ErrorsUtils.errors(response.body()));
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (loadingDialog != null) loadingDialog.dismiss();
                        // The parsed body is used without a null check, so an empty or non-JSON
                        // body would fail at the getRspCode call.
                        RecipesSuccessBean resultBean = GsonUtils.fromJson(response.body(), RecipesSuccessBean.class);
                        // With code 100 the cache entry is removed only when data is returned, but
                        // the refresh and finish events are posted and the screen closes either
                        // way.
                        if (resultBean.getRspCode() == 100) {
                            if (resultBean.getData() != null) {
                                app.cache.remove("recipesList");
                            }
                            EventBus.getDefault().post(new RefreshAuditResultEvent("refresh"));
                            EventBus.getDefault().post(new FinishPrescriptionDetailEvent("finish"));
                            finish();
                        } else if (resultBean.getRspCode() == 501
                                || resultBean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(resultBean.getRspMsg());
                        } else {
                            // When the server says the case key must not be empty, the user is
                            // asked to open an electronic case record first; any other message is
                            // shown as it came.
                            if (resultBean.getRspMsg().equals("病历主键不能为空！")) {
                                showToast("您还未开病历，请先开处电子病历");
                            } else showToast(resultBean.getRspMsg());
                        }
                    }
                });
    }

    /**
     * 保存处方
     *
     * @param recipesJson json格式的处方
     */
    private void savePrescription(String recipesJson) {
        // Same request pattern as updatePrescription, but it posts to the save endpoint and reacts
        // differently to the result.
        loadingDialog.show();
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/savePatientRecipe")
                .upJson(recipesJson)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (loadingDialog != null) loadingDialog.dismiss();
                        showToast(ErrorsUtils.errors(response.body()));
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (loadingDialog != null) loadingDialog.dismiss();
                        RecipesSuccessBean resultBean = GsonUtils.fromJson(response.body(), RecipesSuccessBean.class);
                        // Unlike an update, a save with code 100 does nothing unless data is
                        // returned: with null data the dialog closes and the screen stays open
                        // without a message.
                        if (resultBean.getRspCode() == 100) {
                            if (resultBean.getData() != null) {
                                if (app.cache.getAsObject("recipesList") != null) {
                                    app.cache.remove("recipesList");
                                }
                                // This activity is itself registered for RecipeQueryEvent until
                                // onDestroy, so its own onSelectPatient also receives this event
                                // and reloads the case before finish runs.
                                EventBus.getDefault().post(new RecipeQueryEvent("cf", "isRefresh"));
                                // Passes the diagnosis and the server's returned data to
                                // subscribers before this screen closes.
                                EventBus.getDefault().post(new RecipeResultHolder(diagnosisName, resultBean.getData()));
                                finish();
                            }
                        } else if (resultBean.getRspCode() == 501
                                || resultBean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(resultBean.getRspMsg());
                        } else {
                            if (resultBean.getRspMsg().equals("病历主键不能为空！")) {
                                showToast("您还未开病历，请先开处电子病历");
                            } else showToast(resultBean.getRspMsg());
                        }
                    }
                });
    }

    /**
     * 请求开病历接口
     */
    private void loadPatientCase(String recordType) {
        // isFinishing guards against showing a dialog on an activity that is already closing.
        if (!isFinishing()) loadingDialog.show();
        Map<String, String> requestBody = new HashMap<>();
        // The request always carries reservcode and queryType "2"; recipeFlow is added only when
        // the intent supplied one.
        requestBody.put("reservcode", reservationCode);
        requestBody.put("queryType", "2");
        if (!TextUtils.isEmpty(recipeFlow))
            requestBody.put("recipeFlow", recipeFlow);
        String requestBodyJson = GsonUtils.toJson(requestBody);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/queryPatientCase")
                .upJson(requestBodyJson)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        showToast(ErrorsUtils.errors(response.body()));
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        QueryPatientCaseBean queryPatientCaseBean = GsonUtils.fromJson(response.body(), QueryPatientCaseBean.class);
                        if (queryPatientCaseBean.getRspCode() == 100) {
                            patientCaseData = queryPatientCaseBean.getData();
                            if (patientCaseData != null) {
                                // The loaded case is put into argsBundle under "databean", which
                                // getArgsBundle hands out.
                                argsBundle.putSerializable("databean", patientCaseData);
                                // The parameter recordType hides the field, so
                                // OpenRecordsActivity.this.recordType is used here to select the
                                // tab currently active.
                                switchTabStyle(OpenRecordsActivity.this.recordType);
                                diagnosisName = patientCaseData.getDiagnosisName();
                                recipeDetails.clear();
                                checkTypes.clear();
                                assayTypes.clear();
                                if (patientCaseData.getRecipeDetailExtList() != null && patientCaseData.getRecipeDetailExtList().size() > 0) {
                                    recipeDetails.addAll(patientCaseData.getRecipeDetailExtList());
                                }
                                if (patientCaseData.getCheckTypes() != null && patientCaseData.getCheckTypes().size() > 0) {
                                    checkTypes.addAll(patientCaseData.getCheckTypes());
                                }
                                if (patientCaseData.getAssayTypes() != null && patientCaseData.getAssayTypes().size() > 0) {
                                    assayTypes.addAll(patientCaseData.getAssayTypes());
                                }
                            }
                            // The tab and toolbar are only set up when the caller passed a type;
                            // with an empty type only the data and lists are refreshed.
                            if (!TextUtils.isEmpty(recordType)) {
                                // Because refreshFlag is set here, every branch below posts
                                // PatientCaseHolder with the freshly loaded case.
                                refreshFlag = "isRefresh";
                                switch (OpenRecordsActivity.this.recordType) {
                                    case "bl":
                                        switchTabStyle(recordType);
                                        toolbarHelper.setTitle("开病历");
                                        // The case tab gets menu mode "3" with no text or
                                        // listener, so it offers no send action; the other three
                                        // tabs get a send menu that calls submitByType.
                                        toolbarHelper.setMenuTitle("3", "", null, 0, 16);
                                        if (refreshFlag.equals("isRefresh"))
                                            EventBus.getDefault().post(new PatientCaseHolder(patientCaseData));
                                        break;
                                    case "jy":
                                        switchTabStyle(recordType);
                                        toolbarHelper.setTitle("开检验申请");
                                        toolbarHelper.setMenuTitle("1", "发送", view -> {
                                            // This lambda captures the type passed to this
                                            // request, whereas the listeners set in widgetClick
                                            // read the recordType field at the moment of the
                                            // click.
                                            submitByType(recordType);
                                        }, R.color.black_3, 16);
                                        if (refreshFlag.equals("isRefresh"))
                                            EventBus.getDefault().post(new PatientCaseHolder(patientCaseData));
                                        break;
                                    case "jc":
                                        switchTabStyle(recordType);
                                        toolbarHelper.setTitle("开检查申请");
                                        toolbarHelper.setMenuTitle("1", "发送", view -> {
                                            submitByType(recordType);
                                        }, R.color.black_3, 16);
                                        if (refreshFlag.equals("isRefresh"))
                                            EventBus.getDefault().post(new PatientCaseHolder(patientCaseData));
                                        break;
                                    case "cf":
                                        switchTabStyle(recordType);
                                        toolbarHelper.setTitle("开处方");
                                        toolbarHelper.setMenuTitle("1", "发送", view -> {
                                            submitByType(recordType);
                                        }, R.color.black_3, 16);
                                        if (refreshFlag.equals("isRefresh"))
                                            EventBus.getDefault().post(new PatientCaseHolder(patientCaseData));
                                        break;
                                }
                            }
                        } else if (queryPatientCaseBean.getRspCode() == 501
                                || queryPatientCaseBean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(queryPatientCaseBean.getRspMsg());
                        }
                    }
                });
    }


    /**
     * 更改导航样式
     *
     * @param type 导航类型
     */
    private void switchTabStyle(String type) {
        // One tab is shown in light_green with its underline visible and the other three in
        // black_3; INVISIBLE keeps the hidden underlines' space, so the tab row does not shift.
        switch (type) {
            case "bl":
                caseTab.setTextColor(getResources().getColor(R.color.light_green));
                caseLine.setVisibility(View.VISIBLE);
                prescriptionTab.setTextColor(getResources().getColor(R.color.black_3));
                prescriptionLine.setVisibility(View.INVISIBLE);
                inspectTab.setTextColor(getResources().getColor(R.color.black_3));
                inspectLine.setVisibility(View.INVISIBLE);
                checkTab.setTextColor(getResources().getColor(R.color.black_3));
                checkLine.setVisibility(View.INVISIBLE);
                break;
            case "cf":
                caseTab.setTextColor(getResources().getColor(R.color.black_3));
                caseLine.setVisibility(View.INVISIBLE);
                prescriptionTab.setTextColor(getResources().getColor(R.color.light_green));
                prescriptionLine.setVisibility(View.VISIBLE);
                inspectTab.setTextColor(getResources().getColor(R.color.black_3));
                inspectLine.setVisibility(View.INVISIBLE);
                checkTab.setTextColor(getResources().getColor(R.color.black_3));
                checkLine.setVisibility(View.INVISIBLE);
                break;
            case "jy":
                caseTab.setTextColor(getResources().getColor(R.color.black_3));
                caseLine.setVisibility(View.INVISIBLE);
                prescriptionTab.setTextColor(getResources().getColor(R.color.black_3));
                prescriptionLine.setVisibility(View.INVISIBLE);
                inspectTab.setTextColor(getResources().getColor(R.color.light_green));
                inspectLine.setVisibility(View.VISIBLE);
                checkTab.setTextColor(getResources().getColor(R.color.black_3));
                checkLine.setVisibility(View.INVISIBLE);
                break;
            case "jc":
                caseTab.setTextColor(getResources().getColor(R.color.black_3));
                caseLine.setVisibility(View.INVISIBLE);
                prescriptionTab.setTextColor(getResources().getColor(R.color.black_3));
                prescriptionLine.setVisibility(View.INVISIBLE);
                inspectTab.setTextColor(getResources().getColor(R.color.black_3));
                inspectLine.setVisibility(View.INVISIBLE);
                checkTab.setTextColor(getResources().getColor(R.color.light_green));
                checkLine.setVisibility(View.VISIBLE);
                break;
            // An unknown type returns before showFragment, so the displayed page stays as it was.
            default:
                return;
        }
        showFragment(type);
    }


    /**
     * 根据不同的类型展示不同的fragment
     *
     * @param showType 类型（病历、处方、检验、检查）
     */
    private void showFragment(String showType) {
        // Every call hides all pages, then adds the chosen fragment on its first use or shows the
        // existing one.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        hideAllFragments(transaction);
        switch (showType) {
            case "bl":
                if (caseFragment == null) {
                    caseFragment = new OpenCaseFragment();
                    transaction.add(R.id.mContentLayout, caseFragment);
                } else {
                    transaction.show(caseFragment);
                }
                break;
            case "cf":
                if (prescriptionFragment == null) {
                    prescriptionFragment = new OpenPrescriptionFragment();
                    transaction.add(R.id.mContentLayout, prescriptionFragment);
                } else {
                    transaction.show(prescriptionFragment);
                }
                break;
            case "jy":
                if (assayFragment == null) {
                    assayFragment = new OpenInspectFragment();
                    transaction.add(R.id.mContentLayout, assayFragment);
                } else {
                    transaction.show(assayFragment);
                }
                break;
            case "jc":
                if (checkFragment == null) {
                    checkFragment = new OpenCheckFragment();
                    transaction.add(R.id.mContentLayout, checkFragment);
                } else {
                    transaction.show(checkFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets this run from a network callback even after the activity
        // state has been saved; the cost is that such a change can be lost if the activity is
        // later restored.
        transaction.commitAllowingStateLoss();
    }


    /**
     * 请求就诊人信息
     */
    private void loadPatientInfo() {
        // Only reservcode is sent; the fields in the reply fill the patient header views.
        if (!isFinishing()) loadingDialog.show();
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("reservcode", reservationCode);
        String requestBodyJson = GsonUtils.toJson(requestBody);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/getPatientInfo")
                .upJson(requestBodyJson)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        showToast(ErrorsUtils.errors(response.body()));
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        GetPatientInfoBean patientInfoBean = GsonUtils.fromJson(response.body(), GetPatientInfoBean.class);
                        if (patientInfoBean.getRspCode() == 100) {
                            if (patientInfoBean.getData() != null) {
                                // A successful reply with data is the only path that goes on to
                                // loadPatientCase, so a failed or empty info reply leaves the case
                                // unloaded and the tabs unset.
                                patientInfoData = patientInfoBean.getData();
                                if (patientInfoData != null) {
                                    GetPatientInfoBean.DataBean.PatientBean patientBean = patientInfoData.getPatient();
                                    GetPatientInfoBean.DataBean.ReservationBean reservationBean = patientInfoData.getReservation();
                                    GetPatientInfoBean.DataBean.DepartmentBean departmentBean = patientInfoData.getDepartment();
                                    GetPatientInfoBean.DataBean.LastTimeReservationBean lastTimeReservationBean = patientInfoData.getLastTimeReservation();
                                    if (patientBean != null) {
                                        nameText.setText(TextUtils.isEmpty(patientBean.getName()) ? "暂无" : patientBean.getName());
                                        // An empty sex shows a placeholder, "1" shows the male
                                        // label and any other non-empty value shows the female
                                        // label.
                                        sexText.setText(TextUtils.isEmpty(patientBean.getSex()) ? "暂无" : patientBean.getSex().equals("1") ? "男" : "女");
                                    }
                                    if (reservationBean != null)
                                        ageText.setText(String.valueOf(reservationBean.getAge()));
                                    if (departmentBean != null)
                                        depNameText.setText(TextUtils.isEmpty(departmentBean.getDepname()) ? "暂无" : departmentBean.getDepname());
                                    if (lastTimeReservationBean != null) {
                                        if (TextUtils.isEmpty(lastTimeReservationBean.getVisitDate())) {
                                            lastVisitText.setText("暂无");
                                        } else {
                                            String[] dates;
                                            // Only the text before the first space is shown, so a
                                            // value such as "day time" shows "day"; a value
                                            // without a space is shown whole.
                                            dates = lastTimeReservationBean.getVisitDate().split(" ");
                                            lastVisitText.setText(dates[0]);
                                        }
                                    }
                                    //就诊人资料查询成功之后，调取开病历接口
                                    loadPatientCase(recordType);
                                }
                            }
                        } else if (patientInfoBean.getRspCode() == 501
                                || patientInfoBean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(patientInfoBean.getRspMsg());
                        } else {
                            // Codes other than 100, 501 and 502 show the server's message.
                            showToast(patientInfoBean.getRspMsg());
                        }
                    }
                });
    }

    /**
     * Returns null, so the base class gets no custom view from this activity.
     */
    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {
        // Starts the info-then-case request chain before the entry tabs are adjusted.
        loadPatientInfo();
        // With an empty clinicType, every entry tab keeps the visibility from the layout file.
        if (!TextUtils.isEmpty(clinicType)) {
            caseLayout.setVisibility(View.VISIBLE);
            //按诊疗类型显示对应的入口
            switch (clinicType) {
                case "3":
                    inspectLayout.setVisibility(View.GONE);
                    checkLayout.setVisibility(View.GONE);
                    prescriptionLayout.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    inspectLayout.setVisibility(View.VISIBLE);
                    checkLayout.setVisibility(View.GONE);
                    prescriptionLayout.setVisibility(View.GONE);
                    break;
                case "5":
                    inspectLayout.setVisibility(View.GONE);
                    checkLayout.setVisibility(View.VISIBLE);
                    prescriptionLayout.setVisibility(View.GONE);
                    break;
                case "3,4":
                    inspectLayout.setVisibility(View.VISIBLE);
                    checkLayout.setVisibility(View.GONE);
                    prescriptionLayout.setVisibility(View.VISIBLE);
                    break;
                case "3,5":
                    inspectLayout.setVisibility(View.GONE);
                    checkLayout.setVisibility(View.VISIBLE);
                    prescriptionLayout.setVisibility(View.VISIBLE);
                    break;
                case "4,5":
                    inspectLayout.setVisibility(View.VISIBLE);
                    checkLayout.setVisibility(View.VISIBLE);
                    prescriptionLayout.setVisibility(View.GONE);
                    break;
                case "3,4,5":
                    inspectLayout.setVisibility(View.VISIBLE);
                    checkLayout.setVisibility(View.VISIBLE);
                    prescriptionLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    @Override
    public void readArguments(Bundle arguments) {
    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        // Kept for later title and menu changes; the back icon simply closes the screen.
        this.toolbarHelper = toolbarHelper;
        toolbarHelper.setPic(R.drawable.icon_back);
        toolbarHelper.setOnClick(view -> finish());
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_records_layout;
    }

    @Override
    public void initData() {
        // The activity is passed as the click listener for all four tabs, and widgetClick tells
        // them apart by view id.
        caseLayout.setOnClickListener(this);
        prescriptionLayout.setOnClickListener(this);
        inspectLayout.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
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
    public void initView(View rootView) {
        // Read from preferences when the view is built; the case and prescription requests later
        // read argsBundle, loadingDialog and these views, so this must run before them.
        userFlow = (String) PreferenceUtil.get("UserFlow", "");
        personalName = (String) PreferenceUtil.get("PersonalName", "");
        photoUrl = (String) PreferenceUtil.get("PHOTO", "");
        // Created here, before any request can write "databean" into it.
        argsBundle = new Bundle();
        app = (BaseApplication) getApplication();
        // Registration here is paired with the unregister call in onDestroy; it lets
        // onSelectPatient receive RecipeQueryEvent.
        EventBus.getDefault().register(this);
        loadingDialog = AppUtils.getDialog(this, "加载中...");
        // The intent supplies the starting tab, the reservation and patient keys, the enabled
        // clinic types and an optional recipeFlow.
        recordType = getIntent().getStringExtra("type");
        reservationCode = getIntent().getStringExtra("reservcode");
        patientFlow = getIntent().getStringExtra("patientFlow");
        clinicType = getIntent().getStringExtra("clinicType");
        scheduleCode = getIntent().getStringExtra("schcode");
        recipeFlow = getIntent().getStringExtra("recipeFlow");
        patientName = getIntent().getStringExtra("patientName");
        visitTimes = getIntent().getStringExtra("visitTimes");
        nameText = findView(R.id.mName);
        sexText = findView(R.id.mSex);
        ageText = findView(R.id.mAge);
        insuranceText = findView(R.id.mInsuranceType);
        addressText = findView(R.id.mAddress);
        depNameText = findView(R.id.mDepName);
        lastVisitText = findView(R.id.mLastVisitTime);
        caseLayout = findView(R.id.mCaseLayout);
        prescriptionLayout = findView(R.id.mChufangLayout);
        inspectLayout = findView(R.id.mInspectLayout);
        checkLayout = findView(R.id.mCheckLayout);
        caseTab = findView(R.id.mCase);
        caseLine = findView(R.id.mCaseLine);
        prescriptionTab = findView(R.id.mChufang);
        inspectTab = findView(R.id.mInspect);
        prescriptionLine = findView(R.id.mChufangLine);
        inspectLine = findView(R.id.mInspectLine);
        checkTab = findView(R.id.mCheck);
        checkLine = findView(R.id.mCheckLine);
        contentLayout = findView(R.id.mContentLayout);

    }

    /**
     * Adds the reservation code, patient flow and the intent's recipeFlow (under the key
     * "recipeMainFlow") to the shared bundle on every call, skipping empty values so earlier
     * entries are not overwritten. The same instance is always returned, so it also carries
     * "databean" once a case has loaded.
     */
    public Bundle getArgsBundle() {
        if (!TextUtils.isEmpty(reservationCode))
            argsBundle.putString("reservcode", reservationCode);
        if (!TextUtils.isEmpty(patientFlow))
            argsBundle.putString("patientFlow", patientFlow);
        if (!TextUtils.isEmpty(recipeFlow))
            argsBundle.putString("recipeMainFlow", recipeFlow);
        return argsBundle;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing prevents a leaked dialog window; setting the field to null makes later
        // request callbacks skip their dismiss.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到刷新事件后按单据类型重新请求病历
     *
     * @param patientCaseHolder 刷新标记和单据类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPatient(RecipeQueryEvent patientCaseHolder) {
        // The event's first value becomes refreshFlag and its second the record type, and the case
        // is requested again for that type.
        refreshFlag = patientCaseHolder.getFirst();
        recordType = patientCaseHolder.getSecond();
        loadPatientCase(recordType);
    }

    @Override
    public void widgetClick(View view) {

        // Each tab click sets the title, recordType and the send menu, then switches the tab style
        // and page.
        switch (view.getId()) {
            case R.id.mCaseLayout:
                toolbarHelper.setTitle("开病历");
                recordType = "bl";
                // The case tab has no send action.
                toolbarHelper.setMenuTitle("3", "", null, 0, 16);
                switchTabStyle(recordType);
                break;
            case R.id.mChufangLayout:
                toolbarHelper.setTitle("开处方");
                recordType = "cf";
                // The listener reads recordType when clicked, which is still "cf" unless another
                // tab has been selected since.
                toolbarHelper.setMenuTitle("1", "发送", view1 -> {
                    submitByType(recordType);
                }, R.color.black_3, 16);
                switchTabStyle(recordType);
                break;
            case R.id.mInspectLayout:
                toolbarHelper.setTitle("开检验申请");
                recordType = "jy";
                // When the intent supplied a recipeFlow, the assay tab gets no send action;
                // otherwise sending goes through submitByType. The check tab below follows the
                // same rule.
                if (!TextUtils.isEmpty(recipeFlow))
                    toolbarHelper.setMenuTitle("3", "", null, 0, 16);
                else
                    toolbarHelper.setMenuTitle("1", "发送", view1 -> {
                        submitByType(recordType);
                    }, R.color.black_3, 16);
                switchTabStyle(recordType);
                break;
            case R.id.mCheckLayout:
                toolbarHelper.setTitle("开检查申请");
                recordType = "jc";
                if (!TextUtils.isEmpty(recipeFlow))
                    toolbarHelper.setMenuTitle("3", "", null, 0, 16);
                else
                    toolbarHelper.setMenuTitle("1", "发送", view1 -> {
                        submitByType(recordType);
                    }, R.color.black_3, 16);
                switchTabStyle(recordType);
                break;
        }
    }

}
