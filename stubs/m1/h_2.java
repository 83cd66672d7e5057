// Stands for androidx.core.app.NotificationCompat.BigTextStyle (shortened name): X is the big text.
package m1;

public class h_2 {
    public CharSequence X;
}
