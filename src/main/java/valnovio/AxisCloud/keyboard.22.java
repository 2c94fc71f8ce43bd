package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class keyboard extends B4AClass.ImplB4AClass  implements BA.SubDelegator{

public int _notes_keyboard = 0;
public int _calc_keyboard = 0;

// Base denominations; the coin and large layouts build on these.
public String _setpagelabels() throws Exception{
_clearhighlight();
_labeltop.setText(BA.ObjectToCharSequence("1000"));
_labelhigh.setText(BA.ObjectToCharSequence("500"));
_buttoncorner.setText(BA.ObjectToCharSequence("200"));
_labelmid.setText(BA.ObjectToCharSequence("100"));
_pendingtext.setText(BA.ObjectToCharSequence("50"));
_labellow.setText(BA.ObjectToCharSequence("20"));
_labelbottom.setText(BA.ObjectToCharSequence("10"));
return "";
}
public String  _kbpager_pagechanged(int _page) throws Exception{
_animatedpager._scrolltopage(_page);
// Page 1 selects the notes layout; any other page selects the calc layout.
if (_pager.getCurrentPage()==1) { 
_setpagelabels(_notes_keyboard);
 }else {
_setpagelabels(_calc_keyboard);
 };
return "";
}
/**
 * Runs the base layout first so the top label keeps "1000" and the highlight is cleared; the lines
 * below then replace the other six labels.
 */
public String  _setcoinlabels() throws Exception{
_setpagelabels();
_clearamounts();
_labelhigh.setText(BA.ObjectToCharSequence("40"));
_buttoncorner.setText(BA.ObjectToCharSequence("20"));
_labelmid.setText(BA.ObjectToCharSequence("10"));
_pendingtext.setText(BA.ObjectToCharSequence("5"));
_labellow.setText(BA.ObjectToCharSequence("1"));
_labelbottom.setText(BA.ObjectToCharSequence("0.50"));
return "";
}
public String  _setlargelabels() throws Exception{
// All seven labels are rewritten below, so this call is kept only for its side effects: clearing
// the highlight and the amounts.
_setcoinlabels();
_labeltop.setText(BA.ObjectToCharSequence("2000"));
_labelhigh.setText(BA.ObjectToCharSequence("1000"));
_buttoncorner.setText(BA.ObjectToCharSequence("500"));
_labelmid.setText(BA.ObjectToCharSequence("200"));
_pendingtext.setText(BA.ObjectToCharSequence("100"));
_labellow.setText(BA.ObjectToCharSequence("50"));
_labelbottom.setText(BA.ObjectToCharSequence("20"));
return "";
}
public String  _setnotelabels() throws Exception{
// Only five labels are set here; the top and high labels keep whatever the previous layout left on
// them.
_resetcorners();
_buttoncorner.setText(BA.ObjectToCharSequence("100"));
_labelmid.setText(BA.ObjectToCharSequence("50"));
_pendingtext.setText(BA.ObjectToCharSequence("5"));
_labellow.setText(BA.ObjectToCharSequence("2"));
_labelbottom.setText(BA.ObjectToCharSequence("1"));
return "";
}
}
