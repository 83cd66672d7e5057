/*
 * Supplies two ze.l_2 callbacks for a FullScreenImageFragment, chosen by switchId. Selector 0
 * takes a ViewInsetsController and installs a selector-1 instance on it as its edgeListener.
 * Selector 1 takes a p1.c_2 and stores its d value as the fragment's bottom inset height. It
 * refreshes the bottom margin only when the fragment is not full screen.
 */
package app.ui;

public final class ConfigLambda implements ze.l_2 {
    public final int switchId;
    public final FullScreenImageFragment owner;

    public ConfigLambda(FullScreenImageFragment fullScreenImageFragment, int switchId) {
        this.switchId = switchId;
        this.owner = fullScreenImageFragment;
    }

    @Override
    public final Object f(Object obj) {
        switch (this.switchId) {
            case 0: {
                ViewInsetsController viewInsetsController = (ViewInsetsController)obj;
                // getClass() on a null argument throws NullPointerException, so a null controller
                // fails here before the listener is set.
                viewInsetsController.getClass();
                viewInsetsController.edgeListener = new ConfigLambda(this.owner, 1);
                return me.l_2.a;
            }
            default: {
                p1.c_2 insets = (p1.c_2)obj;
                insets.getClass();
                // The height is stored even in full-screen mode, so a later margin update can use
                // the latest inset.
                this.owner.bottomInsetHeight = insets.d;
                final FullScreenImageFragment owner = this.owner;
                if (!owner.fullScreen) {
                    owner.updateBottomMargin();
                    return me.l_2.a;
                }
                return me.l_2.a;
            }
        }
    }
}
