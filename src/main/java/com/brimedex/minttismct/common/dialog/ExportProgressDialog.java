/*
 * Shows a fixed-size progress dialog for an export that the user cannot close by pressing back or
 * touching outside it. getInstance stores the maximum in the fragment arguments, and onViewCreated
 * copies it into the progress bar and wires the cancel button. Callers then push values through
 * setProgress. On cancel, the registered listener is told first and then the dialog dismisses
 * itself.
 */
package com.brimedex.minttismct.common.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.utils.SizeUtils;

public class ExportProgressDialog extends DialogFragment {

    private ProgressBar progressBar;
    private OnCancelClickListener onCancelClickListener;

    /**
     * The maximum travels in the arguments bundle rather than a field, so it is still there when
     * the fragment is recreated and onViewCreated reads it.
     */
    public static ExportProgressDialog getInstance(int max) {
        ExportProgressDialog dialog = new ExportProgressDialog();
        Bundle args = new Bundle();
        args.putInt("max_progress", max);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog window exists by onResume, so the size is applied here: 300 by 160 dp,
        // converted to pixels for the device density.
        getDialog().getWindow().setLayout(SizeUtils.dp2px(300.0F), SizeUtils.dp2px(160.0F));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(requireContext().getResources().getColor(R.color.transparent)));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_progress, container, false);
        return view;
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(false);
        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setMax(getArguments().getInt("max_progress"));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancelExport();
                }
                // Dismissal happens after the listener runs, so the listener still sees the dialog
                // attached.
                dismiss();
            }
        });
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so the dialog stays open. Every other key
                // returns false and gets default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //do nothing
                    return true;
                }
                return false;
            }
        });

    }
    public void setProgress(int progress) {
        // Calls made before onViewCreated find progressBar null and are silently dropped.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public interface OnCancelClickListener {

        void onCancelExport();
    }
}
