package core;

/**
 * Posted when a list has notification locations but the app may not read the location in the
 * background; the main screen asks for the permission.
 */
public final class BackgroundLocationPermissionRequest {
}
