/*
 * Callback pair: success gets response text and message, fail gets an HttpTaskError.
 */
package com.zenrirex.patient.http;

public interface DataTaskListener {
	void success(String data, String msg);

	void fail(HttpTaskError vtError);
}
