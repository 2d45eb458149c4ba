/*
 * Loads bundled assets through a platform AssetsLoader and checks each one against a SHA-256
 * checksum before handing it out. init creates the single instance. Its constructor registers the
 * built-in hash of the checksum manifest, then reads that manifest through the same checked path
 * and merges its entries into the checksum map. resolveAndCheckAsset is the checked entry point
 * that mapJSONAssetGeneric and readAssetIntoString build on. Keys that pass are remembered so
 * later reads skip hashing, and failures surface as MposRuntimeException.
 */
package io.mpos.shared.helper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.MapType;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposRuntimeException;
import io.mpos.platform.AssetsLoader;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.processors.sydatra.services.response.BackendObjectMapper;
import io.mpos.specs.helper.ByteHelper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

public final class AssetsHandler {
  private static final String CHECKSUMS_FILE = "checksums.json";
  /**
   * Expected lowercase hex digest of the manifest; seeding this pair is what lets the manifest
   * itself pass checkIntegrity.
   */
  private static final String CHECKSUMS_FILE_SHA256 = "a86f37a2b63af1b9ca89427b4f38696e924f5ee06173fba01b381b0b445f13e7";

  private static final String TAG = "AssetsHandler";

  /**
   * Volatile so getInstance sees the instance published by the synchronized init; getInstance
   * returns null until init has run.
   */
  static volatile AssetsHandler INSTANCE;

  static ObjectMapper mMapper = new BackendObjectMapper();

  private MessageDigest mMessageDigest;

  private final AssetsLoader mAssetsLoader;

  /**
   * Maps asset path to lowercase hex SHA-256; checkIntegrity rejects any path missing here as not
   * found.
   */
  private final Map<String, String> mChecksums = new HashMap<>();
  /**
   * Paths already verified by this instance, so each path is hashed at most once.
   */
  private final Set<String> mChecked = new HashSet<>();

  public static AssetsHandler getInstance() {
    return INSTANCE;
  }

  /**
   * Decodes as UTF-8 in 4096-char chunks until read returns -1; the caller closes the stream.
   */
  private String getStringFromInputStream(BufferedInputStream is)
      throws IOException {
    final char[] cbuf = new char[4096];
    InputStreamReader reader = new InputStreamReader(is, "UTF-8");
    StringWriter w = new StringWriter();

    while (true) {
      int count = reader.read(cbuf);
      if (-1 == count) {
        break;
      }

      w.write(cbuf, 0, count);
    }

    return w.toString();
  }

  private static void closeQuietly(InputStream is) {
    if (is == null) {
      return;
    }
    try {
      is.close();
    } catch (IOException e) {
      // ignore
    }
  }


  private AssetsHandler(AssetsLoader assetsLoader) {
    this.mAssetsLoader = assetsLoader;

    try {
      // The digest must exist before initChecksums, because the manifest is read through
      // checkIntegrity.
      mMessageDigest = MessageDigest.getInstance("SHA-256");
      initChecksums();
    } catch (NoSuchAlgorithmException e) {
    }
  }

  public static synchronized void init(AssetsLoader assetsLoader) {
    if (INSTANCE == null) {
      INSTANCE = new AssetsHandler(assetsLoader);
    }
  }

  private void initChecksums() {
    // Must come before loading the manifest, or checkIntegrity would reject the manifest's own key
    // as unknown.
    mChecksums.put(CHECKSUMS_FILE, CHECKSUMS_FILE_SHA256);

    // this is a two step process. First, validate the file that holds checksums
    final Map<String, String> checksums = mapJSONAsset(CHECKSUMS_FILE, String.class);
    // Merged after the seeded entry, so a manifest that lists itself overwrites that entry.
    mChecksums.putAll(checksums);
  }

  private String readStreamIntoString(InputStream is) {
    // The "\\A" delimiter makes the whole input one token; an empty stream yields "".
    Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A");
    return s.hasNext() ? s.next() : "";
  }

  /**
   * Yields null for a null path, when the loader throws IOException, or when it returns null.
   */
  private BufferedInputStream resolveAsset(String path) {
    if (path == null) {
      return null;
    }

    InputStream is = null;
    try {
      is = mAssetsLoader.getResourceAsInputStream(path);
    } catch (IOException e) {
      Log.e(TAG, "Resource not found: "+path);
    }

    return (is != null) ? new BufferedInputStream(is) : null;
  }

