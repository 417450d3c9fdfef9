/*
 * Builds and runs a floating search bar that lays a full-screen background panel, a white toolbar
 * and a sliding result list over an existing host panel. `_initialize` must run first, since it
 * creates the `BA` and calls `_buildlayout`; then `_setitems` supplies the rows and builds the
 * result list on its first call. A tap on either SearchClick label toggles the bar: showing goes
 * through `_setbarstate(0)`, slides the results down and opens the keyboard. Hiding goes through
 * `_setbarstate(1)`, and the morph button's later state change moves the bar to state 2. Typing
 * replaces the rows and forwards the text to the catalogo module's querySql sub, while `menuOpen`,
 * `barExpanded`, `items` and `itemCount` carry state between the event handlers.
 */
package jet.document;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.aghajari.rv.Amir_RecyclerView;
import com.nineoldandroids.animation.ObjectAnimator;

import de.amberhome.objects.appcompat.ACEditTextWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;
import de.donmanfred.MorphButtonWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class searchbar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by every instance; filled from this class the first time any instance
     * initializes and reused afterwards.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's `BA` only once, then runs `_class_globals` so all view fields get
     * fresh wrappers before `_buildlayout` uses them; in shell mode it is invoked by reflection,
     * otherwise raised as an event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jet.document.searchbar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", jet.document.searchbar.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * State machine behind `_showsearchbar`: each case sets the next state and breaks, and a
     * `return` after `Sleep` suspends the loop until the framework calls `resume` again.
     */
    public static class ResumableSub_ShowSearchBar extends BA.ResumableSub {
        public ResumableSub_ShowSearchBar(jet.document.searchbar parent) {
            this.parent = parent;
        }
        jet.document.searchbar parent;
        IME _ime = null;

        @Override
        public void resume(BA _ba, Object[] _result) throws Exception{
        while (true) {
            // Path: 0 shows the bar, 1 checks the morph button, 3 animates it only when it is in
            // morph state 0, 4 sleeps, and 5 opens the keyboard on the search field.
            switch (state) {
                case -1:
return;
case 0:
this.state = 1;
parent._setbarstate(0);
 if (true) break;

case 1:
this.state = 4;
// Leaving the button alone when it is already in morph state 1 keeps a repeated show from toggling
// the arrow back to the drawer icon.
if (parent.menuButton.getState().equals(parent.menuButton.getMorphStates()[(int) (0)])) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.menuButton.setStateAnimated(parent.menuButton.getMorphStates()[(int) (1)]);
 if (true) break;

case 4:
this.state = -1;
// The IME is built before the sleep because state 5, which runs after resuming, reads this same
// field.
_ime = new IME();
_ime.Initialize("");
// lets the search bar show up before the keyboard opens
parent.__c.Sleep(_ba,this,(int) (0));
this.state = 5;
return;
case 5:
this.state = -1;
_ime.ShowKeyboard((View)(parent.searchEdit.getObject()));
if (true) break;

            }
        }
    }
}
/**
 * State machine for the morph button's state-change event: it waits one 150 ms timer tick, then
 * hides the bar if the button has returned to morph state 0.
 */
public static class ResumableSub_Menu_onstatechanged extends BA.ResumableSub {
public ResumableSub_Menu_onstatechanged(jet.document.searchbar parent,Object _changedto,boolean _animated) {
this.parent = parent;
this._changedto = _changedto;
this._animated = _animated;
}
jet.document.searchbar parent;
Object _changedto;
boolean _animated;
Timer _timerback = null;

@Override
public void resume(BA _ba, Object[] _result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_timerback = new Timer();
// The "tback" prefix makes the first tick arrive as tback_tick, which the WaitFor below consumes
// to resume at state 5.
_timerback.Initialize(_ba,"tback",(long) (150));
_timerback.setEnabled(parent.__c.True);
parent.__c.WaitFor("tback_tick", _ba, this, (Object)(_timerback));
this.state = 5;
return;
case 5:
this.state = 1;
// Stopping the timer after the first tick makes this a one-shot 150 ms delay.
_timerback.setEnabled(parent.__c.False);
if (true) break;

case 1:
this.state = 4;
// Only a change back to morph state 0 (the collapse direction) takes the bar to state 2; a change
// to state 1 ends here with nothing done.
if (_changedto.equals(parent.menuButton.getMorphStates()[(int) (0)])) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._setbarstate(2);
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}

