/*
 * Lets the user enter two DNS server addresses and start or stop the DNS VPN through DNSPresenter,
 * which Dagger injects together with Gson in onCreate. A tap either stops a running service,
 * rejects addresses that are not IP addresses, or asks Android for VPN consent and, once it is
 * given, passes the two trimmed addresses as Gson JSON to the presenter. The presenter calls back
 * setServiceInfo and changeStatus, and the running field they set decides what the next tap does.
 * Asking for service info at the end of onViewCreated lets a reopened screen show a service that
 * is already running.
 */
package com.evvalio.dns.changer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evvalio.dns.changer.App;
import com.evvalio.dns.changer.R;
import com.evvalio.dns.changer.ping.dnschanger.DNSModule;
import com.evvalio.dns.changer.ping.dnschanger.DNSPresenter;
import com.evvalio.dns.changer.ping.dnschanger.DaggerDNSComponent;
import com.evvalio.dns.changer.ping.dnschanger.IDNSView;
import com.evvalio.dns.changer.ping.model.DNSModel;
import com.google.gson.Gson;

/**
 * The DNS screen: two server addresses, a start/stop button and the service's status.
 */
public class HomeFragment extends Fragment implements IDNSView {
    /**
     * Ties the consent result back to this screen in onActivityResult; the direct call made when
     * no consent is needed uses it too.
     */
    private static final int VPN_CONSENT_REQUEST = 1;

    /**
     * Dagger fills these in the inject() call in onCreate, and Dagger cannot inject private
     * fields; both are null before that call.
     */
    Gson gson;
    DNSPresenter presenter;

    private EditText firstDns;
    private EditText secondDns;
    private Button startButton;
    private TextView status;
    /**
     * Starts false and only changeStatus sets it, so until the presenter reports anything, a tap
     * takes the start path.
     */
    private boolean running;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a component on top of the app-wide one from App and gives DNSModule this fragment
        // as the view; this must run before onViewCreated uses presenter.
        DaggerDNSComponent.builder()
                .applicationComponent(((App) requireActivity().getApplication()).getApplicationComponent())
                .dNSModule(new DNSModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        firstDns = view.findViewById(R.id.first_dns);
        secondDns = view.findViewById(R.id.second_dns);
        startButton = view.findViewById(R.id.start_button);
        status = view.findViewById(R.id.status);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While running, a tap only stops, and the address fields are not checked.
                if (running) {
                    presenter.stopService();
                } else if (!isDnsAddress(firstDns) || !isDnsAddress(secondDns)) {
                    // Both fields must pass. The first bad one short-circuits the check, and no
                    // consent is asked.
                    Toast.makeText(getContext(), R.string.invalid_dns, Toast.LENGTH_LONG).show();
                } else {
                    // Android asks the user once before an app may open a VPN.
                    Intent consent = VpnService.prepare(getContext());
                    // prepare() gives null when consent was already granted, so the consent result
                    // is produced by calling onActivityResult directly with RESULT_OK.
                    if (consent != null) {
                        startActivityForResult(consent, VPN_CONSENT_REQUEST);
                    } else {
                        onActivityResult(VPN_CONSENT_REQUEST, Activity.RESULT_OK, null);
                    }
                }
            }
        });
        presenter.getServiceInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled consent dialog leaves the service unstarted and the status unchanged.
        if (requestCode == VPN_CONSENT_REQUEST && resultCode == Activity.RESULT_OK) {
            presenter.startService(gson.toJson(new DNSModel(
                    firstDns.getText().toString().trim(), secondDns.getText().toString().trim())));
        }
    }

    private static boolean isDnsAddress(EditText field) {
        return Patterns.IP_ADDRESS.matcher(field.getText().toString().trim()).matches();
    }

    @Override
    public void setServiceInfo(DNSModel serviceInfo) {
        // Overwrites whatever the user had typed with the servers the running service reports.
        firstDns.setText(serviceInfo.getFirstDns());
        secondDns.setText(serviceInfo.getSecondDns());
        status.setText(getString(R.string.dns_running, serviceInfo.getFirstDns(), serviceInfo.getSecondDns()));
    }

    @Override
    public void changeStatus(int status) {
        // Any value other than STATUS_RUNNING counts as stopped.
        running = status == DNSPresenter.STATUS_RUNNING;
        startButton.setText(running ? R.string.stop : R.string.start);
        if (!running) {
            // The running text is left to setServiceInfo, which the presenter calls right after
            // reporting the running status.
            this.status.setText(R.string.dns_stopped);
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the presenter's bus subscription so that later events do not reach this
        // fragment's views.
        presenter.onDestroy();
        super.onDestroy();
    }
}
