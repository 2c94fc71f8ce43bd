package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

public class welcomescreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public PanelWrapper panel = null;
public int _skip_forward = 0;
public main mainModule = null;
public imageresources imageResources = null;

// State machine for the btnNextStep click handler; state 16 resumes after the Sleep.
public static class ResumableSub_btnNextStep_Click extends BA.ResumableSub {
public ResumableSub_btnNextStep_Click(valnovio.AxisCloud.welcomescreen parent) {
this.parent = parent;
}
valnovio.AxisCloud.welcomescreen parent;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.stepCounter++;
 if (true) break;

case 1:
this.state = 4;
if (parent.stepCounter>1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.nextButton.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.logoImage.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 4:
this.state = 9;
// lastStep is compared before line 67 refreshes it from _skip_forward, so the finish-or-arrow
// image uses the previous click's lastStep.
if (parent.stepCounter>=parent.lastStep) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent.stepImage.SetBackgroundImageNew(parent.imageResources._bmp_finish.getObject());
 if (true) break;

case 8:
this.state = 9;
parent.stepImage.SetBackgroundImageNew(parent.imageResources._bmp_rightarrow.getObject());
 if (true) break;

case 9:
this.state = 10;
parent.lastStep = parent._skip_forward;
 if (true) break;

case 10:
this.state = 15;
// Only a counter past _skip_forward ends the welcome screen; otherwise the layout is reset for
// another step.
if (parent.stepCounter>parent.lastStep) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
parent.prepareAnimation();
// slide the panel out to the left
parent.panel.SetLayoutAnimated((int) (500),(int) (-parent.panel.getWidth()),parent.panel.getTop(),parent.panel.getWidth(),parent.panel.getHeight());
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (500));
// State is set before returning so the Sleep callback resumes at case 16 after 500 ms, once the
// slide-out animation has run.
this.state = 16;
return;
case 16:
this.state = 15;
parent.onWelcomeFinished();
// Main is notified only after the welcome screen finishes, and the saved orientation is then
// restored.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent.mainModule.getObject(),"Refresh_AfterWelcomeScreen");
parent.mainModule.phoneModule.SetScreenOrientation(ba,parent.mainModule._phoneorientation);
 if (true) break;

case 14:
this.state = 15;
parent.resetLayout();
 if (true) break;

case 15:
this.state = -1;
if (true) break;

            }
        }
    }
}
}
