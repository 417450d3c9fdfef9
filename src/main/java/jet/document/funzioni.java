/*
 * Static helpers shared by the screens: numbers and dates formatted for display with the decimal
 * comma, values turned into SQL literals or filter conditions, cart totals read from the carrello
 * table, settings read from and written to a key/value file, bitmaps badged or encoded, and
 * dialogs and printer output. Most state lives in main: the SQL connection, the price list and
 * payment cursors, the filter selections and the settings globals that _leggi_setup fills. Printed
 * text goes to starter._printermanager. The filter dialog and _buildfilterclause both list a table
 * in DESCRIZIONE order, so positions chosen in one select the same rows in the other. The printed
 * headers and agent code come from the globals that _leggi_setup fills.
 */
package jet.document;

import anywheresoftware.b4a.BA;

public class funzioni {
private static funzioni mostCurrent = new funzioni();
public static Object getObject() {
    // A code module has no instance object to hand out, so this always throws.
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public jet.document.main _main = null;
public static void  blankText(anywheresoftware.b4a.BA _ba,int _volte) throws Exception{
// Called after each change of a quantity; nothing in its callers shows a text for it to blank.
}
public static int  _booltoint(anywheresoftware.b4a.BA _ba,boolean _valore) throws Exception{
if (_valore) { 
if (true) return (int) (1);
 };
return (int) (0);
}
public static String  _buildfilterclause(anywheresoftware.b4a.BA _ba) throws Exception{
// The groups and suppliers chosen in the filter dialogs (positions in their lists) as a condition on articoli; "" when none.
String _clause = "";
// Entry t of the three arrays belongs together: the table, the articoli column it filters, and the
// selection list from main. Index 0 is groups and index 1 is suppliers.
String[] _tables = new String[] {"gruppi_merceologici","fornitori"};
String[] _columns = new String[] {"GRUPPO_MERCEOLOGICO","CODICE_FORNITORE"};
anywheresoftware.b4a.objects.collections.List[] _selected = new anywheresoftware.b4a.objects.collections.List[] {main._selectedgroups,main._selectedsuppliers};
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _ids = "";
for (int _t = 0; _t <= 1; _t++) {
// An uninitialized or empty selection adds nothing, so with neither set the result stays "".
if (_selected[_t].IsInitialized() && _selected[_t].getSize()>0) { 
// This uses the same query and order as _showfilterdialog, so position i here is the row the
// dialog showed at position i.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main._sql.ExecQuery("SELECT ID FROM "+_tables[_t]+" ORDER BY DESCRIZIONE"));
_ids = "";
for (int _i = 0; _i < _selected[_t].getSize(); _i++) {
_cur.setPosition((int) (BA.ObjectToNumber(_selected[_t].Get(_i))));
// Example: positions 0 and 2 that point at IDs 5 and 9 give _ids "5,9".
_ids = _ids+(_ids.length()>0 ? "," : "")+BA.NumberToString(_cur.GetLong("ID"));
 }
_cur.Close();
// The chosen IDs are matched back to CODICE, giving e.g. GRUPPO_MERCEOLOGICO IN (SELECT CODICE
// FROM gruppi_merceologici WHERE ID IN (5,9)). When both lists are set, " and " joins this to the
// supplier condition.
_clause = _clause+(_clause.length()>0 ? " and " : "")+_columns[_t]+" IN (SELECT CODICE FROM "+_tables[_t]+" WHERE ID IN ("+_ids+"))";
 };
 }
return _clause;
}
public static byte[]  _convertbitmaptojpegbytes(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The stream is in memory. The 0 is only its starting size; it grows as the JPEG is written.
_out.InitializeToBytesArray((int) (0));
// The bitmap is written as JPEG at quality 100, a format that keeps no transparency.
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
return _out.ToBytesArray();
}
public static double  calculateRowTotal(anywheresoftware.b4a.BA _ba,String _qta,String _prezzo,String _sconto1,String _sconto2,String _iva,boolean _coniva,boolean _flag2,boolean _flag3) throws Exception{
// The row total: quantity by the price less both discounts, rounded to cents; with the VAT rate added when asked.
// No caller sets the last two flags.
double _netto = 0;
double _totale = 0;
// The discounts compound: the second applies to the price already cut by the first. Example: price
// 10 with discounts 10 and 5 gives 10 - 1 = 9, then 9 - 0.45 = 8.55.
_netto = Double.parseDouble(_prezzo)-Double.parseDouble(_prezzo)*Double.parseDouble(_sconto1)/(double)100;
_netto = _netto-_netto*Double.parseDouble(_sconto2)/(double)100;
// With quantity 2 this gives 17.1. Text that is not a plain number with a decimal point, such as
// "" or "1,5", makes parseDouble throw NumberFormatException.
_totale = Double.parseDouble(_qta)*_netto;
if (_coniva) { 
// VAT 22 on 17.1 adds 3.762, giving 20.862, which Round2 turns into 20.86. Without _coniva the
// result is 17.1.
_totale = _totale+_totale*Double.parseDouble(_iva)/(double)100;
 };
return anywheresoftware.b4a.keywords.Common.Round2(_totale,(int) (2));
}
public static double  _cartitemcount(anywheresoftware.b4a.BA _ba) throws Exception{
// The pieces in the cart: the sum of the row quantities.
return Double.parseDouble(main._sql.ExecQuerySingleResult("SELECT TOTAL(QTA) FROM carrello"));
}
public static double  _carttotal(anywheresoftware.b4a.BA _ba) throws Exception{
// On an empty cart SQLite's TOTAL gives 0.0 rather than NULL, so parseDouble gets a number. The
// result is the sum of the TOTALE values stored on the rows, not a new calculation.
return Double.parseDouble(main._sql.ExecQuerySingleResult("SELECT TOTAL(TOTALE) FROM carrello"));
}
public static int  _codicelistino(anywheresoftware.b4a.BA _ba,int _indice) throws Exception{
// The spinner lists main._cursorlistini in its order: the code of the chosen entry, 0 with none.
if (_indice<0 || _indice>=main._cursorlistini.getRowCount()) { 
if (true) return (int) (0);
 };
main._cursorlistini.setPosition(_indice);
return main._cursorlistini.GetInt("codice");
}
/**
 * Works like _codicelistino but on main._cursorpagamenti: it returns the payment code at a spinner
 * position. It gives 0 when the position is negative or past the end, and leaves that shared
 * cursor on the chosen row.
 */
public static int  _codicepagamento(anywheresoftware.b4a.BA _ba,int _indice) throws Exception{
if (_indice<0 || _indice>=main._cursorpagamenti.getRowCount()) { 
if (true) return (int) (0);
 };
main._cursorpagamenti.setPosition(_indice);
return main._cursorpagamenti.GetInt("codice");
}
public static String  _dismissdialog(anywheresoftware.b4a.BA _ba) throws Exception{
// Hides the progress dialog shown by _showprogressdialog.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
public static String  _formatdecimal(anywheresoftware.b4a.BA _ba,String _numero,boolean _italiano,boolean _vuotosezero) throws Exception{
// The text of NumberFormat (1,234.5) in the Italian form (1.234,5) when _italiano is set; "" for a
// zero when _vuotosezero is set.
if (_vuotosezero && anywheresoftware.b4a.keywords.Common.IsNumber(_numero.replace(",","")) && Double.parseDouble(_numero.replace(",",""))==0) { 
if (true) return "";
 };
if (_italiano) { 
// The # holds the commas while the points turn into commas: "1,234.5" becomes "1#234.5", then
// "1#234,5", then "1.234,5".
if (true) return _numero.replace(",","#").replace(".",",").replace("#",".");
 };
return _numero;
}
public static String  _formatdecimalcomma(anywheresoftware.b4a.BA _ba,double _valore) throws Exception{
// Two decimals with the decimal comma, as 1234,50.
return anywheresoftware.b4a.keywords.Common.NumberFormat2(_valore,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False).replace(".",",");
}
public static String  _get_valore(anywheresoftware.b4a.BA _ba,String _valore,int _tipo) throws Exception{
// A server value as an SQL literal: 1 text (quoted), 2 number; a missing value is NULL.
if ((_valore).equals("null")) { 
if (true) return "NULL";
 };
if (_tipo==1) { 
// Example: it's becomes 'it''s'.
if (true) return "'"+_sqllite_format(_ba,_valore)+"'";
 };
// For any other type, numeric text goes in bare (e.g. 12.5) and text that is not a number becomes
// 0.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_valore)) { 
if (true) return _valore;
 };
return "0";
}
public static android.graphics.drawable.Drawable  _getdrawablebyname(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
int _id = 0;
// The lookup is among the platform's own drawables (package "android"), not this app's.
// getIdentifier gives 0 for a name it does not know.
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
// A linear scan over the shared cursor, which ends on the match or, when none is found, on the
// last row. An empty cursor skips the loop and gives 0.
for (;_i <= limit2 ;_i = _i + step2 ) {
main._cursorlistini.setPosition(_i);
if (main._cursorlistini.GetInt("codice")==_codice) { 
if (true) return _i;
 };
 }
};
return (int) (0);
}
/**
 * Returns the spinner position of a payment code in main._cursorpagamenti, found as in
 * _indicelistino. It gives the first match, or 0 when the code is absent or the cursor is empty,
 * and it moves that shared cursor.
 */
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
public static String  _isodatetoitalian(anywheresoftware.b4a.BA _ba,String _data) throws Exception{
// yyyy-MM-dd (as the database holds dates) as dd/MM/yyyy; any other text is given back as it is.
if (_data==null) { 
if (true) return "";
 };
// The pattern allows anything after the date, so a trailing time is accepted and dropped.
// Characters 8-10, 5-7 and 0-4 give the day, month and year.
if (_data.matches("\\d{4}-\\d{2}-\\d{2}.*")==false) { 
if (true) return _data;
 };
return _data.substring(8,10)+"/"+_data.substring(5,7)+"/"+_data.substring(0,4);
}
public static String  _leggi_setup(anywheresoftware.b4a.BA _ba) throws Exception{
String _server = "";
// Reads ConfigVenditeJet.ini into the main globals that the screens read; a missing file gives empty values.
_server = _readsetupvalue(_ba,BA.NumberToString(1),(int) (1),main._configdir,"ConfigVenditeJet.ini");
main._page_read = "http://"+_server+"/read";
main._page_write = "http://"+_server+"/write";
main._page_img_update = "http://"+_server+"/img_update";
// Key 2 is taken only when it is numeric; otherwise main._id_azienda keeps its earlier value. Each
// lookup reads and parses the whole file again.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_readsetupvalue(_ba,BA.NumberToString(2),(int) (1),main._configdir,"ConfigVenditeJet.ini"))) { 
main._id_azienda = (int)(Double.parseDouble(_readsetupvalue(_ba,BA.NumberToString(2),(int) (1),main._configdir,"ConfigVenditeJet.ini")));};
// Keys 15 to 24 fill the ten header lines; the receipt prints only the ones that are not blank.
main._headerline1 = _readsetupvalue(_ba,BA.NumberToString(15),(int) (1),main._configdir,"ConfigVenditeJet.ini");
main._headerline2 = _readsetupvalue(_ba,BA.NumberToString(16),(int) (1),main._configdir,"ConfigVenditeJet.ini");
main._headerline3 = _readsetupvalue(_ba,BA.NumberToString(17),(int) (1),main._configdir,"ConfigVenditeJet.ini");
main._headerline4 = _readsetupvalue(_ba,BA.NumberToString(18),(int) (1),main._configdir,"ConfigVenditeJet.ini");
main._headerline5 = _readsetupvalue(_ba,BA.NumberToString(19),(int) (1),main._configdir,"ConfigVenditeJet.ini");
main._headerline6 = _readsetupvalue(_ba,BA.NumberToString(20),(int) (1),main._configdir,"ConfigVenditeJet.ini");
main._headerline7 = _readsetupvalue(_ba,BA.NumberToString(21),(int) (1),main._configdir,"ConfigVenditeJet.ini");
main._headerline8 = _readsetupvalue(_ba,BA.NumberToString(22),(int) (1),main._configdir,"ConfigVenditeJet.ini");
main._headerline9 = _readsetupvalue(_ba,BA.NumberToString(23),(int) (1),main._configdir,"ConfigVenditeJet.ini");
main._headerline10 = _readsetupvalue(_ba,BA.NumberToString(24),(int) (1),main._configdir,"ConfigVenditeJet.ini");
// The printer chosen in printersetup (keys 27 and 28, which setup does not write).
main._printer.Name = _readsetupvalue(_ba,BA.NumberToString(27),(int) (1),main._configdir,"ConfigVenditeJet.ini");
main._printer.Mac = _readsetupvalue(_ba,BA.NumberToString(28),(int) (1),main._configdir,"ConfigVenditeJet.ini");
main._alfadoc = _readsetupvalue(_ba,BA.NumberToString(36),(int) (1),main._configdir,"ConfigVenditeJet.ini");
main._email = _readsetupvalue(_ba,BA.NumberToString(38),(int) (1),main._configdir,"ConfigVenditeJet.ini");
main._codiceagente = _readsetupvalue(_ba,BA.NumberToString(39),(int) (1),main._configdir,"ConfigVenditeJet.ini");
main._idmagazzino = _readsetupvalue(_ba,BA.NumberToString(40),(int) (1),main._configdir,"ConfigVenditeJet.ini");
main._setting45 = _readsetupvalue(_ba,BA.NumberToString(45),(int) (1),main._configdir,"ConfigVenditeJet.ini");
return "";
}
public static int  measureLayoutHeight(anywheresoftware.b4a.BA _ba,String _layout) throws Exception{
// The height that a layout needs: the lowest bottom edge of its views, inflated into a panel that
// is not shown (so that no module field is bound to them).
anywheresoftware.b4a.BALayout _p = new anywheresoftware.b4a.BALayout(_ba.context);
int _h = 0;
// Resource names are lowercase, hence toLowerCase. An unknown layout gives identifier 0, and
// inflate then throws Resources.NotFoundException. With attachToRoot true the views are placed
// inside _p.
android.view.LayoutInflater.from(_ba.context).inflate(_ba.context.getResources().getIdentifier(_layout.toLowerCase(BA.cul),"layout",_ba.context.getPackageName()),_p,true);
for (int _i = 0; _i < _p.getChildCount(); _i++) {
anywheresoftware.b4a.BALayout.LayoutParams _lp = (anywheresoftware.b4a.BALayout.LayoutParams) _p.getChildAt(_i).getLayoutParams();
// Each child's layout params hold its top and height, and the largest top + height is the bottom
// edge. Example: views at top 0 height 50 and top 60 height 40 give 100; a layout with no views
// gives 0.
_h = Math.max(_h,_lp.top+_lp.height);
 }
return _h;
}
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  makeBadgeBitmap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap,int _numero) throws Exception{
// A copy of the bitmap with the number in a red circle at its top right; the bitmap as it is for 0.
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _result = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (_numero<=0) { 
// For zero or a negative number, the same bitmap object is wrapped, not copied.
_result.setObject(_bitmap.getObject());
if (true) return _result;
 };
// Drawing happens on a mutable ARGB_8888 copy, so the caller's bitmap is not changed.
android.graphics.Bitmap _bmp = _bitmap.getObject().copy(android.graphics.Bitmap.Config.ARGB_8888,true);
android.graphics.Canvas _cv = new android.graphics.Canvas(_bmp);
android.graphics.Paint _paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
// The radius is a quarter of the width, and centring at (width - r, r) makes the circle touch the
// top and right edges. Example: width 80 gives r 20 and centre (60, 20).
float _r = _bmp.getWidth()/(float)4;
_paint.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_cv.drawCircle(_bmp.getWidth()-_r,_r,_r,_paint);
_paint.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_paint.setTextSize(_r);
_paint.setTextAlign(android.graphics.Paint.Align.CENTER);
// A text size of r with the baseline at 1.35 r places the digits near the circle's middle; for r
// 20 that is size 20 with baseline y 27.
_cv.drawText(BA.NumberToString(_numero),_bmp.getWidth()-_r,_r*(float)1.35,_paint);
_result.setObject(_bmp);
return _result;
}
public static String  _messaggio_errore(anywheresoftware.b4a.BA _ba,String _titolo,String _messaggio) throws Exception{
// MsgboxAsync shows the message without waiting for the user; _messaggio_ok shows it the same way.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_messaggio),BA.ObjectToCharSequence(_titolo),_ba);
return "";
}
public static String  _messaggio_ok(anywheresoftware.b4a.BA _ba,String _titolo,String _messaggio) throws Exception{
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_messaggio),BA.ObjectToCharSequence(_titolo),_ba);
return "";
}
public static anywheresoftware.b4a.objects.PanelWrapper  PanelOwner(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _vista) throws Exception{
// The panel that holds the view.
anywheresoftware.b4a.objects.PanelWrapper _pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_vista.getObject().getParent()));
return _pnl;
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _readsetupvalue(anywheresoftware.b4a.BA _ba,String _chiave,int _tipo,String _dir,String _file) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
// The value stored under the key, or "" when the file or the key is missing.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,_file)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";
 };
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = anywheresoftware.b4a.keywords.Common.File.ReadMap(_dir,_file);
return BA.ObjectToString(_m.GetDefault((Object)(_chiave),(Object)("")));
}
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _resizebitmap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _larghezza,int _altezza,boolean _proporzioni) throws Exception{
// With _proporzioni true, the bitmap keeps its aspect ratio within the given width and height.
return _bmp.Resize((float) (_larghezza),(float) (_altezza),_proporzioni);
}
public static String  _showfilterdialog(anywheresoftware.b4a.BA _ba,String _eventname,String _titolo,String _tabella,anywheresoftware.b4a.objects.collections.List _selezionati) throws Exception{
// A multi-choice dialog of the table's DESCRIZIONE values, with the chosen positions checked.
de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _builder = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String[] _items = null;
// The order is DESCRIZIONE, as in _buildfilterclause, so the positions the dialog checks point at
// the same rows there.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main._sql.ExecQuery("SELECT DESCRIZIONE FROM "+_tabella+" ORDER BY DESCRIZIONE"));
_items = new String[_cur.getRowCount()];
for (int _i = 0; _i < _items.length; _i++) {
_cur.setPosition(_i);
_items[_i] = _cur.GetString("DESCRIZIONE");
 }
_cur.Close();
_builder = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
_builder.Initialize(_ba,_eventname);
// _selezionati gives the positions checked when the dialog opens. AlwaysCallMultiChoiceCallback
// makes the callback run on every change. AutoDismiss false keeps the dialog open after OK or
// Azzera, and the events go to the handlers named by _eventname.
_builder.Title((Object)(_titolo)).Items(_items).ItemsCallbackMultiChoice(_selezionati).AlwaysCallMultiChoiceCallback().PositiveText((Object)("OK")).NeutralText((Object)("Azzera")).AutoDismiss(anywheresoftware.b4a.keywords.Common.False);
_builder.Show();
return "";
}
public static String  _showgroupfilterdialog(anywheresoftware.b4a.BA _ba) throws Exception{
// The dialog opens with main._selectedgroups checked and raises its events under the name
// MultiChoiceDialog.
_showfilterdialog(_ba,"MultiChoiceDialog","Gruppi merceologici","gruppi_merceologici",main._selectedgroups);
return "";
}
public static String  _showprogressdialog(anywheresoftware.b4a.BA _ba,String _titolo,String _messaggio) throws Exception{
// Title and message share one text on two lines. With False the user cannot cancel the dialog, so
// it stays until _dismissdialog runs.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(_ba,BA.ObjectToCharSequence(_titolo+anywheresoftware.b4a.keywords.Common.CRLF+_messaggio),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static void  showSnackbar(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,String _testo) throws Exception{
// A short message at the foot of the screen.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_testo),anywheresoftware.b4a.keywords.Common.False);
}
public static String  _showsupplierfilterdialog(anywheresoftware.b4a.BA _ba) throws Exception{
// The dialog opens with main._selectedsuppliers checked and raises its events under the name
// MultiChoiceDialogFornitori.
_showfilterdialog(_ba,"MultiChoiceDialogFornitori","Fornitori","fornitori",main._selectedsuppliers);
return "";
}
public static String  _sql_format_numerisqlite(anywheresoftware.b4a.BA _ba,String _valore) throws Exception{
// A number as SQLite gives it, shown with two decimals and the decimal comma.
return _formatdecimalcomma(_ba,Double.parseDouble(_valore));
}
public static String  _sql_format_numerizero(anywheresoftware.b4a.BA _ba,String _valore) throws Exception{
// A number with no trailing zeros: 2 for 2.0, 1.5 for 1.50.
return anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_valore),(int) (1),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False);
}
public static String  _sqllite_format(anywheresoftware.b4a.BA _ba,String _testo) throws Exception{
// Doubles the quotes, so that the text can stand inside an SQL string literal.
return _testo.replace("'","''");
}
public static String  _stampa_ricevutaincasso_80(anywheresoftware.b4a.BA _ba,String _codice,int _copie) throws Exception{
// The receipt of the collection being registered (the customer's partitari rows with flg=1 and
// their tmpincasso) on the 80 mm printer of the starter's printer manager, _copie times, in the
// report styles of main.
String _titlestyle = main._titlestyle;
String _normalstyle = main._normalstyle;
String _detailstyle = main._detailstyle;
String _line = "------------------------------------------------\n";
String _sendmsg = "";
double _totale = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _righe = null;
if (main._flgstampante_connessa==false) { 
// When the printer is not connected, only a message is shown and nothing is sent.
_messaggio_errore(_ba,"Stampa ricevuta incasso","Stampante non connessa !");
if (true) return "";
 };
_sendmsg = _titlestyle+"RICEVUTA INCASSO\n";
// Blank header lines are skipped, so unused setup keys leave no empty lines on the paper.
for (String _header : new String[] {main._headerline1,main._headerline2,main._headerline3,main._headerline4,main._headerline5,main._headerline6,main._headerline7,main._headerline8,main._headerline9,main._headerline10}) {
if (_header.trim().length()>0) { 
_sendmsg = _sendmsg+_normalstyle+_header.trim()+"\n";};
 }
_sendmsg = _sendmsg+_normalstyle+_line;
_sendmsg = _sendmsg+_detailstyle+"Cliente : "+_codice+" "+main._sql.ExecQuerySingleResult2("SELECT nominativo FROM clienti WHERE codice=?",new String[] {_codice})+"\n";
_sendmsg = _sendmsg+_detailstyle+"Data : "+_isodatetoitalian(_ba,anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+"  Cod. Agente : "+main._codiceagente+"\n";
_sendmsg = _sendmsg+_normalstyle+_line;
// The columns are 22, 12 and 14 wide, 48 in all, which matches _line without its newline.
_sendmsg = _sendmsg+_normalstyle+String.format("%-22s%-12s%14s","Documento","Data","Importo")+"\n";
_righe = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main._sql.ExecQuery2("SELECT * FROM partitari WHERE flg=1 and prcodcfs=? order by prannpar,prnumpar",new String[] {_codice}));
for (int _i = 0; _i < _righe.getRowCount(); _i++) {
_righe.setPosition(_i);
// The total sums the same tmpincasso values that the rows print.
_totale = _totale+_righe.GetDouble("tmpincasso");
// DT documents print as BOLLA. The amount is formatted with grouping and then put into the Italian
// form, e.g. 1234.5 becomes "1,234.50" and then "1.234,50".
_sendmsg = _sendmsg+_detailstyle+String.format("%-22s%-12s%14s",(_righe.GetString("prtipdoc").equals("DT") ? "BOLLA" : _righe.GetString("prtipdoc"))+" "+BA.NumberToString(_righe.GetInt("prnumdoc"))+" "+_righe.GetString("pralfdoc"),_isodatetoitalian(_ba,_righe.GetString("prdatdoc")),_formatdecimal(_ba,anywheresoftware.b4a.keywords.Common.NumberFormat2(_righe.GetDouble("tmpincasso"),(int) (1),(int) (2),(int) (2),true),true,false))+"\n";
 }
_righe.Close();
_sendmsg = _sendmsg+_normalstyle+_line;
_sendmsg = _sendmsg+_titlestyle+"TOTALE "+_formatdecimal(_ba,anywheresoftware.b4a.keywords.Common.NumberFormat2(_totale,(int) (1),(int) (2),(int) (2),true),true,false)+"\n";
_sendmsg = _sendmsg+_normalstyle+"\n\nFirma ______________________\n";
// feed the paper as rapportodicassa does, then leave blank lines to tear it off
_sendmsg = _sendmsg+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+"J"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (3)))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF;
// The same text goes to the printer once per copy; _copie of 0 or less prints nothing.
for (int _c = 1; _c <= _copie; _c++) {
starter._printermanager._writetext(_sendmsg);
 }
