/*
 * Collects three choices (an institution, a prescription type and an insurance type) from server
 * dictionary lists, then passes them to SearchMedicineActivity together with identifiers read from
 * the launch intent. attachContext starts the institution and insurance requests. A successful
 * institution load then starts the prescription-type request, so the type list never loads without
 * institutions. Each successful load fills a list field and preselects its first entry. The user
 * can change that choice through a picker, a drop-down popup or a bottom dialog, and each choice
 * writes into shared text views and id fields. A FinishEvent posted on EventBus closes the screen,
 * and the subscription lives from initView to onDestroy.
 */
package com.jk51.clouddoc.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.FinishEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.JcStateBean;
import com.jk51.clouddoc.bean.RecipTypeListBean;
import com.jk51.clouddoc.bean.YaofangBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;
import com.jk51.clouddoc.ui.adapter.JcStateAdapter;
import com.jk51.clouddoc.ui.adapter.RecipeTypeAdapter;
import com.jk51.clouddoc.ui.dialog.SizedDialog;
import com.jk51.clouddoc.ui.view.CustomPopWindow;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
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
 * Click handling goes through widgetClick: the layouts register this activity as their listener,
 * and the superclass is expected to route clicks there.
 */
public class AddPrescriptionActivity extends SuperBaseActivity {

    /**
     * Identifiers from the launch intent are never changed here and are forwarded unchanged as
     * extras when adding medicine.
     */
    private String reservCode;
    private String patientFlowId;
    private String caseFlowId;
    private String hosCode;
    private String deleteMarkValue;
    private String createUserFlowId;
    private String recipeFlowId;

    /**
     * Shared by all three requests, so it must be created in initView before any load method runs,
     * because the loaders call show() on it.
     */
    private Dialog loadingDialog;

    private TextView hosNameText;
    private TextView prescriptionTypeText;
    private TextView prescriptionInfoText;
    private TextView addMedicineButton;
    private TextView openingNameText;
    private TextView usageText;
    private TextView insuranceText;

    private RelativeLayout hosLayout;
    private RelativeLayout prescriptionTypeLayout;
    private RelativeLayout prescriptionInfoLayout;
    private RelativeLayout openingLayout;
    private RelativeLayout usageLayout;
    private RelativeLayout insuranceLayout;

    private View lineView;
    private View drugLine;
    private View usageLine;

    private ImageView typeIcon;

    /**
     * Nothing in this class fills this list, so the pharmacy picker opens only if some other code
     * adds more than one entry.
     */
    private List<YaofangBean.RecordBean> yaofangRecords = new ArrayList<>();//药房列表
    private OptionsPickerView yaofangPicker;//选择选择开药地点

    private List<RecipTypeListBean.RecordBean> recipeTypes = new ArrayList<>();
    private CustomPopWindow popWindow;

    private String recipeCode = "";
    private String recipeType = "";
    private String entryType = "";

    /**
     * Institution dictionary entries; the index chosen in the institution picker is an index into
     * this list.
     */
    private List<JcStateBean.RecordBean> hosDistricts = new ArrayList<>();
    private OptionsPickerView hosDistrictPicker;

    /**
     * Dictionary id of the selected institution, sent as the hosType extra; it stays empty until
     * the institution load succeeds or the user picks one.
     */
    private String hosTypeId = "";

    /**
     * Built as type followed by the institution name in full-width parentheses, e.g. type "A" and
     * institution "B" give "A（B）". It is sent as the cfInfo extra.
     */
    private String prescriptionInfo = "";

    /**
     * Id of the selected insurance entry, sent as the yibaoId extra.
     */
    private String insuranceId = "";
    /**
     * Insurance dictionary entries; the bottom dialog's adapter positions index into this list.
     */
    private List<JcStateBean.RecordBean> insuranceTypes = new ArrayList<>();
    private SizedDialog drugUsagePopup;
    private RecyclerView drugUsageRecycler;
    private JcStateAdapter drugUsageAdapter;

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {
        loadHosDistricts();//获取机构
        loadYibaoTypes();//获取医保类型
    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("增药");
        toolbarHelper.setPic(R.drawable.icon_back);
        toolbarHelper.setOnClick(view -> finish());
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_prescription_layout;
    }

