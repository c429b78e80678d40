package ir.carser.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.TokenHolder;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private static void restart() {
        ((MyApp) RuntimeEnvironment.getApplication()).onCreate();
        MyApp.session.loadToken();
    }

    @Test
    public void verifyReplySavedIsReadAtNextStart() {
        new TokenHolder(4).saveToken("{\"status\":\"OK\",\"AuthenticateKey\":\"tok-42\",\"Manager_Id\":7}");
        restart();
        assertEquals("tok-42", MyApp.session.token);
        assertEquals(7, MyApp.session.managerId);
    }

    @Test
    public void missingTokenFileLeavesDefaults() {
        restart();
        assertEquals("12345", MyApp.session.token);
        assertEquals(-1, MyApp.session.managerId);
    }
}
