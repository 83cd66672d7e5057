/*
 * Holds one shared `Config` instance created when the class loads.
 */
package config;

public final class ConfigHolder {
    public static final Config DEFAULT_CONFIG = new Config();
}
