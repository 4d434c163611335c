/*
 * Shows today's visits, one row per visit, with patient details, a clinic time line, the chief
 * complaint and up to five action buttons. bindItem fills the row, then chooses which buttons show
 * from four inputs: the visit state, the isYjz flag, the record state and whether a visit
 * determination exists. Finally it enables or greys out the inquiry button according to the
 * treatment flag. Each button reports taps, with the row's position at tap time, to its own
 * optional listener, which has its own setter. The visit list is the caller's instance, so its
 * changes appear once the adapter is notified.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.bean.TodayVisitBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;
import com.jk51.clouddoc.utils.DataUtil;

import java.util.List;

public class TodayVisitAdapter extends RecyclerView.Adapter<TodayVisitAdapter.TodayVisitViewHolder> {

    private Context context;
    /**
     * Held by reference. A null list gives zero rows.
     */
    List<TodayVisitBean.RecordBean> visits;

    public TodayVisitAdapter(Context context, List<TodayVisitBean.RecordBean> list) {
        this.context = context;
        this.visits = list;
    }

    @NonNull
    @Override
    public TodayVisitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TodayVisitViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_online_inquiry_layout, parent, false));
    }

    /**
     * Receives taps on the inquiry button. The record, report, select-time and change-time buttons
     * have their own listeners further down.
     */
    private OnItemsClickListener inquiryListener;

    public void setInquiryListener(OnItemsClickListener listener) {
        this.inquiryListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull TodayVisitViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(@NonNull final TodayVisitViewHolder holder, int position) {
        TodayVisitBean.RecordBean bean = visits.get(position);

        holder.seqView.setText(bean.getHosno() + "号");

        // An empty sex falls back to the male icon, while the sex text then shows "暂无" instead of
        // "男". Only "1" counts as male; any other non-empty value gives the female icon and "女".
        if (TextUtils.isEmpty(bean.getSex()) || bean.getSex().equals("1"))
            Glide.with(context).load(R.drawable.icon_patient_man).apply(RequestOptions.circleCropTransform()).into(holder.avatarView);
        else
            Glide.with(context).load(R.drawable.icon_patient_woman).apply(RequestOptions.circleCropTransform()).into(holder.avatarView);
        holder.nameView.setText(bean.getPatientName());
        holder.sexView.setText(TextUtils.isEmpty(bean.getSex()) ? "暂无" : bean.getSex().equals("1") ? "男" : "女");
        holder.ageView.setText(bean.getAge() + "岁");

        String timeStr = "";
        // The range needs both a start and an end time; if either is empty, only the reformatted
        // clinic date is shown. The hour before the first colon of the end time decides the label:
        // "12:30" gives "上午" and "14:30" gives "下午". An hour that is not a number throws
        // NumberFormatException.
        if (TextUtils.isEmpty(bean.getStartTime()) || TextUtils.isEmpty(bean.getEndTime())) {
            timeStr = DataUtil.restructDateStringFormat(bean.getClinicTime());
        } else {
            if (Integer.parseInt(bean.getEndTime().split(":")[0]) <= 12) {
                timeStr = DataUtil.restructDateStringFormat(bean.getClinicTime()) + " 上午 " + bean.getStartTime() + "-" + bean.getEndTime();
            } else {
                timeStr = DataUtil.restructDateStringFormat(bean.getClinicTime()) + " 下午 " + bean.getStartTime() + "-" + bean.getEndTime();
            }
        }
        holder.timeView.setText(timeStr);

        holder.complaintView.setText(TextUtils.isEmpty(bean.getMainSuit()) ? "暂无" : bean.getMainSuit());

        // Only states "0" to "5" are handled. Apart from "4", each state sets visibilities only
        // when getIsYjz is empty; in every other case this switch changes nothing.
        if (!TextUtils.isEmpty(bean.getVisitState())) {
            switch (bean.getVisitState()) {
                // State "0" shows only the report button.
                case "0":
                    if (TextUtils.isEmpty(bean.getIsYjz())) {
                        holder.inquiryButton.setVisibility(View.GONE);
                        holder.recordButton.setVisibility(View.GONE);
                        holder.reportButton.setVisibility(View.VISIBLE);
                        holder.stateImage.setVisibility(View.GONE);
                        holder.selectTimeButton.setVisibility(View.GONE);
                        holder.changeTimeButton.setVisibility(View.GONE);
                    }
                    break;
                // State "1" shows the inquiry button labelled "接诊", together with the record
                // button and the state image.
                case "1":

                    if (TextUtils.isEmpty(bean.getIsYjz())) {
                        holder.inquiryButton.setVisibility(View.VISIBLE);
                        holder.recordButton.setVisibility(View.VISIBLE);
                        holder.reportButton.setVisibility(View.GONE);
                        holder.inquiryButton.setText("接诊");
                        holder.stateImage.setVisibility(View.VISIBLE);
                        holder.selectTimeButton.setVisibility(View.GONE);
                        holder.changeTimeButton.setVisibility(View.GONE);
                    }
                    break;
                // States "2" and "3" match "1", except that they hide the state image and label
                // the inquiry button "复诊待诊" or "就诊中" respectively.
                case "2":
                    if (TextUtils.isEmpty(bean.getIsYjz())) {
                        holder.inquiryButton.setVisibility(View.VISIBLE);
                        holder.recordButton.setVisibility(View.VISIBLE);
                        holder.reportButton.setVisibility(View.GONE);
                        holder.stateImage.setVisibility(View.GONE);
                        holder.inquiryButton.setText("复诊待诊");
                        holder.selectTimeButton.setVisibility(View.GONE);
                        holder.changeTimeButton.setVisibility(View.GONE);
                    }
                    break;
                case "3":
                    if (TextUtils.isEmpty(bean.getIsYjz())) {
                        holder.inquiryButton.setVisibility(View.VISIBLE);
                        holder.recordButton.setVisibility(View.VISIBLE);
                        holder.reportButton.setVisibility(View.GONE);
                        holder.stateImage.setVisibility(View.GONE);
                        holder.inquiryButton.setText("就诊中");
                        holder.selectTimeButton.setVisibility(View.GONE);
                        holder.changeTimeButton.setVisibility(View.GONE);
                    }
                    break;
                // State "4" is the one case applied whatever getIsYjz holds. Every action is
                // hidden except the record button, which shows only when getIsYjz is "1".
                case "4":
                    if (!TextUtils.isEmpty(bean.getIsYjz()) && bean.getIsYjz().equals("1")) {
                        holder.recordButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.recordButton.setVisibility(View.GONE);
                    }
                    holder.stateImage.setVisibility(View.GONE);
                    holder.inquiryButton.setVisibility(View.GONE);
                    holder.reportButton.setVisibility(View.GONE);
                    holder.selectTimeButton.setVisibility(View.GONE);
                    holder.changeTimeButton.setVisibility(View.GONE);
                    break;
                // State "5" shows the record button plus one time button: change time when a visit
                // determination exists, select time when it is null.
                case "5":
                    if (TextUtils.isEmpty(bean.getIsYjz())) {
                        holder.stateImage.setVisibility(View.GONE);
                        holder.inquiryButton.setVisibility(View.GONE);
                        holder.recordButton.setVisibility(View.VISIBLE);
                        holder.reportButton.setVisibility(View.GONE);
                        if (bean.getVisitDetermine() != null) {
                            holder.changeTimeButton.setVisibility(View.VISIBLE);
                            holder.selectTimeButton.setVisibility(View.GONE);
                        } else {
                            holder.changeTimeButton.setVisibility(View.GONE);
                            holder.selectTimeButton.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
        // This runs after the switch so that a record state of "0" overrides it. Every action
        // button and the state image end hidden, whatever the visit state chose.
        if (!TextUtils.isEmpty(bean.getState()) && bean.getState().equals("0")) {
            holder.stateImage.setVisibility(View.GONE);
            holder.inquiryButton.setVisibility(View.GONE);
            holder.reportButton.setVisibility(View.GONE);
            holder.selectTimeButton.setVisibility(View.GONE);
            holder.changeTimeButton.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bean.getIsYjz()) && bean.getIsYjz().equals("0")) {
                holder.recordButton.setVisibility(View.GONE);
            } else {
                holder.recordButton.setVisibility(View.GONE);
            }
        }

        // Each handler reads the layout position at tap time, so a row moved by later insertions
        // or removals reports its current index. A null listener makes the tap do nothing.
        holder.inquiryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inquiryListener != null) {
                    final int pos = holder.getLayoutPosition();
                    inquiryListener.onItemClick(holder.inquiryButton, pos);
                }
            }
        });

        holder.recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordListener != null) {
                    final int pos = holder.getLayoutPosition();
                    recordListener.onItemClick(holder.recordButton, pos);
                }
            }
        });

        holder.reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reportListener != null) {
                    final int pos = holder.getLayoutPosition();
                    reportListener.onItemClick(holder.reportButton, pos);
                }
            }
        });

        holder.selectTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectTimeListener != null) {
                    final int pos = holder.getLayoutPosition();
                    selectTimeListener.onItemClick(holder.selectTimeButton, pos);
                }
            }
        });

        holder.changeTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeTimeListener != null) {
                    final int pos = holder.getLayoutPosition();
                    changeTimeListener.onItemClick(holder.changeTimeButton, pos);
                }
            }
        });

        // This block must come after the listeners are set, because setOnClickListener makes a
        // view clickable and would undo setClickable(false) if it ran later. Treatment flag "2"
        // greys the inquiry button and blocks its taps, and any other non-empty value restores it.
        // An empty flag leaves the button as it was.
        if (!TextUtils.isEmpty(bean.getCanTreatment())) {
            if (bean.getCanTreatment().equals("2")) {
                holder.inquiryButton.setClickable(false);
                holder.inquiryButton.setBackgroundResource(R.drawable.background_gray_5_radius);
            } else {
                holder.inquiryButton.setClickable(true);
                holder.inquiryButton.setBackgroundResource(R.drawable.background_primary_4_stroke);
            }
        }

    }

    /**
     * The listeners for the record, report, select-time and change-time buttons are each optional.
     * Each one is read only when its button is tapped, so it can be set before or after rows are
     * bound.
     */
    private OnItemsClickListener recordListener;

    public void setRecordListener(OnItemsClickListener listener) {
        this.recordListener = listener;
    }

    private OnItemsClickListener reportListener;

    public void setReportListener(OnItemsClickListener listener) {
        this.reportListener = listener;
    }

    private OnItemsClickListener selectTimeListener;

    public void setSelectTimeListener(OnItemsClickListener listener) {
        this.selectTimeListener = listener;
    }

    private OnItemsClickListener changeTimeListener;

    public void setChangeTimeListener(OnItemsClickListener listener) {
        this.changeTimeListener = listener;
    }


    @Override
    public int getItemCount() {
        if (visits == null) return 0;
        return visits.size();
    }

    /**
     * Holds a row's views, looked up once per inflated row so that bindItem does no view lookups.
     */
    public class TodayVisitViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView seqView;
        public final TextView nameView;
        public final TextView sexView;
        public final TextView ageView;
        public final ImageView stateImage;
        public final TextView timeView;
        public final TextView complaintView;
        public final TextView inquiryButton;
        public final TextView recordButton;
        public final TextView reportButton;
        public final TextView selectTimeButton;
        public final TextView changeTimeButton;


        public TodayVisitViewHolder(View view) {
            super(view);

            avatarView = (ImageView) view.findViewById(R.id.mAvatar);
            seqView = (TextView) view.findViewById(R.id.mSeq);
            nameView = (TextView) view.findViewById(R.id.mName);
            sexView = (TextView) view.findViewById(R.id.mSex);
            ageView = (TextView) view.findViewById(R.id.mAge);
            stateImage = (ImageView) view.findViewById(R.id.mImageState);
            timeView = (TextView) view.findViewById(R.id.mTime);
            complaintView = (TextView) view.findViewById(R.id.mZhusu);
            inquiryButton = (TextView) view.findViewById(R.id.mBtnJiezhen);
            recordButton = (TextView) view.findViewById(R.id.mBtnSeeBingli);
            reportButton = (TextView) view.findViewById(R.id.mBtnTipReport);
            // The two time buttons are made visible only by visit state "5".
            selectTimeButton = (TextView) view.findViewById(R.id.mBtnSelectTime);
            changeTimeButton = (TextView) view.findViewById(R.id.mBtnChangeTime);
        }
    }
}
