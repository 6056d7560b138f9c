// Stand-in for the SDK's internal ZebraPrinter implementation of the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.printer.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.device.ZebraIllegalArgumentException;
import com.zebra.sdk.graphics.ZebraImageI;
import com.zebra.sdk.graphics.internal.ZebraImageAndroid;
import com.zebra.sdk.printer.FieldDescriptionData;
import com.zebra.sdk.printer.PrinterLanguage;
import com.zebra.sdk.printer.PrinterStatus;
import com.zebra.sdk.printer.SGD;
import com.zebra.sdk.printer.ZebraPrinter;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A printer that turns each call into the ZPL commands it stands for and writes them to the connection. */
public class ZebraPrinterImpl implements ZebraPrinter {
    private static final Pattern FIELD = Pattern.compile("\\^FN(\\d+)(?:\"([^\"]*)\")?");

    private final Connection connection;
    /**
     * The language is only reported back by getPrinterControlLanguage; every command this stub
     * sends is ZPL whatever the language holds, unlike the SDK, whose printers build commands in
     * the printer's own language.
     */
    private final PrinterLanguage language;

    public ZebraPrinterImpl(Connection connection, PrinterLanguage language) {
        this.connection = connection;
        this.language = language;
    }

    @Override
    public Connection getConnection() {
        return connection;
    }

    @Override
    public PrinterLanguage getPrinterControlLanguage() {
        return language;
    }

    @Override
    public PrinterStatus getCurrentStatus() throws ConnectionException {
        return new PrinterStatus(connection);
    }

