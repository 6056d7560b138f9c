/*
 * Checks connectivity through ConnectivityManager. getNetworkType classifies the active network,
 * and isNetworkConnected checks the mobile and Wi-Fi state. observeNetworkConnected wraps that
 * check in a one-shot Observable.
 */
package lt.telnolor.tasker.core.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import static android.content.Context.CONNECTIVITY_SERVICE;

public class NetworkUtils {
    private final static String logTag = "i";

    /**
     * No active network, and any type other than mobile or Wi-Fi (Ethernet, for example), both
     * give UNDEFINED.
     */
    @NonNull
    public static NetworkType getNetworkType(Context context) {

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork;
        activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork == null) return NetworkType.UNDEFINED;

        if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
            return NetworkType.MOBILE;

        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
            return NetworkType.WIFI;
        return NetworkType.UNDEFINED;
    }


    /**
     * True when either the mobile or the Wi-Fi network is CONNECTED or CONNECTING; a null
     * NetworkInfo counts as down. Any exception, such as a missing permission, prints its stack
     * trace and gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
            @SuppressLint("MissingPermission") NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            @SuppressLint("MissingPermission") NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return !(mobile == null || ((mobile.getState() != NetworkInfo.State.CONNECTED && mobile.getState() != NetworkInfo.State.CONNECTING))) || !(wifi == null || ((wifi.getState() != NetworkInfo.State.CONNECTED && wifi.getState() != NetworkInfo.State.CONNECTING)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The check runs when a subscriber subscribes, not when this method is called. Each subscriber
     * gets one fresh value followed by completion.
     */
    public static Observable<Boolean> observeNetworkConnected(Context context) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(isNetworkConnected(context));
                emitter.onComplete();
            }
        });
    }
}
