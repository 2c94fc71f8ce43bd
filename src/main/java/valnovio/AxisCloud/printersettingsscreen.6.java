package valnovio.AxisCloud;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public ButtonWrapper cancelButton = null;
    public int rowHeight = 0;
    public int fieldTop = 0;
    public int titleHeight = 0;
    public String _build_layout() throws Exception{
int oneDip = Common.DipToCurrent((int) (1));
titleSeparator.Initialize(ba,"");
bottomSeparator.Initialize(ba,"");
serialSeparator.Initialize(ba,"");
fiscalSeparator.Initialize(ba,"");
int panelPadding = oneDip*3;
int doublePadding = 6*oneDip;
rootPanel.AddView((View)(contentPanel.getObject()),panelPadding,panelPadding,(int) (rootPanel.getWidth()-doublePadding),(int) (rootPanel.getHeight()-doublePadding));
int spinnerLeft = (int) (0.02*contentPanel.getWidth());
int spinnerWidth = (int) (0.96*contentPanel.getWidth());
rowHeight = Common.DipToCurrent((int) (40));
// fieldTop depends on the panel width, not its height. It is computed before the mode switch below
// resizes the content panel.
fieldTop = (int) (0.33*contentPanel.getWidth());
titleLabel.setText(BA.ObjectToCharSequence(main.translations._translate("lblPrinters")));
titleLabel.setTextSize((float) (programdata._textsize_extralarge+3));
titleLabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
titleLabel.setGravity(Gravity.CENTER);
// titleHeight starts at 0 and is not set anywhere in this method. The title label's height is
// whatever the field holds when the layout is built.
contentPanel.AddView((View)(titleLabel.getObject()),(int) (0),(int) (0),contentPanel.getWidth(),titleHeight);
// in the matching mode the content panel fills the root panel, otherwise it keeps the padding
switch (BA.switchObjectToInt(main.selectedPrinterMode,programdata.printerModelIndex)) {
case 0: {
contentPanel.setLeft((int) (0));
contentPanel.setTop((int) (0));
contentPanel.setWidth(rootPanel.getWidth());
contentPanel.setHeight(rootPanel.getHeight());
 break; }
default: {
contentPanel.setLeft(panelPadding);
contentPanel.setTop(panelPadding);
contentPanel.setWidth((int) (rootPanel.getWidth()-doublePadding));
contentPanel.setHeight((int) (rootPanel.getHeight()-doublePadding));
 break; }
}
;
int separatorHeight = oneDip*2;
// This runs after the mode switch, so contentPanel.getWidth() gives the final width.
contentPanel.AddView((View)(titleSeparator.getObject()),(int) (0),(int) (titleLabel.getTop()+titleLabel.getHeight()+oneDip),contentPanel.getWidth(),separatorHeight);
// Placed at the content panel height minus half the title separator's top, so it sits measured up
// from the bottom edge. Because titleSeparator is positioned first, its top is already known here.
contentPanel.AddView((View)(bottomSeparator.getObject()),(int) (0),(int) (contentPanel.getHeight()-titleSeparator.getTop()*0.5),contentPanel.getWidth(),separatorHeight);
printerSpinner.setTextSize((float) (programdata._textsize_extralarge));
List driversList = new List();
driversList = printerManager._getprinterlist();
// Common.True sorts the printer names in ascending order before they fill the spinner.
driversList.Sort(Common.True);
printerSpinner.AddAll(driversList);
// These two dropdown colours are overwritten a few lines down, so only the programdata colours
// take effect.
printerSpinner.setDropdownTextColor(Colors.White);
printerSpinner.setDropdownBackgroundColor(Colors.DarkGray);
printerSpinner.setTextColor(programdata._color_spinner_text);
printerSpinner.setDropdownTextColor(programdata._color_label_second);
printerSpinner.setDropdownBackgroundColor(programdata._color_spinner_background);
printerSpinner.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
contentPanel.AddView((View)(printerSpinner.getObject()),spinnerLeft,(int) (titleSeparator.getTop()+titleSeparator.getHeight()+oneDip),spinnerWidth,rowHeight);
// hidden label laid exactly over the printer spinner
editPrinterLabel.Initialize(ba,"EditPrinter");
editPrinterLabel.setTextSize((float) (programdata._textsize_large));
editPrinterLabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
editPrinterLabel.setGravity(Gravity.CENTER);
editPrinterLabel.setVisible(Common.False);
// Added after the spinner, with its left, top, width and height copied from it, so the label
// covers the spinner exactly whenever it is made visible.
contentPanel.AddView((View)(editPrinterLabel.getObject()),printerSpinner.getLeft(),printerSpinner.getTop(),printerSpinner.getWidth(),printerSpinner.getHeight());
serialLabel.Initialize(ba,"PrinterSerialNLabel");
serialLabel.setTextSize((float) (programdata._textsize_extralarge));
serialLabel.setGravity((int) (Gravity.LEFT+Gravity.BOTTOM));
serialLabel.setVisible(Common.True);
serialLabel.setTextColor(programdata._color_label_first);
serialLabel.setText(BA.ObjectToCharSequence(main.translations._translate("lblPrinterSerialNumber")+": "));
serialEdit.setTextSize((float) (programdata._textsize_extralarge));
serialEdit.setTextColor(Colors.Black);
serialEdit.setSingleLine(Common.True);
serialEdit.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
fiscalLabel.Initialize(ba,"");
fiscalLabel.setTextSize((float) (programdata._textsize_extralarge));
fiscalLabel.setGravity((int) (Gravity.LEFT+Gravity.BOTTOM));
fiscalLabel.setVisible(Common.True);
fiscalLabel.setTextColor(programdata._color_label_first);
// This text is replaced immediately by the translated label. Only the translation is ever shown.
fiscalLabel.setText(BA.ObjectToCharSequence("Fiscal Memory Serial ID: "));
fiscalLabel.setText(BA.ObjectToCharSequence(main.translations._translate("lblFiscalSerial")+": "));
fiscalEdit.setTextSize((float) (programdata._textsize_extralarge));
fiscalEdit.setTextColor(Colors.Black);
fiscalEdit.setSingleLine(Common.True);
// Input type 2 is Android's TYPE_CLASS_NUMBER, which gives a numeric keyboard for the fiscal
// serial.
fiscalEdit.setInputType((int) (2));
fiscalEdit.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// Each button takes a third of the spinner width, less two margins. Example: a 600px spinner with
// 10px margins gives (600-20)*0.33 = 191px per button, so three buttons and two margins fit within
// the row.
int buttonWidth = (int) (0.33*(printerSpinner.getWidth()-uisizes._margin*2));
int buttonHeight = rowHeight;
// the button row sits just above the bottom separator
int buttonTop = (int) (contentPanel.getHeight()-(contentPanel.getHeight()-bottomSeparator.getTop())-buttonHeight-oneDip);
// The settings panel begins at 80% of the spinner's height, so the two overlap.
// printerSpinner.BringToFront further down keeps the spinner drawn above the panel.
contentPanel.AddView((View)(settingsPanel.getObject()),spinnerLeft,(int) (printerSpinner.getTop()+printerSpinner.getHeight()*0.8),spinnerWidth,(int) (contentPanel.getHeight()-(titleLabel.getHeight()+titleSeparator.getHeight()+separatorHeight+uisizes._margin+Common.DipToCurrent((int) (46)))));
settingsScroll.Initialize(ba,(int) (-1));
// The scroll view's height leaves room for the bottom separator, the button row and three margins.
// Without this, the buttons would cover the bottom of the scrolled content.
settingsPanel.AddView((View)(settingsScroll.getObject()),(int) (0),uisizes._margin,settingsPanel.getWidth(),(int) (settingsPanel.getHeight()-(bottomSeparator.getHeight()+buttonHeight+uisizes._margin*3)));
// settingsPanel was added after the spinner and overlaps it. Without this call, the panel would
// cover the lower part of the spinner.
printerSpinner.BringToFront();
actionButton.Initialize(ba,"Test");
actionButton.setText(BA.ObjectToCharSequence(main.translations._translate("btnTestPrinter")));
actionButton.setTextSize((float) (programdata._textsize_large));
contentPanel.AddView((View)(actionButton.getObject()),spinnerLeft,buttonTop,buttonWidth,buttonHeight);
approveButton.Initialize(ba,"Save");
approveButton.setText(BA.ObjectToCharSequence(main.translations._translate("btnSavePrinter")));
approveButton.setTextSize((float) (programdata._textsize_large));
// Each button starts one margin after the right edge of the button before it. actionButton has to
// be added first, because approveButton and cancelButton read their neighbour's position.
contentPanel.AddView((View)(approveButton.getObject()),(int) (actionButton.getLeft()+actionButton.getWidth()+uisizes._margin),buttonTop,buttonWidth,buttonHeight);
cancelButton.Initialize(ba,"Exit");
cancelButton.setText(BA.ObjectToCharSequence(main.translations._translate("btnBack")));
cancelButton.setTextSize((float) (programdata._textsize_large));
contentPanel.AddView((View)(cancelButton.getObject()),(int) (approveButton.getLeft()+approveButton.getWidth()+uisizes._margin),buttonTop,buttonWidth,buttonHeight);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(contentPanel.getObject())),programdata._color_button_text,programdata._color_panel_slide_base,programdata._color_panel_slide_base,programdata._color_panel_slide_base,programdata._color_panel_slide_base,programdata._color_panel_slide_base,programdata._color_panel_slide_base,(int) (6));
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(rootPanel.getObject())),programdata._color_button_text,programdata._color_panel_slide_outline,programdata._color_panel_slide_outline,programdata._color_panel_slide_outline,programdata._color_panel_slide_outline,programdata._color_panel_slide_outline,programdata._color_panel_slide_outline,(int) (6));
titleLabel.setTextColor(programdata._color_label_first);
titleSeparator.setColor(programdata._color_separator);
bottomSeparator.setColor(programdata._color_separator);
fiscalSeparator.setColor(programdata._color_separator);
serialSeparator.setColor(programdata._color_separator);
editPrinterLabel.setTextColor(programdata._color_label_settings);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(actionButton.getObject())),Colors.White,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,(int) (programdata._button_rounding+programdata.buttonBorderWidth));
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(approveButton.getObject())),Colors.White,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,(int) (programdata._button_rounding+programdata.buttonBorderWidth));
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(cancelButton.getObject())),Colors.White,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,(int) (programdata._button_rounding+programdata.buttonBorderWidth));
// Styling runs only after every view has been added, so helpers._apply_viewstyle acts on the views
// that were actually created.
_apply_spinner_style(printerSpinner);
_load_scripttemplates();
return "";
}
}
