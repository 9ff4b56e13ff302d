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
import com.zenrirex.patient.im.ui.ECListDialog;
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

    @Test
    public void listsTheSessionOpensItAndDeleteEmptiesIt() {
        CCPAppManager.setClientUser(new ClientUser("u1"));
        SDKCoreHelper.init(RuntimeEnvironment.getApplication());
        await(() -> SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS);
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), ChattingActivity.class)
                .putExtra("recipients", "d1").putExtra("contact_user", "王医生");
        ChattingActivity c = Robolectric.buildActivity(ChattingActivity.class, chat).setup().get();
        ((EditText) c.findViewById(R.id.chatting_content_et)).setText("医生您好");
        c.findViewById(R.id.chatting_send_btn).performClick();
        c.finish();

        ChatListActivity a = Robolectric.setupActivity(ChatListActivity.class);
        ListView lv = (ListView) a.findViewById(R.id.main_chatting_lv);
        assertEquals(1, lv.getAdapter().getCount());
        Conversation row = (Conversation) lv.getAdapter().getItem(0);
        assertEquals("王医生", row.getUsername());
        assertEquals("医生您好", row.getContent());

        lv.performItemClick(null, 0, 0);
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals("d1", opened.getStringExtra("recipients"));

        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        ECListDialog menu = (ECListDialog) ShadowDialog.getLatestDialog();
        ListView items = (ListView) menu.findViewById(android.R.id.list);
        items.performItemClick(null, 0, 0);
        await(() -> lv.getAdapter().getCount() == 0);
        assertTrue(IMessageSqlManager.queryIMessages("d1").isEmpty());
    }

    /** Opens the long-press menu of the first row and returns its labels. */
    private static ECListDialog menu(ListView lv) {
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        return (ECListDialog) ShadowDialog.getLatestDialog();
    }

    private static String label(ECListDialog menu, int i) {
        ListView items = (ListView) menu.findViewById(android.R.id.list);
        return ((TextView) items.getAdapter().getView(i, null, items)).getText().toString();
    }

    @Test
    public void muteAJoinedGroupThenTurnItBack() {
        CCPAppManager.setClientUser(new ClientUser("u1"));
        SDKCoreHelper.init(RuntimeEnvironment.getApplication());
        await(() -> SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS);
        ECGroup[] made = new ECGroup[1];
        ECGroup g = new ECGroup();
        g.setName("心血管专家团队");
        SDKCoreHelper.getECGroupManager().createGroup(g, (e, group) -> made[0] = group);
        await(() -> made[0] != null);
        GroupSqlManager.insertGroup(made[0], true, false);
        String groupId = made[0].getGroupId();
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), ChattingActivity.class)
                .putExtra("recipients", groupId).putExtra("contact_user", "心血管专家团队");
        ChattingActivity c = Robolectric.buildActivity(ChattingActivity.class, chat).setup().get();
        ((EditText) c.findViewById(R.id.chatting_content_et)).setText("大家好");
        c.findViewById(R.id.chatting_send_btn).performClick();
        c.finish();

        ChatListActivity a = Robolectric.setupActivity(ChatListActivity.class);
        ListView lv = (ListView) a.findViewById(R.id.main_chatting_lv);
        ECListDialog m = menu(lv);
        TextView item = (TextView) ((ListView) m.findViewById(android.R.id.list)).getAdapter().getView(0, null, lv);
        assertNotEquals(Color.BLACK, item.getCurrentTextColor());
        assertEquals(a.getString(R.string.menu_mute_notify), label(m, 1));
        ((ListView) m.findViewById(android.R.id.list)).performItemClick(null, 1, 1);
        await(() -> !GroupSqlManager.isGroupNotify(groupId));
        assertEquals(a.getString(R.string.menu_notify), label(menu(lv), 1));

        ((ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list)).performItemClick(null, 1, 1);
        await(() -> GroupSqlManager.isGroupNotify(groupId));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ECProgressDialog && d.isShowing()));
    }
}
