package com.brimedex.minttismct.common.network.bean;

import com.brimedex.minttismct.mine.bean.Collection;

/**
 * A page of favourite records.
 */
public class CollectionList extends PageList<Collection> {
}
