package valnovio.AxisCloud;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;

public class printerstatussvitem  extends  B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
	public valnovio.AxisCloud.imageresources  _imageres = null;
	public valnovio.AxisCloud.printerconstants  _printc = null;
	public valnovio.AxisCloud.programdata  _pdata = null;
/**
 * Resumable state machine for a tap on the head: each Sleep returns out of resume and re-enters at
 * the next state, so one tap either cancels a running animation or starts a new one.
 */
public static class ResumableSub_head_Click extends BA.ResumableSub {
public ResumableSub_head_Click(valnovio.AxisCloud.printerstatussvitem parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerstatussvitem parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._stopanimation();
 if (true) break;

case 1:
this.state = 6;
// _animating is tested after _stopanimation has run, so the branch follows the flag, not whether
// an animation object exists.
if (parent._animating) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
// a running animation is stopped and the pending status shown
this.state = 6;
parent._resetheadicon();
parent._animating = parent.__c.False;
parent._showstatus(parent._pendingstatus);
 if (true) break;

case 5:
// plays the printer icon animation frame by frame
this.state = 6;
parent._showrunningicon();
parent._animating = parent.__c.True;
parent._headicon.setBitmap(parent._imageres._bmp_printericon1.getObject());
// Frame delays of 80, 120 and 50 ms give about 250 ms of animation before the pending status is
// shown again.
parent.__c.Sleep(ba,this,(int) (80));
this.state = 7;
return;
case 7:
this.state = 6;
parent._headicon.setBitmap(parent._imageres._bmp_printericon2.getObject());
parent.__c.Sleep(ba,this,(int) (120));
this.state = 8;
return;
case 8:
this.state = 6;
parent._headicon.setBitmap(parent._imageres._bmp_printericon3.getObject());
parent.__c.Sleep(ba,this,(int) (50));
this.state = 9;
return;
case 9:
this.state = 6;
parent._showstatus(parent._pendingstatus);
 if (true) break;

case 6:
this.state = -1;
// A zero sleep yields once to the message loop before the sub ends.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 10;
return;

case 10:
this.state = -1;
 if (true) break;

            }
        }
    }
}
/**
 * Resolves an error to a user action and returns it as the sub's result: the tag of the pressed
 * button, or abort when non-interactive.
 */
public static class ResumableSub_getUserAction extends BA.ResumableSub {
public ResumableSub_getUserAction(valnovio.AxisCloud.printerstatussvitem parent,int _error) {
this.parent = parent;
this._error = _error;
}
valnovio.AxisCloud.printerstatussvitem parent;
int _error;
ButtonWrapper _btn = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

            case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (parent._noninteractive) { 
this.state = 3;
}if (true) break;

case 3:
// without user interaction the error is only shown and the job aborted
this.state = 4;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._printc._getstatusmessage(ba,_error)),parent.__c.False);
parent.__c.ReturnFromResumableSub(this, parent._printc._action_abort);
return;

case 4:
this.state = 5;
parent._setstatus(_error);
// Suspends until any Action_Click event fires; Sender is read on resume to find which button it
// was.
parent.__c.WaitFor("action_click", ba, this, null);
this.state = 13;
return;
case 13:
// the button that raised Action_Click
this.state = 5;
_btn = new ButtonWrapper();
_btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) (parent.__c.Sender(ba)));
 if (true) break;

case 5:
this.state = 12;
// Index 0 is the retry tag and 1 the abort tag; any other tag only clears the status.
switch (BA.switchObjectToInt(_btn.getTag(),parent._printc._action_retry,parent._printc._action_abort)) {
case 0:
this.state = 7;
break;
case 1:
this.state = 9;
break;
default:
this.state = 11;
break;
}
if (true) break;

case 7:
this.state = 12;
parent._setstatus(parent._printc._printingstatus);
 if (true) break;

case 9:
this.state = 12;
// Abort discards all queued data items before clearing the error.
parent._pdata._dataitems.Clear();
parent._setstatus(parent._printc._err_noerror);
 if (true) break;

case 11:
this.state = 12;
parent._setstatus(parent._printc._err_noerror);
 if (true) break;

case 12:
this.state = -1;
// Callers receive the raw tag, so a tag that is neither retry nor abort is passed back unchanged.
parent.__c.ReturnFromResumableSub(this, _btn.getTag());
return;

            }
        }
    }
}
}
