package valnovio.AxisCloud;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnluiholder_right = null;
public anywheresoftware.b4a.objects.PanelWrapper printerMainScreen = null;
public anywheresoftware.b4a.objects.ButtonWrapper overlayPanel = null;
public anywheresoftware.b4a.objects.ButtonWrapper exitButton = null;
public valnovio.AxisCloud.itemcomment _item_com = null;
public valnovio.AxisCloud.itemsholder itemsHolder = null;
public boolean isLoggingOut = false;
public valnovio.AxisCloud.main mainModule = null;
public valnovio.AxisCloud.imageresources imageResources = null;
public valnovio.AxisCloud.programdata programData = null;
public valnovio.AxisCloud.settings settingsModule = null;
public valnovio.AxisCloud.uisizes uiSizes = null;
/**
 * Resumable state machine for the logout button click: each Sleep saves the next state and
 * returns, and resume re-enters the loop at that state, so fields survive across waits.
 */
public static class ResumableSub_LogOut_Click extends BA.ResumableSub {
public ResumableSub_LogOut_Click(valnovio.AxisCloud.posscreen parent) {
this.parent = parent;
}
valnovio.AxisCloud.posscreen parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
state = 1;
 //BA.debugLineNum = 822;BA.debugLine="exitButton.SetBackgroundImageNew(bmp_ExitProgramP";
parent.exitButton.SetBackgroundImageNew((android.graphics.Bitmap)(parent.imageResources._bmp_exitprogrampressed.getObject()));
 //BA.debugLineNum = 823;BA.debugLine="GotoInitialPage()";
parent._footer_gotoinitialpage();
 if (true) break;

case 1:
//if
state = 18;
// The screen-specific step runs only when no logout cycle is in progress; a second click while
// isLoggingOut is true skips straight to state 18 and only replays the icon reset.
if (parent.__c.Not(parent.isLoggingOut)) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLineNum = 826;BA.debugLine="Select screenID";
if (true) break;

case 4:
//select
this.state = 17;
// switchObjectToInt returns the index of the first matching constant, so case 0 is tableopen, 1
// restmain, 2 posscreen, 3 comment, 4 keyboard; reordering the arguments changes which branch
// runs.
switch (BA.switchObjectToInt(parent.mainModule._screen_id,parent.mainModule._screen_tableopen,parent.mainModule._screen_restmain,parent.mainModule._screen_posscreen,parent.mainModule._screen_comment,parent.mainModule._screen_keyboard)) {
case 0: {
this.state = 6;
if (true) break;
}
case 1: {
this.state = 8;
if (true) break;
}
case 2: {
this.state = 10;
if (true) break;
}
case 3: {
this.state = 12;
if (true) break;
}
case 4: {
this.state = 14;
if (true) break;
}
// Any other screen ID leaves this sub doing nothing beyond the shared tail in state 18.
default: {
this.state = 16;
if (true) break;
}
}
if (true) break;

case 6:
//C
this.state = 17;
 //BA.debugLineNum = 828;BA.debugLine="CheckSession()";
parent._checksession();
 if (true) break;

case 8:
//C
this.state = 17;
 //BA.debugLineNum = 830;BA.debugLine="ExecuteLogout";
parent._execute_logout();
 if (true) break;

case 10:
//C
this.state = 17;
 //BA.debugLineNum = 832;BA.debugLine="ExecuteLogout";
parent._execute_logout();
 if (true) break;

case 12:
//C
this.state = 17;
 //BA.debugLineNum = 834;BA.debugLine="ItemCom_Animated_Hi(settings.animationDelay)";
parent.__c.CallSubNew2(ba,(Object)(parent.mainModule.getObject()),"ItemCom_Animated_Hi",(int)(parent.settingsModule._animationdelay));
 //BA.debugLineNum = 835;BA.debugLine="Hide_Keyboard()";
parent.__c.CallSubNew(ba,(Object)(parent.mainModule.getObject()),"Hide_Keyboard");
 if (true) break;

case 14:
//C
this.state = 17;
 //BA.debugLineNum = 837;BA.debugLine="Hide_Keyboard()";
parent.__c.CallSubNew(ba,(Object)(parent.mainModule.getObject()),"Hide_Keyboard");
 if (true) break;

case 16:
//C
this.state = 17;
 if (true) break;

case 17:
//C
this.state = 18;
;
 if (true) break;

case 18:
//C
this.state = -1;
;
 //BA.debugLineNum = 843;BA.debugLine="isLoggingOut = True";
parent.isLoggingOut = parent.__c.True;
 //BA.debugLineNum = 845;BA.debugLine="Sleep(settings.animationDelay)";
parent.__c.Sleep(ba,this,parent.settingsModule._animationdelay);
// Resumes at state 19 after animationDelay milliseconds; the pressed bitmap stays visible for that
// time.
this.state = 19;
return;
case 19:
//C
this.state = -1;
;
 //BA.debugLineNum = 847;BA.debugLine="exitButton.SetBackgroundImageNew(bmp_ExitIcon.Obj";
parent.exitButton.SetBackgroundImageNew((android.graphics.Bitmap)(parent.imageResources._bmp_exiticon.getObject()));
 //BA.debugLineNum = 848;BA.debugLine="Sleep(500)";
parent.__c.Sleep(ba,this,(int)(500));
// The flag is cleared only 500 ms after the icon is restored, so the total lock is animationDelay
// plus 500 ms.
this.state = 20;
return;
case 20:
//C
this.state = -1;
;
 //BA.debugLineNum = 849;BA.debugLine="isLoggingOut = False";
parent.isLoggingOut = parent.__c.False;
 if (true) break;

            }
        }
    }
}
/**
 * Moves the comment panel to x equal to the full screen width, which places it just off the right
 * edge, then shows it once the animation has finished.
 */
