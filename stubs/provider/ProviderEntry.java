// Stand-in for the ad SDK's mediation configuration (MediationConfiguration), which
// module.ModuleList keeps in a list.
package provider;

public class ProviderEntry {
}
