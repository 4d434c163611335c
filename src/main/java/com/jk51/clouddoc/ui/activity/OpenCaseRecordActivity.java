/*
 * Drives a screen where a doctor writes a new patient case record or edits an existing one, then
 * saves it or saves its text as a reusable template. initView reads the intent extras ("type",
 * "reservcode", "patientFlow", plus the case bean and diagnosis list in "change" mode) and binds
 * the views. attachContext then loads patient details and fills the form, either with an empty
 * diagnosis row or with the passed case data. The shared diagnosisList backs the ZhenduanAdapter
 * rows; adapter callbacks, the search screen result and the type picker all mutate it in place and
 * then refresh the list. Dictionary lookups fill the two option pickers, and the save methods
 * validate the form before posting it as JSON, where codes 501 and 502 sign the user out.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.RecipeQueryEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.AddZhenduanBean;
import com.jk51.clouddoc.bean.GetPatientInfoBean;
import com.jk51.clouddoc.bean.JcStateBean;
import com.jk51.clouddoc.bean.PostZhenduanBean;
import com.jk51.clouddoc.bean.QueryPatientCaseBean;
import com.jk51.clouddoc.bean.SimpleResultBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;
import com.jk51.clouddoc.ui.adapter.ZhenduanAdapter;
import com.jk51.clouddoc.ui.dialog.SizedDialog;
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

import org.greenrobot.eventbus.EventBus;

/**
 * description : 病例填写界面
 */

public class OpenCaseRecordActivity extends SuperBaseActivity {
    private ImageView backButton;//返回按钮
    private TextView titleText;//标题
    private TextView saveTemplateText;//保存病历模板
    private TextView saveText;//保存按钮


    private TextView nameText;//姓名
    private TextView sexText;//性别
    private TextView ageText;//年龄
    private TextView addressText;//地址
    private TextView depNameText;//科室名称
    private TextView lastVisitText;//上一次就诊时间
    private TextView timeText;//日期

    private EditText zhusuEdit;//主诉编辑
    private EditText xianbingEdit;//现病史编辑
    private EditText jiwangEdit;//既往史编辑
    /**
     * Sent as "clcs" on both save paths; in "change" mode it is prefilled from the case bean's
     * clcs value.
     */
    private EditText zhutuoEdit;

    private EditText guominEdit;//过敏史编辑
    private EditText chuliEdit;//处理过程

    private RelativeLayout checkStateLayout;//检查状态布局
    private TextView checkStateText;//检查状态文本

    private ImageView addZhenduanButton;//添加诊断按钮

    private ListView listView;

    private ZhenduanAdapter adapter;//诊断列表适配器

    /**
     * Read from the intent in initView; "change" also triggers reading the case extras and adds
     * caseFlow on save, while the "add" branch of attachContext handles a new record.
     */
    private String type;//add:新建，change:更改病历
    private String reservcode;//预约编号
    private String userFlow;//用户flow
    private String patientFlow;//病人Flow

    //模板dialog
    private SizedDialog saveTemplateDialog;
    private TextView cancelView;//取消文本
    private TextView confirmView;//确定文本
    private EditText templateNameEdit;//模板名称编辑

    private String zhenduan;//诊断
    private QueryPatientCaseBean.DataBean.PatientCaseBean caseBean;//病历数据
    private List<QueryPatientCaseBean.DataBean.DiagnosisListBean> diaList;//诊断项数据

    private Dialog loadingDialog;//加载等待框

    /**
     * Last values returned by the diagnosis search screen in onActivityResult; each is also copied
     * onto the row it belongs to.
     */
    private String zdCode = "";//诊断代码
    private String result = "";//诊断名称


    //诊断项列表
    private List<AddZhenduanBean> diagnosisList = new ArrayList<>();

    //选择框
    private OptionsPickerView checkStatePicker;
    /**
     * Rebuilt on every dictionary load of type 2, and bound to the row index whose type it will
     * set.
     */
    private OptionsPickerView diagnosisTypePicker;

    /**
     * Parallel lists: position i of checkStateNames is the display name of checkStateRecords[i],
     * so a picker index can be used on either.
     */
    private List<String> checkStateNames = new ArrayList<>();//检查状态
    private List<JcStateBean.RecordBean> checkStateRecords = new ArrayList<>();//检查状态记录

