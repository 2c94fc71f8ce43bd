// Stand-in for the Newland print client (com.newland.client.print.QRCodeErrorCorrectionLevel): the error correction level of a QR code.
package com.newland.client.print;

public enum QRCodeErrorCorrectionLevel {
    LEVEL_1ST
}
