// Stand-in for the B4A runtime (outside code): parses JSON text into B4A Lists and Maps, on the
// framework's org.json.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}
	public List NextArray() throws JSONException {
		return (List) convert(new JSONTokener(text).nextValue());
	}
	public Map NextObject() throws JSONException {
		return (Map) convert(new JSONTokener(text).nextValue());
	}
	private static Object convert(Object o) throws JSONException {
		if (o instanceof JSONArray) {
			JSONArray a = (JSONArray) o;
			List l = new List();
			l.Initialize();
			for (int i = 0; i < a.length(); i++) {
				Object v = convert(a.get(i));
				l.Add(v instanceof Map ? ((Map) v).getObject() : v instanceof List ? ((List) v).getObject() : v);
			}
			return l;
		}
		if (o instanceof JSONObject) {
			JSONObject j = (JSONObject) o;
			Map m = new Map();
			m.Initialize();
			for (java.util.Iterator<String> it = j.keys(); it.hasNext();) {
				String k = it.next();
				Object v = convert(j.get(k));
				m.Put(k, v instanceof Map ? ((Map) v).getObject() : v instanceof List ? ((List) v).getObject() : v == JSONObject.NULL ? null : v);
			}
			return m;
		}
		if (o == JSONObject.NULL)
			return null;
		return o;
	}
}
