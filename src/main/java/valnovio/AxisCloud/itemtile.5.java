package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class itemtile extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public int dataLoadService = 0;

    public String _layoutviews() throws Exception{
        int _mx = 0;
        int _wdth = container.getWidth();
        int _hght = container.getHeight();
        subtitleLabel.setVisible(settings.showIcon);
        infoLabel.setVisible(settings.showLabel);
        // Tiles that do not hold an item always show the image
        if (BA.switchObjectToInt(true,(itemData instanceof datatypes._item))!=0) {
 programData.setVisible(true);
        }else {
 programData.setVisible(settings.wide);
        };
        if (main._screen_id==main._screen_restmain) {
            // Square image centred in the tile
            if (_hght > _hght) {
                _mx = _hght;
            } else {
                _mx = _wdth;
            }
            programData.setLeft((int) ((_wdth-_mx-dataLoadService*2)*0.5+dataLoadService));
            programData.setTop((int) ((_hght-_mx-dataLoadService*2)*0.5+dataLoadService));
            programData.setWidth((int) (_mx-dataLoadService*2));
            programData.setHeight((int) (_mx-dataLoadService*2));
        }else {
            // Otherwise the image fills the tile minus the inset on every side; for example, width
            // 200 with inset 10 gives left 10 and width 180.
            programData.setLeft(dataLoadService);
            programData.setTop(dataLoadService);
            programData.setWidth((int) (_wdth-dataLoadService*2));
            programData.setHeight((int) (_hght-dataLoadService*2));
        };
        imageResources.setLeft((int) ((_wdth-(_padding-dataLoadService*2))*0.5));
        imageResources.setTop((int) ((_hght-(_padding-dataLoadService*2))*0.5));
        // Subtitle takes the left half and info the right half of the top quarter, each shrunk by
        // the inset; width 200 and inset 10 give x 10 and 100, both 90 wide.
        subtitleLabel.SetLayout(dataLoadService,dataLoadService,(int) (_wdth*0.5-dataLoadService),(int) (_hght*0.25-dataLoadService));
        if (tableData.iTableStat==programdata.stateNone) { 
        subtitleLabel.setWidth((int) (_padding-dataLoadService*2));};
        infoLabel.SetLayout((int) (_wdth*0.5),dataLoadService,(int) (_wdth*0.5-dataLoadService),(int) (_hght*0.25-dataLoadService));
        if (settings.wide) { 
        // Title is a band across the bottom 1/titleDivisor of the tile; height 120 with divisor 4
        // starts it at 90.
        titleLabel.SetLayout(dataLoadService,(int) (_hght-(double) _hght/titleDivisor),(int) (_wdth-dataLoadService*2),(int) ((double) _hght/titleDivisor-dataLoadService));};
        if (settings.wide == false) { 
        // When not wide, the title covers the whole tile and is made transparent so the image
        // beneath stays visible.
        titleLabel.SetLayout(dataLoadService,dataLoadService,(int) (_wdth-dataLoadService*2),(int) (_hght-dataLoadService));
        titleLabel.setColor(Common.Colors.Transparent);};
        // No inset here; scriptMaster spans the full tile.
        scriptMaster.SetLayout((int) (0),(int) (0),_wdth,_hght);
        // Keeps the title above the image and the other views.
        titleLabel.BringToFront();
        return "";
    }
}
