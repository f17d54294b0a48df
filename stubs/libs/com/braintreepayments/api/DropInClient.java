/* Stand-in for Braintree's Drop-in (com.braintreepayments.api:drop-in 6.17.0), which needs Braintree's servers and a database and work libraries it brings; billing is not rebuilt. Only the members the app calls. The drop-in gets its client token from the app's provider, as the real one does, then shows no card form and reaches no Braintree server: it hands back a fresh one-time nonce that stands for no instrument at all, so whatever the app's server is asked to charge or store with it stays unpaid. A failed token is reported as the drop-in's failure. */
package com.braintreepayments.api;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.UUID;

public class DropInClient {

    private final ClientTokenProvider clientTokenProvider;
    private final Handler main = new Handler(Looper.getMainLooper());
    private DropInListener listener;

    public DropInClient(FragmentActivity activity, ClientTokenProvider clientTokenProvider) {
        this.clientTokenProvider = clientTokenProvider;
    }

    public DropInClient(Fragment fragment, ClientTokenProvider clientTokenProvider) {
        this.clientTokenProvider = clientTokenProvider;
    }

    public void setListener(DropInListener listener) {
        this.listener = listener;
    }

    /** Answers the listener on the main thread, as the drop-in's result comes back there. */
    public void launchDropIn(DropInRequest request) {
        clientTokenProvider.getClientToken(new ClientTokenCallback() {
            @Override public void onSuccess(String clientToken) {
                PaymentMethodNonce nonce = new PaymentMethodNonce("unpaid-" + UUID.randomUUID());
                main.post(() -> {
                    if (listener != null) listener.onDropInSuccess(new DropInResult(nonce));
                });
            }

            @Override public void onFailure(Exception error) {
                main.post(() -> {
                    if (listener != null) listener.onDropInFailure(error);
                });
            }
        });
    }
}
