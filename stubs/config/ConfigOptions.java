// Stand-in for the ad SDK's ad size (AdSize), which module.ModuleList takes and does not keep.
package config;

public class ConfigOptions {
}
