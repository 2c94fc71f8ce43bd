// Stand-in for the Newland print client (com.newland.client.print.SpaceScale): the spacing between the characters of a text line.
package com.newland.client.print;

public enum SpaceScale {
    NORMAL
}
