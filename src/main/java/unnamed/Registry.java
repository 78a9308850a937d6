package unnamed;

import java.util.Set;

/**
 * This interface defines the functionality that is required
 * for the provision of a registry of file to key mappings
 * for {@link SecureStorage} components.
 * 
 */
public interface Registry {
    /**
     * Throws for a name that has no entry.
     */
    String getSalt(String name);
    String getKeyFileName();
    String getFileName(String key);
    RegistryEntry createEntry(String name, boolean shouldEncrypt);
    RegistryEntry getEntry(String key);
    void removeEntry(String key);
    boolean hasEntry(String key);
    Set<String> getEntryNames();
    boolean saveEntries();
    Object getLock();
}
