// Stand-in for the zxing scan screen of the QR library (no registry serves it here): there is no
// camera, so it only opens and says so.
package com.dtr.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("没有摄像头，无法扫描二维码");
        setContentView(text);
    }
}
