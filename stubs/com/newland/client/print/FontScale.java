// Stand-in for the Newland print client (com.newland.client.print.FontScale): the enlargement of a text line (spelled as the SDK spells it).
package com.newland.client.print;

public enum FontScale {
    ORINARY
}
