/*
 * Holds a single integer constant, resourceId, for other code to read.
 */
package resources;

public final class ResourceIds {
    public static final int resourceId = 2131886165;
}
