/*
 * Makes loaders for the type given at construction, choosing the delegate once in the constructor:
 * type 1 gets a new m4.c_2, type 2 a new i, and any other type the single w_2 held in
 * sharedInstance. a then wraps that delegate in a DataLoader of type 2, an n4.a_2, or a DataLoader
 * of type 0 respectively.
 */
package app.loader;

import app.wrapper.i;

import dg.w_2;

import app.model.loader.r_2;
import app.model.loader.s_2;
import app.model.loader.x_2;

public final class LoaderFactory implements s_2 {
    /**
     * volatile lets the unlocked first check see a fully built instance published by another
     * thread.
     */
    public static volatile w_2 sharedInstance;
    public final int type;
    public final Object delegate;

    public LoaderFactory(int type) {
        this.type = type;
        switch (this.type) {
            default:
                // One client is created lazily and shared by every factory of this type.
                if (sharedInstance == null) {
                    synchronized (LoaderFactory.class) {
                        // Checked again under the lock, so two threads that pass the first check
                        // together still create only one instance.
                        if (sharedInstance == null) {
                            sharedInstance = new w_2();
                        }
                    }
                }
                w_2 client = sharedInstance;
                this.delegate = client;
                return;
            case 1:
                this.delegate = new m4.c_2(3);
                return;
            case 2:
                this.delegate = new i(27);
                return;
        }
    }

    @Override
    public final r_2 a(x_2 multiFactory) {
        switch (this.type) {
            case 1:
                return new DataLoader((m4.c_2) this.delegate, 2);
            case 2:
                return new n4.a_2((i) this.delegate);
            default:
                return new DataLoader((w_2) this.delegate, 0);
        }
    }
}
