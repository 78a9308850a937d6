/*
 * Keeps the map from entry names to RegistryEntry objects in memory and saves it as an encoded
 * index file, one toLine record per line. The map, the index and key file names and the lock are
 * static, so all instances share one registry per process. The map loads lazily on first use, and
 * reads and changes hold the lock that getLock returns. Changes stay in memory until saveEntries
 * rewrites the whole index, so callers such as EncryptedStorage call it after each change. Salts
 * for encrypted entries come from the tracker's rights object when one exists.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * This registry provides a mapping from named entries to actual files.
 * Each {@link SecureStorage} uses the registry to map from an entry name to a filename.
 * {@link FileRegistry} is the implementation that relies on writing and reading to
 * a fully encrypted registry file located on the device storage.
 * It uses helper classes like {@link NameGenerator} and {@link FileStore}
 * to read and write the files.
 * 
 */
public class FileRegistry implements Registry {
    private static final String STATIC_SALT = "STATIC_SALT_PLACEHOLDER";
    private static final String logTag = FileRegistry.class.getName();
    private PayloadTransformer encryptor;
    private RightsObjectStore keyProvider;
    private NameGenerator nameGenerator;
    private FileStore fileStore;
    private Random random;
    /**
     * Loaded once by getEntries; volatile so the double-checked load publishes the complete map to
     * other threads.
     */
    private static volatile Map<String, RegistryEntry> entries;
    /**
     * Both names are chosen once per process by ensureFileNames and reused after that.
     */
    private static String indexFileName;
    private static String keyFileName;
    /**
     * Shared by all instances and handed out through getLock, so EncryptedStorage and this class
     * synchronize on the same monitor.
     */
    private static Object lock = new Object();
    
    public FileRegistry(ComponentProvider provider){
    	provider.getConfig();
        this.encryptor = provider.getPayloadTransformer();
        this.nameGenerator = provider.getNameGenerator();
        this.fileStore = provider.getFileStore();
        this.random = provider.getRandom();
        this.keyProvider = provider.getTracker();    
    }
    
    /**
     * The outer check skips locking once loaded; the inner check stops two threads that both saw
     * null from loading twice.
     */
    private Map<String,RegistryEntry> getEntries(){
        if(entries == null){
            synchronized(lock){
                if(entries == null){
                    entries = loadEntries();
                }
            }
        }
        return entries;
    }
    
