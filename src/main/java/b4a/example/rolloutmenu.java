/*
 * Builds a vertical strip of image buttons on an activity's root layout. The buttons unfold into
 * view and fold away again by rotating each image about its horizontal axis. _initialize must run
 * first: it sets up the runtime object, points the panel at the root layout and readies the item
 * list, after which addItem places each new image one row below the last in its folded state.
 * _openmenu and closeMenu step every item's rotation in ten 10-degree increments with a short
 * _pause between them. A click on an item folds the rest and flips the clicked one, then calls the
 * owner's eventName_Click sub with the item's ID.
 */
package b4a.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class rolloutmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; it is loaded from the class once and then reused
     * by each later BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only on the first call, but runs class_globals every time, which
     * resets all fields to their defaults. In shell mode the globals sub is invoked by reflection,
     * otherwise through the event mechanism.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.example.rolloutmenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4a.example.rolloutmenu.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public Common __c = null;
    /**
     * Whether the items are currently unfolded; animateFromIndex only animates while this is true.
     */
    public boolean isOpen = false;
    public PanelWrapper panel = null;
    public boolean alignLeft = false;
    public List items = null;
    /**
     * Together with eventName, names the sub that _imageview_click calls, eventName + "_Click".
     */
    public Object callbackModule = null;
    public String eventName = "";
    /**
     * Side length in pixels of each square item and the vertical spacing between rows; also the
     * pivot used when folding items above a clicked one.
     */
    public int itemSize = 0;
    /**
     * Set for the duration of an animation. Because _pause processes pending events, a click or
     * another open or close call can run mid-animation, and this flag makes such a nested call
     * skip its own animation.
     */
    public boolean isAnimating = false;
    /**
     * Pairs an item's view with the ID passed back to the callback; an instance is stored as the
     * view's tag so a click can find it.
     */
    public static class _menuitem {
        public boolean IsInitialized;
        public ImageViewWrapper ImageView;
        public String ID;
        public void Initialize() {
            IsInitialized = true;
            ImageView = new ImageViewWrapper();
            ID = "";
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    /**
     * The event prefix "ImageView" routes the view's clicks to _imageview_click. The row comes
     * from the list size after adding, so the item at index n sits at y = n * itemSize; with
     * itemSize 60 the third item lands at y = 120. Right-aligned items use the panel width read
     * now, x = width - itemSize, so a later resize does not move them.
     */
    public String  addItem(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img,String _id) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
rolloutmenu._menuitem _item = null;
_item = new rolloutmenu._menuitem();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(ba,"ImageView");
_iv.SetBackgroundImage((_img.getObject()));
_item.Initialize();
_item.ImageView = _iv;
_item.ID = _id;
_iv.setTag((Object)(_item));
items.Add((Object)(_item));
if (alignLeft) { 
panel.AddView((android.view.View)(_iv.getObject()),__c.DipToCurrent((int) (0)),(int) ((items.getSize()-1)*itemSize),itemSize,itemSize);
 }else {
panel.AddView((android.view.View)(_iv.getObject()),(int) (panel.getWidth()-itemSize),(int) ((items.getSize()-1)*itemSize),itemSize,itemSize);
 };
// New items start folded away around their top edge
_setpivotx((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_iv.getObject())),(float) (0));
_setpivoty((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_iv.getObject())),(float) (0));
_setrotationx((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_iv.getObject())),(float) (-90));
return "";
}
/**
 * Replaces the root layout chosen by _initialize; only items added afterwards go onto the new
 * panel.
 */
public String  setPanel(anywheresoftware.b4a.objects.PanelWrapper _panel1) throws Exception{
panel = _panel1;
return "";
}
/**
 * The 60 dip itemSize default is overwritten by _initialize with the caller's value.
 */
public String  _class_globals() throws Exception{
isOpen = __c.False;
panel = new anywheresoftware.b4a.objects.PanelWrapper();
alignLeft = false;
items = new anywheresoftware.b4a.objects.collections.List();
callbackModule = new Object();
eventName = "";
itemSize = __c.DipToCurrent((int) (60));
isAnimating = __c.False;
return "";
}
/**
 * Runs only when open and not already animating. Without animation every item snaps to -90
 * degrees; with animation each item steps through 0, -10, ... -90 with a 5 ms pause per step, so n
 * items take at least n * 50 ms. isOpen becomes false in every case.
 */
