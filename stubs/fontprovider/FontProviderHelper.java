// Stand-in for emoji2's font-provider helper, which DeferredTask's case 17 only holds; not reached by the app's jobs.
package fontprovider;

public class FontProviderHelper {
}
