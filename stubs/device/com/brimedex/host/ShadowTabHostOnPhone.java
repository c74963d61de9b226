/*
 * Plain stand-in for the phone's own TabHost: Robolectric's built-in TabHost and TabSpec shadows
 * put each tab indicator straight into the TabHost, over the whole screen, instead of into its
 * TabWidget. These shadows replace them and shadow no method, so TabHost runs its real code, as on
 * a phone.
 */
package com.brimedex.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class ShadowTabHostOnPhone extends ShadowViewGroup {

    /** Replaces Robolectric's TabSpec shadow, so that a tab's indicator and content are the real ones. */
    @Implements(TabHost.TabSpec.class)
    public static class TabSpec {
    }
}
