/*
 * Three appearance choices: automatic, a fixed light mode or a fixed dark mode.
 */
package app.list.display;

public enum AppearanceMode {
  Automatic,
  Light,
  Dark;

  private AppearanceMode() {

  }
}
