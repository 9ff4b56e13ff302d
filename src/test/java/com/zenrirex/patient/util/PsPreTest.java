/*
 * Checks that PsPre.clearUserData wipes what SaveUserBean stored while keeping key_use_str.
 */
package com.zenrirex.patient.util;

import com.zenrirex.patient.bean.UserAllBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PsPreTest {

    @Test
    public void clearUserDataKeepsOnlyUseStr() {
        // Saved before the user, so the clear has a value it must keep.
        PsPre.saveString(PsPre.key_use_str, "secret");
        UserAllBean.UserBean user = new UserAllBean.UserBean();
        user.setId("7");
        user.setNickname("小明");
        user.setMobile("13800000000");
        PsPre.SaveUserBean(user);
        assertEquals("7", PsPre.getString(PsPre.key_LogInId));
        assertEquals("小明", PsPre.getString(PsPre.key_nick_name));

        PsPre.clearUserData();
        // Cleared keys read back from getString as "", not null.
        assertEquals("", PsPre.getString(PsPre.key_LogInId));
        assertEquals("", PsPre.getString(PsPre.key_userphone));
        assertEquals("secret", PsPre.getString(PsPre.key_use_str));
    }
}
