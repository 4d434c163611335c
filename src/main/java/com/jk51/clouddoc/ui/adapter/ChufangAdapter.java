/*
 * Binds each patient recipe to a row that shows its name, a nested drug list rendered by
 * DrugItemAdapter, an edit arrow and a delete button. The edit arrow opens AddMedicineActivity in
 * "change" mode. Its extras come from the recipe, the recipe's first drug, the patient case and
 * the reservation code. Delete removes the recipe from the list this adapter shares with its
 * caller, stores the whole list back in the application cache under "recipesList", and posts a
 * RefreshEvent. RecyclerView's create and bind callbacks only forward to createHolder and
 * bindHolder.
 */
package com.jk51.clouddoc.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.bean.PatientRecipeDetails;
import com.jk51.clouddoc.bean.PatientRecipesBean;
import com.jk51.clouddoc.bean.QueryPatientCaseBean;
import com.jk51.clouddoc.event.RefreshEvent;
import com.jk51.clouddoc.ui.activity.AddMedicineActivity;
import com.jk51.clouddoc.ui.view.MyRecyclerView;
import com.jk51.clouddoc.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChufangAdapter extends RecyclerView.Adapter
{

	/**
	 * Kept by reference, not copied, so the delete button mutates the caller's list and the cache
	 * receives that same list.
	 */
	private List<PatientRecipesBean >recipes;
	/**
	 * The drugs handed to AddMedicineActivity, refilled on each edit click. Each row's nested
	 * adapter gets its own list.
	 */
	private List<PatientRecipeDetails> currentDetails=new ArrayList<>();
	/**
	 * May be null; the edit click falls back to empty strings for caseFlow and patientFlow in that
	 * case.
	 */
	private QueryPatientCaseBean.DataBean.PatientCaseBean patientCase;
	private Dialog loadingDialog;

	private Context context;
	private String reservationCode;
	private BaseApplication application;

	public ChufangAdapter(Context context, List<PatientRecipesBean> list, QueryPatientCaseBean.DataBean.PatientCaseBean p,String rc)
	{
		this.context = context;
		this.recipes = list;
		this.patientCase = p;
		this.reservationCode = rc;
		loadingDialog = AppUtils.getDialog(this.context, "加载中...");
		// Gives access to the shared application cache that both this adapter and DrugItemAdapter
		// read and write under "recipesList".
		application = (BaseApplication) BaseApplication.getInstance();
	}

	@NonNull
	public ChufangViewHolder createHolder(@NonNull ViewGroup parent, int viewType)
	{
		return new ChufangViewHolder(LayoutInflater.from(context).inflate(R.layout.item_open_chufang_layout, parent, false));
	}


	public void bindHolder(@NonNull ChufangViewHolder holder, final int position)
	{
		final PatientRecipesBean bean = recipes.get(position);
		// recipe code is "<hospital code>_<recipe type>"
		final String[] types = bean.getRecipeCode().split("_");
		holder.typeView.setText(TextUtils.isEmpty(bean.getRecipeName()) ? "暂无" : bean.getRecipeName());

		// A copy of the recipe's drug list; the ArrayList constructor requires bean.getList() to
		// be non-null.
		List<PatientRecipeDetails> rowDetails = new ArrayList<>(bean.getList());

		// A recycled holder keeps its nested layout manager. Only the first bind creates the layout
		// manager; every bind gives the row a nested adapter for its own recipe.
		DrugItemAdapter adapter = (DrugItemAdapter) holder.drugRecycler.getAdapter();
		if (adapter == null)
		{
			LinearLayoutManager manager = new LinearLayoutManager(context);
			manager.setAutoMeasureEnabled(true);

			holder.drugRecycler.setLayoutManager(manager);
			// types[0] becomes the nested adapter's hospital code. The row position becomes its
			// recipe index, which DrugItemAdapter uses to find this recipe in the cached list.
			holder.drugRecycler.setAdapter(new DrugItemAdapter(context, rowDetails, patientCase,types[0], position));
		}
		else
		{
			holder.drugRecycler.setAdapter(new DrugItemAdapter(context, rowDetails, patientCase,types[0], position));
		}

		holder.rightIcon.setOnClickListener(view -> {
			PatientRecipesBean patientRecipesBean = recipes.get(position);
			// The first drug supplies recipeFlow, ybType and roomFlow for the edit screen, so the
			// recipe needs at least one drug when the arrow is tapped.
			PatientRecipeDetails detail = patientRecipesBean.getList().get(0);
			String caseFlow = patientCase != null ? patientCase.getCaseFlow() : "";
      // The buffer is refilled with this recipe's drugs.
      currentDetails.clear();
      currentDetails.addAll(patientRecipesBean.getList());
			String roomFlow = detail != null && !TextUtils.isEmpty(detail.getRoomFlow()) ? detail.getRoomFlow() : "";

			Intent intent = new Intent(context, AddMedicineActivity.class);
			intent.putExtra("page", "cfpage");
			intent.putExtra("recipeFlow", detail.getRecipeFlow());
			intent.putExtra("cfInfo", patientRecipesBean.getRecipeName());
			intent.putExtra("yibaoId", detail.getYbType());
			intent.putExtra("caseFlow", caseFlow);
			// types[1] exists only if the recipe code contains "_"; for "abc_xyz", recipeType and
			// recipeCode are both "xyz".
			intent.putExtra("recipeType", types[1]);
			intent.putExtra("reservcode",reservationCode);
			intent.putExtra("recipeName", patientRecipesBean.getRecipeName());
			intent.putExtra("recipeCode", types[1]);
			intent.putExtra("type", "change");
			intent.putExtra("roomFlow", roomFlow);
			intent.putExtra("xiabiao", position);
			// For a code such as "_xyz", split yields "" as types[0], so hoscode and hosType are
			// both sent as an empty string.
			intent.putExtra("hoscode", TextUtils.isEmpty(types[0])?"":types[0]);
			intent.putExtra("hosType", TextUtils.isEmpty(types[0])?"":types[0]);
			intent.putExtra("patientFlow", patientCase == null || TextUtils.isEmpty(patientCase.getPatientFlow()) ? "" : patientCase.getPatientFlow());
			// Passed through the Serializable overload, so the same buffer instance is handed to
			// the activity on every click.
			intent.putExtra("recipeList", (Serializable) currentDetails);
			context.startActivity(intent);
		});

		holder.deleteView.setOnClickListener(view -> {
			// Uses the position captured when the row was bound. Redrawing the list is left to
			// whatever handles the RefreshEvent; no notify call is made here.
			recipes.remove(position);
			// The cached entry is dropped and then rewritten with the list as it stands after the
			// removal.
			application.cache.remove("recipesList");
			application.cache.put("recipesList", (Serializable) recipes);
			EventBus.getDefault().post(new RefreshEvent("refresh"));
		});

	}

	@Override
	public int getItemCount()
	{
		// A null list yields zero rows instead of failing.
		return recipes == null ? 0 : recipes.size();
	}


	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
	{
		bindHolder((ChufangViewHolder) holder, position);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		return createHolder(parent, viewType);
	}


	/**
	 * Inner class that looks up its four views once, so recycled rows skip findViewById on each
	 * bind.
	 */
	public class ChufangViewHolder extends RecyclerView.ViewHolder
	{

		public final TextView typeView;
		public final TextView deleteView;
		public final ImageView rightIcon;
		public final MyRecyclerView drugRecycler;

		public ChufangViewHolder(View itemView)
		{
			super(itemView);
			typeView = itemView.findViewById(R.id.mType);
			deleteView = itemView.findViewById(R.id.mDelete);
			rightIcon = itemView.findViewById(R.id.mRight);
			drugRecycler = itemView.findViewById(R.id.myRecycler);
		}
	}
}
