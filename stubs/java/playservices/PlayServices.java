/*
 * Stands in for the Google Play services app, which can't be had under Robolectric: the app that the served
 * play-services client libraries check for and bind to. certificate() is the signing certificate that the client
 * libraries expect of that app (read from the client library), so that a run can install a package
 * "com.google.android.gms" that passes their availability check. locationService(context) is what the app's
 * location service hands to the fused location client when it binds (LOCATION_ACTION): a service broker that
 * answers with a location manager service. That service takes the client's location requests and removals and
 * delivers the device's fixes from android.location.LocationManager (the GPS provider) to each request's callback,
 * as the fused provider does; the last location is the provider's last known one. Geofences, activity recognition
 * and mock locations are not served.
 */
package playservices;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.location.zzad;
import com.google.android.gms.internal.location.zzaj;
import com.google.android.gms.internal.location.zzam;
import com.google.android.gms.internal.location.zzao;
import com.google.android.gms.internal.location.zzaq;
import com.google.android.gms.internal.location.zzbf;
import com.google.android.gms.internal.location.zzo;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.zzal;
import com.google.android.gms.location.zzu;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PlayServices {
    public static final String PACKAGE = "com.google.android.gms";
    public static final String LOCATION_ACTION = "com.google.android.location.internal.GoogleLocationManagerService.START";

    private PlayServices() {
    }

    /** The signing certificate that the client library checks the Play services app against (its first known one). */
    public static byte[] certificate() {
        try {
            Field known = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
            known.setAccessible(true);
            Object certificate = ((Object[]) known.get(null))[0];
            for (Method method : certificate.getClass().getMethods()) {
                if (method.getReturnType() == IObjectWrapper.class && method.getParameterCount() == 0) {
                    method.setAccessible(true);
                    return (byte[]) ObjectWrapper.unwrap((IObjectWrapper) method.invoke(certificate));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No certificate in the client library");
    }

    /** The binder that the location service returns to a client that binds to it. */
    public static IBinder locationService(Context context) {
        return new Broker(new Locations(context));
    }

    private static final class Broker extends Binder implements IGmsServiceBroker {
        private final IBinder service;

        Broker(IBinder service) {
            this.service = service;
            attachInterface(this, "com.google.android.gms.common.internal.IGmsServiceBroker");
        }

        @Override
        public void getService(IGmsCallbacks callbacks, GetServiceRequest request) throws RemoteException {
            callbacks.onPostInitComplete(0, service, null);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    private static final class Locations extends Binder implements zzao {
        private final LocationManager manager;
        private final Map<IBinder, LocationListener> listeners = new HashMap<>();

        Locations(Context context) {
            manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            attachInterface(this, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
        }

        /** A request (operation 1) or a removal (2) of location updates for a callback. */
        @Override
        public void zza(zzbf update) throws RemoteException {
            zzu callback = field(update, zzu.class);
            if (callback != null) {
                LocationListener old = listeners.remove(callback.asBinder());
                if (old != null) {
                    manager.removeUpdates(old);
                }
                if ((Integer) field(update, int.class) == 1) {
                    LocationListener listener = location -> {
                        try {
                            callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                        } catch (RemoteException e) {
                            throw new IllegalStateException(e);
                        }
                    };
                    listeners.put(callback.asBinder(), listener);
                    manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, Looper.getMainLooper());
                }
            }
            zzaj result = field(update, zzaj.class);
            if (result != null) {
                result.zza(new zzad(Status.RESULT_SUCCESS));
            }
        }

        @Override
        public Location zza(String packageName) {
            return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        @Override
        public void zza(LocationSettingsRequest request, zzaq callback, String packageName) throws RemoteException {
            callback.zza(new LocationSettingsResult(Status.RESULT_SUCCESS));
        }

        @Override
        public LocationAvailability zzb(String packageName) {
            return null;
        }

        @Override
        public void zza(GeofencingRequest request, PendingIntent intent, zzam callback) {
        }

        @Override
        public void zza(zzal removal, zzam callback) {
        }

        @Override
        public void zza(long interval, boolean triggerUpdate, PendingIntent intent) {
        }

        @Override
        public void zza(ActivityTransitionRequest request, PendingIntent intent, IStatusCallback callback) {
        }

        @Override
        public void zza(PendingIntent intent, IStatusCallback callback) {
        }

        @Override
        public void zzb(PendingIntent intent) {
        }

        @Override
        public void zza(boolean mockMode) {
        }

        @Override
        public void zza(Location mockLocation) {
        }

        @Override
        public void zza(zzaj callback) {
        }

        @Override
        public void zza(zzo update) {
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @SuppressWarnings("unchecked")
        private static <T> T field(Object holder, Class<?> type) {
            try {
                for (Field field : holder.getClass().getDeclaredFields()) {
                    if (field.getType() == type) {
                        field.setAccessible(true);
                        return (T) field.get(holder);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return null;
        }
    }
}
