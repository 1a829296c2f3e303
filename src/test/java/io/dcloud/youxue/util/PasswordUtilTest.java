/*
 * Calls PasswordUtil.isNum and isValid with edge inputs: lengths 5, 6, 16 and 17, no letters or no
 * digits, a space, an underscore, an empty string and null.
 */
package io.dcloud.youxue.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** 密码规则：纯数字要先改密码；有效密码为 6-16 位字母加数字 */
public class PasswordUtilTest {

    @Test
    public void numericAndValidPasswords() {
        assertTrue(PasswordUtil.isNum("123456"));
        assertFalse(PasswordUtil.isNum("12345a"));
        // An empty string does not count as numeric.
        assertFalse(PasswordUtil.isNum(""));

        assertTrue(PasswordUtil.isValid("abc123"));
        assertTrue(PasswordUtil.isValid("Abcdefgh12345678"));
        assertFalse(PasswordUtil.isValid("abc12"));              // 5 位
        assertFalse(PasswordUtil.isValid("Abcdefgh123456789"));  // 17 位
        assertFalse(PasswordUtil.isValid("abcdefgh"));           // 没有数字
        assertFalse(PasswordUtil.isValid("12345678"));           // 没有字母
        // Characters other than letters and digits, such as a space or underscore, fail; null
        // gives false rather than throwing.
        assertFalse(PasswordUtil.isValid("abc 1234"));
        assertFalse(PasswordUtil.isValid("abc_1234"));
        assertFalse(PasswordUtil.isValid(null));
    }
}
