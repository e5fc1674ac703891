/*
 * Holds a service name; the other constructor arguments are accepted but not stored.
 */
package app.connection;

public final class ServiceInfo {
    public final String name;

    public ServiceInfo(String label, String name, int level, boolean primary) {
        super();
        this.name = name;
    }
}
