/*
 * Starts a StandInServer on a free loopback port and points the app at it through a system
 * property. It also builds the real OpenVPNService and registers its binder, so the screens'
 * bindService calls for the bind intent receive it. Waits run the main looper in small real-time
 * steps until a condition holds or a deadline passes. Because the looper clock keeps pace with
 * wall time, both delayed posts and replies from background threads get a chance to land.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import config.AppConfig;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Test aid: the stand-in server on loopback, the real service binder, bounded waits. */
public final class Harness {
    public static StandInServer server() throws IOException {
        return server(StandInServer.DATA);
    }

    /** The stand-in server serving data, with the app pointed at it. */
    public static StandInServer server(File data) throws IOException {
        StandInServer server = new StandInServer(data);
        // Port 0 lets the system choose a free port, so tests never clash over a fixed one.
        server.start(0);
        // The property is set after start and before any screen or service is created, so they
        // read the running server's address.
        System.setProperty(AppConfig.SERVER_PROPERTY, server.baseUrl());
        return server;
    }

    /** Creates the service and hands its binder to every bindService of the screens. */
    public static OpenVPNService bindService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, OpenVPNService.class).setAction("SUPER_SHARK.BIND");
        OpenVPNService service = Robolectric.buildService(OpenVPNService.class, bind).create().get();
        // onBind is called once here, so every binding gets this one binder and therefore the same
        // service instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, OpenVPNService.class), service.onBind(bind));
        return service;
    }

    /** Runs the main looper, its clock keeping pace, until done holds (at most ms); tells whether it did. */
    public static boolean waitFor(long ms, BooleanSupplier done) {
        // The deadline uses wall time. Each round advances the looper clock 20 ms and sleeps 20
        // ms, so 8000 ms gives about 200 rounds. The do-while checks done at least once even when
        // ms is 0, which idle(0) relies on to drain posted work once.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption fails the test rather than resuming the wait with the interrupt
                // flag cleared.
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Waits until done holds (replies from background threads), at most 8 s, and fails without it. */
    public static void await(BooleanSupplier done) {
        assertTrue(waitFor(8000, done));
    }
}
