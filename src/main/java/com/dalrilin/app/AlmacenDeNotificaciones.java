/*
 * Keeps captured notifications and app choices as JSON text in a private preferences file, under
 * three keys: a list of allowed packages, a map of seen apps with name, count and last time, and a
 * capped list of captured notices. The listener service writes through registrarApp and guardar,
 * and the plugin reads and changes the same data. Every method holds one static lock while it
 * reads, parses, edits and writes back. Text that is missing or does not parse is read as empty.
 * Writes use apply(), which saves to disk in the background.
 */
package com.dalrilin.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Las notificaciones capturadas se guardan acá, en las preferencias del teléfono, para que el
 * plugin de Capacitor las lea.
 */
final class AlmacenDeNotificaciones {

  private static final String PREFS = "tf_lector";
  private static final String PERMITIDOS = "permitidos";
  private static final String VISTOS = "vistos";
  private static final String CAPTURADAS = "capturadas";

  /**
   * Largest number of captured notices kept. Adding the 301st drops the oldest one.
   */
  private static final int MAXIMO = 300;
  /**
   * Window in which the same notice counts as a repeat: 60 000 ms is one minute.
   */
  private static final long VENTANA_REPETIDO_MS = 60_000L;
  /**
   * One lock for all methods, so two read-edit-write cycles never overlap within the process.
   */
  private static final Object CANDADO = new Object();

  private AlmacenDeNotificaciones() {}

  private static SharedPreferences prefs(Context c) {
    return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  /**
   * A missing key defaults to "[]". Text that fails to parse also gives an empty array, so the
   * next write replaces it.
   */
  private static JSONArray arreglo(SharedPreferences p, String clave) {
    try {
      return new JSONArray(p.getString(clave, "[]"));
    } catch (Exception e) {
      return new JSONArray();
    }
  }

  private static JSONObject objeto(SharedPreferences p, String clave) {
    try {
      return new JSONObject(p.getString(clave, "{}"));
    } catch (Exception e) {
      return new JSONObject();
    }
  }

  /** La app de cada notificación que pasa queda anotada, esté autorizada o no, para poder elegirla después. */
  static void registrarApp(Context c, String paquete, String nombre, long cuando) {
    synchronized (CANDADO) {
      SharedPreferences p = prefs(c);
      JSONObject vistos = objeto(p, VISTOS);
      try {
        // The count starts at 0 for a new package, so its first notice stores vistas 1. The name
        // and last time are overwritten on every call. If the JSON work throws, nothing is saved.
        JSONObject app = vistos.optJSONObject(paquete);
        if (app == null) app = new JSONObject();
        app.put("nombre", nombre);
        app.put("vistas", app.optInt("vistas", 0) + 1);
        app.put("ultima", cuando);
        vistos.put(paquete, app);
        p.edit().putString(VISTOS, vistos.toString()).apply();
      } catch (Exception ignorar) {
      }
    }
  }

  /** Nombre bajo el que se conoce a una app que ya ha mandado algún aviso, o null si no se conoce. */
  static String rotuloVisto(Context c, String paquete) {
    synchronized (CANDADO) {
      JSONObject app = objeto(prefs(c), VISTOS).optJSONObject(paquete);
      // Null only when registrarApp never saw the package. A blank stored name falls back to the
      // package itself.
      if (app == null) return null;
      String nombre = app.optString("nombre", "").trim();
      return nombre.isEmpty() ? paquete : nombre;
    }
  }

  static boolean permitido(Context c, String paquete) {
    synchronized (CANDADO) {
      JSONArray lista = arreglo(prefs(c), PERMITIDOS);
      for (int i = 0; i < lista.length(); i++) {
        // A linear scan with equals on paquete, so paquete must not be null.
        if (paquete.equals(lista.optString(i))) return true;
      }
      return false;
    }
  }

  static void permitir(Context c, String paquete, boolean valor) {
    synchronized (CANDADO) {
      SharedPreferences p = prefs(c);
      JSONArray actual = arreglo(p, PERMITIDOS);
      JSONArray nueva = new JSONArray();
      for (int i = 0; i < actual.length(); i++) {
        String pkg = actual.optString(i);
        // Rebuilds the list without empty entries and without every copy of paquete. Adding it
        // back at the end means it appears at most once. Enabling an app twice leaves a single
        // entry.
        if (pkg == null || pkg.isEmpty() || paquete.equals(pkg)) continue;
        nueva.put(pkg);
      }
      if (valor) nueva.put(paquete);
      p.edit().putString(PERMITIDOS, nueva.toString()).apply();
    }
  }

  /** Guarda uno y devuelve si quedó guardado. Rechaza el mismo aviso repetido dentro de un minuto. */
  static boolean guardar(
      Context c, String paquete, String app, String titulo, String texto, long cuando) {
    synchronized (CANDADO) {
      SharedPreferences p = prefs(c);
      JSONArray lista = arreglo(p, CAPTURADAS);

      // Only the last stored entry is compared. Example: same package, title and text at 1000 and
      // 50 000 ms gives 49 000 < 60 000, so the second is rejected. The same notice with another
      // in between is kept.
      JSONObject ultimo = lista.length() > 0 ? lista.optJSONObject(lista.length() - 1) : null;
      if (ultimo != null
          && paquete.equals(ultimo.optString("pkg"))
          && titulo.equals(ultimo.optString("titulo"))
          && texto.equals(ultimo.optString("texto"))
          && cuando - ultimo.optLong("cuando") < VENTANA_REPETIDO_MS) {
        return false;
      }

      try {
        JSONObject obj = new JSONObject();
        obj.put("pkg", paquete);
        obj.put("app", app);
        obj.put("titulo", titulo);
        obj.put("texto", texto);
        obj.put("cuando", cuando);
        lista.put(obj);
        while (lista.length() > MAXIMO) lista.remove(0);
        p.edit().putString(CAPTURADAS, lista.toString()).apply();
        return true;
      } catch (Exception e) {
        // If building the entry fails, nothing is written.
        return false;
      }
    }
  }

  static String capturadasJson(Context c) {
    synchronized (CANDADO) {
      return arreglo(prefs(c), CAPTURADAS).toString();
    }
  }

  static String appsJson(Context c) {
    synchronized (CANDADO) {
      SharedPreferences p = prefs(c);
      JSONObject vistos = objeto(p, VISTOS);
      JSONArray permitidos = arreglo(p, PERMITIDOS);
      JSONArray salida = new JSONArray();

      // One output entry per seen app, allowed or not. An allowed package that was never seen is
      // not listed.
      Iterator<String> llaves = vistos.keys();
      while (llaves.hasNext()) {
        String paquete = llaves.next();
        JSONObject datos = vistos.optJSONObject(paquete);
        if (datos == null) continue;

        boolean capturando = false;
        for (int i = 0; i < permitidos.length(); i++) {
          if (paquete.equals(permitidos.optString(i))) {
            capturando = true;
            break;
          }
        }

        try {
          JSONObject obj = new JSONObject();
          obj.put("pkg", paquete);
          obj.put("nombre", datos.optString("nombre", paquete));
          obj.put("vistas", datos.optInt("vistas", 0));
          obj.put("ultima", datos.optLong("ultima", 0L));
          obj.put("capturando", capturando);
          salida.put(obj);
        } catch (Exception ignorar) {
        }
      }
      return salida.toString();
    }
  }

  /**
   * Clears only the captured notices. Seen apps and allowed packages stay.
   */
  static void borrarCapturadas(Context c) {
    synchronized (CANDADO) {
      prefs(c).edit().putString(CAPTURADAS, "[]").apply();
    }
  }
}
