/*
 * Fills each row of a prescription detail list with one drug: its sequence number, name,
 * specification, quantity with pack unit, price, usage and frequency. The recipe name is split at
 * the full-width opening parenthesis into the prescription type and the dispensing location.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseListAdapter;
import com.jk51.clouddoc.base.ViewHolder;
import com.jk51.clouddoc.bean.RecipeDetailBean;

import java.util.List;

public class RecipeDetailAdapter extends BaseListAdapter<RecipeDetailBean.DataBean.RecipeDetailsListBean> {

    List<RecipeDetailBean.DataBean.RecipeDetailsListBean> details;

    public RecipeDetailAdapter(Context context, List<RecipeDetailBean.DataBean.RecipeDetailsListBean> details) {
        super(context, details);
        this.details = details;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_chufangjian_layout;
    }

    @Override
    public void convert(ViewHolder holder, RecipeDetailBean.DataBean.RecipeDetailsListBean item) {
        // The sequence number is the holder position plus one, so the first row reads 1 followed
        // by the list mark.
        TextView mSeq = (TextView) holder.getView(R.id.mSeq);
        TextView mName = (TextView) holder.getView(R.id.mName);
        TextView mSpecficication = (TextView) holder.getView(R.id.mSpecficication);
        TextView mNum = (TextView) holder.getView(R.id.mNum);
        TextView mPrice = (TextView) holder.getView(R.id.mPrice);
        TextView mYongfa = (TextView) holder.getView(R.id.mYongfa);
        TextView mType = (TextView) holder.getView(R.id.mType);
        TextView mAddress = (TextView) holder.getView(R.id.mAddress);
        //序号
        mSeq.setText((holder.getPosition() + 1) + "、");
        //名称
        mName.setText(item.getDrugName());
        //规格
        mSpecficication.setText(item.getSpecification());
        //数量
        mNum.setText("数量：" + item.getDrugNumber() + item.getPackUnit());
        //价格
        mPrice.setText("价格：" + item.getPrice());
        //用法——频率
        mYongfa.setText("用法：" + item.getUsage() + "  " + item.getFrequence());

        // For example, "X（Y）" splits into "X" and "Y）". The type shows X, and the last character
        // of the second part, the closing parenthesis, is cut off to leave Y. A name with no
        // opening parenthesis yields one part, so the location shows no data, and a name that
        // starts with the parenthesis leaves the type empty.
        if (!TextUtils.isEmpty(item.getRecipeName())) {
            String[] strArray = item.getRecipeName().split("\\（");
            //处方类型
            mType.setText(TextUtils.isEmpty(strArray[0]) ? "处方类型：暂无" : "处方类型：" + strArray[0]);

            //取药地点在全角括号内，无括号时视为暂无
            mAddress.setText(strArray.length < 2 || TextUtils.isEmpty(strArray[1]) ? "取药地点：暂无" : "取药地点：" + strArray[1].substring(0, strArray[1].length() - 1));

        }
    }
}
