// Stand-in for B4X's JavaObject library (outside code): calls Java methods and reads fields by
// reflection.
package anywheresoftware.b4j.object;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	private Class<?> cls;

	public void InitializeStatic(String className) throws ClassNotFoundException {
		cls = Class.forName(className.replace("android.os.Build.VERSION", "android.os.Build$VERSION"));
		setObject(cls);
	}
	public void InitializeContext(BA ba) {
		BA a = ba.getActivityBA();
		setObject(a.activity != null ? a.activity : ba.context);
	}
	private Class<?> type() {
		return cls != null && getObject() == cls ? cls : getObject().getClass();
	}
	private Object target() {
		return cls != null && getObject() == cls ? null : getObject();
	}
	public Object GetField(String name) throws Exception {
		Field f = type().getField(name);
		return f.get(Modifier.isStatic(f.getModifiers()) ? null : target());
	}
	/** Calls the public method of that name whose parameters take the arguments. */
	public Object RunMethod(String name, Object[] args) throws Exception {
		if (args == null)
			args = new Object[0];
		for (Method m : type().getMethods()) {
			if (!m.getName().equals(name) || m.getParameterCount() != args.length)
				continue;
			Object[] conv = convert(m.getParameterTypes(), args);
			if (conv != null)
				return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target(), conv);
		}
		throw new NoSuchMethodException(type().getName() + "." + name);
	}
	private static Object[] convert(Class<?>[] types, Object[] args) {
		Object[] out = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			Class<?> t = types[i];
			Object a = args[i];
			if (a == null || t.isInstance(a))
				out[i] = a;
			else if (a instanceof Number && t.isPrimitive() && t != boolean.class) {
				Number n = (Number) a;
				out[i] = t == int.class ? (Object) n.intValue() : t == long.class ? (Object) n.longValue() : t == float.class ? (Object) n.floatValue()
						: t == double.class ? (Object) n.doubleValue() : t == short.class ? (Object) n.shortValue() : t == byte.class ? (Object) n.byteValue() : null;
			} else if (a instanceof Boolean && t == boolean.class)
				out[i] = a;
			else
				return null;
		}
		return out;
	}
}
