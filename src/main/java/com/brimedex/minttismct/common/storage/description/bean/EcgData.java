/*
 * Holds the item list written under the ecg element; items stays null until set, which save writes
 * as channel="0" with no item children.
 */
package com.brimedex.minttismct.common.storage.description.bean;

import java.util.List;

public class EcgData {
    public static final String TAG = "ecg";
    public static final String CHANNEL = "channel";
    private List<EcgItem> items;

    @Override
    public String toString() {
        return "EcgData{" +
                "items=" + items +
                '}';
    }

    public List<EcgItem> getItems() {
        return items;
    }

    public void setItems(List<EcgItem> items) {
        this.items = items;
    }
}
