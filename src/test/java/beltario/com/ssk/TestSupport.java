package beltario.com.ssk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import stub.ssk.SskService;

/** Starts the web service stand-in once and points AppUrl at it; waits for the app's background work. */
public final class TestSupport {
    public static final File SAMPLE_DATA = new File("stubs/data/sample-data.xml");
    private static SskService service;

    /** The running stand-in, reloaded with the sample data. Call it before AppUrl is first read. */
    public static synchronized SskService service() throws Exception {
        if (service == null) {
            service = new SskService(SAMPLE_DATA).start(0);
            System.setProperty("ssk.server", "http://127.0.0.1:" + service.getPort());
        }
        service.load(SAMPLE_DATA);
        return service;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }
}
