/*
 * Backs the chat function grid: it turns a list of AppItem entries into icon-and-label cells and,
 * on tap, picks an action by the item's label. The actions are a phone call, a video call, the
 * photo picker or one of the record screens. The values given to the constructor (reservCode,
 * patientFlow, username, phoneNumber, clinicType) are kept for the adapter's lifetime and copied
 * into each launched Intent, so every cell acts on the same consultation. Labels are matched as
 * exact strings, so the names SimpleAppsGridView builds must equal the case labels here.
 */
package com.jk51.clouddoc.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.chat.bean.AppItem;
import com.jk51.clouddoc.ui.activity.CheckInformationActivity;
import com.jk51.clouddoc.ui.activity.OpenRecordsActivity;
import com.jk51.clouddoc.utils.PictureSelectorUtils;
import com.jk51.clouddoc.videotalk.activity.VideoCallActivity;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.ArrayList;

/**
 * 功能应用列表适配器
 */
public class AppsAdapter extends BaseAdapter {
	/**
	 * Starts as an empty list so that a null list passed to the constructor leaves getCount at
	 * zero instead of failing.
	 */
	private ArrayList<AppItem> items = new ArrayList<AppItem>();
	private Context context;
	private LayoutInflater inflater;
	private String reservCode;
	private String username;
	private String phoneNumber;
	private String patientFlow;
	private String clinicType;

	/**
	 * The fourth argument is stored as patientFlow whatever its parameter name, so callers must
	 * pass the values in exactly this order, as SimpleAppsGridView does.
	 */
	public AppsAdapter(Context context, ArrayList<AppItem> items, String reservCode,String phoneFlow,String username,
					   String phoneNumber, String clinicType) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		if(null != items){
			this.items = items;
		}
		this.reservCode = reservCode;
		this.patientFlow = phoneFlow;
		this.username = username;
		this.phoneNumber = phoneNumber;
		this.clinicType = clinicType;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view carries its ViewHolder in its tag, so the two findViewById lookups run
		// only once for each inflated cell.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_app, null);
			holder.icon = convertView.findViewById(R.id.iv_icon);
			holder.name = convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final AppItem item = items.get(position);
		if (item != null) {
			holder.icon.setBackgroundResource(item.getIconRes());
			holder.name.setText(item.getName());
			// The listener is replaced on every bind because a recycled view may now show a
			// different item; the final item captured here is the one the tap acts on.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty label, or one that matches no case below, makes the tap do nothing.
					if(!TextUtils.isEmpty(item.getName())){
                        switch (item.getName()){
                            case "电话通话":
                                // An empty or null number shows a toast and returns before any
                                // tel: URI is built.
                                if(TextUtils.isEmpty(phoneNumber)){
                                    Toast.makeText(context, "您所拨打的号码有误", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Intent call = new Intent();
                                // ACTION_CALL places the call directly instead of opening the
                                // dialer; for example, the number 123 becomes the URI tel:123.
                                call.setAction(Intent.ACTION_CALL);
                                call.setData(Uri.parse("tel:"+phoneNumber));
                                context.startActivity(call);
                                break;
                            case "视频通话":
                                startVideoCall(username);
                                break;
                            case "相册":
                                //跳转相册
                                PictureSelectorUtils.getPhoto((Activity) context,PictureMimeType.ofImage(),1,0,4,1,23,false,true,true,true);
                                break;
                            case "查病历":
                                Intent intent2 = new Intent(context,CheckInformationActivity.class);
                                intent2.putExtra("reservcode",reservCode);
                                context.startActivity(intent2);
                                break;
                            case "电子病历":
                                // The four record screens all open OpenRecordsActivity and differ
                                // only in the type extra; each one also passes reservcode,
                                // patientFlow and clinicType.
                                Intent intent3 = new Intent(context,OpenRecordsActivity.class);
                                intent3.putExtra("type","bl");
                                intent3.putExtra("reservcode",reservCode);
	                            intent3.putExtra("patientFlow",patientFlow);
	                            intent3.putExtra("clinicType",clinicType);
                                context.startActivity(intent3);
                                break;
                            case "检验申请单":
                                Intent intent4 = new Intent(context,OpenRecordsActivity.class);
                                intent4.putExtra("type","jy");
                                intent4.putExtra("reservcode",reservCode);
	                            intent4.putExtra("patientFlow",patientFlow);
	                            intent4.putExtra("clinicType",clinicType);
                                context.startActivity(intent4);
                                break;
                            case "检查申请单":
                                Intent intent5 = new Intent(context,OpenRecordsActivity.class);
                                intent5.putExtra("type","jc");
                                intent5.putExtra("reservcode",reservCode);
	                            intent5.putExtra("patientFlow",patientFlow);
	                            intent5.putExtra("clinicType",clinicType);
                                context.startActivity(intent5);
                                break;
                            case "电子处方":
                                Intent intent6 = new Intent(context,OpenRecordsActivity.class);
                                intent6.putExtra("type","cf");
                                intent6.putExtra("reservcode",reservCode);
	                            intent6.putExtra("patientFlow",patientFlow);
	                            intent6.putExtra("clinicType",clinicType);
                                context.startActivity(intent6);
                                break;
                        }
					}

				}
			});
		}
		return convertView;
	}


	/**
	 * Holds the two child views of one item_app cell so that rebinding a recycled cell skips the
	 * lookups.
	 */
	class ViewHolder {
		/** 功能图标 */
		public ImageView icon;
		/** 功能名称 */
		public TextView name;
	}

	private void startVideoCall(String  username){
		// isComingCall is set to false for calls started from this panel, and username is
		// forwarded under the key username.
		context.startActivity(new Intent(context, VideoCallActivity.class).putExtra("username", username).putExtra("isComingCall",false));
	}
}
