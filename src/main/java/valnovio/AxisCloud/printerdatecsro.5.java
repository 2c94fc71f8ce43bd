package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerdatecsro extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public printermain._tconnectionparameters connectionParameters = null;
	public printermain._tdeviceparameters deviceParameters = null;

	/**
	 * Advances the character code, wrapping it within the printable range 32..111,
	 * and returns the matching character.
	 */
	public String _nextchar() throws Exception {
		// Pre-increment means the first call after reset yields code 33, not 32; any code below 32
		// is lifted to 32.
		if (++_charcode < 32) {
			_charcode = 32;
		}
		// After 111 the sequence restarts at 32, so codes cycle 32..111 (80 characters).
		if (_charcode > 111) {
			_charcode = 32;
		}
		return BA.ObjectToString(Common.Chr(_charcode));
	}

	/**
	 * Sets driver connection credentials
	 */
	public String _setconnection_parameters(printermain._tconnectionparameters parameters) throws Exception {
		connectionParameters = parameters;
		return "";
	}

	public String setCharCounts(int fiscalChars, int nonFiscalChars) throws Exception {
		// Throws if deviceParameters is still null; nothing shown assigns it.
		deviceParameters.FiscalChars = fiscalChars;
		deviceParameters.NonFiscalChars = nonFiscalChars;
		return "";
	}
}
