/*
 * Drives the notification listener service the way Android does, posting notices built in the test
 * and then checking what the store kept. The static helpers install a labelled package, build a
 * notice, post notices to a freshly created service, and parse the store's JSON. The other test
 * classes import these helpers. The tests cover the trimmed fields and visible app name, the
 * notices that are skipped, and which extra supplies the text.
 */
package com.dalrilin.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LectorDeNotificacionesTest {

  private final Context c = RuntimeEnvironment.getApplication();

  /**
   * Registers the package with a fixed label in Robolectric's package manager, so that the
   * listener can resolve a visible app name for it.
   */
  static void instalar(String paquete, String nombre) {
    PackageInfo info = new PackageInfo();
    info.packageName = paquete;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = paquete;
    info.applicationInfo.nonLocalizedLabel = nombre;
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
  }

  /**
   * Sets only the title and text extras; a null text stays null. The post time `cuando` is the
   * value the tests later expect under "cuando".
   */
  static StatusBarNotification aviso(String paquete, String titulo, String texto, long cuando) {
    Notification n = new Notification();
    n.extras.putCharSequence(Notification.EXTRA_TITLE, titulo);
    n.extras.putCharSequence(Notification.EXTRA_TEXT, texto);
    return new StatusBarNotification(
        paquete, paquete, 1, null, 0, 0, n, Process.myUserHandle(), null, cuando);
  }

  /** Android creates the listener and hands it each notification. */
  static void publicar(StatusBarNotification... avisos) {
    // A new service is built and created for each call; create() runs its onCreate before any
    // notice arrives.
    LectorDeNotificaciones lector =
        Robolectric.buildService(LectorDeNotificaciones.class).create().get();
    for (StatusBarNotification sbn : avisos) lector.onNotificationPosted(sbn);
  }

  /** The entry of {@code paquete} among the apps seen, or null. */
  static JSONObject app(String paquete) throws Exception {
    // Linear search over every seen app; it returns the first match by "pkg".
    JSONArray apps = new JSONArray(AlmacenDeNotificaciones.appsJson(RuntimeEnvironment.getApplication()));
    for (int i = 0; i < apps.length(); i++) {
      if (paquete.equals(apps.getJSONObject(i).getString("pkg"))) return apps.getJSONObject(i);
    }
    return null;
  }

  /**
   * Parses the whole captured list again on each call, so it reflects the store's state at that
   * moment.
   */
  static JSONArray capturadas() throws Exception {
    return new JSONArray(AlmacenDeNotificaciones.capturadasJson(RuntimeEnvironment.getApplication()));
  }

  @Test
  public void guardaElAvisoDeUnaAppPermitidaConSuNombreVisible() throws Exception {
    instalar("com.banco", "Mi Banco");
    // The package is allowed before posting; without this the notice would only register the app
    // as seen.
    AlmacenDeNotificaciones.permitir(c, "com.banco", true);

    // Title and text are padded with spaces, and the stored values are expected trimmed.
    publicar(aviso("com.banco", " Compra ", "Pagaste $10 ", 1000L));

    JSONArray items = capturadas();
    assertEquals(1, items.length());
    JSONObject item = items.getJSONObject(0);
    assertEquals("com.banco", item.getString("pkg"));
    assertEquals("Mi Banco", item.getString("app"));
    assertEquals("Compra", item.getString("titulo"));
    assertEquals("Pagaste $10", item.getString("texto"));
    assertEquals(1000L, item.getLong("cuando"));
  }

  @Test
  public void noGuardaLosPropiosResumenesFijosVaciosNiLosDeAppsSinPermiso() throws Exception {
    // The app's own package is allowed too, to show its notices are skipped anyway.
    AlmacenDeNotificaciones.permitir(c, c.getPackageName(), true);
    AlmacenDeNotificaciones.permitir(c, "com.banco", true);
    StatusBarNotification resumen = aviso("com.banco", "Resumen", "3 avisos", 1000L);
    // Group summaries and ongoing notices each carry a flag the listener checks.
    resumen.getNotification().flags |= Notification.FLAG_GROUP_SUMMARY;
    StatusBarNotification fijo = aviso("com.banco", "Subiendo", "50%", 2000L);
    fijo.getNotification().flags |= Notification.FLAG_ONGOING_EVENT;

    // Each of the five notices hits a different skip rule; the fourth has a blank title and no
    // text.
    publicar(
        aviso(c.getPackageName(), "Propio", "aviso", 500L),
        resumen,
        fijo,
        aviso("com.banco", " ", null, 3000L),
        aviso("com.otra", "Hola", "texto", 4000L));

    assertEquals(0, capturadas().length());
    // The app that is not allowed is still listed to choose from, under its package when it has no
    // visible name.
    JSONObject otra = app("com.otra");
    // With no installed label, the package name is shown in its place.
    assertEquals("com.otra", otra.getString("nombre"));
    assertEquals(false, otra.getBoolean("capturando"));
  }

  @Test
  public void eligeElTextoLargoAntesQueElNormalYElResumenSoloSinTexto() throws Exception {
    AlmacenDeNotificaciones.permitir(c, "com.banco", true);
    StatusBarNotification largo = aviso("com.banco", "Compra", "corto", 1000L);
    // The big text is added alongside the normal text, so it must win over it.
    largo.getNotification().extras.putCharSequence(Notification.EXTRA_BIG_TEXT, "largo");
    StatusBarNotification resumen = aviso("com.banco", "Saldo", null, 2000L);
    // Has no normal text, so the summary text is used.
    resumen.getNotification().extras.putCharSequence(Notification.EXTRA_SUMMARY_TEXT, "resumen");

    publicar(largo, resumen);

    // The captured list follows posting order.
    assertEquals("largo", capturadas().getJSONObject(0).getString("texto"));
    assertEquals("resumen", capturadas().getJSONObject(1).getString("texto"));
  }
}
