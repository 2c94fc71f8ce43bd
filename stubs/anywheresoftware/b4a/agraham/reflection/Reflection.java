// Stand-in for the B4A library class anywheresoftware.b4a.agraham.reflection.Reflection: calls methods and reads fields by name on Target.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

import anywheresoftware.b4a.BA;

public class Reflection {
    /** The object the Run methods act on. */
    public Object Target;

    /** The context of the module that owns the BA. */
    public Context GetContext(BA ba) {
        return ba.getContext();
    }

    /** The value of a public static field; nested classes are written with '$' ("android.os.Build$VERSION"). */
    public Object GetStaticField(String className, String field) throws Exception {
        return Class.forName(className).getField(field).get(null);
    }

    /** Calls Target's public method without parameters. */
    public Object RunMethod(String method) throws Exception {
        return RunMethod4(method, new Object[0], new String[0]);
    }

    /** Calls Target's public method with one parameter of the named type; the value is given as text. */
    public Object RunMethod2(String method, String param, String type) throws Exception {
        return RunMethod4(method, new Object[]{param}, new String[]{type});
    }

    /** Calls Target's public method whose parameter types have the given names ("java.lang.int" for int). */
    public Object RunMethod4(String method, Object[] params, String[] types) throws Exception {
        Class<?>[] cls = new Class<?>[types.length];
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            cls[i] = typeFor(types[i]);
            args[i] = convert(params[i], cls[i]);
        }
        try {
            return Target.getClass().getMethod(method, cls).invoke(Target, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof Exception)
                throw (Exception) t;
            throw (Error) t;
        }
    }

    private static Class<?> typeFor(String name) throws ClassNotFoundException {
        String n = name.startsWith("java.lang.") ? name.substring(10) : name;
        switch (n) {
            case "int": return int.class;
            case "long": return long.class;
            case "double": return double.class;
            case "float": return float.class;
            case "boolean": return boolean.class;
            case "short": return short.class;
            case "byte": return byte.class;
            case "char": return char.class;
            default: return Class.forName(name);
        }
    }

    /** The value as the parameter type: numbers and booleans may come as text or as another number type. */
    private static Object convert(Object v, Class<?> t) {
        if (!t.isPrimitive())
            return v;
        if (t == boolean.class)
            return v instanceof Boolean ? v : Boolean.parseBoolean(String.valueOf(v));
        if (t == char.class)
            return v instanceof Character ? v : String.valueOf(v).charAt(0);
        if (t == long.class)
            return v instanceof Number ? ((Number) v).longValue() : Long.parseLong(String.valueOf(v).trim());
        double d = v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(String.valueOf(v).trim());
        if (t == int.class)
            return (int) d;
        if (t == double.class)
            return d;
        if (t == float.class)
            return (float) d;
        if (t == short.class)
            return (short) d;
        return (byte) d;
    }
}
