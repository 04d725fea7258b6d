/*
 * Holds a read-only list of four document type name strings.
 */
package torrinor.flow;

import java.util.List;

public abstract class DocumentTypes {
    public static final List documentTypes = kotlin.collections.CollectionsKt.listOf(new String[]{"IDCard", "DrivingLicense", "HealthCard", "AnyCard"});
}
