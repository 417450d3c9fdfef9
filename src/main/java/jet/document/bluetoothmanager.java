/*
 * Wraps one Bluetooth serial link and the device lists that feed it. Initialize must run first: it
 * builds the runtime context, binds the "BtAdmin" and "serial" event prefixes and asks for the
 * adapter to be turned on. Paired-device listing or discovery fills _founddevices with name/MAC
 * records. ConnectDevice starts a connection whose result lands in Serial_Connected, which builds
 * the AsyncStreams that WriteText and WriteBytes use. The connection state is kept in two flags,
 * _serialconnected here and _flgstampante_connessa on main, and every connect or disconnect path
 * updates both and refreshes the main menu.
 */
package jet.document;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class bluetoothmanager extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context once per instance. The sub lookup table is loaded by reflection on
     * the first instance and then shared statically by later ones. Class_Globals then runs, by
     * reflection in shell mode or as an event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jet.document.bluetoothmanager");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", jet.document.bluetoothmanager.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

	/**
	 * Holds one device as its name and MAC. Initialize sets both to empty strings, and toString
	 * prints the fields through the runtime's type formatter.
	 */
	public static class _nameandmac{
		public boolean IsInitialized;
		public String Name;
		public String Mac;
		public void Initialize() {
			IsInitialized = true;
			Name = "";
			Mac = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _streams = null;
public anywheresoftware.b4a.objects.Serial _serial = null;
public anywheresoftware.b4a.objects.Serial.BluetoothAdmin _btadmin = null;
/**
 * Filled by both discovery and GetPairedDevices, and each of them clears it before filling.
 */
public anywheresoftware.b4a.objects.collections.List _founddevices = null;
public boolean _btenabled = false;
public boolean _serialconnected = false;
/**
 * Set by ConnectDevice, and the object that receives the AfterConnect callback.
 */
public Object _callbackactivity = null;
public b4a.example.dateutils _dateutils = null;
public jet.document.main _main = null;
public jet.document.modificacategorie _modificacategorie = null;
public jet.document.setup _setup = null;
public jet.document.listadocumenti _listadocumenti = null;
public jet.document.inviaordine _inviaordine = null;
public jet.document.dbutils _dbutils = null;
public jet.document.emidocument _emidocument = null;
public jet.document.gestioneutentinew _gestioneutentinew = null;
public jet.document.listalotti _listalotti = null;
public jet.document.funzioni _funzioni = null;
public jet.document.calcolatrice _calcolatrice = null;
public jet.document.carrello _carrello = null;
public jet.document.cassa _cassa = null;
public jet.document.catalogo _catalogo = null;
public jet.document.crop _crop = null;
public jet.document.ec2 _ec2 = null;
public jet.document.estrattoconto _estrattoconto = null;
public jet.document.fotocamera _fotocamera = null;
public jet.document.gestclienti _gestclienti = null;
public jet.document.gestionearticoli _gestionearticoli = null;
public jet.document.gestionedocumenti _gestionedocumenti = null;
public jet.document.gestionefornitori _gestionefornitori = null;
public jet.document.gestionegruppi _gestionegruppi = null;
public jet.document.gestioneincassi _gestioneincassi = null;
public jet.document.gestioneutenti _gestioneutenti = null;
public jet.document.getip _getip = null;
public jet.document.listaarticoli _listaarticoli = null;
public jet.document.listacategorie _listacategorie = null;
public jet.document.login _login = null;
public jet.document.menuinvioincloud _menuinvioincloud = null;
public jet.document.menuprincipale _menuprincipale = null;
public jet.document.modificaarticolo _modificaarticolo = null;
public jet.document.notefunzionamento _notefunzionamento = null;
public jet.document.nuovoutente _nuovoutente = null;
public jet.document.printersetup _printersetup = null;
public jet.document.rapportodicassa _rapportodicassa = null;
public jet.document.s2 _s2 = null;
public jet.document.scala _scala = null;
public jet.document.scarico _scarico = null;
public jet.document.scaricotmp _scaricotmp = null;
public jet.document.searcharticoli _searcharticoli = null;
public jet.document.searcharticolicassa _searcharticolicassa = null;
public jet.document.searcharticoliimmagini _searcharticoliimmagini = null;
public jet.document.searchclienti _searchclienti = null;
public jet.document.setupmenu _setupmenu = null;
public jet.document.stampa_pdf _stampa_pdf = null;
public jet.document.starter _starter = null;
public jet.document.httputils2service _httputils2service = null;
public jet.document.xuiviewsutils _xuiviewsutils = null;
public String  _astream_error() throws Exception{
__c.LogImpl("536241410","AStreams_Error :"+__c.LastException(getActivityBA()).getMessage(),0);
// A stream error tears the link down: the printer is disconnected.
_disconnect();
return "";
}
public String  _astream_newdata(byte[] _buffer) throws Exception{
String _temp = "";
_temp = "";
_temp = __c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
return "";
}
public String  _astream_terminated() throws Exception{
__c.LogImpl("536306945","AStreams_Terminated",0);
// The printer closed the link: it is disconnected as on a stream error.
_disconnect();
return "";
}
/**
 * Appends each discovery hit in arrival order, with no check for duplicates, so a device reported
 * twice appears twice.
 */
public String  _btadmin_devicefound(String _name,String _mac) throws Exception{
jet.document.bluetoothmanager._nameandmac _namemac = null;
__c.LogImpl("536569089",_name+":"+_mac,0);
_namemac = new jet.document.bluetoothmanager._nameandmac();
_namemac.Name = _name;
_namemac.Mac = _mac;
_founddevices.Add((Object)(_namemac));
return "";
}
public String  _btadmin_discoveryfinished() throws Exception{
return "";
}
public String  _btadmin_statechanged(int _newstate,int _oldstate) throws Exception{
__c.LogImpl("535848193","state changed: "+BA.NumberToString(_newstate),0);
// True only for STATE_ON, so intermediate states such as turning on count as disabled.
_btenabled = _newstate==_btadmin.STATE_ON;
_notifystatechanged();
return "";
}
/**
 * Replaces every working object with a new, uninitialized one. The callback target starts as a
 * bare Object until ConnectDevice sets it.
 */
public String  _class_globals() throws Exception{
_streams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_serial = new anywheresoftware.b4a.objects.Serial();
_btadmin = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
_founddevices = new anywheresoftware.b4a.objects.collections.List();
_btenabled = false;
_serialconnected = false;
_callbackactivity = new Object();
return "";
}
public String  _connectdevice(jet.document.bluetoothmanager._nameandmac _namemac,Object _target) throws Exception{
// the target receives the AfterConnect callback once the connection attempt ends
_callbackactivity = _target;
// An empty MAC does nothing at all: no connection is made and no AfterConnect is raised.
if (_namemac.Mac.length()>0) { 
try { 
_serial.Connect(ba,_namemac.Mac);
 } 
       catch (Exception e9) {
			ba.setLastException(e9); 
__c.LogImpl("535913734","Errore Connessione BT :"+BA.ObjectToString(__c.LastException(getActivityBA())),0);
// the target still hears that the attempt failed
_serial_connected(__c.False);
 };
 };
return "";
}
public String  _disconnect() throws Exception{
// The printer is marked as disconnected before the link is torn down, and the menu shows it.
_main._flgstampante_connessa = __c.False;
_serialconnected = __c.False;
// The streams exist only after a successful connection, so closing them is guarded.
if (_streams.IsInitialized()) { 
_streams.Close();};
_serial.Disconnect();
__c.CallSubNew(ba,_menuprincipale.getObject(),"UpdateConnect");
_notifystatechanged();
return "";
}
/**
 * The event prefixes given here route adapter events to the _btadmin_* subs and serial events to
 * the _serial_* subs.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_btadmin.Initialize(ba,"BtAdmin");
_serial.Initialize("serial");
try { 
// If the adapter is off, Enable only requests the change, so _btenabled stays false until
// StateChanged reports STATE_ON. If the adapter is already on, the flag is set at once.
if (_btadmin.IsEnabled()==__c.False) { 
boolean _res = _btadmin.Enable();
if (_res==__c.False) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Error enabling Bluetooth adapter."),__c.False);
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("Enabling Bluetooth adapter..."),__c.False);
 };
 }else {
_btenabled = __c.True;
 };
 } 
       catch (Exception e16) {
			ba.setLastException(e16); 
// Any exception while checking or enabling leaves Bluetooth marked as disabled.
_btenabled = __c.False;
__c.LogImpl("535782671",BA.ObjectToString(__c.LastException(getActivityBA())),0);
 };
return "";
}
public String  _requestdiscoverable() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// Asks Android to make the device discoverable for 300 seconds, the duration extra being in
// seconds. Listen then waits for an incoming connection, which reports through Serial_Connected
// like an outgoing one.
_in.Initialize("android.bluetooth.adapter.action.REQUEST_DISCOVERABLE","");
_in.PutExtra("android.bluetooth.adapter.extra.DISCOVERABLE_DURATION",(Object)(300));
__c.StartActivity(ba,_in.getObject());
_serial.Listen(ba);
return "";
}
/**
 * Currently only logs. Every state change, connect and disconnect passes through here.
 */
public String  _notifystatechanged() throws Exception{
__c.LogImpl("536700161","Notify Change state",0);
return "";
}
/**
 * The paired map holds names as keys and MACs as values. The same records are added both to the
 * returned list and to _founddevices.
 */
public anywheresoftware.b4a.objects.collections.List  _getpaireddevices() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _out = null;
String _name = "";
String _mac = "";
jet.document.bluetoothmanager._nameandmac _namemac = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = _serial.GetPairedDevices();
_founddevices.Initialize();
_out = new anywheresoftware.b4a.objects.collections.List();
_out.Initialize();
{
final int step11 = 1;
// The loop runs from 0 to size-1. With two paired devices the limit is 1, so it covers i = 0 and
// 1. With none the limit is -1 and it yields an empty list.
final int limit11 = (int) (_m.getSize()-1);
for (int _i = (int) (0) ; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11)) ) {
_name = BA.ObjectToString(_m.GetKeyAt(_i));
_mac = BA.ObjectToString(_m.GetValueAt(_i));
_namemac = new jet.document.bluetoothmanager._nameandmac();
_namemac.Name = _name;
_namemac.Mac = _mac;
_out.Add((Object)(_namemac));
_founddevices.Add((Object)(_namemac));
__c.LogImpl("536765710",_namemac.Name+" -> "+_namemac.Mac,0);
 }
};
return _out;
}
/**
 * Returns whether discovery started. Devices then arrive one by one through BtAdmin_DeviceFound.
 */
