package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;

public class itemcomment extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public LabelWrapper _lbltitle = null;
    public LabelWrapper _lblnosalt = null;
    public LabelWrapper _lblnosugar = null;
    public LabelWrapper _lblcold = null;
    public LabelWrapper _lblhot = null;
    public LabelWrapper _lblhalfserving = null;
    public LabelWrapper _lblchili = null;
    public LabelWrapper _lblshortcoffee = null;
    public LabelWrapper _lbllongcoffee = null;
    public LabelWrapper _lbldoublecoffee = null;
    public LabelWrapper _lblwithmilk = null;
    public LabelWrapper _lblmoreice = null;
    public LabelWrapper _lblalangle = null;

// Fills the title and the modifier labels with texts from the language map
public String  _apply_text() throws Exception{
// Names of three characters or fewer fall back to the fixed "Edit item" prefix, so an empty or
// very short name never yields a title like " - Comment". A null name would throw here.
if (programdata._itemname.length()>3) { 
// The title joins the item name with the localized "lblComment" text, e.g. "Espresso - " followed
// by that text.
_lbltitle.setText(BA.ObjectToCharSequence(programdata._itemname+" - "+main._languagemap._get("lblComment")));}
else {
_lbltitle.setText(BA.ObjectToCharSequence("Edit item - "+main._languagemap._get("lblComment")));};
// Each label takes its text straight from the language map by key, so a key missing from the map
// leaves its lookup result, not a default, as the label text.
_lblnosalt.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierNoSalt")));
_lblnosugar.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierNoSugar")));
_lblcold.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierCold")));
_lblhot.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierHot")));
_lblhalfserving.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierHalfServing")));
_lblchili.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierChili")));
// The key is spelled "lblModifierShortCoffe"; the language map must hold exactly this spelling or
// the short coffee label gets no text.
_lblshortcoffee.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierShortCoffe")));
_lbllongcoffee.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierLongCoffee")));
_lbldoublecoffee.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierDoubleCoffee")));
_lblwithmilk.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierWithMilk")));
_lblmoreice.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierMoreIce")));
_lblalangle.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierAlangle")));
// The labels from here on are not among the fields declared above and must be declared before this
// method can set them.
_lblnormallytoasted.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierNormallyToasted")));
_lblheavilytoasted.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierHeavilyToasted")));
_lblnoparsley.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierNoParsley")));
_lblnodill.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierNoDill")));
_lblnoonions.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierNoOnions")));
_lblnogarlic.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierNoGarlic")));
_lblnogarnish.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierNoGarnish")));
_lblnomushrooms.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierNoMushrooms")));
_lblonpan.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierOnPan")));
_lblnoeggs.setText(BA.ObjectToCharSequence(main._languagemap._get("lblModifierNoEggs")));
// Always returns an empty string; callers get no result from it.
return "";
}
}