public static class ResumableSub_ItemCom_AnimatedHide extends BA.ResumableSub {
public ResumableSub_ItemCom_AnimatedHide(valnovio.AxisCloud.posscreen parent,int _itime) {
this.parent = parent;
this._itime = _itime;
}
valnovio.AxisCloud.posscreen parent;
int _itime;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
 if (true) break;

case 1:
//select
this.state = 6;
// Off the POS screen the height is the full screen height minus one small row, instead of the
// right-hand holder's height.
if (parent.mainModule._activescreenid == parent.mainModule._posscreenscreenid) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
// on the POS screen the panel keeps the height of the right-hand holder
parent._item_com.getItemPanel().SetLayoutAnimated(_itime,parent.__c.PerXToCurrent((float) (100),ba),parent.printerMainScreen.getTop()+parent.printerMainScreen.getHeight(),parent._pnluiholder_right.getWidth(),parent._pnluiholder_right.getHeight());
 if (true) break;

case 5:
//C
this.state = 6;
parent._item_com.getItemPanel().SetLayoutAnimated(_itime,parent.__c.PerXToCurrent((float) (100),ba),parent.printerMainScreen.getTop()+parent.printerMainScreen.getHeight(),parent._pnluiholder_right.getWidth(),parent.__c.PerYToCurrent((float) (100),ba)-parent.uiSizes.rowHeightSmall);
 if (true) break;

case 6:
//C
this.state = -1;
;
// Waits 100 ms beyond the animation time so the panel becomes visible only after it has reached
// its target layout.
parent.__c.Sleep(ba,this,_itime+100);
this.state = 7;
return;
case 7:
//C
this.state = -1;
;
parent._item_com.getItemPanel().setVisible(parent.__c.True);
 if (true) break;

            }
        }
    }
}
/**
 * Only the locals of this resumable sub are held here; limit27 and step27 store the bounds of a
 * for loop across waits.
 */
public static class ResumableSub_GenerateMD5Key_Finish extends BA.ResumableSub {
public ResumableSub_GenerateMD5Key_Finish(valnovio.AxisCloud.posscreen parent) {
this.parent = parent;
}
int limit27;
int step27;
valnovio.AxisCloud.httpjob _job = null;
valnovio.AxisCloud.operationresponseparser _responseparser = null;
int _retry = 0;
int _i = 0;
valnovio.AxisCloud.posscreen parent;
}
/**
 * Resumable click handler shared by the group buttons; Sender is read before the first Sleep,
 * while it still refers to the clicked button.
 */
