/*
 * A one-method listener that tab-handling code calls with no arguments.
 */
package com.zenrirex.patient.BaseInterface;

public interface OnTabReselectListener {

    /**
     * 在点击主导航时，如果该主导航已经被选中，会回调该方法
     */
    public void onTabReselect();

}
