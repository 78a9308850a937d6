/*
 * Stores byte arrays, strings and serialized objects under string keys, each in its own file whose
 * name and salt come from the registry. Writes go through storeBytes, which creates or reuses a
 * registry entry, optionally encodes the bytes with the entry's salt, writes the file and then
 * saves the registry. Reads go through loadBytes, which decodes only when the registry holds a
 * salt for the key. Methods that change both files and entries hold the registry's lock, so a file
 * and its entry change together. The registry's own key file is also read, written and deleted
 * here.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Client-side device storage that can read and write arbitrary objects
 * using the internal storage encryption.
 */
public class EncryptedStorage implements SecureStorage {
    private static final String TAG = EncryptedStorage.class.getName();
    /**
     * Collaborators are fetched once in the constructor; the registry also supplies the lock that
     * guards file and entry changes below.
     */
    private PayloadTransformer encryptor;
    private FileStore fileStore;
    private Registry registry;
    
    /**
     * Collaborators come from the provider once.
     */
    public EncryptedStorage(ComponentProvider provider){
    	this.encryptor = provider.getPayloadTransformer();
    	this.fileStore = provider.getFileStore();
    	this.registry	 = provider.getRegistry();
    }
    
    /**
     * Writes a byte array to an output stream and closes it.
     * 
     * @param output the output stream to which the data should be written.
     * @param result the data to write
     * @return false if writing failed
     */
    static boolean writeAll(OutputStream output, byte[] result) {
        // Returns false only when the write itself fails. The stream is closed in every case and a
        // close error is ignored, so a failed close still gives true.
        try {
        	output.write(result);
        } catch (IOException e) {
            return false;
        } finally {
            try {
            	output.close();
            } catch (IOException e) {
            }
        }
        return true;
    }

    /**
     * Reads to the end of the stream in 4096-byte blocks and returns the bytes, or null on any
     * read error; the stream is closed either way. An empty stream gives an empty array, not null.
     */
    static byte[] readAll(final InputStream input) {
        try{
        	ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        	try {
            	byte[] block = new byte[4096]; 
            	int length;
            	while((length = input.read(block)) != -1){
            		byteOut.write(block, 0, length);
            	}
            	return byteOut.toByteArray();
        	} catch (IOException e) {
        		return null;
        	}
        } finally {
        	try {
    			input.close();
    		} catch (IOException e1) {}
        }
    }
    
    /**
     * Creates the entry on the first store of a key and reuses it afterwards. A salt on the entry
     * means encrypted, and the encrypt flag must match it, otherwise IllegalStateException. If the
     * write fails the new or existing entry is dropped. The registry is saved either way, so the
     * index on disk follows the in-memory map. Returns whether the file write succeeded.
     */
    private boolean storeBytes(String key, byte[] byteData, boolean encrypt){
        boolean result = false;
        synchronized(registry.getLock()){
        	RegistryEntry entry;
        	if(!registry.hasEntry(key)){
        		entry = registry.createEntry(key, encrypt);
        	}else{
        		entry = registry.getEntry(key);
        		if(encrypt != entry.hasSalt()){
        			throw new IllegalStateException("Tried to update with different encryption flag.");
        		}
        	}
        	OutputStream os;
        	// For an existing salted entry, getEntry has already replaced its salt with the
        	// registry's current encryption key, so that key is what encodes the new bytes.
        	byte[] writeBytes = encrypt? encryptor.encode(byteData, entry.getSalt()) : byteData;
        	os = fileStore.openOutput(entry.getFileName());
        	result = writeAll(os, writeBytes);
        	if(!result){
        		registry.removeEntry(key);
        	}
        	registry.saveEntries();
        }
        return result;
    }
    
    /**
     * Returns null when the key has no entry, its file cannot be opened, or reading fails. The
     * file is read under the lock but decoded after the lock is released.
     */
    private byte[] loadBytes(String key){
    	byte[] result = null;
    	String salt = null;
    	synchronized(registry.getLock()){
        	String entry = registry.getFileName(key);
        	if(entry != null){
        		InputStream is = null;
        		if((is = fileStore.openInput(entry)) != null){
        			result = readAll(is);
        			// The entry is known to exist, so getSalt does not throw; a null salt marks an
        			// entry stored without encoding.
        			salt = registry.getSalt(key);
        		}
        		
        	}     	
    	}
		// Only salted entries are decoded; plain entries return the raw file bytes.
		return (result != null && salt != null)? encryptor.decode(result, salt): result;
    }

    /**
     * Returns null when the key is missing, the bytes cannot be deserialized, or the stored object
     * is not an instance of type; every deserialization error is swallowed.
     */
    @SuppressWarnings("unchecked")
	@Override
	public <T extends Serializable> T getObject(String key, Class<T> type) {
        T retVal = null;
        byte[] data = loadBytes(key);
        if (data != null) {
        	ByteArrayInputStream bais = new ByteArrayInputStream(data);
        	ObjectInputStream ois = null;
        	try {
        		ois = new ObjectInputStream(bais);
        		Object o = ois.readObject();
        		if(o != null){
        			if(type.isInstance(o))
        				retVal = (T) o;
        		}
        	} catch (Exception serializationError) {
        	} finally {
        		try {
        			if(ois!=null){
        				ois.close();
        			}
        		} catch (IOException e) {}        	
        	}
        }
        return retVal;
	}

