package com.dalrilin.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.getcapacitor.MessageHandler;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** Starts MainActivity as Android does and calls the plugin as the web does, through the bridge. */
final class Web {

  private Web() {}

  static ActivityController<MainActivity> iniciar() {
    // Host gap: Capacitor reads the installed WebView's version, which Robolectric leaves unset.
    PackageInfo webView = new PackageInfo();
    webView.packageName = "com.google.android.webview";
    webView.versionName = "130.0.0.0";
    ShadowWebView.setCurrentWebViewPackage(webView);
    return Robolectric.buildActivity(MainActivity.class).setup();
  }

  private static int llamadas;

  /** Posts the web's message for {@code metodo}; returns the answer to it, or null while none. */
  static JSONObject llamar(MainActivity activity, String metodo, String opciones) throws Exception {
    WebView webView = activity.getBridge().getWebView();
    ((MessageHandler) shadowOf(webView).getJavascriptInterface("androidBridge"))
        .postMessage(
            "{\"callbackId\":\""
                + ++llamadas
                + "\",\"pluginId\":\"LectorNotificaciones\",\"methodName\":\""
                + metodo
                + "\",\"options\":"
                + opciones
                + "}");
    esperar();
    return respuesta(activity);
  }

  /** What window.Capacitor.fromNative got last, if it answers the last call; else null. */
  static JSONObject respuesta(MainActivity activity) throws Exception {
    String js = shadowOf(activity.getBridge().getWebView()).getLastEvaluatedJavascript();
    if (js == null) return null;
    JSONObject r = new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
    return r.getString("callbackId").equals(String.valueOf(llamadas)) ? r : null;
  }

  /** Runs what the plugin thread and the main thread still have to do. */
  static void esperar() {
    for (int i = 0; i < 3; i++) {
      for (Looper looper : ShadowLooper.getAllLoopers()) shadowOf(looper).idle();
    }
  }
}
