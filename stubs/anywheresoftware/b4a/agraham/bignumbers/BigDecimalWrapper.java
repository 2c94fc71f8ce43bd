// Stand-in for the B4A library class anywheresoftware.b4a.agraham.bignumbers.BigDecimalWrapper: a decimal number over java.math.BigDecimal.
package anywheresoftware.b4a.agraham.bignumbers;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.math.BigDecimal;

public class BigDecimalWrapper extends AbsObjectWrapper<BigDecimal> {

    public void Initialize(String value) {
        setObject(new BigDecimal(value));
    }

    public double DoubleValue() {
        return getObject().doubleValue();
    }

    public String ToPlainString() {
        return getObject().toPlainString();
    }
}
