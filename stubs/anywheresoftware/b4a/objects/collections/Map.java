// Stand-in for the B4A runtime (outside code): B4A's Map, an insertion-ordered map.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Map extends AbsObjectWrapper<Map.MyMap> {
	public static class MyMap extends LinkedHashMap<Object, Object> {
	}

	public void Initialize() {
		setObject(new MyMap());
	}
	public Object Put(Object key, Object value) {
		return getObject().put(key, value);
	}
	public Object Get(Object key) {
		return getObject().get(key);
	}
	public Object GetDefault(Object key, Object def) {
		return getObject().containsKey(key) ? getObject().get(key) : def;
	}
	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}
	public Object Remove(Object key) {
		return getObject().remove(key);
	}
	public int getSize() {
		return getObject().size();
	}
	public Object GetKeyAt(int index) {
		return getObject().keySet().toArray()[index];
	}
	public Object GetValueAt(int index) {
		return getObject().values().toArray()[index];
	}
	public void Clear() {
		getObject().clear();
	}
}
