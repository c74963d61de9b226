package com.brimedex.minttismct.common.dialog;

import android.app.Dialog;
import android.content.Context;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.Constant;
import com.brimedex.minttismct.common.utils.PreferencesUtils;

/**
 * Disclaimer shown on first launch. Its button accepts it: the acceptance is stored under
 * Constant.SP_IS_READ_DISCLAIMER, the dialog closes and the cancel-click listener is told.
 */
public class DisclaimerDialog extends Dialog {

    public interface ICancelClickListener {
        void onCancelClick();
    }

    private ICancelClickListener cancelClickListener;

    public DisclaimerDialog(Context context) {
        super(context, R.style.Dialog_Light);
        setContentView(R.layout.dialog_disclaimer);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            PreferencesUtils.putBoolean(getContext(), Constant.SP_IS_READ_DISCLAIMER, true);
            dismiss();
            if (cancelClickListener != null) cancelClickListener.onCancelClick();
        });
    }

    public void setCancelClickListener(ICancelClickListener listener) {
        cancelClickListener = listener;
    }
}
