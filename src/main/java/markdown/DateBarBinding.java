/*
 * Holds five untyped slots whose meaning depends on kind, which the constructor used sets. Kind 10
 * wraps one HTTP request: primary holds the HttpURLConnection, secondary the URL, tertiary the
 * method name, quaternary the parameters and quinary the body. Call addParameter and writeBody
 * before execute, because request properties cannot be set once the connection has connected, and
 * getResponseCode connects it. Kinds 15, 16 and 17 keep view references.
 */
package markdown;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import math.HttpResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import s.EnumUtils;

import app.webview.EventListItemBinding;

import app.selectionbinding.SelectableRowBackgroundBinding;

/**
 * Holder whose five slots are used differently depending on {@code kind}.
 */
public class DateBarBinding {

  /**
   * The kind decides which constructor filled the slots and which branch toString takes.
   * The slot casts in a method only hold for the kind that method expects.
   */
  public final int kind;
  /**
   * Callers cast each slot to the type that their kind's constructor stored.
   */
  public Object primary, secondary, tertiary, quaternary, quinary;

  public DateBarBinding(Object primary, Object secondary, Object tertiary, Object quaternary, Object quinary, int kind) {
    this.kind = kind;
    this.primary = primary;
    this.secondary = secondary;
    this.tertiary = tertiary;
    this.quaternary = quaternary;
    this.quinary = quinary;
  }

  /**
   * Kind 6 with all slots null; the flag is not kept.
   */
  public DateBarBinding(boolean locallonOnly) {
    kind=6;
  }

  public DateBarBinding(int kind, boolean constructor) {
    this.kind = kind;
  }

  public DateBarBinding(int method, String urlString) {
    kind=10;
    this.primary = null;
    // Empty strings, not null, so addParameter can concat onto quaternary.
    this.tertiary = "";
    this.quaternary = "";
    this.quinary = "";

    // Errors, including a malformed URL, are only printed; if one occurs before openConnection
    // returns, primary stays null and execute reports failure.
    try {
      this.secondary = urlString;
      URL url = new URL(urlString);
      this.primary = (HttpURLConnection) url.openConnection();

      // 0 selects GET, 1 POST and 2 PUT; other values set no method and leave tertiary empty.
      switch (EnumUtils.ordinal(method)) {
        case 0: {
          this.tertiary = "GET";
          ((HttpURLConnection) this.primary).setRequestMethod("GET");
          break;
        }
        case 1: {
          this.tertiary = "POST";
          ((HttpURLConnection) this.primary).setRequestMethod("POST");
          break;
        }
        case 2: {
          this.tertiary = "PUT";
          ((HttpURLConnection) this.primary).setRequestMethod("PUT");
          break;
        }
      }

      ((HttpURLConnection) this.primary).setConnectTimeout(30000);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * The scroll view is not stored.
   */
  public DateBarBinding(ScrollView scrollView, LinearLayout linearLayout, Button cancelButton, TextInputEditText nameInput, TextInputEditText linkInput, Button previewButton) {
    kind=15;
    this.primary = linearLayout;
    this.secondary = cancelButton;
    this.tertiary = nameInput;
    this.quaternary = linkInput;
    this.quinary = previewButton;
  }

  /**
   * Only five of the fifteen views are kept.
   */
  public DateBarBinding(ImageButton imageButton, View rootView, TextView titleText, ImageView imageView, TextView subtitleText, Button button, TextView firstLabel, TextView secondLabel, View separator, ConstraintLayout contentLayout, EventListItemBinding itemBinding, ConstraintLayout container, SelectableRowBackgroundBinding icon, TextView thirdLabel, View bottomSeparator) {
    kind=17;
    this.primary = rootView;
    this.secondary = separator;
    this.tertiary = itemBinding;
    this.quaternary = container;
    this.quinary = icon;
  }

  /**
   * imageContainer is not stored.
   */
  public DateBarBinding(ImageButton addImageButton, ImageView image, ImageView imageContainer, TextView price, TextView title, TextView titleContainer) {
    kind=16;

    this.primary = addImageButton;
    this.secondary = image;
    this.tertiary = price;
    this.quaternary = title;
    this.quinary = titleContainer;
  }

  /**
   * Expects kind 10. getResponseCode sends the request: a 404 gives statusCode 404 with failed
   * false, while a null connection or an IOException gives failed true and statusCode -1.
   */
  public HttpResponse execute() {
    HttpURLConnection connection = (HttpURLConnection) primary;
    HttpResponse response = new HttpResponse(0);
    response.statusCode=-1;
    response.failed=false;
    if (connection == null) {
      response.failed=true;
    } else {
      try {
        response.connection=connection;
        response.statusCode = connection.getResponseCode();
        connection.getContentLength();
      } catch (IOException e) {
        response.failed=true;
        e.printStackTrace();
      }
    }
    return response;
  }

  @Override
  public String toString() {
    // Only kind 10 with a connection gets a description: method, URL, CRLF, then parameters and
    // body separated by a space.
    switch (kind) {
      case 10:{
        String result;

        if (primary!= null) {
          result = "Making " + tertiary + " request to url " + secondary +
              "\r\n" + quaternary + " " + quinary;
        } else {
          result = super.toString();
        }

        return result;
      }
      default:{
        return super.toString();
      }
    }

  }

  /**
   * Pairs are appended without a separator, so a=1 then b=2 records a=1b=2; each pair is also set
   * as a request header.
   */
  public void addParameter(String key, String value) {
    this.quaternary = ((String) this.quaternary).concat(key + "=" + value);
    URLConnection connection = (HttpURLConnection) this.primary;
    if (connection != null) {
      connection.setRequestProperty(key, value);
    }
  }

  /**
   * The body is kept even without a connection; a failed write drops the connection, so execute
   * then reports failure.
   */
  public void writeBody(String body) {
    this.quinary = body;
    if (this.primary == null) {
      return;
    }

    try {
      ((HttpURLConnection) this.primary).getOutputStream().write(body.getBytes());
    } catch (IOException e) {
      e.printStackTrace();
      this.primary = null;
    }
  }

  /** The request body, as the grocery client sets it: writeBody under its caller's name. */
  public void setBody(String body) {
    writeBody(body);
  }
}
