/*
 * Keeps a KeyStore of trusted certificates, saved as bytes in SecureStorage, and brings it in line
 * with a certificate list served next to the configured server. loadKeyStore builds the store once
 * and caches it, seeding it from a bundled set on first use. storeCertificate and saveKeyStore
 * write each change back, and HttpsClientFactory is reset after every change. updateCertificates
 * fetches and decrypts the list, downloads certificates whose SHA-1 is new or changed, and deletes
 * stored ones no longer listed. Access to the shared store is guarded by synchronized(this).
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the {@link KeyStoreSource} to provide a way of storing and updating certificates
 * for verification of trusted servers. The {@link SecureStorage} instance is used to persist the
 * key store of trusted certificates.
 *
 * @see HttpsClientFactory
 * @see ApacheHttpRequest
 */
public class CertificateStoreUpdater implements KeyStoreSource {
    private static final String TAG = CertificateStoreUpdater.class.getName();
    private static char[] keyStorePassword = "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray();
    private SecureStorage storage;
    /**
     * Cached store. It stays null until the first loadKeyStore call, which creates it; that same
     * instance is then returned and edited in place.
     */
    private KeyStore keyStore;
    private Preferences config;

    public CertificateStoreUpdater(ComponentProvider context) {
        config = context.getConfig();
        storage = context.getDatabase();
    }

    /**
     * Gives the hex string of the SHA-1 digest of the certificate's encoded form. Callers compare
     * it with equalsIgnoreCase, so the case of the hex letters does not matter.
     */
    private static String computeSha1(Certificate cert) throws NoSuchAlgorithmException, CertificateEncodingException {
        return DeviceUtil.toHex(MessageDigest.getInstance("SHA1").digest(cert.getEncoded()));
    }

    /**
     * Loads the cached store, adds or replaces the entry under alias, and writes the whole store
     * to storage. HttpsClientFactory is reset after the lock is released, so a socket factory
     * built later sees the change.
     */
    private void storeCertificate(String alias, Certificate cert) throws IOException, KeyStoreException, CertificateException, NoSuchAlgorithmException {
        synchronized (this) {
            KeyStore keyStore = loadKeyStore();
            keyStore.setCertificateEntry(alias, cert);
            saveKeyStore(keyStore);
        }

        HttpsClientFactory.reset();
    }

    // Keeps the key store as it now stands, encrypted, for the next loadKeyStore
    private void saveKeyStore(KeyStore keyStore) throws IOException, KeyStoreException, CertificateException, NoSuchAlgorithmException {
        synchronized (this) {
            ByteArrayOutputStream bas = new ByteArrayOutputStream();
            // The store is serialized with keyStorePassword, and loadKeyStore must use the same
            // password to read it back.
            keyStore.store(bas, keyStorePassword);
            storage.putBytes("certificate_keystore", bas.toByteArray(), true);
        }
    }

    /**
     * Derives the certificate list URL from the server URL, always over plain http. A port equal
     * to 443 modulo 1000 maps to the matching 80 port: 8443 gives 8443 - 443 + 80 = 8080, and 443
     * gives 80. A URL without a port has getPort -1, so it keeps its raw authority. An unparseable
     * URL returns null.
     */
    private String buildCertificateUrl() {
        String certUrl = null;

        try {
            URI uri = new URI(config.getServerUrl());
            if (uri.getPort() % 1000 == 443) {
                certUrl = "http://" + uri.getHost() + ":" + (uri.getPort() - 443 + 80) + "/lcp/rest/sslCACertificate";
            } else {
                certUrl = "http://" + uri.getRawAuthority() + "/lcp/rest/sslCACertificate";
            }
        } catch (URISyntaxException e) {
        }

        return certUrl;
    }

    /**
     * Lists certificate entries only, never key entries. The result is a new list, so the caller
     * may shrink it.
     */
    private List<String> listStoredAliases() throws IOException, CertificateException, NoSuchAlgorithmException, KeyStoreException {
        synchronized (this) {
            List<String> aliases = new ArrayList<>();
            KeyStore keyStore = loadKeyStore();
            Enumeration<String> aliasesEnum = keyStore.aliases();

            while (aliasesEnum.hasMoreElements()) {
                String name = aliasesEnum.nextElement();
                if (keyStore.isCertificateEntry(name)) {
                    aliases.add(name);
                }
            }

            return aliases;
        }
    }

