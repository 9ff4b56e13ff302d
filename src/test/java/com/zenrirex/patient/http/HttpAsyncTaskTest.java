/*
 * Tests HttpAsyncTask against the stub server by starting requests through initPOST, initPOST2 or
 * initGetByte with a shared listener. The listener writes success data into result[0] and failure
 * messages into result[1]. Each check waits until either slot is set. Because the array is reused
 * across requests in a test, a slot must be reset to null before the next request, or awaitResult
 * would return at once on the stale value.
 */
package com.zenrirex.patient.http;

import android.app.Activity;
import android.view.ViewGroup;

import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.R;
import com.zenrirex.patient.ServerTest;
import com.zenrirex.patient.im.util.LoadingBar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HttpAsyncTaskTest extends ServerTest {

    /**
     * Endpoints are appended to this base. The tests expect the stub server to answer under this
     * host.
     */
    private static final String URL = "https://api.clinic.example:8080/app/api/";

    /**
     * Slot 0 holds success data and slot 1 the failure message. Both null means the request is
     * still pending.
     */
    private final String[] result = new String[2];

    private final DataTaskListener listener = new DataTaskListener() {
        @Override
        public void success(String data, String msg) {
            result[0] = data;
        }

        @Override
        public void fail(HttpTaskError vtError) {
            result[1] = vtError.getMessage();
        }
    };

    /**
     * Each task gets a freshly set-up activity to run against.
     */
    private HttpAsyncTask task(String endpoint) {
        return new HttpAsyncTask(Robolectric.setupActivity(Activity.class), URL + endpoint);
    }

    /**
     * This returns as soon as either callback has fired. It does not by itself prove that the
     * other slot stayed null.
     */
    private void awaitResult() {
        await(() -> result[0] != null || result[1] != null);
    }

    @Test
    public void formEnvelopeHandsOnDatasOrTheServersMessage() throws Exception {
        RequestParams params = new RequestParams();
        params.put("appType", "android");
        // A RequestParams body with appType set succeeds, and result[0] parses as JSON carrying
        // versionId 1.
        task("version/get").initPOST(false, params, listener);
        awaitResult();
        assertEquals(1, new JSONObject(result[0]).getInt("versionId"));

        // Only the success slot needs clearing here, since result[1] is still null from the first
        // request.
        result[0] = null;
        task("version/get").initPOST(false, new RequestParams(), listener);
        awaitResult();
        assertEquals(null, result[0]);
        // Without appType the server refuses, and its own message reaches fail() unchanged.
        assertEquals("缺少参数 appType", result[1]);
    }

    @Test
    public void signedEnvelopeHandsOnDataAndSendsTheSign() throws Exception {
        JSONObject data = new JSONObject();
        data.put("appType", "android");
        task("version/get").initPOST(false, data, listener);
        awaitResult();
        assertEquals("首个版本", new JSONObject(result[0]).getString("changeLog"));
        // Sending a JSONObject body takes the signed path. The recorded request is expected to
        // carry a device_id field.
        assertTrue(server.heard("version/get").get(0).containsKey("device_id"));
    }

    @Test
    public void emptyMessageFallsBackToCommonError() {
        // An error with an empty message makes the listener receive the app's common_text_error
        // string instead.
        server.on("test/fail", r -> {
            throw new StubServer.ApiError(9, "");
        });
        task("test/fail").initPOST(false, new RequestParams(), listener);
        awaitResult();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_text_error), result[1]);
    }

    @Test
    public void refusedConnectionFails() {
        // With the server stopped, the connection is refused and fail() gets the generic
        // request-failed text.
        server.stop();
        task("version/get").initPOST(false, new RequestParams(), listener);
        awaitResult();
        assertEquals("请求失败", result[1]);
    }

    @Test
    public void malformedAnswerFailsOnceAndHidesTheLoading() throws Exception {
        // The page answers with HTML instead of JSON. Each of the four entry points below must
        // report common_text_error for it.
        server.page("busy", q -> "<html>服务器忙</html>");
        String busy = "https://api.clinic.example:8080/app/busy";
        String error = RuntimeEnvironment.getApplication().getString(R.string.common_text_error);
        Activity activity = Robolectric.setupActivity(Activity.class);
        new HttpAsyncTask(activity, busy).initPOST(false, new JSONObject(), listener);
        failsWith(error);
        new HttpAsyncTask(activity, busy).initPOST(false, new RequestParams(), listener);
        failsWith(error);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The last child of the content view must not be a LoadingBar, so no loading overlay is
        // left on top after a failure.
        assertFalse(content.getChildAt(content.getChildCount() - 1) instanceof LoadingBar);
        new HttpAsyncTask(activity, busy).initPOST2(false, new JSONObject(), listener);
        failsWith(error);
        new HttpAsyncTask(activity, busy).initGetByte(new JSONObject(), false, listener, false);
        failsWith(error);

        // a success() that throws is the caller's own fault: no fail() after it
        final int[] calls = {0};
        // Valid params make this request succeed, so the exception is raised inside success().
        RequestParams params = new RequestParams();
        params.put("appType", "android");
        new HttpAsyncTask(activity, URL + "version/get").initPOST(false, params, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                calls[0]++;
                throw new IllegalStateException("caller");
            }

            @Override
            public void fail(HttpTaskError vtError) {
                calls[0]++;
            }
        });
        await(() -> calls[0] > 0);
        // Exactly one callback ran, meaning the exception from success() did not trigger fail().
        assertEquals(1, calls[0]);
        assertFalse(content.getChildAt(content.getChildCount() - 1) instanceof LoadingBar);
    }

    @Test
    public void getSendsItsDataAndFailsOnANonZeroCode() throws Exception {
        // The stub returns data with msg_code "0" only when the data query contains "id":7.
        // Otherwise it returns msg_code "1" with a message.
        server.page("get", q -> String.valueOf(q.get("data")).contains("\"id\":7")
                ? "{\"msg\":\"\",\"msg_code\":\"0\",\"data\":{\"id\":7}}"
                : "{\"msg\":\"没有这条记录\",\"msg_code\":\"1\"}");
        String get = "https://api.clinic.example:8080/app/get";
        JSONObject data = new JSONObject();
        data.put("id", 7);
        new HttpAsyncTask(Robolectric.setupActivity(Activity.class), get).initGetByte(data, false, listener, false);
        awaitResult();
        assertEquals(null, result[1]);
        assertEquals(7, new JSONObject(result[0]).getInt("id"));

        result[0] = null;
        new HttpAsyncTask(Robolectric.setupActivity(Activity.class), get).initGetByte(new JSONObject(), false, listener, false);
        // A non-zero msg_code hands the server's msg to fail().
        failsWith("没有这条记录");
    }

    /**
     * After asserting, this resets result[1] so the next awaitResult waits for a fresh callback.
     * result[0] is already null whenever the assertions pass.
     */
    private void failsWith(String message) {
        awaitResult();
        assertEquals(null, result[0]);
        assertEquals(message, result[1]);
        result[1] = null;
    }
}