public boolean  _startdiscovery() throws Exception{
_founddevices.Initialize();
return _btadmin.StartDiscovery();
}
public String  _writetext(String _text) throws Exception{
// Sends the text as code page 437 bytes, one byte per character. Java replaces characters missing
// from that page with its default replacement byte. Like WriteBytes, this needs streams built by a
// successful connection.
_streams.Write(_text.getBytes("cp437"));
return "";
}
public String  _writebytes(byte[] _buffer) throws Exception{
// Sends the bytes unchanged on the stream's write queue.
_streams.Write(_buffer);
return "";
}
public String  _serial_connected(boolean _success) throws Exception{
__c.LogImpl("535979265","connected: "+BA.ObjectToString(_success),0);
// Both flags are updated on failure too, so a failed attempt also marks the link as down.
_main._flgstampante_connessa = _success;
_serialconnected = _success;
if (_success) { 
// Any streams from an earlier link are closed before new ones are built over the socket. The
// "astream" prefix routes their events to the _astream_* subs.
if (_streams.IsInitialized()) { 
_streams.Close();};
try { 
_streams.Initialize(ba,_serial.getInputStream(),_serial.getOutputStream(),"astream");
 } 
       catch (Exception e9) {
			ba.setLastException(e9); 
// If building the streams fails, only a log entry is written. AfterConnect and the menu update
// still report the success value passed in.
__c.LogImpl("535979278",BA.ObjectToString(__c.LastException(getActivityBA())),0);
 };
 };
// AfterConnect runs once the streams are rebuilt, so the target can print at once.
__c.CallSubNew2(ba,_callbackactivity,"AfterConnect",(Object)(_success));
__c.CallSubNew(ba,_menuprincipale.getObject(),"UpdateConnect");
_notifystatechanged();
return "";
}
/**
 * Always answers SubNotFound after recording the sender. This makes the runtime fall back to the
 * reflected sub table loaded in innerInitialize.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
