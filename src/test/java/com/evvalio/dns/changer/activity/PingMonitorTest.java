/*
 * Drives the ping monitor from the switch through PingService under Robolectric. Replacing the
 * AsyncTask executor queues each ping measurement so that it runs only when nextPing takes it, and
 * the overlay text can then be read after each step. One test follows the start, the foreground
 * notification, the overlay's text, colour and size, the no-network reading and the stop. The
 * other checks that without overlay permission only the settings page opens.
 */
package com.evvalio.dns.changer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.evvalio.dns.changer.R;
import com.evvalio.dns.changer.service.PingService;
import com.evvalio.dns.changer.utils.Connect;
import com.evvalio.dns.changer.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/** google.com resolves to this machine through the hosts file that surefire hands the JDK. */
@RunWith(RobolectricTestRunner.class)
public class PingMonitorTest {
    /**
     * Records the services started and stopped, which the test reads off in order.
     */
    private final ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
    private final SharedPreferencesUtils prefs = new SharedPreferencesUtils(RuntimeEnvironment.getApplication());
    /**
     * Tasks queued by the replaced executor, oldest first; JUnit builds a new list for each test.
     */
    private final List<Runnable> pingTasks = new ArrayList<>();

    @Before
    public void runPingTasksByHand() {
        // Runs before each test, so no measurement runs unless nextPing runs it.
        ShadowPausedAsyncTask.overrideExecutor(pingTasks::add);
    }

    private String nextPing(TextView overlay) {
        // Throws if nothing is queued; after the task runs, the main looper is drained so the
        // result reaches the overlay.
        pingTasks.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        return overlay.getText().toString();
    }

    @Test
    public void switchRunsAndStopsPingOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
        // Stored before the activity and service start, so the overlay picks them up: "#00FF00" is
        // checked as Color.GREEN and 20 as 20sp.
        prefs.setString(Connect.CURRENT_PING_THEME_COLOR, "#00FF00");
        prefs.setInteger(Connect.CURRENT_PING_THEME_TEXT_SIZE, 20);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Switch control = activity.findViewById(R.id.ping_monitor);

        // The click turns the switch on, so the start branch runs.
        control.performClick();
        Intent started = application.getNextStartedService();
        assertEquals(PingService.class.getName(), started.getComponent().getClassName());
        assertTrue(prefs.getBoolean(Connect.PING_STATUS_MNTR, false));

        // The captured intent is not run by itself, so the service is built from it and given one
        // start command.
        ServiceController<PingService> service =
                Robolectric.buildService(PingService.class, started).create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Ping Monitor", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // The overlay is taken to be the last window added to the service's window manager.
        ShadowWindowManagerImpl windowManager = Shadow.extract(service.get().getSystemService(Context.WINDOW_SERVICE));
        List<View> windows = windowManager.getViews();
        TextView overlay = (TextView) windows.get(windows.size() - 1);
        // Any whole number of milliseconds passes, since the measured time varies.
        assertTrue(nextPing(overlay).matches("\\d+ms"));
        assertEquals(Color.GREEN, overlay.getCurrentTextColor());
        // Both sides are in pixels: 20sp is converted with the screen's display metrics and
        // compared within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                activity.getResources().getDisplayMetrics()), overlay.getTextSize(), 0.01f);

        // With no active network, the next measurement shows N/A instead of a time.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("N/A", nextPing(overlay));

        control.performClick();
        // stopService is only recorded, so destroy() is called by hand to run the service's
        // teardown.
        assertEquals(started.getComponent(), application.getNextStoppedService().getComponent());
        service.destroy();
        assertFalse(windowManager.getViews().contains(overlay));
        // Runs the task still queued from before the destroy; the empty queue afterwards shows it
        // queued no further measurement.
        nextPing(overlay);
        assertTrue("no measurement after destroy", pingTasks.isEmpty());
        // The default is true, so this passes only if the teardown stored false.
        assertFalse(prefs.getBoolean(Connect.PING_STATUS_MNTR, true));
    }

    @Test
    public void withoutOverlayPermissionOpensItsSettings() {
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Switch control = activity.findViewById(R.id.ping_monitor);

        control.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        // With the permission missing, no service may be started.
        assertNull(application.getNextStartedService());
        // The click had turned the switch on, so this shows the handler turned it back off.
        assertFalse(control.isChecked());
    }
}
