package valnovio.AxisCloud;

public class main extends android.app.Activity {
}
