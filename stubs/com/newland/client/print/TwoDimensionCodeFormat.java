// Stand-in for the Newland print client (com.newland.client.print.TwoDimensionCodeFormat): how a 2D code
// is printed.
package com.newland.client.print;

public class TwoDimensionCodeFormat {
    Alignment alignment = Alignment.LEFT;
    int height;
    int offset;
    TwoDimensionCodeEncode encode = TwoDimensionCodeEncode.QRCODE;
    QRCodeErrorCorrectionLevel level = QRCodeErrorCorrectionLevel.LEVEL_1ST;

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTwoDimensionCodeEncode(TwoDimensionCodeEncode encode) {
        this.encode = encode;
    }

    public void setQrCodeErrorCorrectionLevel(QRCodeErrorCorrectionLevel level) {
        this.level = level;
    }
}
