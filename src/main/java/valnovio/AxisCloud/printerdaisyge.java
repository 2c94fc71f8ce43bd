package valnovio.AxisCloud;

/**
 * Daisy fiscal printers sold in Georgia. They speak the same Datecs-classic frame
 * (01 LEN SEQ CMD DATA 05 BCC 03) as the Bulgarian Daisy models, so this driver is printerdaisybg
 * under its own name: printerSetup registers it as one more driver with its own id range, and it
 * answers the same by-name interface (see printermain).
 */
public class printerdaisyge extends printerdaisybg {
}
