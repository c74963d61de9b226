/*
 * Holds int codes 0, 1 and 2 for the idle, dragging and settling scroll states.
 */
package com.brimedex.minttismct.measure.view.magicIndicator;

/**
 * 仿ViewPager的ScrollState
 */

public interface ScrollState {
    int SCROLL_STATE_IDLE = 0;          //空闲状态
    int SCROLL_STATE_DRAGGING = 1;      //被拖拽状态
    int SCROLL_STATE_SETTLING = 2;      //滚动状态
}