	/**
	 * Deletes each entry's file and drops only the entries whose file was deleted. If any file
	 * cannot be deleted, its entry stays and the result is false. The registry is saved once at
	 * the end.
	 */
	@Override
	public boolean clearAll() {
		boolean noKeyStuck = true;
		synchronized(registry.getLock()){
			// Copies the names first because FileRegistry returns its live key set, and removing
			// entries while iterating that view would throw ConcurrentModificationException.
			Set<String> entryNames = new LinkedHashSet<String>(registry.getEntryNames());
			for(String name: entryNames){
				String path = registry.getFileName(name);
				if(fileStore.deleteFile(path)){
					registry.removeEntry(name);
				}else{
					noKeyStuck = false;
				}
			}
			registry.saveEntries();
		}
		return noKeyStuck;
	}

	/**
	 * this one removes the stuff from key registry as well as deleting the storage file
	 */

	@Override
	public boolean remove(String key) {
		// Succeeds only when the key has an entry and its file is deleted; otherwise the entry and
		// the saved index stay as they were.
		boolean success = false;
        synchronized (registry.getLock()) {
            // get file entry for input
            String inputFileName = registry.getFileName(key);
            if (inputFileName != null && fileStore.deleteFile(inputFileName)) {
                // if the file was deleted, remove its registry entry
                registry.removeEntry(key);
                registry.saveEntries();
                success = true;
            }
        }
        return success;
	}

	/**
	 * True when the key's file was modified after pastTimestamp, or when getLastModified reports
	 * -1. Example: file modified at 2000 with pastTimestamp 1000 gives true; with 3000 it gives
	 * false.
	 */
	@Override
	public boolean isExpired(String key, long pastTimestamp) {
		long timestamp = getLastModified(key);
		return timestamp > pastTimestamp || timestamp == -1;
	}

	@Override
	public boolean putObject(String key, Serializable object, boolean encrypt) {
		try{		
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bos);
			out.writeObject(object);
			out.close();	
			return storeBytes(key, bos.toByteArray(), encrypt);
		} catch(IOException e){
			return false;
		}
	}


	/**
	 * getString decodes with the same default charset, so a round trip depends on the default
	 * being unchanged between the two calls.
	 */
	@Override
	public boolean putString(String key, String object, boolean encrypt) {
		// Uses the platform default charset.
		return storeBytes(key, object.getBytes(), encrypt);
	}

	/**
	 * This method stores data as byte[] to a file
	 * @param key - if this key exists in the registry, the data will be put to that file, otherwise, storage will generate one
	 */
	@Override
	public boolean putBytes(String key, byte[] objectData, boolean encrypt) {
		return storeBytes(key, objectData, encrypt);
	}
	
	/**
	 * Deletes only the file named by getKeyFileName; the entry index written by saveEntries and
	 * the entries' own files are untouched.
	 */
	@Override
	public boolean deleteRegistryFile() {
		boolean success = false;
		synchronized(registry.getLock()){
			String inputFileName = registry.getKeyFileName();
			success = fileStore.deleteFile(inputFileName);
		}		
		return success;
	}
	
	/**
	 * 
	 * @param key
	 * @return true if the key is contained
	 */
	@Override
	public boolean contains(String key) {
		// Checks the registry only; the entry's file itself may be missing.
		return registry.getFileName(key) != null;
	}
	
	/**
	 * @param key
	 * @return timestamp (millis since epoch) OR -1 if key is missing
	 */
	@Override
	public long getLastModified(String key){
		// Gives -1 for a key without an entry; otherwise whatever the file store reports, which in
		// ContextFileStore is also -1 for a missing file.
		synchronized(registry.getLock()){
			String inputFileName = registry.getFileName(key);
			if(inputFileName == null){
				return -1;
			}
			return fileStore.getLastModified(inputFileName);
		}
	}
	
	/**
	 * Reads the key file as text in the default charset; null when the file store cannot open it.
	 */
	@Override
	public String getRegistryText() {
		synchronized (registry.getLock()) {
            String registryFileName = registry.getKeyFileName();
            InputStream input = fileStore.openInput(registryFileName);
            return input != null ? new String(readAll(input)) : null;
		}
	}
	
	@Override
	public byte[] getBytes(String key) {
		return loadBytes(key);
	}

	@Override
	public String getString(String key){
		byte[] data = loadBytes(key);
		return data != null ? new String(data) : null;
	}

	/**
	 * Overwrites the key file with the text's default-charset bytes, which getRegistryText reads
	 * back.
	 */
	@Override
	public boolean writeRegistryFile(String registryText) {
		synchronized (registry.getLock()) {
            String registryFileName = registry.getKeyFileName();
            OutputStream registryOS = fileStore.openOutput(registryFileName);
            return writeAll(registryOS, registryText.getBytes());
		}
	}
	 
}
