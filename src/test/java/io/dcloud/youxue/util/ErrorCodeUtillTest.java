/*
 * Calls the two static helpers of ErrorCodeUtill on raw response text as it would arrive from the
 * server.
 */
package io.dcloud.youxue.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 返回码判断：负数 code 为登录失效；msg 取出给提示用 */
@RunWith(RobolectricTestRunner.class)
public class ErrorCodeUtillTest {

    @Test
    public void negativeCodeMeansLoginExpired() {
        assertTrue(ErrorCodeUtill.judgeCode("{\"code\":-5,\"msg\":\"登录已过期\"}"));
        // A code given as the string "-1", with a leading space and a trailing newline, still
        // counts as negative.
        assertTrue(ErrorCodeUtill.judgeCode(" {\"code\":\"-1\"}\n"));
        assertFalse(ErrorCodeUtill.judgeCode("{\"code\":0,\"msg\":\"success\",\"data\":[]}"));
        assertFalse(ErrorCodeUtill.judgeCode("{\"code\":999,\"msg\":\"未注册\"}"));
        // A missing code, HTML, a top-level array holding a negative code, and empty text all give
        // false rather than an error.
        assertFalse(ErrorCodeUtill.judgeCode("{\"msg\":\"no code\"}"));
        assertFalse(ErrorCodeUtill.judgeCode("<html>502 Bad Gateway</html>"));
        assertFalse(ErrorCodeUtill.judgeCode("[{\"code\":-5}]"));
        assertFalse(ErrorCodeUtill.judgeCode(""));
    }

    @Test
    public void returnStringGivesMsgOrEmpty() {
        assertEquals("登录已过期", ErrorCodeUtill.returnString("{\"code\":-5,\"msg\":\"登录已过期\"}"));
        // Without msg, or for text that is not JSON, the result is an empty string, not null.
        assertEquals("", ErrorCodeUtill.returnString("{\"code\":-5}"));
        assertEquals("", ErrorCodeUtill.returnString("not json"));
    }
}
