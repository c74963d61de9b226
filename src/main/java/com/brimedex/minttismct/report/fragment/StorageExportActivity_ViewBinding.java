/*
 * Looks up the export button and the storage list RecyclerView of StorageExportActivity by id,
 * assigns them to the activity's fields, and sets those fields back to null in unbind.
 */
package com.brimedex.minttismct.report.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class StorageExportActivity_ViewBinding extends BaseActivity_ViewBinding {

    private StorageExportActivity target;
    public StorageExportActivity_ViewBinding(StorageExportActivity target){
        // With only the activity given, the window's decor view is used as the root for the
        // lookups.
        this(target,target.getWindow().getDecorView());
    }
    public StorageExportActivity_ViewBinding(StorageExportActivity target, View source){
        super(target,source);
        this.target = target;
        // findRequiredViewAsType throws if the view is missing or is not of the given class.
        target.btExport = (Button)Utils.findRequiredViewAsType(source,R.id.bt_export,
                "field 'btExport'",Button.class);
        target.rvStorageList = (RecyclerView) Utils.findRequiredViewAsType(source,R.id.rv_storage_list,
                "field 'rvStorageList'",RecyclerView.class);
    }


    @Override
    public void unbind() {
        // The target is held in a local so its fields can still be cleared after this.target is
        // set to null.
        StorageExportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btExport = null;
        target.rvStorageList = null;
        super.unbind();
    }
}
