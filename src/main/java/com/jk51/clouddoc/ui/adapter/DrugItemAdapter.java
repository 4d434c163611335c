/*
 * Shows one recipe's drugs, each with its name, unit price, specification and count, plus a delete
 * button and a tap-to-edit area. Deleting the only drug left posts a DeleteEvent that carries the
 * recipe index. Otherwise the delete button reloads "recipesList" from the application cache,
 * removes the drug at this row's position from the recipe at recipeIndex, writes the list back and
 * posts a RefreshEvent. Tapping a row opens EditMedicineActivity with the drug and its recipe and
 * drug indexes. recipeIndex must match this recipe's place in the cached list, as ChufangAdapter
 * sets it.
 */
package com.jk51.clouddoc.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.bean.PatientRecipeDetails;
import com.jk51.clouddoc.bean.PatientRecipesBean;
import com.jk51.clouddoc.bean.QueryPatientCaseBean;
import com.jk51.clouddoc.event.DeleteEvent;
import com.jk51.clouddoc.event.RefreshEvent;
import com.jk51.clouddoc.ui.activity.EditMedicineActivity;
import com.jk51.clouddoc.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DrugItemAdapter extends RecyclerView.Adapter
{
	/**
	 * The displayed drugs; ChufangAdapter passes a copy, so cache edits made by the delete button
	 * do not change this list.
	 */
	private List<PatientRecipeDetails>details;
	/**
	 * Scratch buffer refilled from the cache on each multi-drug delete; it is not the list shown
	 * on screen.
	 */
	private List<PatientRecipesBean> recipes = new ArrayList<>();
	private Context context;
	private QueryPatientCaseBean.DataBean.PatientCaseBean patientCase;
	private Dialog loadingDialog;
	private BaseApplication application;
	private String hospitalCode;
	/**
	 * Index of the owning recipe in the cached recipe list, used both by the delete path and as
	 * the "indexs" extra.
	 */
	private int recipeIndex;

	public DrugItemAdapter(Context context, List<PatientRecipeDetails> list, QueryPatientCaseBean.DataBean.PatientCaseBean p, String hospitalCode, int recipeIndex)
	{
		this.context = context;
		this.details = list;
		this.patientCase = p;
		this.hospitalCode =hospitalCode;
		this.recipeIndex = recipeIndex;
		application = (BaseApplication) BaseApplication.getInstance();
		loadingDialog = AppUtils.getDialog(this.context,"加载中...");
	}

	@NonNull
	public DrugItemViewHolder createHolder(@NonNull ViewGroup parent, int viewType)
	{
		return new DrugItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_open_chufang_item_layout,parent,false));
	}


	public void bindHolder(@NonNull DrugItemViewHolder holder, final int position)
	{
		final PatientRecipeDetails drug = details.get(position);
		holder.nameView.setText(TextUtils.isEmpty(drug.getDrugName())?"暂无":drug.getDrugName());
		// A non-empty price is prefixed with the yuan sign, so "12.5" shows as "￥12.5".
		holder.priceView.setText(TextUtils.isEmpty(drug.getUnitPrice())?"暂无":"￥"+drug.getUnitPrice());
		holder.specificationView.setText(TextUtils.isEmpty(drug.getSpecification())?"暂无":drug.getSpecification());
		holder.countView.setText(TextUtils.isEmpty(drug.getDrugName())?"暂无":"x"+drug.getDrugNumber());
		holder.deleteView.setOnClickListener(view -> {
			// With one drug left, the cache is not touched here; the DeleteEvent's receiver
			// handles the whole recipe.
			if (details.size() == 1)
			{
				// last drug of the recipe: remove the whole recipe
				EventBus.getDefault().post(new DeleteEvent("delete",recipeIndex));
			}else
			{
				recipes.clear();
				// A missing cache entry leaves the buffer empty.
				List<PatientRecipesBean> mRecipes = (List<PatientRecipesBean>) application.cache.getAsObject("recipesList");
				if (mRecipes != null)
				{
					recipes.addAll(mRecipes);
				}
				// Removes by the row position captured at bind time from the cached copy, not from
				// details.
				recipes.get(recipeIndex).getList().remove(position);
				// The entry is removed and then put again, so the cache holds the edited list
				// before the RefreshEvent goes out.
				application.cache.remove("recipesList");
				application.cache.put("recipesList", (Serializable) recipes);
				EventBus.getDefault().post(new RefreshEvent("refresh"));
			}
		});

		holder.contentLayout.setOnClickListener(view -> {
			Intent intent = new Intent(context, EditMedicineActivity.class);
			intent.putExtra("page", "RecipeItem");
			intent.putExtra("recipeFlow", drug.getRecipeFlow());
			intent.putExtra("cfInfo", drug.getRecipeName());
			intent.putExtra("caseFlow", drug.getCaseFlow());
			intent.putExtra("recipeType", drug.getRecipeCode());
			// Unlike ChufangAdapter, these lines read patientCase without a null fallback, so this
			// path needs a non-null case.
			intent.putExtra("reservcode", patientCase.getReservcode());
			intent.putExtra("recipeName", drug.getRecipeName());
			intent.putExtra("type", "change");
			intent.putExtra("recipeCode", drug.getRecipeCode());
			intent.putExtra("pinlvCode", drug.getFrequence());
			intent.putExtra("yibaoId", drug.getYbType());
			intent.putExtra("useCode", drug.getUsage());
			intent.putExtra("hoscode", TextUtils.isEmpty(hospitalCode)?"":hospitalCode);
			intent.putExtra("patientFlow", TextUtils.isEmpty(patientCase.getPatientFlow()) ? "" : patientCase.getPatientFlow());
			// "indexs" locates the recipe and "index" locates the drug within it; for example, the
			// second drug of the third recipe sends 2 and 1.
			intent.putExtra("indexs", recipeIndex);
			intent.putExtra("index", position);
			// The bean itself travels as an extra, which requires PatientRecipeDetails to be
			// Serializable or Parcelable.
			intent.putExtra("details",drug);
			context.startActivity(intent);
		});
	}

	/**
	 * Swaps the list reference only; rows change on screen only after the caller notifies the
	 * adapter.
	 */
	public void setDetails(List<PatientRecipeDetails> list)
	{
		this.details = list;
	}

	@Override
	public int getItemCount()
	{
		// A null list shows no rows.
		return details == null ? 0 : details.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
	{
		bindHolder((DrugItemViewHolder) holder, position);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		return createHolder(parent, viewType);
	}

	public class DrugItemViewHolder extends RecyclerView.ViewHolder
	{

		public final TextView priceView;
		public final TextView specificationView;
		public final TextView countView;
		public final TextView nameView;
    public final TextView deleteView;
		public final LinearLayout contentLayout;


		public DrugItemViewHolder(View itemView)
		{
			super(itemView);
			priceView = itemView.findViewById(R.id.mPrice);
			specificationView = itemView.findViewById(R.id.mSpecficication);
			countView = itemView.findViewById(R.id.mCount);
			nameView = itemView.findViewById(R.id.mName);
			deleteView=itemView.findViewById(R.id.mDelete);
			contentLayout = itemView.findViewById(R.id.mContentLayout);

		}
	}
}
