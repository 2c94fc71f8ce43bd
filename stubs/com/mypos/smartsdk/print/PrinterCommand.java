// Stand-in for the myPOS Smart SDK (com.mypos.smartsdk.print.PrinterCommand): one command of a print
// job; a list of them is sent as JSON ({"type":..., "text":...}) to the terminal's printer.
package com.mypos.smartsdk.print;

public class PrinterCommand {
    public enum CommandType {
        HEADER, LOGO, TEXT, FOOTER
    }

    private final CommandType type;
    private final String text;

    /** A line of text. */
    public PrinterCommand(String text) {
        this(CommandType.TEXT, text);
    }

    /** A command without text (header, logo, footer). */
    public PrinterCommand(CommandType type) {
        this(type, null);
    }

    public PrinterCommand(CommandType type, String text) {
        this.type = type;
        this.text = text;
    }
}
