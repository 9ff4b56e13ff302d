// Stand-in for the Umeng push SDK (no registry serves it here): the registration id kept on the
// device (SharedPreferences), "" until PushAgent.enable has made one.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

public class UmengRegistrar {

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static String getRegistrationId(Context context) {
        return prefs(context).getString("registration_id", "");
    }
}
