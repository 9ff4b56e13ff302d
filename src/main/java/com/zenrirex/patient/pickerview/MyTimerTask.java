/*
 * Timer task that scrolls a LoopView by a set distance. On the first run it computes the remaining
 * amount as offset minus the view's selected item, times lineSpacingMultiplier and maxTextHeight.
 * Each run then moves totalScrollY 10 units toward that target and redraws. It sends 2000 once
 * less than 1 remains.
 */
package com.zenrirex.patient.pickerview;

import java.util.Timer;
import java.util.TimerTask;

final class MyTimerTask extends TimerTask {

  MyTimerTask(LoopView loopview, int offset, Timer timer) {
    super();
    this.loopView = loopview;
    // sentinel: total offset not yet computed
    this.realTotalOffset = 2.147484E09F;
    this.realOffset = 0.0F;
    this.offset = offset;
    this.timer = timer;
  }

  public final void run() {
    if (realTotalOffset == 2.147484E09F) {
      realTotalOffset = (this.offset - LoopView.getSelectItem(loopView)) * loopView.lineSpacingMultiplier * loopView.maxTextHeight;
      if (this.offset > LoopView.getSelectItem(loopView)) {
        realOffset = -1000F;
      } else {
        realOffset = 1000F;
      }
    }
    if (Math.abs(realTotalOffset) < 1.0F) {
      timer.cancel();
      loopView.handler.sendEmptyMessage(2000);
      return;
    }
    int step = (int) ((realOffset * 10F) / 1000F);
    // The last step is cut to what remains, so the scroll lands exactly; e.g. 4 left with a step
    // of -10 becomes a step of -4.
    if (Math.abs(realTotalOffset) < Math.abs(step)) {
      step = (int) (-realTotalOffset);
    }
    loopView.totalScrollY = loopView.totalScrollY - step;
    realTotalOffset = realTotalOffset + step;
    loopView.handler.sendEmptyMessage(1000);
  }

  final LoopView loopView;

  float realTotalOffset;

  final int offset;

  float realOffset;

  final Timer timer;

}
