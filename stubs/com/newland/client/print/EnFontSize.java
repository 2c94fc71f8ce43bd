// Stand-in for the Newland print client (com.newland.client.print.EnFontSize): the Latin font (cell size and face) of a text line.
package com.newland.client.print;

public enum EnFontSize {
    FONT_12x24A, FONT_12x24BL
}
