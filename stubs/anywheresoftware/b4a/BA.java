// Stand-in for B4A's runtime core (anywheresoftware.b4a.BA), written from this project's callers.
// A BA belongs to one module or class instance: it finds the target's subs by name and raises events
// on them, runs resumable subs waiting for events, and carries the Android context.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static final Locale cul = Locale.US;
    public static Context applicationContext;
    /** The app's package name, set by the first module BA (read through Reflection.GetStaticField). */
    public static String packageName;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    private static Handler handler;
    /** Activity results waiting for their request code (the host's part: see onActivityResult). */
    private static final HashMap<Integer, IOnActivityResult> pendingResults = new HashMap<Integer, IOnActivityResult>();
    private static int nextRequestCode = 1000;

    public Context context;
    public Activity activity;
    public Service service;
    public BA processBA;
    public HashMap<String, Method> htSubs;
    public final Object eventsTarget;
    public final String className;
    private Exception lastException;
    private boolean activityPaused;
    /** Resumable subs waiting for an event raised through this BA, by lower-case event name. */
    private final HashMap<String, ArrayList<Object[]>> waiting = new HashMap<String, ArrayList<Object[]>>();

    /** The BA of a class instance, sharing the context of the module that creates it. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
        if (parent != null) {
            this.context = parent.context;
            this.activity = parent.activity;
            this.service = parent.service;
            this.processBA = parent.processBA != null ? parent.processBA : parent;
        }
    }

    /** The process BA of a module (activity or service). */
    public BA(Context context, BALayout layout, BA parent, String packageName, String className) {
        this.context = context;
        this.eventsTarget = null;
        this.className = className;
        if (context instanceof Activity)
            this.activity = (Activity) context;
        if (context instanceof Service)
            this.service = (Service) context;
        if (context != null && applicationContext == null)
            applicationContext = context.getApplicationContext();
        if (BA.packageName == null)
            BA.packageName = packageName;
    }

    public static Handler handler() {
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    public Context getContext() {
        return context != null ? context : applicationContext;
    }

    // ---- subs and events ----

    /** Fills htSubs with the class's subs (methods named _xxx), keyed by lower-case name without the underscore. */
    public void loadHtSubs(Class<?> cls) {
        HashMap<String, Method> m = new HashMap<String, Method>();
        for (Method method : cls.getMethods()) {
            String n = method.getName();
            if (n.startsWith("_") && !n.startsWith("__"))
                m.put(n.substring(1).toLowerCase(cul), method);
        }
        htSubs = m;
    }

    private HashMap<String, Method> subs() {
        if (htSubs == null) {
            Class<?> cls = eventsTarget != null ? eventsTarget.getClass() : classForName();
            if (cls != null)
                loadHtSubs(cls);
            else
                htSubs = new HashMap<String, Method>();
        }
        return htSubs;
    }

    private Class<?> classForName() {
        try {
            return className == null ? null : Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public boolean subExists(String sub) {
        return subs().containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Calls sub _event on the target with the parameters. A resumable sub waiting for this event
     * (Common.WaitFor) is resumed instead. Returns the sub's result, or null when it has no such sub.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        String name = event.toLowerCase(cul);
        if (resumeWaiting(sender, name, params))
            return null;
        Method m = subs().get(name);
        if (m == null) {
            if (throwErrorIfMissingSub)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        Object previous = senderHolder.get();
        senderHolder.set(sender);
        try {
            Object target = eventsTarget;
            if (target == null && !java.lang.reflect.Modifier.isStatic(m.getModifiers()))
                return null;
            Object[] args = params == null ? new Object[0] : params;
            if (m.getParameterTypes().length != args.length) {
                Object[] fitted = new Object[m.getParameterTypes().length];
                System.arraycopy(args, 0, fitted, 0, Math.min(args.length, fitted.length));
                args = fitted;
            }
            return m.invoke(target, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException)
                throw (RuntimeException) t;
            throw new RuntimeException(t);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(previous);
        }
    }

    public Object raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler().post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
        return null;
    }

    public Object raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissingSub, Object[] params) {
        return raiseEventFromUI(sender, event, params);
    }

    /** Registers a resumable sub that waits for the event (Common.WaitFor). */
    public void waitFor(String event, ResumableSub rs, Object senderFilter) {
        String name = event.toLowerCase(cul);
        ArrayList<Object[]> list = waiting.get(name);
        if (list == null)
            waiting.put(name, list = new ArrayList<Object[]>());
        list.add(new Object[]{rs, senderFilter});
    }

    /** Resumes a resumable sub waiting for the event, as a CallSub of that name does; false when none waits. */
    public boolean resumeWaitingFor(String event, Object[] params) {
        return resumeWaiting(null, event.toLowerCase(cul), params);
    }

    private boolean resumeWaiting(Object sender, String name, Object[] params) {
        ArrayList<Object[]> list = waiting.get(name);
        if (list == null)
            return false;
        for (Iterator<Object[]> it = list.iterator(); it.hasNext(); ) {
            Object[] w = it.next();
            Object filter = w[1];
            if (filter instanceof AbsObjectWrapper)
                filter = ((AbsObjectWrapper<?>) filter).getObjectOrNull();
            Object s = sender instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) sender).getObjectOrNull() : sender;
            if (filter != null && filter != s && filter != sender)
                continue;
            it.remove();
            ResumableSub rs = (ResumableSub) w[0];
            try {
                Object previous = senderHolder.get();
                senderHolder.set(sender);
                rs.resume(this, params == null ? new Object[0] : params);
                senderHolder.set(previous);
            } catch (Exception e) {
                setLastException(e);
                if (e instanceof RuntimeException)
                    throw (RuntimeException) e;
                throw new RuntimeException(e);
            }
            return true;
        }
        return false;
    }

    public void runHook(String hook, Object target, Object[] args) {
        Method m = subs().get(hook.toLowerCase(cul));
        if (m != null && m.getParameterTypes().length == (args == null ? 0 : args.length)) {
            try {
                m.invoke(target, args);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void setLastException(Exception e) {
        lastException = e;
        if (processBA != null && processBA != this)
            processBA.lastException = e;
    }

    public Exception getLastException() {
        if (lastException == null && processBA != null)
            return processBA.lastException;
        return lastException;
    }

    public void setActivityPaused(boolean paused) {
        activityPaused = paused;
    }

    public boolean isActivityPaused() {
        return activityPaused;
    }

    /** Starts the intent for a result; the listener gets it when the host calls onActivityResult. */
    public void startActivityForResult(IOnActivityResult listener, Intent intent) {
        Activity a = activity;
        if (a == null && processBA != null)
            a = processBA.activity;
        int code;
        synchronized (pendingResults) {
            code = nextRequestCode++;
            pendingResults.put(code, listener);
        }
        if (a != null)
            a.startActivityForResult(intent, code);
        else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    /** The host activity hands its results on here. Returns false for request codes it did not start. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult l;
        synchronized (pendingResults) {
            l = pendingResults.remove(requestCode);
        }
        if (l == null)
            return false;
        l.ResultArrived(resultCode, data);
        return true;
    }

    /**
     * Always false in this stub, so the SHELL and CREATE shell-mode events are never raised; B4A
     * itself reports true when the app runs under its debugger's shell mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1 == s2 || (s1 != null && s1.equalsIgnoreCase(s2));
    }

    // ---- logging ----

    public static void Log(String message) {
        Log.i("B4A", String.valueOf(message));
    }

    public static void LogInfo(String message) {
        Log.i("B4A", String.valueOf(message));
    }

    // ---- conversions used by the generated code ----

    public static String NumberToString(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15)
            return Long.toString((long) value);
        String s = Double.toString(value);
        if (s.contains("E")) {
            DecimalFormat df = new DecimalFormat("0.###############", DecimalFormatSymbols.getInstance(cul));
            s = df.format(value);
        }
        return s;
    }

    public static String NumberToString(float value) {
        return NumberToString((double) value);
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    public static String NumberToString(Number value) {
        return NumberToString(value.doubleValue());
    }

    public static String ObjectToString(Object o) {
        if (o == null)
            return "null";
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        if (o instanceof AbsObjectWrapper && !(o instanceof CharSequence))
            return String.valueOf(((AbsObjectWrapper<?>) o).toString());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence)
            return (CharSequence) o;
        return ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Boolean)
            throw new NumberFormatException("Boolean is not a number");
        if (o instanceof Character)
            return (Character) o;
        return Double.parseDouble(ObjectToString(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return Boolean.parseBoolean(ObjectToString(o));
    }

    public static char ObjectToChar(Object o) {
        if (o instanceof Character)
            return (Character) o;
        return ObjectToString(o).charAt(0);
    }

    public static int numberCast(Class<?> cls, Object o) {
        return (int) ObjectToNumber(o);
    }

    /** Index of the first case equal to the value, -1 if none (Select Case). */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) v).doubleValue())
                    return i;
            } else if (test == null ? v == null : test.equals(v)) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String value) {
        return Enum.valueOf(cls, value);
    }

    /** The text form of a B4A Type: its declared public fields as name=value pairs. */
    public static String TypeToString(Object o, boolean isB4AClass) {
        StringBuilder sb = new StringBuilder("[");
        boolean first = true;
        for (java.lang.reflect.Field f : o.getClass().getFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) || f.getName().equals("IsInitialized"))
                continue;
            if (!first)
                sb.append(", ");
            first = false;
            String n = f.getName().startsWith("_") ? f.getName().substring(1) : f.getName();
            try {
                sb.append(n).append("=").append(ObjectToString(f.get(o)));
            } catch (IllegalAccessException e) {
                sb.append(n).append("=?");
            }
        }
        return sb.append("]").toString();
    }

    // ---- nested types ----

    /** A B4A class instance answers CallSub by name through callSub. */
    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** The state machine of a sub that waits (Sleep, WaitFor). */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public boolean completed;
        /** Subs waiting (WaitFor "complete") for this one to end. */
        public java.util.ArrayList<Object[]> waitingForCompletion;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    /** For Each over a B4A list. */
    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Version {
        float value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Author {
        String value();
    }
}
