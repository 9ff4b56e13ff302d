package com.zenrirex.patient.http;

import android.text.TextUtils;

import com.zenrirex.patient.LogUtil.LogUtils;

import java.io.Serializable;

/**
 * Passed to DataTaskListener.fail. msg_code holds the server code as text and is empty until set.
 */
public class HttpTaskError implements Serializable {
	private static final long serialVersionUID = 1L;

	private String msg_code = "";
	private String msg = "";

	public HttpTaskError() {
	}

	public HttpTaskError(String message) {
		this.setMessage(message);
	}

	/**
	 * @return the msgCode
	 */
	public String getMsg_code() {
		return msg_code;
	}

	/**
	 * @param msg_code the msgCode to set
	 */
	public void setMsg_code(String msg_code) {
		this.msg_code = msg_code;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return msg;
	}

	/**
	 * @param msg the message to set
	 */
	public void setMessage(String msg) {
		this.msg = msg;
	}

	/**
	 * Only logs msg, and only when it is non-empty; no stack trace is printed.
	 */
	public void printStackTrace() {
		if (!TextUtils.isEmpty(msg)) {
			LogUtils.i(msg);
		}
	}
}
