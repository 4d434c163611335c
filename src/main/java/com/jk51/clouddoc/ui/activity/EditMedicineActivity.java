/*
 * Edits one drug entry of a prescription: it shows the drug's details, lets the user pick usage,
 * frequency and dosage unit, and derives the total dose and the dispense count from days,
 * frequency ratio and dosage. The data comes from a search result in `medicine` for a new entry,
 * or from `recipeDetails` for an existing one, and the intent's "page" extra chooses which.
 * attachContext starts a chain of three POST requests (frequency list, then usage list, then the
 * name shown in jixingView); each starts from the previous one's success, and only the last one
 * fills the form. Saving branches on page: build a new entry and open AddMedicineActivity, rewrite
 * the cached recipe list in place, or write edits back into recipeDetails and forward it. EventBus
 * stays registered from initView to onDestroy so that a FinishEvent can close the screen.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.RecipeDetailsHolder;
import com.jk51.clouddoc.event.FinishEvent;
import com.jk51.clouddoc.event.RefreshEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.DrugUsageListBean;
import com.jk51.clouddoc.bean.JixingBean;
import com.jk51.clouddoc.bean.PatientRecipeDetails;
import com.jk51.clouddoc.bean.PatientRecipesBean;
import com.jk51.clouddoc.bean.PinlvBean;
import com.jk51.clouddoc.bean.SearchMedicineBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;
import com.jk51.clouddoc.ui.adapter.SelectDrugUsageAdapter;
import com.jk51.clouddoc.ui.adapter.DrugUsageAdapter;
import com.jk51.clouddoc.ui.adapter.PopListAdapter;
import com.jk51.clouddoc.ui.dialog.SizedDialog;
import com.jk51.clouddoc.ui.view.CustomPopWindow;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.RecipeCacheList;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑药品页面
 */

public class EditMedicineActivity extends SuperBaseActivity{

    private View lineView; //采用该view来锚定popupWindow的位置
    private LinearLayout jixingLayout;
    private ImageView expandIcon;
    private TextView nameView;
    private TextView jixingView;
    private TextView specificationView;
    private TextView unitPriceView;
    private TextView usageView;
    private EditText numEdit;
    private EditText dosageEdit;
    private TextView frequencyView;
    private EditText daysEdit;
    private EditText countEdit;
    private EditText adviceEdit;
    /**
     * Holds the selected dosage unit; calculateQuantity compares this text with the weight and
     * mini units to choose its divisor, and every save path stores it as the dosage unit.
     */
    private TextView jiliUnitView;
    private TextView numUnitView;

    private Dialog loadingDialog;

    /**
     * Defaults to -1 when the extra is absent, and goToAddMedicine forwards it unchanged under
     * "pos".
     */
    private int position;   //点击的位置
    private SearchMedicineBean.RecordBean medicine;  //药品信息
    /**
     * Carried from the calling screen and forwarded unchanged to AddMedicineActivity; this screen
     * never changes them.
     */
    private String hosName, cfType, cfInfo, hosType, reservCode, patientFlow;
    private String caseFlow, hosCode, recipeCode, recipeFlow, recipeType, itemType, deleteMark, createUserFlow;  //传过来的门诊 处方信息
    /**
     * The existing entry being edited, or null for a new drug from search; updateRecipeCache and
     * goToAddMedicine change this object in place before handing it on.
     */
    private PatientRecipeDetails recipeDetails;

    private List<DrugUsageListBean.RecordBean> usageList = new ArrayList<>();   //用法数据list
    private List<PinlvBean.RecordBean> frequencyList = new ArrayList<>();   //频率数据list
    private DrugUsageAdapter frequencyAdapter;  //频率adapter
    private SelectDrugUsageAdapter usageAdapter;    //用法adapter
    /**
     * An empty value means a new drug from search (submitNewRecipe), "RecipeItem" means a cached
     * entry (updateRecipeCache), and "addMedicine" means an entry forwarded back to
     * AddMedicineActivity; any other value makes Save do nothing.
     */
    private String page;    //当前页面标记
    /**
     * These codes, not the displayed names, are what every save path stores; the intent extras can
     * leave them null if the keys are missing.
     */
    private String usageCode = "", frequencyCode = "", frequencyName = "", yibaoId = "";    //用法code，频率code
    /**
     * Index 0 is always the weight unit and index 1 the mini unit; the unit popup lists these, and
     * an empty list keeps that popup closed.
     */
    private List<String> unitList = new ArrayList<>();

    private CustomPopWindow popWindow;
    private SizedDialog usagePopup, frequencyPopup;
    private RecyclerView usageRecycler, frequencyRecycler;

