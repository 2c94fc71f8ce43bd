package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class itemcomment extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    public customcheckbox _modifiercheckbox1 = null;
public customcheckbox _modifiercheckbox2 = null;
public customcheckbox _modifiercheckbox3 = null;
public customcheckbox _modifiercheckbox4 = null;
public customcheckbox _modifiercheckbox5 = null;
public customcheckbox _modifiercheckbox6 = null;
public customcheckbox _modifiercheckbox7 = null;
public customcheckbox _modifiercheckbox8 = null;
public customcheckbox _modifiercheckbox9 = null;
public customcheckbox _modifiercheckbox10 = null;
public customcheckbox _modifiercheckbox11 = null;
public customcheckbox _modifiercheckbox12 = null;
public customcheckbox _modifiercheckbox13 = null;

// Toggles the modifier whose tag matches the tapped image, adds or removes its translated
// label in the program data, then lets main refresh the item comments.
public String  _imageview_interact_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
Object _imagetaged = null;
// Sender must be an ImageView, so this sub is only meant to run as a click handler wired to the
// modifier images; another sender type fails the cast.
_imageview = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_imagetaged = _imageview.getTag();
// The position of each tag in this list selects the case index below (0 for the first tag, 21 for
// the last), so tags, cases and checkboxes must stay in the same order. A tag that matches none of
// them selects no case, and only the refresh at the end runs.
switch (BA.switchObjectToInt(_imagetaged,_tagnosalt,_tagnosugar,_tagcold,_taghot,_taghalfserving,_tagchili,_tagshortcoffee,_taglongcoffee,_tagdoublecoffee,_tagwithmilk,_tagmoreice,_tagalangle,_tagnormallytoasted,_tagheavilytoasted,_tagnoparsley,_tagnodill,_tagnoonions,_tagnogarlic,_tagnogarnish,_tagnomushrooms,_tagonpan,_tagnoeggs)) {
// Each case follows the same pattern: the checkbox's current state decides whether its label is
// added or removed, so one tap adds the label and the next tap removes it.
case 0: {
// Index 0 is the unchecked state and index 1 the checked state, from the order False, True passed
// here.
switch (BA.switchObjectToInt(_modifiercheckbox1._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
// When the box reports unchecked, its state is passed on before the label is stored.
_modifiercheckbox1._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
// The translation key is used both as the map key and as the lookup key for the shown text.
// Storing it again overwrites the earlier entry, so the same label is never added twice.
programdata._programsettings.Put((Object)("lblModifierNoSalt"),(Object)(main.translations.getTranslation("lblModifierNoSalt")));
 break; }
case 1: {
// When the box reports checked, its state is passed on before the label is removed.
_modifiercheckbox1._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
// The key here must match the key used by Put in this case, or the label would stay in the
// settings after the modifier is turned off.
programdata._programsettings.Remove((Object)("lblModifierNoSalt"));
 break; }
}
;
break; }
case 1: {
switch (BA.switchObjectToInt(_modifiercheckbox2._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox2._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierNoSugar"),(Object)(main.translations.getTranslation("lblModifierNoSugar")));
 break; }
case 1: {
_modifiercheckbox2._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierNoSugar"));
 break; }
}
;
break; }
case 2: {
switch (BA.switchObjectToInt(_modifiercheckbox3._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox3._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierCold"),(Object)(main.translations.getTranslation("lblModifierCold")));
 break; }
case 1: {
_modifiercheckbox3._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierCold"));
 break; }
}
;
break; }
case 3: {
switch (BA.switchObjectToInt(_modifiercheckbox4._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox4._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierHot"),(Object)(main.translations.getTranslation("lblModifierHot")));
 break; }
case 1: {
_modifiercheckbox4._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierHot"));
 break; }
}
;
break; }
case 4: {
switch (BA.switchObjectToInt(_modifiercheckbox5._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox5._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierHalfServing"),(Object)(main.translations.getTranslation("lblModifierHalfServing")));
 break; }
case 1: {
_modifiercheckbox5._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierHalfServing"));
 break; }
}
;
break; }
case 5: {
switch (BA.switchObjectToInt(_modifiercheckbox6._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox6._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierChili"),(Object)(main.translations.getTranslation("lblModifierChili")));
 break; }
case 1: {
_modifiercheckbox6._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierChili"));
 break; }
}
;
break; }
case 6: {
switch (BA.switchObjectToInt(_modifiercheckbox7._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox7._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
// This key is spelled differently from the long and double coffee keys. The translation lookup and
// any reader of the settings map must use this same spelling.
programdata._programsettings.Put((Object)("lblModifierShortCoffe"),(Object)(main.translations.getTranslation("lblModifierShortCoffe")));
 break; }
case 1: {
_modifiercheckbox7._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierShortCoffe"));
 break; }
}
;
break; }
case 7: {
switch (BA.switchObjectToInt(_modifiercheckbox8._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox8._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierLongCoffee"),(Object)(main.translations.getTranslation("lblModifierLongCoffee")));
 break; }
case 1: {
_modifiercheckbox8._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierLongCoffee"));
 break; }
}
;
break; }
case 8: {
switch (BA.switchObjectToInt(_modifiercheckbox9._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox9._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierDoubleCoffee"),(Object)(main.translations.getTranslation("lblModifierDoubleCoffee")));
 break; }
case 1: {
_modifiercheckbox9._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierDoubleCoffee"));
 break; }
}
;
break; }
case 9: {
switch (BA.switchObjectToInt(_modifiercheckbox10._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox10._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierWithMilk"),(Object)(main.translations.getTranslation("lblModifierWithMilk")));
 break; }
case 1: {
_modifiercheckbox10._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierWithMilk"));
 break; }
}
;
break; }
case 10: {
switch (BA.switchObjectToInt(_modifiercheckbox11._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox11._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierMoreIce"),(Object)(main.translations.getTranslation("lblModifierMoreIce")));
 break; }
case 1: {
_modifiercheckbox11._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierMoreIce"));
 break; }
}
;
break; }
case 11: {
switch (BA.switchObjectToInt(_modifiercheckbox12._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox12._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
// The key text must match the translation entry and every reader of the settings map exactly.
programdata._programsettings.Put((Object)("lblModifierAlangle"),(Object)(main.translations.getTranslation("lblModifierAlangle")));
 break; }
case 1: {
_modifiercheckbox12._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierAlangle"));
 break; }
}
;
break; }
case 12: {
switch (BA.switchObjectToInt(_modifiercheckbox13._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox13._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierNormallyToasted"),(Object)(main.translations.getTranslation("lblModifierNormallyToasted")));
 break; }
case 1: {
_modifiercheckbox13._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierNormallyToasted"));
 break; }
}
;
break; }
case 13: {
// From this case on, the checkbox fields are not among those declared at the top, so they must be
// declared elsewhere in the class for this code to compile.
switch (BA.switchObjectToInt(_modifiercheckbox14._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox14._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierHeavilyToasted"),(Object)(main.translations.getTranslation("lblModifierHeavilyToasted")));
 break; }
case 1: {
_modifiercheckbox14._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierHeavilyToasted"));
 break; }
}
;
break; }
case 14: {
switch (BA.switchObjectToInt(_modifiercheckbox15._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox15._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierNoParsley"),(Object)(main.translations.getTranslation("lblModifierNoParsley")));
 break; }
case 1: {
_modifiercheckbox15._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierNoParsley"));
 break; }
}
;
break; }
case 15: {
switch (BA.switchObjectToInt(_modifiercheckbox16._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox16._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierNoDill"),(Object)(main.translations.getTranslation("lblModifierNoDill")));
 break; }
case 1: {
_modifiercheckbox16._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierNoDill"));
 break; }
}
;
break; }
case 16: {
switch (BA.switchObjectToInt(_modifiercheckbox17._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox17._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierNoOnions"),(Object)(main.translations.getTranslation("lblModifierNoOnions")));
 break; }
case 1: {
_modifiercheckbox17._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierNoOnions"));
 break; }
}
;
break; }
case 17: {
switch (BA.switchObjectToInt(_modifiercheckbox18._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox18._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierNoGarlic"),(Object)(main.translations.getTranslation("lblModifierNoGarlic")));
 break; }
case 1: {
_modifiercheckbox18._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierNoGarlic"));
 break; }
}
;
break; }
case 18: {
switch (BA.switchObjectToInt(_modifiercheckbox19._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox19._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierNoGarnish"),(Object)(main.translations.getTranslation("lblModifierNoGarnish")));
 break; }
case 1: {
_modifiercheckbox19._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierNoGarnish"));
 break; }
}
;
break; }
case 19: {
switch (BA.switchObjectToInt(_modifiercheckbox20._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox20._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierNoMushrooms"),(Object)(main.translations.getTranslation("lblModifierNoMushrooms")));
 break; }
case 1: {
_modifiercheckbox20._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierNoMushrooms"));
 break; }
}
;
break; }
case 20: {
switch (BA.switchObjectToInt(_modifiercheckbox21._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox21._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierOnPan"),(Object)(main.translations.getTranslation("lblModifierOnPan")));
 break; }
case 1: {
_modifiercheckbox21._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierOnPan"));
 break; }
}
;
break; }
case 21: {
switch (BA.switchObjectToInt(_modifiercheckbox22._is_checked(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
_modifiercheckbox22._expoused_spy(anywheresoftware.b4a.keywords.Common.False);
programdata._programsettings.Put((Object)("lblModifierNoEggs"),(Object)(main.translations.getTranslation("lblModifierNoEggs")));
 break; }
case 1: {
_modifiercheckbox22._expoused_spy(anywheresoftware.b4a.keywords.Common.True);
programdata._programsettings.Remove((Object)("lblModifierNoEggs"));
 break; }
}
;
 break; }
}
;
// This runs after every tap, including one whose tag matched no case, so main always rebuilds the
// item comments from the current contents of the settings map.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(main.getObject()),"Apply_Coments_Items");
// The empty string is the standard return value of a B4A sub and carries no meaning.
return "";
}
}
