/*
 * Shows one VIP package passed in by the caller and lets the patient go on to pay for it. show
 * packs the bean and a team id into the launching intent. initData reads them back, closes the
 * screen when no bean arrived, and otherwise turns each bean field into display text. The submit
 * button and the top bar's right text both open the payment screen with the same bean and team id,
 * while the protocol row opens a web page. The activity stays registered on the default EventBus
 * from onCreate to onDestroy, so a StartConsultEventBean closes it.
 */
package com.zenrirex.patient.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zenrirex.patient.MyWebViewActivity;
import com.zenrirex.patient.R;
import com.zenrirex.patient.activity.doctoronline.PatPayObjectActivity;
import com.zenrirex.patient.base.AppConfig;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.bean.VipItemBean;
import com.zenrirex.patient.bean.event.StartConsultEventBean;
import com.zenrirex.patient.util.StringUtils;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.views.CommonTopView;

import de.greenrobot.event.EventBus;

/**
 * activity：VIP详情页面
 */

public class VipDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.topview)
    CommonTopView topview;

    @Bind(R.id.btn_submit)
    Button btn_submit;

    @Bind(R.id.iv_vip_icon)
    ImageView iv_vip_icon;

    @Bind(R.id.tv_vip_name)
    TextView tv_vip_name;

    @Bind(R.id.tv_vip_price)
    TextView tv_vip_price;

    @Bind(R.id.tv_vip_desc)
    TextView tv_vip_desc;

    @Bind(R.id.tv_vip_p_num)
    TextView tv_vip_p_num;

    @Bind(R.id.tv_vip_time)
    TextView tv_vip_time;

    @Bind(R.id.tv_vip_danan)
    TextView tv_vip_danan;

    @Bind(R.id.tv_vip_online)
    TextView tv_vip_online;

    @Bind(R.id.tv_vip_call)
    TextView tv_vip_call;

    @Bind(R.id.tv_vip_add)
    TextView tv_vip_add;

    @Bind(R.id.tv_vip_other)
    TextView tv_vip_other;

    @Bind(R.id.ll_user_protocol)
    LinearLayout ll_user_protocol;

    /**
     * Team id from the launching intent, passed unchanged to the payment screen; it stays null if
     * the intent lacks it.
     */
    private String team_id;
    /**
     * Package being shown, read in initData. When it is null, initData finishes the activity and
     * onClick refuses to open payment.
     */
    VipItemBean   vipItemBean;

    /**
     * The keys "vip_bean" and "team_id" must match the ones initData reads. The bean is read back
     * with getSerializableExtra, so it travels as a Serializable.
     */
    public static void show(Activity context, VipItemBean vipItemBean, String team_id) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, VipDetailActivity.class);
        intent.putExtra("vip_bean", vipItemBean);
        intent.putExtra("team_id", team_id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_vip_detail_layout);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        ll_user_protocol.setOnClickListener(this);
    }

    @Override
    public void initData() {
        topview.setAppTitle("VIP贵宾");
        if (getIntent() != null) {
            vipItemBean = (VipItemBean) getIntent().getSerializableExtra("vip_bean");
            team_id = getIntent().getStringExtra("team_id");
        }
        topview.setRightTextViewText("下一步");
        topview.getRightTextView().setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        if (vipItemBean == null) {
            TipsToast.showTips(this, "未获取VIP信息，请稍后再试!");
            this.finish();
        } else {
            iv_vip_icon.setImageResource(getImageViewSrc(vipItemBean.getType()));

            tv_vip_name.setText(vipItemBean.getName());
            tv_vip_price.setText("收费:" + vipItemBean.getPrice() + "/月");
            tv_vip_desc.setText("呵护内容:" + vipItemBean.getGoodsDesc());
            tv_vip_p_num.setText(vipItemBean.getServicePersonNum() + "人");
            tv_vip_time.setText(vipItemBean.getUseBeginDate() + " 至 " + vipItemBean.getUseEndDate());

            String ihealthProFile = vipItemBean.getHealthProfile();
            // Only the exact string "1" counts as having a health profile; an empty value, "0" or
            // any other text shows the no-profile label.
            if (StringUtils.isEmpty(ihealthProFile)) {
                ihealthProFile = "无建康档案";
            } else {
                if ("1".equals(ihealthProFile)) {
                    ihealthProFile = "有健康档案";
                } else {
                    ihealthProFile = "无建康档案";
                }
            }
            tv_vip_danan.setText(ihealthProFile);

            // -99 stands for an unlimited number of times
            int count = StringUtils.toInt(vipItemBean.getOnlineAskNum(), 0);
            // For example "5" gives "5次" and "-99" gives the unlimited label.
            if (-99 == count) {
                tv_vip_online.setText("无限次数");
            } else {
                tv_vip_online.setText(count + "次");
            }

            String sx_num = "";
            if (!StringUtils.isEmpty(vipItemBean.getChiefCallAskNum())) {
                sx_num = "首席专家" + vipItemBean.getChiefCallAskNum() + "次";
            }
            String expertCallAskNum = "";
            if (!StringUtils.isEmpty(vipItemBean.getExpertCallAskNum())) {
                expertCallAskNum = "专家组" + vipItemBean.getExpertCallAskNum() + "次";
            }
            // The separator is always added, so with only a chief count of "2" the text is
            // "首席专家2次;", and with neither count it is just ";".
            tv_vip_call.setText(sx_num + ";" + expertCallAskNum);

            // Unlike the online count, this value is compared as text: empty shows "0次", exactly
            // "-99" shows unlimited, and anything else, such as "3", shows "3次".
            if (StringUtils.isEmpty(vipItemBean.getRegisterPlusNum())) {
                tv_vip_add.setText("0次");
            } else {
                if ("-99".equals(vipItemBean.getRegisterPlusNum())) {
                    tv_vip_add.setText("无限次数");
                } else {
                    tv_vip_add.setText(vipItemBean.getRegisterPlusNum() + "次");
                }
            }

            if (StringUtils.isEmpty(vipItemBean.getOtherServices())) {
                tv_vip_other.setText("");
            } else {
                tv_vip_other.setText(vipItemBean.getOtherServices());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The submit button and the top bar's right text, whose id is tv_topRightText, share one
        // branch, so both lead to the same payment step.
        switch (v.getId()) {
            case R.id.ll_user_protocol: {
                MyWebViewActivity.show(this, "蔷薇呵护服务协议", AppConfig.web_url_vip_xieyi);
                break;
            }
            case R.id.btn_submit:
            case R.id.tv_topRightText: {
                // The payment screen needs the bean. Without one, a toast asks for a choice and
                // nothing opens.
                if (vipItemBean == null) {
                    TipsToast.showTips(VipDetailActivity.this, "请选择一种VIP");
                    return;
                }
                PatPayObjectActivity.show(this, vipItemBean, team_id);
                break;
            }
            default:
                break;
        }
    }

    /**
     * EventBus calls this, by its onEvent name, for each StartConsultEventBean posted while this
     * activity is registered; it just closes this screen.
     */
    public void onEvent(StartConsultEventBean eventBean) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Maps types 3, 4, 5 and 6 to icons 1 to 4. Any other type keeps the first icon, so type 3 and
     * an unknown type look the same.
     */
    private int getImageViewSrc(int type) {
        int vip = R.drawable.vip_icon_1;
        switch (type) {
            case 3: {
                vip = R.drawable.vip_icon_1;
                break;
            }
            case 4: {
                vip = R.drawable.vip_icon_2;
                break;
            }
            case 5: {
                vip = R.drawable.vip_icon_3;
                break;
            }
            case 6: {
                vip = R.drawable.vip_icon_4;
                break;
            }
        }
        return vip;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the default bus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

}
