package com.zenrirex.patient.pickerview;

/**
 * Receives the index of the item that became selected.
 */
public interface LoopListener {

    /**
     * @param item 点击的item index
     */
    void onItemSelect(int item);
}
