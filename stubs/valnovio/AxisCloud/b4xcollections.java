// Stand-in for the B4A library module valnovio.AxisCloud.b4xcollections (B4XCollections): the app only declares fields of this module type and calls none of its subs.
package valnovio.AxisCloud;

public class b4xcollections {
}
