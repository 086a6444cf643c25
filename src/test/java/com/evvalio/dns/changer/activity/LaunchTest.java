/*
 * Checks the two launch paths under Robolectric. On a first launch, FirstLaunchActivity stays open
 * while its privacy and terms links open the URLs from string resources, and its get-started
 * button stores WELCOME false and moves on to MainActivity. Once WELCOME is false, the launcher
 * goes straight to SplashActivity, which opens MainActivity, and each activity finishes after
 * starting the next.
 */
package com.evvalio.dns.changer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvalio.dns.changer.R;
import com.evvalio.dns.changer.utils.Connect;
import com.evvalio.dns.changer.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchShowsWelcomeUntilGetStarted() {
        FirstLaunchActivity activity = Robolectric.setupActivity(FirstLaunchActivity.class);

        // Each intent is read right after its click, because getNextStartedActivity takes it off
        // the queue.
        activity.findViewById(R.id.tvPrivacy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(activity.getString(R.string.privacyPolicyUrl), privacy.getDataString());
        activity.findViewById(R.id.tvTerms).performClick();
        assertEquals(activity.getString(R.string.link_terms), shadowOf(activity).getNextStartedActivity().getDataString());
        // Opening the links must not leave the welcome screen.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.getstarted_button).performClick();
        // The default is true, so this passes only if the button stored false.
        assertFalse(new SharedPreferencesUtils(activity).getBoolean(Connect.WELCOME, true));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Robolectric does not follow startActivity by itself, so the intent is started here by
        // hand; finding the start button shows that HomeFragment's layout was inflated.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertNotNull(mainActivity.findViewById(R.id.start_button));
    }

    @Test
    public void laterLaunchGoesThroughSplashToMain() {
        // Stored before the launcher is set up, so the launcher sees a returning user.
        new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).setBoolean(Connect.WELCOME, false);
        FirstLaunchActivity launcher = Robolectric.setupActivity(FirstLaunchActivity.class);
        Intent splash = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splashActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splashActivity.isFinishing());
    }
}
