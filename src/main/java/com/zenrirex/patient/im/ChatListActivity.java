/*
 * Shows the user's conversation list and lets them open, clear or mute conversations. Taps and
 * long presses first subtract the list's header count to find the adapter item. A tap opens the
 * chat unless the session id is 10089; customer-service sessions instead show a progress dialog
 * and go through dispatchCustomerService. A long press builds a menu whose first entry deletes the
 * session's messages and whose optional second entry toggles group notifications, both handled in
 * handleContentMenuClick. The adapter is registered as a message observer in onResume and
 * unregistered in onPause, so it follows message changes only while the screen is visible.
 */
package com.zenrirex.patient.im;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.zenrirex.patient.R;
import com.zenrirex.patient.base.BaseActivity;
import com.zenrirex.patient.im.bean.ContactLogic;
import com.zenrirex.patient.im.bean.Conversation;
import com.zenrirex.patient.im.storage.GroupSqlManager;
import com.zenrirex.patient.im.storage.IMessageSqlManager;
import com.zenrirex.patient.im.ui.CCPListAdapter;
import com.zenrirex.patient.im.ui.ConversationAdapter;
import com.zenrirex.patient.im.ui.ECListDialog;
import com.zenrirex.patient.im.ui.ECProgressDialog;
import com.zenrirex.patient.im.ui.SDKCoreHelper;
import com.zenrirex.patient.im.util.LogUtil;
import com.zenrirex.patient.im.util.ToastUtil;
import com.zenrirex.patient.views.CommonTopView;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupOption;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

