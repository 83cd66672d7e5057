// Stand-in for a library component under its shortened name (the library is not served); ValueFactory kind 10, which no job reaches.
package be;

public class b_2 {
    public b_2() {
    }
}
