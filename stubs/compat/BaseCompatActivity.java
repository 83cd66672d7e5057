// Stands for androidx.appcompat.app.AppCompatActivity under the scrambled name the plain grocery screen extends; it is h.k_2 (the shortened name), which hands on to the real class.
package compat;

public class BaseCompatActivity extends h.k_2 {
}
