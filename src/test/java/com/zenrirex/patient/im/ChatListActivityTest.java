/*
 * Tests the IM conversation list after a text is sent from ChattingActivity while signed in as u1.
 * sendThenList sends one message, finishes the chat and opens the list. menu long-presses the
 * first row and returns the list inside the dialog that appears. One test opens and then deletes a
 * one-to-one session. The other mutes and unmutes a group created through the SDK, checking the
 * menu label flips each time.
 */
package com.zenrirex.patient.im;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.zenrirex.patient.R;
import com.zenrirex.patient.ServerTest;
import com.zenrirex.patient.im.bean.ClientUser;
import com.zenrirex.patient.im.bean.Conversation;
import com.zenrirex.patient.im.storage.GroupSqlManager;
import com.zenrirex.patient.im.storage.IMessageSqlManager;
import com.zenrirex.patient.im.ui.ECProgressDialog;
import com.zenrirex.patient.im.ui.SDKCoreHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatListActivityTest extends ServerTest {

    /**
     * The client user must be set before init. Sending and group calls need a live connection, so
     * the method waits for CONNECT_SUCCESS.
     */
    private static void signIn() {
        CCPAppManager.setClientUser(new ClientUser("u1"));
        SDKCoreHelper.init(RuntimeEnvironment.getApplication());
        await(() -> SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS);
    }

    /** Sends a text to the session from its chat screen, then opens the conversation list. */
    private static ChatListActivity sendThenList(String recipients, String contactUser, String text) {
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), ChattingActivity.class)
                .putExtra("recipients", recipients).putExtra("contact_user", contactUser);
        ChattingActivity c = Robolectric.buildActivity(ChattingActivity.class, chat).setup().get();
        ((EditText) c.findViewById(R.id.chatting_content_et)).setText(text);
        c.findViewById(R.id.chatting_send_btn).performClick();
        // The chat screen is finished before the list opens, so the list is built from what the
        // send stored.
        c.finish();
        return Robolectric.setupActivity(ChatListActivity.class);
    }

    /** Long-presses the first row and returns the items of its menu. */
    private static ListView menu(ListView lv) {
        // The listener is called directly with a null view for position 0. The menu is then the
        // most recent dialog, so this must follow the long press immediately.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        return (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
    }

    /**
     * Each menu row view is assumed to be a TextView.
     */
    private static TextView item(ListView items, int i) {
        return (TextView) items.getAdapter().getView(i, null, items);
    }

    @Test
    public void listsTheSessionOpensItAndDeleteEmptiesIt() {
        signIn();
        ChatListActivity a = sendThenList("d1", "王医生", "医生您好");
        ListView lv = (ListView) a.findViewById(R.id.main_chatting_lv);
        assertEquals(1, lv.getAdapter().getCount());
        Conversation row = (Conversation) lv.getAdapter().getItem(0);
        assertEquals("王医生", row.getUsername());
        assertEquals("医生您好", row.getContent());

        lv.performItemClick(null, 0, 0);
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals("d1", opened.getStringExtra("recipients"));

        // Menu item 0 deletes the session. The list empties asynchronously, and the stored
        // messages for d1 are gone too.
        menu(lv).performItemClick(null, 0, 0);
        await(() -> lv.getAdapter().getCount() == 0);
        assertTrue(IMessageSqlManager.queryIMessages("d1").isEmpty());
    }

    @Test
    public void muteAJoinedGroupThenTurnItBack() {
        signIn();
        ECGroup[] made = new ECGroup[1];
        ECGroup g = new ECGroup();
        g.setName("心血管专家团队");
        // Group creation is asynchronous, and the callback fills made[0]. The group is then stored
        // locally so the list and isGroupNotify can see it.
        SDKCoreHelper.getECGroupManager().createGroup(g, (e, group) -> made[0] = group);
        await(() -> made[0] != null);
        GroupSqlManager.insertGroup(made[0], true, false);
        String groupId = made[0].getGroupId();

        ChatListActivity a = sendThenList(groupId, "心血管专家团队", "大家好");
        ListView lv = (ListView) a.findViewById(R.id.main_chatting_lv);
        ListView items = menu(lv);
        assertNotEquals(Color.BLACK, item(items, 0).getCurrentTextColor());
        // For a group with notifications on, item 1 offers muting. Clicking it turns notify off,
        // and reopening the menu shows menu_notify instead.
        assertEquals(a.getString(R.string.menu_mute_notify), item(items, 1).getText().toString());
        items.performItemClick(null, 1, 1);
        await(() -> !GroupSqlManager.isGroupNotify(groupId));

        items = menu(lv);
        assertEquals(a.getString(R.string.menu_notify), item(items, 1).getText().toString());
        items.performItemClick(null, 1, 1);
        await(() -> GroupSqlManager.isGroupNotify(groupId));
        // After both toggles, no ECProgressDialog may still be showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ECProgressDialog && d.isShowing()));
    }
}
