// Stand-in for agraham's Reflection library (outside code, served by no registry), written from
// its callers: reads fields and runs methods of Target by Java reflection.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Object GetActivityBA(BA ba) {
		return ba.getActivityBA();
	}
	public Object GetContext(BA ba) {
		return ba.context;
	}
	/** The field of that name of Target's class or of a class above it. */
	public Object GetField(String name) throws Exception {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(Target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}
	public Object RunMethod(String name) throws Exception {
		return RunMethod4(name, new Object[0], new String[0]);
	}
	public Object RunMethod2(String name, String arg, String type) throws Exception {
		Class<?> t = type(type);
		Object a = t == String.class ? arg : t == int.class ? (Object) Integer.parseInt(arg) : t == long.class ? (Object) Long.parseLong(arg)
				: t == float.class ? (Object) Float.parseFloat(arg) : t == double.class ? (Object) Double.parseDouble(arg) : (Object) Boolean.parseBoolean(arg);
		return RunMethod4(name, new Object[] { a }, new String[] { type });
	}
	/** Runs the method whose parameters have the given types (java.lang.int and the like for primitives). */
	public Object RunMethod4(String name, Object[] args, String[] types) throws Exception {
		Class<?>[] t = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			t[i] = type(types[i]);
		Method m = Target.getClass().getMethod(name, t);
		return m.invoke(Target, args);
	}
	private static Class<?> type(String name) throws ClassNotFoundException {
		switch (name) {
		case "java.lang.int": return int.class;
		case "java.lang.long": return long.class;
		case "java.lang.float": return float.class;
		case "java.lang.double": return double.class;
		case "java.lang.boolean": return boolean.class;
		default: return Class.forName(name);
		}
	}
}
