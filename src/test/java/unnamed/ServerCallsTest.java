package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmera.ar.app.ArApp;
import com.telmera.ar.user.result.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.StandInServer;

/** The server calls against the stand-in server, as a new user makes them. */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        ArApp.currentUser = new User();
        server = StandInServer.start(StandInServer.PORT);
    }

    @After
    public void stop() {
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void createUserAndSynchronizeUserUpdateTheCurrentUser_keptAcrossRestart() throws Exception {
        ServerApi.post("createUser.do", new RequestOptions2(0));
        await(() -> ArApp.currentUser.id != 0);
        StandInServer.Account account = server.account(ArApp.currentUser.id);
        assertEquals(account.token, ArApp.currentUser.token);

        account.phone = "13800000000";
        account.expired = System.currentTimeMillis() + 86_400_000L;
        boolean[] done = new boolean[2];
        ServerApi.synchronizeUser(success -> done[0] = done[1] = success);
        await(() -> done[0]);
        assertTrue(done[1]);
        assertEquals("13800000000", ArApp.currentUser.phone);
        assertEquals(account.expired, ArApp.currentUser.expired.getTime());
        assertTrue(ArApp.isMembershipValid());

        ArApp.currentUser = new User();
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(account.id, ArApp.currentUser.id);
        assertEquals("13800000000", ArApp.currentUser.phone);
    }

    @Test
    public void withTheServerStoppedTheFailureToastShows() throws Exception {
        server.stop();
        ServerApi.post("createUser.do", new RequestOptions2(0));
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("无法连接服务器, 请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ArApp.currentUser.id);
    }
}
