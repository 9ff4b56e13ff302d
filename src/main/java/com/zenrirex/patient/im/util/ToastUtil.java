/*
 * Shows toasts from any thread by posting each request to a handler bound to the main looper,
 * where one shared Toast is reused: a later message replaces the text and duration of the current
 * toast instead of queuing a new one. Text messages are checked for null or empty first.
 * Resource-id messages are posted as they are.
 */
package com.zenrirex.patient.im.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenrirex.patient.base.AppContext;

/**
 * 用于显示Toast提示的类<br>
 * Class used to indicate toast
 */
public class ToastUtil {
	private static Handler handler = new Handler(Looper.getMainLooper());
	private static Toast toast = null;
	private static Object synObj = new Object();

	public static void showMessage(final String msg) {
		showMessage(msg, Toast.LENGTH_SHORT);
	}

	public static void showMessage(final int msg) {
		showMessage(msg, Toast.LENGTH_SHORT);
	}

	public static void showMessage(final CharSequence msg, final int len) {
		if (msg == null || msg.equals("")) {
			LogUtil.w("[ToastUtil] response message is null.");
			return;
		}
		
		handler.post(new Runnable() {
			@Override
			public void run() {
				synchronized (synObj) {
					// The Toast is created lazily on the first request, using the application
					// context from AppContext, and every later request updates that same instance.
					if (toast != null) {
						toast.setText(msg);
						toast.setDuration(len);
					} else {
						toast = Toast.makeText(
								AppContext.getInstance().getApplicationContext(), msg,
								len);
					}
					toast.show();
				}
			}
		});
	}
	
	public static void showMessage(final int msg, final int len) {
		
		handler.post(new Runnable() {
			@Override
			public void run() {
				synchronized (synObj) {
					if (toast != null) {
						toast.setText(msg);
						toast.setDuration(len);
					} else {
						toast = Toast.makeText(
								AppContext.getInstance().getApplicationContext(), msg,
								len);
					}
					toast.show();
				}
			}
		});
	}
}
