/*
 * Turns taxi receipt data into printer bytes and sends them over a Bluetooth connector one
 * newline-terminated line at a time. sendData sends the bytes up to the first newline (10), keeps
 * the rest in remainData, sets procType to RUNNING and schedules runnable on the main looper after
 * 100 ms; if procType is still RUNNING then, runnable sets it to STOPPED and passes the rest back
 * to sendData. ConnectedThread, started by the constructor, reads printer replies into the static
 * buffer and sets STOPPED when the first buffered byte is 0x01. procType, buffer, bytesC and
 * remainData are static, so every instance shares them, and buffer and bytesC are guarded by the
 * PrinterBuilder.class lock. printDemoReceiptOne lays out a full receipt in outputStream and hands
 * it to sendData.
 */
package com.belvito.christianiataxidriver.taximeter;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.belvito.christianiataxidriver.taximeter.bluetooth.P25ConnectionException;
import com.belvito.christianiataxidriver.taximeter.bluetooth.P25Connector;
import com.belvito.christianiataxidriver.taximeter.iprint.FontSettings;
import com.belvito.christianiataxidriver.taximeter.iprint.util.Util;
import com.belvito.christianiataxidriver.taximeter.models.PrinterReceiptModel;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class PrinterBuilder {
    public static int begin;
    /**
     * Receive buffer shared with ConnectedThread; it is swapped for a new 1024-byte array whenever
     * the state resets.
     */
    public static byte[] buffer = new byte[1024];
    /**
     * Number of valid bytes in buffer, which is also the offset where the next read lands.
     */
    public static int bytesC;
    /**
     * Bytes after the newline just sent, waiting for the next timed send.
     */
    private static byte[] remainData;
    /**
     * Each call of ejectNMilliMeters rewrites and returns this same static array.
     */
    private static byte[] bEjectLines = new byte[3];

    /**
     * The reader thread starts at once on the connector's socket.
     */
    public PrinterBuilder(Context context, P25Connector conn) {
        mConnector = conn;
        fSettings = new FontSettings(context);
        connectedThread = new ConnectedThread(conn.mSocket);
        connectedThread.start();
    }

    /**
     * Both bounds are inclusive: length is the last index copied, not a count. For example, with
     * skip 2 and length 4, arg[2..4] is copied into a 3-byte array. When skip is length + 1, the
     * result is empty.
     */
    private static byte[] getCropByteArray(byte[] arg, int skip, int length) {
        byte[] array = new byte[(length - skip + 1)];
        int m = 0;
        for (int i = skip; i < length + 1; i++) {
            array[m] = arg[i];
            m += 1;
        }
        return array;
    }

    /**
     * Line feed; sendData splits the data on this same byte.
     */
    byte newLine() {
        return 10;
    }

    /**
     * Unboxes each element, so a null entry throws NullPointerException.
     */
    byte[] convertToByte(ArrayList<Byte> listData) {
        byte[] data = new byte[listData.size()];
        for (int i = 0; i < listData.size(); i++) {
            data[i] = listData.get(i);
        }
        return data;
    }

    byte[] ejectNMilliMeters() {
        // ESC 'b' eject sequence
        bEjectLines[0] = 27;
        bEjectLines[1] = 98;
        bEjectLines[2] = 99;
        return bEjectLines;
    }

    FontSettings fSettings;
    P25Connector mConnector = null;
    /**
     * Holds the receipt being built and is reset at the start of each print.
     */
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    /**
     * Loop condition for ConnectedThread; stopPrinterBuild clears it, and the loop only checks it
     * between reads.
     */
    boolean continueThread = true;
    /**
     * Delay in milliseconds before the next line is sent.
     */
    private final int interval = 100;
    /**
     * Bound to the main looper, so runnable, and the follow-up sendData calls it makes, run on the
     * main thread.
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper());

    ConnectedThread connectedThread;
    /**
     * RUNNING while a sent line waits on the delay; only STOPPED lets sendData send.
     */
    public static ProcessType procType = ProcessType.STOPPED;
    /**
     * Sends one line per call. For example, {65, 10, 66, 10} sends {65, 10}, keeps {66, 10} and,
     * 100 ms later, sends {66, 10} and leaves an empty remainder.
     */
    public void sendData(byte[] printData) {
        try {
            LogFile.INSTANCE.appendLog("Taxi Meter Printer: variable procType = " + procType);

            // While RUNNING, nothing is sent and printData is not kept.
            if (procType == ProcessType.STOPPED) {
                try {
                    LogFile.INSTANCE.appendLog("Taxi Meter Printer: Inside procType == Process.Stopped" + ProcessType.STOPPED);
                    LogFile.INSTANCE.appendLog("Taxi Meter Printer: Byte size " + printData.length);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The receive state is reset under the reader's lock, so a ready byte counted
                // after this point belongs to the line about to go out.
                synchronized (PrinterBuilder.class) {
                    bytesC = 0;
                    begin = 0;
                    buffer = new byte[1024];
                }

                // If there is no newline byte in the data, nothing is sent.
                for (int i = 0; i < printData.length; i++) {
                    if (printData[i] == 10) {
                        procType = ProcessType.RUNNING;
                        // The remainder starts just after the newline and is empty when the
                        // newline is the last byte.
                        remainData = getCropByteArray(printData, i + 1, printData.length - 1);
                        try {
                            LogFile.INSTANCE.appendLog("Taxi Meter Printer: Going to print " + Arrays.toString(getCropByteArray(printData, 0, i)));
                            LogFile.INSTANCE.appendLog("Taxi Meter Printer: Remaining Data " + Arrays.toString(remainData));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The line is sent with its newline byte included.
                        mConnector.sendData(getCropByteArray(printData, 0, i), TaxiMeterBuilder.Companion.getExtraInfoLog());
                        // Another send happens only if procType is still RUNNING when the delay
                        // ends.
                        timerHandler.postDelayed(runnable, interval);
                        break;
                    }
                }
            }
            // Every call ends here, whether or not a line was sent: the builder reference held by
            // TaxiMeterBuilder is cleared and the reader loop is told to end.
            stopPrinterBuild();
        } catch (P25ConnectionException e) {
            e.printStackTrace();
            LogFile.INSTANCE.appendLog("Taxi Meter Printer: Exception on Printer Builder send Data " + e.getLocalizedMessage());
        }

    }

    public void stopPrinterBuild() {
        TaxiMeterBuilder.Companion.nullPrinterBuilder();
        continueThread = false;
    }

    public enum ProcessType {
        RUNNING,
        STOPPED
    }

    /**
     * Text that is empty or only whitespace is skipped; other text is sent as one line with a
     * trailing newline.
     */
    public void printText(String text) {
        if (text.trim().isEmpty())
            return;

        try {
            sendData(getFixedTurkishCharacter(text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each char is cast to byte, keeping only its low 8 bits, so 'A' becomes 65 and chars above
     * 255 turn into other byte values. One newline is added at the end, and a newline inside the
     * text makes sendData split it into more lines.
     */
    private byte[] getFixedTurkishCharacter(String text) {
        char[] chars = text.toCharArray();
        byte[] byteArray = new byte[chars.length + 1];
        for (int i = 0; i < chars.length; i++) {
            byteArray[i] = (byte) chars[i];
        }
        //last string message should use newLine to move next line
        byteArray[chars.length] = newLine();
        return byteArray;
    }

    /**
     * Does nothing unless procType is still RUNNING when the delay ends; if the reader has already
     * set STOPPED, the remainder is not sent from here.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            LogFile.INSTANCE.appendLog("Taxi Meter Printer: Handler to change procType value " + procType);
            if (procType == ProcessType.RUNNING) {
                LogFile.INSTANCE.appendLog("Taxi Meter Printer: proctype == Process.RUNNING " + ProcessType.RUNNING);
                procType = ProcessType.STOPPED;
                // Each sendData sends a line and schedules this runnable again, which chains the
                // whole remainder out line by line.
                sendData(remainData);
            }
        }
    };

    private class ConnectedThread extends Thread {
        private final InputStream mmInStream;

        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            try {
                // If getInputStream fails, the exception is swallowed and mmInStream stays null.
                tmpIn = socket.getInputStream();
            } catch (IOException e) {
            }
            mmInStream = tmpIn;
        }

        @Override
        public void run() {
            while (continueThread) {
                try {
                    // bytesC holds the write offset, so each read's bytes are appended to the
                    // shared buffer instead of overwriting it.
                    int room;
                    synchronized (PrinterBuilder.class) {
                        // The read size shrinks as bytes pile up, so the reads together never
                        // write past the end of buffer.
                        room = buffer.length - bytesC;
                    }
                    byte[] chunk = new byte[room];
                    // Blocks until data arrives; n is -1 at end of stream, and then nothing is
                    // added.
                    int n = mmInStream.read(chunk, 0, room);
                    synchronized (PrinterBuilder.class) {
                        if (n > 0) {
                            System.arraycopy(chunk, 0, buffer, bytesC, n);
                            bytesC += n;
                        }
                        if (bytesC > 0) {
                            // the printer answers 0x01 when it is ready for the next line
                            if (buffer[0] == 0x01) {
                                procType = ProcessType.STOPPED;
                                bytesC = 0;
                                begin = 0;
                                buffer = new byte[1024];
                            }
                        }
                    }
                } catch (IOException e) {
                    // An IOException, for example from a closed socket, ends the thread.
                    break;
                }
            }
        }

    }


    /**
     * Headings are written after setFontType(3) and padded to 24 columns, and detail rows after
     * setFontType(2) to 32. Each getFixedTurkishCharacter call ends its piece with a newline, so
     * each piece prints as its own line.
     */
    public void printDemoReceiptOne(PrinterReceiptModel printerReceiptModel) {

        LogFile.INSTANCE.appendLog("Taxi Meter Printer: Method Called printDemoReceiptOne()");

        try {
            LogFile.INSTANCE.appendLog("Taxi Meter Printer: Start Initializing data");
            LogFile.INSTANCE.appendLog("Taxi Meter Printer: Printer Receipt Model: " + new Gson().toJson(printerReceiptModel));
            // outputStream is set when the field is declared, so this always resets the previous
            // receipt.
            if (outputStream != null) {
                outputStream.reset();
            }

            outputStream.write(0x18);
            outputStream.write(newLine());

            //0. Heading
            outputStream.write(fSettings.setFontType(3));
            outputStream.write(getFixedTurkishCharacter(Util.center(printerReceiptModel.getSiteName(), 24)));
            outputStream.write(getFixedTurkishCharacter(Util.center(printerReceiptModel.supportNo, 24)));
            outputStream.write(newLine());
            outputStream.write(getFixedTurkishCharacter("KVITTERING Nr:"));
            outputStream.write(getFixedTurkishCharacter(printerReceiptModel.getReceiptNo()));
            outputStream.write(newLine());

            //1. Info
            outputStream.write(fSettings.setFontType(2));
            outputStream.write(getFixedTurkishCharacter(Util.nameLeftValueRightJustify("Source:", printerReceiptModel.source, 32)));
            outputStream.write(getFixedTurkishCharacter(Util.nameLeftValueRightJustify("Payment Method:", printerReceiptModel.paymentMethod, 32)));
            outputStream.write(getFixedTurkishCharacter(Util.nameLeftValueRightJustify("Loyvenr:", printerReceiptModel.getTaxiNo(), 32)));
            outputStream.write(getFixedTurkishCharacter(Util.nameLeftValueRightJustify("SjaforID:", printerReceiptModel.getDriverId(), 32)));
            // The customer row is left out when there is no customer number.
            if (printerReceiptModel.getCustomerNo() != null) {
                outputStream.write(getFixedTurkishCharacter(Util.nameLeftValueRightJustify("Kundenr.:", printerReceiptModel.getCustomerNo(), 32)));

            }

            //2. Journey Information
            outputStream.write(fSettings.setFontType(3));
            outputStream.write(getFixedTurkishCharacter("REISEINFORMASJON"));

            outputStream.write(fSettings.setFontType(2));
            outputStream.write(getFixedTurkishCharacter(Util.nameLeftValueRightJustify("Start:", printerReceiptModel.getStartDateTime(), 32)));
            outputStream.write(getFixedTurkishCharacter(Util.nameLeftValueRightJustify("Slutt:", printerReceiptModel.getEndDateTime(), 32)));

            //3. Time used
            outputStream.write(fSettings.setFontType(3));
            outputStream.write(getFixedTurkishCharacter("TIDSBRUK"));
            outputStream.write(fSettings.setFontType(2));
            outputStream.write(getFixedTurkishCharacter(Util.nameLeftValueRightJustify("Fremkjording:", printerReceiptModel.getTimeWithOutPassenger(), 32)));
            outputStream.write(getFixedTurkishCharacter(Util.nameLeftValueRightJustify("Med Passasjer:", printerReceiptModel.getTimeWithPassenger(), 32)));

            //4. Distance
            outputStream.write(fSettings.setFontType(3));
            outputStream.write(getFixedTurkishCharacter("KJORESTREKNING"));
            outputStream.write(fSettings.setFontType(2));
            // String.format uses the default locale, so the decimal separator follows the device's
            // settings.
            outputStream.write(getFixedTurkishCharacter(Util.nameLeftValueRightJustify("Fremkjording:", String.format("%.2f", printerReceiptModel.getDistanceWithOutPassenger()) + " km", 32)));
            outputStream.write(getFixedTurkishCharacter(Util.nameLeftValueRightJustify("Med Passasjer:", String.format("%.2f", printerReceiptModel.getDistanceWithPassenger()) + " km", 32)));

            // extra price if any
            if(printerReceiptModel.getExtraPrice() > 0){
                outputStream.write(fSettings.setFontType(3));
                outputStream.write(getFixedTurkishCharacter("PRIS"));
                outputStream.write(fSettings.setFontType(2));
                outputStream.write(getFixedTurkishCharacter(Util.nameLeftValueRightJustify("Turtillegg:", "kr.    " + String.format("%.2f", printerReceiptModel.getExtraPrice()), 32)));
            }

            outputStream.write(newLine());

            //5. Total price
            outputStream.write(fSettings.setFontType(3));
            // Padded to 24 because it is printed in the heading font.
            outputStream.write(getFixedTurkishCharacter(Util.nameLeftValueRightJustify("Total:", "kr.     " + String.format("%.2f", printerReceiptModel.getTotalPrice()), 24)));

            outputStream.write(newLine());

            outputStream.write(fSettings.setFontType(2));
            outputStream.write(getFixedTurkishCharacter("MVA          Net to"));

            // net total = total / (1 + vat / 100), vat total = total - net total
            double vatPercentage = printerReceiptModel.vat;
            double vatPercentageValue = (vatPercentage / 100) + 1;
            double netTotal = printerReceiptModel.getTotalPrice() / vatPercentageValue;
            double vatTotal = printerReceiptModel.getTotalPrice() - netTotal;

            // The left side holds the rate and the net amount, and the right side the VAT amount,
            // for example "25.00%:      100.00" on the left and "kr.    25.00" on the right.
            outputStream.write(getFixedTurkishCharacter(Util.nameLeftValueRightJustify(String.format("%.2f", printerReceiptModel.vat) + "%:      " + String.format("%.2f", netTotal), "kr.    " + String.format("%.2f", vatTotal), 32)));

            //6. From and to
            outputStream.write(getFixedTurkishCharacter("Fra:"));
            outputStream.write(getFixedTurkishCharacter(printerReceiptModel.fromAddress));
            outputStream.write(getFixedTurkishCharacter("Til:"));
            outputStream.write(getFixedTurkishCharacter( printerReceiptModel.toAddress));
            outputStream.write(newLine());

            //new section
            outputStream.write(fSettings.setFontType(3));
            outputStream.write(getFixedTurkishCharacter(Util.fitToThePage("TAXI-INFORMASJON", 24, true)));

            //7. Taxi details
            outputStream.write(fSettings.setFontType(2));
            outputStream.write(getFixedTurkishCharacter(Util.nameLeftValueRightJustify("Driver Phone:", printerReceiptModel.driverPhoneNumber, 32)));
            outputStream.write(getFixedTurkishCharacter(Util.nameLeftValueRightJustify("Regnr:", printerReceiptModel.getTaxiRegNo(), 32)));
            outputStream.write(getFixedTurkishCharacter(Util.nameLeftValueRightJustify("OrgNumber:", printerReceiptModel.orgNumber, 32)));

            outputStream.write(newLine());
            outputStream.write(getFixedTurkishCharacter("Sign.Kunde"));
            outputStream.write(newLine());
            outputStream.write(getFixedTurkishCharacter("................................"));
            outputStream.write(newLine());

            Log.e("TaxiMeterPrinter", "total byte length " + outputStream.toByteArray().length);
            // Forcing STOPPED lets sendData begin this receipt even if an earlier print left
            // procType RUNNING.
            procType = ProcessType.STOPPED;
            sendData(outputStream.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException, whatever had been written so far is still sent.
            sendData(outputStream.toByteArray());
            LogFile.INSTANCE.appendLog("Taxi Meter Printer: Exception" + e.getLocalizedMessage());
            LogFile.INSTANCE.appendLog("Taxi Meter Printer: Processed data is: " + Arrays.toString(outputStream.toByteArray()));
            LogFile.INSTANCE.appendLog("Taxi Meter Printer: Data length: " + outputStream.toByteArray().length);
        }
    }
}
