// Stand-in for B4A's runtime (anywheresoftware.b4a.keywords.Common): the B4A keywords (constants, math and
// text helpers, CallSub, Sleep/WaitFor, dialogs, toasts, services) on real Android objects.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.WeakHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String QUOTE = "\"";
    public static final String TAB = "\t";

    public static final File File = new File();
    public static final DateTime DateTime = new DateTime();
    public static final DateTime DateTime_2 = DateTime;
    public static final Regex Regex = new Regex();
    public static final Bit Bit = new Bit();
    public static final Colors Colors = new Colors();
    public static final Gravity Gravity = new Gravity();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    public static final DialogResponse DialogResponse = new DialogResponse();
    /** The display scale (1 = 160 dpi). */
    public static final float Density = Resources.getSystem().getDisplayMetrics().density;

    /** Return values of resumable subs that ended (ReturnFromResumableSub), for WaitFor calls made after the end. */
    private static final WeakHashMap<BA.ResumableSub, Object> results = new WeakHashMap<BA.ResumableSub, Object>();
    private static ProgressDialog progressDialog;

    // ---- text and numbers ----

    public static char Chr(int code) {
        return (char) code;
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static boolean IsNumber(String text) {
        return text != null && text.matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");
    }

    /** Formats with at least minInt integer digits and minFrac to maxFrac fraction digits (half up). */
    public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
        DecimalFormat df = new DecimalFormat("", DecimalFormatSymbols.getInstance(BA.cul));
        df.setMinimumIntegerDigits(minInt);
        df.setMaximumFractionDigits(maxFrac);
        df.setMinimumFractionDigits(minFrac);
        df.setGroupingUsed(grouping);
        df.setGroupingSize(3);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(number);
    }

    public static long Round(double number) {
        return Math.round(number);
    }

    public static double Round2(double number, int decimalPlaces) {
        double shift = Math.pow(10, decimalPlaces);
        return Math.round(number * shift) / shift;
    }

    public static double Power(double base, double exponent) {
        return Math.pow(base, exponent);
    }

    public static double Floor(double number) {
        return Math.floor(number);
    }

    public static double Ceil(double number) {
        return Math.ceil(number);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) {
        return new String(data, start, length, Charset.forName(charset));
    }

    /** String interpolation: an empty format gives the value's B4A text form. */
    public static String SmartStringFormatter(String format, Object value) {
        // The format is ignored in this stub. B4A's smart strings apply it, so a number format
        // such as $1.2{x}$ or a date or xml format changes the text.
        return BA.ObjectToString(value);
    }

    public static List ArrayToList(Object[] array) {
        List list = new List();
        list.Initialize();
        for (Object o : array)
            list.Add(o);
        return list;
    }

    public static void LogImpl(String tag, String message, int color) {
        // The tag and color are ignored here, and every message goes to logcat at info level under
        // the B4A tag. In B4A, LogColor's color shows in the IDE's log view.
        Log.i("B4A", String.valueOf(message));
    }

    // ---- screen sizes ----

    private static DisplayMetrics metrics(BA ba) {
        Context c = ba != null ? ba.getContext() : BA.applicationContext;
        return c != null ? c.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int DipToCurrent(int dip) {
        return Math.round(dip * metrics(null).density);
    }

    /** Percent of the screen width in pixels. */
    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100f * metrics(ba).widthPixels);
    }

    /** Percent of the screen height in pixels. */
    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100f * metrics(ba).heightPixels);
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        LayoutValues lv = new LayoutValues();
        // Only Scale is filled in this stub. B4A's LayoutValues also carries Width, Height and
        // ApproximateScreenSize, which stay 0 here.
        lv.Scale = metrics(ba).density;
        return lv;
    }

    /** The device's screen values. */
    public static class LayoutValues {
        public float Scale;
    }

    // ---- bitmaps ----

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeResize(dir, fileName, width, height, keepAspectRatio);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeSample(dir, fileName, maxWidth, maxHeight);
        return b;
    }

    // ---- user interface ----

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** The activity that hosts the dialogs of this BA (or its context when there is none). */
    private static Context dialogContext(BA ba) {
        if (ba.activity != null)
            return ba.activity;
        if (ba.processBA != null && ba.processBA.activity != null)
            return ba.processBA.activity;
        return ba.getContext();
    }

    public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    /**
     * Shows a dialog with the non-empty buttons and returns it. The pressed button raises msgbox_result
     * (DialogResponse POSITIVE, NEGATIVE or CANCEL) through the BA with the dialog as sender.
     */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
                                      CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        AlertDialog.Builder b = new AlertDialog.Builder(dialogContext(ba)).setMessage(message).setTitle(title);
        final AlertDialog[] dialog = new AlertDialog[1];
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                ba.raiseEvent(dialog[0], "msgbox_result", which);
            }
        };
        if (positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative.length() > 0)
            b.setNegativeButton(negative, click);
        if (icon != null && icon.IsInitialized())
            b.setIcon(new BitmapDrawable(dialogContext(ba).getResources(), (Bitmap) icon.getObject()));
        b.setCancelable(cancelable);
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface d) {
                ba.raiseEvent(dialog[0], "msgbox_result", DialogResponse.CANCEL);
            }
        });
        dialog[0] = b.create();
        dialog[0].show();
        return dialog[0];
    }

    /**
     * Shows the items as a single-choice list and returns the dialog. Choosing an item raises
     * inputlist_result with its index; cancelling raises it with DialogResponse.CANCEL.
     */
    public static Object InputListAsync(List items, CharSequence title, int checkedItem, final BA ba, boolean cancelable) {
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++)
            texts[i] = BA.ObjectToCharSequence(items.Get(i));
        final AlertDialog[] dialog = new AlertDialog[1];
        AlertDialog.Builder b = new AlertDialog.Builder(dialogContext(ba)).setTitle(title).setCancelable(cancelable);
        b.setSingleChoiceItems(texts, checkedItem, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                ba.raiseEvent(dialog[0], "inputlist_result", which);
            }
        });
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface d) {
                ba.raiseEvent(dialog[0], "inputlist_result", DialogResponse.CANCEL);
            }
        });
        dialog[0] = b.create();
        dialog[0].show();
        return dialog[0];
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        progressDialog = new ProgressDialog(dialogContext(ba));
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /** Runs the main looper's messages that are due now (only when called on the main thread). */
    public static void DoEvents() {
        if (Looper.myLooper() != Looper.getMainLooper())
            return;
        MessageQueue queue = Looper.getMainLooper().getQueue();
        try {
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            while (!queue.isIdle()) {
                Message m = (Message) next.invoke(queue);
                if (m == null)
                    break;
                m.getTarget().dispatchMessage(m);
            }
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    // ---- events, senders and errors ----

    /** The object that raised the event being handled. */
    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static ExceptionWrapper LastException(BA ba) {
        return AbsObjectWrapper.ConvertToWrapper(new ExceptionWrapper(), ba.getLastException());
    }

    /** The last caught exception. */
    public static class ExceptionWrapper extends AbsObjectWrapper<Exception> {
        public String getMessage() {
            Throwable t = getObject();
            return t.getMessage() != null ? t.getMessage() : t.toString();
        }
    }

    // ---- modules ----

    /** The intent for a module class, an Intent, an IntentWrapper or a class name. */
    private static Intent intentFor(BA ba, Object target) {
        if (target instanceof AbsObjectWrapper)
            target = ((AbsObjectWrapper<?>) target).getObjectOrNull();
        if (target instanceof Intent)
            return (Intent) target;
        try {
            Class<?> cls = target instanceof Class ? (Class<?>) target : Class.forName(String.valueOf(target));
            return new Intent(ba.getContext(), cls);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static void StartService(BA ba, Object service) {
        ba.getContext().startService(intentFor(ba, service));
    }

    public static void StopService(BA ba, Object service) {
        ba.getContext().stopService(intentFor(ba, service));
    }

    public static void StartActivity(BA ba, Object activity) {
        Intent i = intentFor(ba, activity);
        Context c = ba.activity != null ? ba.activity : ba.getContext();
        if (!(c instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    // ---- CallSub ----

    /** Whether the target (a B4A class instance or a module class) has the sub. */
    public static boolean SubExists(BA ba, Object target, String sub) {
        return target != null && findSub(target, sub, -1) != null;
    }

    /** The public method _sub (any case) of the target's class, with argCount parameters (-1: any), a BA first parameter allowed. */
    private static Method findSub(Object target, String sub, int argCount) {
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        String name = "_" + sub;
        for (Method m : cls.getMethods()) {
            if (!m.getName().equalsIgnoreCase(name))
                continue;
            int n = m.getParameterTypes().length;
            if (argCount < 0 || n == argCount || (n == argCount + 1 && m.getParameterTypes()[0] == BA.class))
                return m;
        }
        return null;
    }

    /**
     * Calls the sub on the target: a resumable sub of the target waiting for an event of that name is
     * resumed; else a B4A class instance (its callSub first, then its _sub method) or a module class (its
     * static _sub method). The caller's class is the sub's Sender. Returns the sub's result, or null when there is no such sub.
     */
    private static Object callSub(BA ba, Object target, String sub, Object... args) {
        if (target == null)
            return null;
        BA targetBA = moduleBA(null, target);
        if (targetBA != null && targetBA.resumeWaitingFor(sub, args))
            return null;
        Object previousSender = BA.senderHolder.get();
        Object sender = ba == null ? null : ba.eventsTarget;
        try {
            if (target instanceof BA.SubDelegator) {
                Object r = ((BA.SubDelegator) target).callSub(sub.toLowerCase(BA.cul), sender, args);
                if (r != BA.SubDelegator.SubNotFound)
                    return r;
            }
            Method m = findSub(target, sub, args.length);
            if (m == null)
                return null;
            Class<?>[] types = m.getParameterTypes();
            Object[] params = new Object[types.length];
            int offset = types.length - args.length;
            if (offset == 1)
                params[0] = moduleBA(ba, target);
            for (int i = 0; i < args.length; i++)
                params[i + offset] = convert(args[i], types[i + offset]);
            BA.senderHolder.set(sender);
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, params);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (Exception e) {
            throw rethrow(e);
        } finally {
            BA.senderHolder.set(previousSender);
        }
    }

    /** The BA of a CallSub or event target: the target instance's BA, the module's processBA, or the caller's. */
    public static BA moduleBA(BA ba, Object target) {
        if (target instanceof B4AClass && ((B4AClass) target).getBA() != null)
            return ((B4AClass) target).getBA();
        if (target instanceof Class) {
            try {
                Object pba = ((Class<?>) target).getField("processBA").get(null);
                if (pba instanceof BA)
                    return (BA) pba;
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return ba;
    }

    /** Fits a CallSub argument to the sub's parameter type (numbers to the primitive, raw objects into wrappers). */
    @SuppressWarnings("unchecked")
    private static Object convert(Object arg, Class<?> type) throws ReflectiveOperationException {
        if (arg instanceof Number && type.isPrimitive()) {
            Number n = (Number) arg;
            if (type == int.class) return n.intValue();
            if (type == long.class) return n.longValue();
            if (type == double.class) return n.doubleValue();
            if (type == float.class) return n.floatValue();
            if (type == short.class) return n.shortValue();
            if (type == byte.class) return n.byteValue();
        }
        if (arg != null && AbsObjectWrapper.class.isAssignableFrom(type) && !type.isInstance(arg)) {
            AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) type.getDeclaredConstructor().newInstance();
            w.setObject(arg instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) arg).getObjectOrNull() : arg);
            return w;
        }
        return arg;
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException)
            return (RuntimeException) t;
        if (t instanceof Error)
            throw (Error) t;
        return new RuntimeException(t);
    }

    public static Object CallSubNew(BA ba, Object target, String sub) {
        return callSub(ba, target, sub);
    }

    public static Object CallSubNew2(BA ba, Object target, String sub, Object arg1) {
        return callSub(ba, target, sub, arg1);
    }

    public static Object CallSubNew3(BA ba, Object target, String sub, Object arg1, Object arg2) {
        return callSub(ba, target, sub, arg1, arg2);
    }

    /** Calls the sub once the current code has returned to the main looper. */
    private static void callSubDelayed(final BA ba, final Object target, final String sub, final Object... args) {
        // This stub only posts the call, so a sub of a service or activity module that is not
        // running is never reached. B4A's CallSubDelayed starts such a module first and then calls
        // the sub.
        BA.handler().post(new Runnable() {
            public void run() {
                callSub(ba, target, sub, args);
            }
        });
    }

    public static void CallSubDelayed(BA ba, Object target, String sub) {
        callSubDelayed(ba, target, sub);
    }

    public static void CallSubDelayed2(BA ba, Object target, String sub, Object arg1) {
        callSubDelayed(ba, target, sub, arg1);
    }

    public static void CallSubDelayed3(BA ba, Object target, String sub, Object arg1, Object arg2) {
        callSubDelayed(ba, target, sub, arg1, arg2);
    }

    // ---- resumable subs ----

    private static void resume(BA ba, BA.ResumableSub rs, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (Exception e) {
            ba.setLastException(e);
            throw rethrow(e);
        }
    }

    /** Resumes the sub after the delay, on the main looper. */
    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler().postDelayed(new Runnable() {
            public void run() {
                if (!rs.completed)
                    resume(ba, rs, null);
            }
        }, Math.max(0, milliseconds));
    }

    /**
     * Suspends rs until the event is raised through the BA by the sender (any sender when null). With a
     * ResumableSubWrapper as sender the sub waits for that resumable sub to end and gets its return value.
     */
    public static void WaitFor(String event, final BA ba, final BA.ResumableSub rs, Object senderFilter) {
        if (senderFilter instanceof ResumableSubWrapper) {
            final BA.ResumableSub awaited = ((ResumableSubWrapper) senderFilter).getObject();
            if (awaited.completed) {
                final Object value = results.get(awaited);
                BA.handler().post(new Runnable() {
                    public void run() {
                        resume(ba, rs, new Object[]{value});
                    }
                });
            } else {
                if (awaited.waitingForCompletion == null)
                    awaited.waitingForCompletion = new ArrayList<Object[]>();
                awaited.waitingForCompletion.add(new Object[]{ba, rs});
            }
            return;
        }
        ba.waitFor(event, rs, senderFilter);
    }

    /** Ends rs with the value and resumes (on the main looper) the subs waiting for it. */
    public static void ReturnFromResumableSub(BA.ResumableSub rs, final Object value) {
        rs.completed = true;
        results.put(rs, value);
        if (rs.waitingForCompletion == null)
            return;
        for (final Object[] w : rs.waitingForCompletion) {
            BA.handler().post(new Runnable() {
                public void run() {
                    resume((BA) w[0], (BA.ResumableSub) w[1], new Object[]{value});
                }
            });
        }
        rs.waitingForCompletion.clear();
    }

    /** A running resumable sub, returned by subs that callers can wait for (Wait For (sub) Complete). */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    /** A custom view the designer creates: _initialize first, then DesignerCreateView with its base panel. */
    public interface DesignerCustomView {
        void _initialize(BA ba, Object activityClass, String eventName);

        void DesignerCreateView(PanelWrapper base, LabelWrapper label, Map props);
    }
}
