package valnovio.AxisCloud;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;

/**
 * Handles taps on the modifier labels of the item comment screen, keeping each checkbox and its
 * entry in programdata._modifierstore in step.
 */
public class itemcomment extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public customcheckbox _chknosalt = null;
    public customcheckbox _chknosugar = null;
    public customcheckbox _chkcold = null;
    public customcheckbox _chkhot = null;
    public customcheckbox _chkhalfserving = null;
    public customcheckbox _chkchili = null;
    public customcheckbox _chkshortcoffee = null;
    public customcheckbox _chklongcoffee = null;
    public customcheckbox _chkdoublecoffee = null;
    public customcheckbox _chkwithmilk = null;
    public customcheckbox _chkmoreice = null;
    public customcheckbox _chkalangle = null;
    public customcheckbox _chknormallytoasted = null;

    /**
     * One shared click handler for every modifier label; the label's tag picks which checkbox and
     * store key to toggle. It returns an empty string because B4A subs return String.
     */
    public String _label_interact_click() throws Exception {
        new LabelWrapper();
        // Common.Sender only yields the view that raised the event while this handler is running,
        // so it must be read before any other sub is called. The cast requires the sender to be a
        // TextView, which holds for a label.
        Object tag = ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(ba)))
                .getTag();
        // Tag values of the modifier labels, in the order of the cases below
        Object[] tags = new Object[22];
        // Slot i of this array must hold the tag of the label that case i handles. Inserting,
        // removing or reordering a tag without renumbering the cases sends a tap to the wrong
        // checkbox and key.
        Integer noSaltTag = _tagnosalt;
        // These two are the candidates for the checked-state lookup: false matches at index 0 and
        // true at index 1, which is what every case below tests for.
        Boolean falseValue = false;
        tags[0] = noSaltTag;
        Integer noSugarTag = _tagnosugar;
        Boolean trueValue = true;
        tags[1] = noSugarTag;
        tags[2] = _tagcold;
        tags[3] = _taghot;
        tags[4] = _taghalfserving;
        tags[5] = _tagchili;
        tags[6] = _tagshortcoffee;
        tags[7] = _taglongcoffee;
        tags[8] = _tagdoublecoffee;
        tags[9] = _tagwithmilk;
        tags[10] = _tagmoreice;
        tags[11] = _tagalangle;
        tags[12] = _tagnormallytoasted;
        tags[13] = _tagheavilytoasted;
        tags[14] = _tagnoparsley;
        tags[15] = _tagnodill;
        tags[16] = _tagnoonions;
        tags[17] = _tagnogarlic;
        tags[18] = _tagnogarnish;
        tags[19] = _tagnomushrooms;
        tags[20] = _tagonpan;
        tags[21] = _tagnoeggs;
        // Each case: an unchecked box gets checked and its modifier stored; a checked box is cleared and removed
        switch (BA.switchObjectToInt(tag, tags)) {
            case 0:
                {
                    // Maps the checkbox state to 0 for false and 1 for true; any other value gives
                    // -1.
                    int switchObjectToInt = BA.switchObjectToInt(_chknosalt._is_checked(),
                            falseValue, trueValue);
                    // Index 0, the unchecked state, falls through to the add branch below; the
                    // checked state and unknown values go in here.
                    if (switchObjectToInt != 0) {
                        // A state that is neither true nor false changes neither the checkbox nor
                        // the store; the refresh call after the switch still runs.
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        // In the checked state the checkbox is passed true and the key is dropped,
                        // so the store holds a key only while its box is checked.
                        _chknosalt._expoused_spy(true);
                        // The store key and the settings key are the same string in every case.
                        // Removing and adding must use exactly the same spelling, or the entry
                        // cannot be taken out again.
                        programdata._modifierstore.Remove("lblModifierNoSalt");
                        break;
                    }
                    // In the unchecked state the checkbox is passed false and the modifier text
                    // from settings is stored under its key.
                    _chknosalt._expoused_spy(false);
                    // The stored value is read from settings at tap time, so a later change in
                    // settings only shows after the box is toggled again. Putting an existing key
                    // replaces its value, so repeated adds leave one entry.
                    programdata._modifierstore.Put("lblModifierNoSalt",
                            main._settings._getsetting("lblModifierNoSalt"));
                    break;
                }
            case 1:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_chknosugar._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _chknosugar._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierNoSugar");
                        break;
                    }
                    _chknosugar._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierNoSugar",
                            main._settings._getsetting("lblModifierNoSugar"));
                    break;
                }
            case 2:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_chkcold._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _chkcold._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierCold");
                        break;
                    }
                    _chkcold._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierCold",
                            main._settings._getsetting("lblModifierCold"));
                    break;
                }
            case 3:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_chkhot._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _chkhot._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierHot");
                        break;
                    }
                    _chkhot._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierHot",
                            main._settings._getsetting("lblModifierHot"));
                    break;
                }
            case 4:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_chkhalfserving._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _chkhalfserving._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierHalfServing");
                        break;
                    }
                    _chkhalfserving._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierHalfServing",
                            main._settings._getsetting("lblModifierHalfServing"));
                    break;
                }
            case 5:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_chkchili._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _chkchili._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierChili");
                        break;
                    }
                    _chkchili._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierChili",
                            main._settings._getsetting("lblModifierChili"));
                    break;
                }
            case 6:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_chkshortcoffee._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _chkshortcoffee._expoused_spy(true);
                        // This key is spelled differently from the other coffee keys; the Remove
                        // here and the Put below use the same spelling, so the pair stays
                        // consistent.
                        programdata._modifierstore.Remove("lblModifierShortCoffe");
                        break;
                    }
                    _chkshortcoffee._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierShortCoffe",
                            main._settings._getsetting("lblModifierShortCoffe"));
                    break;
                }
            case 7:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_chklongcoffee._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _chklongcoffee._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierLongCoffee");
                        break;
                    }
                    _chklongcoffee._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierLongCoffee",
                            main._settings._getsetting("lblModifierLongCoffee"));
                    break;
                }
            case 8:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_chkdoublecoffee._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _chkdoublecoffee._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierDoubleCoffee");
                        break;
                    }
                    _chkdoublecoffee._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierDoubleCoffee",
                            main._settings._getsetting("lblModifierDoubleCoffee"));
                    break;
                }
            case 9:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_chkwithmilk._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _chkwithmilk._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierWithMilk");
                        break;
                    }
                    _chkwithmilk._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierWithMilk",
                            main._settings._getsetting("lblModifierWithMilk"));
                    break;
                }
            case 10:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_chkmoreice._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _chkmoreice._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierMoreIce");
                        break;
                    }
                    _chkmoreice._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierMoreIce",
                            main._settings._getsetting("lblModifierMoreIce"));
                    break;
                }
            case 11:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_chkalangle._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _chkalangle._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierAlangle");
                        break;
                    }
                    _chkalangle._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierAlangle",
                            main._settings._getsetting("lblModifierAlangle"));
                    break;
                }
            case 12:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_chknormallytoasted._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _chknormallytoasted._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierNormallyToasted");
                        break;
                    }
                    _chknormallytoasted._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierNormallyToasted",
                            main._settings._getsetting("lblModifierNormallyToasted"));
                    break;
                }
            case 13:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_chkheavilytoasted._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _chkheavilytoasted._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierHeavilyToasted");
                        break;
                    }
                    _chkheavilytoasted._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierHeavilyToasted",
                            main._settings._getsetting("lblModifierHeavilyToasted"));
                    break;
                }
            case 14:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_chknoparsley._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _chknoparsley._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierNoParsley");
                        break;
                    }
                    _chknoparsley._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierNoParsley",
                            main._settings._getsetting("lblModifierNoParsley"));
                    break;
                }
            case 15:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_chknodill._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _chknodill._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierNoDill");
                        break;
                    }
                    _chknodill._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierNoDill",
                            main._settings._getsetting("lblModifierNoDill"));
                    break;
                }
            case 16:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_chknoonions._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _chknoonions._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierNoOnions");
                        break;
                    }
                    _chknoonions._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierNoOnions",
                            main._settings._getsetting("lblModifierNoOnions"));
                    break;
                }
            case 17:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_chknogarlic._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _chknogarlic._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierNoGarlic");
                        break;
                    }
                    _chknogarlic._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierNoGarlic",
                            main._settings._getsetting("lblModifierNoGarlic"));
                    break;
                }
            case 18:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_chknogarnish._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _chknogarnish._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierNoGarnish");
                        break;
                    }
                    _chknogarnish._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierNoGarnish",
                            main._settings._getsetting("lblModifierNoGarnish"));
                    break;
                }
            case 19:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_chknomushrooms._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _chknomushrooms._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierNoMushrooms");
                        break;
                    }
                    _chknomushrooms._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierNoMushrooms",
                            main._settings._getsetting("lblModifierNoMushrooms"));
                    break;
                }
            case 20:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_chkonpan._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _chkonpan._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierOnPan");
                        break;
                    }
                    _chkonpan._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierOnPan",
                            main._settings._getsetting("lblModifierOnPan"));
                    break;
                }
            case 21:
                {
                    int switchObjectToInt = BA.switchObjectToInt(_chknoeggs._is_checked(),
                            falseValue, trueValue);
                    if (switchObjectToInt != 0) {
                        if (switchObjectToInt != 1) {
                            break;
                        }
                        _chknoeggs._expoused_spy(true);
                        programdata._modifierstore.Remove("lblModifierNoEggs");
                        break;
                    }
                    _chknoeggs._expoused_spy(false);
                    programdata._modifierstore.Put("lblModifierNoEggs",
                            main._settings._getsetting("lblModifierNoEggs"));
                    break;
                }
            // An unmatched tag changes nothing here but still falls through to the refresh call
            // below.
            default:
                break;
        }
        // Runs after every tap, including unmatched ones, so main can rebuild the item's comment
        // from the updated store. It must stay after the switch so it sees the change that was
        // just made.
        Common.CallSubNew(ba, main.getObject(), "Apply_Coments_Items");
        return "";
    }
}
