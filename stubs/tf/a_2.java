// Stand-in for kotlinx's flow collector (what a flow hands its values to) under its shortened name.
package tf;

public interface a_2 {
}
