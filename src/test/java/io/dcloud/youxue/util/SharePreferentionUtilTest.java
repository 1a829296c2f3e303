/*
 * Checks what SharePreferentionUtil returns after clear: an unset is_stu reads as "1", other keys
 * such as token read as an empty string, and a stored value replaces the default.
 */
package io.dcloud.youxue.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.dcloud.youxue.base.BaseApp;

@RunWith(RobolectricTestRunner.class)
public class SharePreferentionUtilTest {

    @Test
    public void unsetStudentTypeReadsAsStudentAndOtherKeysAsEmpty() {
        // The util is built on the application Robolectric created, which must be the app's
        // BaseApp.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApp);
        SharePreferentionUtil sp = new SharePreferentionUtil(RuntimeEnvironment.getApplication());
        // Clearing first keeps values from earlier tests from hiding the defaults.
        sp.clear();
        assertEquals("1", sp.getSP("is_stu"));
        assertEquals("", sp.getSP("token"));
        sp.putSP("is_stu", "2");
        assertEquals("2", sp.getSP("is_stu"));
    }
}
