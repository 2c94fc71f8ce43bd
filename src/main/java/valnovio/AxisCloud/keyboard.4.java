package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{


public String _adminuser_interface() throws Exception{
// On the admin screen the layout scale grows, less on low-density large screens
if (main._screencurrent==main._screenadmin) { 
if (programdata._scalefactor<=1.5 && (programdata._screenwidth>=1200 || programdata._screenheight>=1200)) { 
// The scale is multiplied on every call while the admin screen is current, so repeated calls
// compound it; the cast truncates, e.g. 5*1.7 = 8.5 becomes 8.
layoutScale = (int) (layoutScale*1.5);
 }else {
layoutScale = (int) (layoutScale*1.7);
 };
 };
labelTitle.setVisible(anywheresoftware.b4a.keywords.Common.True);
panelCode.setVisible(anywheresoftware.b4a.keywords.Common.True);
labelCode.setVisible(anywheresoftware.b4a.keywords.Common.True);
panelSecond.setVisible(anywheresoftware.b4a.keywords.Common.True);
labelSecondValue.setVisible(anywheresoftware.b4a.keywords.Common.True);
panelThird.setVisible(anywheresoftware.b4a.keywords.Common.True);
labelThirdValue.setVisible(anywheresoftware.b4a.keywords.Common.True);
labelThird.setVisible(anywheresoftware.b4a.keywords.Common.True);
// First row: title label and the code panel beside it
LabelWrapper wrapper = labelTitle;
// Title takes 38% of the width and the code panel 60%, leaving about 2% for the 1 dip and 4 dip
// gaps.
wrapper.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),(int) (rootPanel.getWidth()*0.38),(int) (rootPanel.getHeight()*0.3));
programdata._contenttop = panelCode.getTop();
PanelWrapper wrapper1 = panelCode;
wrapper1.SetLayout((int) (labelTitle.getLeft()+labelTitle.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),labelTitle.getTop(),(int) (rootPanel.getWidth()*0.6),labelTitle.getHeight());
// The inset is taken from the label's own current size, not the panel's, so each call shrinks it
// by a further 4 dip in each direction.
labelCode.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (labelCode.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (labelCode.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// Second row: label, square button, value panel, square button
labelSecond.SetLayout(labelTitle.getLeft(),(int) (labelTitle.getTop()+labelTitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),labelTitle.getWidth(),labelTitle.getHeight());
// Buttons are square, with their side equal to the title height.
buttonSecondLeft.SetLayout((int) (labelSecond.getLeft()+labelSecond.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),labelSecond.getTop(),labelTitle.getHeight(),labelTitle.getHeight());
PanelWrapper wrapper2 = panelSecond;
// Panel width is 98% of the code panel less both buttons, so the row ends near the code panel's
// edge; e.g. 600*0.98 - 2*60 = 468.
wrapper2.SetLayout((int) (buttonSecondLeft.getLeft()+buttonSecondLeft.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),labelSecond.getTop(),(int) (panelCode.getWidth()*0.98-buttonSecondLeft.getWidth()*2),panelCode.getHeight());
labelSecondValue.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (labelSecondValue.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (labelSecondValue.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// Placed after the panel because it reads the panel's final right edge.
buttonSecondRight.SetLayout((int) (panelSecond.getLeft()+panelSecond.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),buttonSecondLeft.getTop(),buttonSecondLeft.getWidth(),buttonSecondLeft.getHeight());
// Third row, aligned with the second
labelThird.SetLayout(labelSecond.getLeft(),(int) (labelSecond.getTop()+labelSecond.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),labelSecond.getWidth(),labelSecond.getHeight());
// The third row copies the second row's geometry, so it must be laid out after the second row.
buttonThirdLeft.SetLayout(buttonSecondLeft.getLeft(),labelThird.getTop(),buttonSecondLeft.getWidth(),buttonSecondLeft.getHeight());
panelThird.SetLayout(panelSecond.getLeft(),labelThird.getTop(),panelSecond.getWidth(),panelSecond.getHeight());
labelThirdValue.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (labelThirdValue.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (labelThirdValue.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
buttonThirdRight.SetLayout(buttonSecondRight.getLeft(),buttonThirdLeft.getTop(),buttonThirdLeft.getWidth(),buttonThirdLeft.getHeight());
return "";
}
}
