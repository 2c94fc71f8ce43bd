/*
 * Lays out the keyboard's controls: buttons and rows first, then a left column stacked with
 * buttonTwelve gaps, with panel and hugeTextLabel to its right.
 */
package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
public String layoutControls() throws Exception{
layoutButtons();
layoutRows();
// Three keys plus two gaps: keyWidth 50 and buttonTwelve 4 give 158.
buttonCorner.SetLayout((int) (0), buttonTwelve, (int) (keyWidth * 3 + 2 * buttonTwelve), spacing);
// Sits below buttonCorner, using buttonCorner's height.
pendingText.SetLayout((int) (0), buttonCorner.getTop() + buttonCorner.getHeight() + buttonTwelve, (int) (1.5 * keyWidth + 0.5 * buttonTwelve), spacing);
 // panel sits right of pendingText and takes the width that is left over
panel.SetLayout(pendingText.getLeft() + pendingText.getWidth() + buttonTwelve, pendingText.getTop(), container.getWidth() - (pendingText.getWidth() + buttonTwelve + keyWidth * 3 + Common.DipToCurrent((int) (1))), spacing);
animatedPager.SetLayout((int) (0), pendingText.getTop() + pendingText.getHeight() + buttonTwelve, pendingText.getWidth(), spacing);
// Reads panel's finished bounds, so it must follow panel's SetLayout.
hugeTextLabel.SetLayout(panel.getLeft(),animatedPager.getTop(),panel.getWidth(),panel.getHeight());
return "";
    }
/**
 * Height given to each SetLayout above; at its initial 0 those controls have no height.
 */
public int spacing = 0;
}
