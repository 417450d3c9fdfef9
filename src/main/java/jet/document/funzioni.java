package jet.document;

import anywheresoftware.b4a.BA;

public class funzioni {
private static funzioni mostCurrent = new funzioni();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public jet.document.main _main = null;
public static int  _booltoint(anywheresoftware.b4a.BA _ba,boolean _valore) throws Exception{
if (_valore) { 
if (true) return (int) (1);
 };
return (int) (0);
}
public static int  _codicelistino(anywheresoftware.b4a.BA _ba,int _indice) throws Exception{
// The spinner lists main._cursorlistini in its order: the code of the chosen entry, 0 with none.
if (_indice<0 || _indice>=main._cursorlistini.getRowCount()) { 
if (true) return (int) (0);
 };
main._cursorlistini.setPosition(_indice);
return main._cursorlistini.GetInt("codice");
}
public static int  _codicepagamento(anywheresoftware.b4a.BA _ba,int _indice) throws Exception{
if (_indice<0 || _indice>=main._cursorpagamenti.getRowCount()) { 
if (true) return (int) (0);
 };
main._cursorpagamenti.setPosition(_indice);
return main._cursorpagamenti.GetInt("codice");
}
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
public static int  _indicelistino(anywheresoftware.b4a.BA _ba,int _codice) throws Exception{
// The spinner position of a price list code; the first entry when the code is not listed.
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (main._cursorlistini.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
main._cursorlistini.setPosition(_i);
if (main._cursorlistini.GetInt("codice")==_codice) { 
if (true) return _i;
 };
 }
};
return (int) (0);
}
public static int  _indicepagamento(anywheresoftware.b4a.BA _ba,int _codice) throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (main._cursorpagamenti.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
main._cursorpagamenti.setPosition(_i);
if (main._cursorpagamenti.GetInt("codice")==_codice) { 
if (true) return _i;
 };
 }
};
return (int) (0);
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
