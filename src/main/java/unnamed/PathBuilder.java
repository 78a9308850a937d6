package unnamed;

/**
 * A path builder that combines several portions of path.
 */
public final class PathBuilder {

    private final StringBuilder builder;

    /**
     * Constructs a new builder.
     *
     * @param path the path to start with
     */
    public PathBuilder(String path) {
        builder = new StringBuilder(path);
    }

    /**
     * Appends a path to this builder.
     *
     * @param path the path portion to append
     * @return this builder
     */
    public PathBuilder appendPath(String path) {
        // Joins with exactly one slash only if not both sides have one. Example: "a/" plus "/b"
        // gives "a//b". An empty start path throws.
        if (path.startsWith("/") || builder.charAt(builder.length() - 1) == '/') {
            builder.append(path);
        } else {
            builder.append('/').append(path);
        }
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
