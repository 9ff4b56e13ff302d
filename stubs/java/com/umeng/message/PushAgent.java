// Stand-in for the Umeng push SDK (no registry serves it here): enable() makes a registration id
// once, keeps it on the device and reports it to the callback. Nothing is pushed.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

public class PushAgent {

    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public static void sendSoTimeout(Context context, int timeout) {
    }

    public void onAppStart() {
    }

    public void enable(IUmengRegisterCallback callback) {
        String id = getRegistrationId();
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            UmengRegistrar.prefs(context).edit().putString("registration_id", id).commit();
        }
        UmengRegistrar.prefs(context).edit().putBoolean("enabled", true).commit();
        if (callback != null) {
            callback.onRegistered(id);
        }
    }

    public boolean isEnabled() {
        return UmengRegistrar.prefs(context).getBoolean("enabled", false);
    }

    public boolean isRegistered() {
        return !getRegistrationId().isEmpty();
    }

    public String getRegistrationId() {
        return UmengRegistrar.getRegistrationId(context);
    }

    public void setNotificaitonOnForeground(boolean show) {
    }
}
