/*
 * Makes every new thread an OwnedThread tagged with one name and owner, the tag that OwnedFuture
 * checks before running a task inline.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;

public final class OwnedThreadFactory implements ThreadFactory {
  public final ThreadOwner owner;

  public final String name;

  public OwnedThreadFactory(String name, ThreadOwner owner) {
    this.name = name;
    this.owner = owner;
  }

  @Override
  public final Thread newThread(Runnable r) {
    return new OwnedThread(r, name, owner);
  }
}