    @Override
    public void sendCommand(String command) throws ConnectionException {
        connection.write(command.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void calibrate() throws ConnectionException {
        sendCommand("~JC");
    }

    @Override
    public void printConfigurationLabel() throws ConnectionException {
        sendCommand("~WC");
    }

    @Override
    public void reset() throws ConnectionException {
        sendCommand("~JR");
    }

    @Override
    public void restoreDefaults() throws ConnectionException {
        sendCommand("^XA^JUF^XZ");
    }

    @Override
    public void sendFileContents(String filePath) throws ConnectionException {
        try {
            connection.write(Files.readAllBytes(new File(filePath).toPath()));
        } catch (IOException e) {
            throw new ConnectionException(e.getMessage());
        }
    }

    @Override
    public String[] retrieveFileNames() throws ConnectionException, ZebraIllegalArgumentException {
        return retrieveFileNames(null);
    }

    @Override
    public String[] retrieveFileNames(String[] extensions) throws ConnectionException, ZebraIllegalArgumentException {
        List<String> names = new ArrayList<>();
        for (String entry : SGD.GET("file.dir", connection).split("[\\s,]+")) {
            if (!entry.contains(".")) {
                continue;
            }
            if (extensions == null) {
                names.add(entry);
                continue;
            }
            for (String extension : extensions) {
                if (entry.toUpperCase().endsWith("." + extension.toUpperCase())) {
                    names.add(entry);
                }
            }
        }
        return names.toArray(new String[0]);
    }

    @Override
    public void storeImage(String deviceDriveAndFileName, ZebraImageI image, int width, int height)
            throws ConnectionException, ZebraIllegalArgumentException {
        // Only a null or empty name is refused in this stub; the SDK also throws
        // ZebraIllegalArgumentException for a name in the wrong format.
        if (deviceDriveAndFileName == null || deviceDriveAndFileName.isEmpty()) {
            throw new ZebraIllegalArgumentException("Invalid file name");
        }
        Graphic graphic = new Graphic(image, width, height);
        sendCommand("~DG" + deviceDriveAndFileName + "," + graphic.total + "," + graphic.bytesPerRow + "," + graphic.hex);
    }

    @Override
    public void printImage(ZebraImageI image, int x, int y, int width, int height, boolean insideFormat)
            throws ConnectionException {
        Graphic graphic = new Graphic(image, width, height);
        String field = "^FO" + x + "," + y + "^GFA," + graphic.total + "," + graphic.total + ","
                + graphic.bytesPerRow + "," + graphic.hex + "^FS";
        sendCommand(insideFormat ? field : "^XA" + field + "^XZ");
    }

    @Override
    public void printImage(String imageFilePath, int x, int y) throws ConnectionException, IOException {
        printImage(imageFilePath, x, y, 0, 0, false);
    }

    @Override
    public void printImage(String imageFilePath, int x, int y, int width, int height, boolean insideFormat)
            throws ConnectionException, IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(imageFilePath);
        if (bitmap == null) {
            throw new IOException("Cannot read image " + imageFilePath);
        }
        printImage(new ZebraImageAndroid(bitmap), x, y, width, height, insideFormat);
    }

    @Override
    public FieldDescriptionData[] getVariableFields(String formatName) {
        List<FieldDescriptionData> fields = new ArrayList<>();
        try {
            Matcher matcher = FIELD.matcher(new String(retrieveFormatFromPrinter(formatName), StandardCharsets.UTF_8));
            while (matcher.find()) {
                fields.add(new FieldDescriptionData(Integer.parseInt(matcher.group(1)), matcher.group(2)));
            }
        } catch (ConnectionException e) {
            return new FieldDescriptionData[0];
        }
        return fields.toArray(new FieldDescriptionData[0]);
    }

    @Override
    public byte[] retrieveFormatFromPrinter(String formatName) throws ConnectionException {
        return connection.sendAndWaitForResponse(("^XA^HF" + formatName + "^XZ").getBytes(StandardCharsets.UTF_8), 5000, 500);
    }

    @Override
    public void printStoredFormat(String formatPathOnPrinter, Map<Integer, String> vars) throws ConnectionException {
        try {
            printStoredFormat(formatPathOnPrinter, vars, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new ConnectionException(e.getMessage());
        }
    }

    @Override
    public void printStoredFormat(String formatPathOnPrinter, Map<Integer, String> vars, String encoding)
            throws ConnectionException, UnsupportedEncodingException {
        StringBuilder zpl = new StringBuilder("^XA^XF").append(formatPathOnPrinter).append("^FS");
        for (Map.Entry<Integer, String> var : vars.entrySet()) {
            zpl.append("^FN").append(var.getKey()).append("^FD").append(var.getValue()).append("^FS");
        }
        connection.write(zpl.append("^XZ").toString().getBytes(encoding));
    }

    @Override
    public void printStoredFormat(String formatPathOnPrinter, String[] vars) throws ConnectionException {
        try {
            printStoredFormat(formatPathOnPrinter, vars, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new ConnectionException(e.getMessage());
        }
    }

    @Override
    public void printStoredFormat(String formatPathOnPrinter, String[] vars, String encoding)
            throws ConnectionException, UnsupportedEncodingException {
        StringBuilder zpl = new StringBuilder("^XA^XF").append(formatPathOnPrinter).append("^FS");
        for (int i = 0; i < vars.length; i++) {
            // In this stub vars[0] fills ^FN1, so {"A","B"} gives ^FN1^FDA^FS^FN2^FDB^FS; for ZPL
            // formats the SDK puts index 0 into ^FN2 instead.
            zpl.append("^FN").append(i + 1).append("^FD").append(vars[i]).append("^FS");
        }
        connection.write(zpl.append("^XZ").toString().getBytes(encoding));
    }

    /** A 1-bit image as ZPL hex: dark pixels print. Width and height of 0 keep the image's own size. */
    private static final class Graphic {
        final int bytesPerRow;
        final int total;
        final String hex;

        Graphic(ZebraImageI image, int width, int height) {
            int w = width > 0 ? width : image.getWidth();
            int h = height > 0 ? height : image.getHeight();
            bytesPerRow = (w + 7) / 8;
            total = bytesPerRow * h;
            StringBuilder out = new StringBuilder(total * 2);
            for (int row = 0; row < h; row++) {
                for (int b = 0; b < bytesPerRow; b++) {
                    int bits = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        int col = b * 8 + bit;
                        if (col < w) {
                            int pixel = image.getPixel(col * image.getWidth() / w, row * image.getHeight() / h);
                            int luma = (((pixel >> 16) & 0xff) * 299 + ((pixel >> 8) & 0xff) * 587 + (pixel & 0xff) * 114) / 1000;
                            if (((pixel >>> 24) > 127) && luma < 128) {
                                bits |= 0x80 >> bit;
                            }
                        }
                    }
                    out.append(String.format("%02X", bits));
                }
            }
            hex = out.toString();
        }
    }
}
