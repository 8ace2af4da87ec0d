/*
 * Calls each method of the plugin registered as "LectorNotificaciones" through bridge messages
 * posted by Web, then reads the JSON answer sent back to the web. datos fails the test unless the
 * call succeeded, and error expects a failure and returns its message. The capture request is the
 * one call that answers late: it opens a confirmation dialog and replies only after a button is
 * clicked. The remaining tests check the notification-access setting, the intent that opens
 * Android's settings, the seen apps, reading and clearing captures, and reconnection.
 */
package com.dalrilin.app;

import static com.dalrilin.app.LectorDeNotificacionesTest.app;
import static com.dalrilin.app.LectorDeNotificacionesTest.aviso;
import static com.dalrilin.app.LectorDeNotificacionesTest.instalar;
import static com.dalrilin.app.LectorDeNotificacionesTest.publicar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Calls each method of the plugin the way the web does, through Capacitor's bridge. */
@RunWith(RobolectricTestRunner.class)
public class LectorPluginTest {

  private final Context c = RuntimeEnvironment.getApplication();
  /**
   * A new activity is started for every test in iniciar.
   */
  private MainActivity activity;

  @Before
  public void iniciar() {
    activity = Web.iniciar().get();
  }

  /**
   * The whole answer is used as the failure message, so a bridge error is visible; returns the
   * "data" object, or null when it is absent.
   */
  private JSONObject datos(String metodo, String opciones) throws Exception {
    JSONObject r = Web.llamar(activity, metodo, opciones);
    assertTrue(String.valueOf(r), r.getBoolean("success"));
    return r.optJSONObject("data");
  }

  /**
   * Asserts the call failed and returns only its error message.
   */
  private String error(String metodo, String opciones) throws Exception {
    JSONObject r = Web.llamar(activity, metodo, opciones);
    assertEquals(false, r.getBoolean("success"));
    return r.getJSONObject("error").getString("message");
  }

  @Test
  public void permisoSigueLaListaDeAccesoANotificacionesDeAndroid() throws Exception {
    // No listener is enabled at first, so access is reported as not granted.
    assertEquals(false, datos("permiso", "{}").getBoolean("concedido"));

    // Writes this app's listener as a flattened component name into the secure setting that
    // Android reads to know which listeners are enabled.
    Settings.Secure.putString(
        c.getContentResolver(),
        "enabled_notification_listeners",
        new ComponentName(c, LectorDeNotificaciones.class).flattenToString());
    assertEquals(true, datos("permiso", "{}").getBoolean("concedido"));
  }

  @Test
  public void abrirAjustesAbreLaListaDeAndroid() throws Exception {
    datos("abrirAjustes", "{}");

    // Robolectric records the intent instead of opening anything.
    Intent abierto = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, abierto.getAction());
    assertTrue((abierto.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
  }

  @Test
  public void appsDaLasAppsVistas() throws Exception {
    instalar("com.banco", "Mi Banco");
    // The package is not allowed, so the notice only marks the app as seen.
    publicar(aviso("com.banco", "Compra", "Pagaste $10", 1000L));

    // Only one app was seen, so it is the first entry.
    JSONObject banco = datos("apps", "{}").getJSONArray("apps").getJSONObject(0);
    assertEquals("com.banco", banco.getString("pkg"));
    assertEquals("Mi Banco", banco.getString("nombre"));
    assertEquals(1, banco.getInt("vistas"));
    assertEquals(1000L, banco.getLong("ultima"));
    assertEquals(false, banco.getBoolean("capturando"));
  }

  @Test
  public void capturarSinActivoApagaSinPreguntar() throws Exception {
    AlmacenDeNotificaciones.permitir(c, "com.banco", true);

    // Without "activo" the request counts as turning off: no dialog opens, and the answer comes at
    // once.
    assertEquals(false, datos("capturar", "{\"pkg\":\"com.banco\"}").getBoolean("activo"));
    assertNull(ShadowDialog.getLatestDialog());
    assertEquals(false, AlmacenDeNotificaciones.permitido(c, "com.banco"));
  }

  /**
   * The app must have posted a notice first, or the call is refused. The null result shows no
   * answer was sent while the dialog waits.
   */
  private AlertDialog preguntar() throws Exception {
    instalar("com.banco", "Mi Banco");
    publicar(aviso("com.banco", "Compra", "Pagaste $10", 1000L));
    assertNull(Web.llamar(activity, "capturar", "{\"pkg\":\"com.banco\",\"activo\":true}"));
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  @Test
  public void capturarPreguntaYPermitirLaPrende() throws Exception {
    AlertDialog dialogo = preguntar();
    TextView titulo = dialogo.findViewById(androidx.appcompat.R.id.alertTitle);
    // The title uses the installed label, not the package.
    assertEquals("¿Leer los avisos de Mi Banco?", titulo.getText().toString());

    dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Runs the queued work so the pending answer reaches the web.
    Web.esperar();

    // respuesta only returns this answer if it matches the last callback id, which is the waiting
    // capture call.
    assertEquals(true, Web.respuesta(activity).getJSONObject("data").getBoolean("activo"));
    assertEquals(true, app("com.banco").getBoolean("capturando"));
  }

  @Test
  public void capturarCanceladoNoGuardaNada() throws Exception {
    AlertDialog dialogo = preguntar();

    dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    Web.esperar();

    assertEquals(false, Web.respuesta(activity).getJSONObject("data").getBoolean("activo"));
    assertEquals(false, AlmacenDeNotificaciones.permitido(c, "com.banco"));
  }

  @Test
  public void capturarRechazaSinPaqueteOUnaAppNuncaVista() throws Exception {
    // A missing package and an empty one give the same message.
    assertEquals("Falta el paquete.", error("capturar", "{\"activo\":true}"));
    assertEquals("Falta el paquete.", error("capturar", "{\"pkg\":\"\",\"activo\":true}"));
    // A package that never posted a notice is refused before any dialog.
    assertEquals(
        "Esa app todavía no ha mandado ningún aviso.",
        error("capturar", "{\"pkg\":\"com.nueva\",\"activo\":true}"));
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void leerDaLosAvisosEnOrdenYBorrarLosQuitaSinTocarAppsNiPermisos() throws Exception {
    AlmacenDeNotificaciones.permitir(c, "com.banco", true);
    publicar(
        aviso("com.banco", "Compra", "Pagaste $10", 1000L),
        aviso("com.banco", "Compra", "Pagaste $20", 2000L));

    // Items come back oldest first, each with its package.
    JSONArray items = datos("leer", "{}").getJSONArray("items");
    assertEquals("Pagaste $10", items.getJSONObject(0).getString("texto"));
    assertEquals("Pagaste $20", items.getJSONObject(1).getString("texto"));
    assertEquals("com.banco", items.getJSONObject(1).getString("pkg"));

    datos("borrar", "{}");
    assertEquals(0, datos("leer", "{}").getJSONArray("items").length());
    // Clearing removes only the captures; the app stays allowed.
    assertEquals(true, app("com.banco").getBoolean("capturando"));
  }

  @Test
  public void reconectarDejaElLectorPrendido() throws Exception {
    // After the call the listener component must be explicitly enabled.
    datos("reconectar", "{}");

    assertEquals(
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
        c.getPackageManager()
            .getComponentEnabledSetting(new ComponentName(c, LectorDeNotificaciones.class)));
  }
}
