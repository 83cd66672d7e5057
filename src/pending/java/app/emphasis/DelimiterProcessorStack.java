/*
 * Groups several delimiter processors that share one character and chooses among them by run
 * length. addProcessor keeps the list sorted by descending minimum length and refuses a second
 * processor with the same minimum. minLength ends up as the smallest minimum added, or 0 before
 * any is added.
 */
package app.emphasis;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

import ug.DelimiterRun;

import yg.ListOperations;

import bh.DelimiterProcessor;

public final class DelimiterProcessorStack implements DelimiterProcessor {
  public final LinkedList processors = new LinkedList();
  public final char delimiter;
  public int minLength = 0;

  public DelimiterProcessorStack(char delimiter) {
    this.delimiter = delimiter;
  }

  // Uses the first processor whose minimum length fits, otherwise the first one in the list
  @Override
  public final void process(ListOperations opener, ListOperations closer, int delimiterUse) {
    DelimiterProcessor processor = null;
    Iterator iterator = this.processors.iterator();
    while (true) {
      if (iterator.hasNext()) {
        final DelimiterProcessor candidate = (DelimiterProcessor) iterator.next();
        // Example: with minimums [3,2,1] and a use of 2, the processor with minimum 3 is skipped
        // and the one with minimum 2 is chosen.
        if (candidate.getMinimumLength() > delimiterUse) {
          continue;
        }
        processor = candidate;
        break;
      } else {
        // If nothing fits, the largest-minimum processor is used; an empty list makes getFirst
        // throw NoSuchElementException.
        processor = (DelimiterProcessor) this.processors.getFirst();
        break;
      }
    }
    processor.process(opener, closer, delimiterUse);
  }

  @Override
  public final char getOpeningCharacter() {
    return this.delimiter;
  }

  @Override
  public final int calculateDelimiterUse(DelimiterRun delimiterRun,
                                         DelimiterRun delimiterRun2) {
    // Here the choice depends on the first run's length, not on a delimiter use.
    final int n = delimiterRun.length;
    DelimiterProcessor processor = null;
    Iterator iterator = this.processors.iterator();
    while (true) {
      if (iterator.hasNext()) {
        final DelimiterProcessor candidate = (DelimiterProcessor) iterator.next();
        if (candidate.getMinimumLength() > n) {
          continue;
        }
        processor = candidate;
        break;
      } else {
        processor = (DelimiterProcessor) this.processors.getFirst();
        break;
      }
    }
    return processor.calculateDelimiterUse(delimiterRun, delimiterRun2);
  }

  @Override
  public final int getMinimumLength() {
    return this.minLength;
  }

  @Override
  public final char getClosingCharacter() {
    return this.delimiter;
  }

  public final void addProcessor(DelimiterProcessor delimiterProcessor) {
    final int minimumLength = delimiterProcessor.getMinimumLength();
    final ListIterator iterator = this.processors.listIterator();
    while (iterator.hasNext()) {
      final int n = ((DelimiterProcessor) iterator.next()).getMinimumLength();
      // Inserting before the first smaller minimum keeps the order descending; adding 2 to [3,1]
      // passes 3, stops at 1, steps back and gives [3,2,1].
      if (minimumLength > n) {
        iterator.previous();
        iterator.add(delimiterProcessor);
        return;
      }
      if (minimumLength != n) {
        continue;
      }
      // With equal minimums, first-fit selection could never reach the later processor.
      throw new IllegalArgumentException("Cannot add two delimiter processors for char '" + this.delimiter + "' and minimum length " + minimumLength);
    }

    // This is reached only when the new minimum is below every existing one, so it becomes the
    // smallest.
    this.processors.add(delimiterProcessor);
    this.minLength = minimumLength;
  }
}
