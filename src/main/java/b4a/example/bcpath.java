/*
 * Keeps a path as a list of points and, before filling, works out its winding direction, per-point
 * vertical runs and bounding rectangle. _initialize or _reset sets one start point, _lineto adds
 * more, and each change clears _dataready. _prepareforfilling closes the path, then runs
 * _findorder, _buildcolumndata and _findboundingrect in that order. The order matters because the
 * column walk uses the winding flag set by _findorder, and _dataready is set last so
 * _findboundingrect recomputes instead of returning the cached rectangle.
 */
package b4a.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;
import java.util.HashMap;

public class bcpath extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only once. It then resets every global either by calling
     * _class_globals through reflection when the shell-mode check is true, or by raising the
     * class_globals event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.example.bcpath");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4a.example.bcpath.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public List _points = null;
/**
 * True only between a finished _prepareforfilling and the next _lineto, _reset, _removelastpoint
 * or _invalidate; while true, _findboundingrect returns _bounds unchanged.
 */
public boolean _dataready = false;
public B4XCanvas.B4XRect _bounds = null;
public boolean _internalcounterclockwise = false;
public boolean _drawconnectionsegments = false;
/**
 * Splits the path into runs where Y keeps one direction; every point of a run shares a single run
 * record. Example: Y values 0, 5, 8, 3 give a rising run from 0 whose MaxY reaches 8, shared by
 * the second and third points, then a falling run starting at 8 with MinY 3 for the fourth.
 */
public String  _buildcolumndata() throws Exception{
b4a.example.bcpath._internalbcpathpointdata _current = null;
b4a.example.bcpath._internalbcpathpointdata _prev = null;
int _i = 0;
int _last = 0;
int _inc = 0;
float _dy = 0f;
if (_points.getSize()<1) { 
return "";};
_current = new b4a.example.bcpath._internalbcpathpointdata();
_i = 0;
_last = 0;
_inc = 0;
// Walk the points in the path's winding direction, grouping runs of the same vertical direction.
if (_internalcounterclockwise) { 
_i = (int) (1);
_last = (int) (_points.getSize()-1);
_prev = (b4a.example.bcpath._internalbcpathpointdata)(_points.Get((int) (0)));
_inc = (int) (1);
 }else {
_i = (int) (_points.getSize()-2);
_last = (int) (0);
_prev = (b4a.example.bcpath._internalbcpathpointdata)(_points.Get((int) (_points.getSize()-1)));
_inc = (int) (-1);
 };
_prev.ColumnData = (b4a.example.bcpath._internalbcpathcolumndata) (__c.Null);
while ((_inc>0 && _i<=_last) || (_inc<0 && _i>=_last)){
_current = (b4a.example.bcpath._internalbcpathpointdata)(_points.Get(_i));
_dy = (float) (_current.Y-_prev.Y);
// A new run opens when the previous point has none yet or the step's sign differs from the run's
// SignY; a zero dy counts as rising.
if (_prev.ColumnData == null || (_prev.ColumnData.SignY>=0)!=(_dy>=0)) { 
_current.ColumnData = _createnewcolumndata(_prev.Y,_dy);
 }else {
_current.ColumnData = _prev.ColumnData;
 };
if (_dy>0) { 
_current.ColumnData.MaxY = _current.Y;
 }else if(_dy<0) { 
_current.ColumnData.MinY = _current.Y;
 };
_i = (int) (_i+0+_inc);
_prev = _current;
 }
;
return "";
}
public String  _class_globals() throws Exception{
_points = new List();
_dataready = false;
_bounds = new B4XCanvas.B4XRect();
_internalcounterclockwise = false;
_drawconnectionsegments = __c.True;
return "";
}
/**
 * The clone gets its own list, but it holds the same point objects and the same _bounds rectangle,
 * so editing a point's fields shows in both paths.
 */
