package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * One instance holds the item-comment panel; its *_setchecked handlers keep
 * programdata._modifiermap in step with the checkbox states, keyed by label name.
 */
public class itemcomment extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public PanelWrapper getMainPanel() throws Exception{
		return _mainpanel;
	}
	public PanelWrapper _mainpanel = null;

// Each checkbox handler adds or removes its modifier label text, then asks Main to refresh the item comments.
public String  _cccold_setchecked(boolean Value) throws Exception{
if (Value) { 
// The map key is the label name and the value is its localized text, so checking twice just
// overwrites one entry and never duplicates the modifier.
programdata._modifiermap.Put("lblModifierCold",main._sharedlabels._gettext("lblModifierCold"));
 }else {
// Removing a key that was never added leaves the map unchanged, so an uncheck without a prior
// check is harmless.
programdata._modifiermap.Remove("lblModifierCold");
 };
// Main is called after every change, whether the box was checked or unchecked, so the shown
// comments always match the current map contents.
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
// The empty return string carries no result; callers only use the side effects on the map.
return "";
}
/**
 * Each handler below follows the same pattern with its own label key; the key must be identical in
 * the Put, the Remove and the shared label lookup.
 */
public String  _ccdill_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierNoDill",main._sharedlabels._gettext("lblModifierNoDill"));
 }else {
programdata._modifiermap.Remove("lblModifierNoDill");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
/**
 * Double and long coffee are separate keys, so both can be selected at the same time; nothing here
 * makes them exclusive.
 */
public String  _ccdobcof_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierDoubleCoffee",main._sharedlabels._gettext("lblModifierDoubleCoffee"));
 }else {
programdata._modifiermap.Remove("lblModifierDoubleCoffee");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
public String  _cceggs_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierNoEggs",main._sharedlabels._gettext("lblModifierNoEggs"));
 }else {
programdata._modifiermap.Remove("lblModifierNoEggs");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
public String  _ccextramilk_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierWithMilk",main._sharedlabels._gettext("lblModifierWithMilk"));
 }else {
programdata._modifiermap.Remove("lblModifierWithMilk");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
public String  _ccfriedpan_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierOnPan",main._sharedlabels._gettext("lblModifierOnPan"));
 }else {
programdata._modifiermap.Remove("lblModifierOnPan");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
public String  _ccgarlic_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierNoGarlic",main._sharedlabels._gettext("lblModifierNoGarlic"));
 }else {
programdata._modifiermap.Remove("lblModifierNoGarlic");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
public String  _cchalfportion_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierHalfServing",main._sharedlabels._gettext("lblModifierHalfServing"));
 }else {
programdata._modifiermap.Remove("lblModifierHalfServing");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
public String  _ccheavytoast_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierHeavilyToasted",main._sharedlabels._gettext("lblModifierHeavilyToasted"));
 }else {
programdata._modifiermap.Remove("lblModifierHeavilyToasted");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
/**
 * Hot and cold are likewise independent keys and can both be present in the map.
 */
public String  _cchot_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierHot",main._sharedlabels._gettext("lblModifierHot"));
 }else {
programdata._modifiermap.Remove("lblModifierHot");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
public String  _ccice_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierMoreIce",main._sharedlabels._gettext("lblModifierMoreIce"));
 }else {
programdata._modifiermap.Remove("lblModifierMoreIce");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
public String  _cclargecof_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierLongCoffee",main._sharedlabels._gettext("lblModifierLongCoffee"));
 }else {
programdata._modifiermap.Remove("lblModifierLongCoffee");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
public String  _ccmushroom_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierNoMushrooms",main._sharedlabels._gettext("lblModifierNoMushrooms"));
 }else {
programdata._modifiermap.Remove("lblModifierNoMushrooms");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
public String  _ccnogarnish_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierNoGarnish",main._sharedlabels._gettext("lblModifierNoGarnish"));
 }else {
programdata._modifiermap.Remove("lblModifierNoGarnish");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
public String  _ccnosalt_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierNoSalt",main._sharedlabels._gettext("lblModifierNoSalt"));
 }else {
programdata._modifiermap.Remove("lblModifierNoSalt");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
public String  _ccnosugar_setchecked(boolean Value) throws Exception{
if (Value) { 
programdata._modifiermap.Put("lblModifierNoSugar",main._sharedlabels._gettext("lblModifierNoSugar"));
 }else {
programdata._modifiermap.Remove("lblModifierNoSugar");
 };
Common.CallSubNew(ba,main.getObject(),"Apply_Coments_Items");
return "";
}
}
