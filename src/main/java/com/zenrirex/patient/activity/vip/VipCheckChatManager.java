/*
 * Opens or sets up an IM group chat for a consult record. It first searches the user's own groups
 * for one whose name equals the record's id, and creates a temporary group if none matches. It
 * then checks the group's members and either opens ChattingActivity or force-invites the record's
 * other doctors before opening it. Every stage runs inside an asynchronous SDK or HTTP callback,
 * so each step starts the next from its listener. One static context, replaced on every
 * getInstance call, serves all toasts and activity starts.
 */
package com.zenrirex.patient.activity.vip;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.RequestParams;
import com.zenrirex.patient.bean.ConsultBaseBean;
import com.zenrirex.patient.http.DataTaskListener;
import com.zenrirex.patient.http.HttpAsyncTask;
import com.zenrirex.patient.http.HttpTaskError;
import com.zenrirex.patient.im.ChattingActivity;
import com.zenrirex.patient.im.storage.GroupMemberSqlManager;
import com.zenrirex.patient.im.storage.GroupSqlManager;
import com.zenrirex.patient.im.storage.IMessageSqlManager;
import com.zenrirex.patient.im.ui.SDKCoreHelper;
import com.zenrirex.patient.im.util.LogUtil;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.TipsToast;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import java.util.Arrays;
import java.util.List;