public String  closeMenu(boolean _animated) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
rolloutmenu._menuitem _item = null;
int _j = 0;
if (isOpen==__c.True) { 
if (isAnimating==__c.False) { 
isAnimating = __c.True;
if (_animated==__c.False) { 
{
final int step3 = 1;
final int limit3 = (int) (items.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_item = (rolloutmenu._menuitem)(items.Get(_i));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv = _item.ImageView;
_setrotationx((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_iv.getObject())),(float) (-90));
 }
};
 }else {
{
final int step5 = -1;
final int limit5 = (int) (0);
// Starts from the last item, so the bottom of the strip folds first.
_i = (int) (items.getSize()-1) ;
for (;_i >= limit5 ;_i = _i + step5 ) {
{
final int step6 = 1;
final int limit6 = (int) (9);
_j = (int) (0) ;
for (;_j <= limit6 ;_j = _j + step6 ) {
_item = (rolloutmenu._menuitem)(items.Get(_i));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv = _item.ImageView;
_setrotationx((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_iv.getObject())),(float) (-_j*10));
_pause((long) (5));
 }
};
 }
};
 };
isAnimating = __c.False;
 };
 };
isOpen = __c.False;
return "";
}
// Folds the other items away, outward from the clicked one, then flips the clicked item
public String  animateFromIndex(int _index) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
rolloutmenu._menuitem _item = null;
int _j = 0;
// i starts at the larger distance from index to either end of the list. With five items and index
// 1, i = max(1, 3) = 3: item 4 folds, then item 3, then items 0 and 2 at i = 1, so folding runs
// from the far end toward the clicked item.
_i = (int) (__c.Max(_index,items.getSize()-_index-1));
if (isOpen==__c.True && isAnimating==__c.False) { 
isAnimating = __c.True;
while (_i>=1) {
if (_index-_i>=0) { 
{
final int step7 = 1;
final int limit7 = (int) (9);
_j = (int) (0) ;
for (;_j <= limit7 ;_j = _j + step7 ) {
_item = (rolloutmenu._menuitem)(items.Get((int) (_index-_i)));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv = _item.ImageView;
// The pivot is itemSize only while the step is drawn during the pause, so the item swings about
// its bottom edge. Resetting it to 0 afterwards leaves the finished item folded about its top edge
// like the others.
_setpivoty((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_iv.getObject())),(float) (itemSize));
_setrotationx((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_iv.getObject())),(float) (-_j*10));
_pause((long) (5));
_setpivoty((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_iv.getObject())),(float) (0));
 }
};
 };
// Items below the clicked one keep the top-edge pivot set in addItem.
if (_index+_i<=items.getSize()-1) { 
{
final int step11 = 1;
final int limit11 = (int) (9);
_j = (int) (0) ;
for (;_j <= limit11 ;_j = _j + step11 ) {
_item = (rolloutmenu._menuitem)(items.Get((int) (_index+_i)));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv = _item.ImageView;
_setrotationx((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_iv.getObject())),(float) (-_j*10));
_pause((long) (5));
 }
};
 };
_i = (int) (_i-1);
 }
;
_item = (rolloutmenu._menuitem)(items.Get(_index));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv = _item.ImageView;
{
final int step22 = 1;
final int limit22 = (int) (9);
_j = (int) (0) ;
// The clicked item turns about its vertical axis from 0 to 90 degrees, ending edge-on.
for (;_j <= limit22 ;_j = _j + step22 ) {
_setrotationy((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_iv.getObject())),(float) (_j*10));
_pause((long) (5));
 }
};
// Stores it in the same folded state as every other item, rotationX -90 with rotationY cleared, so
// _openmenu can unfold it normally.
_setrotationx((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_iv.getObject())),(float) (-90));
_setrotationy((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_iv.getObject())),(float) (0));
isAnimating = __c.False;
 };
// The menu counts as closed afterwards, even when the animation was skipped.
isOpen = __c.False;
return "";
}
// Busy-waits for the given time while still processing pending UI events
public String  _pause(long _millis) throws Exception{
long _starttime = 0L;
_starttime = __c.DateTime.getNow();
while (__c.DateTime.getNow()<_starttime+_millis) {
__c.DoEvents();
 }
;
return "";
}
// Reads the activity's root layout through reflection
public anywheresoftware.b4a.objects.ActivityWrapper  _getactivity() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _rf = null;
_rf = new anywheresoftware.b4a.agraham.reflection.Reflection();
_rf.Target = (Object)(_rf.GetActivityBA(ba));
return (anywheresoftware.b4a.objects.ActivityWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(_rf.GetField("vg")));
}
/**
 * Sender is the clicked ImageView, and its tag gives the _menuitem whose list index drives
 * animateFromIndex. Because _pause holds the thread, the animation finishes before the callback
 * runs; the callback is skipped when the owner has no matching sub.
 */
