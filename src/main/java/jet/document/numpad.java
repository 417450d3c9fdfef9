/*
 * Puts an edit text into the base panel that the designer passes to DesignerCreateView, and
 * exposes its text through getText and setText. _initialize must run first: it creates the BA and
 * resets the globals, and DesignerCreateView then initializes the edit text with that BA before
 * adding it to the panel.
 */
package jet.document;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

// The amount field of estrattoconto: a custom view whose base panel the layout holds, filled by an
// edit text that takes a decimal number on the numeric keypad.
public class numpad extends B4AClass.ImplB4AClass implements BA.SubDelegator, anywheresoftware.b4a.keywords.Common.DesignerCustomView{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once. The sub table is loaded by the first instance only and
     * shared through the static htSubs. class_globals is raised on every call, so a second call
     * resets every field.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jet.document.numpad");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public String _meventname = "";
public Object _mcallback = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt = null;
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
public void _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) {
try {
innerInitialize(_ba);
 } catch (Exception e) {
throw new RuntimeException(e);
 };
// These fields are set after innerInitialize because class_globals resets them to an empty name
// and a fresh object.
_meventname = _eventname;
_mcallback = _callback;
}
public void DesignerCreateView(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) {
_mbase = _base;
_edt.Initialize(ba,"edt");
// TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL: the numeric keypad with the decimal point
_edt.setInputType((int) (8194));
// -1 fills the base panel
_mbase.AddView((android.view.View)(_edt.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
}
/**
 * Returns the raw text without parsing it, so callers must turn the decimal string into a number
 * themselves.
 */
public String  getText() {
return _edt.getText();
}
public void  setText(String _text) {
_edt.setText(BA.ObjectToCharSequence(_text));
}
/**
 * Records the sender and reports every name as not found, so this method dispatches no sub.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
