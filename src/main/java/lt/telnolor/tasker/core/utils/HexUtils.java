package lt.telnolor.tasker.core.utils;

/**
 * This class contains a static utility method related to hex strings and binary data.
 */
public class HexUtils {

    /** The characters used in hex conversion. */
    protected static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Computes the hexadecimal representation of a byte array. The resulting string is upper-case.
     *
     * @param data the array to convert to hexadecimal.
     * @return the upper-case hexadecimal string, starting with the last byte of the array.
     */
    public static String toHex(byte[] data) {

        // Convert to hex, starting from the last byte
        char[] result = new char[2 * data.length];
        // Walks the input from the last byte back, so {0x01, 0xAB} gives "AB01".
        int count = data.length - 1;
        int index = 0;
        while (count >= 0) {
            // Look up the hex digits of both nibbles of the byte
            int val = data[count] & 0xff;
            // The high nibble comes first within each byte.
            result[2 * index] = HEX_DIGITS[val >>> 4];
            result[2 * index + 1] = HEX_DIGITS[val & 0xf];

            // Move to the previous byte and the next output position
            --count;
            ++index;
        }
        return new String(result);
    }
}
