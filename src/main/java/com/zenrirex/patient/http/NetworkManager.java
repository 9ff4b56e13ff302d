/*
 * Answers connectivity questions for the app from Android's ConnectivityManager and WifiManager.
 * Every method reaches the system through the shared AppContext except getIpAddress, which takes a
 * Context. One static broadcast receiver for the connectivity-change action can be registered and
 * unregistered. While that receiver exists, currentNetworkIsConnected defers to it; otherwise it
 * queries the system directly. The three connectivity checks catch every exception and report
 * false, so a missing service or no active network reads as not connected.
 */
package com.zenrirex.patient.http;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zenrirex.patient.base.AppContext;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkManager
{

    /**
     * Shared by all callers. Null means no receiver is registered, and every method here that
     * touches the receiver tests for that.
     */
    private static NetworkBroadcastReceiver netWorkReceiver = null;

    public static synchronized void registerReceiver()
    {
        // Repeated calls do nothing while a receiver is registered, so it is never registered
        // twice.
        if (netWorkReceiver == null)
        {
            try
            {
                netWorkReceiver = new NetworkBroadcastReceiver();
                IntentFilter intentFilter = new IntentFilter(CONNECTIVITY_CHANGE_ACTION);
                intentFilter.setPriority(1000);
                AppContext.getInstance().registerReceiver(netWorkReceiver, intentFilter);
            }
            catch (Exception e)
            {
                // Resetting to null after any failure lets a later call try again, instead of
                // keeping a receiver that was never registered.
                netWorkReceiver = null;
            }
        }
    }

    public static synchronized void unregisterReceiver()
    {
        if (netWorkReceiver != null)
        {
            // The field is cleared after unregistering so that registerReceiver can install a
            // fresh receiver later.
            AppContext.getInstance().unregisterReceiver(netWorkReceiver);
            netWorkReceiver = null;
        }
    }

    /**
     * Uses the registered receiver's own connectivity answer when there is one and falls back to a
     * live system query otherwise.
     */
    public boolean currentNetworkIsConnected()
    {
        if (netWorkReceiver == null)
        {
            return networkIsConnected();
        }
        else
        {
            return netWorkReceiver.currentNetworkIsConnected();
        }
    }

    public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    public static boolean networkIsConnected()
    {
        boolean connected = false;
        try
        {
            ConnectivityManager cm = (ConnectivityManager) AppContext
                    .getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network, getActiveNetworkInfo yields null. The NullPointerException
            // that follows is caught, so the method returns false.
            connected = cm.getActiveNetworkInfo().isConnected();
        }
        catch (Exception e)
        {
        }
        return connected;
    }

    public boolean isWIFI()
    {
        boolean isWifi = false;
        try
        {
            ConnectivityManager cm = (ConnectivityManager) AppContext
                    .getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo.isConnected())
            {
                // Only the five mobile types count as non-Wi-Fi. Any other connected type falls to
                // default and returns true, not just TYPE_WIFI. A disconnected or absent network
                // returns false.
                switch (networkInfo.getType())
                {
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                    break;

                case ConnectivityManager.TYPE_WIFI:
                default:
                    isWifi = true;
                    break;
                }
            }
        }
        catch (Exception e)
        {
        }
        return isWifi;
    }

    public static boolean isWapNetwork()
    {
        // Gives exactly the answer isMobileNetwork gives.
        return isMobileNetwork();
    }

    public static boolean isMobileNetwork()
    {
        boolean isMobile = false;
        try
        {
            ConnectivityManager cm = (ConnectivityManager) AppContext
                    .getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo.isConnected())
            {
                // The same switch as isWIFI with the result inverted: the five mobile types give
                // true and every other connected type gives false. No connection, or any
                // exception, also gives false.
                switch (networkInfo.getType())
                {
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                    isMobile = true;
                    break;

                case ConnectivityManager.TYPE_WIFI:
                default:
                    isMobile = false;
                    break;
                }
            }
        }
        catch (Exception e)
        {
        }
        return isMobile;
    }


    public static String getLocalIpAddress()
    {
        try
        {
            // Walks interfaces and their addresses in enumeration order and returns the first one
            // that is not loopback, which may be IPv4 or IPv6. It returns null when none is found
            // or the enumeration throws SocketException.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();)
            {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr
                        .hasMoreElements();)
                {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress())
                    {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        }
        catch (SocketException ex)
        {
            ex.printStackTrace();
        }

        return null;
    }


    /**
     * Turns Wi-Fi on if it is off, then formats the IP of the current Wi-Fi connection. It returns
     * null if any step throws.
     */
    public static String getIpAddress(Context context)
    {
        String ip = null;

        try
        {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            // 判断wifi是否开启
            if (!wifiManager.isWifiEnabled())
            {
                wifiManager.setWifiEnabled(true);
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();

            ip = intToIp(ipAddress);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * Takes the lowest byte as the first octet, so 0x0100A8C0 gives 192.168.0.1. Masking each
     * shifted value with 0xFF drops the sign bits that an arithmetic shift copies in when the int
     * is negative.
     */
    private static String intToIp(int i)
    {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + (i >> 24 & 0xFF);
    }
}
