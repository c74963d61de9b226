/*
 * Shows a screen whose one button checks data.zip under the program data root and deletes it if
 * present. It then prints to standard output whether the path exists before and after a mkdirs
 * call. That call runs only when the path is absent.
 */
package com.brimedex.minttismct.home.test;

import android.view.View;

import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity;
import com.brimedex.minttismct.common.storage.FileConfig;
import com.brimedex.minttismct.common.utils.FilesUtils;

import java.io.File;

public class EditActivity extends BaseActivity {

    //=========================================================================
    // Override Method
    //=========================================================================

    @OnClick(R.id.btn_btn1)
    public void onClick(View v) {
        File file = new File(FileConfig.PROGRAM_DATA_ROOT_PATH + "/data.zip");
        if(file.exists()) {
            FilesUtils.deleteFile(file);
        }
        // The "===1>" marker reports whether the path exists right after the delete attempt.
        if(file.exists()) {
            System.out.println("===1>true");
        } else {
            System.out.println("===1>false");
            file.mkdirs();
        }
        if(file.exists()) {
            System.out.println("===2>true");
        } else {
            System.out.println("===2>false");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit;
    }


}
