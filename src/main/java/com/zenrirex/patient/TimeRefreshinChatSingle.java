package com.zenrirex.patient;

import android.os.Handler;

/**
 * 定时刷新，每轮倒计时结束后回调 TimeCallBack
 */
public class TimeRefreshinChatSingle {
    /**
     * Separate singleton from TimeRefreshSingle, so both timers can run side by side.
     */
    private static TimeRefreshinChatSingle instance = null;
    Handler handler;
    /**
     * With max_time 10, nine delayed ticks pass before the callback, about 9 seconds per round.
     */
    private int max_time = 10;    //刷新时间
    private int refresh_time = max_time;   //刷新时间

    public static TimeRefreshinChatSingle getInstance() {
        if (instance == null) {
            instance = new TimeRefreshinChatSingle();
        }
        return instance;
    }


    public void startHandler() {
        if (handler == null) {
            // The Handler takes the Looper of the thread that first starts it.
            handler = new Handler();
        }
        // Clearing pending posts first means only one countdown chain is ever queued.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }
    public void reStartHandler() {
        if (handler == null) {
            handler = new Handler();
        }
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    public void stopHandler() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            // A later start begins a full round, not the rest of the stopped one.
            refresh_time = max_time;
        }
    }

    Runnable runnable = new Runnable() {

        public void run() {
            int pro_length = refresh_time;
            pro_length--;
            if (pro_length > 0) {
                refresh_time = pro_length;
                // Each tick reposts itself one second later until the count drops to zero.
                handler.postDelayed(runnable, 1000);
            } else {
                refresh_time = max_time;
                // The next round is posted at once, so the timer keeps going until stopHandler().
                // It is posted before the callback, so a stopHandler() made from the callback
                // removes it.
                handler.post(runnable);
                if(myTimeCallBack!=null) myTimeCallBack.getTimeCallBack();
            }
        }
    };

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }


    public Runnable getRunnable() {
        return runnable;
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }


    private TimeCallBack myTimeCallBack;
    public interface TimeCallBack{
        void getTimeCallBack();
    }

    public TimeCallBack getMyTimeCallBack() {
        return myTimeCallBack;
    }

    public void setMyTimeCallBack(TimeCallBack myTimeCallBack) {
        this.myTimeCallBack = myTimeCallBack;
    }
}
