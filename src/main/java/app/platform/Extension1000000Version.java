/*
 * Shared singleton that forwards to PlatformVersions to read the ad services extension version.
 */
package app.platform;

public final class Extension1000000Version {
  public static final Extension1000000Version INSTANCE = new Extension1000000Version();

  public final int extensionVersion1000000() {
    return PlatformVersions.extensionVersion1000000();
  }
}
