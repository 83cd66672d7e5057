package markdown;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import app.registry.BindingRegistry;

/**
 * Rendering hooks. Every method does nothing unless a subclass overrides it.
 */
public abstract class TextPlugin {

  /**
   * Every hook has an empty body, so a subclass overrides only the hooks it needs.
   */
  public void onRegistered(RendererRegistry registry) {

  }

  public void configureView(TextView textView) {

  }

  public void onBuilt(DateBarBinding builder) {

  }

  public void onParsed(BindingRegistry registry) {

  }

  public void onTextSet(TextView textView, SpannableStringBuilder builder) {

  }

  /** onTextSet under the name the list rows call: the rendered text, before the view gets it. */
  public void beforeSetText(TextView textView, SpannableStringBuilder builder) {
    onTextSet(textView, builder);
  }

  /** configureView under the name the list rows call: the view, after it got the text. */
  public void afterSetText(TextView textView) {
    configureView(textView);
  }
}
