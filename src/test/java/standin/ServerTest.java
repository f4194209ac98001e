package standin;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.koin.core.context.GlobalContext;

/** A test class that runs against the stand-in server (the app pointed at it) and a fresh Koin for each test. */
public abstract class ServerTest {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        System.setProperty("ixvelio.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("ixvelio.server");
        server.stop();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }
}
