package com.zenrirex.patient.views;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.zenrirex.patient.R;

/**
 * Loading  对话框
 */
public class TipsDilog {
    private AlertDialog dialog;


    /**
     * The holder idiom creates the single instance lazily, and class initialization makes that
     * creation thread-safe.
     */
    private static class LazyHolder {
        private static final TipsDilog INSTANCE = new TipsDilog();
    }

    private TipsDilog() {
    }

    public final static TipsDilog getInstance() {
        return LazyHolder.INSTANCE;
    }

    /***展示loading**/
    public void showLoading(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The dialog is reused only by the Activity it was built with; another Activity
                    // gets its own, as the first one's window may be gone.
                    if (dialog == null || dialog.getOwnerActivity() != activity) {
                        dialog = new AlertDialog.Builder(activity, R.style.Base_Theme_AppCompat_Dialog).setView(R.layout.app_loading).create();
                        dialog.setOwnerActivity(activity);
                    }
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /***隐藏loading***/
    public void hiddenLoading() {
        // dismiss is called directly on the calling thread, unlike show, which is posted to the UI
        // thread.
        if (dialog != null) {
            dialog.dismiss();
            // A hidden dialog no longer holds on to its Activity.
            dialog = null;
        }

    }
}
