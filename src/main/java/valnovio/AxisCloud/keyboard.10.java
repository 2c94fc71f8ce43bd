package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
	public int offset = 0;

	// Places the first row of controls, then the second row below it.
	public String layoutControls() throws Exception{
     initControls();
     prepareLayout();
// Height grows with offset: half the spacing plus 1.5 times offset, e.g. spacing 10 and offset 4
// give 5 + 6 = 11 pixels.
buttonCenter.SetLayout((int) (0),spacing,buttonTwelve,(int) ((spacing*.5)+(offset*1.5)));
// Each later control shares the first one's top and height and sits one spacing to the right of
// its neighbour.
buttonCorner.SetLayout((int) (buttonCenter.getLeft()+buttonCenter.getWidth()+spacing),buttonCenter.getTop(),buttonTwelve,buttonCenter.getHeight());
buttonBottom.SetLayout((int) (buttonCorner.getLeft()+buttonCorner.getWidth()+spacing),buttonCenter.getTop(),buttonTwelve,buttonCenter.getHeight());
// The second row starts one spacing below the first and is 1 dip taller than it.
animatedPager.SetLayout((int) (0),(int) (buttonCenter.getTop()+buttonCenter.getHeight()+spacing),buttonTwelve,(int) (buttonCenter.getHeight()+Common.DipToCurrent(1)));
buttonSide.SetLayout((int) (buttonCorner.getLeft()),animatedPager.getTop(),buttonTwelve,animatedPager.getHeight());
pendingText.SetLayout((int) (buttonSide.getLeft()+buttonSide.getWidth()+spacing),animatedPager.getTop(),buttonTwelve,animatedPager.getHeight());
return "";
    }
}
