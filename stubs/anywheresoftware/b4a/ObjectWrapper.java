// Stand-in for the B4A runtime (outside code): what every B4A wrapper gives.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
	T getObject();
	T getObjectOrNull();
	void setObject(T object);
}
