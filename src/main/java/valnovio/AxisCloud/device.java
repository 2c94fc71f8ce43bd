package valnovio.AxisCloud;
public class device {
}
