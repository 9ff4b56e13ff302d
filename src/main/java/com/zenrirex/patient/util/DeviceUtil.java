/*
 * Gathers device facts for the app: hardware and OS identifiers, screen metrics and unit
 * conversions, CPU and memory figures, and telephony and Wi-Fi details. Nearly every method gets
 * its system service or resources from the AppContext singleton. Nearly every method catches its
 * own exceptions and returns a fallback such as "", 0, -1 or 1.0 instead of throwing; the
 * exception is getConnectedWifiInfo, which has no catch. getUDID chains the individual identifier
 * getters into one cached device id, and getUUID caches that result a second time. getCpuFrequency
 * and getTotalMemory run a cat process and read only its first output line.
 */
package com.zenrirex.patient.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;

import com.zenrirex.patient.base.AppContext;

import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceUtil {
	/**
	 * Lazily filled caches; null means not yet computed. Once set, even to "", they are never
	 * recomputed, because the getters only check for null.
	 */
	private static String mDeviceUUID = null;
	private static String mDeviceUDID = null;

	/**
	 * True only when the lowercased brand contains "generic" and the lowercased model contains
	 * "sdk"; both must match.
	 */
	public static boolean isSimulator(){
		return StrUtil.toLower(Build.BRAND).indexOf("generic") != -1 && StrUtil.toLower(Build.MODEL).indexOf("sdk") != -1;
	}
	
	public static boolean isArmCPU(){
		return StrUtil.toLower(Build.CPU_ABI).contains("armeabi");
	}
	
	public static String getDeviceModel(){
		return Build.MODEL == null ? "": Build.MODEL;
	}
	
	public static String getDeviceManufacturer(){
		return Build.MANUFACTURER == null ? "": Build.MANUFACTURER;
	}
	
	/**
	 * Only the earliest SDK codes are mapped to fixed strings; every later level falls through to
	 * Build.VERSION.RELEASE, so the result can be null if RELEASE is.
	 */
	public static String getOSMainVersion(){
		String result = "";
		switch(Build.VERSION.SDK_INT){
			case Build.VERSION_CODES.BASE:
				result = "1.0";
				break;
			case Build.VERSION_CODES.BASE_1_1:
				result = "1.1";
				break;
			case Build.VERSION_CODES.CUPCAKE:
				result = "1.5";
				break;
			case Build.VERSION_CODES.DONUT:
				result = "1.6";
				break;
			case Build.VERSION_CODES.ECLAIR:
				result = "2.0";
				break;
			case Build.VERSION_CODES.ECLAIR_0_1:
				result = "2.0.1";
				break;
			case Build.VERSION_CODES.ECLAIR_MR1:
				result = "2.1";
				break;
			case Build.VERSION_CODES.FROYO:
				result = "2.2";
				break;
			case Build.VERSION_CODES.GINGERBREAD:
				result = "2.3";
				break;
			default:
				result = Build.VERSION.RELEASE;
				break;
		}
		
		return result;
	}
	
	/**
	 * Each identifier getter below turns both exceptions and null into "", so getUDID can call
	 * length() on their results without a null check.
	 */
	public static String  getImeiID(){
		String mImeiID;
		try{
			TelephonyManager telephonyManager = (TelephonyManager)(AppContext.getInstance()).getSystemService(Context.TELEPHONY_SERVICE);
			mImeiID = telephonyManager.getDeviceId();
		}catch (Exception e) {
			mImeiID = "";
			e.printStackTrace();
		}
		if(mImeiID == null){
			mImeiID = "";
		}
		return mImeiID;
	}
	
	/**
	 * Returns "" when the Wi-Fi service or its connection info is missing, or when reading the
	 * address throws.
	 */
	public static String getMacAddr(){
		String MacAddr = "";
		try{
			WifiManager wifi = (WifiManager)(AppContext.getInstance()).getSystemService(Context.WIFI_SERVICE);
			if(wifi == null){
				return MacAddr;
			}
			WifiInfo info = wifi.getConnectionInfo();
			if(info != null){
				MacAddr = info.getMacAddress();
			}
		}catch (Exception e) {
			MacAddr = "";
			e.printStackTrace();
		}
		if(MacAddr == null){
			MacAddr = "";
		}
		return MacAddr;
	}
	
	public static String getSubscriberId(){
		String IMSI;
		try{
			TelephonyManager iPhoneManager = (TelephonyManager)(AppContext.getInstance()).getSystemService(Context.TELEPHONY_SERVICE);
			if(iPhoneManager == null){
				IMSI = "";
			}else{
				IMSI = iPhoneManager.getSubscriberId();
				// An empty id and a null id both collapse to "", which is what the fallback chain
				// in getUDID tests for.
				if(IMSI == null || "".equals(IMSI)){
					IMSI = "";
				}
			}
		}catch (Exception e) {
			IMSI = "";
			e.printStackTrace();
		}

		return IMSI;
	}
	
	public static String getAndroidID(){
		String Android_ID;
		try{
			Android_ID = Settings.Secure.getString((AppContext.getInstance()).getContentResolver(), Settings.Secure.ANDROID_ID);
		}catch (Exception e) {
			Android_ID = "";
			e.printStackTrace();
		}
		if(Android_ID == null){
			Android_ID = "";
		}
		return Android_ID;
	}
	
	/**
	 * Synchronized so that concurrent first calls do not run the fallback chain twice or publish a
	 * half-built value. A source is used only when every earlier one gave an empty string.
	 */
	public static final synchronized String getUDID() {
		if (mDeviceUDID == null) {
			//优先采用手机唯一id
			mDeviceUDID = getImeiID();
			//如果获取不到手机唯一id时,使用AndroidID
			if(mDeviceUDID.length() < 1){
				mDeviceUDID = getAndroidID();
			}
			//依然不行，采用SubscriberId，SIM的唯一性
			if(mDeviceUDID.length() < 1){
				mDeviceUDID = getSubscriberId();
			}
			//依然不行，使用Mac地址，来做device的唯一标识	
			if(mDeviceUDID.length() < 1){
				mDeviceUDID = getMacAddr();
			}

			// Trimming happens before the zero check so that padded values such as " 000 " are
			// also caught.
			mDeviceUDID = mDeviceUDID.trim();
			if (mDeviceUDID.length() > 0){
				// A value made only of zeros, for example "000000000000000", counts as no id and
				// becomes "". That "" is then cached for the life of the process.
				Pattern pattern = Pattern.compile("^0+$");
				Matcher matcher = pattern.matcher(mDeviceUDID);
				if(matcher.find()){
					mDeviceUDID = "";
				}
			}
		}
		return mDeviceUDID;
	}

	/**
	 * Delegates to getUDID once and keeps its own copy, so both caches stay in step after the
	 * first call.
	 */
	public static final synchronized String getUUID() {
		if (mDeviceUUID == null) {
			mDeviceUUID = getUDID();
		}
		return mDeviceUUID;
	}
	
	/**
	 * Returns the display density, for example 1.5 or 3.0. It falls back to 1.0 if the resources
	 * cannot be read, which makes dp and px conversions an identity.
	 */
	public static float getScreenScale(){
		try{
			DisplayMetrics dm = (AppContext.getInstance()).getResources().getDisplayMetrics(); 
			return dm.density;
		}catch (Exception e) {
			
		}
		return 1.0f;
	}
	
	/**
	 * 把Dip像素转换成px像素
	 * @param dipValue
	 * @return int
	 */
	public static int dip2px(float dipValue) {
		float scale = getScreenScale();
		// Adding 0.5 before the int cast rounds to the nearest pixel for positive values. For
		// example, 10 dip at scale 1.5 gives 15.5, which truncates to 15, and 11 dip gives 17.0,
		// which becomes 17.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 把pix像素转换成dip像素
	 * @param pxValue
	 * @return int
	 */
	public static int px2dip(float pxValue) {
	    // Uses getScreenDensity, which reads the same density value as getScreenScale, so this
	    // method is the inverse of dip2px. For example, 45 px at 3.0 gives 15.5, which becomes 15.
	    final float scale = getScreenDensity();
	    return (int) (pxValue / scale + 0.5f);
	}

	public static int sp2px(Context context, float spValue) {
		// Uses scaledDensity, which includes the user's font-size setting, so the result changes
		// when that setting changes.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}
	
	/**
	 * 获取以px为单为的屏幕宽度
	 */
	public static int getScreenPixelsWidth(){
		@SuppressWarnings("deprecation")
		int width = (AppContext.getInstance()).getResources().getDisplayMetrics().widthPixels;
		return width;
	}

	/**
	 * 获取以dp为单为的屏幕高度
	 */
	public static int getScreenDpHeight(){
		float density = (AppContext.getInstance()).getResources().getDisplayMetrics().density;
		@SuppressWarnings("deprecation")
		int height = (AppContext.getInstance()).getResources().getDisplayMetrics().heightPixels;
		// Dividing an int by a float gives a float, and ceil rounds any fraction up. For example,
		// 1280 px at density 1.5 gives 853.33, which becomes 854 dp.
		int dpheight = (int)Math.ceil(height / density);
		return dpheight;
	}
	
	/**
	 * 获取以dp为单位的屏幕宽度
	 */
	public static int getScreenDpWidth(){
		float density = (AppContext.getInstance()).getResources().getDisplayMetrics().density;
		@SuppressWarnings("deprecation")
		int width = (AppContext.getInstance()).getResources().getDisplayMetrics().widthPixels;
		int dpwidth = (int) Math.ceil(width / density);
		return dpwidth;
	}

	/**
	 * 获取以px为单位的屏幕高度
	 */
	public static int getScreenPixelsHeight(){
		@SuppressWarnings("deprecation")
		int height = (AppContext.getInstance()).getResources().getDisplayMetrics().heightPixels;
		return height;
	}
	
    /**
     * Reads the status_bar_height resource id by reflection on the platform's internal dimen
     * class, then resolves it to pixels. Any reflection or lookup failure leaves 0.
     */
    public static int getDimenHeight() {  
        int statusBarHeight = 0;  
        try {  
            Class<?> clazz;  
            clazz = Class.forName("com.android.internal.R$dimen");  
            Object object = clazz.newInstance();  
            int resourceId = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());  
            statusBarHeight = (AppContext.getInstance()).getResources().getDimensionPixelSize(resourceId);  
        } catch (final Exception e) {  
        }  
        return statusBarHeight;  
    }
	
	/**
	 * 获取屏幕密度scale。主要用于dpi和dip之间、分辨率和dp之间的转换。
	 * 常⻅用于不同分辨率下图⽚的适配。
	 */
	public static float getScreenDensity(){
		try{
			DisplayMetrics dm = (AppContext.getInstance()).getResources().getDisplayMetrics();
		    return dm.density;
		}catch (Exception e) {
			
		}
		return 1.0f;
	}

	/**
	 * 获取屏幕的dpi
	 */
	public static int getScreenDpi(){
		try{
			@SuppressWarnings("deprecation")
			DisplayMetrics metrics = (AppContext.getInstance()).getResources().getDisplayMetrics();
			return metrics.densityDpi;
		}catch (Exception e) {
			
		}
		// The fallback dpi is the baseline that matches the 1.0 density fallback above.
		return DisplayMetrics.DENSITY_DEFAULT;
	}
	
	/**
	 * 
	 * 需在Activity的onWindowFocusChanged方法中调用,否则返回0.
	 * @param activity
	 * @return  int
	 */
	public static int getStatusBarHeight(Activity activity){
		int statusBarHeight = 0;
		try{
			Rect frame = new Rect();
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			// The top of the visible frame is the space taken by the status bar. It stays 0 while
			// the window has not been laid out.
			statusBarHeight = frame.top;
		}catch (Exception e) {
			
		}
		return statusBarHeight;
	}
	
	/**
	 * 获取正在前台运行的和后台的程序名字
	 * @return List<String>
	 */
	public static List<String> getRunningPrograms(){
		List<String> mRunningProgramArray = new ArrayList<String>();

		try{
			ActivityManager mActivityManager = (ActivityManager) AppContext.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> mProcessList = mActivityManager.getRunningAppProcesses();
			int count = mProcessList.size();
			for(int i = 0; i < count; i++){
				mRunningProgramArray.add(mProcessList.get(i).processName);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return mRunningProgramArray;
	}
	
	/**
	 * 获取当前最上层（即页面）的程序包名字
	 * @return String
	 */
	public static String getTopPackageName(){
		String packagename = "";
		try{
			ActivityManager mActivityManager = (ActivityManager) AppContext.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
			// Asks for at most one task and takes its top activity. If the list is empty or the
			// call throws, the swallowed exception leaves "".
			ComponentName cn = mActivityManager.getRunningTasks(1).get(0).topActivity;
			packagename = cn.getPackageName();
		}catch (Exception e) {}
		return packagename;
	}
	
	/**
	 * Counts the entries under the CPU sysfs directory whose names match the pattern. A null file
	 * list throws inside the try, which leaves the count at 0.
	 */
	public static int getCpuCoreCount(){
		int core_count = 0;
		try{
			class FileFilterImp implements FileFilter{
				@Override
				public boolean accept(File file){
					// The pattern allows only one digit, so only the names cpu0 through cpu9 are
					// counted.
					return Pattern.matches("^cpu[0-9]$", file.getName());
				}
			}

			File cpu_dir = new File("/sys/devices/system/cpu/");
			File[] cpu_files = cpu_dir.listFiles(new FileFilterImp());
			core_count = cpu_files.length;
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		return core_count;
	}
	
	/**
	 * Reads the first line of cpu0's cpuinfo_max_freq through a cat process, parses it as a number
	 * and formats it with getStringFrequency. Any failure returns "".
	 */
	public static String getCpuFrequency(){
		String fre;
		Process process = null;
		try{
			String result = "";
			String[] args =
				{
					"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"
				};
			ProcessBuilder cmd = new ProcessBuilder(args);
			process = cmd.start();
			
			InputStream in = process.getInputStream();
			// Reads in 24-byte chunks and appends them until the first CR or LF. That line-end
			// byte is kept in the result.
			byte[] bytes = new byte[24];
			while(true){
				int bytes_read = in.read(bytes);
				if(bytes_read == -1){
					break;
				}
				
				boolean matched_line_end = false;
				for(int i = 0; i < bytes_read; ++i){
					if(bytes[i] == '\r' || bytes[i] == '\n'){
						// Cutting bytes_read just past the line end drops whatever the chunk held
						// after the first line.
						bytes_read = i+1;
						matched_line_end = true;
						break;
					}
				}
				
				result += new String(bytes, 0, bytes_read);
				if(matched_line_end){
					break;
				}
			}
			in.close();
			
			// Double.parseDouble ignores surrounding whitespace, so the trailing newline kept
			// above does not break parsing.
			double rate = Double.parseDouble(result);
			fre = getStringFrequency(rate);
		}catch (Exception exception)
		{
			exception.printStackTrace();
			fre = "";
		}finally {
			// destroy also closes the process's streams
			if(process != null){
				process.destroy();
			}
		}
		return fre;
	}
	/**
	 * Returns -1 when the memory query fails; otherwise it returns availMem from
	 * ActivityManager.MemoryInfo.
	 */
	public static long getAvailMemory(){
		long LastAvailMem = -1;
		try{
			ActivityManager MgrAc = (ActivityManager) (AppContext.getInstance()).getSystemService(Context.ACTIVITY_SERVICE);   
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();   
			MgrAc.getMemoryInfo(mi);
			LastAvailMem = mi.availMem;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return LastAvailMem;
	}

	/**
	 * Uses the same first-line read as getCpuFrequency, applied to /proc/meminfo.
	 */
	public static long getTotalMemory(){
		long TotalMemory = -1;
		Process process = null;
		try{
			String result = "";
			String[] args =
				{
					"/system/bin/cat", "/proc/meminfo"
				};
			ProcessBuilder cmd = new ProcessBuilder(args);
			process = cmd.start();

			InputStream in = process.getInputStream();
			byte[] bytes = new byte[24];
			while(true){
				int bytes_read = in.read(bytes);
				if(bytes_read == -1){
					break;
				}

				boolean matched_line_end = false;
				for(int i = 0; i < bytes_read; ++i){
					if(bytes[i] == '\r' || bytes[i] == '\n'){
						bytes_read = i+1;
						matched_line_end = true;
						break;
					}
				}

				result += new String(bytes, 0, bytes_read);
				if(matched_line_end){
					break;
				}
			}
			in.close();

			// A first line such as "MemTotal:  2048000 kB" splits into ["MemTotal:", "2048000",
			// "kB"]. The second token times 1024 gives 2097152000.
			String[] memInfo = result.split("\\s+");   
			if(memInfo.length < 2){
				TotalMemory = -1;
			}else{
				TotalMemory = Long.parseLong(memInfo[1]) * 1024;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			// destroy also closes the process's streams
			if(process != null){
				process.destroy();
			}
		}
		
		return TotalMemory;
	}
	
	/**
	 * Maps only a fixed set of older network type codes to names. Any other code is reported as
	 * "UNKOWN(n)" with the raw number, and an exception gives "".
	 */
	public static String getMobileNetworkTypeName(){
		String NetType = "";
		try
		{
			TelephonyManager tman = (TelephonyManager)(AppContext.getInstance()).getSystemService(Context.TELEPHONY_SERVICE);
			int nType = tman.getNetworkType();
			switch (nType) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
				NetType = "GPRS";
				break;
			case TelephonyManager.NETWORK_TYPE_EDGE:
				NetType = "EDGE";
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
				NetType = "UMTS";
				break;
			case TelephonyManager.NETWORK_TYPE_CDMA:
				NetType = "CDMA";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				NetType = "EVDO_0";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				NetType = "EVDO_A";
				break;
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				NetType = "1xRTT";
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				NetType = "HSDPA";
				break;
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				NetType = "HSUPA";
				break;
			case TelephonyManager.NETWORK_TYPE_HSPA:
				NetType = "HSPA";
				break;
			default:
				NetType = "UNKOWN("+nType+")";
				break;
			}
		}catch (Exception e) {
			e.printStackTrace();
			NetType = "";
		}
		return NetType;
    }
	
	/**
	 * Values below 1 give "0 Hz". The 1024-based steps pick the unit, and ceil rounds up to two
	 * decimals.
	 */
	public static String getStringFrequency(double rate){
		String fre = "0 Hz";
		if(rate < 1)
			return fre;
		
		String unit;
		double finallyrate;

		if(rate < 1024){
			finallyrate = rate;
			unit = "Hz";
		}else if(rate < 1024*1024){
			// For example, 800000 / 1024 = 781.25, times 100 gives 78125, ceil leaves it at 78125,
			// and dividing by 100 gives "781.25 M Hz".
			finallyrate = Math.ceil(rate/1024*100)/100;
			unit = "M Hz";
		}else {
			// For example, 1500000 / 1048576 = 1.4305, times 100 gives 143.05, ceil gives 144, and
			// dividing by 100 gives "1.44 G Hz".
			finallyrate = Math.ceil(rate/1024/1024*100)/100;
			unit = "G Hz";
		}
		
		fre = "" + finallyrate + " " + unit;
		return fre;
	}

	public static String getSimOperatorName(){
		String operatorName = "";
		try{
			TelephonyManager tl = (TelephonyManager)(AppContext.getInstance()).getSystemService(Context.TELEPHONY_SERVICE);
			int simstate = tl.getSimState();
			// The operator name is read only when the SIM state is READY; every other state gives
			// "".
			if(TelephonyManager.SIM_STATE_READY != simstate){
				operatorName = "";
			}else{
				operatorName = tl.getSimOperatorName();
				if(operatorName == null){
					operatorName = "";
				}
			}
		}catch (Exception e) {
			operatorName = "";
		}
		return operatorName;
	}
	
	/**
	 * Produces one tab-separated line with the SSID and RSSI. It returns "" when Wi-Fi is not
	 * enabled or there is no connection info. There is no catch here, so a failure from the
	 * service propagates to the caller.
	 */
	public static String getConnectedWifiInfo(){
		StringBuffer wifiInfo = new StringBuffer();
		
		WifiManager wifiManager = (WifiManager)(AppContext.getInstance()).getSystemService(Context.WIFI_SERVICE);
		if(WifiManager.WIFI_STATE_ENABLED == wifiManager.getWifiState()){
			WifiInfo ci = wifiManager.getConnectionInfo();
			if(ci != null){
				String ssid = ci.getSSID();
				wifiInfo.append("Wifi-SSID:\t").append(ssid).append("\t\t\t");
				String level = ci.getRssi()+"";
				wifiInfo.append("Wifi-Level:\t").append(level).append("\r\n");
			}
		}
		
		return wifiInfo.toString();
	}
	
	/**
	 * Returns a line-per-field text block for GSM or CDMA phones. It returns null when the cell
	 * location or operator data is missing, and "" for any other phone type. An exception part way
	 * through returns whatever lines were already appended.
	 */
	public static String getConnectedMobileInfo(){
		StringBuffer mobile_info = new StringBuffer();
		
		try{
			TelephonyManager tm = (TelephonyManager)(AppContext.getInstance()).getSystemService(Context.TELEPHONY_SERVICE);
			if(TelephonyManager.PHONE_TYPE_GSM == tm.getPhoneType()){
				GsmCellLocation gsm = (GsmCellLocation) tm.getCellLocation();
				String operator = tm.getNetworkOperator();
				// The substring calls below need at least five characters in the operator code.
				if((gsm == null) || tm.getNetworkOperator() == null || operator.length() < 5){
					return null;
				}

				// The operator code is split as three country digits followed by two network
				// digits. For example, "31026" gives country "310" and network "26".
				String countryCode = operator.substring(0, 3);
				mobile_info.append(String.format("communicationType: %s\r\n", getMobileNetworkTypeName()));
				mobile_info.append(String.format("radiotype: %s\r\n", "GSM"));
				mobile_info.append(String.format("countrycode: %s\r\n", countryCode));

				String networkCode = operator.substring(3, 5);
				mobile_info.append(String.format("networkcode: %s\r\n", networkCode));

				mobile_info.append(String.format("cellid: %s\r\n", gsm.getCid()));
				mobile_info.append(String.format("areacode: %s\r\n", gsm.getLac()));
			}else if(TelephonyManager.PHONE_TYPE_CDMA == tm.getPhoneType()){
				CdmaCellLocation cdma = (CdmaCellLocation) tm.getCellLocation();
				if(cdma != null){
					mobile_info.append(String.format("communicationType: %s\r\n", getMobileNetworkTypeName()));
					mobile_info.append(String.format("communicationoperator: %s\r\n", getSimOperatorName()));
					mobile_info.append(String.format("radiotype: %s\r\n", "CDMA"));
					mobile_info.append(String.format("cellid: %s\r\n", cdma.getBaseStationId()));
					mobile_info.append(String.format("systemid: %s\r\n", cdma.getSystemId()));
					mobile_info.append(String.format("networkid: %s\r\n", cdma.getNetworkId()));
					float latitude = 0.0f;
					// Integer.MAX_VALUE marks an unknown position and is reported as 0.0.
					if(Integer.MAX_VALUE == cdma.getBaseStationLatitude()) {
						latitude = 0.0f;
					}else {
						// CDMA base-station coordinates come in quarter-seconds, and one degree is
						// 4 × 60 × 60 = 14400 of them. For example, 576000 becomes 40.0 degrees.
						latitude = (float)cdma.getBaseStationLatitude()/(4*60*60);
					}

					float longitude = 0.0f;
					if(Integer.MAX_VALUE == cdma.getBaseStationLongitude()) {
						longitude = 0.0f;
					}else {
						longitude = (float)cdma.getBaseStationLongitude()/(4*60*60);
					}
					mobile_info.append(String.format("stationlatitude: %s\r\n", latitude));
					mobile_info.append(String.format("stationlongitude: %s\r\n", longitude));
				}else{
					return null;
				}
			}
		}catch (Exception e) {
		}
		return mobile_info.toString();
	}

	/**
	 * Returns the external storage root only when its state is MEDIA_MOUNTED. In any other state
	 * sdDir stays null, and the catch path returns "".
	 */
	public static String getSDPath(){ 
		try{
			File sdDir = null;         
			boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
			if(sdCardExist){
				sdDir = Environment.getExternalStorageDirectory();//获取根目录    
			}
			return sdDir.toString();  	
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ""; 
	} 
}