public class ChatListActivity extends BaseActivity implements
        View.OnClickListener, CCPListAdapter.OnListAdapterCallBackListener {

    /**
     * Package-visible rather than private because the view binder assigns these fields directly
     * from the same package.
     */
    @Bind(R.id.topview)
    CommonTopView topview;

    @Bind(R.id.main_chatting_lv)
    ListView mListView;

    private ConversationAdapter mAdapter;
    private OnUpdateMsgUnreadCountsListener mAttachListener;

    @Bind(R.id.empty_conversation_tv)
    TextView mEmptyView;

    public interface OnUpdateMsgUnreadCountsListener {
        public void OnUpdateMsgUnreadCounts();
    }

    private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View visew,
                                int position, long id) {
            if (mAdapter != null) {
                // List positions include header views, so with one header a tap at position 3 maps
                // to adapter item 2. Taps on headers are ignored.
                int headerViewsCount = mListView.getHeaderViewsCount();

                if (position >= headerViewsCount) {
                    int _position = position - headerViewsCount;

                    if (mAdapter != null && mAdapter.getItem(_position) != null) {
                        Conversation conversation = mAdapter.getItem(_position);

                        // Taps on session 10089 do nothing.
                        if (!"10089".equals(conversation.getSessionId())) {
                            // Customer-service sessions go through dispatchCustomerService behind
                            // a progress dialog instead of opening the chat screen directly.
                            if (ContactLogic.isCustomService(conversation.getSessionId())) {
                                showProcessDialog();
                                dispatchCustomerService(conversation.getSessionId());
                            } else {
                                CCPAppManager.startChattingAction(ChatListActivity.this, conversation.getSessionId(), conversation.getUsername());
                            }
                        }


                    }
                }
            }
        }
    };

    private final AdapterView.OnItemLongClickListener mOnLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, final View view,
                                       int position, long id) {
            boolean handled = false;
            if (mAdapter != null) {
                int headerViewsCount = mListView.getHeaderViewsCount();
                if (position < headerViewsCount) {
                    return handled;
                }
                int _position = position - headerViewsCount;

                if (mAdapter != null && mAdapter.getItem(_position) != null) {
                    final Conversation conversation = mAdapter.getItem(_position);

                    // Keeps the raw list position, headers included, because
                    // handleContentMenuClick subtracts the header count itself. Passing _position
                    // would shift the index twice.
                    final int itemPosition = position;

                    String[] menu = buildMenu(conversation);

                    ECListDialog dialog = new ECListDialog(ChatListActivity.this, menu);
                    dialog.setOnDialogItemClickListener(new ECListDialog.OnDialogItemClickListener() {
                        @Override
                        public void onDialogItemClick(Dialog d, int position) {

                            // Here position is the menu index chosen in the dialog, which shadows
                            // the list position of the outer method.
                            handleContentMenuClick(itemPosition, position);
                        }
                    });
                    dialog.setTitle(conversation.getUsername());
                    dialog.show();
                    // Returning true consumes the long press, so the normal item click does not
                    // fire as well.
                    handled = true;
                }
            }
            return handled;
        }

    };

    /**
     * Treats session ids starting with g, in any case, as groups. Only a group that exists locally
     * and that the user has joined gets a second entry: the mute label when notifications are on,
     * the notify label when they are off. Every other case yields the single delete entry, so
     * index 0 is always delete and index 1 is always the notification toggle.
     */
    private String[] buildMenu(Conversation conversation) {
        String[] menu;
        if (conversation != null && (conversation.getSessionId() != null)
                && conversation.getSessionId().toLowerCase()
                .startsWith("g")) {

            ECGroup group = GroupSqlManager.getECGroup(conversation
                    .getSessionId());
            if (group != null) {
                if (GroupSqlManager.getJoinState(group.getGroupId())) {
                    if (group.isNotice()) {
                        menu = new String[]{
                                getString(R.string.main_delete),
                                getString(R.string.menu_mute_notify)};
                    } else {
                        menu = new String[]{
                                getString(R.string.main_delete),
                                getString(R.string.menu_notify)};
                    }
                } else {
                    menu = new String[]{getString(R.string.main_delete)};
                }

            } else {
                menu = new String[]{getString(R.string.main_delete)};
            }
        } else {
            menu = new String[]{
                    getString(R.string.main_delete)};
        }
        return menu;
    }

    public static void show(Activity activity) {
        // Starts this screen from the given activity with an empty extras bundle.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, ChatListActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.im_conversation);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {

        mListView.setOnItemLongClickListener(mOnLongClickListener);

        // 设置单击会话列表的事件监听
        mListView.setOnItemClickListener(mItemClickListener);

        mAdapter = new ConversationAdapter(this, this);

        mListView.setAdapter(mAdapter);

    }

    /**
     * 更新连接状态
     */
    public void updateConnectState() {
        // Reads the SDK connection state only to log it. No case changes the screen.
        ECDevice.ECConnectState connect = SDKCoreHelper.getConnectState();
        switch (connect) {
            case CONNECTING:
                break;
            case CONNECT_FAILED:
                break;
            case CONNECT_SUCCESS:
            default:
        }

        LogUtil.d("updateConnectState connect :" + connect.name());
    }

    @Override
    public void OnListAdapterCallBack() {
        // Forwards only when a listener is attached; otherwise the notification is dropped.
        if (mAttachListener != null) {
            mAttachListener.OnUpdateMsgUnreadCounts();
        }
    }

    @Override
    public void initData() {
        topview.setAppTitle("联系人列表");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    private void dispatchCustomerService(String CSSessionId) {
    }

    private ECProgressDialog mPostingdialog;

    void showProcessDialog() {
        // Each call creates a new dialog and overwrites mPostingdialog, so only the latest dialog
        // can be dismissed through dismissPostingDialog.
        mPostingdialog = new ECProgressDialog(this,
                R.string.login_posting_submit);
        mPostingdialog.show();
    }

    private void dismissPostingDialog() {
        // The reference is cleared only after a dismiss. A dialog that is no longer showing keeps
        // its reference until the next showProcessDialog replaces it.
        if (mPostingdialog == null || !mPostingdialog.isShowing()) {
            return;
        }
        mPostingdialog.dismiss();
        mPostingdialog = null;
    }

    /**
     * 处理长按菜单点击事件
     *
     * @param listPosition
     * @param menuIndex
     * @return
     */
    private Boolean handleContentMenuClick(int listPosition, int menuIndex) {

        // Returns false for a header position or a missing item and null in every other case,
        // including after a delete or toggle starts. The outcome of those actions arrives later
        // through their callbacks, not through the return value.
        if (mAdapter != null) {
            int headerViewsCount = mListView.getHeaderViewsCount();
            if (listPosition < headerViewsCount) {
                return false;
            }
            int _position = listPosition - headerViewsCount;

            if (mAdapter != null && mAdapter.getItem(_position) != null) {
                final Conversation conversation = mAdapter.getItem(_position);

                switch (menuIndex) {
                    case 0: {
                        showProcessDialog();
                        ECHandlerHelper handlerHelper = new ECHandlerHelper();
                        // The delete and its toast run inside the runnable posted through
                        // ECHandlerHelper. Closing the dialog and refreshing the list are then
                        // posted back with runOnUiThread.
                        handlerHelper.postRunnOnThead(new Runnable() {

                            @Override
                            public void run() {
                                IMessageSqlManager.deleteChattingMessage(conversation.getSessionId());
                                ToastUtil.showMessage(R.string.clear_msg_success);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 更新会话列表
                                        dismissPostingDialog();
                                        mAdapter.notifyChange();
                                    }
                                });
                            }
                        });
                    }
                    break;
                    case 1: {
                        showProcessDialog();

                        final boolean isNotice = GroupSqlManager.isGroupNotify(conversation
                                .getSessionId());
                        ECGroupOption options = new ECGroupOption();
                        options.setGroupId(conversation.getSessionId());
                        // The rule sent is the opposite of the stored state. With notifications
                        // on, SILENCE is requested and the stored true becomes false on success.
                        // With them off, NORMAL is requested and false becomes true.
                        options.setRule(isNotice ? ECGroupOption.Rule.SILENCE
                                : ECGroupOption.Rule.NORMAL);
                        SDKCoreHelper.getECGroupManager().setGroupMessageOption(options,
                                new ECGroupManager.OnSetGroupMessageOptionListener() {
                                    @Override
                                    public void onSetGroupMessageOptionComplete(ECError error, String groupId) {
                                        dismissPostingDialog();
                                        // The local notify flag and the list change only when the
                                        // server reports ECError.OK. On failure the error message
                                        // is shown and the stored state stays as it was.
                                        if (error.errorCode == ECError.OK) {
                                            GroupSqlManager.updateGroupNotify(groupId, !isNotice);
                                            mAdapter.notifyChange();
                                        } else {
                                            ToastUtil.showMessage(error.errorMsg);
                                        }
                                    }
                                });

                    }
                    break;
                    default:
                        break;
                }

            } else {
                return false;
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateConnectState();
        // Registered here and unregistered in onPause, so the adapter follows message changes only
        // while the screen is visible. notifyChange then refreshes the list at once.
        IMessageSqlManager.registerMsgObserver(mAdapter);
        mAdapter.notifyChange();
    }

    @Override
    protected void onPause() {
        super.onPause();
        IMessageSqlManager.unregisterMsgObserver(mAdapter);
    }
}
