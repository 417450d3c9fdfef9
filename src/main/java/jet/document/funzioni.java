package jet.document;

import anywheresoftware.b4a.BA;

public class funzioni {
private static funzioni mostCurrent = new funzioni();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public jet.document.main _main = null;
public static String  _process_globals() throws Exception{
return "";
}
}
