/*
 * Renders a DeviceInfo's external storage, internal storage or memory figures as four indented
 * lines each. Byte values go through ByteFormatter, and the percent is a whole number followed by
 * " %".
 */
package lt.telnolor.tasker.core.diagnostics;

public class StorageReportFormatter {

  public static String formatExternalDisk(DeviceInfo info) {
    // Starts with a newline. The label's trailing space plus the pattern's space puts two spaces
    // before each value, e.g. "    All:  1.5 GB".
    return "\n" + String.format("    %s %s", "All: ", ByteFormatter.formatBytes(info.getExternalTotal())) + "\n"
        + String.format("    %s %s", "Available: ", ByteFormatter.formatBytes(info.getExternalAvailable())) + "\n"
        + String.format("    %s %s", "Usage: ", ByteFormatter.formatBytes(info.getExternalUsed())) + "\n"
        + String.format("    %s %s %%", "Percent: ", info.getExternalPercent());
  }

  public static String formatInternalDisk(DeviceInfo info) {
    return "\n" + String.format("    %s %s", "All: ", ByteFormatter.formatBytes(info.getInternalTotal())) + "\n"
        + String.format("    %s %s", "Available: ", ByteFormatter.formatBytes(info.getInternalAvailable())) + "\n"
        + String.format("    %s %s", "Usage: ", ByteFormatter.formatBytes(info.getInternalUsed())) + "\n"
        + String.format("    %s %s %%", "Percent: ", info.getInternalPercent());
  }

  public static String formatMemory(DeviceInfo info) {
    // Memory labels have no colon, so lines read e.g. "    Percent 75 %".
    return "\n" + String.format("    %s %s", "All", ByteFormatter.formatBytes(info.getMemoryTotal())) + "\n"
        + String.format("    %s %s", "Available", ByteFormatter.formatBytes(info.getMemoryAvailable())) + "\n"
        + String.format("    %s %s", "Usage", ByteFormatter.formatBytes(info.getMemoryUsed())) + "\n"
        + String.format("    %s %s %%", "Percent", info.getMemoryPercent());
  }
}
