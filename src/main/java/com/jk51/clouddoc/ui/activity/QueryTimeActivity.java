/*
 * Lets the user choose a start and an end date with two SelectDateDialog pickers, then returns
 * both to the calling screen as an activity result. attachContext captures today's date once, and
 * both pickers receive it. A start pick is always accepted. An end pick is accepted only after a
 * start exists, when TimeUtils.isDateSwichBig returns false, and when the gap is at most 30 days.
 * The query button sends back the text shown in the two date views, not the fields, so only dates
 * that passed these checks are returned.
 */
package com.jk51.clouddoc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.ui.dialog.SelectDateDialog;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.TimeUtils;
import com.jk51.clouddoc.utils.ToolbarHelper;

public class QueryTimeActivity extends SuperBaseActivity{
    /**
     * These views show the accepted dates, and the query case reads them, so they are what the
     * caller receives.
     */
    private TextView startDateView, endDateView ;

    /**
     * startDate and endDate are the raw values from the last confirm; currentDate is set only
     * once, in attachContext.
     */
    private String startDate, endDate, currentDate;

    private TextView queryButton;
    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {
        // Computed once per screen, so a page left open past midnight still passes the earlier day
        // to both pickers.
        currentDate = DataUtil.getCurrentDate("yyyy-MM-dd");
    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper helper) {
        helper.setTitle("查询时间");
        helper.setPic(R.drawable.icon_back);
        helper.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_query_time_layout;
    }

    @Override
    public void initData() {
        // widgetClick switches on these same three ids, so any id not registered here never
        // reaches its case.
        startDateView.setOnClickListener(this);       //开始时间
        endDateView.setOnClickListener(this);         //结束时间
        queryButton.setOnClickListener(this);         //查询按钮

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
        startDateView = (TextView) findView(R.id.mStartDate);    //开始时间
        endDateView = (TextView) findView(R.id.mEndDate);        //结束时间
        queryButton = (TextView) findView(R.id.mBtnQuery);       //查询按钮
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.mStartDate:                                                 //开始时间
                final SelectDateDialog pickerDialog = SelectDateDialog.newInstance("", currentDate, 2);
                pickerDialog.setOnConfirmListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          // The confirm view's tag carries the chosen date string. A new start is
                          // not checked against an end that is already shown.
                          startDate = (String) view.getTag();
                          startDateView.setText(startDate);
                          pickerDialog.dismiss();

                      }
                  }).show((FragmentActivity) QueryTimeActivity.this);
                break;
            case R.id.mEndDate:
                   final SelectDateDialog pickerDialog2 = SelectDateDialog.newInstance("", currentDate, 2);
                   pickerDialog2.setOnConfirmListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           // endDate is assigned before the checks below, so a rejected pick still
                           // replaces the field while the view keeps the previously accepted text.
                           endDate = (String) view.getTag();
                           // If no start has been chosen yet, the dialog closes and the end view
                           // is left unchanged.
                           if (TextUtils.isEmpty(startDate)) {
                               showToast("请先选择开始时间");
                               pickerDialog2.dismiss();
                               return;
                           }
                           if (TimeUtils.isDateSwichBig(startDate, endDate, "yyyy-MM-dd")) {
                               showToast("结束时间必须大于开始时间!");
                               // This return and the next one leave the dialog open, so the user
                               // can pick another end date without reopening it.
                               return;
                           }
                           // Uses a strict comparison: a gap of 30 days is accepted and a gap of
                           // 31 days is rejected.
                           if(DataUtil.calculateTimeGapDay(startDate, endDate) > 30){
                               showToast("目前仅支持开始起30日内的查询");
                               return;
                           }
                           endDateView.setText(endDate);
                           pickerDialog2.dismiss();

                       }
                   }).show((FragmentActivity) QueryTimeActivity.this);
                break;
            case R.id.mBtnQuery:
                Intent intent = new Intent();
                // If a date was never picked, the view's initial layout text is returned as the
                // value instead.
                intent.putExtra("startDate", startDateView.getText().toString().trim());
                intent.putExtra("endDate", endDateView.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

    }


}
