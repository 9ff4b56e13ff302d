/*
 * Stand-in for the ShareSDK sign-in library (no registry serves it): the signed-in account of a
 * Platform.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId, userName, userGender, userIcon;

    void set(String id, String name, String gender, String icon) {
        userId = id;
        userName = name;
        userGender = gender;
        userIcon = icon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
