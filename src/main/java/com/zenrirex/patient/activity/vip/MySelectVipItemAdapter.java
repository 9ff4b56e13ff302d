/*
 * Adapter that shows VIP package items as list rows with icon, name, price and description, and
 * marks the chosen row with a red-edged background. setOneSle writes the selection flag into the
 * shared item list and refreshes, and getView reads that flag back each time a row is drawn.
 */
package com.zenrirex.patient.activity.vip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.base.MyBaseAdapter;
import com.zenrirex.patient.bean.VipItemBean;

public class MySelectVipItemAdapter extends MyBaseAdapter<VipItemBean>
{

	public MySelectVipItemAdapter(Context mContext)
	{
		super(mContext);
	}
	/**
	 * Treats id as a list index: only the item at that index gets isSelect true and all others get
	 * false, so id 2 in a four-item list selects the third item, while an out-of-range id such as
	 * -1 clears every selection.
	 */
	public void setOneSle(int id){
		for(int i =0 ;i < mList.size();i++){
			VipItemBean vipItemBean = mList.get(i);
			if(i == id){
				vipItemBean.setIsSelect(true);
			}else{
				vipItemBean.setIsSelect(false);
			}
		}
		notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Reuses a recycled row and its holder from the view tag, and inflates the layout and
		// binds a new holder only when no row is recycled.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_vip_tag, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		VipItemBean vipItemBean = mList.get(position);
		holder.iv_vip_icon.setImageResource(getImageViewSrc(vipItemBean.getType()));
		holder.tv_vip_name.setText(vipItemBean.getName());
		holder.tv_vip_price.setText("收费:"+vipItemBean.getPrice());
		holder.tv_vip_desc.setText("呵护内容:" + vipItemBean.getGoodsDesc());
		if(vipItemBean.isSelect()){
			convertView.setBackgroundResource(R.drawable.shape_white_red_edge_bg);
		}else{
			convertView.setBackgroundResource(R.drawable.shape_top_white_null_padding_btn);
		}
		return convertView;
	}
	/**
	 * Maps item type 3, 4, 5 and 6 to icons 1 to 4; any other type falls back to the first icon.
	 */
	private int getImageViewSrc(int type){
		int vip = R.drawable.vip_icon_1;
		switch (type){
			case 3:
				vip = R.drawable.vip_icon_1;
				break;
			case 4:
				vip = R.drawable.vip_icon_2;
				break;
			case 5:
				vip = R.drawable.vip_icon_3;
				break;
			case 6:
				vip = R.drawable.vip_icon_4;
				break;
		}
		return vip;
	}
	class ViewHolder
	{

		@Bind(R.id.iv_vip_icon) ImageView iv_vip_icon;
		@Bind(R.id.tv_vip_name) TextView tv_vip_name;
		@Bind(R.id.tv_vip_price) TextView tv_vip_price;
		@Bind(R.id.tv_vip_desc) TextView tv_vip_desc;
		public ViewHolder(View itemView)
		{
			ButterKnife.bind(this, itemView);
		}



	}

}
