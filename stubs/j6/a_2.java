// Stand-in for Play services' Api options (shortened name; Play services is not served).
package j6;

public interface a_2 {
}
