/*
 * Tests the DNS screen end to end under Robolectric: typed addresses, VPN consent, DNSService
 * started from the captured intent, and the status shown by the screen and by screens opened
 * later. A shadow of VpnService.Builder records the DNS servers the service passes, so the test
 * checks them without opening a real VPN. Activity results and service intents are not delivered
 * by themselves, so each test forwards the consent result and the start and stop intents by hand.
 */
package com.evvalio.dns.changer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.widget.TextView;

import com.evvalio.dns.changer.R;
import com.evvalio.dns.changer.activity.MainActivity;
import com.evvalio.dns.changer.ping.dnschanger.DNSService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeFragmentTest.ShadowVpnBuilder.class)
public class HomeFragmentTest {

    /** Records the DNS servers that DNSService hands to the VPN. */
    @Implements(VpnService.Builder.class)
    public static class ShadowVpnBuilder {
        /**
         * Static and shared by every builder, so it is cleared before each test.
         */
        static final List<String> dnsServers = new ArrayList<>();
        @RealObject
        VpnService.Builder builder;

        @Implementation
        protected VpnService.Builder addDnsServer(InetAddress address) {
            // Keeps the address as text and returns the real builder so the chained calls go on.
            dnsServers.add(address.getHostAddress());
            return builder;
        }
    }

    private final ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void clearDnsServers() {
        ShadowVpnBuilder.dnsServers.clear();
    }

    private static MainActivity openScreen() {
        // Each call builds a new activity, with a new HomeFragment and presenter that learn the
        // service state only over the bus.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void start(Activity activity, String firstDns, String secondDns) {
        ((TextView) activity.findViewById(R.id.first_dns)).setText(firstDns);
        ((TextView) activity.findViewById(R.id.second_dns)).setText(secondDns);
        // The tap then takes whichever path the fragment's running state and address checks give.
        activity.findViewById(R.id.start_button).performClick();
    }

    @Test
    public void changesDnsAndStops() {
        MainActivity activity = openScreen();
        start(activity, "1.1.1.1", " 8.8.4.4 ");
        // The test expects prepare() to return a consent intent here, and feeds RESULT_OK back for
        // it.
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, null);

        ServiceController<DNSService> service = Robolectric
                .buildService(DNSService.class, application.getNextStartedService()).create().startCommand(0, 1);
        assertEquals(Arrays.asList("1.1.1.1", "8.8.4.4"), ShadowVpnBuilder.dnsServers);
        String running = activity.getString(R.string.dns_running, "1.1.1.1", "8.8.4.4");
        assertEquals(running, text(activity, R.id.status));
        assertEquals(activity.getString(R.string.stop), text(activity, R.id.start_button));

        // The second screen learns the running state only by asking the service over the bus when
        // its view is created.
        MainActivity reopened = openScreen();
        assertEquals(running, text(reopened, R.id.status));
        assertEquals("8.8.4.4", text(reopened, R.id.second_dns));

        // The stop intent from the reopened screen is delivered by hand to the same service
        // controller.
        reopened.findViewById(R.id.start_button).performClick();
        service.withIntent(application.getNextStartedService()).startCommand(0, 2);
        // StopEvent reaches both open screens, so the first one's status and the second one's
        // button both change.
        assertEquals(activity.getString(R.string.dns_stopped), text(activity, R.id.status));
        assertEquals(activity.getString(R.string.start), text(reopened, R.id.start_button));
        // A screen opened after the stop gets no reply to its request and shows the stopped text.
        assertEquals(activity.getString(R.string.dns_stopped), text(openScreen(), R.id.status));
    }

    @Test
    public void refusesBadAddressesAndDeniedConsent() {
        MainActivity activity = openScreen();
        // An empty field, a three-part address and an out-of-range part: the first case fails on
        // the first field, the others on the second.
        for (String[] servers : new String[][] {{"", "8.8.8.8"}, {"1.1.1.1", "8.8.8"}, {"1.1.1.1", "256.1.1.1"}}) {
            // Resetting makes sure each case reads its own toast, not the one from the case
            // before.
            ShadowToast.reset();
            start(activity, servers[0], servers[1]);
            assertEquals(activity.getString(R.string.invalid_dns), ShadowToast.getTextOfLatestToast());
            // A rejected address must not ask for VPN consent.
            assertNull(shadowOf(activity).getNextStartedActivityForResult());
        }

        start(activity, "1.1.1.1", "8.8.8.8");
        shadowOf(activity).receiveResult(
                shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(application.getNextStartedService());
        assertEquals(activity.getString(R.string.dns_stopped), text(activity, R.id.status));
    }
}