    /*
     * Ensure that registry file names are initialized once
     */
    private void ensureFileNames(){
        // Names are drawn with a fresh Random and no storage check, then registered so this name
        // generator does not hand them out again.
        synchronized (lock) {
            if(indexFileName == null){
                Random r = new Random();
                indexFileName = nameGenerator.generateUniqueName(r, false);
                nameGenerator.registerName(indexFileName);
                keyFileName = nameGenerator.generateUniqueName(r, false);
                nameGenerator.registerName(keyFileName);
            }
        }
    }
    /**
     * Returns an empty map when the index file cannot be opened or decoded, or when any line fails
     * to parse; one bad line discards every entry. Empty lines are skipped.
     */
    private Map<String, RegistryEntry> loadEntries() {
        Map<String, RegistryEntry> result = new HashMap<String, RegistryEntry>();
        FileStore storage = fileStore;
        String storageEntries = null;
        ensureFileNames();
        InputStream inputStream = storage.openInput(indexFileName);
        if(inputStream != null) {
        	// The index is always decoded with the constant salt, matching saveEntries, regardless
        	// of any license salt.
        	byte[] data = encryptor.decode(EncryptedStorage.readAll(inputStream), STATIC_SALT);
            storageEntries = data != null ? new String(data) : null;
        }
        if(storageEntries != null){
            String[] lines = storageEntries.split("\\n");
            
            for (String line : lines) {
                if (line.length() > 0) { // protect against empty lines and if some file is empty
                    try {
                        RegistryEntry registryEntry = RegistryEntry.parse(line);
                        result.put(registryEntry.getName(), registryEntry);
                    } catch (IllegalArgumentException e) {
                        // registry file is broken, behave as though it did not exist
                        return new HashMap<String, RegistryEntry>();
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * Throws IllegalStateException for an existing name. The entry's encrypted field is always
     * true; whether its content is encoded is shown by a non-null salt. Its file name is checked
     * against existing files. The entry lives only in memory until saveEntries runs.
     */
    @Override
    public RegistryEntry createEntry(String name, boolean shouldEncrypt) {
        synchronized (lock) {
            Map<String, RegistryEntry> entries = getEntries();
            RegistryEntry entry = null;
            
            if (entries.containsKey(name)) {
                throw new IllegalStateException("Entry "+name+" already exists");
            }
            String salt = shouldEncrypt ? getEncryptionKey() : null;
            ensureFileNames();
            entry = new RegistryEntry(name, true, salt, nameGenerator.generateUniqueName(random, true));
            entries.put(name, entry);
            return entry;
        }
    }
    
    @Override
    public Object getLock() {
        return this.lock;
    }
    
    /**
     * Throws IllegalArgumentException for an unknown name, so callers must check that the entry
     * exists first.
     */
    @Override
    public String getSalt(String name) {
        synchronized (lock) {
            Map<String, RegistryEntry> entries = getEntries();
            if (entries.containsKey(name)) {
                return entries.get(name).getSalt();
            } else {
                throw new IllegalArgumentException("Get decryption salt can only be called for an existing entry!");
            }
        }
    }
    /**
     * saveEntries never writes this file; EncryptedStorage keeps registry text there.
     */
    @Override
    public String getKeyFileName() {
        ensureFileNames();
        return keyFileName;
    }
    @Override
    public String getFileName(String key){
        synchronized (lock) {
            String result = null;
            Map<String, RegistryEntry> entries = getEntries();
            if(entries.containsKey(key)){
                result = entries.get(key).getFileName();
            }
            return result;
        }

    }
    /**
     * Returns the map's live key set, not a copy: later removals show through it, and removing
     * entries while iterating it fails.
     */
    @Override
    public Set<String> getEntryNames(){
        synchronized (lock) {
            return getEntries().keySet();
        }
    }
    @Override
    public boolean hasEntry(String key){
        synchronized (lock) {
            return getEntries().containsKey(key);
        }
    }    
    @Override
    public void removeEntry(String key){
        synchronized (lock) {
            getEntries().remove(key);
        }
    }

    /**
     * Rewrites the whole index from the map. With no entries the index file is deleted instead,
     * giving true when it was already absent. Returns false if the write or the delete fails.
     */
    @Override
    public boolean saveEntries(){
        StringBuilder sb = new StringBuilder();
        
        ensureFileNames();
        String indexFile = indexFileName;
        
        synchronized (lock) {
            for(RegistryEntry entry : getEntries().values()){
                sb.append(entry.toLine()).append("\n");
            }
            
            if(sb.length() > 0){            
                String cipherKey = STATIC_SALT;
                byte[] saveBytes = encryptor.encode(sb.toString().getBytes(), cipherKey);
                OutputStream out = fileStore.openOutput(indexFile);
                return EncryptedStorage.writeAll(out, saveBytes);
            } 
            else {
                return !fileStore.fileExists(indexFile) || fileStore.deleteFile(indexFile);
            }
        }
    }
    
    /**
     * Throws IllegalStateException for an unknown key. For salted entries the stored salt is
     * replaced by the current encryption key before returning, which changes the shared entry and
     * so what saveEntries writes later.
     */
    @Override
    public RegistryEntry getEntry(String key) {
        synchronized (lock) {
            Map<String, RegistryEntry> entries = getEntries();
            RegistryEntry result = null;
            if(entries.containsKey(key)){
                result = entries.get(key);
                if(result.hasSalt()){
                    result.setSalt(getEncryptionKey());
                }
            } else {
                throw new IllegalStateException("Entry "+key+" does not exist");
            }
            return result;
        }
    }
    
    /**
     * Uses the salt of the tracker's current license when a rights object exists, otherwise the
     * same constant salt the index uses.
     */
    protected String getEncryptionKey(){
        RightsObject store= keyProvider.getRightsObject();
        String cipherKey = store != null ? store.getLicense().getSalt() : STATIC_SALT;
        return cipherKey;
    }

}
