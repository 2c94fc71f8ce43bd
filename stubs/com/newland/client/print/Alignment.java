// Stand-in for the Newland print client (com.newland.client.print.Alignment): where a text line or code sits on the paper.
package com.newland.client.print;

public enum Alignment {
    LEFT, CENTER, RIGHT
}
