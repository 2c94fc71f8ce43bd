// Stand-in for the Newland print client (com.newland.client.print.TextFormat): how a text line is printed.
package com.newland.client.print;

public class TextFormat {
    Alignment alignment = Alignment.LEFT;
    EnFontSize enFontSize = EnFontSize.FONT_12x24A;
    FontScale fontScale = FontScale.ORINARY;
    SpaceScale spaceScale = SpaceScale.NORMAL;
    boolean linefeed;

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    public void setEnFontSize(EnFontSize enFontSize) {
        this.enFontSize = enFontSize;
    }

    public void setFontScale(FontScale fontScale) {
        this.fontScale = fontScale;
    }

    public void setSpaceScale(SpaceScale spaceScale) {
        this.spaceScale = spaceScale;
    }

    public void setLinefeed(boolean linefeed) {
        this.linefeed = linefeed;
    }
}
