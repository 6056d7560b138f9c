package app.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.zebra.sdk.comm.BluetoothConnection;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.printer.model.PrintPayloads;
import common.ToastToaster;
import lt.telnolor.tasker.core.scheduling.AppSchedulers;
import lt.telnolor.tasker.core.utils.printer.PrintMessages;
import printer.bluetooth.BluetoothStateMonitor;
import printer.listener.ConnectionListeners;
import printer.zebra.ZebraPrinterConnector;
import printer.zebra.interactor.ZebraPrinterInteractor;

/** A print job from PrinterService to the Zebra printer at the saved Bluetooth address. */
@RunWith(RobolectricTestRunner.class)
public class PrinterServiceTest {

    private static final String MAC = "AC:3F:A4:10:20:30";
    private static final String LABEL = "^XA^FO20,20^A0N,30,30^FDTask 42^FS^XZ";

    private Context context;
    private SharedPreferences preferences;
    private PrintMessages strings;
    private BluetoothStateMonitor bluetooth;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        preferences = context.getSharedPreferences(PrinterPreferenceKeys.PREFERENCES_NAME, Context.MODE_PRIVATE);
        strings = new PrintMessages(context);
        BluetoothConnection.resetPrinters();
    }

    private PrinterService service(boolean bluetoothOn) {
        AppSchedulers schedulers = new AppSchedulers();
        bluetooth = new BluetoothStateMonitor(context, schedulers);
        bluetooth.setEnabledState(bluetoothOn);
        ZebraPrinterInteractor interactor = new ZebraPrinterInteractor(
                new ZebraPrinterConnector(), bluetooth,
                new lt.telnolor.tasker.core.utils.printer.PrinterFileProvider(context));
        return new PrinterService(new ToastToaster(context), schedulers, interactor,
                new PrinterSettings(preferences), bluetooth, new ConnectionListeners(), strings);
    }

    private void choosePrinter() {
        preferences.edit()
                .putString(PrinterPreferenceKeys.NAME_KEY, "ZQ310")
                .putString(PrinterPreferenceKeys.ADDRESS_KEY, MAC)
                .commit();
    }

    /** Runs the IO thread's work and the main-thread callbacks until a toast is shown. */
    private String awaitToast() throws InterruptedException {
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void printSendsTheLabelToTheSavedPrinter() throws Exception {
        choosePrinter();

        service(true).print(Collections.singletonList(PrintPayloads.fromText(LABEL)));

        assertEquals(strings.getCompleteMessage(), awaitToast());
        assertTrue(BluetoothConnection.getReceivedData(MAC).endsWith(LABEL));
    }

    @Test
    public void printWithoutAChosenPrinterAsksForOne() throws Exception {
        service(true).print(Collections.singletonList(PrintPayloads.fromText(LABEL)));

        assertEquals(strings.getNoPrinterCredentialsMessage(), awaitToast());
    }

    @Test
    public void printerReportingAnErrorIsNotReadyAndGetsNoLabel() throws Exception {
        choosePrinter();
        BluetoothConnection.setErrorFlags(MAC, 0x1); // paper out

        service(true).print(Collections.singletonList(PrintPayloads.fromText(LABEL)));

        assertEquals(strings.getPrinterNotReadyMessage(), awaitToast());
        assertFalse(BluetoothConnection.getReceivedData(MAC).contains(LABEL));
    }

    @Test
    public void printWithBluetoothOffSaysSo() throws Exception {
        choosePrinter();

        service(false).print(Collections.singletonList(PrintPayloads.fromText(LABEL)));

        assertEquals(strings.getNoBluetoothMessage(), awaitToast());
        assertEquals("", BluetoothConnection.getReceivedData(MAC));
    }

    @Test
    public void batchWithAnEmptyLabelIsRejectedWhole() throws Exception {
        choosePrinter();

        service(true).print(java.util.Arrays.asList(PrintPayloads.fromText(LABEL), PrintPayloads.fromText("")));

        assertEquals(strings.getPrintRejectedMessage(), awaitToast());
        assertEquals("", BluetoothConnection.getReceivedData(MAC));
    }

    @Test
    public void choosingAPrinterSetsItUpAndSavesIt() throws Exception {
        app.printer.model.PrinterCredentials chosen =
                app.printer.model.PrinterCredentials.of("ZQ310", MAC, PrinterType.ZEBRA_ZQ310);

        service(true).changeDefaultPrinter(chosen);

        assertEquals(strings.getConnectSuccessSavingMessage(), awaitToast());
        assertTrue(BluetoothConnection.getReceivedData(MAC).endsWith("^XA^ZZ0,N^XZ"));
        assertEquals(MAC, new PrinterSettings(preferences).getPrinter().getAddress());
    }
}
