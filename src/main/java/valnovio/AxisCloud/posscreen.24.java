package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Common __c = null;
public PanelWrapper _bottombarpanel = null;
public String _vatlable = "";
public String _taxlable = "";
public String _vatlabletotal = "";
public String _netlable = "";
public String _amountlable = "";
public main _main = null;
public operationfunctions _operationfunctions = null;
public programdata _programdata = null;

/**
 * State machine behind a resumable BuildScreen sub. Each resume() runs cases until it reaches an
 * await or state -1, and fields keep locals alive across the wait.
 */
public static class ResumableSub_BuildScreen extends BA.ResumableSub {
public ResumableSub_BuildScreen(posscreen parent) {
this.parent = parent;
}
posscreen parent;
BA.IterableList group12;
int groupLen12;
int index12;
List _tempobjectlist = null;
datatypes._storeobject _obj = null;
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.CallSubNew(ba, main.getObject(), "Build_Keyboard");
programdata._enabledprintersmap_read(ba);
parent._apply_style();
parent._build_posscreen();
parent._bottombarpanel.setColor(0xFFF4F4F4);
parent._show_totals();
continue;

case 1:
this.state = 19;
// When a saved object exists it is reopened straight away and the store picker is skipped
// entirely.
if (programdata._savedobject) {
this.state = 3;
continue;
}
this.state = 5;
continue;

case 3:
this.state = 19;
parent._save_obj(parent._read_objectid());
continue;

case 5:
this.state = 6;
(_tempobjectlist = new List()).Initialize();
continue;

case 6:
// collect the names of all stores
this.state = 9;
group12 = programdata._storeobjects._getstoreobjects();
index12 = 0;
groupLen12 = group12.getSize();
this.state = 20;
continue;

case 8:
this.state = 21;
_tempobjectlist.Add(_obj.storeName);
continue;

case 9:
this.state = 18;
// A single store is selected automatically at index 0. With zero stores nothing is selected and
// flow goes on to login setup.
if (_tempobjectlist.getSize() == 1) {
this.state = 11;
continue;
}
this.state = 13;
continue;

case 11:
this.state = 18;
parent._inputlist_checked(0);
continue;

case 13:
// more than one store: let the user pick one
this.state = 14;
Common.LogImpl("51572885", "Select object", 0);
Common.InputListAsync(_tempobjectlist, BA.ObjectToCharSequence(main._mainlabels._find("strSelectObject")), 0, ba, false);
Common.WaitFor("inputlist_result", ba, this, null);
// Resuming after the dialog enters state 22, which copies the chosen index out of result[0] before
// state 14 tests it.
this.state = 22;
return;

case 14:
this.state = 17;
// -3 is the cancel response of the dialog
if (_index != -3) {
this.state = 16;
}
continue;

case 16:
this.state = 17;
parent._inputlist_checked(_index);
continue;

case 17:
this.state = 18;
continue;

case 18:
this.state = 19;
continue;

// Every path ends here, so login buttons are enabled and labels loaded even after a cancelled
// pick.
case 19:
this.state = -1;
Common.CallSubNew(ba, main.getObject(), "EnableLoginButtons");
programdata._loginready = true;
parent._vatlable = main._mainlabels._find("lblVat");
parent._taxlable = main._mainlabels._find("lblTax");
// Uses the same label key as the VAT label.
parent._vatlabletotal = main._mainlabels._find("lblVat");
parent._netlable = main._mainlabels._find("lblNet");
parent._amountlable = main._mainlabels._find("lblAmount");
operationfunctions._loadstoredint(ba);
continue;

case 20:
this.state = 9;
// Loop over stores. State 8 adds a name, state 21 advances the index, and state 9 is the exit.
if (index12 < groupLen12) {
this.state = 8;
_obj = (datatypes._storeobject) group12.Get(index12);
}
continue;

case 21:
this.state = 20;
index12++;
continue;

case 22:
this.state = 14;
_index = (Integer) result[0];
continue;

default:
continue;
            }
        }
    }
}
}