public String  _imageview_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
rolloutmenu._menuitem _item = null;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(__c.Sender(ba)));
_item = (rolloutmenu._menuitem)(_iv.getTag());
animateFromIndex(items.IndexOf((Object)(_item)));
if (__c.SubExists(ba,callbackModule,eventName+"_Click")) { 
__c.CallSubNew2(ba,callbackModule,eventName+"_Click",_item.ID);
 };
return "";
}
/**
 * innerInitialize must come first, since it creates ba and the panel and list wrappers that the
 * following lines fill. items.Initialize must run before any addItem.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _eventname,Object _callbackmodule,boolean _alignleft,int _itemsize) throws Exception{
innerInitialize(_ba);
panel.setObject((android.view.ViewGroup)(_getactivity().getObject()));
alignLeft = _alignleft;
callbackModule = _callbackmodule;
eventName = _eventname;
itemSize = _itemsize;
items.Initialize();
isAnimating = __c.False;
return "";
}
/**
 * Mirrors closeMenu: items unfold from first to last, each stepping -90, -80, ... 0 as j counts
 * down from 9, and isOpen becomes true in every case.
 */
public String  _openmenu(boolean _animated) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
rolloutmenu._menuitem _item = null;
int _j = 0;
if (isOpen==__c.False) { 
if (isAnimating==__c.False) { 
isAnimating = __c.True;
if (_animated==__c.False) { 
{
final int step3 = 1;
final int limit3 = (int) (items.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_item = (rolloutmenu._menuitem)(items.Get(_i));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv = _item.ImageView;
_setrotationx((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_iv.getObject())),(float) (0));
 }
};
 }else {
{
final int step7 = 1;
final int limit7 = (int) (items.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
{
final int step8 = -1;
final int limit8 = (int) (0);
_j = (int) (9) ;
for (;_j >= limit8 ;_j = _j + step8 ) {
_item = (rolloutmenu._menuitem)(items.Get(_i));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv = _item.ImageView;
_setrotationx((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_iv.getObject())),(float) (-_j*10));
_pause((long) (5));
 }
};
 }
};
 };
isAnimating = __c.False;
 };
 };
isOpen = __c.True;
return "";
}
/**
 * Each setter calls the same-named android.view.View method through JavaObject, with the value
 * boxed as a Float to match the float parameter. Pivots are pixels relative to the view and
 * rotations are degrees.
 */
public String  _setpivotx(anywheresoftware.b4a.objects.ConcreteViewWrapper _p,float _val) throws Exception{
anywheresoftware.b4j.object.JavaObject _r = null;
_r = new anywheresoftware.b4j.object.JavaObject();
_r.setObject((java.lang.Object)(_p.getObject()));
_r.RunMethod("setPivotX",new Object[]{(Object)(_val)});
return "";
}
public String  _setpivoty(anywheresoftware.b4a.objects.ConcreteViewWrapper _p,float _val) throws Exception{
anywheresoftware.b4j.object.JavaObject _r = null;
_r = new anywheresoftware.b4j.object.JavaObject();
_r.setObject((java.lang.Object)(_p.getObject()));
_r.RunMethod("setPivotY",new Object[]{(Object)(_val)});
return "";
}
public String  _setrotationx(anywheresoftware.b4a.objects.ConcreteViewWrapper _p,float _val) throws Exception{
anywheresoftware.b4j.object.JavaObject _r = null;
_r = new anywheresoftware.b4j.object.JavaObject();
_r.setObject((java.lang.Object)(_p.getObject()));
_r.RunMethod("setRotationX",new Object[]{(Object)(_val)});
return "";
}
public String  _setrotationy(anywheresoftware.b4a.objects.ConcreteViewWrapper _p,float _val) throws Exception{
anywheresoftware.b4j.object.JavaObject _r = null;
_r = new anywheresoftware.b4j.object.JavaObject();
_r.setObject((java.lang.Object)(_p.getObject()));
_r.RunMethod("setRotationY",new Object[]{(Object)(_val)});
return "";
}

/**
 * Stores the sender in BA.senderHolder and then reports SubNotFound, so no sub is dispatched from
 * here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
