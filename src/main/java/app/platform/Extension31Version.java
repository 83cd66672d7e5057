/*
 * Shared singleton that forwards to PlatformVersions to read the level 31 extension version.
 */
package app.platform;

public final class Extension31Version {
  public static final Extension31Version INSTANCE = new Extension31Version();

  public final int extensionVersion31() {
    return PlatformVersions.extensionVersion31();
  }
}
