/*
 * Binds each TodayVisitBean.RecordBean to a reused row of the layout named by getItemLayoutId.
 * convert is the per-row hook that receives the row's ViewHolder. It first resets the visibility
 * of the buttons, then fills the avatar, sex, name, age, visit time, main complaint and state
 * label. Last, it wires the view-records button to open CheckInformationActivity. The records list
 * is the same object handed to the base class, so both always see the same contents.
 */
package com.jk51.clouddoc.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseListAdapter;
import com.jk51.clouddoc.base.ViewHolder;
import com.jk51.clouddoc.bean.TodayVisitBean;
import com.jk51.clouddoc.ui.activity.CheckInformationActivity;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;

import java.util.List;

/**
 * Shows today's visit records in item_online_inquiry_layout rows. Only the view-records button and
 * the state label are shown; the accept and report-tip buttons stay hidden.
 */
public class RegistrationRecordAdapter extends BaseListAdapter<TodayVisitBean.RecordBean> {


    /**
     * Same reference as the list passed to super, so changes made through either one are seen by
     * both.
     */
    List<TodayVisitBean.RecordBean> records;
    private Dialog loadingDialog;

    public RegistrationRecordAdapter(Context context, List<TodayVisitBean.RecordBean> records) {
        super(context, records);
        this.records = records;
        loadingDialog = AppUtils.getDialog(context, "加载中...");
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_online_inquiry_layout;
    }

    @Override
    public void convert(ViewHolder holder, TodayVisitBean.RecordBean record) {
        // getView looks each child up by id. The casts rely on the layout's views having these
        // types and throw ClassCastException if they do not.
        ImageView mAvatar = (ImageView) holder.getView(R.id.mAvatar);
        TextView mSeq = (TextView) holder.getView(R.id.mSeq);
        TextView mName = (TextView) holder.getView(R.id.mName);
        TextView mSex = (TextView) holder.getView(R.id.mSex);
        TextView mAge = (TextView) holder.getView(R.id.mAge);
        ImageView mImageState = (ImageView) holder.getView(R.id.mImageState);
        TextView mTime = (TextView) holder.getView(R.id.mTime);
        TextView mZhusu = (TextView) holder.getView(R.id.mZhusu);

        // These buttons are looked up even when hidden, because the layout is shared with other
        // lists that do show them.
        TextView mBtnJiezhen = (TextView) holder.getView(R.id.mBtnJiezhen);
        TextView mBtnSeeBingli = (TextView) holder.getView(R.id.mBtnSeeBingli);
        TextView mBtnTipReport = (TextView) holder.getView(R.id.mBtnTipReport);
        TextView mZhusuKey = (TextView) holder.getView(R.id.mZhusuKey);

        TextView mState = (TextView) holder.getView(R.id.mState);


        //今日待诊接诊按钮&查看报到提示按钮
        mImageState.setVisibility(View.GONE);
        // Visibility is set on every bind, so a row never keeps the button state of a record it
        // showed before.
        mBtnJiezhen.setVisibility(View.GONE);
        mBtnTipReport.setVisibility(View.GONE);
        mBtnSeeBingli.setVisibility(View.VISIBLE);
        mState.setVisibility(View.VISIBLE);

        // The sequence number is hidden on every bind, because this list never shows it.
        mSeq.setVisibility(View.GONE);


        // Sex "1" gets the male icon and "男", and any other non-empty value gets the female icon
        // and "女". An empty sex leaves the avatar and sex text untouched.
        if (!TextUtils.isEmpty(record.getSex())) {
            if (record.getSex().equals("1")){
                // circleCropTransform crops the bundled icon to a circle before Glide puts it into
                // mAvatar.
                com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.circleCropTransform();
                Glide.with(context).load(R.drawable.icon_patient_man).apply(options).into(mAvatar);
            }else {
                com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.circleCropTransform();
                Glide.with(context).load(R.drawable.icon_patient_woman).apply(options).into(mAvatar);
            }
            // equals is called on the value already checked as non-empty, so it cannot throw here.
            // For example, "2" gives "女".
            mSex.setText(record.getSex().equals("1") ? "男" : "女");
        }

        mName.setText(record.getPatientName());
        // The age is appended to "岁" with no check on its value.
        mAge.setText(record.getAge() + "岁");
        // An empty endTime shows only the date. Otherwise the hour before ":" picks the half of
        // the day: end "12:00" gives 上午, end "15:30" gives 下午 plus "start-end". A non-numeric hour
        // makes parseInt throw NumberFormatException.
        mTime.setText(
                TextUtils.isEmpty(record.getEndTime()) //无结束时间时只显示就诊日期
                        ? DataUtil.restructDateStringFormat(record.getClinicTime())
                        : Integer.parseInt(record.getEndTime().split(":")[0]) <= 12
                        ? DataUtil.restructDateStringFormat(record.getClinicTime()) + " 上午 " + record.getStartTime() + "-" + record.getEndTime()
                        : DataUtil.restructDateStringFormat(record.getClinicTime()) + " 下午 " + record.getStartTime() + "-" + record.getEndTime());

        // A missing main complaint shows "暂无", so a reused row never keeps the text of an earlier
        // record.
        mZhusu.setText(TextUtils.isEmpty(record.getMainSuit()) ? "暂无" : record.getMainSuit());
        // States "0" to "4" map to labels. Any other value, or an empty one, leaves mState with
        // its earlier text.
        if (!TextUtils.isEmpty(record.getVisitState())) {
            // A switch on a null String throws NullPointerException, so the isEmpty guard above is
            // what keeps a missing state from crashing the bind.
            switch (record.getVisitState()) {
                case "0":
                    mState.setText("未报到");
                    break;
                case "1":
                    mState.setText("待就诊");
                    break;
                case "2":
                    mState.setText("复诊待诊");
                    break;
                case "3":
                    mState.setText("就诊中");
                    break;
                case "4":
                    mState.setText("已结诊");
                    break;
            }


        }



        //查看病历
        mBtnSeeBingli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CheckInformationActivity with this row's reservcode under the "reservcode"
                // extra. The listener is replaced on each bind, so it always uses the record bound
                // last.
                Intent intent = new Intent(context, CheckInformationActivity.class);
                intent.putExtra("reservcode", record.getReservcode());
                context.startActivity(intent);

            }
        });
    }

}
