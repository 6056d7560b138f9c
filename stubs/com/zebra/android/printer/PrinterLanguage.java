// Stand-in for com.zebra.android.printer.PrinterLanguage, the legacy API of the Zebra SDK (not served by any registry).
package com.zebra.android.printer;

public enum PrinterLanguage {
    ZPL,
    CPCL
}
