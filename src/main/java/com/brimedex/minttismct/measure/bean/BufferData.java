/*
 * Collects up to 500 short samples as byte pairs in a fixed 1000-byte array. Later values are
 * logged instead of stored, though index keeps counting past 500.
 */
package com.brimedex.minttismct.measure.bean;

import com.brimedex.minttismct.common.storage.MathUtils;
import com.kl.ble.utils.LogUtils;

public class BufferData {
    private int index = 0;
    private byte[] datas = new byte[1000];
    public BufferData()
    {
        index = 0;
    }

    public void addData(short value)
    {
        if(index*2<1000)
        {
            // Sample n fills bytes 2n and 2n+1; for example, index 3 writes bytes 6 and 7.
            MathUtils.short2bytes(value, datas, index * 2, true);
        }
        else {
            LogUtils.e("BufferData","addData index = "+index);
        }
        index++;
    }

    public byte[] getDatas() {
        return datas;
    }

    public int getIndex() {
        return index;
    }
}
