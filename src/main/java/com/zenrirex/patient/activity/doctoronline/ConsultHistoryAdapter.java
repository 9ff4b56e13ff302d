/*
 * List adapter for consultation-history names with single selection. Each ConsultHisNameBean
 * carries its own is_sel flag; setOneSle and setCleanSle rewrite those flags across the whole list
 * and then refresh the list. getView draws the red-edged background for selected items and the
 * plain background otherwise.
 */
package com.zenrirex.patient.activity.doctoronline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.base.MyBaseAdapter;
import com.zenrirex.patient.bean.ConsultHisNameBean;

/**
 *
 * 问诊历史列表
 */
public class ConsultHistoryAdapter extends MyBaseAdapter<ConsultHisNameBean> {

	public ConsultHistoryAdapter(Context mContext) {
		super(mContext);
	}

	/**
	 * Marks only the item at position id as selected and clears every other item; an id outside
	 * 0..size-1 clears them all.
	 */
	public void setOneSle(int id){
		for( int i = 0 ; i < mList.size() ; i++ ){
			ConsultHisNameBean hisNameBean = mList.get(i);
			if(i == id) hisNameBean.setIs_sel(true);
			else hisNameBean.setIs_sel(false);
		}
		notifyDataSetChanged();
	}
	public void setCleanSle(){

		for( int i = 0 ; i < mList.size() ; i++ ){
			ConsultHisNameBean hisNameBean = mList.get(i);
			hisNameBean.setIs_sel(false);
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view == null) {
			// Each row view is inflated once and reused through its tagged ViewHolder, so the
			// background is set on every call, in both branches, to overwrite a recycled row's
			// previous state.
			view = inflater.inflate(R.layout.consult_history_item, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// bind data
		ConsultHisNameBean cHNameBean = mList.get(position);
		viewHolder.content.setText(cHNameBean.getName());
		if(cHNameBean.is_sel()){
			view.setBackgroundResource(R.drawable.shape_white_red_edge_bg);
		}else{
			view.setBackgroundResource(R.drawable.shape_certification_status_bg);
		}
		return view;
	}

	class ViewHolder{
		@Bind(R.id.content)     TextView content;
		public ViewHolder(View itemView) {
			ButterKnife.bind(this, itemView);
		}

	}
}
