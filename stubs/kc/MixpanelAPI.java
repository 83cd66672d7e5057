// Stand-in for com.mixpanel.android.mpmetrics.MixpanelAPI under its decompiled long name (the same client as kc.o_2; an analytics service, not used here): tracked events are kept locally, nothing is sent.
package kc;

public class MixpanelAPI extends o_2 {
}
