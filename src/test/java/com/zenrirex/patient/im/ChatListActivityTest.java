package com.zenrirex.patient.im;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.yuntongxun.ecsdk.ECDevice;
import com.zenrirex.patient.R;
import com.zenrirex.patient.ServerTest;
import com.zenrirex.patient.im.bean.ClientUser;
import com.zenrirex.patient.im.bean.Conversation;
import com.zenrirex.patient.im.storage.IMessageSqlManager;
import com.zenrirex.patient.im.ui.ECListDialog;
import com.zenrirex.patient.im.ui.SDKCoreHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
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
}
