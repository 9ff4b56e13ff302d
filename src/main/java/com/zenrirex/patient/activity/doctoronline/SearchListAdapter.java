/*
 * Feeds a two-level list of search results in which each group is a TeamDoctorsGroupBean with a
 * name and a list of TeamDoctorsBean children. Group rows show only the group name. Child rows use
 * one layout that holds a team section and an individual-doctor section, and each child's is_team
 * flag picks which section is shown and filled. Both kinds of row reuse recycled views through
 * holders kept in the view tag. setList replaces the data wholesale and triggers a redraw.
 */
package com.zenrirex.patient.activity.doctoronline;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.base.AppContext;
import com.zenrirex.patient.bean.TeamDoctorsBean;
import com.zenrirex.patient.bean.TeamDoctorsGroupBean;
import com.zenrirex.patient.im.util.LogUtil;
import com.zenrirex.patient.views.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SearchListAdapter extends BaseExpandableListAdapter {
	/**
	 * Never null after construction or setList, because a null argument is replaced by a new empty
	 * list.
	 */
	private ArrayList<TeamDoctorsGroupBean> list = new ArrayList<TeamDoctorsGroupBean>();
	private LayoutInflater inflater;
	private Context context;
	private AnimationDrawable animationDrawable;
	private Activity activity;

	/**
	 * Keeps the passed list itself rather than a copy, and takes the layout inflater from the
	 * given context.
	 */
	public SearchListAdapter(ArrayList<TeamDoctorsGroupBean> list,
							 Context context) {
		if (list != null) {
			this.list = list;
		} else {
			this.list = new ArrayList<TeamDoctorsGroupBean>();
		}
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Replaces the groups and notifies the list to redraw; the caller's list object is held
	 * directly, not copied.
	 */
	public void setList(ArrayList<TeamDoctorsGroupBean> list) {
		if (list != null) {
			this.list = list;
		} else {
			this.list = new ArrayList<TeamDoctorsGroupBean>();
		}
		// The loop reads group 0 when there is one; its child list is expected to be non-null.
		for (int i = 0; !this.list.isEmpty() && i < this.list.get(0).getGroupList().size(); i++) {
			TeamDoctorsBean tdBean = this.list.get(0).getGroupList().get(i);
			LogUtil.i("=====12121212=" + tdBean.getName());
		}
		this.notifyDataSetChanged();
	}


	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns the size of the group's child list, or 0 when the group entry is null.
		int count = 0;
		if (list != null || list.size() != 0) {
			if (list.get(groupPosition) != null) {
				count = list.get(groupPosition).getGroupList().size();
			}
		}
		return count;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Starts at a boxed 0, so a failed lookup returns that value instead of a group bean.
		Object resultObj = 0;
		try {
			resultObj = list.get(groupPosition);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultObj;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null when either index is out of range, because the lookup exception is caught.
		Object resultObj = null;
		try {
			resultObj = list.get(groupPosition).getGroupList()
					.get(childPosition);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultObj;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, which is consistent with hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		GroupViewHolder groupHolder = null;
		// Inflates and tags a new group row only when none is recycled; otherwise the holder
		// stored in the tag is reused.
		if (convertView == null) {
			groupHolder = new GroupViewHolder();
			convertView = inflater.inflate(R.layout.search_group_item, parent, false);
			groupHolder.tv_group_name = (TextView) convertView.findViewById(R.id.tv_group_name);
			convertView.setTag(groupHolder);
		} else {
			try {
				groupHolder = (GroupViewHolder) convertView.getTag();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			TeamDoctorsGroupBean bean = list.get(groupPosition);
			groupHolder.tv_group_name.setText(bean.getGroupName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Shared field reassigned at the start of every getChildView call, so while a row is bound it
	 * refers to that row.
	 */
	ViewHolder holder;

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
							 boolean isLastChild, View view, ViewGroup parent) {
		if (view == null) {
			// Inflated without a parent, so the layout parameters on the row's root element are
			// not applied.
			view = inflater.inflate(R.layout.search_group_members_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		TeamDoctorsBean tdBean = list.get(groupPosition).getGroupList().get(childPosition);
		// Both sections live in one recycled row, so each branch sets both visibilities; if either
		// were skipped, a reused view could keep showing the other kind's section.
		if(tdBean.is_team()){
			holder.inc_layout_2.setVisibility(View.GONE);
			holder.ll_group_1.setVisibility(View.VISIBLE);
			// The team image path comes from the chief doctor and is appended to the service base
			// path.
			String pic_url = "https://service.clinic.example:8080/app/" + tdBean.getChiefDoctor().getHeadPicUrl();
			ImageLoader.getInstance().displayImage(
					pic_url,
					holder.iv_team_pic,
					AppContext.getOpetion(R.drawable.error_heard, 10),
					new AppContext.AnimateFirstDisplayListener());
			holder.tv_team_name.setText(tdBean.getTeamName());
			holder.tv_team_hostipal.setText(tdBean.getChiefDoctor().getHospitalName());
			holder.tv_team_captain_name.setText(tdBean.getChiefDoctor().getName());
			holder.tv_team_captain_position.setText(tdBean.getChiefDoctor().getClinicalTitle());
			holder.tv_team_captain_good.setText(tdBean.getTeamSpecialty());
			// A new member adapter is made on every bind, so the grid never shows the members of a
			// team previously bound to this recycled row.
			TeamDoctorsAdapter teamDoctorsAdapter = new TeamDoctorsAdapter(context);
			holder.gv_team_users.setAdapter(teamDoctorsAdapter);
			teamDoctorsAdapter.setList(tdBean.getMemberDoctors());
		}else{
			holder.inc_layout_2.setVisibility(View.VISIBLE);
			holder.ll_group_1.setVisibility(View.GONE);
			String pic_url = "https://service.clinic.example:8080/app/" + tdBean.getHeadPicUrl();
			ImageLoader.getInstance().displayImage(
					pic_url,
					holder.iv_doc_heard,
					AppContext.getOpetion(R.drawable.error_heard, 20),
					new AppContext.AnimateFirstDisplayListener());
			holder.tv_doctor_name.setText(tdBean.getName());
			String doc_tag = tdBean.getClinicalTitle();
			// Example: clinical title A with academic title B gives A, then the separator
			// character, then B; an empty academic title leaves just A.
			if(!TextUtils.isEmpty(tdBean.getAcademicTitle())){
				doc_tag = doc_tag + "\u3001" + tdBean.getAcademicTitle();
			}
			holder.tv_doctor_tag.setText(doc_tag);
			String doc_hos = tdBean.getHospitalName();
			// Example: hospital H with department D shows H | D; an empty department shows H
			// alone.
			if(!TextUtils.isEmpty(tdBean.getDepartmentName())){
				doc_hos = doc_hos + " | " + tdBean.getDepartmentName();
			}
			holder.tv_join_host.setText(doc_hos);
			holder.tv_doctor_desc.setText(tdBean.getSpecialtyArea());
			// A rating of 95 shows 95; a rating of 0 or below hides the score area with INVISIBLE,
			// which keeps its space so the row does not shift.
			if(tdBean.getGoodRating() > 0){
				holder.ll_right.setVisibility(View.VISIBLE);
				holder.tv_doctor_score.setText(tdBean.getGoodRating() + "");
			}else{
				holder.ll_right.setVisibility(View.INVISIBLE);
			}

		}
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children must be selectable for the list to deliver child taps to the activity's click
		// listener.
		return true;
	}

	/**
	 * Holder for group rows, filled by findViewById in getGroupView.
	 */
	class GroupViewHolder {
		TextView tv_group_name;
	}

	class ViewHolder{
		@Bind(R.id.inc_layout_2)View inc_layout_2;
		@Bind(R.id.ll_group_1)LinearLayout ll_group_1;
		@Bind(R.id.iv_team_pic)ImageView iv_team_pic;
		@Bind(R.id.tv_team_name)TextView tv_team_name;
		@Bind(R.id.tv_team_hostipal)TextView tv_team_hostipal;
		@Bind(R.id.tv_team_captain_name)TextView tv_team_captain_name;
		@Bind(R.id.tv_team_captain_position)TextView tv_team_captain_position;
		@Bind(R.id.gv_team_users)MyGridView gv_team_users;
		@Bind(R.id.tv_team_captain_good)TextView tv_team_captain_good;
		@Bind(R.id.iv_doc_heard)ImageView iv_doc_heard;
		@Bind(R.id.tv_doctor_name)TextView tv_doctor_name;
		@Bind(R.id.tv_doctor_tag)TextView tv_doctor_tag;
		@Bind(R.id.tv_join_host)TextView tv_join_host;
		@Bind(R.id.tv_doctor_desc)TextView tv_doctor_desc;
		@Bind(R.id.ll_right)LinearLayout ll_right;
		@Bind(R.id.tv_doctor_score)TextView tv_doctor_score;

		public ViewHolder(View itemView) {
			// Binding goes through the generated ViewHolder binder, which requires every annotated
			// view to be present in itemView.
			ButterKnife.bind(this, itemView);
		}
	}
}
