/*
 * Binds prescription-audit records to cards showing the prescription number, patient avatar, name,
 * sex and age, diagnosis, prescription content and audit outcome. onBindViewHolder reads one
 * RecordBean per position and replaces each empty text with a placeholder. The audit state string
 * then picks the time label, the time source, whether the opinion row is shown, and the colored
 * status text. setRecords swaps the list and refreshes every row. A tap on a card goes to the
 * listener registered with setItemClickListener, together with the card's current layout position.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.bean.CheckPrescriptionResultBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;
import com.jk51.clouddoc.utils.DataUtil;

import java.util.List;

public class CheckPrescriptionAdapter extends RecyclerView.Adapter<CheckPrescriptionAdapter.CheckPrescriptionViewHolder> {

    private Context context;

    /**
     * May be null; getItemCount then reports zero, so onBindViewHolder is not reached.
     */
    List<CheckPrescriptionResultBean.RecordBean> records;

    public CheckPrescriptionAdapter(Context context, List<CheckPrescriptionResultBean.RecordBean> records) {
        this.context = context;
        this.records = records;
    }

    @NonNull
    @Override
    public CheckPrescriptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CheckPrescriptionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_check_prescription_result_layout, parent, false));
    }

    private OnItemsClickListener itemClickListener;

    public void setItemClickListener(OnItemsClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull CheckPrescriptionViewHolder holder, int position) {
        CheckPrescriptionResultBean.RecordBean record = records.get(position);
        CheckPrescriptionResultBean.RecordBean.PatientBean patient = record.getPatient();
        // An empty or null flow number keeps the label prefix and shows the placeholder in place
        // of the number.
        holder.recipeFlowView.setText(TextUtils.isEmpty(record.getRecipeMainFlow()) ? "处方单号：暂无" : "处方单号："+record.getRecipeMainFlow());
        // With no patient object, the avatar and the three patient fields are not set, so they
        // keep whatever they last displayed.
        if (patient != null) {
            if (!TextUtils.isEmpty(patient.getSex())) {
                // Exactly "男" selects the male icon and any other non-empty value selects the
                // female icon; an empty sex leaves the avatar as it was. Both icons load through
                // Glide with a circle crop.
                if (patient.getSex().equals("男")) {
                    RequestOptions options = RequestOptions.circleCropTransform();
                    Glide.with(context).load(R.drawable.icon_patient_man).apply(options)
                            .into(holder.avatarView);
                } else {
                    RequestOptions options = RequestOptions.circleCropTransform();
                    Glide.with(context).load(R.drawable.icon_patient_woman).apply(options)
                            .into(holder.avatarView);
                }
            }
            holder.patientNameView.setText(TextUtils.isEmpty(patient.getName()) ? "暂无" : patient.getName());
            holder.patientSexView.setText(TextUtils.isEmpty(patient.getSex()) ? "暂无" : patient.getSex());
            // The age gets a unit suffix only when it is present, so "35" is shown as "35岁", while
            // an empty age shows the placeholder.
            holder.patientAgeView.setText(TextUtils.isEmpty(patient.getAge()) ? "暂无" : patient.getAge()+"岁");
        }
        holder.diagnosisView.setText(TextUtils.isEmpty(record.getDiagnosisName()) ? "暂无" : record.getDiagnosisName());
        holder.recipeContentView.setText(TextUtils.isEmpty(record.getRecipeContent()) ? "暂无" : record.getRecipeContent());
        // An empty state, or one outside "0" to "3", matches no branch, so the time label, time,
        // status and opinion views keep their earlier contents.
        if (!TextUtils.isEmpty(record.getAuditState())) {
            switch (record.getAuditState()) {
                // State "0" is pending review: the time comes from the creation timestamp and the
                // opinion row is hidden.
                case "0": {
                    holder.timeKeyView.setText("开方时间：");
                    if (TextUtils.isEmpty(record.getCreateDateTime())) {
                        holder.checkTimeView.setText("暂无");
                    } else {
                        holder.checkTimeView.setText(DataUtil.restructYMDHMString(record.getCreateDateTime()));
                    }
                    holder.reasonLayout.setVisibility(View.GONE);
                    holder.checkStateView.setText("待审核");
                    holder.checkStateView.setTextColor(context.getResources().getColor(R.color.color_orange));
                    break;
                }
                // States "1", "2" and "3" share one layout, using the audit time and showing the
                // audit message. They differ only in status text and color, and "3" reuses the
                // blue of "1".
                case "1": {
                    holder.timeKeyView.setText("审方时间：");
                    if (TextUtils.isEmpty(record.getAuditTime())) {
                        holder.checkTimeView.setText("暂无");
                    } else {
                        holder.checkTimeView.setText(DataUtil.restructYMDHMString(record.getAuditTime()));
                    }
                    holder.reasonLayout.setVisibility(View.VISIBLE);
                    holder.reasonView.setText(TextUtils.isEmpty(record.getAuditMessage()) ? "暂无" : record.getAuditMessage());
                    holder.checkStateView.setText("审核通过");
                    holder.checkStateView.setTextColor(context.getResources().getColor(R.color.light_blue));
                    break;
                }
                case "2": {
                    holder.timeKeyView.setText("审方时间：");
                    if (TextUtils.isEmpty(record.getAuditTime())) {
                        holder.checkTimeView.setText("暂无");
                    } else {
                        holder.checkTimeView.setText(DataUtil.restructYMDHMString(record.getAuditTime()));
                    }
                    holder.reasonLayout.setVisibility(View.VISIBLE);
                    holder.reasonView.setText(TextUtils.isEmpty(record.getAuditMessage()) ? "暂无" : record.getAuditMessage());
                    holder.checkStateView.setText("审核不通过");
                    holder.checkStateView.setTextColor(context.getResources().getColor(R.color.color_redf9));
                    break;
                }
                case "3": {
                    holder.timeKeyView.setText("审方时间：");
                    if (TextUtils.isEmpty(record.getAuditTime())) {
                        holder.checkTimeView.setText("暂无");
                    } else {
                        holder.checkTimeView.setText(DataUtil.restructYMDHMString(record.getAuditTime()));
                    }
                    holder.reasonLayout.setVisibility(View.VISIBLE);
                    holder.reasonView.setText(TextUtils.isEmpty(record.getAuditMessage()) ? "暂无" : record.getAuditMessage());
                    holder.checkStateView.setText("强制执行");
                    holder.checkStateView.setTextColor(context.getResources().getColor(R.color.light_blue));
                    break;
                }
            }
        }
        // The position is read at click time through getLayoutPosition rather than captured from
        // this bind, so the reported index matches where the card sits after later inserts or
        // moves. A new listener replaces the old one on each bind.
        holder.allLayout.setOnClickListener(v -> {
            if (itemClickListener != null) {
                int pos = holder.getLayoutPosition();
                itemClickListener.onItemClick(holder.allLayout, pos);
            }
        });
    }

    /**
     * Replaces the backing list by reference and redraws all rows; passing null shows an empty
     * list.
     */
    public void setRecords(List<CheckPrescriptionResultBean.RecordBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (records == null) {
            return 0;
        }
        return records.size();
    }

    /**
     * Holds the card's views, found once per inflated card so that binding needs no lookups.
     */
    public class CheckPrescriptionViewHolder extends RecyclerView.ViewHolder {

        //头像
        public final ImageView avatarView;
        //处方单号
        public final TextView recipeFlowView;
        //处方状态
        public final TextView checkStateView;
        //患者姓名
        public final TextView patientNameView;
        //患者性别
        public final TextView patientSexView;
        //患者年龄
        public final TextView patientAgeView;
        //开方时间 或 审核时间
        public final TextView checkTimeView;
        //疾病诊断
        public final TextView diagnosisView;
        //处方内容
        public final TextView recipeContentView;
        //审核意见布局
        public final LinearLayout reasonLayout;
        //条目整体布局，响应点击
        public final LinearLayout allLayout;
        //审核意见
        public final TextView reasonView;
        //时间key
        public final TextView timeKeyView;

        public CheckPrescriptionViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.mAvatar);
            recipeFlowView = itemView.findViewById(R.id.mRecipeFlow);
            checkStateView = itemView.findViewById(R.id.mCheckState);
            patientNameView = itemView.findViewById(R.id.mPatientName);
            patientSexView = itemView.findViewById(R.id.mPatientSex);
            patientAgeView = itemView.findViewById(R.id.mPatientAge);
            checkTimeView = itemView.findViewById(R.id.mCheckTime);
            diagnosisView = itemView.findViewById(R.id.mDiagnosis);
            recipeContentView = itemView.findViewById(R.id.mRecipeContent);
            reasonLayout = itemView.findViewById(R.id.mReasonLayout);
            allLayout = itemView.findViewById(R.id.mAllLayout);
            reasonView = itemView.findViewById(R.id.mReason);
            timeKeyView = itemView.findViewById(R.id.mTimeKey);
        }
    }

}
