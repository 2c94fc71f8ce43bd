package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Each checkbox handler adds or removes one modifier label in programdata.modifierLabels, keyed by
 * the label name, and then asks main to reapply the item comments.
 */
public class itemcomment extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public String _cconion_setchecked(boolean b) throws Exception{
if (b==false) {
		// Removing a key that is not present leaves the map unchanged, so unchecking twice is
		// harmless.
		valnovio.AxisCloud.programdata.modifierLabels.Remove("lblModifierNoOnions");
	}else{
// The stored value is the text translated when the box is checked. A later language change does
// not update it until the box is toggled again.
valnovio.AxisCloud.programdata.modifierLabels.Put("lblModifierNoOnions",valnovio.AxisCloud.main.language.translate("lblModifierNoOnions"));
	}
// This call comes after the map update so that Apply_Coments_Items sees the new set of labels.
Common.CallSubNew(ba, valnovio.AxisCloud.main.getObject(), "Apply_Coments_Items");
		return "";
	}
	public String _ccparsley_setchecked(boolean b) throws Exception{
if (b==false) {
		valnovio.AxisCloud.programdata.modifierLabels.Remove("lblModifierNoParsley");
	}else{
valnovio.AxisCloud.programdata.modifierLabels.Put("lblModifierNoParsley",valnovio.AxisCloud.main.language.translate("lblModifierNoParsley"));
	}
Common.CallSubNew(ba, valnovio.AxisCloud.main.getObject(), "Apply_Coments_Items");
		return "";
	}
	public String _ccrare_setchecked(boolean b) throws Exception{
if (b==false) {
		// The key here is lblModifierAlangle, not a name based on "rare".
		valnovio.AxisCloud.programdata.modifierLabels.Remove("lblModifierAlangle");
	}else{
valnovio.AxisCloud.programdata.modifierLabels.Put("lblModifierAlangle",valnovio.AxisCloud.main.language.translate("lblModifierAlangle"));
	}
Common.CallSubNew(ba, valnovio.AxisCloud.main.getObject(), "Apply_Coments_Items");
		return "";
	}
	public String _ccshortcoffe_setchecked(boolean b) throws Exception{
if (b==false) {
		valnovio.AxisCloud.programdata.modifierLabels.Remove("lblModifierShortCoffe");
	}else{
valnovio.AxisCloud.programdata.modifierLabels.Put("lblModifierShortCoffe",valnovio.AxisCloud.main.language.translate("lblModifierShortCoffe"));
	}
Common.CallSubNew(ba, valnovio.AxisCloud.main.getObject(), "Apply_Coments_Items");
		return "";
	}
	public String _ccspicy_setchecked(boolean b) throws Exception{
if (b==false) {
		// The key here is lblModifierChili, not a name based on "spicy".
		valnovio.AxisCloud.programdata.modifierLabels.Remove("lblModifierChili");
	}else{
valnovio.AxisCloud.programdata.modifierLabels.Put("lblModifierChili",valnovio.AxisCloud.main.language.translate("lblModifierChili"));
	}
Common.CallSubNew(ba, valnovio.AxisCloud.main.getObject(), "Apply_Coments_Items");
		return "";
	}
	public String _cctoast_setchecked(boolean b) throws Exception{
if (b==false) {
		valnovio.AxisCloud.programdata.modifierLabels.Remove("lblModifierNormallyToasted");
	}else{
valnovio.AxisCloud.programdata.modifierLabels.Put("lblModifierNormallyToasted",valnovio.AxisCloud.main.language.translate("lblModifierNormallyToasted"));
	}
Common.CallSubNew(ba, valnovio.AxisCloud.main.getObject(), "Apply_Coments_Items");
		return "";
	}
}
