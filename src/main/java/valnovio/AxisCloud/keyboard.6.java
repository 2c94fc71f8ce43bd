package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Each preset fills the views largest first in the same order, firstview through
	 * animatedpager, so a view keeps its rank across scales: firstview is 500 here, 50000 for
	 * thousands.
	 */
	public String _applywholepresets() throws Exception{
		_prepareinputs();
		firstview.setText(BA.ObjectToCharSequence("500"));
		buttoncorner.setText(BA.ObjectToCharSequence("200"));
		secondview.setText(BA.ObjectToCharSequence("100"));
		pendingtext.setText(BA.ObjectToCharSequence("50"));
		thirdview.setText(BA.ObjectToCharSequence("20"));
		animatedpager.setText(BA.ObjectToCharSequence("10"));
		return "";
	}
	public String _applythousandpresets() throws Exception{
		_prepareinputs();
		firstview.setText(BA.ObjectToCharSequence("50000"));
		buttoncorner.setText(BA.ObjectToCharSequence("20000"));
		secondview.setText(BA.ObjectToCharSequence("10000"));
		pendingtext.setText(BA.ObjectToCharSequence("5000"));
		thirdview.setText(BA.ObjectToCharSequence("2000"));
		animatedpager.setText(BA.ObjectToCharSequence("1000"));
		return "";
	}
	public String _applyfractionpresets() throws Exception{
		_prepareinputs();
		firstview.setText(BA.ObjectToCharSequence("0.5"));
		buttoncorner.setText(BA.ObjectToCharSequence("0.2"));
		secondview.setText(BA.ObjectToCharSequence("0.1"));
		pendingtext.setText(BA.ObjectToCharSequence("0.05"));
		thirdview.setText(BA.ObjectToCharSequence("0.03"));
		animatedpager.setText(BA.ObjectToCharSequence("0.01"));
		return "";
	}
	/**
	 * Only this preset sets extraview and goes through _prepareunits instead, so the unit layout
	 * has seven values (200 down to 1) against six elsewhere.
	 */
	public String _applyunitpresets() throws Exception{
		_prepareunits();
		extraview.setText(BA.ObjectToCharSequence("200"));
		firstview.setText(BA.ObjectToCharSequence("100"));
		buttoncorner.setText(BA.ObjectToCharSequence("50"));
		secondview.setText(BA.ObjectToCharSequence("20"));
		pendingtext.setText(BA.ObjectToCharSequence("10"));
		thirdview.setText(BA.ObjectToCharSequence("5"));
		animatedpager.setText(BA.ObjectToCharSequence("1"));
		return "";
	}
	/**
	 * The cent steps halve or fifth by turn: 0.5, 0.1, 0.05, 0.025, 0.01, 0.005.
	 */
	public String _applycentpresets() throws Exception{
		_prepareinputs();
		firstview.setText(BA.ObjectToCharSequence("0.5"));
		buttoncorner.setText(BA.ObjectToCharSequence("0.1"));
		secondview.setText(BA.ObjectToCharSequence("0.05"));
		pendingtext.setText(BA.ObjectToCharSequence("0.025"));
		thirdview.setText(BA.ObjectToCharSequence("0.01"));
		animatedpager.setText(BA.ObjectToCharSequence("0.005"));
		return "";
	}
	/**
	 * Every preset method except the unit one calls this first, so whatever it writes is
	 * overwritten by the caller's own values on the same six views.
	 */
	public String _prepareinputs() throws Exception{
		_applycentpresets();
		buttoncorner.setText(BA.ObjectToCharSequence("20"));
		secondview.setText(BA.ObjectToCharSequence("10"));
		pendingtext.setText(BA.ObjectToCharSequence("5"));
		thirdview.setText(BA.ObjectToCharSequence("1"));
		animatedpager.setText(BA.ObjectToCharSequence("0.5"));
		return "";
	}
	

}
