/*
 * Builds a reusable title bar. Each constructor inflates common_top_view into this RelativeLayout
 * and caches its left text, right texts, two titles, count title and right menu image. The setters
 * then show, fill or restyle those views. In the layout editor a red placeholder label is added
 * instead, so the cached views stay null there. The text title and the image title share one
 * place: setting either one hides the other.
 */
package com.zenrirex.patient.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrirex.patient.R;

public class CommonTopView extends RelativeLayout {
	/**
	 * Filled once by initview from the inflated layout; every setter and getter below relies on
	 * them being set.
	 */
	private TextView leftText, rightText, appTitle, appTitleImg, countTitle,tv_topRightText_right;
	private LayoutInflater inflater;
	private View layout;
	private ImageView iv_right_menu;
	/**
	 * Kept for the resource lookups in the setters that take string resource ids.
	 */
	private Context mContext ;
	public CommonTopView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initview(context);
	}

	public CommonTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview(context);
	}

	public CommonTopView(Context context) {
		super(context);
		initview(context);
	}

	private void initview(Context context) {
		mContext = context ;
		// isInEditMode is true only inside the layout editor, where the real layout is not
		// inflated.
		if (isInEditMode()) {
			// 设计模式
			TextView mockView = new TextView(context);
			mockView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			mockView.setText("Top View");
			mockView.setTextColor(this.getResources().getColor(R.color.red));
			addView(mockView);
		} else {
			inflater = LayoutInflater.from(context);
			// With attachToRoot true the inflated views are added to this view and the returned
			// layout is this view, so findViewById searches its new children.
			layout = inflater.inflate(R.layout.common_top_view, this,true);
			leftText = ((TextView) layout.findViewById(R.id.tv_goback));
			rightText = ((TextView) layout.findViewById(R.id.tv_topRightText));
			appTitle = ((TextView) layout.findViewById(R.id.app_title));
			appTitleImg = ((TextView) layout.findViewById(R.id.app_title_img));
			countTitle = ((TextView) layout.findViewById(R.id.count_title));
			tv_topRightText_right = ((TextView) layout.findViewById(R.id.tv_topRightText_right));
			iv_right_menu = (ImageView) layout.findViewById(R.id.iv_play_pptv);
		}
	}

	public void setTv_topRightText_right(String str) {
		// Made visible on each call, so a hidden label appears as soon as text is set.
		tv_topRightText_right.setVisibility(View.VISIBLE);
		tv_topRightText_right.setText(str);
	}
	public void setImageRigthRes(int rs) {
		iv_right_menu.setVisibility(View.VISIBLE);
		iv_right_menu.setImageResource(rs);
	}

	/**
	 * 设置LeftImg
	 */
	public void setLeftImgBg(int rs) {
		// The compound drawable is cleared first, so only the background image shows, not both.
		leftText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		leftText.setBackgroundResource(rs);
	}
	/**
	 * 设置LeftImg
	 */
	public void setLeftTextImg(String str,int rs) {
		setLeftTextImg(str, rs, 0);
	}
	public void setLeftTextImg(String str,int rs,int left) {
		try {
			// A resource id of 0 or below leaves the current drawable unchanged; a lookup failure
			// is printed and the text is still set.
			if(rs>0){
				Drawable deawable = getResources().getDrawable(rs);
				leftText.setCompoundDrawablesWithIntrinsicBounds(deawable, null, null, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A positive left sets the left margin in pixels; 0, as setLeftTextImg(str, rs) passes,
		// keeps the margin from the layout.
		if(left>0){
			LayoutParams lp = (LayoutParams) leftText.getLayoutParams();
			lp.leftMargin = left;
			leftText.setLayoutParams(lp);
		}
		leftText.setText(str);
	}
	/**
	 * 设置LeftImg
	 */
	public void setLeftTextImg(int str,int rs) {
		// The string resource is resolved first, then shown with the margin left unchanged.
		String string = getResources().getString(str);
		setLeftTextImg(string, rs);
	}

	public TextView getLeftText() {
		return leftText;
	}

	public void setAppTitle(int titleResId) {
		isAppTitleShow(true);
		appTitle.setText(mContext.getResources().getString(titleResId));
	}

	public void setAppTitle(String title) {
		isAppTitleShow(true);
		appTitle.setText(title);
	}
	public void setAppTitleImg(int titleResId) {
		isAppTitleShow(false);
		appTitleImg.setText(mContext.getResources().getString(titleResId));
	}

	public void setAppTitleImg(String title) {
		isAppTitleShow(false);
		appTitleImg.setText(title);
	}

	public TextView getAppTitle() {
		return appTitle;
	}
	public TextView getAppTitleImg() {
		return appTitleImg;
	}

	public void setCountTitle(int titleResId) {
		// Made visible on each call before the text is set.
		countTitle.setVisibility(View.VISIBLE);
		countTitle.setText(mContext.getResources().getString(titleResId));
	}
	public void setCountTitle(String title) {
		countTitle.setVisibility(View.VISIBLE);
		countTitle.setText(title);
	}
	public TextView getCountTitle() {
		return countTitle;
	}
	public TextView getRightTextView() {
		return rightText;
	}

	public void setRightTextViewText(int source) {
		// Unlike the right image setters, the text setters leave visibility alone, so the text
		// shows only if the view is already visible.
		rightText.setText(mContext.getResources().getString(source));
	}

	public void setRightTextViewText(String source) {
		rightText.setText(source);
	}
	public void setRightTextViewEnable(boolean isEnable)
	{
		// Only the enabled state changes; the text and visibility stay as they are.
		rightText.setEnabled(isEnable);
	}
	/**
	 * 设置RigthImg
	 */
	public void setRightImgBg(int rs) {
		rightText.setVisibility(View.VISIBLE);
		// The compound drawable is cleared so the background resource is the only image.
		rightText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		rightText.setBackgroundResource(rs);
	}
	/**
	 * 设置RigthImg
	 */
	public void setRightImgBg2(int rs) {
		rightText.setVisibility(View.VISIBLE);
		Drawable imgleft = getResources().getDrawable(rs);
		// setCompoundDrawables draws with the bounds as given, so they are first set to the
		// drawable's minimum size; the intrinsic-bounds variant used elsewhere sets them itself.
		imgleft.setBounds(0,0, imgleft.getMinimumWidth(), imgleft.getMinimumHeight());
		rightText.setCompoundDrawables(imgleft, null, null, null);
	}
	/**
	 * 设置RigthImg
	 */
	public void setRightTextImg(String str,int rs) {
		setRightTextImg(str, rs, 0);
	}
	public void setRightTextImg(String str,int rs,int left) {
		// Works like setLeftTextImg, but on the right text: a positive rs sets its left drawable
		// and a positive left sets its left margin.
		try {
			if(rs>0){
				Drawable deawable = getResources().getDrawable(rs);
				rightText.setCompoundDrawablesWithIntrinsicBounds(deawable, null, null, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(left>0){
			LayoutParams lp = (LayoutParams) rightText.getLayoutParams();
			lp.leftMargin = left;
			rightText.setLayoutParams(lp);
		}
		rightText.setText(str);
	}

	public ImageView getIv_right_menu() {
		return iv_right_menu;
	}

	/**
	 * true shows appTitle and hides appTitleImg with GONE, so the hidden one takes no space; false
	 * does the reverse.
	 */
	private void isAppTitleShow(boolean b) {
		if (b) {
			appTitle.setVisibility(View.VISIBLE);
			appTitleImg.setVisibility(View.GONE);
		} else {
			appTitle.setVisibility(View.GONE);
			appTitleImg.setVisibility(View.VISIBLE);
		}
	}

	public TextView getTv_topRightText_right() {
		return tv_topRightText_right;
	}
}
