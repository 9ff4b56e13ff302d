/*
 * Persists user profile fields and app flags in one private SharedPreferences file named
 * "person_cache". Every typed save method opens an editor, writes one key and commits it. The
 * typed getters return a fixed default ("", 0, 0f or false) both when the key is missing and when
 * reading throws. SaveUserBean and getUserBean map the user bean's fields onto the key constants,
 * and clearUserData wipes the file except for one key.
 */
package com.zenrirex.patient.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.zenrirex.patient.LogUtil.LogUtils;
import com.zenrirex.patient.base.AppContext;
import com.zenrirex.patient.bean.UserAllBean;

public class PsPre {
	private static final String CACHE_TYPE = "person_cache";
	/**
	 * The string values of these constants are the stored key names. Changing one leaves data
	 * written under the old name unreachable.
	 */
	public static final String key_use_str = "use_str";
	public static final String key_account_type = "account_type";//账户类型
	public static final String key_login_name = "login_name";
	public static final String key_open_id = "open_id";
	public static final String key_oauthType = "oauthType";

	public static final String ads_show_time = "ads_show_time"; //广告上一次弹框时间
	public static final String key_adstime = "adstime"; //广告上一次弹框时间
	public static final String key_is_ad_custom_msg = "is_ad_custom_msg"; //广告自定义消息
	public static final String key_push_message_type = "push_message_type";

	public static final String key_push_message_count = "push_message_count";

	//微信支付的返回APPId
	public static final String key_wx_app_id="wx_app_id";
	//微信支付的订单号
	public static final String key_wx_order_id="key_wx_order_id";
	
	//用户基本资料
	public static final String key_Token = "Token";
	public static final String key_LogInId = "LogInId";
	public static final String key_user_type = "user_type";
	public static final String key_user_code = "user_code";
	public static final String key_user_realname = "user_realname";
	public static final String key_user_sex = "user_sex";
	public static final String key_userimgurl = "userimgurl";
	public static final String key_nick_name = "nick_name"; //昵称
	public static final String key_gender = "gender"; //性别
	public static final String key_userphone = "userphone";  //手机号
	public static final String key_user_qq = "user_qq";
	public static final String key_user_pwd = "name_pwd";
	public static final String key_user_email = "user_email";
	public static final String key_user_level = "user_level"; //等级
	public static final String key_user_lastLoginTime = "user_lastLoginTime";
	public static final String key_user_loginNum = "user_loginNum";
	public static final String key_user_isBlack = "user_isBlack"; //是否在黑名单
	public static final String key_user_balanceNumber = "user_balanceNumber";
	public static final String key_user_status = "user_status";
	public static final String key_user_now_patient_id = "user_now_patient_id";
	public static final String key_user_his_cnt = "user_his_cnt";

	/**
	 * Every call fetches the preferences by name; all methods share the same file.
	 */
	private static SharedPreferences getShaPreferences() {
		return AppContext.getInstance().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
	}

	/**
	 * Each save method commits on its own, so saving N fields performs N separate synchronous
	 * writes. The boolean that commit returns is ignored.
	 */
	public static void saveBoolean(String name, boolean b_value) {
		Editor editor = getShaPreferences().edit();
		editor.putBoolean(name, b_value);
		editor.commit();
	}

	/**
	 * A missing key and a read failure both give false, so callers cannot tell an unset flag from
	 * one stored as false.
	 */
	public static boolean getBoolean(String name) {
		boolean b_temp = false;

		try {
			SharedPreferences shaPreferences = getShaPreferences();
			b_temp = shaPreferences.getBoolean(name, false);
		}catch (Exception e){
			b_temp = false;
		}
		return b_temp;
	}

	public static void saveString(String name, String s_value) {
		Editor editor = getShaPreferences().edit();
		editor.putString(name, s_value);
		editor.commit();
	}

	public static String getString(String name) {
		String s_temp = "";

		try {
			SharedPreferences shaPreferences = getShaPreferences();
			 s_temp = shaPreferences.getString(name,"");
		}catch (Exception e){
			s_temp = "";
		}
		return s_temp;
	}

	public static void saveInt(String name, int i_value) {
		Editor editor = getShaPreferences().edit();
		editor.putInt(name, i_value);
		editor.commit();
	}

	public static int getInt(String name) {
		int i_temp = 0;

		try {
			SharedPreferences shaPreferences = getShaPreferences();
			i_temp = shaPreferences.getInt(name,0);
		}catch (Exception e){
			i_temp = 0;
		}
		return i_temp;
	}

