/*
 * Immutable key that identifies a service binding by name, package, level and primary flag;
 * ConnectionHandler uses it to look up records. The constructor rejects empty names and packages.
 * equals and hashCode depend on the same four fields, so equal keys find the same entry in
 * hash-based collections.
 */
package app.connection;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Objects;

import static com.google.android.gms.common.internal.Objects.equal;

public final class ServiceKey {
    public static final Uri contentUri = new Uri.Builder().scheme("content")
        .authority("com.google.android.gms.chimera").build();
    public final String name;
    public final String packageName;
    public final int level;
    public final boolean primary;

    /**
     * Both strings must be non-null and non-empty. Either null or an empty string throws
     * IllegalArgumentException before any field is set.
     */
    public ServiceKey(String name, String packageName, int level, boolean primary) {
        super();
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Given String is empty or null");
        } else {
            this.name = name;
            if (TextUtils.isEmpty(packageName)) {
                throw new IllegalArgumentException("Given String is empty or null");
            } else {
                this.packageName = packageName;

                this.level = level;
                this.primary = primary;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The null slot is the same for every key, so the hash depends only on the four fields and
        // stays consistent with equals.
        return Arrays.hashCode(new Object[]{this.name, this.packageName, null, this.level, this.primary});
    }

    @Override
    public final String toString() {
        // Returns the name alone, so two keys that differ only in package, level or flag print the
        // same text in logs.
        String value = this.name;
        if (value == null) {
            Objects.requireNonNull(null, "null reference");
            throw null;
        } else {
            return value;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ServiceKey)) {
            return false;
        } else {
            ServiceKey key = (ServiceKey) other;
            // The equal(null, null) term is always true, which leaves the four field comparisons
            // to decide.
            return equal(this.name, key.name) && equal(this.packageName, key.packageName) && equal(null, null) && this.level == key.level && this.primary == key.primary;
        }
    }
}