    @Override
    public void initData() {

        hosLayout.setOnClickListener(this);
        insuranceLayout.setOnClickListener(this);
        addMedicineButton.setOnClickListener(this);
        prescriptionTypeLayout.setOnClickListener(this);
        prescriptionInfoLayout.setOnClickListener(this);
        openingLayout.setOnClickListener(this);
        usageLayout.setOnClickListener(this);

        // A tap in the insurance dialog copies that entry's name and id. An entry with an empty
        // name shows a toast and leaves the dialog open and the previous choice intact.
        drugUsageAdapter.setItemClickListener(new OnItemsClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                JcStateBean.RecordBean ddBean = insuranceTypes.get(position);
                if (TextUtils.isEmpty(ddBean.getDdName())) {
                    showToast("暂无此项数据");
                    return;
                }
                insuranceText.setText(ddBean.getDdName());
                insuranceId = ddBean.getDdId();
                if (drugUsagePopup != null && drugUsagePopup.isShowing()) {
                    drugUsagePopup.dismiss();
                }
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

    @Override
    public void initView(View view) {
        // Registered here and unregistered in onDestroy, so FinishEvents reach this screen for its
        // whole lifetime.
        EventBus.getDefault().register(this);

        reservCode = getIntent().getStringExtra("reservcode");
        patientFlowId = getIntent().getStringExtra("patientFlow");
        caseFlowId = getIntent().getStringExtra("caseFlow");
        hosCode = getIntent().getStringExtra("hoscode");
        deleteMarkValue = getIntent().getStringExtra("deleteMark");
        createUserFlowId = getIntent().getStringExtra("createUserFlow");
        recipeFlowId = getIntent().getStringExtra("recipeFlow");
        // The type extra is not read here; it is only passed on to SearchMedicineActivity.
        entryType = getIntent().getStringExtra("type");

        loadingDialog = AppUtils.getDialog(this, "加载中...");

        hosNameText = (TextView) findView(R.id.mHosName);
        insuranceLayout = (RelativeLayout) findView(R.id.mYibaoLayout);
        insuranceText = (TextView) findView(R.id.mYibao);
        prescriptionTypeText = (TextView) findView(R.id.mCfType);
        prescriptionInfoText = (TextView) findView(R.id.mCfInfo);
        lineView = findView(R.id.mLineView);
        drugLine = findView(R.id.mYaofangLine);
        typeIcon = (ImageView) findView(R.id.mIconType);
        addMedicineButton = (TextView) findView(R.id.mAddMedicine);
        hosLayout = (RelativeLayout) findView(R.id.mHosLayout);
        prescriptionTypeLayout = (RelativeLayout) findView(R.id.mCfTypeLayout);
        prescriptionInfoLayout = (RelativeLayout) findView(R.id.mCfInfoLayout);
        openingLayout = (RelativeLayout) findView(R.id.mKaiyaoLayout);
        openingNameText = (TextView) findView(R.id.mKaiyaoName);
        usageLayout = (RelativeLayout) findView(R.id.mQuyfLayout);
        usageText = (TextView) findView(R.id.mQyfang);
        usageLine = findView(R.id.mQyLine);
        // A bottom-anchored dialog sized to full width and content height. It is built once here
        // and reused every time the insurance row is tapped.
        drugUsagePopup = new SizedDialog(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.dialog_select_drug_usage_layout, R.style.Theme_dialog, Gravity.BOTTOM, R.style.popup_anim_style);

        drugUsageRecycler = (RecyclerView) drugUsagePopup.findViewById(R.id.mRecycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        drugUsageRecycler.setLayoutManager(linearLayoutManager);
        // The adapter is created against the insuranceTypes field. loadYibaoTypes refills that
        // same list object with clear/addAll, so the positions the adapter reports still index
        // into the list that the click handler reads.
        if (drugUsageAdapter == null) {
            drugUsageAdapter = new JcStateAdapter(this, insuranceTypes);
            drugUsageRecycler.setAdapter(drugUsageAdapter);
        } else {
            drugUsageAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //关闭
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecipeFinish(FinishEvent stringHolder) {
        if (stringHolder.getValue().equals("finish")) {
            finish();
        }
    }

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {
            case R.id.mHosLayout:
                showHosDistrictPicker();
                break;
            case R.id.mCfTypeLayout:
                //展开popupwindow
                showRecipeTypePopup();
                break;
            case R.id.mQuyfLayout:
                // The pharmacy picker opens only with two or more entries; with zero or one, the
                // tap does nothing.
                if (yaofangRecords.size() > 1) {
                    showYaofangPicker();
                }
                break;
            case R.id.mAddMedicine:
                // Checks run in order institution, prescription type, insurance, and the first
                // empty field is the only one reported. Each value is read back from its TextView
                // after trimming, so a blank preselection counts as missing.
                if (TextUtils.isEmpty(hosNameText.getText().toString().trim())) {
                    showToast("请先选择机构");
                } else if (TextUtils.isEmpty(prescriptionTypeText.getText().toString().trim())) {
                    showToast("请先选择处方类型");
                } else if (TextUtils.isEmpty(insuranceText.getText().toString().trim())) {
                    showToast("请先选择医保类型");
                } else {
                    Intent intent = new Intent(AddPrescriptionActivity.this, SearchMedicineActivity.class);
                    intent.putExtra("hosName", hosNameText.getText().toString().trim());
                    intent.putExtra("cfType", prescriptionTypeText.getText().toString().trim());
                    intent.putExtra("cfInfo", prescriptionInfo);
                    intent.putExtra("reservcode", reservCode);
                    intent.putExtra("patientFlow", patientFlowId);
                    intent.putExtra("caseFlow", caseFlowId);
                    intent.putExtra("hoscode", hosCode);
                    intent.putExtra("deleteMark", deleteMarkValue);
                    intent.putExtra("createUserFlow", createUserFlowId);
                    intent.putExtra("recipeCode", recipeCode);
                    intent.putExtra("recipeType", recipeType);
                    intent.putExtra("recipeFlow", recipeFlowId);
                    intent.putExtra("hosType", hosTypeId);
                    intent.putExtra("yibaoId", insuranceId);
                    intent.putExtra("type", entryType);
                    startActivity(intent);
                }
                break;
            case R.id.mYibaoLayout:
                // Avoids showing the dialog while the activity is finishing, when the window may
                // already be going away.
                if (!isFinishing()) {
                    drugUsagePopup.show();
                }
                break;
            default:
                break;
        }
    }

    //选择药房的picker
    private void showYaofangPicker() {
        // This picker's select callback does nothing, so confirming only closes it and records no
        // pharmacy.
        yaofangPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {

            }
        })
                .setLayoutRes(R.layout.dialog_select_yaofang_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView btnCancel = (TextView) v.findViewById(R.id.btn_cancel);
                        TextView btnConfirm = (TextView) v.findViewById(R.id.btn_confirm);

                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                yaofangPicker.returnData();
                                yaofangPicker.dismiss();
                            }
                        });

                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                yaofangPicker.dismiss();
                            }
                        });
                    }
                }).a(18).build();

        yaofangPicker.setPicker(yaofangRecords);
        yaofangPicker.show();
    }

    //选择机构的picker
    private void showHosDistrictPicker() {
        // A new picker is built on each tap and bound to the current hosDistricts list.
        hosDistrictPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                // Guards against an index past the list end. With an empty list, index 0 is not
                // less than size 0, so nothing is set.
                if (options1 >= hosDistricts.size()) return;
                hosTypeId = hosDistricts.get(options1).getDdId();
                hosNameText.setText(hosDistricts.get(options1).getDdName());
            }
        })
                .setLayoutRes(R.layout.dialog_select_hos_district_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView btnCancel = (TextView) v.findViewById(R.id.btn_cancel);
                        TextView btnConfirm = (TextView) v.findViewById(R.id.btn_confirm);

                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current wheel position to the select
                                // listener above, which updates hosNameText. prescriptionInfo is
                                // therefore rebuilt after it, so it carries the newly chosen name
                                // and not the old one.
                                hosDistrictPicker.returnData();
                                hosDistrictPicker.dismiss();
                                prescriptionInfo = prescriptionTypeText.getText().toString().trim() + "（" + hosNameText.getText().toString().trim() + "）";
                            }
                        });

                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hosDistrictPicker.dismiss();
                            }
                        });
                    }
                }).a(18).build();

        hosDistrictPicker.setPicker(hosDistricts);
        hosDistrictPicker.show();
    }

    /**
     * 选择处方类型的弹出框
     */
    private void showRecipeTypePopup() {
        // The list view is inflated again on each open and bound to recipeTypes before the popup
        // drops down under lineView.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        initRecipeTypeList(view);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .create()
                .showAsDropDown(lineView, 0, 0);

        // The arrow turns from 0 to 90 degrees while the popup is open. The dismiss listener turns
        // it back, however the popup closes.
        DataUtil.rotateExpandIcon(typeIcon, 0, 90);
        popWindow.getPopupWindow().setOnDismissListener(() -> DataUtil.rotateExpandIcon(typeIcon, 90, 0));
    }

    private void initRecipeTypeList(View v) {

        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecipeTypeAdapter adapter = new RecipeTypeAdapter();
        adapter.setItems(recipeTypes);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setItemClickListener(new OnItemsClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // recipeCode and recipeType both receive the same dictionary id.
                prescriptionTypeText.setText(recipeTypes.get(position).getDdName());
                recipeCode = recipeTypes.get(position).getDdId();
                recipeType = recipeTypes.get(position).getDdId();
                DataUtil.rotateExpandIcon(typeIcon, 90, 0);

                // prescriptionInfo is rebuilt only when both institution and type text are
                // non-empty. Otherwise it keeps its earlier value.
                if (!TextUtils.isEmpty(hosNameText.getText().toString().trim()) && !TextUtils.isEmpty(prescriptionTypeText.getText().toString().trim())) {
                    prescriptionInfo = prescriptionTypeText.getText().toString().trim() + "（" + hosNameText.getText().toString().trim() + "）";
                }
                popWindow.dissmiss();
            }
        });
    }

    //获取机构
    private void loadHosDistricts() {

        // Assumes loadingDialog was already created; this call does not check it for null.
        loadingDialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("ddType", "RECIPE_HOSPITAL_TYPE");
        String json = GsonUtils.toJson(map);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/searchDataDictionaryList")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        showToast(ErrorsUtils.errors(response.body()));
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        JcStateBean jcStateBean = GsonUtils.fromJson(response.body(), JcStateBean.class);
                        // A response code of 100 is handled as success. Codes 501 and 502 log the
                        // user out through DataUtil before showing the server message, and any
                        // other code only shows the message.
                        if (jcStateBean.getRspCode() == 100) {
                            if (null != jcStateBean.getRecord() && jcStateBean.getRecord().size() > 0) {
                                // The list is replaced, not appended to, so a repeat load does not
                                // duplicate entries.
                                hosDistricts.clear();
                                hosDistricts.addAll(jcStateBean.getRecord());
                                // Preselects the first institution, so the add-medicine check
                                // passes without the picker being opened.
                                hosTypeId = hosDistricts.get(0).getDdId();
                                hosNameText.setText(hosDistricts.get(0).getDdName());
                                // Prescription types are requested only after a non-empty
                                // institution list has arrived. An empty institution list or a
                                // failed request leaves the type list unloaded.
                                loadRecipeTypes();//获取处方类型
                            } else {
                                showToast("暂无数据");
                            }
                        } else if (jcStateBean.getRspCode() == 501 || jcStateBean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(jcStateBean.getRspMsg());
                        } else {
                            showToast(jcStateBean.getRspMsg());
                        }
                    }
                });
    }

    //获取处方类型
    private void loadRecipeTypes() {

        loadingDialog.show();

        // The request body is an empty JSON object, so the server receives no filter.
        String json = "{}";
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/getRecipTypeList")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Unlike the other two loaders, this one dismisses without checking
                        // isShowing.
                        loadingDialog.dismiss();
                        showToast(ErrorsUtils.errors(response.body()));
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        RecipTypeListBean recipTypeListBean = GsonUtils.fromJson(response.body(), RecipTypeListBean.class);
                        if (recipTypeListBean.getRspCode() == 100) {
                            // An empty or null record leaves recipeTypes as it was, rather than
                            // clearing it.
                            if (null != recipTypeListBean.getRecord() && recipTypeListBean.getRecord().size() > 0) {
                                recipeTypes.clear();
                                recipeTypes.addAll(recipTypeListBean.getRecord());
                            }
                            // nothing to preselect without any prescription type
                            if (recipeTypes.isEmpty()) {
                                return;
                            }
                            prescriptionTypeText.setText(recipeTypes.get(0).getDdName());
                            recipeCode = recipeTypes.get(0).getDdId();
                            recipeType = recipeTypes.get(0).getDdId();
                            if (!TextUtils.isEmpty(prescriptionTypeText.getText().toString().trim())) {
                                // The institution name is used here without trimming, unlike the
                                // picker and popup paths. Because institutions load first, it
                                // normally holds the preselected name.
                                prescriptionInfo = prescriptionTypeText.getText().toString().trim() + "（" + hosNameText.getText().toString() + "）";
                            }
                        } else if (recipTypeListBean.getRspCode() == 501 || recipTypeListBean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(recipTypeListBean.getRspMsg());
                        } else {
                            showToast(recipTypeListBean.getRspMsg());
                        }
                    }
                });
    }

    //获取医保类型
    private void loadYibaoTypes() {

        // Skips showing the shared dialog if the activity is already finishing.
        if (!isFinishing()) {
            loadingDialog.show();
        }

        Map<String, String> map = new HashMap<>();
        map.put("ddType", "YB_TYPE");
        String json = GsonUtils.toJson(map);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/searchDataDictionaryList")
                .upJson(json)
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
                        // The dialog is dismissed only if showing, since the institution request
                        // may already have closed the same shared dialog.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        JcStateBean jcStateBean = GsonUtils.fromJson(response.body(), JcStateBean.class);
                        if (jcStateBean.getRspCode() == 100) {
                            if (null != jcStateBean.getRecord() && jcStateBean.getRecord().size() > 0) {
                                // insuranceTypes is refilled in place with clear/addAll, and the
                                // first entry's id and name are preselected.
                                insuranceTypes.clear();
                                insuranceTypes.addAll(jcStateBean.getRecord());
                                insuranceId = insuranceTypes.get(0).getDdId();
                                insuranceText.setText(insuranceTypes.get(0).getDdName());
                            } else {
                                // With no records, the earlier insuranceId and text stay in place
                                // and a toast is shown.
                                showToast("暂无数据");
                            }
                        } else if (jcStateBean.getRspCode() == 501 || jcStateBean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(jcStateBean.getRspMsg());
                        } else {
                            showToast(jcStateBean.getRspMsg());
                        }
                    }
                });
    }

}
