/*
 * Supplies the rights object by decrypting and parsing the registry text held in the database, and
 * caches the result. getRightsObject RSA-decrypts the text, parses the XML with a namespace-aware
 * pull parser, and returns null when the text is absent or any step fails. saveRightsObject and
 * clearRightsObject write or delete the registry file and then drop the cache. Dropping the cache
 * also notifies the preferences listeners and saves the poller.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class RightsObjectLoader implements RightsObjectStore {

  private static final String TAG = RightsObjectLoader.class.getSimpleName();
  private RightsObject rightsObject;
  private final ComponentProvider services;

  public RightsObjectLoader(ComponentProvider services) {
    this.services = services;
  }

  private synchronized void clearCache() {
    rightsObject = null;
    services.getPreferences().notifyListeners();
    services.getPoller().save();
  }

  @Override
  public synchronized RightsObject getRightsObject() {
    // Only a successfully parsed object is cached. When the text is missing or cannot be decoded,
    // the result is null, and every later call reads and decrypts again.
    if (rightsObject != null) {
      return this.rightsObject;
    }
    // decrypt if we can
    String encryptedContents = services.getDatabase().getRegistryText();
    // Resetting to null first means that any caught exception returns null rather than a partial
    // result.
    rightsObject = null;

    if (encryptedContents != null) {
      try {
        byte[] contentsBytes = CrypterKeyPart.getRsaDecryptor().decryptBytes(encryptedContents, new RsaKeyProvider());
        XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
        parserFactory.setNamespaceAware(true);
        XmlPullParser parser = parserFactory.newPullParser();
        parser.setInput(new ByteArrayInputStream(contentsBytes), "UTF-8");

        String tag = TAG;
        new StringBuilder("Rights Object: ").append(new String(contentsBytes));
        rightsObject = (RightsObject)
          new RightsObject.RightsObjectParser().parse(parser);
      } catch (NumberFormatException ex) {
        String tag = TAG;
      } catch (XmlPullParserException ex) {
        String tag = TAG;
      } catch (IOException ex) {
        String tag = TAG;
      } catch (ParseException ex) {
        String tag = TAG;
      } catch (Base64Exception ex) {
        String tag = TAG;
      } catch (Exception e) {
        String tag = TAG;
        new StringBuilder("Something else happened: ").append(e.getMessage());
      }
    }

    return rightsObject;
  }

  @Override
  public void saveRightsObject(String roString) {
    services.getDatabase().writeRegistryFile(roString);
    clearCache();
  }

  /**
   * Goes through getRightsObject, so this check can trigger a full decryption and parse.
   */
  @Override
  public boolean hasRightsObject() {
    return getRightsObject() != null;
  }

  @Override
  public void clearRightsObject() {
    services.getDatabase().deleteRegistryFile();
    clearCache();
  }
}
