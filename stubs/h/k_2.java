// Stands for androidx.appcompat.app.AppCompatActivity (shortened name).
package h;

import androidx.appcompat.app.AppCompatActivity;

public class k_2 extends AppCompatActivity {
}
