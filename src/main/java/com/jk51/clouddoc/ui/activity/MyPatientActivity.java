/*
 * Patient list for the stored user flow within a date range: it posts userFlow, startTime and
 * endTime as JSON to the my-patient endpoint and shows the returned records in a ListView. The
 * range can come from three places, and each ends in loadPatients. These are the first entry of
 * DataUtil.getBeforeThreeMonths at startup, a month picked from a dropdown popup, or a start/end
 * pair returned by QueryTimeActivity for request code 1. startDate and endDate always hold the
 * range that was requested last.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.MyPatientBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;
import com.jk51.clouddoc.ui.adapter.MonthListAdapter;
import com.jk51.clouddoc.ui.adapter.PatientRecordAdapter;
import com.jk51.clouddoc.ui.view.CustomPopWindow;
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

public class MyPatientActivity extends SuperBaseActivity {

    /**
     * selectDateButton opens QueryTimeActivity for a custom range, and dateText shows the label of
     * the month picked in the popup.
     */
    private TextView selectDateButton,dateText;
    private ListView listView;
    private LoadDataLayout loadLayout;
    private PatientRecordAdapter adapter;
    /**
     * userFlow is read from preferences in initView. loadPatients sends "" whenever it is null or
     * empty.
     */
    private String startDate,endDate,userFlow;
    private List<MyPatientBean.RecordBean> patients = new ArrayList<>();
    /**
     * Month labels in "year.month" form, split on the dot and parsed as integers. The same list
     * seeds the startup range and fills the popup, and index 0 is shown as "本月" when it is picked.
     */
    private List<String> months = new ArrayList<>();
    private RelativeLayout popLayout;
    private ImageView arrowIcon;
    private CustomPopWindow popWindow;

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {

        // The list is cleared before it is filled, so calling this again does not add duplicate
        // months.
        months.clear();
        months.addAll(DataUtil.getBeforeThreeMonths());

        // Splits the first label into year and month parts. A label with no dot or with
        // non-numeric parts would throw here, from the index or from parseInt.
        String[] strings = months.get(0).split("\\.");

        // The first and last day of that month, as built by DataUtil, become the startup range.
        startDate = DataUtil.getFirstDayOfMonth(Integer.parseInt(strings[0]),Integer.parseInt(strings[1]));
        endDate = DataUtil.getLastDayOfMonth(Integer.parseInt(strings[0]),Integer.parseInt(strings[1]));

        loadPatients(startDate,endDate);

    }

    private void loadPatients(String startString,String endString){

        Map<String, String> params = new HashMap<>();
        params.put("userFlow", TextUtils.isEmpty(userFlow) ? "" : userFlow);
        params.put("startTime",startString);
        params.put("endTime",endString);
        String json = GsonUtils.toJson(params);

        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/getMypatient")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadLayout.b(ErrorsUtils.errors(response.body()));
                        loadLayout.a(13,listView);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        MyPatientBean bean = GsonUtils.fromJson(response.body(),MyPatientBean.class);

                        // With code 100 and records present, the list is replaced in place and the
                        // adapter refreshed. With no records, the list keeps its old contents and
                        // only the load layout changes.
                        if (bean.getRspCode() == 100){
                            if (bean.getRecord() != null && bean.getRecord().size() > 0){
                                patients.clear();
                                patients.addAll(bean.getRecord());

                                adapter.notifyDataSetChanged();
                                loadLayout.a(11,listView);
                            }else{
                                loadLayout.a("暂无患者");
                                loadLayout.a(12,listView);
                            }
                        }else if (bean.getRspCode() == 501 || bean.getRspCode() == 502){
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(bean.getRspMsg());
                        }else{
                            // Other codes pass the server message as it is, while onError routes
                            // the body through ErrorsUtils.errors.
                            loadLayout.b(bean.getRspMsg());
                            loadLayout.a(13,listView);

                        }

                    }
                });
    }

    @Override
    public void readArguments(Bundle arguments) {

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
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("患者列表");
        toolbarHelper.setPic(R.drawable.icon_back);
        toolbarHelper.setOnClick(view -> {
            finish();
        });
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mypatient_list_layout;
    }

    @Override
    public void initView(View rootView) {


        listView = (ListView) findView(R.id.mListView);
        dateText = (TextView) findView(R.id.mDate);
        selectDateButton = (TextView) findView(R.id.mSelectDate);
        popLayout = (RelativeLayout) findView(R.id.mPopLayout);
        arrowIcon = (ImageView) findView(R.id.mIconSJ);
        loadLayout = (LoadDataLayout) findView(R.id.load_status);
        userFlow = (String) PreferenceUtil.get("UserFlow","");

        // The adapter is created only once and shares the patients list by reference.
        if (adapter == null){
            adapter = new PatientRecordAdapter(this,patients);
            listView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void initData() {
        // Both clicks pass to widgetClick, with this activity as the listener.
        popLayout.setOnClickListener(this);
        selectDateButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply with extras for request code 1 reloads the list. A cancelled or
        // other result keeps the current range.
        if (data != null && data.getExtras() != null){
            if (resultCode == Activity.RESULT_OK){
                switch (requestCode){
                    case 1:
                        startDate = data.getExtras().getString("startDate");
                        endDate = data.getExtras().getString("endDate");

                        loadPatients(startDate,endDate);

                        break;
                }
            }
        }
    }

    @Override
    public void widgetClick(View v) {

        switch (v.getId()){
            case R.id.mPopLayout:
                showPopup();
                break;
            case R.id.mSelectDate:
                // Request code 1 ties this launch to the case 1 branch in onActivityResult.
                startActivityForResult(new Intent(this,QueryTimeActivity.class),1);
                break;
        }

    }

    private void showPopup(){
        // A new popup and a new month adapter are built on every tap, and popWindow always points
        // to the most recent popup.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_list, null );

        initPopupList(view);

        // The popup drops below popLayout with a vertical offset of -4.
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)

                .setView(view)

                .create()

                .showAsDropDown(popLayout,0, -4);

        // The arrow turns from 0 to 180 degrees as the popup opens, and the dismiss listener turns
        // it back from 180 to 0.
        DataUtil.rotateExpandIcon(arrowIcon,0f,180f);

        popWindow.getPopupWindow().setOnDismissListener(() -> {
            DataUtil.rotateExpandIcon(arrowIcon,180f,0f);
        });

    }

    private void initPopupList(View view){

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // This local MonthListAdapter is separate from the adapter field that drives the patient
        // ListView.
        MonthListAdapter adapter = new MonthListAdapter();

        adapter.setItems(months);

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setItemClickListener(new OnItemsClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Position 0 is labelled "本月" instead of its month text; the date range still
                // comes from months.get(position).
                if (position == 0) {
                    dateText.setText("本月");
                } else {
                    dateText.setText(months.get(position));
                }

                // Converts the picked label into that month's first and last day, the same way
                // attachContext does for index 0, and then reloads the list.
                String[] strings = months.get(position).split("\\.");
                startDate = DataUtil.getFirstDayOfMonth(Integer.parseInt(strings[0]),Integer.parseInt(strings[1]));
                endDate = DataUtil.getLastDayOfMonth(Integer.parseInt(strings[0]),Integer.parseInt(strings[1]));

                loadPatients(startDate,endDate);

                DataUtil.rotateExpandIcon(arrowIcon,180f,0f);

                popWindow.dissmiss();
            }
        });

    }
}
