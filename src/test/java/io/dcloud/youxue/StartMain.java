package io.dcloud.youxue;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start: hosts the app under Robolectric (AppStart) with the backend stand-in answering
 * from the data folder given as the argument (default stubs/backend/data).
 */
public class StartMain {
    public static void main(String[] args) {
        System.setProperty("start.data", args.length > 0 ? args[0] : "stubs/backend/data");
        Result r = new JUnitCore().run(Request.method(AppStart.class, "start"));
        for (Failure f : r.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
