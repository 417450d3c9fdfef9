package jet.document;

import anywheresoftware.b4a.BA;

public class funzioni {
private static funzioni mostCurrent = new funzioni();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public jet.document.main _main = null;
public static String  _dismissdialog(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
public static String  _get_valore(anywheresoftware.b4a.BA _ba,String _valore,int _tipo) throws Exception{
// A server value as an SQL literal: 1 text (quoted), 2 number; a missing value is NULL.
if ((_valore).equals("null")) { 
if (true) return "NULL";
 };
if (_tipo==1) { 
if (true) return "'"+_sqllite_format(_ba,_valore)+"'";
 };
if (anywheresoftware.b4a.keywords.Common.IsNumber(_valore)) { 
if (true) return _valore;
 };
return "0";
}
public static android.graphics.drawable.Drawable  _getdrawablebyname(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
int _id = 0;
_id = _ba.context.getResources().getIdentifier(_name,"drawable","android");
if (_id==0) { 
if (true) return null;
 };
return _ba.context.getResources().getDrawable(_id,null);
}
public static String  _messaggio_errore(anywheresoftware.b4a.BA _ba,String _titolo,String _messaggio) throws Exception{
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_messaggio),BA.ObjectToCharSequence(_titolo),_ba);
return "";
}
public static String  _messaggio_ok(anywheresoftware.b4a.BA _ba,String _titolo,String _messaggio) throws Exception{
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_messaggio),BA.ObjectToCharSequence(_titolo),_ba);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _showprogressdialog(anywheresoftware.b4a.BA _ba,String _titolo,String _messaggio) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(_ba,BA.ObjectToCharSequence(_titolo+anywheresoftware.b4a.keywords.Common.CRLF+_messaggio),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _sqllite_format(anywheresoftware.b4a.BA _ba,String _testo) throws Exception{
// Doubles the quotes, so that the text can stand inside an SQL string literal.
return _testo.replace("'","''");
}
}
