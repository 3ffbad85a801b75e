// Stand-in for ARouter (com.alibaba.android.arouter.launcher): paths resolve through @Route on the manifest's activities.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.Map;

/**
 * The router. The library this stands in for finds routes by scanning the app's dex; here the
 * activities the manifest declares are read once and each one's {@link Route} path is recorded.
 */
public final class ARouter {
    private static final String TAG = "ARouter";
    private static final String AUTOWIRED_SUFFIX = "$$ARouter$$Autowired";
    private static final ARouter INSTANCE = new ARouter();

    private static volatile Context appContext;

    private Map<String, Class<?>> routes;
    private final Map<String, ISyringe> syringes = new HashMap<>();

    private ARouter() {
    }

    /** Gives the router the application context that navigations without a context start from. */
    public static void init(Application application) {
        appContext = application.getApplicationContext();
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("ARouter: empty route path");
        }
        return new Postcard(path);
    }

    /**
     * Runs the target's injector, the class named after the target's class plus
     * "$$ARouter$$Autowired"; a target without one is left as it is.
     */
    public void inject(Object target) {
        String name = target.getClass().getName();
        ISyringe syringe;
        synchronized (syringes) {
            if (!syringes.containsKey(name)) {
                ISyringe found = null;
                try {
                    found = (ISyringe) Class.forName(name + AUTOWIRED_SUFFIX, true,
                            target.getClass().getClassLoader()).getConstructor().newInstance();
                } catch (ClassNotFoundException e) {
                    // no autowired fields
                } catch (ReflectiveOperationException e) {
                    Log.w(TAG, "cannot create injector for " + name, e);
                }
                syringes.put(name, found);
            }
            syringe = syringes.get(name);
        }
        if (syringe != null) {
            syringe.inject(target);
        }
    }

    /** Service lookup: the app registers no service providers, so no service is found. */
    public <T> T navigation(Class<? extends T> service) {
        Log.w(TAG, "no provider registered for " + service.getName());
        return null;
    }

    /** Starts the activity routed at the postcard's path; logs and returns null when no activity names it. */
    public Object navigation(Context context, Postcard postcard) {
        final Context from = context != null ? context : appContext;
        if (from == null) {
            throw new IllegalStateException("ARouter: call init(application) before navigating without a context");
        }
        Class<?> target = findRoute(from, postcard.getPath());
        if (target == null) {
            Log.w(TAG, "no route matched " + postcard.getPath());
            return null;
        }
        final Intent intent = new Intent(from, target);
        intent.putExtras(postcard.getExtras());
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            from.startActivity(intent);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> from.startActivity(intent));
        }
        return null;
    }

    private synchronized Class<?> findRoute(Context context, String path) {
        if (routes == null) {
            routes = readRoutes(context);
        }
        return routes.get(path);
    }

    private static Map<String, Class<?>> readRoutes(Context context) {
        Map<String, Class<?>> found = new HashMap<>();
        PackageInfo info;
        try {
            info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "cannot read the manifest's activities", e);
            return found;
        }
        if (info.activities == null) {
            return found;
        }
        ClassLoader loader = context.getClassLoader();
        for (ActivityInfo activity : info.activities) {
            String name = activity.name;
            if (name.startsWith(".")) {
                name = context.getPackageName() + name;
            }
            try {
                Class<?> cls = Class.forName(name, false, loader);
                Route route = cls.getAnnotation(Route.class);
                if (route != null) {
                    found.put(route.path(), cls);
                }
            } catch (ClassNotFoundException | LinkageError e) {
                Log.w(TAG, "activity " + name + " not loadable", e);
            }
        }
        return found;
    }
}
