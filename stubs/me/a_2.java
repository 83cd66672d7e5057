// Stand-in for Kotlin's Function marker interface (kotlin.Function) under its shortened name; every function type here is one.
package me;

public interface a_2 extends kotlin.Function, af.Lambda, runtime.LambdaBase, runtime.CallableRef, lazy.FunctionMarker {
}
