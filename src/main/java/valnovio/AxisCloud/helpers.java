package valnovio.AxisCloud;
public class helpers {
}
