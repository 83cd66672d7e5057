package app.shopping;

import java.util.ArrayList;

import app.grocery.ui.GroceryHelpers;
import app.ui.lists.OrderInterceptor;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class InterceptorScripts {
    // Builds a script that hooks fetch and XMLHttpRequest and forwards matching responses to the app as Base64 JSON.
    public static String buildInterceptorScript(OrderInterceptor config) {
        // With no config or an empty URL there is nothing to match, so no script is built.
        if (config == null || config.url == null || config.url.isEmpty()) {
            return null;
        }
        // If building the JSON throws, this stays "[]". The script still installs but never
        // matches a request.
        String interceptorsJson = "[]";
        try {
            JSONObject apiJsonObject = new JSONObject();
            apiJsonObject.put("url", config.url);
            // The second and third config fields must be lists. An empty list later matches every
            // method or status.
            apiJsonObject.put("methods", new JSONArray(config.methods));
            apiJsonObject.put("status", new JSONArray(config.statusCodes));
            JSONArray jSONArray = new JSONArray();
            jSONArray.put(apiJsonObject);
            interceptorsJson = jSONArray.toString();
        } catch (Exception ignored) {
        }
        // The window flag stops a second injection from wrapping fetch and XMLHttpRequest twice. A
        // URL matches when either string contains the other. The body is read from a clone so the
        // page still gets the original response. XMLHttpRequest has no method or URL on load, so
        // open stores them on the request first. The text is UTF-8 encoded before btoa, which only
        // takes single-byte characters. The result is wrapped in an array, prefixed
        // "apiInterceptor$" and sent only when the bridge object exists. Every hook swallows its
        // own errors, so page requests continue unchanged.
        return GroceryHelpers.concat3(
                "(function () {" +
                        "  try { if (window.__emsApiInterceptorInstalled) { return; } window.__emsApiInterceptorInstalled = true; } catch (e) {}" +
                        "  var interceptors = ",
                interceptorsJson,
                " || [];" +
                        "  function getMatchingInterceptor(url, method, status) {" +
                        "    try {" +
                        "      if (!url || !interceptors || interceptors.length === 0) return null;" +
                        "      for (var i = 0; i < interceptors.length; i++) {" +
                        "        var item = interceptors[i];" +
                        "        if (!item || !item.url) continue;" +
                        "        if ((url.indexOf(item.url) !== -1) || (item.url.indexOf(url) !== -1)) {" +
                        "          var methodMatch = (!item.methods || item.methods.length === 0 || item.methods.indexOf(method) !== -1);" +
                        "          var statusMatch = (!item.status || item.status.length === 0 || item.status.indexOf(status) !== -1);" +
                        "          if (methodMatch && statusMatch) return item;" +
                        "        }" +
                        "      }" +
                        "    } catch (e) { return null; }" +
                        "    return null;" +
                        "  }" +
                        "  function toB64(str) { try { return btoa(unescape(encodeURIComponent(str))); } catch (e) { return null; } }" +
                        "  function sendResult(result) {" +
                        "    try {" +
                        "      var payload = JSON.stringify([result]);" +
                        "      var b64 = toB64(payload);" +
                        "      if (!b64) return;" +
                        "      if (window.taltetor && window.taltetor.callToMobileApp) {" +
                        "        window.taltetor.callToMobileApp('apiInterceptor$' + b64);" +
                        "      }" +
                        "    } catch (e) {}" +
                        "  }" +
                        "  try {" +
                        "    var origFetch = window.fetch;" +
                        "    if (origFetch) {" +
                        "      window.fetch = function (input, init) {" +
                        "        var url = input;" +
                        "        if (input && input.url) { url = input.url; }" +
                        "        var method = 'GET';" +
                        "        if (init && init.method) { method = ('' + init.method).toUpperCase(); }" +
                        "        else if (input && input.method) { method = ('' + input.method).toUpperCase(); }" +
                        "        return origFetch.apply(this, arguments).then(function (response) {" +
                        "          try {" +
                        "            var interceptor = getMatchingInterceptor(response && response.url ? response.url : url, method, response ? response.status : 0);" +
                        "            if (interceptor && response && response.clone) {" +
                        "              var clone = response.clone();" +
                        "              clone.text().then(function (text) {" +
                        "                sendResult({ url: interceptor.url, methods: interceptor.methods, status: interceptor.status, response: text });" +
                        "              });" +
                        "            }" +
                        "          } catch (e) {}" +
                        "          return response;" +
                        "        });" +
                        "      };" +
                        "    }" +
                        "  } catch (e) {}" +
                        "  try {" +
                        "    var origOpen = XMLHttpRequest.prototype.open;" +
                        "    XMLHttpRequest.prototype.open = function (method, url) {" +
                        "      try { this._ems_method = method ? ('' + method).toUpperCase() : 'GET'; this._ems_url = url; } catch (e) {}" +
                        "      return origOpen.apply(this, arguments);" +
                        "    };" +
                        "    var origSend = XMLHttpRequest.prototype.send;" +
                        "    XMLHttpRequest.prototype.send = function (body) {" +
                        "      try {" +
                        "        this.addEventListener('load', function () {" +
                        "          try {" +
                        "            var finalUrl = this.responseURL || this._ems_url || '';" +
                        "            var method = this._ems_method || 'GET';" +
                        "            var interceptor = getMatchingInterceptor(finalUrl, method, this.status);" +
                        "            if (interceptor) {" +
                        "              sendResult({ url: interceptor.url, methods: interceptor.methods, status: interceptor.status, response: this.responseText });" +
                        "            }" +
                        "          } catch (e) {}" +
                        "        });" +
                        "      } catch (e) {}" +
                        "      return origSend.apply(this, arguments);" +
                        "    };" +
                        "  } catch (e) {}" +
                        "})();");
    }
}
