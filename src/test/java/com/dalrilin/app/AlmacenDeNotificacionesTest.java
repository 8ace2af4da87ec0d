/*
 * Tests the store that keeps captured notices, allowed packages and seen apps in the "tf_lector"
 * shared preferences. Each test calls its static methods directly with the Robolectric
 * application, then reads the results back through the JSON helpers imported from
 * LectorDeNotificacionesTest. The exact counts assume every test starts with empty preferences,
 * which holds because Robolectric builds a new application for each test.
 */
package com.dalrilin.app;

import static com.dalrilin.app.LectorDeNotificacionesTest.app;
import static com.dalrilin.app.LectorDeNotificacionesTest.capturadas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlmacenDeNotificacionesTest {

  private final Context c = RuntimeEnvironment.getApplication();

  /**
   * Package, app name and title never change here, so only the text and time decide whether the
   * store accepts the notice; the return value reports that.
   */
  private boolean guardar(String texto, long cuando) {
    return AlmacenDeNotificaciones.guardar(c, "com.banco", "Mi Banco", "Compra", texto, cuando);
  }

  @Test
  public void rechazaElMismoAvisoSoloDentroDeUnMinutoYTrasElUltimo() throws Exception {
    // Trace: 10_000 is saved. At 65_000 the same text is only 55 s after it, so it is refused. At
    // 70_000 it is 60 s after the last saved one and is accepted, which shows the window is
    // counted from the last saved entry and not from the refused one.
    assertTrue(guardar("Pagaste $10", 10_000L));
    assertEquals(false, guardar("Pagaste $10", 65_000L));
    assertTrue(guardar("Pagaste $10", 70_000L));
    // A different text is always accepted, and afterwards the 72_000 repeat of "$10" passes
    // because only the last saved entry is compared.
    assertTrue(guardar("Pagaste $20", 71_000L));
    assertTrue(guardar("Pagaste $10", 72_000L));
    // Four of the five calls were kept; the 65_000 one is missing.
    assertEquals(4, capturadas().length());
  }

  @Test
  public void guardaLosUltimos300() throws Exception {
    // Calls 301 notices with distinct texts, so none is refused as a repeat.
    for (int i = 0; i <= 300; i++) guardar("aviso " + i, i);

    JSONArray lista = capturadas();
    // The cap drops the oldest ("aviso 0") and keeps the list oldest first.
    assertEquals(300, lista.length());
    assertEquals("aviso 1", lista.getJSONObject(0).getString("texto"));
    assertEquals("aviso 300", lista.getJSONObject(299).getString("texto"));
  }

  @Test
  public void permitirDosVecesDejaUnaEntradaYApagarLasQuitaTodas() throws Exception {
    // Seeds the raw JSON with a duplicate package and a blank entry, to check that writes clean
    // the list up.
    c.getSharedPreferences("tf_lector", Context.MODE_PRIVATE)
        .edit()
        .putString("permitidos", "[\"com.banco\",\"\",\"com.otra\",\"com.banco\"]")
        .commit();

    AlmacenDeNotificaciones.permitir(c, "com.otra", true);
    AlmacenDeNotificaciones.permitir(c, "com.otra", true);
    // Allowing twice must not add a second copy, and revoking must remove every copy of the
    // package.
    AlmacenDeNotificaciones.permitir(c, "com.banco", false);

    assertEquals(false, AlmacenDeNotificaciones.permitido(c, "com.banco"));
    // Only the single allowed package survives; both banco copies and the blank entry are gone.
    assertEquals(
        "[\"com.otra\"]",
        c.getSharedPreferences("tf_lector", Context.MODE_PRIVATE).getString("permitidos", null));
  }

  @Test
  public void loGuardadoIlegibleCuentaComoVacioYSeReemplaza() throws Exception {
    // Unparseable values under all three keys.
    c.getSharedPreferences("tf_lector", Context.MODE_PRIVATE)
        .edit()
        .putString("permitidos", "{roto")
        .putString("vistos", "[roto")
        .putString("capturadas", "roto")
        .commit();

    // Each read treats the unreadable value as empty instead of failing.
    assertEquals("[]", AlmacenDeNotificaciones.capturadasJson(c));
    assertEquals("[]", AlmacenDeNotificaciones.appsJson(c));
    assertEquals(false, AlmacenDeNotificaciones.permitido(c, "com.banco"));
    assertNull(AlmacenDeNotificaciones.rotuloVisto(c, "com.banco"));

    // Saving then succeeds and overwrites the unreadable value with a one-item list.
    assertTrue(guardar("Pagaste $10", 1000L));
    assertEquals(1, capturadas().length());
  }

  @Test
  public void cuentaLasVistasYSinNombreMuestraElPaquete() throws Exception {
    // A blank name is given, so the label must fall back to the package.
    AlmacenDeNotificaciones.registrarApp(c, "com.banco", " ", 1000L);
    AlmacenDeNotificaciones.registrarApp(c, "com.banco", " ", 2000L);

    assertEquals("com.banco", AlmacenDeNotificaciones.rotuloVisto(c, "com.banco"));
    // Both sightings are counted, and the time of the later one is kept.
    assertEquals(2, app("com.banco").getInt("vistas"));
    assertEquals(2000L, app("com.banco").getLong("ultima"));
  }
}
