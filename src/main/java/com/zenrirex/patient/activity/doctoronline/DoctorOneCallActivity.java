/*
 * Shows one doctor for a phone consultation with the call fee and fee rules, and lets the patient
 * shake the phone to swap in a different doctor. The doctor comes from the launching intent or, if
 * absent, from a server request; setDataView fills the header views from doctorBaseBean, which the
 * shake path also replaces. requestCount is shared by the two request methods and the
 * accelerometer callback, so a shake only asks for a new doctor when nothing is pending. Tapping
 * the call icon hands the doctor id to the payment screen, and a StartConsultEventBean of type "2"
 * posted over EventBus closes this screen.
 */
package com.zenrirex.patient.activity.doctoronline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.R;
import com.zenrirex.patient.base.AppContext;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.bean.DoctorDetailBean;
import com.zenrirex.patient.bean.event.StartConsultEventBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.views.CommonTopView;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class DoctorOneCallActivity extends BaseActivity implements View.OnClickListener, SensorEventListener {
    @Bind(R.id.topview)
    CommonTopView topview;

    @Bind(R.id.doc_base_info)
    View doc_base_info;
    @Bind(R.id.iv_doc_heard)
    ImageView iv_doc_heard;
    @Bind(R.id.tv_doctor_name)
    TextView tv_doctor_name;
    @Bind(R.id.tv_doctor_tag)
    TextView tv_doctor_tag;

    @Bind(R.id.tv_join_host)
    TextView tv_join_host;
    @Bind(R.id.tv_doctor_desc)
    TextView tv_doctor_desc;
    @Bind(R.id.tv_doctor_score)
    TextView tv_doctor_score;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;

    @Bind(R.id.tv_currentFee)
    TextView tv_currentFee;
    @Bind(R.id.tv_feeRules)
    TextView tv_feeRules;
    @Bind(R.id.iv_call_mes)
    ImageView iv_call_mes;

    /**
     * Minimum gap in milliseconds between two accelerometer samples that are compared; events
     * arriving sooner are dropped.
     */
    private static final int UPTATE_INTERVAL_TIME = 50;
    /**
     * Threshold for the scaled speed computed in onSensorChanged; at a 50 ms gap the three axis
     * changes must combine to a length of at least 22.5 to reach it, since speed is length / 50 *
     * 100.
     */
    private static final int SPEED_SHRESHOLD = 45;

    private SensorManager sensorManager = null;
    private Sensor sensor;
    private Vibrator vibrator = null;
    /**
     * Previous accepted sample time and axis values. They start at zero, so the first event is
     * compared against a zero reading over a very large interval and yields a speed near zero.
     */
    private long lastUpdateTime;
    private float lastX;
    private float lastY;
    private float lastZ;
    /**
     * Number of getDoctorchange and getTelAskFee requests in flight; while it is above 0 a shake
     * does not start another doctor request.
     */
    private int requestCount = 0;

    /**
     * Passes the doctor as the serializable extra "doctor_base_bean" that initData reads back; a
     * null bean makes initData fetch a doctor from the server instead.
     */
    public static void show(Activity activity, DoctorDetailBean mDoctorBaseBean) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, DoctorOneCallActivity.class);
        intent.putExtra("doctor_base_bean", mDoctorBaseBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Doctor currently shown; null until the intent or a doctor request provides one, and replaced
     * by every successful shake-triggered request.
     */
    DoctorDetailBean doctorBaseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_pat_doctor_one_call_layout);
        super.onCreate(savedInstanceState);
        // Registered so onEvent receives StartConsultEventBean posts; unregistered again in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        topview.setAppTitle("通话");
        ll_right.setVisibility(View.GONE);
        // Taps on the call icon are handled in onClick.
        iv_call_mes.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // onResume skips sensor registration while sensorManager is still null, so the
        // accelerometer is only used after this point.
        sensorManager = (SensorManager) this
                .getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        if (getIntent() != null) {
            doctorBaseBean = (DoctorDetailBean) getIntent().getSerializableExtra("doctor_base_bean");
            if (doctorBaseBean != null) {
                setDataView();
            } else {
                // Without a doctor in the intent, the server supplies one; its success path fills
                // the views.
                getDoctorchange();
            }
            // The fee is loaded in both cases, so right after creation requestCount is 1 or 2 and
            // shakes are ignored until these requests finish.
            getTelAskFee();
        }

    }

    private void setDataView() {
        // The bean's head picture path is appended to the fixed service prefix to form the image
        // address.
        String pic_url = "https://service.host.example:8080/app/" + doctorBaseBean.getHeadPicUrl();
        mImageLoader.displayImage(pic_url, iv_doc_heard, AppContext.getOpetion(R.drawable.error_heard, 0), new AppContext.AnimateFirstDisplayListener());
        tv_doctor_name.setText(doctorBaseBean.getName());
        // Clinical title, then the academic title after "、" only when present; e.g. "A" and "B"
        // give "A、B", while an empty academic title leaves just "A".
        String doc_tag = doctorBaseBean.getClinicalTitle();
        if (!TextUtils.isEmpty(doctorBaseBean.getAcademicTitle())) {
            doc_tag += ("、" + doctorBaseBean.getAcademicTitle());
        }
        tv_doctor_tag.setText(doc_tag);


        // Hospital and department are joined the same way with " | ", e.g. "H" and "D" give "H |
        // D".
        String doc_hos = doctorBaseBean.getHospitalName();
        if (!TextUtils.isEmpty(doctorBaseBean.getDepartmentName())) {
            doc_hos += " | " + doctorBaseBean.getDepartmentName();
        }
        tv_join_host.setText(doc_hos);
        tv_doctor_desc.setText(doctorBaseBean.getSpecialtyArea());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_call_mes:
                // "2" marks a phone consultation, the same code onEvent checks for.
                // No doctor yet (still loading, or the request failed): nobody to call.
                if (doctorBaseBean != null)
                    PatPayObjectActivity.show(this, "2", doctorBaseBean.getId());
                break;
        }
    }


    private void getTelAskFee() {
        // Counted before sending so a shake during the request does not trigger a doctor change.
        requestCount++;
        RequestParams requestParams = new RequestParams();
        // Posts with empty parameters; the response carries currentFee as text and feeRules as a
        // JSON array.
        HttpAsyncTask task = new HttpAsyncTask(this, "https://service.host.example:8080/app/api/goods/telAskFee");
        task.initPOST(false, requestParams, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try {
                    ObjectMapper obj = new ObjectMapper();
                    JSONObject jobj = new JSONObject(data);
                    String currentFee = jobj.optString("currentFee");
                    // optString returns the JSON text of feeRules, which Jackson parses into
                    // String[]; a parse error jumps to the catch and leaves both fee views
                    // unchanged, since neither is set before this line.
                    String[] strs = obj.readValue(jobj.optString("feeRules"), String[].class);

                    tv_currentFee.setText(currentFee);
                    String mes_str = "";
                    // Each rule is followed by a newline, e.g. ["a","b"] becomes "a\nb\n".
                    for (int i = 0; i < strs.length; i++) {
                        mes_str += strs[i] + "\n";
                    }
                    tv_feeRules.setText(mes_str);
                } catch (Exception e) {
                    e.printStackTrace();
                    TipsToast.showTips(DoctorOneCallActivity.this, "通话费用获取失败请稍后再试！");
                } finally {
                    // Uncounted in finally so a parse error still allows the next shake to fire a
                    // request.
                    requestCount--;
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                TipsToast.showTips(DoctorOneCallActivity.this, error.getMessage());
                // The fail path also decrements, so a failed request does not block shakes for
                // good.
                requestCount--;
            }
        });

    }

    private void getDoctorchange() {
        requestCount++;
        RequestParams requestParams = new RequestParams();
        // Sends the login id stored under "LogInId" as userId.
        requestParams.put("userId", PsPre.getString("LogInId"));
        HttpAsyncTask task = new HttpAsyncTask(this, "https://service.host.example:8080/app/api/doctor/change");
        task.initPOST(false, requestParams, new DataTaskListener() {
            @Override
            public void success(String data, String msg) {
                try {
                    ObjectMapper obj = new ObjectMapper();
                    // doctorBaseBean is replaced only when parsing succeeds; on failure the
                    // previous doctor and its views stay.
                    doctorBaseBean = obj.readValue(data, DoctorDetailBean.class);
                    setDataView();
                } catch (Exception e) {
                    e.printStackTrace();
                    TipsToast.showTips(DoctorOneCallActivity.this, "医生信息获取失败请稍后再试！");
                } finally {
                    requestCount--;
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                TipsToast.showTips(DoctorOneCallActivity.this, error.getMessage());
                requestCount--;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sensorManager != null) {// 注册监听器
            // Registration happens in onResume and removal in onPause, so shakes are only detected
            // while the screen is in the foreground.
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // 第一个参数是Listener，第二个参数是所得传感器类型，第三个参数值获取传感器信息的频率
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor,
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }


    /**
     * The payment-success screen posts this when its button is pressed; type "2" is the phone
     * consultation that onClick starts from here, so this screen closes.
     */
    public void onEvent(StartConsultEventBean eventBean) {
        if ("2".equals(eventBean.getConsult_type())) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        // 取消监听器
        super.onPause();
        // Matches the registration made in onResume.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Samples closer than UPTATE_INTERVAL_TIME return before the stored values are updated, so the
     * next comparison spans the whole gap since the last accepted sample.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // 现在检测时间
        long currentUpdateTime = System.currentTimeMillis();
        // 两次检测的时间间隔
        long timeInterval = currentUpdateTime - lastUpdateTime;
        // 判断是否达到了检测时间间隔
        if (timeInterval < UPTATE_INTERVAL_TIME)
            return;
        // 现在的时间变成last时间
        lastUpdateTime = currentUpdateTime;

        // 获得x,y,z坐标

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // 获得x,y,z的变化值
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        // 将现在的坐标变成last坐标
        lastX = x;
        lastY = y;
        lastZ = z;

        // Distance between the two samples divided by the elapsed milliseconds, times 100; e.g.
        // deltas 20, 15 and 0 over 50 ms give 25 / 50 * 100 = 50, above the threshold.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
                * deltaZ)
                / timeInterval * 100;


        // 达到速度阀值，发出提示
        if (speed >= SPEED_SHRESHOLD && requestCount == 0) {
            vibrator.vibrate(300);
            getDoctorchange();

        }

    }

    /**
     * Accuracy changes are not used.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
