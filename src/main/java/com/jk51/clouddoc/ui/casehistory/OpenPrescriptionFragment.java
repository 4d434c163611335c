/*
 * Shows the prescriptions of the current visit and opens the screen for writing a new one. The
 * recipe list lives in the application's cache under "recipesList". onAttach and each
 * PatientCaseHolder event turn the DataBean's recipe detail list into PatientRecipesBean entries
 * through DataUtil.constructRecipeListData and write them there. updateRecipeList always reads the
 * list back from that cache, so the cache entry is the single source the adapter is refilled from.
 * A RefreshEvent with "refresh" re-reads the cache, and a DeleteEvent with "delete" drops one
 * entry by position and writes the shortened list back.
 */
package com.jk51.clouddoc.ui.casehistory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.DeleteEvent;
import com.jk51.clouddoc.event.PatientCaseHolder;
import com.jk51.clouddoc.event.RefreshEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.BaseFragment;
import com.jk51.clouddoc.bean.PatientRecipesBean;
import com.jk51.clouddoc.bean.QueryPatientCaseBean;
import com.jk51.clouddoc.ui.adapter.ChufangAdapter;
import com.jk51.clouddoc.ui.activity.AddPrescriptionActivity;
import com.jk51.clouddoc.ui.activity.OpenRecordsActivity;
import com.jk51.clouddoc.utils.AddMedicineList;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.RecipeCacheList;
import com.jk51.clouddoc.utils.ToolbarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenPrescriptionFragment extends BaseFragment implements View.OnClickListener {

    private TextView addButton;
    private LoadDataLayout loadStatusLayout;
    private RecyclerView recyclerView;

    private String reservCode;
    private String patientFlow;
    private QueryPatientCaseBean.DataBean dataBean;
    /**
     * Backing list of ChufangAdapter; it is cleared and refilled in place on every update and
     * never replaced.
     */
    private List<PatientRecipesBean> recipes = new ArrayList<>();
    /**
     * Raw recipe details taken from the DataBean, used only as input to constructRecipeListData.
     */
    private List<QueryPatientCaseBean.DataBean.RecipeDetailExtListBean> recipeDetailList = new ArrayList<>();
    private QueryPatientCaseBean.DataBean.PatientCaseBean patientCase;
    private ChufangAdapter recipeAdapter;
    private Dialog loadingDialog;
    /**
     * Held for its cache field, which stores the shared "recipesList" entry.
     */
    private BaseApplication app;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_cf_layout;
    }

    @Override
    public void readArguments(Bundle arguments) {
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        loadingDialog = AppUtils.getDialog(activity, "加载中...");
        addButton = (TextView) findView(R.id.mAdd);
        loadStatusLayout = (LoadDataLayout) findView(R.id.load_status);
        recyclerView = (RecyclerView) findView(R.id.mRecycler);
        // The layout manager is set once here, before the first updateRecipeList.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        updateRecipeList();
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
    public void initListeners() {

        addButton.setOnClickListener(this);

    }

    @Override
    protected void initWithActivity(Activity activity) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper helper) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // Taken here because the cache is written later in this method and read in initData.
        app = (BaseApplication) this.activity.getApplication();
        Bundle args = ((OpenRecordsActivity) activity).getArgsBundle();
        if (args != null) {
            reservCode = args.getString("reservcode");
            patientFlow = args.getString("patientFlow");
            dataBean = (QueryPatientCaseBean.DataBean) args.getSerializable("databean");
            if (dataBean != null) {
                patientCase = dataBean.getPatientCase();
                recipeDetailList.addAll(dataBean.getRecipeDetailExtList());
                // The cache is rewritten only when the detail list is non-empty; an existing entry
                // is removed before the new one is put.
                if (recipeDetailList.size() > 0) {
                    if ((List<PatientRecipesBean>) app.cache.getAsObject("recipesList") != null){
                        app.cache.remove("recipesList");
                    }
                    app.cache.put("recipesList", (Serializable) DataUtil.constructRecipeListData(recipeDetailList));
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mAdd:
                if (dataBean != null && dataBean.getPatientCase() != null){
                    // Clears both singleton medicine lists so the new prescription screen opens
                    // with no medicines selected.
                    AddMedicineList.getInstance().getMedicineList().clear();
                    RecipeCacheList.getInstance().getMedicineList().clear();
                    Intent intent = new Intent(activity, AddPrescriptionActivity.class);
                    intent.putExtra("reservcode", reservCode);
                    QueryPatientCaseBean.DataBean.PatientCaseBean patientCaseBean = dataBean.getPatientCase();
                    // The first recipe detail, if any, supplies recipeFlow; with no details the
                    // extra is "".
                    QueryPatientCaseBean.DataBean.RecipeDetailExtListBean recipeDetailExt = null;
                    if (dataBean.getRecipeDetailExtList() != null && dataBean.getRecipeDetailExtList().size() > 0){
                        recipeDetailExt = dataBean.getRecipeDetailExtList().get(0);
                    }
                    // Every string extra is defaulted to "" so the receiving activity never gets
                    // null for these keys.
                    intent.putExtra("patientFlow",TextUtils.isEmpty(patientFlow) ? "" : patientFlow);
                    if (patientCaseBean != null){
                        intent.putExtra("caseFlow", TextUtils.isEmpty(patientCaseBean.getCaseFlow()) ? "" : patientCaseBean.getCaseFlow());
                        intent.putExtra("hoscode", TextUtils.isEmpty(patientCaseBean.getHoscode()) ? "" : patientCaseBean.getHoscode());
                        intent.putExtra("deleteMark", TextUtils.isEmpty(patientCaseBean.getDeleteMark()) ? "" : patientCaseBean.getDeleteMark());
                        intent.putExtra("createUserFlow", TextUtils.isEmpty(patientCaseBean.getCreateUserFlow()) ? "" : patientCaseBean.getCreateUserFlow());
                    }
                    intent.putExtra("recipeFlow",recipeDetailExt != null ? recipeDetailExt.getRecipeFlow() : "");
                    // Marks the launch as a new prescription, as opposed to editing one.
                    intent.putExtra("type", "new");
                    startActivity(intent);
                } else {
                    showToast("您还未开处病历，请先开处电子病历");
                }
                break;
        }
    }

    // Load status 11 shows the given content view, 12 shows the empty view
    private void updateRecipeList() {
        recipes.clear();
        // Reads the cached list; a missing entry leaves recipes empty and leads to the empty
        // state.
        List<PatientRecipesBean> recipeListData = (List<PatientRecipesBean>) app.cache.getAsObject("recipesList");
        if (recipeListData != null){
            recipes.addAll(recipeListData);
        }
        if (recipes.size() > 0) {
            // The adapter is built on the first non-empty load with the patientCase and reservCode
            // current at that moment; later loads only notify it, because recipes is refilled in
            // place.
            if (recipeAdapter == null) {
                recipeAdapter = new ChufangAdapter(activity, recipes, patientCase, reservCode);
                recyclerView.setAdapter(recipeAdapter);
            } else {
                recipeAdapter.notifyDataSetChanged();
            }
            loadStatusLayout.a(LoadDataLayout.SUCCESS, recyclerView);
        } else {
            // The empty message is set before switching to the empty state; the adapter is not
            // touched in this branch.
            loadStatusLayout.a("还没有处方信息哦");
            loadStatusLayout.a(LoadDataLayout.EMPTY, recyclerView);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPatient(PatientCaseHolder holder) {
        // Works like onAttach, except that recipeDetailList is cleared first so the previous
        // case's details are not kept.
        if (holder.getPatientCase() != null) {
            dataBean = holder.getPatientCase();
            if (dataBean != null) {
                patientCase = dataBean.getPatientCase();
                recipeDetailList.clear();
                recipeDetailList.addAll(dataBean.getRecipeDetailExtList());
                if (recipeDetailList.size() > 0) {
                    if ((List<PatientRecipesBean>) app.cache.getAsObject("recipesList") != null){
                        app.cache.remove("recipesList");
                    }
                    app.cache.put("recipesList", (Serializable) DataUtil.constructRecipeListData(recipeDetailList));
                }
            }
            updateRecipeList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRecipesData(RefreshEvent holderV) {
        // Only the value "refresh" triggers a reload; other values are ignored.
        if (holderV.getValue().equals("refresh")) {
            updateRecipeList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteRecipes(DeleteEvent event) {
        if (event.getType().equals("delete")) {
            // The position indexes recipes as it was last loaded, which is the same order the
            // adapter shows.
            int position = event.getPosition();
            recipes.remove(position);
            if ((List<PatientRecipesBean>) app.cache.getAsObject("recipesList") != null){
                app.cache.remove("recipesList");
            }
            // The shortened list must be written to the cache before updateRecipeList runs,
            // because that method reloads recipes from the cache; in the other order the deleted
            // entry would come back.
            app.cache.put("recipesList", (Serializable) recipes);
            updateRecipeList();
        }
    }
}