	/**
	 * Shared B4A keyword object; it supplies the colors, conversions, toasts and `Sleep`/`WaitFor`
	 * used throughout.
	 */
	public anywheresoftware.b4a.keywords.Common __c = null;
	public ActivityWrapper activity = null;
	public Amir_RecyclerView recyclerView = null;
	public PanelWrapper backgroundPanel = null;
	public PanelWrapper toolbarPanel = null;
	/**
	 * Panel passed to `_initialize`; it carries the collapsed-bar views and is hidden while the
	 * toolbar is visible.
	 */
	public PanelWrapper hostPanel = null;
	/**
	 * Wrapper around the host panel's parent, sent to the back when the bar changes state.
	 */
	public PanelWrapper overlayPanel = null;
	public LabelWrapper menuIcon = null;
	public MorphButtonWrapper menuButton = null;
	public LabelWrapper voiceIcon = null;
	public LabelWrapper menuVoiceIcon = null;
	public ACEditTextWrapper searchEdit = null;
	public LabelWrapper hintLabel = null;
	public LabelWrapper dividerLabel = null;
	public LabelWrapper dimLabel = null;
	public Amir_RecyclerView searchResults = null;
	/**
	 * Rows currently shown in the result list; each entry is read as a Map with "Icon" and "Name"
	 * keys.
	 */
	public List items = null;
	/**
	 * The list last passed to `_setitems`; it is copied back into `items` when the search text
	 * becomes empty.
	 */
	public List allItems = null;
	/**
	 * Row count at the last height update; it lets `_edittext_textchanged` resize the result list
	 * only when the count changes.
	 */
	public int itemCount = 0;
	/**
	 * Direction of the last `_animatebar` call; `_anim_end` reads it to tell an opening animation
	 * from a closing one.
	 */
	public boolean menuOpen = false;
	/**
	 * True only once an opening animation has ended; the outside-tap and keyboard-close handlers
	 * hide the bar only while it is set.
	 */
	public boolean barExpanded = false;
	public dateutils _dateutils = null;
	public jet.document.modificacategorie _modificacategorie = null;
	public jet.document.setup _setup = null;
	public jet.document.listadocumenti _listadocumenti = null;
	public jet.document.main _main = null;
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
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * End handler for the "anim" animator: after a closing run it hides the results, and after an
 * opening run it marks the bar as expanded.
 */
public String  _anim_end() throws Exception{
if (menuOpen==__c.False) { 
searchResults.setVisible(__c.False);
 }else {
barExpanded = __c.True;
 };
return "";
}
/**
 * Taps on the full-screen background panel close the bar, but only once the opening animation has
 * finished.
 */
public String  _background_click() throws Exception{
if (barExpanded) { 
_hidesearchbar();
 };
return "";
}
/**
 * Resets every view field to an uninitialized wrapper and clears the counters and flags;
 * `innerInitialize` runs it before any layout is built.
 */
public String  _class_globals() throws Exception{
activity = new ActivityWrapper();
recyclerView = new Amir_RecyclerView();
backgroundPanel = new PanelWrapper();
toolbarPanel = new PanelWrapper();
hostPanel = new PanelWrapper();
overlayPanel = new PanelWrapper();
menuIcon = new LabelWrapper();
menuButton = new MorphButtonWrapper();
voiceIcon = new LabelWrapper();
menuVoiceIcon = new LabelWrapper();
searchEdit = new ACEditTextWrapper();
hintLabel = new LabelWrapper();
dividerLabel = new LabelWrapper();
dimLabel = new LabelWrapper();
searchResults = new Amir_RecyclerView();
items = new List();
allItems = new List();
itemCount = (int) (0);
menuOpen = __c.False;
barExpanded = __c.False;
return "";
}
public String  _edittext_enterpressed() throws Exception{
// Placeholder action for the keyboard's enter key: it only shows a toast echoing the typed text.
__c.ToastMessageShow(BA.ObjectToCharSequence(searchEdit.getText()+" Enter Pressed!"),__c.False);
return "";
}
/**
 * Rebuilds `items` on each keystroke: empty text restores the full list, and any other text shows
 * one row holding that text.
 */
public String  _edittext_textchanged(String oldtext,String newtext) throws Exception{
items.Clear();
if (newtext.length()==0) { 
menuVoiceIcon.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe31d))));
// Tag 0 makes the toolbar's right icon act as the voice button, while tag 1 below makes it clear
// the text; `_menuvoice_click` switches on this tag.
menuVoiceIcon.setTag((Object)(0));
items.AddAll(allItems);
 }else {
menuVoiceIcon.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe5cd))));
menuVoiceIcon.setTag((Object)(1));
items.Add((Object)(__c.createMap(new Object[]{(Object)("Icon"),(Object)(__c.Chr((int) (0xe8b6))),(Object)("Name"),(Object)(newtext)}).getObject()));
 };
