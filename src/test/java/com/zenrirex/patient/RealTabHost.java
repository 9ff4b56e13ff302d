package com.zenrirex.patient;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tabs to itself (its TabWidget stays empty, so
 * MainActivity's getTabWidget().getChildAt(i) is null). These shadows, given with
 * {@code @Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})}, let the real TabHost run.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * Left empty on purpose: naming TabSpec here replaces Robolectric's TabSpec shadow, so the
     * real spec code runs.
     */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
