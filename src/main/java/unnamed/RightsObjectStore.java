/*
 * Contract for reading, saving, checking and clearing the stored rights object.
 */
package unnamed;

public interface RightsObjectStore {
  public RightsObject getRightsObject();

  public void saveRightsObject(String base64RO);

  public boolean hasRightsObject();

  public void clearRightsObject();
}