public b4a.example.bcpath  _clone() throws Exception{
b4a.example.bcpath _b = null;
_b = new b4a.example.bcpath();
_b._initialize(ba,(float) (0),(float) (0));
_b._points.Clear();
_b._points.AddAll(_points);
_b._dataready = _dataready;
_b._bounds = _bounds;
_b._drawconnectionsegments = _drawconnectionsegments;
return _b;
}
/**
 * MinY, MaxY and LastY all start at _y until later steps widen MinY or MaxY; SignY keeps the first
 * step's dy, whose sign later steps are compared with.
 */
public b4a.example.bcpath._internalbcpathcolumndata  _createnewcolumndata(float _y,float _signy) throws Exception{
b4a.example.bcpath._internalbcpathcolumndata _column = null;
_column = new b4a.example.bcpath._internalbcpathcolumndata();
_column.MinY = _y;
_column.MaxY = _y;
_column.LastY = _y;
_column.SignY = _signy;
return _column;
}
/**
 * Initialize is not called, so ColumnData stays null until _buildcolumndata assigns a run.
 */
public b4a.example.bcpath._internalbcpathpointdata  _createpoint(float _x,float _y) throws Exception{
b4a.example.bcpath._internalbcpathpointdata _p = null;
_p = new b4a.example.bcpath._internalbcpathpointdata();
_p.X = _x;
_p.Y = _y;
return _p;
}
public B4XCanvas.B4XRect  _findboundingrect() throws Exception{
int _size = 0;
float _xmin = 0f;
float _ymin = 0f;
float _xmax = 0f;
float _ymax = 0f;
int _i = 0;
b4a.example.bcpath._internalbcpathpointdata _p = null;
float _x = 0f;
float _y = 0f;
if (_dataready) { 
return _bounds;};
_size = _points.getSize();
// Start values sit beyond ordinary coordinates, so the first point replaces them; with no points
// the rectangle keeps these inverted limits.
_xmin = 2.1474836E09F;
_ymin = 2.1474836E09F;
_xmax = -2.1474836E09F;
_ymax = -2.1474836E09F;
{
final int step = 1;
final int limit = (int) (_size-1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step)) ) {
_p = (b4a.example.bcpath._internalbcpathpointdata)(_points.Get(_i));
_x = _p.X;
_y = _p.Y;
_xmin = (float) (__c.Min(_xmin,_x));
_ymin = (float) (__c.Min(_ymin,_y));
_xmax = (float) (__c.Max(_xmax,_x));
_ymax = (float) (__c.Max(_ymax,_y));
 }
};
_bounds = new B4XCanvas.B4XRect();
_bounds.Initialize(_xmin,_ymin,_xmax,_ymax);
return _bounds;
}
/**
 * Sums (x2 − x1)·(y1 + y2) over each edge, wrapping from the last point to the first. Example: the
 * closed square (0,0), (1,0), (1,1), (0,1), (0,0) sums to 0 + 0 − 2 + 0 + 0 = −2, so the flag
 * becomes false.
 */
public String  _findorder() throws Exception{
int _size = 0;
int _last = 0;
int _i = 0;
b4a.example.bcpath._internalbcpathpointdata _p1 = null;
b4a.example.bcpath._internalbcpathpointdata _p2 = null;
float _sum = 0f;
_size = _points.getSize();
_last = (int) (_size-1);
_sum = (float) (0);
// The sign of the summed edge terms gives the winding order of the closed path.
{
final int step = 1;
final int limit = _last;
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step)) ) {
_p1 = (b4a.example.bcpath._internalbcpathpointdata)(_points.Get(_i));
_p2 = (b4a.example.bcpath._internalbcpathpointdata)(_points.Get(((_i+1)%_size)));
_sum = (float) (_sum+(_p2.X-_p1.X)*(_p1.Y+_p2.Y));
 }
};
_internalcounterclockwise = _sum>=0;
return "";
}
public b4a.example.bcpath _initialize(anywheresoftware.b4a.BA _ba,float _startx,float _starty) throws Exception{
innerInitialize(_ba);
_points.Initialize();
return _reset(_startx,_starty);
}
/**
 * Forces the next _prepareforfilling to recompute after changes that bypass _lineto, _reset and
 * _removelastpoint, such as edits to the public point list.
 */