    @Override
    public KeyStore loadKeyStore() throws IOException, CertificateException, NoSuchAlgorithmException, KeyStoreException {
        synchronized (this) {
            // The field is set before seeding, so the nested loadKeyStore calls made through
            // storeCertificate find it non-null and return this same instance. The monitor is
            // reentrant, so those nested synchronized blocks do not block.
            if (keyStore == null) {
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());

                // First run: the store starts empty and each bundled certificate is added under
                // its map key. Every add saves the whole store and resets the client factory.
                if (!storage.contains("certificate_keystore")) {
                    keyStore.load(null, null);
                    CertificateFactory cf = CertificateFactory.getInstance("X.509");
                    Map<String, byte[]> cas = CertificateBundle.loadCertificates();
                    Iterator<String> iter = cas.keySet().iterator();

                    while (true) {
                        if (!iter.hasNext()) {
                            break;
                        }

                        String alias = iter.next();
                        storeCertificate(alias, cf.generateCertificate(new ByteArrayInputStream(cas.get(alias))));
                    }
                } else {
                    byte[] keyStoreData = storage.getBytes("certificate_keystore");

                    // A stored key whose bytes come back null is treated as an empty store.
                    if (keyStoreData != null) {
                        keyStore.load(new ByteArrayInputStream(keyStoreData), keyStorePassword);
                    } else {
                        keyStore.load(null, null);
                    }
                }
            }

            return keyStore;
        }
    }

    /**
     * The key store is loaded from stored bytes, so no stream stays open.
     */
    @Override
    public void close() {
    }

    /**
     * Brings the local store in line with the server's list. Every request here sets trust
     * required, so an SSL failure throws instead of re-entering this method through the retry in
     * ApacheHttpRequest.
     */
    @Override
    public void updateCertificates() throws IOException {
        InputStream stream = null;

        try {
            KeyStore keyStore = loadKeyStore();
            List<String> aliases = listStoredAliases();
            String url = buildCertificateUrl();
            HttpRequest request = new ApacheHttpRequest(this);
            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "text/plain");
            request.setHeaders(headers);
            request.setMethod("GET");
            request.setUrl(url);
            request.setTrustRequired(true);

            String body = request.execute().getContent();
            // The list body is decrypted before XML parsing. Decoding failures surface as
            // Base64Exception and are rethrown below as an IOException.
            byte[] decoded = CrypterKeyPart.getRsaDecryptor().decryptBytes(body, new RsaKeyProvider());
            stream = new ByteArrayInputStream(decoded);

            List<CertificateInfo> certs = ((CertificateList) XmlUtils.parseStream(stream, new CertificateList.CertificateListParser())).getCertificates();
            stream.close();

            Iterator<CertificateInfo> iter = certs.iterator();

            while (iter.hasNext()) {
                CertificateInfo cert = iter.next();
                String alias = cert.getName();
                // true when the certificate is missing locally or its stored hash differs
                boolean needsUpdate;

                // An alias listed by the server but not stored needs a download. A stored alias
                // whose SHA-1 differs from the listed hash, ignoring case, also needs one, and
                // equal hashes keep the stored entry.
                if (!aliases.contains(alias)) {
                    needsUpdate = true;
                } else {
                    String hash = computeSha1(keyStore.getCertificate(alias));

                    if (!hash.equalsIgnoreCase(cert.getSha1())) {
                        needsUpdate = true;
                    } else {
                        needsUpdate = false;
                    }

                    if (needsUpdate) {
                        StringBuilder message = new StringBuilder();
                        message.append("Certificate hash ");
                        message.append(hash);
                        message.append(" != ");
                        message.append(cert.getSha1());
                        message.append(", needs update");
                    }
                }

                // Each listed alias is removed from aliases. After the loop, aliases holds only
                // the stored entries the server no longer lists, and those are deleted.
                aliases.remove(alias);
                if (needsUpdate) {
                    request = new ApacheHttpRequest(this);
                    request.setMethod("GET");
                    request.setUrl(cert.getUrl());
                    request.setTrustRequired(true);
                    ServerResponse response = request.execute();
                    // The download is turned into bytes with the platform default charset and
                    // parsed as an X.509 certificate. It is stored only if its SHA-1 matches the
                    // hash from the list; otherwise the existing entry stays as it was.
                    stream = new ByteArrayInputStream(response.getContent().getBytes());
                    CertificateFactory factory = CertificateFactory.getInstance("X.509");
                    Certificate newCert = factory.generateCertificate(stream);
                    String hash = computeSha1(newCert);

                    if (hash.equalsIgnoreCase(cert.getSha1())) {
                        storeCertificate(alias, newCert);
                    } else {
                        StringBuilder message = new StringBuilder();
                        message.append("Could not import the certificate as the hash calculation failed (found ");
                        message.append(hash);
                        message.append(", expected ");
                        message.append(cert.getSha1());
                    }

                    stream.close();
                }
            }

            // Deletions edit the cached store directly, since it is the same instance that
            // loadKeyStore returns.
            for(String alias : aliases) {
                keyStore.deleteEntry(alias);
            }
            // a removal is kept like an addition: stored, and the socket factory rebuilt
            if (!aliases.isEmpty()) {
                saveKeyStore(keyStore);
                HttpsClientFactory.reset();
            }
        } catch (Base64Exception e) {
            throw new IOExceptionWithCause("Error when decoding data from the server", e);
        } catch (CertificateException e) {
            throw new IOExceptionWithCause("Error when working with certificates", e);
        } catch (NoSuchAlgorithmException e) {
            throw new IOExceptionWithCause("Error when working with certificates", e);
        } catch (KeyStoreException e) {
            throw new IOExceptionWithCause("Error when working with certificates", e);
        } catch (IOException e) {
            throw new IOExceptionWithCause("Could not read data from server", e);
        } catch (ParseException e) {
            throw new IOExceptionWithCause("Could not read the certificate list", e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    throw new IOExceptionWithCause("Could not close response input stream", e);
                }
            }
        }
    }
}
