// Stand-in for B4A's runtime (anywheresoftware.b4a.objects.ServiceHelper): (StarterHelper) orders the create and start events of service modules.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashSet;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public ServiceHelper(Service service) {
    }

    /** Called by a service module's first creation in the process: the starts are posted to the main looper. */
    public static void init() {
        BA.handler();
    }

    /**
     * Decides when a service module's create and start events run. Work that had to wait ("wait for
     * layout") runs one item at a time on the main looper, in the order it was queued; a service's
     * Service_Create runs in onCreate only when nothing is waiting, otherwise it is queued with the start.
     */
    public static class StarterHelper {
        private static final ArrayList<Runnable> waitForLayout = new ArrayList<Runnable>();
        /** The process BAs whose Service_Create has run or is queued. */
        private static final HashSet<BA> created = new HashSet<BA>();

        /** True when the service's create event may run now, in onCreate. */
        public static boolean startFromServiceCreate(BA processBA, boolean serviceModule) {
            synchronized (waitForLayout) {
                if (!waitForLayout.isEmpty()) {
                    created.remove(processBA);
                    return false;
                }
                created.add(processBA);
                return true;
            }
        }

        /**
         * Runs (or queues behind waiting work) the start handling of a service whose create event has run.
         * False when the create has not run yet: the caller then queues create and start together.
         */
        public static boolean onStartCommand(BA processBA, final Runnable handleStart) {
            synchronized (waitForLayout) {
                if (!created.contains(processBA)) {
                    created.add(processBA);
                    return false;
                }
                if (!waitForLayout.isEmpty()) {
                    addWaitForLayout(new Runnable() {
                        public void run() {
                            handleStart.run();
                            removeWaitForLayout();
                        }
                    });
                    return true;
                }
            }
            handleStart.run();
            return true;
        }

        /** Queues work that must wait; the work ends by calling removeWaitForLayout. */
        public static void addWaitForLayout(Runnable r) {
            synchronized (waitForLayout) {
                waitForLayout.add(r);
                if (waitForLayout.size() == 1)
                    postHead();
            }
        }

        /** The running work item has finished: the next one is posted. */
        public static void removeWaitForLayout() {
            synchronized (waitForLayout) {
                if (waitForLayout.isEmpty())
                    return;
                waitForLayout.remove(0);
                if (!waitForLayout.isEmpty())
                    postHead();
            }
        }

        private static void postHead() {
            final Runnable r = waitForLayout.get(0);
            BA.handler().post(new Runnable() {
                public void run() {
                    try {
                        r.run();
                    } finally {
                        // A work item that failed before removeWaitForLayout must not block the queue.
                        synchronized (waitForLayout) {
                            if (!waitForLayout.isEmpty() && waitForLayout.get(0) == r)
                                removeWaitForLayout();
                        }
                    }
                }
            });
        }

        /** The starting intent for Service_Start; a broadcast forwarded by a receiver is unwrapped. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            IntentWrapper iw = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent"))
                intent = (Intent) intent.getParcelableExtra("b4a_internal_intent");
            iw.setObject(intent);
            return iw;
        }

        /** A service module's receiver starts the service with the broadcast inside the intent. */
        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            if (foreground && Build.VERSION.SDK_INT >= 26)
                context.startForegroundService(intent);
            else
                context.startService(intent);
        }
    }
}
