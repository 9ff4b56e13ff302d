/*
 * Stand-in for the ShareSDK sign-in library (no registry serves it): a platform whose showUser
 * reports the account set in the system property sharesdk.account ("id,name,gender,icon"),
 * or onError when none is set.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_USER_INFOR = 1;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return db.getUserId() != null;
    }

    public void removeAccount() {
        db.set(null, null, null, null);
    }

    /**
     * Ignored here; in ShareSDK, true turns off sign-in through the platform's own app.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        String setting = System.getProperty("sharesdk.account", "");
        if (setting.isEmpty()) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException("no account set: -Dsharesdk.account=id,name,gender,icon"));
            return;
        }
        String[] f = (setting + ",,,").split(",", -1);
        db.set(f[0], f[1], f[2], f[3]);
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", f[0]);
        res.put("nickname", f[1]);
        listener.onComplete(this, ACTION_USER_INFOR, res);
    }
}