public class VipCheckChatManager {
    private  static VipCheckChatManager vipCheckChatManager = null;
    public  static  Context mContext;
    /**
     * The singleton is created once, but mContext is overwritten on every call. Callbacks still
     * pending from an earlier flow will therefore use the most recently passed context.
     */
    public static  VipCheckChatManager getInstance(Context context){
        mContext = context;
        if(vipCheckChatManager==null)
            vipCheckChatManager = new VipCheckChatManager();
        return  vipCheckChatManager;
    }
    //先查询有没有群聊，没有创建群
    public void  queryOwnGroups(final ConsultBaseBean consultBaseBean){
        // A null record stops the flow here with a toast, before any SDK call is made.
        if(consultBaseBean==null){
            TipsToast.showTips(mContext, "获取团下信息失败，稍后再试！");
            return;
        }
        ECGroupManager groupManager = SDKCoreHelper.getECGroupManager();
        groupManager.queryOwnGroups(new ECGroupManager.OnQueryOwnGroupsListener() {
            @Override
            public void onQueryOwnGroupsComplete(ECError ecError, List<ECGroup> list) {
                // Only error code 200 is treated as success; any other code is just logged and the
                // flow ends.
                if (200 == ecError.errorCode) {
                    // ecGroup.getName() 群聊name通过自己定义
                    //ECGroup 的ID 自动生成
                    for(int i=0;i<list.size();i++){
                        ECGroup ecGroup = list.get(i);
                        LogUtil.i("===for=queryOwnGroups得="+ecGroup.getGroupId()+";name="+ecGroup.getName());
                    }
                    // Groups are matched by name, because CreateGroup names each group after the
                    // record id. The first match wins; for example, record id "A1" matches the
                    // group named "A1" and no later one.
                    boolean ishave =false;
                    ECGroup ecGroup = null;
                    for(int i=0;i<list.size();i++){
                        ecGroup = list.get(i);
                        //如果有自己的群聊
                        if(consultBaseBean.getId().equals(ecGroup.getName())){
                            ishave = true;
                            ecGroup = list.get(i);
                            break;
                        }
                    }
                    // ishave is set only together with a matched group, so the null check never
                    // skips a found group.
                    if(ishave){
                       if(ecGroup!=null) {
                           getGroupMemberPatient(ecGroup.getGroupId(), consultBaseBean);
                       }
                    }else {
                        // With no match, a new group is created and named after the record id so
                        // the next query finds it.
                        CreateGroup(consultBaseBean.getId(),consultBaseBean);
                    }

                } else {
                    LogUtil.e("ECSDK_Demo", "query own groups fail , errorCode=" + ecError.errorCode);
                }
            }
        });
    }
    /**
     * consultBaseBean may be null. In that case sessionId is reused as the patientAskId to fetch
     * the record from the server before members are checked.
     */
    public void CreateGroup(final  String sessionId,final  ConsultBaseBean consultBaseBean){
        ECGroup group = new ECGroup();
        group.setName(sessionId);
        group.setDeclare("欢迎欢迎欢迎");
        // 设置群组类型
        group.setScope(ECGroup.Scope.TEMP);
        // 设置审核类型
        group.setPermission(ECGroup.Permission.NEED_AUTH);
        // The owner is the login id stored in preferences, the same id that insertDefaultMes
        // addresses the welcome message to.
        group.setOwner(PsPre.getString("LogInId"));
//创建群组
        ECGroupManager groupManager=SDKCoreHelper.getECGroupManager();
        groupManager.createGroup(group, new ECGroupManager.OnCreateGroupListener() {
            @Override
            public void onCreateGroupComplete(ECError ecError, ECGroup ecGroup) {
                if (ecError.errorCode == 200) {
                    // The new group is saved in the local group table before the member check
                    // continues.
                    GroupSqlManager.insertGroup(ecGroup,true,false);

                    LogUtil.i("=========CreateGroup()=="+ecGroup.getGroupId()+";"+ecGroup.getName()+";tbean==null=is="+(consultBaseBean==null));
                    // Both branches end by checking members and storing the welcome message. The
                    // null branch does this only after the detail request succeeds.
                    if(consultBaseBean==null) {
                        //先获取团下信息，再查询群成员
                        getPatientTaskDetail(ecGroup.getGroupId(),sessionId);
                    }else{
                        getGroupMemberPatient(ecGroup.getGroupId(), consultBaseBean);
                        insertDefaultMes(consultBaseBean, ecGroup.getGroupId());
                    }
                } else {
                    LogUtil.e("ECSDK_Demo", "create group fail , errorCode=" + ecError.errorCode);
                }
            }
        });

    }
    /**
     * Builds a text message marked as received, sent from the group to the logged-in user, and
     * writes it only to the local message store through insertIMessage. Any exception is printed
     * and swallowed, so a failure here does not stop the chat flow.
     */
    private  void  insertDefaultMes(ConsultBaseBean consultBaseBean, String groupId){
        try {
            ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
            msg.setSessionId(groupId);
            msg.setTo(PsPre.getString("LogInId"));
            msg.setForm(groupId);
            String team_name=consultBaseBean.getTeamName();
            msg.setMsgTime(System.currentTimeMillis());
            // The welcome text embeds the record's team name. If that name is null, the string
            // concatenation inserts the word "null".
            String mescount = "您好,这里是"+team_name+"的团队,希望能够帮到您,您可以通过留言或选择“立即通话”与我们的专家取得联系。";
            ECTextMessageBody msgBody = new ECTextMessageBody(mescount);
            //文本消息UserData 可以用自己要传的数据
            msg.setBody(msgBody);
            // The record id is stored both as user data and as the message id, linking the local
            // message to its consult record.
            msg.setUserData(consultBaseBean.getId());//..存病例的id
            msg.setMsgStatus(ECMessage.MessageStatus.RECEIVE);
            msg.setMsgId(consultBaseBean.getId());
            msg.setDirection(ECMessage.Direction.RECEIVE);
            // The direction's ordinal is passed as the storage type, and the returned row id is
            // kept on the message.
            long rowId =  IMessageSqlManager.insertIMessage(msg,msg.getDirection().ordinal());
            msg.setId(rowId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Decides between opening the chat and inviting doctors by member count. More than one member
     * opens the chat directly. One or no members, such as a group holding only its creator,
     * triggers an invitation of the record's other doctors.
     */
    public void getGroupMember(final String group_id, final ConsultBaseBean consultBaseBean) {
        ECGroupManager groupManager = ECDevice.getECGroupManager();
        groupManager.queryGroupMembers(group_id, new ECGroupManager.OnQueryGroupMembersListener() {
             @Override
            public void onQueryGroupMembersComplete(ECError ecError, List<ECGroupMember> list) {
                 if (ecError.errorCode == 200 && list != null) {
                     for(int i=0;i<list.size();i++){
                         ECGroupMember groupMember = list.get(i);
                         LogUtil.i("=======ECGroupMember=="+groupMember.getDisplayName()+";"+groupMember.getTel()+";"+ groupMember.getRemark()+"id="+groupMember.getBelong());
                     }
                     LogUtil.i("=======获取群成员==");
                     if (list.size() > 1) {
                         Intent intent = new Intent(mContext, ChattingActivity.class);
                         // CLEAR_TOP means an existing ChattingActivity in the task is brought to
                         // the front instead of being stacked again.
                         intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                         intent.putExtra("recipients", group_id);
                         intent.putExtra("contact_user",consultBaseBean.getTeamName());
                         intent.putExtra("contact_user_heard",consultBaseBean.getTeamHeadPicUrl());
                         intent.putExtra("consult_basebean",consultBaseBean);
                         intent.putExtra("is_customer_service", false);
                         mContext.startActivity(intent);
                     }else{
                             // The ids of the other doctors are copied into an array in list
                             // order. For example, two doctors with ids "d1" and "d2" become
                             // {"d1","d2"}. getGroupMemberPatient only calls in here when this
                             // list is non-null and non-empty.
                             String[] myDoctors = new String[consultBaseBean.getOtherDoctors().size()];
                             for(int i=0;i<consultBaseBean.getOtherDoctors().size();i++){
                                 myDoctors[i] = consultBaseBean.getOtherDoctors().get(i).getId();
                                 LogUtil.i("info","=====myDoctors_id="+consultBaseBean.getOtherDoctors().get(i).getId());
                             }
                             InvitationPerson(group_id, myDoctors,consultBaseBean);
                     }
                 } else {
                     LogUtil.e("ECSDK_Demo", "sync group detail fail, errorCode=" + ecError.errorCode);
                 }
            }
         });
    }
    /**
     * After a successful invitation, the returned members are saved to the local member table. The
     * chat is then opened with the same extras as getGroupMember, but only if the callback
     * returned at least one member.
     */
    public void  InvitationPerson(String group_id,String[] members,final ConsultBaseBean consultBaseBean){
        LogUtil.i("====InvitationPerson=group_id="+group_id+";members="+Arrays.toString(members));
        //强制加入
        String declare ="大家来happy";
        ECGroupManager groupManager = ECDevice.getECGroupManager();
        groupManager.inviteJoinGroup(group_id,declare,members, ECGroupManager.InvitationMode.FORCE_PULL,
                new ECGroupManager.OnInviteJoinGroupListener() {
                    @Override
                    public void onInviteJoinGroupComplete(ECError ecError, String groupId, String[] members) {
                        if (ecError.errorCode==200) {
                            GroupMemberSqlManager.insertGroupMembers(groupId, members);
                            if (members.length > 0) {
                                Intent intent = new Intent(mContext, ChattingActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("recipients", groupId);
                                intent.putExtra("contact_user",consultBaseBean.getTeamName());
                                intent.putExtra("contact_user_heard",consultBaseBean.getTeamHeadPicUrl());
                                intent.putExtra("consult_basebean",consultBaseBean);
                                intent.putExtra("is_customer_service", false);
                                mContext.startActivity(intent);
                            }
                        }else{
                            LogUtil.e("====InvitationPerson()==invite join group fail , errorCode=" +ecError.errorCode);
                        }
                    }
                });
    }
    /**
     * Queries the user's own groups and issues one delete request per group. The deletes run
     * independently, failures are only logged, and no callback reports when all deletes have
     * finished.
     */
    public void delAllGroups(){
        ECGroupManager groupManager = SDKCoreHelper.getECGroupManager();
        groupManager.queryOwnGroups(new ECGroupManager.OnQueryOwnGroupsListener() {
            @Override
            public void onQueryOwnGroupsComplete(ECError ecError, List<ECGroup> list) {
                if (200 == ecError.errorCode) {
                    // ecGroup.getName() 群聊name通过自己定义
                    //ECGroup 的ID 自动生成
                    for(int i=0;i<list.size();i++){
                        ECGroup ecGroup = list.get(i);
                        LogUtil.i("===for=queryOwnGroups得="+ecGroup.getGroupId()+";name="+ecGroup.getName());
                        ECGroupManager groupManager = ECDevice.getECGroupManager();
                        groupManager.deleteGroup(ecGroup.getGroupId(), new ECGroupManager.OnDeleteGroupListener() {
                            @Override
                            public void onDeleteGroupComplete(ECError ecError, String groupId) {
                                if (ecError.errorCode!=200) {
                                    LogUtil.e("ECSDK_Demo", "del group fail, errorCode=" + ecError.errorCode);
                                }
                            }
                        });
                    }

                } else {
                    LogUtil.e("ECSDK_Demo", "query own groups fail , errorCode=" + ecError.errorCode);
                }
            }
        });
    }
    /**
     * Posts patientAskId to the detail endpoint and parses the returned data into a
     * ConsultBaseBean with Jackson. It then runs the member check and stores the welcome message
     * for group_id.
     */
    public  void  getPatientTaskDetail(final String group_id, String patientAskId){
        RequestParams rp = new RequestParams();
        rp.put("patientAskId", patientAskId);
        HttpAsyncTask task = new HttpAsyncTask(mContext, "https://service.example:8080/zenrirex/api/patientask/detail");
        task.initPOST(false, rp, new DataTaskListener() {

            @Override
            public void success(String data, String message) {
                try{
                    ObjectMapper obj = new ObjectMapper();
                    ConsultBaseBean consultBaseBean= obj.readValue(data, ConsultBaseBean.class);
                     getGroupMemberPatient(group_id,consultBaseBean);
                     insertDefaultMes(consultBaseBean, group_id);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(HttpTaskError error) {
                // An HTTP failure shows the error's message as a toast and ends the flow.
                TipsToast.showTips(mContext,error.getMessage());

            }
        });
    }
    /**
     * A null record shows a toast. A record with a null or empty other-doctor list does nothing at
     * all, so no chat is opened and no invitation is sent.
     */
    private  void getGroupMemberPatient( String group_id, ConsultBaseBean consultBaseBean){
        if(consultBaseBean!=null) {
            if (consultBaseBean.getOtherDoctors() != null && consultBaseBean.getOtherDoctors().size() > 0) {
                getGroupMember(group_id, consultBaseBean);
            }
        }else{
            TipsToast.showTips(mContext,"获取医生信息失败，请稍后再试！");
        }
    }
}
