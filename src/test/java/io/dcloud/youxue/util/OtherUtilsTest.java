/*
 * Resets the static last-click time of OtherUtils by reflection, then calls isFastClick in pairs
 * around a one-second sleep.
 */
package io.dcloud.youxue.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

/** 防重复点击：1 秒内的第二次点击不放行 */
public class OtherUtilsTest {

    @Test
    public void secondClickWithinOneSecondIsDropped() throws Exception {
        // 上次点击时间是静态的，其他测试可能刚点过
        Field last = OtherUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Zero puts the last click far in the past, so the first call passes whatever ran before.
        last.setLong(null, 0L);

        assertTrue(OtherUtils.isFastClick());
        assertFalse(OtherUtils.isFastClick());
        // Sleeping the full second lets the next call pass again.
        Thread.sleep(1000);
        assertTrue(OtherUtils.isFastClick());
        assertFalse(OtherUtils.isFastClick());
    }
}
