/*
 * ChattingActivity is driven under Robolectric against StandInCloud and the server of ServerTest:
 * each test signs u1 in, opens a chat with doctor d1 from an Intent that carries a consultation
 * read from a server record, then types and clicks send or delivers a message from d1. Results are
 * read in three places: the rows IMessageSqlManager holds for d1, the adapter of the history list,
 * and the patientask/clientChat requests the server has heard. The kick-off test also reads the
 * broadcasts Robolectric recorded for the application.
 */
package com.zenrirex.patient.im;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.StandInCloud;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.zenrirex.patient.R;
import com.zenrirex.patient.ServerTest;
import com.zenrirex.patient.bean.ConsultBaseBean;
import com.zenrirex.patient.im.bean.ClientUser;
import com.zenrirex.patient.im.storage.IMessageSqlManager;
import com.zenrirex.patient.im.ui.SDKCoreHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChattingActivityTest extends ServerTest {

    /** Signs the patient u1 into the IM stand-in, as MainActivity does. */
    @Before
    public void signIn() {
        // u1 is the account the tests later expect as the sender of stored messages and the one
        // that signInElsewhere kicks off.
        CCPAppManager.setClientUser(new ClientUser("u1"));
        SDKCoreHelper.init(RuntimeEnvironment.getApplication());
        // No test body starts until the connect state reads CONNECT_SUCCESS, so sends and incoming
        // messages run on a connected device.
        await(() -> SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS);
    }

    /** Opens the chat with doctor d1 for a consultation of the server, as Fragment1 does. */
    private ActivityController<ChattingActivity> openChat() throws Exception {
        // The first test later finds this record in the store by the id that the activity's
        // consultBaseBean carries, so the bean below is read from this record's own JSON.
        ObjectNode ask = server.store.add("asks");
        ask.put("patientId", "p1");
        ask.putObject("doctor").put("id", "d1").put("name", "王医生");
        // recipients must equal the doctor id d1, the key every IMessageSqlManager query in these
        // tests uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChattingActivity.class)
                .putExtra("recipients", "d1")
                .putExtra("contact_user", "王医生")
                .putExtra("consult_basebean", new ObjectMapper().readValue(ask.toString(), ConsultBaseBean.class))
                .putExtra("is_customer_service", false);
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be found and clicked.
        return Robolectric.buildActivity(ChattingActivity.class, intent).setup();
    }

    /**
     * Fills the input and clicks send, the path a user takes; it does not idle the main looper, so
     * callers wait or idle themselves.
     */
    private static void send(ChattingActivity a, String text) {
        ((EditText) a.findViewById(R.id.chatting_content_et)).setText(text);
        a.findViewById(R.id.chatting_send_btn).performClick();
    }

    private static ListView history(ChattingActivity a) {
        return (ListView) a.findViewById(R.id.chatting_history_lv);
    }

    /**
     * Passing null as convertView makes the adapter build a fresh row for the position, so the
     * text comes from a new row and not from one on screen.
     */
    private static String shown(ListView lv, int position) {
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(R.id.chatting_content_tv)).getText().toString();
    }

    @Test
    public void sentTextsShowAreStoredAndTheServerHearsTheChat() throws Exception {
        ChattingActivity a = openChat().get();
        send(a, "医生您好");
        send(a, "头疼三天了");
        // stored is queried right after the two clicks, so both rows must already be in storage
        // when send returns; the wait then re-queries only for the second row's SUCCESS status.
        List<ECMessage> stored = IMessageSqlManager.queryIMessages("d1");
        await(() -> IMessageSqlManager.queryIMessages("d1").get(1).getMsgStatus() == ECMessage.MessageStatus.SUCCESS);
        assertEquals(2, stored.size());
        assertEquals("头疼三天了", stored.get(1).getBody().getMessage());
        assertEquals("u1", stored.get(1).getForm());
        assertEquals(2, history(a).getCount());
        assertEquals("医生您好", shown(history(a), 0));
        // A successful send leaves the input empty.
        assertEquals("", ((EditText) a.findViewById(R.id.chatting_content_et)).getText().toString());

        // While the chat is open exactly one clientChat request is heard, with chatStatus "1".
        await(() -> server.heard("patientask/clientChat").size() == 1);
        assertEquals("1", server.heard("patientask/clientChat").get(0).get("chatStatus"));
        a.finish();
        // Finishing the activity sends a second request with chatStatus "0", and the server's ask
        // then holds 0; asInt(-1) makes a missing field fail the check instead of reading as 0.
        await(() -> server.heard("patientask/clientChat").size() == 2);
        Map<String, String> left = server.heard("patientask/clientChat").get(1);
        assertEquals("0", left.get("chatStatus"));
        assertEquals(0, server.store.find("asks", "id", a.consultBaseBean.getId()).path("chatStatus").asInt(-1));
    }

    @Test
    public void aTextFromTheDoctorShowsInTheOpenChat() throws Exception {
        ChattingActivity a = openChat().get();
        // Built as an incoming text: from d1, to the signed-in u1, stamped with the current time.
        ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
        msg.setForm("d1");
        msg.setTo("u1");
        msg.setMsgTime(System.currentTimeMillis());
        msg.setBody(new ECTextMessageBody("多喝水，注意休息"));
        StandInCloud.send(msg);
        // The row appears only after delivery, so the test waits for it; the stored copy must have
        // direction RECEIVE.
        await(() -> history(a).getCount() == 1);
        assertEquals("多喝水，注意休息", shown(history(a), 0));
        assertEquals(ECMessage.Direction.RECEIVE, IMessageSqlManager.queryIMessages("d1").get(0).getDirection());
    }

    @Test
    public void anEmptyTextIsNotSent() throws Exception {
        ChattingActivity a = openChat().get();
        send(a, "  ");
        // Idling runs any work the click posted to the main looper, so the empty checks below
        // can't pass just because nothing has run yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, history(a).getCount());
        assertTrue(IMessageSqlManager.queryIMessages("d1").isEmpty());
    }

    @Test
    public void aKickOffIsBroadcastWithItsReasonAndLaterTextsFail() throws Exception {
        ChattingActivity a = openChat().get();
        // u1 is signed in elsewhere with this reason text, which must reach the broadcast
        // unchanged.
        StandInCloud.signInElsewhere("u1", "您的账号已在其他设备登录");
        await(SDKCoreHelper::isKickOff);
        // Robolectric records every broadcast of the application; the kick-off is the latest one.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent kick = sent.get(sent.size() - 1);
        assertEquals("com.yuntongxun.Intent_ACTION_KICK_OFF", kick.getAction());
        assertEquals("您的账号已在其他设备登录", kick.getStringExtra("kickoffText"));

        // A send after the kick-off is still stored and shown, but ends with status FAILED.
        send(a, "还在吗");
        await(() -> IMessageSqlManager.queryIMessages("d1").get(0).getMsgStatus() == ECMessage.MessageStatus.FAILED);
        // The row built for a failed message shows chatting_state_tv.
        View row = history(a).getAdapter().getView(0, null, history(a));
        assertEquals(View.VISIBLE, row.findViewById(R.id.chatting_state_tv).getVisibility());
    }
}