if (itemCount!=items.getSize()) { 
// Each row is 56 dip plus 2 dip extra; for example, 3 rows give 3*56+2 = 170 dip, and 1 row gives
// 58 dip.
searchResults.setHeight(items.getSize()*__c.DipToCurrent((int) (56))+__c.DipToCurrent((int) (2)));
 };
itemCount = items.getSize();
searchResults.getAdapter2().NotifyDataSetChanged();
// Passes the new text and True to querySql in the catalogo module, whether the text is empty or
// not.
__c.CallSubNew3(ba,catalogo.getObject(),"querySql",(Object)(newtext),(Object)(__c.True));
return "";
}
public String  _hidesearchbar() throws Exception{
IME _ime = null;
// Cleared before anything else so that `_anim_end` and the outside-tap handler stop treating the
// bar as open.
barExpanded = __c.False;
_ime = new IME();
_ime.Initialize("");
_ime.HideKeyboard(ba);
_setbarstate(1);
// Morph state 1 is the arrow shown while the bar is open; animating back to state 0 raises
// Menu_onstatechanged, which later moves the bar to state 2.
if ((menuButton.getState()).equals(menuButton.getMorphStates()[(int) (1)])) { 
menuButton.setStateAnimated(menuButton.getMorphStates()[(int) (0)]);
 };
searchEdit.setText(BA.ObjectToCharSequence(""));
return "";
}
public String  _ime_heightchanged(int newheight,int oldheight) throws Exception{
// A reported height equal to the full activity height means the keyboard no longer takes space;
// closing it while the bar is open also closes the bar.
if (newheight==__c.PerYToCurrent((float) (100),ba) && barExpanded) { 
_hidesearchbar();
 };
return "";
}
public String  _initialize(BA _ba,ActivityWrapper _act,PanelWrapper _hostpnl) throws Exception{
// `innerInitialize` has to come first because every view initialization in `_buildlayout` needs
// the `ba` it creates.
innerInitialize(_ba);
activity = _act;
_buildlayout(_hostpnl);
return "";
}
/**
 * Creates every view once: the background layer and toolbar go on the activity, while the
 * collapsed-state icon, hint and tap area go on the host panel. Sizes are taken at build time, so
 * a later host-panel resize does not move them.
 */
