// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions of the RxPermissions library (not served by
// any registry). Like the library it adds a headless AndroidX fragment that asks the system and
// reports the answers; request() emits true when every asked permission is granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    static final String TAG = RxPermissions.class.getSimpleName();

    private final FragmentManager fragmentManager;
    private RequestFragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).buffer(permissions.length).map(results -> {
            for (Permission permission : results) {
                if (!permission.granted) {
                    return false;
                }
            }
            return !results.isEmpty();
        });
    }

    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        return Observable.defer(() -> {
            RequestFragment requests = fragment();
            List<Observable<Permission>> results = new ArrayList<>();
            List<String> toAsk = new ArrayList<>();
            for (String permission : permissions) {
                // This stub asks for every permission that is not granted, while RxPermissions
                // first checks whether device policy revoked it and, if so, emits a denied
                // Permission without asking.
                if (isGranted(permission)) {
                    results.add(Observable.just(new Permission(permission, true, false)));
                    continue;
                }
                PublishSubject<Permission> subject = requests.subjects.get(permission);
                if (subject == null) {
                    subject = PublishSubject.create();
                    requests.subjects.put(permission, subject);
                    toAsk.add(permission);
                }
                results.add(subject);
            }
            if (!toAsk.isEmpty()) {
                requests.requestPermissions(toAsk.toArray(new String[0]), RequestFragment.REQUEST_CODE);
            }
            return Observable.concat(Observable.fromIterable(results));
        });
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(fragment().requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private synchronized RequestFragment fragment() {
        if (fragment == null) {
            fragment = (RequestFragment) fragmentManager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
            }
        }
        return fragment;
    }

    /** Headless fragment that receives the system's answers. */
    public static class RequestFragment extends Fragment {
        static final int REQUEST_CODE = 42;
        final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();

        public RequestFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> subject = subjects.remove(permissions[i]);
                // An answer with no matching request is skipped here and the loop moves on to the
                // next one, while RxPermissions logs an error and stops handling the rest of that
                // result.
                if (subject == null) {
                    continue;
                }
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