    /**
     * Filled from getZfbl of the chosen or matched frequency; while it is empty the text watchers
     * skip every derivation.
     */
    private String conversionRatio = "";    //用于计算剂量总量的折算比率
    /**
     * Days × conversionRatio formatted to two decimals, e.g. 5 days × ratio "3" gives dosageTotal
     * 15 and useCount "15.00".
     */
    private String useCount = "";   //用于计算发药数量的剂量总量
    private String quantity = "";   //发药数量
    /**
     * Unformatted days × ratio product; calculateQuantity reads it directly, so it must be set
     * before any quantity is computed.
     */
    private double dosageTotal;     //用于计算剂量总量的中间变量

    private BaseApplication app;
    /**
     * recipeIndex selects the recipe in the cached "recipesList" and itemIndex the drug inside
     * that recipe; both default to -1 when the extras are absent.
     */
    private int itemIndex,recipeIndex;

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {
        // Starts the frequency → usage → name request chain; the form fields are filled only after
        // all three calls succeed.
        loadFrequencyList();
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper helper) {
        helper.setTitle("编辑药品");
        helper.setPic(R.drawable.icon_back);
        helper
                .setOnClick(v -> {
                    finish();
                });
        helper
                .setMenuTitle("1", "保存", v -> {
                    // Save dispatches on page: empty means a new entry, "RecipeItem" an edit of a
                    // cached entry, "addMedicine" an entry returning to AddMedicineActivity.
                    if (TextUtils.isEmpty(page)){
                        submitNewRecipe();
                    }
                    else if (page.equals("RecipeItem")){
                        updateRecipeCache();
                    }
                    else if (page.equals("addMedicine")){
                        goToAddMedicine();
                    }
                }, R.color.black_3, 16);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String e) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_medicine_layout;
    }

    @Override
    public void initView(View bindView) {
        // Registered here and unregistered in onDestroy, so onRecipeFinish can receive events only
        // while this activity exists.
        EventBus.getDefault().register(this);
        app = ((BaseApplication)getApplication());
        usagePopup = new SizedDialog(this, -1, -2, R.layout.dialog_select_drug_usage_layout, R.style.Theme_dialog, Gravity.BOTTOM, R.style.popup_anim_style);
        frequencyPopup = new SizedDialog(this, -1, -2, R.layout.dialog_select_drug_usage_layout, R.style.Theme_dialog, Gravity.BOTTOM, R.style.popup_anim_style);
        // Both dialogs inflate the same layout, so each RecyclerView is found by the same id
        // within its own dialog.
        usageRecycler = (RecyclerView) usagePopup.findViewById(R.id.mRecycler);
        frequencyRecycler = (RecyclerView) frequencyPopup.findViewById(R.id.mRecycler);
        LinearLayoutManager mUsageManager = new LinearLayoutManager(this);
        LinearLayoutManager mFrequencyManager = new LinearLayoutManager(this);
        usageRecycler.setLayoutManager(mUsageManager);
        frequencyRecycler.setLayoutManager(mFrequencyManager);
        loadingDialog = AppUtils.getDialog(this, "加载中...");

        Intent intent = getIntent();
        medicine = (SearchMedicineBean.RecordBean) intent.getSerializableExtra("medicine");//货品信息
        hosName = intent.getStringExtra("hosName");
        cfType = intent.getStringExtra("cfType");
        cfInfo = intent.getStringExtra("cfInfo");
        hosType = intent.getStringExtra("hosType");
        reservCode = intent.getStringExtra("reservcode");
        patientFlow = intent.getStringExtra("patientFlow");
        caseFlow = intent.getStringExtra("caseFlow");
        hosCode = intent.getStringExtra("hoscode");
        deleteMark = intent.getStringExtra("deleteMark");
        createUserFlow = intent.getStringExtra("createUserFlow");  //门诊逻辑数据
        recipeCode = intent.getStringExtra("recipeCode");
        recipeType = intent.getStringExtra("recipeType");
        recipeFlow = intent.getStringExtra("recipeFlow");
        itemType = intent.getStringExtra("type");
        page =intent.getStringExtra("page");  //页面跳转标记位
        // -1 marks "no position passed".
        position = intent.getIntExtra("position", -1);
        frequencyCode = intent.getStringExtra("pinlvCode");
        yibaoId = intent.getStringExtra("yibaoId");
        usageCode = intent.getStringExtra("useCode");
        itemIndex = intent.getIntExtra("index", -1);
        recipeIndex = intent.getIntExtra("indexs", -1);
        recipeDetails = (PatientRecipeDetails)intent.getSerializableExtra("details");

        lineView = findView(R.id.mLineView);
        jixingLayout = (LinearLayout) findView(R.id.mJlLayout);
        expandIcon = (ImageView) findView(R.id.mIconType);
        nameView = (TextView) findView(R.id.mName);
        jixingView = (TextView) findView(R.id.mJixing);
        specificationView = (TextView) findView(R.id.mSpecification);
        unitPriceView = (TextView) findView(R.id.mUnitPrice);
        usageView = (TextView) findView(R.id.mYongfa);
        numEdit = (EditText) findView(R.id.mNum);
        dosageEdit = (EditText) findView(R.id.mJiliang);
        frequencyView = (TextView) findView(R.id.mPinlv);
        daysEdit = (EditText) findView(R.id.mDays);
        countEdit = (EditText) findView(R.id.mCishu);
        adviceEdit = (EditText) findView(R.id.mYizhu);
        jiliUnitView = (TextView) findView(R.id.mJiliUnit);
        numUnitView = (TextView) findView(R.id.mNumUnit);

        // 设置用法数据
        if (usageAdapter == null) {
            usageAdapter = new SelectDrugUsageAdapter(this, usageList);
            usageRecycler.setAdapter(usageAdapter);
        }
        else {
            usageAdapter.notifyDataSetChanged();
        }
        // 设置频率数据
        if (frequencyAdapter == null) {
            frequencyAdapter = new DrugUsageAdapter(this, frequencyList);
            frequencyRecycler.setAdapter(frequencyAdapter);
        }
        else {
            frequencyAdapter.notifyDataSetChanged();
        }

        // Rebuilt on every call so the popup never shows units left over from an earlier drug.
        unitList.clear();
        // A new drug from search takes its units from medicine and starts on the weight unit.
        if (medicine != null){
            unitList.add(medicine.getWeightUnit());
            unitList.add(medicine.getMiniUnit());
            jiliUnitView.setText(unitList.get(0));
        }
        else{
            // With neither medicine nor recipeDetails the unit list stays empty, and widgetClick
            // then refuses to open the unit popup.
            if (recipeDetails == null) return;

            // Units stored on the entry take precedence; when the weight unit is null, both units
            // come from the nested drug item.
            if (recipeDetails.getWeightUnit() != null){
                unitList.add(recipeDetails.getWeightUnit());
                unitList.add(recipeDetails.getMiniUnit());
            }
            else {
                unitList.add(recipeDetails.getDrugItem().getWeightUnit());
                unitList.add(recipeDetails.getDrugItem().getMiniUnit());
            }
            // A dosage unit saved earlier is restored; otherwise the weight unit at index 0 is the
            // default.
            if (!TextUtils.isEmpty(recipeDetails.getDosageUnit())){
                jiliUnitView.setText(recipeDetails.getDosageUnit());
            }
            else {
                jiliUnitView.setText(unitList.get(0));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null){
            // page is overwritten on every new intent, which changes what Save does, but the rest
            // of the state is reloaded only for "addMedicine".
            page = intent.getStringExtra("page");
            if (!TextUtils.isEmpty(page) && page.equals("addMedicine")){
                position = intent.getIntExtra("position", -1);
                cfInfo = intent.getStringExtra("cfInfo");
                hosName = intent.getStringExtra("hosname");
                cfType = intent.getStringExtra("cftype");
                hosType = intent.getStringExtra("hosType");
                caseFlow = intent.getStringExtra("caseFlow");
                hosCode = intent.getStringExtra("hoscode");
                recipeCode = intent.getStringExtra("recipeCode");
                recipeType = intent.getStringExtra("recipeType");
                recipeFlow = intent.getStringExtra("recipeFlow");
                frequencyCode = intent.getStringExtra("pinlvCode");
                yibaoId = intent.getStringExtra("yibaoId");
                usageCode = intent.getStringExtra("useCode");
                reservCode = intent.getStringExtra("reservcode");
                patientFlow = intent.getStringExtra("patientFlow");
                deleteMark = intent.getStringExtra("deleteMark");
                createUserFlow = intent.getStringExtra("createUserFlow");
                itemType = intent.getStringExtra("type");
                recipeDetails = (PatientRecipeDetails) intent.getSerializableExtra("details");

                // Same unit selection as initView for an existing entry: stored units first, then
                // the drug item, then the saved dosage unit or index 0.
                unitList.clear();
                if (recipeDetails.getWeightUnit() != null){
                    unitList.add(recipeDetails.getWeightUnit());
                    unitList.add(recipeDetails.getMiniUnit());
                }
                else {
                    unitList.add(recipeDetails.getDrugItem().getWeightUnit());
                    unitList.add(recipeDetails.getDrugItem().getMiniUnit());
                }
                if (!TextUtils.isEmpty(recipeDetails.getDosageUnit())){
                    jiliUnitView.setText(recipeDetails.getDosageUnit());
                }
                else {
                    jiliUnitView.setText(unitList.get(0));
                }
                // Runs the whole request chain again so the form shows the newly delivered
                // recipeDetails.
                loadFrequencyList();
            }
        }
    }

    @Override
    public void initData() {
        frequencyView.setOnClickListener(this);
        usageView.setOnClickListener(this);
        jixingLayout.setOnClickListener(this);
        // The setText calls in loadDataTypeName also fire these watchers, so filling the form can
        // trigger a recalculation.
        daysEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes useCount only when days, a real frequency (not the placeholder text)
                // and a ratio are all present; the dispense count also needs a dosage.
                if (!TextUtils.isEmpty(s.toString().trim())
                        && !TextUtils.isEmpty(frequencyView.getText().toString().trim())
                        && !frequencyView.getText().toString().trim().equals("请选择 >")
                        && !TextUtils.isEmpty(conversionRatio)){
                    dosageTotal = Double.parseDouble(daysEdit.getText().toString().trim()) * Double.parseDouble(conversionRatio);
                    DecimalFormat format = new DecimalFormat("0.00");
                    useCount = format.format(dosageTotal);   // 剂量总量
                    if (!TextUtils.isEmpty(dosageEdit.getText().toString().trim())){
                        calculateQuantity();
                    }
                }
            }
        });
        dosageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same as the days watcher but it also needs days, so it always goes on to
                // calculateQuantity once the guard passes.
                if (!TextUtils.isEmpty(s.toString().trim())
                        && !TextUtils.isEmpty(frequencyView.getText().toString().trim())
                        && !frequencyView.getText().toString().trim().equals("请选择 >")
                        && !TextUtils.isEmpty(daysEdit.getText().toString().trim())
                        && !TextUtils.isEmpty(conversionRatio)){
                    dosageTotal = Double.parseDouble(daysEdit.getText().toString().trim()) * Double.parseDouble(conversionRatio);
                    DecimalFormat format = new DecimalFormat("0.00");
                    useCount = format.format(dosageTotal);   // 剂量总量
                    calculateQuantity();
                }
            }
        });
        // An item with no name is rejected with a toast and leaves the current selection
        // unchanged; otherwise its code is stored and the popup closes.
        usageAdapter.setOnItemClickListener((view, position) -> {
            DrugUsageListBean.RecordBean usageBean = usageList.get(position);
            if (TextUtils.isEmpty(usageBean.getDataName())){
                showToast("暂无此项数据");
                return;
            }
            usageView.setText(usageBean.getDataName());
            usageCode = usageBean.getDataCode();
            if (usagePopup != null && usagePopup.isShowing()){
                usagePopup.dismiss();
            }
        });
        // Choosing a frequency changes the ratio, so useCount and the quantity are recomputed here
        // in the same way as the days watcher.
        frequencyAdapter.setItemClickListener(new OnItemsClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PinlvBean.RecordBean frequencyBean = frequencyList.get(position);
                if (TextUtils.isEmpty(frequencyBean.getDataName())){
                    showToast("暂无此项数据");
                    return;
                }
                frequencyView.setText(frequencyBean.getDataName());
                frequencyCode = frequencyBean.getDataCode();
                // The ratio is taken as a string and parsed below; choosing a frequency is the
                // only place in the form where the ratio changes.
                conversionRatio = frequencyBean.getZfbl();
                if (frequencyPopup != null && frequencyPopup.isShowing()){
                    frequencyPopup.dismiss();
                }
                if (!TextUtils.isEmpty(daysEdit.getText().toString().trim())){
                    dosageTotal = Double.parseDouble(daysEdit.getText().toString().trim()) * Double.parseDouble(conversionRatio);
                    DecimalFormat format = new DecimalFormat("0.00");
                    useCount = format.format(dosageTotal);   // 剂量总量
                    if (!TextUtils.isEmpty(dosageEdit.getText().toString().trim())){
                        calculateQuantity();
                    }
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.mJlLayout:
                // The unit popup opens only when unitList has entries and the activity is not
                // finishing.
                if (!isFinishing() && unitList.size() > 0)
                showUnitPopup();
                break;
            case R.id.mYongfa:
                if (!isFinishing()){
                    usagePopup.show();
                }
                // Refreshes the usage rows each time the popup opens, because loadUsageList fills
                // the list without notifying the adapter.
                usageAdapter.notifyDataSetChanged();
                break;
            case R.id.mPinlv:
                if (!isFinishing()){
                    frequencyPopup.show();
                }
                break;
            // No action is taken for this id.
            case R.id.mYibao:
                break;
        }
    }

    /**
     * A new popup is built on every open; the expand icon turns to 90 degrees on open and back to
     * 0 when the popup is dismissed by any means.
     */
    private void showUnitPopup(){
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        initPopupList(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create()//创建PopupWindow
                .showAsDropDown(lineView, 0, 0);
        DataUtil.rotateExpandIcon(expandIcon, 0, 90);
        popWindow.getPopupWindow().setOnDismissListener(() -> DataUtil.rotateExpandIcon(expandIcon, 90, 0));
    }

    private void initPopupList(View contentView){
        RecyclerView mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        PopListAdapter adapter = new PopListAdapter();
        adapter.setItems(unitList);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The divisor in calculateQuantity depends on the unit, so the count is recomputed from
        // the stored dosageTotal; useCount is not recomputed here.
        adapter.setOnItemClickListener(new OnItemsClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                jiliUnitView.setText(unitList.get(position));
                DataUtil.rotateExpandIcon(expandIcon, 90, 0);
                popWindow.dissmiss();
                DecimalFormat format = new DecimalFormat("0.00");
                if (!TextUtils.isEmpty(dosageEdit.getText().toString().trim())
                        && !TextUtils.isEmpty(frequencyView.getText().toString().trim())
                        && !frequencyView.getText().toString().trim().equals("请选择 >")
                        && !TextUtils.isEmpty(daysEdit.getText().toString().trim())){
                    calculateQuantity();
                }
            }
        });
    }

    /**
     * Dispense count = dosageTotal × dosage ÷ (weight × packSize) when the weight unit is
     * selected, or ÷ packSize when the mini unit is, e.g. 6 × 0.5 ÷ (0.25 × 12) = 1.00 → "1".
     */
    private void calculateQuantity(){
        String quantityStr = "";
        DecimalFormat format = new DecimalFormat("0.00");
        // Source order: medicine first, then the units stored on recipeDetails, then its nested
        // drug item, matching how unitList was built.
        if (medicine != null){
            if (jiliUnitView.getText().toString().trim().equals(medicine.getWeightUnit())){
                quantityStr = format.format((dosageTotal * Double.parseDouble(dosageEdit.getText().toString().trim())) / (Double.parseDouble(medicine.getWeight() ) * Double.parseDouble(medicine.getPackSize())));    //发药数量
            }
            else if (jiliUnitView.getText().toString().trim().equals(medicine.getMiniUnit())){
                quantityStr = format.format((dosageTotal * Double.parseDouble(dosageEdit.getText().toString().trim()))/(Double.parseDouble(medicine.getPackSize())) );    //发药数量
            }
        }
        else if (recipeDetails != null) {
            if (recipeDetails.getWeightUnit() != null){
                if (jiliUnitView.getText().toString().trim().equals(recipeDetails.getWeightUnit())){
                    quantityStr = format.format((dosageTotal * Double.parseDouble(dosageEdit.getText().toString().trim())) / (Double.parseDouble(recipeDetails.getWeight() ) * Double.parseDouble(recipeDetails.getPackSize())));    //发药数量
                }
                else if (jiliUnitView.getText().toString().trim().equals(recipeDetails.getMiniUnit())){
                    quantityStr = format.format((dosageTotal * Double.parseDouble(dosageEdit.getText().toString().trim()))/(Double.parseDouble(recipeDetails.getPackSize())) );    //发药数量
                }
            }
            else if (recipeDetails.getDrugItem() != null){
                if (jiliUnitView.getText().toString().trim().equals(recipeDetails.getDrugItem().getWeightUnit())){
                    quantityStr = format.format((dosageTotal * Double.parseDouble(dosageEdit.getText().toString().trim())) / (Double.parseDouble(recipeDetails.getDrugItem().getWeight() ) * Double.parseDouble(recipeDetails.getDrugItem().getPackSize())));    //发药数量
                }
                else if (jiliUnitView.getText().toString().trim().equals(recipeDetails.getDrugItem().getMiniUnit())){
                    quantityStr = format.format((dosageTotal * Double.parseDouble(dosageEdit.getText().toString().trim()))/(Double.parseDouble(recipeDetails.getDrugItem().getPackSize())) );    //发药数量
                }
            }
        }
        // 有小数部分时向上取整
        if (TextUtils.isEmpty(quantityStr)) return;
        // Any nonzero fraction after rounding to two places adds one, e.g. 12 ÷ 5 = "2.40" → "3",
        // while "2.00" stays "2".
        String[] quantityPoint = quantityStr.split("\\.");
        quantity = quantityPoint[1].equals("00") ? quantityPoint[0] : String.valueOf(Integer.parseInt(quantityPoint[0]) + 1);
        numEdit.setText(quantity);
    }

    /**
     * Copies the form into recipeDetails as it stands and opens AddMedicineActivity with it under
     * "recipeChangeBean"; this screen stays open.
     */
    private void goToAddMedicine(){
        recipeDetails.setDrugNumber(numEdit.getText().toString().trim());
        recipeDetails.setOrderDosage(dosageEdit.getText().toString().trim());
        recipeDetails.setUsage(usageCode);
        recipeDetails.setDays(daysEdit.getText().toString().trim());
        recipeDetails.setFrequence(frequencyCode);
        recipeDetails.setUseCount(useCount);
        recipeDetails.setDoctorAdvice(adviceEdit.getText().toString().trim());
        recipeDetails.setYbType(yibaoId);
        recipeDetails.setDosageUnit(jiliUnitView.getText().toString().trim());

        Intent intent = new Intent(EditMedicineActivity.this, AddMedicineActivity.class);
        intent.putExtra("pos", position);
        intent.putExtra("page", "addMedicine");
        intent.putExtra("recipeChangeBean", recipeDetails);     // 前面一页传过来的
        intent.putExtra("hosName", hosName);           // 前面一页传过来的
        intent.putExtra("cfType", cfType);             // 前面一页传过来的
        intent.putExtra("cfInfo", cfInfo);
        intent.putExtra("hosType", hosType);
        intent.putExtra("hoscode", hosCode);
        intent.putExtra("reservcode", reservCode);
        intent.putExtra("patientFlow", patientFlow);
        intent.putExtra("caseFlow", caseFlow);
        intent.putExtra("deleteMark", deleteMark);
        intent.putExtra("createUserFlow", createUserFlow);
        intent.putExtra("recipeCode", recipeCode);
        intent.putExtra("recipeFlow", recipeFlow);
        intent.putExtra("recipeType", recipeType);
        // type is sent as an empty string rather than null.
        intent.putExtra("type", TextUtils.isEmpty(itemType) ? "" : itemType);
        startActivity(intent);
    }

    /**
     * Writes the form into recipeDetails, then swaps that object into the cached "recipesList" at
     * recipeIndex/itemIndex, saves the list back, posts a refresh and closes.
     */
    private void updateRecipeCache(){
        recipeDetails.setDrugNumber(numEdit.getText().toString().trim());
        recipeDetails.setOrderDosage(dosageEdit.getText().toString().trim());
        recipeDetails.setUsage(usageCode);
        recipeDetails.setDays(daysEdit.getText().toString().trim());
        recipeDetails.setFrequence(frequencyCode);
        recipeDetails.setUseCount(useCount);
        recipeDetails.setDoctorAdvice(adviceEdit.getText().toString().trim());
        recipeDetails.setYbType(yibaoId);
        recipeDetails.setDosageUnit(jiliUnitView.getText().toString().trim());

        // When no list is cached, only recipeDetails is changed: no refresh is posted and the
        // screen stays open.
        if ((List<PatientRecipesBean>) app.cache.getAsObject("recipesList") != null){
            // Cleared first so that the singleton holds exactly the cached list, with no entries
            // left from before.
            RecipeCacheList.getInstance().clear();
            RecipeCacheList.getInstance().getMedicineList().addAll((List<PatientRecipesBean>) app.cache.getAsObject("recipesList"));

            PatientRecipesBean bean = (PatientRecipesBean) RecipeCacheList.getInstance().getMedicineList().get(recipeIndex);
            // Remove followed by add at the same index replaces the entry and keeps the order of
            // the other entries.
            bean.getList().remove(itemIndex);
            bean.getList().add(itemIndex, recipeDetails);
            // The old cache entry is removed before the changed list is stored under the same key.
            app.cache.remove("recipesList");
            app.cache.put("recipesList", (Serializable)RecipeCacheList.getInstance().getMedicineList());
            EventBus.getDefault().post(new RefreshEvent("refresh"));
            finish();
        }
    }

    private void submitNewRecipe(){
        // Checks run in this order and stop at the first missing field, so only one toast is shown
        // per tap.
        if (TextUtils.isEmpty(numEdit.getText().toString().trim())){
            showToast("请先填写数量");
            return;
        }
        if (TextUtils.isEmpty(dosageEdit.getText().toString().trim())){
            showToast("请先填写剂量");
            return;
        }
        // The placeholder text counts as "not selected", just like empty text.
        if (TextUtils.isEmpty(frequencyView.getText().toString().trim()) || frequencyView.getText().toString().trim().equals("请选择 >")){
            showToast("请先填写频率");
            return;
        }
        if (TextUtils.isEmpty(usageView.getText().toString().trim()) || usageView.getText().toString().trim().equals("请选择 >")){
            showToast("请先选择用法");
            return;
        }
        if (TextUtils.isEmpty(daysEdit.getText().toString().trim())){
            showToast("请先填写天数");
            return;
        }
        Intent intent = new Intent(EditMedicineActivity.this, AddMedicineActivity.class);
        // A new entry is built from the search result in medicine plus the form values, and the
        // forwarded context codes are defaulted to empty strings.
        PatientRecipeDetails recipeBean = new PatientRecipeDetails();

        recipeBean.setDrugName(nameView.getText().toString().trim());
        recipeBean.setDosage(medicine.getDosage());
        recipeBean.setSpecification(specificationView.getText().toString().trim());
        recipeBean.setUnitPrice(medicine.getRetprice());
        recipeBean.setDrugNumber(numEdit.getText().toString().trim());
        recipeBean.setOrderDosage(dosageEdit.getText().toString().trim());
        recipeBean.setFrequence(frequencyCode);
        recipeBean.setUsage(usageCode);
        recipeBean.setDays(daysEdit.getText().toString().trim());
        recipeBean.setUseCount(useCount);
        recipeBean.setDoctorAdvice(adviceEdit.getText().toString().trim());
        recipeBean.setUnitPrice(medicine.getRetprice());
        recipeBean.setPackUnit(medicine.getPackUnit());
        recipeBean.setWeightUnit(medicine.getWeightUnit());
        recipeBean.setMiniUnit(medicine.getMiniUnit());
        recipeBean.setYbType(yibaoId);
        recipeBean.setDosageUnit(jiliUnitView.getText().toString().trim());
        recipeBean.setWeight(medicine.getWeight());
        recipeBean.setPackSize(medicine.getPackSize());
        recipeBean.setPatientFlow(patientFlow);
        recipeBean.setReservcode(reservCode);
        recipeBean.setDrugCode(medicine.getDrugCode());
        recipeBean.setRecipeCode(medicine.getRecipeCode());
        recipeBean.setPackUnit(medicine.getPackUnit());
        recipeBean.setDrugItemFlow(medicine.getDrugItemFlow());
        recipeBean.setCaseFlow(TextUtils.isEmpty(caseFlow) ? "" : caseFlow);
        recipeBean.setRecipeFlow(TextUtils.isEmpty(recipeFlow) ? "" : recipeFlow);
        recipeBean.setDeleteMark(TextUtils.isEmpty(deleteMark) ? "" : deleteMark);
        recipeBean.setCreateUserFlow(TextUtils.isEmpty(createUserFlow) ? "" : createUserFlow);
        recipeBean.setRecipeName(cfInfo);
        // Price = unit price × number, formatted with "#.00", e.g. 12.5 × 3 gives "37.50"; because
        // of "#", a value below one prints without a leading zero, such as ".50".
        double price = Double.parseDouble(recipeBean.getUnitPrice()) * Double.parseDouble(recipeBean.getDrugNumber());
        DecimalFormat priceFormat = new DecimalFormat("#.00");
        recipeBean.setPrice(String.valueOf(priceFormat.format(price)));
        recipeBean.setDrugCode(medicine.getDrugCode());

        intent.putExtra("recipeBean", recipeBean);
        intent.putExtra("hosName", hosName);
        intent.putExtra("cfType", cfType);
        intent.putExtra("cfInfo", cfInfo);
        intent.putExtra("yibaoId", yibaoId);
        intent.putExtra("hosType", hosType);
        intent.putExtra("hoscode", hosCode);
        intent.putExtra("reservcode", reservCode);
        intent.putExtra("patientFlow", patientFlow);
        intent.putExtra("caseFlow", caseFlow);
        intent.putExtra("deleteMark", deleteMark);
        intent.putExtra("createUserFlow", createUserFlow);
        intent.putExtra("recipeCode", recipeCode);
        intent.putExtra("recipeFlow", recipeFlow);
        intent.putExtra("recipeType", recipeType);
        intent.putExtra("type", itemType);
        startActivity(intent);
        // The same bean also goes out on EventBus as a RecipeDetailsHolder after
        // AddMedicineActivity is started.
        EventBus.getDefault().post(new RecipeDetailsHolder(recipeBean));
    }

    /**
     * First link of the chain: the response fills the frequency list, and a stored frequency code
     * is resolved into the name and ratio the form needs before the usage list is loaded.
     */
    private void loadFrequencyList(){
        if (!isFinishing()){
            loadingDialog.show();
        }
        // The request body is an empty JSON object; this call takes no parameters.
        PostRequest request = OkGo.post("http://203.0.113.10:9090/cloudDoctor/api/searchDrugFrequencyList");
        String upRequestJson = "{}";
        request.upJson(upRequestJson);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                // A failure ends the chain here, so the usage list and the form fields are never
                // loaded.
                showToast(ErrorsUtils.errors(response.body()));
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                PinlvBean bean = GsonUtils.fromJson(response.body(), PinlvBean.class);
                if (bean.getRspCode() == 100){
                    // An empty or missing record keeps the previous list rather than clearing it.
                    if (bean.getRecord() != null && bean.getRecord().size() > 0){
                        frequencyList.clear();
                        frequencyList.addAll(bean.getRecord());
                    }
                    // For an existing entry, the stored frequency code is matched to recover its
                    // display name and ratio, so later edits to days or dosage can be derived
                    // again.
                    if (recipeDetails != null && !TextUtils.isEmpty(recipeDetails.getFrequence())){
                        for (int i = 0; i < frequencyList.size(); i++) {
                            if (recipeDetails.getFrequence().equals(frequencyList.get(i).getDataCode())){
                                frequencyName = frequencyList.get(i).getDataName();
                                conversionRatio = frequencyList.get(i).getZfbl();
                                break;
                            }
                        }
                    }
                    loadUsageList();
                }
                else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(bean.getRspMsg());
                }
                else {
                    showToast(bean.getRspMsg());
                }
            }
        });
    }
    /**
     * Second link: same request and response pattern as loadFrequencyList; the stored usage code
     * is resolved to a name that is passed to loadDataTypeName.
     */
    private void loadUsageList(){
        if (!isFinishing()){
            loadingDialog.show();
        }
        PostRequest request = OkGo.post("http://203.0.113.10:9090/cloudDoctor/api/getDrugUsageList");
        String upRequestJson = "{}";
        request.upJson(upRequestJson);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                showToast(ErrorsUtils.errors(response.body()));
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                DrugUsageListBean bean = GsonUtils.fromJson(response.body(), DrugUsageListBean.class);
                if (bean.getRspCode() == 100){
                    if (bean.getRecord() != null && bean.getRecord().size() > 0){
                        usageList.clear();
                        usageList.addAll(bean.getRecord());
                    }
                    // Stays empty when nothing matches, and the form then shows the fallback text
                    // for usage.
                    String usageName = "";
                    if (recipeDetails != null && !TextUtils.isEmpty(recipeDetails.getUsage())){
                        for (int i = 0; i < usageList.size(); i++) {
                            if (recipeDetails.getUsage().equals(usageList.get(i).getDataCode())){
                                usageName = usageList.get(i).getDataName();
                                break;
                            }
                        }
                    }
                    loadDataTypeName(usageName);
                }
                else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(bean.getRspMsg());
                }
                else {
                    showToast(bean.getRspMsg());
                }
            }
        });
    }
    /**
     * Last link: sends the drug's dosage with type "02" and shows the returned text in jixingView,
     * then fills the rest of the form.
     */
    private void loadDataTypeName(String usageName){
        if (!isFinishing()){
            loadingDialog.show();
        }

        PostRequest request = OkGo.post("http://203.0.113.10:9090/cloudDoctor/api/getDataTypeName");
        Map<String, String> jixingMap = new HashMap<>();
        // && binds tighter than ||, so recipeDetails is used for either "RecipeItem" or
        // "addMedicine", and medicine otherwise.
        String dosage = (!TextUtils.isEmpty(page) && page.equals("RecipeItem") || !TextUtils.isEmpty(page) && page.equals("addMedicine")) ? recipeDetails.getDosage() : medicine.getDosage();
        jixingMap.put("dosage", dosage);
        jixingMap.put("type", "02");
        String upRequestJson = GsonUtils.toJson(jixingMap);
        request.upJson(upRequestJson);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                showToast(ErrorsUtils.errors(response.body()));
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                JixingBean bean = GsonUtils.fromJson(response.body(), JixingBean.class);
                if (bean.getRspCode() == 100){
                    // A new drug fills only the read-only details and pack unit; dosage,
                    // frequency, usage, days and advice are left for the user.
                    if (TextUtils.isEmpty(page)){
                        if (medicine == null) return;
                        nameView.setText(TextUtils.isEmpty(medicine.getDrugName()) ? "暂无" : medicine.getDrugName());
                        jixingView.setText(TextUtils.isEmpty(bean.getData()) ? "暂无" : bean.getData());
                        specificationView.setText(TextUtils.isEmpty(medicine.getSpecification()) ? "暂无" : medicine.getSpecification());
                        unitPriceView.setText(TextUtils.isEmpty(medicine.getRetprice()) ? "暂无" : medicine.getRetprice() + "元");
                        numUnitView.setText(medicine.getPackUnit());
                    }
                    else {
                        nameView.setText(TextUtils.isEmpty(recipeDetails.getDrugName()) ? "暂无" : recipeDetails.getDrugName());
                        jixingView.setText(TextUtils.isEmpty(bean.getData()) ? "暂无" : bean.getData());
                        specificationView.setText(TextUtils.isEmpty(recipeDetails.getSpecification()) ? "暂无" : recipeDetails.getSpecification());
                        unitPriceView.setText(TextUtils.isEmpty(recipeDetails.getUnitPrice()) ? "暂无" : recipeDetails.getUnitPrice() + "元");
                        numEdit.setText(recipeDetails.getDrugNumber());
                        dosageEdit.setText(TextUtils.isEmpty(recipeDetails.getOrderDosage()) ? "暂无" : recipeDetails.getOrderDosage());
                        frequencyView.setText(TextUtils.isEmpty(frequencyName) ? "暂无" : frequencyName);
                        usageView.setText(TextUtils.isEmpty(usageName) ? "暂无" : usageName);
                        daysEdit.setText(TextUtils.isEmpty(recipeDetails.getDays()) ? "" : recipeDetails.getDays());
                        // useCount is taken from the stored entry rather than derived again, so it
                        // stays as saved until days, dosage or frequency change.
                        useCount = String.valueOf(recipeDetails.getUseCount());
                        adviceEdit.setText(TextUtils.isEmpty(recipeDetails.getDoctorAdvice()) ? "暂无" : recipeDetails.getDoctorAdvice());
                        numUnitView.setText(recipeDetails.getPackUnit());
                    }
                }
                else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(bean.getRspMsg());
                }
                else {
                    showToast(bean.getRspMsg());
                }
            }
        });
    }

    /**
     * Runs on the main thread and closes this screen when the event carries "finish"; any other
     * value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecipeFinish(FinishEvent holder){
        if (holder.getValue().equals("finish")){
            finish();
        }
    }
}
