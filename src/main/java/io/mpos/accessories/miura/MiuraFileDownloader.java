/*
 * Downloads enqueued files from the accessory one at a time. Each file name is enqueued with a
 * null payload, and downloadCurrentFile registers a chain handler for the file at index.
 * onHandlerSuccess removes that handler and advances to the next file, and after the last file it
 * notifies the optional listener. A failure removes the handler and stops the sequence. The class
 * also offers static helpers: a decoded-size estimate that the uploader uses, and an in-place
 * substitution of special characters in display lines.
 */
package io.mpos.accessories.miura;

import io.mpos.accessories.miura.chain.MiuraChainHandler;
import io.mpos.accessories.miura.chain.MiuraFileDownloadChainHandler;
import io.mpos.accessories.miura.chain.listener.MiuraChainListener;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.AccessoryFile;
import io.mpos.shared.communicationmodules.SuccessFailureListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Downloads the enqueued files from the accessory one after another.
 */
public class MiuraFileDownloader implements MiuraChainListener {
    private final MiuraPaymentAccessory accessory;
    private SuccessFailureListener listener;
    /**
     * index of the file that is being downloaded
     */
    private int index;

    private List<AccessoryFile> files = Collections.synchronizedList(new ArrayList<AccessoryFile>());

    public MiuraFileDownloader(MiuraPaymentAccessory acc) {
        this(acc, null);
    }

    /**
     * The listener starts as null whatever is passed in, so setListener is the only way to receive
     * results. Without a listener, completion and failure are silent.
     */
    private MiuraFileDownloader(MiuraPaymentAccessory acc,
                             SuccessFailureListener listener) {
        this.accessory = acc;
        this.listener = null;
    }

    /**
     * Integer arithmetic truncates the result: 1000 bytes gives 750, and 10 bytes gives 7.
     */
    public static long estimateDecodedSize(File encodedFile) {
        return (encodedFile.length() * 3L) / 4L;
    }

    /**
     * Rewrites the array in place. "[OK]" becomes "[✔]", the euro sign becomes the single char
     * U+0080, and "NFC" becomes the two chars U+0081 U+0082. No replacement value contains another
     * key, so the unordered HashMap iteration does not change the result.
     */
    public static void replaceSpecialCharacters(String[] lines) {
        final String ncfBrandLogo = new String(new char[]{'\u0081', '\u0082'}); // 0x81 - 0x82
        final String euroChar = new String(new char[]{'\u0080'}); // 0x80 euro

        Map<String, String> specialCharTranslations = new HashMap<String, String>();
        specialCharTranslations.put("[OK]", "[\u2714]");
        specialCharTranslations.put("\u20ac", euroChar);
        specialCharTranslations.put("NFC", ncfBrandLogo);

        for (int i = 0; i < lines.length; i++) {
            // replace all special characters
            for (Map.Entry<String, String> specialCharacter : specialCharTranslations.entrySet()) {

                lines[i] = lines[i].replace(specialCharacter.getKey(), specialCharacter.getValue());
            }
        }
    }

    /**
     * This is the entry point that starts the chain, and it needs index to point at an enqueued
     * file. With an empty queue, files.get(0) fails.
     */
    public void downloadCurrentFile() {
        new StringBuilder("Downloading file: ").append(files.get(index).getFilename());
        MiuraFileDownloadChainHandler h = new MiuraFileDownloadChainHandler(accessory, this, files.get(index));
        accessory.addAndSetupChainHandler(h);
    }

    // called once a file has been downloaded successfully
    @Override
    public void onHandlerSuccess(MiuraChainHandler h) {
        new StringBuilder("Downloading of file done: ").append(files.get(index).getFilename());

        accessory.removeChainHandler(h);

        // Downloads advance strictly in enqueue order. Each handler is removed before the next one
        // is added.
        index++;
        if (index < files.size()) {
            downloadCurrentFile();
        } else {
            if (listener != null) {
                listener.onSuccess(null);
            }
        }
    }

    @Override
    public void onHandlerFailure(MiuraChainHandler h, final MposError reason) {
        // index stays on the failed file, and nothing further is downloaded.
        accessory.removeChainHandler(h);
        if (listener != null) {
            listener.onFailure(reason);
        }
    }

    public void setListener(SuccessFailureListener listener) {
        this.listener = listener;
    }

    /**
     * The same name enqueued twice throws a RuntimeException. Otherwise the name is appended with
     * a null payload.
     */
    public void enqueueFile(String filename) {
        AccessoryFile file = findFile(filename);
        if (file != null) {
            throw new RuntimeException("Attempt to enqueue the same file twice '" + filename + "'");
        }

        files.add(new AccessoryFile(filename, null));
    }


    /**
     * Linear scan by exact name that returns the first match, or null if there is none.
     */
    public AccessoryFile findFile(String filename) {
        for (AccessoryFile f : files) {
            if (f.getFilename().equals(filename)) {
                return f;
            }
        }

        return null;
    }
}
