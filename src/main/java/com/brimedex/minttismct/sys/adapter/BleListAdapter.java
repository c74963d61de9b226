/*
 * Binds a list of BLE scan results to rows. Each row shows a fixed device-name label and a signal
 * icon whose level is the absolute RSSI value. Views are reused through the list's convertView and
 * looked up with ListViewHolder.
 */
package com.brimedex.minttismct.sys.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseListViewAdapter;
import com.brimedex.minttismct.common.base.ListViewHolder;
import com.kl.ble.BleDevice;

import java.util.ArrayList;
import java.util.List;

public class BleListAdapter extends BaseListViewAdapter<BleDevice> {
    /**
     * These are overwritten on every bindView call, so they only refer to the last row bound and
     * hold no per-row state.
     */
    private TextView deviceName;
    private ImageView signal;
    private BleDevice bleDevice;

    public BleListAdapter(Context context, List<BleDevice> datases) {
        super(context, datases);
    }

    public BleListAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (null == view) {
            // A recycled row is reused as it is. Inflating with attachToRoot false leaves it to
            // the list to add the view.
            view = mLayoutInflater.inflate(R.layout.item_ble_device, parent, false);
        }
        deviceName = ListViewHolder.get(view, R.id.tv_name);
        signal = ListViewHolder.get(view, R.id.iv_signal);

        bleDevice = getItem(position);
        // A row whose item or underlying Bluetooth device is null is returned untouched, so a
        // recycled row keeps the text and icon it last showed.
        if (bleDevice!=null && bleDevice.getBluetoothDevice() != null) {
            Log.d("devlog", bleDevice.getName() + "   mac=" + bleDevice.getMac());
            deviceName.setText(R.string.text_device_name);
            // The icon level is the magnitude of the RSSI. For example, -65 gives level 65 and -90
            // gives 90, so a higher level means a weaker signal.
            signal.setImageLevel(Math.abs(bleDevice.getRssi()));
        }
        return view;
    }
}
