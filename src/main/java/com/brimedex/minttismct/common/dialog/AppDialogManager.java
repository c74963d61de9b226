/*
 * Keeps one lazily created instance that builds CommonDialog confirmation dialogs. The permission
 * reminder pads its text with blank lines and offers cancel and OK. On OK it dismisses itself
 * before running the optional callback.
 */
package com.brimedex.minttismct.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.brimedex.minttismct.R;
import com.jaltalor.widget.dialog.CommonDialog;

public class AppDialogManager {
    public static AppDialogManager getInstance() {
        // The nested holder class loads on the first call, so the instance is built lazily and
        // only once through JVM class initialization.
        return AppDialogManager.Holder.instance;
    }

    private AppDialogManager() {

    }

    public interface DialogClickCallback {
        void onClick();
    }

    private static class Holder {
        private static AppDialogManager instance = new AppDialogManager();
    }

    private void resetLatestDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing())  {
            dialog.dismiss();
        }
    }

    public void showPermissionRemindDialog(Context context, String content, DialogClickCallback callback){
            new CommonDialog.Builder(context)
                    .content("\n" + content + "\n")
                    .dividerVisible(true)
                    .contentGravity(Gravity.CENTER)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.ok, dialog -> {
                        dialog.dismiss();
                        // A null callback is allowed, and OK then only closes the dialog.
                        if(callback != null){
                            callback.onClick();
                        }
                    })
                    .build()
                    .show();
    }
}
