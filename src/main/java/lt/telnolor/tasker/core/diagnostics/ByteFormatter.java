/*
 * Formats a byte count as text with one decimal and a binary prefix, e.g. 1536 as "1.5 KB".
 */
package lt.telnolor.tasker.core.diagnostics;

public class ByteFormatter {
  public static String formatBytes(long bytes) {
    if (bytes < 1024) return bytes + " B";
    int exp = (int) (Math.log(bytes) / Math.log(1024));
    String pre = ("KMGTPE").charAt(exp - 1) +"";
    return String.format("%.1f %sB", bytes / Math.pow(1024, exp), pre);
  }
}