  /**
   * Synchronized because the shared digest and mChecked are used here; digest() also resets the
   * digest for the next call.
   */
  protected synchronized void checkIntegrity(String key, InputStream resourceAsStream) throws MposRuntimeException {
    if (resourceAsStream == null) {
      throw new MposRuntimeException(new DefaultMposError(ErrorType.SDK_RESOURCES_NOT_FOUND, "resource not found="+key));
    }

    if (!mChecksums.containsKey(key)) {
      throw new MposRuntimeException(new DefaultMposError(ErrorType.SDK_RESOURCES_NOT_FOUND, "resource not found="+key));
    }

    // Already verified, so the stream is closed without being read.
    if (mChecked.contains(key)) {
      closeQuietly(resourceAsStream);
      return;
    }

    try {
      byte[] buffer = new byte[1024];
      int len;
      while ((len = resourceAsStream.read(buffer)) != -1) {
        mMessageDigest.update(buffer, 0, len);
      }

      final String expected = mChecksums.get(key);
      // Compared in lowercase, so manifest entries must be lowercase hex to match.
      final String actual = ByteHelper.toHexShortString(mMessageDigest.digest()).toLowerCase();

      if (!expected.equals(actual)) {
        Log.e(TAG, "checksum mismatch. asset="+key+" expected="+expected+" actual="+actual);
        throw new MposRuntimeException(new DefaultMposError(ErrorType.SDK_RESOURCES_MODIFIED, "checksum mismatch resource="+key));
      }
      // A path is cached only after a match, so a mismatched asset throws again on every request.
      mChecked.add(key);
      resourceAsStream.close();

    } catch (IOException e) {
      Log.e(TAG, "can't open/read given asset="+key, e);
      throw new MposRuntimeException(new DefaultMposError(ErrorType.SDK_RESOURCES_NOT_FOUND, "missing or malformed resource="+key));
    } finally {
      closeQuietly(resourceAsStream);
    }
  }

  /**
   * Tests only that the asset opens; no checksum is checked.
   */
  public boolean isAssetPresent(String path) {
    InputStream is = resolveAsset(path);

    if (is != null) {
      closeQuietly(is);
      return true;
    }

    return false;
  }

  /**
   * read/checked JSON resource. Assumes String keys, given value type
   */
  public <T> Map<String, T> mapJSONAsset(String path, Class<T> valType) {
    return mapJSONAssetGeneric(path, String.class, valType);
  }

  public <S,T> Map<S,T> mapJSONAssetGeneric(String path, Class<S> keyType, Class<T> valType) {
    // Throws when the asset is missing, unlisted or modified.
    final BufferedInputStream bis = resolveAndCheckAsset(path);

    String text = null;
    try {
      text = getStringFromInputStream(bis);
    } catch (IOException e) {
      Log.e(TAG, "failed to read resource="+path, e);
      throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "failed to read resource="+path+" reason="+e.getLocalizedMessage());
    } finally {
      closeQuietly(bis);
    }

    try {
      // Use Jackson to parse the resource into a map of the given key and value types
      final MapType mapType = mMapper.getTypeFactory().
          constructMapType(Map.class, keyType, valType);
      // For example, mapJSONAsset("checksums.json", String.class) builds Map<String,String> and
      // yields the path-to-hash map.
      return mMapper.readValue(text, mapType);
    } catch (IOException e) {
      Log.e(TAG, "failed to read map JSON from resource="+path, e);
      throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "failed to read payment schemes resource. reason="+e.getLocalizedMessage());
    }
  }

  public String readAssetIntoString(String path) {
    final BufferedInputStream bis = resolveAndCheckAsset(path);
    try {
      return bis != null ? readStreamIntoString(bis) : null;
    } finally {
      closeQuietly(bis);
    }
  }

  public BufferedInputStream resolveAndCheckAsset(String path) throws MposRuntimeException {
    // Hashing consumes and closes the first stream, so the asset is opened again and the unread
    // stream goes to the caller, who must close it.
    checkIntegrity(path, resolveAsset(path));
    return resolveAsset(path);
  }
}
