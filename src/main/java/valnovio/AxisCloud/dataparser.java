package valnovio.AxisCloud;
public class dataparser {
}