public String  _buildlayout(PanelWrapper _hostpnl) throws Exception{
int _marginx = 0;
GradientDrawable _gd = null;
LabelWrapper _searchclick = null;
LabelWrapper _searchclick2 = null;
IME _ime = null;
JavaObject _jo = null;
backgroundPanel.Initialize(ba,"background");
// Starts disabled and hidden, and becomes visible and clickable only through `_setbarstate`.
backgroundPanel.setEnabled(__c.False);
backgroundPanel.setVisible(__c.False);
activity.AddView((View)(backgroundPanel.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
backgroundPanel.setColor(__c.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)));
// The elevation lifts this layer above the activity's other views while the bar is shown.
backgroundPanel.setElevation((float) (__c.DipToCurrent((int) (8))));
toolbarPanel.Initialize(ba,"");
_marginx = (int) (__c.DipToCurrent((int) (8)));
// wider side margin in landscape
if (__c.PerXToCurrent((float) (100),ba)>__c.PerYToCurrent((float) (100),ba)) { 
_marginx = (int) (__c.DipToCurrent((int) (16)));
 };
// Toolbar width is the screen width minus both margins; for example, a 360 dip wide portrait
// screen gives 360-2*8 = 344 dip.
backgroundPanel.AddView((View)(toolbarPanel.getObject()),_marginx,__c.DipToCurrent((int) (8)),(int) (__c.PerXToCurrent((float) (100),ba)-_marginx*2),__c.DipToCurrent((int) (48)));
toolbarPanel.setVisible(__c.False);
hostPanel = _hostpnl;
overlayPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(hostPanel.getParent()));
_gd = new GradientDrawable();
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{__c.Colors.White,__c.Colors.White});
_gd.setCornerRadius((float) (__c.DipToCurrent((int) (2))));
toolbarPanel.setBackground((Drawable)(_gd.getObject()));
toolbarPanel.setElevation((float) (__c.DipToCurrent((int) (2))));
dividerLabel.Initialize(ba,"");
dividerLabel.setColor(__c.Colors.LightGray);
dividerLabel.setVisible(__c.False);
// `toolbarPanel.getHeight()` already returns the 48 dip set just above, so the 1 dip divider sits
// on the toolbar's bottom edge.
toolbarPanel.AddView((View)(dividerLabel.getObject()),(int) (0),(int) (toolbarPanel.getHeight()-__c.DipToCurrent((int) (1))),toolbarPanel.getWidth(),__c.DipToCurrent((int) (1)));
menuIcon = new LabelWrapper();
menuIcon.Initialize(ba,"MenuClick");
menuIcon.setTextColor(__c.Colors.Red);
menuIcon.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe88a))));
menuIcon.setTextSize((float) (22));
menuIcon.setTypeface(__c.Typeface.LoadFromAssets("MaterialIcons.ttf"));
menuIcon.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_hostpnl.AddView((View)(menuIcon.getObject()),(int) (0),(int) (0),__c.DipToCurrent((int) (64)),__c.DipToCurrent((int) (48)));
menuButton.Initialize(ba,"Menu");
menuButton.setStartDrawable("ic_drawer_to_arrow");
menuButton.setEndDrawable("ic_arrow_to_drawer");
toolbarPanel.AddView((View)(menuButton.getObject()),__c.DipToCurrent((int) (21)),__c.DipToCurrent((int) (12)),__c.DipToCurrent((int) (24)),__c.DipToCurrent((int) (24)));
_searchclick = new LabelWrapper();
_searchclick.Initialize(ba,"SearchClick");
// A transparent label with the SearchClick prefix covers the toolbar's left 64x48 dip, over the
// morph button, so a tap there toggles the bar.
toolbarPanel.AddView((View)(_searchclick.getObject()),(int) (0),(int) (0),__c.DipToCurrent((int) (64)),__c.DipToCurrent((int) (48)));
voiceIcon.Initialize(ba,"Voice");
voiceIcon.setTextColor(__c.Colors.DarkGray);
voiceIcon.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe31d))));
voiceIcon.setTextSize((float) (22));
voiceIcon.setTypeface(__c.Typeface.LoadFromAssets("MaterialIcons.ttf"));
voiceIcon.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_hostpnl.AddView((View)(voiceIcon.getObject()),(int) (_hostpnl.getWidth()-__c.DipToCurrent((int) (48))),(int) (0),__c.DipToCurrent((int) (48)),__c.DipToCurrent((int) (48)));
menuVoiceIcon.Initialize(ba,"MenuVoice");
menuVoiceIcon.setTextColor(__c.Colors.DarkGray);
menuVoiceIcon.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe31d))));
menuVoiceIcon.setTextSize((float) (22));
menuVoiceIcon.setTag((Object)(0));
menuVoiceIcon.setTypeface(__c.Typeface.LoadFromAssets("MaterialIcons.ttf"));
menuVoiceIcon.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
// Positioned from the host panel's width rather than the toolbar's.
toolbarPanel.AddView((View)(menuVoiceIcon.getObject()),(int) (_hostpnl.getWidth()-__c.DipToCurrent((int) (48))),(int) (0),__c.DipToCurrent((int) (48)),__c.DipToCurrent((int) (48)));
hintLabel.Initialize(ba,"");
hintLabel.setText(BA.ObjectToCharSequence("scrivi qu\u00ec per ricercare."));
hintLabel.setTextColor(__c.Colors.LightGray);
hintLabel.setTextSize((float) (12));
// The hint spans from 64 dip to the voice icon's left edge, so the voice icon must already be
// added here for `getLeft` to return its position.
_hostpnl.AddView((View)(hintLabel.getObject()),__c.DipToCurrent((int) (64)),__c.DipToCurrent((int) (12)),(int) (voiceIcon.getLeft()-__c.DipToCurrent((int) (64))),__c.DipToCurrent((int) (24)));
_searchclick2 = new LabelWrapper();
_searchclick2.Initialize(ba,"SearchClick");
_hostpnl.AddView((View)(_searchclick2.getObject()),__c.DipToCurrent((int) (64)),(int) (0),(int) (voiceIcon.getLeft()-__c.DipToCurrent((int) (64))),__c.DipToCurrent((int) (48)));
searchEdit.Initialize(ba,"EditText");
searchEdit.setHint("Ricerca prodotti.");
searchEdit.setHintColor(__c.Colors.Gray);
searchEdit.setTextColor(__c.Colors.Black);
searchEdit.setColor(__c.Colors.Transparent);
searchEdit.setSingleLine(__c.True);
_ime = new IME();
// The "ime" prefix routes height changes to `_ime_heightchanged`.
_ime.Initialize("ime");
_ime.AddHeightChangedEvent(ba);
toolbarPanel.AddView((View)(searchEdit.getObject()),__c.DipToCurrent((int) (62)),(int) (0),(int) (voiceIcon.getLeft()-__c.DipToCurrent((int) (64))),__c.DipToCurrent((int) (48)));
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), searchEdit.getObject());
// IME_FLAG_NO_EXTRACT_UI
_jo.RunMethod("setImeOptions",new Object[]{(Object)(268435456)});
dimLabel.Initialize(ba,"");
// Alpha 125 black gives a half-transparent shade that fades in over the screen while the bar is
// open.
dimLabel.setColor(__c.Colors.ARGB((int) (125),(int) (0),(int) (0),(int) (0)));
dimLabel.setVisible(__c.False);
backgroundPanel.AddView((View)(dimLabel.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
return "";
}
/**
 * Builds the vertical RecyclerView whose "RV" prefix routes the item-count, create and bind
 * callbacks to the rv_ subs; it is placed at the toolbar's position so the animation slides it out
 * from under the toolbar.
 */
public String  _setupresultlist() throws Exception{
AppCompatBase _appcompat = null;
searchResults.Initializer(ba,"RV").ListView().Vertical().Build();
// Initial height is 56 dip per row, with no extra 2 dip; `_edittext_textchanged` recomputes it as
// the rows change.
backgroundPanel.AddView((View)(searchResults.getObject()),toolbarPanel.getLeft(),toolbarPanel.getTop(),toolbarPanel.getWidth(),__c.DipToCurrent((int) (56))*items.getSize());
// The toolbar has to be in front of the results, which are added later, so that the hidden list
// stays beneath it.
toolbarPanel.BringToFront();
searchResults.setVisible(__c.False);
searchResults.DefaultAdapter();
_appcompat = new AppCompatBase();
_appcompat.SetElevation((View)(searchResults.getObject()),(float) (__c.DipToCurrent((int) (8))));
_appcompat.SetElevation((View)(toolbarPanel.getObject()),(float) (__c.DipToCurrent((int) (8))));
return "";
}
public void  _menu_onstatechanged(Object changedto,boolean animated) throws Exception{
new ResumableSub_Menu_onstatechanged(this,changedto,animated).resume(ba, null);
}
public void  _tback_tick() throws Exception{
}
public String  _menuclick_click() throws Exception{
// The drawer icon on the collapsed bar calls btn_exit_Click in the catalogo module.
__c.CallSubNew(ba,catalogo.getObject(),"btn_exit_Click");
return "";
}
public String  _menuvoice_click() throws Exception{
// The tag holds 0 or 1 as set by the text handler; switchObjectToInt gives -1 for any other value,
// so nothing runs then.
switch (BA.switchObjectToInt(menuVoiceIcon.getTag(),(Object)(0),(Object)(1))) {
case 0: {
_voice_click();
 break; }
case 1: {
menuVoiceIcon.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe31d))));
menuVoiceIcon.setTag((Object)(0));
// Clearing the text also puts the icon back in voice mode right away, even before any text-change
// event.
searchEdit.setText(BA.ObjectToCharSequence(""));
 break; }
}
;
return "";
}
/**
 * Slides the results between translationY 0 and the toolbar height over 100 ms; the "anim" prefix
 * raises `_anim_end` when it finishes.
 */
