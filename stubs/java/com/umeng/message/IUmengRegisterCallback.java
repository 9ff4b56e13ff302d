// Stand-in for the Umeng push SDK (no registry serves it here): the callback PushAgent.enable reports to.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
