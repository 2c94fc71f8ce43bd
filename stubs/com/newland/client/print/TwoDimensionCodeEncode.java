// Stand-in for the Newland print client (com.newland.client.print.TwoDimensionCodeEncode): the kind of 2D code to print.
package com.newland.client.print;

public enum TwoDimensionCodeEncode {
    QRCODE
}
