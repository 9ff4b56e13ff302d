package com.zenrirex.patient;

import android.os.Handler;

import com.zenrirex.patient.im.util.LogUtil;

/**
 * 定时刷新，每轮倒计时结束后回调 TimeCallBack
 */
public class TimeRefreshSingle {
    /**
     * Lazily created on first getInstance() with no locking, so only the thread that first calls
     * it should use it.
     */
    private static TimeRefreshSingle instance = null;
    Handler handler;
    private int max_time = 3;    //刷新时间
    private int refresh_time = max_time;   //刷新时间

    public static TimeRefreshSingle getInstance() {
        if (instance == null) {
            instance = new TimeRefreshSingle();
        }
        return instance;
    }


    public void startHandler() {
        if (handler == null) {
            // A no-arg Handler binds to the calling thread's Looper, so the first start must come
            // from a Looper thread such as the UI thread.
            handler = new Handler();
        }
        // Removing before posting keeps a repeated start from running two countdown chains at
        // once.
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
            LogUtil.i("info", "====stopHandler()====");
            handler.removeCallbacks(runnable);
            // A later start begins a full round, not the rest of the stopped one.
            refresh_time = max_time;
        }
    }

    Runnable runnable = new Runnable() {

        public void run() {
            // With max_time 3, ticks leave 2, then 1, and the third tick hits 0, so the callback
            // fires about every 2 seconds.
            int pro_length = refresh_time;
            pro_length--;
            if (pro_length > 0) {
                refresh_time = pro_length;
                handler.postDelayed(runnable, 1000);
            } else {
                // The count is reset before the callback, so the next round always starts from
                // max_time.
                refresh_time = max_time;
                // The loop never stops by itself; only stopHandler() or removeCallbacks ends it.
                // The next round is posted before the callback, so a stopHandler() made from the
                // callback removes it.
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
