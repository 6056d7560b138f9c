// Stand-in for com.zebra.sdk.printer.PrinterLanguage of the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.printer;

public enum PrinterLanguage {
    ZPL,
    CPCL,
    LINE_PRINT
}
