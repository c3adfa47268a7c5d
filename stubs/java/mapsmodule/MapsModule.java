/*
 * Stands in for the maps module of the Google Play services app, which can't be had under Robolectric: the part
 * that the served play-services-maps client loads from that app to make a MapView's map (the "Creator" with its
 * map view, map, camera, projection, marker and polyline delegates). It draws no tiles: the map view is a plain
 * grey area on which the polylines and the markers' icons are drawn where a Web Mercator projection of the
 * camera puts them. Cameras, markers, polylines, padding, zoom preferences and the map's listeners are kept and
 * run as the real map runs them, so the app's markers, clusters (android-maps-utils) and camera moves go through
 * its own code. install() hands it to the client library in the place where the library keeps the module once
 * loaded; maps() and Map's tap methods let a test see and touch what a user would.
 */
package mapsmodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IMapViewDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class MapsModule {
    private static final List<Map> MAPS = new CopyOnWriteArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context context;

    private MapsModule() {
    }

    /** Makes the maps client use this module from now on (as it would the Play services app's), with no maps yet. */
    public static void install() {
        MAPS.clear();
        try {
            for (Field field : com.google.android.gms.maps.internal.zzbz.class.getDeclaredFields()) {
                if (field.getType() == com.google.android.gms.maps.internal.zze.class) {
                    field.setAccessible(true);
                    field.set(null, proxy(com.google.android.gms.maps.internal.zze.class, MapsModule::creator));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The maps made since install(), oldest first. */
    public static List<Map> maps() {
        return new ArrayList<>(MAPS);
    }

    private interface Answer {
        Object answer(String name, Object[] args) throws Exception;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer answer) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object self, Method method, Object[] args) throws Throwable {
                Object[] a = args == null ? new Object[0] : args;
                switch (method.getName()) {
                    case "equals": if (a.length == 1 && method.getDeclaringClass() == Object.class) return self == a[0]; break;
                    case "hashCode": if (a.length == 0) return System.identityHashCode(self); break;
                    case "toString": if (a.length == 0) return type.getSimpleName() + "@" + System.identityHashCode(self); break;
                    case "asBinder": return null;
                    default:
                }
                Object result = answer.answer(method.getName() + "/" + a.length, a);
                Class<?> r = method.getReturnType();
                // Any call the answers leave unhandled comes back as null, false or zero and has
                // no effect here, where the real module carries it out. Features this stub does
                // not answer, such as circles, polygons, info windows, map types and styles,
                // therefore do nothing.
                if (result != null || !r.isPrimitive() || r == void.class) return result;
                return r == boolean.class ? (Object) false : r == float.class ? (Object) 0f : r == int.class ? (Object) 0 : (Object) 0L;
            }
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }

    private static Object unwrap(Object wrapper) {
        return wrapper == null ? null : ObjectWrapper.unwrap((IObjectWrapper) wrapper);
    }

    // ------------------------------------------------------------------ the creator and the factories

    private static Object creator(String name, Object[] a) {
        switch (name) {
            case "zza/2": // newMapViewDelegate(context, options) or init(resources, version)
                if (a[1] instanceof GoogleMapOptions) {
                    context = (Context) unwrap(a[0]);
                    Map map = new Map(context, (GoogleMapOptions) a[1]);
                    MAPS.add(map);
                    return map.viewDelegate;
                }
                return null;
            case "zze/0": return proxy(ICameraUpdateFactoryDelegate.class, MapsModule::cameraUpdate);
            case "zzf/0": return proxy(com.google.android.gms.internal.maps.zze.class, (n, b) -> ObjectWrapper.wrap(b.length == 1 ? b[0] : null));
            default: return null;
        }
    }

    /** A camera update is a function from the map (its camera and size) to the new camera position. */
    private static Object cameraUpdate(String name, Object[] a) {
        Function<Map, CameraPosition> update;
        // Unlike the real factory's updates, every update here except newCameraPosition sets tilt
        // and bearing to 0. zoomByWithFocus zooms about the camera target rather than about the
        // given screen point.
        switch (name) {
            case "zoomIn/0": update = m -> m.withZoom(m.camera.zoom + 1); break;
            case "zoomOut/0": update = m -> m.withZoom(m.camera.zoom - 1); break;
            case "zoomTo/1": update = m -> m.withZoom((Float) a[0]); break;
            case "zoomBy/1": case "zoomByWithFocus/3": update = m -> m.withZoom(m.camera.zoom + (Float) a[0]); break;
            case "scrollBy/2": update = m -> m.scrolled((Float) a[0], (Float) a[1]); break;
            case "newCameraPosition/1": update = m -> (CameraPosition) a[0]; break;
            case "newLatLng/1": update = m -> new CameraPosition((LatLng) a[0], m.camera.zoom, 0, 0); break;
            case "newLatLngZoom/2": update = m -> m.clamped(new CameraPosition((LatLng) a[0], (Float) a[1], 0, 0)); break;
            case "newLatLngBounds/2": update = m -> m.fit((LatLngBounds) a[0], (Integer) a[1], m.width(), m.height()); break;
            case "newLatLngBoundsWithSize/4": update = m -> m.fit((LatLngBounds) a[0], (Integer) a[3], (Integer) a[1], (Integer) a[2]); break;
            default: return null;
        }
        return ObjectWrapper.wrap(update);
    }

    // ------------------------------------------------------------------ one map: its view, camera and objects

    /** One map view's map. */
    public static final class Map {
        private final Context context;
        private final float density;
        private final IMapViewDelegate viewDelegate;
        private final IGoogleMapDelegate mapDelegate;
        private final MapContentView view;
        private final java.util.Map<String, Object> listeners = new HashMap<>();
        private final java.util.Map<String, Boolean> ui = new HashMap<>();
        private final List<Marker> markers = new CopyOnWriteArrayList<>();
        private final List<Polyline> polylines = new CopyOnWriteArrayList<>();
        private volatile CameraPosition camera;
        private int[] padding = {0, 0, 0, 0};
        private float minZoom = 2, maxZoom = 21;
        private int ids;

        Map(Context context, GoogleMapOptions options) {
            this.context = context;
            this.density = context.getResources().getDisplayMetrics().density;
            this.camera = options.getCamera() != null ? options.getCamera() : new CameraPosition(new LatLng(0, 0), minZoom, 0, 0);
            this.view = new MapContentView(context, this);
            this.mapDelegate = proxy(IGoogleMapDelegate.class, this::map);
            this.viewDelegate = proxy(IMapViewDelegate.class, (name, a) -> {
                switch (name) {
                    case "getView/0": return ObjectWrapper.wrap(view);
                    case "getMap/0": return mapDelegate;
                    case "getMapAsync/1":
                        MAIN.post(() -> call(a[0], "zza", mapDelegate));
                        return null;
                    default: return null;
                }
            });
        }

        public CameraPosition camera() {
            return camera;
        }

        /** The markers on the map now (visible or not), in the order they were added. */
        public List<Marker> markers() {
            return new ArrayList<>(markers);
        }

        public List<Polyline> polylines() {
            return new ArrayList<>(polylines);
        }

        /** A user's tap on the marker: the map's marker click listener, if any, as the real map calls it. */
        public void tap(Marker marker) {
            Object listener = listeners.get("setOnMarkerClickListener");
            // When no listener takes the click, the real map centres on the marker and opens its
            // info window. Here the camera only moves to the marker, at once, and no info window
            // opens.
            if (listener == null || !(Boolean) call(listener, "zza", marker.delegate)) {
                move(m -> new CameraPosition(marker.position, m.camera.zoom, 0, 0), "animate");
            }
        }

        /** A user's tap on the map away from any marker. */
        public void tap(LatLng where) {
            Object listener = listeners.get("setOnMapClickListener");
            if (listener != null) call(listener, "onMapClick", where);
        }

        private Object map(String name, Object[] a) {
            String method = name.substring(0, name.indexOf('/'));
            if (method.startsWith("setOn") || method.equals("setInfoWindowAdapter")) {
                listeners.put(method, a[0]);
                // The real map calls onMapLoaded once its tiles are drawn. Here it runs on the
                // next main-looper turn after the callback is set, since nothing is loaded.
                if (method.equals("setOnMapLoadedCallback") && a[0] != null) MAIN.post(() -> call(a[0], "onMapLoaded"));
                return null;
            }
            switch (method) {
                case "getCameraPosition": return camera;
                // These are fixed at 21 and 2 here and ignore the zoom preferences and the place
                // shown, while the real map's limits vary with the map type and imagery.
                case "getMaxZoomLevel": return 21f;
                case "getMinZoomLevel": return 2f;
                case "moveCamera": move(unwrapUpdate(a[0]), "move"); return null;
                // The real map animates over time and calls onFinish when the animation ends, or
                // onCancel if it is interrupted. Here the camera jumps at once and onFinish runs
                // before this call returns, so onCancel never runs and the move listener hears
                // only one onCameraMove.
                case "animateCamera": case "animateCameraWithCallback": case "animateCameraWithDurationAndCallback":
                    move(unwrapUpdate(a[0]), "animate");
                    Object callback = a.length > 1 ? a[a.length - 1] : null;
                    if (callback != null) call(callback, "onFinish");
                    return null;
                case "addMarker": return add(new Marker(this, "m" + ids++, (MarkerOptions) a[0])).delegate;
                case "addPolyline": Polyline line = new Polyline(this, "pl" + ids++, (PolylineOptions) a[0]); polylines.add(line); changed(); return line.delegate;
                case "clear": markers.clear(); polylines.clear(); changed(); return null;
                case "getUiSettings": return proxy(IUiSettingsDelegate.class, this::uiSettings);
                case "getProjection": return projection(camera, width(), height());
                case "setPadding": padding = new int[] {(Integer) a[0], (Integer) a[1], (Integer) a[2], (Integer) a[3]}; return null;
                case "setMinZoomPreference": minZoom = (Float) a[0]; return null;
                case "setMaxZoomPreference": maxZoom = (Float) a[0]; return null;
                case "resetMinMaxZoomPreference": minZoom = 2; maxZoom = 21; return null;
                case "getMapAsync": MAIN.post(() -> call(a[0], "zza", mapDelegate)); return null;
                case "isBuildingsEnabled": case "isIndoorEnabled": return true;
                default: return null;
            }
        }

        private Object uiSettings(String name, Object[] a) {
            // The flags are only stored. The content view handles no touches, so no pan, zoom,
            // tilt or rotate gesture ever happens here, whatever the flags say.
            if (name.equals("setAllGesturesEnabled/1")) {
                for (String g : new String[] {"Scroll", "Zoom", "Tilt", "Rotate"}) ui.put(g + "GesturesEnabled", (Boolean) a[0]);
            } else if (name.startsWith("set")) {
                ui.put(name.substring(3, name.indexOf('/')), (Boolean) a[0]);
            } else if (name.startsWith("is")) {
                return ui.getOrDefault(name.substring(2, name.indexOf('/')), true);
            }
            return null;
        }

        @SuppressWarnings("unchecked")
        private static Function<Map, CameraPosition> unwrapUpdate(Object wrapper) {
            return (Function<Map, CameraPosition>) unwrap(wrapper);
        }

        /** Moves the camera, then tells the move listeners and, once the main thread is idle, the idle listener. */
        private void move(Function<Map, CameraPosition> update, String how) {
            Object started = listeners.get("setOnCameraMoveStartedListener");
            if (started != null) call(started, "onCameraMoveStarted", how.equals("animate") ? GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION : GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
            camera = clamped(update.apply(this));
            Object moved = listeners.get("setOnCameraMoveListener");
            if (moved != null) call(moved, "onCameraMove");
            changed();
            MAIN.post(() -> {
                Object idle = listeners.get("setOnCameraIdleListener");
                if (idle != null) call(idle, "onCameraIdle");
            });
        }

        private Marker add(Marker marker) {
            markers.add(marker);
            changed();
            return marker;
        }

        void changed() {
            view.postInvalidate();
        }

        int width() {
            return view.getWidth() > 0 ? view.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        }

        int height() {
            return view.getHeight() > 0 ? view.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
        }

        // Web Mercator: the world is 256 dp wide at zoom 0 and doubles with each zoom level.

        private double world(float zoom) {
            return 256 * density * Math.pow(2, zoom);
        }

        private static double x(LatLng p) {
            return p.longitude / 360 + 0.5;
        }

        private static double y(LatLng p) {
            double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, p.latitude))));
            return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        }

        private static LatLng at(double x, double y) {
            return new LatLng(90 - 360 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)) / Math.PI, (x - 0.5) * 360);
        }

        CameraPosition withZoom(float zoom) {
            return new CameraPosition(camera.target, zoom, 0, 0);
        }

        CameraPosition clamped(CameraPosition c) {
            return new CameraPosition(c.target, Math.max(minZoom, Math.min(maxZoom, c.zoom)), c.tilt, c.bearing);
        }

        CameraPosition scrolled(float dx, float dy) {
            double w = world(camera.zoom);
            return new CameraPosition(at(x(camera.target) + dx / w, y(camera.target) + dy / w), camera.zoom, 0, 0);
        }

        /** The camera that shows the bounds whole, padded, in a view of that size (less the map's padding). */
        CameraPosition fit(LatLngBounds bounds, int pad, int width, int height) {
            double spanX = x(bounds.northeast) - x(bounds.southwest), spanY = y(bounds.southwest) - y(bounds.northeast);
            double w = width - padding[0] - padding[2] - 2.0 * pad, h = height - padding[1] - padding[3] - 2.0 * pad;
            double scale = Math.min(spanX > 0 ? w / spanX : Double.MAX_VALUE, spanY > 0 ? h / spanY : Double.MAX_VALUE);
            float zoom = scale == Double.MAX_VALUE ? maxZoom : (float) (Math.log(scale / (256 * density)) / Math.log(2));
            LatLng center = at((x(bounds.northeast) + x(bounds.southwest)) / 2, (y(bounds.northeast) + y(bounds.southwest)) / 2);
            return clamped(new CameraPosition(center, zoom, 0, 0));
        }

        /** A fixed projection of this camera (the cluster renderer reads it on its own thread). */
        private IProjectionDelegate projection(CameraPosition c, int width, int height) {
            double w = world(c.zoom);
            double cx = padding[0] + (width - padding[0] - padding[2]) / 2.0, cy = padding[1] + (height - padding[1] - padding[3]) / 2.0;
            double ox = x(c.target) * w - cx, oy = y(c.target) * w - cy;
            Function<Point, LatLng> from = p -> at((p.x + ox) / w, (p.y + oy) / w);
            return proxy(IProjectionDelegate.class, (name, a) -> {
                switch (name) {
                    case "toScreenLocation/1": {
                        LatLng p = (LatLng) a[0];
                        return ObjectWrapper.wrap(new Point((int) Math.round(x(p) * w - ox), (int) Math.round(y(p) * w - oy)));
                    }
                    case "fromScreenLocation/1": return from.apply((Point) unwrap(a[0]));
                    case "getVisibleRegion/0": {
                        LatLng nl = from.apply(new Point(0, height)), nr = from.apply(new Point(width, height));
                        LatLng fl = from.apply(new Point(0, 0)), fr = from.apply(new Point(width, 0));
                        return new VisibleRegion(nl, nr, fl, fr, new LatLngBounds(nl, fr));
                    }
                    default: return null;
                }
            });
        }

        Point toScreen(LatLng p) {
            IProjectionDelegate projection = projection(camera, width(), height());
            try {
                return (Point) unwrap(projection.toScreenLocation(p));
            } catch (android.os.RemoteException e) {
                throw new IllegalStateException(e);
            }
        }

        Bitmap bitmap(Object icon) {
            if (icon instanceof Bitmap) return (Bitmap) icon;
            if (icon instanceof Integer) return BitmapFactory.decodeResource(context.getResources(), (Integer) icon);
            return null;
        }
    }

    /** Calls a listener's one method of that name (the client's own Binder stubs take the calls). */
    private static Object call(Object target, String method, Object... args) {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length && fits(m.getParameterTypes(), args)) {
                try {
                    m.setAccessible(true);
                    return m.invoke(target, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
                }
            }
        }
        throw new IllegalArgumentException(target.getClass() + " has no " + method);
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i] == int.class ? Integer.class : types[i];
            if (args[i] != null && !t.isInstance(args[i])) return false;
        }
        return true;
    }

    /** A marker on a map, as the client's Marker sees it through its delegate. */
    public static final class Marker {
        final com.google.android.gms.internal.maps.zzt delegate;
        private final Map map;
        private final String id;
        private volatile LatLng position;
        private volatile Object icon, tag;
        private volatile boolean visible;
        private volatile float alpha, zIndex;
        private volatile String title, snippet;

        Marker(Map map, String id, MarkerOptions o) {
            this.map = map;
            this.id = id;
            position = o.getPosition();
            BitmapDescriptor descriptor = o.getIcon();
            icon = descriptor == null ? null : unwrap(descriptor.zzb());
            visible = o.isVisible();
            alpha = o.getAlpha();
            zIndex = o.getZIndex();
            title = o.getTitle();
            snippet = o.getSnippet();
            delegate = proxy(com.google.android.gms.internal.maps.zzt.class, this::answer);
        }

        public LatLng position() {
            return position;
        }

        public boolean visible() {
            return visible && alpha > 0;
        }

        /** The marker's icon as drawn, or null for the default pin. */
        public Bitmap icon() {
            return map.bitmap(icon);
        }

        private Object answer(String name, Object[] a) {
            switch (name) {
                case "remove/0": map.markers.remove(this); map.changed(); return null;
                case "getId/0": return id;
                case "setPosition/1": position = (LatLng) a[0]; map.changed(); return null;
                case "getPosition/0": return position;
                case "setTitle/1": title = (String) a[0]; return null;
                case "getTitle/0": return title;
                case "setSnippet/1": snippet = (String) a[0]; return null;
                case "getSnippet/0": return snippet;
                case "setVisible/1": visible = (Boolean) a[0]; map.changed(); return null;
                case "isVisible/0": return visible;
                case "zzj/1": return a[0] == delegate;
                case "zzj/0": return id.hashCode();
                case "zzg/1": icon = unwrap(a[0]); map.changed(); return null;
                case "setAlpha/1": alpha = (Float) a[0]; map.changed(); return null;
                case "getAlpha/0": return alpha;
                case "setZIndex/1": zIndex = (Float) a[0]; map.changed(); return null;
                case "getZIndex/0": return zIndex;
                case "zze/1": tag = unwrap(a[0]); return null;
                case "zzk/0": return ObjectWrapper.wrap(tag);
                default: return null;
            }
        }
    }

    /** A polyline on a map. */
    public static final class Polyline {
        final com.google.android.gms.internal.maps.zzz delegate;
        private final Map map;
        private final String id;
        private volatile List<LatLng> points;
        private volatile int color;
        private volatile float width;
        private volatile boolean visible;
        private volatile Object tag;

        Polyline(Map map, String id, PolylineOptions o) {
            this.map = map;
            this.id = id;
            points = new ArrayList<>(o.getPoints());
            color = o.getColor();
            width = o.getWidth();
            visible = o.isVisible();
            delegate = proxy(com.google.android.gms.internal.maps.zzz.class, this::answer);
        }

        public List<LatLng> points() {
            return new ArrayList<>(points);
        }

        public int color() {
            return color;
        }

        private Object answer(String name, Object[] a) {
            switch (name) {
                case "remove/0": map.polylines.remove(this); map.changed(); return null;
                case "getId/0": return id;
                case "setPoints/1": points = new ArrayList<>((List<LatLng>) a[0]); map.changed(); return null;
                case "getPoints/0": return new ArrayList<>(points);
                case "setColor/1": color = (Integer) a[0]; map.changed(); return null;
                case "getColor/0": return color;
                case "setWidth/1": width = (Float) a[0]; map.changed(); return null;
                case "getWidth/0": return width;
                case "setVisible/1": visible = (Boolean) a[0]; map.changed(); return null;
                case "isVisible/0": return visible;
                case "zzb/1": return a[0] == delegate;
                case "zzj/0": return id.hashCode();
                case "zze/1": tag = unwrap(a[0]); return null;
                case "zzk/0": return ObjectWrapper.wrap(tag);
                default: return null;
            }
        }
    }

    /** The map view's content: a grey area with the polylines and the markers' icons (no tiles). */
    private static final class MapContentView extends View {
        private final Map map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MapContentView(Context context, Map map) {
            super(context);
            this.map = map;
            setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (Polyline line : map.polylines) {
                if (!line.visible) continue;
                paint.setColor(line.color);
                // The real map takes a polyline's width in screen pixels. Here it is multiplied by
                // the display density, so lines come out wider on dense screens.
                paint.setStrokeWidth(line.width * getResources().getDisplayMetrics().density);
                Point last = null;
                for (LatLng p : line.points) {
                    Point s = map.toScreen(p);
                    if (last != null) canvas.drawLine(last.x, last.y, s.x, s.y, paint);
                    last = s;
                }
            }
            for (Marker marker : map.markers) {
                if (!marker.visible()) continue;
                Point s = map.toScreen(marker.position);
                Bitmap icon = marker.icon();
                if (icon != null) {
                    paint.setAlpha((int) (255 * marker.alpha));
                    // Every icon is drawn with its bottom centre on the position. The marker's
                    // anchor, rotation and flat settings, which the real map honours, are ignored.
                    canvas.drawBitmap(icon, s.x - icon.getWidth() / 2f, s.y - icon.getHeight(), paint);
                    paint.setAlpha(255);
                } else {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(s.x, s.y, 8 * getResources().getDisplayMetrics().density, paint);
                }
            }
        }
    }
}
