package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public int curPage = 0;

	// Three rows of the same height stacked under each other, separated by buttonTwelve
	public String refreshViews() throws Exception{
		// Metrics must be computed before any SetLayout call, because every layout below reads
		// keyWidth, gap and buttonTwelve.
		calcMetrics();
		measureSize();
		ButtonWrapper wrapper = pendingText;
		int space = buttonTwelve;
		wrapper.SetLayout(0, space, keyWidth * 3 + space * 2, gap);
		// This reads pendingText's bounds, so pendingText has to be laid out first. The same holds
		// for sideBar before animatedPager.
		sideBar.SetLayout(pendingText.getLeft(), pendingText.getTop() + pendingText.getHeight() + buttonTwelve, pendingText.getWidth(), gap);
		animatedPager.SetLayout(pendingText.getLeft(), sideBar.getTop() + sideBar.getHeight() + buttonTwelve, pendingText.getWidth(), gap);
		return "";
	}

	// Compact layout: the input takes part of the row, the hint area fills the rest beside it
	public String _layoutpager() throws Exception{
		calcMetrics();
		adjustSizes();
		// With keyWidth 100, buttonTwelve 10 and 1 dip equal to 1 px, the width is 150 + 5 - 1 =
		// 154.
		pendingText.SetLayout(0, buttonTwelve, (int) (keyWidth * 1.5 + buttonTwelve * 0.5 - Common.DipToCurrent(1)), (int) (gap * 1.5 + buttonTwelve * 0.5));
		hintView.SetLayout(pendingText.getLeft() + pendingText.getWidth() + buttonTwelve,
				pendingText.getTop(),
				basePanel.getWidth() - (pendingText.getWidth() + keyWidth + buttonTwelve * 3),
				pendingText.getHeight());
		// One dip taller than the input; sideBar copies this height.
		animatedPager.SetLayout(0, pendingText.getTop() + pendingText.getHeight() + buttonTwelve, pendingText.getWidth(), pendingText.getHeight() + Common.DipToCurrent(1));
		sideBar.SetLayout(hintView.getLeft(), animatedPager.getTop(), hintView.getWidth(), animatedPager.getHeight());
		return "";
	}
}
