// Stand-in for com.android.billingclient.api.BillingResult (shortened name; Play billing is not served): a is the response code, c the debug message.
package w3;

public final class e_2 {
    public final int a;
    public final String c;

    public e_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.c = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + c;
    }
}
