/*
 * Turns printerpos into a separate Rongta graphic driver. It adds a " (Graphic)" suffix to each
 * model name at registration and makes copies of this class. All other printerpos behaviour is
 * left unchanged.
 */
package valnovio.AxisCloud;

/**
 * Rongta receipt printers driven in graphic (raster) mode. Rongta models are ESC/POS printers,
 * so this driver is printerpos (which already lists the Rongta models and prints images through
 * net.valnovio.imgposprint) under its own name: printerSetup registers it as one more driver with
 * its own id range, and it answers the same by-name interface (see printermain).
 */
public class printerrongtagraphic extends printerpos {
// Its models bear printerpos's names marked as graphic, so the model picker and a saved entry's
// name lead to this driver, not to printerpos.
public int _registerprintertype(String _name,int _countryindex) throws Exception{
// For example, a model "X" is registered as "X (Graphic)".
return super._registerprintertype(_name+" (Graphic)",_countryindex);
}
// A fresh driver of this kind (printerpos's would be a printerpos).
public printerpos _getprinter_instance() throws Exception{
// The inherited _mainmodule and _printerid give the copy the same id range.
printerrongtagraphic _p = new printerrongtagraphic();
_p._initialize(ba,_mainmodule,_printerid);
return _p;
}
}
