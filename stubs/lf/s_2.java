// Stand-in for kotlinx's CoroutineScope under its shortened name.
package lf;

public interface s_2 extends kotlinx.coroutines.CoroutineScope {
}
