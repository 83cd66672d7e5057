// Stand-in for Kotlin's Function marker interface (kotlin.Function) under its shortened name.
package me;

public interface a_2 extends kotlin.Function {
}
