// Stand-in for Play billing's ProductDetails.PricingPhases (shortened name): a lists the phases.
package dg;

import java.util.ArrayList;

public final class o_2 {
    public final ArrayList a;

    public o_2(ArrayList phases) {
        this.a = phases;
    }
}
