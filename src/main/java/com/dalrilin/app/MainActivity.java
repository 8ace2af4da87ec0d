package com.dalrilin.app;

import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.CookieManager;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Sin registrar el puente acá, la web no puede pedirle las notificaciones a Android.
    registerPlugin(LectorPlugin.class);
    super.onCreate(savedInstanceState);

    // Clears FLAG_SECURE at start, so a window that still carries the flag shows normally.
    quitarProteccion();
    pintarFondo();
  }

  /** Al mandar la app al fondo, le dice al WebView que guarde las cookies ya mismo. */
  @Override
  public void onPause() {
    // Cookies are flushed before the window is hidden and before super.onPause runs.
    guardarCookies();
    // Oculta el contenido en el selector de apps recientes mientras la app está en el fondo; se
    // quita al volver.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Removes the FLAG_SECURE set in onPause, once the app is back in front.
    quitarProteccion();
  }

  private void quitarProteccion() {
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
  }

  private void guardarCookies() {
    try {
      CookieManager.getInstance().flush();
    } catch (Exception ignorar) {
    }
  }

  /** Pinta el fondo del WebView del color oscuro de la app, para que no se vea blanco al cargar. */
  private void pintarFondo() {
    // Both the bridge and its WebView can be null here, so the color is applied only when both
    // exist.
    if (getBridge() != null && getBridge().getWebView() != null) {
      getBridge().getWebView().setBackgroundColor(Color.parseColor("#0A0A0B"));
    }
  }
}
