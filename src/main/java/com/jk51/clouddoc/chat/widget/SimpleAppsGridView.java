/*
 * Builds the chat function panel. The six-argument constructor stores the session values, inflates
 * view_apps into this layout and calls loadApps. loadApps fills the GridView with AppItem entries
 * and hands them, together with those values, to AppsAdapter. Five entries are always present, and
 * up to three more depend on clinicType. The AttributeSet constructor inflates nothing and loads
 * no items.
 */
package com.jk51.clouddoc.chat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.chat.adapter.AppsAdapter;
import com.jk51.clouddoc.chat.bean.AppItem;

import java.util.ArrayList;

/**
 * 功能选项面板：相册、视频、电话等主要功能界面，新增与删改功能需要修改这里
 */
public class SimpleAppsGridView extends RelativeLayout {

	/**
	 * The root of the inflated view_apps layout; only the six-argument constructor sets it, and
	 * loadApps depends on it.
	 */
	protected View contentView;
	private String reservCode;
	private String phoneNumber;
	private String patientFlow;
	private String username;
	private String clinicType;

	public SimpleAppsGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SimpleAppsGridView(Context context,String reservCode,String patientFlow,String username,String phoneNumber, String clinicType) {
		super(context);
		this.reservCode = reservCode;
		this.patientFlow = patientFlow;
		this.username = username;
		this.phoneNumber = phoneNumber;
		this.clinicType = clinicType;
		// The layout is inflated with this view as its parent, so it is attached before loadApps
		// looks up the grid; the fields are assigned first because loadApps reads them.
		contentView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.view_apps, this);
		loadApps();
	}

	protected void loadApps() {
		GridView gv_apps = (GridView) contentView.findViewById(R.id.gv_apps);
		ArrayList<AppItem> appItems = new ArrayList<>();
		// Each label must equal a case in AppsAdapter's click switch, or its cell is shown but
		// does nothing when tapped.
		appItems.add(new AppItem(R.drawable.icon_chat_photo, "相册"));
		appItems.add(new AppItem(R.drawable.icon_video, "视频通话"));
		appItems.add(new AppItem(R.drawable.icon_call, "电话通话"));
		//查病历
		appItems.add(new AppItem(R.drawable.icon_chabingli, "查病历"));
		//开病历
		appItems.add(new AppItem(R.drawable.icon_kaibingli, "电子病历"));
		// clinicType is matched as a whole string, so only these seven exact forms add entries.
		// For example, "3,4" adds two entries for seven in total, while "4,3" or " 3" adds none,
		// and a null or empty value keeps only the five base entries.
		if(!TextUtils.isEmpty(clinicType)){
			switch (clinicType){
				case "3":
					//电子处方
					appItems.add(new AppItem(R.drawable.icon_kaichufang, "电子处方"));
					break;
				case "4":
					//检验申请单
					appItems.add(new AppItem(R.drawable.icon_kaijianyan, "检验申请单"));
					break;
				case "5":
					//检查申请单
					appItems.add(new AppItem(R.drawable.icon_kaijiancha, "检查申请单"));
					break;
				case "3,4":
					appItems.add(new AppItem(R.drawable.icon_kaijianyan, "检验申请单"));
					appItems.add(new AppItem(R.drawable.icon_kaichufang, "电子处方"));
					break;
				case "3,5":
					appItems.add(new AppItem(R.drawable.icon_kaijiancha, "检查申请单"));
					appItems.add(new AppItem(R.drawable.icon_kaichufang, "电子处方"));
					break;
				case "4,5":
					appItems.add(new AppItem(R.drawable.icon_kaijianyan, "检验申请单"));
					appItems.add(new AppItem(R.drawable.icon_kaijiancha, "检查申请单"));
					break;
				case "3,4,5":
					appItems.add(new AppItem(R.drawable.icon_kaijianyan, "检验申请单"));
					appItems.add(new AppItem(R.drawable.icon_kaijiancha, "检查申请单"));
					appItems.add(new AppItem(R.drawable.icon_kaichufang, "电子处方"));
					break;
			}
		}
		// clinicType is passed on as well so the record screens receive it; the argument order
		// follows the adapter's constructor.
		AppsAdapter appsAdapter = new AppsAdapter(getContext(), appItems, reservCode,patientFlow,username,phoneNumber,clinicType);
		gv_apps.setAdapter(appsAdapter);
	}
}
