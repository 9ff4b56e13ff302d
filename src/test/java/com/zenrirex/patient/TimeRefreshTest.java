/*
 * Checks that calling stopHandler from inside the tick callback ends ticking after a single call,
 * for each of the two timer singletons in turn. One counter field is shared by both halves.
 */
package com.zenrirex.patient;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimeRefreshTest {
    private int rounds;

    @Test
    public void aCallbackThatStopsTheTimerStopsIt() {
        final TimeRefreshSingle main = TimeRefreshSingle.getInstance();
        main.setMyTimeCallBack(new TimeRefreshSingle.TimeCallBack() {
            @Override
            public void getTimeCallBack() {
                rounds++;
                main.stopHandler();
            }
        });
        main.startHandler();
        // Twenty seconds of virtual looper time; any tick after the stop would push rounds above
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Unsets the callback on the shared singleton so it no longer updates this test's counter.
        main.setMyTimeCallBack(null);
        assertEquals(1, rounds);

        final TimeRefreshinChatSingle chat = TimeRefreshinChatSingle.getInstance();
        chat.setMyTimeCallBack(new TimeRefreshinChatSingle.TimeCallBack() {
            @Override
            public void getTimeCallBack() {
                rounds++;
                chat.stopHandler();
            }
        });
        chat.startHandler();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        chat.setMyTimeCallBack(null);
        // The count carries over from the first half, so 2 means the chat timer also fired exactly
        // once in its sixty seconds.
        assertEquals(2, rounds);
    }
}