    private List<String> diagnosisTypeNames = new ArrayList<>();//诊断类型
    private List<JcStateBean.RecordBean> diagnosisTypeRecords = new ArrayList<>();//诊断类型记录

    /**
     * Scratch list reused by both save methods; it is cleared before each build, so repeated saves
     * never send duplicated rows.
     */
    private List<PostZhenduanBean> postDiagnosisList = new ArrayList<>();//诊断项列表,提交

    /**
     * Empty until the user picks a check state or loadCheckStateName matches the stored code; sent
     * as "jczz" by saveCase.
     */
    private String checkStateCode = "";//检查状态代码
    /**
     * Set only from the template dialog's confirm button, just before saveTemplate runs.
     */
    private String templateName = "";//模板名称

    /**
     * Builds and shows a one-column picker of diagnosis types for the row at typePosition; the
     * select callback writes both the visible name (setType) and the dictionary id
     * (setDiagnosisType) onto that row.
     */
    private void diagnosisTypePicker(final int typePosition) {
        diagnosisTypePicker = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
                // Guard against an index outside the records list, because diagnosisTypeNames is
                // not cleared when a reload returns no records and can then be longer than
                // diagnosisTypeRecords.
                if (options1 >= diagnosisTypeRecords.size()) return;
                diagnosisList.get(typePosition).setType(diagnosisTypeNames.get(options1));
                diagnosisList.get(typePosition).setDiagnosisType(diagnosisTypeRecords.get(options1).getDdId());
            })
            .setLayoutRes(R.layout.pickerview_register_layout, v -> {
                final TextView cancelBtn = v.findViewById(R.id.btn_cancel);
                final TextView confirmBtn = v.findViewById(R.id.btn_confirm);
                final TextView titleText = v.findViewById(R.id.title);
                titleText.setText("选择类型");
                cancelBtn.setOnClickListener(v1 -> diagnosisTypePicker.dismiss());
                // returnData fires the select callback above, so the row is already updated when
                // notifyDataSetChanged redraws the list; dismiss comes last.
                confirmBtn.setOnClickListener(v12 -> {
                    diagnosisTypePicker.returnData();
                    adapter.notifyDataSetChanged();
                    diagnosisTypePicker.dismiss();
                });

            })
            .a(18)
            .build();
        // Holds the names list itself, so the picker shows whatever the last successful dictionary
        // load put there.
        diagnosisTypePicker.setPicker(diagnosisTypeNames);
        diagnosisTypePicker.show();
    }

    /**
     * 加载数据字典
     */
    private void loadDictionary(final int type, final int typePosition) {
        // Fetches one data dictionary and opens the matching picker: type 1 loads the check-state
        // dictionary and shows showCheckStatePicker, any other value loads diagnosis types and
        // shows the type picker for typePosition, which only that branch uses.
        loadingDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        // Only type 1 maps to the check-state dictionary; the widget passes 1, the adapter passes
        // 2.
        params.put("ddType", type == 1? "DZBL_JCZZ":"DIAGNOSIS_TYPE");
        String jsonStrParams = GsonUtils.toJson(params);
        com.lzy.okgo.request.PostRequest<String> request = OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/searchDataDictionaryList").upJson(jsonStrParams);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                showToast(ErrorsUtils.errors(response.body()));
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
               // The loading dialog is closed before parsing so it never stays up, whatever the
               // response code.
               final JcStateBean jcStateBean = GsonUtils.fromJson(response.body(), JcStateBean.class);
                // Code 100 is the only one handled as success; 501 and 502 force a logout, and any
                // other code just shows the server message.
                if (jcStateBean.getRspCode() == 100) {
                    switch (type) {
                        case 1:
                            // The records list is always cleared, but the names list only when new
                            // records arrive; on an empty result the toast appears and no picker
                            // opens.
                            checkStateRecords.clear();
                            if (jcStateBean.getRecord() != null && jcStateBean.getRecord().size() > 0) {
                                checkStateRecords.addAll(jcStateBean.getRecord());
                                checkStateNames.clear();
                                for (JcStateBean.RecordBean bean : checkStateRecords) {
                                    checkStateNames.add(bean.getDdName());
                                }
                                showCheckStatePicker();
                            } else {
                                showToast("暂无数据");
                            }
                            break;
                        case 2:
                            diagnosisTypeRecords.clear();
                            if (jcStateBean.getRecord() != null && jcStateBean.getRecord().size() > 0) {
                                diagnosisTypeRecords.addAll(jcStateBean.getRecord());
                                diagnosisTypeNames.clear();
                                for (JcStateBean.RecordBean bean : diagnosisTypeRecords) {
                                    diagnosisTypeNames.add(bean.getDdName());
                                }
                                diagnosisTypePicker(typePosition);
                            } else {
                                showToast("暂无数据");
                            }
                            break;
                    }

                } else if (jcStateBean.getRspCode() == 501 ||
                    jcStateBean.getRspCode() == 502) {
                    // Logs the user out through the application-wide context, since this activity
                    // may not outlive the call.
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(jcStateBean.getRspMsg());
                } else {
                    showToast(jcStateBean.getRspMsg());
                }
            }
        });
    }
    /**
     * Resolves a stored check-state code to its display name by loading the same dictionary as
     * loadDictionary(1, ...) without opening a picker; used only when an existing case is edited.
     */
    private void loadCheckStateName(final String ddCode) {
        loadingDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ddType", "DZBL_JCZZ");
        String jsonStrParams = GsonUtils.toJson(params);
        com.lzy.okgo.request.PostRequest<String> request = OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/searchDataDictionaryList").upJson(jsonStrParams);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                showToast(ErrorsUtils.errors(response.body()));
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                final JcStateBean jcStateBean = GsonUtils.fromJson(response.body(), JcStateBean.class);
                if (jcStateBean.getRspCode() == 100) {
                    if (jcStateBean.getRecord() != null && jcStateBean.getRecord().size() > 0) {
                        for (JcStateBean.RecordBean bean : jcStateBean.getRecord()) {
                            // First entry whose id matches wins; if none matches, the label and
                            // checkStateCode keep their previous values, so the code stays empty
                            // on save.
                            if (bean.getDdId().equals(ddCode)) {
                                checkStateText.setText(bean.getDdName());
                                checkStateCode = ddCode;
                                break;
                            }
                        }
                    } else {
                        showToast("暂无数据");
                    }
                } else if (jcStateBean.getRspCode() == 501 ||
                    jcStateBean.getRspCode() == 502) {
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(jcStateBean.getRspMsg());
                } else {
                    showToast(jcStateBean.getRspMsg());
                }
            }
        });
    }
    /**
     * Returns null so the layout comes from getLayoutId.
     */
    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {
        // Relies on initView having bound the views and read type, reservcode and the case extras;
        // the patient request runs asynchronously while the form is filled below.
        loadPatientInfo();
        // With no type in the intent, nothing is filled and the list is not refreshed.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "add"://添加
                    titleText.setText("开处病历");
                    // A new record shows the current time as its date.
                    timeText.setText(DataUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                    // Seeds one placeholder row with no code, so the user has a row to tap; saving
                    // still requires at least one row with a code.
                    AddZhenduanBean bean = new AddZhenduanBean();
                    bean.setSelect(false);
                    bean.setDiagnosisName("请选择");
                    diagnosisList.add(bean);
                    break;
                default://更新
                    titleText.setText("修改病历");
                    // Without a case bean the method returns before filling fields or refreshing
                    // the adapter.
                    if (caseBean == null) return;
                    zhusuEdit.setText(TextUtils.isEmpty(caseBean.getZs()) ? "暂无" : caseBean.getZs());//主诉
                    xianbingEdit.setText(TextUtils.isEmpty(caseBean.getXbs()) ? "暂无" : caseBean.getXbs());//现病史
                    jiwangEdit.setText(TextUtils.isEmpty(caseBean.getJws()) ? "暂无" : caseBean.getJws());//既往史
                    zhutuoEdit.setText(TextUtils.isEmpty(caseBean.getClcs()) ? "暂无" : caseBean.getClcs());//一般情况
                    timeText.setText(TextUtils.isEmpty(caseBean.getCreateDateTime()) ? "暂无" :
                            DataUtil.restructDateString(caseBean.getCreateDateTime()));//创建时间
                    guominEdit.setText(TextUtils.isEmpty(caseBean.getGms()) ? "暂无" : caseBean.getGms());//过敏史
                    chuliEdit.setText(TextUtils.isEmpty(caseBean.getClcs()) ? "暂无" : caseBean.getClcs());//处理过程
                    // The check-state label is filled later by a network lookup, only when the
                    // case has a stored code.
                    if (!TextUtils.isEmpty(caseBean.getJczz())) {
                        loadCheckStateName(caseBean.getJczz());//检查状态名称
                    }
                    // An empty or missing diagnosis list ends here, skipping the adapter refresh
                    // at the end of the method.
                    if (diaList == null || diaList.size() <= 0) return;
                    for (int i = 0; i < diaList.size(); i++) {
                        AddZhenduanBean bean1 = new AddZhenduanBean();
                        QueryPatientCaseBean.DataBean.DiagnosisListBean diagnosisListBean = diaList.get(i);
                        bean1.setDiagnosisName(diagnosisListBean.getDiagnosisName());
                        bean1.setDiagnosisType(diagnosisListBean.getDiagnosisType());
                        bean1.setDiagnosisCode(diagnosisListBean.getDiagnosisCode());
                        bean1.setDiagnosisMark(diagnosisListBean.getDiagnosisMark());

                        // The row's selected flag mirrors its mark: only "Y" selects it, while
                        // "N", empty or null leaves it unselected; the confirm callback in
                        // initData keeps both in sync afterwards.
                        if (!TextUtils.isEmpty(diagnosisListBean.getDiagnosisMark()) && diagnosisListBean.getDiagnosisMark().equals("Y")) {
                            bean1.setSelect(true);
                        } else {
                            bean1.setSelect(false);
                        }
                        diagnosisList.add(bean1);
                    }
                    break;
            }
            // Reached by the "add" branch and by a "change" case with diagnoses; redraws the rows
            // added above.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 检查状态picker
     */
    private void showCheckStatePicker() {
        // Builds and shows a one-column picker over checkStateNames; the select callback updates
        // the label and checkStateCode from the same index.
        checkStatePicker = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            // Same guard as the type picker: the names list can be longer than the records list
            // after an empty reload.
            if (options1 >= checkStateRecords.size()) return;
            checkStateText.setText(checkStateNames.get(options1));
            checkStateCode = checkStateRecords.get(options1).getDdId();
        })
            .setLayoutRes(R.layout.pickerview_register_layout, v -> {
                final TextView cancelBtn = v.findViewById(R.id.btn_cancel);
                final TextView confirmBtn = v.findViewById(R.id.btn_confirm);
                final TextView titleText = v.findViewById(R.id.title);
                titleText.setText("选择检测状态");
                cancelBtn.setOnClickListener(v1 -> checkStatePicker.dismiss());
                // No adapter refresh is needed here because the selection only changes the
                // check-state label, not a list row.
                confirmBtn.setOnClickListener(v12 -> {
                    checkStatePicker.returnData();
                    checkStatePicker.dismiss();
                });

            })
            .a(18)
            .build();
        checkStatePicker.setPicker(checkStateNames);
        checkStatePicker.show();
    }
    /**
     * 保存病例模板
     */
    private void saveTemplate() {
        // Validation runs in order and stops at the first empty field: chief complaint, present
        // illness, past history.
        if (TextUtils.isEmpty(zhusuEdit.getText().toString().trim())) {
            showToast("请输入主诉");
            return;
        }
        if (TextUtils.isEmpty(xianbingEdit.getText().toString().trim())) {
            showToast("请输入现病史");
            return;
        }
        if (TextUtils.isEmpty(jiwangEdit.getText().toString().trim())) {
            showToast("请输入既往史");
            return;
        }
        // Non-empty marker meaning at least one row carries a diagnosis code; rows still showing
        // the placeholder have no code.
        String selectType = "";
        if (diagnosisList.size()>0) {
            for (AddZhenduanBean zhenduanBean : diagnosisList) {
                // For example rows [coded row, placeholder row] pass this check, and both rows,
                // including the one without a code, are sent below.
                if (!TextUtils.isEmpty(zhenduanBean.getDiagnosisCode())) {
                    selectType = "yes";
                    break;
                }
            }
            if (TextUtils.isEmpty(selectType)) {
                showToast("您尚未选择诊断");
                return;
            }
            loadingDialog.show();
            HashMap<String, Object> params = new HashMap<>();
            params.put("templateName", templateName);
            params.put("userFlow", userFlow);//医生id
            params.put("reservcode", reservcode);//预约码
            params.put("zs", zhusuEdit.getText().toString().trim());//主诉
            params.put("xbs", xianbingEdit.getText().toString().trim());//现病史
            params.put("jws", jiwangEdit.getText().toString().trim());//既往史
            params.put("clcs", zhutuoEdit.getText().toString().trim());
            // Unlike saveCase, the template omits diagnosis type, allergy history, check state and
            // patient flow.
            postDiagnosisList.clear();
            for (AddZhenduanBean zhenduanBean : diagnosisList) {
                PostZhenduanBean postZhenduanBean = new PostZhenduanBean();
                postZhenduanBean.setDiagnosisCode(zhenduanBean.getDiagnosisCode());
                postZhenduanBean.setDiagnosisMark(zhenduanBean.getDiagnosisMark());
                postZhenduanBean.setDiagnosisName(zhenduanBean.getDiagnosisName());
                postDiagnosisList.add(postZhenduanBean);
            }
            // The list of beans goes into the map and is serialised by GsonUtils.toJson along with
            // the other fields in one JSON body.
            params.put("diagnosisList", postDiagnosisList);
            String jsonStrParams = GsonUtils.toJson(params);
            com.lzy.okgo.request.PostRequest<String> request = OkGo.<String>post(
                "http://203.0.113.10:9090/cloudDoctor/api/savePatientCaseTemplate").upJson(jsonStrParams);
            request.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    loadingDialog.dismiss();
                    showToast(ErrorsUtils.errors(response.body()));
                }

                @Override
                public void onSuccess(Response<String> response) {
                    loadingDialog.dismiss();
                    final SimpleResultBean simpleResultBean = GsonUtils.fromJson(response.body(), SimpleResultBean.class);
                    // Template saves only show a toast; the screen stays open so the case itself
                    // can still be saved.
                    if (simpleResultBean.getRspCode() == 100) {
                        showToast("保存病历模板成功");
                    } else if (simpleResultBean.getRspCode() == 501 ||
                        simpleResultBean.getRspCode() == 502) {
                        DataUtil.loginOut(BaseApplication.getInstance());
                        showToast(simpleResultBean.getRspMsg());
                    } else {
                        showToast(simpleResultBean.getRspMsg());
                    }
                }
            });
        } else {
            showToast("您尚未选择诊断");
        }
    }

    /**
     * 保存病例
     */
    private void saveCase() {
        // Same three required fields and the same diagnosis-code rule as saveTemplate.
        if (TextUtils.isEmpty(zhusuEdit.getText().toString().trim())) {
            showToast("请输入主诉");
            return;
        }
        if (TextUtils.isEmpty(xianbingEdit.getText().toString().trim())) {
            showToast("请输入现病史");
            return;
        }
        if (TextUtils.isEmpty(jiwangEdit.getText().toString().trim())) {
            showToast("请输入既往史");
            return;
        }
        String selectType = "";
        if (diagnosisList.size()>0) {
            for (AddZhenduanBean zhenduanBean : diagnosisList) {
                if (!TextUtils.isEmpty(zhenduanBean.getDiagnosisCode())) {
                    selectType = "yes";
                    break;
                }
            }
            if (TextUtils.isEmpty(selectType)) {
                showToast("您尚未选择诊断");
                return;
            }
            loadingDialog.show();
            HashMap<String, Object> params = new HashMap<>();
            // Only "change" mode sends caseFlow, taken from the case bean passed in the intent;
            // without it the record is saved as a new case.
            if (type.equals("change")) {
                params.put("caseFlow", caseBean.getCaseFlow());
            }
            params.put("patientFlow", patientFlow);//病人flow
            params.put("userFlow", userFlow);//医生id
            params.put("reservcode", reservcode);//预约码
            params.put("zs", zhusuEdit.getText().toString().trim());//主诉
            params.put("xbs", xianbingEdit.getText().toString().trim());//现病史
            params.put("jws", jiwangEdit.getText().toString().trim());//既往史
            params.put("clcs", zhutuoEdit.getText().toString().trim());
            params.put("gms", guominEdit.getText().toString().trim());//过敏史
            // Empty string when no check state was chosen or the stored code found no match.
            params.put("jczz", checkStateCode);//检查状态
            postDiagnosisList.clear();
            for (AddZhenduanBean zhenduanBean : diagnosisList) {
                PostZhenduanBean postZhenduanBean = new PostZhenduanBean();
                postZhenduanBean.setDiagnosisCode(zhenduanBean.getDiagnosisCode());
                postZhenduanBean.setDiagnosisMark(zhenduanBean.getDiagnosisMark());
                postZhenduanBean.setDiagnosisName(zhenduanBean.getDiagnosisName());
                // Diagnosis type is included here but not in the template request.
                postZhenduanBean.setDiagnosisType(zhenduanBean.getDiagnosisType());
                postDiagnosisList.add(postZhenduanBean);
            }
            params.put("diagnosisList", postDiagnosisList);
            String jsonStrParams = GsonUtils.toJson(params);
            com.lzy.okgo.request.PostRequest<String> request = OkGo.<String>post(
                "http://203.0.113.10:9090/cloudDoctor/api/savePatientCase").upJson(jsonStrParams);
            request.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    loadingDialog.dismiss();
                    showToast(ErrorsUtils.errors(response.body()));
                }

                @Override
                public void onSuccess(Response<String> response) {
                    loadingDialog.dismiss();
                    final SimpleResultBean simpleResultBean = GsonUtils.fromJson(response.body(), SimpleResultBean.class);
                    if (simpleResultBean.getRspCode() == 100) {
                        showToast("保存成功");
                        // Posts a refresh event tagged "bl" so a listening screen can reload its
                        // records, then closes this screen.
                        EventBus.getDefault().post(new RecipeQueryEvent("bl","isRefresh"));
                        finish();
                    } else if (simpleResultBean.getRspCode() == 501 ||
                        simpleResultBean.getRspCode() == 502) {
                        DataUtil.loginOut(BaseApplication.getInstance());
                        showToast(simpleResultBean.getRspMsg());
                    } else {
                        showToast(simpleResultBean.getRspMsg());
                    }
                }
            });
        } else {
            showToast("您尚未选择诊断");
        }
    }

    @Override
    protected void setupToolbar(ToolbarHelper helper) {

    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_case_record_layout;
    }

    @Override
    public void initData() {
        // All clicks, including the template dialog's cancel and confirm views, go to this
        // activity and are routed by id in widgetClick.
        backButton.setOnClickListener(this);
        saveText.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        saveTemplateText.setOnClickListener(this);
        checkStateLayout.setOnClickListener(this);
        addZhenduanButton.setOnClickListener(this);

        // Per-row callbacks from ZhenduanAdapter; the position is the row index in diagnosisList,
        // which the adapter shares. This one removes the row.
        adapter.setAcceptListener(new OnItemsClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                diagnosisList.remove(diagnosisList.get(position));
                adapter.notifyDataSetChanged();
            }
        });
        // This row callback loads the diagnosis-type dictionary and then opens the type picker for
        // this row.
        adapter.setDeleteListener(new OnItemsClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                loadDictionary(2,position);
            }
        });
        // This row callback opens the diagnosis search screen with request code 1, passing the
        // row's type and index; the answer comes back through onActivityResult.
        adapter.setLayoutListener(new OnItemsClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                AddZhenduanBean addZhenduanBean = diagnosisList.get(position);
                Intent intent = new Intent(OpenCaseRecordActivity.this,SearchDiagnoseActivity.class);
                intent.putExtra("diagnosisType",addZhenduanBean.getDiagnosisType());
                intent.putExtra("position",position);
                startActivityForResult(intent,1);
            }
        });
        // Toggles the row's selected state and sets its mark to "Y" or "N" to match, which is what
        // the save requests send.
        adapter.setConfirmListener(new OnItemsClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                AddZhenduanBean addZhenduanBean = diagnosisList.get(position);
                // Rows created with the placeholder have no mark until this toggle first runs.
                if (addZhenduanBean.isSelect()) {
                    addZhenduanBean.setSelect(false);
                    addZhenduanBean.setDiagnosisMark("N");
                } else {
                    addZhenduanBean.setSelect(true);
                    addZhenduanBean.setDiagnosisMark("Y");
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 加载患者信息
     */
    private void loadPatientInfo() {
        // Loads patient, reservation, department, last visit and complaint details for reservcode
        // and shows them; it also overwrites patientFlow, which saveCase later sends.
        loadingDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("reservcode", reservcode);
        String jsonStrParams = GsonUtils.toJson(params);
        com.lzy.okgo.request.PostRequest<String> request = OkGo.<String>post(
            "http://203.0.113.10:9090/cloudDoctor/api/getPatientInfo").upJson(jsonStrParams);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                showToast(ErrorsUtils.errors(response.body()));
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
               // Each part of the data is checked for null on its own, so a missing section leaves
               // its views untouched.
               final GetPatientInfoBean infoBean = GsonUtils.fromJson(response.body(), GetPatientInfoBean.class);
                if (infoBean.getRspCode() == 100) {
                    if (infoBean.getData() != null) {
                        GetPatientInfoBean.DataBean data = infoBean.getData();
                        if (data != null) {
                            GetPatientInfoBean.DataBean.PatientBean patient = data.getPatient();
                            GetPatientInfoBean.DataBean.ReservationBean reservation = data.getReservation();
                            GetPatientInfoBean.DataBean.DepartmentBean department = data.getDepartment();
                            GetPatientInfoBean.DataBean.LastTimeReservationBean lastTimeReservation = data.getLastTimeReservation();
                            GetPatientInfoBean.DataBean.ComplaintsBean complaints = data.getComplaints();

                            if (patient != null) {
                                nameText.setText(TextUtils.isEmpty(patient.getName()) ? "暂无" : patient.getName());//姓名
                                // Sex code "1" shows male, any other non-empty value shows female,
                                // and empty shows the placeholder text.
                                sexText.setText(TextUtils.isEmpty(patient.getSex()) ? "暂无" : patient.getSex().equals("1") ? "男" : "女");//性别
                                patientFlow = patient.getPatientFlow();//患者flow
                            }
                            if (reservation != null) {
                                ageText.setText(String.valueOf(reservation.getAge()));//年龄
                            }
                            if (lastTimeReservation != null) {
                                if (TextUtils.isEmpty(lastTimeReservation.getVisitDate())) {
                                    lastVisitText.setText("暂无");
                                } else {
                                    //上次就诊时间
                                    String visitDate = lastTimeReservation.getVisitDate();
                                    // Keeps only the part before the first space, so a value in
                                    // "yyyy-MM-dd HH:mm:ss" form shows just the date.
                                    String[] split = visitDate.split(" ");
                                    lastVisitText.setText(split[0]);
                                }

                            }
                            if (department != null) {
                                depNameText.setText(TextUtils.isEmpty(department.getDepname()) ? "暂无" : department.getDepname());//科室名称
                            }
                            if (complaints != null) {
                                // Only a new record takes the present-illness text from the
                                // complaint; in "change" mode the case's own text is kept.
                                if (type.equals("add")) {
                                    xianbingEdit.setText(TextUtils.isEmpty(complaints.getIllnessDetails()) ? "暂无" : complaints.getIllnessDetails());//现病史
                                }
                            }
                            // The address is always shown as the placeholder text; no address
                            // field is read from the response.
                            addressText.setText("暂无");//地址
                        }
                    }
                } else if (infoBean.getRspCode() == 501 ||
                    infoBean.getRspCode() == 502) {
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(infoBean.getRspMsg());
                } else {
                    showToast(infoBean.getRspMsg());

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
    public void showError(String msg) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void initView(View root) {
        // The template dialog is built once here; its views are looked up from the dialog, not the
        // activity layout.
        saveTemplateDialog = new SizedDialog(this,-2,
            -2,R.layout.dialog_save_case_template_layout,Gravity.CENTER);
        cancelView = saveTemplateDialog.findViewById(R.id.mCancel);
        confirmView = saveTemplateDialog.findViewById(R.id.mConfirm);
        templateNameEdit = saveTemplateDialog.findViewById(R.id.mContent);


        // type must be present in the intent, since it is compared with equals here and in later
        // callbacks.
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        reservcode = intent.getStringExtra("reservcode");//预约码
        patientFlow = intent.getStringExtra("patientFlow");//病人flow
        // Case bean and diagnosis list are read only in "change" mode; attachContext uses them to
        // fill the form.
        if (type.equals("change")) {
            zhenduan = intent.getStringExtra("zhenduan");//诊断
            caseBean = (QueryPatientCaseBean.DataBean.PatientCaseBean) intent.getSerializableExtra("casebean");//病例数据
            diaList = (List<QueryPatientCaseBean.DataBean.DiagnosisListBean>) intent.getSerializableExtra("dialist");
        }
        // The logged-in user's flow id comes from preferences, with empty as the default, and is
        // sent on every save.
        userFlow = (String) PreferenceUtil.get("UserFlow", "");
        loadingDialog = AppUtils.getDialog(this, "加载中...");
        backButton = findView(R.id.mBack);
        titleText = findView(R.id.mTitle);
        saveTemplateText = findView(R.id.mSaveTemplate);
        saveText = findView(R.id.mSave);


        nameText = findView(R.id.mName);
        sexText = findView(R.id.mSex);
        ageText = findView(R.id.mAge);
        addressText = findView(R.id.mAddress);
        depNameText = findView(R.id.mDepName);
        lastVisitText = findView(R.id.mLastVisitTime);
        timeText = findView(R.id.mTime);

        zhusuEdit = findView(R.id.mZhusu);
        xianbingEdit = findView(R.id.mXianbing);
        jiwangEdit = findView(R.id.mJiwang);
        zhutuoEdit = findView(R.id.mZhutuo);

        guominEdit = findView(R.id.mGuomin);
        chuliEdit = findView(R.id.mChuli);

        checkStateLayout = findView(R.id.mCheckStateLayout);
        checkStateText = findView(R.id.mCheckState);

        addZhenduanButton = findView(R.id.mAddZhenduan);

        listView = findView(R.id.mListView);

        // The adapter holds the diagnosisList reference itself, so later changes to the list only
        // need notifyDataSetChanged.
        if (adapter == null) {
            adapter = new ZhenduanAdapter(this, diagnosisList);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode  , int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry data are handled; a cancelled search leaves the row unchanged.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    // The search screen answers with result code 2 when a diagnosis was chosen.
                    if (resultCode == 2) {
                        // The result must carry "pos" naming an existing row; the default -1 is
                        // not a valid index into diagnosisList.
                        final int position = data.getIntExtra("pos", -1);
                        result = data.getStringExtra("result");
                        zdCode = data.getStringExtra("zdCode");
                        // Only the row's name and code change; its type and mark are kept.
                        AddZhenduanBean zhenduanBean = diagnosisList.get(position);
                        zhenduanBean.setDiagnosisName(result);
                        zhenduanBean.setDiagnosisCode(zdCode);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.mBack://返回按钮
                finish();
                break;
            case R.id.mSaveTemplate://另存为病例模板
                // Opens the name dialog; the template is saved only after its confirm button
                // passes the name check below.
                saveTemplateDialog.show();
                break;
            case R.id.mSave://保存
                saveCase();
                break;
            case R.id.mAddZhenduan://添加诊断
                // Adds another placeholder row with no code; it is sent with the rest unless
                // removed, but does not count as a chosen diagnosis.
                AddZhenduanBean zhenduanBean = new AddZhenduanBean();
                zhenduanBean.setSelect(false);
                zhenduanBean.setDiagnosisName("请选择");
                diagnosisList.add(zhenduanBean);
                adapter.notifyDataSetChanged();
                break;

            case R.id.mCheckStateLayout://选择检查状态

                // The position argument is unused for check states, so 0 is passed.
                loadDictionary(1,0);
                break;
            case R.id.mCancel:
                saveTemplateDialog.dismiss();
                break;
            case R.id.mConfirm:
                // An empty template name keeps the dialog open and nothing is sent.
                if (TextUtils.isEmpty(templateNameEdit.getText().toString().trim())) {
                    showToast("请输入模板名称");
                    return;
                }
                templateName = templateNameEdit.getText().toString().trim();
                saveTemplateDialog.dismiss();
                saveTemplate();
                break;
            default:
                break;
        }
    }


}
