/*
 * Shows the assay entries of one assay group as rows with name, price and count, and deletes a
 * single entry through a server call. A delete click puts the row's flow id into the shared
 * selectedIds list, and deleteAssayInfo posts it as JSON together with the stored user flow. On a
 * success code, the row is removed from the backing list, every row is redrawn, and a
 * RecipeQueryEvent is posted on the default EventBus. The loading dialog built in the constructor
 * is shown before each request and dismissed in both callbacks.
 */
package com.jk51.clouddoc.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.bean.QueryPatientCaseBean;
import com.jk51.clouddoc.bean.ResultBean;
import com.jk51.clouddoc.event.RecipeQueryEvent;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AssayInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, kept by reference and not copied, so the in-place removal after a delete also
     * shrinks the list the caller passed in. When it is null, getItemCount reports zero rows.
     */
    private List<QueryPatientCaseBean.DataBean.AssayTypesBean.AssayInfosBean> assayInfos;
    private Dialog loadingDialog;
    private Context context;
    /**
     * Reused on every delete click: it is cleared and refilled with one id, so each request
     * carries exactly one flow id.
     */
    private List<String> selectedIds = new ArrayList<>();

    public AssayInfoAdapter(Context context,List<QueryPatientCaseBean.DataBean.AssayTypesBean.AssayInfosBean> assayInfos) {
        this.context = context;
        this.assayInfos = assayInfos;
        // Created once per adapter, so every delete request reuses the same dialog.
        loadingDialog = AppUtils.getDialog(this.context, "加载中...");
    }

    public void setItems(List<QueryPatientCaseBean.DataBean.AssayTypesBean.AssayInfosBean> assayInfos) {
        this.assayInfos = assayInfos;
    }

    @Override
    public int getItemCount() {
        if (assayInfos == null) return 0;
        return assayInfos.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return inflateItemHolder(parent,i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        bindItem((AssayInfoViewHolder)holder,i);
    }

    @NonNull
    public AssayInfoViewHolder inflateItemHolder(@NonNull ViewGroup parent, int type) {
        return new AssayInfoViewHolder(
               LayoutInflater.from(parent.getContext())
                       .inflate(R.layout.item_open_inspect_item_layout, parent, false));
    }

    /**
     * Name and count fall back to a placeholder when empty, while the price is concatenated as is.
     * The click lambda captures the item and the bound position i, not the holder's position at
     * click time.
     */
    public void bindItem(@NonNull AssayInfoViewHolder holder, int i) {
        final QueryPatientCaseBean.DataBean.AssayTypesBean.AssayInfosBean assayInfo = assayInfos.get(i);
        holder.nameView.setText(TextUtils.isEmpty(assayInfo.getAssayProName())?"暂无":assayInfo.getAssayProName());
        holder.priceView.setText("￥"+assayInfo.getPrice());
        holder.countView.setText(TextUtils.isEmpty(assayInfo.getNum())?"暂无":"x"+assayInfo.getNum());
        holder.deleteView.setOnClickListener(view->{
            selectedIds.clear();
            selectedIds.add(assayInfo.getAssayInfoFlow());
            deleteAssayInfo(i,selectedIds,assayInfos);
        });
    }

    /**
     * The flows list is turned into the JSON string before the request is sent, so a later click
     * that clears selectedIds does not change a request that is already built.
     */
    private void deleteAssayInfo(int i,List<String> assayInfoFlows,List<QueryPatientCaseBean.DataBean.AssayTypesBean.AssayInfosBean> assayInfos) {
        loadingDialog.show();
        // The user flow is read from preferences and defaults to an empty string when no value is
        // stored.
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        Map<String,Object> map = new HashMap<>();
        map.put("assayInfoFlowList",assayInfoFlows);
        map.put("userFlow",userFlow);
        String json = GsonUtils.toJson(map);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/deleteAssayInfo").upJson(json).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                Toast.makeText(context,ErrorsUtils.errors(response.body()),Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                ResultBean resultBean = GsonUtils.fromJson(response.body(), ResultBean.class);
                // Only code 100 counts as success. Any other code leaves the list untouched and
                // shows the server's message.
                if(resultBean.getRspCode() == 100){
                    // Removes the element found at i from the list handed in, which is the
                    // adapter's own list. It is then re-assigned and every row is rebound, because
                    // the change is not reported as a single-item removal.
                    assayInfos.remove(assayInfos.get(i));
                    setItems(assayInfos);
                    notifyDataSetChanged();
                    // Sent only after the local removal, so subscribers are told about a delete
                    // the server has already accepted.
                    EventBus.getDefault().post(new RecipeQueryEvent("jy","isRefresh"));
                } else {
                    // Codes 501 and 502 also call DataUtil.loginOut with the application instance
                    // before the toast is shown.
                    if(resultBean.getRspCode() == 501 || resultBean.getRspCode() == 502) {
                        DataUtil.loginOut(BaseApplication.getInstance());
                    }
                    Toast.makeText(context,resultBean.getRspMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Looks up the row's four views once, so binding only has to set text and a click listener.
     */
    public class AssayInfoViewHolder extends RecyclerView.ViewHolder {
        public final TextView priceView;
        public final TextView countView;
        public final TextView nameView;
        public final TextView deleteView;

        public AssayInfoViewHolder(View view) {
            super(view);
            priceView = view.findViewById(R.id.mPrice);
            countView = view.findViewById(R.id.mCount);
            nameView = view.findViewById(R.id.mName);
            deleteView = view.findViewById(R.id.mDelete);
        }

    }

}
