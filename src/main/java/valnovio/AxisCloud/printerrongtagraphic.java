package valnovio.AxisCloud;

/**
 * Rongta receipt printers driven in graphic (raster) mode. Rongta models are ESC/POS printers,
 * so this driver is printerpos (which already lists the Rongta models and prints images through
 * net.valnovio.imgposprint) under its own name: printerSetup registers it as one more driver with
 * its own id range, and it answers the same by-name interface (see printermain).
 */
public class printerrongtagraphic extends printerpos {
}
