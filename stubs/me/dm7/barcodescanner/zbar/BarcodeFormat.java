// Stand-in for me.dm7.barcodescanner.zbar.BarcodeFormat of the barcodescanner (ZBar) library, which no
// registry serves: a barcode symbology with its ZBar id and name.
package me.dm7.barcodescanner.zbar;

public class BarcodeFormat {
    /**
     * Defines only four of the library's formats.
     */
    public static final BarcodeFormat NONE = new BarcodeFormat(0, "NONE");
    public static final BarcodeFormat EAN13 = new BarcodeFormat(13, "EAN13");
    public static final BarcodeFormat CODE128 = new BarcodeFormat(128, "CODE128");
    public static final BarcodeFormat QRCODE = new BarcodeFormat(64, "QRCODE");

    private final int id;
    private final String name;

    public BarcodeFormat(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