return "";
}
public static String  _stampa_ordine(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _righe = null;
String _sendmsg = "";
int _i = 0;
// The cart as an order on the printer: a line a row, then the total, then the paper is fed.
if (main._flgstampante_connessa==anywheresoftware.b4a.keywords.Common.False) { 
_messaggio_errore(_ba,"Attenzione !","Stampante non connessa");
if (true) return "";
 };
_righe = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main._sql.ExecQuery("SELECT * FROM carrello ORDER BY ID"));
// Only the first header line is printed in the order, trimmed.
_sendmsg = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+"@"+main._headerline1.trim()+"\n";
// The date is in DateTime.Date's current format, not converted as on the receipt.
_sendmsg = _sendmsg+"ORDINE del "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"\n";
for (_i = 0; _i < _righe.getRowCount(); _i++) {
_righe.setPosition(_i);
_sendmsg = _sendmsg+_righe.GetString("CODART")+" "+_righe.GetString("DESART")+"\n";
// Each row takes two lines: the code and description, then quantity x price = row total, e.g. 2 x
// 8,55 = 17,10.
_sendmsg = _sendmsg+"   "+_sql_format_numerizero(_ba,BA.NumberToString(_righe.GetDouble("QTA")))+" x "+_sql_format_numerisqlite(_ba,BA.NumberToString(_righe.GetDouble("PREZZO")))+" = "+_sql_format_numerisqlite(_ba,BA.NumberToString(_righe.GetDouble("TOTALE")))+"\n";
 }
_righe.Close();
// The total is read again with _carttotal, the sum of the row totals as stored.
_sendmsg = _sendmsg+"Totale : "+_sql_format_numerisqlite(_ba,BA.NumberToString(_carttotal(_ba)))+"\n";
_sendmsg = _sendmsg+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+"J"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (3)));
starter._printermanager._writetext(_sendmsg);
return "";
}
public static String  _storemapentry(anywheresoftware.b4a.BA _ba,String _chiave,String _valore,String _dir,String _file) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
// Stores one key of a settings file, keeping the others.
_m = new anywheresoftware.b4a.objects.collections.Map();
// The whole file is read, changed and written back. Other keys keep their values, the given key is
// added or replaced, and a missing file is created holding only this key.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,_file)) { 
_m = anywheresoftware.b4a.keywords.Common.File.ReadMap(_dir,_file);
 }else {
_m.Initialize();
 };
_m.Put((Object)(_chiave),(Object)(_valore));
anywheresoftware.b4a.keywords.Common.File.WriteMap(_dir,_file,_m.getObject());
return "";
}
}
