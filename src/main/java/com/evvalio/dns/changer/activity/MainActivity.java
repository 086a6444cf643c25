/*
 * Hosts the DNS screen from its layout and drives the ping monitor switch, which starts or stops
 * PingService. The switch's checked state is reloaded from the stored PING_STATUS_MNTR flag on
 * every resume, so the stored flag is what carries the state between visits. A click stores true
 * only after the service has been asked to start.
 */
package com.evvalio.dns.changer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.evvalio.dns.changer.R;
import com.evvalio.dns.changer.service.PingService;
import com.evvalio.dns.changer.utils.Connect;
import com.evvalio.dns.changer.utils.SharedPreferencesUtils;

/**
 * The main screen: the DNS screen (HomeFragment, from the layout) and the ping monitor switch.
 */
public class MainActivity extends AppCompatActivity {
    private SharedPreferencesUtils sharedPreferencesUtils;
    private Switch pingMonitor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sharedPreferencesUtils = new SharedPreferencesUtils(getApplicationContext());
        pingMonitor = findViewById(R.id.ping_monitor);
        pingMonitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pingService = new Intent(getApplicationContext(), PingService.class);
                // By the time onClick runs, the switch has already toggled itself, so isChecked()
                // gives the state the user just asked for.
                if (!pingMonitor.isChecked()) {
                    // PingService's onDestroy stores PING_STATUS_MNTR false.
                    stopService(pingService);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !Settings.canDrawOverlays(MainActivity.this)) {
                    // Without overlay permission the switch is turned back off and this package's
                    // overlay settings page opens, with nothing started or stored, so the user
                    // must tap again after granting it.
                    pingMonitor.setChecked(false);
                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())));
                } else {
                    // ContextCompat uses startForegroundService on API 26 and later and plain
                    // startService below that.
                    ContextCompat.startForegroundService(MainActivity.this, pingService);
                    sharedPreferencesUtils.setBoolean(Connect.PING_STATUS_MNTR, true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the flag here rather than only in onCreate lets the switch pick up a flag
        // changed while this activity was in the background, for example after returning from the
        // overlay settings. A flag never stored counts as false.
        pingMonitor.setChecked(sharedPreferencesUtils.getBoolean(Connect.PING_STATUS_MNTR, false));
    }
}
