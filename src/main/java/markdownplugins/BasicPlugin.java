// Stand-in for a markdown library plugin that the footer text rows add (the library is not served and the code shows no hook of it): adds nothing to the core renderers.
package markdownplugins;

import markdown.TextPlugin;

public final class BasicPlugin extends TextPlugin {
}
