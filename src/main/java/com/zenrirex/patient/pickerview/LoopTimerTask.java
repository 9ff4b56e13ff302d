/*
 * Timer task that animates a fling on a LoopView. Each run moves totalScrollY by a step derived
 * from the current velocity and sends message 1000 so the view redraws. It then slows the velocity
 * by 20. Once the velocity is within 20 of zero, it cancels the timer and sends 2000, which
 * MessageHandler turns into a smooth scroll.
 */
package com.zenrirex.patient.pickerview;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask extends TimerTask {

  LoopTimerTask(LoopView loopview, float initialVelocity, Timer timer) {
    super();
    this.loopView = loopview;
    this.initialVelocity = initialVelocity;
    this.timer = timer;
    
    // sentinel: velocity not yet taken from initialVelocity
    velocity = 2.147484E09F;
  }

  public final void run() {
    if (velocity == 2.147484E09F) {
      // Example: an initial velocity of 5000 is clamped to 2000, giving a step of 20. The next run
      // uses 1980, which is step 19 after the int cast.
      if (Math.abs(initialVelocity) > 2000F) {
      if (initialVelocity > 0.0F) {
          velocity = 2000F;
      } else {
          velocity = -2000F;
      }
      } else {
      velocity = initialVelocity;
      }
    }
    if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
      timer.cancel();
      loopView.handler.sendEmptyMessage(2000);
      return;
    }
    int step = (int) ((velocity * 10F) / 1000F);
    loopView.totalScrollY = loopView.totalScrollY - step;
    if (!loopView.isLoop) {
      // When not looping, hitting either end pins totalScrollY there and sets velocity to ±40. The
      // decay below drops that to ±20, so the next run stops.
      if (loopView.totalScrollY <= (int) (-loopView.positon * (loopView.lineSpacingMultiplier * loopView.maxTextHeight))) {
      velocity = 40F;
      loopView.totalScrollY = (int) (-loopView.positon * (loopView.lineSpacingMultiplier * loopView.maxTextHeight));
      } else if (loopView.totalScrollY >= (int) ((loopView.arrayList.size() - 1 - loopView.positon) * (loopView.lineSpacingMultiplier * loopView.maxTextHeight))) {
      loopView.totalScrollY = (int) ((loopView.arrayList.size() - 1 - loopView.positon) * (loopView.lineSpacingMultiplier * loopView.maxTextHeight));
      velocity = -40F;
      }
    }
    if (velocity < 0.0F) {
      velocity = velocity + 20F;
    } else {
      velocity = velocity - 20F;
    }
    loopView.handler.sendEmptyMessage(1000);
  }

  final LoopView loopView;

  float velocity;

  final float initialVelocity;

  final Timer timer;

}
