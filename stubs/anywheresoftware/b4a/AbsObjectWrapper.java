// Stand-in for the B4A runtime (outside code): the base of B4A's object wrappers.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
	private T object;

	public T getObject() {
		if (object == null)
			throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
		return object;
	}
	public T getObjectOrNull() {
		return object;
	}
	public void setObject(T object) {
		this.object = object;
	}
	public boolean IsInitialized() {
		return object != null;
	}

	@SuppressWarnings("unchecked")
	public static ObjectWrapper ConvertToWrapper(ObjectWrapper wrapper, Object o) {
		if (o instanceof ObjectWrapper)
			o = ((ObjectWrapper) o).getObjectOrNull();
		wrapper.setObject(o);
		return wrapper;
	}
}
