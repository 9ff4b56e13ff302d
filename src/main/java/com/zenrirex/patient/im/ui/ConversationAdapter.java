/*
 * Shows one row per chat session, loaded from IMessageSqlManager.queryConversations. As a message
 * observer it reloads the whole list on any change, whatever session id is passed. It receives
 * those calls only after it is passed to IMessageSqlManager.registerMsgObserver.
 */
package com.zenrirex.patient.im.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrirex.patient.R;
import com.zenrirex.patient.im.bean.Conversation;
import com.zenrirex.patient.im.storage.IMessageSqlManager;
import com.zenrirex.patient.im.storage.OnMessageChange;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 会话列表：每个会话一行，最新的在前
 */
public class ConversationAdapter extends CCPListAdapter<Conversation> implements OnMessageChange {

    public ConversationAdapter(Context context, OnListAdapterCallBackListener listener) {
        super(context, listener);
    }

    @Override
    protected List<Conversation> load() {
        return IMessageSqlManager.queryConversations();
    }

    @Override
    public void onChanged(String sessionId) {
        notifyChange();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates a new row only when no recycled view is given; a recycled view is refilled
            // below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.conversation_item, parent, false);
        }
        // Time is shown as two-digit month and day followed by 24-hour time, without the year. A
        // new SimpleDateFormat is created for each row.
        Conversation conversation = getItem(position);
        ((TextView) convertView.findViewById(R.id.nickname_tv)).setText(conversation.getUsername());
        ((TextView) convertView.findViewById(R.id.last_msg_tv)).setText(conversation.getContent());
        ((TextView) convertView.findViewById(R.id.update_time_tv)).setText(
                new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(conversation.getDateTime())));
        return convertView;
    }
}
