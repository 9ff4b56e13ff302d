/*
 * Shows one chat session and sends text into it. Outgoing text is stored through
 * IMessageSqlManager first, then handed to the SDK, and the SDK's result is written back to
 * storage. While resumed the fragment observes message changes; each change for its own session
 * reloads the full list and scrolls to the newest message.
 */
package com.zenrirex.patient.im;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.zenrirex.patient.R;
import com.zenrirex.patient.im.bean.ClientUser;
import com.zenrirex.patient.im.bean.ECContacts;
import com.zenrirex.patient.im.storage.ContactSqlManager;
import com.zenrirex.patient.im.storage.IMessageSqlManager;
import com.zenrirex.patient.im.storage.OnMessageChange;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面：参数 recipients 指定的会话（医生账号或群组 id）的消息，最早的在前；输入框和发送按钮
 */
public class ChattingFragment extends Fragment implements OnMessageChange {

    /**
     * onAttach calls this only when the host activity implements it.
     */
    public interface OnChattingAttachListener {
        void onChattingAttach();
    }

    private String mRecipients;
    private EditText mContentEt;
    private ListView mListView;
    /**
     * onChanged swaps in a new list instead of editing this one; the adapter reads the field on
     * each call, so it sees the swap.
     */
    private List<ECMessage> mMessages = new ArrayList<>();
    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public ECMessage getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; the row root must be a LinearLayout for the gravity cast
            // below.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatting_item, parent, false);
            }
            ECMessage msg = getItem(position);
            // Sent messages go to the end side with the send bubble; all others go to the start
            // side with the receive bubble.
            boolean send = msg.getDirection() == ECMessage.Direction.SEND;
            ((LinearLayout) convertView).setGravity(send ? Gravity.END : Gravity.START);
            TextView content = (TextView) convertView.findViewById(R.id.chatting_content_tv);
            content.setText(msg.getBody().getMessage());
            content.setBackgroundResource(send ? R.drawable.chatting_bubble_send : R.drawable.chatting_bubble_receive);
            // The state label shows only for FAILED; SENDING and sent messages hide it.
            convertView.findViewById(R.id.chatting_state_tv).setVisibility(
                    msg.getMsgStatus() == ECMessage.MessageStatus.FAILED ? View.VISIBLE : View.GONE);
            return convertView;
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnChattingAttachListener) {
            ((OnChattingAttachListener) activity).onChattingAttach();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This id later serves as both the session id and the recipient.
        mRecipients = getArguments().getString("recipients");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatting_fragment, container, false);
        String name = getArguments().getString("contact_user");
        // With a name, a contact row mapping the session id to that name is stored before the view
        // is built.
        if (!TextUtils.isEmpty(name)) {
            // 会话列表用这个名字显示
            ClientUser user = new ClientUser(mRecipients);
            user.setUserName(name);
            ECContacts contacts = new ECContacts();
            contacts.setClientUser(user);
            ContactSqlManager.insertContact(contacts);
        }
        ((TextView) view.findViewById(R.id.chatting_title_tv)).setText(TextUtils.isEmpty(name) ? mRecipients : name);
        mListView = (ListView) view.findViewById(R.id.chatting_history_lv);
        mListView.setAdapter(mAdapter);
        mContentEt = (EditText) view.findViewById(R.id.chatting_content_et);
        view.findViewById(R.id.chatting_send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before the first load means a change that lands during resume is not missed.
        IMessageSqlManager.registerMsgObserver(this);
        onChanged(mRecipients);
    }

    @Override
    public void onPause() {
        super.onPause();
        IMessageSqlManager.unregisterMsgObserver(this);
    }

    /** 发送输入框的文字：先存库，再交给 SDK，结果回来后更新状态；空白不发 */
    private void sendText() {
        String text = mContentEt.getText().toString();
        // Only blank input is dropped; other text is sent untrimmed, so " hi " keeps its spaces.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        // Cleared before sending, so the box is empty whether or not the send succeeds.
        mContentEt.setText("");
        ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
        msg.setSessionId(mRecipients);
        msg.setTo(mRecipients);
        // Null when no client user has been set in CCPAppManager.
        msg.setForm(CCPAppManager.getUserId());
        msg.setMsgTime(System.currentTimeMillis());
        msg.setBody(new ECTextMessageBody(text));
        msg.setDirection(ECMessage.Direction.SEND);
        msg.setMsgStatus(ECMessage.MessageStatus.SENDING);
        // Storing first gives the message its local id before the SDK sees it; the adapter reports
        // that id from getItemId.
        msg.setId(IMessageSqlManager.insertIMessage(msg, ECMessage.Direction.SEND.ordinal()));
        ECDevice.getECChatManager().sendMessage(msg, new ECChatManager.OnSendMessageListener() {
            @Override
            public void onSendMessageComplete(ECError error, ECMessage message) {
                IMessageSqlManager.setIMessageSendStatus(message);
            }
        });
    }

    @Override
    public void onChanged(String sessionId) {
        // Other sessions are ignored; the list is refetched in full, not merged.
        if (mRecipients.equals(sessionId)) {
            mMessages = IMessageSqlManager.queryIMessages(mRecipients);
            mAdapter.notifyDataSetChanged();
            mListView.setSelection(mMessages.size() - 1);
        }
    }

    /** 聊天界面不单独处理按键，交给 Activity */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /** 是否群聊（群组 id 以 g 开头） */
    public boolean isGroupChat() {
        // Lowercased first, so an id starting with G counts as a group too.
        return mRecipients.toLowerCase().startsWith("g");
    }
}
