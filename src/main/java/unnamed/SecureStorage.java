package unnamed;

import java.io.Serializable;

/**
 * The cache interface combines reading and writing of files.
 * It abstracts files to string keys by introducing a mapping 
 * represented by the key registry.
 *
 * 
 */
public interface SecureStorage {
	
	public boolean writeRegistryFile(String registryText);
	
	public String getRegistryText();
	
	/**
	 * deletes the registry file only
	 * @return true if the call succeeded
	 */
	public boolean deleteRegistryFile();
	
	/**
	 * 
	 * @param classType
	 * @param key
	 * @return the object if the cache contains an object of this type with this key
	 */
	public <T extends Serializable> T getObject(String key, Class<T> classType);
	
	/**
	 * True when the entry changed after the given time or does not exist.
	 */
	public boolean isExpired(String key, long timeEpochMillis);
	
	public long getLastModified(String key);

	public String getString(String key);
	
	public byte[] getBytes(String key);
	
	public boolean contains(String key);
	
	/**
	 * Removes both the file as well as it's registry entry.
	 * @param key
	 * @return
	 */
	public boolean remove(String key);

	public boolean putObject(String key, Serializable object, boolean encrypt);

	public boolean putString(String key, String object, boolean encrypt);
	
	/**
	 * The encrypt flag may be ignored by an implementation.
	 */
	public boolean putBytes(String key, byte[] object, boolean encrypt);
	
	public boolean clearAll();	

}