public static class ResumableSub_GroupButton_Click extends BA.ResumableSub {
public ResumableSub_GroupButton_Click(valnovio.AxisCloud.posscreen parent) {
this.parent = parent;
}
valnovio.AxisCloud.posscreen parent;
anywheresoftware.b4a.objects.ButtonWrapper _btnsender = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
 //BA.debugLineNum = 1042;BA.debugLine="If programData.isBuilding Then";
if (true) break;

case 1:
//if
this.state = 4;
// Clicks during a page build are dropped rather than queued, so a fast second tap is lost.
if (parent.programData._isbuilding) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLineNum = 1043;BA.debugLine="Log(\"Still building previous pages. Ignoring!\")";
parent.__c.LogImpl("53801090","Still building previous pages. Ignoring!",0);
 //BA.debugLineNum = 1044;BA.debugLine="Return;";
if (true) return ;
 if (true) break;

case 4:
//C
this.state = 5;
;
 //BA.debugLineNum = 1047;BA.debugLine="Dim btnSender As Button = Sender";
_btnsender = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnsender = (anywheresoftware.b4a.objects.ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(parent.__c.Sender(ba)));
 //BA.debugLineNum = 1051;BA.debugLine="Select screenID";
if (true) break;

case 5:
//if
this.state = 10;
// Group clicks have no effect on the restaurant main screen.
if (parent.mainModule._screen_id == parent.mainModule._screen_restmain) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 10;
 //BA.debugLineNum = 1053;BA.debugLine="Return";
if (true) return ;
 if (true) break;

case 10:
//C
this.state = 11;
;
 //BA.debugLineNum = 1057;BA.debugLine="If overlayPanel.Tag.Equals(btnSender.Tag) = False";
if (true) break;

case 11:
//if
this.state = 20;
// Clicking the group already stored in overlayPanel's tag does nothing. This calls equals on
// overlayPanel's tag, so that tag must be set before any click arrives.
if (parent.overlayPanel.getTag().equals(_btnsender.getTag())==parent.__c.False) { 
this.state = 13;
}if (true) break;

case 13:
//C
this.state = 14;
 //BA.debugLineNum = 1059;BA.debugLine="If btnSender.Tag = -1 Then";
if (true) break;

case 14:
//if
this.state = 19;
// A tag of -1 marks the entry that refreshes the full item list instead of filtering by group. It
// is compared as a boxed Integer, so the tag must be stored as an Integer -1 to match.
if ((_btnsender.getTag()).equals((Object)(-1))) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 16:
//C
this.state = 19;
 //BA.debugLineNum = 1060;BA.debugLine="selectGroup(btnSender)";
parent._selectgroup(_btnsender);
 //BA.debugLineNum = 1061;BA.debugLine="Sleep(5)";
parent.__c.Sleep(ba,this,(int)(5));
this.state = 21;
return;
case 21:
//C
this.state = 19;
;
 //BA.debugLineNum = 1062;BA.debugLine="refreshItems()";
parent._refreshitems();
 //BA.debugLineNum = 1063;BA.debugLine="build_pages";
parent._build_pages();
 if (true) break;

case 18:
//C
this.state = 19;
 //BA.debugLineNum = 1065;BA.debugLine="selectGroup(btnSender)";
parent._selectgroup(_btnsender);
 //BA.debugLineNum = 1066;BA.debugLine="Sleep(5)";
parent.__c.Sleep(ba,this,(int)(5));
this.state = 22;
return;
case 22:
//C
this.state = 19;
;
 //BA.debugLineNum = 1067;BA.debugLine="itemsHolder._setItem_List(FilterItems(programDat";
parent.itemsHolder._setitem_list(parent._filteritems((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent.programData._itemscache._getitemsbygroup(_btnsender.getTag())))));
 //BA.debugLineNum = 1068;BA.debugLine="build_pages";
parent._build_pages();
 if (true) break;

case 19:
//C
this.state = 20;
;
 if (true) break;

case 20:
//C
this.state = -1;
;
 //BA.debugLineNum = 1073;BA.debugLine="End Sub";
if (true) break;

            }
        }
    }
}
}
