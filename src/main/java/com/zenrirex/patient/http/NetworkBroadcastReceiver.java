/*
 * Shows a toast when the connection state changes between broadcasts. The state is first read from
 * NetworkManager when the receiver is created; each broadcast toasts only when the fresh reading
 * differs, then stores it.
 */
package com.zenrirex.patient.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrirex.patient.util.TipsToast;

public class NetworkBroadcastReceiver extends BroadcastReceiver {

    /**
     * 网络状态
     */
    private boolean mNetworkLastIsConnected = NetworkManager.networkIsConnected();

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean currentNetworkIsConnected = NetworkManager.networkIsConnected();

        if (currentNetworkIsConnected != mNetworkLastIsConnected) {
            if (currentNetworkIsConnected) {
                TipsToast.showTips(context,"网络已连接");
            } else {
                TipsToast.showTips(context,"网络已断开");
            }
            mNetworkLastIsConnected = currentNetworkIsConnected;
        }
    }

    /**
     * 返回当前网络状态
     *
     * @return 返回当前网络是否可用
     */
    public boolean currentNetworkIsConnected() {
        // Returns the cached state from the last broadcast or construction, not a fresh reading.
        return mNetworkLastIsConnected;
    }

}
