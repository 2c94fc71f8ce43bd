package valnovio.AxisCloud;
public class datefunctions {
}
