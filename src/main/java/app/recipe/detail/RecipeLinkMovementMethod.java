/*
 * Touch handler for a TextView that turns taps on ClickableIconSpan ranges into span clicks and
 * turns other taps into clicks on the owning row. On ACTION_DOWN it hit-tests every such span with
 * a slop margin, marks the span it hits as pressed and remembers it in pressedSpan. The following
 * up event clicks that span, or clicks the row if no span was pressed, and a cancel unpresses the
 * span. pressedSpan is the only state kept between events, so a down must come before the up for a
 * span click to fire.
 */
package app.recipe.detail;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import app.mealplan.RowViewHolder;

/// Handles taps on ClickableIconSpan.
public final class RecipeLinkMovementMethod extends LinkMovementMethod {
    
    // Data
    public ClickableIconSpan pressedSpan;
    public final RowViewHolder owner;
    
    // Initialization
    public RecipeLinkMovementMethod(RowViewHolder owner) {
        super();
        this.owner = owner;
    }
    
    // Touch handling
    
    @Override
    public boolean onTouchEvent(TextView textView, Spannable text, MotionEvent event) {
        textView.getClass();
        text.getClass();
        event.getClass();
        int action = event.getAction();
        // MotionEvent action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. Move and any
        // other action fall through to return false.
        if (action != 0) {
            if (action == 1) {
                // Finger Lifted
                ClickableIconSpan span = pressedSpan;
                                
                if (span != null) {
                    span.setPressed(false);
                    textView.invalidate();
                    span.clickListener.run();
                    pressedSpan = null;
                    return true;
                }
                
                // No span was pressed: treat it as a click on the row.
                owner.itemView.performClick(); 
                // An up event with no pressed span is consumed as a row click, so a tap on plain
                // text still selects the row.
                return true;
                
            } else if (action == 3) {
                // Gesture cancelled: clear the pressed span.
                ClickableIconSpan span = pressedSpan;
                
                if (span != null) {
                    span.setPressed(false);
                    textView.invalidate();
                    pressedSpan = null;
                    return false;
                }
            }
            
        } else {
            // Finger placed down at x, y positions.
            // Check if we landed on a span.
            float x = event.getX();
            float y = event.getY();
            Layout layout = textView.getLayout();

            ClickableIconSpan target = null;
            if (layout != null) {
                ClickableIconSpan[] spans = (ClickableIconSpan[]) text.getSpans(
                        0, text.length(), ClickableIconSpan.class
                );

                // Converts view coordinates to layout coordinates. With 16px of total left padding
                // and a scrollX of 0, a touch at x=100 becomes tapX=84.
                float tapX = x - textView.getTotalPaddingLeft() + textView.getScrollX();
                float tapY = y - textView.getTotalPaddingTop() + textView.getScrollY();
                float density = textView.getResources().getDisplayMetrics().density;
                // With a density of 2.0 the slop is 2.0*8 = 16px, so a tap 10px to the left of the
                // span's start still counts as a hit.
                float numChars = 8.0F;

                spans.getClass();
                for (ClickableIconSpan span : spans) {
                    int spanStart = text.getSpanStart(span);
                    int spanEnd = text.getSpanEnd(span);
                    int startLine = layout.getLineForOffset(spanStart);
                    int endLine = layout.getLineForOffset(spanEnd);

                    // Skip spans whose end line lies before their start line
                    if (startLine > endLine) continue;

                    for (int l = startLine; l <= endLine; l++) {
                        float lineTop = (float) layout.getLineTop(l);
                        float lineBottom = (float) layout.getLineBottom(l);

                        // Clamp the rectangle to only the section relevant to the
                        // ClickableIconSpan on the current line
                        float left = l == startLine ?
                                layout.getPrimaryHorizontal(spanStart)
                                : (float) layout.getLineLeft(l);
                        // On the span's first and last lines the bounds come from its character
                        // offsets. Lines in between use the full line width, so a wrapped span is
                        // hit anywhere on its middle lines.
                        float right = l == endLine ?
                                layout.getPrimaryHorizontal(spanEnd)
                                : (float) layout.getLineRight(l);

                        // Allow an 8dp margin around the span
                        if (
                                tapX < left - density * numChars
                                    || tapX > right + density * numChars
                        ) continue;
                        if (
                                tapY < lineTop - density * numChars
                                    || tapY > lineBottom + density * numChars
                        ) continue;

                        // We tapped inside a ClickableIconSpan
                        target = span;
                        break;
                    }
                    // Spans are checked in getSpans order and the first one whose box contains the
                    // tap wins, even if a later span is nearer.
                    if (target != null) break;
                }
            }

            if (target != null) {
                pressedSpan = target;
                target.setPressed(true);
                textView.invalidate();
                return true;
                // Event intercepted; waiting for finger lift or cancel
            }
        }
        
        // Downs that hit no span, moves, and cancels with nothing pressed are not consumed.
        return false;
        
    }
    
}
