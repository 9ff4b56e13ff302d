/*
 * Routes messages from the scroll timer tasks back to the thread that built this handler. Message
 * 1000 redraws the LoopView, 2000 starts its smooth scroll, and 3000 reports the selected item.
 */
package com.zenrirex.patient.pickerview;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {

  MessageHandler(LoopView loopview) {
    super();
    this.loopView = loopview;
  }

  @Override
  public final void handleMessage(Message message) {
    if (message.what == 1000)
      loopView.invalidate();
    if (message.what == 2000) {
    	LoopView.smoothScroll(loopView);
    } else if (message.what == 3000)
      loopView.onItemSelected();
    super.handleMessage(message);
  }

  final LoopView loopView;
}
