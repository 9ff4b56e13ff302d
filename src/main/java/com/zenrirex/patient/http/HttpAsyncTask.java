/*
 * Sends HTTP requests through an AsyncHttpClient to the URL given at construction and reports each
 * outcome to a DataTaskListener. The JSONObject POST variants stamp client fields into the
 * caller's payload, sign its text with an MD5 digest and post it as the form fields data and sign.
 * The RequestParams variant posts the caller's params unchanged and drives the base class's
 * LoadingBar, while initGetByte sends an unsigned GET. Each response handler strips byte order
 * marks, parses JSON and treats a code of 0 as success, though field names differ per variant. One
 * instance reuses its params, error object and msg field across calls.
 */
package com.zenrirex.patient.http;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.zenrirex.patient.LogUtil.LogUtils;
import com.zenrirex.patient.R;
import com.zenrirex.patient.util.DeviceUuidFactory;
import com.zenrirex.patient.util.Md5;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.Tools;
import com.zenrirex.patient.views.TipsDilog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpAsyncTask extends HttpRequestBase {

    private static final String CHARSET = "utf-8";
    private static final String Authorization = "";
    private static final String TAG = "HttpAsyncTask";
    /**
     * Hides the base class's package-private client field of the same name; every request here
     * uses this instance, with the header and timeout set in the constructor.
     */
    private AsyncHttpClient client = new AsyncHttpClient();
    private Context context;
    /**
     * One error object reused for every failure this instance reports, so a listener that keeps it
     * sees it change on later calls.
     */
    private HttpTaskError vtError;
    /**
     * Created once in the constructor and never reassigned, so the params != null guards below
     * always pass.
     */
    private RequestParams params;
    private String url = "";

    private ObjectMapper objectMapper = null;

    /**
     * Message from the last response parsed on this instance; initGetByte's failure callback
     * reports it, so it is null until some response has been parsed.
     */
    String msg;

    public HttpAsyncTask(Context context, String url) {
        super(context);
        this.context = context;
        this.url = url;
        client.addHeader("Authorization", Authorization);
        // 30000 ms, i.e. 30 seconds, for every request sent through this client.
        client.setTimeout(30000);
        objectMapper = new ObjectMapper();
        params = new RequestParams();
        vtError = new HttpTaskError();
    }

    /**
     * Unless given, isNeedAll is true (the listener gets the whole body), the loading flag is true
     * and the cache flag is false.
     */
    public void initPOST(JSONObject data, final DataTaskListener handler) {
        initPOST(data, true, handler, true);
    }

    public void initPOST(boolean isNeedAll, JSONObject data, final DataTaskListener handler) {
        initPOST(data, isNeedAll, handler, true);
    }

    public void initPOST(JSONObject data, final DataTaskListener handler, boolean is_show_loading) {
        initPOST(data, true, handler, is_show_loading);
    }

    public void initPOST(JSONObject data, boolean isNeedAll, final DataTaskListener handler, boolean is_show_loading) {
        initPOST(data, isNeedAll, handler, false, is_show_loading);
    }

    /**
     * data must be non-null: a null one passes the catch below but then throws at data.toString().
     * The loading flag is not read here; this variant starts no indicator and hides the TipsDilog
     * one after each response.
     */
    public void initPOST(JSONObject data, final boolean isNeedAll, final DataTaskListener handler, final boolean iscache, final boolean is_show_loading) {
        // Runs before anything is sent; when offline, fail is called synchronously on the caller's
        // thread with a fixed message.
        NetworkManager nM = new NetworkManager();
        if (!nM.currentNetworkIsConnected()) {
            LogUtils.d("===sdfsdf=NetworkManager=" + nM.currentNetworkIsConnected());
            vtError.setMessage("网络请求失败，请检查您的网络！");
            handler.fail(vtError);
        } else {
            //获取版本号
            if (params != null) {
                // Writes into the caller's own JSONObject; an exception here is only printed and
                // the request still goes out with the fields added so far.
                try {
                    data.put("version", Tools.getAppVersionName());
                    data.put("platform", 2);
                    data.put("device_id", new DeviceUuidFactory(context).getDeviceUuid().toString());
                    data.put("timestamp", System.currentTimeMillis());
                    String login_id = PsPre.getString("LogInId");
                    if (!TextUtils.isEmpty(login_id)) {
                        data.put("login_id", login_id);
                    } else {
                        // Without a stored id, login_id is sent as the number 0, otherwise as the
                        // stored string.
                        data.put("login_id", 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Signing must follow the stamping above, since the digest covers the final payload
            // text. Example: with use_str "k" and payload {"a":1}, the MD5 input is k{"a":1}k;
            // getBytes() uses the platform default charset.
            String datastr = data.toString();
            String str = PsPre.getString("use_str");
            String sign = Md5.md5((str + datastr + str).getBytes());
            // put replaces the previous data and sign entries, so repeated calls on one instance
            // send only the latest pair.
            params.put("data", datastr);
            params.put("sign", sign);
            client.post(context, url, params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    vtError.setMessage("请求失败");
                    handler.fail(vtError);
                    TipsDilog.getInstance().hiddenLoading();

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      String content) {
                    try {
                        //去除BOM字节顺序标记，支持utf-8有签名格式的文件读取
                        content = content.replace("\uFEFF", "");
                        JSONObject obj = new JSONObject(content);
                        msg = obj.optString("msg");
                        // optInt returns 0 when code is missing or not numeric, so such a body
                        // takes the success path; the other variants read the code as a string and
                        // fail when it is missing.
                        int msg_code = obj.optInt("code");
                        vtError.setMsg_code(Integer.toString(msg_code));
                        vtError.setMessage(msg);

                        if (!TextUtils.isEmpty(content) && msg_code == 0) {

                            // For {"code":0,"msg":"ok","data":{"id":5}} with isNeedAll false,
                            // success gets {"id":5} and "ok"; a missing data field yields an empty
                            // string.
                            if (!isNeedAll) {
                                content = obj.optString("data");
                            }
                            // 数据监听
                            handler.success(content, msg);

                            if (iscache) {
                            }
                        } else {
                            // Falls back to the common error string resource when the server sent
                            // no message.
                            if (TextUtils.isEmpty(msg)) {
                                vtError.setMessage(context.getString(R.string.common_text_error));
                            }
                            handler.fail(vtError);
                        }
                    } catch (JSONException e) {
                        // 返回内容不是约定的 JSON：按失败回调（调用方自己的异常不会走到这里）
                        e.printStackTrace();
                        vtError.setMessage(context.getString(R.string.common_text_error));
                        handler.fail(vtError);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs after success, server failure and parse errors alike.
                        TipsDilog.getInstance().hiddenLoading();
                    }
                    LogUtils.d(TAG, "#####onSuccess--->" + content);
                }
            });
        }
    }

    public void initPOST(RequestParams rquestParams, final DataTaskListener handler) {
        initPOST(true, rquestParams, handler, true);
    }

    public void initPOST(boolean isNeedAll, RequestParams rquestParams, final DataTaskListener handler) {
        initPOST(isNeedAll, rquestParams, handler, true);
    }

    public void initPOST(RequestParams rquestParams, final DataTaskListener handler, boolean is_show_loading) {
        initPOST(true, rquestParams, handler, is_show_loading);
    }

    public void initPOST(boolean isNeedAll, RequestParams rquestParams, final DataTaskListener handler, boolean is_show_loading) {
        initPOST(rquestParams, isNeedAll, handler, false, is_show_loading);
    }


    /**
     * Posts the caller's params as given: no client fields, data wrapper or sign are added.
     */
    public void initPOST(RequestParams rquestParams, final boolean isNeedAll, final DataTaskListener handler, final boolean iscache, final boolean is_show_loading) {
        NetworkManager nM = new NetworkManager();
        // Set on the base class before the network check, so the flag stays in force for later
        // start and dismiss calls on this instance until changed.
        setShowLoadingProgress(is_show_loading);
        if (!nM.currentNetworkIsConnected()) {
            LogUtils.d("===sdfsdf=NetworkManager=" + nM.currentNetworkIsConnected());
            vtError.setMessage("网络请求失败，请检查您的网络！");
            handler.fail(vtError);
        } else {
            // Adds the overlay only when the flag is true and the context is an Activity.
            startLoadingProgress();
            client.post(context, url, rquestParams, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    vtError.setMessage("请求失败");
                    handler.fail(vtError);
                    if (is_show_loading) {
                        dismissLoadingprogress();
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      String content) {
                    try {
                        content = content.replace("\uFEFF", "");
                        JSONObject obj = new JSONObject(content);
                        // Reads errmsg and errcode; optString turns a numeric 0 into "0", so
                        // errcode 0 and "0" both succeed, while a missing errcode gives "" and
                        // fails.
                        msg = obj.optString("errmsg");
                        String msg_code = obj.optString("errcode");
                        vtError.setMsg_code(msg_code);
                        vtError.setMessage(msg);
                        if (!TextUtils.isEmpty(content) && "0".equals(msg_code)) {

                            if (!isNeedAll) {
                                content = obj.optString("datas");
                            }
                            // 数据监听
                            handler.success(content, msg);
                            if (iscache) {
                            }
                        } else {
                            if (TextUtils.isEmpty(msg)) {
                                vtError.setMessage(context.getString(R.string.common_text_error));
                            }
                            handler.fail(vtError);
                        }
                    } catch (JSONException e) {
                        // 返回内容不是约定的 JSON：按失败回调（调用方自己的异常不会走到这里）
                        e.printStackTrace();
                        vtError.setMessage(context.getString(R.string.common_text_error));
                        handler.fail(vtError);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Removes the overlay after every parsed outcome when loading was
                        // requested, pairing with the start call above.
                        if (is_show_loading) {
                            dismissLoadingprogress();
                        }
                    }
                    LogUtils.d(TAG, "#####onSuccess--->" + content);
                }

            });
        }
    }


    /**
     * iscache is false and the loading flag true; the body below never reads the loading flag.
     */
    public void initPOST2(boolean isNeedAll, JSONObject data, final DataTaskListener handler) {
        initPOST2(data, isNeedAll, handler, false, true);
    }

    /**
     * Same flow as the JSON initPOST, but stamps only version and login_id and reads the status
     * from msg_code as a string, so a missing msg_code gives "" and fails.
     */
    public void initPOST2(JSONObject data, final boolean isNeedAll, final DataTaskListener handler, final boolean iscache, final boolean is_show_loading) {
        NetworkManager nM = new NetworkManager();
        if (!nM.currentNetworkIsConnected()) {
            vtError.setMessage("网络请求失败，请检查您的网络！");
            handler.fail(vtError);
        } else {
            if (params != null) {
                try {
                    data.put("version", Tools.getAppVersionName());
                    String login_id = PsPre.getString("LogInId");
                    if (!TextUtils.isEmpty(login_id)) {
                        data.put("login_id", login_id);
                    } else {
                        data.put("login_id", 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String datastr = data.toString();
            String str = PsPre.getString("use_str");
            String sign = Md5.md5((str + datastr + str).getBytes());
            params.put("data", datastr);
            params.put("sign", sign);
            client.post(context, url, params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    vtError.setMessage("请求失败");
                    handler.fail(vtError);
                    TipsDilog.getInstance().hiddenLoading();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      String content) {
                    try {
                        //去除BOM字节顺序标记，支持utf-8有签名格式的文件读取
                        content = content.replace("\uFEFF", "");
                        JSONObject obj = new JSONObject(content);
                        msg = obj.optString("msg");
                        String msg_code = obj.optString("msg_code");
                        vtError.setMsg_code(msg_code);
                        vtError.setMessage(msg);

                        if (!TextUtils.isEmpty(content)
                                && "0".equals(msg_code)) {

                            if (!isNeedAll) {
                                content = obj.optString("data");
                            }
                            // 数据监听
                            handler.success(content, msg);

                            if (iscache) {
                            }
                        } else {
                            if (TextUtils.isEmpty(msg)) {
                                vtError.setMessage(context.getString(R.string.common_text_error));
                            }
                            handler.fail(vtError);
                        }
                    } catch (JSONException e) {
                        // 返回内容不是约定的 JSON：按失败回调（调用方自己的异常不会走到这里）
                        e.printStackTrace();
                        vtError.setMessage(context.getString(R.string.common_text_error));
                        handler.fail(vtError);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        TipsDilog.getInstance().hiddenLoading();
                    }
                    LogUtils.d(TAG, "#####onSuccess--->" + content);
                }
            });
        }
    }

    /**
     * 不使用loading
     *
     * @param data
     * @param isNeedAll
     * @param handler
     * @param iscache
     */
    public void initGetByte(JSONObject data, final boolean isNeedAll, final DataTaskListener handler, final boolean iscache) {
        // No network check, loading or sign: stamps versionNum and, only when one is stored,
        // login_id, then sends the payload text as the data query parameter of a GET.
        if (params != null) {
            try {
                data.put("versionNum", Tools.getAppVersionName());
                String login_id = PsPre.getString("LogInId");
                if (!TextUtils.isEmpty(login_id)) {
                    data.put("login_id", login_id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        params.put("data", data.toString());
        client.get(context, url, params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Builds a fresh error from the msg field left by the last parsed response, null
                // if none, with an empty msg_code; the shared vtError is not used.
                handler.fail(new HttpTaskError(msg));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String content) {
                try {
                    //去除BOM字节顺序标记，支持utf-8有签名格式的文件读取
                    content = content.replace("\uFEFF", "");
                    JSONObject obj = new JSONObject(content);
                    // getString is strict: a missing msg or msg_code throws into the catch below
                    // instead of defaulting as in the POST variants.
                    msg = obj.getString("msg");
                    String msg_code = obj.getString("msg_code");

                    if (!TextUtils.isEmpty(content)
                            && msg_code.equals("0")) {

                        if (!isNeedAll) {
                            // With isNeedAll false, a missing data field throws here too, so a
                            // response coded 0 is reported through fail.
                            content = obj.getString("data");
                        }
                        // 数据监听
                        handler.success(content, msg);
                        if (iscache) {
                        }
                    } else {
                        // msg_code is written to the shared error only on this path; a success
                        // leaves the previous value.
                        vtError.setMsg_code(msg_code);
                        vtError.setMessage(TextUtils.isEmpty(msg) ? context.getString(R.string.common_text_error) : msg);
                        handler.fail(vtError);
                    }
                } catch (JSONException e) {
                    // 缺少 msg、msg_code 或 data 字段，或返回内容不是 JSON
                    e.printStackTrace();
                    vtError.setMessage(context.getString(R.string.common_text_error));
                    handler.fail(vtError);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.d(TAG, "#####onSuccess--->" + content);
            }
        });
    }
}
