/*
 * Lists prescriptions for pharmacist review in a RecyclerView. Each bound row shows the
 * prescription number, the patient's avatar, name, sex and age, the diagnosis and the prescription
 * content. The audit state then picks one of two looks. An unaudited row shows pass and reject
 * buttons and the creation time. An audited row shows the result text and the audit time.
 * Listeners for the whole row, for reject and for pass are set through setters and looked up at
 * click time, and each receives the clicked view and the row's layout position. setRecords swaps
 * in a new list and redraws.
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
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.bean.CheckPrescriptionResultBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;
import com.jk51.clouddoc.utils.DataUtil;

import java.util.List;

public class PrescriptionCheckAdapter extends RecyclerView.Adapter<PrescriptionCheckAdapter.CheckViewHolder> {

    /**
     * Package-private list that shares the caller's reference; getItemCount treats null as empty.
     */
    List<CheckPrescriptionResultBean.RecordBean> records;
    private Context context;
    private OnItemsClickListener itemClickListener;

    public void setItemClickListener(OnItemsClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public PrescriptionCheckAdapter(Context context, List<CheckPrescriptionResultBean.RecordBean> records) {
        this.context = context;
        this.records = records;
    }

    @NonNull
    @Override
    public CheckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pharmacist_check_layout, parent, false);
        return new CheckViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckViewHolder holder, int position) {
        CheckPrescriptionResultBean.RecordBean recordBean = records.get(position);
        // The patient may be null; in that case the else branch below clears the avatar and fills
        // every patient field with the no-data text.
        CheckPrescriptionResultBean.RecordBean.PatientBean pb = recordBean.getPatient();
        //处方单号
        if (TextUtils.isEmpty(recordBean.getRecipeMainFlow())) {
            holder.recipeFlow.setText("处方单号：暂无");
        } else {
            holder.recipeFlow.setText("处方单号：" + recordBean.getRecipeMainFlow());
        }
        //患者性别、姓名、年龄
        if (pb != null) {
            if (!TextUtils.isEmpty(pb.getSex())) {
                com.bumptech.glide.request.RequestOptions options;
                // Only the exact male text selects the man icon; any other non-empty sex shows the
                // woman icon.
                if (pb.getSex().equals("男")) {
                    options = com.bumptech.glide.request.RequestOptions.circleCropTransform();
                    Glide.with(context).load(R.drawable.icon_patient_man).apply(options).into(holder.avatar);
                } else {
                    options = com.bumptech.glide.request.RequestOptions.circleCropTransform();
                    Glide.with(context).load(R.drawable.icon_patient_woman).apply(options).into(holder.avatar);
                }
            }
            holder.patientName.setText(TextUtils.isEmpty(pb.getName()) ? "暂无" : pb.getName());
            holder.patientSex.setText(TextUtils.isEmpty(pb.getSex()) ? "暂无" : pb.getSex());
            // When an age is present, the years suffix is appended to it, so "35" is shown as 35
            // followed by that suffix.
            holder.patientAge.setText(TextUtils.isEmpty(pb.getAge()) ? "暂无" : pb.getAge() + "岁");
        } else {
            // Clears any image a recycled holder was showing, so another patient's avatar does not
            // remain on this row.
            Glide.with(context).clear(holder.avatar);
            holder.patientName.setText("暂无");
            holder.patientSex.setText("暂无");
            holder.patientAge.setText("暂无");
        }
        //诊断
        holder.diagnosis.setText(TextUtils.isEmpty(recordBean.getDiagnosisName()) ? "暂无" : recordBean.getDiagnosisName());
        //处方内容
        holder.recipeContent.setText(TextUtils.isEmpty(recordBean.getRecipeContent()) ? "暂无" : recordBean.getRecipeContent());
        //审方状态
        if (!TextUtils.isEmpty(recordBean.getAuditState())) {
            // State "0" means not yet audited. The time label reads as prescribing time, the
            // creation time is shown, the pass and reject buttons appear, and the result text
            // hides.
            if (recordBean.getAuditState().equals("0")) {
                //未审方
                holder.timeKey.setText("开方时间：");
                if (TextUtils.isEmpty(recordBean.getCreateDateTime())) {
                    holder.checkTime.setText("暂无");
                } else {
                    holder.checkTime.setText(DataUtil.restructYMDHMString(recordBean.getCreateDateTime()));
                }
                holder.checkState.setText("未审方");
                holder.checkState.setTextColor(context.getResources().getColor(R.color.color_orange));
                holder.operateLayout.setVisibility(View.VISIBLE);
                holder.checkResult.setVisibility(View.GONE);
            } else {
                // Every other non-empty state counts as audited: the buttons hide, the result
                // shows, and the state text turns blue.
                holder.operateLayout.setVisibility(View.GONE);
                holder.checkResult.setVisibility(View.VISIBLE);
                holder.checkState.setTextColor(context.getResources().getColor(R.color.light_blue));
                holder.checkState.setText("已审方");
                //审方结果
                switch (recordBean.getAuditState()) {
                    case "1"://通过
                        holder.timeKey.setText("审方时间：");
                        holder.checkResult.setText("审方通过");
                        holder.checkResult.setTextColor(context.getResources().getColor(R.color.light_blue));
                        break;
                    case "2"://不通过
                        holder.timeKey.setText("审方时间：");
                        holder.checkResult.setText("审方不通过");
                        holder.checkResult.setTextColor(context.getResources().getColor(R.color.color_redf9));
                        break;
                    case "3"://强制执行
                        holder.timeKey.setText("审方时间：");
                        holder.checkResult.setText("强制执行");
                        holder.checkResult.setTextColor(context.getResources().getColor(R.color.light_blue));
                        break;
                }
                //审方时间
                if (TextUtils.isEmpty(recordBean.getAuditTime())) {
                    holder.checkTime.setText("暂无");
                } else {
                    holder.checkTime.setText(DataUtil.restructYMDHMString(recordBean.getAuditTime()));
                }
            }
        } else {
            // A row with no audit state at all shows the creation time, but neither the buttons
            // nor a result.
            holder.timeKey.setText("开方时间：");
            if (TextUtils.isEmpty(recordBean.getCreateDateTime())) {
                holder.checkTime.setText("暂无");
            } else {
                holder.checkTime.setText(DataUtil.restructYMDHMString(recordBean.getCreateDateTime()));
            }
            holder.checkState.setText("暂无");
            holder.operateLayout.setVisibility(View.GONE);
            holder.checkResult.setVisibility(View.GONE);
        }

        holder.allLayout.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read when the click happens, rather than using the position
                // passed to this bind, which can go stale once rows move.
                int position1 = holder.getLayoutPosition();
                itemClickListener.onItemClick(holder.allLayout, position1);
            }
        });
        // The reject and pass buttons are visible only in the unaudited state, so these two
        // listeners can fire only for rows whose state is "0".
        holder.checkNoPass.setOnClickListener(v -> {
            if (rejectClickListener != null) {
                int position1 = holder.getLayoutPosition();
                rejectClickListener.onItemClick(holder.checkNoPass, position1);
            }
        });
        holder.checkPass.setOnClickListener(v -> {
            if (passClickListener != null) {
                int position1 = holder.getLayoutPosition();
                passClickListener.onItemClick(holder.checkPass, position1);
            }
        });
    }

    /**
     * Replaces the list and triggers a full redraw; passing null shows an empty list.
     */
    public void setRecords(List<CheckPrescriptionResultBean.RecordBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    /**
     * Read by the button lambdas in onBindViewHolder. Either listener may stay null, in which case
     * its button does nothing.
     */
    private OnItemsClickListener rejectClickListener;
    private OnItemsClickListener passClickListener;

    public void setRejectClickListener(OnItemsClickListener rejectClickListener) {
        this.rejectClickListener = rejectClickListener;
    }

    public void setPassClickListener(OnItemsClickListener passClickListener) {
        this.passClickListener = passClickListener;
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    /**
     * Looks up each row view once per holder, so binding does no view lookups.
     */
    public class CheckViewHolder extends RecyclerView.ViewHolder {
        public final TextView recipeFlow;
        public final TextView checkState;
        public final TextView timeKey;
        public final TextView checkTime;
        public final TextView patientName;
        public final TextView patientSex;
        public final TextView patientAge;
        public final TextView diagnosis;
        public final TextView recipeContent;
        public final ImageView avatar;
        public final TextView checkNoPass;
        public final TextView checkPass;
        public final TextView checkResult;
        public final LinearLayout allLayout;
        public final LinearLayout operateLayout;

        public CheckViewHolder(View itemView) {
            super(itemView);
            allLayout = itemView.findViewById(R.id.mAllLayout);
            operateLayout = itemView.findViewById(R.id.mCheckOperate);
            avatar = itemView.findViewById(R.id.mAvatar);
            recipeFlow = itemView.findViewById(R.id.mRecipeFlow);
            checkState = itemView.findViewById(R.id.mCheckState);
            patientName = itemView.findViewById(R.id.mPatientName);
            patientSex = itemView.findViewById(R.id.mPatientSex);
            patientAge = itemView.findViewById(R.id.mPatientAge);
            checkTime = itemView.findViewById(R.id.mCheckTime);
            diagnosis = itemView.findViewById(R.id.mDiagnosis);
            recipeContent = itemView.findViewById(R.id.mRecipeContent);
            timeKey = itemView.findViewById(R.id.mTimeKey);
            checkNoPass = itemView.findViewById(R.id.mCheckNoPass);
            checkPass = itemView.findViewById(R.id.mCheckPass);
            checkResult = itemView.findViewById(R.id.mCheckResult);
        }
    }
}
