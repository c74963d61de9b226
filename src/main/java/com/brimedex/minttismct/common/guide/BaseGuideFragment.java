/*
 * Shows a frameless, translucent, full-screen guide whose pages are swapped in turn into one
 * FrameLayout with a generated id. During onCreate a subclass fills fragments in initPage, and
 * then each page gets this fragment as its next-click listener. onViewCreated shows the page at
 * current. Each next click moves current forward by one until the last page, where handlePage7Next
 * runs instead.
 */
package com.brimedex.minttismct.common.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen guide that shows its pages one after another: each page's next button opens the
 * following page, and the last page's next button calls handlePage7Next.
 */
public abstract class BaseGuideFragment extends DialogFragment implements OnNextClickListener {

    protected BasePageFragment page1, page2, page3, page4, page5, page6, page7;
    protected final List<BasePageFragment> fragments = new ArrayList<>();
    /**
     * generateViewId gives the container an id that does not clash with other views, so the child
     * fragment manager can target it.
     */
    private final int containerId = View.generateViewId();
    /**
     * Index of the shown page. It starts at 0 and is kept in the same fragment instance when the
     * view is rebuilt, so onViewCreated reopens that page.
     */
    private int current;

    /**
     * Creates the pages and adds them to fragments in the order they are shown.
     */
    protected abstract void initPage();

    protected abstract void handlePage7Next();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar);
        // initPage runs before the listener loop, so only pages added inside initPage get the
        // next-click listener. It must add at least one page, or showPage(0) throws.
        initPage();
        for (BasePageFragment page : fragments) {
            page.setOnNextClickListener(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(containerId);
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showPage(current);
    }

    @Override
    public void onNextClick() {
        // With seven pages, clicks on indices 0 to 5 show the next page and the click on index 6
        // calls handlePage7Next.
        if (current < fragments.size() - 1) {
            showPage(++current);
        } else {
            handlePage7Next();
        }
    }

    private void showPage(int index) {
        // commitAllowingStateLoss lets the switch run even after the state has been saved, at the
        // cost of losing the change if that state is restored.
        getChildFragmentManager().beginTransaction().replace(containerId, fragments.get(index)).commitAllowingStateLoss();
    }
}
