/*
 * Builds a full-screen translucent overlay on the current activity with two buttons that use
 * system icons, and runs a two-step confirm on them. A first click on either button hides the
 * other one and animates the clicked button to a larger square in the center, setting isHidden. A
 * second click removes the overlay, and for the close button it also ends the app. Touching the
 * overlay while isHidden is set animates both buttons back to their starting places. _initialize
 * must run first, since through class_globals it creates the wrappers and sets the sizes the
 * handlers use.
 */
package b4a.example.closemenu;

import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

public class menuclose extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances; it is filled once, by the first instance that
     * finds it null.
     */
    private static HashMap<String, Method> htSubs;

public Common common = null;
public PanelWrapper mainPanel = null;
public boolean isHidden = false;
public ButtonWrapper btnClose = null;
public ButtonWrapper btnBack = null;
public boolean initialized = false;
public int panelWidth = 0;
public int panelHeight = 0;
public int buttonSize = 0;
/**
 * buttonSize is the side of each button in the normal layout, hiddenSize the side of the enlarged
 * button in the confirm step, both in pixels.
 */
public int hiddenSize = 0;

private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.example.closemenu.menuclose");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs _class_globals, which resets every field: in shell mode it is called
        // directly through reflection, otherwise through the event system.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", b4a.example.closemenu.menuclose.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _buttonback_click() throws Exception{
if (isHidden) { 
mainPanel.RemoveView();
 }else {
btnClose.setVisible(common.False);
// Centers the enlarged button: on a 1080x1920 panel with hiddenSize 100 it moves to left 490, top
// 910 over 200 ms.
btnBack.SetLayoutAnimated((int) (200),(int) (panelWidth/2.0-hiddenSize/2.0),(int) (panelHeight/2.0-hiddenSize/2.0),hiddenSize,hiddenSize);
isHidden = common.True;
 };
return "";
}
public String  _buttonclose_click() throws Exception{
if (isHidden) { 
mainPanel.RemoveView();
// The app is ended only once _initialize has finished, which is marked by initialized.
if (initialized==common.True) { 
_exitapplication();};
 }else {
btnBack.setVisible(common.False);
btnClose.SetLayoutAnimated((int) (200),(int) (panelWidth/2.0-hiddenSize/2.0),(int) (panelHeight/2.0-hiddenSize/2.0),hiddenSize,hiddenSize);
isHidden = common.True;
 };
return "";
}
public String  _class_globals() throws Exception{
mainPanel = new PanelWrapper();
isHidden = false;
btnClose = new ButtonWrapper();
btnBack = new ButtonWrapper();
initialized = false;
panelWidth = (int) (0);
panelHeight = (int) (0);
// 60 dip and 100 dip are converted to pixels for the screen density.
buttonSize = Common.DipToCurrent((int) (60));
hiddenSize = Common.DipToCurrent((int) (100));
return "";
}
public String  _exitapplication() throws Exception{
JavaObject _obj = null;
JavaObject _r = null;
_obj = new JavaObject();
_obj.InitializeStatic("android.os.Build.VERSION");
// finishAffinity is only used above SDK level 15
if (BA.ObjectToNumber(_obj.GetField("SDK_INT"))>15) { 
_r = new JavaObject();
_r.InitializeContext(ba);
_r.RunMethod("finishAffinity",(Object[]) Common.Null);
 }else {
Common.ExitApplication();
 };
return "";
}
// Wraps the root layout ("vg") of the current activity
public ActivityWrapper  _getactivity() throws Exception{
Reflection _r = null;
_r = new Reflection();
// The activity's BA holds the root layout in its "vg" field, which is wrapped below so views can
// be added and measured.
_r.Target = _r.GetActivityBA(ba);
return (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) _r.GetField("vg"));
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// The overlay size is read once here, and every later layout reuses these values.
panelWidth = (int) (_getactivity().getWidth());
panelHeight = (int) (_getactivity().getHeight());
mainPanel.Initialize(ba,"MainPanel");
mainPanel.setColor(Common.Colors.ARGB((int) (200),(int) (150),(int) (150),(int) (150)));
_getactivity().AddView((View)(mainPanel.getObject()),(int) (0),(int) (0),panelWidth,panelHeight);
btnBack.Initialize(ba,"ButtonBack");
// The result is ignored, so on failure the button keeps its default background.
_setbackgroundbyname((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(btnBack.getObject()))),"ic_menu_refresh");
btnClose.Initialize(ba,"ButtonClose");
_setbackgroundbyname((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(btnClose.getObject()))),"ic_lock_power_off");
// Buttons sit at one third and two thirds of the width, centered vertically: on 1080x1920 with
// buttonSize 60, back is at left 330 and close at 690, both at top 930.
mainPanel.AddView((View)(btnBack.getObject()),(int) (panelWidth/3.0-buttonSize/2.0),(int) (panelHeight/2.0-buttonSize/2.0),buttonSize,buttonSize);
mainPanel.AddView((View)(btnClose.getObject()),(int) (panelWidth*2/3.0-buttonSize/2.0),(int) (panelHeight/2.0-buttonSize/2.0),buttonSize,buttonSize);
initialized = Common.True;
return "";
}
// Sets a system drawable, looked up by its name, as the background of the view
public boolean  _setbackgroundbyname(ConcreteViewWrapper _menuitembutton,String _drawablename) throws Exception{
Reflection _r = null;
int _r_id = 0;
_r = new Reflection();
// The identifier is looked up in the system resources for the "android" package, then the drawable
// is read by that id from the context's resources.
try { _r.Target = _r.GetContext(ba);
_r.Target = _r.RunMethod("getResources");
_r.Target = _r.RunMethod("getSystem");
_r_id = (int) (BA.ObjectToNumber(_r.RunMethod4("getIdentifier",new Object[]{(Object)(_drawablename),(Object)("drawable"),(Object)("android")},new String[]{"java.lang.String","java.lang.String","java.lang.String"})));
_r.Target = _r.GetContext(ba);
_r.Target = _r.RunMethod("getResources");
_menuitembutton.setBackground((Drawable)(_r.RunMethod2("getDrawable",BA.NumberToString(_r_id),"java.lang.int")));
if (true) return Common.True;
 } 
       catch (Exception e) {
			// Any failure in the lookup, such as an unknown name, is logged in red and gives
			// false.
			ba.setLastException(e);
Common.LogColor("ERROR.LoadDrawableByName:"+Common.LastException(ba).getMessage(),Colors.Red);
if (true) return Common.False;
 };
return false;
}
public String  _mainpanel_touch(int _action,float _x,float _y) throws Exception{
// In the normal layout touches do nothing; only the confirm state is undone here.
if (isHidden) { 
btnBack.setVisible(Common.True);
btnClose.setVisible(Common.True);
btnBack.SetLayoutAnimated((int) (200),(int) (panelWidth/3.0-buttonSize/2.0),(int) (panelHeight/2.0-buttonSize/2.0),buttonSize,buttonSize);
btnClose.SetLayoutAnimated((int) (200),(int) (panelWidth*2/3.0-buttonSize/2.0),(int) (panelHeight/2.0-buttonSize/2.0),buttonSize,buttonSize);
isHidden = Common.False;
 }else {
if (true) return "";
 };
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only the sender is stored; every sub name is reported as not found here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
