package com.zenrirex.patient.http;

import android.app.Activity;

import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.R;
import com.zenrirex.patient.ServerTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HttpAsyncTaskTest extends ServerTest {

    private static final String URL = "https://api.clinic.example:8080/app/api/";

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

    private HttpAsyncTask task(String endpoint) {
        return new HttpAsyncTask(Robolectric.setupActivity(Activity.class), URL + endpoint);
    }

    private void awaitResult() {
        await(() -> result[0] != null || result[1] != null);
    }

    @Test
    public void formEnvelopeHandsOnDatasOrTheServersMessage() throws Exception {
        RequestParams params = new RequestParams();
        params.put("appType", "android");
        task("version/get").initPOST(false, params, listener);
        awaitResult();
        assertEquals(1, new JSONObject(result[0]).getInt("versionId"));

        result[0] = null;
        task("version/get").initPOST(false, new RequestParams(), listener);
        awaitResult();
        assertEquals(null, result[0]);
        assertEquals("缺少参数 appType", result[1]);
    }

    @Test
    public void signedEnvelopeHandsOnDataAndSendsTheSign() throws Exception {
        JSONObject data = new JSONObject();
        data.put("appType", "android");
        task("version/get").initPOST(false, data, listener);
        awaitResult();
        assertEquals("首个版本", new JSONObject(result[0]).getString("changeLog"));
        assertTrue(server.heard("version/get").get(0).containsKey("device_id"));
    }

    @Test
    public void emptyMessageFallsBackToCommonError() {
        server.on("test/fail", r -> {
            throw new StubServer.ApiError(9, "");
        });
        task("test/fail").initPOST(false, new RequestParams(), listener);
        awaitResult();
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.common_text_error), result[1]);
    }

    @Test
    public void refusedConnectionFails() {
        server.stop();
        task("version/get").initPOST(false, new RequestParams(), listener);
        awaitResult();
        assertEquals("请求失败", result[1]);
    }
}
