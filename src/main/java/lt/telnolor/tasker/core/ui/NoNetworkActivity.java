package lt.telnolor.tasker.core.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.logging.Logger;
import app.sync.events.SyncEventBus;
import app.sync.events.payload.NetworkState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.demo.R;

/**
 * Shown by CoreBaseActivity when the network is lost; it closes itself as soon as the network
 * change events report the network available again.
 */
public class NoNetworkActivity extends AppCompatActivity {

    private static final String TAG = NoNetworkActivity.class.getSimpleName();

    // Filled by NoNetworkActivityInjector, so these must not be private.
    Logger presenter;

    EventBus connectivity;

    private Disposable networkSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentFactory.getComponent(this).injectNoNetworkActivity(this);
        setContentView(R.layout.activity_no_network);
    }

    @Override
    protected void onResume() {
        super.onResume();
        networkSubscription = connectivity.observe(SyncEventBus.NETWORK_CHANGED)
                .map(event -> event.state)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNetworkState,
                        throwable -> presenter.errorWithThrowable(TAG, "network state error", throwable));
    }

    @Override
    protected void onPause() {
        if (networkSubscription != null) {
            networkSubscription.dispose();
        }
        super.onPause();
    }

    private void onNetworkState(NetworkState state) {
        presenter.debug(TAG, "network state " + state.name());
        if (state == NetworkState.AVAILABLE) {
            finish();
        }
    }
}
