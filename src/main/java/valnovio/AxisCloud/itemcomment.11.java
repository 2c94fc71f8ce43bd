package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

/**
 * Screen holding one checkbox per item modifier; its state mirrors the keys present in
 * programdata._data.
 */
public class itemcomment extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public ScrollViewWrapper _commentscroll = null;
public customcheckbox _nosalt = null;
public customcheckbox _nosugar = null;
public customcheckbox _cold = null;
public customcheckbox _hot = null;
public customcheckbox _halfserving = null;
public customcheckbox _chili = null;
public customcheckbox _shortcoffee = null;
public customcheckbox _longcoffee = null;
public customcheckbox _doublecoffee = null;
public customcheckbox _withmilk = null;
public customcheckbox _moreice = null;
public customcheckbox _alangle = null;
// Checks each modifier box whose key is present in the shared data, tells main to apply the comments, and scrolls back to the top.
public String  _re_build_screen() throws Exception{
// Only presence of the key matters; the stored value is never read, so a key mapped to any value
// still checks the box.
if (programdata._data.ContainsKey("lblModifierNoSalt")) { 
_nosalt.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
// The explicit uncheck is needed because the boxes are reused: without it a modifier checked for a
// previous item would stay checked.
_nosalt.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierNoSugar")) { 
_nosugar.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_nosugar.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierCold")) { 
_cold.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_cold.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierHot")) { 
_hot.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_hot.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierHalfServing")) { 
_halfserving.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_halfserving.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierChili")) { 
_chili.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_chili.setChecked(anywheresoftware.b4a.keywords.Common.False);};
// This key is spelled "ShortCoffe", unlike "LongCoffee" and "DoubleCoffee"; whatever writes the
// key must use the same spelling or this box never checks.
if (programdata._data.ContainsKey("lblModifierShortCoffe")) { 
_shortcoffee.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_shortcoffee.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierLongCoffee")) { 
_longcoffee.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_longcoffee.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierDoubleCoffee")) { 
_doublecoffee.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_doublecoffee.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierWithMilk")) { 
_withmilk.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_withmilk.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierMoreIce")) { 
_moreice.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_moreice.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierAlangle")) { 
_alangle.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_alangle.setChecked(anywheresoftware.b4a.keywords.Common.False);};
// The toasting, no-ingredient, OnPan and NoEggs boxes below follow the same rule; each must be
// assigned before this method runs.
if (programdata._data.ContainsKey("lblModifierNormallyToasted")) { 
_normallytoasted.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_normallytoasted.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierHeavilyToasted")) { 
_heavilytoasted.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_heavilytoasted.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierNoParsley")) { 
_noparsley.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_noparsley.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierNoDill")) { 
_nodill.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_nodill.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierNoOnions")) { 
_noonions.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_noonions.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierNoGarlic")) { 
_nogarlic.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_nogarlic.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierNoGarnish")) { 
_nogarnish.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_nogarnish.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierNoMushrooms")) { 
_nomushrooms.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_nomushrooms.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierOnPan")) { 
_onpan.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_onpan.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (programdata._data.ContainsKey("lblModifierNoEggs")) { 
_noeggs.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
_noeggs.setChecked(anywheresoftware.b4a.keywords.Common.False);};
// Runs only after every box has been set, so the main sub sees the final checked state of all of
// them.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
// Scrolls to the top without animation (False), so the view is at the start as soon as the rebuild
// returns.
_commentscroll.FullScroll(anywheresoftware.b4a.keywords.Common.False);
// The return value carries no information; callers always get an empty string.
return "";
}
}
