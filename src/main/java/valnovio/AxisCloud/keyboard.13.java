package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator {

public int _keyheight = 0;

 // Lays the keys out as a 3 x 3 grid: each key sits one gap to the right of
 // the previous one in its row, and each row one gap below the row above.
 public String _layoutkeys()throws Exception{
// Sizes must be computed before any SetLayout, because every position below is built from
// _keywidth, _keyheight and _keygap.
_computesizes();
_prepareviews();
// The left column starts at 0 with no leading gap, but the first row sits one gap down.
_btnrow1left.SetLayout(0,_keygap,_keywidth,_keyheight);
// Each key reads the geometry of a key placed earlier, so this order must be kept.
_btnrow1middle.SetLayout(_btnrow1left.getLeft()+_btnrow1left.getWidth()+_keygap,_btnrow1left.getTop(),_keywidth,_btnrow1left.getHeight());
_btnrow1right.SetLayout(_btnrow1middle.getLeft()+_btnrow1middle.getWidth()+_keygap,_btnrow1left.getTop(),_keywidth,_btnrow1left.getHeight());
// With gap 4 and height 50, row 2 starts at 4+50+4 = 58.
_btnrow2left.SetLayout(0,_btnrow1left.getTop()+_btnrow1left.getHeight()+_keygap,_keywidth,_keyheight);
// Reuses row 1's column lefts so the columns stay aligned.
_btnrow2middle.SetLayout(_btnrow1middle.getLeft(),_btnrow2left.getTop(),_keywidth,_btnrow2left.getHeight());
_btnrow2right.SetLayout(_btnrow1right.getLeft(),_btnrow2left.getTop(),_keywidth,_btnrow2left.getHeight());
_btnrow3left.SetLayout(0,_btnrow2left.getTop()+_btnrow2left.getHeight()+_keygap,_keywidth,_btnrow2left.getHeight());
_btnrow3middle.SetLayout(_btnrow2middle.getLeft(),_btnrow3left.getTop(),_keywidth,_btnrow3left.getHeight());
_btnrow3right.SetLayout(_btnrow3middle.getLeft()+_btnrow3middle.getWidth()+_keygap,_btnrow3left.getTop(),_keywidth,_btnrow3left.getHeight());
return "";
}
}