public String  _animatebar(boolean dir) throws Exception{
ObjectAnimator _oa = null;
menuOpen = dir;
_oa = new ObjectAnimator();
_oa.InitializeFloat(ba,(Object)(searchResults.getObject()),"translationY",(float) (0),toolbarPanel.getHeight(),"anim");
_oa.setDuration((long) (100));
if (dir==__c.False) { 
// Reverse plays the same animation from its end value back to 0, moving the list back under the
// toolbar.
_oa.Reverse();
 }else {
_oa.Start();
 };
return "";
}
public String  _ripple_click() throws Exception{
LabelWrapper _ripple = null;
// The sender is the full-row ripple label, whose tag `_rv_onbindviewholder` sets to the row's name
// text.
_ripple = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(__c.Sender(ba)));
__c.ToastMessageShow(BA.ObjectToCharSequence(BA.ObjectToString(_ripple.getTag())+" Clicked!"),__c.False);
return "";
}
public int  _rv_getitemcount() throws Exception{
return items.getSize();
}
/**
 * Binding runs again for each recycled row, so the background, height and width are set on every
 * call rather than once.
 */
public String  _rv_onbindviewholder(PanelWrapper holder,int position) throws Exception{
GradientDrawable _cd = null;
ConcreteViewWrapper _ccw = null;
Map _mp = null;
LabelWrapper _lbl = null;
LabelWrapper _lbl2 = null;
LabelWrapper _lbl3 = null;
_cd = new GradientDrawable();
_cd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{__c.Colors.White,__c.Colors.White});
holder.setBackground((Drawable)(_cd.getObject()));
// round the bottom corners of the last row
if (position+1==items.getSize()) { 
_ccw = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(holder.getObject()));
// Android reads the eight values as x/y pairs for top-left, top-right, bottom-right and
// bottom-left, so four zeros followed by four 2 dip values round only the bottom corners.
_setcornerradii(_ccw,(float) (0),(float) (0),(float) (0),(float) (0),(float) (__c.DipToCurrent((int) (2))),(float) (__c.DipToCurrent((int) (2))),(float) (__c.DipToCurrent((int) (2))),(float) (__c.DipToCurrent((int) (2))));
 };
