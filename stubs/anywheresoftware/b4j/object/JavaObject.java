// Stand-in for the B4A library class anywheresoftware.b4j.object.JavaObject: calls constructors, methods and fields of a wrapped object or class by name.
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** Wraps the class itself: RunMethod and GetField then reach its static members. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(classFor(className));
        return this;
    }

    /** Wraps a new instance made by the public constructor that accepts the parameters. */
    public JavaObject InitializeNewInstance(String className, Object[] params) throws Exception {
        Class<?> cls = classFor(className);
        Object[] args = params == null ? new Object[0] : params;
        for (int pass = 0; pass < 2; pass++) {
            for (Constructor<?> c : cls.getConstructors()) {
                Object[] fitted = fit(c.getParameterTypes(), args, pass == 0);
                if (fitted != null) {
                    try {
                        setObject(c.newInstance(fitted));
                    } catch (InvocationTargetException e) {
                        throw unwrap(e);
                    }
                    return this;
                }
            }
        }
        throw new NoSuchMethodException(className + " has no constructor for " + args.length + " parameters");
    }

    /** Calls the public method (static when a class is wrapped) that accepts the parameters. */
    public Object RunMethod(String method, Object[] params) throws Exception {
        Object target = getObject();
        boolean isStatic = target instanceof Class;
        Class<?> cls = isStatic ? (Class<?>) target : target.getClass();
        Object[] args = params == null ? new Object[0] : params;
        for (int pass = 0; pass < 2; pass++) {
            for (Method m : cls.getMethods()) {
                if (!m.getName().equals(method) || isStatic != Modifier.isStatic(m.getModifiers()))
                    continue;
                Object[] fitted = fit(m.getParameterTypes(), args, pass == 0);
                if (fitted != null) {
                    try {
                        return m.invoke(isStatic ? null : target, fitted);
                    } catch (InvocationTargetException e) {
                        throw unwrap(e);
                    }
                }
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + method + " for " + args.length + " parameters");
    }

    /** RunMethod, with the result wrapped in a new JavaObject. */
    public JavaObject RunMethodJO(String method, Object[] params) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(method, params));
        return jo;
    }

    /** The value of the public field (static when a class is wrapped). */
    public Object GetField(String field) throws Exception {
        Object target = getObject();
        if (target instanceof Class)
            return ((Class<?>) target).getField(field).get(null);
        return target.getClass().getField(field).get(target);
    }

    /** The class by name; nested classes may be written with dots ("android.os.Build.VERSION"). */
    private static Class<?> classFor(String name) throws ClassNotFoundException {
        String n = name;
        while (true) {
            try {
                return Class.forName(n);
            } catch (ClassNotFoundException e) {
                int dot = n.lastIndexOf('.');
                if (dot < 0)
                    throw new ClassNotFoundException(name);
                n = n.substring(0, dot) + "$" + n.substring(dot + 1);
            }
        }
    }

    /**
     * The arguments converted to the parameter types, or null when they do not fit. Strict: a number fits
     * only its own primitive type; otherwise any number fits any numeric parameter.
     */
    private static Object[] fit(Class<?>[] types, Object[] args, boolean strict) {
        if (types.length != args.length)
            return null;
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> t = types[i];
            Object a = args[i];
            if (!t.isPrimitive()) {
                if (a != null && !t.isInstance(a))
                    return null;
                out[i] = a;
            } else if (t == boolean.class) {
                if (!(a instanceof Boolean))
                    return null;
                out[i] = a;
            } else if (t == char.class) {
                if (!(a instanceof Character))
                    return null;
                out[i] = a;
            } else {
                if (!(a instanceof Number) || (strict && box(t) != a.getClass()))
                    return null;
                Number n = (Number) a;
                if (t == int.class)
                    out[i] = n.intValue();
                else if (t == long.class)
                    out[i] = n.longValue();
                else if (t == double.class)
                    out[i] = n.doubleValue();
                else if (t == float.class)
                    out[i] = n.floatValue();
                else if (t == short.class)
                    out[i] = n.shortValue();
                else
                    out[i] = n.byteValue();
            }
        }
        return out;
    }

    private static Class<?> box(Class<?> t) {
        if (t == int.class)
            return Integer.class;
        if (t == long.class)
            return Long.class;
        if (t == double.class)
            return Double.class;
        if (t == float.class)
            return Float.class;
        if (t == short.class)
            return Short.class;
        return Byte.class;
    }

    private static Exception unwrap(InvocationTargetException e) {
        Throwable t = e.getCause();
        if (t instanceof Exception)
            return (Exception) t;
        throw (Error) t;
    }
}
