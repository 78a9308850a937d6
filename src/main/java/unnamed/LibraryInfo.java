package unnamed;

/**
 * Versions of the library sent in the client context. The argument order is read from the values
 * passed: a whole API level, a three-part release, the markup version, then the client version.
 */
public final class LibraryInfo {

    public final String serverApiLevel;
    public final String releaseVersion;
    public final String lmlVersion;
    public final String clientVersion;

    /**
     * Nothing is checked. All four are strings, so swapped arguments compile and are kept as
     * given.
     */
    public LibraryInfo(String serverApiLevel, String releaseVersion, String lmlVersion, String clientVersion) {
        this.serverApiLevel = serverApiLevel;
        this.releaseVersion = releaseVersion;
        this.lmlVersion = lmlVersion;
        this.clientVersion = clientVersion;
    }
}
