/*
 * Starts MainActivity through Web and checks that the plugin answers, that FLAG_SECURE is set
 * while the activity is paused and cleared on resume, and the WebView's background color.
 */
package com.dalrilin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.WindowManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /**
   * True when the window's flags include FLAG_SECURE.
   */
  private static boolean protegida(MainActivity a) {
    return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
  }

  @Test
  public void alIniciarRegistraElPluginMuestraLaVentanaYPintaElFondo() throws Exception {
    MainActivity a = Web.iniciar().get();

    // A successful answer shows the plugin was registered on the bridge.
    JSONObject respuesta = Web.llamar(a, "permiso", "{}");
    assertTrue(respuesta.toString(), respuesta.getBoolean("success"));
    assertEquals(false, protegida(a));
    assertEquals(
        Color.parseColor("#0A0A0B"), shadowOf(a.getBridge().getWebView()).getBackgroundColor());
  }

  @Test
  public void enElFondoLaVentanaQuedaProtegidaYAlVolverSeDesprotege() {
    ActivityController<MainActivity> controller = Web.iniciar();

    // Pausing stands for the app going to the background.
    controller.pause();
    assertTrue(protegida(controller.get()));
    controller.resume();
    assertEquals(false, protegida(controller.get()));
  }
}
