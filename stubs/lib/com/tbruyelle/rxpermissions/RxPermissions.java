package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions, not served): asks for runtime
 * permissions through the Activity's own permission API, by a headless fragment that receives
 * the result, and emits what the user answered. Call on the main thread.
 */
public class RxPermissions {
    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * One item: true when every permission is granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Func1<List<Permission>, Boolean>() {
            @Override
            public Boolean call(List<Permission> list) {
                for (Permission permission : list) {
                    if (!permission.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * One item per permission, in the order asked.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Permission>() {
            @Override
            public void call(Subscriber<? super Permission> subscriber) {
                boolean allGranted = true;
                for (String permission : permissions) {
                    allGranted &= isGranted(permission);
                }
                if (allGranted || Build.VERSION.SDK_INT < 23 || !(context instanceof Activity)) {
                    for (String permission : permissions) {
                        subscriber.onNext(new Permission(permission, isGranted(permission)));
                    }
                    subscriber.onCompleted();
                    return;
                }
                RequestFragment fragment = new RequestFragment();
                fragment.permissions = permissions;
                fragment.subscriber = subscriber;
                ((Activity) context).getFragmentManager().beginTransaction()
                        .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
            }
        });
    }

    /**
     * Asks once it is attached and hands the answer to the waiting subscriber.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        Subscriber<? super Permission> subscriber;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // recreated by the system without a caller: nothing waits for an answer
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode != 42 || subscriber == null) {
                return;
            }
            for (int i = 0; i < names.length; i++) {
                subscriber.onNext(new Permission(names[i], results[i] == PackageManager.PERMISSION_GRANTED));
            }
            subscriber.onCompleted();
            subscriber = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
