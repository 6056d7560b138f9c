// Stand-in for me.dm7.barcodescanner.zbar.Result of the barcodescanner (ZBar) library, which no registry
// serves: the contents of one decoded barcode and its format.
package me.dm7.barcodescanner.zbar;

public class Result {
    private String contents;
    private BarcodeFormat barcodeFormat;

    public Result() {
    }

    public Result(String contents, BarcodeFormat barcodeFormat) {
        this.contents = contents;
        this.barcodeFormat = barcodeFormat;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public BarcodeFormat getBarcodeFormat() {
        return barcodeFormat;
    }

    public void setBarcodeFormat(BarcodeFormat barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
    }
}