_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(items.Get(position)));
// Child indexes 0, 1 and 2 follow the add order in `_rv_oncreateviewholder`: icon, name, then the
// ripple overlay.
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(holder.GetView((int) (0)).getObject()));
_lbl.setText(BA.ObjectToCharSequence(_mp.Get((Object)("Icon"))));
_lbl2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(holder.GetView((int) (1)).getObject()));
_lbl2.setText(BA.ObjectToCharSequence(_mp.Get((Object)("Name"))));
_lbl3 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(holder.GetView((int) (2)).getObject()));
// The ripple's tag holds the name text that `_ripple_click` reads back.
_lbl3.setTag((Object)(_lbl2.getText()));
holder.setHeight(__c.DipToCurrent((int) (56)));
holder.setWidth(toolbarPanel.getWidth());
return "";
}
/**
 * Builds each row once: an icon label, a single-line name label that cuts long text with an
 * ellipsis at the end, and a transparent "Ripple" label on top that catches taps over the whole
 * row.
 */
public String  _rv_oncreateviewholder(PanelWrapper holder,int viewtype) throws Exception{
LabelWrapper _lblicon = null;
LabelWrapper _lblname = null;
LabelWrapper _appripple = null;
AppCompatBase _appcompat = null;
_lblicon = new LabelWrapper();
_lblicon.Initialize(ba,"");
_lblicon.setTextColor(__c.Colors.Gray);
_lblicon.setTextSize((float) (24));
_lblicon.setTypeface(__c.Typeface.LoadFromAssets("MaterialIcons.ttf"));
_lblicon.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
holder.AddView((View)(_lblicon.getObject()),(int) (0),(int) (0),__c.DipToCurrent((int) (64)),__c.DipToCurrent((int) (56)));
_lblname = new LabelWrapper();
_lblname.Initialize(ba,"");
_lblname.setTextSize((float) (14));
_lblname.setTextColor(__c.Colors.Black);
_lblname.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_lblname.setSingleLine(__c.True);
_lblname.setEllipsize("END");
holder.AddView((View)(_lblname.getObject()),__c.DipToCurrent((int) (64)),(int) (0),(int) (toolbarPanel.getWidth()-__c.DipToCurrent((int) (64))),__c.DipToCurrent((int) (56)));
_appripple = new LabelWrapper();
_appripple.Initialize(ba,"Ripple");
holder.AddView((View)(_appripple.getObject()),(int) (0),(int) (0),toolbarPanel.getWidth(),__c.DipToCurrent((int) (56)));
_appcompat = new AppCompatBase();
_appcompat.SetClickEffect(ba,(View)(_appripple.getObject()),__c.False);
return "";
}
public String  _searchclick_click() throws Exception{
// Toolbar visibility stands for the open state here, rather than `barExpanded`, so a tap during
// the opening animation still closes the bar.
if (toolbarPanel.getVisible()) { 
_hidesearchbar();
 }else {
_showsearchbar();
 };
return "";
}
// 0 shows the search bar, 1 collapses it, 2 hides it and shows the host panel
public String  _setbarstate(int state) throws Exception{
// Any value other than 0, 1 or 2 changes nothing.
switch (state) {
case 0: {
hintLabel.setVisible(__c.False);
backgroundPanel.setEnabled(__c.True);
backgroundPanel.setVisible(__c.True);
searchEdit.setVisible(__c.True);
overlayPanel.SendToBack();
// Within the background panel the toolbar goes over the result list; then the whole background
// panel comes to the front of the activity.
toolbarPanel.BringToFront();
backgroundPanel.BringToFront();
toolbarPanel.setVisible(__c.True);
dividerLabel.setVisible(__c.True);
searchResults.setVisible(__c.True);
_animatebar(__c.True);
// The toolbar was just made visible, so the host panel is hidden here; in case 2 the same
// expression shows it.
hostPanel.setVisible(__c.Not(toolbarPanel.getVisible()));
dimLabel.BringToFront();
dimLabel.SetVisibleAnimated((int) (150),__c.True);
 break; }
case 1: {
backgroundPanel.setEnabled(__c.True);
backgroundPanel.setVisible(__c.True);
hintLabel.setVisible(__c.True);
backgroundPanel.BringToFront();
dimLabel.SetVisibleAnimated((int) (150),__c.False);
searchEdit.setVisible(__c.False);
overlayPanel.SendToBack();
// The toolbar and background stay visible here; the closing animation's end hides the results, and
// the move to state 2 later hides the rest.
_animatebar(__c.False);
 break; }
case 2: {
// Reached through the morph button's delayed state change, and it leaves the search field visible
// again for the next opening.
toolbarPanel.BringToFront();
backgroundPanel.setEnabled(__c.False);
backgroundPanel.setVisible(__c.False);
toolbarPanel.setVisible(__c.False);
dividerLabel.setVisible(__c.False);
hostPanel.setVisible(__c.Not(toolbarPanel.getVisible()));
dimLabel.BringToFront();
hintLabel.setVisible(__c.False);
searchEdit.setVisible(__c.True);
 break; }
}
;
return "";
}
/**
 * Passes the eight floats to setCornerRadii in the given order, and does so only when the view's
 * background is a non-null Drawable.
 */
