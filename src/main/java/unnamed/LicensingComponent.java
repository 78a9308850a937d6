package unnamed;

/**
 * Marks the types that belong to the licensing library.
 */
public interface LicensingComponent {
}
