package com.brimedex.minttismct.common.network.bean;

import java.util.List;

/**
 * One page of a paged list: {"page": {"totalpage": N}, "datas": [...]}.
 */
public class PageList<T> {

    private Page page;
    private List<T> datas;

    public Page getPage() {
        return page;
    }

    public List<T> getDatas() {
        return datas;
    }

    public static class Page {

        private int totalpage;

        public int getTotalpage() {
            return totalpage;
        }
    }
}
