/*
 * Lets the user build or edit a draft prescription, a list of medicine entries shown in a
 * RecyclerView and kept in the AddMedicineList singleton. initView reads the launching intent and
 * fills that list in one of three ways chosen by the "page" extra. Entries are added through a
 * RecipeDetailsHolder EventBus event, removed by the adapter's delete callback, and replaced when
 * the "addMedicine" page comes back through initView or onNewIntent. Saving wraps the list in a
 * PatientRecipesBean, merges it into the "recipesList" object in the application cache, posts
 * FinishEvent and RefreshEvent, then clears both singleton lists. initData uses the views and
 * adapter that initView assigns, so it depends on initView running first.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.RecipeDetailsHolder;
import com.jk51.clouddoc.event.FinishEvent;
import com.jk51.clouddoc.event.RefreshEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.PatientRecipe;
import com.jk51.clouddoc.bean.PatientRecipeDetails;
import com.jk51.clouddoc.bean.PatientRecipesBean;
import com.jk51.clouddoc.bean.YaofangBean;
import com.jk51.clouddoc.ui.adapter.MedicineAdapter;
import com.jk51.clouddoc.ui.view.MyRecyclerView;
import com.jk51.clouddoc.utils.AddMedicineList;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.RecipeCacheList;
import com.jk51.clouddoc.utils.ToolbarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most view callbacks are empty; the work is in initView, initData, the toolbar handlers,
 * onNewIntent and the EventBus subscriber.
 */
public class AddMedicineActivity extends SuperBaseActivity {

