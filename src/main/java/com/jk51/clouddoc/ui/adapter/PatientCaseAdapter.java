/*
 * Renders a patient's records as a vertical timeline in which each entry is a medical record,
 * prescription, lab test or examination, told apart by a short type code. onBindViewHolder picks
 * the timeline dot by position and splits a compact timestamp into date and time text. The type
 * code then decides which of the shared text views are shown and what each holds. One view holder
 * layout serves all four kinds, so each of the four branches sets the visibility of all five
 * detail views it could affect.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.bean.RestructPatientCaseBean;

import java.util.List;

public class PatientCaseAdapter extends RecyclerView.Adapter<PatientCaseAdapter.PatientCaseViewHolder> {

    private Context context;

    private List<RestructPatientCaseBean> cases;

    public PatientCaseAdapter(Context context, List<RestructPatientCaseBean> cases) {
        this.context = context;
        this.cases = cases;
    }

    @Override
    public int getItemCount() {
        if (cases == null) {
            return 0;
        }
        return cases.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PatientCaseViewHolder holder, int position) {
        RestructPatientCaseBean item = cases.get(position);
        // A null entry returns early, and the row keeps whatever it was last bound to.
        if (item == null) {
            return;
        }
        //显示时间轴小球
        if (position == 0) {
            // The first entry gets a distinct dot that starts the timeline; later entries use the
            // regular dot.
            holder.timelineIcon.setImageResource(R.drawable.icon_timeline_pos0);
        } else {
            holder.timelineIcon.setImageResource(R.drawable.icon_timeline_pos);
        }

        //显示时间
        if (TextUtils.isEmpty(item.getCreateDateTime())) {
            holder.dateView.setText("暂无");
            holder.timeView.setText("暂无");
        } else if (item.getCreateDateTime().length() >= 14) {
            String year = item.getCreateDateTime().substring(0, 4);
            String month = item.getCreateDateTime().substring(4, 6);
            String day = item.getCreateDateTime().substring(6, 8);
            String hour = item.getCreateDateTime().substring(8, 10);
            String minute = item.getCreateDateTime().substring(10, 12);
            String second = item.getCreateDateTime().substring(12, 14);
            holder.dateView.setText(year + "-" + month + "-" + day);
            holder.timeView.setText(hour + ":" + minute + ":" + second);
        }

        //根据类型（病历、处方、检验、检查）显示
        switch (item.getType()) {
            // Medical record: the chief complaint is the title, present illness goes in
            // checkProjectView and the diagnosis in checkPlaceView, and the advice row appears
            // only when that field is non-empty. Type codes other than these four change none of
            // the views.
            case "bl":
                holder.typeView.setText("病历");
                holder.drugView.setVisibility(View.GONE);
                holder.assayPlaceView.setVisibility(View.GONE);
                holder.checkPlaceView.setVisibility(View.VISIBLE);
                holder.titleView.setText(TextUtils.isEmpty(item.getZs()) ? "主诉：暂无" : "主诉：" + item.getZs());
                holder.checkProjectView.setText(TextUtils.isEmpty(item.getXbs()) ? "现病史：暂无" : "现病史：" + item.getXbs());
                holder.checkProjectView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.getClcs())) {
                    holder.assayProjectView.setVisibility(View.GONE);
                } else {
                    holder.assayProjectView.setVisibility(View.VISIBLE);
                    holder.assayProjectView.setText(TextUtils.isEmpty(item.getClcs()) ? "诊疗意见/嘱托：暂无" : "诊疗意见/嘱托：" + item.getClcs());
                }
                holder.titleView.setTextColor(context.getResources().getColor(R.color.color_6d));
                holder.checkPlaceView.setText(TextUtils.isEmpty(item.getDiagnosisName()) ? "疾病诊断：暂无" : "疾病诊断：" + item.getDiagnosisName());
                break;
            // Prescription: the diagnosis moves up into the title, and the drug row is the only
            // detail line shown.
            case "cf":
                holder.typeView.setText("处方");
                holder.drugView.setVisibility(View.VISIBLE);
                holder.assayPlaceView.setVisibility(View.GONE);
                holder.assayProjectView.setVisibility(View.GONE);
                holder.checkProjectView.setVisibility(View.GONE);
                holder.checkPlaceView.setVisibility(View.GONE);
                holder.titleView.setText(TextUtils.isEmpty(item.getDiagnosisName()) ? "疾病诊断：暂无" : "疾病诊断：" + item.getDiagnosisName());
                holder.titleView.setTextColor(context.getResources().getColor(R.color.color_6d));
                holder.drugView.setText(TextUtils.isEmpty(item.getDrugName()) ? "药品：暂无" : "药品：" + item.getDrugName());

                break;
            // Lab test: the title is the test type with a suffix, and the project and fixed-place
            // rows are shown, with the title in a different color than for records and
            // prescriptions.
            case "jy":
                holder.typeView.setText("检验单");
                holder.drugView.setVisibility(View.GONE);
                holder.assayProjectView.setVisibility(View.VISIBLE);
                holder.assayPlaceView.setVisibility(View.VISIBLE);
                holder.checkProjectView.setVisibility(View.GONE);
                holder.checkPlaceView.setVisibility(View.GONE);
                holder.assayProjectView.setText(TextUtils.isEmpty(item.getAssayProName()) ? "检验项目：暂无" : "检验项目：" + item.getAssayProName());
                holder.titleView.setText(TextUtils.isEmpty(item.getAssayTypeName()) ? "暂无" : (item.getAssayTypeName()+"检验"));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.black_0));
                holder.assayPlaceView.setText("检验地点：示例诊疗中心");
                break;
            // Examination mirrors the lab-test layout but fills the check project and check place
            // views.
            case "jc":
                holder.typeView.setText("检查单");
                holder.drugView.setVisibility(View.GONE);
                holder.assayProjectView.setVisibility(View.GONE);
                holder.assayPlaceView.setVisibility(View.GONE);
                holder.checkProjectView.setVisibility(View.VISIBLE);
                holder.checkPlaceView.setVisibility(View.VISIBLE);
                holder.titleView.setText(TextUtils.isEmpty(item.getCheckTypeName()) ? "暂无" : (item.getCheckTypeName()+"检查"));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.black_0));
                holder.checkProjectView.setText(TextUtils.isEmpty(item.getCheckProName()) ? "检查项目：暂无" : "检查项目：" + item.getCheckProName());
                holder.checkPlaceView.setText("检查地点：示例诊疗中心");
                break;
        }
    }

    @NonNull
    @Override
    public PatientCaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching, so RecyclerView adds it
        // itself.
        return new PatientCaseViewHolder((ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_check_information_layout, parent, false));
    }


    /**
     * Holds the shared row views; which detail views are visible, and what they mean, depends on
     * the type code bound last.
     */
    public class PatientCaseViewHolder extends RecyclerView.ViewHolder {
        // 时间
        public final TextView timeView;
        // 日期
        public final TextView dateView;
        // 时间线图标
        public final ImageView timelineIcon;
        // 列表类型名称： 病例
        public final TextView typeView;
        // type 名称下面的文字 处方时：病名
        public final TextView titleView;
        // type 名称再下面的文字 处方时：药品
        public final TextView drugView;
        // 检验时 地点
        public final TextView assayPlaceView;
        // 检验时 检验项目
        public final TextView assayProjectView;
        //检查时 项目
        public final TextView checkProjectView;
        //检查时 地点
        public final TextView checkPlaceView;

        public PatientCaseViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.mTime);
            dateView = itemView.findViewById(R.id.mDate);
            timelineIcon = itemView.findViewById(R.id.mTimeLinePos);
            typeView = itemView.findViewById(R.id.mTypeName);
            titleView = itemView.findViewById(R.id.mTitle);
            drugView = itemView.findViewById(R.id.mYaopin);
            assayPlaceView = itemView.findViewById(R.id.mJianyanAddress);
            assayProjectView = itemView.findViewById(R.id.mJianyanProject);
            checkProjectView = itemView.findViewById(R.id.mCheckProject);
            checkPlaceView = itemView.findViewById(R.id.mCheckAddress);
        }
    }

}
