package com.evvalio.dns.changer.ping.dnschanger;

import android.content.Context;
import android.content.Intent;

import com.evvalio.dns.changer.ping.model.DNSModel;
import com.evvalio.dns.changer.ping.utils.RxBus;
import com.evvalio.dns.changer.ping.utils.event.GetServiceInfo;
import com.evvalio.dns.changer.ping.utils.event.StartEvent;
import com.evvalio.dns.changer.ping.utils.event.StopEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Starts and stops DNSService, and turns what the service says on the bus into the view's status
 * and service info.
 */
public class DNSPresenter {
    public static final int STATUS_STOPPED = 0;
    public static final int STATUS_RUNNING = 1;

    private final IDNSView view;
    private final RxBus rxBus;
    private final Context context;
    private final Disposable subscription;

    public DNSPresenter(IDNSView view, RxBus rxBus, Context context) {
        this.view = view;
        this.rxBus = rxBus;
        this.context = context;
        subscription = rxBus.toObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) {
                if (event instanceof DNSModel) {
                    view.changeStatus(STATUS_RUNNING);
                    view.setServiceInfo((DNSModel) event);
                } else if (event instanceof StartEvent) {
                    getServiceInfo();
                } else if (event instanceof StopEvent) {
                    view.changeStatus(STATUS_STOPPED);
                }
            }
        });
    }

    /**
     * Starts DNSService with the servers of a DNSModel written by Gson. The VPN consent must
     * already be given.
     */
    public void startService(String dnsModelJson) {
        context.startService(new Intent(context, DNSService.class)
                .putExtra(DNSService.EXTRA_DNS_MODEL, dnsModelJson));
    }

    public void stopService() {
        context.startService(new Intent(context, DNSService.class).setAction(DNSService.ACTION_STOP));
    }

    /**
     * A running service answers with its DNSModel. When none runs nothing answers, and the view
     * keeps its stopped status.
     */
    public void getServiceInfo() {
        rxBus.send(new GetServiceInfo());
    }

    public void onDestroy() {
        subscription.dispose();
    }
}