    private BaseApplication app;
    private TextView hosNameView, cfTypeView, cfInfoView, addMedicineView, kaiyaoNameView;
    private RelativeLayout kaiyaoLayout;
    private Dialog loadingDialog;
    private MyRecyclerView recyclerView;
    private MedicineAdapter medicineAdapter;
    private PatientRecipeDetails recipeBean;
    /**
     * Intent extras copied once in initView; onNewIntent refreshes only page, so these keep the
     * values of the first launch.
     */
    private String hosName, cfType, yibaoId, recipeFlow, hosType, recipeName, cfInfo, reservCode, patientFlow, caseFlow, hosCode, deleteMark, createUserFlow, recipeType, recipeCode;
    private List<PatientRecipe> recipeList = new ArrayList<>();
    /**
     * Index of the entry being replaced in the "addMedicine" case; stays -1 until an intent
     * supplies "pos".
     */
    private int changePosition = -1;
    private String page;
    private String type;  //类型，判断是编辑处方还是新增处方
    /**
     * Index into RecipeCacheList of the saved prescription being edited, read from the "xiabiao"
     * extra; used only on the non-"new" save path, where -1 is not a usable index.
     */
    private int listPosition = -1;
    private List<YaofangBean.RecordBean> recordList = new ArrayList<>();
    /**
     * Hospital name cut out of recipeName in the "cfpage" case; empty until that parse succeeds.
     */
    private String parsedHosName = "";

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
    public void showError(String msg) {

    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_medicine_layout;
    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    public void initData() {
        addMedicineView.setOnClickListener(this);
        kaiyaoLayout.setOnClickListener(this);

        // Removes by adapter position from the shared singleton list; the adapter was built from
        // the same getMedicineList() result, so notifyDataSetChanged shows the removal.
        medicineAdapter.setDeleteListener((view, position) -> {
            AddMedicineList.getInstance().getMedicineList().remove(position);
            medicineAdapter.notifyDataSetChanged();
        });

        // Opens the editor for the tapped entry, passing its index and the header text so the
        // editor can send back a replacement.
        medicineAdapter.setContentListener((view, position) -> {
            Intent intent1 = new Intent(AddMedicineActivity.this, EditMedicineActivity.class);
            PatientRecipeDetails bean = AddMedicineList.getInstance().getMedicineList().get(position);
            intent1.putExtra("details", bean);
            intent1.putExtra("page", "addMedicine");
            intent1.putExtra("position", position);
            intent1.putExtra("recipeFlow", bean.getRecipeFlow());
            intent1.putExtra("hosname", hosNameView.getText().toString().trim());
            intent1.putExtra("cftype", cfTypeView.getText().toString().trim());
            intent1.putExtra("cfInfo", cfInfo);
            intent1.putExtra("hosType", hosType);
            intent1.putExtra("caseFlow", bean.getCaseFlow());
            intent1.putExtra("reservcode", TextUtils.isEmpty(bean.getReservcode()) ? "" : bean.getReservcode());
            intent1.putExtra("patientFlow", TextUtils.isEmpty(bean.getPatientFlow()) ? "" : bean.getPatientFlow());
            intent1.putExtra("deleteMark", TextUtils.isEmpty(bean.getDeleteMark()) ? "" : bean.getDeleteMark());
            intent1.putExtra("createUserFlow", TextUtils.isEmpty(bean.getCreateUserFlow()) ? "" : bean.getCreateUserFlow());
            intent1.putExtra("recipeType", bean.getRecipeCode());
            intent1.putExtra("recipeCode", bean.getRecipeCode());
            intent1.putExtra("pinlvCode", bean.getFrequence());
            intent1.putExtra("yibaoId", bean.getYbType());
            intent1.putExtra("useCode", bean.getUsage());
            intent1.putExtra("hoscode", TextUtils.isEmpty(bean.getHoscode()) ? "" : bean.getHoscode());
            // type is passed on as "" rather than null so the next screen can compare it without a
            // null check.
            intent1.putExtra("type", TextUtils.isEmpty(type) ? "" : type);
            startActivity(intent1);
        });


    }

    @Override
    public void initView(View view) {
        app = (BaseApplication) getApplication();
        // Registration lets onSendRecipeEvent receive entries; onDestroy unregisters it, and the
        // two calls must stay paired.
        EventBus.getDefault().register(this);
        loadingDialog = AppUtils.getDialog(this, "加载中...");
        Intent intent = getIntent();
        page = intent.getStringExtra("page");
        hosName = intent.getStringExtra("hosName");
        cfType = intent.getStringExtra("cfType");
        yibaoId = intent.getStringExtra("yibaoId");
        recipeFlow = intent.getStringExtra("recipeFlow");
        hosType = intent.getStringExtra("hosType");
        recipeName = intent.getStringExtra("recipeName");
        cfInfo = intent.getStringExtra("cfInfo");
        reservCode = intent.getStringExtra("reservcode");
        patientFlow = intent.getStringExtra("patientFlow");
        caseFlow = intent.getStringExtra("caseFlow");
        hosCode = intent.getStringExtra("hoscode");
        deleteMark = intent.getStringExtra("deleteMark");
        createUserFlow = intent.getStringExtra("createUserFlow");
        recipeCode = intent.getStringExtra("recipeCode");
        recipeType = intent.getStringExtra("recipeType");
        type = intent.getStringExtra("type");
        listPosition = intent.getIntExtra("xiabiao", -1);

        hosNameView = (TextView) findView(R.id.mHosName);
        cfTypeView = (TextView) findView(R.id.mCfType);
        cfInfoView = (TextView) findView(R.id.mCfInfo);
        addMedicineView = (TextView) findView(R.id.mAddMedicine);
        recyclerView = (MyRecyclerView) findView(R.id.mRecycler);
        kaiyaoNameView = (TextView) findView(R.id.mKaiyaoName);
        kaiyaoLayout = (RelativeLayout) findView(R.id.mKaiyaoLayout);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The adapter is created once, on the singleton list, so later changes to that list only
        // need a notify call.
        if (medicineAdapter == null) {
            medicineAdapter = new MedicineAdapter(this, AddMedicineList.getInstance().getMedicineList());
            recyclerView.setAdapter(medicineAdapter);
        } else {
            medicineAdapter.notifyDataSetChanged();
        }

        // With no "page" the caller sends a single entry in "recipeBean", which is appended to
        // whatever the singleton already holds.
        if (TextUtils.isEmpty(page)) {
            recipeBean = (PatientRecipeDetails) intent.getSerializableExtra("recipeBean");
            AddMedicineList.getInstance().getMedicineList().add(recipeBean);
            medicineAdapter.notifyDataSetChanged();

            // If either name is missing the header keeps its layout text and neither field is set.
            if (TextUtils.isEmpty(hosName) || TextUtils.isEmpty(cfType)) return;

            hosNameView.setText(TextUtils.isEmpty(hosName) ? "暂无" : hosName);
            cfTypeView.setText(TextUtils.isEmpty(cfType) ? "暂无" : cfType);
        } else if (page.equals("cfpage")) {

            // "cfpage" opens an existing prescription: all its entries are appended, so the
            // "recipeList" extra must be present for addAll.
            List<PatientRecipeDetails> detailsList = (List<PatientRecipeDetails>) intent.getSerializableExtra("recipeList");
            AddMedicineList.getInstance().getMedicineList().addAll(detailsList);
            medicineAdapter.notifyDataSetChanged();

            // 处方名形如“类型（医院名）”，拆出医院名和处方类型
            String[] split = recipeName.split("（");
            if (split == null || split.length <= 1) return;

            // Example: recipeName "A（B）" splits on the full-width bracket into "A" and "B）";
            // dropping the last character gives "B" as the hospital and "A" as the type. A name
            // with no "（" gives one part and returns early, leaving the header unset.
            parsedHosName = split[1].substring(0, split[1].length() - 1);
            hosNameView.setText(parsedHosName);
            cfTypeView.setText(split[0]);
        } else if (!TextUtils.isEmpty(page) && page.equals("addMedicine")) {

            if (!TextUtils.isEmpty(hosName) && !TextUtils.isEmpty(cfType)) {
                hosNameView.setText(TextUtils.isEmpty(hosName) ? "暂无" : hosName);
                cfTypeView.setText(TextUtils.isEmpty(cfType) ? "暂无" : cfType);
            }

            // Remove followed by add at the same index swaps in the edited entry and keeps list
            // order; a missing "pos" leaves -1, which is not a valid index for remove.
            PatientRecipeDetails recipeDetails = (PatientRecipeDetails) intent.getSerializableExtra("recipeChangeBean");
            changePosition = intent.getIntExtra("pos", -1);
            AddMedicineList.getInstance().getMedicineList().remove(changePosition);
            AddMedicineList.getInstance().getMedicineList().add(changePosition, recipeDetails);
            medicineAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both singletons outlive this screen, so they are emptied to make the next visit start
        // with no leftover draft.
        AddMedicineList.getInstance().getMedicineList().clear();
        RecipeCacheList.getInstance().getMedicineList().clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a showing dialog before the activity goes keeps the window from outliving it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("增药");
        toolbarHelper.setPic(R.drawable.icon_back);
        // Unlike the system back key, the toolbar back arrow also posts FinishEvent so that
        // screens listening for it can close too.
        toolbarHelper.setOnClick(v -> {
            // 点击返回清空添加药品临时药方的数据
            AddMedicineList.getInstance().getMedicineList().clear();
            RecipeCacheList.getInstance().getMedicineList().clear();
            EventBus.getDefault().post(new FinishEvent("finish"));
            finish();
        });
        toolbarHelper.setMenuTitle("1", "保存", v -> {

            // An empty draft is refused with a toast and nothing is saved.
            if (AddMedicineList.getInstance().getMedicineList().size() > 0) {

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                // With an empty type nothing is written and the screen stays open.
                if (!TextUtils.isEmpty(type)) {
                    // RecipeCacheList is reloaded from the persisted "recipesList" so the edit
                    // applies to the stored prescriptions rather than stale memory.
                    RecipeCacheList.getInstance().clear();
                    if ((List<PatientRecipesBean>) app.cache.getAsObject("recipesList") != null){
                        RecipeCacheList.getInstance().getMedicineList().addAll((List<PatientRecipesBean>)app.cache.getAsObject("recipesList"));
                    }
                    // "new" appends a new prescription; any other non-empty type replaces the one
                    // at listPosition.
                    if (type.equals("new")) {
                        PatientRecipesBean bean = new PatientRecipesBean();
                        // Code is hosType joined to recipeCode by "_", e.g. "H" and "R1" give
                        // "H_R1"; widgetClick strips this prefix again before passing recipeCode
                        // on.
                        bean.setRecipeCode(hosType + "_" + recipeCode);
                        bean.setRecipeName(cfInfo);
                        bean.setList(AddMedicineList.getInstance().getMedicineList());
                        RecipeCacheList.getInstance().getMedicineList().add(bean);

                        // The cache write comes before the clears below, so the stored list is
                        // written while both singleton lists still hold the draft.
                        app.cache.put("recipesList", (Serializable) RecipeCacheList.getInstance().getMedicineList());

                        showToast("保存成功");
                        EventBus.getDefault().post(new FinishEvent("finish"));
                        EventBus.getDefault().post(new RefreshEvent("refresh"));
                        AddMedicineList.getInstance().getMedicineList().clear();
                        RecipeCacheList.getInstance().getMedicineList().clear();
                        finish();
                    } else {
                        // Removing then inserting at listPosition keeps the edited prescription in
                        // its old slot among the saved ones.
                        RecipeCacheList.getInstance().getMedicineList().remove(listPosition);
                        PatientRecipesBean bean = new PatientRecipesBean();
                        bean.setRecipeCode(hosType + "_" + recipeCode);
                        bean.setRecipeName(cfInfo);
                        bean.setList(AddMedicineList.getInstance().getMedicineList());
                        RecipeCacheList.getInstance().getMedicineList().add(listPosition, bean);
                        // The old key is removed before the updated list is put under the same
                        // name.
                        app.cache.remove("recipesList");

                        app.cache.put("recipesList", (Serializable) RecipeCacheList.getInstance().getMedicineList());
                        showToast("保存成功");
                        EventBus.getDefault().post(new FinishEvent("finish"));
                        EventBus.getDefault().post(new RefreshEvent("refresh"));
                        AddMedicineList.getInstance().getMedicineList().clear();
                        RecipeCacheList.getInstance().getMedicineList().clear();
                        finish();
                    }

                }

            } else {
                showToast("药品数量不能为0");
            }
        }, R.color.black_3, 16);
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        if (intent != null) {

            // Only page is refreshed from the new intent; hosName and cfType still come from the
            // first launch.
            page = intent.getStringExtra("page");
            if (!TextUtils.isEmpty(page) && page.equals("addMedicine")) {

                if (!TextUtils.isEmpty(hosName) && !TextUtils.isEmpty(cfType)) {
                    hosNameView.setText(TextUtils.isEmpty(hosName) ? "暂无" : hosName);
                    cfTypeView.setText(TextUtils.isEmpty(cfType) ? "暂无" : cfType);
                }

                PatientRecipeDetails recipeDetails = (PatientRecipeDetails) intent.getSerializableExtra("recipeChangeBean");
                changePosition = intent.getIntExtra("pos", -1);
                // Same replace-in-place step as in initView, needing a valid "pos" index.
                AddMedicineList.getInstance().getMedicineList().remove(changePosition);
                AddMedicineList.getInstance().getMedicineList().add(changePosition, recipeDetails);
                medicineAdapter.notifyDataSetChanged();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendRecipeEvent(RecipeDetailsHolder holder) {
        // Runs on the main thread per the subscription, so the adapter can be notified directly
        // after appending.
        AddMedicineList.getInstance().getMedicineList().add(holder.getRecipeDetails());
        medicineAdapter.notifyDataSetChanged();
    }

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {
            case R.id.mAddMedicine:
                Intent intent = new Intent(AddMedicineActivity.this, SearchMedicineActivity.class);
                intent.putExtra("hosName", hosName);
                intent.putExtra("cfType", cfType);
                intent.putExtra("cfInfo", cfInfo);
                intent.putExtra("hosType", hosType);
                intent.putExtra("reservcode", reservCode);
                intent.putExtra("patientFlow", patientFlow);
                intent.putExtra("caseFlow", caseFlow);
                intent.putExtra("hoscode", hosCode);
                // Strips the prefix added on save: "H_R1" sends "R1"; a code without "_" is sent
                // unchanged, and with several underscores only the second segment is kept.
                if (recipeCode.contains("_")){
                    intent.putExtra("recipeCode", recipeCode.split("_")[1]);
                }else{
                    intent.putExtra("recipeCode", recipeCode);
                }
                intent.putExtra("deleteMark", deleteMark);
                intent.putExtra("createUserFlow", createUserFlow);
                intent.putExtra("caseFlow", caseFlow);
                intent.putExtra("recipeType", recipeType);
                intent.putExtra("yibaoId", yibaoId);
                intent.putExtra("type", TextUtils.isEmpty(type) ? "" : type);
                startActivity(intent);
                break;
        }

    }


}
