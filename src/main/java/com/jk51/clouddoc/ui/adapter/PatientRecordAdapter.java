/*
 * Shows patient records in the row layout also used for online-inquiry items, filling each row
 * through the base adapter's convert callback. convert first puts the row's buttons and label into
 * a fixed state. It then fills the sequence number, avatar, sex, name, age, a clinic time line and
 * the diagnosis. Only the record button stays visible, and it opens CheckInformationActivity with
 * the record's reservation code. The constructor also builds a loading dialog and a confirmation
 * dialog from the given context.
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
import com.bumptech.glide.request.RequestOptions;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseListAdapter;
import com.jk51.clouddoc.base.ViewHolder;
import com.jk51.clouddoc.bean.MyPatientBean;
import com.jk51.clouddoc.ui.activity.CheckInformationActivity;
import com.jk51.clouddoc.ui.dialog.LoginExitDialog;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;

import java.util.List;

public class PatientRecordAdapter extends BaseListAdapter<MyPatientBean.RecordBean> {


    private Dialog loadingDialog;
    private LoginExitDialog reportDialog;

    /**
     * The same list instance that is given to the base adapter.
     */
    List<MyPatientBean.RecordBean> records;

    public PatientRecordAdapter(Context context, List<MyPatientBean.RecordBean> list) {
        super(context,list);
        this.records = list;
        loadingDialog = AppUtils.getDialog(context,"加载中");
        reportDialog = new LoginExitDialog(context, "确定报到吗？");
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_online_inquiry_layout;
    }

    @Override
    public void convert(ViewHolder viewHolder,MyPatientBean.RecordBean record) {

        ImageView avatar = (ImageView)viewHolder.getView(R.id.mAvatar);
        TextView seq = (TextView) viewHolder.getView(R.id.mSeq);
        TextView name = (TextView) viewHolder.getView(R.id.mName);
        TextView sex = (TextView) viewHolder.getView(R.id.mSex);
        TextView age = (TextView) viewHolder.getView(R.id.mAge);
        ImageView stateImage = (ImageView) viewHolder.getView(R.id.mImageState);
        TextView time = (TextView) viewHolder.getView(R.id.mTime);
        TextView zhusu = (TextView) viewHolder.getView(R.id.mZhusu);
        TextView btnJiezhen = (TextView) viewHolder.getView(R.id.mBtnJiezhen);
        TextView btnSeeBingli = (TextView) viewHolder.getView(R.id.mBtnSeeBingli);
        TextView btnReport = (TextView) viewHolder.getView(R.id.mBtnTipReport);
        TextView zhusuKey = (TextView) viewHolder.getView(R.id.mZhusuKey);

        // Every view whose state can vary is reset on each call, so a recycled row never keeps
        // buttons from another use of this shared layout. Here only the record button stays
        // visible, and the key label reads as a diagnosis.
        stateImage.setVisibility(View.GONE);
        btnJiezhen.setVisibility(View.GONE);
        btnReport.setVisibility(View.GONE);
        btnSeeBingli.setVisibility(View.VISIBLE);
        zhusuKey.setText(context.getResources().getString(R.string.index_zhenduan));

        seq.setText(record.getHosno()+"号");
        // With an empty sex, the avatar and the sex text are cleared so a recycled row shows
        // nothing from its earlier values.
        if(!TextUtils.isEmpty(record.getSex())) {
            // Sex "1" gives the male icon and "男"; any other non-empty value gives the female icon
            // and "女".
            if(record.getSex().equals("1"))
                Glide.with(context).load(R.drawable.icon_patient_man).apply(RequestOptions.circleCropTransform()).into(avatar);
            else
                Glide.with(context).load(R.drawable.icon_patient_woman).apply(RequestOptions.circleCropTransform()).into(avatar);
            sex.setText(record.getSex().equals("1")?"男":"女");
        } else {
            Glide.with(context).clear(avatar);
            sex.setText("");
        }
        name.setText(record.getPatientName());
        age.setText(record.getAge()+"岁");

        String timeStr = "";
        // Without an end time, only the reformatted clinic date is shown. Otherwise the end hour
        // picks the half-day label: "11:30" gives hour 11 and "上午", "12:30" still gives "上午", and
        // "13:00" gives "下午". A non-numeric hour makes Integer.parseInt throw
        // NumberFormatException.
        if(TextUtils.isEmpty(record.getEndTime())){
            timeStr = DataUtil.restructDateStringFormat(record.getClinicTime());
        }else{
            if(Integer.parseInt(record.getEndTime().split(":")[0]) <=12){
                timeStr = DataUtil.restructDateStringFormat(record.getClinicTime())+" 上午 "+record.getStartTime()+"-"+record.getEndTime();
            }else{
                timeStr = DataUtil.restructDateStringFormat(record.getClinicTime())+" 下午 "+record.getStartTime()+"-"+record.getEndTime();
            }
        }
        time.setText(timeStr);

        zhusu.setText(TextUtils.isEmpty(record.getDiagnosisName())?"暂无":record.getDiagnosisName());

        // The listener uses the record captured for this call. It is replaced on every convert, so
        // a tap on a recycled row opens the record that row shows now.
        btnSeeBingli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new  Intent(context, CheckInformationActivity.class);
                intent.putExtra("reservcode",record.getReservcode());
                context.startActivity(intent);
            }
        });
    }
}
