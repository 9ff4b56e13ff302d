/*
 * Shows the signed-in user's stored code as text and as a QR image, and lets the user save that
 * image as a PNG file. initData reads the code from PsPre, writes it into the text view and
 * renders the bitmap. The bitmap is kept in a field so the save button writes the same image that
 * is shown.
 */
package com.zenrirex.patient.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.zxing.WriterException;
import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.util.ImageUtil;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.QrCodeUtils;
import com.zenrirex.patient.util.TipsToast;
import com.zenrirex.patient.views.CommonTopView;

/**
 * 我的二维码界面
 */
public class MyQRActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.topview)
    CommonTopView topview;
    @Bind(R.id.iv_my_qr_code)
    ImageView iv_my_qr_code;
    @Bind(R.id.tv_user_qr_info)
    TextView tv_user_qr_info;
    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.btn_share)
    Button btn_share;

    public static void show(Activity activity) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, MyQRActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Holds the last rendered QR image; if rendering throws, it keeps its earlier value, which is
     * null at first.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_myqr_info);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        btn_save.setOnClickListener(this);
        btn_share.setOnClickListener(this);
    }

    @Override
    public void initData() {
        topview.setAppTitle("我的二维码");
        // The same stored string feeds both the caption and the QR image.
        String qr_mes = PsPre.getString(PsPre.key_user_code);
        tv_user_qr_info.setText(qr_mes);
        initQRImage(qr_mes);
    }

    private void initQRImage(String qrMsg) {
        try {
            // A WriterException from encoding is printed and skipped, which leaves the image view
            // empty and the bitmap field unchanged.
            bitmap = QrCodeUtils.Create2DCode(qrMsg);
            iv_my_qr_code.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                getSubmit();
                break;
        }
    }

    private void getSubmit() {
        // The file is always named myqrcode.png under ImageUtil.FILE_SAVEPATH, so a second save
        // targets the same path. The tip shown depends only on the boolean that bitmapToFile
        // returns.
        if (ImageUtil.bitmapToFile(bitmap, ImageUtil.FILE_SAVEPATH + "/myqrcode.png")) {
            TipsToast.showTips(this, "二维码已保存到本地文件夹下");
        } else {
            TipsToast.showTips(this, "SD卡不可写，二维码保存失败");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