public String  _invalidate() throws Exception{
_dataready = __c.False;
return "";
}
/**
 * Returns this path for chaining. A repeat of the start point is dropped only while the path holds
 * just that point; later duplicates are kept.
 */
public b4a.example.bcpath  _lineto(float _x,float _y) throws Exception{
b4a.example.bcpath._internalbcpathpointdata _p1 = null;
b4a.example.bcpath._internalbcpathpointdata _p2 = null;
if (_points.getSize()==1) { 
_p1 = (b4a.example.bcpath._internalbcpathpointdata)(_points.Get((int) (0)));
_p2 = _createpoint(_x,_y);
if (_p1.X==_p2.X && _p1.Y==_p2.Y) { 
return this;};
 };
_points.Add((Object)(_createpoint(_x,_y)));
_dataready = __c.False;
return this;
}
/**
 * Needs at least one point, since the first and last points are read unconditionally.
 */
public String  _prepareforfilling() throws Exception{
b4a.example.bcpath._internalbcpathpointdata _lastpoint = null;
b4a.example.bcpath._internalbcpathpointdata _p = null;
if (__c.Not(_dataready)) { 
_lastpoint = (b4a.example.bcpath._internalbcpathpointdata)(_points.Get((int) (_points.getSize()-1)));
_p = (b4a.example.bcpath._internalbcpathpointdata)(_points.Get((int) (0)));
// Close the path before analysing it.
if (_lastpoint.X!=_p.X || _lastpoint.Y!=_p.Y) { 
_lineto(_p.X,_p.Y);};
_findorder();
_buildcolumndata();
_findboundingrect();
_dataready = __c.True;
 };
return "";
}
public String  _removelastpoint() throws Exception{
_points.RemoveAt((int) (_points.getSize()-1));
_dataready = __c.False;
return "";
}
public b4a.example.bcpath  _reset(float _startx,float _starty) throws Exception{
_points.Clear();
_points.Add((Object)(_createpoint(_startx,_starty)));
_dataready = __c.False;
return this;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public static class _internalcanvasdrawtask{
public boolean IsInitialized;
public b4a.example.bcpath._bcbrush Brush;
public int Code;
public float[] Values;
public boolean Filled;
public void Initialize() {
IsInitialized = true;
Brush = new b4a.example.bcpath._bcbrush();
Code = 0;
Values = new float[(int) (0)];
Filled = false;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
public static class _bcbrush{
public boolean IsInitialized;
public bitmapcreator Source;
public int SrcOffsetX;
public int SrcOffsetY;
public boolean IsColorSource;
public boolean BlendAll;
public boolean BlendBorders;
public bitmapcreator._premultipliedcolor ColorPM;
public void Initialize() {
IsInitialized = true;
Source = new bitmapcreator();
SrcOffsetX = 0;
SrcOffsetY = 0;
IsColorSource = false;
BlendAll = false;
BlendBorders = false;
ColorPM = new bitmapcreator._premultipliedcolor();
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * ColumnData points to the run this point shares with its neighbours of the same vertical
 * direction.
 */
public static class _internalbcpathpointdata{
public boolean IsInitialized;
public float X;
public float Y;
public b4a.example.bcpath._internalbcpathcolumndata ColumnData;
public void Initialize() {
IsInitialized = true;
X = 0f;
Y = 0f;
ColumnData = new b4a.example.bcpath._internalbcpathcolumndata();
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * Run record shared by consecutive points; MinY and MaxY bound the run and LastY holds its
 * starting height.
 */
public static class _internalbcpathcolumndata{
public boolean IsInitialized;
public float MinY;
public float MaxY;
public float StartPoint;
public float EndPoint;
public float SignY;
public float LastY;
public void Initialize() {
IsInitialized = true;
MinY = 0f;
MaxY = 0f;
StartPoint = 0f;
EndPoint = 0f;
SignY = 0f;
LastY = 0f;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
}
