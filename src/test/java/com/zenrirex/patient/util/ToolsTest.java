package com.zenrirex.patient.util;

import com.zenrirex.patient.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of Tools that logins, patient forms, clicks and star ratings rest on. */
public class ToolsTest {

    @Test
    public void passwordIsSentAsItsMd5() {
        // The expected value is 32 lowercase hex digits.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Tools.putPwdSign("123456"));
    }

    @Test
    public void birthDateOfPickerBecomesYearMonth() {
        // the callers' own patterns: 年/月/日 text from the date picker to the birthDate param
        assertEquals("2016-05", Tools.getStringToStr("2016年05月03日", "yyyy年mm月dd日", "yyyy-mm"));
        // Text that does not match the pattern gives "" instead of throwing.
        assertEquals("", Tools.getStringToStr("请选择", "yyyy年mm月dd日", "yyyy-mm"));
    }

    @Test
    public void clickCountsOnlyAfterHalfASecond() {
        // A last time of 0 always lets the click count.
        assertTrue(Tools.LongSpace(System.currentTimeMillis(), 0));
        // The gap must exceed 500 ms: a gap of exactly 500 is refused and 501 is accepted.
        assertFalse(Tools.LongSpace(10500, 10000));
        assertTrue(Tools.LongSpace(10501, 10000));
    }

    @Test
    public void starRatingPicksItsIconAndClampsOutOfRange() {
        // A null rating parses to the default 0; ratings above 5 clamp to ic_star_5 and ratings
        // below 0 to ic_star_0.
        assertEquals(R.drawable.ic_star_3, Tools.getStarTagId(StringUtils.toInt("3", 0)));
        assertEquals(R.drawable.ic_star_0, Tools.getStarTagId(StringUtils.toInt(null, 0)));
        assertEquals(R.drawable.ic_star_5, Tools.getStarTagId(9));
        assertEquals(R.drawable.ic_star_0, Tools.getStarTagId(-1));
    }
}
