/*
 * Uploads a list of files to the accessory one at a time. The add methods come first: each one
 * optionally sets a hex MD5 of the payload and adds the file's size to totalSize. When a file has
 * no payload, its size is estimated from the cached file with the same name. start then gives the
 * total to the display writer and registers a chain handler for the file at index. Each handler
 * reports back through onHandlerSuccess, which removes the handler and then either sends the next
 * file or reports success once the last one is done. A failure removes the handler, reports to the
 * listener and stops the sequence.
 */
package io.mpos.accessories.miura;

import io.mpos.accessories.miura.chain.MiuraChainHandler;
import io.mpos.accessories.miura.chain.MiuraFileUploadChainHandler;
import io.mpos.accessories.miura.chain.listener.MiuraChainListener;
import io.mpos.accessories.miura.display.MiuraDisplayWriter;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.AccessoryFile;
import io.mpos.shared.communicationmodules.SuccessFailureListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.CacheHelper;
import io.mpos.shared.helper.Log;
import io.mpos.specs.helper.ByteHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Uploads the added files to the accessory one after another.
 */
public final class MiuraAccessoryFileUploader implements MiuraChainListener {
    private MiuraPaymentAccessory accessory;
    private SuccessFailureListener listener;
    /**
     * index of the file that is being uploaded
     */
    private int index;
    /**
     * Synchronized, so adds from other threads are safe while the uploader reads by index. The
     * order of adds is the order of upload.
     */
    private List<AccessoryFile> files = Collections.synchronizedList(new ArrayList<AccessoryFile>());
    private MiuraDisplayWriter display;
    /**
     * Not read here; each upload handler gets the same array.
     */
    private String[] fileNames;
    /**
     * Sum of byte counts for all added files. It is fixed into the display writer at start, so
     * files added after start are not counted in it.
     */
    private int totalSize = 0;
    /**
     * Looks up files that were added without a payload; uploads are expected to read them from
     * there.
     */
    private final CacheHelper cache;


    public MiuraAccessoryFileUploader(final MiuraPaymentAccessory acc, String[] fileNames, final SuccessFailureListener listener) {
        this(acc, fileNames, listener, CacheHelper.getInstance());
    }

    private MiuraAccessoryFileUploader(final MiuraPaymentAccessory acc, String[] fileNames, final SuccessFailureListener listener, CacheHelper cache) {
        this.accessory = acc;
        this.listener = listener;
        this.fileNames = fileNames;
        // The progress display is sized to the accessory display's line width.
        display = new MiuraDisplayWriter(acc.getDisplayModule().getLineWidth());
        this.cache = cache;
    }

    /**
     * Failures here call listener.onFailure during the add phase, before start, and leave the file
     * out of the list. Later adds and start still go ahead.
     */
    private void addFile(AccessoryFile file, boolean hasMd5) {
        try {
            if (hasMd5) {
                MessageDigest md = MessageDigest.getInstance("MD5");

                // An empty or null payload gets no MD5, even when hasMd5 is true.
                if (file.getPayload() != null && file.getPayload().length > 0) {
                    byte[] md5 = md.digest(file.getPayload());
                    file.setMD5(ByteHelper.toHexShortString(md5));
                }
            }

            if (file.getPayload() != null) {
                // payload passed, just add the length of the payload
                totalSize += file.getPayload().length;
            } else {
                // no payload passed, get the payload length based on the filename
                File payloadFile = cache.getLocation(file.getFilename());
                if (payloadFile != null) {
                    // The estimate is three quarters of the cached file's length, so a 400-byte
                    // cached file adds 300 to totalSize.
                    long size = MiuraFileDownloader.estimateDecodedSize(payloadFile);
                    totalSize += size;
                } else // can't find the file
                {
                    Log.e("MiuraAccessoryFileUploader", "file does not exist in cache:" + file.getFilename());
                    listener.onFailure(new DefaultMposError(ErrorType.ACCESSORY_ERROR));
                    return;
                }
            }

            files.add(file);
        } catch (Exception e) {
            Log.e("MiuraAccessoryFileUploader", "can't add file: " + file.getFilename(), e);
            listener.onFailure(new DefaultMposError(ErrorType.ACCESSORY_ERROR));
        }
    }

    /**
     * Sends files[index]. start needs at least one added file, because index begins at 0 and is
     * read straight away.
     */
    private void sendCurrentFile() {
        AccessoryFile f = files.get(index);

        MiuraFileUploadChainHandler h = new MiuraFileUploadChainHandler(accessory, fileNames, display, this, f);
        accessory.addAndSetupChainHandler(h);
    }

    public final void start() {
        display.setTotalSize(totalSize);
        sendCurrentFile();
    }

    // called once a file has been uploaded successfully
    @Override
    public final void onHandlerSuccess(MiuraChainHandler h) {
        new StringBuilder("Uploading file was successful ").append(files.get(index).getFilename());

        // The finished handler is removed before the next one is registered, so only one upload
        // handler is active at a time.
        accessory.removeChainHandler(h);

        index++;
        if (index < files.size()) {
            sendCurrentFile();
        } else {
            // Success is reported only after the last file. The listener always receives null.
            listener.onSuccess(null);
        }
    }

    @Override
    public final void onHandlerFailure(MiuraChainHandler h, final MposError reason) {
        // index is not advanced, and the remaining files are never sent.
        new StringBuilder("Uploading file failed ").append(files.get(index).getFilename());

        accessory.removeChainHandler(h);
        listener.onFailure(reason);
    }

    /**
     * The public single-file add always computes the MD5.
     */
    public final void addFile(AccessoryFile file) {
        this.addFile(file, true);
    }

    /**
     * Null text is ignored with no callback. The text is encoded as UTF-8, so "é" counts as 2
     * bytes toward totalSize.
     */
    public final void addTextFile(String fQFilename, String rawTxt, boolean computeMD5) {
        if (rawTxt == null) {
            return;
        }
        try {
            this.addBytesFile(fQFilename, rawTxt.getBytes("UTF-8"), computeMD5);
        } catch (UnsupportedEncodingException e) {
            Log.e("AccessoryFileUploader", "can't add file: " + fQFilename, e);
            listener.onFailure(new DefaultMposError(ErrorType.ACCESSORY_ERROR));
        }

    }

    /**
     * Null data is ignored with no callback. Any exception while building or adding the file is
     * reported to the listener as an accessory error.
     */
    public final void addBytesFile(String fQFilename, byte[] fileData, boolean computeMD5) {
        if (fileData == null) {
            return;
        }
        try {
            AccessoryFile accessoryFile = new AccessoryFile(fQFilename, fileData);
            this.addFile(accessoryFile, computeMD5);
        } catch (Exception e) {
            Log.e("AccessoryFileUploader", "can't add file: " + fQFilename, e);
            listener.onFailure(new DefaultMposError(ErrorType.ACCESSORY_ERROR));
        }
    }
}