	public static void saveFloat(String name, float f_value) {
		Editor editor = getShaPreferences().edit();
		editor.putFloat(name, f_value);
		editor.commit();
	}

	public static float getFloat(String name) {
		float f_temp = 0f;

		try {
			SharedPreferences shaPreferences = getShaPreferences();
			f_temp = shaPreferences.getFloat(name,0f);
		}catch (Exception e){
			f_temp = 0f;
		}
		return f_temp;
	}

	public static void saveLong(String name, long l_value) {
		Editor editor = getShaPreferences().edit();
		editor.putLong(name, l_value);
		editor.commit();
	}

	public static long getLong(String name) {
		long l_temp = 0;

		try {
			SharedPreferences shaPreferences = getShaPreferences();
			l_temp = shaPreferences.getLong(name,0);
		}catch (Exception e){
			l_temp = 0;
		}
		return l_temp;
	}
	/**
	 * 清除缓存文件个人相关的数据
	 */
	public static void clearUserData(){
		// The file-wide clear would remove use_str too, so its value is read before clearing.
		Editor editor = getShaPreferences().edit();
		//清除前先保留 use_str
		String use_str = getShaPreferences().getString(key_use_str, "");
		// The first commit applies the clear; the second commit below writes only the restored
		// use_str. As a result, every key except use_str ends up removed.
		editor.clear().commit();
		//写回保留的 use_str
		editor.putString(key_use_str, use_str);
		editor.commit();
		LogUtils.i("info", "-ssssssssss--clearUserData---"
				+getShaPreferences().getString(key_use_str, ""));
	}

	/**
	 * The id, nickname, avatar, mobile, balance, level and sex are always written. Code, realname
	 * and last login time are written only when non-empty, and login count only when greater than
	 * 0; otherwise the values stored earlier stay in place.
	 */
	public static void SaveUserBean(UserAllBean.UserBean uBean){
		PsPre.saveString(PsPre.key_LogInId, uBean.getId());
		PsPre.saveString(PsPre.key_nick_name, uBean.getNickname());
		PsPre.saveString(PsPre.key_userimgurl, uBean.getHeadPicUrl());
		PsPre.saveString(PsPre.key_userphone, uBean.getMobile());
		PsPre.saveFloat(PsPre.key_user_balanceNumber, uBean.getBalance());
		PsPre.saveInt(PsPre.key_user_level,uBean.getLevel());

		if (!StringUtils.isEmpty(uBean.getCode())) {
			PsPre.saveString(PsPre.key_user_code, uBean.getCode());
		}
		if (!StringUtils.isEmpty(uBean.getRealname())) {
			PsPre.saveString(PsPre.key_user_realname, uBean.getRealname());
		}
		if (!StringUtils.isEmpty(uBean.getLastLoginTime())) {
			PsPre.saveString(PsPre.key_user_lastLoginTime, uBean.getLastLoginTime());
		}
		if (uBean.getLoginNum() > 0) {
			PsPre.saveInt(PsPre.key_user_loginNum, uBean.getLoginNum());
		}
		PsPre.saveInt(PsPre.key_user_sex, uBean.getSex());
	}

	/**
	 * Rebuilds a bean from the stored keys. Keys that were never saved come back as "" or 0
	 * through the getter defaults, not as null.
	 */
	public static UserAllBean.UserBean getUserBean() {
		UserAllBean.UserBean uBean = new UserAllBean.UserBean();
		uBean.setId(PsPre.getString(PsPre.key_LogInId));
		uBean.setNickname(PsPre.getString(PsPre.key_nick_name));
		uBean.setHeadPicUrl(PsPre.getString(PsPre.key_userimgurl));
		uBean.setMobile(PsPre.getString(PsPre.key_userphone));
		uBean.setBalance(PsPre.getFloat(key_user_balanceNumber));
		uBean.setLevel(PsPre.getInt(key_user_level));
		uBean.setCode(PsPre.getString(PsPre.key_user_code));
		uBean.setRealname(PsPre.getString(PsPre.key_user_realname));
		uBean.setLastLoginTime(PsPre.getString(PsPre.key_user_lastLoginTime));
		uBean.setLoginNum(PsPre.getInt(PsPre.key_user_loginNum));
		uBean.setSex(PsPre.getInt(PsPre.key_user_sex));
		return uBean;
	}

}