public String  _setcornerradii(ConcreteViewWrapper ccw,float tl,float tr,float bl,float br,float ptl,float ptr,float pbl,float pbr) throws Exception{
JavaObject _jo = null;
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), ccw.getBackground());
if (ccw.getBackground() instanceof Drawable || ccw.getBackground() instanceof android.graphics.drawable.GradientDrawable) { 
_jo.RunMethod("setCornerRadii",new Object[]{(Object)(new float[]{tl,tr,bl,br,ptl,ptr,pbl,pbr})});
 };
return "";
}
/**
 * `allItems` keeps the given list object itself, while `items` gets a copy of its entries, so
 * clearing `items` while typing leaves the source untouched.
 */
public String  _setitems(List li) throws Exception{
if (items.IsInitialized()==__c.False) { 
items.Initialize();};
allItems = li;
items.Clear();
items.AddAll(li);
itemCount = items.getSize();
// The result list is created on the first call only, and that call must come after `_initialize`,
// since it reads the toolbar's position and size.
if (searchResults.IsInitialized()==__c.False) { 
_setupresultlist();};
return "";
}
/**
 * Runs up to the first `Sleep` at once and returns, and the keyboard opens when the sub resumes.
 */
public void  _showsearchbar() throws Exception{
new ResumableSub_ShowSearchBar(this).resume(ba, null);
}
public String  _voice_click() throws Exception{
// The voice action only shows a toast.
__c.ToastMessageShow(BA.ObjectToCharSequence("Voice Button Clicked!"),__c.False);
return "";
}
}
