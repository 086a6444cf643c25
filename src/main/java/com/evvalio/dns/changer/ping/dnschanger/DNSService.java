/*
 * Keeps the current DNSModel as its one piece of run state. The model is set only after the VPN
 * builder chain finishes without an exception, and stopVpn clears it. Both the GetServiceInfo
 * answer and the StopEvent depend on the model being non-null. Dependencies come from the app
 * component in onCreate, before any start command is handled.
 */
package com.evvalio.dns.changer.ping.dnschanger;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.evvalio.dns.changer.App;
import com.evvalio.dns.changer.R;
import com.evvalio.dns.changer.ping.model.DNSModel;
import com.evvalio.dns.changer.ping.utils.RxBus;
import com.evvalio.dns.changer.ping.utils.event.GetServiceInfo;
import com.evvalio.dns.changer.ping.utils.event.StartEvent;
import com.evvalio.dns.changer.ping.utils.event.StopEvent;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.InetAddress;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * VPN whose only job is to hand the system the chosen DNS servers. Started with a DNSModel it
 * opens the VPN and says StartEvent on the bus; it answers GetServiceInfo with that DNSModel while
 * it runs; ACTION_STOP closes the VPN and says StopEvent.
 */
public class DNSService extends VpnService {
    /**
     * Key under which the presenter puts the Gson JSON of a DNSModel.
     */
    public static final String EXTRA_DNS_MODEL = "DNS_MODEL";
    /**
     * Action of the stop intent; any intent without it is read as a start.
     */
    public static final String ACTION_STOP = "com.evvalio.dns.changer.STOP_DNS";
    /**
     * Address given to the VPN interface, added with prefix length 32.
     */
    private static final String VPN_ADDRESS = "10.0.0.2";

    /**
     * Injected in onCreate, and package-private so field injection can reach them.
     */
    RxBus rxBus;
    Context context;
    Gson gson;

    private ParcelFileDescriptor vpnInterface;
    private DNSModel dnsModel;
    private Disposable subscription;

    @Override
    public void onCreate() {
        super.onCreate();
        ((App) getApplication()).getApplicationComponent().inject(this);
        // Answers only while a model is stored, so a stopped service stays silent and the screen
        // keeps its stopped status.
        subscription = rxBus.toObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) {
                if (event instanceof GetServiceInfo && dnsModel != null) {
                    rxBus.send(dnsModel);
                }
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stopping goes through stopVpn, which does nothing and sends no StopEvent when no model
        // is stored.
        if (ACTION_STOP.equals(intent.getAction())) {
            stopVpn();
            stopSelf();
            return START_NOT_STICKY;
        }
        DNSModel model = gson.fromJson(intent.getStringExtra(EXTRA_DNS_MODEL), DNSModel.class);
        try {
            // establish() gives null when the VPN consent is missing; the screen asks for it
            // before it starts this service.
            vpnInterface = new Builder()
                    .setSession(context.getString(R.string.app_name))
                    .addAddress(InetAddress.getByName(VPN_ADDRESS), 32)
                    .addDnsServer(InetAddress.getByName(model.getFirstDns()))
                    .addDnsServer(InetAddress.getByName(model.getSecondDns()))
                    .establish();
        } catch (IOException e) {
            // getByName throws UnknownHostException, which is an IOException, for an address it
            // cannot resolve. The service then stops without storing a model or sending
            // StartEvent.
            Log.e("DNSService", "Cannot open the VPN", e);
            stopSelf();
            return START_NOT_STICKY;
        }
        // Stored only after the builder chain returns, so GetServiceInfo and stopVpn see a model
        // only after a start got that far.
        dnsModel = model;
        // StartEvent makes the presenter send GetServiceInfo, and this service's answer to it
        // carries the model to the screen.
        rxBus.send(new StartEvent());
        // Not sticky, so if the system kills the service it is not recreated without a pending
        // start intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Closes the VPN and sends StopEvent while the bus subscription still exists.
        stopVpn();
        subscription.dispose();
        super.onDestroy();
    }

    private void stopVpn() {
        // No model means nothing is open, so a second stop, or onDestroy after ACTION_STOP, sends
        // no second StopEvent.
        if (dnsModel == null) {
            return;
        }
        try {
            if (vpnInterface != null) {
                vpnInterface.close();
            }
        } catch (IOException e) {
            Log.e("DNSService", "Cannot close the VPN", e);
        }
        // Cleared even when close() failed, so the service counts as stopped either way.
        vpnInterface = null;
        dnsModel = null;
        rxBus.send(new StopEvent());
    }
}
